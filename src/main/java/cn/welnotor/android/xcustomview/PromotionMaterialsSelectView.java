/*
 * Binds a checkbox and a number field to one PromotersMaterialsTypeModel: setData copies the model
 * into the widgets, and the widgets' listeners write every later change straight back into the
 * same model object, which getData returns.
 */
package cn.welnotor.android.xcustomview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.xpromotion.model.PromotersMaterialsTypeModel;

/**
 * 宣传品申领的一行：勾选是否申领该类物料，并填写申领数量；勾选和数量直接写回所持的model
 */
public class PromotionMaterialsSelectView extends LinearLayout {

    private CheckBox cbMaterials;
    private EditText etMaterialsNum;
    private PromotersMaterialsTypeModel data;

    /**
     * Only a Context constructor exists, so the view is built in code; LayoutInflater cannot
     * create it from XML, which needs the AttributeSet constructor.
     */
    public PromotionMaterialsSelectView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.x_layout_promotion_materials_select, this);
        cbMaterials = findViewById(R.id.cb_promotion_materials_select);
        etMaterialsNum = findViewById(R.id.et_promotion_materials_num);
        cbMaterials.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (data != null) {
                    data.setChecked(isChecked);
                }
            }
        });
        etMaterialsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (data != null) {
                    data.setNum(s.toString().trim());
                }
            }
        });
    }

    public void setData(PromotersMaterialsTypeModel data) {
        // data is assigned first so the listener calls triggered by the setters below write to
        // this model, not the previous one, when the view is reused.
        this.data = data;
        // data must be non-null, since getName is called on it at once.
        cbMaterials.setText(data.getName());
        cbMaterials.setChecked(data.isChecked());
        // setText fires afterTextChanged, which writes the trimmed text back; a null num is shown
        // as empty and stored back as an empty string.
        etMaterialsNum.setText(data.getNum());
    }

    public PromotersMaterialsTypeModel getData() {
        return data;
    }
}
