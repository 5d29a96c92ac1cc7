/*
 * A menu panel that inflates layout_menu6 into itself, finds each tappable LinearLayout tile and
 * listens for clicks on all of them, in the same way as the other numbered menu views. onClick
 * maps the tapped view id to one of three kinds of target. These are a native screen with no
 * extras, WebViewActivity with a url, title, orderType and orderTitle, or ProductsIntroductionAct
 * with a name, orderTitle and orderType. Each constructor stores the Context and then calls
 * initView. The Intent is started only when the tapped id matched a case.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.AllServicesAct;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

public class MenuView6 extends LinearLayout implements View.OnClickListener {
    /**
     * Used by onClick both to build every Intent and to start it. It must be assigned before
     * initView, which inflates with it.
     */
    private Context context;

    /**
     * Because inflate is given this view as root, it returns this MenuView6, so view.findViewById
     * and findViewById search the same children.
     */
    private View view;
    public LinearLayout ll_zaixianzixun;//在线法律咨询
    public LinearLayout ll_hujiaolvshi;//电话咨询律师
    public LinearLayout ll_lvshizixun;//语音图文1对1咨询
    /**
     * Tapping it opens ProductsIntroductionAct, not a web page, with orderType SLN.
     */
    public LinearLayout ll_hujiaolvshi2;//超级电话咨询
    public LinearLayout ll_yuyinlianxian;//语音连线律师
    public LinearLayout ll_shipinlianxian;//视频连线律师

    private LinearLayout ll_hetongqicao;//合同起草
    private LinearLayout ll_hetongxiazai;//合同下载

    private LinearLayout ll_more_service;// 更多功能

    private LinearLayout ll_falvfaguiku;

	private LinearLayout ll_lsh;//律师函
	private LinearLayout ll_lhss;//离婚诉讼
	/**
	 * Its tap opens ProductsIntroductionAct, not a web page.
	 */
	private LinearLayout ll_ksla;

    private LinearLayout ll_xshj;//刑事会见

    /**
     * Public, like the consultation tiles, so holders of this view can reach it. Its tap opens
     * ProductsIntroductionAct with orderType AWT.
     */
    public LinearLayout ll_anjianweituo;// 案件委托律师


    /**
     * All three constructors follow the LinearLayout super call with storing the context and
     * running initView, in that order.
     */
    public MenuView6(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    
	public MenuView6(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public MenuView6(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	/**
	 * Inflation comes first so the lookups find the attached children. Each element must be a
	 * LinearLayout for the cast to succeed. A missing id yields null, and the following
	 * setOnClickListener then throws a NullPointerException.
	 */
	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.layout_menu6,	this);
		ll_zaixianzixun = (LinearLayout) view.findViewById(R.id.ll_zaixianzixun);
		ll_hujiaolvshi = (LinearLayout) view.findViewById(R.id.ll_hujiaolvshi);
		ll_lvshizixun = (LinearLayout) view.findViewById(R.id.ll_lvshizixun);
		ll_yuyinlianxian = (LinearLayout) view.findViewById(R.id.ll_yuyinlianxian);
		ll_shipinlianxian = (LinearLayout) view.findViewById(R.id.ll_shipinlianxian);
		ll_hujiaolvshi2 = (LinearLayout) view.findViewById(R.id.ll_hujiaolvshi2);
		ll_anjianweituo = (LinearLayout) view.findViewById(R.id.ll_anjianweituo);
		ll_hetongqicao = (LinearLayout) findViewById(R.id.ll_hetongqicao);
		ll_hetongxiazai = (LinearLayout) findViewById(R.id.ll_hetongxiazai);
		
		ll_more_service = (LinearLayout) findViewById(R.id.ll_more_service);
		ll_falvfaguiku = (LinearLayout) findViewById(R.id.ll_falvfaguiku);
		ll_lsh = (LinearLayout) findViewById(R.id.ll_lsh);
		ll_lhss = (LinearLayout) findViewById(R.id.ll_lhss);
		ll_ksla = (LinearLayout) findViewById(R.id.ll_ksla);
		ll_xshj = (LinearLayout) findViewById(R.id.ll_xshj);
		// A tile reacts to taps only if it is registered here and its id also has a case in
		// onClick. All registered tiles share this one listener.
		ll_hujiaolvshi2.setOnClickListener(this);
		ll_anjianweituo.setOnClickListener(this);
		ll_zaixianzixun.setOnClickListener(this);
		ll_hujiaolvshi.setOnClickListener(this);
		ll_lvshizixun.setOnClickListener(this);
		ll_yuyinlianxian.setOnClickListener(this);
		ll_shipinlianxian.setOnClickListener(this);
		
		ll_lsh.setOnClickListener(this);
		ll_ksla.setOnClickListener(this);
		ll_xshj.setOnClickListener(this);
		ll_lhss.setOnClickListener(this);
		
		ll_hetongqicao.setOnClickListener(this);
		ll_hetongxiazai.setOnClickListener(this);
		ll_falvfaguiku.setOnClickListener(this);
		ll_more_service.setOnClickListener(this);
	}

	/**
	 * A tap builds at most one Intent. For example, ll_hujiaolvshi2 yields ProductsIntroductionAct
	 * with name and orderTitle 超级电话咨询 and orderType SLN. ll_lhss yields WebViewActivity with url
	 * BASE_DOMAIN_NAME_M + "/new-order/lhss.html?comeFrom=APP", title and orderTitle 离婚诉讼 and
	 * orderType LHS. ProductsIntroductionAct receives a "name" extra rather than a title or url.
	 */
	@Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_zaixianzixun://在线法律咨询
    			// In this menu the online consultation tile opens ConsultListActivity.
    			intent = new Intent(context, ConsultListActivity.class);
                break;
            case R.id.ll_hujiaolvshi://电话咨询律师
            	intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/call-lawyer.html?comeFrom=APP");
                intent.putExtra("title", "电话咨询律师");
                intent.putExtra("orderType","LNO");
                intent.putExtra("orderTitle", "电话咨询律师");
                break;
            case R.id.ll_lvshizixun://语音图文1对1咨询
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/phone-counseling.html?comeFrom=APP");
			    intent.putExtra("title", "语音图文1对1咨询");
			    intent.putExtra("orderTitle", "语音图文1对1咨询");
			    intent.putExtra("orderType","YTZ");
                break;
            case R.id.ll_yuyinlianxian://语音连线律师
            	intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/voice-counsel.html?comeFrom=APP");
                intent.putExtra("title", "语音连线律师");
                intent.putExtra("orderTitle", "语音连线律师");
                intent.putExtra("orderType","YYL");
                break;
            case R.id.ll_shipinlianxian://视频连线律师
            	intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/video-connect-lawyer.html?comeFrom=APP");
                intent.putExtra("title", "视频连线律师");
                intent.putExtra("orderTitle", "视频连线律师");
                intent.putExtra("orderType","SPL");
                break;
            case R.id.ll_hetongqicao://合同起草
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htqc.html?comeFrom=APP");
			    intent.putExtra("title", "合同起草");
			    intent.putExtra("orderType","MAK");
			    intent.putExtra("orderTitle", "合同起草");
                break;
            case R.id.ll_hetongshenhe://合同审核
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/htsh.html?comeFrom=APP");
			    intent.putExtra("title", "合同审核");
			    intent.putExtra("orderType","REV");
			    intent.putExtra("orderTitle", "合同审核");
                break;
            case R.id.ll_hetongxiazai://合同库
            	intent = new Intent(context, ContractListActivity.class);
                break;
			case R.id.ll_falvfaguiku://法律法规
				intent = new Intent(context, FlfgkActivity.class);
				break;
			case R.id.ll_more_service:// 更多服务
				intent = new Intent(context, AllServicesAct.class);
				break;
                
            case R.id.ll_lsh://律师函
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lawyer-letter.html?comeFrom=APP");
			    intent.putExtra("orderTitle", "律师函");
			    intent.putExtra("orderType","LSH");
			    intent.putExtra("title", "律师函");
                break;
            case R.id.ll_lhss://离婚诉讼
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/lhss.html?comeFrom=APP");
			    intent.putExtra("orderTitle", "离婚诉讼");
			    intent.putExtra("orderType","LHS");
			    intent.putExtra("title", "离婚诉讼");
                break;

            // This case and the ll_anjianweituo case both send orderType AWT to
            // ProductsIntroductionAct; only their name and orderTitle text differ.
            case R.id.ll_ksla://股权服务
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "股权服务");
                intent.putExtra("orderTitle", "股权服务");
                intent.putExtra("orderType", "AWT");
                break;
            case R.id.ll_xshj://刑事会见
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/xsfzhj.html?comeFrom=APP");
			    intent.putExtra("orderTitle", "刑事犯罪会见");
			    intent.putExtra("orderType","XFH");
			    intent.putExtra("title", "刑事犯罪会见");
                break;
            case R.id.ll_ldgs://快速劳动官司
				intent = new Intent(context, WebViewActivity.class);
			    intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/new-order/ksldgs.html?comeFrom=APP");
			    intent.putExtra("orderTitle", "快速劳动官司");
			    intent.putExtra("orderType","KLG");
			    intent.putExtra("title", "快速劳动官司");
                break;
            case R.id.ll_hujiaolvshi2:	// 超级电话咨询
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "超级电话咨询");
                intent.putExtra("orderTitle", "超级电话咨询");
                intent.putExtra("orderType", "SLN");
                break;
            case R.id.ll_anjianweituo:    // 案件委托律师
                intent = new Intent(context, ProductsIntroductionAct.class);
                intent.putExtra("name", "案件委托");
                intent.putExtra("orderTitle", "案件委托");
                intent.putExtra("orderType", "AWT");
                break;
                default:
                break;
        }
        // An id with no matching case leaves intent null. The guard then skips startActivity, so
        // such a tap does nothing instead of passing null to startActivity.
        if (intent != null) {
            context.startActivity(intent);
        }


    }
    
    /**
     * Reads the saved HomeSkinEntity from the SharedPreferenceManager singleton and calls getPage1
     * only when one exists. Exceptions are printed and not rethrown, so a failed read does not
     * reach the caller.
     */
    private void setBackground() {
    	try {
    		SharedPreferenceManager manager = SharedPreferenceManager.getInstance();
    		HomeSkinEntity homeSkinEntity = manager.getHomeSkinEntity();
    		if (homeSkinEntity != null) {
    			homeSkinEntity.getPage1();
    		}
    		
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
