/*
 * Shows a paged list of voice consultations, with filtering by legal category and sorting by
 * answer count. The list carries an inflated header with a search bar and two filter tabs. A fixed
 * overlay copy of the bar and tabs sits over the list and changes look as the user scrolls. The
 * two filter callbacks write the shared fields lawyerServiceTypeId and singleSort, then trigger a
 * refresh. The load callback reads those fields again on every page request. Scroll distance is
 * estimated from recorded item heights to decide when the overlay bar turns white and when the
 * overlay tab row appears.
 */
package cn.welnotor.android.consult;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultListActivity extends BaseTitleActivity {

    public FloatingActionButton fab;
    /**
     * Fields without the "2" suffix belong to the header inflated into the list; their "2"
     * counterparts belong to the fixed overlay in the activity layout, and most actions update
     * both copies so they stay in step.
     */
    private LinearLayout ll_back;
    private ImageView back_img;
    private ImageView back_img2;
    private TextView et_search;
    private TextView et_search2;
    private TextView moren;
    private TextView moren2;
    private ImageView img_search;
    private ImageView img_search2;
    private TextView tv_menlei;
    private TextView tv_menlei2;
    private Button bt_release_consult;

    private LinearLayout ll_back2;
    LinearLayout ll_top_bar_search;
    LinearLayout ll_top_bar_search2;
    View ll_header;
    LinearLayout ll_top_tab_left2;
    LinearLayout ll_top_tab_right2;
    LinearLayout ll_top_tab;
    LinearLayout ll_top_tab_left;
    LinearLayout ll_top_tab_right;

    /**
     * Empty means no category filter; when non-empty it is sent to the server as "lawTypeId".
     */
    public String lawyerServiceTypeId = "";
    private String keyWord = "";//按关键词匹配
    /**
     * Empty for default order, "desc" after the answer-count sort is picked in onSortSelect; it is
     * left out of the request while empty.
     */
    private String singleSort = "";
    private WelnoTorPullToRefresh hl_consult;// 咨询列表

    /**
     * True while a pull-from-start refresh is in progress, so onScroll does not show the overlay
     * bar again over the refresh indicator area.
     */
    private boolean needHidden = false;

    /**
     * rl_top_bar is the header's own bar, hidden in init; rl_top_bar2 is the overlay bar that is
     * actually shown.
     */
    RelativeLayout rl_top_bar;
    RelativeLayout rl_top_bar2;
    RelativeLayout rl_top_tab2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_consult);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        hl_consult = findViewById(R.id.hl_consult);

        fab = findViewById(R.id.fab_btn);
        ll_back2 = findViewById(R.id.common_title_back_img2_ll);
        back_img2 = findViewById(R.id.common_title_back_img2);
        rl_top_bar2 = findViewById(R.id.rl_top_bar2);
        et_search2 = findViewById(R.id.et_search2);
        img_search2 = findViewById(R.id.img_search2);
        ll_top_bar_search2 = findViewById(R.id.ll_top_bar_search2);
        moren2 = findViewById(R.id.moren2);
        tv_menlei2 = findViewById(R.id.tv_menlei2);
        rl_top_tab2 = findViewById(R.id.rl_top_tab2);
        ll_top_tab_left2=findViewById(R.id.ll_top_tab_left2);
        ll_top_tab_right2=findViewById(R.id.ll_top_tab_right2);


        // Inflated with no parent because it is attached later as a list header at addHeaderView;
        // all its child views must be looked up through ll_header, not the activity.
        ll_header = LayoutInflater.from(this).inflate(R.layout.fragment_consult_header, null);
        ll_back = ll_header.findViewById(R.id.common_title_back_img_ll);
        back_img = ll_header.findViewById(R.id.common_title_back_img);
        rl_top_bar = ll_header.findViewById(R.id.rl_top_bar);
        et_search = ll_header.findViewById(R.id.et_search);
        img_search = ll_header.findViewById(R.id.img_search);
        ll_top_bar_search = ll_header.findViewById(R.id.ll_top_bar_search);
        moren = ll_header.findViewById(R.id.moren);
        tv_menlei = ll_header.findViewById(R.id.tv_menlei);
        ll_top_tab = ll_header.findViewById(R.id.ll_top_tab);
        ll_top_tab_left=ll_header.findViewById(R.id.ll_top_tab_left);
        ll_top_tab_right=ll_header.findViewById(R.id.ll_top_tab_right);


        // Starting state for the top of the list: header bar gone, overlay bar transparent with a
        // white back icon, overlay tab row INVISIBLE. INVISIBLE rather than GONE keeps it laid
        // out, so its screen position can be measured in setScrollListen.
        rl_top_bar.setVisibility(View.GONE);
        rl_top_tab2.setVisibility(View.INVISIBLE);
        rl_top_bar2.setVisibility(View.VISIBLE);
        // Color.alpha(0) yields 0, so this is a fully transparent color drawable.
        rl_top_bar2.setBackground(new ColorDrawable(Color.alpha(0)));
        back_img2.setImageDrawable(getResources().getDrawable(R.drawable.app_back_white));

        // Every clickable view shares the single click listener, which dispatches on the view id.
        ll_top_tab_left.setOnClickListener(click);
        ll_top_tab_left2.setOnClickListener(click);
        ll_top_tab_right.setOnClickListener(click);
        ll_top_tab_right2.setOnClickListener(click);
        fab.setOnClickListener(click);
        ll_back2.setOnClickListener(click);
        ll_back.setOnClickListener(click);
        ll_top_bar_search2.setOnClickListener(click);
        ll_top_bar_search.setOnClickListener(click);
        et_search.setOnClickListener(click);
        et_search2.setOnClickListener(click);
        img_search.setOnClickListener(click);
        img_search2.setOnClickListener(click);


        bt_release_consult = findViewById(R.id.bt_release_consult);
        bt_release_consult.setOnClickListener(click);


        hl_consult.getListView().addHeaderView(ll_header);
        hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        hl_consult.getListView().setDividerHeight(1);
        hl_consult.getListView().setVerticalScrollBarEnabled(false);
        hl_consult.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {
                // pageSize and pageNo come from the pull-to-refresh wrapper as strings. The
                // optional filters below are added only when non-empty, so an unset filter is
                // absent from the request rather than sent blank.
                Map map = new HashMap();
                map.put("pageSize", "" + pageSize);
                map.put("pageNo", "" + pageNo);

                if (!TextUtils.isEmpty(singleSort)) {
                    map.put("singleSort", singleSort);
                }
                if (!TextUtils.isEmpty(keyWord)) {
                    map.put("keyWord", keyWord);
                }
                if (!TextUtils.isEmpty(lawyerServiceTypeId)) {
                    map.put("lawTypeId", lawyerServiceTypeId);
                }

                map.put("isGetUnread", "N");//获取未读回复数 Y:是，N:否
                map.put("csType", 2);//咨询分类  全部:1  语音:2  图文:3
                // The DAO reports its result to the handler supplied by the wrapper, which fills
                // the list.
                HomeDao.getConsultListnew(map, handler);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List items) {
                // 前两个位置不是咨询条目，跳过
                if (position >= 2) {
                    // Items are offset by the two leading positions, e.g. position 2 maps to items
                    // index 0 and position 5 to index 3.
                    Consult c = (Consult) items.get(position - 2);
                    ConsultDetailsNewActivity.invoke(ConsultListActivity.this, c.getId(), c.getConsultType(), c.getLawyerReplyCount().intValue());
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List items) {

                // A new item view is built only when the list has no recycled view; a recycled one
                // is rebound with the new consultation.
                if (convertView == null) {
                    convertView = new VoiceConsultItemViewNew(ConsultListActivity.this);
                }

                // A binding failure is printed and the view is still returned, so one bad item
                // does not stop the list from drawing.
                try {
                    ((VoiceConsultItemViewNew) convertView).setData((Consult) items.get(position), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });

        // Loads the first page. The popup layouts are built only when the network is available;
        // otherwise consultTypeSelectLayout and sortPopLayout stay null and taps on the filter
        // tabs do nothing.
        hl_consult.refresh();
        if (isNetworkAvailable())
            initPopupWindow();

        setScrollListen();

    }

    float alpha = 0;

    private void setScrollListen() {
        // Two fade-ins on the overlay bar: the 1000 ms one runs on returning to the top, the 500
        // ms one on scrolling away. Each runs once per transition, guarded by the HasBeenRun
        // flags.
        alphaAnim3 = ObjectAnimator.ofFloat(rl_top_bar2, "alpha", 0f, 1f);
        alphaAnim3.setDuration(1000);

        alphaAnim4 = ObjectAnimator.ofFloat(rl_top_bar2, "alpha", 0f, 1f);
        alphaAnim4.setDuration(500);

        // One-shot listener: after the first layout it stores the overlay tab row's on-screen y in
        // topTab2H, then removes itself so it does not fire on every later layout pass.
        rl_top_tab2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_top_tab2.getLocationOnScreen(intArray2);
                rl_top_tab2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                topTab2H=intArray2[1];
            }
        });


        hl_consult.getPullToRefreshView().setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                LDebug.o(ConsultListActivity.this, "setOnPullEventListener onPullEvent state = " + state + " Mode = " + direction);
                // Any pull-from-start state hides both overlay rows and sets needHidden. RESET, or
                // any other state or direction, shows the bar again and clears the flag. The tab
                // row is not restored here; onScroll decides it.
                if ((PullToRefreshBase.State.PULL_TO_REFRESH == state || PullToRefreshBase.State.RELEASE_TO_REFRESH == state || PullToRefreshBase.State.REFRESHING == state || PullToRefreshBase.State.MANUAL_REFRESHING == state)
                        && PullToRefreshBase.Mode.PULL_FROM_START == direction) {
                    rl_top_bar2.setVisibility(View.GONE);
                    rl_top_tab2.setVisibility(View.GONE);
                    needHidden = true;
                } else if (PullToRefreshBase.State.RESET == state && PullToRefreshBase.Mode.PULL_FROM_START == direction) {
                    rl_top_bar2.setVisibility(View.VISIBLE);
                    needHidden = false;
                } else {
                    rl_top_bar2.setVisibility(View.VISIBLE);
                    needHidden = false;
                }
            }
        });

        hl_consult.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            // Copy of the first visible position, kept for getScrollY.
            private int mCurrentFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ll_header.getTop();

                customFirstVisibleItem = firstVisibleItem;

                mCurrentFirstVisibleItem = firstVisibleItem;

                // Stores the height and top offset of the current first child under its adapter
                // position. Over a scroll session the map accumulates the height of every position
                // that has been first visible.
                View firstView = view.getChildAt(0);
                if (firstView != null) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    recordSp.put(firstVisibleItem, itemRecod);

                // A value of 1 px or less counts as resting at the top.
                int scrollY = getScrollY();
                if (scrollY <= 1) {
                    // At the top the transparent look is restored unless a pull refresh is active.
                    // Clearing alphaAnim4HasBeenRun lets the white fade-in run again on the next
                    // scroll away.
                    if (!needHidden) {
                        rl_top_bar2.setBackground(new ColorDrawable(Color.alpha(0)));
                        back_img2.setImageDrawable(getResources().getDrawable(R.drawable.app_back_white));
                        rl_top_bar2.setVisibility(View.VISIBLE);

                        rl_top_tab2.setVisibility(View.INVISIBLE);

                        if (!alphaAnim3HasBeenRun) {
                            alphaAnim3HasBeenRun = true;
                            alphaAnim3.start();
                        }
                    }

                    alphaAnim4HasBeenRun = false;
                } else{

                    // Away from the top: clears the top-fade flag, sets a white bar with the dark
                    // back icon and fades it in once.
                    alphaAnim3HasBeenRun = false;
                    rl_top_bar2.setBackground(new ColorDrawable(Color.WHITE));
                    back_img2.setImageDrawable(getResources().getDrawable(R.drawable.app_back));
                    rl_top_bar2.setVisibility(View.VISIBLE);


                    if (!alphaAnim4HasBeenRun) {
                        alphaAnim4HasBeenRun = true;
                        alphaAnim4.start();
                    }

                    // The overlay tab row appears once the estimated scroll passes the row's
                    // recorded screen y. For example, with topTab2H = 600, scrollY 650 shows it
                    // and 550 keeps it INVISIBLE. Until the layout listener fires, topTab2H is 0.
                    if (scrollY > topTab2H) {
                        rl_top_tab2.setVisibility(View.VISIBLE);

                    } else{
                        rl_top_tab2.setVisibility(View.INVISIBLE);
                    }
                }
            }}

            // 由已记录的条目高度估算列表的滚动距离
            private int getScrollY() {
                // Sums the recorded heights of positions before the first visible one, then
                // subtracts that item's top offset. Example: recorded heights 300 and 120 for
                // positions 0 and 1, and first visible position 2 with top -40, give 300 + 120 +
                // 40 = 460. Positions never recorded add 0, and a missing record for the first
                // item counts as top 0.
                int height = 0;
                for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentFirstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            // Raw map keyed by boxed adapter position, holding ItemRecod values.
            private HashMap recordSp = new HashMap(0);

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });

    }

    /**
     * Reused (x, y) buffer for getLocationOnScreen; only index 1 is read.
     */
    int[] intArray2 = new int[2];
    int topTab2H = 0;
    ObjectAnimator alphaAnim3;
    ObjectAnimator alphaAnim4;
    private boolean alphaAnim3HasBeenRun = false;
    private boolean alphaAnim4HasBeenRun = false;

    /**
     * Sets the empty-list message before reloading; called after a category change.
     */
    private void reFreshList() {
        hl_consult.setNodataText("暂无数据");
        hl_consult.refresh();
    }


    private boolean isshow = false;


    // 按钮触发事件
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back views finish the activity, the floating button scrolls to the top, every search
            // view opens the search screen, and the release button opens the ask screen. The four
            // tab views open a new popup for their layout.
            switch (v.getId()) {
                case R.id.common_title_back_img:
                case R.id.common_title_back_img_ll:
                case R.id.common_title_back_img2:
                case R.id.common_title_back_img2_ll:
                    finish();
                    break;
                case R.id.fab_btn:
                    hl_consult.getListView().smoothScrollToPosition(0);
                    break;
                case R.id.et_search:
                case R.id.et_search2:
                case R.id.img_search:
                case R.id.img_search2:
                case R.id.ll_top_bar_search:
                case R.id.ll_top_bar_search2:
                    startActivity(new Intent(ConsultListActivity.this, ConsultSearchActivity.class));
                    break;
                case R.id.bt_release_consult:
                    startActivity(new Intent(ConsultListActivity.this, AskLawyerActivity.class));
                    break;
                case R.id.ll_top_tab_left:
                    // Variant 1 anchors the popup under the header tab, and variant 2 under the
                    // overlay tab. Both header and overlay labels switch to the collapse arrow;
                    // the selection callbacks set the expand arrow back.
                    if (consultTypeSelectLayout != null) {
                        mPop = createPopWindow(consultTypeSelectLayout,1);
                        tv_menlei2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        tv_menlei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        mPop.showAsDropDown(ll_top_tab_left);
                    }
                    break;
                case R.id.ll_top_tab_left2:
                    if (consultTypeSelectLayout != null) {
                        mPop = createPopWindow(consultTypeSelectLayout,2);
                        tv_menlei2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        tv_menlei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        mPop.showAsDropDown(ll_top_tab_left2);
                    }
                    break;
                case R.id.ll_top_tab_right:
                    if (sortPopLayout != null) {
                        mPop = createPopWindow(sortPopLayout,1);
                        moren2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        moren.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        mPop.showAsDropDown(ll_top_tab_right);
                    }
                    break;
                case R.id.ll_top_tab_right2:
                    if (sortPopLayout != null) {
                        mPop = createPopWindow(sortPopLayout,2);
                        moren2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        moren.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_shouqi), null);
                        mPop.showAsDropDown(ll_top_tab_right2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void hintKbTwo() {
        // Hides the soft keyboard only when the input method is active and a focused view with a
        // window token exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Holds the most recently shown popup, so the selection callbacks can dismiss it.
     */
    private PopupWindow mPop = null;
    private ConsultTypeSelectLayout.SeleteType mCallback = null;
    private OnFilterSelectCallback mCallback2 = null;
    ConsultTypeSelectLayout consultTypeSelectLayout;
    ConsultSortPopLayout sortPopLayout;

    private void initPopupWindow() {
        /**
         * 初始化回调
         * */
        initSelectCallback();
        //初始化筛选数据
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The same MATCH_PARENT params object is shared by both layouts, which are built once and
        // reused by every popup.
        consultTypeSelectLayout = new ConsultTypeSelectLayout(this);
        consultTypeSelectLayout.setLayoutParams(layoutParams);
        consultTypeSelectLayout.setSeleteType(mCallback);

        sortPopLayout = new ConsultSortPopLayout(this);
        sortPopLayout.setLayoutParams(layoutParams);
        sortPopLayout.setCallback(mCallback2);

        LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {
            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                // For each top-level type (pid "0"), an "all of this type" child with the parent's
                // id is put first, so picking it filters by the whole category. A synthetic root
                // with empty id, meaning no filter, is then put first in the list, and its child
                // list holds that same root entry.
                List<PPSType> datas = result.getData();
                List<PPSType> ppsTypes = new ArrayList<>();
                for (PPSType type : datas) {
                    if (type.getPid().equals("0")) {
                        PPSType ppsType = new PPSType();
                        ppsType.setId(type.getId());
                        ppsType.setName("全部" + type.getName());
                        type.getChildren().add(0, ppsType);
                    }
                }
                PPSType ppsType = new PPSType();
                ppsType.setId("");
                ppsType.setName("全部法律门类");
                ppsTypes.add(ppsType);
                ppsType.setChildren(ppsTypes);
                datas.add(0, ppsType);
                consultTypeSelectLayout.setData(datas);
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                // On failure only a toast is shown; the category layout keeps no data.
                showToast(result.getMsg());
            }
        });
    }


    /**
     * 初始化筛选回调
     */
    private void initSelectCallback() {

        // Sort 0 means default order; any other value selects the answer-count sort "desc". Both
        // label copies turn blue with the expand arrow, the popup closes and the list reloads with
        // the new singleSort.
        mCallback2 = new OnFilterSelectCallback() {
            @Override
            public void onSortSelect(int sort) {
                if (sort == 0) {
                    singleSort = "";
                    moren.setText("默认排序");
                    moren2.setText("默认排序");
                } else {
                    singleSort = "desc";
                    moren.setText("解答数量排序");
                    moren2.setText("解答数量排序");
                }

                moren.setTextColor(getResources().getColor(R.color.blue_3078ED));
                moren.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_zhankai), null);
                moren2.setTextColor(getResources().getColor(R.color.blue_3078ED));
                moren2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_zhankai), null);
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                hl_consult.refresh();
            }

            @Override
            public void onSpecialSelect(String annotation, String lawTypeId) {

            }

            @Override
            public void onSpecialSelect(String annotation, String lawTypeId, String lawTypeName) {

            }

            @Override
            public void onAreaSelect(String provinceId, String provinceName, String cityId, String cityName) {

            }

        };


        mCallback = new ConsultTypeSelectLayout.SeleteType() {
            @Override
            public void setType(String type, String code, String yjfl, String fl, String ejflId, String ejflName) {

                // "all" clears the category filter. An ejflId of "0" marks a first-level pick,
                // which filters by fl and keeps the passed label. Any other ejflId is a
                // second-level pick, which filters by ejflId and labels with ejflName.
                if (type.equals("all")) {//一级分类全部
                    lawyerServiceTypeId = "";
                    yjfl = "全部法律类型";
                } else {
                    if (ejflId.equals("0")) {
                        //一级列表
                        lawyerServiceTypeId = fl;
                    } else {
                        //二级列表
                        lawyerServiceTypeId = ejflId;
                        yjfl = ejflName;
                    }
                }

                // Labels longer than 6 characters are cut to their first 6 plus "...", so an
                // 8-character name shows 9 characters.
                if (yjfl.length() > 6) {
                    yjfl = yjfl.substring(0, 6) + "...";
                }
                tv_menlei.setText(yjfl);

                tv_menlei.setTextColor(getResources().getColor(R.color.blue_3078ED));
                tv_menlei2.setText(yjfl);
                tv_menlei2.setTextColor(getResources().getColor(R.color.blue_3078ED));
                tv_menlei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_zhankai), null);
                tv_menlei2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.zc_zhankai), null);
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }

                reFreshList();
            }
        };
    }

    int customFirstVisibleItem = 0;

    /**
     * A fresh popup is built on each tap around a reused content view. That view is detached from
     * its previous parent first, because a view can have only one parent.
     */
    private PopupWindow createPopWindow(View conentView, int willPushed) {
        PopupWindow pop = new PopupWindow(this);
        pop.setContentView(conentView);
        if (conentView.getParent() != null) {
            ((ViewGroup) conentView.getParent()).removeView(conentView);
        }
        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Variant 1 height is the list height minus the header, e.g. 1800 - 500 = 1300 px. Variant
        // 2 subtracts the overlay bar and tab row. Any other value leaves the default height.
        if(willPushed==1){
            pop.setHeight(hl_consult.getHeight()-ll_header.getHeight());
        }else if(willPushed==2){

            pop.setHeight(hl_consult.getHeight()-rl_top_bar2.getHeight()-rl_top_tab2.getHeight());
        }
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置可以获得焦点
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        return pop;
    }


    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
