package cn.welnotor.android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.act.LightingOrderListActivity;
import cn.welnotor.android.act.MyAllthechipsActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.DisputeManageActivity;
import cn.welnotor.android.act.xin.FreeConsultActivity;
import cn.welnotor.android.act.xin.OrderListActivityOld;
import cn.welnotor.android.act.xin.OrderListActivityfuwu;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.oneservice.act.OneServiceActivity;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.xorders.ui.OrderListActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderListFragment extends BaseTitleFragment {
	private View mLayout = null;
	private String key = "";
	private RelativeLayout activity_my_book_download;
	private RelativeLayout activity_my_business_free_consultation;
	private RelativeLayout activity_my_business_order_book;
	private RelativeLayout activity_my_business_help_together;
	private RelativeLayout activity_my_business_dispute_manage;
	private RelativeLayout activity_oneservice;
	private RelativeLayout activity_my_business_order_fuwu;
	private RelativeLayout activity_my_one_zixun;
	private RelativeLayout activity_my_business_order_shenhe;
	private TextView message_lighting_count;
	private RelativeLayout activity_my_business_lighting;
	private RelativeLayout activity_order_service;

	private TextView tv_red_round;
	private TextView tv_oneservice_red_round;
	private TextView tv_zixun_red_round;
	private TextView tv_shenhe_red_round;
	private TextView tv_lighting_red_round;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		mLayout = inflater.inflate(R.layout.fragment_user_order_list_fragment, null);
		initView();
		return mLayout;
	}

	private void initView() {
		setTitleText("我的交易");
		setTitleBtnLeft(-1);
		activity_my_book_download = (RelativeLayout) mLayout.findViewById(R.id.activity_my_book_download);
		activity_my_business_free_consultation = (RelativeLayout) mLayout
				.findViewById(R.id.activity_my_business_free_consultation);
		activity_my_business_order_book = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_order_book);
		activity_my_business_help_together = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_help_together);
		activity_my_business_dispute_manage = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_dispute_manage);
		activity_oneservice = (RelativeLayout) mLayout.findViewById(R.id.activity_oneservice);
		activity_my_business_order_fuwu = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_order_fuwu);
		activity_my_one_zixun = (RelativeLayout) mLayout.findViewById(R.id.activity_my_one_zixun);
		activity_my_business_order_shenhe = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_order_shenhe);
		activity_order_service = (RelativeLayout) mLayout.findViewById(R.id.activity_order_service);

		activity_my_book_download.setOnClickListener(click);
		activity_my_business_free_consultation.setOnClickListener(click);
		activity_my_business_order_book.setOnClickListener(click);
		activity_my_business_help_together.setOnClickListener(click);
		activity_my_business_dispute_manage.setOnClickListener(click);
		activity_oneservice.setOnClickListener(click);
		activity_my_business_order_fuwu.setOnClickListener(click);
		activity_my_one_zixun.setOnClickListener(click);
		activity_my_business_order_shenhe.setOnClickListener(click);
		activity_order_service.setOnClickListener(click);

		tv_red_round = (TextView) mLayout.findViewById(R.id.tv_red_round);
		tv_oneservice_red_round = (TextView) mLayout.findViewById(R.id.tv_oneservice_red_round);
		// 闪电律师
		activity_my_business_lighting = (RelativeLayout) mLayout.findViewById(R.id.activity_my_business_lighting);
		tv_lighting_red_round = (TextView) mLayout.findViewById(R.id.tv_lighting_red_round);
		tv_shenhe_red_round = (TextView) mLayout.findViewById(R.id.tv_shenhe_red_round);
		tv_zixun_red_round = (TextView) mLayout.findViewById(R.id.tv_zixun_red_round);

		message_lighting_count = (TextView) mLayout.findViewById(R.id.message_lighting_count);

		activity_my_business_lighting.setOnClickListener(click);
	}

	@Override
	public void onResume() {
		isRead();
		isLightingCallRead();
		super.onResume();
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
				case R.id.activity_my_book_download:
					intent = new Intent(getActivity(), BookDownloadActivity.class);
					break;
				case R.id.activity_my_business_free_consultation:
					intent = new Intent(getActivity(), FreeConsultActivity.class);
					break;
				case R.id.activity_my_business_order_book:
					intent = new Intent(getActivity(), OrderListActivityOld.class);
					break;
				case R.id.activity_my_business_order_fuwu:
					intent = new Intent(getActivity(), OrderListActivityfuwu.class);
					break;
				case R.id.activity_my_one_zixun:
					intent = new Intent(getActivity(), OneServiceActivity.class);
					intent.putExtra("type", "CON");
					break;
				case R.id.activity_my_business_order_shenhe:
					intent = new Intent(getActivity(), OneServiceActivity.class);
					intent.putExtra("type", "REV");
					break;
				case R.id.activity_my_business_help_together:
					intent = new Intent(getActivity(), MyAllthechipsActivity.class);
					break;
				case R.id.activity_my_business_dispute_manage:
					intent = new Intent(getActivity(), DisputeManageActivity.class);
					break;
				case R.id.activity_my_business_lighting:// 闪电律师
					intent = new Intent(getActivity(), LightingOrderListActivity.class);
					break;
				case R.id.activity_oneservice:
					intent = new Intent(getActivity(), OneServiceActivity.class);
					intent.putExtra("type", "MAK");
					break;
				case R.id.activity_order_service:
					intent = new Intent(getActivity(), OrderListActivity.class);
					break;
			}
			if (intent != null)
				startActivity(intent);
		}
	};

	/**
	 * 是否有未读消息
	 */
	private void isRead() {
		if (LoginManagerNew.getInstance().isLogin()) {
			Map<String, String> params = new HashMap<>();
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			MyDao.getUnReadSum(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					try {
						JSONObject obj = new JSONObject(result.getData());
						boolean s = obj.optBoolean("s");
						String msg = obj.optString("m");
						if (s) {
							int num = obj.optInt("d");
							if (num > 0) {
								tv_red_round.setVisibility(View.VISIBLE);
							} else {
								tv_red_round.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Result<String> result) {

				}
			}, params);
		} else {
			tv_red_round.setVisibility(View.GONE);
		}
	}

	/**
	 * 闪电律师回调信息是否已读，true：未读；false：已读
	 */
	private void isLightingCallRead() {
		if (LoginManagerNew.getInstance().isLogin()) {
			Map<String, String> params = new HashMap<>();
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			params.put("isLawyer", "false");// false：用户；true：律师
			LightOrderDao.getUnReadSum(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					try {
						JSONObject obj = new JSONObject(result.getData());
						boolean s = obj.optBoolean("s");
						if (s) {
							tv_lighting_red_round.setVisibility(View.VISIBLE);
						} else {
							tv_lighting_red_round.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Result<String> result) {

				}
			}, params);
		} else {
			tv_lighting_red_round.setVisibility(View.GONE);
		}
	}
}
