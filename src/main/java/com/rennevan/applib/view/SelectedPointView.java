/*
 * Shows a horizontal row of dot images that marks which of size items is selected. The
 * configuration setters only store values; initItem() builds one ImageView per item from them, and
 * changeItem() later swaps the selected and unselected images on two existing children. init loads
 * the defaults for dot height, spacing and both images from app resources.
 */
package com.rennevan.applib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

public class SelectedPointView extends LinearLayout {
	private int size = 0;
	private int resId_selected, resId_unselected;
	private int index = 0;
	private Context context;
	private int point_wh, point_space;

	public SelectedPointView(Context context) {
		super(context);
		init(context);
	}

	public SelectedPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		point_wh = (int) context.getResources().getDimension(R.dimen.applib_selectedPoint_wh);
		point_space = (int) context.getResources().getDimension(R.dimen.applib_selectedPoint_space);
		resId_unselected = R.drawable.applib_unselectedflag;
		resId_selected = R.drawable.applib_selectedflag;
	}

	/**
	 * 第一个参数为选中的
	 * */
	public void setResId(int resId_selected, int resId_unselected) {
		// A 0 argument keeps the current image for that state.
		if (resId_selected != 0)
			this.resId_selected = resId_selected;
		if (resId_unselected != 0)
			this.resId_unselected = resId_unselected;
	}

	public void setIndex(int index) {
		// The value is only stored; the dots reflect it after the next initItem().
		this.index = index;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * The dots must already be built, and both the stored index and the new one must lie in
	 * 0..size-1; only those two children are redrawn.
	 */
	public void changeItem(int index){
		((ImageView) this.getChildAt(this.index)).setImageResource(resId_unselected);
		((ImageView) this.getChildAt(index)).setImageResource(resId_selected);
		this.index = index;
	}
	
	/**
	 * 设置圆点大小
	 * */
	public void setPointWh(int point_wh) {
		this.point_wh = point_wh;
	}

	/**
	 * 设置圆点间隔
	 * */
	public void setPointSpace(int point_space) {
		this.point_space = point_space;
	}

	/**
	 * 设置圆点大小
	 * */
	public void setPointWhByresId(int resId) {
		// The dimension resource is resolved to pixels and truncated to an int.
		this.point_wh = (int) context.getResources().getDimension(resId);
	}

	/**
	 * 设置圆点间隔
	 * */
	public void setPointSpaceByresId(int resId) {
		this.point_space = (int) context.getResources().getDimension(resId);
	}

	private void createItems(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
		this.removeAllViews();
		// All dots share one params object, whose width wraps the image and whose height is
		// point_wh.
		LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, point_wh);
		for (int i = 0; i < size; i++) {
			ImageView image = new ImageView(context);
			image.setLayoutParams(itemParams);
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Each dot gets point_space on both sides, so neighbours end up 2 × point_space apart;
			// for example, a point_space of 4 gives 8 px between dots and 4 px outside each end.
			image.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
			if (i == index) {
				image.setImageResource(resId_selected);
			} else {
				image.setImageResource(resId_unselected);
			}

			this.addView(image);
		}
	}

	public void initItem() {
		// With fewer than two items no dots are built, and any existing children stay as they are.
		if(size<2)return;
		//关系到第一个及最后一个点的居中效果
		createItems( point_space, 0, point_space, 0);
	}
}
