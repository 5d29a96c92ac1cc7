/*
 * Inflates one comment row into itself and exposes its views as public fields. It holds no data
 * and no listeners of its own, so the owner fills in the text, the image and any click handling.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 动态详情的一条评论；DynamicDetailActivity直接填写各个控件
 */
public class DynamicCommentLayout extends LinearLayout {

	public LinearLayout ll;
	public ImageView ivHead;
	public TextView tvUserName;
	public TextView tvTime;
	public TextView tvCon;
	public TextView tvReply;
	public TextView tvDelete;

	public DynamicCommentLayout(Context context) {
		super(context);
		init(context);
	}

	public DynamicCommentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_dynamic_comment, this);
		// Each field is looked up once here; an id missing from layout_dynamic_comment leaves its
		// field null. ll is a container inside the inflated layout, separate from this
		// LinearLayout itself.
		ll = (LinearLayout) findViewById(R.id.ll_dynamic_comment);
		ivHead = (ImageView) findViewById(R.id.iv_dynamic_comment_head);
		tvUserName = (TextView) findViewById(R.id.tv_dynamic_comment_name);
		tvTime = (TextView) findViewById(R.id.tv_dynamic_comment_time);
		tvCon = (TextView) findViewById(R.id.tv_dynamic_comment_content);
		tvReply = (TextView) findViewById(R.id.tv_dynamic_comment_reply);
		tvDelete = (TextView) findViewById(R.id.tv_dynamic_comment_delete);
	}
}
