/*
 * Shows a paged list of a promoter's reward records, with rebate type 1 unless a subclass
 * overrides getRebateType. initData and pull-to-refresh reset the page field to 1, and load-more
 * increments it; each then calls getRewardList. Its callback reads that same field to decide
 * whether to replace or append adapter rows and which refresh animation to stop. The adapter is
 * created in initEvent and must exist before the first response arrives.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.xcommon.XLazyFragmentNew;
import cn.welnotor.android.xpromotion.model.PromotionUserRebateAwardModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 新用户注册奖励列表
 * 推广员邀请的新用户注册后得到的奖励，按页加载
 */
public class FragmentPromotionNewUserAward extends XLazyFragmentNew {

    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;

    //index
    private int index = 1;

    private MyAdapter mAdapter;

    /**
     * 奖励类型：1 新用户注册奖励；2 用户消费返利
     */
    protected int getRebateType() {
        // Sent as a string in the request; FragmentPromotionConsumeRebate returns 2 so this whole
        // screen can be reused for consumption rebates.
        return 1;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_fragment_promotion_reward_list;
    }

    @Override
    protected void initView(View view) {
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // Starts again from the first page so the response replaces the list rather than appending
        // to it.
        index = 1;
        getRewardList(index);
    }

    private void getRewardList(int index) {
        showLoading();
        // The arguments are the token, the user id and rebate type as strings, an always-empty
        // string, and the page number. The delayError flag on observeOn lets a delivered page
        // reach onNext before any error.
        HttpRetrofitHelper.getInstance().getApiServes().getRewardList2(
                LoginManagerNew.getInstance().getUserEntity().getToken(),
                String.valueOf(LoginManagerNew.getInstance().getUserEntity().getId()),
                String.valueOf(getRebateType()), "", index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Demand is unbounded, so every emitted response is delivered without
                        // further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        // The loading and refresh indicators stop before parsing, so they end even
                        // when the body is malformed.
                        cancelLoading();
                        finishRefresh();
                        LDebug.o(FragmentPromotionNewUserAward.this, "-----------------------------------getRewardList.onNext = " + s);
                        try {
                            JSONObject response = new JSONObject(s);
                            // Success needs "s" present and true and "d" non-null; otherwise the
                            // server message, or a fallback text, is toasted.
                            if (!response.isNull("s") && response.optBoolean("s") && !response.isNull("d")) {
                                // If "d" is not an object or lacks "rewardList", a null here
                                // throws, the catch below only logs it, and the list stays as it
                                // was.
                                JSONArray array = response.optJSONObject("d").optJSONArray("rewardList");
                                List<PromotionUserRebateAwardModel> mTempList = GsonUtil.parseArray(array.toString(), PromotionUserRebateAwardModel.class);
                                // This reads the field, not the parameter. For example, after two
                                // load-mores the field is 3, so page 3's items are appended to the
                                // existing ones.
                                if (FragmentPromotionNewUserAward.this.index == 1) {
                                    mAdapter.setNewData(mTempList);
                                } else {
                                    mAdapter.addData(mTempList);
                                }
                                // The placeholder reflects the whole list, not the last page: an
                                // empty page 3 keeps it hidden, while an empty page 1 shows it.
                                getRootView().findViewById(R.id.no_content).setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                showToast(!response.isNull("m") ? response.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport failures are only logged; no toast is shown, unlike a
                        // server-side failure.
                        t.printStackTrace();
                        cancelLoading();
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finishRefresh() {
        // Page 1 comes from initData or pull-to-refresh, and later pages come from load-more, so
        // the matching animation is stopped. For example, index 2 ends the load-more footer.
        if (index == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 奖励列表的适配器
     */
    public class MyAdapter extends BaseQuickAdapter<PromotionUserRebateAwardModel, BaseViewHolder> {
        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionUserRebateAwardModel item) {
            helper.setText(R.id.item_promotion_reward_sn_tv, String.valueOf(item.getSn()));
            helper.setText(R.id.item_promotion_reward_time_tv, item.getNewUserRegTime());
            helper.setText(R.id.item_promotion_reward_remark_tv, item.getRemark());
            // Prefixes the yuan sign to the money text, so 12.5 is shown as ¥12.5.
            helper.setText(R.id.item_promotion_reward_money_tv, "¥" + item.getMoney());
            helper.setText(R.id.item_promotion_reward_status_tv, item.getStatus());
        }
    }

    @Override
    protected void initEvent() {
        mAdapter = new MyAdapter(R.layout.x_item_promotion_reward);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getRewardList(index);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the shared field before the request so the response handler treats the
                // result as a later page and appends it.
                index += 1;
                getRewardList(index);
            }
        });
    }
}
