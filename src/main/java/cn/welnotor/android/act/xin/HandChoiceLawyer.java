/*
 * Lets the user pick one lawyer from a paged, filterable list and hands that lawyer back to the
 * calling screen. The title bar opens a popup holding either the specialty layout or the sort
 * layout. Their shared callback updates the filter fields, closes the popup, resets the pull mode
 * and refreshes the list. The refresh view asks for pages through onLoadData, and requestData
 * builds each request from the current filter fields. Tapping a row stores the lawyer and redraws
 * the list. The redraw enables the next button, which packs the lawyer into the result intent and
 * finishes.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AreaLayout;
import cn.welnotor.android.view.FilterTitleBarItemLayout;
import cn.welnotor.android.view.FilterTitleBarLayout;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.SelectLawerListItemLayout;
import cn.welnotor.android.view.SortLayout;
import cn.welnotor.android.view.SpecialtyLayout1;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class HandChoiceLawyer extends BaseTitleActivity {

    /**
     * Pull-to-refresh list. Its height sizes every popup in createPopWindow, and its refresh()
     * leads to onLoadData, which passes the page number to requestData.
     */
    private WelnoTorPullToRefresh mRefreshView = null;

    /**
     * 0 means no region filter, so requestData omits cityId and isBoth counts it as unset.
     * onAreaSelect sets it from the most specific non-empty code.
     */
    private int cityId = 0;

    /**
     * Search text taken from et_serach when a search runs, and sent as "name" only when it is
     * non-empty.
     */
    private String personName = null;
    private String lawExpertise = null;
    /**
     * For sort choices 0, 1 and 2, onSortSelect sets one of these three fields to "ASC" or "DESC"
     * and clears the other two to "". As a result requestData sends at most one sort key.
     */
    private String praiseSort = null;
    private String criticismSort = null;
    private String workPeriod = null;
    /**
     * Label shown on the sort title item. onSortSelect compares it to decide the next direction,
     * so the arrow in the text doubles as the current sort state.
     */
    private String sortName = "排序";
    private TextView btn_next;
    private EditText et_serach;
    private ImageView iv_serach;


    private Intent resultIntent;
    private LinearLayout btn_prev;
    // 筛选项的 title 数组
    private String[] mFilterTitles = new String[]{"专长领域", "排序"};
    /**
     * Title item whose popup is open, or null. It is cleared on dismiss, on a second tap of the
     * same item, and by onFilterSelect.
     */
    private FilterTitleBarItemLayout mSelectTitleBarItem = null;
    private FilterTitleBarLayout fl_title_bar;
    private PopupWindow mPop = null;
    private SortLayout mSortLayout = null;
    private SpecialtyLayout1 mSpecialtyLayout = null;
    private AreaLayout mAreaLayout = null;

    private OnFilterSelectCallback mCallback = null;
    /**
     * Lawyer tapped last, or null until a row is clicked. The next button refuses to proceed while
     * this is null, and getView passes its id to each row.
     */
    private SearchLawyerResult selectlawyer = null;

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_prev:
                    finish();
                    break;
                case R.id.btn_next:
                    if (selectlawyer == null) {
                        showToast("请选择一名律师");
                        return;
                    }
                    // The result carries the id, the name and the whole lawyer object, and is
                    // returned with result code 0.
                    resultIntent = new Intent();
                    resultIntent.putExtra("lawyerId", selectlawyer.getLawyerId());
                    resultIntent.putExtra("lawyerName", selectlawyer.getLawyerName());
                    resultIntent.putExtra("selectlawyer",selectlawyer);
                    //上边将数据已完成放置完成
                    HandChoiceLawyer.this.setResult(0, resultIntent);
                    //返回原界面 并将数据传回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handchoicelawyer);
        init();
        // The next button starts grey and disabled. getView re-enables it and turns it blue once a
        // lawyer is selected.
        btn_next.setTextColor(Color.parseColor("#c9c9c9"));
        btn_next.setEnabled(false);
        btn_next.setClickable(false);
    }


    /**
     * 初始化并配置 PopWindow
     *
     * @param view 用户显示的 view
     * @return PopWindow
     */
    private PopupWindow createPopWindow(View view) {
        PopupWindow pop = new PopupWindow(this);
        pop.setContentView(view);
        // The three filter layouts are created once in init and reused for every new popup. Each
        // view is therefore detached from any earlier parent here.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height matches the list, so the popup covers the list area under the title bar.
        pop.setHeight(mRefreshView.getHeight());
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(false);
        // A focusable popup takes key input, so the back key closes it and runs the dismiss
        // listener below.
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal from any cause removes the title highlight, keeping
                // mSelectTitleBarItem in step with whether a popup is open.
                if (mSelectTitleBarItem != null) {
                    mSelectTitleBarItem.setSelect(false);
                    mSelectTitleBarItem = null;
                }
            }
        });
        return pop;
    }


    private void init() {
        btn_next = findViewById(R.id.btn_next);
        btn_prev = findViewById(R.id.btn_prev);

        btn_next.setOnClickListener(onclick);
        btn_prev.setOnClickListener(onclick);
        // One callback object is shared by the area, specialty and sort layouts. Each handler sets
        // its filter field, closes the popup through onFilterSelect, recomputes the pull mode with
        // isBoth and reloads the list.
        mCallback = new OnFilterSelectCallback() {
            @Override
            public void onAreaSelect(String provinceCode, String cityCode, String areaCode, String areaText) {
                // The label is set before onFilterSelect because that call nulls
                // mSelectTitleBarItem. An empty province means the area was cleared, so the
                // default title returns.
                if (TextUtils.isEmpty(provinceCode)) {
                    mSelectTitleBarItem.setText(mFilterTitles[0]);
                } else {
                    mSelectTitleBarItem.setText(areaText);
                }
                onFilterSelect();
                // cityId takes the deepest non-empty code. For example, province "11", city "1101"
                // and area "" give cityId 1101. A code that is not numeric makes Integer.parseInt
                // throw NumberFormatException.
                if (TextUtils.isEmpty(provinceCode)) {
                    cityId = 0;
                } else if (TextUtils.isEmpty(cityCode)) {
                    cityId = Integer.parseInt(provinceCode);
                } else if (TextUtils.isEmpty(areaCode)) {
                    cityId = Integer.parseInt(cityCode);
                } else {
                    cityId = Integer.parseInt(areaCode);
                }
                isBoth();
                mRefreshView.refresh();

            }

            @Override
            public void onSpecialSelect(String specialtyCode, String specialtyName) {
                // As with areas, the label is set before onFilterSelect nulls the selected item.
                // An empty name restores the default title.
                if (TextUtils.isEmpty(specialtyName)) {
                    mSelectTitleBarItem.setText(mFilterTitles[0]);
                } else {
                    mSelectTitleBarItem.setText(specialtyName);
                }
                onFilterSelect();
                // An empty code is stored as is, and requestData then drops lawExpertise from the
                // request.
                lawExpertise = specialtyCode;
                isBoth();
                mRefreshView.refresh();
            }

            @Override
            public void onSpecialSelect(String specialtyCode, String specialtyName, String code2) {

            }


            @Override
            public void onSortSelect(int sort) {

                // Choosing the same sort again flips its direction. For example, with sortName
                // "执业年限↓", sort 1 gives workPeriod "ASC" and label "执业年限↑", while any other label
                // gives "DESC". For sort 0, every label except "评价↓" gives "DESC", so the first
                // pick is descending. A value outside 0–2 changes no field but still relabels and
                // refreshes.
                switch (sort) {
                    case 0:
                        workPeriod = "";
                        praiseSort = "";
                        if (sortName.equals("评价↑")) {
                            criticismSort = "DESC";
                            sortName = "评价↓";
                        } else if (sortName.equals("评价↓")) {
                            criticismSort = "ASC";
                            sortName = "评价↑";
                        } else {
                            criticismSort = "DESC";
                            sortName = "评价↓";
                        }
                        break;
                    case 1:
                        praiseSort = "";
                        criticismSort = "";
                        if (sortName.equals("执业年限↓")) {
                            workPeriod = "ASC";
                            sortName = "执业年限↑";
                        } else {
                            workPeriod = "DESC";
                            sortName = "执业年限↓";
                        }
                        break;

                    case 2:
                        criticismSort = "";
                        workPeriod = "";
                        if (sortName.equals("点赞次数↓")) {
                            praiseSort = "ASC";
                            sortName = "点赞次数↑";
                        } else {
                            praiseSort = "DESC";
                            sortName = "点赞次数↓";
                        }
                        break;
                }

                // Must run before onFilterSelect, which clears mSelectTitleBarItem.
                mSelectTitleBarItem.setText(sortName);
                onFilterSelect();
                isBoth();
                mRefreshView.refresh();
            }
        };
        mAreaLayout = new AreaLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mAreaLayout.setLayoutParams(params);
        mAreaLayout.setCallback(mCallback);

        mSpecialtyLayout = new SpecialtyLayout1(this);
        mSpecialtyLayout.setLayoutParams(params);
        mSpecialtyLayout.setCallback(mCallback);

        mSortLayout = new SortLayout(this);
        mSortLayout.setLayoutParams(params);
        mSortLayout.setCallback(mCallback);

        fl_title_bar = (FilterTitleBarLayout) findViewById(R.id.fl_title_bar);
        fl_title_bar.setCallback(new FilterTitleBarLayout.Callback() {
            @Override
            public void onItemClick(int position, View view) {

                // The views are compared by reference. Tapping the highlighted item again acts as
                // a toggle that closes its popup.
                if (mSelectTitleBarItem == view) {
                    // 再次点击已选中的项：取消选中并关闭对应的PopWindow
                    mSelectTitleBarItem.setSelect(false);
                    mSelectTitleBarItem = null;
                    mPop.dismiss();
                } else {
                    if (mSelectTitleBarItem != null) {
                        // 执行到此处说明mSelectTitleBarItem 不为null，即发现了之前存在被选中的View
                        // 需要取消之前View的选中状态
                        mSelectTitleBarItem.setSelect(false);
                    }

                    // The tapped item becomes the highlighted one before its popup is built.
                    mSelectTitleBarItem = (FilterTitleBarItemLayout) view;
                    mSelectTitleBarItem.setSelect(true);

                    if (mPop != null && mPop.isShowing()) {
                        // 执行到此处说明 mPop 窗口存在并且可见，那么就应该直接隐藏mPop
                        mPop.dismiss();
                    }

                    // 根据位置，显示对应的View
                    switch (position) {
                        // The specialty popup is built right away but shown only after the service
                        // types load. On error the loading indicator is hidden and no popup
                        // appears.
                        case 0: // 专长领域
                            mPop = createPopWindow(mSpecialtyLayout);
                            showLoading();
                            LawyerDao.getLawyerServiceType(new UIHandler<List<PPSType>>() {

                                @Override
                                public void onError(Result<List<PPSType>> result) {

                                    cancelLoading();

                                }

                                @Override
                                public void onSuccess(Result<List<PPSType>> result) {

                                    cancelLoading();
                                    // The fetched service types are copied into a new list before
                                    // being handed to the specialty layout.
                                    List<PPSType> list = new ArrayList<PPSType>();
                                    new PPSType();
                                    list.addAll(result.getData());
                                    mSpecialtyLayout.setData(list);

                                    mPop.showAsDropDown(fl_title_bar);
                                }
                            });
                            break;
                        case 1: // 排序
                            // Sort options need no request, so the popup is shown immediately
                            // below the title bar.
                            mPop = createPopWindow(mSortLayout);
                            mPop.showAsDropDown(fl_title_bar);
                            break;
                    }
                }
            }

            @Override
            public int getCount() {
                return mFilterTitles.length;
            }

            @Override
            public View getItemView(int position) {
                FilterTitleBarItemLayout item = new FilterTitleBarItemLayout(HandChoiceLawyer.this);
                // Only the first title item gets true as setData's second argument.
                item.setData(mFilterTitles[position], position == 0 ? true : false);
                return item;
            }
        });
        mRefreshView = (WelnoTorPullToRefresh) findViewById(R.id.hl_pull_to_refresh);
        mRefreshView.setDivider(1, R.color.com_gray_lin);
        // Sets the initial pull mode before the list callback is installed. With no filters yet,
        // this is pull-from-start only.
        isBoth();
        mRefreshView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {
                // The pageSize supplied here is not used, because requestData always sends 10.
                requestData(pageNo, handler);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent, List dataList) {
                // Recycled rows are reused, and a new row layout is created only when none is
                // passed in.
                if (convertView == null) {
                    convertView = new SelectLawerListItemLayout(HandChoiceLawyer.this);
                }

                try {
                    // Each row gets the selected lawyer's id, or 0 when nothing is selected, so
                    // the row can compare its own lawyer against it. Any redraw with a selection
                    // enables the next button.
                    if (null != selectlawyer) {


                        ((SelectLawerListItemLayout) convertView).setData((SearchLawyerResult) dataList.get(position), selectlawyer.getLawyerId());
                        btn_next.setEnabled(true);
                        btn_next.setClickable(true);
                        btn_next.setTextColor(Color.parseColor("#3d9be3"));
                    } else {

                        ((SelectLawerListItemLayout) convertView).setData((SearchLawyerResult) dataList.get(position), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id, List dataList) {

                // Position is shifted down by one before indexing dataList, so tapped position 1
                // reads element 0.
                SearchLawyerResult data = (SearchLawyerResult) dataList.get(position - 1);
                selectlawyer = data;
                // The redraw runs getView on the visible rows, which marks the selection and
                // enables the next button.
                mRefreshView.notifydatachanged();
            }
        });

        et_serach = findViewById(R.id.et_serach);
        iv_serach = findViewById(R.id.iv_serach);
        et_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action runs the search. Returning false leaves the keyboard's default
                // handling of the action in place.
                personName = et_serach.getText().toString();
                isBoth();
                mRefreshView.refresh();
                return false;
            }
        });

        iv_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search icon runs the same search as the keyboard action.
                personName = et_serach.getText().toString();
                isBoth();
                mRefreshView.refresh();
            }
        });

        // The first load runs when setup ends, after every view and callback is in place.
        isBoth();
        mRefreshView.refresh();


    }


    /**
     * Builds a search request for one page of 10 lawyers, using the logged-in user's token as "k".
     * Each filter is added only when set, so an empty string or a cityId of 0 means that filter is
     * not applied.
     */
    private void requestData(String pageNo, UIHandler<PageData> handler) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        if (cityId != 0) {
            params.put("cityId", cityId);
        }

        if (!TextUtils.isEmpty(lawExpertise)) {
            params.put("lawExpertise", lawExpertise);
        }
        if (!TextUtils.isEmpty(criticismSort)) {
            params.put("criticismSort", criticismSort);
        }
        if (!TextUtils.isEmpty(praiseSort)) {
            params.put("praiseSort", praiseSort);
        }
        if (!TextUtils.isEmpty(workPeriod)) {
            params.put("workPeriod", workPeriod);
        }
        if (!TextUtils.isEmpty(personName)) {
            params.put("name", personName);
        }
        LawyerDao.searchLawyer(params, handler);
    }

    /**
     * With no search text, region, specialty or sort, the list only pulls from the start. Once any
     * of these is set, it also allows pulling from the end.
     */
    private void isBoth() {
        if (TextUtils.isEmpty(personName) && cityId == 0 && TextUtils.isEmpty(lawExpertise)
                && TextUtils.isEmpty(criticismSort) && TextUtils.isEmpty(praiseSort)
                && TextUtils.isEmpty(workPeriod)){

            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else {
            mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    /**
     * Shared close step for the popup and the title highlight. It expects mPop to exist, since it
     * is reached only after a popup was opened.
     */
    private void onFilterSelect() {
        mPop.dismiss();
        if (mSelectTitleBarItem != null) {
            mSelectTitleBarItem.setSelect(false);
            mSelectTitleBarItem = null;
        }
    }

    @Override
    public void onResume() {

        // A logged-in user gets a fresh list on every resume, in addition to the refresh that ends
        // init.
        if (LoginManagerNew.getInstance().isLogin()) {
            mRefreshView.setVisibility(View.VISIBLE);
            mRefreshView.refresh();
        }
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes an open popup and clears the title highlight.
        if (mPop != null && mPop.isShowing()) {
            onFilterSelect();
        }
    }
}
