/*
 * Drives the host application form. openForm uploads a video show with own words for the user
 * straight to the backend, logs in, and opens EditAuthenticationInfoActivity from the
 * authentication row on the user's page. The test then picks a video and the three ID photos
 * through the album result of each picker, and enters the own words. It submits once offline,
 * expecting two upload failures, and again online, after which the backend reports the user as a
 * host with the new words.
 */
package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.API;
import static com.ellefen.baisheng.ui.person.MyPageTest.backend;
import static com.ellefen.baisheng.ui.person.MyPageTest.openMyPage;
import static com.ellefen.baisheng.ui.person.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.ui.applyanchor.EditAuthenticationInfoActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The form shows each ID photo with setImageURI: only native graphics decode a file there on SDK 35. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostApplicationTest extends JobTest {

    /** A woman who has passed the real-person check opens the host application form from her authentication row. */
    static EditAuthenticationInfoActivity openForm(Device user) {
        // Posts an empty 64-byte video and the own words to the backend before login, so the user
        // is set up for the form before the app first loads the profile.
        user.upload(API + "setting/uploadallshow.json", "videoFile", "v.mp4", "video/mp4", new byte[64], "ownWords", "我是小雪");
        MainActivity main = openMyPage(user, "小雪");
        tap(main.findViewById(R.id.person_fragment_ll_authentication));
        EditAuthenticationInfoActivity form = waitForNext(main, EditAuthenticationInfoActivity.class);
        // The form fills the profile asynchronously, and waiting for the nickname makes sure that
        // load has finished before any picks are made.
        waitUntil("profile shown", () -> "小雪".equals(text(form, R.id.edit_auth_et_nickname)));
        return form;
    }

    @Test
    public void aCompleteApplicationMakesTheUserAHost() throws Exception {
        Device user = Device.register("other-phone", "小雪", 1, 24);
        EditAuthenticationInfoActivity form = openForm(user);
        HostToolsTest.pickVideo(form, R.id.edit_auth_tv_video);
        int[] ids = {R.id.edit_auth_iv_id_front, R.id.edit_auth_iv_id_back, R.id.edit_auth_iv_id_hand};
        for (int id : ids) {
            tap(form.findViewById(id));
            GetPhotoActivity picker = waitForNext(form, GetPhotoActivity.class);
            tap(picker.findViewById(R.id.get_photo_tv_album));
            // Each photo is an 8x8 PNG named after its view id in the cache dir, so the three
            // results point at three distinct files.
            File image = new File(form.getCacheDir(), id + ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
            // Answers the album request the picker just started with RESULT_OK and the file's URI.
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(image)));
        }
        ((EditText) form.findViewById(R.id.edit_auth_et_own_words)).setText("爱唱歌");
        setOnline(false);
        // Toasts are counted from this snapshot, because earlier steps may already have shown
        // some.
        int toasts = ShadowToast.shownToastCount();
        tap(form.findViewById(R.id.edit_auth_btn_submit));
        // Offline, both uploads fail and each one raises its own toast, so the count must rise by
        // exactly two.
        waitUntil("both uploads fail", () -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals(form.getString(R.string.upload_fail), ShadowToast.getTextOfLatestToast());
        setOnline(true);
        tap(form.findViewById(R.id.edit_auth_btn_submit));
        waitUntil("sent", form::isFinishing);
        // After the online submit the backend's userType is 1 and the own words are the ones typed
        // into the form.
        assertEquals(1, backend(user).getAsJsonObject("userBase").get("userType").getAsInt());
        assertEquals("爱唱歌", backend(user).getAsJsonObject("userBase").get("ownWords").getAsString());
    }
}
