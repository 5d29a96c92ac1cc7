/*
 * Compound LinearLayout for an empty order that offers cancellation. Every constructor inflates
 * the cancel-order layout and wires its button to open a Destorysharepopw popup, centred, for the
 * stored order number. setorderno only records that number. The popup is created when the button
 * is clicked, so it receives whatever number was last set before the click, or null if setorderno
 * was never called.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.welnotor.android.R;

public class Order_NullOrder extends LinearLayout
{
    private LayoutInflater     inflater;
    private Context            mcontext;
    private String             orderno;
    private Destorysharepopw   destorypop;
    //    空订单布局
    private View               rootview;
    private Button             chexiaodingdan;

    public Order_NullOrder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Order_NullOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Order_NullOrder(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context)
    {
        this.mcontext = context;

        inflater = LayoutInflater.from(context);

        rootview = inflater.inflate(R.layout.activity_order_chexiaodingdan, this);
        chexiaodingdan = (Button) rootview.findViewById(R.id.chexiaodingdan);

        // 取消订单
        chexiaodingdan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A fresh popup is built on each click rather than once in init, so a setorderno
                // call made after construction still reaches the next popup.
                destorypop = new Destorysharepopw(mcontext, orderno);
                destorypop.showAtLocation(v, Gravity.CENTER, 0, 0);

            }
        });

    }

    public void setorderno(String orderno)
    {
        this.orderno = orderno;

    }
}
