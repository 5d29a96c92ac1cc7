package cn.welnotor.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.GlideRequest;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.BannerHomeByBoss;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Endless banner of the home page's pictures from the platform: a Timer advances one picture every
 * mSwitchTime ms while touches pause it, and the dots in mOvalLayout follow the selected picture.
 */
public class HomeBannerFromBossGallery extends Gallery implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    private Context mContext;
    private List<BannerHomeByBoss> mAds;
    private int[] mAdsId;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private Timer mTimer;
    private int mSwitchTime;
    private boolean mAutoScroll;
    private int oldIndex = 0;

    public HomeBannerFromBossGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeBannerFromBossGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerFromBossGallery(Context context) {
        super(context);
    }

    /**
     * adsId holds a placeholder picture per banner (0 for none); autoScroll starts the timer.
     */
    public void start(Context context, List<BannerHomeByBoss> ads, int[] adsId, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId, boolean autoScroll) {
        stopTimer();
        mContext = context;
        mAds = ads;
        mAdsId = adsId;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        mAutoScroll = autoScroll;
        oldIndex = 0;
        setAdapter(new AdAdapter());
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha(1);
        setSpacing(0);
        setSelection(0);
        setFocusableInTouchMode(true);
        initOvalLayout();
        startTimer();
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) {
            return;
        }
        mOvalLayout.removeAllViews();
        if (mAds.size() < 2) {
            return;
        }
        for (int i = 0; i < mAds.size(); i++) {
            View view = new View(mContext);
            view.setLayoutParams(dotLayoutParams());
            view.setBackgroundResource(i == 0 ? mFocusedId : mNormalId);
            mOvalLayout.addView(view);
        }
    }

    private LinearLayout.LayoutParams dotLayoutParams() {
        // The dots take their size from the strip height: half of it, with a fifth as side margins.
        int size = (int) (mOvalLayout.getLayoutParams().height * 0.5);
        int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // One fling moves exactly one picture.
        int keyCode = e2.getX() > e1.getX() + 50.0f ? 21 : 22;
        onKeyDown(keyCode, null);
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
            super.handleMessage(msg);
            onScroll(null, null, 1.0f, 0);
            onKeyDown(22, null);
        }
    };

    class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Two or more pictures loop endlessly.
            return mAds.size() < 2 ? mAds.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return mAds.get(position % mAds.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int index = position % mAds.size();
            GlideRequest<?> request = GlideApp.with(mContext).load(UrlConstant.BASE_DOMAIN_NAME_U_STATIC + mAds.get(index).getPicUrl());
            if (mAdsId != null && index < mAdsId.length && mAdsId[index] != 0) {
                request = request.placeholder(mAdsId[index]);
            }
            request.into(imageView);
            return imageView;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int curIndex = position % mAds.size();
        if (mOvalLayout != null && mOvalLayout.getChildCount() == mAds.size()) {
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
        if (mTimer == null && mAutoScroll && mAds != null && mAds.size() > 1 && mSwitchTime > 0) {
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
