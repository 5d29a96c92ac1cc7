/*
 * Reply input bar that inflates layout_reply into itself and lets the user switch between the soft
 * keyboard and an emoji board below a text field. The smiley and keyboard icons are kept mutually
 * exclusive: opening the emoji board shows the keyboard icon and dismisses the keyboard, and
 * tapping the keyboard icon, the text field or the collapse arrow hides the board and restores the
 * smiley icon. Tapping the background dismisses the keyboard and hides the whole bar. The publish
 * button passes the current text to the listener set by setOnClick, carried as the clicked view's
 * tag.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.customview.EmojiBoard;
import cn.welnotor.android.view.KeyboardListenRelativeLayout;

public class ReplyLayout extends LinearLayout {
    private KeyboardListenRelativeLayout rlBg;
    private EditText et;
    private TextView tvPublish;

	private LinearLayout llPannel1;
	private ImageView ivToDown;
	private ImageView ivSmile1;
	private ImageView ivKB;
    private EmojiBoard inputEmoji;

    public ReplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReplyLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Must run once from a constructor: every field used by the listeners and by show/hideKeyboard
     * is assigned here from the inflated layout.
     */
    public void init() {
        inflate(getContext(), R.layout.layout_reply, this);

        rlBg = (KeyboardListenRelativeLayout) findViewById(R.id.rlBg);
        et = (EditText)findViewById(R.id.et);
        tvPublish = (TextView)findViewById(R.id.tvPublish);

        llPannel1 = (LinearLayout)findViewById(R.id.llPannel1);
        ivToDown = (ImageView)findViewById(R.id.ivToDown);
        ivSmile1 = (ImageView)findViewById(R.id.ivSmile1);
        ivKB = (ImageView)findViewById(R.id.ivKB);
        inputEmoji = (EmojiBoard)findViewById(R.id.inputEmoji);

        // The board starts hidden so the bar first appears in keyboard mode, matching the smiley
        // icon being the visible toggle.
        inputEmoji.setVisibility(GONE);

        // The background is the outer area of the bar, so a tap outside the input both closes the
        // keyboard and removes the bar from view.
        rlBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                setVisibility(GONE);
            }
        });
        rlBg.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int state) {
                if (state == -2) {
                    inputEmoji.getVisibility();
                }
            }
        });

        ivSmile1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivKB.setVisibility(View.VISIBLE);
                ivSmile1.setVisibility(View.GONE);
                inputEmoji.setVisibility(View.VISIBLE);
                // The keyboard is dismissed after the board is shown so the board takes the space
                // the keyboard leaves.
                hideKeyboard();
            }
        });
        ivKB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivKB.setVisibility(View.GONE);
                ivSmile1.setVisibility(View.VISIBLE);
                inputEmoji.setVisibility(View.GONE);
                showKeyboard();
            }
        });
        ivToDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ivKB.setVisibility(View.GONE);
                ivSmile1.setVisibility(View.VISIBLE);
                inputEmoji.setVisibility(View.GONE);
            }
        });

        // Emoji taps edit the field in place: "/DEL" sends a delete key press so it behaves like
        // backspace, and any other string is inserted at the cursor rather than appended.
        inputEmoji.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String str) {
                if (str.equals("/DEL")) {
                    et.dispatchKeyEvent(
                            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    et.getText().insert(et.getSelectionStart(), str);
                }
            }
        });

        tvPublish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until setOnClick has been called; the listener receives the text
                // through v.getTag() as a String, which may be empty.
                if (click != null) {
                    v.setTag(et.getText().toString());
                    click.onClick(v);
                }
            }
        });

        et.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ivKB.setVisibility(View.GONE);
                ivSmile1.setVisibility(View.VISIBLE);
                inputEmoji.setVisibility(View.GONE);
                showKeyboard();
			}
		});
    }

    /**
     * Empties only the text field; the emoji board and keyboard state are left as they are.
     */
    public void clear() {
        et.setText("");
    }

    OnClickListener click;
    public void setOnClick(OnClickListener click) {
        this.click = click;
    }

    public void showKeyboard() {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the text field identifies which window's keyboard to close.
        imm.hideSoftInputFromWindow(et.getWindowToken(),0);
    }
}
