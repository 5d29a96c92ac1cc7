/*
 * Shows one lawyer's opinion articles in a pull-to-refresh list, below a header made of the lawyer
 * card, a 10dp spacer and an empty-state panel. The list's load callback requests a page from the
 * server and records the page number in pageIndex. The load-finished callback reads pageIndex to
 * choose between the empty-state panel (first page empty) and an end-of-list footer (later page
 * empty). Each row opens the article, handles praise, and opens a shared popup that offers edit
 * and delete. The host activity must be a LawyerDetailActivity3, because the code casts
 * getActivity() to it throughout.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.DialogInterface;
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
import cn.welnotor.android.act.lawyerweb.entity.ArticleDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.popup.EasyPopup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyerViewpointFragment extends Fragment {

    public WelnoTorPullToRefresh pullToRefresh;
    public LayoutNoContent lnc;
    /**
     * Footer shown after a later page comes back empty; it is hidden until setMsg is called on it.
     */
    private LayoutNoContent footer;
    LawyerDetailItem0 lawyerDetailItem0;
    /**
     * Blank spacer header that separates the lawyer card from the article rows.
     */
    View middle=null;
    private EasyPopup easyPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lawyer_viewpoint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh = (WelnoTorPullToRefresh) view.findViewById(R.id.pullToRefresh);
        // Empty-state panel; LayoutNoContent starts hidden, so it takes no visible space until
        // onLoad calls setMsg.
        lnc = new LayoutNoContent(getActivity());
        footer = new LayoutNoContent(getActivity());
        pullToRefresh.getListView().setFocusable(false);

        lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
        // Headers appear in the order they are added: lawyer card, then spacer, then empty-state
        // panel, all above the articles.
        pullToRefresh.getListView().addHeaderView(lawyerDetailItem0);

        //中间空白
        middle = new View(getActivity());
        middle.setPadding(0, DensityUtil.dp2px(getActivity(), 10), 0, 0);
        // The spacer's height, not its padding, fixes its size in the list: 10dp, e.g. 20px at
        // density 2.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 10));
        middle.setLayoutParams(params);
        pullToRefresh.getListView().addHeaderView(middle);

        pullToRefresh.getListView().addHeaderView(lnc);
        pullToRefresh.IsShowErrorView(false, true);

        pullToRefresh.getListView().setDividerHeight(0);

        final int headerHeight = ((LawyerDetailActivity3)getActivity()).headerHeight;

        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String start, String end, UIHandler<PageData> handler) {
                // pageIndex is taken from end, the value also sent as pageNo; onLoad later reads
                // it to tell the first page from later ones. parseInt throws if end is not a
                // number.
                pageIndex = Integer.parseInt(end);

                RequestParams params = new RequestParams();
                params.put("userId", ((LawyerDetailActivity3) getActivity()).lawyerId);
                params.put("pageNo",end);
                params.put("pageSize",start);
                // The token comes from the logged-in user entity, so a user entity must be
                // available whenever a page loads.
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // The response is parsed into a page of ArticleDetailEntity and handed to the list
                // through handler.
                HttpRequestUtil.pageDataRequest(UrlConstant.BASE_DOMAIN_NAME_API+"/lawyer/article/viewArticles",
                        handler, params, ArticleDetailEntity.class);
            }

            @Override
            public View getView(int position, View view, ViewGroup parent, List data) {
                final ArticleDetailEntity entity = (ArticleDetailEntity) data.get(position);
                // A recycled row is reused only on the assumption that every row view the list
                // passes back is an ArticleItemNew.
                final ArticleItemNew articleItem = view == null ? new ArticleItemNew(getActivity()) : (ArticleItemNew) view;
                articleItem.setData(entity);
                // Listeners are set again on every bind so that a recycled row opens the entity it
                // now shows, not an earlier one.
                articleItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.invoke(getActivity(), entity);
                    }
                });
                itemClick(articleItem,entity);
                return articleItem;
            }
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
            }
        });
        pullToRefresh.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                // An empty first page means the lawyer has no articles. The message depends on
                // whether the viewer is that lawyer, and pulling is turned off because there is
                // nothing more to fetch.
                if(pageIndex == 1 && (data==null||data.getList() == null || data.getList().size() <= 0)) {
                    if(((LawyerDetailActivity3)getActivity()).isSelf()){
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "让海量用户了解您的专业素养，\n现在就来发布一篇观点文章吧！");
                    }else{
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "律师好忙碌，还没来得及发布观点文章，\n敬请期待哦！");
                    }
                    pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                } else if(data==null||data.getList() == null || data.getList().size() <= 0) {
                    // Removing the footer before adding it keeps a single copy when several later
                    // pages come back empty.
                    pullToRefresh.getListView().removeFooterView(footer);
                    footer.setMsg(0, "这里是我们的底线哦");
                    pullToRefresh.getListView().addFooterView(footer);
                }
            }
        });
        // Starts the first load. initRightPop runs next, so the popup exists before any row arrow
        // can be tapped.
        pullToRefresh.refresh();
        initRightPop();
    }
    public void setDate(LawyerDetail detail){
        // Fills the lawyer card header using the detail plus the activity's servicelawyer and type
        // fields. The call is valid only after onViewCreated has created lawyerDetailItem0.
        lawyerDetailItem0.lawyerCard.setData(detail,((LawyerDetailActivity3) getActivity()).servicelawyer,((LawyerDetailActivity3) getActivity()).type);
    }

    /**
     * Wires a row's praise and arrow buttons to this row's entity. A praise from a guest opens the
     * login screen instead. A praise button that is already selected only shows a toast. Otherwise
     * praise updates tvPraise and good_num2.
     */
    public void itemClick(final ArticleItemNew articleItem, final ArticleDetailEntity articleDetailEntity) {
        articleItem.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (articleItem.tvPraise.isSelected()) {
                        ((LawyerDetailActivity3) getActivity()).showToast("您已点赞过");
                    } else {
                        ArticleDetailActivity.praise(((LawyerDetailActivity3) getActivity()), articleDetailEntity, articleItem.tvPraise, articleItem.good_num2);
                    }
                } else {
                    IntentUtil.startLoginActivity(((LawyerDetailActivity3) getActivity()));
                }
            }
        });

        articleItem.ivArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop(articleItem.ivArrows,articleDetailEntity);
            }
        });
    }

    private void initRightPop() {
        // Built once and reused for every row. The shared popup layout is relabelled as edit and
        // delete, and the share and QR rows are hidden. showRightPop sets new click listeners on
        // the first two rows each time it opens, replacing those set here.
        easyPopup =  EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.popupwindow_homepage_right2)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        RelativeLayout edit_layout = (RelativeLayout) view.findViewById(R.id.popupwindow_homepage_right_layout1);
                        RelativeLayout delete_layout = (RelativeLayout) view.findViewById(R.id.popupwindow_homepage_right_layout2);
                        RelativeLayout share_layout = (RelativeLayout) view.findViewById(R.id.popupwindow_homepage_right_layout3);
                        RelativeLayout qrcode_layout = (RelativeLayout) view.findViewById(R.id.popupwindow_homepage_right_layout4);
                        ImageView popupwindow_homepage_right_layout1_img = (ImageView) view.findViewById(R.id.popupwindow_homepage_right_layout1_img);
                        ImageView popupwindow_homepage_right_layout2_img = (ImageView) view.findViewById(R.id.popupwindow_homepage_right_layout2_img);
                        popupwindow_homepage_right_layout1_img.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_bianji));
                        popupwindow_homepage_right_layout2_img.setImageDrawable(getResources().getDrawable(R.drawable.article_icon_shanchu3));
                        TextView popupwindow_homepage_right_layout1_tv = (TextView) view.findViewById(R.id.popupwindow_homepage_right_layout1_tv);
                        TextView popupwindow_homepage_right_layout2_tv = (TextView) view.findViewById(R.id.popupwindow_homepage_right_layout2_tv);
                        popupwindow_homepage_right_layout1_tv.setText("编辑");
                        popupwindow_homepage_right_layout2_tv.setText("删除");
                        edit_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        delete_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        share_layout.setVisibility(View.GONE);
                        qrcode_layout.setVisibility(View.GONE);
                    }
                })
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .apply();
    }
    private void showRightPop(View v,final ArticleDetailEntity entity) {
        // Shifts the popup so its 20dp mark lines up with the anchor's center; e.g. 20dp = 40px at
        // density 2, anchor 40px wide, gives xoff 40-20 = 20. yoff centres the anchor within 60
        // raw pixels: a 40px-high anchor gives (60-40)/2 = 10.
        int xoff = DensityUtil.dp2px(getActivity(),20)-v.getWidth()/2;
        int yoff = (60-v.getHeight())/2;

        // Listeners are rebound on every show so that edit and delete act on the article whose
        // arrow was tapped.
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LawyerDetailActivity3) getActivity()).showToast("如需要对文章进行修改，请您进入PC网站操作。");
                easyPopup.dismiss();
            }
        });
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete is requested before the popup closes; the list changes only after the
                // server answers.
                delete(entity);
                easyPopup.dismiss();
            }
        });
        easyPopup.showAtAnchorView(v, 2, 4, xoff, yoff);
    }
    /**
     * Sends the article id as a string to the delete endpoint, with a loading indicator shown.
     * Both error and success cancel the loading indicator. On success, the result message is
     * shown, and only once that message is cancelled does the activity get RESULT_OK and the list
     * reload from its first page.
     */
    public void delete(ArticleDetailEntity entity) {
        ((LawyerDetailActivity3) getActivity()).showLoading("删除中...");
        Map map = new HashMap<>();
        map.put("id", entity.getId() + "");
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/article/deleteArticles", new UIHandler() {
            @Override
            public void onError(Result errorResult) {
                ((LawyerDetailActivity3) getActivity()).showToast(errorResult.getMsg());
                ((LawyerDetailActivity3) getActivity()).cancelLoading();
            }

            @Override
            public void onSuccess(final Result result) throws Exception {
                ((LawyerDetailActivity3) getActivity()).showToast(result.getMsg(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ((LawyerDetailActivity3) getActivity()).setResult(Activity.RESULT_OK);
                        pullToRefresh.refresh();
                    }
                });
                ((LawyerDetailActivity3) getActivity()).cancelLoading();
            }
        }, params, Result.class);
    }
    /**
     * Holds the page number of the latest request; it starts at 1 and each onLoadData call
     * overwrites it.
     */
    public int pageIndex = 1;
}
