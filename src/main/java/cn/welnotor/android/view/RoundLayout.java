/*
 * Clips the layout and every child inside it to the oval that fills its bounds.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * Layout that shows its content cut to a circle (a lawyer's photo).
 */
public class RoundLayout extends RelativeLayout {

    public RoundLayout(Context context) {
        super(context);
        init();
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is read from the current size each time the outline is asked for, so a
                // square layout gives a circle and any other shape an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes shadows; clipping to it is what cuts the children.
        setClipToOutline(true);
    }
}
