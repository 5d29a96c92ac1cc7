// Stand-in for the BQMM plugin's DensityUtils: converts dp to pixels with the screen's density.
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
