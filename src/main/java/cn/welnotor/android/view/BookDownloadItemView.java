/*
 * Renders one contract-purchase row in a list and routes that row's actions. setData binds a
 * BookDownloadItemBean and must run before any click, since every click handler reads the stored
 * bean or the share_id taken from it. Tapping the menu button records the contract id and opens an
 * options popup, whose button ids are handled in this view's onClick. The two conversion choices
 * call getContractType, which asks the server for a link and stores it in share_url; display then
 * either opens the share menu or starts the download activity. The share menu's buttons go through
 * itemsOnClick to copy the link or share it.
 */
package cn.welnotor.android.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.DownLoadContractFileActivyt;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍物品列表
 */

public class BookDownloadItemView extends LinearLayout implements View.OnClickListener{
    private LayoutInflater inflater;//加载器
    /**
     * Bean from the latest setData call; every click handler reads it, so setData must come first.
     */
    private BookDownloadItemBean data;

    private View rootView;
    private CheckBox edit_choise;
    private ImageView contract_image;
    private TextView contract_name,contract_price,contract_order_finish_or_not,contract_order_time;
    private TextView pay_button;
    private Context mContext;
    private OrderdistencePop distencepop;
    private ImageView contract_menu_button;
    /**
     * Contract id captured when the menu button is tapped; the popup's later choices and the save
     * button all act on this value rather than on data.
     */
    private long share_id;

    public BookDownloadItemView(Context context) {
        super(context);
        init(context);
    }

    public BookDownloadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookDownloadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. Inflating with this as root attaches bd_list_item directly
     * under this LinearLayout, so rootView is this view itself.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView =  inflater.inflate(R.layout.bd_list_item, this);
        distencepop = new OrderdistencePop(getContext(), BookDownloadItemView.this,true);
        // itemsOnClick is a field initializer, which Java runs before the constructor body reaches
        // init, so the listener passed here is already set. menuWindow's own "= null" initializer
        // also runs earlier and is overwritten here.
        menuWindow = new SharePopView2(getContext(), itemsOnClick);
        edit_choise = (CheckBox) rootView.findViewById(R.id.edit_choise);
        contract_image = (ImageView) rootView.findViewById(R.id.contract_image);
        contract_menu_button = (ImageView) rootView.findViewById(R.id.contract_menu_button);
        pay_button = (TextView) rootView.findViewById(R.id.pay_button);
        contract_name = (TextView) rootView.findViewById(R.id.contract_name);
        contract_price = (TextView) rootView.findViewById(R.id.contract_price);
        contract_order_finish_or_not = (TextView) rootView.findViewById(R.id.contract_order_finish_or_not);
        contract_order_time = (TextView) rootView.findViewById(R.id.contract_order_time);

    }

    /**
     * Each branch sets visibility explicitly, so binding a new bean leaves nothing over from the
     * previous one.
     */
    public void setData(BookDownloadItemBean item) {
        data = item;
        // The checkbox is shown only for beans flagged selected; otherwise it is GONE and takes no
        // space.
        if (item.isSelected()) {
            edit_choise.setVisibility(View.VISIBLE);
        } else {
            edit_choise.setVisibility(View.GONE);
        }
        // Unpaid rows show the pay button and hide the menu button; paid rows swap the two, so
        // only one action is offered per row. INVISIBLE keeps the hidden button's space.
        if(!item.isPaid()){
            contract_order_finish_or_not.setText("尚待付款");
            ViewUtils.visibility(pay_button,View.VISIBLE);
            ViewUtils.visibility(contract_menu_button,View.INVISIBLE);
        }else{
            contract_order_finish_or_not.setText("已支付");
            ViewUtils.visibility(pay_button,View.INVISIBLE);
            ViewUtils.visibility(contract_menu_button,View.VISIBLE);
        }
        contract_name.setText(item.getTitle());
        contract_order_time.setText(DateUtil.getConsultTime(item.getCreateTime()));
        // VIP orders show a usage note instead of a price. Otherwise the pattern forces two
        // decimals and at least one integer digit, e.g. a cost of 12.5 shows "¥12.50" and 0.5
        // shows "¥0.50".
        if (item.isIsvip()){
            contract_price.setText("使用VIP权益1次");
        }else
            contract_price.setText("¥"+new DecimalFormat("######0.00").format(item.getCost()));
        // Both buttons get this view as listener, so their clicks land in onClick below.
        ViewUtils.setClick(pay_button,item,this);
        ViewUtils.setClick(contract_menu_button,item,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.contract_menu_button:
                // The id is stored first because the popup's buttons, handled in later cases, read
                // share_id rather than data.
                share_id=data.getContractId();
                // A freshly inflated popmarcher view serves only as the anchor for placing the
                // popup at the bottom with no offset.
                View parent1 = View.inflate(getContext(), R.layout.popmarcher, null);
                distencepop.showAtLocation(parent1, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pay_button:
                // Amount and contract id are sent as strings built by concatenation, so the
                // payment screen receives e.g. "12.5" and "1024".
                Intent pay = new Intent(getContext(), PaymentContractActivity2.class);
                pay.putExtra("money", data.getCost() + "");
                pay.putExtra("contractId", data.getContractId() + "");
                getContext().startActivity(pay);
                break;
            // The two conversion choices pass mode 2 (open the download screen) or 1 (open the
            // share menu) to getContractType, which hands that mode to display once the link is
            // ready.
            case R.id.yuandaojin:
                getContractType(share_id+"",2);
                distencepop.dismiss();
                break;
            case R.id.jindaoyuan:
                getContractType(share_id+"",1);
                distencepop.dismiss();
                break;
            case R.id.quxiao:
                distencepop.dismiss();
                break;
            // Saving skips the server request and opens the download screen at once with type 3,
            // while the converted path in display uses type 2.
            case R.id.baocun:

                Intent intent = new Intent(getContext(),DownLoadContractFileActivyt.class);
                intent.putExtra("id",share_id);
                intent.putExtra("type",3);
                getContext().startActivity(intent);
                distencepop.dismiss();
                break;
        }

    }

    /**
     *复制到剪贴板
     */
    public   void copy(String content){
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The ClipData label "copy" is only a description; the clipboard holds the given text,
        // such as share_url.
        cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
        Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     *获取合同文本
     */
    public void getContractType(String contractId,final int id){
        // The request carries the contract id and the logged-in user's token; fetching the token
        // assumes a user is logged in.
        RequestParams params=new RequestParams();
        params.put("id",""+contractId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ((BaseActivity)mContext).showLoading();
        HomeDao.contractFreeDownload(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) throws Exception {
                ((BaseActivity)mContext).cancelLoading();
                try {
                    JSONObject json = new JSONObject(response.getData());
                    // optBoolean, optString and optLong return false, "" and 0 when a key is
                    // missing, so a reply without "s" counts as failure and a missing "d" yields
                    // downId=0.
                    boolean s = json.optBoolean("s");
                    String downloadType = json.optString("c");
                    String m = json.optString("m");
                    Long downID= json.optLong("d");
                    if(s){
                        // Type "1" returns a path in "value" to join to the contract domain. Type
                        // "2" builds a download URL from "d" and the token. Type "4" only shows
                        // the server message, and any other type does nothing.
                        if(TextUtils.equals(downloadType,"1")){
                            String contractText=json.optString("value");
                            share_url=UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT,contractText);
                            display(id);
                        }else if(TextUtils.equals(downloadType,"2")){
                            share_url= UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT,"/contract/downloadFile?downId="+downID+ "&k=" + LoginManagerNew.getInstance().getUserEntity().getToken());
                            display(id);
                        }else if(TextUtils.equals(downloadType,"4")){//过期
                            Toast.makeText(getContext(),m,Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getContext(), m ,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity)mContext).cancelLoading();
            }
        });
    }

    /**
     * Mode 1 shows the share menu anchored at this row; mode 2 starts the download screen with
     * type 2 for share_id; other values do nothing.
     */
    public void display(int id){
        switch (id){
            case 1:
                menuWindow.showWindow(rootView);
                break;
            case 2:
                Intent intent = new Intent(getContext(),DownLoadContractFileActivyt.class);
                intent.putExtra("id",share_id);
                intent.putExtra("type",2);
                getContext().startActivity(intent);
                break;
        }

    }

    //分享代码
    private SharePopView2 menuWindow = null;
    /**
     * These start empty. share fills the title and preview with defaults on first use, and
     * getContractType sets share_url before display can open the share menu.
     */
    private String share_title = "";
    private String share_preview = "";
    private String share_url = "";

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The menu is dismissed on every click before dispatch, so the later dismiss calls
            // only repeat it.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.bt_cancel:
                    menuWindow.dismiss();
                    break;
                case R.id.tv_copylink:
                    copy(share_url);
                    menuWindow.dismiss();
                    break;
                // Each platform button passes the share library's platform name, which share below
                // uses to pick the target.
                case R.id.tv_weixin:
                    share(Wechat.NAME);
                    break;
                case R.id.tv_friendnet:
                    share(WechatMoments.NAME);
                    break;
                case R.id.tv_qq:
                    share(QQ.NAME);
                    break;
                case R.id.tv_qqzone:
                    share(QZone.NAME);
                    break;
                case R.id.tv_sina:
                    share(SinaWeibo.NAME);
                    break;
                default:
                    break;
            }
        }

    };

    private void share(String name) {
        // Defaults are written into the fields themselves, so they persist for later shares from
        // this row.
        if(TextUtils.isEmpty(share_title)){
            share_title = "找律师，就上法途在线，云计算、人工智能、大数据律师服务平台！";
        }
        if(TextUtils.isEmpty(share_preview)){
            share_preview = "法途在线为云计算、人工智能、大数据律师服务平台。法途在线立足于10亿用户，提供全方位24小时律师服务。";
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(false);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(share_title);
        oks.setTitleUrl(share_url);
        // Sina Weibo is the only platform shared without the image URL.
        if(!name.equals(SinaWeibo.NAME)){
            oks.setImageUrl(UrlConstant.URL_SHARE_IMAGE);
        }
        // text是分享文本，所有平台都需要这个字段
        oks.setText(share_preview);
        // share_url serves as the title link, content link and site link alike.
        oks.setUrl(share_url);
        oks.setComment("法途在线");
        oks.setSite(getContext().getString(R.string.app_name));
        oks.setSiteUrl(share_url);
        oks.setPlatform(name);
        // 启动分享GUI
        oks.show(getContext());
    }

}
