/*
 * ViewHolder for RecyclerView rows that finds child views by id once and caches them, with
 * shortcuts for images and text. BaseQuickWithPositionAdapter creates one for each inflated row.
 */
package cn.welnotor.android.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 一行的 ViewHolder: 按 id 查找并缓存行内的 View
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
	/**
	 * The cache is keyed by view id. An id not found in the row is stored as null, so the search
	 * is repeated on the next call.
	 */
	private final SparseArray<View> views = new SparseArray<View>();

	public BaseAdapterHelper(View itemView) {
		super(itemView);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public ImageView getImageView(int viewId) {
		return getView(viewId);
	}

	/**
	 * Returns this so calls can be chained, and the id must name a TextView or the assignment
	 * throws ClassCastException.
	 */
	public BaseAdapterHelper setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
}
