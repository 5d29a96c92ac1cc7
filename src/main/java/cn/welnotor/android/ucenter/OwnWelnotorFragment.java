package cn.welnotor.android.ucenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.OwnCollectActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.FeedbackActivity2;
import cn.welnotor.android.act.WelnotorCoinActivity;
import cn.welnotor.android.act.MyTreasureActivity2;
import cn.welnotor.android.act.OwnHuntlawmailActivity;
import cn.welnotor.android.act.OwnHuntlawmailSysboxActivity;
import cn.welnotor.android.act.OwnTreasureActivity2;
import cn.welnotor.android.act.WebViewAct;
import cn.welnotor.android.act.scanlogin.ScanLoginActivity;
import cn.welnotor.android.act.xin.AccountMessageUsernameActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.HelpCenterActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.MySettingActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.chat.ContactsActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.imkit.view.DialogBoxUtil;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.PrefrenceUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.SystemProgramUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AvatarChangePopw;
import cn.welnotor.android.voiceorder.activity.SendMessageActivity;
import cn.welnotor.android.voiceorder.addresslist.AddressListActivity;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xpromotion.PromotionPlatformAct;
import cn.welnotor.android.xvip.VIPMembershipAct;
import cn.welnotor.android.xvip.model.VipInfoGeneralModel;
import cn.welnotor.android.xvip.model.VipInfoUserModel;
import cn.welnotor.android.xxutils.BasisTimesUtils;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.ScreenUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心界面
 */
public class OwnWelnotorFragment extends WelnotorBaseFragment implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    public ImageView iv_avatar;// 个人中心 头像
    private TextView tv_username;// 个人中心 用户名
    private TextView llMyShouCangJia;// 收藏夹
    private TextView sysMailNumber;// 系统信箱 未读消息数
    private TextView tv_mail;// 未读消息数
    private LinearLayout llMyMail;// 站内信
    private LinearLayout ll_caifu;// 我的财富
    private LinearLayout ll_help;// 帮助中心
    private LinearLayout feed_back;// 意见反馈
    private LinearLayout fragment_my_center_set;// 设置
    private LinearLayout scan_layout;// 扫一扫
    private RelativeLayout own_welnotor_sysmsg;// 系统信箱
    private RelativeLayout rl_touxiang;// 头像
    private LinearLayout ll_my_xiaoxi;// 消息助手
    private ImageView bt_message;// 消息助手
    private TextView tv_htxz;// 合同下载
    private TextView tv_wls;// 未了事
    private TextView tv_fwdd;// 服务订单
    private TextView tv_txl;// 通讯录
    private TextView tv_ssfjs;//诉讼费计算
    private TextView tv_lsfgs;//律师费计算
    public static DragPointView seal_num;
    private TextView tv_yecz;//余额充值
    private TextView tv_wdye;//我的余额
    private TextView tv_wdlb;//我的猎币
    private TextView tv_tgpt;//推广平台
    private TextView tv_dxtz;//短信通知
    private LinearLayout ll_address;//通讯录

    private AvatarChangePopw avatarPop;
    private ImageView ivTopState;
    private ImageView img_setting;
    private ImageView ivVIP;
    private TextView tv_new_vip_expiration;
    private LinearLayout line1;
    private LinearLayout line2;
    private LinearLayout line0;
    private LinearLayout ll_about_us;

    private File PHOTO_DIR = new File(CustomApplication.getAppContext().
            getExternalFilesDir(null) + "/welnotor/photo/");                // 拍照文件存放目录
    private File outputFile = new File(PHOTO_DIR + File.separator + "user_out.jpg");    // 剪切后头像文件存放路径
    public Uri mCameraUri;                                 // 拍照后新文件存放路径
    private View rootView;
    private BroadcastReceiver skinReceiver;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_my_center, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        init();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        MLocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(skinReceiver);
        super.onDestroyView();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage<String> message) {
        // 处理消息
        if (message.getType() == 0) {
            // 处理消息
            if ("true".equals(message.getObj())) {
                LoginManagerNew.getInstance().getUserEntity().setLogin(false);
                LoginManagerNew.getInstance().setVip(false);
                LoginManagerNew.getInstance().setVipLevel("");
                changeView();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeView();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUnreadCounts();
                getSysNum();
            }
        }, 5000);
        setBackground();

        BroadcastManager.getInstance(getActivity()).addAction("EXIT_LAWYER", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changeView();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && tv_username != null && !CustomApplication.getInstance().isSmallMem) {
            changeView();
        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * 初始化
     */
    private void init() {
        // find
        rl_touxiang = (RelativeLayout) rootView.findViewById(R.id.rl_touxiang);
        iv_avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        tv_username = (TextView) rootView.findViewById(R.id.tv_username);
        llMyShouCangJia = (TextView) rootView.findViewById(R.id.tv_scj);
        llMyMail = (LinearLayout) rootView.findViewById(R.id.ll_my_mail);
        ll_caifu = (LinearLayout) rootView.findViewById(R.id.ll_my_caifu);
        ll_help = (LinearLayout) rootView.findViewById(R.id.ll_help);
        feed_back = (LinearLayout) rootView.findViewById(R.id.feed_back);
        own_welnotor_sysmsg = (RelativeLayout) rootView.findViewById(R.id.own_welnotor_sysmsg);
        fragment_my_center_set = (LinearLayout) rootView.findViewById(R.id.fragment_my_center_set);
        scan_layout = (LinearLayout) rootView.findViewById(R.id.fragment_my_center_scan);
        tv_mail = (TextView) rootView.findViewById(R.id.own_welnotor_mail_inbox_number);
        sysMailNumber = (TextView) rootView.findViewById(R.id.own_welnotor_mail_sys_number);
        ivVIP = (ImageView) rootView.findViewById(R.id.ivVIP);
        ll_my_xiaoxi = (LinearLayout) rootView.findViewById(R.id.ll_my_xiaoxi);
        bt_message = (ImageView) rootView.findViewById(R.id.bt_message);
        tv_htxz = (TextView) rootView.findViewById(R.id.tv_htxz);
        tv_wls = (TextView) rootView.findViewById(R.id.tv_wls);
        tv_fwdd = (TextView) rootView.findViewById(R.id.tv_fwdd);
        tv_txl = (TextView) rootView.findViewById(R.id.tv_txl);
        tv_ssfjs = (TextView) rootView.findViewById(R.id.tv_ssfjs);
        tv_lsfgs = (TextView) rootView.findViewById(R.id.tv_lsfgs);
        seal_num = (DragPointView) rootView.findViewById(R.id.seal_num);
        ivTopState = (ImageView) rootView.findViewById(R.id.ivTopState);
        img_setting = (ImageView) rootView.findViewById(R.id.img_setting);

        tv_yecz = (TextView) rootView.findViewById(R.id.tv_yecz);
        tv_wdye = (TextView) rootView.findViewById(R.id.tv_wdye);
        tv_wdlb = (TextView) rootView.findViewById(R.id.tv_wdlb);
        tv_tgpt = (TextView) rootView.findViewById(R.id.tv_tgpt);

        line1 = (LinearLayout) rootView.findViewById(R.id.line1);
        line2 = (LinearLayout) rootView.findViewById(R.id.line2);
        line0 = (LinearLayout) rootView.findViewById(R.id.line0);

        ll_address = (LinearLayout) rootView.findViewById(R.id.ll_address);
        tv_dxtz = (TextView) rootView.findViewById(R.id.tv_dxtz);

        tv_new_vip_expiration = (TextView) rootView.findViewById(R.id.tv_new_vip_expiration);
        ll_about_us = (LinearLayout) rootView.findViewById(R.id.ll_about_us);

        ll_about_us.setOnClickListener(click);


        tv_new_vip_expiration.setOnClickListener(click);
        tv_yecz.setOnClickListener(click);
        tv_wdye.setOnClickListener(click);
        tv_wdlb.setOnClickListener(click);
        tv_tgpt.setOnClickListener(click);
        line0.setOnClickListener(click);
        ll_address.setOnClickListener(click);
        if (!LoginManagerNew.getInstance().isLogin()) {
            tv_username.setText("登录/注册");
            iv_avatar.setImageResource(R.drawable.x_uc_grzx_mrtx);
            ivVIP.setVisibility(View.GONE);
        }
        // set onclicklistener
        tv_username.setOnClickListener(click);
        iv_avatar.setOnClickListener(click);
        bt_message.setOnClickListener(click);
        rl_touxiang.setOnClickListener(click);
        llMyShouCangJia.setOnClickListener(click);
        llMyMail.setOnClickListener(click);
        ll_caifu.setOnClickListener(click);
        ll_help.setOnClickListener(click);
        fragment_my_center_set.setOnClickListener(click);
        scan_layout.setOnClickListener(click);
        own_welnotor_sysmsg.setOnClickListener(click);
        feed_back.setOnClickListener(click);
        ll_my_xiaoxi.setOnClickListener(click);
        tv_htxz.setOnClickListener(click);
        tv_wls.setOnClickListener(click);
        tv_fwdd.setOnClickListener(click);
        tv_txl.setOnClickListener(click);
        tv_ssfjs.setOnClickListener(click);
        tv_lsfgs.setOnClickListener(click);
        tv_dxtz.setOnClickListener(click);

        MLocalBroadcastManager.getInstance(getActivity()).registerReceiver(skinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setBackground();
            }
        });
    }

    /**
     * 点击事件
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {

                case R.id.line0:
                    intent = new Intent(getActivity(), VIPMembershipAct.class);
                    intent.putExtra("from", "introduce");
                    getActivity().startActivity(intent);
                    intent = null;
                    break;
                case R.id.tv_dxtz:
                    // 短信通知
                    if (LoginManagerNew.getInstance().isLogin()) {
                        startActivity(new Intent(getActivity(), SendMessageActivity.class));
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_wdlb:
                    // 我的猎币
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), WelnotorCoinActivity.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_wdye:
                    // 我的余额
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), MyTreasureActivity2.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_yecz:
                    // 充值
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), MyTreasureActivity2.class);
                        intent.putExtra("isshow", true);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_tgpt:
                    // 我的推荐
                    if (LoginManagerNew.getInstance().isLogin()) {
                        startActivity(new Intent(getActivity(), PromotionPlatformAct.class));
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.bt_message:// 消息助手

                case R.id.own_welnotor_sysmsg:// 系统信箱

                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }
                    intent = new Intent(getActivity(), OwnHuntlawmailSysboxActivity.class);
                    break;
                case R.id.tv_ssfjs: // 诉讼费计算
                    intent = new Intent(getActivity(), WebViewAct.class);
                    String path = "file:///android_asset/www/calculator/lsssfjsq.html";
                    intent.putExtra("url", path);
                    intent.putExtra("title", "诉讼费计算器");
                    break;
                case R.id.tv_lsfgs: // 律师费计算
                    intent = new Intent(getActivity(), WebViewAct.class);
                    String path2 = "file:///android_asset/www/calculator/lsfjsq.html";
                    intent.putExtra("url", path2);
                    intent.putExtra("title", "律师费计算器");
                    break;
                case R.id.tv_txl: // 通讯录
                    if (LoginManagerNew.getInstance().isLogin()) {

                        intent = new Intent(getActivity(), ContactsActivity.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_fwdd: // 服务订单
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), OrderListActivity.class);
                    } else {
                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_wls: // 待办理
                    if (LoginManagerNew.getInstance().isLogin()) {

                        intent = new Intent(getActivity(), MyConsultActivity.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.tv_htxz: // 已下载
                    if (LoginManagerNew.getInstance().isLogin()) {

                        intent = new Intent(getActivity(), BookDownloadActivity.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.ll_my_xiaoxi://消息助手
                    if (LoginManagerNew.getInstance().isLogin()) {

                        intent = new Intent(getActivity(), MessageRemindActivity.class);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.ll_my_caifu:// 我的财富
                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面

                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }
                    intent = new Intent(getActivity(), OwnTreasureActivity2.class);
                    break;
                case R.id.ll_help://帮助中心
                    intent = new Intent(getActivity(), HelpCenterActivity.class);
                    break;
                case R.id.feed_back:// 意见反馈
                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }
                    getActivity().startActivity(new Intent(getActivity(), FeedbackActivity2.class));
                    break;
                case R.id.ll_my_mail:// 站内信
                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }
                    senBroad();
                    intent = new Intent(getActivity(), OwnHuntlawmailActivity.class);
                    break;
                case R.id.tv_scj:// 收藏夹
                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }
                    intent = new Intent(getActivity(), OwnCollectActivity.class);
                    break;
                case R.id.ll_address://通讯录
                    if (LoginManagerNew.getInstance().isLogin()) {
                        //用户已登录
                        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
                        onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                        LDebug.o(OwnWelnotorFragment.this," onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + permissions[0] + " = " + onClickValue);
                        if(PermissionXUtil.checkPermissions(getActivity(),permissions)){
                            startActivity(new Intent(getBaseActivity(), AddressListActivity.class));
                        }else{
                            DialogBoxUtil.showTwoBtnConfirm(OwnWelnotorFragment.this.getContext(),
                                    "申请权限提示",
                                    "与手机通讯录好友在好律师APP沟通聊天需要打开通讯录读取权限",
                                    "取消",
                                    "确定",
                                    new View.OnClickListener(){

                                        @Override
                                        public void onClick(View v) {
                                            DialogBoxUtil.cancel();
                                            if("确定".equals(v.getTag())) {
                                                PermissionXUtil.requestPermissions(OwnWelnotorFragment.this, permissions, 253);
                                            }
                                        }
                                    });
                        }
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    break;
                case R.id.ll_about_us:// 关于我们
                    intent = new Intent(getActivity(), AboutUsActivity.class);
                    break;
                case R.id.tv_new_vip_expiration: // vip有效期
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), VIPMembershipAct.class);
                        intent.putExtra("from", "my_vip");
                        getActivity().startActivity(intent);
                    } else {

                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                    intent = null;
                    break;
                case R.id.iv_avatar:// 修改用户头像
                    if (LoginManagerNew.getInstance().isLogin()) {
                        showAvatarPop();
                    } else {
                        IntentUtil.startLoginActivity(getBaseActivity());
                    }
                    break;

                case R.id.tv_username: // 个人中心 未登录 显示登录按钮
                    if (LoginManagerNew.getInstance().isLogin()) {
                        intent = new Intent(getActivity(), AccountMessageUsernameActivity.class);
                        intent.putExtra("gerenDefaultText", tv_username.getText().toString());
                    } else {
                        intent = new Intent(getActivity(), LoginNewActivity.class);
                    }
                    break;
                case R.id.fragment_my_center_set://设置

                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }

                    intent = new Intent(getActivity(), MySettingActivity.class);
                    break;

                case R.id.fragment_my_center_scan://扫一扫

                    if (!LoginManagerNew.getInstance().isLogin()) {
                        //用户未登录，跳转登录页面
                        IntentUtil.startLoginActivity(getBaseActivity());
                        break;
                    }

                    final String[] permissions = new String[]{Manifest.permission.CAMERA};
                    onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                    LDebug.o(OwnWelnotorFragment.this," onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + permissions[0] + " = " + onClickValue);
                    if(PermissionXUtil.checkPermissions(getActivity(),permissions)){
                        ScanLoginActivity.invoke(getActivity());
                    }else{
                        isScan = true;
                        DialogBoxUtil.showTipsTopside(getContext(),"相机权限说明：扫一扫使用相机可以扫描PC端登录二维码，用于免密码登录PC端。");
                        PermissionXUtil.requestPermissions(OwnWelnotorFragment.this, permissions,255);
                    }
                    break;
            }
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    };

    boolean isScan = false;
    /**
     * 第一次申请拒绝提示权限，再次申请权限时调用
     */
    boolean onClickValue = true;
    /**
     * 再次申请权限时调用，如果用户选择不再询问则onRequestValue为false
     */
    boolean onRequestValue = true;

    /**
     * 修改个人中心中的内容
     *
     */
    private void changeView() {
        // 判断是否已登录
        if (LoginManagerNew.getInstance().isLogin()) {

            // 查询我的vip
            getMyVipInfo();

            scan_layout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            // 已登录
            if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getNickName())) {
                // 个人中心 未设置用户名称

                //没有用户名则显示手机号
                String phone = LoginManagerNew.getInstance().getUserEntity().getMobile();
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                tv_username.setText(phone);
            } else {
                // 个人中心 已设置用户名称
                tv_username.setText(LoginManagerNew.getInstance().getUserEntity().getNickName());
            }

            if (!LoginManagerNew.getInstance().isVip()) {
                line0.setVisibility(View.VISIBLE);
            }
            // 修改头像
            GlideApp.with(this)
                    .load(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_U_STATIC, LoginManagerNew.getInstance().getUserEntity().getHeadPortrait()))
                    .placeholder(R.drawable.x_uc_grzx_mrtx)
                    .error(R.drawable.x_uc_grzx_mrtx)
                    .circleCrop()
                    .into(iv_avatar);
        } else {
            LoginManagerNew.getInstance().setVipLevel("");
            LoginManagerNew.getInstance().setVip(false);
            // 用户未登录
            tv_username.setText("登录/注册");
            iv_avatar.setImageResource(R.drawable.x_uc_grzx_mrtx);
            line0.setVisibility(View.VISIBLE);
            ivVIP.setVisibility(View.GONE);
            scan_layout.setVisibility(View.GONE);
            tv_new_vip_expiration.setVisibility(View.GONE);

        }

        if (line0.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line2.getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dip2px(15), ScreenUtil.dip2px(10),
                    ScreenUtil.dip2px(15), 0);
            line2.setLayoutParams(layoutParams);
        }
    }


    /**
     * 未读消息数
     */
    private void loadUnreadCounts() {
        tv_mail.setVisibility(View.GONE);
        if (LoginManagerNew.getInstance().isLogin()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            MyDao.unRead(new UIHandler<String>() {


                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject resultData = new JSONObject(result.getData());
                        boolean s = resultData.optBoolean("s");

                        String m = resultData.optString("m");
                        if (s) {
                            // 数据
                            int d = resultData.optInt("d");
                            if (d > 0) {
                                tv_mail.setVisibility(View.VISIBLE);
                                if (d > 99) {
                                    tv_mail.setText("99+");
                                } else {
                                    tv_mail.setText(d + "");
                                }
                            } else {
                                tv_mail.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Result<String> result) {
                }
            }, params);

            // 查询消息提醒中未读消息的数量
            MyDao.getUnReadSum(new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject resultData = new JSONObject(result.getData());
                        boolean s = resultData.optBoolean("s");

                        String m = resultData.optString("m");
                        if (s) {
                            // 数据
                            resultData.optInt("d");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Result<String> result) {
                }
            }, params);
        } else {
            tv_mail.setVisibility(View.GONE);
        }
    }

    /**
     * 发送广播
     */
    private void senBroad() {
        Intent intent = new Intent();
        intent.putExtra("name", 1);
        intent.putExtra("type",
                "htlmail");
        intent.setAction("cn.welnotor.provider.ACTION_MSG_UNREAD");
        new PrefrenceUtil().setMsgRead("htlmail");
        getActivity().sendBroadcast(intent);
    }

    /**
     * 获取系统信箱未读条数
     */
    private void getSysNum() {
        if (!isNetworkAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        MyDao.getUnreadCountSys(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    if (s) {
                        // 数据
                        int d = jsonObject.optInt("d");
                        if (d == 0) {
                            sysMailNumber.setVisibility(View.GONE);
                        } else {
                            sysMailNumber.setVisibility(View.VISIBLE);
                            if (d > 99) {
                                sysMailNumber.setText("99+");
                            } else {
                                sysMailNumber.setText(d + "");
                            }
                        }
                    } else {
                        sysMailNumber.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        }, params);
    }

    private void getMyVipInfo() {
        if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
            tv_new_vip_expiration.setVisibility(View.GONE);
            LoginManagerNew.getInstance().setVipLevel("");
            LoginManagerNew.getInstance().setVip(false);
            line0.setVisibility(View.VISIBLE);
            ivVIP.setVisibility(View.GONE);
            return;
        }

        Flowable<String> myvip = HttpRetrofitHelper.getInstance().getApiServes()
                .getMyVIPInfo(LoginManagerNew.getInstance().getUserEntity().getToken());
        myvip.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(),
                        true).subscribe(new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(String t) {
                LDebug.o(OwnWelnotorFragment.this,"----------------u center-------------------getMyVipInfo.onNext = " + t);

                try {
                    JSONObject responseObject = new JSONObject(t);
                    boolean s = responseObject.optBoolean("s");
                    if (s) {
                        // 数据
                        JSONObject jsonObject = new JSONObject(responseObject.optJSONObject("d").toString());
                        //得到vip模
                        GsonUtil.parseArray(jsonObject.optString("vipInfo"), VipInfoGeneralModel.class);//使用GSON进行解析,
                        VipInfoUserModel vipInfo = GsonUtil.fromJson(jsonObject.optString("userVipInfo"), VipInfoUserModel.class);
                        if (vipInfo.isVip()) {
                            //是会员
                            LoginManagerNew.getInstance().setVipLevel(vipInfo.getVipName());
                            LoginManagerNew.getInstance().setVip(true);
                            tv_new_vip_expiration.setText(vipInfo.getVipName() + ":至" + BasisTimesUtils.getStringTimeOfYMD(Long.valueOf(vipInfo.getVipExpiryDate())));
                            tv_new_vip_expiration.setVisibility(View.VISIBLE);
                            line0.setVisibility(View.GONE);

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line2.getLayoutParams();
                            layoutParams.setMargins(ScreenUtil.dip2px(15), ScreenUtil.dip2px(-55),
                                    ScreenUtil.dip2px(15), 0);
                            line2.setLayoutParams(layoutParams);

                            if (vipInfo.getVipId() == 1) {//黄金会员

                                ivVIP.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_hjvip));
                            } else if (vipInfo.getVipId() == 2) {

                                ivVIP.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_bjvip));
                            } else if (vipInfo.getVipId() == 3) {//钻石会员

                                ivVIP.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_zsvip));
                            }

                            ivVIP.setVisibility(View.VISIBLE);
                        } else {
                            //不是会员
                            ivVIP.setVisibility(View.GONE);
                            tv_new_vip_expiration.setVisibility(View.GONE);
                            LoginManagerNew.getInstance().setVipLevel("");
                            LoginManagerNew.getInstance().setVip(false);
                            line0.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // 不正常

                        ivVIP.setVisibility(View.GONE);
                        tv_new_vip_expiration.setVisibility(View.GONE);
                        line0.setVisibility(View.VISIBLE);
                        LoginManagerNew.getInstance().setVipLevel("");
                        LoginManagerNew.getInstance().setVip(false);
                    }
                } catch (Exception e) {
                    ivVIP.setVisibility(View.GONE);
                    tv_new_vip_expiration.setVisibility(View.GONE);
                    LoginManagerNew.getInstance().setVipLevel("");
                    LoginManagerNew.getInstance().setVip(false);
                    line0.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                ivVIP.setVisibility(View.GONE);
                tv_new_vip_expiration.setVisibility(View.GONE);
                LoginManagerNew.getInstance().setVipLevel("");
                LoginManagerNew.getInstance().setVip(false);
                line0.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setBackground() {
        try {
            HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
            if (homeSkinEntity != null) {
                if (homeSkinEntity.getPage5() != null) {
                    if (LoginManagerNew.getInstance().isLogin()) {

                        GlideApp.with(this)
                                .load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage5().getNotificationBg()))
                                .into(ivTopState);
                        tv_username.setTextColor(Color.parseColor(homeSkinEntity.getPage5().getUserName()));
                    } else {

                        GlideApp.with(this)
                                .load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage5().getNotificationUnLoginBg()))
                                .into(ivTopState);
                        tv_username.setTextColor(Color.parseColor("#ffffff"));
                    }

                    GlideApp.with(this)
                            .load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage5().getBtnMsg()))
                            .into(bt_message);
                    GlideApp.with(this)
                            .load(UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(), homeSkinEntity.getPage5().getBtnSet()))
                            .into(img_setting);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LDebug.o(this,new StringBuilder().append("onActivityResult requestCode = ").append(requestCode).append(" ;resultCode ; intent data = ").append(data != null ? data : "intent is null").toString());
        switch (requestCode) {
            case 11:// 获取相册内图片
                if (data != null && data.getData() != null) {
                    Uri photoUri = data.getData();
                    SystemProgramUtils.Caiqie(getActivity(), photoUri, outputFile);
                }
                break;
            case 12:// 返回剪切后图片
                if (data != null) {
                    Bitmap photo = null;
                    try {
                        photo = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                        uploadUserAvatar(outputFile, photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:// 获取拍照图片
                if (mCameraUri != null) {
                    SystemProgramUtils.Caiqie(getActivity(), mCameraUri, outputFile);
                }
                break;
        }
    }

    /**
     * 显示修改个人头像底部窗口
     *
     */
    private void showAvatarPop() {
        avatarPop = new AvatarChangePopw(getActivity(), avatarClick);
        avatarPop.showAtLocation((View) rootView.
                findViewById(R.id.ll_about_us), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 底部弹窗点击
     */
    private View.OnClickListener avatarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarPop.dismiss();
            switch (v.getId()) {
                case R.id.activity_take_photo:
                    if (!PHOTO_DIR.exists()) {
                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                    }
                    final String[] persm = new String[]{Manifest.permission.CAMERA};
                    onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), persm[0]);
                    LDebug.o(OwnWelnotorFragment.this," onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + persm[0] + " = " + onClickValue);
                    if(PermissionXUtil.checkPermissions(getActivity(),persm)){
                        File photo = new File(PHOTO_DIR + File.separator + "user.jpg");
                        mCameraUri = SystemProgramUtils.paizhao(getActivity(), photo);
                    }else{
                        isScan = false;
                        PermissionXUtil.requestPermissions(OwnWelnotorFragment.this, persm,255);
                    }
                    break;
                case R.id.activity_picture:
                    final String[] persm2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    onClickValue = ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), persm2[0]);
                    LDebug.o(OwnWelnotorFragment.this," onClick ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + persm2[0] + " = " + onClickValue);
                    if(PermissionXUtil.checkPermissions(getActivity(),persm2)){
                        if (!PHOTO_DIR.exists()) {
                            PHOTO_DIR.mkdirs();// 创建照片的存储目录
                        }
                        SystemProgramUtils.zhaopian(getActivity());
                    }else{
                        PermissionXUtil.requestPermissions(OwnWelnotorFragment.this, persm2,254);
                    }
                    break;
                case R.id.rl_choose_pic_cancle:
                    avatarPop.dismiss();
                    break;
            }
        }
    };

    /**
     * 上传修改后头像
     *
     * @param outputFile
     * @param photo
     */
    private void uploadUserAvatar(File outputFile, Bitmap photo) {
        final com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        //上传文件
        try {
            params.put("file", outputFile);//outputFile 对应接口上传文件的字符
            showLoading();
            LoginDao.saveUserAvatar(params, new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    try {
                        LDebug.o(OwnWelnotorFragment.this,"uploadUserAvatar on success = " + result.toString());
                        JSONObject jsonObject = new JSONObject(result.getData());
                        boolean s = jsonObject.optBoolean("s");
                        String headPortrait = jsonObject.optString("d");
                        if (s) {
                            //上传成功
                            LDebug.o(OwnWelnotorFragment.this,"uploadUserAvatar on success url = " + UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headPortrait));
                            GlideApp.with(OwnWelnotorFragment.this)
                                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headPortrait))
                                    .placeholder(R.drawable.x_uc_grzx_mrtx)
                                    .error(R.drawable.x_uc_grzx_mrtx)
                                    .circleCrop()
                                    .into(iv_avatar);

                            //保存到本地
                            UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
                            userEntity.setHeadPortrait(headPortrait);
                            LocalKeeperNew.writeUserInfo(getActivity(), userEntity);

                        } else {
                            showToast("头像修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast("头像修改失败");
                }
            });


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限相关
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LDebug.o(this,"onPermissionsGranted requestCode = " + requestCode + " persm = " + perms.toString());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LDebug.o(this,"onPermissionsDenied requestCode = " + requestCode + " persm = " + perms.toString());
        if(EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            PermissionXUtil.showRequestPermissionFailedAlter(getContext(),perms.toString());
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        LDebug.o(this, "onRationaleAccepted requestCode = " + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        LDebug.o(this, "onRationaleDenied requestCode = " + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
        onRequestValue = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
        LDebug.o(this," onRequestPermissionsResult ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) = " + permissions[0] + " = " + onRequestValue);
        if(PermissionXUtil.checkPermissions(getActivity(),permissions)){
            switch (requestCode) {
                case 253:
                    break;
                case 254:
                    SystemProgramUtils.zhaopian(getActivity());
                    break;
                case 255:
                    if(isScan){
                        ScanLoginActivity.invoke(getActivity());
                        SystemProgramUtils.zhaopian(getActivity());
                    }else{
                        File photo = new File(PHOTO_DIR + File.separator + "user.jpg");
                        mCameraUri = SystemProgramUtils.paizhao(getActivity(), photo);
                        SystemProgramUtils.zhaopian(getActivity());
                    }
                    break;
                default:
                    return;
            }
            startActivity(new Intent(getBaseActivity(), AddressListActivity.class));
        }else {
            if((onClickValue && !onRequestValue) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(OwnWelnotorFragment.this.getActivity(),permissions[0])){

            }else{
                String tip ;
                if (requestCode == 255){
                    tip = getResources().getString(R.string.tips_permission_CAMERA);
                }else if (requestCode == 254){
                    tip = getResources().getString(R.string.tips_permission_STORAGE);
                }else if(requestCode == 253){
                    tip = getResources().getString(R.string.tips_permission_READ_CONTACTS);
                }else {
                    tip = "您需要在设置中打开权限才能使用该功能";
                }
                PermissionXUtil.showRequestPermissionFailedAlter(getContext(),tip);
            }
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
