/*
 * Shows a list of prebuilt LinearLayout slides in an endlessly scrolling Gallery, keeping title,
 * name and phone TextViews and an optional row of indicator dots in step with the current slide.
 * start() must be called after construction: it stores the arrays and views, installs the adapter
 * and listeners, builds the dots and starts auto-advance. A Timer thread posts messages to a
 * Handler, which moves the Gallery forward on the thread that created the view; touching stops the
 * timer and lifting or cancelling restarts it. Selection reduces the adapter position modulo the
 * slide count into curIndex, which a click uses to pick an id and open LawyerDetailActivity3.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewsAdGalleryNew extends Gallery implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        View.OnTouchListener {
    /**
     * ids, names, phones and titles are indexed by slide index, so each needs at least
     * listImgs.size() entries for the selection and click handlers.
     */
    private long[] ids;
    private String[] names;
    private String[] phones;
    private String[] titles;
    private Context mContext;
    private int[] mAdsId;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private Timer mTimer;
    private int mSwitchTime;
    private MyOnItemClickListener mMyOnItemClickListener;
    private TextView title;
    private TextView name;
    private TextView phone;
    List<LinearLayout> listImgs;
    private String[] mUris;

    public NewsAdGalleryNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsAdGalleryNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsAdGalleryNew(Context context) {
        super(context);
    }

    /**
     * Every array must run parallel to listImgs. The adapter is set before setSelection(0) and
     * initOvalLayout2, and startTimer runs last, so the first tick only arrives once the texts and
     * dots exist.
     */
    public void start(Context context, List<LinearLayout> listImgs, int[] adsId, String[] titles,
                      long[] ids, int switchTime, TextView title, LinearLayout ovalLayout, int focusedId, int normalId, TextView name, String[] names, TextView phone, String[] phones) {
        mContext = context;
        this.listImgs=listImgs;
        mAdsId = adsId;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;
        this.titles = titles;
        this.title = title;
        this.ids = ids;
        this.name = name;
        this.names = names;
        this.phone = phone;
        this.phones = phones;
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
        initOvalLayout2();
        startTimer();
    }

    /**
     * With fewer than two slides the dot row's height is forced to 0, and texts are filled only
     * when there is exactly one slide; an empty list sets no text. Otherwise one normal dot is
     * added per slide and dot 0 is then focused and widened. Any exception while filling texts or
     * styling dot 0 is caught and ignored, which skips the rest of that block.
     */
    private void initOvalLayout2() {
        if (mOvalLayout != null) {
            mOvalLayout.removeAllViews();
        }
        if (mOvalLayout != null && listImgs.size() < 2) {
            mOvalLayout.getLayoutParams().height = 0;
            if (listImgs.size() == 1) {
                title.setText(titles[0]);
                name.setText(names[0]);
                phone.setText(phones[0]);
            }
        } else {
            if (mOvalLayout != null) {
                mOvalLayout.removeAllViews();
                for (int i = 0; i < listImgs.size(); i++) {
                    View view = new View(mContext);
                    view.setLayoutParams(setLayoutParam1());
                    view.setBackgroundResource(mNormalId);
                    mOvalLayout.addView(view);
                }
                try {
                    title.setText(titles[0]);
                    name.setText(names[0]);
                    phone.setText(phones[0]);
                    mOvalLayout.getChildAt(0).setBackgroundResource(mFocusedId);
                    mOvalLayout.getChildAt(0).setLayoutParams(setLayoutParam2());
                } catch (Exception e) {
                }
            } else if (mOvalLayout == null && listImgs.size() > 0) {
                title.setText(titles[0]);
                name.setText(names[0]);
                phone.setText(phones[0]);
            }

        }
    }

    /**
     * 圆形图片的宽高
     */
    private LinearLayout.LayoutParams setLayoutParam1() {
        // Dot size follows the row's pixel height: a 40 px row gives a 20x20 dot with 8 px left
        // and right margins.
        int width = (int) (mOvalLayout.getLayoutParams().height * 0.5);
        int height = (int) (mOvalLayout.getLayoutParams().height * 0.5);
        int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);

        LinearLayout.LayoutParams view = new LinearLayout.LayoutParams(width, height);
        view.setMargins(margin, 0, margin, 0);
        return view;
    }

    /**
     * 长条图片的宽高
     */
    private LinearLayout.LayoutParams setLayoutParam2() {
        // The focused indicator is twice as wide as a normal dot: a 40 px row gives 40x20 with the
        // same 8 px margins.
        int width = (int) (mOvalLayout.getLayoutParams().height * 1.0);
        int height = (int) (mOvalLayout.getLayoutParams().height * 0.5);

        int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);
        LinearLayout.LayoutParams view = new LinearLayout.LayoutParams(width, height);
        view.setMargins(margin, 0, margin, 0);
        return view;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Velocity is ignored; the fling becomes a single onKeyDown call with 21 when the finger
        // moved right far enough, else 22. Returning true consumes the fling.
        int keyCode = isScrollingLeft(e1, e2) ? 21 : 22;
        onKeyDown(keyCode, null);
        return true;
    }

    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        // The finger must move more than 50 px: e1.x=100 and e2.x=160 gives true, while e2.x=140
        // gives false and so counts as 22.
        return e2.getX() > e1.getX() + 50.0f;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * Any event other than up or cancel stops auto-advance so it cannot fight the finger.
     * Returning false leaves the event to the Gallery for scrolling and clicks. startTimer does
     * nothing if a timer is already running.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the view. Each
     * tick therefore changes the Gallery there rather than on the Timer thread, calling onScroll
     * with null events and then onKeyDown(22).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onScroll(null, null, 1.0f, 0);
            onKeyDown(22, null);
        }
    };
    /**
     * curIndex is the slide index from 0 to size-1; oldIndex is the dot last highlighted and
     * starts at 0 to match initOvalLayout2.
     */
    private int curIndex = 0;
    private int oldIndex = 0;

    class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With two or more slides the count is Integer.MAX_VALUE so scrolling never ends;
            // getView wraps positions, e.g. position 7 with 3 slides returns slide 1. The same
            // LinearLayout objects are returned every time and convertView is ignored.
            return listImgs.size() < 2 ? listImgs.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return listImgs.get(position % listImgs.size());
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Only non-null observers are passed to the base class.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Position 1000 with 3 slides gives index 1. The old dot is reset before the new one is
        // focused, so when both indices are equal the dot still ends up focused.
        curIndex = position % listImgs.size();
        if (mOvalLayout != null && listImgs.size() > 1) {
            title.setText(titles[curIndex]);
            name.setText(names[curIndex]);
            phone.setText(phones[curIndex]);
            mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
            mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);
            mOvalLayout.getChildAt(oldIndex).setLayoutParams(setLayoutParam1());
            mOvalLayout.getChildAt(curIndex).setLayoutParams(setLayoutParam2());
            oldIndex = curIndex;
        } else if (mOvalLayout == null && listImgs.size() > 1) {
            title.setText(titles[curIndex]);
            name.setText(names[curIndex]);
            phone.setText(phones[curIndex]);
        }

    }

    /**
     * Uses curIndex from the last selection, not the clicked position. The outside listener runs
     * first, then the activity starts with extra "id". FLAG_ACTIVITY_NEW_TASK lets mContext be a
     * non-Activity context.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mMyOnItemClickListener != null) {
            mMyOnItemClickListener.onItemClick(curIndex);
        }
        Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", ids[curIndex]);
        mContext.startActivity(intent);

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public interface MyOnItemClickListener {
        public void onItemClick(int position);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    public void stopTimer() {
        // A cancelled java.util.Timer cannot be reused, so the field is cleared to let startTimer
        // create a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        // Runs only with no timer running, more than one slide and a positive interval; the first
        // tick comes after mSwitchTime ms, then every mSwitchTime ms. It reads listImgs, so
        // start() must have run before any touch reaches onTouch.
        if (mTimer == null && listImgs.size() > 1 && mSwitchTime > 0) {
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
