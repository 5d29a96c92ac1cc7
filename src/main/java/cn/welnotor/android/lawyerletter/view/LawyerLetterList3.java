/*
 * Shows one service's description and up to three of its products, loaded from the server when the
 * view is created, plus a 'more' link to a web page. The constructor calls init, which inflates
 * the layout into this LinearLayout, finds the views, sets the click listener and then sends the
 * request. When the request succeeds, the callback parses the JSON into a lawyerLetterDetailBean.
 * It writes the description into tv_jieshao and passes the bean to initOrderPeLv, which copies the
 * first products into shownProducts and sets a new adapter on the list. The error callback does
 * nothing, so the card stays empty if loading fails.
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
import cn.welnotor.android.lawyerletter.adapter.LawyerListAdapter3;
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
public class LawyerLetterList3 extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private TextView more;
    private HomeListView order_pull_elv;
    private LawyerListAdapter3 adapter;
    private lawyerLetterDetailBean bean;
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    /**
     * List backing the adapter; it starts empty and gets at most three items per call of
     * initOrderPeLv.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> shownProducts = new ArrayList<>();
    private TextView tv_jieshao;
    public LawyerLetterList3(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Attaches the layout to this view, so rootView refers to this LinearLayout itself.
        rootView = inflater.inflate(R.layout.layout_lawyer_list3, this);
        more = (TextView)rootView.findViewById(R.id.tv_consult_more);
        order_pull_elv = (HomeListView)rootView.findViewById(R.id.order_pull_elv);
        tv_jieshao = (TextView)rootView.findViewById(R.id.tv_jieshao);
        more.setOnClickListener(this);
        // Called only after all views are assigned, since the response handler uses them.
        requsetData();
    }

    private void requsetData() {
        RequestParams map = new RequestParams();
        // This name tells the server which service to describe; the 'more' extras use the same
        // name.
        map.put("name", "劳动仲裁/诉讼服务");
        // The current user's token goes in parameter k.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        OrderDao.getDetailsShow(new UIHandler<String>() {
            @Override
            public void onError(Result<String> rs) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(Result<String> rs) throws Exception {

                // The response data is JSON; getD() holds both the description and the product
                // list used below.
                bean = GsonUtil.fromJson(rs.getData(), lawyerLetterDetailBean.class);
                tv_jieshao.setText(bean.getD().getDescription());
                initOrderPeLv(bean);

            }

        }, map);
    }

    private void initOrderPeLv(lawyerLetterDetailBean oneServiceBean) {
        //获取数据集合
        productList = oneServiceBean.getD().getProductList();
        // Both conditions bound the loop: a list of 4 yields items 0 to 2, a list of 1 yields item
        // 0, and an empty list adds nothing.
        for (int i = 0; i < 3 && i < productList.size(); i++) {
            // shownProducts keeps growing across calls because nothing clears it.
            shownProducts.add(productList.get(i));
        }
        //设置adapter
        adapter = new LawyerListAdapter3(shownProducts, mContext);
        order_pull_elv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the 'more' text view is wired to this listener; any other id falls to the empty
        // default.
        switch (v.getId()) {
            case R.id.tv_consult_more:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url",
                        "http://m.lawservice.example/new_order/comproducts/labor.html?comeFrom=APP&serName=劳动仲裁/诉讼服务");
                intent.putExtra("orderTitle", "劳动仲裁/诉讼服务");
                // The order type code is specific to this card and should change together with the
                // name and page.
                intent.putExtra("orderType", "LDZ");
                intent.putExtra("title", "劳动仲裁/诉讼服务");
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
