/*
 * Lays out the seven-tile home service menu and routes each tile tap to its activity. init finds
 * the seven HomeMenuItemView children, sizes them from the screen width and fills them from two
 * parallel arrays. It then attaches one shared click listener that switches on the tapped view's
 * id. The host context must be a BaseActivity for sizing and an Activity for the online-consult
 * launch.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.OnlineConsultActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.util.httputil.CommonUtil;

public class HomeMenuView extends LinearLayout
{

	private View rootView;
	private LayoutInflater inflater;
	private Context mContext;
	private HomeMenuItemView menu_fbxz;
	private HomeMenuItemView menu_htdz;
	private HomeMenuItemView menu_htsh;
	private HomeMenuItemView menu_dhzx;
	private HomeMenuItemView menu_qycf;
	private HomeMenuItemView menu_yjwt;
	private HomeMenuItemView menu_mfzx;

	public HomeMenuView(Context context)
	{
		super(context);
		init(context);

	}

	public HomeMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public HomeMenuView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_menu, this);
		menu_fbxz = (HomeMenuItemView)rootView.findViewById(R.id.menu_fbxz);
		menu_htdz = (HomeMenuItemView)rootView.findViewById(R.id.menu_htdz);
		menu_htsh = (HomeMenuItemView)rootView.findViewById(R.id.menu_htsh);
		menu_dhzx = (HomeMenuItemView)rootView.findViewById(R.id.menu_dhzx);
		menu_qycf = (HomeMenuItemView)rootView.findViewById(R.id.menu_qycf);
		menu_yjwt = (HomeMenuItemView)rootView.findViewById(R.id.menu_yjwt);
		menu_mfzx = (HomeMenuItemView)rootView.findViewById(R.id.menu_mfzx);

		// image and name are parallel: index i of each feeds the same tile, so both arrays must
		// keep the order used by the setData calls below.
		int[] image = { R.drawable.fanbenxiazai, R.drawable.honghetongdingzhi, R.drawable.hetongshenhe, R.drawable.dianhuazixun,
				R.drawable.qiyechangfa, R.drawable.user_sy_yjwtls, R.drawable.zaixianzixun };
		String name[] = { "范本下载", "合同定制", "合同审核", "电话咨询", "企业全年服务", "一键委托律师", "在线咨询" };

		int width = CommonUtil.getWidth(((BaseActivity)mContext));
		// 高度占比=图片宽高比*内容宽度/列数 168*width/160/4
		int height = 168 * width / 160 / 4;
		// Width 0 with weight 1 lets each tile take an equal share of its row's free width; one
		// params object is shared by six tiles.
		LayoutParams params = new LayoutParams(0, height, 1f);
		menu_fbxz.setLayoutParams(params);
		menu_htdz.setLayoutParams(params);
		menu_htsh.setLayoutParams(params);
		menu_dhzx.setLayoutParams(params);
		menu_qycf.setLayoutParams(params);
		menu_mfzx.setLayoutParams(params);
		// The one-click-lawyer tile gets weight 2, so it is twice as wide as a weight-1 tile in
		// the same row.
		params = new LayoutParams(0, height, 2f);
		menu_yjwt.setLayoutParams(params);
		menu_fbxz.setData(image[0], name[0]);
		menu_htdz.setData(image[1], name[1]);
		menu_htsh.setData(image[2], name[2]);
		menu_dhzx.setData(image[3], name[3]);
		menu_qycf.setData(image[4], name[4]);
		menu_yjwt.setData(image[5], name[5]);
		menu_mfzx.setData(image[6], name[6]);

		// The click field is already set here: field initializers run right after the super
		// constructor returns and before init, so no tile receives a null listener.
		menu_fbxz.setOnClickListener(click);
		menu_htdz.setOnClickListener(click);
		menu_htsh.setOnClickListener(click);
		menu_dhzx.setOnClickListener(click);
		menu_qycf.setOnClickListener(click);
		menu_yjwt.setOnClickListener(click);
		menu_mfzx.setOnClickListener(click);
	}

	private OnClickListener click = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// An id not listed below does nothing.
			switch (v.getId())
			{
				case R.id.menu_fbxz:// 范本下载
					Intent intent = new Intent(mContext, ContractListActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_htdz:// 合同定制
					intent = new Intent(mContext, ContractCustomizedActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_htsh:// 合同审核
					intent = new Intent(mContext, ContractExamine.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_dhzx:// 电话咨询
					intent = new Intent(mContext, PhoneConsultActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_qycf:// 企业全年服务
					intent = new Intent(mContext, EnterpriseChangfaActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_yjwt:// 一键委托律师
					intent = new Intent(mContext, SpecialServiceActivity.class);
					mContext.startActivity(intent);
					break;
				case R.id.menu_mfzx:// 在线咨询
					// Online consult is the only tile started for a result, with request code 0,
					// so the hosting Activity's onActivityResult receives its outcome.
					intent = new Intent(mContext, OnlineConsultActivity.class);
					((Activity)mContext).startActivityForResult(intent, 0);
					break;
			}
		}
	};

}
