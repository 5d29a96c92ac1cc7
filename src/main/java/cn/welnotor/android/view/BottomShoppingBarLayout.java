/*
 * Bottom bar that shows a count and a total cost and starts checkout. The pay text checks login,
 * then reads the contracts and total from ShoppingCarDataManager and passes them to
 * VIPDao.getContractVipNew. An empty list gets a toast, and a logged-out user is sent to login.
 * Clicks anywhere on the bar are forwarded to the car icon, whose listener the host installs
 * through setShoppingCarClickListener; the two setters only update displayed text.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.VIPDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.ShoppingCarDataManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 底部购物车布局
 */

public class BottomShoppingBarLayout extends FrameLayout {
    private FrameLayout mRootLayout;//根布局
    private FrameLayout mShoppingCarParent;//购物车图片
    private TextView mShoppingCountText;//购物车数量Textview
    private TextView mMoneyUnitText;//金额符号
    private TextView mShoppingCoastText;//金额Textview

    /**
     * Returns the pay text, whose click listener init has already set.
     */
    public TextView getmShoppingHasChoise() {
        return mShoppingHasChoise;
    }

    private TextView mShoppingHasChoise;//结算按钮
    private View mBoottomBarLayout;

    public BottomShoppingBarLayout(Context context) {
        // The one- and two-argument constructors pass defaults to the three-argument one, so init
        // runs once per construction.
        this(context, null, 0);
    }

    public BottomShoppingBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomShoppingBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs API level 21 or later, as FrameLayout's four-argument constructor does.
     */
    public BottomShoppingBarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // With this as root and attaching on, inflate returns this view itself, so mRootLayout is
        // this layout and the found children are its own.
        mRootLayout = (FrameLayout) LayoutInflater.from(context).
                inflate(R.layout.layout_shopping_bottom_bar, this);
        mShoppingCarParent = (FrameLayout) mRootLayout.findViewById(R.id.shopping_car_image_parent);
        mShoppingCountText = (TextView) mRootLayout.findViewById(R.id.shop_count);
        mMoneyUnitText = (TextView) mRootLayout.findViewById(R.id.price_unit);
        mShoppingCoastText = (TextView) mRootLayout.findViewById(R.id.shopping_cost);
        mShoppingHasChoise= (TextView) mRootLayout.findViewById(R.id.shoping_pay);
        mShoppingHasChoise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //增加登录
                if (LoginManagerNew.getInstance().isLogin()){
                    ArrayList<ContractDetail> contracts =(ArrayList<ContractDetail>) ShoppingCarDataManager
                            .getManager(getContext()).getShoppingCarAllContracts();
                    // Checkout needs at least one contract; a null or empty list goes to the toast
                    // branch.
                    if (contracts!=null&&contracts.size()>0){
                        // view.getContext() must be a BaseActivity; the total is passed as a
                        // string built by concatenation.
                        VIPDao.getContractVipNew((BaseActivity) view.getContext(),contracts
                        ,""+ShoppingCarDataManager
                                .getManager(view.getContext()).getShoppingCarAmountCoast());
                    }else {
                        Toast.makeText(view.getContext(), "快去加购物车", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // Logged-out users are sent to login and nothing is submitted.
                    IntentUtil.startLoginActivity((BaseActivity) view.getContext());
                }
            }
        });
        mBoottomBarLayout = mRootLayout.findViewById(R.id.bottom_bar_layout);
        mBoottomBarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the whole bar run the car icon's listener; before
                // setShoppingCarClickListener is called, no listener runs.
                mShoppingCarParent.performClick();
            }
        });
    }

    public void setShoppingCount(int num) {
        // Failures while setting text are logged and ignored, leaving the previous count shown.
        try{
            mShoppingCountText.setText(String.valueOf(num));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setShoppingCoastMoney(double coastMoney) {
        try {
            // Zero or negative totals show 0.00; positive ones get two decimals with no grouping,
            // e.g. 1234.5 shows as 1234.50.
            if (coastMoney<=0d) {
                mShoppingCoastText.setText("0.00");
            }else{
                mShoppingCoastText.setText(new DecimalFormat("######0.00").format(coastMoney));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //购物车的点击事件
    public void setShoppingCarClickListener(OnClickListener listener) {
        // The icon gets Integer tag 0 before its listener is attached, so the listener can read
        // getTag() on the first click.
        mShoppingCarParent.setTag(0);
        mShoppingCarParent.setOnClickListener(listener);
    }


    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    public FrameLayout getShoppingCarParent() {
        return mShoppingCarParent;
    }

    public TextView getShoppingCountText() {
        return mShoppingCountText;
    }

    public TextView getMoneyUnitText() {
        return mMoneyUnitText;
    }

    public TextView getShoppingCoastText() {
        return mShoppingCoastText;
    }

    public View getBoottomBarLayout() {
        return mBoottomBarLayout;
    }
}
