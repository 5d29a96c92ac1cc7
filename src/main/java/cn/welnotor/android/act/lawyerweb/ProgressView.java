/*
 * Draws a busy indicator: two white arcs on opposite sides of the centre, with an optional label
 * below them. Each onDraw turns the arcs 10 degrees and grows or shrinks their sweep, then calls
 * invalidate so the next frame is drawn. As a result the animation runs for as long as the view is
 * drawn. Label text and size come from the ProgressView styled attributes and can be changed with
 * the setters.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DensityUtil;

public class ProgressView extends View {

    private Context context;

    private int width;       // 当前控件宽度的一半（中心X）
    private int height;      // 当前控件高度的一半（中心Y）

    private int padding;        // 控件内边距

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //开始角度及V形开始角度递增速度
    private int startAngle = 360;
    private int angleSpeed = 4;
    //文字大小
    private int textSize = 30;

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // The inner padding of 10dp is added to the view's own padding when the circle radius is
        // computed.
        padding = DensityUtil.dp2px(context, 10);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        text = typedArray.getString(0);
        // Index 0 is read as the text and index 1 as the size in pixels; the size falls back to
        // 30px when the attribute is absent.
        textSize = typedArray.getDimensionPixelSize(1,30);
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String text;

    private int circleRadius; // 圆半径

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w / 2;
        height = h / 2;

        int tPadding = padding + getPaddingTop();
        int lPadding = padding + getPaddingLeft();
        int rPadding = padding + getPaddingRight();
        int bPadding = padding + getPaddingBottom();

        // The radius is the smallest distance from the centre to a padded edge. For example,
        // 200x100 with 20px total padding on each side gives min(100-20, 50-20) = 30.
        circleRadius = Math.min(Math.min(width - lPadding, width - rPadding), Math.min(height - tPadding, height - bPadding));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // 70dp is used for any dimension that is AT_MOST; an EXACTLY spec on both sides keeps the
        // size set by super.onMeasure.
        int defaultSize = DensityUtil.dp2px(context, 70);

        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {

            setMeasuredDimension(defaultSize, defaultSize);

        } else if (widthSpecMode == MeasureSpec.AT_MOST) {

            setMeasuredDimension(defaultSize, heightMeasureSpec);

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {

            setMeasuredDimension(widthMeasureSpec, defaultSize);
        }
    }

    /**
     * Start angles of the two arcs; they begin 180 degrees apart and both move by 10 degrees per
     * frame, so they stay opposite.
     */
    private int topDegree = 10;
    private int bottomDegree = 190;

    /**
     * Current sweep of each arc in degrees; flag true means the sweep is growing.
     */
    private int arc = 10;
    private boolean flag = true;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 开始画弧
        Paint paint = new Paint();
        paint.setAntiAlias(true);  // 抗锯齿

        paint.setColor(Color.WHITE);
        // The stroke width scales with the radius, e.g. radius 70 gives a 10px stroke.
        paint.setStrokeWidth(circleRadius/7);
        paint.setStyle(Paint.Style.STROKE); // 设置圆弧的样式
        paint.setStrokeCap(Paint.Cap.ROUND);//画笔圆弧形状改变
        // The arcs lie on a circle of half circleRadius around the centre, leaving room for the
        // label below.
        RectF oval_top = new RectF(width - circleRadius / 2, height - circleRadius / 2, width + circleRadius / 2, height + circleRadius / 2); // 用于定义的圆弧的形状和大小的界限

        // 两段相对的圆弧，起始角相差180度
        canvas.drawArc(oval_top, topDegree, arc, false, paint);
        canvas.drawArc(oval_top, bottomDegree, arc, false, paint);

        if (!TextUtils.isEmpty(text)){
            TextPaint mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(textSize);

            Rect rec = new Rect();
            mTextPaint.getTextBounds(text, 0, text.length(), rec);
            int rec_w = rec.width();
            int rec_h = rec.height();
            // The label is centred horizontally, and its baseline sits circleRadius plus half the
            // text height below the centre.
            canvas.drawText(text, width-rec_w/2, height+circleRadius+rec_h/2, mTextPaint);
        }

        topDegree += 10;
        bottomDegree += 10;
        // Wraps the angle: 360 stays, and the next step gives 370, which becomes 10.
        if (topDegree > 360) {
            topDegree -= 360;
        }
        if (bottomDegree > 360) {
            bottomDegree -= 360;
        }

        if (flag == true) { //控制圆弧角度增长速度
            if (arc < 160) {
                // Compound assignment truncates the int result, so 10 + 2.5 becomes 12; the sweep
                // really grows by 2 per frame, reaching exactly 160 after 75 frames.
                arc += 2.5;
                invalidate();
            }
        } else {
            if (arc > 10) {
                // Shrinking by 5 from 160 lands exactly on 10 after 30 frames, so the equality
                // checks below are always reached.
                arc -= 5;
                invalidate();
            }
        }

        // At either limit the direction flips. The extra invalidate keeps the animation running
        // even in the frame where neither branch above redrew.
        if (arc == 160 || arc == 10) {
            flag = !flag;
            invalidate();
        }

    }


}
