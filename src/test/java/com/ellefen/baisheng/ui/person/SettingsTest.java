/*
 * Tests the settings screen reached from the user's page through openSettings. The tests check the
 * do-not-disturb switch against the backend status, clearing the cache through a confirm dialog,
 * the about and privacy and terms pages, and sending feedback with its empty-content check. The
 * cache test writes a real file into the app cache dir first, so the shown size is nonzero and the
 * deletion can be checked on disk.
 */
package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.backend;
import static com.ellefen.baisheng.ui.person.MyPageTest.openMyPage;
import static com.ellefen.baisheng.ui.person.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.CommonWebActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.setting.AbuoutUsActivity;
import com.ellefen.baisheng.ui.setting.AdviceActivity;
import com.ellefen.baisheng.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingsTest extends JobTest {

    /**
     * Goes through openMyPage, so it logs the user in and waits for the nickname before opening
     * settings.
     */
    static SettingActivity openSettings(Device user, String nickname) {
        MainActivity main = openMyPage(user, nickname);
        tap(main.findViewById(R.id.person_fragment_rl_setting));
        return waitForNext(main, SettingActivity.class);
    }

    @Test
    public void settingsSwitchCacheAndPages() throws IOException {
        Device user = Device.register("other-phone", "小李", 0, 26);
        // A 4096-byte file in the cache dir makes the shown cache size differ from "0.0B".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = openSettings(user, "小李");
        assertNotEquals("0.0B", text(setting, R.id.setting_cache_size));

        tap(setting.findViewById(R.id.setting_switch));
        // Turning the switch on sets the backend status to 3.
        waitUntil("do-not-disturb on the backend", () -> "3".equals(backend(user).getAsJsonObject("userBase").get("status").getAsString()));

        tap(setting.findViewById(R.id.setting_clear_cache));
        waitUntil("clear dialog", () -> !setting.getSupportFragmentManager().getFragments().isEmpty());
        // Takes the first fragment as the clear-cache confirm dialog, which holds only while no
        // other fragment is attached to settings.
        tap(((DialogFragment) setting.getSupportFragmentManager().getFragments().get(0)).getView()
                .findViewById(R.id.library_alert_positive));
        waitUntil("cache cleared", () -> "0.0B".equals(text(setting, R.id.setting_cache_size)));
        // Clearing deletes the file itself, not just the shown size.
        assertFalse(cached.exists());

        tap(setting.findViewById(R.id.setting_about_us));
        AbuoutUsActivity about = waitForNext(setting, AbuoutUsActivity.class);
        assertEquals("当前版本 1.0", text(about, R.id.about_us_tv_version));
        tap(setting.findViewById(R.id.setting_rl_privacy));
        CommonWebActivity privacy = waitForNext(setting, CommonWebActivity.class);
        // Only the URL's start is compared, since it may carry more after the page path.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.common_web_view)).getLastLoadedUrl().startsWith("http://app.example/xy/privacy.jsp"));
        tap(setting.findViewById(R.id.setting_rl_user));
        CommonWebActivity terms = waitForNext(setting, CommonWebActivity.class);
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.common_web_view)).getLastLoadedUrl().startsWith("http://app.example/xy/user_terms.jsp"));
    }

    @Test
    public void feedbackRefusesAnEmptyContentAndIsSent() {
        Device user = Device.register("other-phone", "小李", 0, 26);
        SettingActivity setting = openSettings(user, "小李");

        tap(setting.findViewById(R.id.setting_rl_advice));
        AdviceActivity advice = waitForNext(setting, AdviceActivity.class);
        tap(advice.findViewById(R.id.advice_btn_submit));
        // The empty-content toast is checked at once, with no wait, so the refusal happens on the
        // click itself.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.advice_et_content)).setText("视频经常卡顿");
        ((EditText) advice.findViewById(R.id.advice_et_contact)).setText("13812345678");
        tap(advice.findViewById(R.id.advice_btn_submit));
        waitUntil("feedback sent", advice::isFinishing);
        // Success finishes the advice screen and shows advice_send_success.
        assertEquals(advice.getString(R.string.advice_send_success), ShadowToast.getTextOfLatestToast());
    }
}
