/*
 * Lists the user's VIP services in a pull-to-refresh list, with a header that links to the company
 * and individual VIP web pages. The list asks for its data through the callback's onLoadData,
 * which calls VIPDao.vipService. onLoad then writes the membership end date into tvTime. Each row
 * is a ListItem that shows either its available or its used-up layout, based on the remaining
 * count. Tapping a row with count above zero opens VIPServiceDetailActivity, and its use button
 * calls gotoUse.
 */
package cn.welnotor.android.act.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.chat.BaseFragment;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.VIPDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.PageDataInfo;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.List;

public class VIPServiceFragment extends BaseFragment {
    /**
     * Shows the membership end date as yyyy.MM.dd, or "无" when there is none.
     */
    private TextView tvTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vi, container, false);
    }

    WelnoTorPullToRefresh listView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        listView = (WelnoTorPullToRefresh) view.findViewById(R.id.listView);
        // The header is inflated with no parent and added as a list header before the callback is
        // set and the first refresh starts.
        View headView = View.inflate(getActivity(), R.layout.activity_vipservice_head, null);
        headView.findViewById(R.id.ll_vip_enterprise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/vip/company.html?comeFrom=APP");
                intent.putExtra("title", "企业VIP");
                getActivity().startActivity(intent);
            }
        });

        headView.findViewById(R.id.ll_vip_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/vip/individual.html?comeFrom=APP");
                intent.putExtra("title", "个人VIP");
                getActivity().startActivity(intent);
            }
        });
        listView.getListView().addHeaderView(headView);
        listView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List datas) {
            }

            @Override
            public void onLoadData(String search, String sort, UIHandler<PageData> handler) {
                // The search and sort arguments are ignored, and the whole service list is
                // requested for the given handler.
                VIPDao.vipService(handler);
            }


            @Override
            public View getView(int position, View convertView, ViewGroup parent, List datas) {
                // A recycled row keeps the visibility and listeners of its last entry, so below
                // both layouts and both listeners are set again for every position.
                if (convertView == null) {
                    convertView = new ListItem(getActivity());
                }
                ListItem item = (ListItem) convertView;
                final VIPServiceResult vipServiceResult = (VIPServiceResult) datas.get(position);
                item.setDate(vipServiceResult.getName(), vipServiceResult.getNumber() + "");
                // For example, a count of 3 shows ll with "3", while a count of 0 hides ll and
                // shows llU.
                if (vipServiceResult.getNumber() > 0) {
                    item.ll.setVisibility(View.VISIBLE);
                    item.llU.setVisibility(View.GONE);
                } else {
                    item.ll.setVisibility(View.GONE);
                    item.llU.setVisibility(View.VISIBLE);
                }
                item.tvUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is checked again at click time, so a used-up entry ignores
                        // taps on the use button.
                        if (vipServiceResult.getNumber() > 0) {
                            VIPServiceDetailActivity.gotoUse(getActivity(), vipServiceResult);
                        }
                    }
                });

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the whole row opens the detail screen, while the use button
                        // above skips it and goes straight to gotoUse.
                        if (vipServiceResult.getNumber() > 0) {
                            VIPServiceDetailActivity.invoke(getActivity(), vipServiceResult);
                        }
                    }
                });

                return convertView;
            }
        });

        listView.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                // The page data is cast to PageDataInfo to read the end time. A null result or an
                // end time of 0 or less shows "无".
                PageDataInfo info = (PageDataInfo) data;
                if (info != null && info.getEndTime() > 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                    // format(Object) takes the long end time as epoch milliseconds and formats it
                    // in the device's default time zone.
                    String sd = format.format(info.getEndTime());
                    tvTime.setText(sd);
                }
                else tvTime.setText("无");
            }
        });

        // Only pulling from the top is allowed, which matches a single request that returns the
        // whole list. refresh() starts the first load.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.refresh();
    }

    /**
     * A row view that holds two layouts, ll and llU, with a name and count pair in each. setDate
     * fills both pairs, so whichever layout getView shows already has the data.
     */
    public static class ListItem extends LinearLayout {
        public TextView tvName, tvCount;
        public TextView tvNameG, tvCountG;
        public TextView tvUse;
        public LinearLayout ll, llU;

        /**
         * Each constructor calls init, so rows built in code and rows inflated from XML get the
         * same child views.
         */
        public ListItem(Context context) {
            super(context);
            init(context);
        }

        public ListItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ListItem(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }


        public void setDate(String name, String count) {
            tvName.setText(name);
            tvNameG.setText(name);
            tvCount.setText(count);
            tvCountG.setText(count);
        }

        private void init(Context context) {
            // Inflating with this as the root attaches the item layout inside the row, and the
            // children are then looked up from it.
            View view = View.inflate(context, R.layout.activity_vipservice_item, this);
            ll = (LinearLayout) view.findViewById(R.id.ll);
            llU = (LinearLayout) view.findViewById(R.id.llUn);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvNameG = (TextView) view.findViewById(R.id.tvNameG);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            tvCountG = (TextView) view.findViewById(R.id.tvCountG);
            tvUse = (TextView) view.findViewById(R.id.tvUse);
        }
    }


}
