/*
 * Drives the profile screen's more menu end to end against the test backend. Reporting a user must
 * stop at a prompt until a reason is chosen. Blocking switches both the menu's label and the
 * backend's block flag, and the chat then refuses messages to the blocked user. openDetail
 * registers both users, makes me a host and opens his detail, storing him in the shared field he
 * so that isBlock can ask the backend about him. moreDialog opens the menu and waits for a given
 * label, so it must run after openDetail.
 */
package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.detail.ReportSuccessActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.video.CallTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportBlockTest extends JobTest {
    /**
     * isBlock queries this with the other user's id; the tests expect its isBlock field to read 1
     * once he is blocked and 0 after the block is cancelled.
     */
    private static final String IS_BLOCK = "http://server.example:9092/apolloplatform/space/isblock.json";

    /**
     * Set only by openDetail and read by isBlock, so it is null until openDetail has run.
     */
    private Device he;

    private UserDetailActivity openDetail() {
        he = Device.register("his-phone", "大伟", 0, 30);
        Device me = Device.register("my-phone", "阿丽", 1, 26);
        me.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        return CallTest.detailOf(logIn(me.account, me.password), he);
    }

    private static Dialog moreDialog(UserDetailActivity detail, String label) {
        tap(detail.findViewById(R.id.user_detail_iv_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the block item reads the given label, so the caller's tap acts on the state
        // it expects: blocking when the label is block, cancelling when it is block_cancel.
        waitUntil(label, () -> ((TextView) dialog.findViewById(R.id.tv_block)).getText().toString().equals(label));
        return dialog;
    }

    private int isBlock() {
        // Asks the backend, through a Device for this-phone, about him by his user id and returns
        // the isBlock field as an int.
        return new Device("this-phone").post(IS_BLOCK, "remoteUid", String.valueOf(he.userId)).get("isBlock").getAsInt();
    }

    @Test
    public void reportAUserFromTheProfile() {
        UserDetailActivity detail = openDetail();
        tap(detail.findViewById(R.id.user_detail_iv_more));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_report));
        ReportActivity report = waitForNext(detail, ReportActivity.class);

        tap(report.findViewById(R.id.report_btn_submit));
        // Submitting with no reason chosen must only show the prompt; the next assert checks that
        // no screen was started.
        waitUntil("the prompt", () -> shows(report.getWindow().getDecorView(), report.getString(R.string.report_choose_reason)));
        assertTrue(org.robolectric.Shadows.shadowOf(report).peekNextStartedActivity() == null);
        tap(report.findViewById(R.id.report_rb_2));
        tap(report.findViewById(R.id.report_btn_submit));
        waitForNext(report, ReportSuccessActivity.class);
        // A successful submit opens the success screen and also finishes the report screen, so
        // Back cannot return to it.
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockThenTheChatSaysSoAndUnblock() {
        UserDetailActivity detail = openDetail();
        tap(moreDialog(detail, detail.getString(R.string.block)).findViewById(R.id.dialog_rl_lahei));
        assertEquals(detail.getString(R.string.block_success), ShadowToast.getTextOfLatestToast());
        // The toast shows at once, but the backend flag is polled until it reads blocked.
        waitUntil("blocked", () -> isBlock() == 1);

        tap(detail.findViewById(R.id.user_detail_tv_chat));
        ChatActivity chat = waitForNext(detail, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("在吗");
        tap(chat.findViewById(R.id.chat_send));
        waitUntil("the block notice", () -> chat.getString(R.string.chat_who_interrupt).equals(ShadowToast.getTextOfLatestToast()));

        // The menu now offers to cancel the block, and the same item undoes it.
        tap(moreDialog(detail, detail.getString(R.string.block_cancel)).findViewById(R.id.dialog_rl_lahei));
        assertEquals(detail.getString(R.string.block_cancel_success), ShadowToast.getTextOfLatestToast());
        waitUntil("unblocked", () -> isBlock() == 0);
    }
}
