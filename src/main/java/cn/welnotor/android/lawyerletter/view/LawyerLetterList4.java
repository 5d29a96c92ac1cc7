/*
 * Loads one service's description and product list from the server when constructed, and shows the
 * description and the first three products at most. It also provides a 'more' link that opens a
 * web page for the service. The constructor runs init, which inflates the layout into this
 * LinearLayout, finds the views, registers the click listener and then fires the request. On
 * success the JSON is parsed, tv_jieshao gets the description, and initOrderPeLv appends the
 * leading products to shownProducts before setting a fresh adapter. Request errors are swallowed
 * by an empty handler, leaving the card without text or rows.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.lawyerletter.adapter.LawyerListAdapter4;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.lawyerletter.entity.lawyerLetterDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务介绍及前几项产品列表
 */
public class LawyerLetterList4 extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView more;
    private HomeListView order_pull_elv;
    private LawyerListAdapter4 adapter;
    private lawyerLetterDetailBean bean;
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    /**
     * Products shown in the list; initOrderPeLv appends up to three at a time.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> shownProducts = new ArrayList<>();
    private TextView tv_jieshao;
    public LawyerLetterList4(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // With this as root the layout becomes this view's children, and rootView is this
        // LinearLayout.
        rootView = inflater.inflate(R.layout.layout_lawyer_list4, this);
        more = (TextView)rootView.findViewById(R.id.tv_consult_more);
        order_pull_elv = (HomeListView)rootView.findViewById(R.id.order_pull_elv);
        tv_jieshao = (TextView)rootView.findViewById(R.id.tv_jieshao);
        more.setOnClickListener(this);
        // Placed after the view lookups because the success callback touches tv_jieshao and
        // order_pull_elv.
        requsetData();
    }

    private void requsetData() {
        RequestParams map = new RequestParams();
        // The name selects the service whose details the server returns, and it matches the extras
        // sent on 'more'.
        map.put("name", "律师查档");
        // Parameter k carries the token of the logged-in user.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        OrderDao.getDetailsShow(new UIHandler<String>() {
            @Override
            public void onError(Result<String> rs) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(Result<String> rs) throws Exception {

                // Turns the response JSON into a bean whose d object supplies the description and
                // the product list.
                bean = GsonUtil.fromJson(rs.getData(), lawyerLetterDetailBean.class);
                tv_jieshao.setText(bean.getD().getDescription());
                initOrderPeLv(bean);

            }

        }, map);
    }

    private void initOrderPeLv(lawyerLetterDetailBean oneServiceBean) {
        //获取数据集合
        productList = oneServiceBean.getD().getProductList();
        // Stops at three items or at the list's end, whichever comes first: 6 products give
        // indices 0 to 2, 1 product gives index 0, and none gives an empty list.
        for (int i = 0; i < 3 && i < productList.size(); i++) {
            // shownProducts is never cleared, so repeated calls append more items.
            shownProducts.add(productList.get(i));
        }
        //设置adapter
        adapter = new LawyerListAdapter4(shownProducts, mContext);
        order_pull_elv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only tv_consult_more is registered with this listener; other ids hit the empty default.
        switch (v.getId()) {
            case R.id.tv_consult_more:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url",
                        "http://m.lawservice.example/new_order/comproducts/law_viewfiles.html?comeFrom=APP&serName=律师查档");
                intent.putExtra("orderTitle", "律师查档");
                // This order type code belongs to this card and must stay matched with its name
                // and page.
                intent.putExtra("orderType", "LSC");
                intent.putExtra("title", "律师查档");
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
