/*
 * Shows a promoter's material applications as a paged list with pull-to-refresh, and opens the
 * free-application screen. initEvent creates the adapter and ties refresh and load-more to
 * getPromotersMaterialsList. That method fetches one page on an IO thread and handles the JSON
 * reply on the main thread. The shared index field decides two things: whether a reply replaces or
 * appends the rows, and which spinner finishRefresh stops. onNext uses mAdapter, so initEvent must
 * create it before any reply arrives. In each row, tapping the detail link of a rejected item
 * opens a reason dialog, and for a shipped item it hands the item to the host activity.
 */
package cn.welnotor.android.xpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpromotion.model.PromotersMaterialsModel;
import cn.welnotor.android.xxutils.BasisTimesUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 我的资料的fragment
 * 传参：推广员ID
 * 1.显示自己推广员的资料列表
 * 2.可点击免费申请资料
 */
public class FragmentPromotionMaterials extends XLazyFragmentNew {
    /**
     * Fragment的传参参数
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance writes and onCreate reads these keys. The long under ARG_PARAM1 is stored in
     * promoterId, not mParam1.
     */
    private static final String ARG_PARAM2 = "param2";

    private long mParam1;
    private String mParam2;

    //推广员ID
    private long promoterId;

    /**
     * The binding class fills these fields, and it sends clicks on this layout to onViewClicked.
     */
    @BindView(R.id.ll_btn_promotion_materials_free_apply)
    LinearLayout llBtnPromotionMaterialsFreeApply;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    //index
    private int index = 1;

    /**
     * Stays null until initEvent runs.
     */
    private FragmentPromotionMaterials.MyAdapter mAdapter;
    //data list
    private List<PromotersMaterialsModel> mList = new ArrayList<>();

    /**
     * Android re-creates fragments through this no-argument constructor, so newInstance passes the
     * values in the arguments Bundle rather than through a constructor.
     */
    public FragmentPromotionMaterials() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentPromotionMaterials.
     */
    public static FragmentPromotionMaterials newInstance(long param1, String param2) {
        // Values put in the Bundle survive re-creation and are read back in onCreate.
        FragmentPromotionMaterials fragment = new FragmentPromotionMaterials();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, promoterId stays 0 and is still sent with every request.
        if (getArguments() != null) {
            promoterId = getArguments().getLong(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_fragment_promotion_materials;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Clears mList and sets the page back to 1. The adapter is left as is here, because a
        // page-1 reply replaces its data anyway.
        mList.clear();
        index = 1;
        // The literal 1 matches the index field. This matters because onNext and finishRefresh
        // read the field, not this argument.
        getPromotersMaterialsList(1);
    }


    /**
     * 获取推广资料
     * 推广员资料文件清单列表
     */
    private void getPromotersMaterialsList(int index) {
        // onNext and onError both call cancelLoading, so the spinner closes on either outcome.
        showLoading();
        HttpRetrofitHelper.getInstance().getApiServes().getPromotersMaterialsList(
                LoginManagerNew.getInstance().getUserEntity().getToken(), promoterId, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item at once, so emissions never wait for demand.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        finishRefresh();
                        LDebug.o(FragmentPromotionMaterials.this, "-----------------------------------getPromotersMaterialsList.onNext = " + s);
                        try {
                            JSONObject response = new JSONObject(s);
                            // Counts as success only when "s" is present and true and "d" is
                            // present. For example, a reply of {"s":false,"m":"x"} shows toast x,
                            // and a reply with no "m" shows the default text.
                            if (!response.isNull("s") && response.optBoolean("s") && !response.isNull("d")) {
                                List<PromotersMaterialsModel> mTempList = new ArrayList<>();
                                // The rows come from d.promoteItems, which Gson turns into models.
                                JSONArray array = response.optJSONObject("d").optJSONArray("promoteItems");
                                mTempList = GsonUtil.parseArray(array.toString(), PromotersMaterialsModel.class);
                                if (mTempList.size() > 0) {
                                    getRootView().findViewById(R.id.no_content).setVisibility(View.GONE);
                                    // Reads the field, not the parameter. Page 1 replaces the
                                    // rows, and later pages append: after two load-mores, index is
                                    // 3 and the reply is added to the end.
                                    if (FragmentPromotionMaterials.this.index == 1) {
                                        mAdapter.setNewData(mTempList);
                                    } else {
                                        mAdapter.addData(mTempList);
                                    }
                                } else {
                                    // An empty first page clears the list. An empty page shows
                                    // the no-content view only when the adapter holds nothing;
                                    // with rows already shown it stays hidden.
                                    if (FragmentPromotionMaterials.this.index == 1) {
                                        mAdapter.setNewData(mTempList);
                                    }
                                    if (mAdapter.getItemCount() == 0) {
                                        getRootView().findViewById(R.id.no_content).setVisibility(View.VISIBLE);
                                    } else {
                                        getRootView().findViewById(R.id.no_content).setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                mActivity.showToast(!response.isNull("m") ? response.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed. The spinners were already stopped at
                            // the top of onNext.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        cancelLoading();
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 关闭刷新状态
     */
    private void finishRefresh() {
        // Page 1 comes from the initial load or a refresh, so the refresh spinner is stopped. Any
        // higher page came from load-more.
        if (FragmentPromotionMaterials.this.index == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 推广员资料申请列表的适配器
     */
    public class MyAdapter extends BaseQuickAdapter<PromotersMaterialsModel, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotersMaterialsModel item) {
            // createTime goes through Long.valueOf before BasisTimesUtils formats it.
            helper.setText(R.id.item_promotion_materials_times_tv, BasisTimesUtils.getStringTime(Long.valueOf(item.getCreateTime())));
            TextView statusTv = (TextView) helper.getView(R.id.item_promotion_materials_status_tv);
            TextView statusDetailTv = (TextView) helper.getView(R.id.item_promotion_materials_status_detail_tv);
            //审核状态: 0:待审核；1：不通过；2：已通过
            if (item.getStatus() == 0) {
                // Status 0 hides the detail link. Statuses 1 and 2 show it with their own label.
                // Any other value matches no branch, so the recycled views keep their earlier
                // text.
                statusTv.setText("处理中");
                statusDetailTv.setText("处理中");
                statusDetailTv.setVisibility(View.GONE);
            } else if (item.getStatus() == 1) {
                statusTv.setText("审核未通过");
                statusDetailTv.setText("查看原因");
                statusDetailTv.setVisibility(View.VISIBLE);

            } else if (item.getStatus() == 2) {
                statusTv.setText("已发出");
                statusDetailTv.setText("查看寄送信息");
                statusDetailTv.setVisibility(View.VISIBLE);
            }
            // A fresh listener is set on every bind. It replaces the one on the recycled view, so
            // each tap acts on the item bound at that moment.
            statusDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getStatus() == 1) {
                        // Shows the item's refuse reason in a one-button dialog with no callback.
                        DialogUtil.showOneBtnDialogNewWithClose(mActivity, "拒绝原因", item.getRefuseReason(), null);
                    } else if (item.getStatus() == 2) {
                        // Casts the host to PromotionPlatformFillInAct and asks it to switch
                        // fragments, passing this item. Any other host activity would throw
                        // ClassCastException.
                        LDebug.o(FragmentPromotionMaterials.this, "item onclick change to express");
                        ((PromotionPlatformFillInAct)getActivity()).changeToFragment(1,item);
                    }

                }
            });

        }
    }

    @Override
    protected void initEvent() {
        // Each row is inflated from x_item_promotion_materials and filled in convert.
        mAdapter = new FragmentPromotionMaterials.MyAdapter(R.layout.x_item_promotion_materials);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting index back to 1 before fetching makes the reply replace the rows and
                // stop the refresh spinner.
                FragmentPromotionMaterials.this.index = 1;
                getPromotersMaterialsList(FragmentPromotionMaterials.this.index);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments first, so the request asks for the next page. For example, index goes
                // from 1 to 2, page 2 is fetched, and its rows are appended.
                FragmentPromotionMaterials.this.index += 1;
                getPromotersMaterialsList(FragmentPromotionMaterials.this.index);
            }
        });
    }

    @OnClick(R.id.ll_btn_promotion_materials_free_apply)
    public void onViewClicked() {
        // Opens the application screen with extra "from" set to "materials".
        Intent intent = new Intent(getActivity(), PromotionPlatformApplyAdvAct.class);
        intent.putExtra("from", "materials");
        startActivity(intent);
    }
}
