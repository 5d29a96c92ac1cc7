// Stand-in for TuSDK's TuSdkTextButton: a plain text view used as a button, drawn in its selected colour while selected.
package org.lasque.tusdkpulse.core.view.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class TuSdkTextButton extends TextView {
    public int index;
    private ColorStateList defaultColors;
    private int selectedColor;
    private boolean hasSelectedColor;

    public TuSdkTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TuSdkTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuSdkTextButton(Context context) {
        super(context);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        hasSelectedColor = true;
        if (defaultColors == null) {
            defaultColors = getTextColors();
        }
        updateTextColor();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTextColor();
    }

    private void updateTextColor() {
        if (!hasSelectedColor) {
            return;
        }
        if (isSelected()) {
            setTextColor(selectedColor);
        } else {
            setTextColor(defaultColors);
        }
    }
}
