/*
 * Search screen over the same service categories: it loads the top-level categories into a tab
 * strip and a plain ListView as the main list does, keeping tab i matched to list position i + 1,
 * and searches with the isDocOnly flag set. It has no preset starting category and shows no right
 * title button value of its own beyond -1. It closes itself when a local broadcast with action
 * SOUSUO arrives; the receiver is registered while the views are set up and removed in onDestroy,
 * so it is active for the activity's lifetime.
 */
package cn.welnotor.android.oneservice.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OneServiceListSouSuo extends BaseTitleActivity implements View.OnClickListener {

    private LinearLayout ll_no_data;

    private ImageView iv_serach;

    private EditText et_serach;

    private ListView order_pull_elv;

    private OneServiceListAdapter adapter;
    private OneServiceBean oneServiceBean;
    private long lawyerId;
    private SearchLawyerResult searchLawyerResult;
    private RelativeLayout one_setting_rl;
    private ImageView b_05;
    private HorizontalScrollView title_hsv;
    /**
     * Tab labels in category order from the first load; moveView(i) highlights entry i.
     */
    private List<TextView> textViews = new ArrayList<>();
    private LinearLayout title_one_ll;
    private String search = "";
    /**
     * The list the adapter was built over; searchData clears and refills this same object.
     */
    private List<OneServiceBean.DBean> serviceItems;
    private VIPServiceResult vipServiceResult;
    /**
     * Held so onDestroy can unregister the same instance that was registered.
     */
    private MyReceiver1 myReceiver1;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_one_servicelist_sousuo);
        Intent intent = getIntent();
        // Unlike the first screen, isVip is read from the intent inside initOrderPeLv, which
        // receives the first screen's isVip.
        lawyerId = intent.getLongExtra("lawyerId", 0);
        vipServiceResult = (VIPServiceResult) intent.getSerializableExtra("vipServiceResult");
        searchLawyerResult = (SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
        // The extras read here are only stored; they reach the adapter once the first load
        // completes.
        initView();
    }

    private void initView() {
        setTitleText("律师写合同");
        setTitleRightBtn(-1);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        title_hsv = (HorizontalScrollView) findViewById(R.id.title_hsv);
        b_05 = (ImageView) findViewById(R.id.b_05);
        iv_serach = (ImageView) findViewById(R.id.iv_serach);
        et_serach = (EditText) findViewById(R.id.et_serach);
        order_pull_elv = (ListView) findViewById(R.id.order_pull_elv);
        one_setting_rl = (RelativeLayout) findViewById(R.id.one_setting_rl);
        title_one_ll = (LinearLayout) findViewById(R.id.title_one_ll);
        iv_serach.setOnClickListener(this);
        one_setting_rl.setOnClickListener(this);
        title_one_ll.setOnClickListener(this);
        // The receiver is kept in a field and unregistered in onDestroy.
        myReceiver1 = new MyReceiver1();
        // Registration uses the local broadcast manager, so only broadcasts sent within this app's
        // process with action SOUSUO reach MyReceiver1.
        LocalBroadcastManager.getInstance(OneServiceListSouSuo.this).registerReceiver(myReceiver1, new IntentFilter("SOUSUO"));
        // Always loads the top level, the only parentId for which onSuccess builds the screen.
        requsetData(0);
    }

    /**
     * Sends parentId, the user's token as k and type 1; the loading indicator is cancelled in both
     * callbacks. Only parentId 0 builds the tabs and list; any other value just stores the parsed
     * bean.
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
                // No jump to a starting category here, so the list opens at its top with tab 0
                // highlighted.
                if (parentId == 0) {
                    initOrderTitle(oneServiceBean);
                    initOrderPeLv(oneServiceBean);
                }
                cancelLoading();
            }
        }, params);
    }

    /**
     * Builds the adapter over the reply's category list, keeps that list in serviceItems for
     * searches, and installs the listener that moves the tab highlight when scrolling stops.
     */
    private void initOrderPeLv(OneServiceBean bean) {
        serviceItems = bean.getD();
        adapter = new OneServiceListAdapter(serviceItems, this, lawyerId, searchLawyerResult, getIntent().getBooleanExtra("isVip", false), vipServiceResult);
        order_pull_elv.setAdapter(adapter);
        order_pull_elv.setOnScrollListener(new AbsListView.OnScrollListener() {//滑动位置
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // view:当前所滚动到的view        scrollState:滚动的状态
                if (scrollState == 0) {
                    int firstVisiblePosition = order_pull_elv
                            .getFirstVisiblePosition();
                    Log.e("TAg", firstVisiblePosition + "--");
                    // Position 0 comes before the first category and maps to tab 0; the other
                    // positions map to tab position-1, and positions past the last tab move no tab.
                    if (firstVisiblePosition - 1 < 0) {
                        // Example: resting at position 0 highlights tab 0, and resting at position
                        // 4 highlights tab 3.
                        firstVisiblePosition = 1;
                    }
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
            final TextView textView = new TextView(OneServiceListSouSuo.this);//代码添加View（LinearLayout）
            textView.setText(serviceItems.get(i).getServeName());
            textView.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // 5 dp margins on each side, converted to pixels for the screen density.
            layoutParams.setMargins(diptopx(OneServiceListSouSuo.this,5),diptopx(OneServiceListSouSuo.this,5),diptopx(OneServiceListSouSuo.this,5),diptopx(OneServiceListSouSuo.this,5));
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
                    // The tag is the tab index; tapping tab 1 highlights it and selects list
                    // position 2.
                    order_pull_elv.setSelection((Integer) v.getTag() + 1);
                }
            });
        }

        // Both layouts exist only after the first successful load, so onClick shows no sort popup
        // before that.
        mSortLayout = new OneSortLayout(this, serviceItems);
        choreLayout = new ChoreLayout(this);

        mSortLayout.setCallback(new OnFilterSelectCallback(){
            @Override
            public void onAreaSelect(String province, String city, String district, String street) {
            }

            @Override
            public void onSortSelect(int sort) {
                // mPop was assigned in onClick before this layout could be shown, so it is the
                // popup holding it. Sort index s jumps the same way as tapping tab s.
                mPop.dismiss();
                moveView(sort);
                order_pull_elv.setSelection(sort + 1);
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
     * Precondition: index is in 0 to textViews.size() - 1, or textViews.get throws. Resetting all
     * tabs to #666666 first leaves exactly one tab in #38ADFF.
     */
    private void moveView(int index) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(Color.parseColor("#666666"));
        }
        textViews.get(index).setTextColor(Color.parseColor("#38ADFF"));
        //使选中的条目居中  计算偏移量
        int offest = (getResources().getDisplayMetrics().widthPixels - textViews.get(index).getWidth()) / 2;
        // Places the tab's centre at the screen centre. Example: screen 720 px, tab 120 px at left
        // 500: offset (720 - 120) / 2 = 300, x = 200. Targets outside the scroll range are held at
        // its ends by the scroll view.
        int x = textViews.get(index).getLeft() - offest;
        //参2是y轴的偏移量，我们这里不需要偏移
        title_hsv.smoothScrollTo(x, 0);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity torn down before initView registered the receiver.
        if (myReceiver1 != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver1);
        }
        super.onDestroy();
    }

    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds positive values to the nearest pixel: 5 dp at density 2.0 gives 10.5, truncated
        // to 10.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // title_one_ll has no case and falls to default; tabs carry their own listeners.
        switch (v.getId()) {
            case R.id.iv_serach:
                searchData();
                break;
            case R.id.one_setting_rl:
                if (mSortLayout != null) {
                    // Each tap builds a new popup around the same sort layout. The icon is set to
                    // b_06_sl even when no layout exists yet, and the dismiss listener sets it
                    // back to b_05_xl.
                    mPop = createPopWindow(mSortLayout);
                    mPop.showAsDropDown(title_hsv);
                }
                b_05.setImageResource(R.drawable.b_06_sl);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the activity on a matching broadcast; the action is checked again, and
     * TextUtils.equals returns false on a null action instead of throwing.
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "SOUSUO")) {
                OneServiceListSouSuo.this.finish();
            }
        }
    }

    /**
     * Sends the edit text as name, the user's token and isDocOnly true. The tabs are not rebuilt,
     * so they keep the first load's categories while the rows show search results.
     */
    private void searchData() {
        search = et_serach.getText().toString();
        showLoading();
        RequestParams params = new RequestParams();
        params.put("name", search);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("isDocOnly", Boolean.valueOf(true));
        ListDao.getSearchList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> error) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> success) throws Exception {
                oneServiceBean = GsonUtil.fromJson(success.getData(), OneServiceBean.class);
                // Replaces the contents of the list shared with the adapter in place. A search
                // that finishes before the first load builds the list from its results.
                if (serviceItems == null) {
                    initOrderPeLv(oneServiceBean);
                } else {
                    serviceItems.clear();
                    List<OneServiceBean.DBean> serviceItems1 = oneServiceBean.getD();
                    serviceItems.addAll(serviceItems1);
                }
                // Called on both branches with the text that was searched, including an empty one.
                adapter.update(search);
                cancelLoading();
            }
        }, params);
    }

    private MyPopWindow mPop = null;
    private OneSortLayout mSortLayout = null;
    /**
     * Wraps view in a full-screen, focusable popup over translucent black (alpha 0xb0, about 69
     * percent) and restores the icon on dismiss.
     */
    private MyPopWindow createPopWindow(View view) {
        MyPopWindow mPopWindow = new MyPopWindow(this);
        mPopWindow.setContentView(view);
        // The sort layout is reused for each new popup; a View can have only one parent, so it is
        // detached from the previous one before this popup is shown.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopWindow.setOutsideTouchable(false);
        // Focusable lets the popup take key events, so Back dismisses it and fires the dismiss
        // listener.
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
