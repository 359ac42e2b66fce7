/*
 * Searches for a user by a typed ID on a screen with its own back control. The find button asks
 * FindUserPresenter to search, and the view contract exposes the typed ID through getAccount.
 * Messages from onResult and showError appear as snackbars on the root layout, and onUserFound
 * hands the found data back to the presenter to open the user's detail. Both the find button and
 * any tap on the screen close the soft keyboard.
 */
package com.ellefen.baisheng.ui.follow;

import android.content.Context;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseTopBarActivity;
import com.ellefen.baisheng.ui.follow.contract.FindUserContract;
import com.ellefen.baisheng.ui.follow.presenter.FindUserPresenter;
import com.ellarex.library.net.NetUtil;
import com.ellarex.library.util.SnackBarUtil;

public class FindUserActivity extends BaseTopBarActivity implements View.OnClickListener, FindUserContract.FindUserView {
    private FindUserPresenter presenter;

    @BindView(R.id.find_user_activity_et_id)
    EditText et_id;
    @BindView(R.id.find_user_activity_rl_root)
    LinearLayout mLlRoot;
    @BindView(R.id.find_user_activity_btn_find)
    Button btn_find;
    @BindView(R.id.find_activity_rl_back)
    RelativeLayout rl_back;

    @Override
    protected String getTitleText() {
        return getString(R.string.follow_find_user);
    }

    @Override
    protected void onBeforeInit() {

    }

    @Override
    protected void initData() {
        // presenter and inputMethodManager are used by onClick and onTouchEvent, so both paths
        // depend on initData having set these fields first.
        presenter=new FindUserPresenter(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
    }

    @Override
    protected void setListeners() {
        btn_find.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void restoreState( Parcelable state) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_user;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected boolean hasTopBar() {
        return false;
    }

    @Override
    public void onResult(String s) {
        SnackBarUtil.showShort(mLlRoot, s);
    }

    @Override
    protected void onNetChange(NetUtil.NetType netType) {

    }

    /**
     * 查找用户,等待输入的ID
     */
    @Override
    public String getAccount() {
        // Trimming reports an input of "  42 " as "42"; a field holding only spaces yields an
        // empty string.
        return et_id.getText().toString().trim();
    }

    @Override
    public void onUserFound(String data) {
        // The found user's data goes straight back to the presenter, which decides how the detail
        // screen is opened.
        presenter.openUserDetail(data);
    }

    @Override
    public void showError(String error) {
        SnackBarUtil.showShort(mLlRoot, error);
    }

    /**
     * Time of the last accepted search click, used for a one-second debounce; it starts at zero so
     * the first click always passes.
     */
    private long lastClickTime = 0;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.find_user_activity_btn_find:
                // Example: a click at 5000 ms runs a search and stores 5000; a click at 5800 ms
                // gives 800, which is not over 1000, so it is ignored; a click at 6001 ms is
                // accepted. The keyboard is hidden only for accepted clicks.
                if ((System.currentTimeMillis() - lastClickTime) > 1000) {
                    lastClickTime =  System.currentTimeMillis();
                    presenter.searchUser();
                    // Hiding the keyboard needs the focused view's window token; without a focused
                    // view there is nothing to hide, and the check avoids calling through null.
                    if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
            case R.id.find_activity_rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    InputMethodManager inputMethodManager;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture hides the keyboard, so moves and releases don't repeat
        // the call; the event still reaches the superclass so its default handling is kept.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }
}
