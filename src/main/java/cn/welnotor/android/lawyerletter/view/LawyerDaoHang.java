/*
 * Inflates a navigation block whose more link and three tiles each open LawOfficeActivity. The
 * zcjg_ll, lvsws_ll and gzc_ll tiles add an int extra num of 2, 1 and 3; the more link adds no num
 * extra at all. One click listener, the view itself, serves all four views and picks the extra by
 * view id.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawOfficeActivity;

public class LawyerDaoHang extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private View rootView;
    private LayoutInflater inflater;
    private LinearLayout zcjg_ll, lvsws_ll, gzc_ll;
    private TextView more_text;


    public LawyerDaoHang(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.home_item_leve8_layout, this);
        more_text = rootView.findViewById(R.id.more_text);
        zcjg_ll = rootView.findViewById(R.id.zcjg_ll);
        lvsws_ll = rootView.findViewById(R.id.lvsws_ll);
        gzc_ll = rootView.findViewById(R.id.gzc_ll);
        more_text.setOnClickListener(this);
        zcjg_ll.setOnClickListener(this);
        lvsws_ll.setOnClickListener(this);
        gzc_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in init use this listener, and each of their ids builds
        // an intent, so the default branch is not reached from them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.more_text:
                intent = new Intent(getContext(), LawOfficeActivity.class);
                break;
            case R.id.zcjg_ll:
                intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 2);
                break;
            case R.id.lvsws_ll:
                intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 1);
                break;
            case R.id.gzc_ll:
                intent = new Intent(getContext(), LawOfficeActivity.class);
                intent.putExtra("num", 3);
                break;
            default:
                break;
        }
        // Started from the stored context, which is the same one passed to the constructor.
        mContext.startActivity(intent);
    }

}
