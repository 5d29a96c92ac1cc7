/*
 * Swaps in one of three filter panels, created once, and hides it when the same panel is asked for
 * again while visible. The area and specialty panels fetch their lists from LawyerDao on every
 * show, with the host activity's loading indicator shown during the request, and are added only
 * once data arrives; the sort panel is added at once with a height that wraps its content. The
 * host Context must be a BaseActivity, since loading and toast calls cast it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.List;

public class FilterLayout extends RelativeLayout {


    /**
     * Cast to BaseActivity for loading and toast calls, so the layout only works inside one.
     */
    private Context mContext = null;
    private SortLayout mSortLayout = null;
    private SpecialtyLayout mSpecialtyLayout = null;
    private AreaLayout mAreaLayout = null;
    /**
     * Panel now shown; null after hide, so the next call for any panel shows it again.
     */
    private View mCurrentView = null;

    public FilterLayout(Context context) {
        super(context);
        init(context);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Panels are built once and reused, so each keeps its state between showings.
     */
    private void init(Context context) {
        mContext = context;
        mSortLayout = new SortLayout(context);
        mSpecialtyLayout = new SpecialtyLayout(context);
        mAreaLayout = new AreaLayout(context);
    }

    public void showOrHideAreaLayout() {
        // Toggle rule: asking for the panel already visible hides it; anything else loads and
        // shows it.
        if (mCurrentView == mAreaLayout && getVisibility() == VISIBLE) {
            hide();
        } else {
            showLoading();
            LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
                @Override
                public void onError(Result<List<PPSType>> result) {
                    // The indicator is closed on both failure and success before anything else
                    // happens.
                    cancelLoading();
                    ((BaseActivity) mContext).showToast("加载失败");
                }

                @Override
                public void onSuccess(Result<List<PPSType>> result) {
                    cancelLoading();
                    // Removes the previous panel so only one child is ever attached.
                    removeAllViews();
                    mAreaLayout.setData(result.getData());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    addView(mAreaLayout, lp);
                    setVisibility(VISIBLE);
                    mCurrentView = mAreaLayout;
                    // Requests layout and redraw so the new child appears at once.
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    public void showOrHideSortLayout() {
        if (mCurrentView == mSortLayout && getVisibility() == VISIBLE) {
            hide();
        } else {
            removeAllViews();
            // Unlike the other two panels, this one wraps its own height and needs no network
            // call.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(mSortLayout, lp);
            setVisibility(VISIBLE);
            mCurrentView = mSortLayout;
            requestLayout();
            invalidate();
        }
    }

    public void showOrHideSpecialtyLayout() {
        if (mCurrentView == mSpecialtyLayout && getVisibility() == VISIBLE) {
            hide();
        } else {
            showLoading();
            // Service types are fetched again on each show, then passed to the panel before it is
            // attached.
            LawyerDao.getLawyerServiceType(new UIHandler<List<PPSType>>() {
                @Override
                public void onError(Result<List<PPSType>> result) {
                    cancelLoading();
                    showToast("获取数据失败");
                }

                @Override
                public void onSuccess(Result<List<PPSType>> result) {
                    cancelLoading();
                    mSpecialtyLayout.setData(result.getData());
                    removeAllViews();
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    addView(mSpecialtyLayout, lp);
                    setVisibility(VISIBLE);
                    mCurrentView = mSpecialtyLayout;
                    requestLayout();
                    invalidate();
                }
            });
        }
    }

    /**
     * INVISIBLE, not GONE, so the layout keeps its space in the parent.
     */
    private void hide() {
        mCurrentView = null;
        setVisibility(INVISIBLE);
    }

    private void showLoading() {
        ((BaseActivity) mContext).showLoading();
    }

    private void cancelLoading() {
        ((BaseActivity) mContext).cancelLoading();
    }

    private void showToast(String msg) {
        ((BaseActivity) mContext).showToast("数据加载失败");
    }


}
