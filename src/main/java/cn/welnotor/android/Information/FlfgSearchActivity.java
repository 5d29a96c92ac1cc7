/*
 * Search screen for laws and regulations. The keyboard's search action and the search text both
 * run one check, then give the trimmed keyword to an FlfgListFragment that is placed in
 * fl_container when the screen opens.
 */
package cn.welnotor.android.Information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.voiceorder.fragment.FlfgListFragment;

/**
 * 法律法规搜索: 输入关键字后在下方列出搜索到的法规
 */
public class FlfgSearchActivity extends BaseTitleActivity {

    private EditText et_search;
    private FlfgListFragment flfgListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_flfg_search);
        setTitleText("法规搜索");
        et_search = (EditText) findViewById(R.id.et_search);
        flfgListFragment = new FlfgListFragment();
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of this transaction not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, flfgListFragment).commitAllowingStateLoss();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    // Returning true consumes the search action; any other editor action goes back
                    // to the default handling.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
    }

    private void doSearch() {
        String keyword = et_search.getText().toString().trim();
        // Input made only of spaces trims to empty and gets the prompt instead of a search.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索关键字");
            return;
        }
        flfgListFragment.setReFresh(keyword);
    }
}
