/*
 * Hosts two VIP fragments in one container and switches between them by showing one and hiding the
 * other, creating each on first use. The launching intent's "from" extra selects the starting
 * page.
 */
package cn.welnotor.android.xvip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.xvip.ui.MyVIPRightsFragment;
import cn.welnotor.android.xvip.ui.VIPMembershipFragment;

/**
 * VIP: from "my_vip" 显示我的权益, from "introduce" 显示会员介绍与购买
 */
public class VIPMembershipAct extends BaseActivity {

    private MyVIPRightsFragment rightsFragment;
    private VIPMembershipFragment membershipFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.x_vip_membership_activity);
        // Any value other than "my_vip", including a missing extra, opens the membership
        // introduction.
        changeToFragment("my_vip".equals(getIntent().getStringExtra("from")) ? 1 : 2);
    }

    /**
     * @param type 1 我的权益 2 会员介绍
     */
    public void changeToFragment(int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment show;
        Fragment hide;
        if (type == 1) {
            // Created once and kept in the field; later switches reuse the same instance, so its
            // state survives.
            if (rightsFragment == null) {
                rightsFragment = MyVIPRightsFragment.newInstance();
                ft.add(R.id.container, rightsFragment);
            }
            show = rightsFragment;
            hide = membershipFragment;
        } else {
            if (membershipFragment == null) {
                membershipFragment = VIPMembershipFragment.newInstance();
                ft.add(R.id.container, membershipFragment);
            }
            show = membershipFragment;
            hide = rightsFragment;
        }
        // The other fragment stays null until it has been shown once, so there may be nothing to
        // hide.
        if (hide != null) {
            ft.hide(hide);
        }
        // Commits even after state has been saved, accepting that this switch may be lost on
        // restore.
        ft.show(show).commitAllowingStateLoss();
    }
}
