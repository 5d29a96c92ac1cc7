/*
 * Shows ContractCategoreEntity names as checkbox rows with single selection. The row whose
 * position equals select is checked and shows its check image, while all other rows are unchecked
 * with the image hidden.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.util.ViewUtils;

public class ListItemSelectAdapter extends JavaBeanBaseAdapter<ContractCategoreEntity> {

	/**
	 * Position of the selected row, starting at the first. A value outside the list leaves every
	 * row unchecked.
	 */
	private int select = 0;
	public ListItemSelectAdapter(Context context) {
		super(context, R.layout.item_text_select);
	}

	/**
	 * 设置选中项
	 * @param select
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}
	
	@Override
	protected void bindView(int position, ViewHolder holder,
			ContractCategoreEntity bean) {
		CheckBox checkBox=(CheckBox) holder.getView(R.id.textview);
		checkBox.setText(bean.getClassificationName()==null?"":bean.getClassificationName());
		checkBox.setChecked(position==select);
		ViewUtils.visibility(holder.getView(R.id.checkImage), position==select?View.VISIBLE:View.GONE);
	}


}
