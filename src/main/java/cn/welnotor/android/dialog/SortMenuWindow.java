/*
 * Shows a full-screen bottom popup with ascending, descending and cancel options, dimming the host
 * activity while it is open. Choosing an order reports it to the optional SortMotherdListener as a
 * descending flag and then closes the window. Every close goes through dismiss, which restores the
 * activity's opacity and then notifies the optional CloseListener.
 */
package cn.welnotor.android.dialog;

import android.app.Activity;
import android.content.Context;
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

import cn.welnotor.android.R;

public class SortMenuWindow extends PopupWindow implements View.OnClickListener {

    private View mRootView;
    private Context mContext;
    private TextView mAscendingOrder;
    private TextView mDescendingOrder;
    private TextView mCancelOrder;
    private SortMotherdListener mSortListener;
    /**
     * Public field, which can be assigned directly as well as through setCloseListener.
     */
    public CloseListener mCloseListener;

    public void setCloseListener(CloseListener closeListener) {
        mCloseListener = closeListener;
    }

    public void setSortListener(SortMotherdListener sortListener) {
        mSortListener = sortListener;
    }

    public SortMenuWindow(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_sortmenu_layout, null);
        mAscendingOrder = (TextView) mRootView.findViewById(R.id.ascending_order);
        mAscendingOrder.setOnClickListener(this);
        mDescendingOrder = (TextView) mRootView.findViewById(R.id.descending_order);
        mDescendingOrder.setOnClickListener(this);
        mCancelOrder = (TextView) mRootView.findViewById(R.id.cancel);
        mCancelOrder.setOnClickListener(this);
        this.setContentView(mRootView);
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
                // Because the popup fills the screen, a release above the top edge of the
                // ascending option counts as an outside tap and closes the menu. Every touch
                // reaching the root is consumed.
                int height = mRootView.findViewById(R.id.ascending_order).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Replaces only the labels: the first button still reports ascending (false) and the second
     * descending (true).
     */
    public void setSortFilter(String upSort, String downSort){
        mAscendingOrder.setText(upSort);
        mDescendingOrder.setText(downSort);
    }

    @Override
    public void dismiss() {
        backgroundAlpha(1f);
        // The listener runs after the opacity is restored but before the window actually closes.
        if (mCloseListener!=null){
            mCloseListener.onClose();
        }
        super.dismiss();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Needs an Activity context; otherwise the exception is printed and the background stays
        // as it is.
        try {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                    .getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWindow(View parent){
        // Dims the host to 70% opacity before showing the menu at the bottom.
        backgroundAlpha(0.7f);
        showAtLocation(parent, Gravity.BOTTOM,0,0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ascending_order:// 正序
                // The sort listener is called before dismiss, so it runs before onClose.
                if (mSortListener != null)
                    mSortListener.onSortAdd(false);
                dismiss();
                break;
            case R.id.descending_order:// 倒序
                if (mSortListener != null)
                    mSortListener.onSortAdd(true);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();

                break;
        }
    }

    /**
     * isDown is true for descending and false for ascending.
     */
    public interface SortMotherdListener {
        void onSortAdd(boolean isDown);

    }

    public interface CloseListener{
        void onClose();
    }
}
