/*
 * Compound LinearLayout that puts the one-key-to-lawyer order layout into itself only when a
 * caller invokes init. None of the three constructors calls init, so a new instance has no
 * children until then. Inflating with this view as root attaches the layout's views directly to
 * this LinearLayout, so calling init a second time would add a second copy.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class Order_AlltoLawyer extends LinearLayout
{
    private LayoutInflater inflater;
    private Context mcontext;
    //全部律师
    private View    rootview;
    private TextView call_oktime;

    public Order_AlltoLawyer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Order_AlltoLawyer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Order_AlltoLawyer(Context context) {
        super(context);
    }

    public void init(Context context)
    {
        this.mcontext = context;

        inflater = LayoutInflater.from(context);

        rootview = inflater.inflate(R.layout.activity_order_onekeytolawyer, this);

        call_oktime = (TextView) rootview.findViewById(R.id.call_oktime);

    }
}
