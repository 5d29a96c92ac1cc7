package cn.welnotor.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告条：循环滚动的页面，可来自网络图片（start）、本地图片（loadId）或资讯和委托（loadId3）；
 * 定时切换，触摸时暂停，mOvalLayout中的圆点跟随当前页，点击页面回调MyOnItemClickListener
 */
public class HomeAdGallery extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        View.OnTouchListener {
    private Context mContext;
    private List<View> mPages = new ArrayList<View>();
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private Timer mTimer;
    private int mSwitchTime;
    private boolean mAutoScroll;
    private int oldIndex = 0;
    private MyOnItemClickListener mMyOnItemClickListener;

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
            if (adsId != null && i < adsId.length && adsId[i] != 0) {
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
            FrameLayout page = new FrameLayout(context);
            page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = newImageView(context);
            GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC, item.getFaceImgPath()))
                    .into(imageView);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = newTextView(context, item.getTitle());
            title.setBackgroundColor(0x80000000);
            title.setTextColor(Color.WHITE);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            pages.add(page);
        }
        if (orders != null) {
            for (OrderItem order : orders) {
                TextView page = newTextView(context, order.getOrderTitle()
                        + (order.getAreaName() == null ? "" : "  " + order.getAreaName()));
                page.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                pages.add(page);
            }
        }
        show(context, pages, switchTime, null, 0, 0, true);
    }

    private ImageView newImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private TextView newTextView(Context context, String text) {
        TextView textView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setText(text);
        return textView;
    }

    private void show(Context context, List<View> pages, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, boolean autoScroll) {
        stopTimer();
        mContext = context;
        mPages = pages;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        mAutoScroll = autoScroll;
        oldIndex = 0;
        setAdapter(new PageAdapter());
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha(1);
        setSpacing(0);
        setSelection(0);
        setFocusableInTouchMode(true);
        if (mOvalLayout != null) {
            mOvalLayout.removeAllViews();
            if (mPages.size() > 1) {
                // 圆点大小取圆点栏高度的一半，左右留五分之一
                int size = (int) (mOvalLayout.getLayoutParams().height * 0.5);
                int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);
                for (int i = 0; i < mPages.size(); i++) {
                    View dot = new View(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.setMargins(margin, 0, margin, 0);
                    dot.setLayoutParams(params);
                    dot.setBackgroundResource(i == 0 ? mFocusedId : mNormalId);
                    mOvalLayout.addView(dot);
                }
            }
        }
        startTimer();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 一次滑动只切换一页
        onKeyDown(e2.getX() > e1.getX() ? 21 : 22, null);
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onScroll(null, null, 1.0f, 0);
            onKeyDown(22, null);
        }
    };

    private class PageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // 两页以上时无限循环
            return mPages.size() < 2 ? mPages.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return mPages.get(position % mPages.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return mPages.get(position % mPages.size());
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMyOnItemClickListener != null) {
            mMyOnItemClickListener.onItemClick(position % mPages.size());
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int curIndex = position % mPages.size();
        if (mOvalLayout != null && mOvalLayout.getChildCount() == mPages.size()) {
            mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
            mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);
        }
        oldIndex = curIndex;
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        if (mTimer == null && mAutoScroll && mPages.size() > 1 && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }, mSwitchTime, mSwitchTime);
        }
    }
}
