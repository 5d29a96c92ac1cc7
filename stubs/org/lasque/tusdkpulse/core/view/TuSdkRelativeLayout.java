// Stand-in for TuSDK's TuSdkRelativeLayout: a plain relative layout that finds its children by id name and loads them once inflated.
package org.lasque.tusdkpulse.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.lasque.tusdkpulse.core.TuSdkContext;

public class TuSdkRelativeLayout extends RelativeLayout {
    public TuSdkRelativeLayout(Context context) {
        super(context);
    }

    public TuSdkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadView();
        viewDidLoad();
    }

    public void loadView() {
    }

    public void viewDidLoad() {
    }

    public <T extends View> T getViewById(String name) {
        return TuSdkViewIds.find(this, name);
    }

    public void showViewIn(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public boolean equalViewIds(View view, View other) {
        return view != null && other != null && view.getId() == other.getId();
    }

    public String getResString(String name, Object... args) {
        String text = TuSdkContext.getString(name);
        return args.length == 0 ? text : String.format(text, args);
    }

    public void setTextViewText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
