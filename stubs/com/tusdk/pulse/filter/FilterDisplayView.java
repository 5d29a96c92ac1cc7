// Stand-in for TuSDK pulse's FilterDisplayView: a plain image view that shows the picture it is given.
package com.tusdk.pulse.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FilterDisplayView extends ImageView {
    public FilterDisplayView(Context context) {
        super(context);
    }

    public FilterDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateImage(Image image) {
        setImageBitmap(image.toBitmap());
    }
}
