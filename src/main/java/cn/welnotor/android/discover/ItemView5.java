/*
 * Section view for discover_item5 whose behaviour is all set up in init. The more text and three
 * row layouts each open LawOfficeActivity, and onData does nothing with what it is given.
 */
package cn.welnotor.android.discover;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawOfficeActivity;

public class ItemView5 extends LinearLayout implements DiscoverFragment.Data {

    private TextView title;
    private TextView moreText;
    private View divider;
    private LinearLayout lvswsLl;
    private LinearLayout zcjgLl;
    private LinearLayout gzcLl;

    public ItemView5(Context context) {
        super(context);
        init(context);
    }

    public ItemView5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.discover_item5, this);

        title =  findViewById(R.id.title);
        moreText =  findViewById(R.id.more_text);
        divider = findViewById(R.id.divider);
        lvswsLl = findViewById(R.id.lvsws_ll);
        zcjgLl = findViewById(R.id.zcjg_ll);
        gzcLl = findViewById(R.id.gzc_ll);

        // The more link starts LawOfficeActivity with no num extra. The three rows below pass 1, 2
        // or 3.
        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LawOfficeActivity.class);
                getContext().startActivity(intent);
            }
        });

        // The rows differ only in the int extra under the key "num": this row sends 1, and the
        // next two send 2 and 3. Changing the key or the numbers changes what the launched
        // activity receives.
        lvswsLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 1);
                getContext().startActivity(intent);
            }
        });

        zcjgLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 2);
                getContext().startActivity(intent);
            }
        });

        gzcLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 3);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Ignores its argument. The listeners are attached once in init, so repeated calls neither add
     * nor change anything.
     */
    @Override
    public void onData(Object v) {

    }
}
