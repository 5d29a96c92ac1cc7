// Stand-in for TuSDK's TuSdkLinearLayout: a plain linear layout that finds its children by id name.
package org.lasque.tusdkpulse.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TuSdkLinearLayout extends LinearLayout {
    public TuSdkLinearLayout(Context context) {
        super(context);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadView() {
    }

    public <T extends View> T getViewById(String name) {
        return TuSdkViewIds.find(this, name);
    }

    public void showViewIn(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }
}
