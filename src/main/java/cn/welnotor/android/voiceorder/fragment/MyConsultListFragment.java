/*
 * Shows the user's consultations in a pull-to-refresh list, followed by a footer with a login
 * prompt, a "more" link and a list of recommended consultations. The list widget drives paging: it
 * calls onLoadData for each page, which sends the request through MyDao with the handler the
 * widget supplied. It then gives the PageData to onLoad, which stores the total in num and decides
 * whether the login prompt shows. onResume switches between the logged-in and logged-out states on
 * every visit, and a one-off delayed task also refreshes the list and fetches recommendations.
 * hl_consult, list, num and isMulChoice are public static, so their values outlive any one
 * instance.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.WelnoTorPullToRefreshNoError;
import cn.welnotor.android.voiceorder.adapter.MyConsultListFooterAdapter;
import cn.welnotor.android.voiceorder.view.NoSearchView;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的咨询列表
 */
public class MyConsultListFragment extends WelnotorBaseFragment {
    private View view;
    //下拉刷新，
    public static WelnoTorPullToRefreshNoError hl_consult;
    //显示空视图（没有预约或没登录的状态）
    private NoSearchView noSearchView;
    //没登陆的脚布局
    private LinearLayout no_login;
    /**
     * Inflated on its own and added as a list footer, so the login prompt, "more" link and
     * recommendations scroll below the last consultation row.
     */
    private View footView;
    //脚布局中的推荐列表
    private HomeListView homelist;
    /**
     * Set to the data list passed to onItemClick when a row becomes selected; it holds every row,
     * and which rows are chosen is kept in each item's selected flag.
     */
    public static List<OwnConsul> list = new ArrayList<OwnConsul>();
    //我的预约见更多
    private TextView txt_more;
    //去登陆
    private TextView go_login;
    // 是否有我的预约数据
    public static int num = 0;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Must be assigned before initView runs, because initView looks up every child view
        // through this root.
        view = inflater.inflate(R.layout.fragment_consult_list, null);
        initView();
        return view;
    }

    private void initView() {
        hl_consult = (WelnoTorPullToRefreshNoError) view.findViewById(R.id.hl_consult);
        noSearchView = (NoSearchView) view.findViewById(R.id.no_search);
        footView = View.inflate(getActivity(), R.layout.my_conuslt_list_footer, null);
        no_login = (LinearLayout) footView.findViewById(R.id.no_login);
        homelist = (HomeListView) footView.findViewById(R.id.homelist);
        txt_more = (TextView) footView.findViewById(R.id.txt_more);
        go_login = footView.findViewById(R.id.go_login);
        //设置属性
        hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        // The divider drawable is set, but a height of 0 keeps it from taking any space between
        // rows.
        hl_consult.getListView().setDividerHeight(0);
        //预约数少的时候 没登陆要显示出来，添加底布局
        hl_consult.getListView().addFooterView(footView);
        //去登陆的点击事件
        go_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getBaseActivity(), LoginNewActivity.class);
                startActivity(intent);
            }
        });
        //更多点击事件
        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getBaseActivity(), ConsultListActivity.class);
                startActivity(intent);
            }
        });
        // Runs when a page arrives; t is the total from PageData. A null total counts as zero and
        // shows the login prompt. A total of 5 while logged in hides the prompt and leaves num at
        // 5; while logged out, the prompt shows and num is forced back to 0. So num is non-zero
        // only for a logged-in user who has records.
        hl_consult.setOnLoadData(new WelnoTorPullToRefreshNoError.WelnotorRefreshLoadDataCallback() {

            @Override
            public void onLoad(PageData data) {
                Integer t = data.getT();
                if (t == null) {
                    num = 0;
                    no_login.setVisibility(View.VISIBLE);
                    return;
                }
                num = t;
                if (t > 0) {
                    // 底局显示我的预约数据
                    if (LoginManagerNew.getInstance().isLogin()) {
                        no_login.setVisibility(View.GONE);
                    } else {
                        no_login.setVisibility(View.VISIBLE);
                        num = 0;
                    }
                } else {
                    // 底局显示空数据
                    no_login.setVisibility(View.VISIBLE);
                }

            }
        });
        hl_consult.setCallback(new WelnoTorPullToRefreshNoError.WelnoTorPullToRefreshCallback() {

            @Override
            public View getView(int position, View convertView,
                                ViewGroup groupView, List data) {
                // A new item view is created only when the list has none to recycle; otherwise the
                // recycled one is rebound.
                if (convertView == null) {
                    convertView = new VoiceConsultItemViewNew(
                            getBaseActivity());
                }
                try {
                    // The third setData argument is 1 when logged in and 0 otherwise. Any
                    // exception while binding is printed, and the view is still returned.
                    if (LoginManagerNew.getInstance().isLogin()) {
                        ((VoiceConsultItemViewNew) convertView)
                                .setData((OwnConsul) data.get(position),
                                        position, 1, false, isMulChoice);
                    } else {
                        ((VoiceConsultItemViewNew) convertView)
                                .setData((OwnConsul) data.get(position),
                                        position, 0, false, isMulChoice);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3, List data) {
                // Positions here are one ahead of the data index, so tapping the first
                // consultation arrives as position 1 and reads item 0.
                if (isMulChoice) {
                    ImageView iv_checked = (ImageView) arg1.findViewById(R.id.iv_checked);

                    // Toggles the row: a selected row goes back to white with the unchecked icon
                    // and loses its flag. Otherwise it is highlighted, gets the checked icon and
                    // its flag, and the static list is pointed at this data.
                    if (((OwnConsul) data.get(position - 1)).isSelected()) {
                        arg1.setBackgroundColor(getResources().getColor(R.color.white));
                        iv_checked.setBackgroundResource(R.drawable.xttz_weixuanzhong);
                        ((OwnConsul) data.get(position - 1)).setSelected(false);
                    } else {
                        arg1.setBackgroundColor(getResources().getColor(R.color.mail_checked));
                        iv_checked.setBackgroundResource(R.drawable.xuanzhong);
                        ((OwnConsul) data.get(position - 1)).setSelected(true);
                        list = data;
                    }
                } else {
                    OwnConsul consul = (OwnConsul) data
                            .get(position - 1);

                    // Outside multi-choice, a tap opens the detail screen with the item's id,
                    // consult type and lawyer reply count.
                    ConsultDetailsNewActivity.invoke(getBaseActivity(),
                            consul.getId(), consul.getConsultType(),
                            consul.getLawyerReplyCount());
                }
            }

            @Override
            public void onLoadData(String pageSize, String pageNo,
                                   final UIHandler<PageData> handler) {
                // The paging values come from the widget. The token is read from the current user
                // entity, unread info is requested with "Y", and csType is fixed at 2.
                Map<String, String> map = new HashMap<String, String>();
                map.put("pageSize", "" + pageSize);
                map.put("pageNo", "" + pageNo);
                map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                map.put("isGetUnread", "Y");
                map.put("csType", String.valueOf(2));
                MyDao.getOwnConsul(handler, map);
            }

        });
        //延迟 4 秒后刷新列表并加载推荐咨询
        new Handler().postDelayed(new Runnable() {

            // Runs once, 4000 ms after initView, on the thread that created the Handler. The list
            // refresh happens only when logged in, but the recommendation request is sent in
            // either state.
            @Override
            public void run() {
                //如果登陆了就刷新一下数据
                if (LoginManagerNew.getInstance().isLogin()) {
                    hl_consult.refresh();
                }
                //不管有没有预约，都加载一下推荐列表
                getConsultList();
            }
        }, 4000);

    }

    /**
     * Checked again on every resume, so a user who logs in on another screen and returns gets a
     * fresh load and a visible, pullable list.
     */
    @Override
    public void onResume() {
        //没有登陆的状态(状态管理)
        if (LoginManagerNew.getInstance().isLogin()) {
            hl_consult.refresh();
            no_login.setVisibility(View.GONE);
            go_login.setVisibility(View.GONE);
            hl_consult.setMode(PullToRefreshBase.Mode.BOTH);
            hl_consult.setVisibility(View.VISIBLE);
        } else {
            // When logged out, the rows are cleared and the widget is notified, and a refresh
            // still in progress is completed. Then the prompt and login link are shown and pulling
            // is disabled in both directions.
            hl_consult.getData().clear();
            hl_consult.notifydatachanged();
            if (hl_consult.isRefresh) {
                hl_consult.onComplete();
            }
            no_login.setVisibility(View.VISIBLE);
            go_login.setVisibility(View.VISIBLE);
            hl_consult.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        super.onResume();
    }

    /**
     * Replaced by a new adapter on each non-empty recommendation result.
     */
    private MyConsultListFooterAdapter adapter;

    /**
     * Asks for recommended consultations by the current user's id. The result fills the footer
     * list and is announced to other parts of the app through EventBus.
     */
    private void getConsultList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + LoginManagerNew.getInstance().getUserEntity().getId());
        //推荐的咨询
        MyDao.getTuijianConsultList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                // A null result, a null list or an empty list all post "false" under code 10000; a
                // filled list posts "true" after the adapter is set. Because the event is sticky,
                // a subscriber that registers later still gets the last value.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() <= 0) {
                    // 发送粘性事件，通知推荐列表是否有数据
                    EventBus.getDefault().postSticky(new EventBusMessage<String>(10000, "false"));
                    return;
                }
                adapter = new MyConsultListFooterAdapter(result.getData().getList(), getBaseActivity());
                homelist.setAdapter(adapter);
                // 发送粘性事件，通知推荐列表是否有数据
                EventBus.getDefault().postSticky(new EventBusMessage<String>(10000, "true"));

            }

            // On failure the footer list keeps whatever it showed and no event is posted.
            @Override
            public void onError(Result<PageData> result) {
            }
        }, map);
    }

    /**
     * Read by getView and onItemClick to choose between selecting a row and opening it; nothing in
     * this class assigns it.
     */
    public static boolean isMulChoice;


}
