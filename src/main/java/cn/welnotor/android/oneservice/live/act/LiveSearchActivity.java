/*
 * Search screen for live streams: one LiveListFragment in "search" mode fills the live_s_fra
 * container, and the activity feeds it keywords. A search runs from the search icon or the
 * keyboard's search action. It trims the text, then shows a prompt toast if the text is empty, or
 * passes the keyword to the fragment's setReFresh if not. The keyboard is hidden in both cases.
 * The clear button empties the box and refreshes the fragment with an empty keyword. Back, from
 * the toolbar or the system, first closes an open keyboard and leaves only on a later press.
 */
package cn.welnotor.android.oneservice.live.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.oneservice.live.fra.LiveListFragment;

public class LiveSearchActivity extends BaseTitleActivity {
    private LiveListFragment all;
    private EditText live_l_et;
    private ImageView ll_iv_search;
    private TextView clear_iv_ll;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        // The field all keeps the added fragment so later searches can call it directly. It
        // replaces any restored copy, so that the field is the fragment on screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_s_fra, all = new LiveListFragment("search")).commit();
        ininView();
    }

    private void ininView() {
        live_l_et = (EditText) findViewById(R.id.live_l_et);
        clear_iv_ll = (TextView) findViewById(R.id.clear_iv_ll);
        ll_iv_search = (ImageView) findViewById(R.id.ll_iv_search);
        ll_iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        live_l_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This sees the text before the edit; afterTextChanged below sets the final
                // visibility from the new text, so a box emptied by this edit still ends with the
                // clear button hidden.
                if (live_l_et.getText().length() > 0) {
                    clear_iv_ll.setVisibility(View.VISIBLE);
                } else {
                    clear_iv_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (live_l_et.getText().length() > 0) {
                    clear_iv_ll.setVisibility(View.VISIBLE);
                } else {
                    clear_iv_ll.setVisibility(View.GONE);
                }
            }
        });
        // Tapping the box syncs the clear button with the current text, so it also shows on a tap
        // after text was set in code.
        live_l_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live_l_et.getText().length() > 0) {
                    clear_iv_ll.setVisibility(View.VISIBLE);
                } else {
                    clear_iv_ll.setVisibility(View.GONE);
                }
            }
        });
        live_l_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mKeyWord = v.getText().toString().trim();
                    doSearch();
                    // Returning true consumes the search action so the keyboard does not run its
                    // default handling; other actions return false and keep it.
                    return true;
                }
                return false;
            }
        });
    }

    private void doSearch() {
        // Trimming means input made only of spaces counts as empty and gets the toast instead of a
        // search.
        keyWord = live_l_et.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            showToast("请您输入关键词");
        } else {
            all.setReFresh(keyWord);
            clear_iv_ll.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so the keyboard closes even when the toast is shown.
        hintKbTwo();
    }

    public void ll_back_click(View v) {
        // isSHowKeyboard briefly hides and reshows the keyboard to test it, so this branch hides
        // it for good and stays on the screen.
        if (isSHowKeyboard(live_l_et)) {
            hintKbTwo();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isSHowKeyboard(live_l_et)) {
            hintKbTwo();
        } else {
            super.onBackPressed();
        }
    }

    public void tv_ll_click(View v) {
        clearClick();
    }

    private void clearClick() {
        live_l_et.setText("");
        clear_iv_ll.setVisibility(View.GONE);
        // The fragment is refreshed with an empty keyword, a value doSearch never sends because it
        // stops on empty input.
        all.setReFresh("");
    }

    public boolean isSHowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding succeeds only if the keyboard was shown; show it again and report it as open
        if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            imm.showSoftInput(v, 0);
            return true;
        } else {
            return false;
        }
    }

}
