package com.ellefen.baisheng.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.params.UserDetailParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.detail.ReportActivity;
import com.ellefen.baisheng.ui.detail.ReportSuccessActivity;
import com.ellefen.baisheng.ui.detail.UserDetailActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellarex.library.util.LaunchHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportBlockTest extends JobTest {
    private static final String IS_BLOCK = "http://server.example:9092/apolloplatform/space/isblock.json";

    private Device he;

    private UserDetailActivity openDetail() {
        he = Device.register("his-phone", "大伟", 0, 30);
        Device me = Device.register("my-phone", "阿丽", 1, 26);
        me.post("http://server.example:9092/apolloplatform/setting/completeHostApply.json");
        MainActivity main = logIn(me.account, me.password);
        LaunchHelper.getInstance().launch(main, UserDetailActivity.class, new UserDetailParams(String.valueOf(he.userId)));
        return waitForNext(main, UserDetailActivity.class);
    }

    private static Dialog moreDialog(UserDetailActivity detail, String label) {
        detail.findViewById(R.id.user_detail_iv_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitUntil(label, () -> ((TextView) dialog.findViewById(R.id.tv_block)).getText().toString().equals(label));
        return dialog;
    }

    private int isBlock() {
        return new Device("this-phone").post(IS_BLOCK, "remoteUid", String.valueOf(he.userId)).get("isBlock").getAsInt();
    }

    @Test
    public void reportAUserFromTheProfile() {
        UserDetailActivity detail = openDetail();
        detail.findViewById(R.id.user_detail_iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rl_report).performClick();
        ReportActivity report = waitForNext(detail, ReportActivity.class);

        report.findViewById(R.id.report_btn_submit).performClick();
        waitUntil("the prompt", () -> shows(report.getWindow().getDecorView(), report.getString(R.string.report_choose_reason)));
        assertTrue(org.robolectric.Shadows.shadowOf(report).peekNextStartedActivity() == null);
        report.findViewById(R.id.report_rb_2).performClick();
        report.findViewById(R.id.report_btn_submit).performClick();
        waitForNext(report, ReportSuccessActivity.class);
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockThenTheChatSaysSoAndUnblock() {
        UserDetailActivity detail = openDetail();
        moreDialog(detail, detail.getString(R.string.block)).findViewById(R.id.dialog_rl_lahei).performClick();
        assertEquals(detail.getString(R.string.block_success), ShadowToast.getTextOfLatestToast());
        waitUntil("blocked", () -> isBlock() == 1);

        LaunchHelper.getInstance().launch(detail, ChatActivity.class, new ChatParams(he.userId, he.account, "大伟", "", 0));
        ChatActivity chat = waitForNext(detail, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.chat_text_input)).setText("在吗");
        chat.findViewById(R.id.chat_send).performClick();
        waitUntil("the block notice", () -> chat.getString(R.string.chat_who_interrupt).equals(ShadowToast.getTextOfLatestToast()));

        moreDialog(detail, detail.getString(R.string.block_cancel)).findViewById(R.id.dialog_rl_lahei).performClick();
        assertEquals(detail.getString(R.string.block_cancel_success), ShadowToast.getTextOfLatestToast());
        waitUntil("unblocked", () -> isBlock() == 0);
    }
}
