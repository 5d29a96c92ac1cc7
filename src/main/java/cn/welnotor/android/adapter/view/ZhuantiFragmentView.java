/*
 * Shows one topic item and opens its article. initView inflates the row and installs a click
 * handler once; setData stores the KnowledgePushBean in mData and fills the text, read count and
 * icon, and the handler reads mData when clicked, so clicks before any setData do nothing. The
 * article page receives the uri, icon, title, preview, type 2 and, when the id parses as a number,
 * articleId.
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
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.KnowledgePushBean;
import cn.welnotor.android.util.DateUtil;

/**
 * 专题列表的一行：图标、标题、摘要、发布时间和阅读数，点击打开专题文章
 */
public class ZhuantiFragmentView extends LinearLayout {

    private ImageView headImg;
    private TextView title;
    private TextView date;
    private TextView tv_views;
    private TextView preview;
    private KnowledgePushBean mData;

    public ZhuantiFragmentView(Context context) {
        super(context);
        initView(context);
    }

    public ZhuantiFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hotnews_item, this);
        headImg = (ImageView) view.findViewById(R.id.hotnews_item_img);
        title = (TextView) view.findViewById(R.id.hotnews_item_title);
        date = (TextView) view.findViewById(R.id.tv_date);
        tv_views = (TextView) view.findViewById(R.id.tv_pinglun);
        preview = (TextView) view.findViewById(R.id.hotnews_item_text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data has been bound yet, so there is nothing to open.
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(context, ActivityBigDataDetails.class);
                intent.putExtra("showPath", mData.getUri());
                intent.putExtra("type", 2);
                intent.putExtra("image", mData.getIcon());
                intent.putExtra("title", mData.getTitle());
                intent.putExtra("preview", mData.getPreview());
                try {
                    // A null or non-numeric id makes parseLong throw; the error is logged and the
                    // page still opens, only without articleId.
                    intent.putExtra("articleId", Long.parseLong(mData.getId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });
    }

    public void setData(KnowledgePushBean data) {
        mData = data;
        title.setText(data.getTitle());
        preview.setText(data.getPreview());
        // A publish time of 0 means no time is known, so the date is left blank rather than
        // formatted.
        date.setText(data.getPublishTime() == 0 ? "" : DateUtil.getConsultTime(data.getPublishTime()));
        if (data.getViews() == 0) {
            tv_views.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches so that calling setData again for another item
            // restores views the previous item hid; for example, views 12 shows "12  阅读".
            tv_views.setVisibility(View.VISIBLE);
            tv_views.setText(data.getViews() + "  阅读");
        }
        if (TextUtils.isEmpty(data.getIcon())) {
            headImg.setVisibility(View.GONE);
        } else {
            headImg.setVisibility(View.VISIBLE);
            // Icon paths are joined onto the topic base domain before Glide loads them.
            GlideApp.with(getContext()).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, data.getIcon()))
                    .into(headImg);
        }
    }
}
