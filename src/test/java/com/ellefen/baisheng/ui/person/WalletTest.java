package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.giftedHost;
import static com.ellefen.baisheng.ui.person.MyPageTest.openMyPage;
import static com.ellefen.baisheng.ui.person.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellefen.baisheng.Device;
import com.ellefen.baisheng.JobTest;
import com.ellefen.baisheng.R;
import com.ellefen.baisheng.invite.ChatParams;
import com.ellefen.baisheng.ui.chat.ChatActivity;
import com.ellefen.baisheng.ui.main.MainActivity;
import com.ellefen.baisheng.ui.pay.activity.MyWalletActivity;
import com.ellefen.baisheng.ui.pay.activity.WithdrawExplainActivity;
import com.ellefen.baisheng.ui.personalcenter.WithdrawActivity;
import com.ellefen.baisheng.ui.personalcenter.WithdrawRecordActivity;
import com.ellefen.baisheng.ui.personalcenter.WithdrawToAlipayActivity;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.util.LaunchHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends JobTest {

    static MyWalletActivity openWallet(Device host, String balance) {
        MainActivity main = openMyPage(host, "小美");
        main.findViewById(R.id.person_fragment_rl_mywallet).performClick();
        MyWalletActivity wallet = waitForNext(main, MyWalletActivity.class);
        waitUntil("balance", () -> balance.equals(text(wallet, R.id.mywallet_activity_tv_money)));
        return wallet;
    }

    static RecyclerView.Adapter list(Activity screen, int page) {
        View pager = screen.findViewById(R.id.mywallet_activity_vp);
        return ((RecyclerView) ((android.view.ViewGroup) pager).getChildAt(page).findViewById(R.id.record_list_recyclerview)).getAdapter();
    }

    static void fillBankForm(WithdrawToAlipayActivity form, String card) {
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_name)).setText("张美");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_identity)).setText("11010519900307002X");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_bank_account)).setText(card);
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_bank_name)).setText("招商银行");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_phone)).setText("13812345678");
        form.findViewById(R.id.tixian_detail_activity_btn_save).performClick();
    }

    static void startAndConfirm(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText(amount);
        withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start).performClick();
        waitUntil("confirm dialog", () -> !withdraw.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.library_alert_message)).getText().toString().contains("提现钻石：" + amount));
        dialog.getView().findViewById(R.id.library_alert_positive).performClick();
    }

    @Test
    public void walletPagesIncomeAndAWithdrawalWithinTheBalanceIsDeductedAndRecorded() {
        Device host = giftedHost(2000);
        Device fan2 = Device.register("fan2-phone", "小张", 0, 33);
        fan2.post(MyPageTest.PAY, "userId", String.valueOf(fan2.userId), "serviceId", "D60");
        server.BackendServer.markLatestOrderPaid(fan2.userId);
        for (int i = 0; i < 20; i++) {
            MyPageTest.gift(fan2, host, "1", 1);
        }
        MyWalletActivity wallet = openWallet(host, "2020");

        RecyclerView.Adapter income = list(wallet, 0);
        waitUntil("first income page", () -> ((BaseQuickAdapter) income).getData().size() == 20);
        ((RecyclerView) ((android.view.ViewGroup) wallet.findViewById(R.id.mywallet_activity_vp)).getChildAt(0)
                .findViewById(R.id.record_list_recyclerview)).scrollToPosition(income.getItemCount() - 1);
        waitUntil("second income page", () -> ((BaseQuickAdapter) income).getData().size() == 21);
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list(wallet, 1).getItemViewType(0));

        wallet.findViewById(R.id.mywallet_activity_tv_explain).performClick();
        ChatActivity chat = waitForNext(wallet, ChatActivity.class);
        assertEquals(10000L, ((ChatParams) LaunchHelper.getInstance().getParcelableExtra(chat)).userId);

        wallet.findViewById(R.id.mywallet_activity_btn_tixian).performClick();
        WithdrawActivity withdraw = waitForNext(wallet, WithdrawActivity.class);
        assertEquals(View.GONE, withdraw.findViewById(R.id.base_top_bar).getVisibility());
        assertEquals("2020", text(withdraw, R.id.withdraw_activity_et_tixian_money));
        withdraw.findViewById(R.id.withdraw_activity_rl_bank_tixian).performClick();
        WithdrawToAlipayActivity form = waitForNext(withdraw, WithdrawToAlipayActivity.class);
        fillBankForm(form, "6225880137003027");
        assertTrue(form.isFinishing());

        startAndConfirm(withdraw, "2000");
        waitUntil("withdrawal done", withdraw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        waitUntil("withdrawal recorded", () -> records.findViewById(R.id.withdraw_tv_money) != null);
        assertEquals("审核中", text(records, R.id.withdraw_tv_state));
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitUntil("balance after withdrawal", () -> "20".equals(text(again, R.id.mywallet_activity_tv_money)));
    }

    @Test
    public void withdrawalsTheCodeRefusesAreNotSent() {
        Device host = giftedHost(2000);
        MyWalletActivity wallet = openWallet(host, "2000");
        wallet.findViewById(R.id.mywallet_activity_btn_tixian).performClick();
        WithdrawActivity withdraw = waitForNext(wallet, WithdrawActivity.class);

        withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start).performClick();
        assertEquals("收款用户名不能为空！", ShadowToast.getTextOfLatestToast());
        withdraw.findViewById(R.id.withdraw_activity_rl_bank_tixian).performClick();
        WithdrawToAlipayActivity form = waitForNext(withdraw, WithdrawToAlipayActivity.class);
        fillBankForm(form, "6225880137003022");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        fillBankForm(form, "6225880137003027");
        assertTrue(form.isFinishing());

        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("");
        withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start).performClick();
        assertEquals(withdraw.getString(R.string.diamonds_number_2000), ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("1900");
        withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start).performClick();
        TextView hint = withdraw.findViewById(R.id.withdraw_activity_tv_tixian_detail);
        assertEquals(withdraw.getString(R.string.diamonds_number_2000), hint.getText().toString());
        assertEquals(Color.RED, hint.getCurrentTextColor());
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("2050");
        withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start).performClick();
        assertEquals("提现的钻石数量必须是100的整数倍", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.getSupportFragmentManager().getFragments().isEmpty());

        startAndConfirm(withdraw, "2100");
        waitUntil("refused by the backend", () -> withdraw.getString(R.string.withdraw_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void walletWithoutIncomeShowsEmptyListsAndRefusesAWithdrawal() {
        Device host = Device.register("host-phone", "小美", 1, 22);
        host.post(MyPageTest.API + "setting/completeHostApply.json");
        MyWalletActivity wallet = openWallet(host, "0");
        waitUntil("empty income", () -> list(wallet, 0).getItemCount() == 1 && list(wallet, 0).getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        wallet.findViewById(R.id.mywallet_activity_btn_tixian).performClick();
        assertEquals(wallet.getString(R.string.minimum_withdraw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        WithdrawExplainActivity explain = Robolectric.buildActivity(WithdrawExplainActivity.class).setup().get();
        explain.findViewById(R.id.withdrawexplain_activity_iv_back).performClick();
        assertTrue(explain.isFinishing());
    }
}
