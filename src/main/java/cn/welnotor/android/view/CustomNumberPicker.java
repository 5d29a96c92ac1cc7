/*
 * Restyles whichever NumberPicker is passed in, not necessarily this one: divider colour and
 * height, the selected value's text, and side margins. Where no public setter exists,
 * setPickerField writes NumberPicker's private fields by reflection.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.welnotor.android.R;

import java.lang.reflect.Field;

/**
 * 滚轮选择器：在NumberPicker上设置分割线的颜色和高度、选中项的文字样式和左右边距
 */
public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context) {
		super(context);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 分割线颜色
	 */
	public void setNumberPickerDividerColor(NumberPicker picker) {
		// Replaces the picker's private divider drawable with a plain colour.
		setPickerField(picker, "mSelectionDivider",
				new ColorDrawable(getResources().getColor(R.color.common_gray_frame)));
	}

	/**
	 * 分割线高度1dp
	 */
	public void setNumberPickerDivider(NumberPicker picker) {
		int height = dp(1);
		// API 29 added a public setter; older versions need the private field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			picker.setSelectionDividerHeight(height);
		} else {
			setPickerField(picker, "mSelectionDividerHeight", height);
		}
	}

	/**
	 * 选中项（中间的输入框）文字加大、变蓝
	 */
	public void setPickerSelectedStyle(NumberPicker picker) {
		// Only EditText children change, that is, the inner field showing the selected value. The
		// size of 18 is in sp.
		for (int i = 0; i < picker.getChildCount(); i++) {
			View child = picker.getChildAt(i);
			if (child instanceof EditText) {
				((EditText) child).setTextColor(getResources().getColor(R.color.common_font_blue));
				((EditText) child).setTextSize(18);
			}
		}
		// Forces a redraw so the new text style shows at once.
		picker.invalidate();
	}

	/**
	 * 左右各留10dp
	 */
	public void setPickerMargin(NumberPicker picker) {
		// Other layout params have no margins, and then nothing changes; the top and bottom
		// margins are kept.
		if (picker.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) picker.getLayoutParams();
			params.setMargins(dp(10), params.topMargin, dp(10), params.bottomMargin);
			picker.setLayoutParams(params);
		}
	}

	private int dp(float value) {
		// Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * NumberPicker没有公开的设置方法时改它的私有字段；字段不存在时保持原样
	 */
	private void setPickerField(NumberPicker picker, String name, Object value) {
		try {
			// getDeclaredField sees only fields that NumberPicker itself declares, not those of
			// its superclasses.
			Field field = NumberPicker.class.getDeclaredField(name);
			// Needed because these fields are private.
			field.setAccessible(true);
			field.set(picker, value);
			picker.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
