/*
 * Shows the user's saved items in six swipeable pages (contracts, service providers, articles,
 * videos, lawyer updates and legal texts), each a pull-to-refresh list with its own request and
 * row view. initView inflates the six page layouts into the views list, which PageAdapter serves
 * by index and the tab strip titles through getPageTitle, and picks out each page's list and
 * prompt view. initData must run after initView: it gives every list a callback that builds that
 * page's request from the stored login token, turns rows into item views and handles clicks, then
 * starts the first load. onRestart reloads four of the pages, and rows on the updates page get
 * their praise, share and collect actions from clickItem.
 */
package cn.welnotor.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.lawyerweb.DynamicDetailActivity;
import cn.welnotor.android.act.lawyerweb.DynamicItem;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.adapter.view.ContractItemView;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.ContractDetailCollect;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.entity.xin.CollectNews2;
import cn.welnotor.android.oneservice.View.LawRuleView;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.customview.WelnoTorPullToGridRefresh;
import cn.welnotor.android.oneservice.live.item.LiveListItemView;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.FindLawerListItemLayout;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.PromptView;
import cn.welnotor.android.view.indicator.MTabLayout;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one list field and one prompt field per page, and the page order is fixed by the order in
 * which initView adds layouts to views. Index 0 is contracts, 1 providers, 2 articles, 3 videos, 4
 * updates and 5 legal texts, and getPageTitle uses the same indices.
 */
public class OwnCollectActivity extends BaseTitleActivity {
    private Animation anim;
    private LayoutInflater inflater;
    private ViewPager vpBody;
    /**
     * Built once in initView and never changed afterwards, so PageAdapter always reports six pages
     * and hands the pager these same view instances each time.
     */
    private List<View> views;
    private PageAdapter vpAdapter;
    private PromptView prompt_contract, prompt_law, prompt_news, prompt_zhuanti, prompt_dynamic, prompt_flfg;
    private WelnoTorPullToRefresh contractList = null;
    private WelnoTorPullToRefresh lawList = null;
    private WelnoTorPullToRefresh newsList = null;
    private WelnoTorPullToGridRefresh zhuantiList = null;
    private WelnoTorPullToRefresh dynamicList = null;
    private WelnoTorPullToRefresh hl_flfg_list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_owncollect);
        // initView has to finish first, because initData dereferences the list fields that
        // initView assigns.
        initView();
        initData();
    }

    private void initView() {
        setTitleText("我的收藏夹");
        inflater = LayoutInflater.from(this);

        vpBody = (ViewPager) findViewById(R.id.vp_owncollect_show);
        // All six pages share one inner id, hl_owncontract_list, but index 3 inflates a layout
        // holding the grid variant and index 5 a separate legal-text layout. That is why view3's
        // lookup is cast to WelnoTorPullToGridRefresh while the other five are cast to
        // WelnoTorPullToRefresh.
        View view = inflater.inflate(R.layout.layout_owncontract_lstview_view,null);
        View view1 = inflater.inflate(R.layout.layout_owncontract_lstview_view,null);
        View view2 = inflater.inflate(R.layout.layout_owncontract_lstview_view,null);
        View view3 = inflater.inflate(R.layout.layout_owncontract_lstview_view1,null);
        View view4 = inflater.inflate(R.layout.layout_owncontract_lstview_view,null);
        View view5 = inflater.inflate(R.layout.layout_owncontract_flfgk_view,null);
        views =new ArrayList<>();
        views.add(view);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        views.add(view5);
        vpAdapter =new PageAdapter();
        // The pager gets its adapter before the tab strip is linked to it below, so the strip is
        // linked to a pager that already has six pages whose titles come from
        // PageAdapter.getPageTitle.
        vpBody.setAdapter(vpAdapter);

        tbLayout = (MTabLayout) findViewById(R.id.tbLayout);
        // The indicator margin is set on the strip before setupWithViewPager links the tabs.
        tbLayout.mTabStrip.setIndecatorMargin(15,15);
        tbLayout.setupWithViewPager(vpBody);

        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                width/4, 5);

        // Each lookup searches only inside its own inflated page. A global findViewById would
        // return just one match for the shared id, so it could not tell the six pages apart.
        contractList = (WelnoTorPullToRefresh) view.findViewById(R.id.hl_owncontract_list);
        lawList = (WelnoTorPullToRefresh) view1.findViewById(R.id.hl_owncontract_list);
        newsList = (WelnoTorPullToRefresh) view2.findViewById(R.id.hl_owncontract_list);
        zhuantiList = (WelnoTorPullToGridRefresh) view3.findViewById(R.id.hl_owncontract_list);
        dynamicList = (WelnoTorPullToRefresh) view4.findViewById(R.id.hl_owncontract_list);
        hl_flfg_list = (WelnoTorPullToRefresh) view5.findViewById(R.id.hl_owncontract_list);
        // Every list and every prompt view gets the same empty-collection message, so an empty
        // page reads the same whichever tab is open.
        contractList.setNodataText("您目前尚未收藏");
        lawList.setNodataText("您目前尚未收藏");
        newsList.setNodataText("您目前尚未收藏");
        zhuantiList.setNodataText("您目前尚未收藏");
        dynamicList.setNodataText("您目前尚未收藏");
        hl_flfg_list.setNodataText("您目前尚未收藏");

        zhuantiList.setDivider(8, 2);

        prompt_contract = (PromptView) view.findViewById(R.id.collect_prompt);
        prompt_law = (PromptView)  view1.findViewById(R.id.collect_prompt);
        prompt_news = (PromptView)  view2.findViewById(R.id.collect_prompt);
        prompt_zhuanti = (PromptView)  view3.findViewById(R.id.collect_prompt);
        prompt_dynamic = (PromptView)  view4.findViewById(R.id.collect_prompt);
        prompt_flfg = (PromptView) view5.findViewById(R.id.collect_prompt);
        prompt_contract.setData("您目前尚未收藏");
        prompt_law.setData("您目前尚未收藏");
        prompt_news.setData("您目前尚未收藏");
        prompt_zhuanti.setData("您目前尚未收藏");
        prompt_dynamic.setData("您目前尚未收藏");
        prompt_flfg.setData("您目前尚未收藏");

        // The listener attached here has empty callbacks, so switching pages triggers no reload.
        // Each page loads only through the refresh calls in initData and onRestart or through its
        // own pull gesture.
        vpBody.setOnPageChangeListener(vpPageListener);

    }

    private void initData() {
        // Each callback below supplies three things for its page: onLoadData builds the request
        // and hands uiHandler to the request helper, getView binds one row of datas to a recycled
        // or new item view, and onItemClick reacts to taps.
        contractList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, final String pageNo,
                                   UIHandler<PageData> uiHandler) {
                RequestParams params = new RequestParams();
                // The contract, provider, article, video and legal-text requests read the token
                // from LoginManagerNew. If no user entity is stored, this line fails before any
                // request is sent.
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // Only the page number is sent, converted to an int, and pageSize is ignored for
                // this request.
                params.put("pageNo", StringUtil.getInt(pageNo));
                HomeDao.gainCollectContract(uiHandler, params, ContractDetailCollect.class);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    @SuppressWarnings("rawtypes") List datas) {
                // The click position is shifted down by one before indexing datas, while getView
                // indexes with position directly. For example, a tap reported at position 1 opens
                // datas.get(0).
                int p = position - 1;
                try {
                    // An empty paramId opens the in-app contract detail, with the id passed as a
                    // string extra. Any non-empty paramId shows a one-button dialog pointing the
                    // user to the PC account instead. Any exception from the cast or the lookup is
                    // printed and the tap is ignored.
                    if (TextUtils.isEmpty(((ContractDetailCollect) datas.get(p)).getContractInfo().getParamId())) {
                        Intent intent = new Intent(OwnCollectActivity.this, ContractDetailNewsActivity.class);
                        intent.putExtra("id", "" + ((ContractDetailCollect) datas.get(p)).getContractInfo().getId());
                        startActivity(intent);
                    } else {
                        new PromptDialog(OwnCollectActivity.this)
                                .setData("请您在PC端账户收藏夹中查看套餐详情。")
                                .hideBtnCancel().setBtnConfirm("知道了").show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                @SuppressWarnings("rawtypes") List datas) {
                if (null == convertView) {
                    // A new ContractItemView is created only when the list offers no view to
                    // reuse. Otherwise the recycled view is rebound with this position's data.
                    convertView = new ContractItemView(OwnCollectActivity.this);
                }
                try {
                    ((ContractItemView) convertView).setData((ContractDetailCollect)datas.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        lawList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, final String pageNo,
                                   UIHandler<PageData> uiHandler) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("pageNo", StringUtil.getInt(pageNo));
                HomeDao.gainCollectLawyer(uiHandler, params, SearchLawyerResult1.class);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    @SuppressWarnings("rawtypes") List datas) {

                // The same one-less offset as the contract list is used here, but with no try
                // block, so a bad index or cast propagates out of the click.
                int p = position - 1;
                Intent intent = new Intent(OwnCollectActivity.this, LawyerDetailActivity3.class);
                intent.putExtra("id", ((SearchLawyerResult1) datas.get(p)).getLawyerCardInfo().getLawyerId());
                startActivity(intent);


            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                @SuppressWarnings("rawtypes") List datas) {
                if (null == convertView) {
                    convertView = new FindLawerListItemLayout(OwnCollectActivity.this);
                }
                try {
                    ((FindLawerListItemLayout) convertView).setData((SearchLawyerResult1) datas.get(position), 0);
                    ((FindLawerListItemLayout) convertView).setCallBack(new FindLawerListItemLayout.CallBack() {
                        @Override
                        public void refreshList() {
                            lawList.refresh();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        newsList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, final String pageNo,
                                   UIHandler<PageData> uiHandler) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // This endpoint takes the page number under the key p rather than pageNo, along
                // with a fixed typeId of 3. pageSize is not sent.
                params.put("p", StringUtil.getInt(pageNo));
                params.put("typeId",3);
                HomeDao.gainCollectNews(uiHandler, params, CollectNews2.DBean.class);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    @SuppressWarnings("rawtypes") List datas) {

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                @SuppressWarnings("rawtypes") List datas) {
                if (null == convertView) {
                    convertView = new HotNewsView(OwnCollectActivity.this);
                }
                try {
                    ((HotNewsView) convertView).setData((CollectNews2.DBean) datas.get(position),13);
                    CollectNews2.DBean bean= (CollectNews2.DBean) datas.get(position);
                    if(bean.getTypeId()== 4){//直播id
                        ((HotNewsView) convertView).setData(bean,3);
                    }else {
                        ((HotNewsView) convertView).setData(bean,13);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        zhuantiList.setCallback(new WelnoTorPullToGridRefresh.WelnoTorPullToGridRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, final String pageNo,
                                   UIHandler<PageData> uiHandler) {
                // A raw Map of string values is built here instead of RequestParams, because
                // LiveRequest takes a map. Page size and number are sent as strings, together with
                // both the token and the user id.
                Map params = new HashMap<>();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("userid", "" + LoginManagerNew.getInstance().getUserEntity().getId());
                params.put("pageSize", "" + pageSize);
                params.put("pageNo", "" + pageNo);
                LiveRequest.getMyFavoritesVideo(uiHandler, params);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    @SuppressWarnings("rawtypes") List datas) {

            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent,
                                @SuppressWarnings("rawtypes") List datas) {
                if (null == convertView) {
                    convertView = new LiveListItemView(OwnCollectActivity.this);
                }
                try {
                    ((LiveListItemView) convertView).setData((LiveVideoBean) datas.get(position), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((LiveListItemView) convertView).setNotityCollect(new LiveListItemView.SetNotityCollect() {
                    @Override
                    public void notityCollect() {
                        if (zhuantiList != null) {
                            /**
                             *增加收藏后,刷新这个界面(快速开关收藏有效果)
                             */
                            zhuantiList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    zhuantiList.refresh();
                                }
                            }, 100);
                        }
                    }
                });
                return convertView;
            }
        });//我的收藏直播列表
        dynamicList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                final RequestParams params = new RequestParams();
                // This page sends the user id rather than the token, and passes pageNo and
                // pageSize straight through as strings to the shared paged request, which parses
                // rows as DynamicDetailEntity.
                params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                HttpRequestUtil.pageDataRequest(
                        UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/collectList?",
                        uiHandler, params, DynamicDetailEntity.class);

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List datas) {

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List datas) {

                final DynamicDetailEntity da = (DynamicDetailEntity) datas.get(position);
                // Unlike the other pages, the row view is built with the base context rather than
                // the activity. The click handlers below reach the activity through
                // OwnCollectActivity.this instead.
                DynamicItem dynamicItem = convertView == null ? new DynamicItem(getBaseContext()) : (DynamicItem) convertView;
                dynamicItem.setData(da);
                dynamicItem.pav_view.setData(da, true);
                // All listeners are reattached on every bind and each captures da. A recycled
                // DynamicItem therefore always acts on the entity now shown, not on the one it
                // held before.
                dynamicItem.rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicDetailActivity.invoke(OwnCollectActivity.this, da.getId());
                    }
                });
                // Tapping the offline area opens the dialog showing the update time and reason
                // stored on this entity.
                dynamicItem.rlOffline.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showDialog(da);
                    }
                });
                clickItem(dynamicItem, da);
                return dynamicItem;
            }
        });
        hl_flfg_list.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                // The legal-text request sends the token plus page size and page number as
                // strings, and the response rows are bound as LawRulerBean.DBean.
                Map hashMap = new HashMap<>();
                hashMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                hashMap.put("pageSize", "" + pageSize);
                hashMap.put("pageNo", "" + pageNo);
                LiveRequest.getFavoriteWenku(uiHandler, hashMap);
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, List list) {

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List datas) {
                if (null == convertView) {
                    convertView = new LawRuleView(OwnCollectActivity.this);
                }
                try {
                    ((LawRuleView) convertView).setData((LawRulerBean.DBean) datas.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        // The first loads are started only after every callback is set, since a refresh needs
        // onLoadData to build its request.
        contractList.refresh();
        lawList.refresh();
        newsList.refresh();
        // The video grid's first load is scheduled 300 ms later through the grid's own post queue,
        // while the other five pages start loading right away.
        zhuantiList.postDelayed(new Runnable() {
            @Override
            public void run() {
                zhuantiList.refresh();
            }
        }, 300);
        dynamicList.refresh();
        hl_flfg_list.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares the request code with RESULT_OK. The updates page is reloaded only when
        // the incoming request code equals that constant.
        if (requestCode == RESULT_OK) {
            dynamicList.refresh();
        }
    }

    /**
     * Public so the offline-row click can call it. The dialog is shown first and its text fields
     * are filled afterwards on the same inflated view, which the dialog is already displaying.
     */
    public void showDialog(DynamicDetailEntity entity) {
        final View view = View.inflate(this, R.layout.dialog_dynamic_offline, null);
        DialogUtil.showView(this, view);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvCause = (TextView) view.findViewById(R.id.tvCause);
        // The update time is formatted by DateUtil.getConsultTime, and the reason is shown exactly
        // as stored on the entity.
        tvTime.setText(DateUtil.getConsultTime(entity.getUpdateTime()));
        tvCause.setText(entity.getReason());
        TextView btnConfirm = (TextView) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the dialog through DialogUtil's static cancel, so no reference to this
                // dialog instance is kept.
                DialogUtil.cancel();
            }
        });

    }
    private ViewPager.OnPageChangeListener vpPageListener =new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private RadioGroup.OnCheckedChangeListener rglistener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

        }
    };
    private MTabLayout tbLayout;
    /**
     * Serves the fixed views list: each page is the inflated view itself, so isViewFromObject is
     * an identity check. instantiateItem adds the stored view to the container, and destroyItem
     * removes that same instance, which is kept for reuse.
     */
    private class PageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the order of views. Any index outside 0 to 5 falls back to
            // PagerAdapter's default, which returns null.
            switch (position){

                case 0:
                    return "合同文书";
                case 1:
                    return "服务方";
                case 2:
                    return "文章";
                case 3:
                    return "视频";
                case 4:
                    return "动态";
                case 5:
                    return "法律法规";
            }
            return super.getPageTitle(position);
        }
    }


    @Override
    protected void onRestart() {
        // Only the contract, provider, article and video pages reload on restart. The updates and
        // legal-text pages keep their current rows.
        super.onRestart();
        /**
         *更新合同文书、服务方、文章、视频这4个收藏夹
         */
        contractList.refresh();
        lawList.refresh();
        newsList.refresh();
        // The video grid again reloads through a 100 ms delayed post, as it does after a collect
        // toggle.
        zhuantiList.postDelayed(new Runnable() {
            @Override
            public void run() {
                zhuantiList.refresh();
            }
        }, 100);
    }

    /**
     * 点击事件(点赞、分享、收藏)
     *
     * @param dynamicItem
     * @param da
     */
    public void clickItem(DynamicItem dynamicItem, final DynamicDetailEntity da) {
        // Captured once so the nested listeners can hand the activity to the static
        // DynamicDetailActivity helpers and to showToast.
        final OwnCollectActivity activity = OwnCollectActivity.this;

        dynamicItem.tvPraise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Praise needs a logged-in user. Without one the login screen is opened instead,
                // and when the button is already selected only a toast is shown, so the helper is
                // called only for an unselected button.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (dynamicItem.tvPraise.isSelected()) {
                        activity.showToast("您已点赞过");
                    } else {
                        // The helper gets the entity, the praise button and the count view. null
                        // is passed where the helper's second parameter goes.
                        DynamicDetailActivity.praise(activity, null, da, dynamicItem.tvPraise, dynamicItem.good_num2);
                    }
                } else {
                    IntentUtil.startLoginActivity(activity);
                }


            }
        });

        dynamicItem.tvShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing needs no login check and goes straight to the share helper with this
                // row's entity.
                DynamicDetailActivity.showShare(activity, da);

            }
        });

        dynamicItem.tvCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // The collect button's selected state decides the action: selected calls
                    // collectCancel and unselected calls collect, each given the button so the
                    // helper can update it. Logged-out users are sent to login instead.
                    if (dynamicItem.tvCollect.isSelected()) {

                        DynamicDetailActivity.collectCancel(activity, da, dynamicItem.tvCollect);
                    } else {
                        DynamicDetailActivity.collect(activity, da, dynamicItem.tvCollect);

                    }
                } else {
                    IntentUtil.startLoginActivity(activity);
                }

            }
        });

    }
}
