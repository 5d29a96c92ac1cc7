/*
 * Lists a lawyer's online consultations beneath two headers: a profile card and an order layout.
 * setDate fills both headers from the given LawyerDetail, then calls getInfo2. getInfo2 requests
 * the lawyer detail again through LawyerDao with the lawyer id, the token from LoginManagerNew's
 * user entity, and pageNo 2. onSuccess stores the consultation list, passes an empty or non-empty
 * flag to the order layout and footer, and installs an adapter whose rows open
 * ConsultDetailsNewActivity when tapped. The host must be LawyerDetailActivity3, and setDate must
 * follow onViewCreated. Exceptions in view setup, setDate and onSuccess are printed and not
 * rethrown.
 */
package cn.welnotor.android.act.lawyerweb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawyerDetailItem0;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.ConsultItemViewNew;
import cn.welnotor.android.voiceorder.view.LawyerOrderLayout;
import cn.welnotor.android.voiceorder.view.footerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class LawyerServiceFragment extends Fragment {
    /**
     * Replaced on each successful response; the adapter reads this field on every getCount and
     * getView call.
     */
    List<Consult> conList;
    public PullToRefreshListView listView;
    LawyerDetailItem0 lawyerDetailItem0;


    public LawyerOrderLayout lawyerOrderLayout;
    private footerView footer;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lawyer,container,false);
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try{
            listView = (PullToRefreshListView) view.findViewById(R.id.listView);

            lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
            // Header order is the profile card, then the order layout; the footer follows the
            // consultation rows.
            listView.getListView().addHeaderView(lawyerDetailItem0);

            lawyerOrderLayout = new LawyerOrderLayout(getActivity());
            footer = new footerView(getActivity());

            listView.getListView().setFocusable(false);
            listView.getListView().addHeaderView(lawyerOrderLayout);
            listView.getListView().addFooterView(footer);


            DensityUtil.dp2px(getActivity(),5);
            lnc = new LayoutNoContent(getActivity());
            listView.setBackgroundColor(getResources().getColor(R.color.white));
        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void getInfo2(final LawyerDetail data){
        RequestParams params = new RequestParams();
        params.put("lawyerId", data.getLawyerInfoVo().getLawyerId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("pageNo", 2);

        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                try{
                    LawyerDetail obj = result.getData();
                    conList = obj.getOnlineConsultList();
                    // A null or empty list passes 1 to setTvAnswer and footer.setData, and any
                    // other list passes 0.
                    if(conList==null||conList.size()==0){
                        lawyerOrderLayout.setTvAnswer(1);
                        footer.setData(1);

                    } else {
                        lawyerOrderLayout.setTvAnswer(0);
                        footer.setData(0);
                    }
                    // A new adapter is installed on every successful response instead of updating
                    // the existing one.
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            // A null list gives zero rows, so only the headers and footer show.
                            return conList!=null?conList.size():0;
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
                            // A fresh row view is built on each call and convertView is not
                            // reused. If position is past the end of conList, the view is returned
                            // without data.
                            ConsultItemViewNew view = new ConsultItemViewNew(getActivity());
                            if(conList.size()>position){
                                final Consult consult = conList.get(position);
                                // The profile image comes from the LawyerDetail passed to
                                // getInfo2, not from the response.
                                view.setData(consult, 1,data.getLawyerInfoVo().getProfileImage());
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A tap opens the consultation's detail screen with its
                                        // id, consult type and lawyer reply count.
                                        ConsultDetailsNewActivity.invoke(getActivity(),consult.getId(),consult.getConsultType(),consult.getLawyerReplyCount());
                                    }
                                });
                            }
                            return view;
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<LawyerDetail> result) {

            }
        }, params);

    }

    public LayoutNoContent lnc = null;

    public void setDate(LawyerDetail data) {
        // A null detail returns before any view is touched.
        if(data==null){
            return;
        }
        try{
            lawyerDetailItem0.lawyerCard.setData(data, ((LawyerDetailActivity3) getActivity()).servicelawyer, ((LawyerDetailActivity3) getActivity()).type);
            lawyerOrderLayout.setData(data);
            lawyerOrderLayout.requestLayout();
            getInfo2(data);
            // Uses LawyerInfoFragment's simple name as the tag, the same tag the info fragment
            // sets.
            listView.setTag(LawyerInfoFragment.class.getSimpleName());
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
