// Stand-in for TuSDK's TuSdkRelativeButton: a plain relative layout used as a button.
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TuSdkRelativeButton extends RelativeLayout {
    public TuSdkRelativeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TuSdkRelativeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkRelativeButton(Context context) {
        super(context);
    }

    public void loadView() {
    }
}
