/*
 * Subclass of GiftSendLayout that adds no behaviour; its single constructor, the one XML inflation
 * uses, passes everything to the superclass.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gift board at the right side of the landscape live screens: the app's GiftSendLayout.
 */
public class GiftRightSendLayout extends GiftSendLayout {

    public GiftRightSendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
