/*
 * Fragment for the cash top-up screen: it inflates the fragment_price_topup layout, and layoutInit
 * binds the all_price text view before it reads the fragment arguments.
 */
package cn.welnotor.android.act.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.fragment.WelnotorBaseFragment;

public class PriceTopUpFragment extends WelnotorBaseFragment {

    private TextView all_price;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // A null parent means the root layout params in the XML are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_price_topup, null);
    }

    @Override
    protected void layoutInit(View rootView) {
        init(rootView);
        paramsInit();
    }

    private void paramsInit() {
        getArguments();
    }

    private void init(View rootView) {
        all_price = (TextView) rootView.findViewById(R.id.all_price);
    }
}
