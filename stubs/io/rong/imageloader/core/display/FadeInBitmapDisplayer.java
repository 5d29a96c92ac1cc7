// Stand-in for RongCloud's FadeInBitmapDisplayer: universal-image-loader's fade-in.
package io.rong.imageloader.core.display;

public class FadeInBitmapDisplayer extends com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer {

    public FadeInBitmapDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
