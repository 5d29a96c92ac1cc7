/*
 * Shows the signed-in user's orders in a pull-to-refresh list, with a filter bar for sort order,
 * order status and service type, a footer with a product grid, swipe-to-delete rows and checkboxes
 * that feed a merged payment screen. Each filter choice writes one of the fields sortType, stateId
 * or orderType and then calls refresh. The list's onLoadData callback reads those three fields
 * into the request params for every page. Order-type and order-state responses from the server
 * rebuild the options of the two popups. Login state, checked in onResume and in the load
 * callback, decides whether the list or the not-logged-in prompt is shown.
 */
package cn.welnotor.android.xorders.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityOrderDetial;
import cn.welnotor.android.act.AllServicesAct;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.lawyerletter.entity.OrderListBean;
import cn.welnotor.android.lawyerletter.view.AllOrderItemView;
import cn.welnotor.android.lawyerletter.view.ComListSelectPopwindow;
import cn.welnotor.android.oneservice.View.DragView;
import cn.welnotor.android.oneservice.act.OneServiceOrderDetialAcrivity;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.view.WelnoTorPullToRefreshNoError;
import cn.welnotor.android.view.OrderStatePop;
import cn.welnotor.android.view.OrderdistencePop;
import cn.welnotor.android.voiceorder.activity.MergePayActivity;
import cn.welnotor.android.voiceorder.bean.productBean;
import cn.welnotor.android.voiceorder.view.NoSearchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view fields are bound in init, which getContentView calls once right after inflating, so
 * every other method assumes init has already run.
 */
public class MyOrderListFragment extends WelnotorBaseFragment {
    /**
     * Public list control that holds the order rows; onResume and the filter handlers call refresh
     * on it, which ends in the onLoadData callback set in init.
     */
    public WelnoTorPullToRefreshNoError HLPullToRefresh = null;
    private LinearLayout lightingorderlisttitlelinear;/**搜索条件*/
    private TextView chuangjainshijian, quanbufuwu,dingdanstate;/**筛选条件*/
    private LinearLayout chuangjainshijian1,dingdanstate1, quanbufuwu1,ll_login;/**点击跳转popwindow*/
    private OrderdistencePop distencepop;
    private ComListSelectPopwindow selectPopwindow;
    private HomeGridView homegridview;
    private TextView txt_hint,txt_pay, txt_more,tv_cancel,tv_clean,tv_clean_dialog,go_login;/**我的未登录显示*/
    private LinearLayout no_login;
    /**
     * Last label passed to gettype; it is only stored, and the work is done by setitemposition.
     */
    private String typeString;/**选中条件*/
    private NoSearchView no_search;
    /**
     * Status filter sent to the server; 0 at start and -1 after choosing "全部" both leave stateId
     * out of the request, any other value is sent as is.
     */
    private int stateId=0;
    /**
     * Sort order sent with every page request; setitemposition sets it to 0 for "由近到远" and 1 for
     * "由远到近".
     */
    private int sortType =0;
    /**
     * Reset to false each time the status popup opens; while it is true, choosing "全部" neither
     * changes the status label nor clears stateId.
     */
    private boolean clickOne=false;
    /**
     * Points at the list that was last passed to getView; the checkbox listeners and the
     * merged-pay button both read and change the check flags through it.
     */
    private List<OrderListBean> listBeans;
    private View footView;
    /**
     * Layout of the delete confirmation, inflated once in init and set as the dialog's window
     * content each time showDialog runs.
     */
    private View clean_dialog;
    private Dialog dialog;
    /**
     * Order number waiting for deletion, written by a row's delete button and read when the
     * confirm button is tapped.
     */
    private String orderNo;
    /**
     * Service-type code sent as the orderType filter; null or empty leaves the filter out of the
     * request.
     */
    private String orderType;
    private OrderStatePop statepop;
    /**
     * When true, init shows txt_hint and hides the filter bar, setSeleteData adds stateId 60 to
     * its requests, and the flag is passed to each order row view.
     */
    private boolean isShow=false;
    /**
     * Total cost taken from the last order detail fetched on a row tap; every later getView passes
     * it to the row view's setData.
     */
    private int buy;
    /**
     * Both detail fields are parsed from the same "d" object: the outer bean supplies the state id
     * check and the inner OrderBean supplies the total cost.
     */
    private OneServiceDetailBean detaild2;
    private OneServiceDetailBean.OrderBean detaild;
    private View view;

    /**
     * The view is inflated with a null parent and stored in the field first, because init looks up
     * every child through that field.
     */
    @Override
    protected View getContentView  (LayoutInflater inflater) {
         view = inflater.inflate(R.layout.fragment_user_order_list_new2,null);
        init();
        return view;
    }


    @Override
    public void onResume() {
        // Logged in: reload the first page, allow pulling in both directions, hide the login
        // prompt and fetch fresh options for the type and state filters.
        if(LoginManagerNew.getInstance().isLogin()){
            HLPullToRefresh.refresh();/**加载订单列表*/
            HLPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            no_login.setVisibility(View.GONE);
            go_login.setVisibility(View.GONE);
            HLPullToRefresh.setVisibility(View.VISIBLE);
            setSeleteData();/**加载条件*/
        }else {
            // Logged out: empty the rows already loaded and redraw, stop any refresh still running
            // so its indicator ends, then disable pulling so no request can start without a token.
            HLPullToRefresh.getData().clear();
            HLPullToRefresh.notifydatachanged();
            if(HLPullToRefresh.isRefresh){
                HLPullToRefresh.onComplete();
            }
            HLPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
            no_login.setVisibility(View.VISIBLE);
            go_login.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }


    /**初始化列表*/
    private void init() {
        // Looks up the filter bar, the pay button, the delete dialog parts and the footer, wires
        // the click handlers, and installs the load and row callbacks on the list. It ends by
        // scheduling a delayed first load.
        lightingorderlisttitlelinear=view.findViewById(R.id.orderlisttitlelinear);
        ll_login=view.findViewById(R.id.ll_login);
        chuangjainshijian1=view.findViewById(R.id.chuangjianshijian1);
        dingdanstate1=view.findViewById(R.id.dingdanstate1);
        chuangjainshijian=view.findViewById(R.id.chuangjianshijian);
        quanbufuwu1=view.findViewById(R.id.dingdanleixing1);
        quanbufuwu=view.findViewById(R.id.dingdanleixing);
        dingdanstate=view.findViewById(R.id.dingdanstate);
        txt_pay=view.findViewById(R.id.txt_pay);
        // The dialog is created empty here; its content is the clean_dialog layout, which
        // showDialog places in the window after show().
        clean_dialog=getLayoutInflater().inflate(R.layout.dialog_delete,null);
        tv_cancel= clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean= clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog= clean_dialog.findViewById(R.id.tv_clean_dialog);
        dialog=new AlertDialog.Builder(getActivity()).create();
        txt_hint= view.findViewById(R.id.txt_hint);
        no_search= view.findViewById(R.id.no_search);
        // The footer is inflated apart from the list and added as a list footer below, so the
        // product grid, the "more" link and the login prompt scroll under the last order.
        footView=View.inflate(getActivity(), R.layout.my_order_list_footer, null);
        homegridview= footView.findViewById(R.id.homegridview);
        txt_more= footView.findViewById(R.id.txt_more);
        no_login= footView.findViewById(R.id.no_login);
        go_login= footView.findViewById(R.id.go_login);
        chuangjainshijian1.setOnClickListener(click);
        dingdanstate1.setOnClickListener(click);
        quanbufuwu1.setOnClickListener(click);
        txt_pay.setOnClickListener(click);
        txt_more.setOnClickListener(click);
        go_login.setOnClickListener(click);
        HLPullToRefresh = (WelnoTorPullToRefreshNoError) view.findViewById(R.id.hl_pull_to_refresh);
        Button bt_login = (Button) view.findViewById(R.id.bt_login);
        HLPullToRefresh.getListView().addFooterView(footView);/**添加底部商品列表栏*/
        // isShow is checked once, at view creation; changing it later does not toggle these two
        // views back.
        if (isShow){
            txt_hint.setVisibility(View.VISIBLE);
            lightingorderlisttitlelinear.setVisibility(View.GONE);
        }
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), LoginNewActivity.class);
                startActivity(intent);
            }
        });
        HLPullToRefresh.setNodataText("暂无订单");
        tv_clean_dialog.setText("删除后，该订单将不再显示，您是否确认删除该订单?");
        tv_cancel.setText("取消");
        tv_clean.setText("确定");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Without a stored order number the tap does nothing and the dialog stays open;
        // deleteOrder dismisses it on each of its own paths.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderNo!=null)
                deleteOrder(orderNo);
            }
        });
        // Runs after each page load and uses the server total together with the login state to
        // decide whether the footer's login prompt is visible.
        HLPullToRefresh.setOnLoadData(new WelnoTorPullToRefreshNoError.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData pageData) {
                // total is the count reported by the server. A null total, or a total of 0, shows
                // the not-logged-in footer. A positive total shows it only when the user is not
                // logged in.
                Integer total = pageData.getT();/**获取pageData.getT()接口总条数*/
                if (total==null){
                    no_login.setVisibility(View.VISIBLE);
                }else {
                    if (total > 0) {/**判断是显示我的未登录还是订单0条未登录或未登录展示*/
                        if (LoginManagerNew.getInstance().isLogin()){
                            no_login.setVisibility(View.GONE);
                        }else {
                            no_login.setVisibility(View.VISIBLE);/**如果订单条数大于0且未登录展示我的未登录*/
                        }
                    } else {
                        no_login.setVisibility(View.VISIBLE);/**如果订单条数为0展示我的未登录*/
                    }
                }
            }
        });

        /**设置回调接口*/
        HLPullToRefresh.setCallback(new WelnoTorPullToRefreshNoError.WelnoTorPullToRefreshCallback() {

            /**加载订单列表*/
            @Override
            public void onLoadData(String pagesize, String pageno, UIHandler<PageData>
                    handler) {
                // Builds the request for one page: the token, the sort order, the role, the paging
                // values and the optional filters. For example, stateId 36 with orderType "REV"
                // sends both keys, while stateId -1 with orderType "" sends neither.
                Map<String, Object> params = new HashMap<>();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("sortType", sortType);
                params.put("role", "client");
                params.put("pageSize", "" + pagesize);
                params.put("pageNo", "" + pageno);
                params.put("isAPP", true);
                if (stateId!= -1&&stateId!= 0){
                    params.put("stateId", stateId);
                }
                if (!TextUtils.isEmpty(orderType))
                    params.put("orderType", orderType);
                OrderDao.getOrderList(handler, params);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, final List list) {
                // A fresh holder is made on every call but is kept only for a new view; a recycled
                // view replaces it with the holder stored in its tag.
                ViewHolder holder = new ViewHolder();
                // First-time setup of a row: the item view is created, the holder is attached, and
                // a single drag listener is registered. Because that listener outlives the
                // position it was made for, it reads the row index from the drag view's tag, which
                // is updated on every bind.
                if (convertView == null) {
                    convertView = new AllOrderItemView(getActivity());
                    convertView.setTag(holder);//绑定ViewHolder对象

                    DragView dv = (DragView)convertView.findViewById(R.id.drag_view);
                    dv.setOnDragStateListener(new DragView.DragStateListener() {
                        @Override
                        public void onOpened(DragView dragView) {

                        }

                        @Override
                        public void onClosed(DragView dragView) {

                        }

                        @Override
                        public void onForegroundViewClick(DragView dv, View v) {
                            // The adapter position stored by holder.dv.setTag(position) on the
                            // latest bind of this view.
                            int id = (int) dv.getTag();
                            // "AWT" orders in state 56 or 57 open the tender detail screen and
                            // skip all the typeId routing below.
                            if ("AWT".equals(((OrderListBean) list.get(id)).getOrderType())&&(((OrderListBean) list.get(id)).getStateId()==56||
                                    ((OrderListBean) list.get(id)).getStateId()==57)) {
                                Intent intent=new Intent(getBaseActivity(), TenderDetailAct.class);
                                intent.putExtra("orderNo",((OrderListBean) list.get(id)).getOrderNo());
                                startActivity(intent);
                            }else {
                                // Orders in state 43, 51 or 52 do not open any detail screen when
                                // tapped; rows without an order number are skipped the same way.
                                if (((OrderListBean) list.get(id)).getStateId()!=43&&
                                        ((OrderListBean) list.get(id)).getStateId()!=51&&
                                        ((OrderListBean) list.get(id)).getStateId()!=52){
                                    Intent intent = null;
                                    if (!TextUtils.isEmpty(((OrderListBean) list.get(id)).getOrderNo())) {
                                        // Type ids 1 to 5 open ActivityOrderDetial directly. Ids 6
                                        // to 10 first fetch the order detail from the server. Any
                                        // other id opens OneServiceOrderDetialAcrivity.
                                        if (((OrderListBean) list.get(id)).getTypeId() == 1 || ((OrderListBean) list.get(id)).getTypeId() == 2
                                                || ((OrderListBean) list.get(id)).getTypeId() == 3 || ((OrderListBean) list.get(id)).getTypeId() == 4 ||
                                                ((OrderListBean) list.get(id)).getTypeId()== 5) {
                                            intent = new Intent(getBaseActivity(), ActivityOrderDetial.class);
                                        } else if (((OrderListBean) list.get(id)).getTypeId() == 6 || ((OrderListBean) list.get(id)).getTypeId() == 7
                                                || ((OrderListBean) list.get(id)).getTypeId()== 8 || ((OrderListBean) list.get(id)).getTypeId() == 9
                                                || ((OrderListBean) list.get(id)).getTypeId() == 10) {
                                            OrderListBean oderNo = (OrderListBean) list.get(id);
                                            // Types 6 to 10 are first fetched from the server, and
                                            // the detail screen opens from the response; intent
                                            // stays null here, so the code after this branch
                                            // starts nothing for these types.
                                            if (isNetworkAvailable()) {
                                                Map<String, Object> params = new HashMap<>();
                                                if (!TextUtils.isEmpty(((OrderListBean) list.get(id)).getOrderNo()))
                                                    params.put("orderNo", ((OrderListBean) list.get(id)).getOrderNo());
                                                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                                                showLoading();
                                                // The response body is JSON with a boolean "s" for
                                                // success and an object "d" holding the order
                                                // detail.
                                                ListDao.OrderDetailsNew(new UIHandler<String>() {
                                                    @Override
                                                    public void onSuccess(Result<String> result) {
                                                        // Only a non-empty body is parsed; the loading
                                                        // indicator is cancelled before parsing starts.
                                                        if (!TextUtils.isEmpty(result.getData())) {
                                                            cancelLoading();
                                                            try {
                                                                JSONObject jsonObject1 = new JSONObject(result.getData());
                                                                if (jsonObject1.getBoolean("s")) {
                                                                    JSONObject jsonObject = jsonObject1.getJSONObject("d");
                                                                    detaild = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.OrderBean.class);
                                                                    detaild2 = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.class);
                                                                    // Stored in the buy field so later row binds can
                                                                    // pass this cost to setData.
                                                                    buy = detaild.getTotalCost();
                                                                    // The state check is repeated on the fresh server
                                                                    // data, so a state that changed since the list
                                                                    // loaded can still block opening the screen.
                                                                    if (detaild2.getStateId()!=43&&
                                                                            detaild2.getStateId()!=51&&
                                                                            detaild2.getStateId()!=52) {
                                                                        Intent intent = new Intent(getBaseActivity(), OneServiceOrderDetialAcrivity.class);
                                                                        intent.putExtra("orderNo", ((OrderListBean) list.get(id)).getOrderNo());
                                                                        startActivity(intent);
                                                                    }
                                                                }
                                                            } catch (Exception e) {
                                                                // A JSON or mapping error is printed and ignored,
                                                                // and no screen is opened.
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Result<String> result) {
                                                        cancelLoading();
                                                        showToast(result.getMsg());
                                                    }
                                                }, params);
                                            } else {
                                                // This path is taken when no network is available,
                                                // before showLoading has been called.
                                                showToast("服务器繁忙，请稍后重试。。。");
                                                cancelLoading();
                                            }
                                        } else {
                                            // Types outside 1 to 10 open the one-service detail
                                            // screen, with the same state exclusions applied
                                            // again.
                                            if (((OrderListBean) list.get(id)).getStateId()!=43&&
                                                    ((OrderListBean) list.get(id)).getStateId()!=51&&
                                                    ((OrderListBean) list.get(id)).getStateId()!=52) {
                                                ((OrderListBean) list.get(id)).getTypeId();
                                                intent = new Intent(getBaseActivity(), OneServiceOrderDetialAcrivity.class);
                                            }

                                        }
                                        // intent is still null for types 6 to 10, which open from
                                        // the async callback, and for the excluded states.
                                        if (intent != null) {
                                            intent.putExtra("orderNo", ((OrderListBean) list.get(id)).getOrderNo());
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }

                        }

                        @Override
                        public void onBackgroundViewClick(DragView dragView, View v) {

                        }
                    });
                    holder.dv = (DragView) convertView.findViewById(R.id.drag_view);
                    // New rows start with the drag view closed so the delete button is hidden
                    // under the front view.
                    holder.dv.close();
                    holder.btn_del = (TextView) convertView.findViewById(R.id.onclick_delete);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Both tags carry the current position, so the listeners that were registered once
                // still see the row that is now bound.
                holder.dv.setTag(position);
                holder.btn_del.setTag(position);
                // The checkbox is looked up on every bind because the holder does not cache it.
                CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check);
                listBeans = list;
                // A new listener is attached on each bind, replacing the one left by a previous
                // position on this recycled view; then the box shows this position's own check.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a box shows the pay button at once. After each change every row
                        // is scanned, and the button is hidden only when none are checked. For
                        // example, with two rows checked, unchecking one keeps the button and
                        // unchecking the second hides it.
                        if (isChecked) {
                            isshow(1);
                            listBeans.get(position).setIscheck(true);
                        } else {
                            listBeans.get(position).setIscheck(false);
                        }
                        boolean isshow = false;
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (listBeans.get(i).isIscheck()) {
                                isshow = true;
                            }
                        }
                        if (!isshow) {
                            isshow(0);
                        }
                    }
                });
                // The listener is attached before this call, so restoring a checked row also runs
                // isshow(1) and the pay button reappears for rows checked before scrolling.
                checkBox.setChecked(listBeans.get(position).isIscheck());
                // An exception thrown while filling the row is printed, and the view is still
                // returned.
                try {
                    ((AllOrderItemView) convertView).setData((OrderListBean) list.get(position), buy, isShow, position, LoginManagerNew.getInstance().isLogin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The delete button is shown only for states 43, 52, 54, 55, 39 and 51. Smooth
                // dragging is turned off in both branches.
                if (((OrderListBean) list.get(position)).getStateId() == 43 || ((OrderListBean) list.get(position)).getStateId() == 52 ||
                        ((OrderListBean) list.get(position)).getStateId() == 54 || ((OrderListBean) list.get(position)).getStateId() == 55 ||
                        ((OrderListBean) list.get(position)).getStateId() == 39 || ((OrderListBean) list.get(position)).getStateId() == 51) {
                    holder.dv.setIsSmooth(false);
                    holder.btn_del.setVisibility(View.VISIBLE);
                } else {
                    holder.dv.setIsSmooth(false);
                    holder.btn_del.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so it captures this position's order number,
                // which the dialog's confirm button later passes to deleteOrder.
                holder.btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderNo = ((OrderListBean) list.get(position)).getOrderNo();
                        showDialog(clean_dialog);
                    }
                });
                return convertView;
            }

            // Row taps reach the DragView foreground listener instead, so this callback is left
            // empty.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id, List list) {
            }
        });
        // Options for the status popup are filled in later by setSeleteData, and its confirm
        // button is handled by orderStateclick.
        HLPullToRefresh.setDivider(1,R.color.whitetransparent);
        /**订单状态筛选列表*/
         statepop = new OrderStatePop(getBaseActivity(), orderStateclick);
        /**订单类型筛选列表*/
         selectPopwindow = new ComListSelectPopwindow(getBaseActivity());
        // Choosing a type label shows it in the filter bar, turns it into the orderType code
        // through seleteState, and reloads the list from the first page.
        selectPopwindow.setFinishListener(new SelectItemLestener<String>() {
            @Override
            public void onItemClick(int id, String selectItem, View childView) {
                /**显示选中的订单类型*/
                quanbufuwu.setText(selectItem);
                /**根据订单类型改变订单列表*/
                seleteState(selectItem);
                /***请求订单数据*/
                HLPullToRefresh.refresh();
            }
        });
        // Five seconds after creation, the list and filters load again if the user is logged in,
        // and the footer products load in every case. The Handler is created on the thread running
        // init, so the Runnable runs on that thread's looper.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginManagerNew.getInstance().isLogin()) {
                    HLPullToRefresh.refresh();
                    /**加载条件*/
                    setSeleteData();
                }
                /**加载商品列表*/
                setorderData();
            }
        },5000);

    }

    /**动态展示dialog*/
    private void showDialog(View view) {
        // The dialog cannot be cancelled by back or outside touch, so it closes only through the
        // cancel button or a path in deleteOrder.
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
    }

    /**根据订单类型改变订单列表*/
    private void seleteState(String selectItem) {
        // Turns a type label from the type popup into the code sent as orderType. For example,
        // "合同审核" gives "REV" and "全部服务" gives an empty string, which onLoadData leaves out. A
        // label with no match leaves orderType unchanged.
        if (selectItem.equals("委托律师")){
            orderType="ESE";
        }else if (selectItem.equals("企业全年服务")){
            orderType="EPS";
        }else if (selectItem.equals("合同文书定制")){
            orderType="CDC";
        }else if (selectItem.equals("律师有偿电话咨询")){
            orderType="PPS";
        }else if (selectItem.equals("合同文书审核")){
            orderType="CDV";
        }else if (selectItem.equals("电话咨询律师")){
            orderType="LNO";
        }else if (selectItem.equals("一站式服务")){
            orderType="OSS";
        }else if (selectItem.equals("合同起草")){
            orderType="MAK";
        }else if (selectItem.equals("合同审核")){
            orderType="REV";
        }else if (selectItem.equals("咨询意见书")){
            orderType="CON";
        }else if (selectItem.equals("自己打官司")){
            orderType="ZZD";
        }else if (selectItem.equals("律师查档")){
            orderType="LSC";
        }else if (selectItem.equals("律师函")){
            orderType="LSH";
        }else if (selectItem.equals("劳动仲裁/诉讼服务")){
            orderType="LDZ";
        }else if (selectItem.equals("股权架构专项服务")){
            orderType="GQJ";
        }else if (selectItem.equals("股权激励专项服务")){
            orderType="GQL";
        }else if (selectItem.equals("股权融资专项服务")){
            orderType="GQR";
        }else if (selectItem.equals("尽职调查专项服务")){
            orderType="JZD";
        }else if (selectItem.equals("企业全年劳动人事咨询")){
            orderType="QYQ";
        }else if (selectItem.equals("企业全年法律顾问（咨询版）")){
            orderType="ZXB";
        }else if (selectItem.equals("企业全年法律顾问（强化版）")){
            orderType="QHB";
        }else if (selectItem.equals("私募基金法律意见书")){
            orderType="SMJ";
        }else if (selectItem.equals("面对面咨询")){
            orderType="MDM";
        }else if (selectItem.equals("协商谈判")){
            orderType="XST";
        }else if (selectItem.equals("律师见证")){
            orderType="LSJ";
        }else if (selectItem.equals("找律师打官司")){
            orderType="LSD";
        }else if (selectItem.equals("语音图文1对1咨询")){
            orderType="YTZ";
        }else if (selectItem.equals("语音连线律师")){
            orderType="YYL";
        }else if (selectItem.equals("视频连线律师")){
            orderType="SPL";
        }else if (selectItem.equals("私人律师")){
            orderType="SRL";
        }else if (selectItem.equals("快速立案")){
            orderType="KSL";
        }else if (selectItem.equals("刑事犯罪会见")){
            orderType="XFH";
        }else if (selectItem.equals("快速劳动官司")){
            orderType="KLG";
        }else if (selectItem.equals("离婚诉讼")){
            orderType="LHS";
        }else if (selectItem.equals("家庭继承官司")){
            orderType="JTJ";
        }else if (selectItem.equals("快速交通事故诉讼")){
            orderType="KSJ";
        }else if (selectItem.equals("房屋租赁官司")){
            orderType="FWZ";
        }else if (selectItem.equals("P2P理财纠纷诉讼")){
            orderType="LCJ";
        }else if (selectItem.equals("案件委托")){
            orderType="AWT";
        }else if (selectItem.equals("超级电话咨询")){
            orderType="SLN";
        }else if (selectItem.equals("全部服务")){
            orderType="";
        }
    }


    /**加载条件*/
    public void setSeleteData() {
        // One params map is shared by both requests below, so the token, the role and the optional
        // stateId 60 go to each.
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("role", "client");
        if (isShow)
        params.put("stateId",60);
            OrderDao.getOrderType(new UIHandler<PageData>() {
                @Override
                public void onSuccess(Result<PageData> result) throws Exception {
                    // With no data the previous options stay in the popup.
                    if (result.getData()==null){
                        return;
                    }
                    List list = result.getData().getList();
                    List<String> filterType = new ArrayList<>();
                    // An empty list leaves the popup's options unchanged. Otherwise "全部服务" comes
                    // first, then one label for each entry in server order, so repeated type ids
                    // give repeated labels. Ids without a case, such as 30 or 42, are skipped.
                    // These labels must match the strings in seleteState exactly, because a
                    // selection is turned back into a code by its label.
                    if (list != null && list.size() > 0) {
                        filterType.add("全部服务");
                        for (int i = 0; i < list.size(); i++) {
                            if (((OrderListBean) list.get(i)).getTypeId() == 1) {
                                filterType.add("企业全年服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 2) {
                                filterType.add( "合同文书定制");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 3) {
                                filterType.add( "律师有偿电话咨询");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 4) {
                                filterType.add( "合同文书审核");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 5) {
                                filterType.add( "委托律师");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 6) {
                                filterType.add("电话咨询律师");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 7) {
                                filterType.add("一站式服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 8) {
                                filterType.add( "合同起草");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 9) {
                                filterType.add("合同审核");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 10) {
                                filterType.add( "咨询意见书");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 11) {
                                filterType.add("自己打官司");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 12) {
                                filterType.add("律师查档");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 13) {
                                filterType.add( "律师函");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 14) {
                                filterType.add("劳动仲裁/诉讼服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 15) {
                                filterType.add("股权架构专项服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 16) {
                                filterType.add("股权激励专项服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 17) {
                                filterType.add("股权融资专项服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 18) {
                                filterType.add("尽职调查专项服务");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 19) {
                                filterType.add("企业全年劳动人事咨询");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 20) {
                                filterType.add("企业全年法律顾问（咨询版）");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 21) {
                                filterType.add("企业全年法律顾问（强化版）");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 22) {
                                filterType.add("私募基金法律意见书");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 23) {
                                filterType.add("面对面咨询");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 24) {
                                filterType.add("协商谈判");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 25) {
                                filterType.add("律师见证");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 26) {
                                filterType.add("找律师打官司");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 27) {
                                filterType.add("语音图文1对1咨询");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 28) {
                                filterType.add("视频连线律师");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 29) {
                                filterType.add("语音连线律师");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 33) {
                                filterType.add("私人律师");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 34) {
                                filterType.add("快速立案");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 35) {
                                filterType.add("刑事犯罪会见");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 36) {
                                filterType.add("快速劳动官司");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 37) {
                                filterType.add("离婚诉讼");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 38) {
                                filterType.add("家庭继承官司");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 39) {
                                filterType.add("快速交通事故诉讼");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 40) {
                                filterType.add("房屋租赁官司");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 41) {
                                filterType.add("P2P理财纠纷诉讼");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 43) {
                                filterType.add("案件委托");
                            } else if (((OrderListBean) list.get(i)).getTypeId() == 44) {
                                filterType.add("超级电话咨询");
                            }
                        }
                        // Replaces the type popup's options with the list built above.
                        if (selectPopwindow!=null)
                        selectPopwindow.setData(filterType);
                    }
                }
                @Override
                public void onError(Result<PageData> result) {
                }
            }, params);
       /**加载订单状态*/
        OrderDao.getOrderState(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                if (result.getData()==null)
                    return;
                List list = result.getData().getList();
                // Rebuilds the status options: the list is cleared, "全部" is added first, and then
                // one label is added per returned state id. Several ids share a label. For
                // example, 39, 54 and 55 all give "订单结束", which setitemposition maps back only to
                // 54, so filtering by it sends stateId 54. In the same way 32 and 57 map back to
                // 32, and 53 and 100 map back to 53.
                if (list!=null&&list.size()>0){
                    if (statepop!=null)
                    statepop.list.clear();
                    statepop.list.add("全部");
                    for (int i = 0; i < list.size(); i++) {
                        if (statepop!=null){
                            switch (((OrderListBean) list.get(i)).getStateId()) {
                                case 31:
                                    statepop.list.add("尚待律师竞标");
                                    break;
                                case 32:
                                    statepop.list.add("尚待选定付款");
                                    break;
                                case 33:
                                    statepop.list.add("客户已撤销该订单");
                                    break;
                                case 35:
                                    statepop.list.add("客户已选择其他律师");
                                    break;
                                case 36:
                                    statepop.list.add("服务中");
                                    break;
                                case 37:
                                    statepop.list.add("服务完成，尚待确认");
                                    break;
                                case 38:
                                    statepop.list.add("平台调处中");
                                    break;
                                case 39:
                                    statepop.list.add("订单结束");
                                    break;
                                case 40:
                                    statepop.list.add("退款申请中");
                                    break;
                                case 41:
                                    statepop.list.add("退款协商中");
                                    break;
                                case 42:
                                    statepop.list.add("订单流标");
                                    break;
                                case 43:
                                    statepop.list.add("尚未发布");
                                    break;
                                case 44:
                                    statepop.list.add("等待接单");
                                    break;
                                case 51:
                                    statepop.list.add("待付款");
                                    break;
                                case 52:
                                    statepop.list.add("已失效");
                                    break;
                                case 53:
                                    statepop.list.add("退款处理中");
                                    break;
                                case 54:
                                    statepop.list.add("订单结束");
                                    break;
                                case 55:
                                    statepop.list.add("订单结束");
                                    break;
                                case 56:
                                    statepop.list.add("等待律师报价");
                                    break;
                                case 57:
                                    statepop.list.add("尚待选定付款");
                                    break;
                                case 100:
                                    statepop.list.add("退款处理中");
                                    break;
                                case 200:
                                    statepop.list.add("等待回电");
                                    break;
                            }
                        }
                    }
                    // Passes the rebuilt labels to the popup's picker.
                    if (statepop!=null)
                    statepop.ordertypepicker.setData(statepop.list);
                }
            }
            @Override
            public void onError(Result<PageData> result) {
            }
        },params);
    }










    /**
     * Shared entry point for the sort and status popups; a null or empty label is ignored, and
     * anything else goes to setitemposition.
     */
    public void gettype(String type) {
        this.typeString=type;
        if (!TextUtils.isEmpty(typeString)){
            setitemposition(typeString);
        }

    }




    /**根据订单状态改变*/
    public void setitemposition(String type) {
        // Turns a label into a filter value. Status labels set stateId and the status text, and
        // sort labels set sortType and the sort text. The list is then refreshed, even for a label
        // that matches nothing. For example, "由远到近" gives sortType 1, and "服务中" gives stateId 36.
        if (TextUtils.equals("",type))return;/**如果为空直接返回*/
        if (TextUtils.equals("全部",type)){/**根据状态改动到全部*/
            // With clickOne true, choosing "全部" changes nothing, though the refresh at the end
            // still runs.
            if (!clickOne){
                dingdanstate.setText(type);
                stateId=-1;
            }
        }else if (TextUtils.equals("尚待律师竞标",type)){
            stateId=31;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("尚待选定付款",type)){
            stateId=32;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("客户已撤销该订单",type)){
            stateId=33;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("客户已选择其他律师",type)){
            stateId=35;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("服务中",type)){
            stateId=36;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("服务完成，尚待确认",type)){
            stateId=37;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("平台调处中",type)){
            stateId=38;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("订单结束",type)){
            // Only 54 is sent for this label, even though 39 and 55 are listed under the same
            // text.
            stateId=54;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("退款申请中",type)){
            stateId=40;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("退款协商中",type)){
            stateId=41;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("订单流标",type)){
            stateId=42;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("尚未发布",type)){
            stateId=43;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("等待接单",type)){
            stateId=44;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("退款处理中",type)){
            stateId=53;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("待付款",type)){
            stateId=51;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("已失效",type)){
            stateId=52;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("等待律师报价",type)){
            stateId=56;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("等待回电",type)){
            stateId=200;
            dingdanstate.setText(type);
        }else if (TextUtils.equals("由近到远",type)){
            sortType=0;
            chuangjainshijian.setText(type);
        }else if (TextUtils.equals("由远到近",type)){
            sortType=1;
            chuangjainshijian.setText(type);
        }
        HLPullToRefresh.refresh();
    }

    /**
     * 1 shows the merged-pay button; any other value hides it.
     */
    public void isshow(int ishow){
            if (ishow==1){
                txt_pay.setVisibility(View.VISIBLE);
            }else {
                txt_pay.setVisibility(View.GONE);
            }
    }

    /*删除订单*/
    private void deleteOrder(String orderNo) {
        // The loading indicator starts before the network check, and each of the three paths
        // cancels it and dismisses the confirm dialog.
        showLoading();
        if (isNetworkAvailable()) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderNo", orderNo);
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            ListDao.deletePay(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // "s" in the response body reports success; on success the list reloads so
                        // the deleted row disappears.
                        if (jsonObject.getBoolean("s")) {
                            showToast("删除成功");
                            HLPullToRefresh.refresh();
                        } else {
                            showToast("删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
					}
                    // Placed after the try block so the dialog also closes when the body is not
                    // valid JSON.
                    dialog.dismiss();

                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                    dialog.dismiss();
                }
            }, params);
        } else {
            cancelLoading();
            showToast("服务器繁忙，请稍后重试。。。");
            dialog.dismiss();
        }
    }

    /**
     * Holds a row's drag view and delete button; it is stored in the row's tag so recycled rows
     * skip the lookups.
     */
    class ViewHolder {
        DragView dv;
        TextView btn_del;

    }

    /**
     * Fetches the product list for the footer grid using the user's id. A non-empty result
     * installs a new adapter and posts a sticky EventBus message with code 10000 and "true". An
     * empty or missing result posts the same code with "false". Because the message is sticky, a
     * subscriber that registers later still receives the last value. An error posts nothing.
     */
    private void setorderData() {
        Map params=new HashMap();
        params.put("userId",""+LoginManagerNew.getInstance().getUserEntity().getId());
        MyDao.getTuijianOrderList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                if (result.getData()!=null&&result.getData().getList()!=null&&result.getData().getList().size()>0){
                    gridAdapter adapter = new gridAdapter(result.getData().getList());
                    homegridview.setAdapter(adapter);
                    EventBus.getDefault().postSticky(new EventBusMessage<>(10000,"true"));

                }else {
                    EventBus.getDefault().postSticky(new EventBusMessage<>(10000,"false"));
                }
            }
            @Override
            public void onError(Result<PageData> result) {

            }
        },params);
    }
    /**
     * Shared handler for the filter bar, the footer links and the merged-pay button, dispatched by
     * view id.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chuangjianshijian1:
                    // A new sort popup is built on each open and kept in distencepop so
                    // distenceClick can read its button texts and dismiss it. The inflated view
                    // serves only as the anchor for showAtLocation.
                    distencepop = new OrderdistencePop(getBaseActivity(), distenceClick);
                    View popmarcher = View.inflate(getBaseActivity(), R.layout.popmarcher, null);
                    distencepop.showAtLocation(popmarcher, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.dingdanleixing1:
                    selectPopwindow.show(lightingorderlisttitlelinear);
                    break;
                case R.id.dingdanstate1:
                    // The status popup opens only after setSeleteData has filled its options;
                    // before that the tap does nothing.
                    clickOne=false;
                    if (statepop!=null&&statepop.list!=null&&statepop.list.size()>0){
                        View popmarcher1 = View.inflate(getBaseActivity(), R.layout.popmarcher, null);
                        statepop.showAtLocation(popmarcher1, Gravity.BOTTOM, 0, 0);
                    }
                    break;
                case R.id.go_login:
                    getBaseActivity().startActivity(new Intent(getBaseActivity(), LoginNewActivity.class));
                    break;
                case R.id.txt_more:
                    getBaseActivity().startActivity(new Intent(getBaseActivity(), AllServicesAct.class));
                    break;
                // Joins the checked orders into comma-terminated strings. For example, checked
                // orders "A1" and "B2" with type ids 6 and 8 give orderNos "A1,B2," and orderTypes
                // "6,8,". If any checked order has a usableStatus other than 0, listOrder drops to
                // 0 and a notice is shown instead of opening the merge screen.
                case R.id.txt_pay:
                    String listNum="";
                    String listType="";
                    String listId="";
                    int listOrder=1;
                    for (int i = 0; i <listBeans.size(); i++) {
                        if (listBeans.get(i).isIscheck()){
                            listNum+=(listBeans.get(i).getOrderNo()+",");
                            listType+=(listBeans.get(i).getTypeId()+",");
                            listId+=(listBeans.get(i).getId()+",");
                            if (listBeans.get(i).getUsableStatus()!=0)
                                listOrder=0;
                        }
                    }
                    if (listOrder!=0){/**满足条件可以聚合*/
                        Intent intent=new Intent(getBaseActivity(), MergePayActivity.class);
                        intent.putExtra("orderNos",listNum);
                        intent.putExtra("orderTypes",listType);
                        intent.putExtra("orderIds",listId);
                        startActivity(intent);
                        // After the pay screen starts, the list reloads, the list last passed to
                        // getView is cleared and redrawn, and the pay button is hidden, so no old
                        // selection carries over.
                        HLPullToRefresh.refresh();
                        listBeans.clear();
                        HLPullToRefresh.notifydatachanged();
                        txt_pay.setVisibility(View.GONE);
                    }else {
                        getBaseActivity().showConfirmDialog(0, "提示", "由于部分产品已发生变化，请您分别进行支付。", "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                    }

                    break;
            }
        }
    };


    /**
     * The sort popup's button texts are passed through unchanged, so they must read "由近到远" or
     * "由远到近" for setitemposition to match them.
     */
    View.OnClickListener distenceClick =new View.OnClickListener() {  //点击接口
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jindaoyuan:
                    gettype(distencepop.getJindaoyuan().getText().toString());
                    distencepop.dismiss();

                    break;
                case R.id.yuandaojin:
                    gettype(distencepop.getYuandaojin().getText().toString());
                    distencepop.dismiss();
                    break;
                case R.id.quxiao:
                    distencepop.dismiss();
                    break;
            }
        }
    };
    View.OnClickListener orderStateclick =new View.OnClickListener() {  //点击接口
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirmpicker:
                    // An empty picked value keeps the popup open with no change.
                    if (!TextUtils.isEmpty(statepop.getOrder())) {
                        gettype(statepop.getOrder());
                        statepop.dismiss();
                    }
                    break;
                case R.id.quxiaopicker:
                    statepop.dismiss();
                    break;
            }
        }
    };
    /**
     * Adapter for the footer product grid. getItem returns the position, not the bean, so callers
     * must index the list themselves.
     */
    class gridAdapter extends BaseAdapter {

        private List<productBean.DBean> list;

        public gridAdapter(List<productBean.DBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(getBaseActivity(), R.layout.order_list_item_layout, null);
                viewHolder = new viewHolder();
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_count = convertView.findViewById(R.id.tv_count);
                viewHolder.ll_item_img = convertView.findViewById(R.id.ll_item_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (viewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(list.get(position).getName());
            viewHolder.tv_count.setText(list.get(position).getDescription());
            // The image path is appended to BASE_DOMAIN_NAME_DEV and loaded only when it is
            // non-null, with a placeholder shown while it loads.
            if (list.get(position).getImage()!=null)
            GlideApp.with(MyOrderListFragment.this).load(UrlConstant.BASE_DOMAIN_NAME_DEV+list.get(position).getImage())
                    .placeholder(R.drawable.morenyemian2)
                    .into(viewHolder.ll_item_img);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getBaseActivity(), WebViewActivity.class);
                    // The page URL is BASE_DOMAIN_NAME_M, then the product's htmlUri, then
                    // "?comeFrom=APP"; the product's name is sent both as the order title and as
                    // the screen title.
                    it.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + list.get(position).getHtmlUri() + "?comeFrom=APP");
                    it.putExtra("orderTitle", list.get(position).getName());
                    it.putExtra("orderType", list.get(position).getProductEnumType());
                    it.putExtra("title", list.get(position).getName());
                    startActivity(it);
                }
            });
            return convertView;
        }

        /**
         * Caches a grid cell's image and two text views; it is stored in the cell's tag for reuse.
         */
        class viewHolder {
            private ImageView ll_item_img;
            private TextView tv_title;
            private TextView tv_count;

        }
    }

}
