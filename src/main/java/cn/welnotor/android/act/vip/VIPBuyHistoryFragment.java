/*
 * Fills a pull-to-refresh list with VIP card purchase records. Each record is shown as a ListItem,
 * and tapping a row opens its detail screen. The first load starts as soon as the view is created.
 * MyVIPActivity can reload the list again through the package-visible listView field.
 */
package cn.welnotor.android.act.vip;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.chat.BaseFragment;
import cn.welnotor.android.dao.VIPDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.VIPCardHistoryResult;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.DecimalFormat;
import java.util.List;

/**
 * VIP购买记录列表
 * 进入详情
 */
public class VIPBuyHistoryFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vipbuy_history, container, false);
    }

    /**
     * Assigned in onViewCreated; refresh calls from MyVIPActivity depend on it being set.
     */
    WelnoTorPullToRefresh listView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (WelnoTorPullToRefresh) view.findViewById(R.id.listView);

        View footerView = View.inflate(getActivity(), R.layout.activity_vipbuy_footer, null);
        // Added once per view creation, so it sits below the records in the list.
        listView.getListView().addFooterView(footerView);

        listView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String size, String currentPage, UIHandler<PageData> handler) {
                // The size and currentPage arguments are ignored; the whole history is requested
                // with each call.
                VIPDao.vipHistory(handler);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List list) {
                if (convertView == null) {
                    convertView = new ListItem(getActivity());
                }

                final VIPCardHistoryResult vr = (VIPCardHistoryResult) list.get(position);

                ListItem item = (ListItem) convertView;
                item.setDate(vr);
                // Recycled rows may still show the bar from position 0, so it is hidden first and
                // shown again only for the first row.
                item.llTopBar.setVisibility(View.GONE);
                if (position == 0) {
                    item.llTopBar.setVisibility(View.VISIBLE);
                }

                // The listener is set on every bind so a reused row opens its current record;
                // onItemClick below is left empty.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VIPBuyHistoryDetailActivity.invoke(getActivity(), vr);
                    }
                });

                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List list) {

            }

        });

        // Allows only pull-down refresh from the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.refresh();
    }

    /**
     * One list row built from activity_vipbuy_item. Every constructor calls init, so the views are
     * found whether the row is made in code or from XML.
     */
    public static class ListItem extends LinearLayout {
        LinearLayout llTopBar;
        TextView tvTime;
        TextView tvType;
        TextView tvPrice;
        LinearLayout llItem;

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

        public void setDate(VIPCardHistoryResult vr) {
            // The price is in hundredths and is formatted as in the detail screen, for example
            // 1999 becomes "19.99".
            String date = DateUtil.parserTimeLongToDateForLive(vr.getVipActiveTime());
            tvTime.setText(date);

            float price = (float) vr.getVipCardPrice() / 100;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(price);//format 返回的是字符串
            tvPrice.setText("" + p);
            tvType.setText(vr.getVipCardTypeName());
        }

        private void init(Context context) {
            // The layout is attached to this row, so findViewById on the returned view finds its
            // children.
            View view = View.inflate(context, R.layout.activity_vipbuy_item, this);
            llTopBar = (LinearLayout) view.findViewById(R.id.llTopBar);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvType = (TextView) view.findViewById(R.id.tvType);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            llItem = (LinearLayout) view.findViewById(R.id.llItem);

        }

    }
}
