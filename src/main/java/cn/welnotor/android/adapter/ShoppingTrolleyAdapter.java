/*
 * Binds cart rows with a contract name, a price and a delete control, and passes delete taps by
 * row position to the registered listener.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.ViewUtils;

import java.text.DecimalFormat;

public class ShoppingTrolleyAdapter extends QuickWithPositionAdapter<ContractDetail> {

	private DelecteListener mDelectedListener; // 删除的监听方法
	
	public void setDelectedListener(DelecteListener mDelectedListener) {
		this.mDelectedListener = mDelectedListener;
	}

	public interface DelecteListener{
		/**
		 * 删除
		 */
		public void onDelecte(int pos);
	}
	
	public ShoppingTrolleyAdapter(Context context) {
		super(context, R.layout.item_layout_shapping_trolley);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ContractDetail item,int position) {
		helper.setText(R.id.contract_name, item.getName());
		// The pattern keeps two decimals and at least one integer digit, so 12.5 shows as 12.50.
		helper.setText(R.id.contract_price, "￥"+new DecimalFormat("######0.00").format(item.getCost()));
		ViewUtils.setClick(helper.getView(R.id.contract_delect), position, this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The cast expects an Integer tag, namely the position handed to ViewUtils.setClick in
		// convert; with no listener set, a delete tap does nothing.
		int pos = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.contract_delect:
			if(mDelectedListener != null){
				mDelectedListener.onDelecte(pos);
			}
			break;
		}
	}

}
