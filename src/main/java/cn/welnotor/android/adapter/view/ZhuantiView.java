/*
 * Displays one article item (image, title, date, preview, comment count) and opens
 * ActivityBigDataDetails when tapped. It is filled either from a CollectorMobi directly or from a
 * CollectNews, whose fields are copied into a new CollectorMobi. For type 5, those fields come
 * from an asynchronous article-detail request keyed by the news URL. The click handler reads the
 * stored mCollectorMobi and mType, so taps do nothing until an item has been stored. A separate
 * helper requests a comment count and writes it into the comment label.
 */
package cn.welnotor.android.adapter.view;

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
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectNews;
import cn.welnotor.android.entity.CollectNewsDetail;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.NewsInfo;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题view
 */
public class ZhuantiView extends LinearLayout {

    private ImageView headImg;
    private TextView hotnews_item_text;
    private TextView title;
    /**
     * Item opened on click; null until stored, and clicks are ignored while it is null.
     */
    private CollectorMobi mCollectorMobi;
    /**
     * Type given to setData, -1 until set; the value 6 selects a different set of extras on click.
     */
    private int mType;
    private View view;
    private TextView date;
    private TextView tv_pinglun;
    private Context mContext;

    /**
     * Each constructor clears the stored item and sets the type to -1 before inflating, so the
     * click handler stays inert until data arrives.
     */
    public ZhuantiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mCollectorMobi = null;
        mType = -1;
        view = null;
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view; one listener on
     * that root handles taps on the whole row.
     */
    private void initView(final Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_hotnews_item, this);
        tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
        headImg = (ImageView) view.findViewById(R.id.hotnews_item_img);
        title = (TextView) view.findViewById(R.id.hotnews_item_title);
        date = (TextView) view.findViewById(R.id.tv_date);
        hotnews_item_text = (TextView) view.findViewById(R.id.hotnews_item_text);
        view.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCollectorMobi == null) {
                    return;
                }
                Intent intent;
                // Type 6 sends extra type 3 with the face image path as the image; any other type
                // sends extra type 2 with the icon. Both pass the URI, headline, preview and id.
                if (mType == 6) {
                    intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("showPath", mCollectorMobi.getUri());
                    intent.putExtra("type", 3);
                    intent.putExtra("image", mCollectorMobi.getFaceImgPath());
                    intent.putExtra("title", mCollectorMobi.getHeadline());
                    intent.putExtra("preview", mCollectorMobi.getPreview());
                    intent.putExtra("articleId", mCollectorMobi.getId());
                    mContext.startActivity(intent);
                } else {
                    intent = new Intent(mContext, ActivityBigDataDetails.class);
                    intent.putExtra("showPath", mCollectorMobi.getUri());
                    intent.putExtra("type", 2);
                    intent.putExtra("image", mCollectorMobi.getIcon());
                    intent.putExtra("title", mCollectorMobi.getHeadline());
                    intent.putExtra("preview", mCollectorMobi.getPreview());
                    intent.putExtra("articleId", mCollectorMobi.getId());
                    mContext.startActivity(intent);
                }
            }
        });

    }


    /**
     * Stores the item and type for the click handler and fills the views; a null item returns
     * before anything changes.
     */
    public void setData(CollectorMobi data, int type) {
        if (data == null)
            return;
        mCollectorMobi = data;
        mType = type;
        if (data != null) {
            boolean flag = !TextUtils.isEmpty(data.getFaceImgPath());
            // The head image is hidden when there is no face image and shown otherwise.
            headImg.setVisibility(flag ? View.VISIBLE : View.GONE);
            title.setText(data.getTitle());
            date.setText(data.getDate());
            hotnews_item_text.setText(data.getPreview());
            // The image is the face path joined to the topic base domain and loaded with Glide;
            // this kind of item hides the comment label.
            String path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE,
                    data.getFaceImgPath());
            GlideApp.with(mContext).load(path).into(headImg);
            tv_pinglun.setVisibility(View.GONE);
        }
    }


    /**
     * 非5：直接给头像图和摘要
     * 5：需要根据链接取数据
     */
    public void setData(final CollectNews data, final int type) {
        String path = "";
        // A fresh CollectorMobi is built on every call; for type 5 it is filled later by the
        // detail request callback.
        final CollectorMobi mobi = new CollectorMobi();
        final CollectNewsDetail newsDetail = new CollectNewsDetail();
        // For types other than 5, the CollectNews fields are copied into the new item, which is
        // shown at once and kept with its type for the click handler.
        if (type != 5) {
            mobi.setDate(data.getTime());
            mobi.setHeadline(data.getTitle());
            mobi.setImage(data.getPicturePath());
            mobi.setPath(data.getUrl());
            mobi.setPreview(data.getContent());
            mCollectorMobi = mobi;
            mType = type;
            if (data != null) {
                // A null or empty image path becomes an empty string before it is joined to the
                // news base domain.
                path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS,
                        TextUtils.isEmpty(mobi.getImage()) ? "" : mobi.getImage());
                GlideApp.with(mContext).load(path).into(headImg);
                hotnews_item_text.setText(mobi.getPreview());
                this.title.setText(mobi.getHeadline());
                date.setText(mobi.getDate());
                date.setVisibility(VISIBLE);
                tv_pinglun.setVisibility(VISIBLE);
                // The comment label is filled asynchronously from the first record returned for
                // the URL. An empty result or an error leaves the label's current text.
                HotNewDao.getArticlePraises(data.getUrl(), new UIHandler<List<NewsInfo>>() {
                    @Override
                    public void onSuccess(Result<List<NewsInfo>> result) {
                        List<NewsInfo> infos = result.getData();
                        if (infos != null && !infos.isEmpty()) {
                            // Shown as the count, two spaces and 评论, e.g. a count of 12 gives 12
                            // 评论.
                            tv_pinglun.setText(infos.get(0).getCommentCount() + "  评论");
                        }
                    }

                    @Override
                    public void onError(Result<List<NewsInfo>> result) {

                    }
                });
            }
        } else {
            // Type 5 stores only the URL now; headline, date, image and preview arrive from the
            // detail request. This branch leaves mType as it was.
            mobi.setPath(data.getUrl());
            HotNewDao.getArticleDetail(data.getUrl(), new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    List<CollectNewsDetail> newsDetails = new ArrayList<CollectNewsDetail>();
                    try {
                        // The response is parsed as a list and only its first element is used; a
                        // null or empty list returns without touching the views.
                        newsDetails = JsonHelper.fromJsonByList(result.getData(), CollectNewsDetail.class);
                        if (newsDetails == null || newsDetails.isEmpty()) {
                            return;
                        }
                        CollectNewsDetail collectNewsDetail = newsDetails.get(0);
                        mobi.setDate(collectNewsDetail.getDate());
                        mobi.setHeadline(collectNewsDetail.getHeadline());
                        mobi.setImage(collectNewsDetail.getImage());
                        mobi.setPreview(collectNewsDetail.getPreview());
                        // The stored item is replaced only when the request returns at least one
                        // record, so until then taps act on whatever was stored before.
                        mCollectorMobi = mobi;
                        // The same first record is copied into newsDetail, whose image, preview
                        // and headline feed the views below.
                        newsDetail.setHeadline(newsDetails.get(0).getHeadline());
                        newsDetail.setPreview(newsDetails.get(0).getPreview());
                        newsDetail.setImage(newsDetails.get(0).getImage());

                        // A null or empty image becomes an empty string before it is joined to the
                        // news base domain.
                        String value = TextUtils.isEmpty(newsDetail.getImage()) ? "" : newsDetail.getImage();
                        String imgUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS, value);
                        GlideApp.with(mContext).load(imgUrl).into(headImg);

                        hotnews_item_text.setText(newsDetail.getPreview());
                        title.setText(newsDetail.getHeadline());


                    } catch (IOException e) {
                        // A parse failure only prints the stack trace and leaves the views
                        // unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Result<String> result) {

                }
            });
            // These run as soon as the request is sent, before any response, so type 5 items
            // always hide the date and the comment label.
            tv_pinglun.setVisibility(GONE);
            date.setVisibility(GONE);

        }

    }

    /**
     * 获取评论数
     */
    private void getCommentNum(String data) {
        // Request parameters are the current user's token under k and the article path under path.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("path", data);
        AlltheChipsDao.FindCommentCount(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jo = new JSONObject(result.getData());
                    boolean isSuccess = false;
                    String msg = "";
                    // The response is a JSON object with s as the success flag, m as a message and
                    // d as a JSON array of counts; only the first element's count is shown.
                    isSuccess = jo.optBoolean("s");
                    if (jo.has("m")) {
                        msg = jo.optString("m");
                    }
                    if (isSuccess) {
                        if (jo.has("d")) {
                            List<CommentNum> list = null;
                            list = JsonHelper.fromJsonByList(
                                    jo.optString("d"), CommentNum.class);
                            // A count of zero or less shows 0  评论. A successful response without d
                            // leaves the label as it was.
                            if (list.get(0).getCommentcount() > 0) {
                                tv_pinglun.setText(list.get(0).getCommentcount() + "  评论");
                            } else {
                                tv_pinglun.setText("0  评论");
                            }
                        }
                    } else {
                        // An unsuccessful response shows zero comments.
                        tv_pinglun.setText("0  评论");
                    }

                } catch (JSONException e) {
                    // Malformed JSON or a failed list parse only prints the stack trace, leaving
                    // the label unchanged.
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

    public ZhuantiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCollectorMobi = null;
        mType = -1;
        view = null;
        initView(context);
    }

    public ZhuantiView(Context context) {
        super(context);
        mCollectorMobi = null;
        mType = -1;
        view = null;
        initView(context);
    }

}
