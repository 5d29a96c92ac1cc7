// Stand-in for TuSDK's TuSdkTouchColorChangeListener: darkens a view while it is pressed, and dims it while disabled.
package org.lasque.tusdkpulse.core.listener;

import android.view.MotionEvent;
import android.view.View;

public class TuSdkTouchColorChangeListener implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.6f;
    private static final float DISABLED_ALPHA = 0.4f;

    public static TuSdkTouchColorChangeListener bindTouchDark(View view) {
        TuSdkTouchColorChangeListener listener = new TuSdkTouchColorChangeListener();
        view.setOnTouchListener(listener);
        return listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!v.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
        }
        return false;
    }

    public void selectedChanged(View view, boolean selected) {
        view.setAlpha(1f);
    }

    public void enabledChanged(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
