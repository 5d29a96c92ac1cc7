/*
 * Row view that inflates item_flfg_search into itself and fills four text fields from a
 * LawRulerBean.DBean. setData chooses between a plain title and one with the keyword marked in red
 * through SpannUtil.
 */
package cn.welnotor.android.Information;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.SpannUtil;

/**
 * A law or regulation in the search results: its title, with the searched words in red, the
 * publisher and the publishing date, and its introduction.
 */
public class FlfgSearchItemView extends LinearLayout {

	private TextView tvTitle;
	private TextView tvPublisher;
	private TextView tvDate;
	private TextView tvIntroduce;

	public FlfgSearchItemView(Context context) {
		super(context);
		init();
	}

	public FlfgSearchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflating with this as root attaches the layout's views to this LinearLayout, so the
		// findViewById calls below find them.
		View.inflate(getContext(), R.layout.item_flfg_search, this);
		tvTitle = (TextView) findViewById(R.id.flfg_search_item_title);
		tvPublisher = (TextView) findViewById(R.id.flfg_search_item_publisher);
		tvDate = (TextView) findViewById(R.id.flfg_search_item_date);
		tvIntroduce = (TextView) findViewById(R.id.flfg_search_item_introduce);
	}

	/**
	 * maxIntroduceLines is the number of lines the introduction may take.
	 */
	public void setData(LawRulerBean.DBean data, String keyword, int maxIntroduceLines) {
		// A null title becomes an empty string, so the highlighting call never receives null.
		String title = data.getTitle() == null ? "" : data.getTitle();
		if (TextUtils.isEmpty(keyword)) {
			tvTitle.setText(title);
		} else {
			tvTitle.setText(SpannUtil.getCommontTextStype(title, keyword, "#ff0000"));
		}
		tvPublisher.setText(data.getPublisher());
		tvDate.setText(data.getPublishDate());
		// Set on every call, since a reused row may have been bound with a different limit before.
		tvIntroduce.setMaxLines(maxIntroduceLines);
		tvIntroduce.setText(data.getIntroduce());
	}
}
