/*
 * A one-message notice with a single close button; the static show sets the message on a new
 * instance and shows it under the tag "find_password".
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;

public class FindPasswordDialog extends BaseDialogFragment {

	/**
	 * Set only by newInstance and kept in a field, not in an arguments bundle.
	 */
	private String message;

	private static FindPasswordDialog newInstance(String szMsg){
		FindPasswordDialog dialog=new FindPasswordDialog();
		dialog.message=szMsg;
		return dialog;
	}
	@Override
	protected void setDialogContentView(View view) {
		final TextView msgTxt=(TextView)view.findViewById(R.id.dialog_find_pwd_message);
		// A null or empty message leaves the layout's default text in the view.
		if(!TextUtils.isEmpty(message)){
			msgTxt.setText(message);
		}
		final Button closeBtn=(Button)view.findViewById(R.id.dialog_find_pwd_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close only dismisses; this dialog offers no callback.
				dismiss();
			}
		});
	}
	public static void show(String szMsg,FragmentManager fragmentManager){
		FindPasswordDialog.newInstance(szMsg).show(fragmentManager,"find_password");

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_find_password;
	}
}
