/*
 * Shows a detail page for one service provider whose id comes from the launching intent, falling
 * back to the signed-in user's own id. A list header holds a profile card and a tab strip, and a
 * pinned top bar holds a second strip with the same tabs. getInfo loads the detail, adds one Item
 * per non-empty section to listItem and a matching tab to both strips, then refreshes MAdapter,
 * which renders each Item through one reusable MView row. Scroll listeners keep both strips on the
 * section in view, show the pinned bar once the header strip scrolls away and switch the title.
 * Tab clicks scroll to a section, and toolbar buttons start chat, friend requests, orders, sharing
 * and favorites, sending signed-out users to login.
 */
package cn.welnotor.android.act;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.response.FriendInvitationResponse;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.LawerListItemLayoutSecond;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.voiceorder.view.LawyerOrderLayout;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律师详情界面
 */
public class LawyerDetailActivity3 extends BaseActivity {
    /**
     * Tab strip inside the list header. Tab i of this strip, tab i of tbLayoutT and listItem entry
     * i always refer to the same section.
     */
    MTabLayout tbLayout;
    /**
     * Tab strip in the pinned top bar; it receives the same tabs in the same order as tbLayout.
     */
    MTabLayout tbLayoutT;
    /**
     * Pinned bar holding tbLayoutT. Its visibility decides whether the title shows the provider's
     * name or a generic page title.
     */
    LinearLayout llTop;
    ListView listView;
    private ImageView ivShare, ivFavorite, ivComm, ivAddFriend, ivSong;
    private TextView tvTitle;
    private ImageView ivHead;
    private DisplayImageOptions optionsHead = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    View viewHead;
    /**
     * Sections in display order. The header takes list position 0, so entry i sits at list
     * position i + 1.
     */
    ArrayList<Item> listItem = new ArrayList<>();
    private LawyerDetail.LawyerInfoVo info;
    /**
     * Set when a tab is clicked and cleared by listenScroll's listener once scrolling stops.
     */
    boolean isClickTab;

    private showLawyerOrderDialog dialog;
    /**
     * Intent extra; the value "islaywer" and any other non-empty value select different generic
     * titles in setTitleIs.
     */
    private String servicelawyer;
    private String phone;
    private int tbLayoutIndex;
    private LawerListItemLayoutSecond lawyerCard;
    /**
     * Read from the intent in initBaseInfo; 0 there is replaced by the current user's id, so every
     * request after onCreate has a non-zero id.
     */
    private long lawyerId;
    /**
     * Starts from the loaded detail and changes only when a favorite request answers.
     */
    private boolean isFavorite;
    ImageView iv_erweima, iv_entrust, iv_hair_mail;

    /**
     * The header is added before setAdapter, which older Android versions require. initBaseInfo
     * must run before getInfo because it reads lawyerId from the intent. listItem is still empty
     * when the adapter is first notified.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawyer_detail3);
        tbLayoutT = (MTabLayout) findViewById(R.id.tbLayout);
        llTop = (LinearLayout) findViewById(R.id.llTop);
        listView = (ListView) findViewById(R.id.listView);
        viewHead = View.inflate(this, R.layout.item_lawyer_detail_0, null);
        tbLayout = (MTabLayout) viewHead.findViewById(R.id.tbLayout);
        dialog = new showLawyerOrderDialog(LawyerDetailActivity3.this);
        listView.addHeaderView(viewHead);
        mAdapter = new MAdapter();
        listView.setAdapter(mAdapter);
        initBaseInfo();
        listenScroll();
        mAdapter.notifyDataSetChanged();

        getInfo();
    }


    /**
     * Binds the toolbar and card views, wires every button, reads the intent extras and attaches
     * one shared tab listener to both strips. The click handlers read lawyerId at click time, so
     * they see the value assigned later in this method.
     */
    public void initBaseInfo() {
        lawyerCard = (LawerListItemLayoutSecond) viewHead.findViewById(R.id.lawyer_detail_card);
        iv_hair_mail = (ImageView) lawyerCard.findViewById(R.id.iv_hair_mail);
        iv_entrust = (ImageView) lawyerCard.findViewById(R.id.iv_entrust);
        iv_erweima = (ImageView) lawyerCard.findViewById(R.id.iv_erweima);
        Intent intent = getIntent();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivComm = (ImageView) findViewById(R.id.ivComm);
        ivAddFriend = (ImageView) findViewById(R.id.ivAddFriend);
        ivSong = (ImageView) findViewById(R.id.ivSong);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        ivFavorite = (ImageView) findViewById(R.id.ivFavorite);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        // lawyerId is still unset here because it is read from the intent further down. getInfo
        // repeats this check after the detail loads.
        if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
            ivAddFriend.setImageResource(R.drawable.zx_yijiahaoyou);
            ivAddFriend.setEnabled(false);
        }
        ivComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (lawyerCard != null) {
                        // The chat target is the provider id as a string, with the name shown on
                        // the card as the title.
                        RongIM.getInstance().startPrivateChat(LawyerDetailActivity3.this, lawyerId + "", lawyerCard.lawyerName);
                    }
                } else {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                }
            }
        });
        ivAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Guards against a 0 id. After the fallback below, this only happens if the
                    // current user's id is also 0.
                    if (lawyerId != 0) {
                        addFriend(LawyerDetailActivity3.this, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId);
                    }
                } else {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                }
            }
        });
        ivSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Stops users ordering from themselves. When the page opens without an id,
                    // lawyerId is the user's own id, so this button only shows the toast.
                    if (lawyerId != LoginManagerNew.getInstance().getUserEntity().getId()) {
                        dialog.showDialog();
                    } else {
                        showToast("很抱歉，您不能向自己发布订单。");
                    }
                } else {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                }
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleShare();
            }
        });
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // The action depends on the last confirmed state. Repeated taps before a reply
                    // can send the same request twice, because isFavorite changes only in the
                    // callbacks.
                    if (isFavorite) {
                        deleteFavorite();
                    } else {
                        addFavorite();
                    }
                } else {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                }

            }
        });
        servicelawyer = intent.getStringExtra("servicelawyer");
        // Runs after servicelawyer is read, so the generic title is correct before the detail
        // arrives.
        setTitleIs(false);
        lawyerId = intent.getLongExtra("id", 0);
        phone = intent.getStringExtra("phone");
        if (lawyerId == 0) {
            lawyerId = LoginManagerNew.getInstance().getUserEntity().getId();
        }

        // One listener instance serves both strips, so the counter below is shared between them.
        MTabLayout.OnTabSelectedListener onTabSelectedListener = new MTabLayout.OnTabSelectedListener() {
            int index = 0;

            @Override
            public void onTabSelected(MTabLayout.Tab tab) {
                // the first two selections of tab 0 come from adding tabs, not from the user
                if (index < 2 && tab.getPosition() == 0) {
                    index++;
                    return;
                }
                // Selections without the isClick flag are ignored, so only taps that the tab marks
                // as clicks move the list.
                if (!tab.isClick) {
                    return;
                }

                isClickTab = true;
                // Swaps in a listener that, during the tab-driven scroll, only updates the pinned
                // bar and the title and never reselects tabs. The tapped tab therefore does not
                // flicker through the sections it passes. When scrolling goes idle, listenScroll
                // restores the normal listener.
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            listenScroll();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (firstVisibleItem != 0) {
                            llTop.setVisibility(View.VISIBLE);
                        } else {
                            View item = view.getChildAt(0);
                            if (item != null) {
                                View view1 = item.findViewById(R.id.tbLayout);
                                // The header strip's top in list coordinates is its top inside the
                                // header plus the header's own top. A value above 0 means the
                                // strip is still on screen, so the pinned bar is hidden.
                                int getTop = view1.getTop() + item.getTop();
                                if (view1 == null || getTop > 0) {
                                    llTop.setVisibility(View.INVISIBLE);
                                } else {
                                    llTop.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (llTop.getVisibility() == View.VISIBLE) {
                            setTitleIs(true);
                        } else {
                            setTitleIs(false);
                        }
                    }
                });
                // The +1 skips the header row, and the llTop height offset makes the section start
                // just below the pinned bar. Example: tapping tab 2 scrolls to list position 3
                // over 100 ms.
                listView.smoothScrollToPositionFromTop(tab.getPosition() + 1, llTop.getHeight(), 100);
                int tabPosition = tab.getPosition();
                // Mirrors the selection onto both strips with selectNoClick, and only where a
                // strip is not already on that tab.
                if (tbLayout.getTabCount() > tabPosition) {

                    if (!tbLayoutT.getTabAt(tabPosition).isSelected()) {
                        tbLayoutT.getTabAt(tabPosition).selectNoClick();
                    }
                    if (!tbLayout.getTabAt(tabPosition).isSelected()) {
                        tbLayout.getTabAt(tabPosition).selectNoClick();
                    }
                }
            }

            @Override
            public void onTabUnselected(MTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(MTabLayout.Tab tab) {

            }

        };
        tbLayout.addOnTabSelectedListener(onTabSelectedListener);
        tbLayoutT.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * With s true and info loaded, shows the provider's name and avatar. Otherwise it shows a
     * generic title chosen by servicelawyer and adjusts the card icons. Before the detail loads, a
     * true value falls through to the generic branches.
     */
    public void setTitleIs(boolean s) {
        if (s && info != null) {
            // The profile image path is joined to the static host before loading.
            setTitle("" + info.getName(), UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, info.getProfileImage()));
        } else if (!TextUtils.isEmpty(servicelawyer) && servicelawyer.equals("islaywer")) {
            setTitle("律师黄页", null);
            iv_entrust.setVisibility(View.GONE);
            iv_hair_mail.setVisibility(View.GONE);
            iv_erweima.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(servicelawyer) && !servicelawyer.equals("islaywer")) {
            setTitle("机构黄页", null);
            iv_entrust.setVisibility(View.GONE);
            iv_hair_mail.setVisibility(View.GONE);
        } else {
            setTitle("服务方黄页", null);
            // The intent extra "type" equal to 1 hides the entrust icon but keeps its space.
            if (getIntent().getIntExtra("type", 0) == 1) {
                iv_entrust.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The avatar is shown only when an image URL is given; an empty or null URL hides it
     * completely.
     */
    public void setTitle(String s, String img) {
        tvTitle.setText(s);
        if (!TextUtils.isEmpty(img)) {
            ivHead.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(img, ivHead, optionsHead);
        } else {
            ivHead.setVisibility(View.GONE);
        }
    }

    /**
     * Installs the normal scroll listener. It selects the tab of the section under the pinned bar
     * on both strips, toggles llTop and updates the title on every scroll callback.
     */
    public void listenScroll() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int typeTmp = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE, which ends a tab-driven scroll.
                if (scrollState == 0)
                    isClickTab = false;
                System.out.println("log ====" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // A non-zero firstVisibleItem means the header is off screen and list position p
                // holds section p - 1. If that row's bottom is at or above the pinned bar's bottom
                // edge, the row is hidden, so section p is chosen. Example: firstVisibleItem 2
                // with llTop 120 px tall picks tab 2 if the row's bottom is 100, or tab 1 if it is
                // 300.
                if (firstVisibleItem != 0) {
                    llTop.setVisibility(View.VISIBLE);
                    View item = view.getChildAt(0);
                    int getTop = item.getBottom();
                    Log.e("", "item.getBottom()=" + item.getBottom());
                    if (getTop <= llTop.getHeight()) {
                        int i = firstVisibleItem;
                        // Skips selection when the computed index has no tab, for example past the
                        // last section.
                        if (tbLayout.getTabCount() > i) {
                            if (!tbLayoutT.getTabAt(i).isSelected()) {
                                tbLayoutT.getTabAt(i).selectNoClick();
                            }
                            if (!tbLayout.getTabAt(i).isSelected()) {
                                tbLayout.getTabAt(i).selectNoClick();
                            }
                        }
                    } else {
                        int i = firstVisibleItem - 1;
                        if (tbLayout.getTabCount() > i) {
                            if (!tbLayoutT.getTabAt(i).isSelected()) {
                                tbLayoutT.getTabAt(i).selectNoClick();
                            }
                            if (!tbLayout.getTabAt(i).isSelected()) {
                                tbLayout.getTabAt(i).selectNoClick();
                            }
                        }
                    }
                } else {
                    // The header is the first visible row. While its tab strip is still visible,
                    // the pinned bar hides and the first tab is selected. Once the strip has
                    // reached or passed the top, the pinned bar shows.
                    View item = view.getChildAt(0);
                    if (item != null) {
                        View view1 = item.findViewById(R.id.tbLayout);
                        int getTop = view1.getTop() + item.getTop();
                        Log.e("", "getTop" + getTop);
                        if (view1 == null || getTop > 0) {
                            llTop.setVisibility(View.INVISIBLE);
                            if (tbLayout.getTabCount() > 0) {
                                if (!tbLayoutT.getTabAt(0).isSelected()) {
                                    tbLayoutT.getTabAt(0).selectNoClick();
                                }
                                if (!tbLayout.getTabAt(0).isSelected()) {
                                    tbLayout.getTabAt(0).selectNoClick();
                                }
                            }
                        } else {
                            llTop.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Every scroll callback refreshes the title from the bar's visibility, so the name
                // appears exactly while the pinned bar is visible.
                if (llTop.getVisibility() == View.VISIBLE) {
                    setTitleIs(true);
                } else {
                    setTitleIs(false);
                }
            }
        });
    }


    /**
     * Does nothing until the detail has loaded, because the share text and link come from info.
     * The favorite-to-clipboard option is hidden but keeps its slot in the popup.
     */
    public void onTitleShare() {
        if (info == null) {
            return;
        }
        View view = View.inflate(this, R.layout.layout_share_pop, null);
        View tvwx1 = view.findViewById(R.id.tv_wx_shoucang);
        tvwx1.setVisibility(View.INVISIBLE);
        final PopupwindowUtil pu = new PopupwindowUtil();
        pu.setOnCancel(new PopupwindowUtil.CancelListener() {
            @Override
            public void onCancel() {
            }
        });
        pu.showPopupWindowAnimationFronBottom(this, view, R.id.rlBackground, R.id.ll_content);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bt_cancel://取消
                        pu.cancel();
                        break;
                    case R.id.tv_wx://微信好友
                        share(Wechat.NAME);
                        break;
                    case R.id.tv_wx_shoucang://微信收藏
                        // Copies the public page link, made from the mobile host plus the
                        // provider's id, to the clipboard.
                        copy(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_M, "/search/lawyer_search/yellow_page/index.html?lawyerId=") + info.getLawyerId(), LawyerDetailActivity3.this);
                        pu.cancel();
                        break;
                    case R.id.tv_qq://QQ
                        share(QQ.NAME);
                        break;
                    case R.id.tv_wb://微博
                        share(SinaWeibo.NAME);
                        break;
                    case R.id.tv_pengyouquan://朋友圈
                        share(WechatMoments.NAME);
                        break;
                    case R.id.tv_qzone://空间
                        share(QZone.NAME);
                        break;
                    default:
                        pu.cancel();
                        break;
                }
                // Every button closes the popup after its action, including the platform shares
                // started just above.
                pu.cancel();
            }
        };

        view.findViewById(R.id.tv_qq).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_qzone).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wx).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_wb).setOnClickListener(onClickListener);
        view.findViewById(R.id.bt_cancel).setOnClickListener(onClickListener);

    }

    /**
     * Shares the provider's public page to the given platform. The text joins each non-empty field
     * followed by ";", then appends the specialty names joined by commas. Example: names "A" and
     * "B" build "A,B," and the last comma is cut, giving "专长领域:A,B".
     */
    private void share(String platform) {
        try {
            String shareUrl = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_M, "/search/lawyer_search/yellow_page/index.html?lawyerId=") + info.getLawyerId();
            OnekeyShare oks = new OnekeyShare();
            // Silent mode plus setPlatform below sends the share straight to the chosen platform
            // instead of showing the OnekeyShare platform grid.
            oks.setSilent(true);
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(info.getName());
            oks.setTitleUrl(shareUrl);
            String s1 = "";
            if (!TextUtils.isEmpty(info.getDescription())) {
                s1 = s1 + info.getDescription() + ";";
            }
            if (!TextUtils.isEmpty(info.getCompany())) {
                s1 = s1 + (("从业机构:" + info.getCompany() + ";"));
            }
            if (!TextUtils.isEmpty(info.getStartOccupation())) {
                s1 = s1 + (info.getStartOccupation() + ";");
            }

            if (!TextUtils.isEmpty(info.getEmail())) {
                s1 = s1 + ("个人邮箱:" + info.getEmail() + ";");
            }
            if (info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
                String s2 = "";
                for (int i = 0; i < info.getUserServiceType().size(); i++) {
                    // Empty names add nothing, so they leave no empty slot between commas.
                    String name = TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",";
                    s2 += name;
                }
                s1 += "专长领域:" + s2.substring(0, s2.length() - 1);
            }


            String resourceUrl = "";

            oks.setText(s1);
            // Weibo gets no image URL. Other platforms get the profile image on the static host,
            // or the bare static host when there is no profile image.
            if (!platform.equals(SinaWeibo.NAME)) {
                String a = TextUtils.isEmpty(info.getProfileImage()) ? resourceUrl : info.getProfileImage();
                oks.setImageUrl(UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC, a));
            }
            oks.setUrl(shareUrl);

            oks.setComment(
                    "好律师网");
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(shareUrl);



            oks.setPlatform(platform);

            // 启动分享GUI
            oks.show(this);
        } catch (Exception e) {

        }
    }

    /**
     * Android复制
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores the text as a plain-text clip labelled "copy", replacing the current clipboard
        // content, then confirms with a toast.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        showToast("已复制到剪切板");
    }

    /**
     * Forwards every result to each section that registered a callback through
     * Item.setOnActivityResult, so section views can receive results for activities they started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Item item : listItem) {
            if (item.ar != null) {
                item.ar.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    MAdapter mAdapter;

    /**
     * One list section. type picks the MView child to show (1 to 4 from getInfo), data is that
     * child's payload, title is the tab text and id carries the provider id for the video section.
     */
    public static class Item {
        public int type;
        public Object data;
        public String title;
        public AR ar;
        public long id;

        public void setOnActivityResult(AR ar) {
            this.ar = ar;
        }
    }

    /**
     * Callback a section registers to receive this activity's onActivityResult calls.
     */
    public interface AR {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Row view that builds one child per section type up front, each tagged with its type number.
     * Every row has the same structure, so any recycled row can show any section.
     */
    public static class MView extends LinearLayout {
        public MView(@NonNull Context context) {
            super(context);
            setOrientation(VERTICAL);
            LawyerOrderLayout orderLayout = new LawyerOrderLayout(context);
            orderLayout.setTag(new Integer(1));
            addView(orderLayout);
            LawyerDetailItem2 orderLayout2 = new LawyerDetailItem2(context);
            orderLayout2.setTag(new Integer(2));
            addView(orderLayout2);
            LawyerDetailItem3 orderLayout3 = new LawyerDetailItem3(context);
            orderLayout3.setTag(new Integer(3));
            addView(orderLayout3);
            LawyerDetailItem4 orderLayout4 = new LawyerDetailItem4(context);
            orderLayout4.setTag(new Integer(4));
            addView(orderLayout4);
            LawyerDetailItem5 orderLayout5 = new LawyerDetailItem5(context);
            orderLayout5.setTag(new Integer(5));
            addView(orderLayout5);
        }

        /**
         * Shows only the child whose tag equals item.type and hides the rest. Example: type 3
         * shows LawyerDetailItem3 and hides the other four. When item.data is null, every child is
         * hidden and the row renders empty. The visible child must implement LawyerDetailInterface
         * or the cast fails.
         */
        public void setData(Item item) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if ((Integer) view.getTag() == item.type && item.data != null) {
                    view.setVisibility(View.VISIBLE);
                    LawyerDetailInterface lawyerDetailInterface = (LawyerDetailInterface) view;
                    lawyerDetailInterface.setData(item);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adapter over listItem. It has no real item objects or ids, and every row is an MView filled
     * from listItem by position.
     */
    public class MAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listItem.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new MView is created only when there is no view to reuse; otherwise the old view
            // is refilled.
            if (convertView == null) {
                convertView = new MView(LawyerDetailActivity3.this);
            }
            ((MView) convertView).setData(listItem.get(position));
            return convertView;
        }
    }


    /**
     * Loads the detail for lawyerId with the user's token. On error it shows the message and
     * closes the page. On success it appends sections in a fixed order (products, providers,
     * videos, consults), each only when its count is above 0. Example: counts 0, 3, 5, 0 give two
     * sections, so tab 0 is "服务方信息(3)" and tab 1 is "视频直播(5)".
     */
    public void getInfo() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onError(Result<LawyerDetail> result) {
                cancelLoading();
                showToast(result.getMsg());
                finish();
            }

            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();
                LawyerDetail lawyerDetail = result.getData();
                info = lawyerDetail.getLawyerInfoVo();
                // Passes the full detail to the order dialog that the order button opens.
                dialog.setDialog(lawyerDetail, dialog);

                if (lawyerDetail.getProducts().size() > 0) {
                    Item item = new Item();
                    item.title = "服务项目(" + lawyerDetail.getProducts().size() + ")";
                    item.type = 1;
                    item.data = lawyerDetail;
                    listItem.add(item);
                    // Each section adds one tab to each strip in the same call order, which keeps
                    // tab indexes equal to listItem indexes.
                    tbLayout.addTab(tbLayout.newTab().setText(item.title));
                    tbLayoutT.addTab(tbLayoutT.newTab().setText(item.title));
                }
                if (lawyerDetail.getServiceProviderCount() > 0) {
                    Item item = new Item();
                    item.title = "服务方信息(" + lawyerDetail.getServiceProviderCount() + ")";
                    item.type = 2;
                    item.data = lawyerDetail;
                    listItem.add(item);
                    tbLayout.addTab(tbLayout.newTab().setText(item.title));
                    tbLayoutT.addTab(tbLayoutT.newTab().setText(item.title));
                }
                if (lawyerDetail.getVideocount() > 0) {
                    Item item = new Item();
                    item.title = "视频直播(" + lawyerDetail.getVideocount() + ")";
                    item.type = 3;
                    item.id = lawyerId;
                    // The video section's payload is the list from the detail, not the whole
                    // detail object, and item.id lets the section view request more for this
                    // provider.
                    item.data = lawyerDetail.getAlllist();
                    listItem.add(item);
                    tbLayout.addTab(tbLayout.newTab().setText(item.title));
                    tbLayoutT.addTab(tbLayoutT.newTab().setText(item.title));
                }
                if (lawyerDetail.getConsultCount() > 0) {
                    Item item = new Item();
                    item.title = "问题解答(" + lawyerDetail.getConsultCount() + ")";
                    item.type = 4;
                    item.data = lawyerDetail.getOnlineConsultList();
                    listItem.add(item);
                    tbLayout.addTab(tbLayout.newTab().setText(item.title));
                    tbLayoutT.addTab(tbLayoutT.newTab().setText(item.title));
                }
                // The card's tag holds the provider name, and the favorite icon starts from the
                // server's state.
                lawyerCard.setData(lawyerDetail);
                lawyerCard.setTag(info.getName());
                isFavorite = lawyerDetail.isFavorite();
                ivFavorite.setImageResource(isFavorite ? R.drawable.shoucang_hou : R.drawable.shoucang_qian);
                // Repeats the friend check now that lawyerId holds the real id.
                if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
                    ivAddFriend.setImageResource(R.drawable.zx_yijiahaoyou);
                    ivAddFriend.setEnabled(false);
                }
                mAdapter.notifyDataSetChanged();


            }
        }, params);
    }

    /**
     * Requests the first page of six videos for lawyerId. On success it replaces the payload of
     * the first type-3 section and refreshes the list; if no such section exists, nothing changes.
     */
    public void getLiveTV() {
        RequestParams params2 = new RequestParams();
        params2.put("pageSize", "6");
        params2.put("pageNo", "1");
        params2.put("userid", lawyerId);
        params2.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        LiveRequest.getMyPublishedAllVideo(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                Item item = new Item();
                item.title = "视频直播(12)";
                item.type = 3;
                listItem.remove(item);
                tbLayout.addTab(tbLayout.newTab().setText(item.title));
                tbLayoutT.addTab(tbLayoutT.newTab().setText(item.title));
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                List liveInfoVoList = result.getData().getList();
                for (Item item : listItem) {
                    if (item.type == 3) {
                        item.data = liveInfoVoList;
                        item.id = lawyerId;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }, params2);
    }

    /**
     * Requests the first page of ten consults with csType 2. On success it replaces the payload of
     * the first type-4 section, if present.
     */
    public void askLawyer() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNo", "1");
        map.put("csType", 2);
        HomeDao.getConsultListnew(map, new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
            }

            @Override
            public void onSuccess(Result<PageData> result) {
                List consults = result.getData().getList();
                for (Item item : listItem) {
                    if (item.type == 4) {
                        item.data = consults;
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    private void deleteFavorite() {
        // Sends the unfavorite request. The reply is JSON whose "s" flag reports success and whose
        // "m" carries the server message. The icon and flag change only on success; a refusal
        // shows m and keeps the item marked as favorite. The loading indicator is cancelled even
        // when the JSON cannot be parsed, because the catch does not return.
        showLoading();
        Map maps = new HashMap<>();
        maps.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        maps.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jso = new JSONObject(result.getData());
                    boolean b = jso.optBoolean("s");
                    String m = jso.optString("m");
                    if (b) {
                        showToast("您已取消收藏。");
                        ivFavorite.setImageResource(R.drawable.shoucang_qian);
                        isFavorite = false;
                    } else {
                        showToast(m);
                        isFavorite = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cancelLoading();

            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, maps);
    }

    /**
     * 添加收藏
     */
    private void addFavorite() {
        // Counterpart of deleteFavorite. On a successful "s" it switches to the filled icon and
        // sets isFavorite. A refusal shows the server message and leaves the item unmarked.
        showLoading();
        Map maps = new HashMap<>();
        maps.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        maps.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jso = new JSONObject(result.getData());
                    String m = jso.optString("m");
                    boolean b = jso.optBoolean("s");
                    if (b) {
                        showToast("您已成功收藏。");
                        ivFavorite.setImageResource(R.drawable.shoucang_hou);
                        isFavorite = true;
                    } else {
                        showToast(m);
                        isFavorite = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, maps);

    }

    /**
     * 发送添加好友的请求
     *
     * @param userId   当前用户ID
     * @param friendId 好友ID
     */
    public void addFriend(final Context context, long userId, long friendId) {
        // Sends a friend request with the user's token. context must be a BaseActivity, because
        // both callbacks cast it to one. On success a positive "s" shows a toast and notifies the
        // first entry of the response's d list. Whether or not s is positive, the button then
        // shows the added icon and is disabled.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", userId);
        params.put("friendId", friendId);

        ImDao.addUserFriend(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) context).cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                ((BaseActivity) context).cancelLoading();
                String json_result = result.getData();
                // The reply string is parsed with Gson into FriendInvitationResponse, whose
                // accessors supply the flag, message and entries used below.
                FriendInvitationResponse response = new Gson().fromJson(json_result, FriendInvitationResponse.class);
                if (response.isS()) {
                    ((BaseActivity) context).showToast(context.getString(R.string.request_add));
                    AddFriend.notityFriend(response.getD().get(0), context);
                } else {
                    ((BaseActivity) context).showToast(response.getM());
                }
                ivAddFriend.setImageResource(R.drawable.zx_yijiahaoyou);
                ivAddFriend.setEnabled(false);
            }
        }, params);
    }
}
