/*
 * Collects the details for a paid legal-service order (contact phone, description, photo
 * attachments, on-site location and how the lawyer is assigned), then creates the order on the
 * server and opens the payment screen. Submitting runs submitService, which uploads any picked
 * images first and passes the returned filesKey to consultingservice, which calls
 * OrderDao.getUseCreate and hands the reply to saveSuccess. Leaving with unsaved input offers a
 * draft save that runs submitService2, then baocun, then saveSuccess2. When an order number is
 * known, requestdata loads that order into detaild, detaild2 and detaild3, and orderstate fills
 * the form and lists the server-side files. Picked images live in the static Bimp.tempSelectBitmap
 * list, which onDestroy clears.
 */
package cn.welnotor.android.lawyerletter.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean.FileVoBean;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean.OrderAppraiseBean;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean.OrderBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.RecommendLawerListItemLayout;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;
import com.rennevan.applib.util.ValidateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充律师所需资料页面
 *
 */
public class LawyerLetterOrder2 extends BaseTitleActivity implements OnClickListener {
	private TextView servicename;//服务名称
	private TextView servicemoney;//服务金额
	private RadioButton iv_xuanze;//选择律师的选中状态
	private RadioButton iv_pipei;//匹配律师选中状态
	private TextView chore_xuanze,chore_xuanze_new;//选择律师按钮
	private LinearLayout lawyer_jiemian;//选择好的律师
	private RecommendLawerListItemLayout selectLawerListItemLayout;
	private MyReceiver1 receiver ;//接收支付数据
	private TextView beijing;//选择专家或者匹配律师之间的差异
	private RadioGroup shenheradiogroup;	//律师选择方式
	private RelativeLayout rl_address;//服务地点view
	private TextView tv_address; //服务地点
	private TextView tv_way; //服务方式说明
    /**
     * 学习指南跳转
     */
    private TextView zhinan;
    /**
     * The guide URLs below are chosen in onClick by matching the exact text of servicename. A
     * title with no match still opens WebViewActivity, but with no url or title extra.
     */
    private final String URL_LVSHIHAN = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/lawyer_s.html";// 律师函
    private final String URL_LAODONGZHONGCAI = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/labour.html";// 劳动仲裁/诉讼服务
    private final String URL_GUQUANJIAGOU = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/framework.html";// 股权架构专项服务
    private final String URL_GUQUANJILI = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/stimulate.html";// 股权激励专项服务
    private final String URL_GUQUANRONGZI = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/financing.html";// 股权融资专项服务
    private final String URL_JINZHIDIAOCHA = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/survey.html";// 尽职调查专项服务
    private final String URL_QIYELAODONG = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/enterprise_personnel.html";//企业全年劳动人事咨询

    private final String URL_QIYEFALVZ = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/consult.html";//企业全年法律顾问（咨询版）

    private final String URL_QIYEFALVQ = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/intensify.html";//企业全年法律顾问（强化版）

    private final String URL_ZIZHU = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/self-help.html";//自己打官司
    private final String URL_LVSHICHADANG = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/inquire.html";//律师查档
    private final String URL_MDMZX = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_facing_general.html";//面对面咨询
    private final String URL_XSTP = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_tanpan_general.html";//协商谈判
    private final String URL_LSJZ = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_lawjz_general.html";//律师见证
    private final String URL_LSDGS = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_lawsuit_general.html";//找律师打官司
    private final String URL_SMJJ = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_onlyfound_general.html";//私募基金法律意见书

    private LinearLayout back_image, ll_popup;             // 返回键
    private HomeListView noScrollgridview, noListview;
	private TextView service_type;                     // 服务类型
	private EditText contract_txt4;                    // 手机号
	private Button mBtnNext;                           // 提交
	private String city;//市
	private String province;//省
	/**
	 * "0" means the phone number is hidden. It is replaced from a result with result code 1, and
	 * is sent as phoneShow=false only when it is exactly "0".
	 */
	private String isshow = "0";
	private Boolean send = true;
	private LoginManagerNew loginManager;
	private String title;
	private String hetong, hexin, xiwang, shouji;
	private EditText serviceedit;
	private RelativeLayout contract_hetong, contract_hetxin, contract_xiwang,
			contract_shouji;
	private ImageView baocuntupianimg;
	private int back=1;
	/**
	 * 1 means "choose a lawyer myself" is selected but no lawyer has been picked yet;
	 * consultingservice refuses to create the order while it is 1.
	 */
	private int submit=0;
	private View parentView;
	private PopupWindow pop = null;
	/**
	 * 0 means no specific lawyer. Order requests then send an empty lawyerId so the server matches
	 * one.
	 */
	private long lawyerId;//律师ID
	private long id;
	/**
	 * Order total in cents, filled from the intent or from the loaded order just before each
	 * create or save request.
	 */
	private long buy;
	private long orderid;
	private String lawyerName;
	private SearchLawyerResult searchLawyerResult;
	/**
	 * Id of the server-side file most recently sent for deletion from GridAdapter2.
	 */
	private long sv;
	/**
	 * detaild, detaild2 and detaild3 are all parsed from the same "d" object of the order-details
	 * reply, each read through a different bean type.
	 */
	private OrderBean detaild;
	private OneServiceDetailBean detaild2;
	private OrderAppraiseBean detaild3;
	/**
	 * Files already attached to a loaded order. GridAdapter2 shows them, and a file is removed
	 * from this list as soon as its delete is sent.
	 */
	private List<FileVoBean> files;
	private Dialog dialog;

	private View clean_dialog; //弹出框
	private TextView tv_cancel, tv_clean;
	private TextView tv_clean_dialog;
	public static int flag = 0;
	private GridAdapter adapter;
	/**
	 * Request code for the camera intent started in photo(), and checked in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0x000001;
	/**
	 * Path the camera writes the new photo to. photo() sets it before launching the camera, and
	 * the TAKE_PICTURE result reads it.
	 */
	private String tempPath = null;
	private ImageView imageView1;
	/**
	 * Service type from the intent, default 1, passed on to the payment screen as "type".
	 */
	private int  servicetype;
	/**
	 * Sets the layout before initView, because initView and the later orderstate look up and fill
	 * views from it. initView runs before requestdata so a loaded order can overwrite the defaults
	 * initView sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		PublicWay.activityList.add(this);
		setContentView(R.layout.activity_letter_layout2);
		parentView = LayoutInflater.from(this).inflate(
				R.layout.activity_letter_layout2, null);
		loginManager=LoginManagerNew.getInstance();
		contract_txt4 = (EditText) findViewById(R.id.contract_txt4);
		back_image = (LinearLayout) findViewById(R.id.ownmail_back);
		service_type = (TextView) findViewById(R.id.servicetype);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		serviceedit = (EditText) findViewById(R.id.serviceedit);
        zhinan = (TextView)findViewById(R.id.zhinan);
        zhinan.setOnClickListener(this);
		Intent intent=getIntent();

		// A nonzero id here means a lawyer was preselected; initView then shows that lawyer's card
		// and selects the self-choose option.
		lawyerId = intent.getLongExtra("lawyerId", 0);

		servicetype = intent.getIntExtra("servicetype", 1);
		serviceedit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops the scrolling parent from taking the touch so the description box can
				// scroll its own text. Returning false lets the EditText still handle the event
				// normally.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		serviceedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}


			@Override
			public void afterTextChanged(Editable s) {
				int number = serviceedit.getText().length();
			}
		});

		initView();
		requestdata();
	}

	/**
	 * Null for a new order. Set from the intent in requestdata or from the "m" field of a
	 * successful create or save; once set, later requests send it so the same order is updated.
	 */
	private String orderNo = null;


	/*
	 * 选择匹配律师或自行选择律师
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int id = group.getCheckedRadioButtonId();
			RadioButton xuan = (RadioButton) findViewById(id);
			if (TextUtils.equals(xuan.getText(), "自行选择律师")) {
				if (lawyerId == 0) {
					submit = 1;
				}
				beijing.setText("由您自行选择一位律师提供服务。您付款后 12小时内该律师未接单的，系统将自动全额退款。");
				beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
				iv_xuanze.setTextColor(Color.BLACK);
				iv_pipei.setTextColor(Color.parseColor("#999999"));
				// A previously picked lawyer keeps the re-choose button visible; otherwise the
				// plain choose button appears.
				if (lawyerName != null) {
					chore_xuanze.setVisibility(View.GONE);
					chore_xuanze_new.setVisibility(View.VISIBLE);
				} else {
					chore_xuanze.setVisibility(View.VISIBLE);
				}
			} else {
				beijing.setText("系统会自动为您匹配一位在线律师，该律师将在第一时间接单服务。您付款后12小时内无律师接单的，系统将自动全额退款。");
				beijing.setBackgroundResource(R.drawable.a_03beijingtishi);
				iv_pipei.setTextColor(Color.BLACK);
				iv_xuanze.setTextColor(Color.parseColor("#999999"));
				chore_xuanze.setVisibility(View.GONE);
				chore_xuanze_new.setVisibility(View.GONE);
				lawyer_jiemian.removeAllViews();
				lawyerName = null;
				lawyerId = 0;
				submit=0;
			}

		}


	};


	/**
	 * Routes clicks from the address row, back button, submit button, the two lawyer-choice
	 * buttons, the guide link and the add-attachment image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_address:
				showAddress();
				break;
			case R.id.ownmail_back:
				// Any typed description or picked image triggers the save-draft dialog instead of
				// closing the screen straight away.
				if(serviceedit.getText().length()>0||Bimp.tempSelectBitmap.size()>0){
					showDialog(clean_dialog);
				}else{

					finish();
				}
				break;
			case R.id.btn_next:
				// Submission needs a logged-in user and a network. Otherwise the login screen
				// opens or a network message is shown.
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isNetworkAvailable()) {
						submitService();
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(this);
				}

				break;


			case R.id.chore_lawyer:
				Intent intent = new Intent(this, HandChoiceLawyer.class);
				intent.putExtra("type", "YIZHANSHI");
				// Request code 0 is read back in onActivityResult, which shows the picked lawyer's
				// card.
				startActivityForResult(intent, 0);

				break;

			case R.id.chore_lawyer_new:
				Intent intent2 = new Intent(this, HandChoiceLawyer.class);
				intent2.putExtra("type", "YIZHANSHI");
				// Clears the current lawyer and sets submit to 1 before opening the chooser, so
				// coming back without a pick leaves submission blocked.
				lawyerName = null;
				lawyerId = 0;
				submit=1;
				lawyer_jiemian.removeAllViews();
				startActivityForResult(intent2, 0);

				break;

			case R.id.zhinan:
				Intent intent3 = new Intent(LawyerLetterOrder2.this, WebViewActivity.class);
				String title = servicename.getText().toString();
				if(title.equals("律师函")){
					intent3.putExtra("url", URL_LVSHIHAN);
					intent3.putExtra("title", "律师函");

				}else if(title.equals("劳动仲裁/诉讼服务")){
					intent3.putExtra("url", URL_LAODONGZHONGCAI);
					intent3.putExtra("title", "劳动仲裁/诉讼服务");


				}else if(title.equals("股权架构专项服务")){
					intent3.putExtra("url", URL_GUQUANJIAGOU);
					intent3.putExtra("title", "股权架构专项服务");

				}else if(title.equals("股权激励专项服务")){
					intent3.putExtra("url", URL_GUQUANJILI);
					intent3.putExtra("title", "股权激励专项服务");

				}else if(title.equals("股权融资专项服务")){
					intent3.putExtra("url", URL_GUQUANRONGZI);
					intent3.putExtra("title", "股权融资专项服务");

				}else if(title.equals("尽职调查专项服务")){
					intent3.putExtra("url", URL_JINZHIDIAOCHA);
					intent3.putExtra("title", "尽职调查专项服务");

				}else if(title.equals("企业全年劳动人事咨询")){
					intent3.putExtra("url", URL_QIYELAODONG);
					intent3.putExtra("title", "企业全年劳动人事咨询");

				}else if(title.equals("企业全年法律顾问（咨询版）")){
					intent3.putExtra("url", URL_QIYEFALVZ);
					intent3.putExtra("title", "企业全年法律顾问（咨询版）");

				}else if(title.equals("企业全年法律顾问（强化版）")){
					intent3.putExtra("url", URL_QIYEFALVQ);
					intent3.putExtra("title", "企业全年法律顾问（强化版）");

				}else if(title.equals("自己打官司")){
					intent3.putExtra("url", URL_ZIZHU);
					intent3.putExtra("title", "自己打官司");

				}else if(title.equals("律师查档")){
					intent3.putExtra("url", URL_LVSHICHADANG);
					intent3.putExtra("title", "律师查档");

				}else if(title.equals("面对面咨询")){
					intent3.putExtra("url", URL_MDMZX);
					intent3.putExtra("title", "面对面咨询");

				}else if(title.equals("私募基金法律意见书")){
					intent3.putExtra("url", URL_SMJJ);
					intent3.putExtra("title", "私募基金法律意见书");

				}else if(title.equals("找律师打官司")){
					intent3.putExtra("url", URL_LSDGS);
					intent3.putExtra("title", "找律师打官司");

				}else if(title.equals("协商谈判")){
					intent3.putExtra("url", URL_XSTP);
					intent3.putExtra("title", "协商谈判");

				}else if(title.equals("律师见证")){
					intent3.putExtra("url", URL_LSJZ);
					intent3.putExtra("title", "律师见证");

				}

				startActivity(intent3);

				break;
			case R.id.baocuntupianimg:
				// Caps attachments at 10; the camera result in onActivityResult keeps the same
				// cap.
				if (Bimp.tempSelectBitmap.size() == 10) {

					showToast("最多上传10个附件",
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {

								}
							});

				} else {
					// Slides the popup's panel in and then shows the full-screen chooser popup
					// built in initPop.
					ll_popup
							.startAnimation(AnimationUtils.loadAnimation(this,
									R.anim.activity_translate_in));
					pop.showAtLocation(View.inflate(this,
							R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
				}
				break;
		}
	}

	// 选择地址
	private  void  showAddress(){
		showLoading();
		LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				cancelLoading();
				Intent active = new Intent(LawyerLetterOrder2.this,
						SelectTypeActivity.class);
				// The cast requires the loaded list to be an ArrayList, since it is put into the
				// intent as a Serializable extra.
				ArrayList<PPSType> types = (ArrayList<PPSType>) result.getData();
				List<PPSType> children = new ArrayList<>();
				// Adds a synthetic "no on-site service" entry with id "-1" at the top of the list.
				// It lists itself as its only child, so choosing it at either level returns "-1".
				PPSType province = new PPSType();
				province.setName("无需现场服务");
				province.setId("-1");
				province.setPid("-1");
				children.add(province);
				province.setChildren(children);
				types.add(0,province);
				active.putExtra("data", types);
				active.putExtra("TypeNo", 60);
				startActivityForResult(active, 60);
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		});
	}
	/**
	 * Builds and sends the order-create request. The product id, price and title come from the
	 * intent for a new order, or from the loaded details when orderNo is set. The phone number and
	 * the submit block are checked before anything is sent.
	 */
	private void consultingservice(String fileske) {

		//获取输入的手机号前验证
		shouji = contract_txt4.getText().toString();

		RequestParams mParams = new RequestParams();
		if (TextUtils.equals(null, orderNo)) {
			Intent intent = getIntent();

			// Long.parseLong throws NumberFormatException if the "id" or "buy" extra is missing or
			// not numeric.
			id = Long.parseLong(intent.getStringExtra("id"));
			buy = Long.parseLong(intent.getStringExtra("buy"));
			title = intent.getStringExtra("title");

		} else {
			// The detaild, detaild2 and detaild3 fields are set only after the order-details
			// request succeeds; until then the submission is refused.
			if (detaild == null || detaild2 == null || detaild3 == null) {
				showToast("服务器繁忙，请稍后重试。。。");
				return;
			}
			id = detaild.getServiceId();
			buy = detaild.getTotalCost();
			title = detaild2.getOrderTitle();
			orderid = detaild3.getOrderId();
			mParams.put("orderNo", orderNo);
		}
		String phone = contract_txt4.getText().toString().trim();

		// Emptiness is checked on the raw text and the format on the trimmed text, so a phone with
		// only spaces passes the first check and fails the second.
		if(TextUtils.equals(shouji, "")){
			showToast("请您填写手机号。");
		}else if (!ValidateUtil.isPhoneOrNumber(phone)) {
			showToast("手机号格式有误，请重新填写。");
		} else if (submit==1) {
			showConfirmDialog(0, "提示", "您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。", "知道了", new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
		}else{


			//获取token
			mParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			mParams.put("prdId", id);//产品id
			mParams.put("orderType", getIntent().getStringExtra("orderType"));//服务类型
			// Commas in the sub-product names become semicolons for the server, so "A,B" is sent
			// as "A;B"; initView shows the same names split into lines instead.
			mParams.put("orderTitle", getIntent().getStringExtra("subprdName").replace(",",";"));//服务主题

			mParams.put("userPhone", shouji.toString());//电话

			// 图片key1
			mParams.put("filesKey", fileske);
			mParams.put("phoneShow", (TextUtils.equals("0", isshow) ? false : true));//是否为可见(选填)
			mParams.put("totalCost", buy);//订单总金额(分)
			mParams.put("submitState", 0);
			// A lawyerId of 0 is sent as an empty string, which leaves the lawyer to be matched.
			mParams.put("lawyerId", lawyerId != 0 ? lawyerId + "" : "");//律师ID
			mParams.put("description", serviceedit.getText().toString());//描述
			mParams.put("subprdId", getIntent().getStringExtra("subprdId"));
			// The location is read from the address label. Any label other than the no-on-site
			// text sends areaId as the city parsed with Integer.parseInt, which throws if city is
			// not numeric.
			if (TextUtils.equals(tv_address.getText().toString(), "不需要律师现场服务")){
				mParams.put("isFaceService", false);
			}else {
				mParams.put("areaId", Integer.parseInt(city));
				mParams.put("isFaceService", true);
			}
			mParams.put("orderVersion",1);
			showLoading();
			// The reply arrives later through UIHandler. A successful one goes to saveSuccess,
			// which opens payment.
			OrderDao.getUseCreate(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					saveSuccess(result.getData());
				}

				@Override
				public void onError(Result<String> result) {
					saveFaile(result.getMsg());
				}
			},mParams);
			cancelLoading();
		}

	}
	@Override
	protected void onResume() {
		// This runs again on every resume, including the first one right after onCreate. The
		// details are reloaded only while they have not been loaded, so edits made before
		// leaving the screen are kept.
		if (detaild == null) {
			requestdata();
		}
		super.onResume();

	}

	/**
	 * Reads the intent extras, binds the views and sets the default state: matched lawyer, no
	 * on-site service and the account's phone number.
	 */
	private void initView() {

		setTitleText("填写需求");
		setTitleRightBtn(9);

		// 显示金额
		Intent intent = getIntent();
		// This local buy only feeds the price label. Integer division drops the cents, so 9950
		// shows as "¥99".
		long buy = Long.parseLong(intent.getStringExtra("buy"));

		servicemoney.setText("¥" + buy / 100);
		service_type.setText(getIntent().getStringExtra("subprdName").replace(",", "\n"));
		servicetype = intent.getIntExtra("servicetype", 1);


		mBtnNext = (Button) findViewById(R.id.btn_next);
		mBtnNext.setOnClickListener(this);


		contract_hetong = (RelativeLayout) findViewById(R.id.contract_hetong);
		contract_hetxin = (RelativeLayout) findViewById(R.id.contract_hexin);
		contract_xiwang = (RelativeLayout) findViewById(R.id.contract_xiwang);
		contract_shouji = (RelativeLayout) findViewById(R.id.contract_shouji);
		contract_shouji.setOnClickListener(this);
		baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
		baocuntupianimg.setOnClickListener(this);

		noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);//补充附件
		noListview = (HomeListView) findViewById(R.id.noListview);//附件列表
		contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());//设置手机号

		// Must run before any adapter.update call, because it creates the GridAdapter behind the
		// attachment list.
		initPop();

		// 弹出dialog布局
		clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete,null);
		tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
		tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
		tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);

		shenheradiogroup = (RadioGroup) findViewById(R.id.shenheradiogroup);//律师选择方式按钮组
		chore_xuanze = (TextView) findViewById(R.id.chore_lawyer);//选择律师按钮
		chore_xuanze_new = (TextView)findViewById(R.id.chore_lawyer_new);
		lawyer_jiemian = (LinearLayout) findViewById(R.id.lawyer_jiemian);//展示选择好的律师的layout
		iv_pipei = (RadioButton) findViewById(R.id.iv_pipei);//匹配律师选中状态
		iv_xuanze = (RadioButton) findViewById(R.id.iv_xuanze);//选择律师的选中状态
		beijing = (TextView) findViewById(R.id.beijing);//选择专家或者匹配律师之间的差异
		servicename = (TextView)findViewById(R.id.servicename);//服务名称
		rl_address = (RelativeLayout)findViewById(R.id.rl_address);
		tv_address = (TextView)findViewById(R.id.tv_address);
		tv_way = (TextView)findViewById(R.id.tv_way);
		imageView1 = (ImageView)findViewById(R.id.imageView1);
		chore_xuanze.setOnClickListener(this);
		chore_xuanze_new.setOnClickListener(this);
		back_image.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		iv_pipei.setTextColor(Color.BLACK);

		tv_address.setText("不需要律师现场服务");

		shenheradiogroup.setOnCheckedChangeListener(checkedListener);//设置choose事件

		servicename.setText(getIntent().getStringExtra("orderTitle"));
		searchLawyerResult = (SearchLawyerResult)intent.getSerializableExtra("selectlawyer");

		// setChecked fires checkedListener, which is already registered. Because lawyerName is
		// still null there, the listener shows the plain choose button, so the two visibility
		// calls after it bring the re-choose button back.
		if (lawyerId!=0){
			chore_xuanze.setVisibility(View.GONE);
			chore_xuanze_new.setVisibility(View.VISIBLE);
			selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
			selectLawerListItemLayout.setData(searchLawyerResult);
			lawyer_jiemian.addView(selectLawerListItemLayout);
			beijing.setText("由您自行选择一位律师提供服务。您付款后 12小时内该律师未接单的，系统将自动全额退款。");
			beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
			iv_xuanze.setTextColor(Color.BLACK);
			iv_xuanze.setChecked(true);
			iv_pipei.setTextColor(Color.parseColor("#999999"));
			chore_xuanze.setVisibility(View.GONE);
			chore_xuanze_new.setVisibility(View.VISIBLE);
		}


		// In this dialog "取消" closes the screen without saving, and "保存" saves a draft through
		// submitService2.
		tv_clean_dialog.setText("是否保存需求描述?");
		tv_cancel.setText("取消");
		tv_clean.setText("保存");

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LawyerLetterOrder2.this.finish();
			}
		});

		tv_clean.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isNetworkAvailable()) {
						submitService2();
						dialog.dismiss();
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(LawyerLetterOrder2.this);
					dialog.dismiss();
				}



			}
		});

		// A single dialog instance, shown by showDialog and dismissed by the save button's
		// handler.
		dialog = new AlertDialog.Builder(this).create();
		receiver = new MyReceiver1();
		// Listens for the local "PAYSUCCESS" broadcast so this screen can close once payment
		// succeeds. onDestroy unregisters it.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
		// An index of 0, which is also the default, greys out and disables the address row, so the
		// order stays without on-site service.
		if (getIntent().getIntExtra("index", 0) == 0) {
			imageView1.setBackgroundResource(R.drawable.a_01tiaozhuanjiantou);
			tv_address.setTextColor(Color.parseColor("#999999"));
			rl_address.setEnabled(false);
			imageView1.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Handles four kinds of return: a lawyer pick (request code 0 with data), a camera photo
	 * (TAKE_PICTURE), an edited phone number (result code 1) and a picked area (result code 60).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		//将返回的律师信息显示在界面上
		if (data != null && requestCode == 0) {
			lawyerId = data.getLongExtra("lawyerId", 0);
			lawyerName = data.getStringExtra("lawyerName");

			searchLawyerResult = (SearchLawyerResult)data.getSerializableExtra("selectlawyer");
			// Only a result carrying both an id and a name clears the submit block and adds the
			// lawyer card. The re-choose click has already removed any previous card, so only one
			// card is shown.
			if (lawyerId != 0 && lawyerName != null) {
				submit=0;
				chore_xuanze.setVisibility(View.GONE);
				chore_xuanze_new.setVisibility(View.VISIBLE);
				selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);
			}

		}

		switch (requestCode) {
			case TAKE_PICTURE:
				// The photo is added only while fewer than 10 attachments exist, matching the limit
				// checked in onClick.
				if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(tempPath);
					Bimp.tempSelectBitmap.add(takePhoto);
					adapter.update();
				}
				break;

			default:
				break;
		}

		// An empty phone number returned here falls back to the account's mobile number.
		if (1 == resultCode) {
			String phoneno = data.getStringExtra("phoneno");
			isshow = data.getStringExtra("isshow");
			contract_txt4.setText(phoneno);
			if (contract_txt4.getText().toString().equals("")) {
				contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity()
						.getMobile());
			}
		}
		// Area codes from SelectTypeActivity: "-1" means no on-site service and clears the
		// location; "-2" means a whole province, so the province id is used as the area id.
		// Otherwise the city id is used.
		if (resultCode==60) {
			city=data.getExtras().getString("city");
			province=data.getExtras().getString("province");
			if (city.equals("-1")) {
				tv_address.setText("不需要律师现场服务");
				city="";
				province="";
				tv_way.setText("律师将通过线上方式提供文书、咨询等服务。");
			}else if(city.equals("-2")){
				city=province;
				String provinceName=data.getExtras().getString("provinceName");
				tv_address.setText(provinceName);
				tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
			}else{
				String cityName=data.getExtras().getString("cityName");
				String provinceName=data.getExtras().getString("provinceName");
				// The label shows only the province when the city is "不限" or has the same name as
				// the province; otherwise it shows "province-city".
				if(TextUtils.equals("不限",cityName)){
					tv_address.setText(provinceName);
					tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
				}else {
					if(TextUtils.equals(cityName,provinceName)){
						tv_address.setText(provinceName);
						tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");

					}else {
						tv_address.setText(provinceName + "-" + cityName);
						tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
					}
				}
			}
		}
	}

	/**
	 * Expects JSON with a boolean "s" and a string "m". On success "m" is the new order number,
	 * which is stored and passed to LawyerLetterPay along with the price, lawyer and message. A
	 * reply that cannot be parsed shows a generic failure.
	 */
	private void saveSuccess(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			if (obj.optBoolean("s")) {
				orderNo = obj.optString("m");
				Intent intent = new Intent(this, LawyerLetterPay.class);
				intent.putExtra("orderNo", orderNo);
				// The price is passed both in yuan (cents divided by 100 with integer division)
				// and in raw cents, so 12345 gives "123" and "12345".
				intent.putExtra("orderPrice", buy / 100 + "");
				intent.putExtra("orderPrice2", buy + "");
				intent.putExtra("LawyerId", lawyerId);
				intent.putExtra("orderTitle", service_type.getText().toString());
				String orderTitle = getIntent().getStringExtra("orderTitle");
				intent.putExtra("selectlawyer", searchLawyerResult);
				intent.putExtra("type", servicetype);
				intent.putExtra("orderType", orderTitle);

				intent.putExtra("liuyan", serviceedit.getText().toString());
				startActivity(intent);
			} else {
				saveFaile(obj.optString("m"));
			}
		} catch (Exception e) {
			saveFaile("订单提交失败");
		}

	}


	private void saveFaile(String string) {
		showToast(string);
	}

	@Override
	protected void onDestroy() {

		// Clears the shared image list so the next screen that uses Bimp starts with no
		// attachments.
		Bimp.tempSelectBitmap.clear();
		super.onDestroy();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

	}
/*
 * 提交订单：有附件时先上传附件，再用返回的filesKey提交
 */
	private void submitService() {
		if (noScrollgridview != null) {
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams mParams = new RequestParams();
				mParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				// 图片key
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					// An image whose file cannot be written is skipped, which leaves a gap in the
					// fileN numbering.
					try {

						String key = "file" + (i + 1);
						ImageItem it = Bimp.tempSelectBitmap.get(i);
						// The bitmap is written out again to a new file here, while submitService2
						// uploads each image's original path.
						String files=ImageItem.saveBitmapFile(Bimp.tempSelectBitmap.get(i).getBitmap()).getPath();
						mParams.put(key, new File(files));
					} catch (FileNotFoundException e) {
	 					e.printStackTrace();
					}
				}
				mParams.put("filesKey", "");
				showLoading();
				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						Log.i("A", result.getData()+"上传图片成功");
						//返回图片key,用于提交咨询
						try {
							// The upload reply may wrap its JSON in HTML. Tags are stripped, and
							// parsing starts at the first "{". If there is no "{", indexOf returns
							// -1 and substring throws, which is handled like a parse failure.
							Pattern p = Pattern.compile("<[^>]*>");
							Matcher m = p.matcher(result.getData());
							String str = m.replaceAll("");
							String json = str.substring(str.indexOf("{"));
							JSONObject jsonObject = new JSONObject(json);

							if (jsonObject.optBoolean("s")) {

								String fileske = jsonObject.optString("filesKey");

								if (fileske != null) {
									consultingservice(fileske);

								}

							} else {
								// A rejected upload shows the server's "m" message; the draft path
								// shows a fixed message instead.
								showToast(jsonObject.getString("m"));
							}
							cancelLoading();
						} catch (JSONException | StringIndexOutOfBoundsException e) {
							showToast("图片上传失败");
							cancelLoading();
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Result<String> result) {
						showToast(result.getMsg());
						cancelLoading();
					}
				},mParams);
			} else {
				consultingservice("");

				cancelLoading();
			}
		}
	}

	/**
	 * Builds the full-screen attachment popup with camera, album and cancel actions, and attaches
	 * GridAdapter to the attachment list. It also sets the shared PublicWay.num to 10, the same
	 * number as the attachment limit.
	 */
	private void initPop() {
		PublicWay.num = 10;
		pop = new PopupWindow(LawyerLetterOrder2.this);
		View view = getLayoutInflater().inflate(R.layout.pop_layoutitem,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the dimmed area outside the panel closes the popup, just like the cancel button.
		parent.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				photo();
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});

		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LawyerLetterOrder2.this,
						PhotoSelectActivity.class);
				// The album picker uses request code 1.
				startActivityForResult(intent, 1);
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});

		bt3.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		adapter = new GridAdapter(this);

		noScrollgridview.setAdapter(adapter);
		noScrollgridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
											int position, long id) {
					}
				});
	}

    /**
     * Names the photo with the current time in milliseconds, so a clock reading of 123456789 gives
     * SDPATH + "123456789.jpg". The name is stored in tempPath for the camera result.
     */
    public void photo() {
		tempPath = FileUtils.SDPATH
				+ String.valueOf(System.currentTimeMillis())
				+ ".jpg";
		MediaUtil.takePhoto(this,tempPath, TAKE_PICTURE);

	}

	/**
	 * Lists the images in Bimp.tempSelectBitmap with a thumbnail, name, size and delete button.
	 * Its count is always the list size, so it shows exactly what will be uploaded.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = 1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.one_service_lv_item1, parent,false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
				holder.filename = (TextView) convertView.findViewById(R.id.file_name);
				holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
				holder.baocundeleteimg.setVisibility(View.VISIBLE);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			} else {
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (Bimp.tempSelectBitmap != null) {
					holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
					// The listener is rebound on every getView, so after a delete and refresh each
					// button removes the item at its current position.
					holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Bimp.tempSelectBitmap.remove(position);
							GridAdapter.this.notifyDataSetChanged();
						}
					});
				}
			}

			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
			// The size shown is the bitmap's in-memory byte count, not the file size. A 1000x1000
			// ARGB_8888 image has 4,000,000 bytes, which is shown as "3906.25KB".
			double x = Bimp.tempSelectBitmap.get(position).getBitmap().getByteCount();

			String filesize;
			if (x>=1024) {
				x=x/1024;
				filesize = "KB";
			}else if(x>=1024*1024){
				x=x/1024/1024;
				filesize = "M";
			}else {
				filesize = "K";
			}
			holder.filesize.setText(x+filesize);
			// Shows only the part of the image path after the last "/".
			holder.filename.setText(Bimp.tempSelectBitmap.get(position).getImagePath().substring(Bimp.tempSelectBitmap.get(position).getImagePath().lastIndexOf("/")+1));

			return convertView;
		}

		public class ViewHolder {
			public ImageView image,baocundeleteimg;
			private TextView filename;
			private TextView filesize;
		}

		/**
		 * Refreshes the rows and then resizes the list to fit them.
		 */
		public void loading() {
			adapter.notifyDataSetChanged();
			updateListViewHeight();
		}
	}

	/**
	 * Sets the list height to the first row's measured height times the row count plus 40, so
	 * three rows of 120px give 400. getView(0) needs at least one image, which holds for every
	 * caller.
	 */
	private void updateListViewHeight() {
		int totalHeight = 0;
		int count = adapter.getCount();

			View listItem = adapter.getView(0, null, null);
			listItem.measure(0, 0);
			// 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight() * count + 40; // 统计所有子项的总高度

		ViewGroup.LayoutParams params = noScrollgridview.getLayoutParams();

		params.height = totalHeight;

	}

	/**
	 * Returning from another screen, such as the album picker, can change the shared image list.
	 * The height is recomputed only when there are items, because updateListViewHeight reads item
	 * 0.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (adapter.getCount() > 0) {
			adapter.update();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 弹出窗口
	 */
	private void showDialog(final View alertDialog) {
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(alertDialog);
	}

	/*
	 * 保存需求
	 */
	private void baocun(String fileske) {
		//获取输入的手机号前验证
		shouji = contract_txt4.getText().toString();

		String phone = contract_txt4.getText().toString().trim();

		if(TextUtils.equals(shouji, "")){
			showToast("请您填写手机号。");
		}else if (!ValidateUtil.isPhoneOrNumber(phone)) {
			showToast("手机号格式有误，请重新填写。");
		} else {
			RequestParams mParams = new RequestParams();
			if (TextUtils.equals(null, orderNo)) {
				//获取ID
				Intent intent = getIntent();
				id = Long.parseLong(intent.getStringExtra("id"));
				buy = Long.parseLong(intent.getStringExtra("buy"));
				title = intent.getStringExtra("title");

			} else {
				//获取ID
				if (detaild == null || detaild2 == null || detaild3 == null) {
					showToast("服务器繁忙，请稍后重试。。。");
					return;
				}
				id = detaild.getServiceId();
				buy = detaild.getTotalCost();
				title = detaild2.getOrderTitle();
				orderid = detaild3.getOrderId();
				mParams.put("orderNo", orderNo);
			}

			//获取token
			mParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			mParams.put("prdId", id);//产品id
			mParams.put("orderType", getIntent().getStringExtra("orderType"));//服务类型
			mParams.put("orderTitle", getIntent().getStringExtra("subprdName").replace(",",";"));//服务主题
			mParams.put("userPhone", shouji.toString());//电话
			// 图片key1
			mParams.put("filesKey", fileske);
			mParams.put("phoneShow", (TextUtils.equals("0", isshow) ? false : true));//是否为可见(选填)
			mParams.put("totalCost", buy);//订单总金额(分)
			mParams.put("submitState", 0);
			mParams.put("lawyerId", lawyerId != 0 ? lawyerId + "" : "");//律师ID
			mParams.put("description", serviceedit.getText().toString());//描述
			if (TextUtils.equals(tv_address.getText().toString(), "不需要律师现场服务")){
				mParams.put("isFaceService", false);
			}else {
				mParams.put("areaId", Integer.parseInt(city));
				mParams.put("isFaceService", true);
			}
			mParams.put("orderVersion",1);
			mParams.put("subprdId", getIntent().getStringExtra("subprdId"));
			showLoading();
			OrderDao.getUseCreate(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					saveSuccess2(result.getData());
				}

				@Override
				public void onError(Result<String> result) {
					saveFaile(result.getMsg());
				}
			},mParams);
			cancelLoading();
		}
	}

	/**
	 * On success it stores the returned order number, reports "saved" and closes the screen; a
	 * failure or unparseable reply is shown as a message.
	 */
	private void saveSuccess2(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			if (obj.optBoolean("s")) {
				orderNo = obj.optString("m");
				showToast("保存成功");
				finish();
			} else {
				saveFaile(obj.optString("m"));
			}
		} catch (Exception e) {
			saveFaile("保存失败");
		}

	}

	/**
	 * Does nothing for a new order without an order number. Otherwise it requests the order
	 * details and, when "s" is true, parses "d" into the three detail beans and fills the form
	 * through orderstate.
	 */
	private void requestdata() {
		// The order number comes from the intent unless an earlier save in this session has
		// already returned one.
		if (TextUtils.equals(null, orderNo)) {
			orderNo = getIntent().getStringExtra("orderNo");
		}
		if (TextUtils.equals(null, orderNo)) {

		} else {
			if (isNetworkAvailable()) {
				// 获取订单详情的请求参数
				Map<String, Object> mParams = new HashMap<String, Object>();
				// An empty order number sends no "orderNo" parameter, only the token.
				if (!TextUtils.isEmpty(orderNo)) {
					mParams.put("orderNo", orderNo);//订单号
				}
				mParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				showLoading();
				ListDao.OrderDetails(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						// An empty reply is ignored and the loading indicator is left as it is.
						if (TextUtils.isEmpty(result.getData())) {
						}else {
							cancelLoading();
							try {
								JSONObject jsonObject = new JSONObject(result.getData());
								if (jsonObject.getBoolean("s")) {
									JSONObject jsonObject2 = jsonObject
											.getJSONObject("d");
									detaild = GsonUtil.fromJson(
											jsonObject2.toString(),
											OneServiceDetailBean.OrderBean.class);
									detaild2 = GsonUtil.fromJson(
											jsonObject2.toString(),
											OneServiceDetailBean.class);
									detaild3 = GsonUtil.fromJson(
											jsonObject2.toString(),
											OrderAppraiseBean.class);
									orderstate();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Result<String> result) {
						cancelLoading();
						showToast("服务器繁忙，请稍后重试。。。");
					}
				},mParams );


			} else {
				showToast("服务器繁忙，请稍后重试。。。");
				cancelLoading();
			}
		}

	}

	/**
	 * Fills the form from the loaded order and replaces what initView set. Service type "2" gets a
	 * consultation hint, the price is shown in whole yuan, and the server files are listed only
	 * when there is at least one.
	 */
	private void orderstate() {
		if (detaild2.getServiceType().equals("2")) {
			serviceedit.setHint("建议您简要介绍咨询事项的情况,并列明希望律师解答的具体问题(选填)");
		} else {

		}
		servicemoney.setText("¥" + detaild.getTotalCost() / 100);
		service_type.setText(detaild2.getOrderTitle());
		serviceedit.setText(detaild.getDescription());
		contract_txt4.setText(detaild.getUserPhone());
		//设置附件列表
		files = detaild2.getFiles();
		if (files!=null&&files.size()>0){
		GridAdapter2 gridAdapter2 = new GridAdapter2();
		noListview.setAdapter(gridAdapter2);
		noListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
											int position, long id) {
					}
				});
		}
	}
	/**
	 * Lists the loaded order's server-side files. It reads the files field directly, so deleting
	 * from that list and refreshing updates the rows.
	 */
	public class GridAdapter2 extends BaseAdapter {
		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int i) {
			return files.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup viewGroup) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(LawyerLetterOrder2.this, R.layout.one_service_lv_item1, null);
				holder = new ViewHolder();

				holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);

				holder.filename = (TextView) convertView.findViewById(R.id.file_name);
				holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
				holder.baocundeleteimg.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
			String filesize1 = files.get(position).getFileSize();
			if (filesize1!=null){
				holder.filesize.setText(filesize1);
			}
			String filename1 = files.get(position).getName();
			if (filename1!=null) {
				holder.filename.setText(filename1);
				// The icon depends on the file name: any name containing ".doc" (including
				// ".docx") gets the Word icon, ".rar" the archive icon, and anything else a
				// thumbnail loaded from the merged upload URL.
				if (filename1.contains(".doc")) {
					holder.image.setImageResource(R.drawable.b_11_word);
				}else if (filename1.contains(".rar")) {
					holder.image.setImageResource(R.drawable.b_12_rar);
				}else {
					String url1 = files.get(position).getWholeUrl();
					if (!TextUtils.isEmpty(url1)) {
						String fontThumbnailUrl = UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, url1);
						GlideApp.with(LawyerLetterOrder2.this).load(fontThumbnailUrl).placeholder(R.drawable.tubiao_lv).into(holder.image);
					}
				}
			}
			// Sends the delete request and removes the file from the list at once, without waiting
			// for the reply. The reply is parsed but does not change the list.
			holder.baocundeleteimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, Object> mPramas = new HashMap<String, Object>();
					sv = files.get(position).getId();
					mPramas.put("index", 0);
					mPramas.put("fileId", sv);
					mPramas.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
					ListDao.deleteFile(new UIHandler<String>() {
						@Override
						public void onSuccess(Result<String> result) {
							try {
								JSONObject jsonObject = new JSONObject(result.getData());
								if (jsonObject.getBoolean("s")) {

								} else {
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onError(Result<String> result) {
						}
					},mPramas);
					files.remove(position);
					GridAdapter2.this.notifyDataSetChanged();

				}
			});

			return convertView;
		}


		public class ViewHolder {
			public ImageView image, baocundeleteimg;
			private TextView filename;
			private TextView filesize;

		}
	}


	/**
	 * The draft counterpart of submitService. It uploads each image's original file path and
	 * passes the returned filesKey to baocun; with no images it calls baocun with an empty key.
	 */
	private void submitService2() {
		if (noScrollgridview != null) {
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams mParams = new RequestParams();
				mParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				// 图片key
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					try {
						String key = "file" + (i + 1);
						mParams.put(key, new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				mParams.put("filesKey", "");
				showLoading();

				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						Log.i("A", result.getData() + "上传图片成功");
						//返回图片key,用于保存需求
						try {
							Pattern p = Pattern.compile("<[^>]*>");
							Matcher m = p.matcher(result.getData());
							String str = m.replaceAll("");
							String json = str.substring(str.indexOf("{"));
							JSONObject jsonObject = new JSONObject(json);

							if (jsonObject.optBoolean("s")) {

								String fileske = jsonObject.optString("filesKey");

								if (fileske != null) {
									baocun(fileske);

								}

							} else {
								showToast("图片上传失败");
							}
							cancelLoading();
						} catch (JSONException | StringIndexOutOfBoundsException e) {
							showToast("图片上传失败");
							cancelLoading();
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Result<String> result) {
						showToast(result.getMsg());
						cancelLoading();
					}
				},mParams);
			} else {
				baocun("");
				cancelLoading();

			}
		}

	}

	/**
	 * When payment reports success, it opens the order list and closes this form so it cannot be
	 * returned to.
	 */
	class MyReceiver1 extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.equals(action, "PAYSUCCESS")) {
				Intent intent1 = new Intent(LawyerLetterOrder2.this,OrderListActivity.class);

				startActivity(intent1);
				finish();
			}
		}
	}



}
