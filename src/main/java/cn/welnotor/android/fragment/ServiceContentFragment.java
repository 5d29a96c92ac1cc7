package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.view.order.OrderCommonMethodDemand;
import cn.welnotor.android.view.order.OrderCustomizedDemand;
import cn.welnotor.android.view.order.OrderExamineDemand;
import cn.welnotor.android.view.order.OrderPhoneDemand;
import cn.welnotor.android.view.order.OrderServiceDemand;

public class ServiceContentFragment extends BaseTitleFragment {

	//总的视图
	private LinearLayout mLayout = null;
	//适配要用的数据
	private AppOrderViewVo mData = null;
	//根据逻辑展示的界面
	private OrderPhoneDemand mPhoneDemandLayout = null;
	private OrderCustomizedDemand mCustomizedDemand = null;
	private OrderExamineDemand mExamineDemand = null;
	private OrderCommonMethodDemand mCommonMethodDemand = null;
	private OrderServiceDemand mServiceDemand = null;
	
	@Override
	protected View getContentView(LayoutInflater inflater) {
		mLayout = new LinearLayout(getActivity());
		mLayout.setBackgroundResource(R.color.white);
		setTitleText("订单详情");
		initView();
		return mLayout;
	}

	private void initView(){
		if(mData != null){
			mLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
			if(mData.getOrdParamId().equals("PPS")){//电话咨询
				if(mPhoneDemandLayout == null){
					mPhoneDemandLayout = new OrderPhoneDemand(getActivity());
				}
				mPhoneDemandLayout.setData(mData);
				mLayout.addView(mPhoneDemandLayout, params);
			}else if(mData.getOrdParamId().equals("CDC")){
				if(mCustomizedDemand == null){
					mCustomizedDemand = new OrderCustomizedDemand(getActivity());
				}
				mCustomizedDemand.setData(mData);
				mLayout.addView(mCustomizedDemand, params);
			}else if(mData.getOrdParamId().equals("CDV")){//审查合同
				if(mExamineDemand == null){
					mExamineDemand = new OrderExamineDemand(getActivity());
				}
				mExamineDemand.setData(mData);
				mLayout.addView(mExamineDemand, params);
			}else if(mData.getOrdParamId().equals("EPS") || mData.getOrdParamId().equals("IPS")){
				if(mCommonMethodDemand == null){
					mCommonMethodDemand = new OrderCommonMethodDemand(getActivity());
				}
				mCommonMethodDemand.setData(mData);
				mLayout.addView(mCommonMethodDemand, params);
			}else if(mData.getOrdParamId().equals("ESE") || mData.getOrdParamId().equals("ISE")){//单项服务
				if(mServiceDemand == null){
					mServiceDemand = new OrderServiceDemand(getActivity());
				}
				mServiceDemand.setData(mData);
				mLayout.addView(mServiceDemand, params);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 设置要展示的数据
	 * */
	public void setData(AppOrderViewVo data){
		this.mData = data;
	}
}
