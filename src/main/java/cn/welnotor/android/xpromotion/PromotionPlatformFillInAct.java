/*
 * Runs a form screen that shows one fragment or a pair of fragments in a single container, chosen
 * by the typeId that invoke puts in the Intent. For typeId 1 and 3 it shows one
 * FragmentPromotionPageInput. The two cases differ only in title and second argument: a fixed
 * label for 1, the invite code for 3. For typeId 2 it adds a materials fragment and an express
 * fragment, shows one and hides the other, and changeToFragment swaps them and can pass a
 * PromotersMaterialsModel to the express fragment. isExpress records which of the pair is visible,
 * so the back button first returns from express to materials and only finishes on a later press.
 * After recreation, initView reuses the fragments the fragment manager restored instead of adding
 * them again.
 */
package cn.welnotor.android.xpromotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.xpromotion.model.PromotersMaterialsModel;

public class PromotionPlatformFillInAct extends BaseActivity {

    @BindView(R.id.common_top_bar_img_back_new)
    ImageView topBarImgBack;
    @BindView(R.id.common_top_bar_title_new)
    TextView topBarTitle;
    @BindView(R.id.common_top_bar_tv_right_new)
    TextView topBarTvRight;
    @BindView(R.id.input_fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Both fields are set in initView before any other use, and ft is replaced by a fresh
     * transaction on every initView and changeToFragment call, because a transaction cannot be
     * committed twice.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private FragmentPromotionPageInput inputFragment;//绑定店铺的fragment
    public FragmentPromotionMaterialsExpress expressFragment;//寄送信息页面
    public FragmentPromotionMaterials materialsFragment;//materials

    private int typeId;
    private long subTypeId;
    private String inviteCode;
    /**
     * Set by changeToFragment and read by the back click, and recomputed from the express
     * fragment's hidden flag when fragments are restored, so a rotation while on the express page
     * keeps the back behaviour.
     */
    boolean isExpress = false;//当前页面是否为快递页面

    /**
     * Without an inviteCode extra, onCreate reads null for it, so a typeId 3 launch through this
     * overload hands null to FragmentPromotionPageInput.newInstance.
     */
    public static void invoke(Activity act, int typeId, long id) {
        Intent intent = new Intent(act, PromotionPlatformFillInAct.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("subTypeId", id);
        act.startActivity(intent);
    }

    public static void invoke(Activity act, int typeId, long id, String inviteCode) {
        Intent intent = new Intent(act, PromotionPlatformFillInAct.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("subTypeId", id);
        intent.putExtra("inviteCode", inviteCode);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.x_activity_promotion_platform_fill_in);
        ButterKnife.bind(this);
        // A missing typeId reads as 0, which falls to the last branch of initView and finishes the
        // activity; a missing subTypeId reads as 0.
        typeId = getIntent().getIntExtra("typeId", 0);
        subTypeId = getIntent().getLongExtra("subTypeId", 0);
        inviteCode = getIntent().getStringExtra("inviteCode");
        initView();
    }


    /**
     * Builds the first fragment set for typeId, or picks up the fragments the fragment manager
     * restored. Any value other than 1, 2 or 3 calls finish()
     * without committing the transaction.
     */
    private void initView() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        if (typeId == 1) {
            topBarTitle.setText("绑定店铺管理号");
            // The fragment manager re-adds fragments on recreation, so without this check a second
            // input fragment would be stacked in the container.
            inputFragment = findRestored(FragmentPromotionPageInput.class);
            if (inputFragment != null) {
                return;
            }
            inputFragment = FragmentPromotionPageInput.newInstance(subTypeId, "绑定店铺");
            ft.add(R.id.input_fragment_container, inputFragment).commit();
        } else if (typeId == 2) {
            topBarTitle.setText("宣传品申领");
            materialsFragment = findRestored(FragmentPromotionMaterials.class);
            expressFragment = findRestored(FragmentPromotionMaterialsExpress.class);
            // Both fragments must be found to reuse them; if only one was restored, new instances
            // are created and added alongside it.
            if (materialsFragment != null && expressFragment != null) {
                isExpress = !expressFragment.isHidden();
                return;
            }
            materialsFragment = FragmentPromotionMaterials.newInstance(subTypeId, "宣传品申领");
            expressFragment = FragmentPromotionMaterialsExpress.newInstance(subTypeId, "寄送信息");
            // Both fragments go into the same container in one transaction, and the express one is
            // hidden before commit, so only the materials page is ever drawn at first.
            ft.add(R.id.input_fragment_container, expressFragment);
            ft.add(R.id.input_fragment_container, materialsFragment);
            ft.hide(expressFragment).show(materialsFragment).commit();
        } else if (typeId == 3) {
            topBarTitle.setText("添加手机号");
            inputFragment = findRestored(FragmentPromotionPageInput.class);
            if (inputFragment != null) {
                return;
            }
            inputFragment = FragmentPromotionPageInput.newInstance(subTypeId, inviteCode);
            ft.add(R.id.input_fragment_container, inputFragment).commit();
        } else {
            finish();
        }
    }

    /**
     * Scans the fragment manager's current list and returns the first entry whose runtime class is
     * exactly cls; a subclass of cls does not match, and null entries are skipped. Returns null
     * when nothing matches, e.g. on a first launch.
     */
    private <T extends Fragment> T findRestored(Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * 切换
     *
     * @param type 1 express 2 materials
     */
    public void changeToFragment(int type, PromotersMaterialsModel data) {
        ft = fm.beginTransaction();

        // A null data, as passed by the back button, leaves whatever the express fragment already
        // holds.
        if (expressFragment != null && data != null) {
            expressFragment.setData(data);
        }

        // A type other than 1 or 2 begins a transaction but commits nothing and leaves isExpress
        // unchanged.
        if (type == 1) {
            isExpress = true;
            // 如果fragment都已经被添加过了，则不用在添加了
            if (expressFragment != null && materialsFragment != null && expressFragment.isAdded() && materialsFragment.isAdded()) {
                ft.hide(materialsFragment).show(expressFragment).commit();
            } else {
                materialsFragment = FragmentPromotionMaterials.newInstance(subTypeId, "宣传品申领");
                expressFragment = FragmentPromotionMaterialsExpress.newInstance(subTypeId, "寄送信息");
                expressFragment.setData(data);
                ft.hide(materialsFragment).show(expressFragment).commit();
            }

        } else if (type == 2) {
            isExpress = false;
            // 如果fragment都已经被添加过了，则不用在添加了
            if (expressFragment != null && materialsFragment != null && expressFragment.isAdded() && materialsFragment.isAdded()) {
                ft.hide(expressFragment).show(materialsFragment).commit();
            } else {
                materialsFragment = FragmentPromotionMaterials.newInstance(subTypeId, "宣传品申领");
                expressFragment = FragmentPromotionMaterialsExpress.newInstance(subTypeId, "寄送信息");
                expressFragment.setData(data);
                ft.hide(expressFragment).show(materialsFragment).commit();
            }
        }
    }


    /**
     * Both top-bar views route here, but only the back image has a branch, so clicks on the right
     * text do nothing.
     */
    @OnClick({R.id.common_top_bar_img_back_new, R.id.common_top_bar_tv_right_new})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.common_top_bar_img_back_new) {
            // On the single input page or the materials page this ends the screen; on the express
            // page it switches back to materials with null data, keeping the express fragment's
            // data.
            if (!isExpress) {
                finish();
            } else {
                changeToFragment(2, null);
            }
        }
    }
}
