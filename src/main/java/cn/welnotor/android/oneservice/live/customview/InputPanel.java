/*
 * Inflates its own layout and wires the editor, an emoji toggle button, a send button and an
 * EmojiBoard. Typing or tapping an emoji edits the EditText; afterTextChanged then re-applies
 * emoji sizing through EmojiManager and enables send only for non-blank text. Send, reached from
 * the button or the keyboard, hands the untrimmed text to the listener and clears the editor. The
 * host should call onBackAction on a back press so an open emoji board closes first.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 直播间聊天输入框：文字与表情输入，发送键或键盘发送键把文字交给InputPanelListener
 */
public class InputPanel extends LinearLayout {

    private ViewGroup inputBar;
    private EditText textEditor;
    private ImageView emojiBtn;
    private TextView sendBtn;
    private EmojiBoard emojiBoard;
    private InputPanelListener listener;

    public interface InputPanelListener {
        void onSendClick(String msg);
    }

    public InputPanel(Context context) {
        super(context);
        initView();
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_input_panel, this);
        inputBar = (ViewGroup) findViewById(R.id.input_bar);
        textEditor = (EditText) findViewById(R.id.input_editor);
        emojiBtn = (ImageView) findViewById(R.id.input_emoji_btn);
        sendBtn = (TextView) findViewById(R.id.input_send);
        emojiBoard = (EmojiBoard) findViewById(R.id.input_emoji_board);
        emojiBoard.setVisibility(GONE);
        // Stays disabled until afterTextChanged sees non-blank text.
        sendBtn.setEnabled(false);
        //限定文字最多150字
        textEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        textEditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The input bar's selected state follows the editor's focus, for state-dependent
                // drawables.
                inputBar.setSelected(hasFocus);
            }
        });
        //键盘发送键响应
        textEditor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEND comes with a null event, while a hardware Enter arrives with
                // one; returning true stops the key's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    send();
                    return true;
                }
                return false;
            }
        });
        //监听文字变化，并转义表情
        textEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text such as "  " keeps send disabled.
                sendBtn.setEnabled(editable.toString().trim().length() > 0);
                int selectionStart = textEditor.getSelectionStart();
                int selectionEnd = textEditor.getSelectionEnd();
                // The listener is removed around setText, which would otherwise call
                // afterTextChanged again without end; parse keeps the same characters, so the
                // saved selection indices stay valid.
                textEditor.removeTextChangedListener(this);
                textEditor.setText(EmojiManager.parse(editable.toString(), textEditor.getTextSize()), TextView.BufferType.SPANNABLE);
                textEditor.setSelection(selectionStart, selectionEnd);
                textEditor.addTextChangedListener(this);
            }
        });
        //表情按钮
        emojiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiBoard.setVisibility(emojiBoard.getVisibility() == VISIBLE ? GONE : VISIBLE);
                emojiBtn.setSelected(emojiBoard.getVisibility() == VISIBLE);
            }
        });
        //发送按钮
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        //Emoji表情点击监听
        emojiBoard.setItemClickListener(new EmojiBoard.OnEmojiItemClickListener() {
            @Override
            public void onClick(String symbol) {
                // This must match EmojiBoard's DELETE string; the delete cell becomes a backspace
                // key press sent to the editor.
                if (symbol.equals("/DEL")) {
                    textEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // Inserts at the selection start without replacing a selected range; each
                    // emoji counts as two chars toward the 150-char limit.
                    textEditor.getText().insert(textEditor.getSelectionStart(), symbol);
                }
            }
        });
    }

    private void send() {
        String msg = textEditor.getText().toString();
        if (msg.trim().length() == 0) {
            return;
        }
        // The text is cleared even when no listener is set; clearing runs afterTextChanged, which
        // disables send again.
        if (listener != null) {
            listener.onSendClick(msg);
        }
        textEditor.getText().clear();
    }

    public void setPanelListener(InputPanelListener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return textEditor;
    }

    /**
     * Closes the emoji board if it is open; returns whether the back press was used for that.
     */
    public boolean onBackAction() {
        if (emojiBoard.getVisibility() == VISIBLE) {
            emojiBoard.setVisibility(GONE);
            // Keeps the button in step with the board, as the toggle does.
            emojiBtn.setSelected(false);
            return true;
        }
        return false;
    }
}
