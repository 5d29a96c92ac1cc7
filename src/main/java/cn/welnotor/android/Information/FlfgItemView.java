/*
 * List row for a law or regulation that reuses the search row without any keyword highlighting.
 */
package cn.welnotor.android.Information;

import android.content.Context;
import android.util.AttributeSet;

import cn.welnotor.android.oneservice.entity.LawRulerBean;

/**
 * A law or regulation in the library list (the common laws tab): title, publisher, publishing
 * date and two lines of its introduction, as in the search results but with no searched words.
 */
public class FlfgItemView extends FlfgSearchItemView {

	public FlfgItemView(Context context) {
		super(context);
	}

	public FlfgItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LawRulerBean.DBean data) {
		// A null keyword keeps the title plain, and the introduction is capped at two lines.
		setData(data, null, 2);
	}
}
