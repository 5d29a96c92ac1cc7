/*
 * Offers the same urgency picker for ContractExamine, but it tracks the choice in a field instead
 * of reading the buttons on confirm. Each check listener stores its code in checkedid. Confirm
 * copies checkedid into ContractExamine.huanjiid and the checked button's label into
 * contractUrgent, and cancel sets huanjiid to 0. Building the popup also changes ContractExamine:
 * after the default check the constructor writes huanjiid at once, so code 3 is selected before
 * any tap.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractExamine;

public class JiajiStateshenhePop extends PopupWindow{
	private RadioButton putong;
	private RadioButton jiaji;
	private RadioButton teji;
	private View rootview;
	private TextView quxiaojiaji,quedingjiaji;
	/**
	 * Holds the code of the most recently checked button. It starts at 0 and is set to 3 by the
	 * constructor's default check.
	 */
	private int checkedid;
	public JiajiStateshenhePop(Activity context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater
				.inflate(R.layout.activity_jiajistatepop, null);
		putong=(RadioButton) rootview.findViewById(R.id.putongcheckbox);
		jiaji=(RadioButton) rootview.findViewById(R.id.jiajicheckbox);
		teji=(RadioButton) rootview.findViewById(R.id.tejicheckbox);
		quxiaojiaji=(TextView) rootview.findViewById(R.id.quxiaojiaji);
		quedingjiaji=(TextView) rootview.findViewById(R.id.quedingjiaji);
		this.setContentView(rootview);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置弹出窗体的背景
		
		quxiaojiaji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel only zeroes the code, and the label on ContractExamine stays as it was.
				ContractExamine.huanjiid=0;
				dismiss();
			}
		});
		
		quedingjiaji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				// checkedid is not cleared when a button is unchecked, so this writes the code of
				// the last button checked. For example, it writes 1 after the user taps teji.
				ContractExamine.huanjiid=checkedid;
				// The label is taken from whichever button is currently checked, tested in putong,
				// jiaji, teji order.
				if(putong.isChecked())
				ContractExamine.contractUrgent.setText(putong.getText());
				else if(jiaji.isChecked())
				ContractExamine.contractUrgent.setText(jiaji.getText());
				else if(teji.isChecked())
				ContractExamine.contractUrgent.setText(teji.getText());
				
				else
				{
					ContractExamine.contractUrgent.setText("请选择");
					ContractExamine.contractUrgent=null;
				}
			}
		});
		// Listeners go on first, so the default check below runs putong's listener, and
		// huanjiid starts at 3.
		checkclick();
		putong.setChecked(true);
		// Writing here means the activity sees 3 as soon as the popup is built, before confirm is
		// ever tapped.
		ContractExamine.huanjiid=checkedid;
	}
	/**
	 * A checked button clears the other two and records its code for confirm: putong 3, jiaji 2, teji 1. The
	 * unchecked call that follows only turns the text grey.
	 */
	private void checkclick()
	{
		putong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					putong.setTextColor(Color.BLACK);
					jiaji.setChecked(false);
					teji.setChecked(false);
					// Only the checked branch updates checkedid. The false branch, which runs when
					// this button is cleared, leaves the newly checked button's code in place.
					checkedid=3;
				} else {
					putong.setTextColor(rootview.getResources().getColor(R.color.mgray));
				}
			}
		});
		
		jiaji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					jiaji.setTextColor(Color.BLACK);
					putong.setChecked(false);
					teji.setChecked(false);
					checkedid=2;
				} else {
					jiaji.setTextColor(rootview.getResources().getColor(R.color.mgray));
				}
			}
		});
		
		
		teji.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					teji.setTextColor(Color.BLACK);
					jiaji.setChecked(false);
					putong.setChecked(false);
					checkedid=1;
				} else {
					teji.setTextColor(rootview.getResources().getColor(R.color.mgray));
				}
			}
		});
		
	}
}
