/*
 * Base fragment that caches its content view across view recreation, binds ButterKnife on each
 * onCreateView and unbinds it in onDestroyView. A Handler drives two timed behaviours:
 * onResumePage schedules onDelayResume 300 ms later at most once per 5 seconds, and
 * goBackWithConfirm needs a second call within 2.5 seconds to go back. The other helpers cast the
 * host activity to BaseActivity or BaseFragmentActivity for toasts, loading indicators, network
 * checks, navigation and fragment replacement, so a host of any other type makes them throw
 * ClassCastException.
 */
package cn.welnotor.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ViewUtils;

/**
 * Fragment父类
 */
public abstract class WelnotorBaseFragment extends Fragment {
    /**
     * Built once by getContentView and returned again by every later onCreateView.
     */
    private View mLayout = null;
    /**
     * Cleared by mHandler when the delayed reset message arrives.
     */
    private Boolean isCanGoback = false; // 双击时的第一次点击。

    private long previousTime = 0; // 上次控制事件的时间

    private Unbinder unbinder;
    private static final int MSG_REST_GOBACK_FLAG = 0; // 重置返回确认标记

    private static final int MSG_DELAY_RESUME = 1; // 控制延时操作

    private static final int DELAY_TIME_REST_GOBACK_FLAG = 2500; // 重置返回确认标记的时间。

    private static final int DELAY_RESUME_TIME = 300; // 控制快速刷新的延时时间
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REST_GOBACK_FLAG:
                    WelnotorBaseFragment.this.isCanGoback = false;
                    break;
                case MSG_DELAY_RESUME:
                    WelnotorBaseFragment.this.onDelayResume();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LDebug.o(this, "onActivityCreated");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LDebug.o(this, "onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LDebug.o(this, "setUserVisibleHint="+isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        LDebug.o(this, "getUserVisibleHint"+super.getUserVisibleHint());
        return super.getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getContentView runs only on the first onCreateView of this instance; later calls reuse
        // the cached layout.
        if (mLayout == null) {
            mLayout = getContentView(inflater);
        }
        // layoutInit runs on every view creation, the cached layout included.
        layoutInit(mLayout);
        // A reused layout may still be attached to its old parent, or held by it while it slides
        // out; it must be detached before it is returned or adding it again throws.
        if (mLayout.getParent() != null) {
            ViewGroup parent = (ViewGroup) mLayout.getParent();
            parent.endViewTransition(mLayout);
            parent.removeView(mLayout);
        }
        // Binding again refreshes the ButterKnife fields for the reused layout; onDestroyView
        // releases the previous binding.
        unbinder=ButterKnife.bind(this,mLayout);
        LDebug.o(this, "onCreateView");
        return mLayout;
    }


    protected abstract View getContentView(LayoutInflater inflater);

    protected void layoutInit(View rootView) {

    }

    public void onResumePage() {
        // Schedules onDelayResume 300 ms later only if more than 5000 ms have passed since the
        // last scheduling; previousTime starts at 0, so the first call always schedules. Calls at
        // 0 s and 3 s schedule once; a call at 6 s schedules again.
        long currentTime = System.currentTimeMillis();

        if (currentTime - previousTime > 5000) {

            previousTime = System.currentTimeMillis();

            mHandler.sendEmptyMessageDelayed(MSG_DELAY_RESUME,
                    DELAY_RESUME_TIME);

        }

    }

    public void showTopBar(){
        // Pads the top by the status bar height so content starts below it; mLayout only exists
        // after onCreateView.
        mLayout.setPadding(0, ViewUtils.getStatuestBarHeight(getContext()),0,0);
        mLayout.setBackgroundColor(getResources().getColor(R.color.white));
    }

    protected void onDelayResume() {
        // 延迟处理。
    }

    /**
     * 保存标题
     */
    protected void onTitleSaveClick() {

    }

    public void goback() {
        ((BaseFragmentActivity) getActivity()).goBack();
    }

    protected void showToast(String msg) {
        // Does nothing when the fragment has no activity.
        if(getActivity()!=null){
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }
    protected void showToast(String msg,DialogInterface.OnCancelListener onCancelListener) {
        ((BaseActivity) getActivity()).showToast(msg,onCancelListener);
    }
    protected void showToast(int resId,DialogInterface.OnCancelListener onCancelListener) {
        showToast(getResources().getString(resId),onCancelListener);
    }
    protected void showToast(int resId) {
        showToast(getResources().getString(resId));
    }
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    public void cancelLoading() {
        ((BaseActivity) getActivity()).cancelLoading();
    }

    public void log(String tag) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LDebug.o(this, "onResume");
    }

    /**
     * 判断是否有可用的网络
     *
     * @return true表示存在可用网络，false表示不存在可用网络
     */
    protected boolean isNetworkAvailable() {
        BaseActivity activity = ((BaseActivity) getActivity());
        // Reports no network while the fragment is detached.
        if(activity==null){
            return false;
        }
        return activity.isNetworkAvailable();
    }

    protected boolean isNetworkAvailableNoToast() {
        BaseActivity activity = ((BaseActivity) getActivity());

        return activity.isNetworkAvailableNoToast();
    }

    /**
     * 替换Fragment
     */
    protected void replaceFragment(WelnotorBaseFragment fg) {
        ((BaseFragmentActivity) getActivity()).replaceFragment(fg);
    }


    protected void goBackWithConfirm() {
        // The first call sets the flag, shows a toast and schedules the reset in 2500 ms; a second
        // call before the reset goes back. Calls at 0 s and 3 s both only show the toast.
        if (isCanGoback) {
            ((BaseFragmentActivity) getActivity()).goBack();
        } else {
            isCanGoback = true;
            Toast.makeText(getActivity(), "在点一次确认退出", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(MSG_REST_GOBACK_FLAG,
                    DELAY_TIME_REST_GOBACK_FLAG); // 启动重置定时器。
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending delayed resume so onDelayResume does not run while paused; a queued
        // go-back reset stays queued.
        mHandler.removeMessages(MSG_DELAY_RESUME);
    }

    protected void goBackImmediately() {
        ((BaseFragmentActivity) getActivity()).goBack();
    }

    protected BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LDebug.o(this,"onDestroyView");
        // unbinder is null if onCreateView never ran.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
