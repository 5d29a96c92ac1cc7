/*
 * Shows a paged list of lawyer articles from the server, with pull-down to reload the first page
 * and pull-up to append the next page of ten. onCreate sets up the status bar, list view and
 * adapter, then loads page 1. The refresh listener sets the shared page counter and calls
 * getArticle, whose callback replaces or extends the shared article list and notifies the adapter.
 * MyAdapter binds each article row and sends taps to the article detail screen or to the like
 * request. The collect, cancel-collect, share and clipboard helpers work on the activity and
 * article entity passed to them, not on this screen's list.
 */
package cn.welnotor.android.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.ArticleDetailActivity;
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Article;
import cn.welnotor.android.entity.ArticleList;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LawyerArticleListAct extends BaseActivity {
    /**
     * Pull-to-refresh wrapper around the article ListView; getArticle's onError and onComplete end
     * its refreshing state, so a request started by a pull gesture clears the spinner once the
     * stream finishes.
     */
    private PullToRefreshListView HLPullToRefresh = null;
    /**
     * Backing data that MyAdapter reads straight from this field on every call. getArticle assigns
     * a new list when the page field is 1 and appends to the current one otherwise, so the adapter
     * must not keep its own reference.
     */
    private List<Article> list = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * One-based number of the page last requested. The refresh listener resets or increments it
     * before calling getArticle, and the response handler reads it to choose between replacing and
     * appending.
     */
    private int page = 1;//页

    /**
     * The status bar setup runs before super.onCreate and setContentView, so the window flags are
     * already set when content is first laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //先行透明化状态栏
        setupStatusBar();
        super.onCreate(savedInstanceState);
        Res.init(this);
        PublicWay.activityList.add(this);
        setContentView(R.layout.activity_lawyer_article);
        init();

        // The first load asks for page 1, matching the field's starting value, so its response
        // replaces the empty list instead of appending to it.
        getArticle(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        //返回
        ImageView img_back = (ImageView) findViewById(R.id.activity_lawyer_article_img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HLPullToRefresh = (PullToRefreshListView) findViewById(R.id.refreshlistview);

        // 下拉刷新设置
        HLPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        HLPullToRefresh.getListView().setDividerHeight(0);
        // 添加适配器
        adapter = new MyAdapter();
        HLPullToRefresh.setAdapter(adapter);
        // Runs after the zero divider height above and replaces it with a 10 dp band in the
        // divider color.
        setDivider(10, R.color.aliyun_editor_person_info_divider);
        // 设置下拉刷新上拉加载更多的监听事件
        HLPullToRefresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        addHeadAndFootView(refreshView);
                        // Resets to page 1 before fetching, so onNext sees 1 and replaces the rows
                        // instead of appending fresh data after stale rows.
                        page = 1;
                        getArticle(page);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        addHeadAndFootView(refreshView);
                        // Advances the counter before the request. For example, after a fresh load
                        // and two pulls up the request asks for page 3, and its rows are appended
                        // to those already shown.
                        page = page + 1;
                        getArticle(page);
                    }

                });

    }

    /**
     * Converts num from dp to pixels with CommonUtil.dip2px and uses the color resource as the
     * divider drawable of the inner ListView. It also hides that view's vertical scrollbar.
     */
    public void setDivider(float num, int source) {
        HLPullToRefresh.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(source)));
        HLPullToRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(this, num));
        HLPullToRefresh.getRefreshableView().setVerticalScrollBarEnabled(false);
    }

    /**
     * Only updates the last-updated label of the pull header or footer. The label is the current
     * time as month-day hour:minute:second after the Chinese "recently updated" prefix.
     */
    private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        String label = "最近更新:"
                + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System
                .currentTimeMillis()));
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    // 获取文章列表
    private void getArticle(int page) {
        // Asks for ten articles of the "new" list for the given page, sending the logged-in user's
        // token. The call runs on the io scheduler and the callbacks run on the main thread, with
        // delayError set so an error arrives after any items already received. The argument only
        // picks the page to fetch; replace-or-append is decided by the page field, so callers keep
        // the two equal.
        HttpRetrofitHelper.getInstance().getApiServes()
                .getArticleList("new", page, 10, LoginManagerNew.getInstance().getUserEntity().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, so the response string is emitted without any
                        // further demand from this subscriber.
                        s.request(Long.MAX_VALUE);

                    }

                    @Override
                    public void onNext(String s) {
                        LDebug.o(LawyerArticleListAct.this, "getArticle.onNext = " + s);
                        try {
                            JSONObject ss = new JSONObject(s);
                            // Treats the reply as failed when "s" is missing or false or "d" is
                            // missing. In that case it shows the server's "m" text if present, and
                            // a generic network-error text otherwise.
                            if (ss.isNull("s") || !ss.optBoolean("s") || ss.isNull("d")) {
                                String str = "网络错误";
                                if (!ss.isNull("m")) {
                                    str = ss.optString("m");
                                }
                                showToast(str);
                            } else {
                                // Parses "d" with Gson into ArticleList. A null result or an empty
                                // result list leaves the current rows and the adapter untouched,
                                // so an empty page never clears what is shown.
                                ArticleList articleData = GsonUtil.fromJson(ss.optString("d"), ArticleList.class);
                                if (articleData != null && articleData.getResult().size() > 0) {
                                    if (LawyerArticleListAct.this.page == 1) {
                                        // Uses the parsed list object itself as the new backing
                                        // list; later pages are added into this same object.
                                        list = articleData.getResult();
                                    } else {
                                        list.addAll(articleData.getResult());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse is only logged. onComplete still follows
                            // and ends the refresh animation.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Ends the refresh only while a pull is in progress; the first load from
                        // onCreate starts no refresh.
                        if (HLPullToRefresh.isRefreshing()) {
                            HLPullToRefresh.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (HLPullToRefresh.isRefreshing()) {
                            HLPullToRefresh.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * 设置透明化状态栏
     */
    private void setupStatusBar() {
        // The window calls are wrapped, so an exception here leaves the default status bar instead
        // of crashing onCreate.
        try {
            //5.0以上才允许透明化状态栏
            if (Build.VERSION.SDK_INT >= 21) {
                //获取当前界面的窗户
                Window window = getWindow();
                //清除透明状态栏和透明导航栏标志
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // Lays the content out behind the status bar and asks for dark status icons. The
                // flag added next and the fully transparent color let the layout show through.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // 设置背景颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏显示的颜色
                window.setStatusBarColor(0x00000000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 文章点赞
     */
    public void praise(final BaseActivity activity, ArticleDetailEntity detailEntity, final TextView imageView, final TextView tv_shuliang) {
        // Hands the whole like request to the static ArticleDetailActivity.praise, passing the
        // like button and count view for it to update.
        ArticleDetailActivity.praise(activity, detailEntity, imageView, tv_shuliang);
    }


    /**
     * 文章收藏
     */
    public void collect(final BaseActivity activity, ArticleDetailEntity detailEntity, final TextView textView) {
        activity.showToast("请求中...");
        // Form parameters: k carries the user's token, articleId the article, fromUid the current
        // user and toUid the article's author. Every outcome calls cancelLoading on the passed
        // activity and shows the server message.
        Map<String, Object> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // 文章ID
        map.put("articleId", detailEntity.getId());
        // 收藏人
        map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
        // 文章作者
        map.put("toUid", detailEntity.getUserId());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API
                        + "/lawyer/article/collectCount", new UIHandler<Result>() {
                    @Override
                    public void onSuccess(Result<Result> rt) throws Exception {
                        activity.cancelLoading();
                        activity.showToast(rt.getMsg());
                        // Marks textView selected to show the collected state; collectCancel sets
                        // it back to false.
                        textView.setSelected(true);
                    }

                    @Override
                    public void onError(Result rt) {
                        activity.cancelLoading();
                        activity.showToast(rt.getMsg());
                    }
                },
                params, ArticleDetailEntity.class);
    }


    /**
     * 文章取消收藏
     */
    public void collectCancel(final BaseActivity activity, ArticleDetailEntity detailEntity, final TextView textView) {
        activity.showToast("请求中...");
        // Sends the same four parameters as collect, but to the cancelCollect endpoint. Success
        // clears the selected state of textView.
        Map<String, Object> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // 文章ID
        map.put("articleId", detailEntity.getId());
        // 收藏人
        map.put("fromUid", LoginManagerNew.getInstance().getUserEntity().getId());
        // 文章作者
        map.put("toUid", detailEntity.getUserId());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API
                        + "/lawyer/article/cancelCollect", new UIHandler<Result>() {
                    @Override
                    public void onSuccess(Result<Result> rt) throws Exception {
                        activity.cancelLoading();
                        activity.showToast(rt.getMsg());
                        textView.setSelected(false);
                    }

                    @Override
                    public void onError(Result rt) {
                        activity.cancelLoading();
                        activity.showToast(rt.getMsg());
                    }
                },
                params, ArticleDetailEntity.class);
    }

    /**
     * 分享
     */
    public void showShare(BaseActivity activity, ArticleDetailEntity data) {
        View contentView = View.inflate(activity,
                R.layout.popups_layout_share_pop, null);
        final PopupwindowUtil pu = new PopupwindowUtil();
        pu.setOnCancel(new PopupwindowUtil.CancelListener() {
            @Override
            public void onCancel() {
            }
        });
        // The share link joins the URL prefix, the author's pinyin subdomain and the article id.
        // For example, pinyin "abc" and id 42 give the prefix followed by
        // "abc.lawsite.example/article/42.html".
        String urlAPP = UrlConstant.urlPrefix + data.getPinyin() + ".lawsite.example/" + "article/" + data.getId() + ".html";
        String title = data.getUserName() + "律师的精彩文章，快来“知法堂”看看吧";
        String con = data.getContent();
        // The cover image is the author's head portrait, resolved against the static host.
        String cover = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, data.getHeadPortrait());
        // Shows the inflated share layout sliding in from the bottom; the two ids name its
        // background and content views inside that layout.
        pu.showPopupWindowAnimationFronBottom(activity, contentView, R.id.rlBackground, R.id.ll_content);
        //点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button passes its platform name, plus the same link, title, cover
                // and text, to ShareUtils. The tv_wx_shoucang button copies the link to the
                // clipboard instead.
                switch (v.getId()) {
                    case R.id.tv_qq:
                        ShareUtils.share(QQ.NAME, urlAPP, title, cover, con, activity);
                        break;
                    case R.id.tv_qzone:
                        ShareUtils.share(QZone.NAME, urlAPP, title, cover, con, activity);
                        break;
                    case R.id.tv_wx:
                        ShareUtils.share(Wechat.NAME, urlAPP, title, cover, con, activity);
                        break;
                    case R.id.tv_wx_shoucang:
                        ArticleDetailActivity.copy(urlAPP, activity);
                        break;
                    case R.id.tv_pengyouquan:
                        ShareUtils.share(WechatMoments.NAME, urlAPP, title, cover, con, activity);
                        break;
                    case R.id.tv_wb:
                        ShareUtils.share(SinaWeibo.NAME, urlAPP, title, cover, con, activity);
                        break;
                    case R.id.bt_cancel:
                        pu.cancel();
                        break;
                    default:
                        pu.cancel();
                        break;
                }
                // Runs after every branch, so any button press dismisses the popup; the cancel
                // calls inside the switch only repeat it.
                pu.cancel();
            }
        };
        // One listener serves all seven buttons and tells them apart by view id.
        contentView.findViewById(R.id.tv_qq).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_qzone).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_wx).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_wb).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);
    }

    /**
     * Puts msg into the system clipboard as plain text labelled "copy", replacing its previous
     * content, then confirms with a toast.
     */
    public void copy(String msg, BaseActivity activity) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器：
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("copy", msg);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        activity.showToast("已复制到剪切板");
    }

    /**
     * 文章适配器类
     */
    class MyAdapter extends BaseAdapter {
        /**
         * 获得文章数量
         */
        @Override
        public int getCount() {
            // Reads the field on every call, so once notifyDataSetChanged runs the count follows
            // the list that getArticle assigned.
            return list.size();
        }

        /**
         * 根据所在位置获得单篇文章
         */
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are not used; every row reports 0.
            return 0;
        }

        /**
         * 根据所在位置获得对应的视图对象
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is made on each call, but a recycled row swaps it for the holder stored
            // as its tag. Calling setTag before the lookups is fine because the same holder object
            // is filled in afterwards.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_article_view_new, null);
                convertView.setTag(holder);
                //整个条目
                holder.item_view = (RelativeLayout) convertView.findViewById(R.id.local_cn_lawyer_article_item_layout);
                //用户头像
                holder.head_img = (CircleImageView) convertView.findViewById(R.id.local_cn_lawyer_article_item_head_img);
                //用户姓名
                holder.user_name = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_user_name);
                //用户姓名标签
                holder.user_name_tag = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_user_name_tag);
                //时间
                holder.time = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_create_time);
                //文字标题
                holder.title = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_title);
                //文字内容
                holder.content = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_content);
                //文章浏览数
                holder.read_number_tv = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_browse_num);
                //文章的点赞
                holder.tvPraise = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_good_num);
                //文章的评论数
                holder.tvCommentCount = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_comment_num);
                //箭头
                holder.ivArrows = (ImageView) convertView.findViewById(R.id.ivArrows);
                holder.good_num2 = (TextView) convertView.findViewById(R.id.local_cn_lawyer_article_item_good_num2);
            } else {
                // A recycled row keeps the child views found when it was inflated, so only text,
                // image, state and listeners are rebound below.
                holder = (ViewHolder) convertView.getTag();
            }
            //设置用户真实的头像
            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, list.get(position).getAuthorHeadPortrait());

            ImageLoader.getInstance().displayImage(url, holder.head_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

            String appimg = list.get(position).getAppImg();

            //设置真实的用户的姓名
            holder.user_name.setText(list.get(position).getAuthorName());
            //设置文章的创作日期
            holder.time.setText(list.get(position).getCreateTime());
            //设置文章的标题
            holder.title.setText(list.get(position).getTitle());
            //设置文章的内容
            holder.content.setText(list.get(position).getContent());
            //设置文章的浏览量
            holder.read_number_tv.setText(list.get(position).getReadCount() + "");
            //设置文章的点赞
            holder.good_num2.setText(list.get(position).getPointPraiseCount() + "");
            //设置文章的评论数量
            holder.tvCommentCount.setText(list.get(position).getCommentCount() + "");
            //隐藏箭头
            holder.ivArrows.setVisibility(View.GONE);
            // The selected state of the like button follows whether the current user has liked
            // this article. It is set on every bind, so a recycled row never keeps another
            // article's state.
            holder.tvPraise.setSelected(list.get(position).isIfPraise());
            // Listeners are set again on each bind, so the position they capture is this row's. A
            // row tap builds a minimal entity: the string id parsed with Long.parseLong, the
            // title, the author domain as pinyin, and fromCollect false.
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleDetailEntity detailEntity = new ArticleDetailEntity();
                    // Long.parseLong throws NumberFormatException if the article id string is not
                    // a plain integer.
                    detailEntity.setId(Long.parseLong(list.get(position).getId()));
                    detailEntity.setTitle(list.get(position).getTitle());
                    detailEntity.setPinyin(list.get(position).getAuthorDomain());
                    detailEntity.setFromCollect(false);
                    ArticleDetailActivity.invoke(LawyerArticleListAct.this, detailEntity);
                }
            });
            // A final copy of the holder that the anonymous like listener can capture.
            final ViewHolder finalHolder = holder;
            holder.tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否登录
                    boolean isLogin = LoginManagerNew.getInstance().isLogin();
                    // Logged-out users go to the login screen. An article already liked only shows
                    // a toast. Otherwise an entity with the article id and author id goes to
                    // praise, along with this row's like button and count view so they can be
                    // updated in place.
                    if (isLogin) {
                        if (list.get(position).isIfPraise()) {
                            showToast("您已点赞过");
                        } else {
                            ArticleDetailEntity detailEntity = new ArticleDetailEntity();
                            detailEntity.setId(Long.parseLong(list.get(position).getId()));
                            detailEntity.setUserId(list.get(position).getUserId());
                            praise(LawyerArticleListAct.this, detailEntity,
                                    finalHolder.tvPraise, finalHolder.good_num2);
                        }
                    } else {
                        IntentUtil.startLoginActivity(LawyerArticleListAct.this);
                    }
                }
            });
            // Tapping the comment count opens the same detail screen, with the same fields, as
            // tapping the row.
            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleDetailEntity detailEntity = new ArticleDetailEntity();
                    detailEntity.setId(Long.parseLong(list.get(position).getId()));
                    detailEntity.setTitle(list.get(position).getTitle());
                    detailEntity.setPinyin(list.get(position).getAuthorDomain());
                    detailEntity.setFromCollect(false);
                    ArticleDetailActivity.invoke(LawyerArticleListAct.this, detailEntity);
                }
            });

            // The returned view is either newly inflated or the recycled one, now bound to the
            // article at this position.
            return convertView;
        }

        //下面是当前所要用到的单个视图控件，包括图片和文本等
        class ViewHolder {
            //项目布局
            RelativeLayout item_view;
            //头像
            CircleImageView head_img;
            //姓名
            TextView user_name, user_name_tag;
            //时间
            TextView time;
            //标题
            TextView title;
            //内容
            TextView content;
            //浏览量
            TextView read_number_tv;
            //点赞
            TextView tvPraise, good_num2;
            //评论
            TextView tvCommentCount;
            //箭头
            ImageView ivArrows;

        }

    }

}
