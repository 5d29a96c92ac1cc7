/*
 * Shows one lawyer's published dynamics in a pull-to-refresh list inside LawyerDetailActivity3,
 * with the lawyer's card and a spacer above the rows. onViewCreated wires three pieces: a data
 * callback that requests pages for the host's lawyerId, a view callback that binds DynamicItemNew
 * rows, and a load callback that swaps footers for an empty first page or an exhausted list. Rows
 * open the detail screen, send a praise or open an edit/delete popup. A delete posts the item's id
 * and refreshes the list on success. Every callback casts getActivity() to LawyerDetailActivity3,
 * so this fragment only works hosted there.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawyerDetailItem0;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.popup.EasyPopup;
import cn.welnotor.android.voiceorder.view.DynamicItemNew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerDynamicFragment extends Fragment {

    WelnoTorPullToRefresh pullToRefresh;
    LawyerDetailItem0 lawyerDetailItem0;
    /**
     * Page number of the latest request, written by onLoadData and read by onLoad to tell the
     * first page (1) from later ones.
     */
    private int pageIndex=1;
    /**
     * Two footers with separate jobs: footer carries the end-of-list message for an empty later
     * page, while lnc carries the empty-state message for an empty first page.
     */
    LayoutNoContent footer = null;
    /**
     * Blank 10dp header placed under the lawyer card to space it from the first dynamic.
     */
    View middle = null;
    public LayoutNoContent lnc = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lawyer_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh = (WelnoTorPullToRefresh) view.findViewById(R.id.pullToRefresh);

        lnc = new LayoutNoContent(getActivity());
        footer = new LayoutNoContent(getActivity());
        pullToRefresh.getListView().setFocusable(false);
        lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
        // The card header is added before the spacer header, so the card sits at the very top of
        // the list.
        pullToRefresh.getListView().addHeaderView(lawyerDetailItem0);
        pullToRefresh.IsShowErrorView(false, true);
        middle = new View(getActivity());
        middle.setPadding(0, DensityUtil.dp2px(getActivity(), 10), 0, 0);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 10));
        middle.setLayoutParams(params);
        pullToRefresh.getListView().addHeaderView(middle);
        // lnc starts attached as a footer; onLoad removes it once the first page returns data.
        pullToRefresh.getListView().addFooterView(lnc);
        pullToRefresh.setBackgroundColor(getResources().getColor(R.color.white));
        pullToRefresh.getListView().setDividerHeight(0);
        final int headerHeight = ((LawyerDetailActivity3) getActivity()).headerHeight;
        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                // Records which page this request is for, so the later onLoad call can branch on
                // it; a non-numeric pageNo would make parseInt throw here.
                pageIndex = Integer.parseInt(pageNo);
                RequestParams params = new RequestParams();
                // The list belongs to the lawyer shown by the host activity, while k is the token
                // of the logged-in user, so a user entity must exist even for a guest view.
                params.put("userId", ((LawyerDetailActivity3) getActivity()).lawyerId);
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                HttpRequestUtil.pageDataRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/dynamicList", uiHandler, params, DynamicDetailEntity.class);
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent, List list) {
                if (convertView != null) {
                    LogUtil.log("--------1-"+convertView.getClass().getSimpleName());
                }
                // A recycled view whose exact class is View is returned unchanged; for other
                // positions, an item that is not a DynamicDetailEntity gets a fresh empty View
                // instead of a row.
                if (convertView != null && convertView.getClass().getSimpleName().equals("View")) {
                    return convertView;
                } else {
                    if (!(list.get(i) instanceof DynamicDetailEntity)) {
                        return new View(getActivity());
                    }
                    // Any other recycled view is reused as a DynamicItemNew; with no recycled view
                    // a new row is built.
                    DynamicItemNew din = (DynamicItemNew) convertView;
                    if(din == null) din = new DynamicItemNew(getActivity());
                    DynamicDetailEntity de = (DynamicDetailEntity) list.get(i);
                    // Only the last item gets true, e.g. with 5 items only i == 4 calls
                    // setData(de, true).
                    if (i == list.size() - 1) {
                        din.setData(de, true);
                    } else {
                        din.setData(de, false);
                    }
                    din.pav_view.setData2(de, true);

                    din.ivArrows.setVisibility(View.GONE);
                    // The content area and the user-info area both open DynamicDetailActivity for
                    // this item's id.
                    din.rlContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DynamicDetailActivity.invoke(getActivity(), de.getId());
                        }
                    });
                    din.rlUserInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DynamicDetailActivity.invoke(getActivity(), de.getId());
                        }
                    });
                    // Listeners are reattached on every bind, so a recycled row always acts on the
                    // item it currently shows.
                    clickItem(din, de);
                    return din;
                }
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, List list) {
            }
        });
        pullToRefresh.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData pageData) {
                // Four outcomes: an empty first page shows the empty state and stops pulling; a
                // first page with data drops lnc and allows pulling both ways; an empty later page
                // adds the end footer; a later page with data changes nothing.
                if (pageIndex == 1 && (pageData == null || pageData.getList() == null || pageData.getList().size() <= 0)) {
                    // Removing before adding keeps lnc attached exactly once, whether or not it
                    // was still a footer.
                    pullToRefresh.getListView().removeFooterView(lnc);
                    pullToRefresh.getListView().addFooterView(lnc);
                    // The empty-state text differs depending on whether the viewer is this lawyer,
                    // as isSelf() reports.
                    if(((LawyerDetailActivity3)getActivity()).isSelf())
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "让海量用户了解您的最新近况和所思所想，\n现在就来发布一条个人动态吧！");
                    else
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "律师好忙碌，还还来得及发布动态，\n敬请期待哦！");
                    // DISABLED turns off both pull-down refresh and pull-up loading while there is
                    // nothing to show.
                    pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                } else if (pageIndex == 1) {
                    pullToRefresh.getListView().removeFooterView(lnc);
                    // BOTH restores pulling in both directions, which an earlier empty result may
                    // have disabled.
                    pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                } else if (pageData == null || pageData.getList() == null || pageData.getList().size() <= 0) {
                    // Same remove-then-add step so repeated empty later pages never stack a second
                    // end footer.
                    pullToRefresh.getListView().removeFooterView(footer);
                    footer.setMsg(0, "这里是我们的底线哦");
                    pullToRefresh.getListView().addFooterView(footer);

                }
            }
        });
        // refresh() starts the first load through onLoadData; the popup is built once here and
        // reused for every row.
        pullToRefresh.refresh();
        initRightPop();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list whatever the requestCode was, e.g. after editing a
        // dynamic.
        if (resultCode== Activity.RESULT_OK){
            pullToRefresh.refresh();
        }
    }
    /**
     * 初始化实例，简单点使用
     */
    private EasyPopup easyPopup;
    /**
     * Builds the shared popup once: the first two rows get edit and delete icons and labels, the
     * last two rows are hidden, and the per-item click handlers are set later in showRightPop.
     */
    private void initRightPop() {

        easyPopup = EasyPopup.create().setContext(getActivity()).setContentView(R.layout.popupwindow_homepage_right2)//设置布局文件
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        RelativeLayout layout = view.findViewById(R.id.popupwindow_homepage_right_layout1);
                        RelativeLayout layout1 = view.findViewById(R.id.popupwindow_homepage_right_layout2);
                        RelativeLayout layout2 = view.findViewById(R.id.popupwindow_homepage_right_layout3);
                        RelativeLayout layout3 = view.findViewById(R.id.popupwindow_homepage_right_layout4);
                        ImageView imageView = view.findViewById(R.id.popupwindow_homepage_right_layout1_img);
                        ImageView imageView1 = view.findViewById(R.id.popupwindow_homepage_right_layout2_img);
                        TextView textView1 = view.findViewById(R.id.popupwindow_homepage_right_layout1_tv);
                        TextView textView2 = view.findViewById(R.id.popupwindow_homepage_right_layout2_tv);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_bianji));
                        imageView1.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_shanchu3));
                        textView1.setText("编辑");
                        textView2.setText("删除");
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        layout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        layout2.setVisibility(View.GONE);
                        layout3.setVisibility(View.GONE);
                    }
                }).setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)//背景变暗
                .setDimValue(0.5f)//背景变暗
                .apply();
    }

    private void showRightPop(View v, DynamicDetailEntity da) {
        // Centres the popup on the anchor. With a density of 2 and a 40px-wide anchor, xoff = 40 -
        // 20 = 20; an anchor 30px high gives yoff = (60 - 30) / 2 = 15.
        int xoff = DensityUtil.dp2px(getActivity(), 20) - v.getWidth() / 2;
        int yoff = (60 - v.getHeight()) / 2;
        // Both handlers are replaced on each show, so edit and delete always act on the item whose
        // arrow was tapped.
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                PublishDynamicActivity.invoke(getActivity(), da);
            }
        });
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                requestPublish(da);
            }
        });
        easyPopup.showAtAnchorView(v, 2, 4, xoff, yoff);

    }
    /**
     * Alternative centred popup: edit opens PublishDynamicActivity with the item, delete goes
     * through requestPublish, and both close the popup after starting their action.
     */
    public void showPop(final DynamicDetailEntity dd){
        final PopupwindowUtil pop = new PopupwindowUtil();
        View detailView = View.inflate(getActivity(), R.layout.pop_mydynamic_edit, null);
        pop.showPopupWindowAnimationFronCenter(getActivity(),detailView,R.id.rlRoot,R.id.llContent);
        TextView tvEdit = (TextView) detailView.findViewById(R.id.tvEdit);
        TextView tvDelete = (TextView) detailView.findViewById(R.id.tvDelete);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishDynamicActivity.invoke(getActivity(), dd);
                pop.cancel();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPublish(dd);
                pop.cancel();
            }
        });
    }

    /**
     * Sends the item's id to the deleteDynamics endpoint behind a loading indicator. Either reply
     * shows the server's message as a toast and hides the loading indicator, and success also
     * reloads the list so the deleted row goes away.
     */
    public void requestPublish(DynamicDetailEntity dd) {
        ((LawyerDetailActivity3) getActivity()).showLoading("删除中...");
        Map<String, String> map = new HashMap<>();
        // String concatenation turns the id into the string value the map needs.
        map.put("id", "" + dd.getId());
        RequestParams params = RequestParamHelper.getParams(map);
        // Both callbacks cast getActivity(). If the fragment has been detached when the response
        // arrives, getActivity() is null and the callback returns without doing anything.
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/deleteDynamics", new UIHandler() {
            @Override
            public void onError(Result result) {
                if (getActivity() == null) return;
                ((LawyerDetailActivity3) getActivity()).showToast(result.getMsg());
                ((LawyerDetailActivity3) getActivity()).cancelLoading();
            }

            @Override
            public void onSuccess(Result result) throws Exception {
                if (getActivity() == null) return;

                ((LawyerDetailActivity3) getActivity()).showToast(result.getMsg());
                ((LawyerDetailActivity3) getActivity()).cancelLoading();

                //刷新列表
                pullToRefresh.refresh();

            }

        }, params, Result.class);
    }

    /**
     * Fills the header card with the lawyer's details plus the host's servicelawyer and type; it
     * needs onViewCreated to have run first, since that is where lawyerDetailItem0 is created.
     */
    public void setDate(LawyerDetail data) {

        lawyerDetailItem0.lawyerCard.setData(data, (((LawyerDetailActivity3) getActivity()).servicelawyer), ((LawyerDetailActivity3) getActivity()).type);
    }

    public void clickItem(DynamicItemNew dynamicItem, DynamicDetailEntity da) {
        dynamicItem.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A guest is sent to login; a logged-in user whose praise view is already selected
                // gets a toast; otherwise DynamicDetailActivity.praise handles the request and
                // updates the praise view and the count view.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (dynamicItem.tvPraise.isSelected()) {
                        ((LawyerDetailActivity3) getActivity()).showToast("您已点赞过");
                    } else {
                        DynamicDetailActivity.praise((LawyerDetailActivity3) getActivity(), pullToRefresh, da, dynamicItem.tvPraise, dynamicItem.good_num2);
                    }
                } else IntentUtil.startLoginActivity(((LawyerDetailActivity3) getActivity()));
            }
        });
        // The arrow opens the edit/delete popup anchored on that arrow for this item.
        dynamicItem.ivArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop(dynamicItem.ivArrows, da);
            }
        });
    }
}
