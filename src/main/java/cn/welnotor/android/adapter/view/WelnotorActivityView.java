/*
 * A list row that shows one news or activity item's image and headline, and opens
 * HotNewsDetailsActivity when tapped. Both setData overloads store the item as a CollectorMobi and
 * a type in fields, and the click listener reads them only at tap time, so the row always sends
 * whatever the last setData call stored. CollectNews input is first copied into a CollectorMobi,
 * so the details screen receives a single item type either way.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.HotNewsDetailsActivity;
import cn.welnotor.android.entity.CollectNews;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.UrlUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 *
 * 猎律官方活动View
 *
 */
public class WelnotorActivityView extends LinearLayout {

    /**
     * Kept so the click listener can start the details activity from the same context the view was
     * built with.
     */
    private Context mContext;

    /**
     * Sent under "new" in the bundle; it stays null until setData runs, and also after setData is
     * given null, in which case a tap still launches the details screen with a null item.
     */
    private CollectorMobi mCollectorMobi = null;
    /**
     * Sent as the "type" extra; -1 means setData has not been called yet.
     */
    private int mType = -1;

    private View view = null;
    private ImageView headImg;
    private TextView title;

    public WelnotorActivityView(Context context) {
        super(context);
        initView(context);
    }

    public WelnotorActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WelnotorActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Passing this as the root attaches the layout to this LinearLayout and returns this view
        // itself, so the listener below covers the whole row.
        view = LayoutInflater.from(context).inflate(R.layout.layout_hotnews_item, this);
        headImg = (ImageView) view.findViewById(R.id.hotnews_item_img);
        title = (TextView) view.findViewById(R.id.hotnews_item_title);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, HotNewsDetailsActivity.class);
                in.putExtra("inType", 1);
                in.putExtra("type", mType);
                Bundle b = new Bundle();
                b.putSerializable("new", mCollectorMobi);
                in.putExtra("bundle", b);
                mContext.startActivity(in);
            }
        });
    }

    /**
     * Item and type are stored before the null check, so a later tap reflects this call even for
     * null input; on null, the image and title keep whatever they showed before.
     */
    public void setData(final CollectorMobi collector, int type) {
        mCollectorMobi = collector;
        mType = type;
        if (collector == null) {
            return;
        }
        // The stored image path is merged into a full URL by UrlUtils and loaded asynchronously
        // with the default image options.
        ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(collector.getImage()),
                headImg, ImageUtil.getDefaultImageOptions());
        title.setText(collector.getHeadline());
    }

    /**
     * Copies a saved news record field by field into a CollectorMobi (time to date, title to
     * headline, picture path to image, url to path, content to preview), so the click handler only
     * deals with one type.
     */
    public void setData(CollectNews collector, int type) {
        if (collector == null) {
            mCollectorMobi = null;
            mType = type;
            return;
        }
        CollectorMobi mobi = new CollectorMobi();
        mobi.setDate(collector.getTime());
        mobi.setHeadline(collector.getTitle());
        mobi.setImage(collector.getPicturePath());
        mobi.setPath(collector.getUrl());
        mobi.setPreview(collector.getContent());
        mCollectorMobi = mobi;
        mType = type;
        // Unlike the other overload, this one loads with options built around the xiaotu drawable.
        ImageLoader.getInstance().displayImage(UrlUtils.getMergedURL(mobi.getImage()), headImg,
                ImageUtil.getDisplayImageOptions(R.drawable.xiaotu));
        title.setText(mobi.getHeadline());
    }

}
