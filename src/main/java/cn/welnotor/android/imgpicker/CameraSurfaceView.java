/*
 * A SurfaceView with nothing added; its three constructors only pass their arguments to the
 * superclass, so it can be built from code or inflated from XML with or without a default style.
 */
package cn.welnotor.android.imgpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 录像时摄像头预览的画面，由MovieRecorderView取它的SurfaceHolder
 */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
