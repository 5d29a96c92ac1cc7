/*
 * Runs a site-wide search whose results are split across six fragment pages in a ViewPager, with a
 * RadioGroup of tabs above them. The keyword typed in the search box is pushed to every fragment
 * through setReFresh. Each fragment reports its result count back through a LegalCountData
 * callback, which rewrites one tab label. Tabs and pages are matched by index: child i of chore_rg
 * stands for page i of fragmentList, so settling on a page runs changeRbPos and tapping a tab runs
 * changeRb. The clear icon is shown only while the search box holds text.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.oneservice.live.fra.LiveListFragment;
import cn.welnotor.android.view.MyViewPager;
import cn.welnotor.android.voiceorder.fragment.ConsultFragment;
import cn.welnotor.android.voiceorder.fragment.EssayFragment;
import cn.welnotor.android.voiceorder.fragment.FlfgListFragment;
import cn.welnotor.android.voiceorder.fragment.LawyerListFragment;
import cn.welnotor.android.voiceorder.fragment.LegalContractListFragment;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;

import java.util.ArrayList;
import java.util.List;

public class LawSearchActivity extends BaseTitleActivity implements View.OnClickListener {
    private EditText et_search;
    private ImageView tv_clear;
    private RadioButton ll_rb1, ll_rb2, ll_rb3, ll_rb4, ll_rb5,ll_rb6;//子分页标题
    private MyViewPager myViewPager;// 子分页
    private LegalContractListFragment legalContractListFragment;//法律合同
    private ConsultFragment consultFragment;//问律师
    private EssayFragment essayFragment;//文章
    private LawyerListFragment lawyerListFragment;//找律师
    private LiveListFragment liveListFragment;
    private FlfgListFragment flfgListFragment;
    private NewsFragmentAdapter adapter;
    /**
     * The position of each fragment in this list is its page index, and changeRb and changeRbPos
     * pair that index with the tab at the same child index of chore_rg.
     */
    private List<Fragment> fragmentList;
    private LinearLayout ll_zhanwei;
    private RadioGroup chore_rg;


    // 选项页切换监听器
    private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {

        // Only page selection is handled; scrolling and scroll-state changes are ignored.
        @Override
        public void onPageSelected(int position) {
            changeRbPos(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.search_layout);
        initView();
    }

    private void initView() {
        setTitleText("全站搜索");
        myViewPager = (MyViewPager) findViewById(R.id.live_l_vp);
        chore_rg = (RadioGroup) findViewById(R.id.chore_rg);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_clear = (ImageView) findViewById(R.id.tv_clear);
        ll_zhanwei = (LinearLayout) findViewById(R.id.ll_zhanwei);
        ll_rb1 = (RadioButton) findViewById(R.id.ll_rb1);
        ll_rb2 = (RadioButton) findViewById(R.id.ll_rb2);
        ll_rb3 = (RadioButton) findViewById(R.id.ll_rb3);
        ll_rb4 = (RadioButton) findViewById(R.id.ll_rb4);
        ll_rb5 = (RadioButton) findViewById(R.id.ll_rb5);
        ll_rb6 = (RadioButton) findViewById(R.id.ll_rb6);

        legalContractListFragment = new LegalContractListFragment();
        // The same value 1 is passed again as the first argument of this fragment's setReFresh in
        // doSearch.
        liveListFragment = new LiveListFragment(1);
        lawyerListFragment = new LawyerListFragment();
        consultFragment = new ConsultFragment();
        essayFragment = new EssayFragment();
        flfgListFragment = new FlfgListFragment();

        // The add order sets the page order: consultFragment is page 0, lawyerListFragment 1,
        // legalContractListFragment 2, essayFragment 3, liveListFragment 4 and flfgListFragment 5.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(consultFragment);
        fragmentList.add(lawyerListFragment);
        fragmentList.add(legalContractListFragment);
        fragmentList.add(essayFragment);
        fragmentList.add(liveListFragment);
        fragmentList.add(flfgListFragment);
        adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
        myViewPager.setAdapter(adapter);
        // With six pages, a limit of 5 keeps every other page attached whichever page is current.
        // For example, from page 0 all of pages 1 to 5 are within 5, so all six fragments stay
        // alive between searches.
        myViewPager.setOffscreenPageLimit(5);
        myViewPager.setOnPageChangeListener(checkList);

        chore_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeRb(checkedId);
            }
        });

        tv_clear.setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied, so afterTextChanged overrides this result. For
                // example, deleting the last character sees length 1 here and length 0 there,
                // which leaves the icon hidden.
                if (et_search.getText().length() > 0) {
                    tv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_search.getText().length() > 0) {
                    tv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_clear.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box applies the same empty-or-not rule to the clear icon.
                if (et_search.getText().length() > 0) {
                    tv_clear.setVisibility(View.VISIBLE);
                } else {
                    tv_clear.setVisibility(View.GONE);
                }

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it. Any other action returns false, so the default handling still runs.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = v.getText().toString().trim();
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        et_search.setFocusable(true);
        et_search.requestFocus();

        // Runs last, after all six fragments are constructed, because it attaches a callback to
        // each of them.
        initLegalCountData();
    }

    /**
     * 初始化各fragment回调的结果个数
     */
    private void initLegalCountData() {
        // The page argument is ignored, and each callback writes the count into one fixed tab. For
        // example, a count of 12 from consultFragment makes ll_rb1 read 问律师(12). ll_rb4 receives
        // the essay count and ll_rb5 the live count.
        consultFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb1.setText("问律师(" + count + ")");
            }
        });
        lawyerListFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb2.setText("找律师(" + count + ")");
            }
        });
        legalContractListFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb3.setText("合同下载(" + count + ")");
            }
        });
        liveListFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb5.setText("视频直播(" + count + ")");
            }
        });
        essayFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb4.setText("文章(" + count + ")");
            }
        });
        flfgListFragment.setLegalCountData(new LegalCountData() {
            @Override
            public void setCallBackCount(int page, int count) {
                ll_rb6.setText("法律法规库(" + count + ")");
            }
        });
    }

    /**
     * 根据子分页滑动改变RadioButton的状态
     */
    private void changeRbPos(int position) {
        // Called when a swipe settles on a page: the child at that index turns orange and checked,
        // and every other child turns gray and unchecked. Checking a button also fires chore_rg's
        // listener, so changeRb then runs and calls setCurrentItem for the page already shown. For
        // example, settling on page 2 highlights the third child.
        for (int i = 0; i < chore_rg.getChildCount(); i++) {
            if (i == position) {
                ((RadioButton) chore_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.orange));
                ((RadioButton) chore_rg.getChildAt(i)).setChecked(true);
            } else {
                ((RadioButton) chore_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_cf_new));
                ((RadioButton) chore_rg.getChildAt(i)).setChecked(false);
            }
        }
    }


    /**
     * 改变RadioButton的状态，并切换到对应的子分页
     */
    private void changeRb(int checkedId) {
        // Receives the checked button's view id and finds that button's child index, then shows
        // the page with the same index. For example, tapping the fourth child shows page 3
        // (essayFragment). The selected text here uses orange_bg, while changeRbPos uses orange.
        for (int i = 0; i < chore_rg.getChildCount(); i++) {
            if (chore_rg.getChildAt(i).getId() == checkedId) {
                ((RadioButton) chore_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.orange_bg));
                myViewPager.setCurrentItem(i);
            } else {
                ((RadioButton) chore_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_cf_new));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                tv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_clear:
                // Setting empty text also fires the TextWatcher, which hides the icon by the same
                // rule.
                et_search.setText("");
                tv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Runs the same search as the keyboard's search action.
                doSearch();
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // Removes every space character, not only leading or trailing ones, so "  a b " becomes
        // "ab". Text made only of spaces ends up empty, gets the prompt toast and refreshes no
        // page.
        String keyword = et_search.getText().toString().replaceAll(" ", "");
        if (keyword.length() < 1) {
            showToast("请您输入关键词");
            return;
        }
        // Every fragment receives the same keyword, so all six pages reload their results and
        // report new counts for their tabs.
        if (legalContractListFragment != null) {
            legalContractListFragment.setReFresh(keyword);
        }
        if (liveListFragment != null) {
            liveListFragment.setReFresh(1, keyword);
        }
        if (lawyerListFragment != null) {
            lawyerListFragment.setReFresh(keyword);
        }
        if (essayFragment != null) {
            essayFragment.setReFresh(keyword);
        }
        if (consultFragment != null) {
            consultFragment.setReFresh(keyword);
        }
        if (flfgListFragment != null) {
            flfgListFragment.setReFresh(keyword);
        }

        // After a search the clear icon is shown, ll_zhanwei is hidden and the keyboard is
        // dismissed.
        tv_clear.setVisibility(View.VISIBLE);
        ll_zhanwei.setVisibility(View.GONE);
        hintKbTwo();
    }

    private KeyWord keyWord;

    public void setKeyWord(KeyWord keyWord) {
        this.keyWord = keyWord;
    }

    public interface KeyWord {
        void keyword(String keyword);
    }


    /**
     * 隐藏键盘
     */
    @Override
    public void hintKbTwo() {
        // Hides the soft keyboard only when the input method is active and some view holds focus
        // with a window token. With HIDE_NOT_ALWAYS, a keyboard the user forced open stays open.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
