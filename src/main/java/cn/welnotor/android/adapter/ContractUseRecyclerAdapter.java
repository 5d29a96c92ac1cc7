/*
 * Binds each row from a map into a key label and a value label.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.welnotor.android.R;

import java.util.Map;

public class ContractUseRecyclerAdapter extends QuickWithPositionAdapter<Map<String, String>> {


    public ContractUseRecyclerAdapter(Context context) {
        super(context, R.layout.item_layout_contract_use_info);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Map<String, String> stringStringMap, int position) {

        // Each entry overwrites the same two views, so a map with several entries shows only the
        // last one iterated; null or empty keys and values show as empty text.
        for (Map.Entry entry : stringStringMap.entrySet()) {

            String key = TextUtils.isEmpty((String) entry.getKey()) ? "" : (String) entry.getKey();
            helper.setText(R.id.contract_key, key);
            String value = TextUtils.isEmpty((String) entry.getValue()) ? "" : (String) entry.getValue();
            helper.setText(R.id.contract_value, value);

        }

    }
}
