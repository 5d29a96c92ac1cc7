/*
 * Binds each ContractDetail to one row of a list and opens its detail screen when tapped. convert
 * fills the cover, issue label, title, overview, price, date and purchase state. It also registers
 * the row layout with its position so onClick can find the item again.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityDataDetail;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ViewUtils;

import java.text.DecimalFormat;

public class HomeBigDataAdapter extends QuickWithPositionAdapter<ContractDetail> {

	public HomeBigDataAdapter(Context context) {
        super(context, R.layout.item_layout_law_big_data_layout);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, ContractDetail item, int position) {
        // The cover path is merged with the contract static domain; the placeholder drawable shows
        // while the image loads.
        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, item.getFaceImgPath() == null ? null : item.getFaceImgPath())).placeholder(R.drawable.morenyemian3).into(helper.getImageView(R.id.image_view));

        helper.setText(R.id.image_tag, "第" + item.getSort() + "期");
        helper.setText(R.id.title, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.progrem_des, item.getOverview() != null ? item.getOverview() : "");


		// The pattern always gives two decimals and at least one integer digit: 12.5 becomes
		// "12.50" and 0 becomes "0.00".
		DecimalFormat df = new DecimalFormat("######0.00");
		String cost = df.format(item.getCost());
        helper.setText(R.id.price_money, cost);
         helper.setText(R.id.txt_date, DateUtil.getConsultTime(item.getUpdateTime()));
		// Paid items get the gray button with the bought label; unpaid ones get the orange button
		// with a space-padded buy label.
		if (item.isPaid()) {
			helper.getView(R.id.buy_button).setBackground(getContext().getResources().getDrawable(R.drawable.round_gray_button));
			((TextView) helper.getView(R.id.buy_button)).setText("已购买");
		} else {
			helper.getView(R.id.buy_button).setBackground(getContext().getResources().getDrawable(R.drawable.round_orange_button));
			((TextView) helper.getView(R.id.buy_button)).setText("  购买  ");
		}
        ViewUtils.setClick(helper.getView(R.id.item_layout), position, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The position is read back from the view tag passed through ViewUtils.setClick. An id of
		// 0 opens nothing.
		int position = (int) v.getTag();
		if (v.getId() == R.id.item_layout) {
            Intent intent = new Intent(getContext(), ActivityDataDetail.class);
			long dataId = getAll().get(position).getId();
			if (0 != dataId) {
				intent.putExtra("dataId",dataId);
				intent.putExtra("text",getAll().get(position).getName());
				intent.putExtra("image",getAll().get(position).getFaceImgPath());
				getContext().startActivity(intent);
			}
        }
	}
}
