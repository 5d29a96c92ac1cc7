/*
 * Lists the logged-in client's orders of type EPS under the title 订单服务, letting the user filter by
 * state and switch between two sort orders. Views are bound in init, where a WelnoTorPullToRefresh
 * callback builds HomeOrderItemNewView rows. The same callback passes token, sort, role, paging
 * and state parameters to OrderDao.getOrderList, and opens ActivityOrderDetial for a tapped order.
 * Popup choices flow through gettype into setitemposition, which writes stateId or sortType,
 * updates the matching header text and reloads the list. The state picker takes its entries from
 * OrderListActivityOld.STATES, and onResume shows either the list or a login prompt depending on
 * the current login.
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
public class OrderListActivityfuwu extends BaseTitleActivity  {
    private WelnoTorPullToRefresh HLPullToRefresh = null;
    private String orderType = "";
    /**
     * 0 at start and -1 after 全部 are both treated as no filter by onLoadData. Other values come
     * from setitemposition, for example 31 for 尚待律师竞标.
     */
    private int stateId = 0;
    /**
     * 0 for 由近到远 and 1 for 由远到近, sent with every page request.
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
        // Login is rechecked on every resume. A logged-in user gets the header and list made
        // visible and reloaded; anyone else sees only the ll_login panel with the bt_login button.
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
     * Relies on setContentLayout having run in onCreate. The views found here are used by onResume
     * and the listeners, so they must be set before either runs.
     */
    private void init() {
        orderlisttitlelinear= (LinearLayout) findViewById(R.id.orderlisttitlelinear);
        ll_login= (LinearLayout) findViewById(R.id.ll_login);
        chuangjainshijian1 = (LinearLayout) findViewById(R.id.chuangjianshijian1);
        dingdanstate1 = (LinearLayout) findViewById(R.id.dingdanstate1);
        chuangjainshijian= (TextView) findViewById(R.id.chuangjianshijian);
        dingdanstate= (TextView) findViewById(R.id.dingdanstate);
        chuangjainshijian1.setOnClickListener(click);
        dingdanstate1.setOnClickListener(click);

        HLPullToRefresh = (WelnoTorPullToRefresh) findViewById(R.id.hl_pull_to_refresh);
        ((Button) findViewById(R.id.bt_login)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OrderListActivityfuwu.this, LoginNewActivity.class);
                startActivity(intent);

            }
        });
        setTitleText("订单服务");
        HLPullToRefresh.setNodataText("暂无订单");
        HLPullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public View getView(int postion, View convert, ViewGroup parent,
                                List items) {

                // Rows are recycled when the list passes one back; only a null convert creates a
                // new HomeOrderItemNewView.
                if (convert == null) {
                    convert = new HomeOrderItemNewView(OrderListActivityfuwu.this);
                }
                // Any exception from the cast or the item lookup is printed and swallowed, leaving
                // the row with its previous content.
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
                params.put("k", LoginManagerNew.getInstance().getUserEntity()
                        .getToken());
                // The sort and state fields are read at load time, so a change made by
                // setitemposition takes effect on the refresh it triggers.
                params.put("sortType", sortType);
                params.put("role", "client");
                params.put("pageSize", "" + pagenum);
                params.put("pageNo", "" + pagesize);
                // This fixed order type and the title are what set this screen apart from
                // OrderListActivityOld, which sends ESE.
                params.put("orderType", "EPS");
                // stateId is only added for a real state. For example, with 全部 chosen it is -1 and
                // the request carries no stateId key.
                if (stateId != -1 && stateId != 0) {
                    params.put("stateId", stateId);
                }
                OrderDao.getOrderList(handler, params);

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id, List items) {
                // Items are indexed at position minus one, so position 3 opens items.get(2); an
                // order without orderNo is ignored.
                if (!TextUtils.isEmpty(((OrderItem) items.get(position - 1))
                        .getOrderNo())) {
                    Intent intent = new Intent(OrderListActivityfuwu.this,
                            ActivityOrderDetial.class);
                    intent.putExtra("orderNo",
                            ((OrderItem) items.get(position - 1)).getOrderNo());
                    startActivity(intent);
                }

            }
        });
        // Loads at creation only when logged in; the onResume that follows will refresh again in
        // that case.
        if (LoginManagerNew.getInstance().isLogin()) {
            HLPullToRefresh.refresh();
        }
        HLPullToRefresh.setDivider(5, R.color.transparent);
    }

    OrderdistencePop distencepop;
    OrderTypePop ordertype;


    /**
     * Each tap builds a fresh popup, kept in distencepop or statepop so their click listeners can
     * read the choice and dismiss it.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chuangjianshijian1:
                    distencepop = new OrderdistencePop(OrderListActivityfuwu.this,
                            distenceClick);
                    distencepop.showAtLocation(
                            View.inflate(OrderListActivityfuwu.this,
                                    R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.dingdanstate1:
                    // Cleared on every opening of the state picker so that a later 全部 confirm
                    // resets the filter.
                    clickOne=false;
                    statepop = new OrderStatePop(OrderListActivityfuwu.this, orderStateclick);
                    // The entries come from OrderListActivityOld, so that array and the strings
                    // matched in setitemposition here must stay in step.
                    statepop.setStates(OrderListActivityOld.STATES);
                    statepop.showAtLocation(
                            View.inflate(OrderListActivityfuwu.this,
                                    R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);

                    break;
                default:
                    break;
            }
        }
    };
    private String typeString;
    private OrderStatePop statepop;
    /**
     * Guards the 全部 branch of setitemposition; while true, that choice leaves stateId and the
     * label unchanged.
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
     * Cancel only closes the sort popup; either option forwards its label text to gettype and then
     * closes it.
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
    View.OnClickListener orderStateclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quxiaopicker:
                    statepop.dismiss();
                    break;
                case R.id.confirmpicker:
                    // An empty selection keeps the state picker open and changes nothing.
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
     * Records the choice in typeString and passes on only non-empty text, so a null or empty value
     * causes no reload.
     */
    public void gettype(String order) {
        typeString=order;
        if (!TextUtils.isEmpty(typeString)){
            setitemposition(typeString);
        }
    }
    /**
     * Empty text returns before anything changes, and every other value ends in a list refresh,
     * even when no branch matches. For example, 退款申请中 sets stateId 40 and shows that text in
     * dingdanstate before reloading.
     */
    public void  setitemposition( String order){
        if (TextUtils.equals("", order))return;

        if (TextUtils.equals("全部",order)){
            if (!clickOne){
                dingdanstate.setText(order);
                stateId = -1;
            }
        }else if (TextUtils.equals("尚待律师竞标",order)){
            stateId = 31;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("尚待选定付款",order)){
            stateId = 32;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("客户已撤销该订单",order)){
            stateId = 33;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("客户已选择其他律师",order)){
            stateId = 35;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("服务中",order)){
            stateId = 36;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("服务完成,尚待确认",order)){
            stateId = 37;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("平台调处中",order)){
            stateId = 38;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("订单结束",order)){
            stateId = 39;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("退款申请中",order)){
            stateId = 40;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("退款协商中",order)){
            stateId = 41;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("订单流标",order)){
            stateId = 42;
            dingdanstate.setText(order);
        }else if (TextUtils.equals("由近到远",order)){
            sortType=0;
            chuangjainshijian.setText(order);
        }else if (TextUtils.equals("由远到近",order)){
            sortType=1;
            chuangjainshijian.setText(order);
        }
        HLPullToRefresh.refresh();
    }


}
