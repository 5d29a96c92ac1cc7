// Stand-in for TuSDK's TuSdkButton: a plain button.
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TuSdkButton extends Button {
    public TuSdkButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TuSdkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkButton(Context context) {
        super(context);
    }
}
