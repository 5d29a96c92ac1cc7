// Stand-in for PullToRefresh's LoadingLayout (com.handmark.pulltorefresh.library): the header or footer shown while pulling, cut to the pulled height.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final int contentSize;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView lastUpdatedView;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    LoadingLayout(Context context, boolean header) {
        super(context);
        contentSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        pullLabel = header ? "下拉刷新" : "上拉加载更多";
        releaseLabel = header ? "松开刷新" : "松开加载更多";
        refreshingLabel = header ? "正在刷新..." : "正在加载...";

        // Only a progress bar and the two texts are built here; unlike the library's layout, there
        // is no arrow or indicator image, and nothing turns or animates while pulling.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        int barSize = contentSize / 2;
        content.addView(progressBar, new LinearLayout.LayoutParams(barSize, barSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView = new TextView(context);
        lastUpdatedView = new TextView(context);
        lastUpdatedView.setVisibility(View.GONE);
        texts.addView(labelView);
        texts.addView(lastUpdatedView);
        content.addView(texts);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentSize,
                header ? Gravity.BOTTOM : Gravity.TOP));
        reset();
    }

    int getContentSize() {
        return contentSize;
    }

    void pullToRefresh() {
        progressBar.setVisibility(View.INVISIBLE);
        labelView.setText(pullLabel);
    }

    void releaseToRefresh() {
        labelView.setText(releaseLabel);
    }

    void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        labelView.setText(refreshingLabel);
    }

    void reset() {
        progressBar.setVisibility(View.INVISIBLE);
        labelView.setText(pullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        lastUpdatedView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
