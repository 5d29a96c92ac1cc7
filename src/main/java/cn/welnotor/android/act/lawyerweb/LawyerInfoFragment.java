/*
 * Shows a lawyer's profile in a pull-to-refresh list whose pulling is turned off. onViewCreated
 * builds the profile-card header and an empty footer view. setDate later fills the card, installs
 * a one-row adapter that shows the detail item, and attaches the host activity's scroll listener.
 * The host must be LawyerDetailActivity3, because setDate casts getActivity() to it for
 * servicelawyer, type, the scroll listener and the height adjustment. setDate must run after
 * onViewCreated, since it uses the views created there.
 */
package cn.welnotor.android.act.lawyerweb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawyerDetailItem0;
import cn.welnotor.android.act.LawyerDetailItem2;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.util.DensityUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LawyerInfoFragment extends Fragment{
    PullToRefreshListView listView;
    LawyerDetailItem0 lawyerDetailItem0;
    LawyerDetailItem2 lawyerDetailItem2;
    private TextView mPtrText;
    public LayoutNoContent lnc = null;
    /**
     * Blank footer view that is later passed with the list to the host's
     * setListViewHeightBasedOnChildren.
     */
    View footer = null;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lawyer_info,container,false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setFocusable(false);
        // Created once and reused as the list's only row on every getView call.
        lawyerDetailItem2 = new LawyerDetailItem2(getContext());
        DensityUtil.dp2px(getActivity(),5);
        lnc = new LayoutNoContent(getActivity());
        footer = new View(getActivity());
        lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
        // Header and footer are added here, before setDate sets an adapter, which older ListView
        // implementations require.
        listView.getListView().addHeaderView(lawyerDetailItem0);
        listView.getListView().addFooterView(footer);
        listView.getListView().setDividerHeight(0);
        listView.setBackgroundColor(getResources().getColor(R.color.white));
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call installs a new adapter. Its getView ignores convertView and returns the same
     * lawyerDetailItem2 after refreshing it with data.
     */
    public void setDate(final LawyerDetail data) {
        lawyerDetailItem0.lawyerCard.setData(data,((LawyerDetailActivity3)getActivity()).servicelawyer,((LawyerDetailActivity3)getActivity()).type);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Exactly one row sits between the profile-card header and the footer.
                return 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                lawyerDetailItem2.setData(data);
                return lawyerDetailItem2 ;
            }
        });
        // Tags the list with this class's simple name, "LawyerInfoFragment".
        listView.setTag(LawyerInfoFragment.class.getSimpleName());
        listView.setOnScrollListener(((LawyerDetailActivity3)getActivity()).onScrollListenerFragment);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Resize the list once its rows have been laid out
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 300 ms callback can run after the fragment has been detached. getActivity()
                // is then null, and returning here skips the cast and the resize.
                if (getActivity() == null) {
                    return;
                }
                ((LawyerDetailActivity3)getActivity()).setListViewHeightBasedOnChildren(listView.getListView(),footer);

            }
        },300);
    }
}
