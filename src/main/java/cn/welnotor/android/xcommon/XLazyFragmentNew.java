/*
 * Runs initData once per fragment instance, at the first moment the view exists, the user-visible
 * hint is true and the fragment is not hidden; each of the three events that can change those
 * conditions retries through lazyLoad.
 */
package cn.welnotor.android.xcommon;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 延迟加载的Fragment：布局由XBaseFragment创建，initEvent在initView之后调用，
 * initData在Fragment第一次对用户可见时调用一次
 */
public abstract class XLazyFragmentNew extends XBaseFragment {

    private boolean isPrepared;//控件是否初始化
    private boolean isFirstLoad = true;//是否第一次加载

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Events are wired before isPrepared is set and lazyLoad may call initData, so data
        // callbacks find their listeners ready.
        initEvent();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFirstLoad is not reset, so a recreated view gets initEvent again but never a second
        // initData.
        isPrepared = false;
    }

    private void lazyLoad() {
        if (isPrepared && isFirstLoad && getUserVisibleHint() && !isHidden()) {
            isFirstLoad = false;
            initData();
        }
    }

    protected abstract void initData();

    protected abstract void initEvent();
}
