/*
 * Hosts three BDFragmentNew tabs in fl_book_download, plus a title bar that switches an edit mode
 * for deleting selected items. The radio group listener swaps the visible tab through
 * showFragment, leaves edit mode and takes the other two tabs out of delete mode. The edit/cancel
 * button, the select-all checkbox and the delete button all act on the static mCurrentFragment,
 * which showFragment and onResume point at this instance's shown tab. Edit state lives in the
 * cancel button's text, "编辑" when not editing and "取消" when editing, alongside isMulChoice.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.fragment.BDFragmentNew;
import cn.welnotor.android.fragment.WelnotorBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyHetongListFragment extends WelnotorBaseFragment {
    private View view;
    private ImageView ll_book_download_title_back_img;
    private CheckBox btn_book_download_title_select_img;
    private LinearLayout ll_book_download;
    private RadioGroup rg_book_download;
    private Button btn_book_download_cancel;
    private Button btn_delete;
    private LinearLayout rl_bar;

    /**
     * Created once in initView. Each one's cancel callback unticks select-all, clears its own
     * selections and then runs mailCancel.
     */
    private BDFragmentNew threeBDF;
    private BDFragmentNew twelveBDF;
    private BDFragmentNew allBDF;
    /**
     * Static and assigned on each showFragment call and when a copy resumes; every click handler
     * dereferences it and assumes initView has already run.
     */
    public static BDFragmentNew mCurrentFragment;
    /**
     * The tab this copy shows: the orders tab and the downloads screen each hold a copy, and the
     * static one is the last shown of either.
     */
    private BDFragmentNew shownFragment;
    /**
     * Filled from the current tab when delete is pressed; an empty string means nothing is
     * selected.
     */
    private String deleteIds = "";

    // 标题编辑按钮监听事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                // 编辑取消按钮
                case R.id.btn_book_download_cancel:
                    mailCancel();
                    break;
                // 删除按钮
                case R.id.btn_delete:
                    // An empty id string shows a toast and opens no dialog. Otherwise only the
                    // positive button deletes, acting on whichever tab mCurrentFragment points at
                    // when it is pressed.
                    deleteIds = mCurrentFragment.getDelecteNumber();
                    if (deleteIds.length() <= 0) {
                        showToast("请选择删除项");
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
                    builder.setMessage("确定要删除选中项吗？");
                    builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            mCurrentFragment.deleteHeTong();
                        }
                    });
                    // The negative button does nothing beyond the dialog's own dismissal.
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    break;

                default:
                    break;
            }
        }
    };
    // 切换时间段
    private RadioGroup.OnCheckedChangeListener checked = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // Maps each radio id to its tab and an index, and the index becomes the fragment tag
            // suffix in showFragment.
            switch (arg1) {
                case R.id.rb_three_month_nearly:
                    showFragment(threeBDF, 0);

                    break;
                case R.id.rb_one_year_nearly:
                    showFragment(twelveBDF, 1);
                    break;
                case R.id.rb_all_nearly:
                    showFragment(allBDF, 2);
                    break;

                default:
                    break;
            }
            // Whatever the new tab, edit mode is left: select-all is hidden and unticked, the back
            // icon returns, and the button reads "编辑".
            isMulChoice = false;
            btn_book_download_title_select_img.setVisibility(View.GONE);
            btn_book_download_title_select_img.setChecked(false);
            ll_book_download_title_back_img.setVisibility(View.VISIBLE);
            btn_book_download_cancel.setText("编辑");
            rl_bar.setVisibility(View.GONE);
            // Runs after showFragment, so mCurrentFragment already names the new tab and the other
            // two are the ones reset.
            changeState();
        }
    };
    private List<BookDownloadItemBean> list = new ArrayList<BookDownloadItemBean>();

    @Override
    protected View getContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.activity_book_download, null);
        initView();
        return view;
    }

    private void initView() {
        ll_book_download_title_back_img = (ImageView) view.findViewById(R.id.ll_book_download_title_back_img);
        ll_book_download = (LinearLayout) view.findViewById(R.id.ll_book_download);
        // The list container and, further down, the radio group start hidden.
        ll_book_download.setVisibility(View.GONE);

        ll_book_download_title_back_img.setOnClickListener(click);
        btn_book_download_cancel = (Button) view.findViewById(R.id.btn_book_download_cancel);
        btn_book_download_cancel.setOnClickListener(click);
        btn_book_download_title_select_img = (CheckBox) view.findViewById(R.id.btn_book_download_title_select_img);
        // Forwards the tick state to the current tab. Since setChecked notifies this listener only
        // when the state changes, the setChecked(false) calls elsewhere also trigger
        // checkAll(false) when the box was ticked.
        btn_book_download_title_select_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                mCurrentFragment.checkAll(arg1);
            }
        });
        rg_book_download = (RadioGroup) view.findViewById(R.id.rg_book_download);
        rg_book_download.setOnCheckedChangeListener(checked);
        rg_book_download.setVisibility(View.GONE);
        btn_delete = (Button) view.findViewById(R.id.btn_delete);
        btn_delete.setOnClickListener(click);
        rl_bar = (LinearLayout) view.findViewById(R.id.rl_bar);
        // The tabs are built with 3, 12 and 0, paired with the radio buttons for three months, one
        // year and all.
        threeBDF = new BDFragmentNew(3, new BDFragmentNew.CancelType() {
            @Override
            public void cancel() {
                btn_book_download_title_select_img.setChecked(false);
                threeBDF.checkAll(false);
                isMulChoice = false;
                mailCancel();
            }
        });
        twelveBDF = new BDFragmentNew(12, new BDFragmentNew.CancelType() {
            @Override
            public void cancel() {
                btn_book_download_title_select_img.setChecked(false);
                twelveBDF.checkAll(false);
                isMulChoice = false;
                mailCancel();
            }
        });
        allBDF = new BDFragmentNew(0, new BDFragmentNew.CancelType() {
            @Override
            public void cancel() {
                btn_book_download_title_select_img.setChecked(false);
                allBDF.checkAll(false);
                isMulChoice = false;
                mailCancel();
            }
        });
        // On the first call shownFragment is still null, so the tab is simply added, with nothing
        // hidden.
        showFragment(threeBDF, 0);
    }

    /**
     * Always clears selections first, then reads the button text as the state. "编辑" enters edit
     * mode: it hides the back icon, shows select-all and sets the text to "取消". Any other text
     * leaves edit mode. rl_bar ends hidden either way, and the tab is told the new mode. A cancel
     * callback arriving while the text reads "编辑" therefore enters edit mode.
     */
    private void mailCancel() {
        isMulChoice = false;
        mCurrentFragment.checkAll(false);
        btn_book_download_title_select_img.setChecked(false);
        if (btn_book_download_cancel.getText().equals("编辑")) {
            isMulChoice = true;
            ll_book_download_title_back_img.setVisibility(View.GONE);
            btn_book_download_title_select_img.setVisibility(View.VISIBLE);
            btn_book_download_cancel.setText("取消");
            rl_bar.setVisibility(View.GONE);
            mCurrentFragment.checkDelete(isMulChoice);
        } else {
            isMulChoice = false;
            btn_book_download_title_select_img.setVisibility(View.GONE);
            ll_book_download_title_back_img.setVisibility(View.VISIBLE);
            btn_book_download_cancel.setText("编辑");
            rl_bar.setVisibility(View.GONE);
            mCurrentFragment.checkDelete(isMulChoice);
        }
    }

    /**
     * Compares by identity and at most one branch matches. If mCurrentFragment belongs to the
     * other copy of this fragment, none match and nothing is reset.
     */
    private void changeState() {
        if (mCurrentFragment == threeBDF) {
            twelveBDF.checkDelete(false);
            allBDF.checkDelete(false);
        }
        if (mCurrentFragment == twelveBDF) {
            threeBDF.checkDelete(false);
            allBDF.checkDelete(false);
        }
        if (mCurrentFragment == allBDF) {
            threeBDF.checkDelete(false);
            twelveBDF.checkDelete(false);
        }
    }

    /**
     * Uses the activity's FragmentManager. The tag is the class name plus the index, so the
     * one-year tab is tagged with BDFragmentNew's full name followed by 1.
     */
    private void showFragment(BDFragmentNew fragmentNew, int i) {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A tab not yet added is added on top of the previous one, which is hidden.
        if (!fragmentNew.isAdded()) {
            if (shownFragment != null) {
                ft.hide(shownFragment).add(R.id.fl_book_download, fragmentNew, fragmentNew.getClass().getName() + i);
            } else {
                ft.add(R.id.fl_book_download, fragmentNew, fragmentNew.getClass().getName() + i);
            }
        } else {
            // This branch assumes shownFragment is non-null, which holds after the first call.
            // If fragmentNew is already current, it is hidden and then shown in the same
            // transaction.
            ft.hide(shownFragment).show(fragmentNew);
        }
        // Both pointers are updated before commit. commit only schedules the transaction, so the
        // views change after this method returns.
        shownFragment = fragmentNew;
        mCurrentFragment = fragmentNew;
        ft.commit();
    }

    /**
     * Runs super first, then re-points the static field at this copy's tab. The null check covers
     * a resume before any tab was shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shownFragment != null) {
            mCurrentFragment = shownFragment;
        }
    }

    /**
     * Separate from MyConsultListFragment.isMulChoice. Set by mailCancel, the tab switch and the
     * cancel callbacks.
     */
    public static boolean isMulChoice;
}
