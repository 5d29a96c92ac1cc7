/*
 * Hosts fragments in fl_container and keeps its own stack of them for back navigation. addFragment
 * and replaceFragment push onto the stack. onBackPressed passes the press to the top fragment's
 * goback, or finishes if the stack is empty. goBack pops one fragment and shows the new top with a
 * reverse animation. When one or no fragment is left, goBack finishes the activity, waiting 100 ms
 * through the handler if the input method was active.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import cn.welnotor.android.R;
import cn.welnotor.android.fragment.WelnotorBaseFragment;

import java.util.Stack;

public class BaseFragmentActivity extends BaseTitleActivity {

    /**
     * Message code the handler treats as a request to finish the activity.
     */
    private static final int MSG_FINISH = 0;

    private FragmentTransaction mTransaction = null;
    /**
     * Created in onCreate, so the fragment methods must not be called before onCreate has run.
     */
    protected Stack<WelnotorBaseFragment> fragmentStacks = null;
    /**
     * Created without an explicit Looper, so the handler runs on the thread that builds the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_base);
        initView();
    }

    private void initView() {
        fragmentStacks = new Stack<>();
    }

    public void addFragment(WelnotorBaseFragment fragment) {
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.add(R.id.fl_container, fragment);
        // Plain commit throws if the state has already been saved, while replace and goBack use
        // commitAllowingStateLoss.
        mTransaction.commit();
        fragmentStacks.add(fragment);
    }

    public void replaceFragment(WelnotorBaseFragment fragment) {
        // The replaced fragment stays in the stack below the new one, so goBack can restore it
        // later.
        fragmentStacks.add(fragment);
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.applib_push_left_in, R.anim.applib_push_left_out);
        mTransaction.replace(R.id.fl_container, fragment);
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Does not change the stack; goBack pops before calling it.
     */
    private void goBackToFragment(WelnotorBaseFragment fragment) {
        mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.setCustomAnimations(R.anim.applib_push_right_in, R.anim.applib_push_right_out);
        mTransaction.replace(R.id.fl_container, fragment);
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fragmentStacks.size() > 0) {
            fragmentStacks.peek().goback();
        } else {
            finish();
        }
    }

    public void goBack() {
        // With stack [A, B], B is popped and A is shown again. With stack [A], the activity
        // finishes instead of leaving the container empty.
        if (fragmentStacks.size() > 1) {
            fragmentStacks.pop();
            goBackToFragment(fragmentStacks.peek());
        } else {
            // give the keyboard time to hide before finishing
            if (hideKeyBoard()) {
                mHandler.sendEmptyMessageDelayed(MSG_FINISH, 100);
            } else {
                finish();
            }
        }
    }

    private boolean hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // isActive reports whether the input method is active at all, and that result decides
        // whether finishing is delayed.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return isOpen;
    }
}
