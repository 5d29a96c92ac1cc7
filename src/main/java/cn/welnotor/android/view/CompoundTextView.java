package cn.welnotor.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.welnotor.android.R;

/**
 * 带Compound效果的TextView (原生自带Drawable是图标处于水平或者垂直居中）
 */
public class CompoundTextView extends AppCompatTextView implements Checkable {
    /**
     * LeftDrawable
     */
    private Drawable mDrawableLeftInitial;
    /**
     * RightDrawable
     */
    private Drawable mDrawableRightInitial;
    private OnCheckedChangeListener mOnCheckedChangeListener;


    /**
     * This indicates whether the view is 'checked' or not.
     */
    private boolean mChecked;

    private static final int[] CHECKED_STATE_SET = {
            R.attr.comp_text_state_checked
    };

    private boolean mBroadcasting;
    private int drawablePadding;
    private boolean ischecked = false;
    /**
     * The text last given to setText, without placeholders. It has no initializer, because the
     * super constructor's setText assigns it before the field initializers run.
     */
    private CharSequence mPlainText;

    public CompoundTextView(Context context) {
        this(context,null);
    }

    public CompoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read by index within the CompoundText styleable: 0 is the checked
        // flag, 1 the left drawable, 2 the padding and 3 the right drawable. Reordering the
        // styleable breaks these reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundText, defStyleAttr, 0);
        ischecked=a.getBoolean(0,ischecked);
        mDrawableLeftInitial = a.getDrawable(1);
        mDrawableRightInitial = a.getDrawable(3);
        drawablePadding = a.getDimensionPixelSize(2, drawablePadding);
        a.recycle();
        // Clickable, as a check box is: View's touch handling takes every touch, shows the pressed
        // state and clicks, which toggles, only when an enabled view is released inside its bounds.
        setClickable(true);
    }

    public void setDrawableLeft(int redId) {
        mDrawableLeftInitial = ContextCompat.getDrawable(getContext(), redId);
        // Re-setting the plain text rebuilds the spans with the new drawable, so the text keeps a
        // single image placeholder however often this runs.
        setText(mPlainText);
    }

    public void setDrawableRight(int redId) {
        mDrawableRightInitial = ContextCompat.getDrawable(getContext(), redId);
        setText(mPlainText);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setText(getText());
        // Applies the checked state from XML only after inflation, so a listener attached during
        // construction is not yet notified.
        setChecked(ischecked);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is empty text, as TextView takes it, so no "null" or crash comes from the spans.
        if (text == null) {
            text = "";
        }
        mPlainText = text;
        // Only one drawable is shown: if a left one is set, the right one is ignored.
        if (mDrawableLeftInitial != null) {
            super.setText(insertLeftDrawable(mDrawableLeftInitial,text), type);
        } else if (mDrawableRightInitial != null) {
            super.setText(insertRightDrawable(mDrawableRightInitial,text), type);
        } else {
            super.setText(text, type);
        }
    }


    private SpannableString insertLeftDrawable(Drawable drawable,CharSequence text) {

        int left = drawablePadding;

        Drawable image = new ColorDrawable(Color.TRANSPARENT);
        // A transparent image, drawablePadding pixels wide, acts as the gap between the icon and
        // the text.
        image.setBounds(0, 0, left, 1);

        // "[img]" takes characters 0–5 and "[sp]" takes 5–9. Both are replaced by images, so these
        // span offsets must match the literal.
        SpannableString spannableString = new SpannableString(new StringBuilder("[img][sp]").append(text));

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        MImageSpan imageSpan = new MImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ImageSpan(image, ImageSpan.ALIGN_BASELINE), 5, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    private SpannableString insertRightDrawable(Drawable drawable,CharSequence text){
        SpannableString spannableString = new SpannableString(new StringBuilder(text).append("[img]"));
        int right = drawablePadding;
        // The padding is added as a left offset inside the drawable's bounds, which moves the icon
        // away from the text.
        drawable.setBounds(0 + right, 0, drawable.getIntrinsicWidth()+right, drawable.getIntrinsicHeight());
        MImageSpan imageSpan = new MImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, text.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * <p>Changes the checked state of this text view.</p>
     *
     * @param checked true to check the text, false to uncheck it
     */
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (mBroadcasting) {
                return;
            }

            mBroadcasting = true;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(CompoundTextView.this, mChecked);
            }

            mBroadcasting = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * <p>Indicates the current checked state of this text view.</p>
     *
     * @return true if the text is checked, false otherwise
     */
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * <p>Changes the checked state of this text view.</p>
     */
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * 选择状态变化监听器
     */
    public static interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a compound button has changed.
         *
         * @param buttonView The compound button view whose state has changed.
         * @param isChecked  The new checked state of buttonView.
         */
        void onCheckedChanged(CompoundTextView buttonView, boolean isChecked);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return CompoundTextView.class.getName();
    }

    @Override
    public boolean performClick() {
        // The toggle happens before the click listeners run, so they already see the new checked
        // state.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }

        return handled;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state that mergeDrawableStates adds.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable drawable = mDrawableLeftInitial == null ? mDrawableRightInitial : mDrawableLeftInitial;
        if (drawable != null && drawable.isStateful()
                && drawable.setState(getDrawableState())) {
            invalidateDrawable(drawable);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        final Drawable drawable = mDrawableLeftInitial == null ? mDrawableRightInitial : mDrawableLeftInitial;
        if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        final Drawable drawable = mDrawableLeftInitial == null ? mDrawableRightInitial : mDrawableLeftInitial;
        return super.verifyDrawable(who) || who == drawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        final Drawable drawable = mDrawableLeftInitial == null ? mDrawableRightInitial : mDrawableLeftInitial;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    /**
     * 解决SpannableString图标与文字垂直居中的问题
     *
     */
    public static class MImageSpan extends ImageSpan {

        public MImageSpan(Drawable drawable, int verticalAlignment) {
            super(drawable, verticalAlignment);
        }


        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            Drawable image = getDrawable();
            // Centres the image on the text's vertical middle: the baseline y plus the average of
            // ascent and descent, minus half the image height. For example, with y=40, ascent=-30,
            // descent=8, and height 20, transY=(8+80-30)/2-10=19.
            int transY = (fm.descent + y + y + fm.ascent) / 2 - image.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            image.draw(canvas);
            canvas.restore();
        }

    }
}
