/*
 * Builds a row of equally weighted tabs from a Callback. setCallback stores the callback and at
 * once asks it for the count and for each tab view. Every view is tagged with its index and routes
 * its clicks back to onItemClick with that index. The views are also kept by index so callers can
 * fetch one with getItem.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FilterTitleBarLayout extends LinearLayout {

	private ArrayList<View> views = null;

	private OnClickListener mClickListener = null;

	private Callback mCallback = null;

	private int index = -1;

	private Map<Integer, View> mItems = new HashMap<Integer, View>();

	public FilterTitleBarLayout(Context context) {
		super(context);
	}

	public FilterTitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FilterTitleBarLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This requires mCallback to be set, because the loop calls it directly; setCallback is the
	 * only caller.
	 */
	private void init() {
		// A width of 0 with weight 1 splits the row evenly between the tabs.
		LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;

		mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mCallback != null) {
					// The position is recovered from the tag set in the loop below, where it is
					// stored as an Integer and parsed back from its string form.
					mCallback.onItemClick(Integer.parseInt(v.getTag()
							.toString()), v);
				}
			}
		};

		for (int i = 0; i < mCallback.getCount(); i++) {
			View view = mCallback.getItemView(i);
			// The tag is what lets a single shared listener tell the tabs apart.
			view.setTag(i);
			view.setOnClickListener(mClickListener);
			mItems.put(i, view);
			addView(view, params);

		}
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
		init();
	}

	/**
	 * Returns null for an index that was never added.
	 */
	public View getItem(int i) {
		return mItems.get(i);
	}

	private void onItemSelect(int item) {
	}

	public void setSelect(int postion) {

	}

	public interface Callback {
		public int getCount();

		public View getItemView(int position);

		public void onItemClick(int position, View view);
	}

}
