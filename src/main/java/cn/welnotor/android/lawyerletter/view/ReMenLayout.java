/*
 * Shows a panel of four tappable category rows and opens ReMenOneActivity for the tapped one,
 * passing a number from 1 to 4 as the type extra. The layout is inflated into this view, the rows
 * are found by id and this object listens to all of them.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.lawyerletter.act.ReMenOneActivity;

public class ReMenLayout extends LinearLayout implements View.OnClickListener{
	private LayoutInflater inflater;
	private Context mContext;
	private View rootView;
	
	private LinearLayout ll_hunyinjiating,ll_laodongrenshi,ll_fangchanjiaoyi,ll_zhaiquanzhaiwu;

	
	public ReMenLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		// Attaching to this means rootView is this view, so the rows are searched among its own
		// children.
		rootView = inflater.inflate(R.layout.layout_remenfuwu, this);

		ll_hunyinjiating = (LinearLayout) rootView.findViewById(R.id.ll_hunyinjiating);
		ll_laodongrenshi = (LinearLayout) rootView.findViewById(R.id.ll_laodongrenshi);
		ll_fangchanjiaoyi = (LinearLayout) rootView.findViewById(R.id.ll_fangchanjiaoyi);
		ll_zhaiquanzhaiwu = (LinearLayout) rootView.findViewById(R.id.ll_zhaiquanzhaiwu);

		ll_hunyinjiating.setOnClickListener(this);
		ll_laodongrenshi.setOnClickListener(this);
		ll_fangchanjiaoyi.setOnClickListener(this);
		ll_zhaiquanzhaiwu.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The number follows the row, not the case order: ll_hunyinjiating gives 1,
		// ll_laodongrenshi 2, ll_fangchanjiaoyi 3 and ll_zhaiquanzhaiwu 4, so a tap on
		// ll_fangchanjiaoyi starts the activity with type 3.
		Intent intent = null;
		switch (view.getId()){
			case  R.id.ll_laodongrenshi:
				intent = new Intent(mContext, ReMenOneActivity.class);
				intent.putExtra("type",2);
				break;
			case  R.id.ll_hunyinjiating:
				intent = new Intent(mContext, ReMenOneActivity.class);
				intent.putExtra("type",1);
				break;
			case  R.id.ll_fangchanjiaoyi:
				intent = new Intent(mContext, ReMenOneActivity.class);
				intent.putExtra("type",3);
				break;
			case  R.id.ll_zhaiquanzhaiwu:
				intent = new Intent(mContext, ReMenOneActivity.class);
				intent.putExtra("type",4);
				break;
		}
		mContext.startActivity(intent);
	}
}
