/*
 * Activity that shows a product introduction by hosting a fragment built from the "name" string
 * extra of the launching intent.
 */
package cn.welnotor.android.xorders;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.xorders.ui.ProductsIntroductionFragment;

public class ProductsIntroductionAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.x_products_introduction_activity);
        // The fragment is added only on first creation, because after a configuration change the
        // fragment manager restores the existing fragment and its state.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns. If the extra is missing, the fragment receives null.
            ft.replace(R.id.container, ProductsIntroductionFragment.newInstance(getIntent().getStringExtra("name")))
                    .commitNow();
        }
    }

}
