/*
 * Builds a fixed grid of ten tappable menu entries from one inflated layout and opens a different
 * screen for each. Every entry shares one click listener, which picks the target activity from the
 * tapped view's id. Five of the entries open the same topic-list screen, told apart only by the
 * title, the current token and a numeric id put into the intent. The screen is launched from the
 * context that was given when the view was built.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.LawOfficeActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.util.SharedPreferenceManager;

import java.util.List;

public class MenuItemView1 extends LinearLayout {

	/**
	 * Set by initView in every constructor, and later used by the click listener both to build
	 * intents and to start activities.
	 */
	private Context mContext;
	private LinearLayout ll_dingzhi;
	private LinearLayout ll_falv;
	private LinearLayout ll_qiye;
	private LinearLayout ll_laodongrenshi;
	private LinearLayout ll_hetongzhidu;
	private LinearLayout ll_jiaotongshigu;
	private LinearLayout ll_yiliaoshigu;
	private LinearLayout ll_xingzhengzhidu;
	private LinearLayout ll_shenhe;
	private LinearLayout ll_dianhua;

	private View view = null;
	/**
	 * Only the constructor that takes a list stores this, so it stays null when the view is
	 * inflated from XML.
	 */
	private List<Home_ZtNav> homeztnav;

	public MenuItemView1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public MenuItemView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * This constructor assigns mContext before initView runs, but initView assigns the same value
	 * again.
	 */
	public MenuItemView1(Context context, List<Home_ZtNav> homeztnav) {
		super(context);
		mContext = context;
		this.homeztnav = homeztnav;
		initView(context);
	}

	/**
	 * Inflates the layout with this view as its parent, looks up the ten entry containers by id
	 * and attaches the shared listener to each of them.
	 */
	private void initView(Context context) {
		mContext = context;
		// Passing this as the root attaches the inflated children to this view, so the later
		// lookups search the new content.
		view = LayoutInflater.from(context).inflate(R.layout.layout_menu_item1,
				this);
		ll_dingzhi = (LinearLayout) view.findViewById(R.id.ll_dingzhi);
		ll_falv = (LinearLayout) view.findViewById(R.id.ll_falv);
		ll_qiye = (LinearLayout) view.findViewById(R.id.ll_qiye);
		ll_laodongrenshi = (LinearLayout) view
				.findViewById(R.id.ll_laodongrenshi);
		ll_hetongzhidu = (LinearLayout) view.findViewById(R.id.ll_hetongzhidu);
		ll_jiaotongshigu = (LinearLayout) view
				.findViewById(R.id.ll_jiaotongshigu);
		ll_yiliaoshigu = (LinearLayout) view.findViewById(R.id.ll_yiliaoshigu);
		ll_xingzhengzhidu = (LinearLayout) view
				.findViewById(R.id.ll_xingzhengzhidu);
		ll_shenhe = (LinearLayout) view.findViewById(R.id.ll_shenhe);
		ll_dianhua = (LinearLayout) view.findViewById(R.id.ll_dianhua);
		// These calls read the click field, which is already set at this point: field initializers
		// run right after super() and before the rest of the constructor, and initView is called
		// only after that.
		ll_dingzhi.setOnClickListener(click);
		ll_falv.setOnClickListener(click);
		ll_qiye.setOnClickListener(click);
		ll_laodongrenshi.setOnClickListener(click);
		ll_hetongzhidu.setOnClickListener(click);
		ll_jiaotongshigu.setOnClickListener(click);
		ll_yiliaoshigu.setOnClickListener(click);
		ll_xingzhengzhidu.setOnClickListener(click);
		ll_shenhe.setOnClickListener(click);
		ll_dianhua.setOnClickListener(click);
	}

	/**
	 * One listener serves all ten entries and tells them apart with v.getId(); an entry added to
	 * the layout also needs its own case here.
	 */
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			// An id with no matching case leaves intent null, so nothing is launched.
			switch (v.getId()) {
			case R.id.ll_dingzhi:
				intent = new Intent(mContext, ContractCustomizedActivity.class);
				break;
			case R.id.ll_falv:
				intent = new Intent(mContext, LawOfficeActivity.class);
				break;
			case R.id.ll_qiye:
				intent = new Intent(mContext, EnterpriseChangfaActivity.class);
				break;
			case R.id.ll_laodongrenshi:
				// The topic entries differ only in their extras. Here the id is 5, and the others
				// use 6, 7, 8 and 11.
				intent = new Intent(mContext, ZhuantiListActivity.class);
				intent.putExtra("title", "劳动人事");
				// The token is read at the moment of the click rather than when the view is built,
				// so the value most recently stored is the one sent.
				intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
				intent.putExtra("id", 5);
				break;
			case R.id.ll_hetongzhidu:
				intent = new Intent(mContext, ZhuantiListActivity.class);
				intent.putExtra("title", "合同制度");
				intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
				intent.putExtra("id", 6);
				break;
			case R.id.ll_jiaotongshigu:
				intent = new Intent(mContext, ZhuantiListActivity.class);
				intent.putExtra("title", "交通事故");
				intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
				intent.putExtra("id", 7);
				break;
			case R.id.ll_yiliaoshigu:
				intent = new Intent(mContext, ZhuantiListActivity.class);
				intent.putExtra("title", "医疗事故");
				intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
				intent.putExtra("id", 8);
				break;
			case R.id.ll_xingzhengzhidu:
				intent = new Intent(mContext, ZhuantiListActivity.class);
				intent.putExtra("title", "行政制度");
				intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
				intent.putExtra("id", 11);
				break;
			case R.id.ll_shenhe:
				intent = new Intent(mContext, ContractExamine.class);
				break;

			case R.id.ll_dianhua:
				intent = new Intent(mContext, PhoneConsultActivity.class);
				break;
			}

			// Guards against ids that no case handles.
			if (intent != null)
				mContext.startActivity(intent);
		}
	};
}
