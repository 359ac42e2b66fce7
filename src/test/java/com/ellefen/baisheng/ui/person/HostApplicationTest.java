package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.API;
import static com.ellefen.baisheng.ui.person.MyPageTest.backend;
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
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The form shows each ID photo with setImageURI: only native graphics decode a file there on SDK 35. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostApplicationTest extends JobTest {

    @Test
    public void aCompleteApplicationMakesTheUserAHost() throws Exception {
        Device user = Device.register("other-phone", "小雪", 1, 24);
        logIn(user.account, user.password);
        EditAuthenticationInfoActivity form = Robolectric.buildActivity(EditAuthenticationInfoActivity.class).setup().get();
        waitUntil("profile shown", () -> "小雪".equals(text(form, R.id.edit_auth_et_nickname)));
        HostToolsTest.pickVideo(form, R.id.edit_auth_tv_video);
        int[] ids = {R.id.edit_auth_iv_id_front, R.id.edit_auth_iv_id_back, R.id.edit_auth_iv_id_hand};
        for (int id : ids) {
            form.findViewById(id).performClick();
            GetPhotoActivity picker = waitForNext(form, GetPhotoActivity.class);
            picker.findViewById(R.id.get_photo_tv_album).performClick();
            File image = new File(form.getCacheDir(), id + ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
            shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(image)));
        }
        ((EditText) form.findViewById(R.id.edit_auth_et_own_words)).setText("爱唱歌");
        form.findViewById(R.id.edit_auth_btn_submit).performClick();
        waitUntil("sent", form::isFinishing);
        assertEquals(1, backend(user).getAsJsonObject("userBase").get("userType").getAsInt());
        assertEquals("爱唱歌", backend(user).getAsJsonObject("userBase").get("ownWords").getAsString());
    }
}
