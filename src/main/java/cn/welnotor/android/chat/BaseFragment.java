/*
 * Base class for the app's fragments. It provides helpers that open activities with an Intent,
 * optionally carrying a Bundle under a fixed extra key, and it logs lifecycle and visibility
 * callbacks through LDebug. onCreateView inflates a root wrapper layout and remembers the parent
 * container. showInnerLoading and hideInnerLoading later hide and show that container, so both
 * need onCreateView to have run first.
 */
package cn.welnotor.android.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.imkit.utils.LDebug;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";

    private Activity activity = null;

    /**
     * Launches for a result with request code 0 and no extras, so the caller's onActivityResult
     * sees requestCode 0.
     */
    public void toActivity(Class<? extends Activity> activity) {
        startActivityForResult(new Intent(getActivity(), activity), 0);//activity.class是你需要跳转的activity的类名比如MainActivity.class
    }

    public void toActivityWithParam(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent(getActivity(), activity);
        // The Bundle travels under the key "map". The two-argument toActivity below uses the key
        // "bundle" and a plain startActivity instead, so receivers must read the matching key.
        intent.putExtra("map", extras);
        startActivityForResult(intent, 0);
    }

    public BaseActivity getBaseActivity() {
        // Casts the host activity. This throws ClassCastException if the host is not a
        // BaseActivity, and returns null before attach or after detach, as getActivity does.
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so that showInnerLoading and hideInnerLoading can toggle the parent's visibility.
        // It is the container the framework passes in, and it may be null for a fragment with no
        // view parent.
        this.container = container;
        // Inflated with a null root, so the layout root's own layout parameters are not applied
        // here.
        ViewGroup vp = (ViewGroup) inflater.inflate(R.layout.activity_root_view, null);

        LDebug.o(this, "onCreateView");
        // The wrapper is the fragment's view; the framework adds it to the container itself.
        return vp;
    }

    /**
     * The base answer is always true.
     */
    public boolean isBack() {
        return true;
    }

    /**
     * The loading hooks are empty in this class, so calling them here has no effect.
     */
    public void showLoading() {
    }

    public void showLoading(String text) {
    }

    public void updateLoading(String text) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LDebug.o(this, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LDebug.o(this, "onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With null extras the target class is still opened, only without the "bundle" extra.
     */
    public void toActivity(Class<? extends Activity> activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), activity);
        if (extras != null) {

            intent.putExtra("bundle", extras);
        }
        startActivity(intent);
    }

    MessageQueue msgQueue;

    ViewGroup container;

    public void showInnerLoading() {
        // Hides the whole parent container rather than showing an indicator. It throws
        // NullPointerException if called before onCreateView has set the container.
        container.setVisibility(View.GONE);
    }

    public void hideInnerLoading() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LDebug.o(this, "setUserVisibleHint=" + isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        // Logs on every read, so each caller that polls the hint produces one log line.
        LDebug.o(this, "getUserVisibleHint" + super.getUserVisibleHint());
        return super.getUserVisibleHint();
    }
}
