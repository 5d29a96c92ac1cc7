/*
 * Lists rule names and, when one is tapped, opens that rule's path in a WebViewFragment through
 * replaceFragment. setData must be called before the view is created, because init reads mData and
 * mTitle to set the title and to fill the ImageStringAdapter with one name per rule.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.adapter.ImageStringAdapter;
import cn.welnotor.android.entity.Rule;

import java.util.ArrayList;
import java.util.List;

public class WelnotorRuleChildFragment extends BaseTitleFragment {
    private View mRootView;
    private ImageStringAdapter mStringAdapter;
    private ListView mLv;
    private List<Rule> mData;
    private String mTitle;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_welnotor_rule_child,
                null);
        init();
        return mRootView;
    }

    private void init() {
        setTitleText(mTitle);
        mLv = (ListView) mRootView.findViewById(R.id.welnotor_rule_lv);
        List<String> list = new ArrayList<String>();
        // Names are copied in order, so a list position is also the index of its rule in mData,
        // which the click handler relies on.
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i).getName());
        }
        mStringAdapter = new ImageStringAdapter(list, getActivity());
        mLv.setAdapter(mStringAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A new WebViewFragment receives the tapped rule's path and name and takes this
                // fragment's place.
                WebViewFragment fragment = new WebViewFragment();
                fragment.setData(mData.get(position).getPath(), mData.get(position).getName());
                replaceFragment(fragment);
            }
        });
    }

    public void setData(List<Rule> data, String title) {
        this.mData = data;
        this.mTitle = title;
    }
}
