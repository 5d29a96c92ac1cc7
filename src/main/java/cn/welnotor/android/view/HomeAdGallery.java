/*
 * Builds the gallery's pages in one of three ways: network banners, local resources, or news
 * followed by orders. It stores them in mPages and hands over to the inherited show, which reads
 * pages through the size and pageView overrides. A click position is mapped back to a page index
 * before MyOnItemClickListener sees it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Banner;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.oneservice.entity.SoftTopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条：循环滚动的页面，可来自网络图片（start）、本地图片（loadId）或资讯和委托（loadId3）；
 * 定时切换、滑动和圆点由NewsAdGallery完成，点击页面回调MyOnItemClickListener
 */
public class HomeAdGallery extends NewsAdGallery {
    /**
     * Empty until a load call, so size is 0 before then; every load replaces the whole list.
     */
    private List<View> mPages = new ArrayList<View>();
    private MyOnItemClickListener mMyOnItemClickListener;

    /**
     * Receives a page index from 0 to the page count minus 1, never the raw gallery position.
     */
    public interface MyOnItemClickListener {
        public void onItemClick(int position);
    }

    public HomeAdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdGallery(Context context) {
        super(context);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    /**
     * 网络图片；adsId为各图的占位图（可为null）
     */
    public void start(Context context, List<Banner> ads, int[] adsId, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, boolean autoScroll) {
        List<View> pages = new ArrayList<View>();
        for (int i = 0; i < ads.size(); i++) {
            ImageView imageView = newImageView(context);
            // A placeholder is used only when adsId has a non-zero entry at this index. A null or
            // shorter array just loads the image without one.
            if (adsId != null && i < adsId.length && adsId[i] != 0) {
                // The banner's image path is joined to the static host through getMergedURL.
                GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, ads.get(i).getImage()))
                        .placeholder(adsId[i]).into(imageView);
            } else {
                GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, ads.get(i).getImage()))
                        .into(imageView);
            }
            pages.add(imageView);
        }
        show(context, pages, switchTime, ovalLayout, focusedId, normalId, autoScroll);
    }

    /**
     * 本地图片
     */
    public void loadId(Context context, int[] imageIds, int switchTime, LinearLayout ovalLayout,
                       int focusedId, int normalId, boolean autoScroll) {
        List<View> pages = new ArrayList<View>();
        // One full-page image per resource id; imageIds must not be null.
        for (int imageId : imageIds) {
            ImageView imageView = newImageView(context);
            imageView.setImageResource(imageId);
            pages.add(imageView);
        }
        show(context, pages, switchTime, ovalLayout, focusedId, normalId, autoScroll);
    }

    /**
     * 法律资讯（图片和标题）之后接着委托订单（标题和地区），不显示圆点，自动切换
     */
    public void loadId3(Context context, List<SoftTopBean.DBean> news, List<OrderItem> orders, int switchTime) {
        List<View> pages = new ArrayList<View>();
        for (SoftTopBean.DBean item : news) {
            // Each news page stacks a page-filling image under its title, which is pinned to the
            // bottom.
            FrameLayout page = new FrameLayout(context);
            page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = newImageView(context);
            GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC, item.getFaceImgPath()))
                    .into(imageView);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = newTextView(context, item.getTitle());
            // Half-transparent black behind white text keeps the title readable on any picture.
            title.setBackgroundColor(0x80000000);
            title.setTextColor(Color.WHITE);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            pages.add(page);
        }
        // orders may be null, and then only news pages appear; news itself must not be null.
        if (orders != null) {
            for (OrderItem order : orders) {
                // The area name follows after two spaces only when present: title "A" with area
                // "B" gives "A  B".
                TextView page = newTextView(context, order.getOrderTitle()
                        + (order.getAreaName() == null ? "" : "  " + order.getAreaName()));
                page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pages.add(page);
            }
        }
        // No dot layout and zero dot drawables, with automatic scrolling always on.
        show(context, pages, switchTime, null, 0, 0, true);
    }

    private ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the page and cuts off whatever does not fit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Gallery.LayoutParams is used because these views become direct children of the gallery.
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private TextView newTextView(Context context, String text) {
        TextView textView = new TextView(context);
        // Converts 8 dp to pixels, truncated: density 3 gives 24.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setText(text);
        return textView;
    }

    private void show(Context context, List<View> pages, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, boolean autoScroll) {
        // Both fields are set before the inherited show runs, so it works with the new pages.
        mPages = pages;
        this.autoScroll = autoScroll;
        show(context, switchTime, ovalLayout, focusedId, normalId);
    }

    @Override
    protected int size() {
        return mPages.size();
    }

    @Override
    protected View pageView(int index, View convertView) {
        // The stored view is returned as is and convertView is ignored, so pages are never
        // rebuilt.
        return mPages.get(index);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMyOnItemClickListener != null) {
            // The modulo maps a gallery position past the last page back onto a page: position 7
            // with 3 pages gives 1.
            mMyOnItemClickListener.onItemClick(position % mPages.size());
        }
    }
}
