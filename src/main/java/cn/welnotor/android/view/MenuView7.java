/*
 * A horizontally scrolling menu of legal-service entries, built as a LinearLayout, that opens a
 * matching screen when an entry is tapped and keeps a slim SeekBar indicator in step with the
 * scroll. Each constructor stores the context and calls initView, which inflates the layout, binds
 * the entry views, routes every entry's clicks to onClick, and attaches the scroll logic. onClick
 * turns the tapped view's id into an Intent with the extras that screen reads, then starts it from
 * the stored context. The scroll listener and a one-off delayed task share hsv,
 * slideIndicatorPoint and blurringView. The listener maps the scroll offset onto the SeekBar and
 * shows or hides the blurring hint; the delayed task runs once after layout and nudges the scroll
 * so the listener fires.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.AllServicesAct;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

public class MenuView7 extends LinearLayout {
    /**
     * Root passed to View.inflate; with this view as parent the inflated layout is attached here
     * and the returned view is this same view, so binding against it searches this view's own
     * tree.
     */
    private View view;
    /**
     * Used both to inflate the layout and to launch activities. No new-task flag is added to any
     * intent, so this is expected to be an Activity context.
     */
    private Context context;
    /**
     * These three views are found with findViewById after inflation rather than through
     * ButterKnife, so they are only non-null once initView has run.
     */
    HorizontalScrollView hsv;
    SeekBar slideIndicatorPoint;
    View blurringView;

    /**
     * Every constructor sets context before initView, because inflation inside initView and later
     * launches in onClick both read that field.
     */
    public MenuView7(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MenuView7(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MenuView7(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The order matters: inflate before binding, and bind before the listener calls below, or the
     * bound fields would still be null and throw.
     */
    private void initView() {
        view = View.inflate(context, R.layout.layout_menu7, this);
        ButterKnife.bind(this, view);
        // A view keeps a single click listener, so these calls replace any listener set during
        // binding; either way every tap ends in onClick.
        llAskLawyer.setOnClickListener(this::onClick);
        llSupperCall.setOnClickListener(this::onClick);
        llImgTxtChat.setOnClickListener(this::onClick);
        llGeneralCall.setOnClickListener(this::onClick);
        llCaseTender.setOnClickListener(this::onClick);
        txtGqfw.setOnClickListener(this::onClick);
        txtSwtp.setOnClickListener(this::onClick);
        txtJzdc.setOnClickListener(this::onClick);
        txtLsh.setOnClickListener(this::onClick);
        txtFlgw.setOnClickListener(this::onClick);
        txtFlyjs.setOnClickListener(this::onClick);
        txtLdgs.setOnClickListener(this::onClick);
        txtLscd.setOnClickListener(this::onClick);
        txtQyws.setOnClickListener(this::onClick);
        txtHtsh.setOnClickListener(this::onClick);
        txtP2p.setOnClickListener(this::onClick);
        txtLsjz.setOnClickListener(this::onClick);
        txtFlfgk.setOnClickListener(this::onClick);
        txtHtqc.setOnClickListener(this::onClick);
        txtSplx.setOnClickListener(this::onClick);
        txtKsla.setOnClickListener(this::onClick);
        txtXshj.setOnClickListener(this::onClick);
        txtLhss.setOnClickListener(this::onClick);
        txtJcgs.setOnClickListener(this::onClick);
        txtJtss.setOnClickListener(this::onClick);
        txtZfgs.setOnClickListener(this::onClick);
        txtMdmzx.setOnClickListener(this::onClick);
        txtSrls.setOnClickListener(this::onClick);
        txtYylx.setOnClickListener(this::onClick);
        txtHtxz.setOnClickListener(this::onClick);
        txtAllService.setOnClickListener(this::onClick);
        hsv = view.findViewById(R.id.hsv);
        slideIndicatorPoint = view.findViewById(R.id.slide_indicator_point);
        blurringView = view.findViewById(R.id.blurring_view);
        // Zero padding and a zero thumb offset let the thumb run from the very left to the very
        // right of the track, so progress 0 and max line up with its ends.
        slideIndicatorPoint.setPadding(0, 0, 0, 0);
        slideIndicatorPoint.setThumbOffset(0);
        // View.setOnScrollChangeListener exists only from API level 23, so this indicator logic
        // needs at least that level.
        hsv.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // This reads the horizontal extent of this menu view itself, which by default is its
            // width, and uses it as the visible width of the scroller.
            int hsvext = computeHorizontalScrollExtent();
            // Total content width, taken from the scroller's single child; it needs a completed
            // measure pass to be non-zero.
            int hsvde = hsv.getChildAt(0).getMeasuredWidth();
            // When the visible width covers all content there is nothing to scroll, so the
            // indicator is removed from layout and the rest is skipped.
            if (hsvext >= hsvde) {//内容少 无法滚动
                slideIndicatorPoint.setVisibility(GONE);
                return;
            }

            // Example: visible width 1080 and content 1800. At scrollX 720 the remaining 1800 -
            // 720 = 1080 fits, so the hint hides; at scrollX 600 the remaining 1200 does not, so
            // it shows.
            if (hsvext >= (hsvde - scrollX)) {//滚动到最后 要隐藏模糊提示

                blurringView.setVisibility(INVISIBLE);
            } else {

                blurringView.setVisibility(VISIBLE);
            }


            // The cast requires the SeekBar's thumb to be a GradientDrawable shape, otherwise it
            // throws. Its size is reset to 30 by 5 pixels on every scroll event.
            GradientDrawable seekbarthumb = (GradientDrawable) slideIndicatorPoint.getThumb();
            seekbarthumb.setSize(30, 5);

            // Max is the scroll range, so progress can equal scrollX directly. With the numbers
            // above, max is 720 and scrollX 360 puts the thumb halfway.
            slideIndicatorPoint.setMax(hsvde - hsvext);

            // All three branches set progress to scrollX. A negative value is clamped by the
            // SeekBar to 0, so the thumb never moves past the left end.
            if (scrollX == 0) {//开始

                slideIndicatorPoint.setProgress(0);
            } else if (scrollX > 0) {//中间

                slideIndicatorPoint.setProgress(scrollX);
            } else if (scrollX < 0) {//向左滑动

                slideIndicatorPoint.setProgress(scrollX);
            }
        });

        // The 100 ms delay lets the first layout finish so the measured widths are real. It hides
        // both the hint and the indicator when nothing can scroll, which the listener alone does
        // not do for the hint.
        hsv.postDelayed(new Runnable() {
            @Override
            public void run() {

                int hsvext = computeHorizontalScrollExtent();
                int hsvde = hsv.getChildAt(0).getMeasuredWidth();
                if (hsvext >= hsvde) {//内容少 无法滚动
                    blurringView.setVisibility(INVISIBLE);
                    slideIndicatorPoint.setVisibility(GONE);
                }

                // Moving the scroll position from 0 to 1 makes the listener above run once, so
                // max, progress and hint visibility are set before the user touches the menu.
                hsv.scrollTo(1, 0);
            }
        }, 100);
    }

    /**
     * The ids here are the same ones wired by hand in initView, and any id handled by the switch
     * must appear in both places to be reachable.
     */
    @OnClick({R.id.ll_ask_lawyer, R.id.ll_supper_call, R.id.ll_img_txt_chat, R.id.ll_general_call, R.id.ll_case_tender, R.id.txt_gqfw, R.id.txt_swtp, R.id.txt_jzdc, R.id.txt_lsh, R.id.txt_flgw, R.id.txt_flyjs, R.id.txt_ldgs, R.id.txt_lscd, R.id.txt_qyws, R.id.txt_htsh, R.id.txt_p2p, R.id.txt_lsjz, R.id.txt_flfgk, R.id.txt_htqc, R.id.txt_splx, R.id.txt_ksla, R.id.txt_xshj, R.id.txt_lhss, R.id.txt_jcgs, R.id.txt_jtss, R.id.txt_zfgs, R.id.txt_mdmzx, R.id.txt_srls, R.id.txt_yylx, R.id.txt_htxz, R.id.txt_all_service})
    public void onClick(View view) {
        // Stays null for any id without a case, and then nothing is launched.
        Intent intent = null;
        // Logs each click at error level under a fixed tag, before the switch.
        Log.e("dx-----onClick-", "onClick");
        switch (view.getId()) {
            case R.id.ll_ask_lawyer:
                intent = new Intent(context, ConsultListActivity.class);
                break;
            // Entries that open ProductsIntroductionAct pass the same text as name and orderTitle
            // plus a three-letter orderType. Several entries share AWT and differ only in their
            // name.
            case R.id.ll_supper_call: //超级电话咨询
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "超级电话咨询");
                intent.putExtra("orderTitle", "超级电话咨询");
                intent.putExtra("orderType", "SLN");
                break;
            // Entries that open WebViewActivity pass a url, a title, orderTitle and orderType. The
            // url is the base domain from UrlConstant plus a page path and the comeFrom=APP query.
            case R.id.ll_img_txt_chat: //语音图文1对1咨询
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/phone-counseling.html?comeFrom=APP");
                intent.putExtra("title", "语音图文1对1咨询");
                intent.putExtra("orderTitle", "语音图文1对1咨询");
                intent.putExtra("orderType", "YTZ");
                break;
            case R.id.ll_general_call:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/call-lawyer.html?comeFrom=APP");
                intent.putExtra("title", "电话咨询律师");
                intent.putExtra("orderType", "LNO");
                intent.putExtra("orderTitle", "电话咨询律师");
                break;
            case R.id.ll_case_tender:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "案件委托");
                intent.putExtra("orderTitle", "案件委托");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_gqfw:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "股权服务");
                intent.putExtra("orderTitle", "股权服务");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_swtp:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "商务谈判");
                intent.putExtra("orderTitle", "商务谈判");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_jzdc:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "尽职调查");
                intent.putExtra("orderTitle", "尽职调查");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_lsh:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-letter.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师函");
                intent.putExtra("orderType", "LSH");
                intent.putExtra("title", "律师函");
                break;
            case R.id.txt_flgw:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "企业法律顾问");
                intent.putExtra("orderTitle", "企业法律顾问");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_flyjs:
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "法律意见书");
                intent.putExtra("orderTitle", "法律意见书");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.txt_ldgs:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksldgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速劳动官司");
                intent.putExtra("orderType", "KLG");
                intent.putExtra("title", "快速劳动官司");
                break;
            case R.id.txt_lscd: //律师查档
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-whthin.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师查档");
                intent.putExtra("orderType", "LSC");
                intent.putExtra("title", "律师查档");
                break;
            // Opens ContractListActivity with the integer extra type set to 16. The txt_htxz entry
            // further down opens the same screen with no extras.
            case R.id.txt_qyws:
                intent = new Intent(context, ContractListActivity.class);
                intent.putExtra("type", 16);
                break;
            case R.id.txt_htsh:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htsh.html?comeFrom=APP");
                intent.putExtra("title", "合同审核");
                intent.putExtra("orderType", "REV");
                intent.putExtra("orderTitle", "合同审核");
                break;
            case R.id.txt_p2p:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ptplcjfss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "P2P理财纠纷诉讼");
                intent.putExtra("orderType", "LCJ");
                intent.putExtra("title", "P2P理财纠纷诉讼");
                break;
            case R.id.txt_lsjz:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-witness.html?comeFrom=APP");
                intent.putExtra("orderTitle", "律师见证");
                intent.putExtra("orderType", "LSJ");
                intent.putExtra("title", "律师见证");
                break;
            // Opens its screen with no extras, as do the ask-lawyer and all-services entries.
            case R.id.txt_flfgk:
                intent = new Intent(context, FlfgkActivity.class);
                break;
            case R.id.txt_htqc:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?comeFrom=APP");
                intent.putExtra("title", "合同起草");
                intent.putExtra("orderType", "MAK");
                intent.putExtra("orderTitle", "合同起草");
                break;
            case R.id.txt_splx:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/video-connect-lawyer.html?comeFrom=APP");
                intent.putExtra("title", "视频连线律师");
                intent.putExtra("orderTitle", "视频连线律师");
                intent.putExtra("orderType", "SPL");
                break;
            case R.id.txt_ksla:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksla.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速立案");
                intent.putExtra("orderType", "KSL");
                intent.putExtra("title", "快速立案");
                break;
            case R.id.txt_xshj:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/xsfzhj.html?comeFrom=APP");
                intent.putExtra("orderTitle", "刑事犯罪会见");
                intent.putExtra("orderType", "XFH");
                intent.putExtra("title", "刑事犯罪会见");
                break;
            case R.id.txt_lhss:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lhss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "离婚诉讼");
                intent.putExtra("orderType", "LHS");
                intent.putExtra("title", "离婚诉讼");
                break;
            case R.id.txt_jcgs:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/jtjcgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "家庭继承官司");
                intent.putExtra("orderType", "JTJ");
                intent.putExtra("title", "家庭继承官司");
                break;
            case R.id.txt_jtss:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksjtsgss.html?comeFrom=APP");
                intent.putExtra("orderTitle", "快速交通事故诉讼");
                intent.putExtra("orderType", "KSJ");
                intent.putExtra("title", "快速交通事故诉讼");
                break;
            case R.id.txt_zfgs:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/fwzlgs.html?comeFrom=APP");
                intent.putExtra("orderTitle", "房屋租赁官司");
                intent.putExtra("orderType", "FWZ");
                intent.putExtra("title", "房屋租赁官司");
                break;
            case R.id.txt_mdmzx:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/fof-consult.html?comeFrom=APP");
                intent.putExtra("orderTitle", "面对面咨询");
                intent.putExtra("orderType", "MDM");
                intent.putExtra("title", "面对面咨询");
                break;
            case R.id.txt_srls://私人律师
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/srls.html?comeFrom=APP");
                intent.putExtra("orderTitle", "私人律师");
                intent.putExtra("orderType", "SRL");
                intent.putExtra("title", "私人律师");
                break;
            case R.id.txt_yylx:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/voice-counsel.html?comeFrom=APP");
                intent.putExtra("title", "语音连线律师");
                intent.putExtra("orderTitle", "语音连线律师");
                intent.putExtra("orderType", "YYL");
                break;
            case R.id.txt_htxz:
                intent = new Intent(context, ContractListActivity.class);
                break;
            case R.id.txt_all_service:
                intent = new Intent(context, AllServicesAct.class);
                break;
        }
        // Only ids matched by a case reach startActivity, and each launch uses the stored context.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The fields below are filled by ButterKnife.bind in initView from the ids in their
     * annotations. ButterKnife cannot write private fields, so they stay package-visible.
     */
    @BindView(R.id.ll_ask_lawyer)
    LinearLayout llAskLawyer;
    @BindView(R.id.ll_supper_call)
    LinearLayout llSupperCall;
    @BindView(R.id.ll_img_txt_chat)
    LinearLayout llImgTxtChat;
    @BindView(R.id.ll_general_call)
    LinearLayout llGeneralCall;
    @BindView(R.id.ll_case_tender)
    LinearLayout llCaseTender;
    @BindView(R.id.txt_gqfw)
    TextView txtGqfw;
    @BindView(R.id.txt_swtp)
    TextView txtSwtp;
    @BindView(R.id.txt_jzdc)
    TextView txtJzdc;
    @BindView(R.id.txt_lsh)
    TextView txtLsh;
    @BindView(R.id.txt_flgw)
    TextView txtFlgw;
    @BindView(R.id.txt_flyjs)
    TextView txtFlyjs;
    @BindView(R.id.txt_ldgs)
    TextView txtLdgs;
    @BindView(R.id.txt_lscd)
    TextView txtLscd;
    @BindView(R.id.txt_qyws)
    TextView txtQyws;
    @BindView(R.id.txt_htsh)
    TextView txtHtsh;
    @BindView(R.id.txt_p2p)
    TextView txtP2p;
    @BindView(R.id.txt_lsjz)
    TextView txtLsjz;
    @BindView(R.id.txt_flfgk)
    TextView txtFlfgk;
    @BindView(R.id.txt_htqc)
    TextView txtHtqc;
    @BindView(R.id.txt_splx)
    TextView txtSplx;
    @BindView(R.id.txt_ksla)
    TextView txtKsla;
    @BindView(R.id.txt_xshj)
    TextView txtXshj;
    @BindView(R.id.txt_lhss)
    TextView txtLhss;
    @BindView(R.id.txt_jcgs)
    TextView txtJcgs;
    @BindView(R.id.txt_jtss)
    TextView txtJtss;
    @BindView(R.id.txt_zfgs)
    TextView txtZfgs;
    @BindView(R.id.txt_mdmzx)
    TextView txtMdmzx;
    @BindView(R.id.txt_srls)//私人律师
            TextView txtSrls;
    @BindView(R.id.txt_yylx)
    TextView txtYylx;
    @BindView(R.id.txt_htxz)
    TextView txtHtxz;//合同下载
    @BindView(R.id.txt_all_service)
    TextView txtAllService;

}
