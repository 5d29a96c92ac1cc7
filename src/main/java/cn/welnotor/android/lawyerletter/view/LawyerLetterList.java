/*
 * Fetches the product details for the service named 自己打官司 when the view is created. It shows the
 * returned description and lists at most the first three products through LawyerListAdapter in a
 * HomeListView. The more link opens the same self-service web page, with the same extras, as the
 * 自己打官司 entry in DaoHangLayout.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.lawyerletter.adapter.LawyerListAdapter;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.lawyerletter.entity.lawyerLetterDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class LawyerLetterList  extends LinearLayout implements android.view.View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private LawyerListAdapter adapter;



    //控件
    private View rootView;
    private HomeListView  order_pull_elv;
    private TextView more;

    private lawyerLetterDetailBean bean;
    private List<lawyerLetterDetailBean.DBean.ProductListBean> productList;
    /**
     * This list is created once and filled only by the single request this instance makes, so it
     * holds at most three products.
     */
    private List<lawyerLetterDetailBean.DBean.ProductListBean> topProducts = new ArrayList<>();
    private TextView tv_jieshao;

    public LawyerLetterList(Context context) {
        super(context);
        this.init(context);
    }


    private void init(Context context){
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.rootView = inflater.inflate(R.layout.layout_lawyer_list,this);
        more = (TextView) rootView.findViewById(R.id.tv_consult_more);
        order_pull_elv = (HomeListView) rootView.findViewById(R.id.order_pull_elv);
        tv_jieshao = (TextView) rootView.findViewById(R.id.tv_jieshao);

        more.setOnClickListener(this);
        requsetData();
    }

    private void requsetData() {
        RequestParams map = new RequestParams();
        map.put("name","自己打官司");
        // Here the token comes from the logged-in user entity, not from SharedPreferenceManager as
        // in FindLawyerLayout2.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());// 用户令牌
        OrderDao.getDetailsShow(new UIHandler<String>() {
            @Override
            @RequiresApi(api = 23)
            public void onSuccess(Result<String> rs) throws Exception {
                // The response data is a JSON string, parsed here into the detail bean. The
                // description and the product list both come from its d object.
                bean = GsonUtil.fromJson(rs.getData(), lawyerLetterDetailBean.class);
                tv_jieshao.setText(bean.getD().getDescription());
                initOrderPeLv(bean);
                
            }

            @Override
            public void onError(Result<String> rs) {

            }
        },map);
    }


    private void initOrderPeLv(lawyerLetterDetailBean oneServiceBean) {
            productList = oneServiceBean.getD().getProductList();
            // 最多展示前三个产品
            for(int i=0;i<3 && i<productList.size();i++){
                topProducts.add(productList.get(i));
            }
            // The adapter receives topProducts itself, the same list filled above.
            adapter = new LawyerListAdapter(topProducts,mContext);
            order_pull_elv.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_consult_more:
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/self_service.html?comeFrom=APP&serName=自己打官司");
                intent.putExtra("orderTitle", "自己打官司");
                intent.putExtra("orderType", "ZZD");
                intent.putExtra("title", "自己打官司");
                mContext.startActivity(intent);
                break;
            // Only tv_consult_more registers this listener, so nothing is expected to reach the
            // default case.
            default:

                break;
        }
    }
}
