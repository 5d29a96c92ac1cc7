/*
 * Shows one VIP service entry passed in by invoke: a banner image, its description followed by a
 * platform-rules link, and the remaining count. The "use" button and the list screen both go
 * through gotoUse, which maps the entry's type code to the screen that provides that service. The
 * rules link and gotoUse both switch on the same type codes but open different targets: the link
 * opens a rules web page, and gotoUse opens the service itself.
 */
package cn.welnotor.android.act.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.voiceorder.activity.VipAskLawyerActivity;
import cn.welnotor.android.voiceorder.activity.VipLawyerConsultActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VIPServiceDetailActivity extends BaseTitleActivity {

    private ImageView ivBanner;
    private TextView tvCon;
    private TextView tvCount;
    /**
     * Banner options: failed loads show the ibsomoren drawable, and downloaded images are cached
     * in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            // 设置图片加载失败时显示的图片
            .showImageOnFail(R.drawable.ibsomoren)
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
            .build();// 构建完成
    VIPServiceResult vipServiceResult;
    private TextView tvUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipservice_detail);
        // Requires the Serializable "data" extra that invoke sets. Without it this field is null
        // and the next line throws.
        vipServiceResult = (VIPServiceResult) getIntent().getSerializableExtra("data");
        setTitleText(vipServiceResult.getName());
        ivBanner = (ImageView) findViewById(R.id.ivBanner);
        tvCon = (TextView) findViewById(R.id.tvCon);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvUse = (TextView) findViewById(R.id.tvUse);
        // The banner URL is the result of getMergedURL applied to the base domain constant and the
        // entry's app image path.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION, vipServiceResult.getImageApp()), ivBanner, options);
        String span = "《平台规则——" + vipServiceResult.getName() + "》";

        // The rules text is appended after the description. For a description of 10 characters,
        // the link covers index 10 to the end of the string.
        SpannableString spanStr = new SpannableString(vipServiceResult.getDescribe()+span);

        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUse(VIPServiceDetailActivity.this,vipServiceResult);
            }
        });
        // Clicking the rules link opens a web page with the rules for this type. A type with no
        // case here does nothing on click.
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // getType() must not be null, because a switch on a null String throws
                // NullPointerException.
                switch (vipServiceResult.getType()){
                    case "LDZ"://劳动仲裁
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"劳动仲裁", "title", LawyerConsultActivity.URL_LAODONGZHONGCAI);
                        break;
                    case "LNO"://电话咨询律师
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"电话咨询律师", "title", LawyerConsultActivity.URL_HJLV);
                        break;
                    case "LSC"://律师查档
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"律师查档", "title", LawyerConsultActivity.URL_LVSHICHADANG);
                        break;
                    case "LSH"://律师函
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"律师函", "title", LawyerConsultActivity.URL_LVSHIHAN);
                        break;
                    case "LSJ"://律师见证
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"律师见证", "title", LawyerConsultActivity.URL_LSJZ);
                        break;
                    case "MAK"://文书起草
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"文书起草", "title", LawyerConsultActivity.URL_CONTRACT_WRITING);
                        break;
                    case "OLC"://问律师
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"问律师", "title", UrlConstant.BASE_DOMAIN_NAME_M+"/general/about_us/regulation/advisoryAward.html");
                        break;
                    case "REV"://文书审核
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"文书审核", "title", LawyerConsultActivity.URL_CONTRACT_AUDIT);
                        break;
                    case "SPL"://视频连线
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"视频连线", "title", LawyerConsultActivity.URL_SPL);
                        break;
                    case "YTZ"://语音图文1对1咨询
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"语音图文1对1咨询", "title", LawyerConsultActivity.URL_LSTW);
                        break;
                    case "YYL"://语音连线
                        WebViewActivity.invoke(VIPServiceDetailActivity.this,"语音连线", "title", LawyerConsultActivity.URL_YYL);
                        break;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn in the app's blue with no underline, in place of the default
                // link look.
                ds.setColor(getResources().getColor(R.color.common_font_blue));
                ds.setUnderlineText(false);
            }
        };
        boolean isHavelink = false;
        // Entries of type CDD and CKJ get no rules link and show only the plain description. Every
        // other type gets the styled link, even one the switch above has no case for.
        if (!TextUtils.equals("CDD", vipServiceResult.getType()) && !TextUtils.equals("CKJ", vipServiceResult.getType())) {
            // SPAN_INCLUSIVE_EXCLUSIVE makes the span grow if text is inserted at its start, and
            // not if text is inserted at its end.
            spanStr.setSpan(service,  vipServiceResult.getDescribe().length(), spanStr.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            isHavelink = true;
        }

        if (isHavelink){
            // LinkMovementMethod is needed for a ClickableSpan to receive taps. Without it the
            // link would be styled but not clickable.
            tvCon.setMovementMethod(LinkMovementMethod.getInstance());
            tvCon.setText(spanStr);
        }else tvCon.setText(vipServiceResult.getDescribe());
        // The count is turned into a String on purpose, because setText(int) would read the number
        // as a resource id.
        tvCount.setText(vipServiceResult.getNumber() + "");
    }

    /**
     * Starts the detail screen with the entry under the "data" key that onCreate reads back.
     */
    public static void invoke(Activity activity, VIPServiceResult vipServiceResult) {
        Intent intent = new Intent(activity, VIPServiceDetailActivity.class);
        intent.putExtra("data", vipServiceResult);
        activity.startActivity(intent);
    }

    /**
     * Routes by type code. CDD opens the contract list and CKJ the consult list. Seven
     * lawyer-service types go to VipLawyerConsultActivity. LSC, MAK and REV open order web pages,
     * OHQ opens MyConsultActivity and OLC opens VipAskLawyerActivity. Any other code does nothing.
     * A null type throws.
     */
    public static void gotoUse(Activity activity, VIPServiceResult vipServiceResult) {
        switch (vipServiceResult.getType()){
            case "CDD"://合同档案
                activity.startActivity(new Intent(activity, ContractListActivity.class));
                break;
            case "CKJ"://咨询知识库
                activity.startActivity(new Intent(activity, ConsultListActivity.class));
                break;
            // These cases fall through on purpose, so all seven types share the single
            // VipLawyerConsultActivity call.
            case "LDZ"://劳动仲裁
            case "LNO"://电话咨询律师
            case "LSH"://律师函
            case "LSJ"://律师见证
            case "SPL"://视频连线
            case "YTZ"://语音图文1对1咨询
            case "YYL"://语音连线
            VipLawyerConsultActivity.invoke(activity,vipServiceResult);
                break;
            case "LSC"://律师查档
                // The three web order cases all pass a page URL, a title, an order type and title,
                // isVip true and the entry's vipContentId, so the order is linked to this VIP
                // entitlement.
                Intent intentLcd = new Intent(activity, WebViewActivity.class);
                intentLcd.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-whthin.html?comeFrom=APP");
                intentLcd.putExtra("orderTitle", "律师查档");
                intentLcd.putExtra("orderType", "LSC");
                intentLcd.putExtra("title", "律师查档");
                intentLcd.putExtra("isVip", true);
                intentLcd.putExtra("vipContentId",vipServiceResult.getVipContentId());
                activity.startActivity(intentLcd);
                break;
            case "MAK"://文书起草
                Intent intentHtqc = new Intent(activity, WebViewActivity.class);
                intentHtqc.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?comeFrom=APP");
                intentHtqc.putExtra("title", "合同起草");
                intentHtqc.putExtra("orderType", "MAK");
                intentHtqc.putExtra("orderTitle", "合同起草");
                intentHtqc.putExtra("isVip", true);
                intentHtqc.putExtra("vipContentId",vipServiceResult.getVipContentId());
                activity.startActivity(intentHtqc);
                break;
            case "OHQ":
                activity.startActivity(new Intent(activity,MyConsultActivity.class));
                break;
            case "OLC":
                VipAskLawyerActivity.invoke(activity, vipServiceResult.getVipContentId());
                break;
            case "REV"://文书审核
                Intent intentHtsh = new Intent(activity, WebViewActivity.class);
                intentHtsh.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htsh.html?comeFrom=APP");
                intentHtsh.putExtra("title", "合同审核");
                intentHtsh.putExtra("orderType", "REV");
                intentHtsh.putExtra("orderTitle", "合同审核");
                intentHtsh.putExtra("isVip", true);
                intentHtsh.putExtra("vipContentId",vipServiceResult.getVipContentId());
                activity.startActivity(intentHtsh);
                break;
        }
    }
}
