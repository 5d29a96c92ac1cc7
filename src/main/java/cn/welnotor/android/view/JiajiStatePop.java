/*
 * Shows a full-screen popup where the user picks one of three urgency levels, and passes the
 * choice back through static fields of ContractCustomizedActivity. The constructor inflates the
 * layout, wires the cancel and confirm clicks, attaches the check listeners and then checks putong
 * as the default. Confirm maps the checked button to huanjiid (putong 3, jiaji 2, teji 1) and
 * copies that button's label into contractUrgent. Cancel sets huanjiid to 0. The activity must
 * have contractUrgent set before confirm is tapped, because the handler calls setText on it
 * directly.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractCustomizedActivity;

public class JiajiStatePop extends PopupWindow{
	private RadioButton putong;
	private RadioButton jiaji;
	private RadioButton teji;
	private View rootview;
	private TextView quxiaojiaji,quedingjiaji;
    private RadioGroup jiajiradiogroup;
	public JiajiStatePop(Activity context)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rootview = inflater
				.inflate(R.layout.activity_jiajistatepop, null);
		putong=(RadioButton) rootview.findViewById(R.id.putongcheckbox);
		jiaji=(RadioButton) rootview.findViewById(R.id.jiajicheckbox);
		teji=(RadioButton) rootview.findViewById(R.id.tejicheckbox);
		jiajiradiogroup=(RadioGroup) rootview.findViewById(R.id.jiajiradiogroup);
		quxiaojiaji=(TextView) rootview.findViewById(R.id.quxiaojiaji);
		quedingjiaji=(TextView) rootview.findViewById(R.id.quedingjiaji);
		this.setContentView(rootview);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popupAnimation);
		// 0xb0000000 is an ARGB colour, black at alpha 0xb0, so the screen under the full-size
		// popup stays visible but dimmed.
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));//设置弹出窗体的背景
		
		quxiaojiaji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel resets the choice to 0 whatever was picked before, and leaves the text of
				// contractUrgent alone.
				ContractCustomizedActivity.huanjiid=0;
				dismiss();
			}
		});
		
		quedingjiaji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first does no harm here, because the radio buttons keep their checked
				// state and are still read below.
				dismiss();
				// The nested check runs in putong, jiaji, teji order, so with jiaji checked
				// huanjiid becomes 2. If none is checked, the earlier value is kept.
				ContractCustomizedActivity.huanjiid=putong.isChecked()?3:jiaji.isChecked()?2:teji.isChecked()?1:ContractCustomizedActivity.huanjiid;
				// The label shown on the activity is the checked button's own text, so it matches
				// the layout's wording.
				if(putong.isChecked())
				ContractCustomizedActivity.contractUrgent.setText(putong.getText());
				else if(jiaji.isChecked())
				ContractCustomizedActivity.contractUrgent.setText(jiaji.getText());
				else if(teji.isChecked())
				ContractCustomizedActivity.contractUrgent.setText(teji.getText());
				
				else
				{
					ContractCustomizedActivity.contractUrgent.setText("请选择");
					ContractCustomizedActivity.contractUrgent=null;
				}
			}
		});
		// Listeners must be attached before the default is checked. Checking putong then runs its
		// listener, which colours the text black.
		checkclick();
		// A new popup therefore opens on putong each time, whatever huanjiid the activity held
		// before.
		putong.setChecked(true);
	}
	/**
	 * Exclusivity is kept by hand. A checked button clears the other two; its code
	 * (putong 3, jiaji 2, teji 1) is stored on confirm. Clearing a button re-enters its listener with isChecked false,
	 * and that path only turns its text grey.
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
				} else {
					teji.setTextColor(rootview.getResources().getColor(R.color.mgray));
				}
			}
		});
		
	}
}
