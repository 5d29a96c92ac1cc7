// Stand-in for TuSDK's TuSdkEditText: a plain edit text.
package org.lasque.tusdkpulse.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TuSdkEditText extends EditText {
    public TuSdkEditText(Context context) {
        super(context);
    }

    public TuSdkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
