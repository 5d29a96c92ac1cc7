/*
 * Renders one entry of the contract tools left list. init inflates the item layout and caches its
 * text view. setDate shows the download's name and switches background and text colour by the
 * caller's selection flag.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractDownload;

public class ContractToolsView extends LinearLayout {
    private Context mContext;
    private View view = null;
    private TextView txtName;

    public ContractToolsView(Context context) {
        super(context);
        init(context);
    }

    public ContractToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContractToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_contract_tools_left_item,this);
        txtName = (TextView) view.findViewById(R.id.contract_tools_left_txt);
    }

    /**
     * The selection state is not stored; callers pass it on every bind, so a recycled view shows
     * whatever the latest call says.
     */
    public void setDate(ContractDownload contractDownload,boolean isSelected) {
        txtName.setText(contractDownload.getName());
        // Selected entries use the baidihuangbian background with common_font_org text. Unselected
        // entries use baidi with black text, which undoes any previous selection.
        if(isSelected){
            view.setBackgroundResource(R.drawable.baidihuangbian);
            txtName.setTextColor(mContext.getResources().getColor(R.color.common_font_org));
        }else{
            view.setBackgroundResource(R.drawable.baidi);
            txtName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }


}
