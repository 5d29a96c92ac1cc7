/*
 * Shows the user's contract list with pull-to-refresh and multi-select delete, plus a list footer
 * holding a grid of recommended contracts, a link to the full contract list and a login prompt.
 * onLoadData sends the token, paging values and an optional month filter. onLoad stores the page
 * total in the static num and decides whether the login prompt shows. onResume switches between a
 * live list and a cleared list with pulling disabled, depending on login state. Six seconds after
 * setup, a delayed task refreshes the list if the user is logged in and fetches the
 * recommendations, then posts whether any were found as a sticky EventBus message. Selection and
 * deletion work as in BDFragment: onItemClick and checkAll point list at the widget's data, and
 * deleteHeTong sends the selected ids.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.adapter.ContractOrderListAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.ConsultDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BookDownloadItemView;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.view.WelnoTorPullToRefreshNoError;
import cn.welnotor.android.voiceorder.bean.ContractTuiJianBean;
import cn.welnotor.android.voiceorder.view.NoSearchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BDFragmentNew extends WelnotorBaseFragment {
    /**
     * When true, tapping a row toggles its selection instead of opening the detail. checkDelete
     * sets it and deleteHeTong clears it.
     */
    private boolean isMulChoice = false;
    private WelnoTorPullToRefreshNoError bd_three_list;
    /**
     * Source of selected ids. It starts empty and is replaced by the widget's data when a row is
     * selected or checkAll runs.
     */
    private List<BookDownloadItemBean> list;
    private ContractOrderListAdapter adapter;
    private NoSearchView noSearchView;
    private RelativeLayout ll_no_data_wenshu;
    private String deleteIds;
    private int pageNo;
    /**
     * Zero means no month filter; onLoadData adds months only when this is non-zero.
     */
    private int month;
    private CancelType type;
    private View footerView;
    private HomeGridView homegridview;
    private LinearLayout no_login;
    private TextView go_login;
    /**
     * Last page total passed to onLoad, or 0 when that total was null. Because it is static, one
     * value is shared by every instance.
     */
    public static int num;

    public BDFragmentNew() {
        list = new ArrayList<>();
        deleteIds = "";
        pageNo = 1;
    }

    /**
     * Calls this() first so that list and deleteIds are set before the month filter and the delete
     * callback are stored.
     */
    public BDFragmentNew(int month, CancelType type) {
        this();
        this.month = month;
        this.type = type;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bd_three, null);
        initView(view);
        getListData();
        return view;
    }

    /**
     * When logged in, this reloads the list, allows pulling in both directions and hides the login
     * prompt. When logged out, it empties the loaded rows, ends any refresh still in progress so
     * its indicator stops, disables pulling and shows the prompt. The list's own visibility is
     * left alone, and the prompt sits in its footer.
     */
    @Override
    public void onResume() {
        if (LoginManagerNew.getInstance().isLogin()) {
            bd_three_list.refresh();
            bd_three_list.setMode(PullToRefreshBase.Mode.BOTH);
            no_login.setVisibility(View.GONE);
            go_login.setVisibility(View.GONE);
            bd_three_list.setVisibility(View.VISIBLE);
        } else {

            // Clears the rows before notifying, so the adapter redraws an empty list.
            bd_three_list.getData().clear();
            bd_three_list.notifydatachanged();
            if (bd_three_list.isRefresh) {
                bd_three_list.onComplete();
            }
            bd_three_list.setMode(PullToRefreshBase.Mode.DISABLED);
            no_login.setVisibility(View.VISIBLE);
            go_login.setVisibility(View.VISIBLE);
        }
        super.onResume();


    }

    /**
     * The footer is inflated from its own layout and added to the list view here. no_login,
     * go_login, txt_more and homegridview therefore come from the footer, and onResume, onLoad and
     * setHetongData rely on them being set.
     */
    private void initView(View view) {
        bd_three_list = (WelnoTorPullToRefreshNoError) view.findViewById(R.id.bd_three_list);
        noSearchView = (NoSearchView) view.findViewById(R.id.no_search);

        footerView = View.inflate(getActivity(), R.layout.my_hetong_list_footer, null);
        homegridview = (HomeGridView) footerView.findViewById(R.id.homegridview);
        txt_more = (TextView) footerView.findViewById(R.id.txt_more);
        no_login = (LinearLayout) footerView.findViewById(R.id.no_login);
        go_login = (TextView) footerView.findViewById(R.id.go_login);
        bd_three_list.getListView().addFooterView(footerView);
        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseActivity(), ContractListActivity.class));
            }
        });
        go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseActivity(), LoginNewActivity.class));
            }
        });
    }

    /**
     * Footer link that opens the full contract list; it is assigned in initView.
     */
    private TextView txt_more;

    /**
     * Same flow as in BDFragment. Selected ids such as 7 and 9 are sent as "7,9"; with nothing
     * selected, only a toast is shown.
     */
    public void deleteHeTong() {
        deleteIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                deleteIds = deleteIds + list.get(i).getId() + ",";
            }
        }
        if (deleteIds.length() == 0) {
            showToast("请选择删除项");
        } else {
            String ids = deleteIds.substring(0, deleteIds.length() - 1);
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("id", ids);
            // Success means the reply is JSON with a true "s" field. The list refreshes after any
            // JSON reply, but not after a parse failure or onError.
            ConsultDao.deleteConsult(params, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject jb = new JSONObject(result.getData());
                        if (jb.optBoolean("s")) {
                            showToast("删除成功");
                            if (type != null) {
                                type.cancel();
                            }
                        } else {
                            showToast("删除失败");
                        }
                        bd_three_list.refresh();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onError(Result<String> result) {
                }
            });
            // These reset right after the request is queued, before any reply. The selection
            // source becomes empty and taps open details again.
            list = new ArrayList<>();
            isMulChoice = false;
        }


    }


    private void getListData() {

        bd_three_list.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        bd_three_list.getListView().setDividerHeight(1);
        bd_three_list.setOnLoadData(new WelnoTorPullToRefreshNoError.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                // num takes the total, or 0 when it is null. The login prompt is hidden only when
                // the total is above zero and the user is logged in, so a null or non-positive
                // total shows it even for a logged-in user.
                Integer t = (Integer) data.getT();
                if (t == null) {
                    num = 0;
                    no_login.setVisibility(View.VISIBLE);
                } else {
                    num = t;
                    if (t > 0) {
                        if (LoginManagerNew.getInstance().isLogin()) {
                            no_login.setVisibility(View.GONE);
                        } else {
                            no_login.setVisibility(View.VISIBLE);
                        }
                    } else {
                        no_login.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        bd_three_list.setCallback(new WelnoTorPullToRefreshNoError.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {

                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                // Adds the months filter only for a non-zero month.
                if (month != 0) {
                    params.put("months", month);
                }
                ConsultDao.getConsultList(handler, params);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
                if (isMulChoice) {
                    CheckBox edit_choise = (CheckBox) view.findViewById(R.id.edit_choise);
                    // Rows are read at position - 1, so tapped position 1 maps to data index 0.
                    if (((BookDownloadItemBean) data.get(position - 1)).isSelected() == true) {
                        edit_choise.setVisibility(View.GONE);
                        ((BookDownloadItemBean) data.get(position - 1)).setSelected(false);
                    } else {
                        edit_choise.setVisibility(View.VISIBLE);
                        ((BookDownloadItemBean) data.get(position - 1)).setSelected(true);
                        // Only selecting a row points list at the widget data; deselecting just
                        // clears the bean's flag.
                        list = data;
                    }
                } else {
                    // Outside multi-select, a tap opens the detail with the contract id and paid
                    // flag, or sends a logged-out user to login.
                    if (LoginManagerNew.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ContractDetailNewsActivity.class);
                        intent.putExtra("id", ((BookDownloadItemBean) data.get(position - 1)).getContractId() + "");
                        intent.putExtra("isPay", ((BookDownloadItemBean) data.get(position - 1)).isPaid());
                        startActivity(intent);
                    } else {
                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List data) {
                // Reuses a recycled row when one is given. A binding failure is logged and the row
                // is returned unfilled.
                if (convertView == null) {
                    convertView = new BookDownloadItemView(getActivity());
                }
                try {
                    ((BookDownloadItemView) convertView).setData((BookDownloadItemBean) data.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return convertView;
            }
        });
        // After a fixed 6000 ms delay rather than on a load event, the list is refreshed if the
        // user is logged in, and the recommendations are fetched regardless of login state. The
        // Handler is created on the calling thread, so the runnable runs on that thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginManagerNew.getInstance().isLogin()) {
                    bd_three_list.refresh();
                }
                setHetongData();
            }
        }, 6000);

    }

    /**
     * Sets or clears the selected flag on every loaded bean, points list at the same data, then
     * redraws. With no rows, list keeps its old value.
     */
    public void checkAll(boolean ischeck) {
        for (int i = 0; i < bd_three_list.getData().size(); i++) {
            if (ischeck) {
                ((BookDownloadItemBean) bd_three_list.getData().get(i)).setSelected(true);
            } else {
                ((BookDownloadItemBean) bd_three_list.getData().get(i)).setSelected(false);

            }
            list = bd_three_list.getData();
        }
        bd_three_list.notifydatachanged();
    }

    /**
     * Only switches the tap mode; existing selections are kept.
     */
    public void checkDelete(boolean ischeck) {

        this.isMulChoice = ischeck;
    }


    public interface CancelType {
        public void cancel();
    }

    /**
     * Returns the selected ids, each followed by a comma, or an empty string when none are
     * selected.
     */
    public String getDelecteNumber() {
        deleteIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                deleteIds = deleteIds + list.get(i).getId() + ",";
            }
        }
        return deleteIds;
    }


    /*
     * 获取推荐合同
     */
    private void setHetongData() {
        // Requests recommendations for the current user's id. A non-empty result replaces the
        // grid's adapter and posts sticky message 10000 with "true". A missing or empty result
        // posts "false" and leaves any earlier grid unchanged. Because the message is sticky,
        // subscribers that register later still receive the latest one.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", LoginManagerNew.getInstance().getUserEntity().getId() + "");
        MyDao.getTuijianContractList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                if (result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                    gridAdapter adapter = new gridAdapter(result.getData().getList());
                    homegridview.setAdapter(adapter);
                    //传递“推荐数据有” 的消息
                    EventBus.getDefault().postSticky(new EventBusMessage<String>(10000, "true"));
                } else {
                    //传递“推荐数据没有” 的消息
                    EventBus.getDefault().postSticky(new EventBusMessage<String>(10000, "false"));
                }
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        }, map);

    }

    /**
     * Grid adapter over the recommended contracts it is given. getItem returns the position itself
     * rather than the bean.
     */
    class gridAdapter extends BaseAdapter {
        private List<ContractTuiJianBean.DBean> list;

        public gridAdapter(List<ContractTuiJianBean.DBean> list) {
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

        /**
         * Builds each row view once and caches its four child views in a viewHolder tag, so reused
         * rows skip findViewById. Every call rebinds the image, name, price, download count and a
         * fresh click listener, because a reused row may now show a different position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getBaseActivity(), R.layout.hetong_list_item_layout, null);
                holder = new viewHolder();
                holder.img_hetong = (ImageView) convertView.findViewById(R.id.img_hetong);
                holder.tv_down = (TextView) convertView.findViewById(R.id.tv_down);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            try {
                // The image address is the static contract domain merged with the item's image
                // path, followed by "/1.gif". The placeholder shows until the image loads. Any
                // failure while binding is logged, and the row is returned partly filled.
                String srcUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, list.get(position).getImgUri()) + "/1.gif";
                GlideApp.with(BDFragmentNew.this).load(srcUrl).placeholder(R.drawable.jiazaishibai_xh).into(holder.img_hetong);
                holder.tv_name.setText(TextUtils.isEmpty(list.get(position).getName()) ? "" : list.get(position).getName());
                // The price is prefixed with the fullwidth yen sign and always has two decimals;
                // for example, 12.5 becomes "12.50" and 0 becomes "0.00".
                holder.tv_price.setText("\uffe5" + new DecimalFormat("######0.00").format(list.get(position).getCost()));
                holder.tv_down.setText(list.get(position).getDownloadRate()+"人下载");
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the recommended contract's id; unlike list
                        // rows, no paid flag is passed.
                        Intent intent = new Intent(getBaseActivity(), ContractDetailNewsActivity.class);
                        intent.putExtra("id", list.get(position).getId() + "");
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds the row's child views so that getView can fetch them from the tag on reuse.
         */
        class viewHolder {
            private ImageView img_hetong;
            private TextView tv_name;
            private TextView tv_price;
            private TextView tv_down;
        }
    }

}
