/*
 * Builds a horizontally scrolling row of category titles above a single-row horizontal list of
 * contracts for the selected category. Every constructor inflates the layout and calls getTools at
 * once, which loads the category list from the network, or from the cache when no network is
 * available, parses the "d" field into typeContract and passes it to initOrderTitle.
 * initOrderTitle creates one TextView per category, highlights the first and fills the list for
 * index 0. Tapping a title calls moveView to restyle and center it, then setTypeContract to swap
 * the list contents; the error view's refresh click runs getTools again.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.ContractTypeListAdapter;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractCategoryDetailEntity;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PulltoRefreshErrorView;

import com.rennevan.applib.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OneSortLayout2 extends LinearLayout {
    private Context mContext = null;
    /**
     * Title views in category order, so an index here is also an index into typeContract and the
     * tag stored on that view.
     */
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout title_one_ll;
    private HorizontalScrollView title_hsv;
    //一带一合同布局
    private RecyclerView contract_recycler;
    /**
     * Categories parsed from the last successful response; it stays null until a response arrives,
     * so setTypeContract only works after getTools has filled it.
     */
    private List<ContractCategoryDetailEntity> typeContract;
    private PulltoRefreshErrorView pl_error;
    private LinearLayout ll_content;

    public OneSortLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OneSortLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 构造Constructor
     */
    public OneSortLayout2(Context cxt, List<OneServiceBean.DBean> CData) {
        super(cxt);

        init(cxt);
    }

    //一带一合同所需列表
    private void setTypeContract(int index) {
        // The layout manager and adapter are created on the first call only; later calls reuse the
        // same adapter and just replace its items. Span count 1 with HORIZONTAL orientation makes
        // the list one row that scrolls sideways.
        if (contract_recycler.getAdapter() == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            contract_recycler.setLayoutManager(layoutManager);
            contract_recycler.setAdapter(new ContractTypeListAdapter(mContext, true));
        }
        ContractTypeListAdapter adapter = (ContractTypeListAdapter) contract_recycler.getAdapter();
        // Clearing first means a category whose contract list is null shows an empty row instead
        // of the previous category's contracts.
        adapter.clear();
        if (typeContract.get(index).getContractList() != null) {
            adapter.addAll(typeContract.get(index).getContractList());
        }
        adapter.notifyDataSetChanged();
    }

    //网络请求
    private void getTools() {
        // Offline path: the error view is shown first and is swapped for the content only if the
        // cached response arrives and is parsed.
        if (!NetUtil.isAvailable(getContext())) {
            ll_content.setVisibility(View.GONE);
            pl_error.setVisibility(View.VISIBLE);

            HomeDao.getcacheContractListHor(new HashMap<String, Object>(), new CacheUtil.CacheListener() {
                @Override
                public void onSuccess(Result result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result.getData().toString());
                    String data = jsonObject.optString("d");
                    if (data != null) {
                        ll_content.setVisibility(View.VISIBLE);
                        pl_error.setVisibility(View.GONE);
                        typeContract = GsonUtil.parseArray(data, ContractCategoryDetailEntity.class);
                        //加载标题头
                        if (typeContract != null && typeContract.size() > 0) {
                            initOrderTitle(typeContract);
                        }
                    }

                }
            });

        } else {
            // Online path: the same parsing as the cache branch, with an error handler that falls
            // back to the error view.
            HomeDao.getContractListHor(new HashMap<String, Object>(), new UIHandler<String>() {
                @Override
                public void onError(Result<String> result) {
                    // On a failed request the error view replaces the content; its refresh click
                    // retries through getTools.
                    pl_error.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    String data = new JSONObject(result.getData()).optString("d");
                    if (data != null) {
                        pl_error.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        typeContract = GsonUtil.parseArray(data, ContractCategoryDetailEntity.class);
                        //加载标题头
                        if (typeContract != null && typeContract.size() > 0) {
                            initOrderTitle(typeContract);
                        }
                    }

                }
            });
        }
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sort2, this);

        contract_recycler = view.findViewById(R.id.contract_recycler);
        title_one_ll = view.findViewById(R.id.title_one_ll);
        title_hsv = view.findViewById(R.id.title_hsv);
        ll_content = view.findViewById(R.id.ll_content);
        pl_error = view.findViewById(R.id.pl_error);
        // Each refresh click checks connectivity again, so it can switch between the cache and the
        // network path.
        pl_error.setRefreshClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getTools();
            }
        });
        //网络的请求
        getTools();

    }

    /**
     * Converts dp to pixels by multiplying by the screen density and rounding half up; for
     * example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, cast down to 14 px.
     */
    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initOrderTitle(List<ContractCategoryDetailEntity> moreBeans) {
        for (int i = 0; i < moreBeans.size(); i++) {
            TextView tv1 = new TextView(mContext);
            tv1.setText(moreBeans.get(i).getClassificationName());
            tv1.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each title gets 5 dp margins on the left, top and right, none below, and 15 dp of
            // bottom padding inside its background.
            layoutParams.setMargins(diptopx(mContext, 5), diptopx(mContext, 5), diptopx(mContext, 5), 0);
            tv1.setPadding(0, 0, 0, diptopx(mContext, 15));
            tv1.setLayoutParams(layoutParams);

            // The first title starts highlighted and its contracts are loaded right away, which
            // matches the styling moveView(0) would set, but without scrolling.
            if (i == 0) {
                tv1.setTextColor(Color.parseColor("#38ADFF"));
                Drawable drawable = getResources().getDrawable(R.drawable.tiao_lan);
                tv1.setBackground(drawable);

                setTypeContract(0);
            } else {
                tv1.setTextColor(Color.parseColor("#666666"));
                Drawable drawable = getResources().getDrawable(R.drawable.tiao_bai);
                tv1.setBackground(drawable);
            }
            textViews.add(tv1);
            title_one_ll.addView(tv1);

            // The position is stored as the tag so that one kind of click handler can tell which
            // category to select.
            tv1.setTag(i);
            tv1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveView((int) view.getTag());
                    setTypeContract((int) view.getTag());
                }
            });

        }
    }

    /**
     * Resets every title to the grey color and unselected background, then highlights pos, so
     * exactly one title is highlighted after each call.
     */
    private void moveView(int pos) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(Color.parseColor("#666666"));
            Drawable drawable = getResources().getDrawable(R.drawable.tiao_bai);
            textViews.get(i).setBackground(drawable);
        }
        textViews.get(pos).setTextColor(Color.parseColor("#38ADFF"));
        Drawable drawable = getResources().getDrawable(R.drawable.tiao_lan);
        textViews.get(pos).setBackground(drawable);

        //在屏幕居中
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int childW = textViews.get(pos).getWidth();
        int disX = (screenWidth - childW) / 2;

        int scrollToX = textViews.get(pos).getLeft() - disX;
        title_hsv.smoothScrollTo(scrollToX, 0);
    }

}
