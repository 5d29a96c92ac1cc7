// Stand-in for TuSDK's TuSdkNavigatorBar: a plain relative layout, and the kinds of its buttons.
package org.lasque.tusdkpulse.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TuSdkNavigatorBar extends RelativeLayout {
    public TuSdkNavigatorBar(Context context) {
        super(context);
    }

    public TuSdkNavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum NavigatorBarButtonType {
    }

    public interface NavigatorBarButtonInterface {
        NavigatorBarButtonType getType();

        void setType(NavigatorBarButtonType type);

        void setBadge(String number);

        void showDot(boolean show);

        String getTitle();

        void setTitle(String title);
    }
}
