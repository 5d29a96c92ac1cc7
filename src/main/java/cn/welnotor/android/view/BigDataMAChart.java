/*
 * Inflates the bigdatamachart layout into itself and keeps a reference to the LineChartView it
 * contains. Every constructor runs the same init, and there is no other behaviour.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

public class BigDataMAChart extends LinearLayout {

    private LineChartView machart;
    private View rootview;
    private LayoutInflater inflater;
    private  Context mcontext;

    public BigDataMAChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BigDataMAChart(Context context) {
        super(context);
        init(context);

    }

    public BigDataMAChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mcontext=context;
        inflater = LayoutInflater.from(context);
        rootview = inflater.inflate(R.layout.bigdatamachart, this);
        // The cast requires the view with this id in the layout to be a LineChartView.
        machart= (LineChartView) rootview.findViewById(R.id.bigdatamachart);
    }
}
