/*
 * Drives account flows through the real screens: start-up routing, permission prompts,
 * registration and profile completion, login, being ended by a login elsewhere, password change
 * and recovery, and logout. Tests start SplashActivity, tap views and wait for the next activity
 * with JobTest helpers, and check the backend by posting as a Device. Posts as "this-phone" are
 * expected to see the account the app itself created, while "other-phone" registers accounts the
 * app did not. The private helpers idle the main looper before reading dialogs or toasts, because
 * dialog fragments and toasts only appear once queued main-thread work runs.
 */
package com.ellefen.baisheng.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.data.preference.SwitchPreference;
import com.ellefen.baisheng.data.preference.UserPreference;
import com.ellefen.baisheng.ui.SplashActivity;
import com.ellefen.baisheng.ui.login.LoginActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.photo.GetPhotoActivity;
import com.ellefen.baisheng.ui.register.ChangePasswordActivity;
import com.ellefen.baisheng.ui.register.CompleteInfoActivity;
import com.ellefen.baisheng.ui.register.FirstPageActivity;
import com.ellefen.baisheng.ui.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class AccountTest extends JobTest {

    /**
     * Returns the caller's own profile; the tests read userDetail.userBase from it, and its
     * isSucceed flag after logout.
     */
    private static final String ME = "http://server.example:9092/apolloplatform/setting/myinfo.json";

    @Test
    public void startLoadsSwitchesActivatesAndLogsAnIncompleteProfileIntoCompleteInfoAndAStalePasswordOntoTheFirstPage() {
        CompleteInfoActivity info = register(true);
        // Both preferences are filled asynchronously after start-up, so the check polls instead of
        // asserting once.
        waitUntil("switches and activation", () -> SwitchPreference.getAlipay() == 1 && UserPreference.isMactived());
        info.finish();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The profile is still incomplete, so a restart with the stored login goes back to
        // completing it rather than to the main tabs.
        waitForNext(splash, CompleteInfoActivity.class);

        // A stored password the server rejects makes the automatic login fail, and start-up falls
        // back to the first page.
        UserPreference.setPassword("stale");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitForNext(splash, FirstPageActivity.class);
    }

    @Test
    public void startAsksForTheOneMissingPermissionAndGoesOnAfterADenial() {
        // Only the camera is denied, so the explanation dialog must name that permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.permission_camera), shadowOf(ask).getMessage().toString());
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // Idling runs the positive button's work, which issues the system permission request read
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is fed back by hand; start-up must continue to the first page instead of
        // stopping.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        waitForNext(splash, FirstPageActivity.class);
    }

    @Test
    public void maleRegistersAfterAFailedTryWithAgeAndCityAndLandsOnMain() {
        FirstPageActivity first = waitForNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), FirstPageActivity.class);
        // Only the next registration call fails, so the second tap on the same button succeeds.
        BackendServer.failNext("/user/register.json");
        tap(first.findViewById(R.id.first_page_btn_male));
        waitUntil("registration failure notice", () -> shows(first, first.getString(R.string.register_error)));
        tap(first.findViewById(R.id.first_page_btn_male));
        CompleteInfoActivity info = waitForNext(first, CompleteInfoActivity.class);
        View finish = info.findViewById(R.id.complete_info_btn_finish);
        // For a man the finish button is enabled from the start, and the missing fields are
        // reported by toasts instead.
        assertTrue(finish.isEnabled());
        tap(finish);
        assertEquals("请选择你的年龄", toast());

        tap(info.findViewById(R.id.complete_info_ll_age));
        click(info, "age_select", R.id.dialog_age_sure);
        tap(finish);
        assertEquals("请选择所在城市", toast());
        assertEquals(View.VISIBLE, info.findViewById(R.id.complete_info_ll_location).getVisibility());
        // A second tap while the city is still unset repeats the same toast. Because toast()
        // resets its record, the same text here means a new toast was shown and not the old one
        // read again.
        tap(finish);
        assertEquals("请选择所在城市", toast());

        tap(info.findViewById(R.id.complete_info_ll_location));
        // Confirming the wheel without moving it selects its first entry.
        click(info, "twoLocationSelectDialog", R.id.dialog_three_wheel_sure);
        String city = ((TextView) info.findViewById(R.id.complete_info_tv_location)).getText().toString();
        assertEquals("an untouched pick is the first province's first city", "东城区", city);
        tap(finish);
        waitForNext(info, MainActivity.class);

        // Read back as this phone, the server must hold the age 18 from the untouched age picker
        // and the city just chosen.
        JsonObject base = new Device("this-phone").post(ME).getAsJsonObject("userDetail").getAsJsonObject("userBase");
        assertEquals(18, base.get("age").getAsInt());
        assertEquals(city, base.get("city").getAsString());
        assertTrue(UserPreference.isRegisterSign());
    }

    @Test
    public void femaleSubmitStaysDisabledUntilNicknameAgeAndAvatarAreGiven() throws Exception {
        CompleteInfoActivity info = register(false);
        View finish = info.findViewById(R.id.complete_info_btn_finish);
        ((EditText) info.findViewById(R.id.complete_info_et_nickname)).setText("小雨");
        // For a woman the button stays disabled until nickname, age and avatar are all set, so a
        // nickname alone, or a nickname plus age, is not enough.
        assertFalse(finish.isEnabled());
        tap(info.findViewById(R.id.complete_info_ll_age));
        click(info, "age_select", R.id.dialog_age_sure);
        assertFalse(finish.isEnabled());
        // Tapping the disabled button still shows the avatar prompt, naming the one field left.
        tap(finish);
        assertEquals("请上传你的头像", toast());

        tap(info.findViewById(R.id.complete_info_iv_avatar));
        GetPhotoActivity picker = waitForNext(info, GetPhotoActivity.class);
        tap(picker.findViewById(R.id.get_photo_tv_album));
        // A real 40x40 PNG is written to the picker's cache so the upload step has an image it can
        // decode.
        File png = new File(picker.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album chooser's result is delivered to the picker as if the user had chosen this
        // file.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The button enables only after the avatar upload completes, hence the wait.
        waitUntil("avatar uploaded", finish::isEnabled);
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordWithTheServersMessageAndFindsNoAccountOnANewPhone() {
        Device phone = Device.register("other-phone", "小李", 0, 26);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FirstPageActivity first = waitForNext(splash, FirstPageActivity.class);
        tap(first.findViewById(R.id.first_page_tv_login));
        LoginActivity login = waitForNext(first, LoginActivity.class);
        tap(login.findViewById(R.id.login_btn_login));
        waitUntil("empty field notice", () -> shows(login, login.getString(R.string.login_input_empty)));

        ((EditText) login.findViewById(R.id.login_et_account)).setText(phone.account);
        ((EditText) login.findViewById(R.id.login_et_password)).setText("nope");
        tap(login.findViewById(R.id.login_btn_login));
        // The expected text is fetched from the server by a third device with the same wrong
        // password, so the test follows whatever message the server sends instead of a fixed
        // string.
        String msg = new Device("third-phone").post("http://server.example:9092/apolloplatform/user/login.json",
                "account", phone.account, "password", "nope").get("msg").getAsString();
        waitUntil("server message", () -> shows(login, msg));
        // A refused login keeps the login screen open.
        assertFalse(login.isFinishing());
        tap(login.findViewById(R.id.login_tv_forget));
        // The account was registered on other-phone, so password recovery on this phone finds
        // none.
        waitUntil("no account on this phone", () -> shows(login, login.getString(R.string.find_pwd_error)));
    }

    @Test
    public void loggingInElsewhereSendsThisPhoneBackToLoginWhereANewRegistrationStartsUnfinished() {
        Device phone = Device.register("other-phone", "小李", 0, 26);
        MainActivity main = logIn(phone.account, phone.password);
        // The same account logging in again from other-phone ends this phone's session.
        phone.post("http://server.example:9092/apolloplatform/user/login.json", "account", phone.account, "password", phone.password);
        waitUntil("kicked", () -> {
            // Each poll advances the main looper by a second so that timed work posted by the app
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return main.isFinishing();
        });
        LoginActivity login = waitForNext(main, LoginActivity.class);
        // The login screen shows its notice about why the session ended.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_tv_notice).getVisibility());

        // a new woman registers here, leaves her profile unfinished and starts the app again
        tap(login.findViewById(R.id.login_tv_register));
        FirstPageActivity first = waitForNext(login, FirstPageActivity.class);
        tap(first.findViewById(R.id.first_page_btn_female));
        waitForNext(first, CompleteInfoActivity.class).finish();
        // The unfinished profile wins on restart: start-up goes straight back to completing it.
        waitForNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), CompleteInfoActivity.class);
    }

    @Test
    public void findPasswordShowsThisPhonesAccountAndChangePasswordChecksTheOldOne() {
        Device phone = Device.register("other-phone", "小李", 0, 26);
        MainActivity main = logIn(phone.account, phone.password);
        SettingActivity setting = openSettings(main);
        tap(setting.findViewById(R.id.setting_rl_change_password));
        ChangePasswordActivity change = waitForNext(setting, ChangePasswordActivity.class);
        // A wrong old password is refused even though the new password and its confirmation match.
        type(change, R.id.change_pwd_et_old, "wrong", R.id.change_pwd_et_new, "abc123", R.id.change_pwd_et_confirm, "abc123");
        tap(change.findViewById(R.id.change_pwd_btn_submit));
        waitUntil("refusal", () -> shows(change, change.getString(R.string.change_pwd_fail)));
        type(change, R.id.change_pwd_et_old, phone.password, R.id.change_pwd_et_new, "abc123", R.id.change_pwd_et_confirm, "abc123");
        tap(change.findViewById(R.id.change_pwd_btn_submit));
        waitUntil("changed", change::isFinishing);
        // A successful change also updates the stored password.
        assertEquals("abc123", UserPreference.getPassword());

        LoginActivity login = logOut(setting);
        tap(login.findViewById(R.id.login_tv_forget));
        // The dialog fragment is committed asynchronously, so the test waits for its tag and then
        // idles so its dialog exists.
        waitUntil("find password dialog", () -> login.getSupportFragmentManager().findFragmentByTag("find_password") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("find_password")).getDialog();
        String text = ((TextView) dialog.findViewById(R.id.dialog_find_pwd_message)).getText().toString();
        // Recovery on this phone now shows the account and the password set above, abc123.
        assertTrue(text, text.contains(phone.account) && text.contains("abc123"));
    }

    @Test
    public void logoutReturnsToLoginAndTheBackendForgetsThisPhone() {
        Device phone = Device.register("other-phone", "小李", 0, 26);
        MainActivity main = logIn(phone.account, phone.password);
        SettingActivity setting = openSettings(main);
        logOut(setting);
        waitUntil("main closed", main::isFinishing);
        // After logout, the server must answer a profile request from this phone with isSucceed
        // "-1".
        waitUntil("device forgotten", () -> "-1".equals(new Device("this-phone").post(ME).get("isSucceed").getAsString()));
    }

    /**
     * Starts the app fresh, picks the sex on the first page and returns the profile screen that
     * follows.
     */
    private static CompleteInfoActivity register(boolean male) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FirstPageActivity first = waitForNext(splash, FirstPageActivity.class);
        tap(first.findViewById(male ? R.id.first_page_btn_male : R.id.first_page_btn_female));
        return waitForNext(first, CompleteInfoActivity.class);
    }

    private static SettingActivity openSettings(MainActivity main) {
        // Idling after the tab switch lets the person tab attach before its setting row is looked
        // up.
        tap(main.findViewById(R.id.main_tab_person));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.person_fragment_rl_setting));
        return waitForNext(main, SettingActivity.class);
    }

    private static LoginActivity logOut(SettingActivity setting) {
        tap(setting.findViewById(R.id.setting_logout));
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out goes through a confirm dialog whose text field is filled before its sure
        // button is tapped.
        Dialog gate = ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("doubleBtnDialog")).getDialog();
        ((EditText) gate.findViewById(R.id.dialog_two_btn_content)).setText("LOGOUT_CODE_PLACEHOLDER");
        tap(gate.findViewById(R.id.dialog_two_btn_sure));
        return waitForNext(setting, LoginActivity.class);
    }

    /**
     * Idles first so the tagged dialog fragment exists and has a dialog, then taps the button. It
     * idles again so the button's handler has run before the caller checks the result.
     */
    private static void click(FragmentActivity activity, String tag, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resets the toast record after reading it, so a later call cannot return this same toast
     * again.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /**
     * Takes alternating view ids and texts. Ids must be Integer and texts String, and an odd count
     * fails with an index out of range.
     */
    private static void type(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * Searches from the activity window's decor view, so text anywhere in that window counts.
     */
    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
