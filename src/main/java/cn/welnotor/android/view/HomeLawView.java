/*
 * Hosts a home-screen law section whose body is a HomeLawFragment placed into this view's frame,
 * plus a 'more' label that opens FindLawyerActivity. The view reaches the fragment manager through
 * its context, so it can only be built inside a FragmentActivity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.fragment.HomeLawFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeLawView extends LinearLayout
{

	private View rootView;
	private TextView tv_consult_more;
	private LayoutInflater inflater;
	private FragmentActivity mContext;
	private FrameLayout frameLayout;
	private TextView tv_bianhao;
	private List<CollectorMobi> mList = new ArrayList<CollectorMobi>();

	public HomeLawView(Context context)
	{
		super(context);
		init(context);
	}

	public HomeLawView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public HomeLawView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		// Throws ClassCastException if the view is inflated with any context other than a
		// FragmentActivity.
		this.mContext = (FragmentActivity)context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_law, this);
		tv_consult_more = (TextView)rootView.findViewById(R.id.tv_consult_more);
		frameLayout = (FrameLayout)rootView.findViewById(R.id.frameLayout);
		tv_bianhao = (TextView)rootView.findViewById(R.id.tv_bianhao);
		HomeLawFragment homeLawFragment = new HomeLawFragment();
		// The frame must already be inflated, because the fragment is added by container id. Each
		// new instance of this view adds another fragment. commitAllowingStateLoss keeps the
		// commit from throwing after the activity has saved its state, but then the transaction is
		// not restored.
		mContext.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, homeLawFragment).commitAllowingStateLoss();

		tv_consult_more.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(mContext, FindLawyerActivity.class);
				mContext.startActivity(intent);
			}
		});
	}

}
