/*
 * Shows one lawyer dynamic with its comments in a pull-to-refresh list, and handles praise,
 * collect, share, comment, reply, edit and delete actions on it. The list is the driver: each page
 * load through getCommentList's callback also calls getDetail. getDetail stores the result in dde,
 * fills the header item and rebinds the bottom action bar through setClick. dde is the shared
 * state that the popup, share, praise and collect handlers read. Those handlers are only attached
 * once a detail response has arrived. Results that change the dynamic set RESULT_OK, either so the
 * opener can refresh or so this screen reloads in onActivityResult.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.entity.CommentEntity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.imkit.utils.AnimationUtils;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.popup.EasyPopup;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailActivity extends BaseTitleActivity {

	/**
	 * Identifier of the dynamic, read from the "id" intent extra and defaulting to 0. It is sent
	 * as "id" for the detail request and as "dynamicId" for the comment list, comment and
	 * praise-cancel requests.
	 */
	long id = 0;

	private WelnoTorPullToRefresh listView;
	private ReplyLayout replyLayout;
	private TextView tvPraise, tvCommentCount, tvShare, tvCollect, good_num2;
	boolean isCanGoToPlay = false;

	/**
	 * Latest detail from getDetail. It stays null until the first successful response, and edit,
	 * delete, share, praise and collect all read it.
	 */
	DynamicDetailEntity dde;
	private DynamicItem2 dyItem;
	private EasyPopup easyPopup;

	/**
	 * Starts the screen for a result with request code 0, so the caller's onActivityResult runs
	 * when this screen sets RESULT_OK after a delete, collect or praise.
	 */
	public static void invoke(Activity activity, long id) {
		Intent intent = new Intent(activity, DynamicDetailActivity.class);
		intent.putExtra("id", id);
		activity.startActivityForResult(intent, 0);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("动态详情");
        id = getIntent().getLongExtra("id", 0);

        setContentLayout(R.layout.activity_dynamic_detail);
        replyLayout = (ReplyLayout) findViewById(R.id.replyLayout);
        listView = (WelnoTorPullToRefresh) findViewById(R.id.listView);
        tvPraise = (TextView) findViewById(R.id.tvPraise);
        good_num2 = findViewById(R.id.good_num2);//点赞数
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvCollect = (TextView) findViewById(R.id.tvCollect);

        // The detail is shown as a list header, so the dynamic scrolls together with its comments
        // instead of sitting in a fixed panel.
        View headerView = View.inflate(this, R.layout.activity_dynamic_detail_header, null);
        dyItem = (DynamicItem2) headerView.findViewById(R.id.dyItem);
        listView.getListView().addHeaderView(headerView);

        // BOTH allows pull-down to reload from the first page and pull-up to load the next page of
        // comments.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.IsShowErrorView(false, true);
        listView.setDivider(0, R.color.common_bg_gray);
        // A very large line limit, together with hiding the full-article link, shows the whole
        // text here, since this screen is the full view of the dynamic.
        dyItem.tvContent.setMaxLines(10000);
        dyItem.tvAllArticle.setVisibility(View.GONE);

        setTitleRightBtn(-1);

        // 详情在列表加载时一并请求
        getCommentList();
    }

    /* 右边三个点的popwindow */
    private void initRightPop() {
        // Builds the three-dots popup from a four-row layout, reusing rows 1 and 2 as edit and
        // delete and hiding rows 3 and 4. Both actions read dde, so the popup should only be shown
        // after getDetail has succeeded.
        easyPopup = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.popupwindow_homepage_right2)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RelativeLayout r1 = view.findViewById(R.id.popupwindow_homepage_right_layout1);
                        RelativeLayout r2 = view.findViewById(R.id.popupwindow_homepage_right_layout2);
                        RelativeLayout r3 = view.findViewById(R.id.popupwindow_homepage_right_layout3);
                        RelativeLayout r4 = view.findViewById(R.id.popupwindow_homepage_right_layout4);
                        ImageView r1Img = view.findViewById(R.id.popupwindow_homepage_right_layout1_img);
                        ImageView r2Img = view.findViewById(R.id.popupwindow_homepage_right_layout2_img);
                        r1Img.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_bianji));
                        r2Img.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_shanchu3));
                        //动态popwindow 只有编辑和删除功能
                        TextView r1Text = view.findViewById(R.id.popupwindow_homepage_right_layout1_tv);
                        r1Text.setText("编辑");
                        TextView r2Text = view.findViewById(R.id.popupwindow_homepage_right_layout2_tv);
                        r2Text.setText("删除");
                        r1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Edit hands the loaded entity to the publish screen. That screen
                                // was started from this activity, so a RESULT_OK coming back
                                // triggers a refresh in onActivityResult.
                                PublishDynamicActivity.invoke(DynamicDetailActivity.this, dde);
                                easyPopup.dismiss();
                            }
                        });
                        r2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                DialogUtil.showTwoBtnConfirm(DynamicDetailActivity.this, "您是否确认删除？", "取消", "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        // The dialog reports the clicked button, and only the
                                        // button tagged with the confirm text starts deletion.
                                        // Either button then closes the dialog through
                                        // DialogUtil.cancel.
                                        if ("确定".equals(v1.getTag())) {
                                            /* 确定删除，走删除接口并回到上一级页面 */
                                            deleteDynamic(dde);
                                        }
                                        DialogUtil.cancel();
                                    }
                                });
                                easyPopup.dismiss();
                            }
                        });
                        r3.setVisibility(View.GONE);
                        r4.setVisibility(View.GONE);
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply();
    }

    private void showRightPop(View view) {
        // x centers the popup relative to the anchor with a 20dp offset. For example, at density 3
        // and a 48px anchor, x = 60 - 24 = 36. y is (60 - height) / 2 in raw pixels, so a 40px
        // anchor gives 10. easyPopup must already be built by initRightPop.
        int x = DensityUtil.dp2px(this, 20) - view.getWidth() / 2;
        int y = (60 - (view.getHeight()) )/2;
        easyPopup.showAtAnchorView(view, 2, 4, x, y);
    }

    @Override
    public void finish() {
		// The first back or finish call only hides an open reply panel, and a second call actually
		// closes the screen. The same applies to the finish calls from error toasts and deletion
		// while the panel is visible.
		if(this.replyLayout.getVisibility()==View.VISIBLE){
			this.replyLayout.setVisibility(View.GONE);
			return;
		}
		super.finish();
	};

    //得到动态详情
	public void getDetail() {
		// Requests the detail for id. On an error or a null payload, it shows a toast and closes
		// the screen once that toast is dismissed.
		Map<String, Object> objMap = new HashMap<String, Object>();
		objMap.put("id", id);
		RequestParams p = RequestParamHelper.getParams(objMap);
		HttpRequestUtil.classRequest(UrlConstant.URL_DYNAMIC_DETAIL,
				new UIHandler<DynamicDetailEntity>() {
					@Override
					public void onError(Result result) {
						showToast(result.getMsg(),
								new OnCancelListener() {

									@Override
									public void onCancel(DialogInterface dia) {
										DynamicDetailActivity.this.finish();
									}
								});
					}

					@Override
					public void onSuccess(Result<DynamicDetailEntity> result)
							throws Exception {
						if (result.getData() == null) {
							showToast(
									"数据错误",
									new OnCancelListener() {

										@Override
										public void onCancel(DialogInterface dia) {
											DynamicDetailActivity.this
													.finish();
										}
									});
						} else {
							// dde is assigned before setClick, because setClick and the listeners
							// it installs read dde rather than only the passed entity.
							dde = result.getData();
							dyItem.setData(result.getData(), 1);
							setClick(dyItem, result.getData());
						}
					}
				}, p, DynamicDetailEntity.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child screen reloads from the first page, whatever the request
        // code. That refreshes both the comments and, through onLoadData, the detail.
        if ((resultCode == Activity.RESULT_OK)){
            listView.refresh();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * Installs the list's load and row callbacks, then triggers a refresh. praise2 calls this
	 * again after a successful praise, which replaces the callbacks and reloads everything.
	 */
	public void getCommentList() {		
		listView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
			
			@SuppressWarnings("rawtypes")
			@Override
			public void onLoadData(String pagesize, String pageNO, UIHandler<PageData> handler) {
				// The detail is fetched again on every page load, including pull-up paging, so
				// counts and selection states are refreshed alongside the comments.
				getDetail();
				
				RequestParams params = new RequestParams();
				params.put("dynamicId", id);
				params.put("pageNo", pageNO);
				params.put("pageSize", pagesize);
				// The token is read from the current user entity even when no one is logged in, so
				// this line depends on getUserEntity returning an object in that state.
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				HttpRequestUtil.pageDataRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/dynamicCommentsList", handler,
						params, CommentEntity.class);
			}
			
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent, List dataList) {				
				final CommentEntity commentEntity = (CommentEntity) dataList.get(position);
				// Recycled rows are reused as DynamicCommentLayout, and a new one is created only
				// when the list passes no convertView.
				DynamicCommentLayout commentLayout = (DynamicCommentLayout) convertView;
				if(commentLayout==null){
					commentLayout = new DynamicCommentLayout(DynamicDetailActivity.this);
				}
				/* 无评论时的占位项 */
				if(commentEntity.getCommentId()==-2){
					commentLayout.ll.setVisibility(View.GONE);
					return commentLayout;
				} else {
					commentLayout.ll.setVisibility(View.VISIBLE);
				}
				ImageLoader.getInstance().displayImage(
						UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, commentEntity
								.getFromHeadPortrait()), commentLayout.ivHead,
								ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
				
				/* 判断是否是回复，如果是，则给被回复人加颜色 */
				if (commentEntity.getCommentId() == 0) {
					commentLayout.tvCon.setText(commentEntity.getContent());
				} else {
					String replyText = "回复" + commentEntity.getToUserName() + " : "
							+ commentEntity.getContent();
					String repliedName = commentEntity.getToUserName() + " : ";
					commentLayout.tvCon.setText(SpannUtil.indexOfColor(replyText, repliedName, "#3078ED"));
				}
				
				commentLayout.tvTime.setText(DateUtil.getConsultTime(commentEntity.getCreateTime()));
				commentLayout.tvUserName.setText(commentEntity.getFromUserName());				
				commentLayout.tvReply.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Replying requires login. It opens the publish screen with the dynamic
						// id, the comment's id and its author's uid, so the new comment is
						// addressed to that author.
						if(LoginManagerNew.getInstance().isLogin()){
							PublishDynamicActivity.invoke(DynamicDetailActivity.this, id,
									commentEntity.getId(), commentEntity
											.getFromUid(), true);
						} else {
							IntentUtil.startLoginActivity(DynamicDetailActivity.this);
						}
					}
				});
				// The delete link is shown only when the comment's author id equals the current
				// user's id. Every branch sets visibility explicitly, because the row may be
				// recycled from another comment.
				if(commentEntity.getFromUid() == LoginManagerNew.getInstance().getUserEntity().getId()){
					commentLayout.tvDelete.setVisibility(View.VISIBLE);
				} else {
					commentLayout.tvDelete.setVisibility(View.GONE);
				}
				commentLayout.tvDelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// position is captured so deleteComment can drop this exact row locally
						// before the list reloads.
						deleteComment(commentEntity.getId(), position);
					}
				});
				return commentLayout;
			}
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long itemId, List dataList) {				
				
			}
		});
		listView.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onLoad(PageData pageData) {
				// An empty or null page adds the -2 placeholder. This also happens on a later
				// empty page during pull-up, where the hidden row is appended after the existing
				// comments.
				if (pageData.getList() == null || pageData.getList().size() <= 0) {
					CommentEntity c = new CommentEntity();
					c.setCommentId(-2);
					listView.getData().add(c);
					listView.notifydatachanged();
				}
			}
			
		});
		listView.refresh();
	}
	
	 
	/**
	 * Posts a comment or reply. pid is the parent comment id and uuId is the target user. On
	 * success it reloads the list and clears and hides the reply panel; on failure the panel keeps
	 * its input.
	 */
	public void comment(int pid, String con, long uuId,
			final List imageArrayList, final int isForward) {

		showLoading("评论中...");

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("dynamicId", id);
		map.put("commentId", pid);
		map.put("content", con);
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", uuId);
		RequestParams params = RequestParamHelper.getParams(map);

		HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/commentsCount",
				new UIHandler<String>() {
					@Override
					public void onError(Result result) {
						cancelLoading();
						showToast(result.getMsg());
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Result<String> result)
							throws Exception {
						cancelLoading();
						showToast(result.getMsg());
						listView.refresh();
						replyLayout.clear();
						replyLayout.setVisibility(View.GONE);
					}
				}, params, String.class);
	}
	
	
	/* 初始化点赞，收藏，分享的点击事件 */
	public void setClick(DynamicItem2 dyItem, final DynamicDetailEntity dynamicPraise) {
        // Copies counts and selected states from the entity into the action bar, then replaces the
        // click listeners. Because getDetail runs on every load, server values overwrite any
        // locally incremented counts.
        dyItem.pav_view.setData(dde, false);
        good_num2.setText(""+dynamicPraise.getPointPraiseCount());
        tvCollect.setSelected(dynamicPraise.isCollect());//是否被收藏
        tvPraise.setSelected(dynamicPraise.isPointPraise());//是否被点赞
		/* 点赞数，评论数 */
		if (dynamicPraise.getPraiseDescription() != null) {
			String praiseDescription = dynamicPraise.getPraiseDescription();
			// Colors the text before the first "共", or failing that before the first "觉". For
			// example, "ab共..." colors "ab". If neither character occurs, tvCommentNum keeps its
			// previous text.
			if (praiseDescription.contains("共")) {
				dyItem.tvCommentNum.setText(SpannUtil.indexOfColor(
						praiseDescription,
						praiseDescription.substring(0, praiseDescription.indexOf("共")),"#3078ED"));
			} else {
				if (praiseDescription.contains("觉")) {
					dyItem.tvCommentNum.setText(SpannUtil.indexOfColor(
							praiseDescription,
							praiseDescription.substring(0, praiseDescription.indexOf("觉")),"#3078ED"));
				}
			}
		}
		dyItem.tv_all_comment_num.setText("全部"+dynamicPraise.getCommentCount()+"条评论");
		tvCollect.setText(""+dynamicPraise.getCollectCount());

		
		// Commenting on the dynamic itself passes comment id 0 and the dynamic owner's uid, which
		// matches the top-level case in the row renderer.
		tvCommentCount.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(LoginManagerNew.getInstance().isLogin()){
					PublishDynamicActivity.invoke(DynamicDetailActivity.this, id, 0,
							dynamicPraise.getUserId(), true);
				} else {
					IntentUtil.startLoginActivity(DynamicDetailActivity.this);
				}
				
				
			}
		});
		tvPraise.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View view) {
				// Praise is one-way here: a selected state only shows a toast, and praiseCancel is
				// not reached from this listener.
				if (LoginManagerNew.getInstance().isLogin()) {
					if (tvPraise.isSelected()) {
						showToast("您已点赞过");
					} else {
						praise2(DynamicDetailActivity.this, listView, dde, tvPraise,good_num2);
					}
				} else {
						IntentUtil.startLoginActivity(DynamicDetailActivity.this);
					}
				}
		});
		
		tvShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(DynamicDetailActivity.this, dde);
			}
		});
		

		/* 收藏 */
		tvCollect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					// The selected state decides the direction, so the collect button toggles
					// between collect and cancel on each confirmed request.
					if (tvCollect.isSelected()) {
						collectCancel(DynamicDetailActivity.this, dde, tvCollect);
					} else {
						collect(DynamicDetailActivity.this, dde, tvCollect);
					}
				} else {
					IntentUtil.startLoginActivity(DynamicDetailActivity.this);
				}
			}
		});
		
		// Tapping the author block opens that lawyer's page using the user id from the detail.
		dyItem.rlUserInfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LawyerDetailActivity3.invoke(DynamicDetailActivity.this, dynamicPraise.getUserId(),false);
			}
		});
	}
	

	/**
	 * Chooses the player orientation from the cover image's shape: wider than tall opens landscape
	 * (true), otherwise portrait. If the cover load fails, the video still opens, in
	 * portrait.
	 */
	public void playVideo(final DynamicDetailEntity dde) {
		GlideApp.with(this).asBitmap().load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, dde.getPicurl())).into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				if (resource.getWidth() > resource.getHeight()) {
					LDebug.o(DynamicDetailActivity.this, "width > height");
					VideoPlayActivity.invode(DynamicDetailActivity.this, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, dde.getUrl()), true);
				} else {
					LDebug.o(DynamicDetailActivity.this, "width <height");
					VideoPlayActivity.invode(DynamicDetailActivity.this, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, dde.getUrl()), false);
				}
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				LDebug.o(DynamicDetailActivity.this, "onLoadFailed");
				VideoPlayActivity.invode(DynamicDetailActivity.this, UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, dde.getUrl()), false);
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
				LDebug.o(DynamicDetailActivity.this, "onLoadCleared");
			}
		});
	}

	/**
	 * 点赞
	 * @param context
	 * @param listView
	 * @param entity
	 * @param imageView
	 */
	public static void praise(final BaseActivity context, final WelnoTorPullToRefresh listView,
							  final DynamicDetailEntity entity,final TextView imageView,final TextView tvPraise) {

		// Plays the scale animation before sending the request. On success it marks the praise
		// view selected and adds one to the count text if that text is numeric; otherwise the
		// count text stays unchanged. It then sets RESULT_OK so the opener refreshes.
		AnimationUtils.setScaleDynamicAnim(imageView);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("dynamicId", entity.getId());
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", entity.getUserId());

		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/poinPraiseCount", new UIHandler<Result>() {
			@Override
			public void onSuccess(Result<Result> result) throws Exception {
				context.cancelLoading();
				context.showToast(result.getMsg());
				imageView.setSelected(true);
				try {
					if (!TextUtils.isEmpty(tvPraise.getText())) {
						int num = Integer.parseInt(tvPraise.getText().toString());
						tvPraise.setText((num + 1) + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				context.setResult(Activity.RESULT_OK);
			}

			@Override
			public void onError(Result result) {
				context.cancelLoading();
				context.showToast(result.getMsg());
			}
		}, p, DynamicDetailEntity.class);
	}

	/**
	 * 点赞
	 * @param context
	 * @param listView
	 * @param entity
	 * @param imageView
	 */
	public void praise2(final BaseActivity context, final WelnoTorPullToRefresh listView,
							  final DynamicDetailEntity entity,final TextView imageView,final TextView tvPraise) {

		// Same request as praise, but on success it reloads this screen through getCommentList
		// instead of setting a result. The reloaded detail then replaces the local +1 with the
		// server count.
		AnimationUtils.setScaleDynamicAnim(imageView);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("dynamicId", entity.getId());
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", entity.getUserId());

		RequestParams p = RequestParamHelper.getParams(map);
		HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/poinPraiseCount", new UIHandler<Result>() {
			@Override
			public void onSuccess(Result<Result> result) throws Exception {
				context.cancelLoading();
				context.showToast(result.getMsg());
				imageView.setSelected(true);
				try {
					if (!TextUtils.isEmpty(tvPraise.getText())) {
						int num = Integer.parseInt(tvPraise.getText().toString());
						tvPraise.setText((num + 1) + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				getCommentList();
			}

			@Override
			public void onError(Result result) {
				context.cancelLoading();
				context.showToast(result.getMsg());
			}
		}, p, DynamicDetailEntity.class);
	}

	/**
	 * 取消点赞
	 * @param imageView
	 */
	public void praiseCancel(final TextView imageView) {

		// Uses the field id and dde rather than parameters, so it needs a loaded detail. On
		// success it clears the selected state but leaves any count text unchanged.
		showToast("请求中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("dynamicId", id);
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", dde.getUserId());

		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/cancelPraise", new UIHandler<Result>() {
			@Override
			public void onSuccess(Result<Result> result) throws Exception {
				cancelLoading();
				showToast(result.getMsg());
				imageView.setSelected(false);
			}

			@Override
			public void onError(Result result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		}, p, DynamicDetailEntity.class);
	}
	
	/**
	 * 收藏
	 * @param imageView
	 */
	public static void collect(final BaseActivity context, final DynamicDetailEntity entity,final TextView imageView) {

		// On success it sets RESULT_OK and adds one to the numeric count text. If the text is
		// empty or not numeric, Integer.valueOf throws, the exception is caught, and the count
		// stays as it was.
		context.showToast("请求中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("dynamicId", entity.getId());
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", entity.getUserId());

		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/collectCount", new UIHandler<Result>() {
			@Override
			public void onSuccess(Result<Result> result) throws Exception {
				context.cancelLoading();
				context.showToast(result.getMsg());
				imageView.setSelected(true);
				context.setResult(Activity.RESULT_OK);
				try {
					int num = Integer.valueOf(imageView.getText().toString());
					num++;
					imageView.setText(num+"");
				} catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result result) {
				context.cancelLoading();
				context.showToast(result.getMsg());
			}
		}, p, DynamicDetailEntity.class);
	}

	/**
	 * 取消收藏
	 * @param imageView
	 */
	public static void collectCancel(final BaseActivity context, final DynamicDetailEntity entity,final TextView imageView) {

		// Mirrors collect for cancellation. Decrementing is floored at zero, so "5" becomes "4"
		// and "0" stays "0". Empty text is skipped.
		context.showToast("请求中...");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("dynamicId", entity.getId());
		map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
		map.put("toUid", entity.getUserId());

		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/cancelCollect", new UIHandler<Result>() {
			@Override
			public void onSuccess(Result<Result> result) throws Exception {
				context.cancelLoading();
				context.showToast(result.getMsg());
				imageView.setSelected(false);
				context.setResult(Activity.RESULT_OK);
				try {
					if (!TextUtils.isEmpty(imageView.getText())) {
						int num = Integer.parseInt(imageView.getText().toString());
						if (num > 0) {
							num--;
						}
						imageView.setText(num + "");
					}

				} catch (Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result result) {
				context.cancelLoading();
				context.showToast(result.getMsg());
			}
		}, p, DynamicDetailEntity.class);
	}

	/**
	 * 删除动态
	 * @param entity
	 */
	public void deleteDynamic(DynamicDetailEntity entity) {
		// Sends the id as a string. After success, the RESULT_OK result and finish only happen
		// once the toast is dismissed, so the opener refreshes after the screen closes.
		showLoading("删除中...");
		Map map     = new HashMap();
		map.put("id",  entity.getId() + "");
		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/deleteDynamics", new UIHandler() {
			@Override
			public void onError(Result result) {
				showToast(result.getMsg());
				cancelLoading();
			}

			@Override
			public void onSuccess(Result result) throws Exception {
				showToast(result.getMsg(), new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dia) {
						DynamicDetailActivity.this.setResult(Activity.RESULT_OK);
						DynamicDetailActivity.this.finish();
					}
				});
				cancelLoading();
			}
		}, p, Result.class);
	}

	/**
	 * 删除评论
	 * @param id
	 * @param position
	 */
	public void deleteComment(int id, final int position) {
		// The parameter id is the comment's id and shadows the dynamic id field.
		showLoading("删除中...");
		Map map = new HashMap();
		map.put("id",  id + "");
		RequestParams p = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/deleteComments", new UIHandler() {
			@Override
			public void onError(Result result) {
				showToast(result.getMsg());
				cancelLoading();
			}

			@Override
			public void onSuccess(Result result) throws Exception {
				showToast(result.getMsg());
				cancelLoading();
				// The row is removed locally for immediate feedback, and the refresh that follows
				// reloads the comments and detail from the first page anyway.
				listView.getData().remove(position);
				listView.notifydatachanged();
				listView.refresh();
			}
		}, p, Result.class);
	}


	/**
	 * Shows a bottom share popup. The link is built from the author's pinyin and the dynamic id,
	 * the title from the author's name, and the cover from the author's head portrait.
	 */
	public static void showShare(BaseActivity context, DynamicDetailEntity entity){
		View v = View.inflate(context, R.layout.popups_layout_share_pop, null);
		final PopupwindowUtil pu = new PopupwindowUtil();
		// The cancel callback is empty, so dismissing the popup has no further effect.
		pu.setOnCancel(new PopupwindowUtil.CancelListener() {
			@Override
			public void onCancel() {
			}
		});
		final String urlAPP = UrlConstant.urlPrefix + entity.getPinyin()
				+ ".lawsite.example/dynamic/" + entity.getId() + ".html";
		final String title = entity.getUserName() + "律师的精彩动态，快来“示例法务网”看看吧";
		final String con = entity.getContent();
		final String cover = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, entity.getHeadPortrait());

		pu.showPopupWindowAnimationFronBottom(context, v,
				R.id.rlBackground, R.id.ll_content);

		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_wb:
						ShareUtils.share(SinaWeibo.NAME, urlAPP, title, cover,
								con, context);
						break;
					case R.id.tv_pengyouquan:
						ShareUtils.share(WechatMoments.NAME, urlAPP, title,
								cover,con, context);
						break;
					case R.id.tv_wx:
						ShareUtils.share(Wechat.NAME, urlAPP, title, cover,
								con, context);
						break;
					case R.id.tv_qq:
						ShareUtils.share(QQ.NAME, urlAPP, title, cover, con,
								context);
						break;
					case R.id.tv_wx_shoucang:
						DynamicDetailActivity.copy(urlAPP, context);
						break;
					case R.id.tv_qzone:
						ShareUtils.share(QZone.NAME, urlAPP, title, cover,con,
								context);
						break;
					case R.id.bt_cancel:
						pu.cancel();
						break;
					default:
						pu.cancel();
						break;
				}
				// Every click ends here, so the popup closes after any share or copy. For the
				// cancel button and the default branch, cancel runs twice.
				pu.cancel();
			}
		};
		v.findViewById(R.id.tv_qq).setOnClickListener(listener);
		v.findViewById(R.id.tv_qzone).setOnClickListener(listener);
		v.findViewById(R.id.tv_wx).setOnClickListener(listener);
		v.findViewById(R.id.tv_wx_shoucang).setOnClickListener(listener);
		v.findViewById(R.id.tv_pengyouquan).setOnClickListener(listener);
		v.findViewById(R.id.tv_wb).setOnClickListener(listener);
		v.findViewById(R.id.bt_cancel).setOnClickListener(listener);
	}

	/**
	 * Puts the text on the clipboard as a plain-text clip labeled "copy" and confirms with a
	 * toast.
	 */
	public static void copy(String content, BaseActivity context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
		context.showToast("已复制到剪切板");
	}
}
