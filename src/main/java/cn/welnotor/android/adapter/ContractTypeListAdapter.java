/*
 * Shows a list of contracts with cover image, name, prices, page count and download count, and
 * lets the user toggle each unpaid contract in and out of the shopping cart. Cart membership lives
 * in ShoppingCarDataManager; after each change the bottom bar's count and total are refreshed, and
 * an optional fly-in or fly-out animation refreshes them again when it ends.
 * setBottomShoppingBarLayout must be called before the first cart tap, and setRootView turns on
 * the animations. Tapping a row opens the contract detail screen, and tapping the bar's cart opens
 * the cart window.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dialog.ShoppingTrolleyWindowManager;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ShoppingCarAimationManager;
import cn.welnotor.android.util.ShoppingCarDataManager;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.view.BottomShoppingBarLayout;

import java.text.DecimalFormat;

public class ContractTypeListAdapter extends QuickWithPositionAdapter<ContractDetail> implements ShoppingCarAimationManager.AnimationEndCallBack {

    /**
     * When true the cart icon is hidden and cart taps are ignored.
     */
    private boolean hideAddToCart;
    private ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener datasChangeListener;

    public ContractTypeListAdapter(Context context) {
        super(context, R.layout.layout_contract_one_item);
    }

    public ContractTypeListAdapter(Context context, boolean hideAddToCart) {
        super(context, R.layout.layout_contract_one_item);
        this.hideAddToCart = hideAddToCart;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ContractDetail item, int position) {
        setContractItem(helper, item);
    }

    private void setContractItem(BaseAdapterHelper helper, ContractDetail item) {
        if (hideAddToCart) {
            ViewUtils.visibility(helper.getView(R.id.add_ship_recycler), View.GONE);
        }
        // The row click carries the adapter position as its tag, which onClick reads back.
        ViewUtils.setClick(helper.getView(R.id.contract_layout), helper.getAdapterPosition(), this);
        // Paid items show a bought mark and get no cart click; unpaid ones show the cart icon,
        // selected when the item is already in the cart.
        if (item.isPaid()) {
            /*设置已经购买*/
            ((ImageView) helper.getView(R.id.add_ship_recycler)).setImageResource(R.drawable.a_01yigoumai);
        } else {
            /*设置添加到购物车*/
            ((ImageView) helper.getView(R.id.add_ship_recycler)).setImageResource(R.drawable.list_add_shoppingcar_selector);
            ViewUtils.setClick(helper.getView(R.id.add_ship_recycler), helper.getLayoutPosition(), this);
            /*设置添加到购物车Imageview的selected*/
            helper.getView(R.id.add_ship_recycler).setSelected(ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(item));
        }
        ImageView img = helper.getView(R.id.contract_image);
        TextView name = helper.getView(R.id.contract_title);
        TextView price = helper.getView(R.id.contract_price);
        TextView price_yuan = helper.getView(R.id.contract_price_yuan);
        TextView page = helper.getView(R.id.contract_page);
        TextView down = helper.getView(R.id.contract_down);
        String uri = item.getUri();
        // A null uri gives an empty URL; otherwise the image is the merged URL plus /1.gif.
        String imgUrl = uri == null ? "" : UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, item.getUri()) + "/1.gif";
        GlideApp.with(getContext()).load(imgUrl).placeholder(R.drawable.jiazaishibai_xh).into(img);
        LDebug.o(this, "imageUrl-- " + imgUrl);
        // Recommended items get an icon inserted before the name; a null or empty name shows as
        // empty text.
        if(item.isRecommend()){
            name.setText(SpannUtil.insertDrawable(context, R.drawable.a_04tuijian, !TextUtils.isEmpty(item.getName()) ? item.getName() : ""));
        }else {
            name.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        }
        // The price shows two decimals, and the struck-through figure is cost times 100 truncated
        // to an int, e.g. cost 12.5 gives ￥12.50 and ￥1250.
        price.setText("￥" + new DecimalFormat("######0.00").format(item.getCost()));
        price_yuan.setText("￥" + (int)(item.getCost()*100));
        price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        down.setText(item.getDownloadRate() + "人下载");
        page.setText(item.getPagenum() + "页");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tag is the row position; untagged views fall back to 0.
        int position = (int) (v.getTag() == null ? 0 : v.getTag());
        switch (v.getId()) {
            case R.id.contract_layout://合同列表
                ContractDetail item = getAll().get(position);
                getContext().startActivity(new Intent(getContext(), ContractDetailNewsActivity.class).putExtra("id", item == null ? "0" : item.getId() + ""));
                break;
            case R.id.add_ship_recycler://添加到购物车
                if (hideAddToCart) {
                    return;
                }
                // Guests are sent to login instead of changing the cart.
                if (!LoginManagerNew.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), LoginNewActivity.class);
                    getContext().startActivity(intent);
                    return;
                }

                ContractDetail item1 = getAll().get(position);
                if (item1.isPaid())
                    return;
                // Toggles the item: either adds it and flies an image into the cart, or removes it
                // and animates it out. The bar is shown either way, and animations run only after
                // setRootView.
                if (!ShoppingCarDataManager.getManager(getContext()).isHasAddShoppingCar(item1)) {
                    /*添加到购物车*/
                    showBottomShoppingCarBar(true);
                    ShoppingCarDataManager.getManager(getContext()).addShoppingCar(item1);
                    if (shoppingCarAimationManager != null)
                        shoppingCarAimationManager.addCarViewAnimation(v, bottomShoppingBarLayout.getShoppingCarParent());

                } else {
                    ShoppingCarDataManager.getManager(getContext()).removeShoppingCar(item1);
                    showBottomShoppingCarBar(true);

                    if (shoppingCarAimationManager != null)
                        shoppingCarAimationManager.removeCarViewAnimation(bottomShoppingBarLayout.getShoppingCarParent(), bottomShoppingBarLayout.getShoppingCoastText());
                }
                // Updates the bar totals now and rebinds the rows so the icon's selected state
                // matches the cart.
                changeCountAndCost();

                notifyDataSetChanged();

                break;
            // This tap arrives from the bar, whose click listener setBottomShoppingBarLayout
            // points at this adapter.
            case R.id.shopping_car_image_parent://购物车

                ShoppingTrolleyWindowManager.getInstance(getContext()).showWindow(v);
                // The listener is passed on only when one was set, so the cart window can report
                // its changes back.
                if (datasChangeListener != null) {
                    ShoppingTrolleyWindowManager.getInstance(getContext()).setCarDatasChangeListener(datasChangeListener);
                }
                break;
        }
    }


    public void setDatasChangeListener(ShoppingTrolleyWindowManager.ShoppingCarDatasChangeListener datasChangeListener) {
        this.datasChangeListener = datasChangeListener;
    }

    /*购物车*/
    private BottomShoppingBarLayout bottomShoppingBarLayout;

    public void setBottomShoppingBarLayout(BottomShoppingBarLayout bottomShoppingBarLayout) {
        this.bottomShoppingBarLayout = bottomShoppingBarLayout;
        // Registering here routes the cart icon tap into onClick, and calling changeCountAndCost
        // shows the current cart at once.
        this.bottomShoppingBarLayout.setShoppingCarClickListener(ContractTypeListAdapter.this);
        changeCountAndCost();
    }

    /**
     * Reads the cart size and total from the shared cart manager; the bar must be set first.
     */
    public void changeCountAndCost() {
        this.bottomShoppingBarLayout.setShoppingCount(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAllContracts().size());
        this.bottomShoppingBarLayout.setShoppingCoastMoney(ShoppingCarDataManager.getManager(getContext()).getShoppingCarAmountCoast());
    }

    /*---------------------购物车动画-----------------------*/
    private ShoppingCarAimationManager shoppingCarAimationManager;

    public void setRootView(ViewGroup activityRootView) {
        // Only the first call creates the animation manager; later roots are ignored.
        if (shoppingCarAimationManager == null) {
            shoppingCarAimationManager = new ShoppingCarAimationManager(getContext(), activityRootView);
            shoppingCarAimationManager.setAniamationEndCallBack(this);
        }
    }

    /*是否显示底部bar*/
    private void showBottomShoppingCarBar(boolean b) {
        ViewUtils.visibility(bottomShoppingBarLayout, b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationEndCallBack(boolean isFinish) {
        changeCountAndCost();
    }

}
