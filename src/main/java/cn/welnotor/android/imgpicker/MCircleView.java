/*
 * An ImageView that draws a red stroked arc over its image, starting at the top and sweeping
 * clockwise by angle degrees; setAngle changes the sweep and redraws.
 */
package cn.welnotor.android.imgpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DensityUtil;

public class MCircleView extends ImageView {

	Paint paintCircle;
	private int strokeWidth = 20;
	/**
	 * Sweep in degrees, 300 by default; 360 closes the circle.
	 */
	private int angle = 300;
	private int offsetL = 0;
	private int offsetT = 0;
	private int offsetW = 0;
	public MCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		context.obtainStyledAttributes(attrs, R.styleable.MCircleView);
		// Stroke width and offsets are given in dp and converted to pixels, replacing the field
		// defaults.
		strokeWidth = DensityUtil.dp2px(context,9);
		offsetL =DensityUtil.dp2px(context,6);
		offsetT =DensityUtil.dp2px(context,5);
		offsetW =DensityUtil.dp2px(context,12);

		paintCircle = new Paint();
		paintCircle.setColor(Color.rgb(255, 0, 0));
		paintCircle.setStrokeWidth(strokeWidth);
		paintCircle.setStyle(Paint.Style.STROKE);
		paintCircle.setAntiAlias(true);
	}

	public void setAngle(int a){
		angle = a;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Both sides use getWidth, so the arc stays circular: at a width of 100 px and density 1,
		// the box runs from (6,5) to (94,93), an 88 px square.
		canvas.drawArc(new RectF(offsetL, offsetT,offsetL+getWidth()-offsetW,offsetT+getWidth()-offsetW), -90, angle, false, paintCircle);
	}
}
