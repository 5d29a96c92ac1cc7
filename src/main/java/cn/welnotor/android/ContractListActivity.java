/*
 * Switches one container between a contract list, shown first, and a contract search view.
 * onCreate registers both fragment classes with FragmentUtils, passes any nonzero "type" extra on
 * as arguments, shows the list, then starts getTools. getTools fetches the contract categories
 * asynchronously and gives them to the list fragment. The same category list is later bundled for
 * the search fragment, and back presses step from search to the list before leaving.
 */
package cn.welnotor.android;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractCategoreEntity;
import cn.welnotor.android.fragment.ContractListFragment;
import cn.welnotor.android.fragment.ContractSearchFragment;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.fragments.FragmentUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import io.rong.contactcard.LDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 合同列表fragment 合同搜索列表fragment
 */
public class ContractListActivity extends BaseFragmentActivity {
    /**
     * Null until getTools succeeds; showing the search fragment earlier puts null into its
     * "main_menu_datas" argument.
     */
    private ArrayList<ContractCategoreEntity> contractTools;
    /**
     * Index 0 is the list and index 1 the search fragment; the show methods and the success
     * callback depend on this order.
     */
    private List<Class<? extends Fragment>> fragmentClassS;
    private FragmentUtils mFragmentUtils;
    private int type;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        fragmentClassS = new ArrayList<>();
        fragmentClassS.add(ContractListFragment.class);
        fragmentClassS.add(ContractSearchFragment.class);

        mFragmentUtils = FragmentUtils.init(ContractListActivity.this, R.id.fl_container);
        // getIntExtra returns 0 when the extra is missing, so in that case no arguments are set.
        if (type != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            mFragmentUtils.setArguments(bundle);
        }
        mFragmentUtils.fragmentInitShow(savedInstanceState, fragmentClassS.get(0));
        getTools();
    }

    /**
     * 显示主菜单
     */
    @SuppressWarnings("serial")
    public void showContractSearchFragment(boolean showMenu) {

        // The arguments are set on FragmentUtils just before fragmentTabShow, so the flag and the
        // category list go with this switch.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showMenu", showMenu);
        bundle.putSerializable("main_menu_datas", contractTools);

        mFragmentUtils.setArguments(bundle);
        mFragmentUtils.fragmentTabShow(fragmentClassS.get(1));

    }

    /**
     * 返回合同列表
     */
    public void showContractListFragment() {
        mFragmentUtils.fragmentTabShow(fragmentClassS.get(0));
    }

    @Override
    public void onBackPressed() {
        // Null when the search fragment has not been created yet; the check then falls through to
        // the default back behaviour.
        ContractSearchFragment searchFragment = mFragmentUtils.getFragment(ContractSearchFragment.class);
        if (searchFragment != null && searchFragment.isVisible()) {
            // Back works in three steps: first it closes the search fragment's open animation,
            // then it returns to the list, and only after that does it leave the activity.
            if (searchFragment.isAnimaShowClose())
                searchFragment.animaDismissClose();
            else
                showContractListFragment();
        } else
            super.onBackPressed();
    }

    /**
     * 查询常用主菜单
     */
    private void getTools() {
        // The loading indicator is cancelled on both the error and the success path.
        showLoading();
        Map<String, Object> pram = new HashMap<>();
        pram.put("parentId", 0);
        pram.put("category", 0);
        HomeDao.getContractCategory(pram, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                // The "d" field of the response object holds the category array as a JSON string;
                // optString does not throw when the field is missing.
                String contractCategoryListJson = new JSONObject(result.getData()).optString("d");
                contractTools = new ArrayList<>();
                // A new list is built on each success, so the reference stored earlier is replaced
                // rather than modified.
                contractTools.addAll(GsonUtil.parseArray(contractCategoryListJson, ContractCategoreEntity.class));
                ((ContractListFragment) mFragmentUtils.getFragment(fragmentClassS.get(0))).setMainMenuDatas(contractTools);
                // Logs how many categories were parsed.
                LDebug.o(ContractListActivity.this, "ContractCategory size = "+ contractTools.size());
            }
        });
    }
}
