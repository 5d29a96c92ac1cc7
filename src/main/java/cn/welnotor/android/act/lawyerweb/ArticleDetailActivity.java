/*
 * Shows one lawyer article with its author's name and head image, lets a logged-in user praise it
 * once, and copies the article's page address to the clipboard. The article arrives either as a
 * whole entity from invoke or as a bare "articleId". In the second case only the id is set, and
 * the body is fetched from the address that pageUrl builds. praise and copy are static and take
 * the activity and views they act on, so they use none of this screen's fields.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.AnimationUtils;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.StringParse;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 律师文章详情: 标题, 作者, 正文, 点赞, 复制链接
 */
public class ArticleDetailActivity extends BaseTitleActivity implements View.OnClickListener {

	private ArticleDetailEntity entity;
	private TextView tvPraise, good_num2;

	/**
	 * Passes the whole entity as a Serializable extra, so the caller must already hold its title,
	 * author and content.
	 */
	public static void invoke(Activity activity, ArticleDetailEntity entity) {
		Intent intent = new Intent(activity, ArticleDetailActivity.class);
		intent.putExtra("entity", entity);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_article_detail);
		setTitleText("文章详情");
		entity = (ArticleDetailEntity) getIntent().getSerializableExtra("entity");
		// Without an entity, a long "articleId" extra (0 when absent) is the only data, and the
		// title, author and head image stay unset.
		if (entity == null) {
			entity = new ArticleDetailEntity();
			entity.setId(getIntent().getLongExtra("articleId", 0));
		}
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvUserName = (TextView) findViewById(R.id.tvUserName);
		TextView tvContent = (TextView) findViewById(R.id.tvContent);
		ImageView ivHead = (ImageView) findViewById(R.id.ivHead);
		tvPraise = (TextView) findViewById(R.id.tvPraise);
		good_num2 = (TextView) findViewById(R.id.good_num2);
		tvTitle.setText(entity.getTitle());
		tvUserName.setText(entity.getUserName());
		if (!TextUtils.isEmpty(entity.getContent())) {
			// Content is HTML and is rendered through Html.fromHtml, the same way as a fetched
			// page body.
			tvContent.setText(Html.fromHtml(entity.getContent()));
		} else {
			// opened from a list that holds no text: the article's page on the lawyer's site
			HttpRequestUtil.httpGet(pageUrl(), null, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					tvContent.setText(Html.fromHtml(result.getData()));
				}

				@Override
				public void onError(Result<String> result) {
					showToast(result.getMsg());
				}
			}, new StringParse(), true);
		}
		// With no head portrait, the image view keeps whatever the layout gives it.
		if (!TextUtils.isEmpty(entity.getHeadPortrait())) {
			GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, entity.getHeadPortrait()))
					.into(ivHead);
		}
		tvPraise.setOnClickListener(this);
		findViewById(R.id.tvShare).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvPraise:
			// The praise button's selected state is the only record of a praise here. It starts
			// unselected each time the screen opens and is set only after a successful request.
			if (!LoginManagerNew.getInstance().isLogin()) {
				IntentUtil.startLoginActivity(this);
			} else if (tvPraise.isSelected()) {
				showToast("您已点赞过");
			} else {
				praise(this, entity, tvPraise, good_num2);
			}
			break;
		case R.id.tvShare:
			// Shares by copying the same address that is fetched when the body is missing.
			copy(pageUrl(), this);
			break;
		default:
			break;
		}
	}

	private String pageUrl() {
		// The author's pinyin forms part of the host and the article id names the page. Example:
		// pinyin "abc" and id 12 give urlPrefix followed by "abc.lawsite.example/article/12.html".
		return UrlConstant.urlPrefix + entity.getPinyin() + ".lawsite.example/" + "article/" + entity.getId() + ".html";
	}

	/**
	 * 文章点赞
	 */
	public static void praise(final BaseActivity activity, ArticleDetailEntity detailEntity, final TextView imageView, final TextView tv_shuliang) {
		// The button animates before the request is made, whatever the result turns out to be.
		AnimationUtils.setScaleDynamicAnim(imageView);
		activity.showToast("请求中...");
		Map<String, Object> map = new HashMap<>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		// 文章ID
		map.put("articleId", detailEntity.getId());
		// 点赞人
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		// 文章作者
		map.put("toUid", detailEntity.getUserId());
		// The map mixes value types: the token is a String, and the article and author ids are
		// longs. All of them go to RequestParamHelper together.
		RequestParams params = RequestParamHelper.getParams(map);
		HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API
						+ "/lawyer/article/poinPraiseCount", new UIHandler<Result>() {
					@Override
					public void onSuccess(Result<Result> rt) throws Exception {
						activity.cancelLoading();
						activity.showToast(rt.getMsg());
						imageView.setSelected(true);
						// An empty count label is left as it is; otherwise it goes up by one, so
						// "12" becomes "13".
						if (!TextUtils.isEmpty(tv_shuliang.getText())) {
							int num = Integer.parseInt(tv_shuliang.getText().toString()) + 1;
							tv_shuliang.setText(num + "");
						}
						// RESULT_OK is set on the activity passed in, so whichever activity
						// started it for a result can see that a praise happened.
						activity.setResult(Activity.RESULT_OK);
					}

					@Override
					public void onError(Result rt) {
						// On failure the button stays unselected, so the user can try again.
						activity.cancelLoading();
						activity.showToast(rt.getMsg());
					}
				},
				params, DynamicDetailEntity.class);
	}

	public static void copy(String msg, BaseActivity activity) {
		ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The address is stored as plain text with the label "copy", and the toast then confirms
		// the copy.
		cmb.setPrimaryClip(ClipData.newPlainText("copy", msg));
		activity.showToast("已复制到剪切板");
	}
}
