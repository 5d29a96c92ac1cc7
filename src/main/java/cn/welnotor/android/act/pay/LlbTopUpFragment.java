/*
 * Fragment holding a top-up form. Typing in the amount field runs onTextChanged. It converts the
 * text with PriceHelper.priceToRmb, shows the result in the price_ string beside the field and
 * passes it to the host activity's computePrice. Ticking the checkbox shows layout_canprice and
 * unticking removes it.
 */
package cn.welnotor.android.act.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.ViewUtils;

public class LlbTopUpFragment extends WelnotorBaseFragment implements TextWatcher,
        CompoundButton.OnCheckedChangeListener {
    private EditText this_price_0;
    private TextView this_price_1;
    private TextView consult_content;
    private TextView all_price;
    private CheckBox can_price_lable;
    private TextView can_price;
    private View layout_canprice;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_llb_topup, null);
    }

    @Override
    protected void layoutInit(View mainView) {
        init(mainView);
        paramsInit();
    }

    private void paramsInit() {
        getArguments();
    }

    /**
     * Views are looked up before the listeners are attached, because both callbacks write to
     * fields set here.
     */
    private void init(View mainView) {
        consult_content = ((TextView) mainView.findViewById(R.id.consult_content));
        all_price = ((TextView) mainView.findViewById(R.id.all_price));
        can_price_lable = ((CheckBox) mainView.findViewById(R.id.can_price_lable));
        can_price = ((TextView) mainView.findViewById(R.id.can_price));
        layout_canprice = mainView.findViewById(R.id.layout_canprice);
        this_price_0 = ((EditText) mainView.findViewById(R.id.this_price_0));
        this_price_1 = ((TextView) mainView.findViewById(R.id.this_price_1));
        can_price_lable.setOnCheckedChangeListener(this);
        this_price_0.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text becomes "0.00"; "12.50" stays "12.50", since priceToRmb only round-trips the
        // text through BigDecimal.
        String price = s.toString();
        CharSequence rmb = PriceHelper.priceToRmb(price);
        this_price_1.setText(this_price_1.getResources().getString(R.string.price_, rmb.toString()));
        computePrice(rmb);
    }

    private void computePrice(CharSequence price) {
        // Forwards only when attached to a TopUpSubOrderActivity; while detached or under another
        // host nothing is forwarded.
        if (getActivity() != null && getActivity() instanceof TopUpSubOrderActivity)
            ((TopUpSubOrderActivity) getActivity()).computePrice(price);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden section takes no space.
        ViewUtils.visibility(layout_canprice, isChecked ? View.VISIBLE : View.GONE);
    }


}
