/*
 * A news list card that inflates one item layout and fills its image, title, date, preview and
 * comment count from one of several data shapes through the setData overloads. Each overload
 * stores its source in mCollectorMobi, dBean or xBean and records a type code in mType. The click
 * listener set in initView reads those fields later to choose what to open. Some overloads fill
 * the views asynchronously from network callbacks, and getCommentNum fetches a comment count by
 * article path. Only the ZhuantiStateBean request compares its response against mPendingMobi, so a
 * recycled card ignores a stale reply from that request.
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

public class HotNewsViewNew extends LinearLayout {

    private Context mContext;

    private CollectorMobi mCollectorMobi = null;
    /**
     * Identity token for the newest ZhuantiStateBean request. Every other setData overload sets it
     * to null, so a reply that arrives after the card has been rebound fails the reference check
     * in onSuccess and is dropped.
     */
    private CollectorMobi mPendingMobi = null;
    private SoftTopBean.DBean dBean = null;

    private CollectNews2.DBean xBean = null;

    /**
     * Starts at -1, which matches none of the typed branches in the click listener, so a click
     * then opens a page only through the final mCollectorMobi branch.
     */
    private int mType = -1;

    private ImageView headImg;

    private TextView title;

    private TextView date;

    private TextView hotnews_item_text;//简要描述

    private TextView tv_pinglun;

    private View view = null;


    public HotNewsViewNew(Context context) {
        super(context);
        initView(context);
    }

    public HotNewsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotNewsViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context ctx) {
        mContext = ctx;
        // Inflating with this as the root attaches the layout to the card, so view is the card
        // itself and the click listener covers the whole item.
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_hotnews_item_new, this);
        headImg =  view.findViewById(R.id.hotnews_item_img);
        title =  view.findViewById(R.id.hotnews_item_title);
        date = view.findViewById(R.id.tv_date);
        tv_pinglun = view.findViewById(R.id.tv_pinglun);
        hotnews_item_text = view.findViewById(R.id.hotnews_item_text);
        // Branches are tested in order. For example, type 6 with a null mCollectorMobi skips the
        // first branch, matches none of 12, 13 or 3, and also fails the last null check, so the
        // click does nothing. Types 12, 13 and 3 read dBean or xBean without a null check, so they
        // need the matching setData overload to have run first.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mType == 6 && mCollectorMobi != null) {
                    Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("showPath", mCollectorMobi.getPath());
                    // Type 6 items open the detail page with mode 3; all other
                    // ActivityBigDataDetails branches pass mode 2.
                    intent.putExtra("type", 3);
                    intent.putExtra("image", mCollectorMobi.getImage());
                    intent.putExtra("title", mCollectorMobi.getHeadline());
                    intent.putExtra("preview", mCollectorMobi.getPreview());
                    intent.putExtra("articleId", mCollectorMobi.getId());
                    mContext.startActivity(intent);
                } else if (mType == 12) {
                    Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("showPath", dBean.getUri());
                    intent.putExtra("image", dBean.getFaceImgPath());
                    intent.putExtra("title", dBean.getTitle());
                    intent.putExtra("preview", dBean.getPreview());
                    intent.putExtra("articleId", dBean.getId());
                    mContext.startActivity(intent);
                } else if (mType == 13) {
                    Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("showPath", xBean.getMUrl());
                    intent.putExtra("image", xBean.getImage());
                    intent.putExtra("title", xBean.getHeadline());
                    intent.putExtra("preview", xBean.getPreview());
                    intent.putExtra("articleId", xBean.getId());
                    mContext.startActivity(intent);
                } else if (mType == 3) {
                    ArticleDetailEntity articleDetailEntity = new ArticleDetailEntity();
                    articleDetailEntity.setId(xBean.getId());
                    articleDetailEntity.setTitle(xBean.getHeadline());
                    articleDetailEntity.setPinyin(xBean.getMUrl());
                    articleDetailEntity.setFromCollect(true);
                    // The cast requires the card to have been inflated with an Activity context.
                    // The entity carries the MUrl as its pinyin and is flagged as coming from the
                    // collection.
                    ArticleDetailActivity.invoke((Activity) mContext, articleDetailEntity);
                } else if (mCollectorMobi != null) {
                    Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("showPath", mCollectorMobi.getPath());
                    intent.putExtra("image", mCollectorMobi.getImage());
                    intent.putExtra("title", mCollectorMobi.getHeadline());
                    intent.putExtra("preview", mCollectorMobi.getPreview());
                    intent.putExtra("articleId", mCollectorMobi.getId());
                    mContext.startActivity(intent);
                }



            }
        });
    }

    /**
     * 显示资讯数据
     *
     * @param item
     * @param type 资讯类型
     */
    public void setData(CollectorMobi item, int type) {
        // The item and type are stored before the null check. A null item therefore clears the
        // click target but leaves the previous texts and image on screen.
        mCollectorMobi = item;
        mPendingMobi = null;
        mType = type;
        if (item == null) {
            return;
        }

        // A null or empty image path is passed as an empty string, and the placeholder drawable is
        // shown while the image loads.
        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS, TextUtils.isEmpty(item.getImage()) ? "" : item.getImage()))
                .placeholder(R.drawable.morenyemian3)
                .into(headImg);

        title.setText(item.getHeadline());
        date.setText(item.getDate());
        hotnews_item_text.setText(item.getPreview());
        // The comment count arrives later through getCommentNum, keyed by the article path.
        getCommentNum(item.getPath());

    }

    /**
     * 获取并显示专题数据
     *
     * @param item
     * @param type 资讯类型
     */
    public void setData(final ZhuantiStateBean item, int type) {

        // Only the id is known up front; the remaining fields arrive from the network, and
        // mCollectorMobi is set only after a successful response, so a click before then (or after
        // a failure) does nothing.
        final CollectorMobi mobi = new CollectorMobi();
        mobi.setId(item.getArticleId());
        mType = type;
        mCollectorMobi = null;
        mPendingMobi = mobi;

        // Example: article id 42 posts to BASE_DOMAIN_ZHUANTI + "/zt/article/42/get".
        new HttpUtils().send(HttpRequest.HttpMethod.POST, UrlConstant.BASE_DOMAIN_ZHUANTI + "/zt/article/" + mobi.getId() + "/get", new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // A reference comparison: any later setData call has replaced or cleared
                // mPendingMobi, so this reply no longer belongs to the card.
                if (mPendingMobi != mobi) {
                    return;
                }

                CollectNewsDetail data = new CollectNewsDetail();

                try {
                    JSONObject jsonObject = new JSONObject(arg0.result);
                    // The reply carries a boolean "s" and a "d" string that holds the article as
                    // JSON, which Gson maps onto CollectNewsDetail.
                    boolean success = jsonObject.optBoolean("s");
                    String message = jsonObject.optString("d");
                    if (success) {
                        data = new Gson().fromJson(message, CollectNewsDetail.class);
                        mobi.setHeadline(data.getTitle());
                        mobi.setImage(data.getFaceImgPath());
                        mobi.setPath(data.getUri());
                        mobi.setPreview(data.getPreview());
                        mCollectorMobi = mobi;

                    }

                    // When "s" is false, mobi has no image, so the image view is hidden. Title and
                    // preview then come from the empty default CollectNewsDetail.
                    if (TextUtils.isEmpty(mobi.getImage())) {
                        headImg.setVisibility(GONE);
                    } else {
                        headImg.setVisibility(VISIBLE);
                        GlideApp.with(mContext)
                                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, TextUtils.isEmpty(mobi.getImage()) ? "" : mobi.getImage()))
                                .placeholder(R.drawable.morenyemian3)
                                .into(headImg);
                    }

                    // data is either the parsed article or the empty default, so these texts are
                    // set on both outcomes.
                    hotnews_item_text.setText(data.getPreview());
                    title.setText(data.getTitle());

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });


        // Date and comment count are hidden at once, before any reply arrives.
        tv_pinglun.setVisibility(GONE);

        date.setVisibility(GONE);


    }


    /**
     * 显示资讯数据
     *
     * @param item
     * @param type 资讯类型
     */
    public void setData(CollectNews item, int type) {
        mPendingMobi = null;
        // Type 5 holds only a URL and fetches its detail from the network. Every other type
        // already carries its content and fills the card at once.
        if (type != 5) {
            CollectorMobi mobi = new CollectorMobi();

            mobi.setDate(item.getTime());
            mobi.setHeadline(item.getTitle());
            mobi.setImage(item.getPicturePath());
            mobi.setPath(item.getUrl());
            mobi.setPreview(item.getContent());

            // With this object set, a click goes to the final branch with mode 2 unless mType
            // equals 6, 12, 13 or 3.
            mCollectorMobi = mobi;

            mType = type;
            if (item == null) {
                return;
            }

            GlideApp.with(mContext)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS, TextUtils.isEmpty(mobi.getImage()) ? "" : mobi.getImage()))
                    .placeholder(R.drawable.morenyemian3)
                    .into(headImg);

            hotnews_item_text.setText(mobi.getPreview());
            title.setText(mobi.getHeadline());
            date.setText(mobi.getDate());
            // Shows the comment count of the first returned NewsInfo. An empty list leaves
            // tv_pinglun unchanged.
            HotNewDao.getArticlePraises(item.getUrl(), new UIHandler<List<NewsInfo>>() {
                @Override
                public void onSuccess(Result<List<NewsInfo>> result) {
                    if (result.getData().isEmpty()) {
                        return;
                    }
                    tv_pinglun.setText(result.getData().get(0).getCommentCount() + "  评论");
                }

                @Override
                public void onError(Result<List<NewsInfo>> result) {

                }
            });
        } else {
            // Holds only the path until the detail reply arrives. mCollectorMobi is assigned only
            // when the parsed list is non-empty.
            final CollectorMobi bean = new CollectorMobi();
            bean.setPath(item.getUrl());
            mType = type;

            HotNewDao.getArticleDetail(item.getUrl(), new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    List<CollectNewsDetail> data = new ArrayList<>();

                    // The first element of the parsed list supplies the fields copied into bean
                    // and the image, title and preview shown.
                    CollectNewsDetail detail = new CollectNewsDetail();
                    try {
                        List<CollectNewsDetail> details = JsonHelper.fromJsonByList(result.getData(), CollectNewsDetail.class);
                        if (details.isEmpty()) {
                            return;
                        }
                        CollectNewsDetail nDdetail = details.get(0);
                        bean.setDate(nDdetail.getDate());
                        bean.setHeadline(nDdetail.getHeadline());
                        bean.setImage(nDdetail.getImage());
                        bean.setPreview(nDdetail.getPreview());

                        mCollectorMobi = bean;
                        GlideApp.with(mContext)
                                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS, TextUtils.isEmpty(nDdetail.getImage()) ? "" : nDdetail.getImage()))
                                .placeholder(R.drawable.morenyemian3)
                                .into(headImg);

                        hotnews_item_text.setText(nDdetail.getPreview());
                        title.setText(nDdetail.getHeadline());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Result<String> result) {

                }
            });

            tv_pinglun.setVisibility(GONE);

            date.setVisibility(GONE);

            // The count is requested by the same URL used for the detail request.
            getCommentNum(item.getUrl());

        }

    }

    /**
     * Posts the user token as "k" with the path. A reply with "s" true and a "d" list shows the
     * first commentcount when it is positive, for example [{commentcount: 7}] gives "7  评论"; an
     * empty list, a zero count or "s" false gives "0  评论". When "s" is true but "d" is absent, or
     * a parse fails, the text is left unchanged.
     */
    private void getCommentNum(final String url) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", url);
        AlltheChipsDao.FindCommentCount(params, new UIHandler<String>() {
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result.getData());
                    boolean success = jsonObject.optBoolean("s");
                    String message = null;
                    if (jsonObject.has("m")) {
                        message = jsonObject.optString("m");
                    }
                    if (success) {
                        if (jsonObject.has("d")) {
                            List<CommentNum> datas = JsonHelper.fromJsonByList(jsonObject.optString("d"), CommentNum.class);
                            if (!datas.isEmpty() && datas.get(0).getCommentcount() > 0) {
                                tv_pinglun.setText(datas.get(0).getCommentcount() + "  评论");
                            } else {
                                tv_pinglun.setText("0  评论");
                            }

                        }
                    } else {
                        tv_pinglun.setText("0  评论");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    /**
     * The comment count comes from the bean itself, so no request is made, and the date is
     * formatted from the publish time.
     */
    public void setData(SoftTopBean.DBean bean, int type) {
        dBean = bean;
        mPendingMobi = null;
        mType = type;
        if (bean == null) {
            return;
        }
        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, TextUtils.isEmpty(bean.getFaceImgPath()) ? "" : bean.getFaceImgPath()))
                .placeholder(R.drawable.morenyemian3)
                .into(headImg);

        title.setText(bean.getTitle());
        date.setText(DateUtil.getConsultTime(bean.getPublishTime()));
        hotnews_item_text.setText(bean.getPreview());
        tv_pinglun.setText(bean.getmCount() + "  评论");

    }

    /**
     * 显示资讯数据
     *
     * @param item
     * @param type 资讯类型
     */
    public void setData(final CollectNews2.DBean item, int type) {
        // Stored for the type 13 and type 3 click branches, which read xBean directly.
        xBean = item;
        mPendingMobi = null;
        mType = type;
        if (item == null) {
            return;
        }

        if (type == 3) {
            GlideApp.with(mContext)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, !TextUtils.isEmpty(item.getImage()) ? item.getImage() : ""))
                    .placeholder(R.drawable.morenyemian3)
                    .into(headImg);
        } else {
            GlideApp.with(mContext)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, !TextUtils.isEmpty(item.getImage()) ? item.getImage() : ""))
                    .placeholder(R.drawable.morenyemian3)
                    .into(headImg);
        }

        title.setText(item.getHeadline());
        date.setText(item.getDate());
        hotnews_item_text.setText(item.getPreview());
        // The comment count is fetched by the article's MUrl.
        getCommentNum(item.getMUrl());

    }

    /**
     * Search-result variant: the image is hidden before the null check, and every occurrence of
     * keyWord in the title and preview is styled in orange #ff9802. The date comes from the
     * creation time rather than the publish time.
     */
    public void setData(SoftTopBean.DBean bean, int type, String keyWord) {
        dBean = bean;
        mPendingMobi = null;
        mType = type;
        //隐藏图片
        headImg.setVisibility(GONE);
        if (bean == null) {
            return;
        }

        title.setText(SpannUtil.getCommontTextStype(bean.getTitle(), keyWord, "#ff9802"));
        date.setText(DateUtil.getConsultTime(bean.getCreateTime()));
        hotnews_item_text.setText(SpannUtil.getCommontTextStype(bean.getPreview(), keyWord, "#ff9802"));
    }


}
