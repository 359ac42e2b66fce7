/*
 * A dialog fragment that shows a wheel of age strings from 18 through 65 and passes the one the
 * user settles on to a callback. Callers use the static show method, which builds an instance with
 * an optional preselected age and listener and shows it under the tag "age_select". The overridden
 * setDialogContentView receives the content view, fills the wheel, applies the preselection and
 * wires the confirm button.
 */
package com.ellefen.baisheng.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.ellefen.baisheng.R;
import com.ellarex.library.dialog.BaseDialogFragment;
import com.ellarex.library.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AgeSelectDialog extends BaseDialogFragment{



	private List<String> ages = new ArrayList<>();
	private String defaultAge;

	private OnAgeSelectedListener listener;

	/**
	 * Private, so instances come only through show; the age and listener sit in plain fields, with
	 * no arguments bundle.
	 */
	private static AgeSelectDialog newInstance(String age,OnAgeSelectedListener listener){
		AgeSelectDialog dialog=new AgeSelectDialog();
		dialog.defaultAge=age;
		dialog.listener=listener;
		return dialog;
	}
	@Override
	protected void setDialogContentView(View view) {
		final WheelView wheelView=(WheelView)view.findViewById(R.id.dialog_age_wheelview);
		// The upper bound is exclusive, so the wheel gets 48 entries: "18" at index 0 through "65"
		// at index 47.
		for(int i=18;i<66;i++){
			ages.add(String.valueOf(i));
		}
		wheelView.setData(ages);
		if(!TextUtils.isEmpty(defaultAge)){
			// indexOf matches whole strings, so "30" lands on index 12. Any value outside "18" to
			// "65" gives -1, which is passed on as is.
			wheelView.setDefaultIndex(ages.indexOf(defaultAge));
		}
		Button sure=(Button)view.findViewById(R.id.dialog_age_sure);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm sends the wheel's text at click time and then dismisses, whether or not
				// a listener was given.
				if(listener!=null){
					listener.onAgeSelected(wheelView.getSelectedText());
				}
				dismiss();
			}
		});
	}
	/**
	 * Receives the age as the wheel's text, for example "18".
	 */
	public interface OnAgeSelectedListener{
		void onAgeSelected(String age);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_select_age;
	}
	public static void show(FragmentManager manager,String age,
							 OnAgeSelectedListener listener){
		AgeSelectDialog.newInstance(age,listener).show(manager,"age_select");
	}
}
