/*
 * Shows one article with its comments, favourite state and share actions. The intent extras decide
 * the article id, the relative path, the screen type and the share texts. The page body is loaded
 * into a WebView that carries a version header and a JavaScript bridge. A Retrofit/RxJava request
 * separately fills the title, time, source and HTML content. The comment list is fetched only
 * after the WebView page finishes, and posting goes through a reply bar that switches between a
 * display row and an edit row. Favourite taps rely on the isFavourite and shoucangId fields, which
 * getFavorite, addFavorite and deleteFavorite keep in step with the server.
 */
package cn.welnotor.android.Information;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.Information.model.InformationNewsModel;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.adapter.CommentDetialAdapter2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.CommentMsg;
import cn.welnotor.android.entity.ZhuantiStateBean;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.entity.xin.ResultItem;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.WelnotorEditText;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.view.SharePopView2;
import cn.welnotor.android.xxutils.BasisTimesUtils;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.loopj.android.http.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 含有评论的文章详情
 */
@SuppressLint("JavascriptInterface")
public class ActivityBigDataDetails extends BaseTitleActivity{

    /**
     * Error panel shown in place of the scroll container when no network is found; its retry click
     * reloads the page, the comments and the favourite state.
     */
    private PulltoRefreshErrorView pl_error;
    private TextView tvTime;
    /**
     * Article id from the intent; it goes into the detail URL, the favourite-state query and the
     * add-favourite request.
     */
    private long articleId;
    private ImageView share_title_img;
    private TextView tvTitle,tvSource;
    private HtmlTextView tvContent;
    private TextView tv_tips;
    /**
     * Both icons toggle the favourite through the same add/delete choice, but only iv_shoucang has
     * its drawable repainted by the code here.
     */
    private ImageView iv_shoucang2,iv_shoucang;
    private ImageView iv_wx,iv_friendsquan;
    /**
     * Trimmed reply text written by isEditEmply and read by publishComment and replyComment, so
     * the check must run before either request is built.
     */
    private String comment = "";
    /**
     * Comments are fetched as one page of up to 1000 items; pageno stays 1 because nothing here
     * advances it.
     */
    private int pagesize = 1000;
    private int pageno = 1;
    /**
     * Chooses whether a favourite tap deletes or adds, and which star drawable the comment
     * callbacks paint; set from the "t" field in getFavorite and flipped on add/delete success.
     */
    private boolean isFavourite;
    /**
     * True after the adapter asks to reply to a comment (handler codes 10 and 66); selects
     * replyComment over publishComment and is cleared by closeImm.
     */
    private boolean isReply;
    /**
     * Id of the comment being replied to, sent as "pid" by replyComment.
     */
    private long position;
    private PullToRefreshMyScrollView pulltorefresh;
    private WebView webview;
    private LinearLayout common_title_back_img;
    /**
     * Full page URL loaded into the WebView; the popup's copy-link entry also copies this value
     * rather than shareUrl.
     */
    private String articlePath = "";
    /**
     * shareUrl is assigned only for type 2 or 3 in setShare; for other types it stays null when
     * passed to ShareUtils.
     */
    private String shareUrl, share_title, share_img;
    private String share_preview;
    /**
     * Replaced by the parsed result on each successful findcomment and handed to the adapter with
     * setList.
     */
    private List<ResultItem> list;
    private CommentDetialAdapter2 adapter;
    private HomeListView commentList;
    /**
     * Server id of this article's favourite record, needed by deleteFavorite; it is 0 until
     * getFavorite or addFavorite returns one.
     */
    private long shoucangId;
    private LinearLayout ll_nopl;
    private ImageView commentshare;
    private InformationNewsModel newsModel;
    private LinearLayout rl_reply_show;
    private LinearLayout rl_reply_edit;
    private WelnotorEditText et_content;
    private Button btn_reply;
    private TextView commentEdit;
    private CheckBox cb_is_anony;
    private ImageView commentnum;
    private TextView tv_title;
    private TextView tv_hongdian;
    /**
     * Name shown in the edit hint as the reply target.
     */
    private String mreplyname;
    /**
     * Screen type from the intent: 1, 2 and 3 pick the title text, 2 and 3 set the share URL, and
     * 3 also rebuilds articlePath in setWebView and sends typeId 2 when favouriting.
     */
    private int type = 0;
    private View rootview;
    /**
     * Relative article path; it builds the page URL and share URL, and is the "path" key for every
     * comment request.
     */
    private String showPath = "";
    /**
     * Applaud animation given to the comment adapter.
     */
    private Animation animation;

    /**
     * setContentView must come before initViews, because every view lookup there depends on this
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawdatadetailslist1);
        initViews();
    }

    /*-----------------------------setContentView之后初始化布局------------ */
    private void initViews(){
        showLoading();
        // Any of these extras may be missing; setShare later fills in default title, image and
        // preview text.
        share_img = getIntent().getStringExtra("image");
        share_title = getIntent().getStringExtra("title");
        share_preview = getIntent().getStringExtra("preview");
        type = getIntent().getIntExtra("type", 0);
        showPath = getIntent().getStringExtra("showPath");
        // Defaults to 0 when the extra is absent, so the detail and favourite requests then go out
        // with article id 0. News rows pass the id as a long, topic articles as a String.
        Object idExtra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("articleId");
        // A String extra such as "1024" becomes 1024L; a String that is not a number makes
        // parseLong throw here.
        articleId = idExtra == null ? 0 : Long.parseLong(idExtra.toString());
        String tempLink = showPath;
        // A missing path is replaced by an empty string so the URL merge never receives null.
        if (TextUtils.isEmpty(tempLink)) {
            tempLink = "";
        }
        // Base site address merged with the path; for type 3 setWebView recomputes it from
        // showPath directly.
        articlePath = UrlConstant.getMergedURL(UrlConstant.urlPrefix + "www.lawservice.example/",tempLink);

        tvTitle = (TextView) findViewById(R.id.tv_article_title);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvSource = (TextView) findViewById(R.id.tv_article_source);
        tvContent = (HtmlTextView) findViewById(R.id.tv_article_content);
        tv_tips = (TextView) findViewById(R.id.tv_article_tips);
        iv_shoucang = (ImageView) findViewById(R.id.commentshoucang);
        tv_title = (TextView) findViewById(R.id.common_title_txt);

        iv_shoucang2 = (ImageView) findViewById(R.id.iv_shoucang);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_friendsquan = (ImageView) findViewById(R.id.iv_friendsquan);
        share_title_img =  (ImageView) findViewById(R.id.share_title);
        pl_error = (PulltoRefreshErrorView) findViewById(R.id.pl_error);

        // Opens the bottom share sheet built by the public showShare.
        share_title_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               showShare(ActivityBigDataDetails.this);
            }
        });
        // Logged in: delete or add according to the current favourite flag. Logged out: a prompt
        // whose cancel callback opens the login screen.
        iv_shoucang2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isFavourite) {
                        deleteFavorite();
                    } else {
                        addFavorite();
                    }
                } else {
                    showToast("请登录", new OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface di) {
                            startActivity(new Intent(ActivityBigDataDetails.this, LoginNewActivity.class));
                        }
                    });
                }
            }
        });
        // Direct share buttons use the same url, title, image and preview that setShare prepared.
        iv_wx.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                share(Wechat.NAME);
            }
        });
        // Shares to WeChat Moments with the same fields setShare prepared.
        iv_friendsquan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                share(WechatMoments.NAME);
            }
        });
        // Any other type leaves the title text from the layout.
        if (type == 1) {
            tv_title.setText("数据详情");
        } else if (type == 2) {
            tv_title.setText("新闻详情");
        } else if(type == 3) {
            tv_title.setText("详情");
        }


        rl_reply_show = (LinearLayout) findViewById(R.id.commentLinear);
        rl_reply_edit = (LinearLayout) findViewById(R.id.rl_reply_edit);
        et_content = (WelnotorEditText) findViewById(R.id.et_content);
        btn_reply = (Button) findViewById(R.id.btn_reply);
        // Keeps the send button disabled and grey while the box is empty. Whitespace still counts
        // as content here, e.g. three spaces enable the button, but isEditEmply trims them and
        // rejects the send without a message.
        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_content.getText().length() == 0) {
                    btn_reply.setBackgroundColor(Color.LTGRAY);
                    btn_reply.setEnabled(false);
                } else {
                    btn_reply.setBackgroundColor(Color.RED);
                    btn_reply.setEnabled(true);
                }
            }
        });
        // When the box loses focus while the edit row is showing (the display row is not visible),
        // the editor is closed; this also clears the typed text.
        et_content.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (rl_reply_show.getVisibility() != View.VISIBLE) {
                        closeImm();
                    }
                }
            }
        });
        cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);

        commentEdit = (TextView) findViewById(R.id.commentEdit);
        commentList= (HomeListView) findViewById(R.id.commentList);
        pulltorefresh=(PullToRefreshMyScrollView) this.findViewById(R.id.detailpulltorefresh);
        commentshare=(ImageView) findViewById(R.id.commentshare);
        commentnum=(ImageView) findViewById(R.id.commentnum);
        webview=(WebView) findViewById(R.id.detailwebview);
        common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
        tv_hongdian = (TextView) findViewById(R.id.tv_hongdian);
        tv_hongdian.setVisibility(View.GONE);
        // All of these go to the shared listener cl, which switches on the view id.
        common_title_back_img.setOnClickListener(cl);
        commentshare.setOnClickListener(cl);
        iv_shoucang.setOnClickListener(cl);
        btn_reply.setOnClickListener(cl);

        commentEdit.setOnClickListener(cl);
        commentnum.setOnClickListener(cl);

        animation = AnimationUtils.loadAnimation(this,
                R.anim.applaud_animation);

        // The adapter receives the handler below, which is where comment actions arrive as
        // messages 10, 66 and 88.
        list = new ArrayList<>();
        adapter = new CommentDetialAdapter2(ActivityBigDataDetails.this, list, R.layout.comment_item1, handler, animation);
        commentList.setAdapter(adapter);
        // Refresh reloads the detail and the comments but not the WebView. onRefreshComplete is
        // called at once because both requests are asynchronous and report later.
        pulltorefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getDataDetail(articleId);
                findcomment();
                pulltorefresh.onRefreshComplete();
            }
        });
        // 让ScrollView在一开始滚动到最顶部
        pulltorefresh.getRefreshableView().smoothScrollTo(0, 0);
        ll_nopl = (LinearLayout) findViewById(R.id.ll_nopl);
        // This check only chooses which panel is visible; the requests below are still issued
        // either way.
        if (isNetworkAvailableNoToast()) {
            pl_error.setVisibility(View.GONE);
            pulltorefresh.setVisibility(View.VISIBLE);
        } else {
            pl_error.setVisibility(View.VISIBLE);
            pulltorefresh.setVisibility(View.GONE);
        }
        // Retry reloads the page with the same header and query as setWebView, then comments and
        // favourite state; the detail request is not repeated here.
        pl_error.setRefreshClick(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isNetworkAvailableNoToast()) {

                    pl_error.setVisibility(View.GONE);
                    pulltorefresh.setVisibility(View.VISIBLE);
                    Map<String, String> header = new HashMap<String, String>();
                    header.put("HaolvshiVer", UrlConstant.headerVersion);
                    // Same header and "?source=app" query as the first load, so the server sees
                    // the same kind of request.
                    webview.loadUrl(articlePath + "?source=app", header);
                    findcomment();
                    getFavorite();
                } else {
                    pl_error.setVisibility(View.VISIBLE);
                    pulltorefresh.setVisibility(View.GONE);
                }
            }
        });

        showLoading();
        // Order: article detail, favourite state, share defaults, then the WebView. Comments wait
        // for onPageFinished.
        getDataDetail(articleId);
        getFavorite();
        setShare();
        setWebView();
    }
    /**
     *  获取数据详情
     */
    private void getDataDetail(long articleId) {
        // Fetches the article JSON on the io scheduler and delivers it on the main thread. The
        // true flag delays errors until earlier items have been delivered.
        HttpRetrofitHelper.getInstance().getApiServes().getBigDataDetail(UrlConstant.BASE_DOMAIN_ZHUANTI+"/zt/article/"+articleId+"/get",
                LoginManagerNew.getInstance().getUserEntity().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(),true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so the single response string is delivered
                        // without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        LDebug.o(ActivityBigDataDetails.this, "getDataDetail onSuccess onNext = " + s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // Response envelope: "s" success flag, "m" message, "d" payload. A
                            // null "m" falls back to a generic network-error text.
                            boolean issuccess = object.optBoolean("s");
                            String msg = object.isNull("m") ? "网络错误,请稍后重试" : object.optString("m");
                            if (issuccess && !object.isNull("d")) {
                                newsModel = GsonUtil.fromJson(object.optString("d"), InformationNewsModel.class);
                                showData();
                            } else {
                                // A failed or empty response shows the message and closes the
                                // screen.
                                showToast(msg);
                                finish();
                            }
                        } catch (Exception e) {
                            cancelLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport errors only dismiss the loading indicator; no message is
                        // shown.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Fills the header views from newsModel. HtmlHttpImageGetter fetches images referenced in the
     * HTML content. The star follows the model's flag, but isFavourite is not changed here, so
     * taps still follow getFavorite's result.
     */
    private void showData(){
        if (newsModel != null) {
            tvTitle.setText(newsModel.getTitle());
            tvTime.setText(BasisTimesUtils.getStringTime(newsModel.getPublishTime()));
            tvSource.setText(newsModel.getSource());
            tvContent.setHtml(newsModel.getContent(), new HtmlHttpImageGetter(tvContent));
            if(newsModel.isFavorite()){
                iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
            }else{
                iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
            }
        }
    }

    /**
     * JavaScript is enabled and JavaScript instance is exposed to the page as "app". Every load
     * sends the version header and a user agent carrying the same version.
     */
    private void setWebView(){
        webview.getSettings().setSupportZoom(true);
        webview.setWebViewClient(new MyWebViewClient());
        // Type 3 rebuilds the URL from showPath without the empty-string guard used in initViews.
        if (type==3) {
            articlePath = UrlConstant.getMergedURL(UrlConstant.urlPrefix + "www.lawservice.example/",showPath);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavaScript(), "app");
        Map<String, String> header = new HashMap<String, String>();
        header.put("HaolvshiVer", UrlConstant.headerVersion);
        webview.getSettings().setUserAgentString("exampleapp/" + UrlConstant.headerVersion);
        webview.loadUrl(articlePath + "?source=app", header);
    }

    /**
     * Title, image and preview fall back to fixed defaults when the intent gave none. A given
     * image path is merged with the static news domain first.
     */
    private void setShare(){
        if (type == 2) {
            shareUrl = UrlConstant.urlPrefix + "www.lawservice.example" +showPath;
        } else if (type == 3) {
            shareUrl = UrlConstant.urlPrefix + "www.lawservice.example" +showPath;
        }
        if(TextUtils.isEmpty(share_title))
            share_title = "找律师，就上示例法务平台，云计算、人工智能、大数据律师服务平台！";
        if(TextUtils.isEmpty(share_img))
            share_img = UrlConstant.URL_SHARE_IMAGE;
        else
            share_img = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC,share_img);
        if(TextUtils.isEmpty(share_preview))
            share_preview = "示例法务平台为云计算、人工智能、大数据律师服务平台。示例法务平台立足10亿用户，提供全方位24小时律师服务。";
    }



    public class JavaScript {

        @JavascriptInterface
        public void lawyerDetail(long lawyerId) {
            LawyerDetailActivity3.invoke(ActivityBigDataDetails.this,lawyerId);
        }
    }



    /**
     * Only onPageFinished adds behaviour; the other overrides defer to WebViewClient.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            cancelLoading();
            init();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Waits 500 ms on its own thread before showing the comment list.
                        Thread.sleep(500);
                        // View changes must run on the UI thread, so the worker posts the
                        // visibility change to the list.
                        commentList.post(new Runnable() {
                            @Override
                            public void run() {
                                commentList.setVisibility(View.VISIBLE);
                            }
                        });

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
            // 让ScrollView在显示列表时滚动到最顶部
            ((MyScrollView) pulltorefresh.getRefreshableView()).smoothScrollTo(0, 0);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Returns to the display row: it drops focus, hides the keyboard, clears the text (which
     * disables the button through the watcher), unticks anonymous and ends reply mode.
     */
    private void closeImm(){
        rl_reply_show.setVisibility(View.VISIBLE);
        rl_reply_edit.setVisibility(View.GONE);
        et_content.setFocusable(false);
        et_content.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.setText("");
        cb_is_anony.setChecked(false);
        isReply = false;
    }
    /*-----------------------------回复编辑输入框显示------------ */
    private void showImm(){
        rl_reply_show.setVisibility(View.GONE);
        rl_reply_edit.setVisibility(View.VISIBLE);
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (isReply) {
            et_content.setHint("回复" + mreplyname + ":");
        } else {
            et_content.setHint("评论");
        }
    }

    /*-----------------------------初始化评论------------ */
    private void init() {
        findcomment();
    }


    /*-----------------------------获取该文章的相关评论------------*/
    public void findcomment() {
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", showPath);
        params.put("pageSize", pagesize);
        params.put("pageNo", pageno);
        AlltheChipsDao.FindCommentDetial1(params, new UIHandler<String>() {

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
            }

            @Override
            public void onSuccess(Result<String> r) {
                try {
                    JSONObject jo = new JSONObject(r.getData());
                    boolean isSuccess = jo.optBoolean("s");
                    String msg = "";
                    if (isSuccess) {
                        if (jo.has("d")) {
                            String data = jo.optString("d");
                            list = JsonHelper.fromJsonByList(data, ResultItem.class);
                            // A non-empty list hides the no-comment panel; an empty list leaves
                            // that panel as it was.
                            if (list.size() > 0) {
                                ll_nopl.setVisibility(View.GONE);
                            }
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        }
                        if (jo.optInt("t") > 0) {
                            tv_hongdian.setVisibility(View.VISIBLE);
                            tv_hongdian.setText(jo.optInt("t") + "");
                        } else {
                            tv_hongdian.setVisibility(View.GONE);
                        }
                        if (isFavourite) {
                            iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
                        } else {
                            iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
                        }
                    } else {
                        // msg is still "" at this point, so a failed response always shows the
                        // fixed load-failed text.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("加载评论失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*-----------------------------获取该文章评论总数------------ */
    public void findcommentCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", showPath);
        AlltheChipsDao.FindCommentCount(params, new UIHandler<String>() {

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
            }

            @Override
            public void onSuccess(Result<String> r) {
                try {
                    JSONObject jo = new JSONObject(r.getData());
                    boolean isSuccess = jo.optBoolean("s");
                    // Uses the server message when present, else the fixed count-failed text.
                    String msg = jo.has("m") ? jo.optString("m") : "";
                    if (isSuccess) {
                        if (jo.has("d")) {
                            String data = jo.optString("d");
                            List<CommentNum> comlist = JsonHelper.fromJsonByList(data, CommentNum.class);
                            if (comlist.get(0).getCommentcount() > 0) {
                                tv_hongdian.setVisibility(View.VISIBLE);
                                tv_hongdian.setText(comlist.get(0).getCommentcount() + "");
                            } else {
                                tv_hongdian.setVisibility(View.GONE);
                            }
                            if (isFavourite) {
                                iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
                            } else {
                                iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("加载评论数失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*------------------------------校验评论-----------*/
    private boolean isEditEmply() {
        comment = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            return false;
        } else if (comment.length() > 120) {
            showToast("评论字数最多120个字符");
            return false;
        } else {
            return true;
        }
    }

    /*-----------------------------发布评论------------ */
    private void publishComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", comment);
        params.put("anonymity", cb_is_anony.isChecked());
        params.put("path", showPath);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AlltheChipsDao.sendComment1(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                try {
                    JSONObject jo = new JSONObject(r.getData());
                    boolean isSuccess = jo.optBoolean("s");
                    String msg = jo.has("m") ? jo.optString("m") : "";
                    if (isSuccess) {
                        showToast("评论成功");
                        findcomment();
                        closeImm();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("评论失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    btn_reply.setEnabled(true);
                }

            }

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
                btn_reply.setEnabled(true);
            }
        });
    }

    /*-----------------------------回复评论------------ */
    private void replyComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", comment);
        params.put("anonymity", cb_is_anony.isChecked());
        params.put("path", showPath);
        params.put("pid", position);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        AlltheChipsDao.sendComment1(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                try {
                    JSONObject jo = new JSONObject(r.getData());
                    boolean isSuccess = jo.optBoolean("s");
                    String msg = jo.has("m") ? jo.optString("m") : "";
                    if (isSuccess) {
                        showToast("评论成功");
                        findcomment();
                        closeImm();
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("评论失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    btn_reply.setEnabled(true);
                }
            }

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
                btn_reply.setEnabled(true);
            }
        });
    }


    /**
     * Receives adapter messages on the main thread. Codes 10 and 66 carry a CommentMsg and open
     * the editor in reply mode for that comment; 88 reloads the comment list; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentMsg commentMsg = new CommentMsg();
            switch (msg.what) {
                case 10:
                    // The placeholder CommentMsg created above is replaced by the message payload.
                    commentMsg = (CommentMsg) msg.obj;
                    isReply = true;
                    mreplyname = commentMsg.getName();
                    position = commentMsg.getId();
                    showImm();
                    break;
                case 66:
                    commentMsg = (CommentMsg) msg.obj;
                    isReply = true;
                    mreplyname = commentMsg.getName();
                    position = commentMsg.getId();
                    showImm();
                    break;
                case 88:
                    findcomment();
                    break;
            }
        }
    };

    /**
     * Shared click handler for the title bar, reply bar, share, favourite and send views.
     */
    private View.OnClickListener cl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    finish();
                    break;
                case R.id.commentnum://回复输入框
                    showImm();
                    break;
                case R.id.commentEdit://回复输入框
                    showImm();
                    break;

                case R.id.commentshare:
                    showShare(ActivityBigDataDetails.this);
                    break;
                case R.id.commentshoucang:
                    if (LoginManagerNew.getInstance().isLogin()) {
                        if (isFavourite) {
                            deleteFavorite();
                        } else {
                            addFavorite();
                        }
                    } else {
                        showToast("请登录", new OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface di) {
                                startActivity(new Intent(ActivityBigDataDetails.this, LoginNewActivity.class));
                            }
                        });
                    }

                    break;
                // Sending requires login and a text that passes isEditEmply. The button is
                // disabled before the request to block repeat taps; both request callbacks enable
                // it again.
                case R.id.btn_reply://发布评论或回复评论
                    if (LoginManagerNew.getInstance().isLogin()) {
                        if (isEditEmply()) {
                            btn_reply.setEnabled(false);
                            if (isReply) {
                                replyComment();
                            } else {
                                publishComment();
                            }
                        }
                    } else {
                        showToast("请登录", new OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface di) {
                                startActivity(new Intent(ActivityBigDataDetails.this, LoginNewActivity.class));
                            }
                        });
                    }
                    break;
            }
        }
    };


    /**
     * Queries the favourite state of this article for non-deleted records. On success it takes the
     * record id from the first entry of "d". "t" equal to 1 marks it favourited, and this flag is
     * read even when "s" is false. Errors leave the state unchanged.
     */
    private void getFavorite() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("articleId", articleId);
        params.put("deleted", 0);
        MyDao.getZhuantiState(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> r) throws Exception {
                JSONObject jsonObject;
                jsonObject = new JSONObject(r.getData());
                boolean s = jsonObject.optBoolean("s");
                String d = jsonObject.optString("d");

                if (s) {
                    List<ZhuantiStateBean> list = new ArrayList<ZhuantiStateBean>();
                    list = GsonUtil.parseArray(d, ZhuantiStateBean.class);
                    // An empty or missing array keeps the previous shoucangId.
                    if (list != null && list.size() > 0)
                        shoucangId = list.get(0).getId();
                }

                int t = jsonObject.optInt("t");

                if (t == 1) {
                    isFavourite = true;
                } else {
                    isFavourite = false;
                }
                if (isFavourite) {
                    iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
                } else {
                    iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
                }


            }

            @Override
            public void onError(Result<String> r) {

            }
        });
    }

    /** 取消收藏 */
    private void deleteFavorite() {

        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("id", shoucangId);
        MyDao.delZhuanti(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> r) throws Exception {

                try {
                    JSONObject jsonObject = new JSONObject(r.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    if (s) {
                        showToast("您已取消收藏。");
                        iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
                        isFavourite = false;
                    } else {
                        if (!TextUtils.isEmpty(m)) {
                            showToast(m);
                        } else {
                            showToast("取消收藏失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Loading is dismissed after the JSON handling, including when parsing threw.
                cancelLoading();
            }

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
                cancelLoading();
            }
        });
    }

    /** 添加收藏 */
    private void addFavorite() {

        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("articleId", articleId);
        if (type == 3) {
            params.put("typeId", 2);
        } else {
            params.put("typeId", 1);
        }
        MyDao.addZtFavorate(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> r) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(r.getData());
                    String m = jsonObject.optString("m");
                    boolean s = jsonObject.optBoolean("s");
                    String d = jsonObject.optString("d");
                    if (s) {
                        showToast("您已成功收藏。");
                        iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
                        isFavourite = true;
                        // "d" is parsed as an object here, e.g. {"id":57} sets shoucangId to 57.
                        jsonObject = new JSONObject(d);
                        shoucangId = jsonObject.optLong("id");
                    } else {
                        if (!TextUtils.isEmpty(m)) {
                            showToast(m);
                        } else {
                            showToast("收藏失败");
                        }
                    }
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result<String> r) {
                showToast(r.getMsg());
                cancelLoading();
            }
        });
    }

    /**
     * The currently shown SharePopView2, kept so its item clicks can dismiss it.
     */
    PopupWindow menuWindow = null; // 弹出框

    /** 分享 */
    private void showShare() {
        menuWindow = new SharePopView2(this, itemsOnClick);
        // 显示窗口
        View parent = View.inflate(this, R.layout.popmarcher, null);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /** 复制该文章到剪贴板 */
    @Override
    public void copy(String text, Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", text);
        cmb.setPrimaryClip(clipData);
        showToast("已复制到剪切板");
    }

    /**
     * Each item dismisses the popup first. Copy-link copies articlePath (the page URL), while the
     * share items send shareUrl through share.
     */
    @SuppressWarnings("deprecation")
    private OnClickListener itemsOnClick = new OnClickListener() {

        public void onClick(View v) {

            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_friendnet://朋友圈
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq://QQ
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone://QQ空间
                    share(QZone.NAME);
                    break;
                case R.id.tv_sina://新浪微博
                    share(SinaWeibo.NAME);
                    break;
                case R.id.bt_cancel://取消
                    menuWindow.dismiss();
                    break;
                case R.id.tv_copylink://复制链接
                    copy(articlePath,ActivityBigDataDetails.this);
                    menuWindow.dismiss();
                    break;
                case R.id.tv_weixin://微信好友
                    share(Wechat.NAME);
                    break;
                default:
                    break;
            }
        }

    };

    /** 分享方法 */
    private void share(String platformname) {
        ShareUtils.share(platformname, shareUrl, share_title, share_img,
                share_preview, this);
    }


    /**
     * Builds the animated bottom share sheet. Each item shares to its platform or copies the link,
     * and every click then closes the sheet.
     */
    public void showShare(final BaseActivity act){

        View contentView = View.inflate(act, R.layout.popups_layout_share_pop, null);

        final PopupwindowUtil pu = new PopupwindowUtil();
        pu.setOnCancel(new PopupwindowUtil.CancelListener() {
            @Override
            public void onCancel() {

            }
        });
        // Values are captured when the sheet opens, so it shares them as they were then even if
        // the fields change later.
        final String urlAPP = shareUrl;
        final String title = share_title;
        final String con = share_preview;
        final String cover = share_img;
        pu.showPopupWindowAnimationFronBottom(act, contentView, R.id.rlBackground, R.id.ll_content);
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_wx:
                        ShareUtils.share(Wechat.NAME, urlAPP, title, cover, con, act);
                        break;
                    case R.id.tv_pengyouquan:
                        ShareUtils.share(WechatMoments.NAME, urlAPP, title, cover, con, act);
                        break;
                    case R.id.tv_qzone:
                        ShareUtils.share(QZone.NAME, urlAPP, title, cover, con, act);
                        break;
                    case R.id.tv_qq:
                        ShareUtils.share(QQ.NAME, urlAPP, title, cover, con, act);
                        break;
                    case R.id.tv_wb:
                        ShareUtils.share(SinaWeibo.NAME, urlAPP, title, cover, con, act);
                        break;
                    // This entry copies the share URL instead of sharing it.
                    case R.id.tv_wx_shoucang:
                        copy(urlAPP, act);
                        break;
                    default:
                        // Reached by the cancel button and any unlisted id; the sheet is cancelled
                        // here and again below.
                        pu.cancel();
                        break;
                }
                pu.cancel();
            }
        };
        contentView.findViewById(R.id.tv_qq).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_qzone).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_wx).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_wx_shoucang).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_pengyouquan).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_wb).setOnClickListener(clickListener);
        contentView.findViewById(R.id.bt_cancel).setOnClickListener(clickListener);

    }
    /**
     * Static variant for any BaseActivity; the toast is shown through that activity.
     */
    public static void copy(String text, BaseActivity act){
        ClipboardManager cmb = (ClipboardManager) act
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", text);
        cmb.setPrimaryClip(clipData);
        act.showToast("已复制到剪切板");
    }

}
