/*
 * Narrows PickView's two-callback listener to one callback that fires only when the wheel stops,
 * passing on the chosen text and dropping the id.
 */
package cn.welnotor.android.dialog;

import android.content.Context;
import android.util.AttributeSet;

import cn.welnotor.android.voiceorder.view.PickView;

/**
 * Scrolling picker of the order-type popup: the app's PickView, whose listener hears the item the
 * wheel stops on.
 */
public class PickerView extends PickView {

	public interface onSelectListener {
		void onSelect(String text);
	}

	public PickerView(Context context) {
		super(context);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(final onSelectListener listener) {
		// This call does not recurse: its argument is a PickView.OnSelectListener, so it resolves
		// to the inherited setter. A null listener fails only when endSelect runs.
		setOnSelectListener(new PickView.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				listener.onSelect(text);
			}
		});
	}
}
