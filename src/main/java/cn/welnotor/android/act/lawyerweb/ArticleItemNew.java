/*
 * Inflates the article row layout into itself and fills it from an ArticleDetailEntity in setData.
 * The praise views and the arrow are public so that the owner of the row can attach its own click
 * handling. setData itself only decides whether the arrow is visible.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.ImageUtil;

/**
 * A lawyer's article in the lists of the lawyer's page: author, title and text, the praise button,
 * and the arrow that opens edit and delete, shown on the author's own articles only.
 */
public class ArticleItemNew extends FrameLayout {

	private ImageView headImg;
	private TextView userName;
	private TextView title;
	private TextView content;
	/**
	 * Public so the owner of the row can set listeners and update the praise state and count
	 * directly.
	 */
	public TextView tvPraise;
	public TextView good_num2;
	public ImageView ivArrows;

	public ArticleItemNew(Context context) {
		super(context);
		init();
	}

	public ArticleItemNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflating with this view as the root attaches the layout's views to the row, which is
		// why the findViewById calls below find them.
		View.inflate(getContext(), R.layout.item_article_view_new, this);
		headImg = (ImageView) findViewById(R.id.local_cn_lawyer_article_item_head_img);
		userName = (TextView) findViewById(R.id.local_cn_lawyer_article_item_user_name);
		title = (TextView) findViewById(R.id.local_cn_lawyer_article_item_title);
		content = (TextView) findViewById(R.id.local_cn_lawyer_article_item_content);
		tvPraise = (TextView) findViewById(R.id.local_cn_lawyer_article_item_good_num);
		good_num2 = (TextView) findViewById(R.id.local_cn_lawyer_article_item_good_num2);
		ivArrows = (ImageView) findViewById(R.id.ivArrows);
	}

	public void setData(ArticleDetailEntity data) {
		// The head image path is joined to the static-files domain, and the display options are
		// built with the default head drawable.
		ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, data.getHeadPortrait()),
				headImg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
		userName.setText(data.getUserName());
		title.setText(data.getTitle());
		// Content is set as plain text here, while the detail screen renders it as HTML.
		content.setText(data.getContent());
		// isLogin is checked first, so the user entity is read only for a logged-in user. The
		// arrow shows only when the logged-in id equals the article's userId.
		boolean own = LoginManagerNew.getInstance().isLogin()
				&& LoginManagerNew.getInstance().getUserEntity().getId() == data.getUserId();
		ivArrows.setVisibility(own ? View.VISIBLE : View.GONE);
	}
}
