/*
 * Inflates a layout holding a HomeAdGallery into itself and, at construction, calls HotNewDao with
 * the current user's token and 3 as both topNum and softNum. A reply whose s flag is true is
 * parsed into SoftTopBean. A non-empty entry list from it is handed to the gallery together with
 * the OrderItem list given to the constructor, with 3000 as the last argument. Request errors are
 * ignored, and exceptions while starting the request are printed; in both cases the gallery stays
 * unfilled.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.xin.OrderItem;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeAdGallery;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class FaLvZiXunList extends LinearLayout {
    private Context mContext;
    private List<OrderItem> orderItems;
    private View rootView;
    private LayoutInflater inflater;
    private SoftTopBean orderlistitembean;
    private HomeAdGallery viewPager;
    private List<SoftTopBean.DBean> mlist;

    /**
     * orderItems is stored before init runs because init starts the request whose success handler
     * passes that list to the gallery.
     */
    public FaLvZiXunList(Context context, List<OrderItem> items) {
        super(context);
        orderItems = items;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_ll_listviewnew, this);
        viewPager = rootView.findViewById(R.id.home_ad_viewpager);
        loadFaLvZiXun();
    }

    private void loadFaLvZiXun() {
        try {
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("topNum", 3);
            params.put("softNum", 3);
            HotNewDao.getTopSolfPage(params, new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // Checked before building a JSONObject, since an empty body would make the
                    // JSONObject constructor throw.
                    if (!TextUtils.isEmpty(result.getData())) {
                        JSONObject jsonObject = new JSONObject(result.getData());
                        // optBoolean yields false when s is absent or not true-valued, so such
                        // replies are dropped without being parsed by Gson.
                        if (jsonObject.optBoolean("s")) {
                            orderlistitembean = GsonUtil.fromJson(
                                    result.getData(),SoftTopBean.class);
                            // An empty list leaves the gallery with whatever it already showed.
                            if (orderlistitembean.getD().size() > 0) {
                                mlist = orderlistitembean.getD();
                                viewPager.loadId3(mContext, mlist, orderItems, 3000);

                            }
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
