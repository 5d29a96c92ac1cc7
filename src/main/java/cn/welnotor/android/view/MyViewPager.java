/*
 * Adds no behaviour to ViewPager: both constructors only pass their arguments on, so it works as a
 * plain ViewPager in code and in layouts.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
