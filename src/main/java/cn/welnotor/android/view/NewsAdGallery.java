/*
 * Feeds one set of parallel arrays through start into show, which stops any running timer,
 * installs an endless adapter and this view as its own click, touch and selection listener, then
 * draws the dots and the first title. Every position the gallery reports is turned into a picture
 * index with position % size(), and getView, onItemSelected and onItemClick all use that same
 * index. A java.util.Timer thread posts a message to the handler on each tick, and the handler
 * moves the gallery one step on the thread that built the view. Subclasses can override size() and
 * pageView() to show other pages.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.util.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Endless news banner at the top of the news lists: a Timer advances one picture every
 * mSwitchTime ms while touches pause it; the title below and the dots in mOvalLayout follow the
 * selected picture, and a tap opens the news. Type 3 shows the built-in pictures of adsId (no
 * network) and opens nothing; for the other types adsId, where given, holds a placeholder per
 * picture (0 for none).
 */
public class NewsAdGallery extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        View.OnTouchListener {
    /**
     * Type whose pictures are drawable resources in mAdsId instead of URLs.
     */
    private static final int TYPE_LOCAL = 3;
    private Context mContext;
    private String[] mUris;
    private int[] mAdsId;
    private String[] mTitles;
    private String[] mPaths;
    private String[] mPreviews;
    private long[] mIds;
    private int mType;
    private TextView mTitle;
    private long[] mTimes;
    private TextView mTime;
    private LinearLayout mOvalLayout;
    /**
     * Drawable resources for the lit dot and for the other dots.
     */
    private int mFocusedId;
    private int mNormalId;
    private Timer mTimer;
    private int mSwitchTime;
    /**
     * Dot lit last, so onItemSelected greys only that one dot; show resets it to 0 because
     * initOvalLayout lights dot 0.
     */
    private int oldIndex = 0;
    /**
     * Whether the timer turns the pictures; subclasses may set it before start.
     */
    protected boolean autoScroll = true;

    public NewsAdGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAdGallery(Context context) {
        super(context);
    }

    /**
     * Same as the full start with no ids, times or time view, so onItemClick sends type 2 only
     * when type is 2.
     */
    public void start(Context context, String[] imageUrls, int[] adsId, String[] titles, String[] paths, String[] previews,
                      String[] dates, int switchTime, TextView title, LinearLayout ovalLayout, int focusedId, int normalId, int type) {
        start(context, imageUrls, adsId, titles, paths, previews, dates, null, switchTime, title, ovalLayout, focusedId, normalId, type);
    }

    public void start(Context context, String[] imageUrls, int[] adsId, String[] titles, String[] paths, String[] previews,
                      String[] dates, long[] ids, int switchTime, TextView title, LinearLayout ovalLayout, int focusedId,
                      int normalId, int type) {
        start(context, imageUrls, adsId, titles, paths, previews, dates, ids, switchTime, title, ovalLayout, focusedId, normalId, type,
                null, null);
    }

    /**
     * imageUrls are the picture URLs; titles, paths (the news pages), previews, ids and times (ms, shown
     * in time), where given, are read at the same index. dates are not shown.
     */
    public void start(Context context, String[] imageUrls, int[] adsId, String[] titles, String[] paths, String[] previews,
                      String[] dates, long[] ids, int switchTime, TextView title, LinearLayout ovalLayout, int focusedId,
                      int normalId, int type, long[] times, TextView time) {
        // The arrays are kept by reference, so later changes by the caller change what is shown;
        // mType must be set before show because size() depends on it.
        mUris = imageUrls;
        mAdsId = adsId;
        mTitles = titles;
        mPaths = paths;
        mPreviews = previews;
        mIds = ids;
        mTitle = title;
        mTimes = times;
        mTime = time;
        mType = type;
        show(context, switchTime, ovalLayout, focusedId, normalId);
    }

    /**
     * Shows the pages that size() counts and pageView() draws, turning every switchTime ms, with a
     * dot per page in ovalLayout.
     */
    protected void show(Context context, int switchTime, LinearLayout ovalLayout, int focusedId, int normalId) {
        // Stopping first keeps a repeated start from leaving an old timer running beside the new
        // one.
        stopTimer();
        mContext = context;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        oldIndex = 0;
        // A new adapter each call makes the gallery reload every page from the new arrays.
        setAdapter(new AdAdapter());
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha(1);
        setSpacing(0);
        setSelection(0);
        setFocusableInTouchMode(true);
        initOvalLayout();
        showTitle(0);
        startTimer();
    }

    /**
     * A null array gives 0 pages, which shows nothing, draws no dots and keeps the timer off.
     */
    protected int size() {
        if (mType == TYPE_LOCAL) {
            return mAdsId == null ? 0 : mAdsId.length;
        }
        return mUris == null ? 0 : mUris.length;
    }

    private void initOvalLayout() {
        if (mOvalLayout == null) {
            return;
        }
        mOvalLayout.removeAllViews();
        // One picture gets no dots at all.
        if (size() < 2) {
            return;
        }
        // The dots take their size from the strip height: half of it, with a fifth as side margins;
        // a strip without a fixed height counts as 12dp.
        int stripHeight = mOvalLayout.getLayoutParams().height;
        // WRAP_CONTENT and MATCH_PARENT are negative, so they fall back too; at density 2 that is
        // 24 px, giving dots of 12 px with margins of 4 px (24 × 0.2 = 4.8, truncated).
        if (stripHeight <= 0) {
            stripHeight = (int) (12 * getResources().getDisplayMetrics().density);
        }
        int dot = (int) (stripHeight * 0.5);
        int margin = (int) (stripHeight * 0.2);
        for (int i = 0; i < size(); i++) {
            View view = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
            params.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(params);
            // Dot 0 starts lit to match setSelection(0).
            view.setBackgroundResource(i == 0 ? mFocusedId : mNormalId);
            mOvalLayout.addView(view);
        }
    }

    private void showTitle(int index) {
        // An index past the end of an array shows empty text instead of failing;
        // DateUtil.getConsultTime turns the milliseconds into the shown text.
        if (mTime != null) {
            mTime.setText(mTimes != null && index < mTimes.length ? DateUtil.getConsultTime(mTimes[index]) : "");
        }
        if (mTitle == null) {
            return;
        }
        mTitle.setText(mTitles != null && index < mTitles.length ? mTitles[index] : "");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // One fling moves exactly one picture.
        int keyCode = e2.getX() > e1.getX() + 50.0f ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        // A finger moving more than 50 px to the right goes back one picture; any other fling,
        // even a short rightward one, goes forward. Returning true keeps Gallery's own fling from
        // scrolling further.
        onKeyDown(keyCode, null);
        return true;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Any press or move pauses the timer and release or cancel restarts it; returning false
        // still lets Gallery handle the touch.
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    /**
     * Built with the constructing thread's Looper, so the Timer thread only posts messages and the
     * scroll itself runs on the view's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onScroll(null, null, 1.0f, 0);
            // Key 22 is KeyEvent.KEYCODE_DPAD_RIGHT, the same key a leftward fling sends, so each
            // tick moves one picture forward.
            onKeyDown(22, null);
        }
    };

    /**
     * Endless adapter over the pages that size() counts.
     */
    class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Two or more pictures loop endlessly.
            return size() < 2 ? size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are kept; the listeners work from positions alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With 3 pictures, position 7 shows picture 7 % 3 = 1.
            return pageView(position % size(), convertView);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Only non-null observers are passed on to BaseAdapter.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    /** The page at index: the news picture. */
    protected View pageView(int index, View convertView) {
        // A recycled view is reused only if it is already an ImageView.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mType == TYPE_LOCAL) {
            // For type 3 size() counted mAdsId, so index is always within it.
            imageView.setImageResource(mAdsId[index]);
        } else if (mAdsId != null && index < mAdsId.length && mAdsId[index] != 0) {
            GlideApp.with(mContext).load(mUris[index]).placeholder(mAdsId[index]).into(imageView);
        } else {
            GlideApp.with(mContext).load(mUris[index]).into(imageView);
        }
        return imageView;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Endless positions fold back to a picture index, as in getView.
        int curIndex = position % size();
        // Dots change only when there is one per page, so a missing strip or a single picture
        // skips this.
        if (mOvalLayout != null && mOvalLayout.getChildCount() == size()) {
            mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
            mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);
        }
        showTitle(curIndex);
        oldIndex = curIndex;
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Opens the news page; items with an id (or of type 2) are articles of the platform, the others
     * news from outside.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Built-in pictures and banners without news paths open nothing on a tap.
        if (mType == TYPE_LOCAL || mPaths == null) {
            return;
        }
        int index = position % size();
        Intent intent = new Intent(mContext, ActivityBigDataDetails.class);
        // Sends type 2 when ids are given or the banner type is 2, else type 3.
        intent.putExtra("type", mIds != null || mType == 2 ? 2 : 3);
        intent.putExtra("showPath", mPaths[index]);
        intent.putExtra("image", mUris[index]);
        // A missing titles or previews array puts a null extra.
        intent.putExtra("title", mTitles == null ? null : mTitles[index]);
        intent.putExtra("preview", mPreviews == null ? null : mPreviews[index]);
        if (mIds != null) {
            intent.putExtra("articleId", mIds[index]);
        }
        // Lets the start succeed when mContext is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void stopTimer() {
        // A cancelled Timer can't be used again, so it is dropped and startTimer builds a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        // Does nothing while a timer runs, so repeated releases never stack timers; with
        // switchTime 3000 the first tick comes at 3 s, then every 3 s.
        if (mTimer == null && autoScroll && size() > 1 && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread and only posts a message.
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }, mSwitchTime, mSwitchTime);
        }
    }
}
