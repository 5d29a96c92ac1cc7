/*
 * Fixes the helper type of BaseQuickWithPositionAdapter to BaseAdapterHelper, so subclasses only
 * supply the row binding; every constructor just forwards to the matching parent constructor.
 */
package cn.welnotor.android.adapter;

import android.content.Context;

import java.util.List;

public abstract class QuickWithPositionAdapter<T> extends
		BaseQuickWithPositionAdapter<T, BaseAdapterHelper> {

	public QuickWithPositionAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	public QuickWithPositionAdapter(Context context, int layoutResId,
			List<T> data) {
		super(context, layoutResId, data);
	}

	/**
	 * These two take a MultiItemTypeSupport in place of a single layout id, for lists whose rows
	 * come in more than one type.
	 */
	protected QuickWithPositionAdapter(Context context,
			MultiItemTypeSupport<T> multiItemTypeSupport) {
		super(context, multiItemTypeSupport);
	}

	protected QuickWithPositionAdapter(Context context,
			MultiItemTypeSupport<T> multiItemTypeSupport, List<T> data) {
		super(context, multiItemTypeSupport, data);
	}

}
