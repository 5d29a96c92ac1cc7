/*
 * Shows a clear icon at the right end only while the field is focused and holds text, and empties
 * the field when that icon is tapped. As its own TextWatcher, it also tells the user name screen
 * when the text becomes empty.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.welnotor.android.act.xin.AccountMessageUsernameActivity;

/**
 * Edit field with a clear button at its right end while it holds text. On the user name screen
 * (setContext with setIsuserContext(true)) an emptied field refreshes that screen's tip.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;
    /**
     * Set only by setContext. The constructor's context is not stored here, so this stays null
     * until then.
     */
    private Context context;
    private boolean isUserContext;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds must be set by hand because setCompoundDrawables draws a drawable at the bounds
        // it already has.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The field registers itself, so its own onTextChanged below hears every edit.
        addTextChangedListener(this);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIsuserContext(boolean isUserContext) {
        this.isUserContext = isUserContext;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Indexes 0 to 3 are left, top, right and bottom; only the right one changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap clears only on release, only while the icon shows, and only inside the right
        // padding strip. For example, width 400, total right padding 60 and padding 10 accept x
        // above 340 and below 390.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text runs onTextChanged, which hides the icon again.
            setText("");
        }
        // The event still goes to super so that the cursor and focus keep working.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus with text shows the icon; losing focus always hides it.
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This method also overrides TextView's own onTextChanged. That can run while the
        // superclass constructor sets the first text, before clearDrawable is assigned.
        if (clearDrawable == null) {
            return;
        }
        setClearIconVisible(hasFocus() && s.length() > 0);
        // Needs the flag and a context set to that activity; an empty result then refreshes its
        // tip.
        if (isUserContext && s.length() == 0 && context instanceof AccountMessageUsernameActivity) {
            ((AccountMessageUsernameActivity) context).changeTiShiContent();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
