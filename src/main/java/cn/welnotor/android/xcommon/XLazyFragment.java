/*
 * Defers a subclass's data loading until its view exists and it is actually shown. Visibility
 * arrives through setUserVisibleHint when used in a ViewPager, or through onHiddenChanged for show
 * and hide; both record the state and call lazyLoad. onCreateView marks the fragment prepared and
 * checks once on its own. lazyLoad calls initData once per created view, plus once more after each
 * setForceLoad(true).
 */
package cn.welnotor.android.xcommon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.welnotor.android.imkit.utils.LDebug;

public abstract class XLazyFragment extends XBaseFragment {

    private boolean isFragmentVisible;//当前Fragment是否可见
    private boolean isPrepared;//是否初始化
    private boolean isFirstLoad = true;//是否第一次初始化
    private boolean forceLoad = false;//强制加载 不管Fragment显示还是隐藏 都加载数据
    private View rootView = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing or empty argument bundle skips initVariables, so subclasses only ever receive
        // a bundle with at least one entry.
        if (bundle != null && bundle.size() > 0) {
            initVariables(bundle);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LDebug.o(this,"onViewCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LDebug.o(this,"setUserVisibleHint=" + isVisibleToUser + " ; getUserVisibleHint() = " + getUserVisibleHint());
        // A hint that arrives before onCreateView finds isPrepared false, so onVisible only
        // records visibility and the load waits for onCreateView.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        LDebug.o(this,"getUserVisibleHint" + super.getUserVisibleHint());
        return super.getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Resetting isFirstLoad means a recreated view, for example one a ViewPager destroyed and
        // rebuilt, loads its data again once visible.
        isFirstLoad = true;
        isPrepared = true;
        // 直接添加、未在ViewPager中也未被隐藏/显示过的Fragment收不到回调，按当前状态取可见性
        isFragmentVisible = getUserVisibleHint() && !isHidden();
        // For a visible fragment added directly, the hint is true and isHidden is false, so this
        // call runs initData right away.
        lazyLoad();
        return rootView;
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    //显示时调用
    protected void onVisible() {
        isFragmentVisible = true;
        lazyLoad();
    }

    //不可见时调用
    protected void onInvisible() {
        // Hiding leaves the load flags alone, so a pending first or forced load still runs at the
        // next onVisible.
        isFragmentVisible = false;
    }

    //如果需要在界面初始化时使用到参数，比如id等可以使用此方法
    public void initVariables(Bundle bundle) {

    }

    /**
     * 要实现延迟加载Fragment内容需要在 lazyLoad
     * 1. isPrepared 控件是否初始化,如果因为需要显示Dialog等原因需要在第一次初始化后就进行加载的话 （showLoadingDlg(); ）可以直接放在 if (isPrepared())外
     * <p>
     * 2. isFragmentVisible && (forceLoad || isFirstLoad)
     * 是否显示和强制加载或者是第一次加载，取其一
     * forceLoad标志位-用来记录外部强制加载操作
     * isFirstLoad用来防止重复加载
     * 第一次打开肯定需要进行加载所以isFirstLoad初始值是true，
     * 在第一次加载完成后置位false，只有在外部强制加载的情况下forceLoad才会置位true。
     * <p>
     * 3. 在执行数据加载完成后将 isFirstLoad = false; forceLoad = false;
     */
    protected void lazyLoad() {
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad())) {
            // Both flags are cleared before initData, so a lazyLoad reached again while initData
            // is running, or after it throws, does not load twice.
            forceLoad = false;
            isFirstLoad = false;
            initData();
        }
    }

    /**
     * 此方法与 initView 建议只使用其中一个，
     * 使用此方法延迟的主要用途，而initView使用的是注解绑定控件
     */
    protected abstract void initData();

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * This only arms the flag; nothing loads until the next visible callback or view creation
     * calls lazyLoad.
     */
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

}
