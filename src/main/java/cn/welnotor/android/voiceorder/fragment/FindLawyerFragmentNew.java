/*
 * Inflates the find-lawyer layout, holds its HomeLawyerView, and makes the search icon open
 * FindLawyerActivity.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.voiceorder.view.HomeLawyerView;

public class FindLawyerFragmentNew extends WelnotorBaseFragment {

    private View rootView;
    private HomeLawyerView home_lawyer_view;
    private ImageView search;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Uses the fragment's own getLayoutInflater instead of the inflater argument. search is
        // found before init, which attaches the click listener to it.
        rootView = getLayoutInflater().inflate(R.layout.fragment_find_lawyer_new,null);
        search = (ImageView)rootView.findViewById(R.id.search);
        init();

        return rootView;
    }

    private void init() {
        home_lawyer_view = (HomeLawyerView)rootView.findViewById(R.id.home_lawyer_view);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().startActivity(new Intent(getBaseActivity(), FindLawyerActivity.class));

            }
        });

    }



}
