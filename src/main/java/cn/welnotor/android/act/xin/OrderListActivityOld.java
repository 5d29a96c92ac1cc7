/*
 * Shows the logged-in client's orders of type ESE in a pull-to-refresh list, with two pickers that
 * narrow the list by state and reorder it. init binds the views and installs a callback on
 * WelnoTorPullToRefresh. That callback builds HomeOrderItemNewView rows, sends the request
 * parameters to OrderDao.getOrderList and opens ActivityOrderDetial with a tapped order's orderNo.
 * Picker confirmations go through gettype to setitemposition, which updates the shared stateId or
 * sortType fields read by the next load, relabels the matching header and refreshes. onResume
 * re-checks login on each return, switching between the list and a login prompt.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeOrderItemNewView;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.OrderStatePop;
import cn.welnotor.android.view.OrderTypePop;
import cn.welnotor.android.view.OrderdistencePop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表页
 *
 */
public class OrderListActivityOld extends BaseTitleActivity {
    private WelnoTorPullToRefresh HLPullToRefresh = null;
    private String orderType = "";
    /**
     * Server state id used as a filter. The initial 0 and the -1 set by choosing 全部 both leave the
     * filter out of the request, and any other value set by setitemposition is sent as stateId.
     */
    private int stateId = 0;
    /**
     * Sort order sent on every load: setitemposition sets 0 for 由近到远 and 1 for 由远到近, and 0 is also
     * the starting value.
     */
    private int sortType = 0;
    private LinearLayout orderlisttitlelinear;
    private LinearLayout ll_login;
    private LinearLayout dingdanstate1;
    private LinearLayout chuangjainshijian1;
    private TextView chuangjainshijian;
    private TextView dingdanstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_user_order_list);
        init();

    }

    @Override
    public void onResume() {
        // Runs on each return to the screen, so logging in from LoginNewActivity and coming back
        // shows the filter header and list and reloads them, while a logged-out user sees only the
        // ll_login prompt.
        if (LoginManagerNew.getInstance().isLogin()) {
            orderlisttitlelinear.setVisibility(View.VISIBLE);
            HLPullToRefresh.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            HLPullToRefresh.refresh();
        } else {
            HLPullToRefresh.setVisibility(View.GONE);
            orderlisttitlelinear.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Must run after setContentLayout, since every lookup here reads that layout; onResume later
     * dereferences the fields set here.
     */
    private void init() {
        orderlisttitlelinear = (LinearLayout) findViewById(R.id.orderlisttitlelinear);
        ll_login = (LinearLayout) findViewById(R.id.ll_login);
        chuangjainshijian1 = (LinearLayout) findViewById(R.id.chuangjianshijian1);
        dingdanstate1 = (LinearLayout) findViewById(R.id.dingdanstate1);
        chuangjainshijian = (TextView) findViewById(R.id.chuangjianshijian);
        dingdanstate = (TextView) findViewById(R.id.dingdanstate);
        chuangjainshijian1.setOnClickListener(click);
        dingdanstate1.setOnClickListener(click);
        HLPullToRefresh = (WelnoTorPullToRefresh) findViewById(R.id.hl_pull_to_refresh);
        ((Button) findViewById(R.id.bt_login)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderListActivityOld.this,
                        LoginNewActivity.class);
                startActivity(intent);

            }
        });
        setTitleText("委托律师");
        HLPullToRefresh.setNodataText("暂无订单");
        HLPullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public View getView(int postion, View convert, ViewGroup parent,
                                List items) {

                // A null convert means the list has no row to recycle, so a new
                // HomeOrderItemNewView is made; otherwise the passed row is reused and only its
                // data is replaced.
                if (convert == null) {
                    convert = new HomeOrderItemNewView(OrderListActivityOld.this);
                }
                // A failed cast or lookup is only printed, and the row is still returned, showing
                // whatever it held before.
                try {
                    ((HomeOrderItemNewView) convert).setData((OrderItem) items
                            .get(postion));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convert;
            }

            @Override
            public void onLoadData(String pagenum, String pagesize,
                                   UIHandler<PageData> handler) {
                // 使用Map形式传递参数
                Map<String, Object> params = new HashMap<String, Object>();
                // The session token goes under key k, read from the user entity held by
                // LoginManagerNew at load time.
                params.put("k", LoginManagerNew.getInstance().getUserEntity()
                        .getToken());
                params.put("sortType", sortType);
                params.put("role", "client");
                params.put("pageSize", "" + pagenum);
                params.put("pageNo", "" + pagesize);
                params.put("orderType", "ESE");
                // Both 0 and -1 mean no state filter, so stateId is left out. For example, after
                // choosing 服务中 it is 36 and the request carries stateId 36.
                if (stateId != -1 && stateId != 0) {
                    params.put("stateId", stateId);
                }
                // The request is sent with the handler passed in by the list, so results are
                // delivered through that handler rather than returned here.
                OrderDao.getOrderList(handler, params);

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id, List items) {
                // The clicked position is one ahead of the items index, so position 1 reads
                // items.get(0); orders with an empty orderNo open nothing.
                if (!TextUtils.isEmpty(((OrderItem) items.get(position - 1))
                        .getOrderNo())) {
                    Intent intent = new Intent(OrderListActivityOld.this,
                            ActivityOrderDetial.class);
                    intent.putExtra("orderNo",
                            ((OrderItem) items.get(position - 1)).getOrderNo());
                    startActivity(intent);
                }

            }
        });
        // The first load at creation happens only for a logged-in user; onResume, which follows
        // onCreate, then refreshes again.
        if (LoginManagerNew.getInstance().isLogin()) {
            HLPullToRefresh.refresh();
        }
        HLPullToRefresh.setDivider(5, R.color.transparent);
    }

    OrderdistencePop distencepop;
    OrderTypePop ordertype;

    /**
     * Opens the sort picker or the state picker at the bottom of the window. A new popup is built
     * on every tap and stored in distencepop or statepop so their listeners can read and dismiss
     * it.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chuangjianshijian1:
                    distencepop = new OrderdistencePop(OrderListActivityOld.this,
                            distenceClick);
                    distencepop.showAtLocation(
                            View.inflate(OrderListActivityOld.this,
                                    R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.dingdanstate1:
                    // Reset before each state picker opens so that confirming 全部 in
                    // setitemposition clears the state filter.
                    clickOne=false;
                    statepop = new OrderStatePop(OrderListActivityOld.this, orderStateclick);
                    statepop.setStates(STATES);
                    statepop.showAtLocation(
                            View.inflate(OrderListActivityOld.this,
                                    R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);

                    break;
                default:
                    break;
            }
        }
    };
    private String typeString;
    private OrderStatePop statepop;
    /** The picker's states: those that setitemposition maps to a stateId, in its order. */
    static final String[] STATES = { "全部", "尚待律师竞标", "尚待选定付款", "客户已撤销该订单", "客户已选择其他律师", "服务中",
            "服务完成,尚待确认", "平台调处中", "订单结束", "退款申请中", "退款协商中", "订单流标" };
    /**
     * While true, choosing 全部 changes nothing but the refresh; it starts false and the state
     * picker's opener sets it false again.
     */
    private boolean clickOne = false;
    View.OnClickListener orderTypeClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quxiaopicker:
                    ordertype.dismiss();
                    break;

                case R.id.confirmpicker:
                    if (!TextUtils.isEmpty(ordertype.getOrder())) {
                        gettype(ordertype.getOrder());
                        ordertype.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Handles the sort popup: the tapped option's text is passed to gettype, which matches it
     * against 由近到远 and 由远到近. Cancel just dismisses.
     */
    View.OnClickListener distenceClick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quxiao:
                    distencepop.dismiss();
                    break;
                case R.id.jindaoyuan:
                    gettype(distencepop.getJindaoyuan().getText().toString());
                    distencepop.dismiss();
                    break;
                case R.id.yuandaojin:
                    gettype(distencepop.getYuandaojin().getText().toString());
                    distencepop.dismiss();
                    break;

                default:
                    break;
            }

        }
    };
    /**
     * Confirm with nothing selected leaves the picker open; cancel closes it without changing the
     * filter.
     */
    View.OnClickListener orderStateclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quxiaopicker:
                    statepop.dismiss();
                    break;
                case R.id.confirmpicker:
                    if (!TextUtils.isEmpty(statepop.getOrder())) {
                        gettype(statepop.getOrder());
                        statepop.dismiss();
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Stores the chosen text in typeString and forwards only a non-empty one, so null or empty
     * choices trigger no refresh.
     */
    public void gettype(String order) {
        typeString = order;
        if (!TextUtils.isEmpty(typeString)) {
            setitemposition(typeString);
        }
    }

    /**
     * Maps a picker's text to a filter field and header label, then refreshes; empty text returns
     * first. Text that matches no branch changes nothing but still reloads. For example, 订单结束 sets
     * stateId 39 and relabels dingdanstate.
     */
    public void setitemposition(String order) {
        if (TextUtils.equals("", order)) {
            return;
        }

        if (TextUtils.equals("全部", order)) {
            if (!clickOne) {
                dingdanstate.setText(order);
                stateId = -1;
            }
        } else if (TextUtils.equals("尚待律师竞标", order)) {
            stateId = 31;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("尚待选定付款", order)) {
            stateId = 32;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("客户已撤销该订单", order)) {
            stateId = 33;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("客户已选择其他律师", order)) {
            stateId = 35;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("服务中", order)) {
            stateId = 36;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("服务完成,尚待确认", order)) {
            stateId = 37;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("平台调处中", order)) {
            stateId = 38;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("订单结束", order)) {
            stateId = 39;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("退款申请中", order)) {
            stateId = 40;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("退款协商中", order)) {
            stateId = 41;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("订单流标", order)) {
            stateId = 42;
            dingdanstate.setText(order);
        } else if (TextUtils.equals("由近到远", order)) {
            sortType = 0;
            chuangjainshijian.setText(order);
        } else if (TextUtils.equals("由远到近", order)) {
            sortType = 1;
            chuangjainshijian.setText(order);
        }
        HLPullToRefresh.refresh();
    }

}
