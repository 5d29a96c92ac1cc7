/*
 * Shows the shopping-cart contents in a bottom popup that dims the host activity. From the popup
 * the user can delete single items, clear the cart or go to payment. showWindow loads the cart
 * contracts and total from ShoppingCarDataManager into the inner window before showing it. Row
 * deletes, the clear button and a local broadcast each change the data manager first, then the
 * adapter and the totals, and then notify the optional ShoppingCarDatasChangeListener. The manager
 * carries that listener over when rebind replaces the window.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.ShoppingTrolleyAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.VIPDao;
import cn.welnotor.android.entity.ContractDetail;
import androidx.recyclerview.widget.DividerItemDecoration;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.ShoppingCarDataManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding one popup; the window is built from the Context passed to
 * getInstance and is rebuilt when a later call passes a different Activity while it is hidden.
 */
public class ShoppingTrolleyWindowManager {


    private volatile static ShoppingTrolleyWindowManager mManager;
    private volatile ShoppeingTrolleyWindow mWindow;
    /**
     * Holds the list most recently loaded by showWindow.
     */
    private List<ContractDetail> mContractList;



    private ShoppingTrolleyWindowManager(Context context) {
        mWindow = new ShoppeingTrolleyWindow(context);
        // A new manager starts with no change listener; setCarDatasChangeListener installs one
        // later.
        mWindow.setCarDatasChangeListener(null);

    }


    /**
     * Sets the listener on the current window only; rebind copies it onto any replacement window.
     */
    public void setCarDatasChangeListener(ShoppingCarDatasChangeListener carDatasChangeListener) {
        mWindow.setCarDatasChangeListener(carDatasChangeListener);
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance. Later calls rebuild the window when they pass a different Activity.
     */
    public static ShoppingTrolleyWindowManager getInstance(Context context){
        if (mManager == null){
            synchronized (ShoppingTrolleyWindowManager.class){
                if (mManager == null){
                    mManager = new ShoppingTrolleyWindowManager(context);
                }
            }
        }
        // Runs on every call. On the first call the context equals the new window's context, so
        // nothing is rebuilt.
        mManager.rebind(context);
        return mManager;
    }

    /**
     * Replaces the window only when three things hold: the context is an Activity, it differs from
     * the window's context, and the old window is hidden. Any other context keeps the current
     * window. The old receiver is unregistered so the discarded window no longer reacts to delete
     * broadcasts.
     */
    private synchronized void rebind(Context context) {
        ShoppeingTrolleyWindow old = mWindow;
        if (context instanceof Activity && context != old.mContext && !old.isShowing()) {
            old.localBroadcastManager.unregisterReceiver(old.broadcastReceiver);
            mWindow = new ShoppeingTrolleyWindow(context);
            mWindow.setCarDatasChangeListener(old.mCarDatasChangeListener);
        }
    }



    public void showWindow(View parent){
        // The list and the total are read again on every show, so the popup reflects the cart as
        // it stands now; the count shown is the number of contracts in the list.
        mContractList = ShoppingCarDataManager.getManager(parent.getContext()).getShoppingCarAllContracts();
        mWindow.setContractList(mContractList);
        mWindow.setCoastAllAndCount(ShoppingCarDataManager.getManager(parent.getContext()).getShoppingCarAmountCoast(),mContractList.size());
        mWindow.showWindow(parent);
    }

    public boolean isShowing() {
        // Reports false when no window exists instead of calling into a null window.
        return mWindow==null? false : mWindow.isShowing();
    }

    public void  dismissWindow(){

        mWindow.dismiss();
    }


    /**
     * The window is its own adapter delete listener, for row deletes, and its own click listener,
     * for the clear and pay buttons.
     */
    public static class ShoppeingTrolleyWindow extends PopupWindow implements ShoppingTrolleyAdapter.DelecteListener,View.OnClickListener{

        private View mRootView;
        private Context mContext;
        private TextView clearShopping;
        private TextView shopingCount;
        private TextView shoppingCoast;
        private RecyclerView mShopingListRecycler;
        private ShoppingTrolleyAdapter mAdapter;
        private LocalBroadcastManager localBroadcastManager;
        private BroadcastReceiver broadcastReceiver;
        private ShoppingCarDatasChangeListener mCarDatasChangeListener;

        public void setCarDatasChangeListener(ShoppingCarDatasChangeListener carDatasChangeListener) {
            mCarDatasChangeListener = carDatasChangeListener;
        }

        public ShoppeingTrolleyWindow(Context context) {
            mContext = context;
            mRootView = LayoutInflater.from(context).inflate(R.layout.layout_shopping_trolley_layout, null);
            clearShopping = (TextView) mRootView.findViewById(R.id.clear_button);
            clearShopping.setOnClickListener(this);
            shopingCount = (TextView) mRootView.findViewById(R.id.shop_count);
            shoppingCoast = (TextView) mRootView.findViewById(R.id.shopping_cost);
            mRootView.findViewById(R.id.shoping_pay).setOnClickListener(this);
            mShopingListRecycler = (RecyclerView) mRootView.findViewById(R.id.shoping_list);
            // Passing 1 draws a vertical-list divider, since DividerItemDecoration.VERTICAL equals
            // LinearLayout.VERTICAL, which is 1.
            mShopingListRecycler.addItemDecoration(new DividerItemDecoration(context, 1));
            mAdapter = new ShoppingTrolleyAdapter(mContext);
            mAdapter.setDelectedListener(this);
            mShopingListRecycler.setLayoutManager(new LinearLayoutManager(context));
            mShopingListRecycler.setAdapter(mAdapter);

            this.setContentView(mRootView);
            // The popup covers the whole screen, so "outside" taps arrive on mRootView and are
            // handled by the touch listener below.
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setAnimationStyle(R.style.popupAnimation);
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            // mRootView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
            this.setOutsideTouchable(false);

            mRootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches reaching the root above the top edge of window_content dismiss on
                    // ACTION_UP. For example, with the content top at 600 px, a release at y=200
                    // closes the popup and one at y=800 does not. Returning true consumes every
                    // touch that reaches the root.
                    int height = mRootView.findViewById(R.id.window_content).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
            intiBroad();
        }

        @Override
        public void dismiss() {
            // Restoring full opacity here means every close path undims the activity, including
            // outside taps, the clear button and the back key.
            backgroundAlpha(1f);
            super.dismiss();
        }

        public void backgroundAlpha(float bgAlpha) {
            try {
                // The cast requires an Activity context. With any other context the exception is
                // printed and the dimming is skipped.
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                        .getAttributes();
                lp.alpha = bgAlpha;
                ((Activity) mContext).getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public void showWindow(View parent){
            // The activity is dimmed to 70% opacity before the popup slides in from the bottom.
            backgroundAlpha(0.7f);
            showAtLocation(parent,Gravity.BOTTOM,0,0);
        }

        public void setContractList(List<ContractDetail> contractList) {
            // Replaces the adapter contents rather than appending, so repeated shows do not
            // duplicate rows.
            mAdapter.clear();
            mAdapter.addAll(contractList);

        }

        public void setCoastAllAndCount(double shopingCoast,int count){

            // The pattern always prints two decimals and at least one integer digit, so 12.5 shows
            // as "12.50" and 0 as "0.00".
            this.shoppingCoast.setText(new DecimalFormat("######0.00").format(shopingCoast));
            shopingCount.setText(count+"");
        }


        @Override
        public void onDelecte(int pos) {
            // The item is read from the adapter before it is removed; the data-manager row is
            // removed first, so the total recomputed below already excludes it.
            ShoppingCarDataManager.getManager(this.mContext).removeShoppingCar(mAdapter.getItem(pos));
            this.mAdapter.remove(pos);
            // The total comes from the data manager and the count from the adapter's remaining
            // rows.
            setCoastAllAndCount(ShoppingCarDataManager.getManager(this.mContext).getShoppingCarAmountCoast(),this.mAdapter.getItemCount());
            if(mCarDatasChangeListener!=null){
                mCarDatasChangeListener.onCarDatasChange();
            }

        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_button:
                    ShoppingCarDataManager.getManager(this.mContext).clearAll();
                    this.mAdapter.clear();
                    // The labels are reset to zero directly instead of being read back from the
                    // now-empty data manager.
                    setCoastAllAndCount(0, 0);
                    // The popup closes before the listener is told, so the listener runs with the
                    // popup already dismissed.
                    dismiss();
                    if (mCarDatasChangeListener != null) {
                        mCarDatasChangeListener.onCarDatasChange();
                    }
                    break;
                case R.id.shoping_pay:

                    // The cart list is cast to ArrayList. The login check comes first: a
                    // logged-out user goes to the login screen even with an empty cart. An empty
                    // or null cart shows a "go add to the cart" toast.
                    ArrayList<ContractDetail> orderList = (ArrayList<ContractDetail>) ShoppingCarDataManager.getManager(this.mContext).getShoppingCarAllContracts();
                        if (LoginManagerNew.getInstance().isLogin()) {
                            if (orderList!=null&&orderList.size()>0){
                                // The host activity must be a BaseActivity. The amount is passed
                                // as a plain double string, so 12.5 becomes "12.5", not the
                                // two-decimal label.
                                VIPDao.getContractVipNew((BaseActivity) v.getContext(), orderList, "" + ShoppingCarDataManager.getManager(v.getContext()).getShoppingCarAmountCoast());
                            }else {
                                Toast.makeText(v.getContext(), "快去加购物车", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            IntentUtil.startLoginActivity((BaseActivity)v.getContext());
                        }

                    break;

            }
        }



        /**
         * Listens on the local broadcast "cn.welnotor.android.del.shopcar" for removed contracts
         * under the extra "ids"; the receiver is registered once per window and is never
         * unregistered here.
         */
        private void intiBroad() {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                        // The "ids" extra holds ContractDetail objects, not ids. They are removed
                        // from the data manager, then from the adapter by item, before the totals
                        // are recomputed.
                        List<ContractDetail> ids = (List<ContractDetail>) intent.getSerializableExtra("ids");
                    ShoppingCarDataManager.getManager(mContext).removeShoppingCar(ids);
                    for (int i=0;i<ids.size();i++){
                        mAdapter.remove(ids.get(i));
                    }

                    setCoastAllAndCount(ShoppingCarDataManager.getManager(ShoppeingTrolleyWindow.this.mContext).getShoppingCarAmountCoast(), mAdapter.getItemCount());
                    // notifyDataSetChanged redraws the list after the batch of removals.
                    mAdapter.notifyDataSetChanged();
                    if(mCarDatasChangeListener!=null){
                        mCarDatasChangeListener.onCarDatasChange();
                    }
                }
            };
            // Registration uses the window's own context, which is the one rebind later uses to
            // unregister this receiver.
            localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
            localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter("cn.welnotor.android.del.shopcar"));
        }



    }

    /**
     * Called after each cart change made through the popup, so other screens can refresh their
     * cart badges or totals.
     */
    public interface ShoppingCarDatasChangeListener{

        void onCarDatasChange();
    }
}
