/*
 * Supplies this fragment's content by inflating the home_knowelage_fragment layout without a
 * parent and keeping the root view in a field.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.R;

/**
 * 法律百科
 * 
 */
public class HomeKnowelage extends WelnotorBaseFragment{
    private View mRootView;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.home_knowelage_fragment, null);
        return mRootView;
    }
}
