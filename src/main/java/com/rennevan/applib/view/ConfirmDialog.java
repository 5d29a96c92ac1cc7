/*
 * A dialog built from one inflated layout with an optional image, title, message and a single
 * button that cancels the dialog when clicked. Each setter shows its view for a value and hides it
 * for null, or for 0 in the case of the image. The static getInstance methods build a ready
 * dialog: a default theme when 0 is passed, a centred dimmed window, message, button, cancel
 * behaviour and an optional size. The shortest overload passes everything to the longest, with the
 * width set to four fifths of the screen.
 */
package com.rennevan.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

import com.rennevan.applib.MainApp;

/**
 * 确认框
 * 
 */
public class ConfirmDialog extends Dialog {
	private ViewGroup vg_container;

	private ImageView dialog_imagSourse;
	private TextView dialog_tittle;
	private TextView dialog_msg;
	private TextView dialog_button;
	private LinearLayout dialog_lint;

	private Handler handler = new Handler() {
	};

	public ConfirmDialog(Context context) {
		super(context);
		init(context);
	}

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			cancel();
		}
	};

	/**
	 * Both constructors call init, so every view field is set before any setter can run.
	 */
	private void init(Context context) {
		vg_container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.applib_view_confirm_dialog,
				null);
		dialog_imagSourse = (ImageView) vg_container.findViewById(R.id.dialog_imagSourse);
		dialog_tittle = (TextView) vg_container.findViewById(R.id.dialog_tittle);
		dialog_msg = (TextView) vg_container.findViewById(R.id.dialog_msg);
		dialog_button = (TextView) vg_container.findViewById(R.id.dialog_button);
		dialog_lint = (LinearLayout) vg_container.findViewById(R.id.dialog_lint);
		setContentView(vg_container);

	}

	public void setImagSourse(int res) {
		// A resource id of 0 means no image and hides the view.
		if (res == 0) {
			dialog_imagSourse.setVisibility(View.GONE);
		} else {
			dialog_imagSourse.setVisibility(View.VISIBLE);

			dialog_imagSourse.setImageResource(res);
		}
	}

	public void setTittle(String tittle) {
		// Only null hides the title; an empty string leaves it visible but blank. The dialog_lint
		// view is hidden and shown together with the title.
		if (tittle == null) {
			dialog_tittle.setVisibility(View.GONE);
			dialog_lint.setVisibility(View.GONE);

		} else {
			dialog_tittle.setVisibility(View.VISIBLE);
			dialog_lint.setVisibility(View.VISIBLE);
			dialog_tittle.setText(tittle);
		}
	}

	public void setButton(String button) {
		if (button == null) {
			dialog_button.setVisibility(View.GONE);

		} else {
			dialog_button.setVisibility(View.VISIBLE);
			dialog_button.setText(button);
		}
		// The click listener is attached even when the button is hidden. A click calls cancel(),
		// which also runs any OnCancelListener set on the dialog.
		dialog_button.setOnClickListener(click);
	}

	public TextView getMessageView() {
		return dialog_msg;
	}

	public void setMessage(String message) {
		// Null hides both the message and dialog_lint. A non-null message shows the message view
		// but leaves dialog_lint as the last setTittle or setMessage call set it.
		if (message == null) {
			dialog_msg.setVisibility(View.GONE);
			dialog_lint.setVisibility(View.GONE);

		} else {
			dialog_msg.setVisibility(View.VISIBLE);
			dialog_msg.setText(message);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	public void setLayoutParams(int width, int height) {
		ViewGroup.LayoutParams params = vg_container.getLayoutParams();
		// A width or height of 0 keeps that dimension as it was; any other value, including
		// negative constants such as MATCH_PARENT, is written through.
		if (width != 0)
			params.width = width;
		if (height != 0)
			params.height = height;
		vg_container.setLayoutParams(params);
	}

	public static ConfirmDialog getInstance(Context context, String msg, boolean cancelable,
			OnCancelListener cancelListener, int theme, int width, int height, String button) {
		if (theme == 0)
			theme = R.style.RoundProgressDialog_Theme;
		ConfirmDialog _instance = new ConfirmDialog(context, theme);

		// This is Dialog's own window title, not the dialog_tittle view in the layout.
		_instance.setTitle("");
		// The window attributes are read, changed and written back: centred gravity and a
		// dimAmount of 0.5 on its 0 to 1 scale.
		WindowManager.LayoutParams lp = _instance.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f;
		_instance.getWindow().setAttributes(lp);
		// A null or empty msg becomes "", so through getInstance the message view is always
		// visible, just blank.
		if (!TextUtils.isEmpty(msg)) {
			_instance.setMessage(msg);
		} else {
			_instance.setMessage("");
		}
		_instance.setButton(button);
		_instance.setCancelable(cancelable);
		// Cancelling on an outside touch is turned on only when the dialog is cancelable;
		// otherwise that setting is left as it was.
		if (cancelable) {
			_instance.setCanceledOnTouchOutside(true);
		}

		_instance.setOnCancelListener(cancelListener);
		// When both width and height are 0, the layout params are left untouched.
		if (width != 0 || height != 0) {
			_instance.setLayoutParams(width, height);

		}
		return _instance;
	}

	// reserved: 未使用
	public static ConfirmDialog getInstance(Context context, String msg, boolean cancelable,
			OnCancelListener cancelListener, int reserved, int theme, int width, int height, int res, String tittle,
			String button) {
		if (theme == 0)
			theme = R.style.RoundProgressDialog_Theme;
		ConfirmDialog _instance = new ConfirmDialog(context, theme);

		_instance.setTitle("");
		WindowManager.LayoutParams lp = _instance.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f;
		_instance.getWindow().setAttributes(lp);
		if (!TextUtils.isEmpty(msg)) {
			_instance.setMessage(msg);
		} else {
			_instance.setMessage("");
		}
		_instance.setImagSourse(res);
		_instance.setTittle(tittle);
		_instance.setButton(button);
		_instance.setCancelable(cancelable);
		if (cancelable) {
			_instance.setCanceledOnTouchOutside(true);
		}

		_instance.setOnCancelListener(cancelListener);
		if (width != 0 || height != 0) {
			_instance.setLayoutParams(width, height);

		}
		return _instance;
	}

	public static ConfirmDialog getInstance(Context context, String msg, boolean cancelable,
			OnCancelListener cancelListener, int res, String tittle, String button) {
		// Passes reserved 0, theme 0 for the default style, and height 0 to keep the layout
		// height. The width is four fifths of the screen: a 1080 px screen gives 1080 * 4 / 5 =
		// 864 px. Multiplying first means the integer division rounds only once.
		return getInstance(context, msg, cancelable, cancelListener, 0, 0,
				(MainApp.getScreen().getWidthPixels()) * 4 / 5, 0, res, tittle, button);
	}
}
