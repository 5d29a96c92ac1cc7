/*
 * Single-selection checkbox list of ContractCategoreEntity rows whose labels add the entity's
 * count in parentheses. Only the row at the select position is checked and shows its check image.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.util.ViewUtils;

public class ListItemSelectAdapter1 extends
		JavaBeanBaseAdapter<ContractCategoreEntity> {

	private int select = 0;

	public ListItemSelectAdapter1(Context context) {
		super(context, R.layout.item_text_select);
	}

	/**
	 * 设置选中项
	 * 
	 * @param select
	 */
	public void setSelect(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	protected void bindView(int position, ViewHolder holder,
			ContractCategoreEntity bean) {
		CheckBox checkBox = (CheckBox) holder.getView(R.id.textview);
		// Example: name "A" with count 3 gives "A(3)", and a null name gives "(3)".
		checkBox.setText(String.format("%s(%s)", bean.getClassificationName() == null ? "" : bean.getClassificationName(),
				"" + bean.getCount()));
		// Setting checked to false on the other rows clears a recycled view that was selected
		// before.
		checkBox.setChecked(position == select);
		ViewUtils.visibility(holder.getView(R.id.checkImage),
				position == select ? View.VISIBLE : View.GONE);
	}

}
