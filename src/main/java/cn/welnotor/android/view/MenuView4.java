/*
 * Builds a navigation menu of lawyer-service entries from R.layout.layout_menu4, laid out over two
 * horizontally scrolled pages with two indicator dots. The constructor inflates the layout and
 * wires every entry to this view's single onClick. onClick maps the tapped view's id to an Intent
 * and starts it; most entries open WebViewActivity on a page under UrlConstant.BASE_DOMAIN_NAME_M
 * with title and order extras. A skin broadcast receiver, created in initView, is registered only
 * while the view is attached and reloads the two background images from the stored HomeSkinEntity,
 * so initView must run before any attach.
 */
package cn.welnotor.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 导航栏菜单
 */
public class MenuView4 extends LinearLayout implements View.OnClickListener {

    /**
     * The Context given at construction; it is used to inflate the layout, build every Intent,
     * start activities and obtain the broadcast manager instance.
     */
    private Context context;
    /**
     * Created once in initView, then registered on each attach and unregistered on each detach; it
     * must be non-null before onAttachedToWindow runs.
     */
    private BroadcastReceiver skinReceiver;
    private LinearLayout ll_hujiaolvshi;
    private LinearLayout ll_zaixianzixun;
    public LinearLayout ll_lvshizixun, ll_yuyinlianxian, ll_shipinlianxian;
    private LinearLayout ll_vip_person, ll_vip_enterprise;
    /**
     * The scroll listener sets dian1 black and dian2 white at the left end, and swaps them at the
     * right end.
     */
    private ImageView dian1, dian2; // 横向滚动指示点
    private LinearLayout ll_ksla, ll_xshj, ll_lhss, ll_ldgs, ll_srls;
    private LinearLayout ll_jcgs, ll_jtss, ll_zfgs, ll_p2pss, ll_lscd, ll_lsjz;
    private LinearLayout ll_mdmzx, ll_lsh;
    /**
     * Skin image targets: img_bg gets the page1 main business background and img_bg_top gets the
     * page1 business background.
     */
    private ImageView img_bg, img_bg_top;
    private HorizontalScrollView scrollView;

    /**
     * initView runs here, so all fields and the receiver exist before the view can be attached to
     * a window.
     */
    public MenuView4(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skin broadcasts are handled only while the view is attached; each attach registers the
        // same receiver object that the matching detach removes.
        MLocalBroadcastManager.getInstance(context).registerReceiver(skinReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the registration made in onAttachedToWindow, before the superclass detach runs.
        MLocalBroadcastManager.getInstance(context).unregisterReceiver(skinReceiver);
        super.onDetachedFromWindow();
    }

    private void initView() {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so view.findViewById and the plain findViewById calls below search the same
        // tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu4,
                this);
        // Each cast assumes the layout declares the id as a LinearLayout; if an id is absent,
        // findViewById returns null and the matching setOnClickListener below throws a
        // NullPointerException.
        ll_zaixianzixun = (LinearLayout) view
                .findViewById(R.id.ll_zaixianzixun);
        ll_hujiaolvshi = (LinearLayout) view.findViewById(R.id.ll_hujiaolvshi);
        ll_lvshizixun = (LinearLayout) view.findViewById(R.id.ll_lvshizixun);
        ll_yuyinlianxian = (LinearLayout) view
                .findViewById(R.id.ll_yuyinlianxian);
        ll_shipinlianxian = (LinearLayout) view
                .findViewById(R.id.ll_shipinlianxian);
        ll_vip_person = (LinearLayout) view.findViewById(R.id.ll_vip_person);
        ll_vip_enterprise = (LinearLayout) view
                .findViewById(R.id.ll_vip_enterprise);
        dian1 = (ImageView) view.findViewById(R.id.dian1);
        dian2 = (ImageView) view.findViewById(R.id.dian2);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scroll_view);
        // 第二页
        ll_ksla = (LinearLayout) findViewById(R.id.ll_ksla);
        ll_xshj = (LinearLayout) findViewById(R.id.ll_xshj);
        ll_lhss = (LinearLayout) findViewById(R.id.ll_lhss);
        ll_ldgs = (LinearLayout) findViewById(R.id.ll_ldgs);
        ll_mdmzx = (LinearLayout) findViewById(R.id.ll_mdmzx);
        ll_srls = (LinearLayout) findViewById(R.id.ll_srls);
        ll_jcgs = (LinearLayout) findViewById(R.id.ll_jcgs);
        ll_jtss = (LinearLayout) findViewById(R.id.ll_jtss);
        ll_zfgs = (LinearLayout) findViewById(R.id.ll_zfgs);
        ll_p2pss = (LinearLayout) findViewById(R.id.ll_p2pss);
        ll_lscd = (LinearLayout) findViewById(R.id.ll_lscd);
        ll_lsjz = (LinearLayout) findViewById(R.id.ll_lsjz);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_bg_top = (ImageView) findViewById(R.id.img_bg_top);
        ll_lsh = (LinearLayout) findViewById(R.id.ll_lsh);

        // Every entry shares this view as its listener, so onClick tells them apart only by view
        // id.
        ll_zaixianzixun.setOnClickListener(this);
        ll_hujiaolvshi.setOnClickListener(this);
        ll_lvshizixun.setOnClickListener(this);
        ll_yuyinlianxian.setOnClickListener(this);
        ll_shipinlianxian.setOnClickListener(this);
        ll_vip_person.setOnClickListener(this);
        ll_vip_enterprise.setOnClickListener(this);
        // 第二页
        ll_ksla.setOnClickListener(this);
        ll_xshj.setOnClickListener(this);
        ll_lhss.setOnClickListener(this);
        ll_ldgs.setOnClickListener(this);
        ll_mdmzx.setOnClickListener(this);
        ll_srls.setOnClickListener(this);
        ll_jcgs.setOnClickListener(this);
        ll_jtss.setOnClickListener(this);
        ll_zfgs.setOnClickListener(this);
        ll_p2pss.setOnClickListener(this);
        ll_lscd.setOnClickListener(this);
        ll_lsjz.setOnClickListener(this);
        ll_lsh.setOnClickListener(this);

        // 监听背景图修改, registered while the view is attached to a window
        skinReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Any delivered broadcast reloads both background images from whatever
                        // skin is currently stored.
                        setBackground();
                    }
                };
        // Updates the indicator dots only when the position reaches either end; positions in
        // between leave the dots as they were.
        scrollView
                .setOnScrollChangeListener(new OnScrollChangeListener() {

                    @Override
                    public void onScrollChange(View v, int scrollX,
                                               int scrollY, int oldScrollX, int oldScrollY) {
                        // Unqualified getChildAt, getScrollX and getWidth resolve to this
                        // MenuView4, not the scroll view, because the anonymous listener is an
                        // inner class of it; the check compares this view's first child width with
                        // its own scroll offset plus width.
                        if (getChildAt(0).getMeasuredWidth() == getScrollX()
                                + getWidth()) {
                            dian1.setImageResource(R.drawable.shape_rectangle_white);
                            dian2.setImageResource(R.drawable.shape_rectangle_black);
                        }
                        // scrollX is the scroll view's own offset; 0 means scrolled fully left, so
                        // the first page is shown.
                        if (scrollX == 0) {
                            dian1.setImageResource(R.drawable.shape_rectangle_black);
                            dian2.setImageResource(R.drawable.shape_rectangle_white);
                        }

                    }
                });
    }

    /**
     * Chooses the target by id: the "url" extra is BASE_DOMAIN_NAME_M plus a page path ending in
     * comeFrom=APP, "title" names the screen, and order entries also pass "orderTitle" and a
     * three-letter "orderType". Example: tapping ll_lhss gives url BASE_DOMAIN_NAME_M +
     * "/new-order/lhss.html?comeFrom=APP", title and orderTitle 离婚诉讼, and orderType LHS.
     */
    @Override
    public void onClick(View v) {
        // Stays null only when the clicked id matches none of the cases below.
        Intent i = null;
        switch (v.getId()) {
            case R.id.ll_zaixianzixun:
                // The only entry that opens a native activity instead of WebViewActivity, and it
                // carries no extras.
                i = new Intent(context, AskLawyerActivity.class);
                break;
            case R.id.ll_hujiaolvshi:
                // Its orderTitle and title match the other entries, but orderType is LNO.
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/call-lawyer.html?comeFrom=APP");
                i.putExtra("title", "电话咨询律师");
                i.putExtra("orderType", "LNO");
                i.putExtra("orderTitle", "电话咨询律师");
                break;
            case R.id.ll_lvshizixun:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/phone-counseling.html?comeFrom=APP");
                i.putExtra("title", "语音图文1对1咨询");
                i.putExtra("orderTitle", "语音图文1对1咨询");
                i.putExtra("orderType", "YTZ");
                break;
            case R.id.ll_yuyinlianxian:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/voice-counsel.html?comeFrom=APP");
                i.putExtra("title", "语音连线律师");
                i.putExtra("orderTitle", "语音连线律师");
                i.putExtra("orderType", "YYL");
                break;
            case R.id.ll_shipinlianxian:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/video-connect-lawyer.html?comeFrom=APP");
                i.putExtra("title", "视频连线律师");
                i.putExtra("orderTitle", "视频连线律师");
                i.putExtra("orderType", "SPL");
                break;
            // The two VIP entries pass only url and title, with no orderTitle or orderType.
            case R.id.ll_vip_person:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/vip/individual.html?comeFrom=APP");
                i.putExtra("title", "个人VIP");
                break;
            case R.id.ll_vip_enterprise:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/vip/company.html?comeFrom=APP");
                i.putExtra("title", "企业VIP");
                break;
            // 第二页
            case R.id.ll_ksla:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/ksla.html?comeFrom=APP");
                i.putExtra("orderTitle", "快速立案");
                i.putExtra("orderType", "KSL");
                i.putExtra("title", "快速立案");
                break;
            case R.id.ll_xshj:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/xsfzhj.html?comeFrom=APP");
                i.putExtra("orderTitle", "刑事犯罪会见");
                i.putExtra("orderType", "XFH");
                i.putExtra("title", "刑事犯罪会见");
                break;
            case R.id.ll_lhss:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/lhss.html?comeFrom=APP");
                i.putExtra("orderTitle", "离婚诉讼");
                i.putExtra("orderType", "LHS");
                i.putExtra("title", "离婚诉讼");
                break;
            case R.id.ll_ldgs:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/ksldgs.html?comeFrom=APP");
                i.putExtra("orderTitle", "快速劳动官司");
                i.putExtra("orderType", "KLG");
                i.putExtra("title", "快速劳动官司");
                break;
            case R.id.ll_mdmzx:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/fof-consult.html?comeFrom=APP");
                i.putExtra("orderTitle", "面对面咨询");
                i.putExtra("orderType", "MDM");
                i.putExtra("title", "面对面咨询");
                break;
            case R.id.ll_srls:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/srls.html?comeFrom=APP");
                i.putExtra("orderTitle", "私人律师");
                i.putExtra("orderType", "SRL");
                i.putExtra("title", "私人律师");
                break;
            case R.id.ll_jcgs:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/jtjcgs.html?comeFrom=APP");
                i.putExtra("orderTitle", "家庭继承官司");
                i.putExtra("orderType", "JTJ");
                i.putExtra("title", "家庭继承官司");
                break;
            case R.id.ll_jtss:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/ksjtsgss.html?comeFrom=APP");
                i.putExtra("orderTitle", "快速交通事故诉讼");
                i.putExtra("orderType", "KSJ");
                i.putExtra("title", "快速交通事故诉讼");
                break;
            case R.id.ll_zfgs:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/fwzlgs.html?comeFrom=APP");
                i.putExtra("orderTitle", "房屋租赁官司");
                i.putExtra("orderType", "FWZ");
                i.putExtra("title", "房屋租赁官司");
                break;
            // The orderType here is LCJ, not derived from the view id.
            case R.id.ll_p2pss:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/ptplcjfss.html?comeFrom=APP");
                i.putExtra("orderTitle", "P2P理财纠纷诉讼");
                i.putExtra("orderType", "LCJ");
                i.putExtra("title", "P2P理财纠纷诉讼");
                break;
            case R.id.ll_lscd:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/lawyer-whthin.html?comeFrom=APP");
                i.putExtra("orderTitle", "律师查档");
                i.putExtra("orderType", "LSC");
                i.putExtra("title", "律师查档");
                break;
            case R.id.ll_lsjz:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/lawyer-witness.html?comeFrom=APP");
                i.putExtra("orderTitle", "律师见证");
                i.putExtra("orderType", "LSJ");
                i.putExtra("title", "律师见证");
                break;
            // The last switch case; ll_lsh is declared with the mdmzx field but bound last in
            // initView.
            case R.id.ll_lsh:
                i = new Intent(context, WebViewActivity.class);
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M
                        + "/new-order/lawyer-letter.html?comeFrom=APP");
                i.putExtra("orderTitle", "律师函");
                i.putExtra("orderType", "LSH");
                i.putExtra("title", "律师函");
                break;
        }
        // Launches through the constructor's context for every case; it is reached after any
        // matching case sets i.
        context.startActivity(i);
    }

    /**
     * Reads the skin from SharedPreferenceManager, joins its file root with each page1 image path
     * through UrlConstant.getMergedURL, and hands both URLs to Universal Image Loader. It is
     * invoked only from skinReceiver, so the images change only after a broadcast arrives while
     * attached.
     */
    private void setBackground() {
        try {
            // Options are rebuilt on each call; caching in memory and on disk lets the loader
            // reuse images already fetched for the same URL.
            DisplayImageOptions o = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).build();
            HomeSkinEntity skinEntity = SharedPreferenceManager.getInstance()
                    .getHomeSkinEntity();
            // With no stored skin or no page1 section, nothing is loaded and both images keep
            // their current content.
            if (skinEntity != null && skinEntity.getPage1() != null) {
                // The full class name is used because ImageLoader is not imported; displayImage
                // loads the merged URL into img_bg.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                        .displayImage(
                                UrlConstant.getMergedURL(
                                        skinEntity.getFileRoot(), skinEntity
                                                .getPage1()
                                                .getMainBusinessBg()), img_bg,
                                o);
                // Same loader and options, loading the business background into img_bg_top.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                        .displayImage(
                                UrlConstant.getMergedURL(
                                        skinEntity.getFileRoot(), skinEntity
                                                .getPage1().getBusinessBg()),
                                img_bg_top, o);
            }
        } catch (Exception e) {
            // Any exception, such as one from reading the stored skin or building a URL, is
            // printed and swallowed, leaving the images as they were.
            e.printStackTrace();
        }
    }

}
