// Stand-in for TuSDK's stacked filter bar filter cell: a plain cell showing its entry's picture.
package org.lasque.tusdkpulse.geev2.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.modules.view.widget.filter.GroupFilterItemViewBase;

public class StackFilterItemView extends GroupFilterItemViewBase {
    public StackFilterItemView(Context context) {
        super(context);
    }

    public StackFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static int getLayoutId() {
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_widget_filter_item_view");
    }

    @Override
    public ImageView getImageView() {
        return getViewById("lsq_item_image");
    }
}
