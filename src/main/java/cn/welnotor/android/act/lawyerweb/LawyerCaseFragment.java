/*
 * Fragment that lists a lawyer's example articles in a WelnoTorPullToRefresh list. onViewCreated
 * adds a LawyerDetailItem0 card and a 10dp spacer as headers, then sets callbacks: onLoadData
 * fetches a page from /lawyer/article/exampleArticles, getView binds each ArticleItemNew, and
 * onLoad shows empty or end-of-list messages. It then starts the first load and builds the shared
 * popup menu once. The host must be a LawyerDetailActivity3, because every callback casts
 * getActivity() to that type. The popup's delete entry calls delete, which posts the article id
 * and reloads the list after the result toast is cancelled.
 */
package cn.welnotor.android.act.lawyerweb;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class LawyerCaseFragment extends Fragment {

  public WelnoTorPullToRefresh pullToRefresh;
    /**
     * Holds the page number of the latest request from onLoadData. onLoad reads it to tell the
     * first page from later pages.
     */
    private int pageIndex = 1;
    LawyerDetailItem0 lawyerDetailItem0;
    /**
     * A second LayoutNoContent that carries the end-of-list message. lnc carries the empty-list
     * message for the first page.
     */
    private LayoutNoContent footer;
    View middle = null;
    public LayoutNoContent lnc = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lawyer_case, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh = view.findViewById(R.id.pullToRefresh);
        lnc=new LayoutNoContent(getActivity());

        pullToRefresh.getListView().setFocusable(false);
        lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
        footer = new LayoutNoContent(getActivity());

        // Headers show in the order they are added, so the lawyer card sits above the 10dp spacer.
        pullToRefresh.getListView().addHeaderView(lawyerDetailItem0);
        middle = new View(getActivity());
        middle.setPadding(0, DensityUtil.dp2px(getActivity(), 10), 0, 0);
        // The height is fixed at exactly 10dp. AbsListView.LayoutParams is used because the
        // ListView holds the spacer as a list child.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 10));
        middle.setLayoutParams(params);
        pullToRefresh.getListView().addHeaderView(middle);
        pullToRefresh.getListView().addFooterView(lnc);
        pullToRefresh.getListView().setDividerHeight(0);
        pullToRefresh.IsShowErrorView(false,true);
        int headerHeight=((LawyerDetailActivity3)getActivity()).headerHeight;


        // The pull-to-refresh view drives paging through this callback: it asks for a page in
        // onLoadData and asks getView for each row.
        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                // pageNo comes in as a string; a value that is not numeric would throw
                // NumberFormatException here.
                pageIndex = Integer.parseInt(pageNo);
                RequestParams params = new RequestParams();
                // lawyerId from the host activity picks whose articles are listed, and k carries
                // the logged-in user's token.
                params.put("userId", ((LawyerDetailActivity3)getActivity()).lawyerId);
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // ArticleDetailEntity.class is passed as the item type, which matches the cast in
                // getView.
                HttpRequestUtil.pageDataRequest(
                        UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/article/exampleArticles",
                        uiHandler, params,  ArticleDetailEntity.class);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List list) {
                final ArticleDetailEntity ade = (ArticleDetailEntity) list.get(position);
                // A recycled convertView is reused, and the cast relies on it having been created
                // here as an ArticleItemNew.
                ArticleItemNew ain = (ArticleItemNew) (convertView == null
                        ? new ArticleItemNew(getActivity()) : convertView);
                ain.setData(ade);
                // A new listener replaces the old one on each bind, so a tap opens the article now
                // bound to this row and not one from an earlier position.
                ain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.invoke(getActivity(),ade);
                    }
                });

                // The praise and arrow listeners are rebound every time for the same reason, so
                // they always act on the current ade.
                itemClick(ain, ade);

                return ain;

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List list) {

            }
        });
        // Runs after a page arrives and decides which message, if any, to show in the footer area.
        pullToRefresh.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData pageData) {
                // An empty first page, such as pageIndex 1 with a null or zero-size list, shows a
                // prompt to publish when the viewer is the lawyer, and a "please wait" note
                // otherwise. Pulling is then disabled, since there is nothing to page through.
                if(pageIndex==1&&(pageData==null||pageData.getList()==null||pageData.getList().size()<=0)){
                    if(((LawyerDetailActivity3) getActivity()).isSelf()){
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "让海量用户了解您的专业素养，\n现在就来发布一篇观点文章吧！");
                    }else{
                        lnc.setMsg(R.drawable.icon_yellow_page_kong, "律师好忙碌，还没来得及发布观点文章，\n敬请期待哦！");
                    }
                    pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);

                }else if(pageData==null||pageData.getList()==null||pageData.getList().size()<=0){
                    pullToRefresh.getListView().removeFooterView(footer);
                    footer.setMsg(0, "这里是我们的底线哦");
                    pullToRefresh.getListView().addFooterView(footer);
                }
            }
        });
        // Both callbacks are set before this first load, so its results are handled.
        pullToRefresh.refresh();
        // The popup is built here, before any row can be tapped, so showRightPop always finds
        // easyPopup set.
        initRightPop();
    }

    /**
     * Passes the lawyer data, plus the host's servicelawyer and type, into the header card.
     * lawyerDetailItem0 is only created in onViewCreated, so this must be called after that.
     */
    public void setDate(LawyerDetail lawyerDetail) {
        lawyerDetailItem0.lawyerCard.setData(lawyerDetail,
                ((LawyerDetailActivity3) getActivity()).servicelawyer,
                ((LawyerDetailActivity3) getActivity()).type);

    }

    /**
     * Wires a row's praise button and arrow button to its entity. A user who is not logged in is
     * sent to login instead of praising.
     */
    public void itemClick(final ArticleItemNew articleItem, final ArticleDetailEntity articleDetailEntity) {
        articleItem.tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // The selected state of tvPraise serves as the "already praised" flag, so a
                    // second tap only shows a toast.
                    if (articleItem.tvPraise.isSelected()) {
                        ((LawyerDetailActivity3)getActivity()).showToast("您已点赞过");
                    } else {
                        // Hands the row's tvPraise and good_num2 views to
                        // ArticleDetailActivity.praise, which receives the views to update along
                        // with the entity.
                        ArticleDetailActivity.praise((LawyerDetailActivity3) getActivity(),articleDetailEntity,articleItem.tvPraise,articleItem.good_num2);


                    }
                } else {
                    IntentUtil.startLoginActivity((LawyerDetailActivity3) getActivity());
                }
            }
        });

        //右上角条目选择
        articleItem.ivArrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop(articleItem.ivArrows, articleDetailEntity);
            }
        });
    }

    private EasyPopup easyPopup;

    /**
     * 右上角popwindow
     */
    private void initRightPop() {
        // Builds one popup for all rows from popupwindow_homepage_right2. Row 1 becomes 编辑 and row
        // 2 becomes 删除, each with its own icon. The background is dimmed by 0.5, and outside
        // touches are enabled.
        easyPopup = (EasyPopup) ((EasyPopup) EasyPopup.create().setContext(getActivity())
                                     .setContentView(R.layout.popupwindow_homepage_right2)
                                     .setOnViewListener(new EasyPopup.OnViewListener() {
                                         @Override
                                         public void initViews(View view, EasyPopup easyPopup) {
                                             RelativeLayout rl1 = view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout1);
                                             RelativeLayout rl2 = view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout2);
                                             RelativeLayout rl3 = view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout3);
                                             RelativeLayout rl4 = view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout4);
                                             ((ImageView) view.findViewById(R.id.popupwindow_homepage_right_layout1_img)).setImageDrawable(
                                                     getResources().getDrawable(
                                                             R.drawable.article_icon_bianji));
                                             ((ImageView) view.findViewById(R.id.popupwindow_homepage_right_layout2_img)).setImageDrawable(
                                                     getResources().getDrawable(
                                                             R.drawable.article_icon_shanchu3));

                                             ((TextView) view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout1_tv)).setText(
                                                     "编辑");
                                             ((TextView) view.findViewById(
                                                     R.id.popupwindow_homepage_right_layout2_tv)).setText(
                                                     "删除");

                                             // These empty listeners are replaced in showRightPop
                                             // before each show.
                                             rl1.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {

                                                 }
                                             });

                                             rl2.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {

                                                 }
                                             });

                                             // Rows 3 and 4 are hidden, so the menu offers only
                                             // edit and delete.
                                             rl3.setVisibility(View.GONE);
                                             rl4.setVisibility(View.GONE);
                                         }
                                     })
                                     .setFocusAndOutsideEnable(true)
                                     .setBackgroundDimEnable(true)
                                     .setDimValue(0.5f))
                                     .apply();
    }

    /**
     * xoff is 20dp minus half the anchor width, and yoff centers the anchor height in 60 raw
     * pixels. For example, a 48 px anchor at density 3 gives xoff 60 - 24 = 36 and yoff (60 - 48)
     * / 2 = 6.
     */
    private void showRightPop(View psView, ArticleDetailEntity adEntity) {
        int xoff =
                DensityUtil.dp2px(getActivity(), 20) - psView.getWidth() / 2;
        int yoff = (60 - psView.getHeight()) / 2;
        // The popup is shared by every row, so both click listeners are set again on each show to
        // capture the tapped row's entity. Edit only shows a toast saying articles are changed on
        // the PC site.
        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout1)
                 .setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         ((LawyerDetailActivity3) getActivity()).showToast("如需要对文章进行修改，请您进入PC网站操作。");
                         easyPopup.dismiss();
                     }
                 });

        easyPopup.findViewById(R.id.popupwindow_homepage_right_layout2)
                 .setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {

                         delete(adEntity);
                         easyPopup.dismiss();
                     }
                 });

        easyPopup.showAtAnchorView(psView, 2, 4, xoff, yoff);
    }

    /**
     * 删除文章
     */
    public void delete(ArticleDetailEntity adEntity) {
        ((LawyerDetailActivity3) getActivity()).showLoading("删除中...");
        // The id is sent as a string, whatever numeric type getId returns. RequestParamHelper
        // turns the map into request params.
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + adEntity.getId());
        RequestParams params = RequestParamHelper.getParams(map);
        HttpRequestUtil.classRequest(
                UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/article/deleteArticles",
                new UIHandler<Result>() {
                    // On failure the server message is shown and the loading dialog is closed.
                    @Override
                    public void onError(Result result) {
                        ((LawyerDetailActivity3) getActivity()).showToast(result.getMsg());
                        ((LawyerDetailActivity3) getActivity()).cancelLoading();
                    }

                    // On success cancelLoading runs right after the toast is shown, while the list
                    // reload waits until the toast is cancelled.
                    @Override
                    public void onSuccess(Result result) throws Exception {
                        ((LawyerDetailActivity3) getActivity()).showToast(result.getMsg(),
                                new DialogInterface.OnCancelListener() {
                                    // setResult(-1) is Activity.RESULT_OK for the host activity,
                                    // and refresh then asks the list to load again.
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        ((LawyerDetailActivity3) getActivity()).setResult( -1);
                                        pullToRefresh.refresh();
                                    }
                                });
                        ((LawyerDetailActivity3) getActivity()).cancelLoading();
                    };
                }, params, Result.class);
    }
}
