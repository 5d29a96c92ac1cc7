/*
 * Shows the shipping details of one material application. Its lifecycle hooks are empty, so it
 * shows nothing until someone calls setData. setData fills three text views from a
 * PromotersMaterialsModel: the send way, the shipping company, and the tracking number.
 * newInstance and onCreate pass a long into promoterId and a string into mParam2 through the
 * arguments Bundle.
 */
package cn.welnotor.android.xpromotion;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.welnotor.android.R;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpromotion.model.PromotersMaterialsModel;

/**
 * 显示物流信息
 * 传入：promotionMaterials 对象
 */
public class FragmentPromotionMaterialsExpress extends XLazyFragmentNew {
    /**
     * Fragment的传参参数
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance writes these keys and onCreate reads them. The long is stored in promoterId.
     */
    private static final String ARG_PARAM2 = "param2";

    private long mParam1;
    private String mParam2;
    /**
     * The binding class fills these views. This class never writes to the grid view or its layout.
     */
    @BindView(R.id.tv_promotion_express_way)
    TextView tvPromotionExpressWay;
    @BindView(R.id.tv_promotion_express_company_name)
    TextView tvPromotionExpressCompanyName;
    @BindView(R.id.tv_promotion_express_order_sn)
    TextView tvPromotionExpressOrderSn;
    @BindView(R.id.offline_code_grid_view)
    GridView offlineCodeGridView;
    @BindView(R.id.offline_code_grid_view_layout)
    LinearLayout offlineCodeGridViewLayout;


    //推广员ID
    private long promoterId;

    public FragmentPromotionMaterialsExpress() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentPromotionMaterialsExpress.
     */
    public static FragmentPromotionMaterialsExpress newInstance(long param1, String param2) {
        // Values go in the arguments Bundle so they survive when Android re-creates the fragment.
        FragmentPromotionMaterialsExpress fragment = new FragmentPromotionMaterialsExpress();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            promoterId = getArguments().getLong(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Uses the bound text views, so callers must wait until binding has run. A null model is
     * ignored and the views keep their current text.
     */
    public void setData(PromotersMaterialsModel materialsModel) {
        if (materialsModel != null) {
            // A send way of exactly 1 shows "快递". Any other value shows "其他".
            tvPromotionExpressWay.setText(materialsModel.getSendWay() == 1 ? "快递" : "其他");
            tvPromotionExpressCompanyName.setText(materialsModel.getFmsCompany());
            tvPromotionExpressOrderSn.setText(materialsModel.getFmsOddNo());
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_fragment_promotion_express_info;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
