/*
 * Shows one bidding order: it reads the order number, type and quote count from the launching
 * intent or from a push payload, then fetches the order detail and renders it. getOrderDetail is
 * the single reload path. It is called from onResume, pull-to-refresh, the error view's retry
 * button, onActivityResult with RESULT_OK, and refreshData. Its success callback parses the
 * response into tenderDetail. setHeaderView, setSelectedLawyer and setLawyerQuotation then read
 * that field in that order. Server-reported failures and request errors swap the scroll content
 * for the error view.
 */
package cn.welnotor.android.xorders.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultReplyActivity;
import cn.welnotor.android.entity.xin.PushMsgExtraMap;
import cn.welnotor.android.imkit.model.tender.TenderDetailAll;
import cn.welnotor.android.imkit.model.tender.TenderLawyerReply;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.NoConsultView;
import cn.welnotor.android.view.PulltoRefreshErrorView;

import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class TenderDetailAct extends BaseActivity{

    /**
     * Set only when a push payload parses; nothing in this class reads it afterwards.
     */
    private long freeConsultId;
    private TextView title;
    private TextView lawyer_quotation_tv_submit;
    private PullToRefreshScrollView sv_content = null;
    TenderDetailHeadView headView;
    private LinearLayout ll_lawyer_reply_list;
    private TextView tv_answer_num;
    private PulltoRefreshErrorView pl_error;

    private String orderNo;
    public int consultType;
    /**
     * Quote count passed in by the caller, shown as a placeholder until a loaded detail replaces
     * it with the real list size.
     */
    private int count=0;
    /**
     * Latest parsed order detail, null until the first successful load. The click listeners read
     * it when tapped, not when created, so they always use the most recent load.
     */
    TenderDetailAll tenderDetail;
    /**
     * Never changed in this class, so the supplement screen is always opened with true.
     */
    private boolean isanonym = true;
    private PushMsgExtraMap pushMsgExtraMap;
    private TenderLawyerReply mContent;
    private ViewGroup mParent;
    private TenderDetailAll mContent_Zhuiwen;
    private TenderLawyerReply mLawyerReply;

    private LinearLayout zhongbiao_layout;
    private TextView zhongbiao_lawyer_name;
    private TextView zhongbiao_service;
    private ImageView zhongbiao_lawyer_header;
    private TextView zhongbiao_price;

    private LinearLayout zixuan_layout;
    private TextView zixuan_lawyer_name;
    private TextView zixuan_service;
    private ImageView zixuan_lawyer_header;

    public TenderDetailQuotationView selectedView1 = null;
    public TenderDetailQuotationView selectedView2 = null;
    /**
     * Comes from the intent or the push payload, and is reset to 0 whenever the user pulls to
     * refresh.
     */
    private long ccid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate, so it is in place before the layout is
        // inflated.
        ViewUtils.setupStatusBar(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.x_activity_tender_detail_layout);
		Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        consultType = intent.getIntExtra("type", 0);
        count = intent.getIntExtra("count", 0);
        ccid = intent.getLongExtra("ccid",0);
        pushMsgExtraMap = (PushMsgExtraMap) getIntent().getSerializableExtra("extra");
        // A payload passed directly in the intent wins. Otherwise a pending app-wide payload is
        // used and cleared, so it applies to only one opening of this screen.
        if (pushMsgExtraMap != null) {
            try {
                // If this parse throws, all three values keep their intent defaults. If only the
                // ccid parse throws, freeConsultId is already set but ccid and consultType stay as
                // passed. consultType becomes 4 only when both parses succeed.
                freeConsultId = Long.parseLong(pushMsgExtraMap.getValue());
                ccid = Long.parseLong(pushMsgExtraMap.getCcid());
                consultType=4;
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (CustomApplication.getInstance().pushMsgExtraMap != null) {
            pushMsgExtraMap = CustomApplication.getInstance().pushMsgExtraMap;
            CustomApplication.getInstance().pushMsgExtraMap = null;
            try {
                freeConsultId = Long.parseLong(pushMsgExtraMap.getValue());
                ccid = Long.parseLong(pushMsgExtraMap.getCcid());
                consultType=4;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        initView();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The order is reloaded every time the screen becomes visible, including the first time
		// after onCreate, so returning from another screen shows fresh data.
		getOrderDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Screen y of the scroll view's top, measured lazily; 0 means not yet measured.
	 */
	private int nestedScrollViewTop;
    /**
     * Converts an absolute screen y into an offset relative to the scroll view before scrolling.
     * For example, if the view's top is at 200 and distance is 900, it flings and smooth-scrolls
     * by 700. Both fling and smoothScrollBy are issued with the same value.
     */
    public void scrollByDistance(int distance){
        if (nestedScrollViewTop == 0) {
            final int loc[] = new int[2];
            sv_content.getRefreshableView().getLocationOnScreen(loc);
            nestedScrollViewTop = loc[1];
        }
        distance -= nestedScrollViewTop;
        sv_content.getRefreshableView().fling(distance);
        sv_content.getRefreshableView().smoothScrollBy(0,distance);
    }

	private void initView() {
		findViewById(R.id.common_top_bar_img_back_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        title = findViewById(R.id.common_top_bar_title_new);
        title.setText("订单详情");

        lawyer_quotation_tv_submit = findViewById(R.id.lawyer_quotation_tv_submit);

        sv_content = findViewById(R.id.sv_content);
		ll_lawyer_reply_list = findViewById(R.id.ll_lawyer_reply_list);
		headView = findViewById(R.id.ll_consult_detail_head);
		tv_answer_num = findViewById(R.id.tv_answer_num);
		pl_error = findViewById(R.id.pl_error);

        zhongbiao_layout = findViewById(R.id.x_activity_tender_detail_zhongbiao_layout);
        zhongbiao_price = findViewById(R.id.x_activity_tender_detail_price_zhongbiao);
        zhongbiao_lawyer_name = findViewById(R.id.lawyer_name2);
        zhongbiao_service = findViewById(R.id.lawyer_service2);
        zhongbiao_lawyer_header = findViewById(R.id.zhongbiao_lawyer_header);


        zixuan_layout = findViewById(R.id.x_activity_tender_detail_zixuan_layout);
        zixuan_lawyer_name = findViewById(R.id.lawyer_name);
        zixuan_service = findViewById(R.id.lawyer_service);
        zixuan_lawyer_header = findViewById(R.id.zixuan_lawyer_header);

        // Only pull-down from the top triggers a refresh; there is no load-more from the bottom.
        sv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        sv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The ccid from the intent or push payload is dropped on a manual refresh.
                ccid=0;
                getOrderDetail();
			}
		});

        tv_answer_num.setVisibility(View.VISIBLE);
		// Uses the intent's count until setLawyerQuotation overwrites it with the loaded list
		// size.
		tv_answer_num.setText("当前报价律师："+count+"人");

        pl_error.setRefreshClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restores the content view before reloading, undoing what setErrot did.
				pl_error.setVisibility(View.GONE);
				sv_content.setVisibility(View.VISIBLE);
				getOrderDetail();
			}
		});

        lawyer_quotation_tv_submit.setVisibility(View.GONE);


    }

    /**
     * Hides the content and shows the retry view. Both the server-failure and request-error
     * branches of getOrderDetail call this.
     */
    private void setErrot(){
        pl_error.setVisibility(View.VISIBLE);
        sv_content.setVisibility(View.GONE);
    }

    public void refreshData(){
        getOrderDetail();
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result triggers a reload; cancelled results leave the screen as is.
		if (resultCode == RESULT_OK) {
			pl_error.setVisibility(View.GONE);
			sv_content.setVisibility(View.VISIBLE);
			getOrderDetail();
		}
	}

    public void getOrderDetail() {
        // When offline, a toast is shown that closes the screen once dismissed. Execution still
        // continues to the request below either way.
        if (!isNetworkAvailableNoToast()) {
            showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("orderNo", orderNo);
        showLoading();
        OrderDao.getBiddingOrderDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                cancelLoading();
                sv_content.onRefreshComplete();
                try {
                    // The response is a JSON envelope. Boolean "s" marks success, and "d" holds
                    // the detail JSON as a string. optBoolean yields false when "s" is missing,
                    // which takes the failure branch.
                    JSONObject obj = new JSONObject(data.getData());
                    boolean state = obj.optBoolean("s");
                    String json = obj.optString("d");
                    if (state) {
                        // A null result here, for example when "d" is empty or unparseable, closes
                        // the screen after the toast instead of showing the error view.
                        tenderDetail = GsonUtil.fromJson(json, TenderDetailAll.class);
                        if (tenderDetail != null) {
                            // The three render steps all read tenderDetail and run only after it
                            // is non-null.
                            setHeaderView();
							setSelectedLawyer();
							setLawyerQuotation();
                        } else {
                            showToast("查询详情失败", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                    } else {
                        setErrot();
                        showToast("查询详情失败", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Unlike the other failure branches, a parse failure does not switch to the
                    // error view; it only shows a toast that closes the screen.
                    showToast("数据解析失败", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> data) {
                // Both callbacks clear the loading dialog and the pull indicator first, so neither
                // is left spinning.
                cancelLoading();
                sv_content.onRefreshComplete();
                setErrot();
            }
        }, params);
    }

    /**
     * Shows at most one lawyer card. The awarded lawyer (getLawyerYellowPageVo) takes precedence
     * and returns early. The optional lawyer is shown only when there is no usable awarded one.
     * "Usable" means the page object, its info and a non-empty name are all present.
     */
    private void setSelectedLawyer() {
		if((tenderDetail.getLawyerYellowPageVo()!=null && tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo() != null)
                &&(!TextUtils.isEmpty(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getName()))){
			if(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().isLawyer()){
				// Lawyers get the "律师" suffix after the name; non-lawyers show the bare name.
				zhongbiao_lawyer_name.setText(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getName()+"律师");
			}else{
				zhongbiao_lawyer_name.setText(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getName());
			}
            // The bid price is divided by 100 before display, so a bid price of 15000 shows as
            // 150.
            zhongbiao_price.setText(""+(tenderDetail.getBidPrice()/100));
            // The avatar path is appended to the static domain. A failed load shows a transparent
            // drawable, so no broken-image icon appears.
            GlideApp.with(this)
                    .load(UrlConstant.BASE_DOMAIN_NAME_U_STATIC + tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getHeadPortraitTr())
                    .dontAnimate()
                    .apply(new RequestOptions().error(new ColorDrawable(Color.TRANSPARENT)))
                    .into(zhongbiao_lawyer_header);

            StringBuilder s = new StringBuilder();
            // Service names are joined with "、", skipping empty names. The final separator is
            // stripped and "等" is appended. For example, A, empty, B gives "A、B、", then "A、B",
            // then "A、B等". If every name is empty, the text is just "等". A null or empty list
            // leaves the previous text untouched.
            if((tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType()!=null)&&(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().size()>0)){
                for (int i = 0; i < tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().size(); i++){
                    s.append(TextUtils.isEmpty(tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().get(i).getName())?"":tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().get(i).getName()+"、");
                }
                // drop the trailing separator
                StringBuilder builder = new StringBuilder(s.length() > 0 ? s.substring(0,s.length()-1) : "");
                zhongbiao_service.setText(builder+"等");
            }
            // Tapping the card opens the lawyer detail screen with the awarded lawyer's id.
            zhongbiao_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(  TenderDetailAct.this, LawyerDetailActivity3.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",tenderDetail.getLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                    startActivity(intent);
                }
            });



            // Showing the awarded card also hides the optional card, so both are never visible
            // together after this branch.
            zhongbiao_layout.setVisibility(View.VISIBLE);
            zixuan_layout.setVisibility(View.GONE);
			return;
		}
        // Reached only when no awarded lawyer with a name exists.
        if((tenderDetail.getOptionalLawyerYellowPageVo()!=null && tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo() != null)
                &&(!TextUtils.isEmpty(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getName()))){

            if(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().isLawyer()){
                zixuan_lawyer_name.setText(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getName()+"律师");
            }else{
                zixuan_lawyer_name.setText(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getName());
            }

            GlideApp.with(this)
                    .load(UrlConstant.BASE_DOMAIN_NAME_U_STATIC + tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getHeadPortraitTr())
                    .dontAnimate()
                    .apply(new RequestOptions().error(new ColorDrawable(Color.TRANSPARENT)))
                    .into(zixuan_lawyer_header);

            StringBuilder s = new StringBuilder();
            if((tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType()!=null)&&(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().size()>0)){
                for (int i = 0; i < tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().size(); i++){
                    s.append(TextUtils.isEmpty(tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().get(i).getName())?"":tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getUserServiceType().get(i).getName()+"、");
                }
                // drop the trailing separator
                StringBuilder builder = new StringBuilder(s.length() > 0 ? s.substring(0,s.length()-1) : "");
                zixuan_service.setText(builder+"等");
            }
            zixuan_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent( TenderDetailAct.this, LawyerDetailActivity3.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens the detail screen for the optional lawyer rather than the awarded one.
                    intent.putExtra("id",tenderDetail.getOptionalLawyerYellowPageVo().getLawyerInfoVo().getLawyerId());
                    startActivity(intent);
                }
            });

            zixuan_layout.setVisibility(View.VISIBLE);
            zhongbiao_layout.setVisibility(View.GONE);
		}else{
            // Neither card is usable, so only the optional card is hidden here; the awarded card's
            // visibility is not changed in this branch.
            zixuan_layout.setVisibility(View.GONE);
        }
    }

	
	/**
	 * Passes the loaded detail to the header and registers the supplement callback. The callback
	 * keeps the tapped container and its detail in fields. It then opens the reply screen titled
	 * "补充说明" for that detail's id, with the anonymity flag.
	 */
	private void setHeaderView() {
        headView.setData(this, tenderDetail);
        headView.setmCallBack(new TenderDetailSupplementView.CallBack_Zhuiwen() {
            @Override
            public void zhuiwen(ViewGroup parent, View childAt, TenderDetailAll info) {
                mParent = parent;
                mContent_Zhuiwen = info;
                ConsultReplyActivity.invoke(TenderDetailAct.this, "补充说明", info.getId() + "", 0L, true, isanonym);
            }
        });
	}


	/**
	 * Rebuilds the quotation list from scratch on every load. The removeAllViews calls stop
	 * repeated refreshes from stacking duplicate rows.
	 */
	private void setLawyerQuotation() {

		// Replaces the provisional count from the intent with the actual number of quotations.
		tv_answer_num.setText("当前报价律师："+tenderDetail.getLawyersQuotation().size()+"人");
        if(tenderDetail.getLawyersQuotation().size()>0){
            ll_lawyer_reply_list.removeAllViews();
            for (int i = 0; i < tenderDetail.getLawyersQuotation().size(); i++) {
                TenderDetailQuotationView reply = new TenderDetailQuotationView(TenderDetailAct.this);
                // Each row gets the quotation plus order-level context: the owner's user id,
                // state, order number, user name and bidding matter.
                reply.setData(tenderDetail.getLawyersQuotation().get(i), tenderDetail.getUserId(), tenderDetail.getStateId(),tenderDetail.getOrderNo(),tenderDetail.getUserName(),tenderDetail.getOrderBidding().getMatter(),tenderDetail.getOrderBidding());
                // Every row except the last shows its bottom divider. With three quotes, rows 0
                // and 1 show it and row 2 hides it.
                if (i < tenderDetail.getLawyersQuotation().size() - 1){//设置除了最后一条数据，其他需要显示底部条目
                    reply.lineIsHidden(false);
                }else if (i == tenderDetail.getLawyersQuotation().size() - 1){
                    reply.lineIsHidden(true);
                }
                ll_lawyer_reply_list.addView(reply);
            }
        }else{
            ll_lawyer_reply_list.removeAllViews();
            // With no quotations, a single placeholder asking the user to wait replaces the list.
            NoConsultView nc=new NoConsultView(this, "律师尚未报价，请您耐心等待");
            ll_lawyer_reply_list.addView(nc);
        }
    }


}
