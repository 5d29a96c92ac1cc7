/*
 * Shows the service categories returned by ListDao.getLawyerList as a horizontal strip of tabs
 * above a list, and keeps the two in step. Tapping a tab, picking an entry in the sort popup, or
 * the list coming to rest after a scroll each call moveView, which recolours the tabs and centres
 * the chosen one. Throughout, tab i matches list position i + 1. The first load (parentId 0)
 * builds the tabs, the sort layout and the adapter, and the type extra can then jump to a preset
 * category. A search refills the list object the adapter holds, and the title's right button opens
 * OneServiceListSouSuo with the same extras.
 */
package cn.welnotor.android.oneservice.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.oneservice.View.ChoreLayout;
import cn.welnotor.android.oneservice.View.MyPopWindow;
import cn.welnotor.android.oneservice.View.OneSortLayout;
import cn.welnotor.android.oneservice.adapter.OneServiceListAdapter;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OneServiceList extends BaseTitleActivity implements View.OnClickListener {

    private LinearLayout ll_no_data;

    private ImageView iv_serach;

    private EditText et_serach;

    private PullToRefreshListView order_pull_elv;

    private OneServiceListAdapter adapter;
    private OneServiceBean oneServiceBean;
    /**
     * From the lawyerId extra, 0 when absent; handed to the adapter and forwarded to the search
     * screen.
     */
    private long lawyerId;
    private SearchLawyerResult searchLawyerResult;
    private VIPServiceResult vipServiceResult;
    private RelativeLayout one_setting_rl;
    private ImageView b_05;
    private HorizontalScrollView title_hsv;
    /**
     * Tab labels in category order from the first load; index i here is the tab that moveView(i)
     * highlights.
     */
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout title_one_ll;
    /**
     * Last text sent to the search service, passed to adapter.update after each search.
     */
    private String search = "";
    /**
     * The list the adapter was built over; searchData clears and refills this object rather than
     * replacing it.
     */
    private List<OneServiceBean.DBean> serviceItems;
    /**
     * From the type extra, 0 when absent; values 1 to 4 choose a starting category after the first
     * load, and any other value leaves the list at the top.
     */
    private int type;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_one_servicelist);
        Intent intent = getIntent();
        lawyerId = intent.getLongExtra("lawyerId", 0);
        searchLawyerResult = (SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
        type = intent.getIntExtra("type", 0);
        vipServiceResult = (VIPServiceResult) intent.getSerializableExtra("vipServiceResult");
        initView();
    }

    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        // Forwards the lawyer, VIP and isVip extras to the search screen; isVip is read again from
        // this activity's intent because it is not kept in a field.
        Intent intent = new Intent(OneServiceList.this, OneServiceListSouSuo.class);
        intent.putExtra("lawyerId", lawyerId);
        intent.putExtra("selectlawyer", searchLawyerResult);
        intent.putExtra("isVip", getIntent().getBooleanExtra("isVip", false));
        intent.putExtra("vipServiceResult", vipServiceResult);
        startActivity(intent);
    }

    private void initView() {
        setTitleText("律师写合同");
        setTitleRightBtn(35);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        title_hsv = (HorizontalScrollView) findViewById(R.id.title_hsv);
        b_05 = (ImageView) findViewById(R.id.b_05);
        iv_serach = (ImageView) findViewById(R.id.iv_serach);
        et_serach = (EditText) findViewById(R.id.et_serach);
        order_pull_elv = (PullToRefreshListView) findViewById(R.id.order_pull_elv);
        // Pulling is turned off, so the list behaves as a plain list; ll_no_data shows while no
        // adapter is set or it has no rows.
        order_pull_elv.setMode(PullToRefreshBase.Mode.DISABLED);
        order_pull_elv.getRefreshableView().setEmptyView(ll_no_data);
        one_setting_rl = (RelativeLayout) findViewById(R.id.one_setting_rl);
        title_one_ll = (LinearLayout) findViewById(R.id.title_one_ll);
        iv_serach.setOnClickListener(this);
        one_setting_rl.setOnClickListener(this);
        title_one_ll.setOnClickListener(this);
        // Always loads the top level, the only parentId for which onSuccess builds the screen.
        requsetData(0);
    }

    /**
     * Sends parentId, the logged-in user's token as k and type 1; the loading indicator shown here
     * is cancelled in both callbacks. For a parentId other than 0 the reply is only parsed into
     * oneServiceBean and nothing is drawn.
     */
    private void requsetData(final long parentId) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("parentId", parentId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("type", 1);
        ListDao.getLawyerList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> error) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> success) throws Exception {
                oneServiceBean = GsonUtil.fromJson(success.getData(), OneServiceBean.class);
                if (parentId == 0) {
                    initOrderTitle(oneServiceBean);
                    initOrderPeLv(oneServiceBean);
                    // Each type selects list position n and tab n - 1: type 1 gives position 1 and
                    // tab 0, type 2 position 4 and tab 3, type 3 position 2 and tab 1, type 4
                    // position 6 and tab 5. The tab index must be below the number of categories
                    // returned, or moveView throws in textViews.get.
                    if (type == 1) {
                        order_pull_elv.getRefreshableView().setSelection(1);
                        // The tabs were added just above and may not be laid out yet; while their
                        // width and left edge are 0, x comes out negative and the strip stays at
                        // its start.
                        moveView(0);
                    } else if (type == 2) {
                        order_pull_elv.getRefreshableView().setSelection(4);
                        moveView(3);
                    } else if (type == 3) {
                        order_pull_elv.getRefreshableView().setSelection(2);
                        moveView(1);
                    } else if (type == 4) {
                        order_pull_elv.getRefreshableView().setSelection(6);
                        moveView(5);
                    }
                }
                cancelLoading();
            }
        }, params);
    }

    /**
     * Builds the adapter over the reply's category list and keeps that list in serviceItems for
     * later searches, then installs the listener that moves the tab highlight when scrolling
     * stops.
     */
    private void initOrderPeLv(OneServiceBean bean) {
        serviceItems = bean.getD();
        adapter = new OneServiceListAdapter(serviceItems, this, lawyerId, searchLawyerResult, getIntent().getBooleanExtra("isVip", false), vipServiceResult);
        order_pull_elv.setAdapter(adapter);
        order_pull_elv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {//滑动位置
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // view:当前所滚动到的view        scrollState:滚动的状态
                if (scrollState == 0) {
                    int firstVisiblePosition = order_pull_elv.getRefreshableView()
                            .getFirstVisiblePosition();
                    Log.e("TAg", firstVisiblePosition + "--");
                    // Example: first visible position 3 highlights tab 2; position 0 is raised to
                    // 1 and so also highlights tab 0.
                    if (firstVisiblePosition - 1 < 0) {
                        firstVisiblePosition = 1;
                    }
                    // A first visible position beyond the tab count leaves the highlight as it
                    // is.
                    if (firstVisiblePosition - 1 < textViews.size()) {
                        moveView(firstVisiblePosition - 1);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Adds one tagged TextView per category to title_one_ll, the first coloured as selected, then
     * builds the sort popup content from the same categories. Tabs are appended, so a second call
     * would add a second set.
     */
    private void initOrderTitle(OneServiceBean bean) {
        List<OneServiceBean.DBean> serviceItems = bean.getD();
        for(int i  = 0 ; i<serviceItems.size();i++){
            final TextView textView = new TextView(OneServiceList.this);//代码添加View（LinearLayout）
            textView.setText(serviceItems.get(i).getServeName());
            textView.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 5 dp on every side, converted to pixels for the screen density.
            layoutParams.setMargins(diptopx(OneServiceList.this,5),diptopx(OneServiceList.this,5),diptopx(OneServiceList.this,5),diptopx(OneServiceList.this,5));
            textView.setLayoutParams(layoutParams);
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#38ADFF"));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
            }
            textViews.add(textView);
            title_one_ll.addView(textView);
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveView((Integer) v.getTag());
                    // Tapping tab 2 highlights it and selects list position 3.
                    order_pull_elv.getRefreshableView().setSelection((Integer) v.getTag() + 1);
                }
            });
        }

        // Both layouts exist only after the first successful load; until then onClick shows no
        // sort popup.
        mSortLayout = new OneSortLayout(this, serviceItems);
        choreLayout = new ChoreLayout(this);

        mSortLayout.setCallback(new OnFilterSelectCallback(){
            @Override
            public void onAreaSelect(String province, String city, String district, String street) {
            }

            @Override
            public void onSortSelect(int sort) {
                mPop.dismiss();
                moveView(sort);
                order_pull_elv.getRefreshableView().setSelection(sort + 1);
                b_05.setImageResource(R.drawable.b_05_xl);
            }

            @Override
            public void onSpecialSelect(String category, String subCategory) {
            }

            @Override
            public void onSpecialSelect(String category, String subCategory,
                                        String detail) {
            }

        });
    }

    /**
     * Precondition: index lies in 0 to textViews.size() - 1, or textViews.get throws. All tabs are
     * reset to #666666 before the chosen one is set to #38ADFF, so exactly one is highlighted.
     */
    private void moveView(int index) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(Color.parseColor("#666666"));
        }
        textViews.get(index).setTextColor(Color.parseColor("#38ADFF"));
        //使选中的条目居中  计算偏移量
        int offest = (getResources().getDisplayMetrics().widthPixels - textViews.get(index).getWidth()) / 2;
        // Scroll target that puts the tab's centre at the screen centre. Example: screen 1080 px,
        // tab 200 px wide at left 900: offset (1080 - 200) / 2 = 440, x = 900 - 440 = 460. The
        // scroll view keeps the target inside its range, so tabs near either end stay off centre.
        int x = textViews.get(index).getLeft() - offest;
        //参2是y轴的偏移量，我们这里不需要偏移
        title_hsv.smoothScrollTo(x, 0);
    }

    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 5 dp at
        // density 3.0 gives 15.5, truncated to 15; at density 1.5 it gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // title_one_ll is registered here but has no case, so taps on the strip outside a tab fall
        // to default; each tab has its own listener.
        switch (v.getId()) {
            case R.id.iv_serach:
                searchData();
                break;
            case R.id.one_setting_rl:
                // A fresh popup is built around the same sort layout on every tap. The icon
                // switches to b_06_sl even when no layout exists yet; the dismiss listener
                // switches it back to b_05_xl.
                if (mSortLayout != null) {
                    OneSortLayout rootView = mSortLayout;
                    mPop = createPopWindow(rootView);
                    mPop.showAsDropDown(title_hsv);
                }
                b_05.setImageResource(R.drawable.b_06_sl);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the edit text as name with the user's token. The tabs are not rebuilt from the
     * results, so they keep the first load's categories while the rows show search results.
     */
    private void searchData() {
        search = et_serach.getText().toString();
        showLoading();
        RequestParams params = new RequestParams();
        params.put("name", search);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ListDao.getSearchList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> error) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> success) throws Exception {
                oneServiceBean = GsonUtil.fromJson(success.getData(), OneServiceBean.class);
                // Refills the existing list in place, so the adapter, which holds the same list
                // object, sees the new rows. If no list has been loaded yet, the adapter is built
                // from the search result instead.
                if (serviceItems == null) {
                    initOrderPeLv(oneServiceBean);
                } else {
                serviceItems.clear();
                List<OneServiceBean.DBean> serviceItems1 = oneServiceBean.getD();
                serviceItems.addAll(serviceItems1);
                }
                adapter.update(search);
                cancelLoading();
            }
        }, params);
    }

    private MyPopWindow mPop = null;
    private OneSortLayout mSortLayout = null;
    /**
     * Wraps view in a full-screen, focusable popup over a translucent black background (alpha
     * 0xb0, about 69 percent) and resets the icon when it closes.
     */
    private MyPopWindow createPopWindow(View view) {
        MyPopWindow mPopWindow = new MyPopWindow(this);
        mPopWindow.setContentView(view);
        // The same view is reused for each new popup; a View can have only one parent, so it is
        // detached from the last one before this popup is shown.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopWindow.setOutsideTouchable(false);
        // Being focusable lets the popup take key events, so Back dismisses it and fires the
        // dismiss listener.
        mPopWindow.setFocusable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                b_05.setImageResource(R.drawable.b_05_xl);
            }
        });
        return mPopWindow;
    }

    private ChoreLayout choreLayout = null;
    /**
     * Same setup as createPopWindow, applied to whatever view is passed.
     */
    private MyPopWindow createPopWindow2(View view) {
        MyPopWindow mPopWindow = new MyPopWindow(this);
        mPopWindow.setContentView(view);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setFocusable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                b_05.setImageResource(R.drawable.b_05_xl);
            }
        });
        return mPopWindow;
    }

}
