/*
 * Shows a lawyer's list of service categories, fetched once at start with parentId 0, as a
 * horizontal strip of title tabs above a list of the same entries. The tab strip, the list's
 * scroll position and the sort popup are kept in step through moveView, which highlights one tab
 * and centres it. Tab index i always pairs with list row i + 1. A keyword search replaces the
 * list's contents in place and passes the search text to the adapter. The title's right button
 * opens OneServiceListnewSouSuo with the lawyer id and selected lawyer from this activity's own
 * intent.
 */
package cn.welnotor.android.oneservice.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.oneservice.View.ChoreLayout;
import cn.welnotor.android.oneservice.View.MyPopWindow;
import cn.welnotor.android.oneservice.View.OneSortLayout;
import cn.welnotor.android.oneservice.adapter.OneServiceListAdapter1;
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

/**
 * <p>
 * <strong>网络请求</strong>
 * <ul>
 * <li>{@link ListDao#getLawyerList}</li>
 * <li>{@link ListDao#getSearchList}</li>
 * </ul>
 * <strong>依赖类</strong>
 * <ul>
 * <li>{@link OneServiceListAdapter1} - 适配器</li>
 * <li>{@link OneServiceBean} - 服务类</li>
 * <li>{@link OneSortLayout} #popupWindow</li>
 * <li>{@link ChoreLayout}</li>
 * </ul>
 * </p>
 */
public class OneServiceListnew extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Scrolled sideways by moveView with smoothScrollTo so that the selected tab ends up centred.
     */
    private HorizontalScrollView title_hsv;
    /**
     * Pull-to-refresh is turned off in initView, so only its inner ListView is used for the
     * adapter, selection and scroll state.
     */
    private PullToRefreshListView order_pull_elv;

    /**
     * Holds one TextView per category, in the order of the response list; an index here is a tab
     * index and is what moveView takes.
     */
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout title_one_ll;

    private RelativeLayout one_setting_rl;
    private ImageView b_05;
    private EditText et_serach;
    private ImageView iv_serach;
    /**
     * Last submitted search text, kept so it can be passed to adapter.update once the results
     * arrive.
     */
    private String search = "";
    private LinearLayout ll_no_data;
    /**
     * The list object from the first response; search results are copied into this same object
     * rather than replacing it.
     */
    private List<OneServiceBean.DBean> serviceItems;
    private OneServiceListAdapter1 adapter;
    /**
     * Built only after the first load succeeds; while it is null, tapping the sort area opens no
     * popup.
     */
    private OneSortLayout mSortLayout = null;
    /**
     * Set each time the popup is opened; onSortSelect dismisses the popup through it.
     */
    private MyPopWindow mPop = null;
    private OneServiceBean oneServiceBean;
    private ChoreLayout choreLayout = null;
    private SearchLawyerResult searchLawyerResult;
    /**
     * Defaults to 0 when the intent has no "lawyerId" extra; it is handed on to the adapter and to
     * the search activity.
     */
    private long lawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_one_servicelist);
        Intent intent = getIntent();
        lawyerId = intent.getLongExtra("lawyerId", 0);
        searchLawyerResult = (SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
        initView();
    }


    /**
     * 搜索
     */
    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        // Forwards the same two extras received in onCreate, so the search screen works with the
        // same lawyer.
        Intent intent = new Intent(this, OneServiceListnewSouSuo.class);
        intent.putExtra("lawyerId", lawyerId);
        intent.putExtra("selectlawyer", searchLawyerResult);
        startActivity(intent);
    }

    private void initView() {
        setTitleText("咨询意见书");
        setTitleRightBtn(0x23);

        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        title_hsv = (HorizontalScrollView) findViewById(R.id.title_hsv);
        b_05 = (ImageView) findViewById(R.id.b_05);
        iv_serach = (ImageView) findViewById(R.id.iv_serach);
        et_serach = (EditText) findViewById(R.id.et_serach);
        order_pull_elv = (PullToRefreshListView) findViewById(R.id.order_pull_elv);
        // Pull gestures are disabled, so the view acts as a plain list.
        order_pull_elv.setMode(PullToRefreshBase.Mode.DISABLED);
        // While the adapter has no rows, including after a failed load, ll_no_data is shown in
        // place of the list.
        order_pull_elv.getRefreshableView().setEmptyView(ll_no_data);
        one_setting_rl = (RelativeLayout) findViewById(R.id.one_setting_rl);
        title_one_ll = (LinearLayout) findViewById(R.id.title_one_ll);

        iv_serach.setOnClickListener(this);
        one_setting_rl.setOnClickListener(this);
        title_one_ll.setOnClickListener(this);
        // Loads the top-level categories; the tabs and list are built only when the reply arrives.
        requsetData(0);
    }

    /**
     * Requests the categories under parentId, sending the signed-in user's token as "k". Only a
     * reply for parentId 0 builds the tabs and list; a reply for any other id would only overwrite
     * oneServiceBean.
     */
    private void requsetData(final long parentId) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("parentId", parentId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("type", 2);

        ListDao.getLawyerList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> ret) {
                // On failure only the loading indicator is cleared; the tabs and list stay unbuilt
                // and mSortLayout stays null.
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> ret) throws Exception {
                oneServiceBean = GsonUtil.fromJson(ret.getData(), OneServiceBean.class);

                if (parentId == 0) {
                    initOrderTitle(oneServiceBean);
                    initOrderPeLv(oneServiceBean);
                }

                cancelLoading();
            }
        }, params);
    }

    private void initOrderPeLv(OneServiceBean oneServiceBean) {
        // Kept so that searchData can later refill this same list.
        serviceItems = oneServiceBean.getD();
        adapter = new OneServiceListAdapter1(serviceItems, this, lawyerId, searchLawyerResult);
        order_pull_elv.setAdapter(adapter);
        order_pull_elv.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Tabs are synced only when scrolling stops, not on every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = order_pull_elv.getRefreshableView().getFirstVisiblePosition();
                    Log.e("TAg", firstVisiblePosition + "--");
                    // Rows map to tab index row - 1, and row 0 is clamped to tab 0: a first
                    // visible row of 0 or 1 gives tab 0, and row 3 gives tab 2.
                    if (firstVisiblePosition - 1 < 0) {
                        firstVisiblePosition = 1;
                    }
                    // A row past the last tab, such as row 9 with 8 tabs, leaves the highlight
                    // unchanged instead of indexing past textViews.
                    if (firstVisiblePosition - 1 < textViews.size()) {
                        moveView(firstVisiblePosition - 1);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    private void initOrderTitle(OneServiceBean oneServiceBeanlet) {
        // This is the same list object that initOrderPeLv receives, so tab i and list entry i
        // describe the same category.
        List<OneServiceBean.DBean> d = oneServiceBeanlet.getD();
        for (int i = 0; i < d.size(); i++) {
            TextView textView = new TextView(this);
            textView.setText(d.get(i).getServeName());
            textView.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds 5 dp margins on every side, converted to pixels; this is 15 px at density 3.0.
            layoutParams.setMargins(diptopx(this, 5), diptopx(this, 5), diptopx(this, 5), diptopx(this, 5));
            textView.setLayoutParams(layoutParams);
            // The first tab starts highlighted, to match the list's initial top position.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#38ADFF"));
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
            }
            textViews.add(textView);
            title_one_ll.addView(textView);
            // The tag holds the tab index, so each listener reads its own position back from the
            // view.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveView((Integer) v.getTag());
                    // The row index is the tab index + 1, the inverse of the mapping used when
                    // scrolling stops.
                    order_pull_elv.getRefreshableView().setSelection((Integer) v.getTag() + 1);
                }
            });
        }


        // The sort popup content is built from the same category list, so the positions it reports
        // are tab indexes.
        mSortLayout = new OneSortLayout(this, d);
        choreLayout = new ChoreLayout(this);

        mSortLayout.setCallback(new OnFilterSelectCallback() {

            @Override
            public void onAreaSelect(String city1, String city2, String city3, String city4) {

            }

            @Override
            public void onSpecialSelect(String special, String id) {
            }

            @Override
            public void onSortSelect(int position) {
                // Dismissing first also runs the popup's dismiss listener, which resets the arrow
                // icon; the icon is set again below.
                mPop.dismiss();
                moveView(position);
                order_pull_elv.getRefreshableView().setSelection(position + 1);
                b_05.setImageResource(R.drawable.b_05_xl);
            }

            @Override
            public void onSpecialSelect(String special, String specialId, String id) {
            }
        });
    }

    /**
     * 移动 顶部滚动状态
     *
     * @param position 选中位置
     */
    private void moveView(int position) {
        // Every tab is reset to the normal colour before the chosen one is highlighted, so at most
        // one tab is highlighted.
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(Color.parseColor("#666666"));
        }
        textViews.get(position).setTextColor(Color.parseColor("#38ADFF"));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int width = textViews.get(position).getWidth();
        // Example: on a 1080 px screen, a 200 px tab at left 900 gives a scrollX of 440 and a
        // target of 460, which puts the tab's centre at the screen's centre. The scroll view holds
        // a negative target for an early tab at 0.
        int scrollX = (screenWidth - width) / 2;
        int scrollX1 = textViews.get(position).getLeft() - scrollX;
        title_hsv.smoothScrollTo(scrollX1, 0);
    }

    public static int diptopx(Context context, float value) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 5 dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, which becomes 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Only the search icon and the sort area are handled here; other clicks fall through.
        switch (v.getId()) {
            case R.id.iv_serach:
                searchData();
                break;
            case R.id.one_setting_rl:
                if (mSortLayout != null) {
                    mPop = createPopWindow(mSortLayout);
                    mPop.showAsDropDown(title_hsv);
                }
                // The icon switches to its open state even when no popup could be shown because
                // the data has not loaded yet.
                b_05.setImageResource(R.drawable.b_06_sl);
                break;
        }
    }

    /**
     * 搜索
     */
    private void searchData() {
        // The text is sent as typed; an empty field still sends a request with an empty name.
        search = et_serach.getText().toString();
        showLoading();
        RequestParams params = new RequestParams();
        params.put("name", search);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        ListDao.getSearchList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> ret) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> ret) throws Exception {
                oneServiceBean = GsonUtil.fromJson(ret.getData(), OneServiceBean.class);
                // Before the first list load has finished, serviceItems and adapter are built
                // from the search result.
                if (serviceItems == null) {
                    initOrderPeLv(oneServiceBean);
                } else {
                    // Clearing and refilling keeps the list object that was passed to the
                    // adapter's constructor, so no new adapter is created; the tabs are not
                    // rebuilt.
                    serviceItems.clear();
                    List<OneServiceBean.DBean> d = oneServiceBean.getD();
                    serviceItems.addAll(d);
                }
                // Runs in both branches, after the rows are in place.
                adapter.update(search);
                cancelLoading();
            }
        }, params);
    }

    private MyPopWindow createPopWindow(View view) {
        MyPopWindow popupWindow = new MyPopWindow(this);
        popupWindow.setContentView(view);
        // A view can have only one parent, so the reused sort layout is detached from the previous
        // popup before this one shows it. setContentView only stores the view until the popup is
        // shown.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A translucent dark backdrop fills the popup's area behind its content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        popupWindow.setOutsideTouchable(false);
        // Being focusable lets the popup take key events, so the back key closes it and fires the
        // dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the closed-state icon however the popup is closed.
                b_05.setImageResource(R.drawable.b_05_xl);
            }
        });
        return popupWindow;
    }

    private MyPopWindow createPopWindow2(View view) {
        MyPopWindow popupWindow = new MyPopWindow(this);
        popupWindow.setContentView(view);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                b_05.setImageResource(R.drawable.b_05_xl);

            }
        });

        return popupWindow;
    }

}
