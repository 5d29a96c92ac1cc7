/*
 * Shows text that folds to a set number of lines and unfolds on tap, with an arrow drawable
 * painted beside or below it. onMeasure first lays the text out with no line limit; if it needs
 * more than mMaxCollapsedLines lines, it sets needCollapse, records the full height and limits the
 * lines while collapsed. onLayout, which needs the Layout built by measuring, then replaces the
 * shown text: a cut prefix plus an ellipsis when collapsed, or the full text when expanded,
 * re-applying the first image and color spans saved by setText. onDraw paints the expand or
 * collapse drawable, and click() flips mCollapsed and animates the height between the two recorded
 * heights while fading the alpha.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.SpannUtil;

/**
 * 文本控件卷收
 */
public class ExpandTextView extends AppCompatTextView implements View.OnClickListener, View.OnTouchListener {


    /**
     * Alpha the view drops to when an expand or collapse animation starts; it rises back to 1 over
     * the animation.
     */
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
    private static final int DEFAULT_ANIM_DURATION = 300;

    private OnExpandStateChangeListener mListener;
    /**
     * Complete text last given to setText; onLayout always builds the shown text from this, never
     * from getText().
     */
    private SpannableString fullText;
    boolean isSpanable;
    /**
     * Collapsed prefix cached after the first collapsed layout; setText clears it so the next
     * layout recomputes it.
     */
    private String cutText;
    /**
     * fstart/fend and istart/iend are the ranges in fullText of the first color span and first
     * image span, captured in setText and reused in onLayout.
     */
    int fstart;
    int fend;
    int iend;
    int istart;
    ForegroundColorSpan foregroundColorSpan;

    ImageSpan imageSpan;

    /**
     * The arrow constants give the position and alignment codes matched against the arrowPosition
     * and arrowAlign attributes.
     */
    private static final int MAX_COLLAPSED_LINES = 8;
    private static final int POSITION_RIGHT = 0;
    private static final int POSITION_BELOW = 1;
    private static final int ALIGN_LEFT_TOP = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_RIGHT_BOTTOM = 0;


    private int mMaxCollapsedLines = MAX_COLLAPSED_LINES;
    private int mCollapsedHeight;
    private int mTextHeightWithMaxLines;
    private int mAnimationDuration;
    private float mAnimAlphaStart;
    private boolean mAnimating = false;

    /**
     * Set by onMeasure: true only when the unlimited layout has more lines than
     * mMaxCollapsedLines; layout, drawing and clicks do nothing extra while false.
     */
    private boolean needCollapse = false;

    private boolean mCollapsed = true;

    private int mDrawableSize = 0;

    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;


    /**
     * These initial values are replaced in the constructor, whose attribute defaults are
     * ALIGN_LEFT_TOP and POSITION_BELOW.
     */
    private int arrowAlign = ALIGN_RIGHT_BOTTOM;
    private int arrowPosition = POSITION_RIGHT;
    private int arrowDrawablePadding = 0;
    /**
     * Guards the bottom padding added in onMeasure so it is added once, not on every measure pass.
     */
    private boolean isDrawablePaddingResolved = false;
    Animation animation;
    /**
     * Horizontal position of the last character, stored by isNewLine.
     */
    float xx = 0.0f;


    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the custom attributes, falling back to the constants above; the padding default is
        // whatever DensityUtil.dp2px returns for 9.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView, defStyleAttr, 0);

        mMaxCollapsedLines = a.getInt(R.styleable.ExpandTextView_maxCollapsedLines, MAX_COLLAPSED_LINES);

        mAnimationDuration = a.getInt(R.styleable.ExpandTextView_animDuration, DEFAULT_ANIM_DURATION);

        mAnimAlphaStart = a.getFloat(R.styleable.ExpandTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);

        mExpandDrawable = a.getDrawable(R.styleable.ExpandTextView_expandDrawable);
        mCollapseDrawable = a.getDrawable(R.styleable.ExpandTextView_collapseDrawable);
        arrowAlign = a.getInteger(R.styleable.ExpandTextView_arrowAlign, ALIGN_LEFT_TOP);
        arrowPosition = a.getInteger(R.styleable.ExpandTextView_arrowPosition, POSITION_BELOW);
        arrowDrawablePadding = (int) a.getDimension(R.styleable.ExpandTextView_arrowDrawablePadding, DensityUtil.dp2px(context, 9));

        a.recycle();

        // Keeps fullText if the overridden setText has already filled it. Otherwise the current
        // text is used.
        if (TextUtils.isEmpty(fullText)) {
            fullText = SpannableString.valueOf(getText().toString());
        }

        // Falls back to bundled drawables so onMeasure and onDraw can call methods on both
        // drawables without null checks.
        if (mExpandDrawable == null) {
            mExpandDrawable = getDrawable(getContext(), R.drawable.zankai_t);
        }
        if (mCollapseDrawable == null) {
            mCollapseDrawable = getDrawable(getContext(), R.drawable.shouqi_t);
        }

        // Registers itself as click listener, so a tap anywhere on the view goes through click().
        setClickable(true);
        setOnClickListener(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If no change, measure and return
        if (getVisibility() == View.GONE || mAnimating) {
            // While animating, the height set by ExpandCollapseAnimation must not be undone by the
            // line limits below, so only a plain measure is done.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }


        // Setup with optimistic case
        // i.e. Everything fits. No button needed
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removes any line limit so getLineCount reports the real number of lines of the whole
        // text.
        setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // If the text fits in collapsed mode, we are done.
        if (getLineCount() <= mMaxCollapsedLines) {
            needCollapse = false;
            return;
        }
        needCollapse = true;
        // Saves the text height w/ max lines
        mTextHeightWithMaxLines = getRealTextViewHeight(this);

        // Doesn't fit in collapsed mode. Collapse text view as needed. Show
        // button.
        if (mCollapsed) {
            setMaxLines(mMaxCollapsedLines);

        }

        // onDraw subtracts this width when placing the arrow to the right.
        mDrawableSize = mExpandDrawable.getIntrinsicWidth();

        if (!isDrawablePaddingResolved) {

            // Arrow below the text: reserve room for it in the bottom padding
            if (arrowPosition != POSITION_RIGHT) {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + mExpandDrawable.getIntrinsicHeight() + arrowDrawablePadding);
            }
            isDrawablePaddingResolved = true;
        }

        // Measures again so the collapsed line limit and any added padding take effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Text that fits needs no rewriting, so layout stays as the superclass left it.
        if (!needCollapse) return;

        try {
            if (mCollapsed) {
                // Height while collapsed, used by click() as the target when collapsing.
                mCollapsedHeight = getMeasuredHeight();
                // The cut text is computed on the first collapsed layout and then reused from
                // cutText.
                if (TextUtils.isEmpty(cutText))
                    cutText = getMaxLineStr1(fullText);
                //不是空，并且不是长度很短
                if (null != cutText && cutText.length() > 3 && cutText.length() < fullText.length()) {


                    // The result is fullText.length() + 3 characters long: a 100-character text
                    // cut at 60 gives 60 + 5 + 38 = 103, so offsets saved from fullText still fall
                    // inside it; the line break pushes the tail onto a line after the collapsed
                    // limit.
                    SpannableString spannableString = SpannableString.valueOf(cutText + "... \n" + fullText.subSequence(cutText.length(), fullText.length() - 2));


                    // cutText is a prefix of fullText, so a span starting inside it still covers
                    // the same characters at the same offsets.
                    if (null != imageSpan)
                        spannableString.setSpan(imageSpan, istart, iend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (null != foregroundColorSpan)
                        spannableString.setSpan(foregroundColorSpan, fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Each marker found sends the plain text, a prefix and a hex color to
                    // SpannUtil.indexOfColor, and the returned string replaces spannableString.
                    if (spannableString.toString().indexOf("自动转换：") != -1) {
                        spannableString = SpannUtil.indexOfColor(String.valueOf(spannableString), "自动转换：", "#FE841D");
                    }
                    if (spannableString.toString().indexOf("补充问题：") != -1) {
                        spannableString = SpannUtil.indexOfColor(String.valueOf(spannableString), "补充问题：", "#FE841D");
                    }
                    if (spannableString.toString().indexOf("服务方：") != -1) {
                        // Here the prefix passed is everything up to and including the first
                        // full-width colon, so for "甲服务方：内容" it is "甲服务方：".
                        spannableString = SpannUtil.indexOfColor(String.valueOf(spannableString), String.valueOf(spannableString).substring(0, String.valueOf(spannableString).indexOf("：") + 1), "#3078ED");
                    }
                    if (spannableString.toString().indexOf("楼主：") != -1) {
                        spannableString = SpannUtil.indexOfColor(String.valueOf(spannableString), "楼主：", "#3078ED");
                    }
                    super.setText(spannableString, TextView.BufferType.SPANNABLE);


                } else {
                    // Reached when cutText is 3 characters or fewer or covers the whole text, e.g.
                    // when getMaxLineStr1 fell back to returning the full string.
                    super.setText(cutText, TextView.BufferType.SPANNABLE);
                }


            } else {

                // When the last character ends near the right edge, a line break and two spaces
                // are appended, which adds one line at the end.
                if (isNewLine(fullText)) {
                    SpannableString spannableString = SpannableString.valueOf(fullText + "\n  ");
                    if (null != imageSpan)
                        spannableString.setSpan(imageSpan, istart, iend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (null != foregroundColorSpan)
                        spannableString.setSpan(foregroundColorSpan, fstart, fend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    super.setText(spannableString, TextView.BufferType.SPANNABLE);
                } else {
                    super.setText(fullText, TextView.BufferType.SPANNABLE);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This overload is not an override. super.setText(CharSequence) still reaches the overridden
     * two-argument setText, which reassigns fullText and resets collapse state.
     */
    public void setText(String str) {
        this.fullText = SpannableString.valueOf(str);
        int lineCount = getLineCount();
        if (!needCollapse && lineCount <= mMaxCollapsedLines) {
            needCollapse = false;
        }
        super.setText(str);
    }


    public String getMaxLineStr1(SpannableString spannableString) {
        // Text up to the end of the last collapsed line, trimmed to leave room for the ellipsis
        try {
            // Needs the Layout from a finished measure; on any exception, including fewer lines
            // than the limit, the whole text is returned.
            Layout layout = getLayout();

            int endPos = layout.getLineStart(mMaxCollapsedLines - 1);

            // End offset of the last collapsed line; with 8 lines this is the end of line index 7.
            endPos = layout.getLineEnd(mMaxCollapsedLines - 1);

            float charX = layout.getSecondaryHorizontal(endPos - 3);

            // Drops 6 characters when the character 3 before the line end sits within the last
            // ninth of the width, else 3: width 900 and charX 850 leave 50, which is under 100, so
            // 6 are dropped.
            if (layout.getWidth() - charX < layout.getWidth() / 9) {
                return spannableString.subSequence(0, endPos - 6).toString();
            } else {
                return spannableString.subSequence(0, endPos - 3).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString.toString();
    }

    /**
     * Estimates the cut point by summing per-character widths from the paint instead of using the
     * Layout.
     */
    public String getMaxLineStr(SpannableString spannable) {
        TextPaint paint = getPaint();
        int dp30 = DensityUtil.dp2px(getContext(), 30);
        int lineCount = 1;
        float tailWidth = 0;
        float lineWidth = 0;

        //一行最大的宽度
        int newLinWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        //循环次数
        int wrapCount = 1;
        for (int i = 0; i < spannable.length(); i++) {
            String s = spannable.subSequence(i, i + 1) + "";
            lineWidth += paint.measureText(s);
            //计算宽度是否过了一行，
            if (newLinWidth < lineWidth) {
                wrapCount++;
                lineCount++;

                if (null != imageSpan && lineCount == 2) {
                    if (i > 33) {
                        lineCount++;
                    }
                }
                lineWidth = 0;
            }
            // A line break counts as a line; if that passes the limit, the text before the break
            // is returned at once.
            if (TextUtils.equals("\n", s)) {
                lineCount++;
                if (lineCount > mMaxCollapsedLines) {
                    return spannable.subSequence(0, i).toString();
                }
                lineWidth = 0;
            }
            if (lineCount > mMaxCollapsedLines) {

                // Extra characters to drop when an image span is present
                int imageDrop = 0;
                if (null != imageSpan) {
                    imageDrop = 3;
                }
                // Cuts at the overflowing index minus one character per wrap, and 3 more when an
                // image span is present.
                String subSequence = spannable.subSequence(0, i - imageDrop - wrapCount).toString();

                int length = subSequence.length() - 1;
                int trimCount = 0;
                // Removes trailing characters until their summed width exceeds the value dp2px
                // gives for 30, leaving room for the ellipsis; the characters measured match the
                // prefix because it starts at 0.
                for (int j = length; j >= 0; j--) {
                    String subSequence1 = spannable.subSequence(j, j + 1).toString();
                    tailWidth += paint.measureText(subSequence1);
                    trimCount++;
                    if (dp30 < tailWidth) {
                        break;
                    }
                }
                return subSequence.subSequence(0, subSequence.length() - trimCount).toString();
            }

        }
        // Text that never passes the limit loses its last 5 characters when longer than 10, e.g.
        // 20 characters become 15.
        if (spannable.length() > 10) {
            return spannable.subSequence(0, spannable.length() - 5).toString();
        }
        return spannable.toString();
    }

    /**
     * 判断是否需要换行
     */
    public boolean isNewLine(SpannableString s) {
        boolean needNewLine = false;

        int index = s.length() - 1;

        Layout layout = getLayout();


        Rect bound = new Rect();

        int line = layout.getLineForOffset(index);
        layout.getLineBounds(line, bound);

        // Secondary horizontal of the last character, i.e. how far across its line the text ends.
        xx = layout.getSecondaryHorizontal(index);

        int lineWidth1 = getWidth() - getPaddingRight() - getPaddingLeft();

        // True when the text ends inside the rightmost strip as wide as dp2px of 40, measured
        // within the padded width.
        if (xx > lineWidth1 - DensityUtil.dp2px(getContext(), 40)) {
            needNewLine = true;
        }

        return needNewLine;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!needCollapse) return;
        int left = 0, top = 0;
        if (arrowPosition == POSITION_RIGHT) {
            // To the right: the arrow's left edge starts at the right padding edge, shifted by the
            // padding and the drawable width; align picks top, centre or bottom.
            left = getWidth() - getTotalPaddingRight() + arrowDrawablePadding - mDrawableSize;

            switch (arrowAlign) {
                case ALIGN_LEFT_TOP:
                    top = getTotalPaddingTop();
                    break;
                case ALIGN_CENTER:
                    top = (getHeight() - mExpandDrawable.getIntrinsicHeight()) / 2;
                    break;
                default:
                    top = getHeight() - getTotalPaddingBottom() - mExpandDrawable.getIntrinsicHeight() - 2;
                    break;
            }

        } else {
            // Below: the arrow starts under the text area, inside the extra bottom padding
            // onMeasure reserved for it.
            top = getHeight() - getTotalPaddingBottom() + arrowDrawablePadding;
            switch (arrowAlign) {
                default:
                    left = getWidth() - getTotalPaddingRight() - mExpandDrawable.getIntrinsicWidth() - mDrawableSize;
                    break;
                case ALIGN_CENTER:
                    left = (getWidth() - mExpandDrawable.getIntrinsicWidth()) / 2;
                    break;
                case ALIGN_LEFT_TOP:
                    left = getTotalPaddingLeft();
                    break;
            }
        }


        canvas.translate(left, top);

        if (mCollapsed) {
            // Bounds come from the text size, not the drawable's own size: a text size of 42 gives
            // 79 by 37 pixels; onTouch reads these bounds for its hit area.
            mExpandDrawable.setBounds(0, 0, (int) (getTextSize() * 2) - 5, (int) getTextSize() - 5);
            mExpandDrawable.draw(canvas);
        } else {
            mCollapseDrawable.setBounds(0, 0, (int) (getTextSize() * 2) - 5, (int) getTextSize() - 5);
            mCollapseDrawable.draw(canvas);
        }
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text is stored as empty so fullText and the span lookups below never see null.
        if (text == null) text = "";
        // Every new text starts collapsed, whatever state the previous text was in.
        setCollapsed(true);

        ToSBC(text);
        super.setText(text, type);
        fullText = SpannableString.valueOf(text);
        // Clears the cached cut and saved spans so nothing from the previous text is re-applied.
        cutText = null;
        imageSpan = null;
        foregroundColorSpan = null;
        // Spans are captured only when the text is a SpannableString, and only the first ImageSpan
        // and first ForegroundColorSpan with their ranges.
        if (text instanceof SpannableString) {
            isSpanable = true;
            ImageSpan[] spans = fullText.getSpans(0, fullText.length(), ImageSpan.class);
            if (null != spans && spans.length > 0) {
                imageSpan = spans[0];
                istart = fullText.getSpanStart(spans[0]);
                iend = fullText.getSpanEnd(spans[0]);
            }

            ForegroundColorSpan[] colorSpans = fullText.getSpans(0, fullText.length(), ForegroundColorSpan.class);
            if (null != colorSpans && colorSpans.length > 0) {
                foregroundColorSpan = colorSpans[0];
                fstart = fullText.getSpanStart(colorSpans[0]);
                fend = fullText.getSpanEnd(colorSpans[0]);
            }
        }
    }

    /**
     * 半角转换为全角
     */
    public static String ToSBC(CharSequence input) {
        //半角转全角：
        char[] c = input.toString().toCharArray();
        // A space (32) becomes the ideographic space 12288, and every other char below 127 is
        // shifted by 65248 to its full-width form, e.g. 'A' 65 becomes 65313.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    public interface OnExpandStateChangeListener {

        void onExpandStateChanged(TextView textView, boolean isExpanded);

        void onChangeStateStart(boolean isExpanded);
    }


    @Override
    public void onClick(View v) {
        click();
    }

    private void click() {
        // Taps do nothing when the text fits without collapsing.
        if (!needCollapse) return;
        // Toggled before the animation, so listeners receive !mCollapsed as the new expanded
        // state.
        mCollapsed = !mCollapsed;

        Bitmap icon = Bitmap.createBitmap(mCollapseDrawable.getIntrinsicWidth(), mCollapseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        mCollapseDrawable.setBounds(0, 0, mCollapseDrawable.getIntrinsicWidth(), mCollapseDrawable.getIntrinsicHeight());
        mCollapseDrawable.draw(canvas);
        ImageSpan imageSpan = new ImageSpan(mExpandDrawable);
        ImageSpan imageSpanCollapse = new ImageSpan(getContext(), icon);
        SpannableString string = new SpannableString("icon");
        string.setSpan(mCollapsed ? imageSpan : imageSpanCollapse, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Keeps onMeasure from resetting the line limit while the height animates.
        mAnimating = true;
        if (mCollapsed) {
            // Animates from the current height to the height recorded while collapsed, or to the
            // full height recorded in onMeasure when expanding.
            animation = new ExpandCollapseAnimation(this, getHeight(), mCollapsedHeight);
        } else {
            animation = new ExpandCollapseAnimation(this, getHeight(), mTextHeightWithMaxLines);
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.onChangeStateStart(!mCollapsed);
                }

                applyAlphaAnimation(ExpandTextView.this, mAnimAlphaStart);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                // Clearing the flag lets the next measure apply the line limit that matches the
                // new mCollapsed.
                mAnimating = false;

                if (mListener != null) {
                    mListener.onExpandStateChanged(ExpandTextView.this, !mCollapsed);
                }
            }
        });
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On a press, collapsed only checks the x coordinate against the right strip as wide as
        // the expand drawable; expanded needs the press in the bottom-right box of the collapse
        // drawable's bounds.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (needCollapse) {
                if (mCollapsed) {
                    if (event.getX() > (getWidth() - mExpandDrawable.getBounds().width())) {
                        click();
                        return true;
                    }
                } else {
                    if (event.getX() > (getWidth() - mCollapseDrawable.getBounds().width())
                            && event.getY() > (getHeight() - mCollapseDrawable.getBounds().height())) {
                        click();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the theme-aware getDrawable overload from API 21 on, and the older one before it.
     */
    private Drawable getDrawable(Context context, int resId) {
        Resources resources = context.getResources();
        if (isPostLolipop()) {
            return resources.getDrawable(resId, context.getTheme());
        } else {
            return resources.getDrawable(resId);
        }
    }

    private class ExpandCollapseAnimation extends Animation {
        private final View mTargetView;
        private final int mStartHeight;
        private final int mEndHeight;

        public ExpandCollapseAnimation(View target, int startHeight, int endHeight) {
            mTargetView = target;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(mAnimationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between heights: from 300 to 900, at time 0.5 the height is 600; both
            // the layout height and the max height are set.
            final int newHeight = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            mTargetView.getLayoutParams().height = newHeight;
            setMaxHeight(newHeight);
            
            // Alpha runs from mAnimAlphaStart to 1, e.g. 0.7 at time 0.5 gives 0.85; a start of
            // exactly 1 skips it.
            if (Float.compare(mAnimAlphaStart, 1.0f) != 0) {
                applyAlphaAnimation(ExpandTextView.this, mAnimAlphaStart + interpolatedTime * (1.0f - mAnimAlphaStart));
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }

    /**
     * Before Honeycomb, a zero-length AlphaAnimation kept after it ends stands in for setAlpha.
     */
    private void applyAlphaAnimation(View view, float alpha) {
        if (isPostHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private boolean isPostHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private boolean isPostLolipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    private int getRealTextViewHeight(TextView textView) {
        // The top of the line past the last one is the full text height; compound paddings are
        // added so the result matches the view's height.
        int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }


    public void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.mListener = listener;
    }
}
