/*
 * Shows one lawyer's profile page. The lawyer id comes from the launching intent. One server
 * request loads the detail, which then goes to six tab fragments in a ViewPager and to the header
 * card, the order dialogs and the bottom action bar. The viewer can order a service, send a
 * gratuity, chat, add the lawyer as a friend, toggle a favorite, share or copy a link. A single
 * scroll listener is attached only to the selected page's list. It records that list's first
 * visible item and header offset, and replays them into the other lists when scrolling stops, so
 * every tab shows the same header position. onCreate must bind the views before initBaseInfo runs,
 * and initBaseInfo must set lawyerId before getInfo and addUserAccessRecord read it.
 */
package cn.welnotor.android.act.lawyerweb;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.LawyerDetailItem0;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.response.FriendInvitationResponse;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.voiceorder.view.LawyerOrderLayout1;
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

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class LawyerDetailActivity3 extends BaseActivity implements ViewPager.OnPageChangeListener {

    private float mLastScroll = 0;//记录的最后滑动的距离
    private View mRootView;
    /**
     * Set through isTop by the scroll listener: true once the selected list's header has scrolled
     * up past headerHeightT, false while it has not.
     */
    private boolean mListTop = true;
    /**
     * Lawyer section of the loaded detail; it stays null until getInfo succeeds, which is why
     * onTitleShare and setTitleIs check it first.
     */
    public LawyerDetail.LawyerInfoVo info;
    /**
     * Read from the "id" extra in initBaseInfo; a missing or zero id is replaced there by the
     * logged-in user's id.
     */
    public long lawyerId;
    public int type;
    private String phone;
    private ImageView ivFavorite;
    /**
     * Mirrors the server's favorite state; the favorite button reads it to decide whether to send
     * the add or the delete request, and both request handlers update it from the response.
     */
    private boolean isFavorite;
    private ViewPager viewPager;
    private MPageAdapter adapter;
    MTabLayout tbLayoutT;
    private Timer mTimer;

    public String servicelawyer;

    ArrayList<Item> listItem = new ArrayList<>();
    /**
     * Page order is fixed: index equals pager position and tab title, and initHeaderView,
     * onPageSelected and setListTop cast by these indices, so reordering here breaks all three.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private RelativeLayout rlContent;
    /**
     * Overlay copy of the header that is shown only while the pager is being dragged or settling
     * (see onPageScrollStateChanged); its tab strip follows the pager.
     */
    LawyerDetailItem0 llBaseInfo;
    LawyerDetail lawyerDetai2;
    int listConHeight;
    private int mLimit;

    private DisplayImageOptions optionsHead = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    LawyerDetail lawyerDetail;

    /**
     * Starts the page with request code 0, so the caller's onActivityResult gets the result;
     * without the "isHome" extra the page opens on the first tab.
     */
    public static void invoke(Activity act, long lawyerId) {
        Intent intent = new Intent(act, LawyerDetailActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", lawyerId);

        act.startActivityForResult(intent, 0);
    }

    /**
     * Same as the other invoke, but a true to_home makes the successful load jump to page 2.
     */
    public static void invoke(Activity act, long lawyerId, boolean to_home) {
        Intent intent = new Intent(act, LawyerDetailActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", lawyerId);
        intent.putExtra("isHome", to_home);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Binds the views and sets up the pager here, but does not attach the adapter; getInfo
     * attaches it only after the detail arrives, so fragments are created when data exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.activity_lawyer_detail4);

        fragments.add(new LawyerInfoFragment());
        fragments.add(new LawyerServiceFragment());
        fragments.add(new LawyerDynamicFragment());
        fragments.add(new LawyerVideoFragment());
        fragments.add(new LawyerViewpointFragment());
        fragments.add(new LawyerCaseFragment());

        llB1 = (LinearLayout) findViewById(R.id.llB1);
        tvService = (TextView) findViewById(R.id.tvService);
        tvSetPrice = (TextView) findViewById(R.id.tvSetPrice);
        tvSendHeart = (TextView) findViewById(R.id.tvSendHeart);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        tvAddFriend = (TextView) findViewById(R.id.tvAddFriend);
        tvSetInfo = (TextView) findViewById(R.id.tvSetInfo);
        llB2 = (LinearLayout) findViewById(R.id.llB2);
        tvPublishD = (TextView) findViewById(R.id.tvPublishD);
        llB3 = (LinearLayout) findViewById(R.id.llB3);
        tvLive = (TextView) findViewById(R.id.tvLive);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        llB4 = (LinearLayout) findViewById(R.id.llB4);
        tvPublishA = (TextView) findViewById(R.id.tvPublishA);
        rlContent = (RelativeLayout) findViewById(R.id.rlContent);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        llBaseInfo = (LawyerDetailItem0) findViewById(R.id.llBaseInfo);
        llBaseInfo.tbLayout.setupWithViewPager(viewPager);
        tbLayoutTop_line = findViewById(R.id.tbLayoutTop_line);
        tbLayoutT = (MTabLayout) findViewById(R.id.tbLayoutTop);
        adapter = new MPageAdapter(getSupportFragmentManager());

        // With six pages, a limit of 6 keeps every other page alive, which is what lets
        // onPageSelected and setListTop reach every fragment's list at once.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(this);
        // The floating top tab strip shares the same pager, so it, the overlay header and each
        // fragment's own strip all show the same selected tab.
        tbLayoutT.mTabStrip.setIndecatorMargin(15, 15);
        tbLayoutT.setupWithViewPager(viewPager);

        dialog = new LawyerOrderLayout1(this);
        showLawyerOrderDialog = new showLawyerOrderDialog(this);
        // Both flags only choose which tab the successful load selects; to_service is read from
        // the intent even though neither invoke sets it.
        isHome = getIntent().getBooleanExtra("isHome", false);
        to_service = getIntent().getBooleanExtra("to_service", false);

        // Order matters: initBaseInfo fills lawyerId, and getInfo and addUserAccessRecord both
        // send it.
        initBaseInfo();
        getInfo();
        setBottomClick();
        addUserAccessRecord();
    }

    private void getLimitHeight() {
    }

    /**
     * 记录对律师主页的访问
     */
    private void addUserAccessRecord() {
        // Sends a visit record for the viewed lawyer id with a fixed message and type 1.
        SealUserInfoManager.getInstance().addUserAccessRecord("" + lawyerId, "查看了您的个人主页", 1);
    }

    /**
     * Serves pages straight from the fragments list; the count and titles are fixed to six
     * positions, and any other position falls back to the base title.
     */
    public class MPageAdapter extends FragmentStatePagerAdapter {
        public MPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return "   简介   ";
                }
                case 1: {
                    return "   服务   ";
                }
                case 2: {
                    return "   动态   ";
                }
                case 3: {
                    return "   视频   ";
                }
                case 4: {
                    return "   观点   ";
                }
                case 5: {
                    return "   案例   ";
                }
                default: {
                    return super.getPageTitle(position);
                }
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of fragments added in onCreate, or getItem would index
            // past the list.
            return 6;
        }
    }

    /**
     * Requests page 1 of the detail with the user's token. On success it attaches the adapter,
     * then pushes the detail into both order dialogs, the header card, the favorite icon, the
     * friend button and every fragment, and finally sets the bottom bar and the starting tab. On
     * error a toast is shown whose cancel closes the page.
     */
    public void getInfo() {
        showLoading();

        RequestParams params = new RequestParams();
        params.put("lawyerId", lawyerId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("pageNo", 1);

        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();
                viewPager.setAdapter(adapter);
                lawyerDetail = result.getData();
                showLawyerOrderDialog.setDialog(lawyerDetail, showLawyerOrderDialog);
                info = lawyerDetail.getLawyerInfoVo();
                dialog.setData(info);

                llBaseInfo.lawyerCard.setData(lawyerDetail, servicelawyer, type);
                isFavorite = lawyerDetail.isFavorite();
                ivFavorite.setImageResource(isFavorite ? R.drawable.icon_yellow_page_shoucang2 : R.drawable.icon_yellow_page_shoucang);
                //查询好友列表的里面是不是有这个律师
                if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
                    tvAddFriend.setEnabled(false);
                    tvAddFriend.setText("已加好友");
                }
                initHeaderView();

                // Called directly because the first page is selected without an onPageSelected
                // call, so the bottom bar would otherwise stay as laid out.
                setBottom(0);
                // If both flags are true, the service tab wins because its setCurrentItem runs
                // last.
                if (isHome)
                    viewPager.setCurrentItem(2);
                if (to_service) {
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                // Dismissing the error toast finishes the activity, so a failed load leaves the
                // page instead of showing empty tabs.
                showToast(result.getMsg(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });
                cancelLoading();
            }
        }, params);
    }

    /**
     * Binds each fragment's own header tab strip to the pager and gives it the detail. One try
     * covers all six fragments, so an exception in any one of them skips the rest of the fragments
     * after it and is only printed.
     */
    private void initHeaderView() {
        try {
            LawyerInfoFragment fragment = (LawyerInfoFragment) fragments.get(0);
            fragment.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            fragment.setDate(lawyerDetail);

            LawyerServiceFragment f1 = (LawyerServiceFragment) fragments.get(1);
            f1.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            f1.setDate(lawyerDetail);

            LawyerDynamicFragment f2 = (LawyerDynamicFragment) fragments.get(2);
            f2.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            f2.setDate(lawyerDetail);

            LawyerVideoFragment f3 = (LawyerVideoFragment) fragments.get(3);
            f3.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            f3.setDate(lawyerDetail);

            LawyerViewpointFragment f4 = (LawyerViewpointFragment) fragments.get(4);
            f4.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            f4.setDate(lawyerDetail);

            LawyerCaseFragment f5 = (LawyerCaseFragment) fragments.get(5);
            f5.lawyerDetailItem0.tbLayout.setupWithViewPager(viewPager);
            f5.setDate(lawyerDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImageView ivShare;
    private boolean isHome = false;
    private boolean to_service = false;

    private LawyerOrderLayout1 dialog;
    private showLawyerOrderDialog showLawyerOrderDialog;
    private LinearLayout llB1;
    private TextView tvService;
    private TextView tvSetPrice;
    private TextView tvSendHeart;
    private TextView tvMsg;
    private TextView tvAddFriend;
    private TextView tvSetInfo;
    private LinearLayout llB2;
    private TextView tvPublishD;
    private LinearLayout llB3;
    private TextView tvLive;
    private TextView tvRecord;
    private LinearLayout llB4;
    private TextView tvPublishA;
    private TextView tvTitle;
    View tbLayoutTop_line;

    /**
     * Wires the bottom bar. Every button except ordering a service first sends a logged-out user
     * to login.
     */
    public void setBottomClick() {
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLawyerOrderDialog.showDialog();
            }
        });
        tvSendHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                } else {
                    // A gratuity needs a confirmation first; only the confirm button opens the
                    // payment dialog.
                    DialogUtil.showTwoBtnConfirm(LawyerDetailActivity3.this, "温馨提示",
                            "您支付的心意金额将直接划转给律师（扣除10%平台费）。心意金额作为您对律师的答谢，不支持退款。您确定支付吗？",
                            "取消", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dialog buttons are told apart by a tag that equals their
                                    // label text, so renaming a label here means changing the tag
                                    // comparison too.
                                    if ("取消".equals(v.getTag())) {
                                        DialogUtil.cancel();
                                    }
                                    if ("确定".equals(v.getTag())) {
                                        dialog.showDialog();
                                        DialogUtil.cancel();
                                    }
                                }
                            });
                }
            }
        });
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                } else
                    if (lawyerDetail != null && lawyerDetail.getLawyerInfoVo() != null)
                        RongIM.getInstance().startPrivateChat(LawyerDetailActivity3.this, lawyerId + "", lawyerDetail.getLawyerInfoVo().getName());
            }
        });
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                } else {
                    // A zero id means no lawyer is known, so no friend request is sent.
                    if (lawyerId == 0)
                        return;
                    addFriend(LawyerDetailActivity3.this, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId);
                }
            }
        });
    }

    /**
     * Hides every bottom group, then shows llB1 only when the page's lawyer is not the logged-in
     * user. All six cases do the same, so the index only matters for values outside 0–5, which
     * leave everything hidden. Example: a lawyer id of 42 with user id 42 hides the whole bar. It
     * returns early until the detail is loaded.
     */
    public void setBottom(int index) {
        if (lawyerDetail == null)
            return;
        tvSetInfo.setVisibility(View.GONE);
        tvSetPrice.setVisibility(View.GONE);
        llB1.setVisibility(View.GONE);
        llB2.setVisibility(View.GONE);
        llB3.setVisibility(View.GONE);
        llB4.setVisibility(View.GONE);
        switch (index) {
            case 0:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (lawyerDetail.getLawyerInfoVo().getLawyerId() != LoginManagerNew.getInstance().getUserEntity().getId())
                    llB1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * True when the page shows the logged-in user, which includes any launch without an "id"
     * extra, because initBaseInfo substitutes the user's id.
     */
    public boolean isSelf() {
        return lawyerId == LoginManagerNew.getInstance().getUserEntity().getId();
    }

    /**
     * Registers the header layout callback, wires the title bar buttons and reads the launch
     * extras. The header measurements stored here drive the scroll logic.
     */
    public void initBaseInfo() {
        llBaseInfo.setOnLayout(new LawyerDetailItem0.LayoutListener() {
            @Override
            public void onLayout(int height) {
                cHeight = rlContent.getHeight();
                headerHeight = height;
                // Distance the header can scroll before its tab strip reaches the top: a 600 px
                // header with a 100 px tab strip gives 500.
                headerHeightT = headerHeight - llBaseInfo.tbLayout.getHeight();
            }
        });
        mRootView = findViewById(R.id.rootView);
        final Intent intent = getIntent();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivFavorite = (ImageView) findViewById(R.id.ivFavorite);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
            tvAddFriend.setEnabled(false);
            tvAddFriend.setText("已加好友");
        }

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleShare();
            }
        });
        ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManagerNew.getInstance().isLogin()) {
                    IntentUtil.startLoginActivity(LawyerDetailActivity3.this);
                } else {
                    // The current flag picks the request, so a tap always asks for the opposite
                    // state.
                    if (isFavorite) {
                        deleteFavorite();
                    } else {
                        addFavorite();
                    }
                }
            }
        });
        servicelawyer = intent.getStringExtra("servicelawyer");
        lawyerId = intent.getLongExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        phone = intent.getStringExtra("phone");
        // Opening the page without an id shows the current user's own profile.
        if (lawyerId == 0) {
            lawyerId = LoginManagerNew.getInstance().getUserEntity().getId();
        }
    }

    /**
     * Sends the token and lawyer id. The response data is JSON with a boolean "s" and a message
     * "m". On success the icon and flag switch to not-favorite; otherwise the server message is
     * shown and the flag stays true. A parse error changes nothing, but loading is still cancelled
     * because cancelLoading runs after the catch.
     */
    private void deleteFavorite() {
        showLoading();
        Map<String, String> params = new HashMap();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject o = new JSONObject(result.getData());
                    boolean isS = o.optBoolean("s");
                    String msg = o.optString("m");
                    if (isS) {
                        showToast("您已取消收藏。");
                        ivFavorite.setImageResource(R.drawable.icon_yellow_page_shoucang);
                        isFavorite = false;
                    } else {
                        showToast(msg);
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

        }, params);
    }

    /**
     * Mirror of deleteFavorite: success sets the filled icon and flag true, failure shows "m" and
     * keeps the flag false, and loading is cancelled in every path.
     */
    private void addFavorite() {
        showLoading();
        Map<String, String> params = new HashMap();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject o = new JSONObject(result.getData());
                    String msg = o.optString("m");
                    boolean isS = o.optBoolean("s");
                    if (isS) {
                        showToast("您已成功收藏。");
                        ivFavorite.setImageResource(R.drawable.icon_yellow_page_shoucang2);
                        isFavorite = true;
                    } else {
                        showToast(msg);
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

        }, params);
    }

    /**
     * The context must be a BaseActivity, because both callbacks cast it to one to stop loading
     * and show toasts. On success the first entry of the response's "d" list is used to notify the
     * friend, and the button becomes disabled and shows that the request was made; on error only
     * the loading indicator is cleared.
     */
    public void addFriend(final Context context, long userId, long friendId) {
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
                String data = result.getData();
                FriendInvitationResponse response = new Gson().fromJson(data, FriendInvitationResponse.class);
                if (response.isS()) {
                    ((BaseActivity) context).showToast(context.getString(R.string.request_add));
                    AddFriend.notityFriend((FriendInvitationResponse.DBean) response.getD().get(0), context);
                    tvAddFriend.setEnabled(false);
                    tvAddFriend.setText("已加好友");
                } else {
                    ((BaseActivity) context).showToast(response.getM());
                }
            }
        }, params);
    }

    /**
     * Uses the lawyer's name and the profile image merged onto the static domain only when
     * isLawyer is true and the detail has loaded; in every other case it shows the fixed site
     * title with no image.
     */
    public void setTitleIs(boolean isLawyer) {
        if (isLawyer && info != null)
            setTitle(info.getName() + "", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, info.getProfileImage()));
        else
            setTitle("律师网站", null);
    }

    public void setTitle(String name, String url) {
        tvTitle.setText(name);
        TextUtils.isEmpty(url);
    }


    /**
     * Does nothing until the detail has loaded. It inflates the share sheet, shows it sliding up
     * from the bottom, and routes every entry through one click listener keyed by view id.
     */
    public void onTitleShare() {
        if (info == null) {
            return;
        }
        final View view = View.inflate(this, R.layout.popups_layout_share_pop, null);
        View tv_wx_shoucang = view.findViewById(R.id.tv_wx_shoucang);
        // INVISIBLE rather than GONE keeps the copy-link entry's slot, so the other entries do not
        // shift.
        tv_wx_shoucang.setVisibility(View.INVISIBLE);
        PopupwindowUtil pu = new PopupwindowUtil();
        pu.setOnCancel(new PopupwindowUtil.CancelListener() {
            @Override
            public void onCancel() {

            }
        });
        pu.showPopupWindowAnimationFronBottom(this, view, R.id.rlBackground, R.id.ll_content);

        final PopupwindowUtil finalPu = pu;
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_qq: {
                        share(QQ.NAME);
                        break;
                    }
                    case R.id.tv_qzone: {
                        share(QZone.NAME);
                        break;
                    }
                    case R.id.tv_wx: {
                        share(Wechat.NAME);
                        break;
                    }
                    case R.id.tv_pengyouquan: {
                        share(WechatMoments.NAME);
                        break;
                    }
                    case R.id.tv_wb: {
                        share(SinaWeibo.NAME);
                        break;
                    }
                    case R.id.bt_cancel: {
                        finalPu.cancel();
                        break;
                    }
                    case R.id.tv_wx_shoucang: {
                        //复制链接
                        String textUrl = UrlConstant.urlPrefix + lawyerDetail.getPinyin() + ".lawsite.example";
                        copy(textUrl, LawyerDetailActivity3.this);
                        finalPu.cancel();
                        break;
                    }
                    default: {
                        finalPu.cancel();
                        break;
                    }
                }
                // Runs after every case, so the sheet closes after any tap, whether or not that
                // case already cancelled it.
                finalPu.cancel();
            }
        };
        view.findViewById(R.id.tv_qq).setOnClickListener(onClick);
        view.findViewById(R.id.tv_qzone).setOnClickListener(onClick);
        view.findViewById(R.id.tv_wx).setOnClickListener(onClick);
        view.findViewById(R.id.tv_wx_shoucang).setOnClickListener(onClick);
        view.findViewById(R.id.tv_pengyouquan).setOnClickListener(onClick);
        view.findViewById(R.id.tv_wb).setOnClickListener(onClick);
        view.findViewById(R.id.bt_cancel).setOnClickListener(onClick);
    }

    /**
     * Builds the share link from the lawyer's pinyin and a text made of each non-empty field
     * followed by ";". Service type names are joined with "," and the last character is cut off:
     * "Civil" and "Labor" give "Civil,Labor," and then "Civil,Labor". If every name is empty the
     * joined string stays "" and substring(0, -1) throws; the outer catch prints it and no share
     * opens.
     */
    private void share(String platformNAME) {
        try {
            String textUrl = UrlConstant.urlPrefix + lawyerDetail.getPinyin() + ".lawsite.example";
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.setSilent(true);
            oks.disableSSOWhenAuthorize();
            LawyerDetail.LawyerInfoVo data = info;
            oks.setTitle(data.getName());
            oks.setTitleUrl(textUrl);
            // 分享文本
            String content = "";
            if (!TextUtils.isEmpty(data.getDescription())) {
                content = content + data.getDescription() + ";";
            }
            if (!TextUtils.isEmpty(data.getCompany())) {
                content = content + "从业机构:" + data.getCompany() + ";";
            }
            if (!TextUtils.isEmpty(data.getStartOccupation())) {
                content = content + data.getStartOccupation() + ";";
            }
            if (!TextUtils.isEmpty(data.getEmail())) {
                content = content + "个人邮箱:" + data.getEmail() + ";";
            }
            if (data.getUserServiceType() != null && data.getUserServiceType().size() > 0) {
                String serviceTypes = "";
                for (int i = 0; i < data.getUserServiceType().size(); i++) {
                    serviceTypes += TextUtils.isEmpty(data.getUserServiceType().get(i).getName()) ? "" : data.getUserServiceType().get(i).getName() + ",";
                }
                content = content + "专长领域:" + serviceTypes.substring(0, serviceTypes.length() - 1);
            }
            oks.setText(content);
            // The Weibo share gets no image. Every other platform gets the profile image path
            // merged onto the static domain, or an empty path when the lawyer has none.
            if (!platformNAME.equals(SinaWeibo.NAME)) {
                String imageUrl = "";
                if (!TextUtils.isEmpty(data.getProfileImage()) && !TextUtils.isEmpty(data.getProfileImage())) {
                    imageUrl = data.getProfileImage() + "";
                }
                oks.setImageUrl(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, imageUrl));
            }
            oks.setUrl(textUrl);
            oks.setComment("法务平台");
            oks.setSite(getString(R.string.app_name));
            oks.setSiteUrl(textUrl);

            // Naming a single platform makes the share go straight to it instead of showing the
            // library's own platform list.
            oks.setPlatform(platformNAME);
            oks.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the text on the clipboard as a plain-text clip labelled "copy", replacing whatever clip
     * was there, then confirms with a toast.
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("copy", content);
        cmb.setPrimaryClip(mClipData);
        showToast("已复制到剪切板");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Records the page, refreshes the bottom bar, then removes the shared scroll listener from all
     * six lists and attaches it to the selected one only. That way only the visible list updates
     * firstItem and headTop. The first two fragments expose their list as listView, the others as
     * pullToRefresh.
     */
    @Override
    public void onPageSelected(int position) {
        this.pageNum = position;
        setBottom(position);
        try {
            LawyerInfoFragment fragment0 = (LawyerInfoFragment) fragments.get(0);
            LawyerServiceFragment f1 = (LawyerServiceFragment) fragments.get(1);
            LawyerDynamicFragment f2 = (LawyerDynamicFragment) fragments.get(2);
            LawyerVideoFragment f3 = (LawyerVideoFragment) fragments.get(3);
            LawyerViewpointFragment f4 = (LawyerViewpointFragment) fragments.get(4);
            LawyerCaseFragment f5 = (LawyerCaseFragment) fragments.get(5);
            fragment0.listView.getListView().setOnScrollListener(null);
            f1.listView.getListView().setOnScrollListener(null);
            f2.pullToRefresh.getListView().setOnScrollListener(null);
            f3.pullToRefresh.getListView().setOnScrollListener(null);
            f4.pullToRefresh.getListView().setOnScrollListener(null);
            f5.pullToRefresh.getListView().setOnScrollListener(null);
            switch (pageNum) {
                case 0: {
                    fragment0.listView.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
                case 1: {
                    f1.listView.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
                case 2: {
                    f2.pullToRefresh.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
                case 3: {
                    f3.pullToRefresh.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
                case 4: {
                    f4.pullToRefresh.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
                case 5: {
                    f5.pullToRefresh.getListView().setOnScrollListener(onScrollListenerFragment);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the pager is dragging or settling, the overlay header is shown and scrolled by
     * -headTop so it sits where the list's header was. For example, a headTop of -200 gives
     * setScrollY(200), moving its content up 200 px. The overlay is hidden again once the pager is
     * idle.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
        if (i != ViewPager.SCROLL_STATE_IDLE) {
            llBaseInfo.setVisibility(View.VISIBLE);
            llBaseInfo.setScrollY(-headTop);
        } else {
            llBaseInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Full header height reported by the header's layout callback.
     */
    public int headerHeight;
    /**
     * headerHeight minus the header tab strip height; the scroll offset past which the floating
     * tab strip appears.
     */
    public int headerHeightT;
    private int tbLayoutIndex;
    /**
     * Height of the content area, captured in the same layout callback.
     */
    public int cHeight = 0;

    /**
     * Shared by whichever list is selected. When scrolling stops it syncs the other lists through
     * setListTop, but only on API 21 and above.
     */
    public AbsListView.OnScrollListener onScrollListenerFragment = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    setListTop(pageNum);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            firstItem = firstVisibleItem;
            tbLayoutT.setVisibility(View.GONE);
            tbLayoutTop_line.setVisibility(View.GONE);
            if (firstVisibleItem == 0) {//在第一个元素
                headTop = 0;
            } else if (firstVisibleItem == 1) {//第二个元素
                View firstVisibleItemView = view.getChildAt(0);
                if (firstVisibleItemView != null) {
                    if (headerHeightT < -firstVisibleItemView.getTop()) {
                        LawyerDetailActivity3.this.isTop(true);
                        tbLayoutT.setVisibility(View.VISIBLE);
                    } else
                        LawyerDetailActivity3.this.isTop(false);
                    headTop = firstVisibleItemView.getTop();

                } else
                    headTop = 0;
            } else if (firstVisibleItem > 1) {
                headTop = -headerHeightT;
                tbLayoutT.setVisibility(View.VISIBLE);
                tbLayoutTop_line.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Scroll position captured from the active list and replayed by setListTop and the overlay
     * header.
     */
    int firstItem;
    int headTop;
    /**
     * Index of the selected page; it decides which list is the source when syncing and is left out
     * of the sync.
     */
    public int pageNum = 0;

    /**
     * Forwards every result to all six fragments, so each fragment must check requestCode itself
     * to ignore results meant for others.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setListViewHeightBasedOnChildren(AbsListView listView, View header) {
    }

    /**
     * Copies firstItem and headTop into the five lists other than pageNum with
     * setSelectionFromTop, so switching tabs shows the header at the same offset. For example,
     * with pageNum 2, firstItem 3 and headTop -500, every other list puts item 3 at -500 px. Any
     * failure is printed and stops the remaining lists.
     */
    public void setListTop(int pageNum) {
        try {
            LawyerInfoFragment fragment0 = (LawyerInfoFragment) fragments.get(0);
            LawyerServiceFragment f1 = (LawyerServiceFragment) fragments.get(1);
            LawyerDynamicFragment f2 = (LawyerDynamicFragment) fragments.get(2);
            LawyerVideoFragment f3 = (LawyerVideoFragment) fragments.get(3);
            LawyerViewpointFragment f4 = (LawyerViewpointFragment) fragments.get(4);
            LawyerCaseFragment f5 = (LawyerCaseFragment) fragments.get(5);
            switch (pageNum) {
                case 0: {
                    f1.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f2.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f3.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f4.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f5.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
                case 1: {
                    fragment0.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f2.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f3.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f4.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f5.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
                case 2: {
                    fragment0.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f1.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f3.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f4.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f5.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
                case 3: {
                    fragment0.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f1.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f2.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f4.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f5.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
                case 4: {
                    fragment0.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f1.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f2.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f3.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f5.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
                case 5: {
                    fragment0.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f1.listView.getListView().setSelectionFromTop(firstItem, headTop);
                    f2.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f3.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    f4.pullToRefresh.getListView().setSelectionFromTop(firstItem, headTop);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showServeLimit(String msg) {
        DialogUtil.showTwoBtnConfirm(LawyerDetailActivity3.this,
                "您目前未取得服务方权限，" + msg, "取消", "申请服务方权限",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        "申请服务方权限".equals((String) v.getTag());
                        DialogUtil.cancel();
                    }
                });
    }

    /**
     * Plain holder for a list entry, with an optional result callback set through
     * setOnActivityResult.
     */
    public static class Item {
        public Object data;
        public String title;
        public int type;

        public long id;

        public AR ar;

        public void setOnActivityResult(AR ar) {
            this.ar = ar;
        }
    }

    public interface AR {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    boolean isClickTab;

    /**
     * Stores whether the selected list's header has scrolled past the tab strip, as computed by
     * the scroll listener.
     */
    public void isTop(boolean top) {
        if (top) {
            mListTop = true;
        } else {
            mListTop = false;
        }
    }

    /**
     * Cancels and drops the timer, if one exists, before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

}
