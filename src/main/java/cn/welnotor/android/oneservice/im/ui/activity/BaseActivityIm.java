/*
 * Base activity for IM screens that puts each subclass's content under a shared header and sends
 * async requests back to itself. onCreate installs the base layout, finds the header views and the
 * content container, sizes the back arrow and gets the shared AsyncTaskManager. The overridden
 * setContentView methods then add subclass layouts into that container, so subclasses must call
 * super.onCreate before setting content. The request helpers register this activity as the
 * listener, so subclasses override doInBackground, onSuccess and onFailure to do and handle each
 * request code.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.im.server.SealAction;
import cn.welnotor.android.oneservice.im.server.network.async.AsyncTaskManager;
import cn.welnotor.android.oneservice.im.server.network.async.OnDataListener;
import cn.welnotor.android.oneservice.im.server.network.http.HttpException;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.util.ViewUtils;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivityIm extends BaseActivity implements OnDataListener {
    /**
     * Receives every view passed to setContentView; it is null until onCreate has run.
     */
    private ViewFlipper mContentView;
    protected LinearLayout mHeadLayout;
    protected Button mBtnLeft;
    protected Button mBtnRight;
    protected TextView mTitle;
    protected Context mContext;
    protected TextView mHeadRightText;

    /**
     * Shared instance from AsyncTaskManager.getInstance; the request helpers do nothing while it
     * is null.
     */
    public AsyncTaskManager mAsyncTaskManager;
    protected cn.welnotor.android.oneservice.im.server.SealAction action;
    /**
     * Back arrow drawn at the left of the header by setTitle. It needs bounds because
     * setCompoundDrawables draws a drawable at its existing bounds.
     */
    private Drawable mBtnBackDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method directly, because this class's own overrides would add into
        // a container that has not been found yet.
        super.setContentView(R.layout.layout_base);
        ViewUtils.setupStatusBar(this);
        // The hardware volume keys adjust the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mContext = this;
        mContentView = (ViewFlipper) super.findViewById(R.id.layout_container);
        mHeadLayout = (LinearLayout) super.findViewById(R.id.layout_head);
        mHeadRightText = (TextView) this.findViewById(R.id.text_right);
        mBtnLeft = (Button) super.findViewById(R.id.btn_left);
        mBtnRight = (Button) super.findViewById(R.id.btn_right);
        mTitle = (TextView) super.findViewById(R.id.tv_title);
        mBtnBackDrawable = this.getResources().getDrawable(R.drawable.app_back);
        mBtnBackDrawable.setBounds(0, 0, mBtnBackDrawable.getMinimumWidth(), mBtnBackDrawable.getMinimumHeight());
        mAsyncTaskManager = AsyncTaskManager.getInstance(getApplicationContext());
        action = new SealAction(mContext);
        LDebug.o(this, "Im BaseActivity onCreate");
    }

    @Override
    public void setContentView(View view) {
        // Each call adds one more child that fills the container with weight 1; earlier children
        // are not removed.
        mContentView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F));
    }

    @Override
    public void setContentView(int resId) {
        // The layout is inflated without a parent, so its root's own layout params are ignored and
        // the fill-parent params above apply.
        setContentView(LayoutInflater.from(this).inflate(resId, null));
    }

    /**
     * 设置顶部区域的可见性
     * @param visibility
     */
    public void setHeadVisibility(int visibility) {
        mHeadLayout.setVisibility(visibility);
    }

    /**
     * 设置顶部区域左侧按钮可见性
     * @param visibility
     */
    public void setHeadLeftButtonVisibility(int visibility) {
        mBtnLeft.setVisibility(visibility);
    }

    /**
     * 设置 顶部区域右侧按钮可见性
     * @param visibility
     */
    public void setHeadRightButtonVisibility(int visibility) {
        mBtnRight.setVisibility(visibility);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.getString(resId), false);
    }

    /**
     * 设置标题
     * @param resId
     * @param isLeftBtnGone
     */
    public void setTitle(int resId, boolean isLeftBtnGone) {
        setTitle(this.getString(resId), isLeftBtnGone);
    }

    public void setTitle(String title) {
        setTitle(title, false);
    }

    /**
     * 设置标题
     * @param title 标题内容
     * @param isleftBtnGone 是否隐藏左侧的按钮
     */
    public void setTitle(String title, boolean isleftBtnGone) {
        mTitle.setText(title);
        // Hiding clears only the arrow drawable; the button stays visible unless
        // setHeadLeftButtonVisibility is also called.
        if (isleftBtnGone) {
            mBtnLeft.setCompoundDrawables(null, null, null, null);
        } else {
            mBtnLeft.setCompoundDrawables(mBtnBackDrawable, null, null, null);
        }
    }

    /**
     * By default the left header button closes the activity; subclasses override this, and the
     * right-button handler, to change it.
     */
    public void onHeadLeftButtonClick(View v) {
        finish();
    }

    public void onHeadRightButtonClick(View v) {
    }

    public Button getHeadLeftButton() {
        return mBtnLeft;
    }

    /**
     * Only the field reference changes, so later visibility and title calls act on the button
     * passed in, not on the one in the header layout.
     */
    public void setHeadLeftButton(Button btnleft) {
        this.mBtnLeft = btnleft;
    }

    public Button getHeadRightButton() {
        return mBtnRight;
    }

    public void setHeadRightButton(Button btnRight) {
        this.mBtnRight = btnRight;
    }

    public Drawable getHeadBackButtonDrawable() {
        return mBtnBackDrawable;
    }

    public void setBackButtonDrawable(Drawable drawableBack) {
        // Bounds are set only when they are empty, so a drawable the caller has already sized
        // keeps its size. A null drawable makes setTitle show no arrow. The new drawable appears
        // only on the next setTitle call.
        if (drawableBack != null && drawableBack.getBounds().isEmpty()) {
            drawableBack.setBounds(0, 0, drawableBack.getMinimumWidth(), drawableBack.getMinimumHeight());
        }
        mBtnBackDrawable = drawableBack;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LDebug.o(this, "Im BaseActivity onResume");
        // The analytics agent's onResume here and its onPause below must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LDebug.o(this, "Im BaseActivity onPause");
        MobclickAgent.onPause(this);
    }

    public void request(int what) {
        if (mAsyncTaskManager != null) {
            // Results return through doInBackground, onSuccess and onFailure with the same request
            // code.
            mAsyncTaskManager.request(what, this);
        }
    }

    public void request(String content, int what) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(content, what, this);
        }
    }

    public void request(int what, boolean iscache){
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(what, iscache, this);
        }
    }

    public void cancelRequest() {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.cancelRequest();
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Only the two states below show a toast, a retry-later network message and a
        // network-unavailable message; any other failure is silent.
        switch (state) {
            case -200:
                NToast.shortToast(mContext, "网络问题请稍后重试");
                break;
            case -400:
                NToast.shortToast(mContext, "当前网络不可用");
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches that no view consumed, so tapping empty
        // space while a view has focus hides the keyboard.
        if (this.getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // On an up event this returns the hide result and skips super; other actions still
                // reach super.
                return ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }
}
