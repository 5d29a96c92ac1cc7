/*
 * Binds legal-document contract rows and wires their taps to a detail page and to a shopping cart
 * bar. Each row shows an image built from the item's uri, the title with a recommended badge when
 * flagged, a two-decimal price, a download count and a page count, plus a cart button that becomes
 * a purchased mark for paid items. Tapping a row sends a list request with the stored token and
 * this adapter's type, and its success opens ContractDetailNewsActivity. The bottom bar must be
 * attached through setBottomShoppingBarLayout before counts are refreshed, and setRootView creates
 * the animation manager whose end callback refreshes them.
 */
package cn.welnotor.android.lawyerletter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dialog.ShoppingTrolleyWindowManager;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.ShoppingCarAimationManager;
import cn.welnotor.android.util.ShoppingCarDataManager;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BottomShoppingBarLayout;

import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

/**
 * 根据法律文书类别编码查询相关内容
 */
public class ContractTypeListAdapterNew extends QuickWithPositionAdapter<ContractDetail.DBean> implements ShoppingCarAimationManager.AnimationEndCallBack {

    /**
     * Handed to the shopping trolley window each time the cart image is tapped; while null, the
     * window keeps whatever listener it had.
     */
    private ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener datasChangeListener;
    /**
     * Set only through setBottomShoppingBarLayout; changeCountAndCost and the animation callback
     * dereference it, so it must be set before either runs.
     */
    private BottomShoppingBarLayout bottomShoppingBarLayout;
    /**
     * Created once by setRootView and kept for the adapter's life.
     */
    private ShoppingCarAimationManager shoppingCarAimationManager;

    private boolean hideAddToCart;
    /**
     * Sent as the serviceType request parameter when a row is tapped; stays 0 with the
     * single-argument constructor.
     */
    private int type;

    /**
     * Leaves hideAddToCart false and type 0, so rows show the cart button and taps request
     * serviceType "0".
     */
    public ContractTypeListAdapterNew(Context context) {
        super(context, R.layout.layout_contract_one_item_new);
    }

    public ContractTypeListAdapterNew(Context context,boolean hideAddToCart,int type){
        super(context,R.layout.layout_contract_one_item_new);
        this.hideAddToCart=hideAddToCart;
        this.type=type;
    }

    /**
     * 设置合同类型的bean对象
     */
    private void setContractItem(BaseAdapterHelper baseAdapterHelper, ContractDetail.DBean item) {

        // When hideAddToCart is true the add-to-cart button is hidden; since the view is recycled,
        // nothing here shows it again for a later row.
        if(hideAddToCart==true){
            ViewUtils.visibility(baseAdapterHelper.getView(R.id.add_ship_recycler),View.GONE);
        }
        // Row click carries the adapter position as its tag and the bound item's id as a keyed
        // tag; onClick opens the detail page for that id.
        ViewUtils.setClick(baseAdapterHelper.getView(R.id.contract_layout_new), baseAdapterHelper.getAdapterPosition(), this);
        baseAdapterHelper.getView(R.id.contract_layout_new).setTag(R.id.contract_layout_new, item.getIdX());
        // Paid items only swap the image; the click listener for the cart button is attached in
        // the unpaid branch.
        if (item.isPaidX()) {
            // 设置按钮为已购买的状态
            ((ImageView)baseAdapterHelper.getView(R.id.add_ship_recycler)).setImageResource(R.drawable.a_01yigoumai);
        } else {
            //设置未购买的状态
            ((ImageView)baseAdapterHelper.getView(R.id.add_ship_recycler)).setImageResource(R.drawable.list_add_shoppingcar_selector);
            // The cart button is tagged with the layout position, while the row above uses the
            // adapter position.
            ViewUtils.setClick(baseAdapterHelper.getView(R.id.add_ship_recycler), baseAdapterHelper.getLayoutPosition(), this);
        }
        /**
         * 法律文书 图片
         */
        ImageView imgContract = baseAdapterHelper.getView(R.id.contract_image);
        /**
         * contract title
         */
        TextView tvContractTitle = baseAdapterHelper.getView(R.id.contract_title);
        /**
         * contract price
         */
        TextView tvContractPrice = baseAdapterHelper.getView(R.id.contract_price);
        /**
         * contract page
         */
        TextView tvContractPage = baseAdapterHelper.getView(R.id.contract_page);
        /**
         * contract down
         */
        TextView tvContractDown = baseAdapterHelper.getView(R.id.contract_down);
        //获取图片
        String imgUrl = item.getUriX() == null ? "" : UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, item.getUriX())+"/1.gif";
        // When getUriX is null the URL is an empty string; otherwise it is the static contract
        // domain merged with the uri plus "/1.gif". The placeholder shows until the image loads.
        GlideApp.with(context).
                load(imgUrl).
                placeholder(R.drawable.jiazaishibai_xh).into(imgContract);
        //设置标题
        if (item.isIsRecommendX()) {
            // Recommended items get the badge drawable inserted into the title through SpannUtil;
            // a null or empty name becomes "".
            tvContractTitle.setText(SpannUtil.insertDrawable(context, R.drawable.a_04tuijian, TextUtils.isEmpty(item.getNameX()) ? "" : item.getNameX()));
        } else {
            tvContractTitle.setText(TextUtils.isEmpty(item.getNameX()) ? "" : item.getNameX());
        }
        //设置价格
        DecimalFormat df = new DecimalFormat("######0.00");
        // The pattern keeps one integer digit and two decimals, so a cost of 5 shows "￥5.00" and
        // 0.5 shows "￥0.50".
        tvContractPrice.setText("￥"+df.format(item.getCostX()));
        //设置下载量
        tvContractDown.setText(item.getDownloadRateX()+"人下载");
        //设置页数
        tvContractPage.setText(item.getPagenumX()+"页");
    }


    @Override
    protected void convert(BaseAdapterHelper helper, ContractDetail.DBean item, int position) {
        // All row binding is delegated; position is not used beyond what the helper reports.
        setContractItem(helper,item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A view with no tag falls back to 0.
        final int position = (null == v.getTag()) ? 0 : (int) v.getTag();
        switch (v.getId()) {
            case R.id.contract_layout_new:
                // The whole list is requested again with the stored token and this adapter's
                // service type, and the detail page opens with the id of the item bound to the
                // tapped row.
                final Object itemId = v.getTag(R.id.contract_layout_new);
                final RequestParams requestParams = new RequestParams();
                requestParams.put("k", SharedPreferenceManager.getInstance().getToken());
                requestParams.put("serviceType",""+type);
                ListDao.getLawyerListwenshu(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) throws Exception {
                        ContractDetail detail = GsonUtil.fromJson(result.getData(), ContractDetail.class);
                        // A null parse result sends id "0".
                        getContext().startActivity(new Intent(getContext(), ContractDetailNewsActivity.class).putExtra("id", detail == null ? "0" : (itemId + "")));
                    }

                    // Failures are ignored, so a failed request opens no page and shows nothing to
                    // the user.
                    @Override
                    public void onError(Result<String> result) {

                    }
                }, requestParams);
                break;
            // Shows the cart window anchored at the tapped view, then passes on the stored
            // listener if one was set.
            case R.id.shopping_car_image_parent:
                ShoppingTrolleyWindowManager.getInstance(getContext()).showWindow(v);
                if (datasChangeListener != null) {
                    ShoppingTrolleyWindowManager.getInstance(getContext()).setCarDatasChangeListener(datasChangeListener);
                }
                break;
        }
    }

    public void setDatasChangeListener(ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener datasChangeListener) {
        this.datasChangeListener = datasChangeListener;
    }

    /**
     * Registers this adapter as the bar's cart click listener and fills in the count and total at
     * once, so the bar is current as soon as it is attached.
     */
    public void setBottomShoppingBarLayout(BottomShoppingBarLayout bottomShoppingBarLayout) {
        this.bottomShoppingBarLayout = bottomShoppingBarLayout;
        bottomShoppingBarLayout.setShoppingCarClickListener(this);
        changeCountAndCost();
    }

    /**
     * Both values are read from ShoppingCarDataManager on each call: the count is the number of
     * contracts in the cart and the money is the cart's total cost.
     */
    public void changeCountAndCost() {
        bottomShoppingBarLayout.setShoppingCount(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAllContracts().size());
        bottomShoppingBarLayout.setShoppingCoastMoney(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAmountCoast());
    }

    /**
     * 动画播放的root容器控件
     */
    public void setRootView(ViewGroup container) {
        // Later calls keep the first manager, so a different container passed afterwards is not
        // used.
        if (null == shoppingCarAimationManager) {
            shoppingCarAimationManager = new ShoppingCarAimationManager(getContext(), container);
            shoppingCarAimationManager.setAniamationEndCallBack(this);
        }
    }

    private void showBottomShoppingCarBar(boolean needShow) {
        // Shows the bar when needShow is true, otherwise removes it from layout with GONE.
        ViewUtils.visibility(bottomShoppingBarLayout, needShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onAnimationEndCallBack(boolean needShowBottomBar) {
        // Refreshes the bar after each cart animation; needShowBottomBar does not change the bar's
        // visibility here.
        changeCountAndCost();

    }

}
