/*
 * Base fragment that inflates its layout once and keeps that root view across view recreation,
 * binds ButterKnife views to it, and can register with EventBus. onCreateView inflates or reuses
 * the root, then onViewCreated passes it to initView. onActivityCreated caches the host as
 * mActivity, and onDestroyView undoes the EventBus registration and the ButterKnife binding.
 * Subclasses supply the layout id and initView, and opt into events by overriding
 * isRegisterEventBus and the receive hooks. The host activity must be a BaseActivity, since
 * several helpers cast getActivity to it.
 */
package cn.welnotor.android.xcommon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XBaseFragment extends Fragment {

    /**
     * Survives onDestroyView, so a fragment returning from the back stack reuses the same view
     * hierarchy instead of inflating it again.
     */
    private View rootView = null; //缓存Fragment的View
    private Unbinder unbinder;
    /**
     * Null until onActivityCreated has run.
     */
    public BaseActivity mActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LDebug.o(this,"onCreate");
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LDebug.o(this,"onActivityCreated");
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the cached root, which is the same view that onCreateView returned.
        initView(rootView);
        LDebug.o(this,"onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LDebug.o(this,"setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        LDebug.o(this,"getUserVisibleHint" + super.getUserVisibleHint());
        return super.getUserVisibleHint();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This registration is paired with the unregister in onDestroyView, so isRegisterEventBus
        // must return the same value at both points; EventBus rejects registering an object that
        // is already registered.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (null == rootView) {
            rootView = inflater.inflate(getContentViewId(), container, false);
        } else {
            // A reused root may still be attached to its previous container. Android lets a view
            // have only one parent, so the root is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Binding is redone on every view creation because onDestroyView unbinds it.
        unbinder = ButterKnife.bind(this, rootView);
        LDebug.o(this,"onCreateView");
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LDebug.o(this,"onHiddenChanged hidden = " + hidden);
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View rootView);

    public void showTopBar(){
        // Needs rootView, so call it only after onCreateView; the top padding equals the status
        // bar height.
        rootView.setPadding(0, ViewUtils.getStatuestBarHeight(getContext()), 0, 0);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }


    public View getRootView() {
        return rootView;
    }

    public void showLoading(){
        ((BaseActivity)getActivity()).showLoading();
    }
    public void cancelLoading(){
        ((BaseActivity)getActivity()).cancelLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        LDebug.o(this,"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LDebug.o(this,"onPause");
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Skipped when the fragment is detached and getActivity returns null.
     */
    protected void showToast(String msg){
        if (getActivity() != null){
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    /**
     * 是否注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LDebug.o(this,"onDestroyView");
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 通用的eventBus post消息接收方法
     *
     * @param event 常用来post字符串标记，也可以post对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusMessage<String> event) {
        // Delivered on the main thread, and only while the fragment is registered, that is, when
        // isRegisterEventBus returns true; subclasses override receiveEvent rather than this
        // method.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 通用的eventBus postSticky消息接收方法
     *
     * @param event 常用来postSticky字符串标记，也可以postSticky对象
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusMessage<String> event) {
        // A sticky event posted before registration is delivered as soon as the fragment registers
        // in onCreateView.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收到分发到事件(postEvent)
     */
    protected void receiveEvent(EventBusMessage<String> event) {

    }

    /**
     * 接收到分发的粘性事件
     */
    protected void receiveStickyEvent(EventBusMessage<String> event) {

    }
}
