/*
 * Search bar with an editable field, a search icon and a clear icon. Pressing the keyboard's
 * search action or tapping the search icon trims the text. Empty text shows a toast; otherwise the
 * text goes to the NotifySearch listener. The keyboard is hidden in both cases. The clear icon is
 * visible only while the field holds text. onBackPress lets a host close an open keyboard before
 * handling back. The context must be a BaseActivity for the toasts and the keyboard check.
 */
package cn.welnotor.android.oneservice.optimize.customview;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;

public class SearchCommonView extends LinearLayout {
    private Context context;
    private View rootView;//根布局
    private ImageView ll_iv_search,clear_iv_ll;
    private EditText l_et;
    private NotifySearch notifySearch;

    public SearchCommonView(Context context) {
        super(context);
        init(context);
    }

    public SearchCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.search_common_layout, this);
        ll_iv_search = (ImageView) rootView.findViewById(R.id.ll_iv_search);
        clear_iv_ll = (ImageView) rootView.findViewById(R.id.clear_iv_ll);
        l_et = (EditText) rootView.findViewById(R.id.l_et);
        initClick();
    }

    private void initClick() {
        // Tapping the field re-checks the clear icon against the current text and always shows the
        // search icon.
        l_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l_et.getText().length() > 0) {
                    clear_iv_ll.setVisibility(View.VISIBLE);
                } else {
                    clear_iv_ll.setVisibility(View.GONE);
                }
                ll_iv_search.setVisibility(View.VISIBLE);
            }
        });
        // Only the search action is consumed (returns true). Any other action returns false, so
        // the default editor handling still runs.
        l_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = l_et.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ((BaseActivity) context).showToast("请您输入关键词");
                    } else {
                        searchReFresh(content);
                    }
                    // The keyboard is hidden even when the text was empty and only the toast was
                    // shown.
                    hintKbTwo(v, false);
                    return true;
                }
                return false;
            }
        });
        ll_iv_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = l_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ((BaseActivity) context).showToast("请您输入关键词");
                } else {
                    searchReFresh(content);
                }
                hintKbTwo(v, false);
            }
        });
        //清除输入框数据。
        clear_iv_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l_et.setText("");
                clear_iv_ll.setVisibility(View.GONE);
                ll_iv_search.setVisibility(View.VISIBLE);
            }
        });
        // beforeTextChanged still sees the old text, so afterTextChanged is what leaves the icon
        // matching the new text. Deleting the last character: before sees length 1 (VISIBLE),
        // after sees 0 (GONE).
        l_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (l_et.getText().length() > 0) {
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
                if (l_et.getText().length() > 0) {
                    clear_iv_ll.setVisibility(View.VISIBLE);
                } else {
                    clear_iv_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The listener is optional; without one, a search only keeps the search icon visible.
     */
    private void searchReFresh(String content) {
        if (notifySearch != null) {
            notifySearch.setRefresh(content);
        }
        ll_iv_search.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        if (l_et != null)

            l_et.setHint(hint);
    }

    /**
     * Returns false after hiding a keyboard that was open and true when none was detected, so a
     * caller can spend the first back press on closing the keyboard.
     */
    public boolean onBackPress() {
        if (isSoftShowing()) {
            hintKbTwo(SearchCommonView.this, false);
            return false;
        }
        return true;
    }
    public void setNotifySearch(NotifySearch notifySearch) {
        this.notifySearch = notifySearch;
    }


    /**
     * 收回软键盘
     *
     * @param v
     * @param flag true 输入法弹出 false 输入法隐藏
     */
    public void hintKbTwo(View v, boolean flag) {
        // Showing uses SHOW_FORCED. Hiding uses v's window token, so v must be attached to a
        // window for the hide to take effect.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (flag) {//显示
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = ((BaseActivity) context).getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        ((BaseActivity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The keyboard counts as showing when the visible frame ends above two thirds of the decor
        // height. With a decor of 1920 the threshold is 1280, so a bottom of 1100 gives true and
        // 1920 gives false. The multiplication comes before the integer division.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * Puts the bar in the same state as a tap on the clear icon, for callers outside the view. The
     * text watcher also fires on this setText.
     */
    public void setResetEt() {
        l_et.setText("");
        clear_iv_ll.setVisibility(View.GONE);
        ll_iv_search.setVisibility(View.VISIBLE);
    }

    /**
     * Receives text that is already trimmed and never empty.
     */
    public interface NotifySearch {
        void setRefresh(String content);
    }
}
