/*
 * Renders one news-list row with a cover image, title, date, comment count and preview, and opens
 * a detail screen when tapped. Each setData overload binds a different bean type: it stores the
 * bean and the integer type in fields, fills the views, and sometimes starts network requests that
 * fill the views later. The click listener reads those same fields and chooses the destination
 * screen by mType. mBindId grows on every bind, but only the ZhuantiStateBean overload uses it, to
 * drop a response that belongs to an earlier binding.
 */
package cn.welnotor.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.ArticleDetailActivity;
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectNews;
import cn.welnotor.android.entity.CollectNewsDetail;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.NewsInfo;
import cn.welnotor.android.entity.ZhuantiStateBean;
import cn.welnotor.android.entity.xin.CollectNews2;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点订阅的item
 */
public class HotNewsView extends LinearLayout {

    private Context mContext;
    private View view;
    private TextView title,date,tv_pinglun,hotnews_item_text;
    private ImageView headImg;
    /**
     * Holds the row's article for types 6 and 5, the ZhuantiStateBean type, and the fallback click
     * branch; some overloads set it only after a network response arrives.
     */
    private CollectorMobi mCollectorMobi = null;
    /**
     * Set only by the two SoftTopBean.DBean overloads and read by the type 12 click branch.
     */
    private SoftTopBean.DBean dBean = null;
    /**
     * Set only by the CollectNews2.DBean overload and read by the type 13 and type 3 click
     * branches.
     */
    private CollectNews2.DBean xBean = null;
    /**
     * Stays -1 until a setData call, so a tap before any binding goes to the mCollectorMobi
     * fallback, which does nothing while that field is still null.
     */
    private int mType = -1;
    /**
     * Binding counter. For example, binding A makes it 1 and A's request captures 1; rebinding to
     * B makes it 2; when A's response arrives, 1 != 2, so it is ignored.
     */
    private int mBindId = 0;

    public HotNewsView(Context context) {
        super(context);
        view =  null;
        initView(context);
    }


    public HotNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view =  null;
        initView(context);
    }

    public HotNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view =  null;
        initView(context);
    }

    /**
     * All constructors route here, so every instance has the same inflated children and one click
     * listener.
     */
    private void initView(Context context) {
        this.mContext = context;
        // Passing this as root attaches the layout under this LinearLayout, and inflate then
        // returns the root, so view is this same object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_hotnews_item, this);
        headImg = (ImageView) view.findViewById(R.id.hotnews_item_img);
        title = (TextView) view.findViewById(R.id.hotnews_item_title);
        date = view.findViewById(R.id.tv_date);
        tv_pinglun = view.findViewById(R.id.tv_pinglun);
        hotnews_item_text = (TextView) view.findViewById(R.id.hotnews_item_text);
        // The listener is set once and reads the fields when tapped, so it always acts on the most
        // recent binding.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type checks come before the mCollectorMobi fallback, so a row whose type matches
                // one of them never reaches it. The typed branches read their bean without a null
                // check, so the matching setData must have stored a non-null bean.
                if(mType == 6) {
                    Intent mIntent = new Intent(mContext, ActivityBigDataDetails.class);
                    // Type 6 sends extra type 3, while the other detail branches send 2.
                    mIntent.putExtra("showPath", mCollectorMobi.getPath());//url
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("image", mCollectorMobi.getImage());//image
                    mIntent.putExtra("title", mCollectorMobi.getHeadline());//headline
                    mIntent.putExtra("preview", mCollectorMobi.getPreview());//preview
                    mIntent.putExtra("articleId", mCollectorMobi.getId());//ID
                    mContext.startActivity(mIntent);
                }else if(mType == 12) {//软件置顶的列表点击进详情
                    Intent mIntent = new Intent(mContext, ActivityBigDataDetails.class);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("showPath", dBean.getUri());
                    mIntent.putExtra("image", dBean.getFaceImgPath());
                    mIntent.putExtra("title", dBean.getTitle());
                    mIntent.putExtra("preview", dBean.getPreview());
                    mIntent.putExtra("articleId", dBean.getId());
                    mContext.startActivity(mIntent);
                }else if(mType == 13){//展示寻法的进详情
                    Intent mIntent = new Intent(mContext, ActivityBigDataDetails.class);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("showPath", xBean.getMUrl());
                    mIntent.putExtra("image", xBean.getImage());
                    mIntent.putExtra("title", xBean.getHeadline());
                    mIntent.putExtra("preview", xBean.getPreview());
                    mIntent.putExtra("articleId", xBean.getId());
                    mContext.startActivity(mIntent);
                }else if(mType == 3){//展示律师网的进详情
                    // Type 3 goes to the lawyer-site article screen instead, passing the bean's
                    // MUrl as the pinyin and marking the entity as opened from a collection.
                    // mContext must be an Activity for this cast to succeed.
                    ArticleDetailEntity entity = new ArticleDetailEntity();
                    entity.setId(xBean.getId());
                    entity.setTitle(xBean.getHeadline());
                    entity.setPinyin(xBean.getMUrl());
                    entity.setFromCollect(true);
                    ArticleDetailActivity.invoke((Activity) mContext, entity);
                }else if (mCollectorMobi != null) {
                    Intent mIntent = new Intent(mContext, ActivityBigDataDetails.class);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("showPath", mCollectorMobi.getPath());
                    mIntent.putExtra("image", mCollectorMobi.getImage());
                    mIntent.putExtra("title", mCollectorMobi.getHeadline());
                    mIntent.putExtra("preview", mCollectorMobi.getPreview());
                    mIntent.putExtra("articleId", mCollectorMobi.getId());
                    mContext.startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Fills the row directly from an already loaded article, then fetches its comment count by
     * path.
     */
    public void setData(CollectorMobi mCollectorMobi, int type) {
        this.mCollectorMobi = mCollectorMobi;
        this.mType = type;
        // Even without a stale check of its own, the increment makes any pending ZhuantiStateBean
        // response outdated.
        mBindId++;
        if(mCollectorMobi != null){
            GlideApp.with(this)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS,TextUtils.isEmpty(mCollectorMobi.getImage()) ? "" : mCollectorMobi.getImage()))
                    .into(headImg);
            title.setText(mCollectorMobi.getHeadline());
            date.setText(mCollectorMobi.getDate());
            hotnews_item_text.setText(mCollectorMobi.getPreview());
            getCommentNum(mCollectorMobi.getPath());
        }
    }
    /**
     * Only the article id is known up front. The rest comes from a POST to the zhuanti article
     * endpoint built from that id, and the date and comment views are hidden for this row.
     */
    public void setData(final ZhuantiStateBean bean, int type){
        final CollectorMobi mobi = new CollectorMobi();
        mobi.setId(bean.getArticleId());
        mType = type;
        // Increment and capture together, so the callback can compare against later bindings.
        final int bindId = ++mBindId;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlConstant.BASE_DOMAIN_ZHUANTI + "/zt/article/" + mobi.getId() + "/get",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        // Skips the response when this view has been rebound since the request was
                        // sent, so a recycled row does not show another article.
                        if (bindId != mBindId) {
                            return;
                        }
                        CollectNewsDetail mDetail = new CollectNewsDetail();
                        try {
                            JSONObject object = new JSONObject(info.result);
                            // The response carries a success flag "s" and a JSON string "d" with
                            // the article body.
                            boolean ret = object.optBoolean("s");
                            String dData = object.optString("d");
                            // mCollectorMobi is replaced only on success. When "s" is false,
                            // mDetail stays a freshly constructed CollectNewsDetail, mobi's image
                            // stays unset, and the image view is hidden.
                            if (ret) {
                                mDetail = new Gson().fromJson(dData, CollectNewsDetail.class);
                                mobi.setHeadline(mDetail.getTitle());
                                mobi.setImage(mDetail.getFaceImgPath());
                                mobi.setPath(mDetail.getUri());
                                mobi.setPreview(mDetail.getPreview());
                                mCollectorMobi = mobi;
                            }
                            // An empty image path hides the image view instead of loading a bare
                            // base URL.
                            if(TextUtils.isEmpty(mobi.getImage())){
                                headImg.setVisibility(View.GONE);
                            }else {
                                headImg.setVisibility(View.VISIBLE);
                                GlideApp.with(mContext)
                                        .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE,TextUtils.isEmpty(mobi.getImage()) ? "" : mobi.getImage()))
                                        .into(headImg);

                            }
                            // Text comes from mDetail, which is the empty default object when "s"
                            // is false.
                            hotnews_item_text.setText(mDetail.getPreview());
                            title.setText(mDetail.getTitle());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                });
        // Runs right after the request is queued, before any response.
        tv_pinglun.setVisibility(View.GONE);
        date.setVisibility(View.GONE);
    }
    /**
     * Type 5 loads the article by URL and hides the date and comment views. Any other type builds
     * the row directly from the CollectNews fields and then asks for the comment count separately.
     */
    public void setData(CollectNews news, int type) {
        mBindId++;
        if(type == 5){
            this.mType = type;
            final CollectorMobi mobi = new CollectorMobi();
            mobi.setPath(news.getUrl());
            // The callback does not check mBindId, so a late response still writes into this view.
            HotNewDao.getArticleDetail(news.getUrl(), new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    List<CollectNewsDetail> mList = new ArrayList<CollectNewsDetail>();
                    CollectNewsDetail mCollectNewsDetail = new CollectNewsDetail();
                    try {
                        // Assigned before parsing, so even when the list is empty or parsing
                        // throws, a tap still opens the detail screen with mobi's path.
                        mCollectorMobi = mobi;

                        mList = JsonHelper.fromJsonByList(result.getData(), CollectNewsDetail.class);
                        // An empty result leaves the views showing whatever they held before.
                        if (mList.isEmpty()) {
                            return;
                        }
                        // Only the first entry of the returned list is used.
                        CollectNewsDetail mDetail = mList.get(0);
                        mobi.setDate(mDetail.getDate());
                        mobi.setHeadline(mDetail.getHeadline());
                        mobi.setImage(mDetail.getImage());
                        mobi.setPreview(mDetail.getPreview());
                        GlideApp.with(mContext)
                                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS,TextUtils.isEmpty(mDetail.getImage()) ? "" : mDetail.getImage()))
                                .into(headImg);
                        hotnews_item_text.setText(mDetail.getPreview());
                        title.setText(mDetail.getHeadline());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Result<String> result) {
                }
            });
            // Runs at once after the request starts, not in the callback.
            tv_pinglun.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
            getCommentNum(news.getUrl());
        }else {
            // news is read here before the null check below, so that check only guards the view
            // updates.
            final CollectorMobi mobi = new CollectorMobi();
            mobi.setDate(news.getTime());
            mobi.setHeadline(news.getTitle());
            mobi.setImage(news.getPicturePath());
            mobi.setPath(news.getUrl());
            mobi.setPreview(news.getContent());
            this.mCollectorMobi = mobi;
            this.mType = type;
            if(news != null){
                GlideApp.with(mContext)
                        .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS,TextUtils.isEmpty(mobi.getImage()) ? "" : mobi.getImage()))
                        .into(headImg);
                hotnews_item_text.setText(mobi.getPreview());
                title.setText(mobi.getHeadline());
                date.setText(mobi.getDate());
                // The first NewsInfo's comment count replaces the date-adjacent count text; an
                // empty list leaves it unchanged.
                HotNewDao.getArticlePraises(news.getUrl(), new UIHandler<List<NewsInfo>>() {
                    @Override
                    public void onSuccess(Result<List<NewsInfo>> result) {
                        List<NewsInfo> mList = result.getData();
                        if (mList.isEmpty()) {
                            return;
                        }
                        tv_pinglun.setText(mList.get(0).getCommentCount()+"  评论");
                    }

                    @Override
                    public void onError(Result<List<NewsInfo>> result) {

                    }
                });
            }
        }
    }

    /**
     * Asks the server for the comment count of the article at path and writes it into tv_pinglun
     * as "<n>  评论".
     */
    private void getCommentNum(String path) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The token comes from the current login user entity, which must be available when this
        // runs.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", path);
        // The result is not checked against mBindId, so a response can arrive after the row has
        // been rebound.
        AlltheChipsDao.FindCommentCount(
                params, new UIHandler<String>() {

                    @Override
                    public void onError(Result<String> result) {
                    }

                    @Override
                    public void onSuccess(
                            Result<String> result) {
                        List<CommentNum> mList;
                        try {
                            JSONObject mObject = new JSONObject(result.getData());
                            // Same envelope as the article endpoint: "s" is the success flag and
                            // "d" holds a JSON list.
                            boolean ret = mObject.optBoolean("s");
                            String m = "";
                            if (mObject.has("m")) {
                                m = mObject.optString("m");
                            }
                            if (ret) {
                                // When "s" is true but "d" is absent, the text is left untouched.
                                if (mObject.has("d")) {
                                    mList = JsonHelper.fromJsonByList(mObject.optString("d"),
                                            CommentNum.class);
                                    // Only the first CommentNum counts. A count of zero, a
                                    // negative count or an empty list all show 0.
                                    if (!mList.isEmpty() && mList.get(0).getCommentcount() > 0) {
                                        tv_pinglun.setText(mList.get(0).getCommentcount() + "  评论");
                                    } else {
                                        tv_pinglun.setText(0 + "  评论");
                                    }
                                }
                            } else {
                                // A failed lookup shows 0 rather than leaving the previous row's
                                // count.
                                tv_pinglun.setText(0 + "  评论");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Everything the row shows, including the comment count, comes from the bean, so no request is
     * made.
     */
    public void setData(SoftTopBean.DBean dataBean, int type) {
        mBindId++;
        this.dBean = dataBean;
        this.mType = type;
        if(dBean != null){
            GlideApp.with(mContext)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC,TextUtils.isEmpty(dataBean.getFaceImgPath()) ? "" : dataBean.getFaceImgPath()))
                    .into(headImg);
            title.setText(dataBean.getTitle());
            // DateUtil formats the publish time; the keyword overload formats the create time
            // instead.
            date.setText(DateUtil.getConsultTime(dataBean.getPublishTime()));
            hotnews_item_text.setText(dataBean.getPreview());
            tv_pinglun.setText(dataBean.getmCount()+"  评论");
        }
    }

    /**
     * Type 3 takes its image from the file domain and opens the lawyer-site screen on tap. Other
     * types use the static news domain.
     */
    public void setData(CollectNews2.DBean dataBean, int type) {
        mBindId++;
        this.xBean = dataBean;
        this.mType = type;
        if(dataBean != null){
            if(type == 3) {
                GlideApp.with(mContext)
                        .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, TextUtils.isEmpty(dataBean.getImage()) ? "" : dataBean.getImage()))
                        .into(headImg);
            }else {
                GlideApp.with(mContext)
                        .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC, TextUtils.isEmpty(dataBean.getImage()) ? "" : dataBean.getImage()))
                        .into(headImg);
            }
            title.setText(dataBean.getHeadline());
            date.setText(dataBean.getDate());
            hotnews_item_text.setText(dataBean.getPreview());
            // The comment count is looked up by the bean's MUrl, the same value passed as showPath
            // or pinyin on tap.
            getCommentNum(dataBean.getMUrl());
        }
    }

    /**
     * Search-result form of the SoftTopBean row: it has no image, and the keyword is highlighted
     * in orange #ff9802 in the title and preview.
     */
    public void setData(SoftTopBean.DBean dataBean, int type, String keyword) {
        mBindId++;
        this.dBean = dataBean;
        this.mType = type;
        // Hidden even when dataBean is null. tv_pinglun is not set here, so it keeps any earlier
        // text.
        headImg.setVisibility(GONE);
        if(dBean != null){
            title.setText(SpannUtil.getCommontTextStype(dataBean.getTitle(), keyword, "#ff9802"));
            date.setText(DateUtil.getConsultTime(dataBean.getCreateTime()));
            hotnews_item_text.setText(SpannUtil.getCommontTextStype(dataBean.getPreview(), keyword, "#ff9802"));
        }
    }

}
