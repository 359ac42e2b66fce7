/*
 * Checks that a push reaches the app's IM store. The host device sends the logged-in user a
 * message through im/send.json. The condition handed to tick holds once the app's local store
 * returns a message when queried by the host's uid and then this user's.
 */
package com.ellefen.baisheng.ui.video;

import static com.ellefen.baisheng.ui.video.CallTest.P;
import static com.ellefen.baisheng.ui.video.CallTest.tick;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.base.BaseApplication;

import org.junit.Test;

public class PushTest extends JobTest {

    @Test
    public void aPushForThisPhoneWakesTheImClient() {
        Device host = CallTest.host("her-phone", "小美");
        Device me = Device.register("my-phone", "阿明", 0, 28);
        logIn(me.account, me.password);
        host.post(P + "im/send.json", "toUid", String.valueOf(me.userId), "type", "1", "content", "在吗");
        tick("the pushed message", () -> !BaseApplication.apolloClient
                .queryMessages(String.valueOf(host.userId), String.valueOf(me.userId)).isEmpty());
    }
}
