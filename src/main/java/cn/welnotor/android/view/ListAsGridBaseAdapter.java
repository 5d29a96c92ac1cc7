/*
 * Turns a flat item list into rows of numColumns equal-width cells: getCount reports rows, and
 * getView builds or refreshes a horizontal LinearLayout holding that row's items. Subclasses
 * supply the item count and the per-item views through getItemCount and getItemView, which receive
 * global item indices rather than row positions.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/*
 * 列表中的GridView，支持多个列，每列宽度相等
 */
public abstract class ListAsGridBaseAdapter extends BaseAdapter {
	/**
	 * 列数
	 */
	private int numColumns;

	private Context context;

	public ListAsGridBaseAdapter(Context context) {
		numColumns = 1;
		this.context = context;
	}

	public int getNumColumns() {
		return numColumns;
	}

	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	@Override
	public int getCount() {
		// Rows are the item count divided by columns, rounded up, so 7 items in 3 columns give
		// ceil(2.33) = 3 rows.
		return (int) Math.ceil(getItemCount() * 1.0F / this.getNumColumns());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("msg","getView();");
		int columnWidth = 0;
		if (parent != null) {
			// numColumns must be at least 1 because it divides the parent width; with no parent
			// the cells get width 0.
			columnWidth = parent.getWidth() / numColumns;
		}
		// A recycled row is reused only when its child count equals min(numColumns, itemCount −
		// numColumns·position). With 7 items and 3 columns, row 2 needs 1 cell, so a full 3-cell
		// row is rebuilt instead. convertView must be a row built by createItemRowView.
		if (convertView == null
				|| ((LinearLayout) convertView).getChildCount() != Math.min(numColumns,
						getItemCount() - numColumns * position)) {
			return createItemRowView(position, columnWidth, parent);
		} else {
			LinearLayout ll = (LinearLayout) convertView;
			updateItemRowView(position, parent, ll);
			return convertView;
		}
	}

	private void updateItemRowView(int position, ViewGroup parent,
			LinearLayout ll) {
		for (int i = 0; i < numColumns; i++) {
			int index = this.numColumns * position + i;
			if (index >= getItemCount()) {
				break;
			}
			// The row's existing child is passed as convertView and the returned view is
			// discarded, so getItemView must refill that view in place; cell widths set at
			// creation are kept.
			getItemView(index, ll.getChildAt(i), parent);
		}
	}

	LinearLayout createItemRowView(int position, int columnWidth,
			ViewGroup parent) {
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < numColumns; i++) {
			int index = this.numColumns * position + i;
			if (index >= getItemCount()) {
				break;
			}
			View v = getItemView(index, null, parent);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llp.width = columnWidth;
			v.setLayoutParams(llp);
			ll.addView(v);
		}
		return ll;
	}

	/**
	 * 获得item的数量
	 * 
	 * @return
	 */
	public abstract int getItemCount();

	/**
	 * 根据全局的position获得当前的view
	 * 
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public abstract View getItemView(int position, View convertView,
			ViewGroup parent);

}
