/*
 * Drives a host account's wallet screens end to end against the test backend. It covers the income
 * and withdrawal lists, the explain chat, the payee form, and the withdrawal flow with its
 * client-side and backend checks. Each static helper moves to one screen and waits until it is
 * ready. A test therefore chains myPage, openWallet, the withdraw screen, fillBankForm and
 * startAndConfirm in that order, and each step relies on the activity the step before it left in
 * front. Balances are checked as the exact text of the wallet's money view, which is how the
 * deduction after a withdrawal becomes visible.
 */
package com.ellefen.baisheng.ui.person;

import static com.ellefen.baisheng.ui.person.MyPageTest.giftedHost;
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
import com.ellefen.baisheng.ui.personalcenter.WithdrawToAlipayActivity;
import com.ellarex.library.adapter.base.BaseQuickAdapter;
import com.ellarex.library.util.LaunchHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends JobTest {

    /**
     * Logs in and switches to the person tab. It returns only once the wallet row exists and is
     * shown, because the tab fills in asynchronously and an earlier tap would hit a null or hidden
     * view.
     */
    static MainActivity myPage(Device host) {
        MainActivity main = logIn(host.account, host.password);
        tap(main.findViewById(R.id.main_tab_person));
        waitUntil("my page", () -> main.findViewById(R.id.person_fragment_rl_mywallet) != null && main.findViewById(R.id.person_fragment_rl_mywallet).isShown());
        return main;
    }

    /**
     * Waits for the balance text to equal the given string exactly, so it also asserts the
     * balance: a wallet that shows another number fails by timeout rather than by an assert.
     */
    static MyWalletActivity openWallet(MainActivity main, String balance) {
        tap(main.findViewById(R.id.person_fragment_rl_mywallet));
        MyWalletActivity wallet = waitForNext(main, MyWalletActivity.class);
        waitUntil("balance", () -> balance.equals(text(wallet, R.id.mywallet_activity_tv_money)));
        return wallet;
    }

    /**
     * Takes the page'th child of the view pager and returns the adapter of the record list inside
     * it; in these tests page 0 is income and page 1 is withdrawals. The child must already exist,
     * so only pages the pager has created can be read.
     */
    static RecyclerView.Adapter list(Activity screen, int page) {
        View pager = screen.findViewById(R.id.mywallet_activity_vp);
        return ((RecyclerView) ((android.view.ViewGroup) pager).getChildAt(page).findViewById(R.id.record_list_recyclerview)).getAdapter();
    }

    /**
     * Fills every payee field and saves. Callers then check whether the form finished, which is
     * how acceptance or rejection of the card number shows.
     */
    static void fillBankForm(WithdrawToAlipayActivity form, String card) {
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_name)).setText("张美");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_identity)).setText("11010519900307002X");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_bank_account)).setText(card);
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_bank_name)).setText("招商银行");
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_phone)).setText("13812345678");
        tap(form.findViewById(R.id.tixian_detail_activity_btn_save));
    }

    /**
     * Enters the amount, starts the withdrawal and confirms it. The confirm dialog is taken as the
     * first fragment of the withdraw screen, so that screen must hold no other fragment, and its
     * message must name the same amount that was typed.
     */
    static void startAndConfirm(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText(amount);
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start));
        waitUntil("confirm dialog", () -> !withdraw.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((TextView) dialog.getView().findViewById(R.id.library_alert_message)).getText().toString().contains("提现钻石：" + amount));
        tap(dialog.getView().findViewById(R.id.library_alert_positive));
    }

    @Test
    public void walletPagesIncomeAndAWithdrawalWithinTheBalanceIsDeductedAndRecorded() {
        // The wallet is expected to open at 2039 below. The host's starting balance from
        // giftedHost is joined by 39 one-unit gifts from fan2, which pays for an order through the
        // backend before sending them.
        Device host = giftedHost(2000);
        Device fan2 = Device.register("fan2-phone", "小张", 0, 33);
        fan2.post(MyPageTest.PAY, "userId", String.valueOf(fan2.userId), "serviceId", "D60");
        server.BackendServer.markLatestOrderPaid(fan2.userId);
        for (int i = 0; i < 39; i++) {
            MyPageTest.gift(fan2, host, "1", 1);
        }
        MainActivity main = myPage(host);
        MyWalletActivity wallet = openWallet(main, "2039");

        RecyclerView.Adapter income = list(wallet, 0);
        RecyclerView incomeList = ((android.view.ViewGroup) wallet.findViewById(R.id.mywallet_activity_vp)).getChildAt(0)
                .findViewById(R.id.record_list_recyclerview);
        // Income loads in pages of 20. Scrolling to the last item asks for the next page, so the
        // data count goes from 20 to 40.
        waitUntil("first income page", () -> ((BaseQuickAdapter) income).getData().size() == 20);
        incomeList.scrollToPosition(income.getItemCount() - 1);
        waitUntil("second income page", () -> ((BaseQuickAdapter) income).getData().size() == 40);
        // the second page was full: the third comes empty, and the list ends
        incomeList.scrollToPosition(income.getItemCount() - 1);
        waitUntil("end of the income list", () -> shows(incomeList, "没有更多了"));
        // Page 1 holds withdrawals. None has been made yet, so its first item is the adapter's
        // empty view.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list(wallet, 1).getItemViewType(0));

        tap(wallet.findViewById(R.id.mywallet_activity_tv_explain));
        ChatActivity chat = waitForNext(wallet, ChatActivity.class);
        // The explain button opens a chat whose launch parameters carry user id 10000.
        assertEquals(10000L, ((ChatParams) LaunchHelper.getInstance().getParcelableExtra(chat)).userId);

        tap(wallet.findViewById(R.id.mywallet_activity_btn_tixian));
        WithdrawActivity withdraw = waitForNext(wallet, WithdrawActivity.class);
        // The withdraw screen hides the shared top bar, and its amount field starts at the whole
        // balance, 2039.
        assertEquals(View.GONE, withdraw.findViewById(R.id.base_top_bar).getVisibility());
        assertEquals("2039", text(withdraw, R.id.withdraw_activity_et_tixian_money));
        tap(withdraw.findViewById(R.id.withdraw_activity_rl_bank_tixian));
        WithdrawToAlipayActivity form = waitForNext(withdraw, WithdrawToAlipayActivity.class);
        // This card number is accepted, so saving closes the form; the rejected variant is used in
        // the next test.
        fillBankForm(form, "6225880137003027");
        assertTrue(form.isFinishing());

        // 2000 is a multiple of 100 and within the 2039 balance, so it passes every client check
        // and is sent. The success toast and the screen finishing show that the backend accepted
        // it.
        startAndConfirm(withdraw, "2000");
        waitUntil("withdrawal done", withdraw::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());

        // Reopening from the same main activity shows 2039 − 2000 = 39, and the second tab now
        // lists the request with the pending-review state.
        MyWalletActivity again = openWallet(main, "39");
        tap(((TabLayout) again.findViewById(R.id.mywallet_activity_tab)).getTabAt(1).view);
        waitUntil("withdrawal recorded", () -> again.findViewById(R.id.withdraw_tv_state) != null);
        assertEquals("审核中", text(again, R.id.withdraw_tv_state));
    }

    @Test
    public void withdrawalsTheCodeRefusesAreNotSent() {
        // The host holds 2000 here. The amounts below probe each client rule in turn, then one
        // that the client lets through but the backend refuses.
        Device host = giftedHost(2000);
        MyWalletActivity wallet = openWallet(myPage(host), "2000");
        tap(wallet.findViewById(R.id.mywallet_activity_btn_tixian));
        WithdrawActivity withdraw = waitForNext(wallet, WithdrawActivity.class);
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_explain));
        WithdrawExplainActivity explain = waitForNext(withdraw, WithdrawExplainActivity.class);
        tap(explain.findViewById(R.id.withdrawexplain_activity_iv_back));
        assertTrue(explain.isFinishing());

        // No payee is saved yet, so starting is refused with the empty-payee toast before any
        // amount check.
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start));
        assertEquals("收款用户名不能为空！", ShadowToast.getTextOfLatestToast());
        // The second payee row opens the same form class as the bank row.
        tap(withdraw.findViewById(R.id.rl_wechat_info));
        WithdrawToAlipayActivity form = waitForNext(withdraw, WithdrawToAlipayActivity.class);
        View save = form.findViewById(R.id.tixian_detail_activity_btn_save);
        // This card number differs from the accepted one only in its last digit; the form rejects
        // it and stays open.
        fillBankForm(form, "6225880137003022");
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        EditText phone = form.findViewById(R.id.tixian_detail_activity_et_phone);
        // A phone value containing a comma disables save. Once both the card and the phone are
        // valid, save is enabled again.
        phone.setText("15,12345678");
        assertFalse(save.isEnabled());
        ((EditText) form.findViewById(R.id.tixian_detail_activity_et_bank_account)).setText("6225880137003027");
        phone.setText("19912345678");
        assertTrue(save.isEnabled());
        tap(save);
        assertTrue(form.isFinishing());

        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("");
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start));
        // An empty amount gives the diamonds_number_2000 message as a toast, while 1900 shows the
        // same text in the detail line, coloured red.
        assertEquals(withdraw.getString(R.string.diamonds_number_2000), ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("1900");
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start));
        TextView hint = withdraw.findViewById(R.id.withdraw_activity_tv_tixian_detail);
        assertEquals(withdraw.getString(R.string.diamonds_number_2000), hint.getText().toString());
        assertEquals(Color.RED, hint.getCurrentTextColor());
        ((EditText) withdraw.findViewById(R.id.withdraw_activity_et_tixian_money)).setText("2050");
        tap(withdraw.findViewById(R.id.withdraw_activity_tv_tixian_start));
        // 2050 is not a multiple of 100: it is refused with a toast, and no confirm dialog is
        // created.
        assertEquals("提现的钻石数量必须是100的整数倍", ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.getSupportFragmentManager().getFragments().isEmpty());

        // 2100 passes every client rule but exceeds the 2000 balance. The confirm dialog appears,
        // the backend refuses, and the screen stays open.
        startAndConfirm(withdraw, "2100");
        waitUntil("refused by the backend", () -> withdraw.getString(R.string.withdraw_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void walletWithoutIncomeShowsEmptyListsAndRefusesAWithdrawal() {
        // A fresh host account completes its host application but receives no gifts, so its
        // balance is 0.
        Device host = Device.register("host-phone", "小美", 1, 22);
        host.post(MyPageTest.API + "setting/completeHostApply.json");
        MyWalletActivity wallet = openWallet(myPage(host), "0");
        // The empty income list has exactly one item, the adapter's empty view.
        waitUntil("empty income", () -> list(wallet, 0).getItemCount() == 1 && list(wallet, 0).getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        tap(wallet.findViewById(R.id.mywallet_activity_btn_tixian));
        // With a zero balance, the withdraw button only toasts the minimum-withdraw message and
        // starts no activity.
        assertEquals(wallet.getString(R.string.minimum_withdraw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
