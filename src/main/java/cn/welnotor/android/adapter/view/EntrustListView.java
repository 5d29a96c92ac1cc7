/*
 * The home screen shows its latest entrusted orders here, loading the first page of up to three
 * into a HomeListView. Building the view calls refresh straight away, and tapping the "more" text
 * calls it again. refresh sends the login token, page 1, size 3 and sort 0 to
 * OrderDao.WEITUOORDER. When the reply's "s" flag is true, it parses the body as OrderListBean2,
 * binds a new NowTimeOrderAdapter and resizes the list to fit its rows. The context must be a
 * BaseActivity, because initView casts it.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.NowTimeOrderAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.OrderListBean2;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.WrapListHeightUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description: 首页即时达局部的委托轮播
 */
public class EntrustListView extends LinearLayout {
    private NowTimeOrderAdapter nowtimeadapter;
    private BaseActivity act;
    private View view = null;
    private OrderListBean2 orderlistitembean;
    private TextView tv_more;
    private HomeListView ll_lv;

    public EntrustListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EntrustListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EntrustListView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Loading indicators and toasts go through this activity reference.
        act = (BaseActivity) context;
        view = LayoutInflater.from(context).inflate(R.layout.layout_entrust_list, this);
        ll_lv = (HomeListView) view.findViewById(R.id.ll_lv);
        tv_more = (TextView) view.findViewById(R.id.tv_more);

        // The list starts empty, so the adapter always gets a non-null list, even when the first
        // reply has no rows.
        mlist = new ArrayList<OrderItem>();

        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act.showLoading("");
                refresh();
                // This timer ends after 200 ms, so the loading indicator closes on that delay and
                // not when the refresh reply arrives.
                new CountDownTimer(200, 200) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        act.cancelLoading();
                    }
                }.start();
            }
        });

        // The first load runs as part of construction.
        refresh();
    }

    private List<OrderItem> mlist;

    public void refresh() {
        // 当前页，每页条目数，排序方式
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        para.put("pageNo", 1);
        para.put("pageSize", 3);
        para.put("sortType", 0);
        OrderDao.WEITUOORDER(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                try {
                    // An empty reply body leaves the current rows and adapter unchanged.
                    if (TextUtils.isEmpty(result.getData())) {

                    } else {
                        JSONObject json = new JSONObject(result.getData());
                        // optBoolean returns false when "s" is missing or not a boolean, so such
                        // replies are ignored like failures.
                        if (json.optBoolean("s")) {
                            orderlistitembean = GsonUtil.fromJson(result.getData(), OrderListBean2.class);

                            // mlist is replaced only by a non-empty list, so a reply with zero
                            // orders rebuilds the adapter with the previous rows.
                            if (orderlistitembean.getD().size() > 0) {
                                mlist = orderlistitembean.getD();
                            }

                            // Each successful refresh builds a new adapter over mlist and does not
                            // update the old one.
                            nowtimeadapter = new NowTimeOrderAdapter(act, mlist);
                            ll_lv.setAdapter(nowtimeadapter);
                            // The height is measured after the adapter is set, so it fits the rows
                            // of this refresh.
                            WrapListHeightUtil.setListViewHeightBasedOnChildren(ll_lv);
                            // Rows show only a privacy toast, whichever row is tapped.
                            ll_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    act.showToast("为对用户的下单信息保密,仅有服务方有权查看详情。");
                                }
                            });
                            // The new adapter already has its data when set, so this call only
                            // asks the list to redraw.
                            nowtimeadapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and swallowed, so the list keeps what it showed
                    // before.
                    e.printStackTrace();
                }
            }

            // Request errors are ignored, and nothing changes on screen.
            @Override
            public void onError(Result<String> result) {
            }
        }, para);


    }

}
