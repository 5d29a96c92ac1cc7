// Stand-in for TuSDK's list cell: a relative layout bound to one model.
package org.lasque.tusdkpulse.core.view;

import android.content.Context;
import android.util.AttributeSet;

public abstract class TuSdkCellRelativeLayout<T> extends TuSdkRelativeLayout {
    private T model;

    public TuSdkCellRelativeLayout(Context context) {
        super(context);
    }

    public TuSdkCellRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkCellRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
        viewNeedRest();
        if (model != null) {
            bindModel();
        }
    }

    protected abstract void bindModel();

    public void viewNeedRest() {
    }

    public void onCellSelected(int index) {
    }

    public void onCellDeselected() {
    }

    public void setWidth(int width) {
        LayoutParams params = getLayoutParams() instanceof LayoutParams ? (LayoutParams) getLayoutParams()
                : new LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.width = width;
        setLayoutParams(params);
    }
}
