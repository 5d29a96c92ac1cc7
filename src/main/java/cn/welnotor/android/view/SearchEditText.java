/*
 * Single-line text field that treats the keyboard's search action, or a hardware enter press, as a
 * request to search. Either one hides the soft keyboard and then calls the registered CallBack.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field: the keyboard shows a search key, and pressing it (or enter) hides the keyboard and
 * calls the CallBack.
 */
public class SearchEditText extends AppCompatEditText implements TextView.OnEditorActionListener {

    private CallBack callBack;

    public interface CallBack {
        void search();
    }

    public SearchEditText(Context context) {
        super(context);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Single line keeps enter from inserting a newline, so the search action is offered on the
        // keyboard.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setSearchListener(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware enter sends a down and an up event; only ACTION_DOWN counts, so one press
        // searches once and the up returns false below.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (callBack != null) {
            callBack.search();
        }
        // Returning true marks the action handled; with no CallBack set, the keyboard is still
        // hidden.
        return true;
    }
}
