// Stand-in for TuSDK's TuFragment: the base of its screens, a plain Android fragment that inflates its root layout and finds views by id name.
package org.lasque.tusdkpulse.impl.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.lasque.tusdkpulse.core.view.TuSdkViewIds;

public class TuFragment extends Fragment {
    private int rootViewLayoutId;
    private ViewGroup rootView;

    public int getRootViewLayoutId() {
        return rootViewLayoutId;
    }

    public void setRootViewLayoutId(int rootViewLayoutId) {
        this.rootViewLayoutId = rootViewLayoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = rootViewLayoutId == 0 ? new FrameLayout(inflater.getContext())
                : (ViewGroup) inflater.inflate(rootViewLayoutId, container, false);
        loadView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDidLoad(rootView);
    }

    protected void loadView(ViewGroup view) {
    }

    protected void viewDidLoad(ViewGroup view) {
    }

    public <T extends View> T getViewById(String name) {
        return TuSdkViewIds.find(rootView, name);
    }

    public void showViewIn(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public boolean equalViewIds(View view, View other) {
        return view != null && other != null && view.getId() == other.getId();
    }
}
