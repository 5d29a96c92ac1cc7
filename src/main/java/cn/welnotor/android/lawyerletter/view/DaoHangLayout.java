/*
 * Builds a grid of service entries by inflating layout_menu_one into this LinearLayout. All nine
 * entries share one click handler. It looks up the clicked id, fills an Intent for WebViewActivity
 * with a page url and a title, adds an order title and a three-letter order type code for most
 * entries, and starts the activity. The dispute type only changes visibility: type 2 hides the
 * find-lawyer entry and shows labor arbitration, and type 4 shows lawyer witness and lawyer
 * letter. Every other entry keeps the visibility set in the XML.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;

/**
 * 导航栏布局
 */

public class DaoHangLayout extends LinearLayout implements android.view.View.OnClickListener{
    /**
     * This context is used both to inflate the layout and to start activities, so it must be able
     * to launch an Activity. ReMenOneActivity passes itself.
     */
    private Context context;
    //各服务入口，点击后打开对应的网页
    private LinearLayout ll_hujiaolvshi;
    private LinearLayout ll_zaixianzixun;
    private LinearLayout ll_mdmzx;
    private LinearLayout ll_lsh,ll_zzdgs,ll_lsdgs,ll_lsjz,ll_ldzc,lianxian;


    /**
     * type is the dispute category (1 to 4) that the hosting page received.
     */
    public DaoHangLayout(Context context,int type){
        super(context);
        this.context = context;
        this.initView(type);
    }


    private void initView(int type){
        // Because this is passed as the root, the inflated views become children of this layout
        // and the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_menu_one, this);
        ll_hujiaolvshi = (LinearLayout) view.findViewById(R.id.ll_hujiaolvshi);
        ll_zaixianzixun = (LinearLayout) view.findViewById(R.id.ll_zaixianzixun);
        ll_mdmzx = (LinearLayout) view.findViewById(R.id.ll_mdmzx);
        ll_lsh = (LinearLayout) view.findViewById(R.id.ll_lsh);
        ll_zzdgs = (LinearLayout) view.findViewById(R.id.ll_zzdgs);
        // The resource id is spelled with the digit one (ll_1sdgs), and the click switch matches
        // on that same id.
        ll_lsdgs = (LinearLayout) view.findViewById(R.id.ll_1sdgs);
        ll_lsjz = (LinearLayout) view.findViewById(R.id.ll_lsjz);
        ll_ldzc = (LinearLayout) view.findViewById(R.id.ll_ldzc);
        lianxian = (LinearLayout) view.findViewById(R.id.lianxian);

        // Every entry sends its clicks to the single onClick below, which tells the entries apart
        // by view id.
        ll_hujiaolvshi.setOnClickListener(this);
        ll_zaixianzixun.setOnClickListener(this);
        ll_mdmzx.setOnClickListener(this);
        ll_lsh.setOnClickListener(this);
        ll_zzdgs.setOnClickListener(this);
        ll_lsdgs.setOnClickListener(this);
        ll_lsjz.setOnClickListener(this);
        ll_ldzc.setOnClickListener(this);
        lianxian.setOnClickListener(this);

        // Types 1 and 3 change no visibility, so those pages show exactly the entries the XML
        // leaves visible.
        if(type == 2){
            ll_lsdgs.setVisibility(GONE);
            ll_ldzc.setVisibility(VISIBLE);
        }else if(type == 4){
            ll_lsjz.setVisibility(VISIBLE);
            ll_lsh.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Each case assigns the intent. Only the nine views registered above use this listener,
        // and each of their ids has a case, so intent is set by the time startActivity runs.
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_zaixianzixun:
                intent = new Intent(context,WebViewActivity.class);
                // The serName query parameter repeats the entry's title in raw Chinese text.
                // orderTitle and orderType travel as separate extras for WebViewActivity.
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/voice_oto.html?comeFrom=APP&serName=语音图文1对1咨询");
                intent.putExtra("title", "语音图文1对1咨询");
                intent.putExtra("orderTitle", "语音图文1对1咨询");
                intent.putExtra("orderType", "YTZ");
                break;
            case R.id.ll_hujiaolvshi:
                intent = new Intent(context,WebViewActivity.class);
                // This entry passes only url and title, with no orderTitle or orderType extras.
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/callLawyer.html?comeFrom=APP&serName=呼叫律师");
                intent.putExtra("title", "呼叫律师");
                break;
            case R.id.ll_lsh:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/lawyer-letter.html?comeFrom=APP&serName=律师函");
                intent.putExtra("orderTitle", "律师函");
                intent.putExtra("orderType", "LSH");
                intent.putExtra("title", "律师函");
                break;
            case R.id.ll_mdmzx:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/voiceCounsel.html?comeFrom=APP&serName=语音连线律师");
                intent.putExtra("title", "语音连线律师");
                intent.putExtra("orderTitle", "语音连线律师");
                intent.putExtra("orderType", "YYL");
                break;

            case R.id.lianxian:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/videoConnectLawyer.html?comeFrom=APP&serName=视频连线律师");
                intent.putExtra("title", "视频连线律师");
                intent.putExtra("orderTitle", "视频连线律师");
                intent.putExtra("orderType", "SPL");
                break;
            case R.id.ll_zzdgs:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/self_service.html?comeFrom=APP&serName=自己打官司");
                intent.putExtra("orderTitle", "自己打官司");
                intent.putExtra("orderType", "ZZD");
                intent.putExtra("title", "自己打官司");
                break;
            case R.id.ll_1sdgs:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/law_lawsuit.html?comeFrom=APP&serName=找律师打官司");
                intent.putExtra("orderTitle", "找律师打官司");
                intent.putExtra("orderType", "LSD");
                intent.putExtra("title", "找律师打官司");
                break;
            case R.id.ll_lsjz:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/law_witness.html?comeFrom=APP&serName=律师见证");
                intent.putExtra("orderTitle", "律师见证");
                intent.putExtra("orderType", "LSJ");
                intent.putExtra("title", "律师见证");
                break;
            case R.id.ll_ldzc:
                intent = new Intent(context,WebViewActivity.class);
                intent.putExtra("url", "https://m.lawservice.example/new_order/comproducts/labor.html?comeFrom=APP&serName=劳动仲裁/诉讼服务");
                intent.putExtra("orderTitle", "劳动仲裁/诉讼服务");
                intent.putExtra("orderType", "LDZ");
                intent.putExtra("title", "劳动仲裁/诉讼服务");
                break;
        }
        // The activity is started from the stored context, not from the clicked view's context.
        context.startActivity(intent);
    }
}
