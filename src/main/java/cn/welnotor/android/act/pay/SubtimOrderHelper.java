/*
 * Static binders that fill each order row through a BaseAdapterHelper, one method per item type.
 * setPayPrice wires the pay row: two checkboxes show or hide the cash and llb input areas. Two
 * text watchers convert each edit with PriceHelper, show the result and report it to the
 * ObjCallback as type 0 (cash) or type 1 (llb). setLawyer chooses labels and lawyer panel
 * visibility from the order type.
 */
package cn.welnotor.android.act.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.iInterface.ObjCallback;
import cn.welnotor.android.util.ViewUtils;

public class SubtimOrderHelper {
    public static void setPayPrice(BaseAdapterHelper helper, ObjCallback<CharSequence> listener) {
        TextView all_price = helper.getView(R.id.all_price);
        CheckBox can_price_lable = helper.getView(R.id.can_price_lable);
        View layout_canprice = helper.getView(R.id.layout_canprice);
        TextView can_price = helper.getView(R.id.can_price);
        EditText this_price_0 = helper.getView(R.id.this_price_0);
        TextView this_price_1 = helper.getView(R.id.this_price_1);
        CheckBox can_llb_lable = helper.getView(R.id.can_llb_lable);
        View layout_canllb = helper.getView(R.id.layout_canllb);
        TextView llb_time = helper.getView(R.id.llb_time);
        TextView llb_count = helper.getView(R.id.llb_count);
        EditText this_llb_0 = helper.getView(R.id.this_llb_0);
        TextView this_llb_1 = helper.getView(R.id.this_llb_1);

        // The tag marks views whose listeners are already set up
        if (all_price.getTag() != null) {
            return;
        }
        // Any non-null tag counts, so the empty string marks the views as wired; without it each
        // rebind would add another pair of text watchers and every edit would be reported several
        // times.
        all_price.setTag("");
        // The user cannot toggle the cash checkbox or its amount view, while the llb checkbox
        // stays enabled.
        can_price_lable.setEnabled(false);
        can_price.setEnabled(false);
        can_price_lable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewUtils.visibility(layout_canprice, isChecked ? View.VISIBLE : View.GONE);
                // Unchecking reports "0" so the activity drops that deduction; checking re-reports
                // the current field converted by PriceHelper.
                listener.onCallback(0, isChecked ? PriceHelper.priceToRmb(this_price_0.getText().toString()) : "0");
            }
        });
        can_llb_lable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewUtils.visibility(layout_canllb, isChecked ? View.VISIBLE : View.GONE);
                // Same rule for llb, reported as type 1 and converted by llbToRmb.
                listener.onCallback(1, isChecked ? PriceHelper.llbToRmb(this_llb_0.getText().toString()) : "0");
            }
        });

        this_price_0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is replaced by the converted amount, which is both shown in this_price_1 and
                // sent as type 0; onTextChanged fires on every edit, so the activity recomputes on
                // each keystroke.
                s = PriceHelper.priceToRmb(s.toString());
                this_price_1.setText(this_price_1.getResources().getString(R.string.price_, s.toString()));
                listener.onCallback(0, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this_llb_0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same flow for llb: converted by llbToRmb, shown in this_llb_1 and sent as type
                // 1.
                s = PriceHelper.llbToRmb(s.toString());
                this_llb_1.setText(this_llb_1.getResources().getString(R.string.price_, s.toString()));
                listener.onCallback(1, s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public static void setContract(BaseAdapterHelper helper) {
        TextView each_price = helper.getView(R.id.each_price);
        TextView contract_name = helper.getView(R.id.contract_name);
    }

    public static void setLaw(BaseAdapterHelper helper) {
        ImageView law_image = helper.getView(R.id.law_image);
        TextView law_name = helper.getView(R.id.law_name);
    }

    public static void setConsult(BaseAdapterHelper helper) {
        TextView consult_content = helper.getView(R.id.consult_content);
    }

    /**
     * Sets the first label by order type: 4, 6 and 7 read service name, 5 reads demand content,
     * and 8 and 9 read order name; any other type leaves the labels as they are.
     */
    public static void setLawyer(BaseAdapterHelper helper, int orderType) {
        TextView demand_lable = helper.getView(R.id.demand_lable);
        TextView demand_content = helper.getView(R.id.demand_content);
        TextView consult_content = helper.getView(R.id.consult_content);
        View lawyer_layout = helper.getView(R.id.lawyer_layout);
        ImageView lawyer_image = helper.getView(R.id.lawyer_image);
        TextView lawyer_name = helper.getView(R.id.lawyer_name);
        TextView lawyer_time = helper.getView(R.id.lawyer_time);
        TextView lawyer_info = helper.getView(R.id.lawyer_info);

        /**
         *
         * 合同下载：type= 1
         * 文字问律师：type= 3
         * 咨询意见书：type= 4
         * 电话咨询律师：type= 5
         * 合同起草：type= 6
         * 合同审核：type= 7
         * 事务委托：type= 8
         * 法律大数据：type=2
         * 企业全年服务：type=9
         */

        switch (orderType) {
            case 4:
                demand_lable.setText("服务名称");
                break;
            case 8:
                demand_lable.setText("订单名称");
                // Types 8 and 9 are the only ones that clear consult_content and show
                // lawyer_layout.
                consult_content.setText("");
                ViewUtils.visibility(lawyer_layout, View.VISIBLE);
                break;
            case 6:
                demand_lable.setText("服务名称");
                break;
            case 7:
                demand_lable.setText("服务名称");
                break;
            case 9:
                demand_lable.setText("订单名称");
                consult_content.setText("");
                ViewUtils.visibility(lawyer_layout, View.VISIBLE);
                // Type 9 also fills demand_content with the fixed service name.
                demand_content.setText("企业全年服务");
                break;
            case 5:
                demand_lable.setText("需求内容");
                break;
        }
    }

}
