/*
 * Collects a request for a legal service and either submits it as an order or saves it as a draft.
 * The request holds a text description, a phone number, an optional service location, up to 10
 * image attachments and an optional voice note. For a new order, intent extras supply the product
 * id, the price in smallest units and the titles. An orderNo extra instead makes requestdata load
 * an existing order, and its details then replace those values. Submitting first uploads images
 * through ListDao.uploadFiles, then creates the order with OrderDao.getUseCreate and opens the
 * payment screen. A PAYSUCCESS local broadcast then opens the order list and closes this screen.
 * Recording is driven by mHandler messages, and the uploaded voice file's filesKey is sent as
 * recordKey.
 */
package cn.welnotor.android.voiceorder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.android.xorders.ui.OrderListActivity;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.oneservice.optimize.customview.VoiceToWordPopView;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.ClickUtils;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.IsScrollUtils;
import cn.welnotor.android.util.UpLoadFileUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.RecommendLawerListItemLayout;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;
import cn.welnotor.android.voiceorder.view.RecordArticleViewNew;

import com.czt.mp3recorder.MP3Recorder;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.util.MediaUtil;
import com.rennevan.applib.util.ValidateUtil;
import com.rennevan.applib.view.ProgressBarDialog;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.IRecognizedResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most views on this screen pass this activity as their click listener, so onClick dispatches by
 * view id. Dialog buttons and popup buttons use their own anonymous listeners instead.
 */
public class LawyerConsultActivity extends BaseTitleActivity implements OnClickListener{
	/**
	 * Attachments already stored on the server for a loaded order. They are set in orderstate and
	 * listed by GridAdapter2, which removes entries when the delete icon is tapped.
	 */
	private List<OneServiceDetailBean.FileVoBean> files;
	private TextView service_type,servicemoney,dialog_button,price_choice;
	private EditText serviceedit;
	private Button mBtnNext;
	private LinearLayout lawyer_jiemian,nolawyer_jiemian,show_address;
	/**
	 * id is the product id sent as prdId. sv holds the server id of the loaded attachment most
	 * recently deleted through GridAdapter2.
	 */
	private long id,sv;
	/**
	 * shouji is read from the phone field each time an order is built. orderNo stays null for a
	 * new order and is filled from the intent or from the "m" of a successful save or submit
	 * response.
	 */
	private String title,shouji,hetong,hexin,xiwang,orderNo,city,province;
	/**
	 * Order total in smallest currency units. It is shown divided by 100 with integer division, so
	 * 12345 is displayed as "¥123" while the full 12345 is sent to the server.
	 */
	private long buy;
	private Dialog dialog;
	private View clean_dialog,voice_dialog,clean_dialog2,order_dialog;
	private TextView tv_cancel,tv_clean,tv_clean_dialog,tv_way;
	private ImageView img_clean;
	private Dialog dialog3,orderdia,voice;
	private TextView tv_cancel2,tv_clean2,tv_clean_dialog2,audio_time;
	private long lawyerId;
	private String lawyerName;
	private LoginManagerNew loginManager;
	private View parentView;
	/**
	 * Read from the "servicetype" extra, with a default of 1, and passed to the payment screen as
	 * "type".
	 */
	private int servicetype;
	private SearchLawyerBean searchLawyerBean;
	private SearchLawyerResult searchLawyerResult;
	private RecommendLawerListItemLayout selectLawerListItemLayout;
	/**
	 * Registered for the PAYSUCCESS action in initView and unregistered in onDestroy.
	 */
	private MyReceiver1 receiver;
	private ImageView baocuntupianimg;
	/**
	 * Guide pages for each service. The zhinan click picks one by matching the exact service name
	 * shown in servicename.
	 */
	public static final String URL_LSTW = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_textTu_general.html"; //律师图文咨询
	public static final String URL_YYL = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/voice_counsel.html"; //语音律师咨询
	public static final String URL_SPL = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/video_connect_lawyer.html"; //视频律师咨询
	public static final String URL_LVSHIHAN = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/lawyer_s.html"; //律师函
	public static final String URL_LAODONGZHONGCAI = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/labour.html"; //劳动仲裁-诉讼服务
	public static final String URL_GUQUANJIAGOU = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/framework.html"; //股权架构专项服务
	public static final String URL_GUQUANJILI = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/stimulate.html"; //股权激励专项服务
	public static final String URL_GUQUANRONGZI = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/financing.html"; //股权融资专项服务
	public static final String URL_JINZHIDIAOCHA = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/survey.html"; //尽职调查专项服务
	public static final String URL_QIYELAODONG = UrlUtils.BASE_DOMAIN_NAME_M+ "/general/about_us/regulation/enterprise_personnel.html"; //企业劳动人事咨询
	public static final String URL_QIYEFALVZ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/consult.html"; //企业法律顾问（咨询版）
	public static final String URL_QIYEFALVQ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/intensify.html"; //企业法律顾问（强化版）
	public static final String URL_ZIZHU = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/self-help.html"; //自助
	public static final String URL_MDMZX = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_facing_general.html"; //面对面咨询
	public static final String URL_XSTP = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_tanpan_general.html"; //协商谈判
	public static final String URL_LSJZ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_lawjz_general.html"; //律师见证
	public static final String URL_LSDGS = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_lawsuit_general.html"; //找律师打官司
	public static final String URL_SMJJ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_onlyfound_general.html"; //私募基金法律意见书
	public static final String URL_LVSHICHADANG = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/inquire.html"; //律师查档
	public static final String URL_ONE_TO_ONE_CONSULT = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/oto_general.html"; //一对一咨询
	public static final String URL_CONTRACT_AUDIT = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/advice_general.html";//合同审查
	public static final String URL_CONTRACT_WRITING = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/draw_general.html";//合同起草
	public static final String URL_HJLV = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/quickCall.html";//呼叫律师
	public static final String URL_SRL = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/private_lawyer.html";//私人律师
	public static final String URL_KSL = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/quick_record.html";//快速立案
	public static final String URL_XSF = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/criminal.html";//刑事犯罪会见
	public static final String URL_KSLD = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/labour_lawsuit.html";//快速劳动官司
	public static final String URL_LHS = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/divorce.html";//离婚诉讼
	public static final String URL_JTJ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/family_succession.html";//家庭继承
	public static final String URL_KSJ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/traffic_accident.html";//快速交通事故诉讼
	public static final String URL_FWZ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/house.html";//房屋租赁官司
	public static final String URL_P2P = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/p2p.html";//P2P理财纠纷诉讼
	private LinearLayout ll_popup;
	private LinearLayout back_image;
	/**
	 * Bottom chooser offering camera, gallery or cancel for adding an image. It is built once in
	 * initPop and shown from the baocuntupianimg click.
	 */
	private PopupWindow pop = null;
	private HomeListView noListview;
	/**
	 * Created lazily by saveAudio or saveAudio2 and reused for every later voice upload.
	 */
	private UpLoadFileUtil upLoadFileUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views used by initView (contract_txt4, scrollview, img_clean, nolawyer_jiemian) are
		// looked up here first. lawyerId is also read before initView, because initView checks it
		// to decide whether to show a lawyer card.
		super.onCreate(savedInstanceState);
		Res.init(this);
		PublicWay.activityList.add(this);
		setContentView(R.layout.activity_consult_layout);
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_consult_layout, null);

		loginManager = LoginManagerNew.getInstance();
		contract_txt4 = (EditText) findViewById(R.id.contract_txt4);
		back_image = (LinearLayout) findViewById(R.id.ownmail_back);
		service_type = (TextView) findViewById(R.id.servicetype);
		servicemoney = (TextView) findViewById(R.id.servicemoney);
		serviceedit = (EditText) findViewById(R.id.serviceedit);
		zhinan = (TextView) findViewById(R.id.zhinan);
		scrollview = (ScrollView)findViewById(R.id.scrollview);
		img_clean = (ImageView) findViewById(R.id.img_clean);
		nolawyer_jiemian = (LinearLayout) findViewById(R.id.nolawyer_jiemian);
		zhinan.setOnClickListener(this);
		Intent intent = getIntent();
		// A lawyerId of 0 means no lawyer was preselected. A nonzero value hides the no-lawyer
		// area and changes the price label.
		lawyerId=intent.getLongExtra("lawyerId", 0);
		servicetype=intent.getIntExtra("servicetype",1);
		// While the recorder is running, any touch on the description box stops recording,
		// provided at least one second has been counted. The listener then returns true, so the
		// touch never reaches the box.
		serviceedit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mRecorder.isRecording()){
					if (time>0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
					return true;
				}
				// Only a box that can still scroll vertically keeps the drag from the outer
				// ScrollView. It hands the gesture back on ACTION_UP so the page can scroll again.
				if (v.getId() == R.id.serviceedit && IsScrollUtils.canVerticalScroll(serviceedit)) {
					//输入框可滚动时禁止父控件拦截触摸事件
					v.getParent().requestDisallowInterceptTouchEvent(true);
					if (event.getAction() == MotionEvent.ACTION_UP) {
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				return false;
			}
		});
		serviceedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against the cap. For example, 37 characters show
				// "37/10000". The LengthFilter set below keeps the count at or under 10000.
				int num = serviceedit.getText().length();
				neirong_length.setText(num + "/10000");
			}
		});

		/**
		 *  设置咨询内容限制输入字数
		 */
		InputFilter[] filters = { new InputFilter.LengthFilter(10000) };
		serviceedit.setFilters(filters);
		// initView may finish the activity when the "buy" extra is missing. requestdata still runs
		// afterwards, but it only does work when an orderNo is present.
		initView();
		requestdata();
	}

	@Override
	protected void onResume() {
		// On first start both onCreate and onResume reach requestdata. An existing order's details
		// can therefore be requested twice before the first reply sets detaild2.
		if (detaild2 == null) {
			requestdata();
		}
		super.onResume();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 0 that carries a nonzero lawyerId and a name adds a card for
		// that lawyer to lawyer_jiemian. It also resets submit to 0, which clears the "lawyer not
		// yet chosen" block in btn_next.
		if(data!=null){
			if(requestCode==0){
				lawyerId=data.getLongExtra("lawyerId", 0);
				lawyerName=data.getStringExtra("lawyerName");
				searchLawyerResult=(SearchLawyerResult) data.getSerializableExtra("selectlawyer");
				if(lawyerId!=0&&lawyerName!=null){
					submit=0;
					selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
					selectLawerListItemLayout.setData(searchLawyerResult);
					lawyer_jiemian.addView(selectLawerListItemLayout);
				}
			}
		}
		switch (requestCode) {
			case TAKE_PICTURE:
				// TAKE_PICTURE is also the request code used for the gallery picker (792). Only a
				// camera result with RESULT_OK is added here, and only while fewer than 10
				// attachments are held.
				if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
					// The photo was written to tempPath by photo(). The new item holds only that
					// path, and GridAdapter later reads its bitmap through getBitmap.
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(tempPath);
					Bimp.tempSelectBitmap.add(takePhoto);
					adapter.update();
				}
				break;
		}
		// Result code 1 returns a phone number and a visibility flag. An empty number falls back
		// to the account's mobile. This branch reads data without a null check, so it expects the
		// result to carry an intent.
		if (1 == resultCode) {
			String phoneno=data.getStringExtra("phoneno");
			isshow = data.getStringExtra("isshow");
			contract_txt4.setText(phoneno);
			if(contract_txt4.getText().toString().equals("")){
				contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
			}
		}
		// Result code 60 comes from the location chooser started by showAddress. city "-1" means
		// no face-to-face service, so city and province are cleared. city "-2" means a whole
		// province, so the province id is stored in city and later sent as areaId. Any other value
		// is a city id, shown as "province-city".
		if(resultCode == 60) {
			city = data.getExtras().getString("city");
			province = data.getExtras().getString("province");
			if((city).equals("-1")){
				tv_address.setText("不需要律师当面服务");
				city = "";
				province = "";
				tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
			}else if(city.equals("-2")){
				city = province;
				String provinceName =data.getExtras().getString("provinceName");
				tv_address.setText(provinceName+"-不限");
				tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
			}else{
				String cityName = data.getExtras().getString("cityName");
				String provinceName = data.getExtras().getString("provinceName");
				tv_address.setText(provinceName + "-" + cityName);
				tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
			}
		}
	}
	private void showAddress() {
		// Parses the bundled "area.json" asset into a PPSType list in the background. When parsing
		// finishes, it opens SelectTypeActivity with that list and TypeNo 60, using request code
		// 60. onActivityResult handles the choice under result code 60.
		AsyncTaskUtis<PPSType> utis = new AsyncTaskUtis<>(this, PPSType.class);
		utis.execute(new String[]{"area.json"});
		utis.setPostData(new AsyncTaskUtis.PostData<PPSType>() {
			@Override
			public void postData(List<PPSType> list) {
				Intent intent = new Intent(LawyerConsultActivity.this, SelectTypeActivity.class);
				List<PPSType> children = new ArrayList<>();
				PPSType noFaceService = new PPSType();
				noFaceService.setName("无需现场服务");
				noFaceService.setId("-1");
				noFaceService.setPid("-1");
				children.add(noFaceService);
				noFaceService.setChildren(children);
				intent.putExtra("data", (Serializable) list);
				intent.putExtra("TypeNo", 60);
				startActivityForResult(intent, 60);
			}
		});
	}
	private void consultingservice(String key) {
		// Builds and sends the final order with submitState and isSubmit set to 1. baocun sends
		// the same fields with 0 to save a draft. key is the image filesKey from the upload, or ""
		// when there are no images.
		shouji = contract_txt4.getText().toString();
		RequestParams params = new RequestParams();
		// True only when orderNo is null. That case is a new order built from intent extras.
		// Otherwise it is an existing order, and detaild / detaild2 are loaded by requestdata;
		// until then the submission is refused.
		if (TextUtils.equals(null, orderNo)) {
			Intent intent = getIntent();
			// The id and buy extras must be decimal strings. Long.parseLong throws
			// NumberFormatException for null or non-numeric text.
			id = Long.parseLong(intent.getStringExtra("id"));
			buy = Long.parseLong(intent.getStringExtra("buy"));
			title = intent.getStringExtra("title");
			params.put("subprdId", getIntent().getStringExtra("subprdId"));
		} else {
			if (detaild2 == null) {
				showToast("服务器繁忙，请稍后重试。。。");
				return;
			}
			id = detaild2.getPrdId();
			// The total comes from detaild (OrderBean) while the id and title come from detaild2.
			// requestdata parses both from the same "d" object.
			buy = detaild.getTotalCost();
			title = detaild2.getOrderTitle();
			if (detaild2.getProductsVos() != null) {
				subprdId = "";
				for (int i = 0; i < detaild2.getProductsVos().size(); i++) {
					// Builds a comma-separated id list with a trailing comma. For example, ids 3
					// and 5 give "3,5,". It starts from an empty value on each submit.
					subprdId +=
						detaild2.getProductsVos().get(i).getId() + ",";
				}
				params.put("subprdId", subprdId);
			}
			params.put("orderNo", orderNo);
			params.put("singleAgain", false);
		}
		params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
		String orderType = getIntent().getStringExtra("orderType");
		params.put("prdId", id);
		params.put("orderType", orderType);
		// Commas in the sub-product names become semicolons before sending, so "A,B" is sent as
		// "A;B". orderstate turns ";" back into line breaks when an order is shown again.
		if (getIntent().getStringExtra("subprdName") != null) {
			params.put(
				"orderTitle",
				getIntent().getStringExtra("subprdName")
					.replace(",", ";"));
		} else {
			params.put("orderTitle",
				getIntent().getStringExtra("orderTitle"));
		}
		params.put("userPhone", shouji.toString());
		params.put("filesKey", key);
		Boolean isPhoneShow = false;
		// phoneShow is false only while isshow equals "0", the default. The phone result in
		// onActivityResult can change it.
		params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
		params.put("totalCost", buy);
		params.put("submitState", 1);
		params.put("isSubmit", 1);
		// Sends an empty string instead of 0 when no lawyer is set.
		params.put("lawyerId", lawyerId == 0 ? "" : lawyerId + "");
		params.put("description", serviceedit.getText().toString());
		// With no address shown, the order is not face-to-face. Otherwise city is sent as an int
		// areaId, so it must be numeric text when present.
		if(TextUtils.isEmpty(tv_address.getText().toString())) {
			params.put("isFaceService", false);
		}else {
			if (city != null) {
				params.put("areaId", Integer.parseInt(city));
				params.put("isFaceService", true);
			} else {
				params.put("isFaceService", false);
			}
		}
		params.put("orderVersion", 2);
		// recordKey carries the uploaded voice note's key. It is empty when no recording was
		// uploaded or the last one was deleted.
		params.put("recordKey", filesKey != null ? filesKey : "");
		showLoading();
		// The request runs asynchronously. A success body goes to saveSuccess for its own "s"
		// check, and a transport error shows the message as a toast.
		OrderDao.getUseCreate(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> response) {
				saveSuccess(response.getData());
			}

			@Override
			public void onError(Result<String> response) {
				saveFaile(response.getMsg());
			}

		}, params);
		cancelLoading();
	}

	private TextView servicename,zhinan;

	private EditText contract_txt4;

	private RelativeLayout contract_hetong, contract_hetxin,contract_xiwang;

	/** 初始化布局需要控件 **/

	@SuppressWarnings("deprecation")
	private void initView() {
		setTitleText("填写需求");
		setTitleRightBtn(9);
		Intent intent = getIntent();
		String buy1 = intent.getStringExtra("buy");
		if(TextUtils.isEmpty(buy1)){
			finish();
			return;
		}
		long buy = Long.parseLong(buy1);

		// Price in smallest units, shown as whole units. For example, "9900" becomes "¥99".
		servicemoney.setText("¥" + buy / 100);
		if (getIntent().getStringExtra("subprdName") != null) {
			// Multiple sub-product names arrive comma-separated and are shown one per line.
			service_type.setText(getIntent().getStringExtra("subprdName").replace(",", "\n"));
		} else {
			service_type.setText(getIntent().getStringExtra("orderTitle"));
		}
		mBtnNext = (Button) this.findViewById(R.id.btn_next);
		mBtnNext.setOnClickListener(this);

		contract_hetong = (RelativeLayout) findViewById(R.id.contract_hetong);
		contract_hetxin = (RelativeLayout) findViewById(R.id.contract_hexin);
		contract_xiwang = (RelativeLayout) findViewById(R.id.contract_xiwang);
		baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
		baocuntupianimg.setOnClickListener(this);
		noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);
		noListview = (HomeListView) findViewById(R.id.noListview);
		//手机号码
		contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
		if (contract_txt4.getText().toString() != null) {
			img_clean.setVisibility(View.VISIBLE);
		}
		//初始化选择图片的弹出菜单
		initPop();
		//保存需求弹窗
		clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
		tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
		tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
		lawyer_jiemian = (LinearLayout) findViewById(R.id.lawyer_jiemian);
		servicename = (TextView) findViewById(R.id.servicename);
		rl_address = (RelativeLayout)findViewById(R.id.rl_address);
		tv_address = (TextView)findViewById(R.id.tv_address);
		show_address = (LinearLayout)findViewById(R.id.show_address);
		tv_way = (TextView)findViewById(R.id.tv_way);
		audio_recoder = (ImageView)findViewById(R.id.audio_recoder);
		audio_reset = (ImageView)findViewById(R.id.audio_reset);
		tv_audio_descript = (TextView)findViewById(R.id.tv_audio_descript);

		audio_recoder2 = (RelativeLayout)findViewById(R.id.audio_recoder2);
		ll_yuyin = (RelativeLayout)findViewById(R.id.ll_yuyin);
		neirong_length = (TextView)findViewById(R.id.neirong_length);

		yywls_rv = (RecordArticleViewNew) findViewById(R.id.yywls_rv);
		clean_dialog2 = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		order_dialog = getLayoutInflater().inflate(R.layout.order_dialog_layout,
			null);
		dialog_button = (TextView) order_dialog
			.findViewById(R.id.dialog_button);
		tv_cancel2 = (TextView) clean_dialog2.findViewById(R.id.tv_cancel);
		tv_clean2 = (TextView) clean_dialog2.findViewById(R.id.tv_clean);
		tv_clean_dialog2 = (TextView) clean_dialog2
			.findViewById(R.id.tv_clean_dialog);
		// dialog3 confirms deleting the voice note, orderdia confirms the order for the
		// call-a-lawyer service, and voice shows the recording timer.
		dialog3 = new AlertDialog.Builder(this).create();
		orderdia = new AlertDialog.Builder(this).create();
		tv_audio_liuyan = (TextView)findViewById(R.id.tv_audio_liuyan);
		voice_dialog = getLayoutInflater().inflate(R.layout.dialog_voice, null);
		voice = new AlertDialog.Builder(this).create();
		audio_time = (TextView)voice_dialog.findViewById(R.id.audio_time);
		rl_mic = (LinearLayout)voice_dialog.findViewById(R.id.rl_mic);
		price_choice = (TextView)findViewById(R.id.price_choice);
		//设置监听
		back_image.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		ll_yuyin.setOnClickListener(this);
		audio_reset.setOnClickListener(this);
		audio_recoder2.setOnClickListener(this);
		rl_mic.setOnClickListener(this);
		img_clean.setOnClickListener(this);

		servicename.setText(getIntent().getStringExtra("orderTitle"));
		searchLawyerResult=(SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
		// A preselected lawyer hides the no-lawyer area. The card is built from the
		// SearchLawyerResult extra when present, otherwise fetched by getLawyer.
		if(lawyerId!=0){
			nolawyer_jiemian.setVisibility(View.GONE);
			if(searchLawyerResult==null){
				getLawyer(lawyerId);
			}else{
				selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);
			}
		}
		tv_clean_dialog.setText("是否保存需求描述?");
		tv_cancel.setText("取消");
		tv_clean.setText("保存");
		// 不保存，直接退出
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Saving needs login and network. Without login it opens the login screen. submitService2
		// uploads the images, then baocun stores the draft.
		tv_clean.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (loginManager.isLogin()) {
					if (isNetworkAvailable()) {
						submitService2();
						dialog.dismiss();
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(LawyerConsultActivity.this);
					dialog.dismiss();
				}

			}
		});
		dialog = new AlertDialog.Builder(this).create();
		receiver = new MyReceiver1();
		// The payment screen's success broadcast arrives here through MyReceiver1.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
		// An "index" extra of 0, the default, hides the address section. A nonzero index shows it
		// and makes choosing an address mandatory before submitting.
		if (getIntent().getIntExtra("index", 0) == 0) {
			show_address.setVisibility(View.GONE);
		}
		if (dialog2 == null) {
			// Progress dialog passed to UpLoadFileUtil for voice uploads.
			dialog2 = ProgressBarDialog.getInstance(this, false, null);
		}
		// The recorder writes to mp3file, a single file chosen when this activity instance was
		// created. Every new recording reuses it.
		mRecorder = new MP3Recorder(mp3file);
		mRecorder = new MP3Recorder(mp3file);
		tv_clean_dialog2.setText("确定删除语音条?");
		tv_cancel2.setText("取消");
		tv_clean2.setText("确定");
		tv_cancel2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog3.dismiss();
			}
		});
		// A non-null uri means the voice note came from a loaded order, so it is deleted by its
		// file id. Otherwise a note uploaded in this session is deleted by filesKey, which is
		// cleared only when that request succeeds. Either way, uri is cleared and TIME_RESTART
		// resets the recorder state.
		tv_clean2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (uri != null) {
					audio_reset.setVisibility(View.GONE);
					yywls_rv.setVisibility(View.GONE);
					ll_yuyin.setVisibility(View.VISIBLE);
					dialog3.dismiss();
					deleteRecordMp(fileid);
				}else if(filesKey!=null){
					audio_reset.setVisibility(View.GONE);
					yywls_rv.setVisibility(View.GONE);
					ll_yuyin.setVisibility(View.VISIBLE);
					dialog3.dismiss();
					deleteRecordMp3(filesKey);
				}
				uri = null;
				mHandler.sendEmptyMessage(TIME_RESTART);
			}
		});
		// Confirm button of the call-a-lawyer dialog. A recording that exists but has no remote
		// uri is uploaded first by saveAudio2, which then submits. Every other case submits
		// directly.
		dialog_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (time > 0) {
					if (haseRecord) {
						if(uri==null){
							saveAudio2();
						}else{
							submitService();
						}
					} else {
						submitService();
					}
				} else {
					submitService();
				}
				orderdia.dismiss();      //提交弹窗
			}
		});
		// Touching anywhere on the page while recording stops the recording and consumes the
		// touch, the same as the description box.
		scrollview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mRecorder.isRecording()){
					if (time>0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
					return true;
				}
				return false;
			}
		});
		// Closing the timer dialog in any way, including by back or outside tap, ends a running
		// recording once at least one second has been counted.
		voice.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if(mRecorder.isRecording()) {
					if (time > 0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
				}
			}
		});
		// Shows the clear button once the phone field has text. Only a tap on img_clean hides it
		// again.
		contract_txt4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (contract_txt4.getText().length() > 0) {
					img_clean.setVisibility(View.VISIBLE);
				}
			}
		});
		if(lawyerId!=0){
			// Price label used when a specific lawyer was preselected.
			price_choice.setText("律师定价");
		}
	}
	/**
	 * Fetches one lawyer by id and turns the first entry of the response's d list into the card
	 * shown in lawyer_jiemian. It needs at least one entry in d. Errors are ignored, so no card
	 * appears when the request fails.
	 */
	private void getLawyer(long lawyerId) {
		RequestParams params = new RequestParams();
		params.put("lawyerId", lawyerId);
		LawyerDao.getLaw(new UIHandler<String>() {
			@Override
			public void onError(Result<String> response) {
			}

			@Override
			public void onSuccess(Result<String> response) throws Exception {
				searchLawyerBean=GsonUtil.fromJson(response.getData(), SearchLawyerBean.class);
				searchLawyerResult=new SearchLawyerResult(searchLawyerBean.getD().get(0).getLawyerId(),
						searchLawyerBean.getD().get(0).getHeadPortrait(), searchLawyerBean.getD().get(0).getLawyerName(),
						searchLawyerBean.getD().get(0).getOnline(), searchLawyerBean.getD().get(0).getAuthIdentity(),
						searchLawyerBean.getD().get(0).getProvince(), searchLawyerBean.getD().get(0).getCity(),
						searchLawyerBean.getD().get(0).getDistrict(), searchLawyerBean.getD().get(0).getCriticism(),
						searchLawyerBean.getD().get(0).getPraise(), searchLawyerBean.getD().get(0).getProfessionalLife(),
						searchLawyerBean.getD().get(0).isIsFavorite(), searchLawyerBean.getD().get(0).getLawExpertise(),
						searchLawyerBean.getD().get(0).isSafeguard());
				selectLawerListItemLayout = new RecommendLawerListItemLayout(LawyerConsultActivity.this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);
			}
		},params);
	}
	/**
	 * The response is {"s":bool,"m":...}. On success, m is the new order number. It is kept so
	 * later saves and submits, and requestdata, treat this as an existing order. The payment
	 * screen gets the price twice: for example, buy 19900 gives orderPrice "199" for display and
	 * orderPrice2 "19900" for payment. This screen stays open until the PAYSUCCESS broadcast
	 * closes it.
	 */
	private void saveSuccess(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optBoolean("s")) {
				orderNo = jsonObject.optString("m");
				subprdId = "";
				Intent intent = new Intent(LawyerConsultActivity.this, LawyerLetterPay.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("orderPrice", "" + buy / 100 );
				intent.putExtra("orderPrice2", "" + buy);//提交支付的价格
				intent.putExtra("LawyerId", lawyerId);
				intent.putExtra("orderTitle", service_type.getText().toString());
				intent.putExtra("selectlawyer",searchLawyerResult);
				intent.putExtra("type", servicetype);
				intent.putExtra("orderType", getIntent().getStringExtra("orderTitle"));
				intent.putExtra("liuyan",serviceedit.getText().toString());
				startActivity(intent);
			} else {
				String errtip = jsonObject.optString("m");
				saveFaile(errtip);
			}
		} catch (Exception e) {
			// Covers a body that is not valid JSON. It shows a generic "order submission failed"
			// toast.
			saveFaile("订单提交失败");
		}
	}
	private void saveFaile(String m){
		showToast(m);
	}
	/**
	 * Reacts to the PAYSUCCESS local broadcast by opening the order list and closing this screen.
	 */
	class MyReceiver1 extends BroadcastReceiver {

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {
			if(TextUtils.equals(paramIntent.getAction(), "PAYSUCCESS")){
				Intent intent = new Intent(LawyerConsultActivity.this, OrderListActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	@Override
	protected void onDestroy() {
		// The selected-image list is static and shared through Bimp. Clearing it here keeps the
		// next screen from starting with this screen's images.
		Bimp.tempSelectBitmap.clear();
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
	/**
	 * 提交订单
	 */
	@SuppressWarnings("unused")
	private void submitService() {
		if (noScrollgridview != null) {
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams params = new RequestParams();
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					try {
						params.put(
							"file" + (i + 1),
							new File(ImageItem.saveBitmapFile(
								Bimp.tempSelectBitmap.get(i).getBitmap())
								.getPath())
						);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				params.put("filesKey", "");
				showLoading();
				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> response) {
						Log.i("A",response.getData() + "上传图片成功");
						String jsonString;
						try {
							// The upload reply may arrive wrapped in markup. Tags are removed and
							// everything before the first "{" is dropped. For example,
							// "<pre>{\"s\":true}</pre>" becomes "{\"s\":true}".
							Pattern p = Pattern.compile("<[^>]*>");
							Matcher m = p.matcher(response.getData());
							jsonString = m.replaceAll("");
							// A reply with no "{" gives indexOf -1, so substring throws
							// StringIndexOutOfBoundsException. The catch below turns that into the
							// "image upload failed" toast.
							jsonString = jsonString.substring(jsonString.indexOf("{"));
							JSONObject jsonObject = new JSONObject(jsonString);
							if (jsonObject.optBoolean("s")) {
								// optString returns "" rather than null for a missing key.
								// consultingservice is therefore still called, with an empty key,
								// when "s" is true.
								String uploadKey = jsonObject.optString("filesKey");
								if (uploadKey != null) {
									consultingservice(uploadKey);
								}
							} else {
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
					public void onError(Result<String> response) {
						showToast(response.getMsg());
						cancelLoading();
					}
				}, params);
			} else {
				String filesKey = "";
				consultingservice(filesKey);
				cancelLoading();
			}
		}
	}
	private GridAdapter adapter;
	private RelativeLayout audio_recoder2;
	private LinearLayout rl_mic;
	private RelativeLayout rl_address,ll_yuyin;
	private TextView tv_address,neirong_length,tv_audio_liuyan;
	private HomeListView noScrollgridview;
	private ScrollView scrollview;
	/**
	 * Request code for the camera. The gallery picker in initPop uses the same value 1.
	 */
	private static final int TAKE_PICTURE = 1;
	private String tempPath;
	/**
	 * 上传图片初始化
	 */
	private void initPop() {
		// Shared static limit of 10 selectable images. It matches the checks in onActivityResult
		// and on the add-image button.
		PublicWay.num = 10;
		pop = new PopupWindow(LawyerConsultActivity.this);
		View view = getLayoutInflater().inflate(R.layout.pop_layoutitem, null);
		ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);
		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		RelativeLayout parent =(RelativeLayout)view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// photo() starts the camera with a fresh tempPath before the popup closes.
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LawyerConsultActivity.this,PhotoSelectActivity.class);
				// The gallery screen uses request code 1, the same value as TAKE_PICTURE, and
				// returns to onActivityResult.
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
	}
	/**
	 * Picks a new file name from the current time in milliseconds under FileUtils.SDPATH.
	 * onActivityResult reads tempPath back under request code TAKE_PICTURE.
	 */
	public void photo() {
		tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
		MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
	}
	/**
	 * Sets the list height to the first row's measured height times the row count, plus 40. For
	 * example, 3 rows of 120 px give 400 px. Row 0 must exist; both callers, onActivityResult
	 * after adding an image and onRestart, only call it with at least one image.
	 */
	private void updateListViewHeight() {
		int count = adapter.getCount();
		// 以第一项的高度估算整个列表的高度
		View listItem = adapter.getView(0, null, null);
		listItem.measure(0, 0);
		int totalHeight = listItem.getMeasuredHeight() * count + 40;
		noScrollgridview.getLayoutParams().height = totalHeight;
	}
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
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

		/**
		 * Refreshes the rows, then recomputes the list height through updateListViewHeight.
		 */
		public void update() {
			loading();
		}

		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * Rows are reused through ViewHolder. The delete icon removes the tapped image from the
		 * shared list and refreshes the rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.one_service_lv_item1,parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg=(ImageView) convertView.findViewById(R.id.file_set);
				holder.filename=(TextView)convertView.findViewById(R.id.file_name);
				holder.filesize=(TextView)convertView.findViewById(R.id.file_size);
				holder.baocundeleteimg.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if(position ==Bimp.tempSelectBitmap.size()) {
				holder.image.setScaleType(ScaleType.CENTER_INSIDE);
			} else {
				holder.image.setScaleType(ScaleType.CENTER_CROP);
				if (Bimp.tempSelectBitmap != null) {
					holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
					holder.baocundeleteimg.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								Bimp.tempSelectBitmap.remove(position);
							} catch (Exception e) {
							}
							notifyDataSetChanged();
						}
					});
				}
			}
			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
			// The size shown is the decoded bitmap's byte count, not the file size. For example, a
			// 1000×500 ARGB bitmap has 2,000,000 bytes and shows as "1953.125KB".
			double mfilesize = Bimp.tempSelectBitmap.get(position).getBitmap().getByteCount();
			String units;
			if(mfilesize >=1024){
				mfilesize /= 1024.0;
				units="KB";
			}else if(mfilesize >=1024*1024){
				mfilesize /= (1024.0 * 1024);
				units="M";
			}else{
				units="K";
			}
			holder.filesize.setText(mfilesize+units);
			// Shows only the part after the last "/". For example, "/sdcard/x/123.jpg" becomes
			// "123.jpg".
			holder.filename.setText(Bimp.tempSelectBitmap.get(position).getImagePath().substring(Bimp.tempSelectBitmap.get(position).getImagePath().lastIndexOf("/")+1));
			return convertView;
		}

		private int selectedPosition = 1;

		public void loading() {
			adapter.notifyDataSetChanged();
			updateListViewHeight();
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView baocundeleteimg;
			private TextView filename;
			private TextView filesize;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zhinan:
				Intent intent = new Intent(LawyerConsultActivity.this, WebViewActivity.class);
				// Picks the guide page by exact service name. A name with no match opens
				// WebViewActivity without a url extra. The title extra is always set to the
				// service name at the end.
				String chaXun = servicename.getText().toString();
				if(chaXun.equals("语音图文1对1咨询")){
					intent.putExtra("url", URL_LSTW);
				}else if(chaXun.equals("语音连线律师")){
					intent.putExtra("url", URL_YYL);
				}else if(chaXun.equals("视频连线律师")){
					intent.putExtra("url", URL_SPL);
				}else if(chaXun.equals("律师函")){
					intent.putExtra("url", URL_LVSHIHAN);
				}else if(chaXun.equals("劳动仲裁/诉讼服务")){
					intent.putExtra("url", URL_LAODONGZHONGCAI);
				}else if(chaXun.equals("股权架构专项服务")){
					intent.putExtra("url", URL_GUQUANJIAGOU);
				}else if(chaXun.equals("股权激励专项服务")){
					intent.putExtra("url", URL_GUQUANJILI);
				}else if(chaXun.equals("股权融资专项服务")){
					intent.putExtra("url", URL_GUQUANRONGZI);
				}else if(chaXun.equals("尽职调查专项服务")){
					intent.putExtra("url", URL_JINZHIDIAOCHA);
				}else if(chaXun.equals("企业全年劳动人事咨询")){
					intent.putExtra("url", URL_QIYELAODONG);
					intent.putExtra("title", "企业全年劳动人事咨询");
				}else if(chaXun.equals("企业全年法律顾问（咨询版）")){
					intent.putExtra("url", URL_QIYEFALVZ);
				}else if(chaXun.equals("企业全年法律顾问（强化版）")){
					intent.putExtra("url", URL_QIYEFALVQ);
				}else if(chaXun.equals("自己打官司")){
					intent.putExtra("url", URL_ZIZHU);
				}else if(chaXun.equals("律师查档")){
					intent.putExtra("url", URL_LVSHICHADANG);
				}else if(chaXun.equals("面对面咨询")){
					intent.putExtra("url", URL_MDMZX);
				}else if(chaXun.equals("私募基金法律意见书")){
					intent.putExtra("url", URL_SMJJ);
				}else if(chaXun.equals("找律师打官司")){
					intent.putExtra("url", URL_LSDGS);
				}else if(chaXun.equals("协商谈判")){
					intent.putExtra("url", URL_XSTP);
				}else if(chaXun.equals("律师见证")){
					intent.putExtra("url", URL_LSJZ);
				}else if(chaXun.equals("呼叫律师")){
					intent.putExtra("url", URL_HJLV);
				}else if(chaXun.equals("合同起草")){
					intent.putExtra("url", URL_CONTRACT_WRITING);
				}else if(chaXun.equals("合同审核")){
					intent.putExtra("url", URL_CONTRACT_AUDIT);
				}else if(chaXun.equals("私人律师")){
					intent.putExtra("url", URL_SRL);
				}else if(chaXun.equals("快速立案")){
					intent.putExtra("url", URL_KSL);
				}else if(chaXun.equals("刑事犯罪会见")){
					intent.putExtra("url", URL_XSF);
				}else if(chaXun.equals("快速劳动官司")){
					intent.putExtra("url", URL_KSLD);
				}else if(chaXun.equals("离婚诉讼")){
					intent.putExtra("url", URL_LHS);
				}else if(chaXun.equals("家庭继承官司")){
					intent.putExtra("url", URL_JTJ);
				}else if(chaXun.equals("快速交通事故诉讼")){
					intent.putExtra("url", URL_KSJ);
				}else if(chaXun.equals("房屋租赁官司")){
					intent.putExtra("url", URL_FWZ);
				}else if(chaXun.equals("P2P理财纠纷诉讼")){
					intent.putExtra("url", URL_P2P);
				}
				intent.putExtra("title", chaXun);
				startActivity(intent);
				break;
			case R.id.ownmail_back: //点击返回按钮 如果有填写内容则弹窗，无则直接回上一页
				// Any typed text, held image or uploaded voice key counts as unsaved input and
				// brings up the save prompt. Otherwise the screen just closes.
				if (serviceedit.getText().length() > 0 || Bimp.tempSelectBitmap.size() > 0 || filesKey != null) {
					showDialog(clean_dialog);
				} else {
					finish();
				}
				break;
			case R.id.btn_next:
				// Checks run in this order: login, network, stop playback, not recording,
				// description or voice present, address when required, phone valid, lawyer chosen.
				// Only then does it submit, or show the confirm dialog for the call-a-lawyer
				// service.
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isNetworkAvailable()) {
						if(mPlayerUtil!=null && mPlayerUtil.isPlaying()){
							mPlayerUtil.stopPlay();
						}
						if(tv_audio_descript.getText().equals("录制中，再次点击停止录制")){
							showToast("录制中");
							return;
						}
						// A voice note counts as content only after its upload produced filesKey
						// or it was loaded from an order.
						if (serviceedit.getText().length() < 1  && filesKey == null) {
							showConfirmDialog(0, "提示",
								"请您文字填写需求描述，或录制语音后再提交。", "知道了",
								new OnCancelListener() {
									@Override
									public void onCancel(
										DialogInterface dialog) {
									}
								});
						} else {
							if (getIntent().getIntExtra("index", 0) != 0 && TextUtils.isEmpty(tv_address.getText().toString())) {
								showConfirmDialog(0,"提示",
									"请您选择服务地点。",
									"知道了", new OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
										}
									});
							} else {
								String mastchanye = contract_txt4.getText().toString()
										.trim();
								String lawphone = "";
								if (TextUtils.equals(lawphone, shouji)) {
									showToast("请您填写手机号。");
								} else {
									// The trimmed phone text must pass
									// ValidateUtil.isPhoneOrNumber.
									if (!ValidateUtil.isPhoneOrNumber(mastchanye)) {
										showToast("手机号格式有误，请重新填写。");
									} else {
										if (submit==1) {
											showConfirmDialog(0, "提示",
												"您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。",
												"知道了",
												new OnCancelListener() {
													@Override
													public void onCancel(
														DialogInterface dialog) {
													}
												});
										} else {
											if (servicename.getText().toString().equals("呼叫律师")) {
												showOrderDialog(order_dialog);
											} else {
												//录制的语音内容
												if (time > 0 && haseRecord && uri == null) {
													saveAudio2();
												} else {
													submitService();
												}
											}
										}
									}
								}
							}
						}
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(LawyerConsultActivity.this);
				}
				break;
			case R.id.rl_address:
				showAddress();
				break;
			case R.id.audio_recoder2:
				// A new speech-to-text popup is built on each click, then shown only when
				// RECORD_AUDIO permission is granted.
				initPopWindow();
				toWord(ll_yuyin);
				break;
			case R.id.ll_yuyin:
				// The timer dialog opens on every tap, and a fast-double-click guard protects the
				// actions. A loaded order's voice, where uri is set, is streamed from
				// URL_AUDIO_OUT plus uri. A local note cycles through four states: time 0 and
				// nothing recorded starts recording; time above 0 and nothing recorded stops it;
				// recorded and idle plays mp3file; recorded and playing stops playback.
				showDialogvoice(voice_dialog);
				if(!ClickUtils.isFastDoubleClick(ll_yuyin.getId())){
					//先将访问地址上的音频播放
					if (uri != null) {
						if (mPlayerUtil == null) {
							initPlayer();
						}
						if (!TextUtils.isEmpty(uri) && !mPlayerUtil.isPlaying()) {
							showToast("正在播放");
							String audioPath = UrlUtils.URL_AUDIO_OUT + uri;
							mPlayerUtil.startPlay(audioPath);
							mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
								@Override
								public void onStop(int code) {
									if (code == 0) {
										tv_audio_descript.setText("播放试听");
									}
								}

								@Override
								public void onPrepared(int audioLength) {
								}

								@Override
								public void onError() {
								}

							});
						}
					}else {
						//否则处理本地录音：开始或结束录制，试听或停止试听
						if (time == 0 && !haseRecord) {
							mHandler.sendEmptyMessage(TIME_BEGIN);
						} else if (time > 0 && !haseRecord) {
							mHandler.sendEmptyMessage(TIME_END);
						} else if (haseRecord && !isPlaying) {
							if (mPlayerUtil == null) {
								initPlayer();
							}
							mPlayerUtil.startPlay(mp3file.getAbsolutePath());
						} else if (haseRecord && isPlaying) {
							if (mPlayerUtil != null) {
								mPlayerUtil.stopPlay();
							}
						}
					}
				}
				break;
			case R.id.audio_reset:
				// Deleting the voice note needs at least one recorded second.
				if(time>0){
					this.showDialog2(clean_dialog2);//删除弹窗
				}
				break;
			case R.id.img_clean:
				contract_txt4.setText("");
				img_clean.setVisibility(View.GONE);
				break;
			case R.id.baocuntupianimg:
				// Exactly 10 held images blocks the chooser and shows the "at most 10 attachments"
				// toast.
				if(Bimp.tempSelectBitmap.size()!=10){
					ll_popup.startAnimation(AnimationUtils.loadAnimation(LawyerConsultActivity.this,R.anim.activity_translate_in));
					pop.showAtLocation(View.inflate(LawyerConsultActivity.this,R.layout.popmarcher, null),Gravity.BOTTOM, 0, 0);
				}else{
					showToast("最多上传10个附件", new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
				}
				break;
			case R.id.rl_mic:
				voice.dismiss();
				break;
			default:
				break;
		}
	}
	/**
	 * The custom layout is put into the dialog's window after show(). It is not cancelable, so
	 * only its own buttons close it.
	 */
	private void showDialog(View view) {
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(view);
	}

	private void showDialog2(View view) {
		dialog3.setCancelable(false);
		dialog3.show();
		dialog3.getWindow().setContentView(view);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from the picker, the height is refreshed only when images are held, because
		// updateListViewHeight measures row 0.
		if (adapter.getCount() > 0) {
			adapter.update();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Draft path. It repeats the phone checks from btn_next because the save prompt skips them. It
	 * builds the same fields as consultingservice, but with submitState and isSubmit 0, and a
	 * success goes to saveSuccess2.
	 */
	private void baocun(String key) {
		shouji = contract_txt4.getText().toString();
		String mastchanye = contract_txt4.getText().toString().trim();
		String lawphone = "";
		if (TextUtils.equals(lawphone, shouji)) {
			showToast("请您填写手机号。");
		} else {
			if (!ValidateUtil.isPhoneOrNumber(mastchanye)) {
				showToast("手机号格式有误，请重新填写。");
			} else {
				RequestParams params = new RequestParams();
				if (TextUtils.equals(null, orderNo)) {
					Intent intent = getIntent();
					id = Long.parseLong(intent.getStringExtra("id"));
					buy = Long.parseLong(intent.getStringExtra("buy"));
					title = intent.getStringExtra("title");
					params.put("subprdId", getIntent().getStringExtra("subprdId"));
				} else {
					if (detaild2 == null) {
						showToast("服务器繁忙，请稍后重试。。。");
						return;
					}
					id = detaild2.getPrdId();
					buy = detaild.getTotalCost();
					title = detaild2.getOrderTitle();
					if (detaild2.getProductsVos() != null) {
						// Ids are appended to whatever subprdId currently holds. saveSuccess and
						// saveSuccess2 reset it to empty after a success.
						for (int i = 0; i < detaild2.getProductsVos().size(); i++) {
							subprdId +=
								detaild2.getProductsVos().get(i).getId() + ",";
						}
						params.put("subprdId", subprdId);
					}
					params.put("orderNo", orderNo);
					params.put("singleAgain", false);
				}
				params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
				String orderType = getIntent().getStringExtra("orderType");
				params.put("prdId", id);
				params.put("orderType", orderType);
				if (getIntent().getStringExtra("subprdName") != null) {
					params.put(
						"orderTitle",
						getIntent().getStringExtra("subprdName")
							.replace(",", ";"));
				} else {
					params.put("orderTitle",
						getIntent().getStringExtra("orderTitle"));
				}
				params.put("userPhone", shouji.toString());
				params.put("filesKey", key);
				Boolean isPhoneShow = false;
				params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
				params.put("totalCost", buy);
				params.put("submitState", 0);
				params.put("isSubmit", 0);
				params.put("lawyerId", lawyerId == 0 ? "" : lawyerId + "");
				params.put("description", serviceedit.getText().toString());
				if(TextUtils.isEmpty(tv_address.getText().toString())) {
					params.put("isFaceService", false);
				}else {
					if (city != null) {
						params.put("areaId", Integer.parseInt(city));
						params.put("isFaceService", true);
					} else {
						params.put("isFaceService", false);
					}
				}
				params.put("orderVersion", 2);
				params.put("recordKey", filesKey == null ? "" : filesKey);
				showLoading();
				OrderDao.getUseCreate(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> response) {
						saveSuccess2(response.getData());
					}

					@Override
					public void onError(Result<String> response) {
						saveFaile(response.getMsg());
					}

				}, params);
				cancelLoading();
			}
		}

	}
	/**
	 * Same response shape as saveSuccess. On success, m is the order number; the screen shows
	 * "saved" and closes instead of going to payment.
	 */
	private void saveSuccess2(String response){
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optBoolean("s")) {
				orderNo = jsonObject.optString("m");
				showToast("保存成功");
				subprdId = "";
				finish();
			} else {
				String errtip = jsonObject.optString("m");
				saveFaile(errtip);
			}
		} catch (Exception e) {
			saveFaile("保存失败");
		}
	}

	/** 订单界面跳转过来时回显所需参数 **/
	private OneServiceDetailBean.OrderBean detaild;
	private OneServiceDetailBean detaild2;
	/**
	 * An orderNo in the intent means editing an existing order. Its details are fetched and shown.
	 * An order saved from this screen is then fetched the same way, so submitting again updates
	 * it. It runs again on onResume only until the order details have been loaded.
	 */
	private void requestdata() {
		// The intent's orderNo is used only when none is set yet, so a number returned by a save
		// or submit keeps priority.
		if (TextUtils.equals(null, orderNo)) {
			orderNo = getIntent().getStringExtra("orderNo");
		}
		if (!TextUtils.equals(null, orderNo)) {
			if (isNetworkAvailable()) {
				/** 所需参数 **/
				Map<String, Object> params = new HashMap<String, Object>();
				// An empty orderNo string passes the outer check, but then no orderNo parameter is
				// sent.
				if (!TextUtils.isEmpty(orderNo)) {
					params.put("orderNo", orderNo);
				}
				params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
				showLoading();
				ListDao.OrderDetailsNew(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> response) {
						if (!TextUtils.isEmpty(response.getData())) {
							cancelLoading();
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(response.getData());
								// When "s" is false nothing is parsed, and detaild2 stays null so
								// the next onResume asks again.
								if (jsonObject.getBoolean("s")) {
									JSONObject d = jsonObject
										.getJSONObject("d");
									// 订单详情
									detaild = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.OrderBean.class);
									detaild2 = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.class);
									//回显数据
									orderstate();
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}

					@Override
					public void onError(Result<String> response) {
						cancelLoading();
						showToast(response.getMsg());
					}
				}, params);
			} else {
				showToast("服务器繁忙，请稍后重试。。。");
				cancelLoading();
			}
		}
	}

	/** 回显编辑状态数据 **/
	private void orderstate() {
		// Replaces the values from the intent with the loaded order. For example, title "A;B"
		// shows as two lines, and a total of 5000 shows as "¥50".
		servicemoney.setText("¥"
			+ detaild.getTotalCost() / 100);
		service_type.setText(detaild2.getOrderTitle().replace(";", "\n"));
		serviceedit.setText(detaild.getDescription());
		//手机号码
		contract_txt4.setText(detaild.getUserPhone());
		if (contract_txt4.getText().toString() != null) {
			img_clean.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.equals(null, detaild2.getTradingPlace())){
			tv_address.setText(detaild2.getTradingPlace());
		}

		uri = detaild2.getRecordPath();
		// A stored voice note switches the screen to the recorded state. TIME_END is only posted
		// here and runs after this method returns, so by then time already holds the stored
		// length. Because uri is set, that message does not upload again.
		if(uri!=null){
			filesKey = uri;
			mHandler.sendEmptyMessage(TIME_END); //切换为已录制状态，显示语音条
			time =  detaild2.getAudioLength();
			fileid = detaild2.getFileid();
			yywls_rv.setRecordArt2((int) time, uri, "点击播放试听", true, true);
		}
		files = detaild2.getFiles();
		//带图片的加载
		if (files != null && files.size() > 0) {
			GridAdapter2 adapter = new GridAdapter2();
			noListview.setAdapter(adapter);
		}
	}
	/**
	 * Lists attachments already stored on the server. The icon is chosen by name: any name
	 * containing ".doc" (including ".docx") gets the document icon, ".rar" gets the archive icon,
	 * and anything else loads an image from the merged upload URL.
	 */
	public class GridAdapter2 extends BaseAdapter {
		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public Object getItem(int position) {
			return files.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(LawyerConsultActivity.this, R.layout.one_service_lv_item1, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
				holder.filename = (TextView) convertView.findViewById(R.id.file_name);
				holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
				holder.baocundeleteimg.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
			String filessize = files.get(position).getFileSize();
			if (filessize != null) {
				holder.filesize.setText(filessize);
			}
			String filename = files.get(position).getName();
			if (filename != null) {
				holder.filename.setText(filename);
				if(filename.contains(".doc")){
					holder.image.setImageResource(R.drawable.b_11_word);
				}else if(filename.contains(".rar")){
					holder.image.setImageResource(R.drawable.b_12_rar);
				}else{
					String url =files.get(position).getWholeUrl();
					if(!TextUtils.isEmpty(url)){
						ImageLoader.getInstance().displayImage(
							UrlUtils.getMergedURL(UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO, url),
							holder.image, ImageUtil.getDisplayImageOptions(R.drawable.tubiao_lv));
					}
				}
			}
			holder.baocundeleteimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the delete request and removes the row at once, without waiting for
					// the reply, so a failed request still hides the row.
					Map<String, Object> params = new HashMap<String, Object>();
					sv = files.get(position).getId();
					params.put("index", 0);
					params.put("fileId", sv);
					params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
					ListDao.deleteFile(new UIHandler<String>() {

						@Override
						public void onError(Result<String> response) {

						}

						@Override
						public void onSuccess(Result<String> response) {
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(response.getData());
								jsonObject.getBoolean("s");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, params);
					files.remove(position);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView baocundeleteimg;
			private TextView filename;
			private TextView filesize;
		}
	}


	/**
	 * Draft counterpart of submitService. It sends each image's original file by path instead of a
	 * re-encoded bitmap and, on success, hands the key to baocun. A rejected upload always shows
	 * "image upload failed" rather than the server's message.
	 */
	private void submitService2() {
		if (noScrollgridview != null) {
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams params = new RequestParams();
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					try {
						params.put("file" + (i + 1), new File(
							Bimp.tempSelectBitmap.get(i).getImagePath()));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				params.put("filesKey", "");
				showLoading();
				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> response) {
						Log.i("A", response.getData() + "上传图片成功");
						String jsonString;
						try {
							Pattern p = Pattern.compile("<[^>]*>");
							Matcher m = p.matcher(response.getData());
							jsonString = m.replaceAll("");
							jsonString = jsonString.substring(jsonString.indexOf("{"));
							JSONObject jsonObject = new JSONObject(jsonString);
							if (jsonObject.optBoolean("s")) {
								String uploadKey = jsonObject.optString("filesKey");
								if (uploadKey != null) {
									baocun(uploadKey);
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
					public void onError(Result<String> response) {
						showToast(response.getMsg());
						cancelLoading();
					}

				}, params);
			} else {
				String filesKey = "";
				baocun(filesKey);
				cancelLoading();
			}
		}
	}
	/**
	 * The default "0" sends phoneShow as false until the phone result changes it.
	 */
	private String isshow = "0"; // 是否向律师显示手机号
	private Boolean send = true;

	/**
	 * Message codes handled by mHandler, which drives recording, stopping and resetting the voice
	 * note.
	 */
	private final int TIME_BEGIN = 0;
	private final int TIME_END = 1;
	private final int TIME_GOON = 2;
	private final int TIME_PAUSE = 3;
	private final int TIME_RESTART = 4;
	private final int UPDATE_CLOSE = 5;

	private int back=1;
	private MP3Recorder mRecorder;          //录音
	private ImageView audio_recoder,audio_reset;
	/**
	 * Set to 0 when a lawyer is picked in onActivityResult. btn_next refuses to submit while it
	 * equals 1.
	 */
	private int submit=0;
	private TextView tv_audio_descript;
	private String subprdId = "";
	/**
	 * True from TIME_END until TIME_BEGIN or TIME_RESTART. It separates "recording" from
	 * "recorded" when time is above 0.
	 */
	private boolean haseRecord = false;
	/**
	 * The file name is fixed when the activity is created. Every new recording overwrites this
	 * same file.
	 */
	private File mp3file = new File(FileUtil.newFile(),System.currentTimeMillis()+".mp3");
	/**
	 * Recorded length in seconds, counted by TIME_GOON. For a loaded order, orderstate sets it to
	 * the stored audio length.
	 */
	private long time = 0;
	private ProgressBarDialog dialog2 = null;
	private boolean isPlaying = false;
	/**
	 * Server path of a voice note loaded with an existing order. Non-null switches playback to the
	 * remote URL and makes deletion go by file id.
	 */
	private String uri = null;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TIME_BEGIN:                       //点击录制按钮状态
					if (!LoginManagerNew.getInstance().isLogin()) {
						IntentUtil.startLoginActivity(LawyerConsultActivity.this);
						return;
					}
					time = 0;
					haseRecord = false;
					audio_time.setVisibility(View.VISIBLE);
					audio_time.setText(time+"秒");
					// Drops any pending ticks before starting, so only one one-second TIME_GOON
					// loop ever runs.
					mHandler.removeCallbacksAndMessages(null);
					if(mRecorder.isRecording())mRecorder.stop();

					if (mPlayerUtil != null && isPlaying) {
						mPlayerUtil.stopPlay();
					}
					try {
						mRecorder.start();              //开启录音
					} catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
					break;
				case TIME_END:
					mRecorder.stop();
					haseRecord = true;

					audio_time.setText(time+"秒");
					audio_reset.setVisibility(View.VISIBLE);
					yywls_rv.setVisibility(View.VISIBLE);
					audio_time.setVisibility(View.GONE);
					ll_yuyin.setVisibility(View.GONE);
					// Removing pending messages stops the TIME_GOON loop, so the counter freezes
					// at the recorded length.
					mHandler.removeCallbacksAndMessages(null);
					Log.d("log_kkz", "mp3file.length:" + mp3file.length());
					tv_audio_descript.setText("播放试听");
					//调用保存音频接口
					if (time > 0 && haseRecord && uri == null) {
						saveAudio();
					}
					break;
				case TIME_GOON:
					time ++;
					audio_time.setText(time+"秒");
					mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);

					// At 180 seconds the timer dialog is closed. Its dismiss listener sees the
					// recorder running with time above 0 and sends TIME_END, which stops the
					// recording and cancels the tick already queued above.
					if(time>=180) {
						voice.dismiss();
						showConfirmDialog(0, "提示", "录音时间已超过三分钟。", "知道了", null);
					}
					break;
				case TIME_PAUSE:
					mRecorder.stop();
					break;
				// Stops playback and recording, returns the counter to 0 and restores the "tap to
				// record, up to 180 seconds" hint.
				case  TIME_RESTART://删除音频
					if (mPlayerUtil != null && isPlaying) {
						mPlayerUtil.stopPlay();
					}
					time = 0;
					haseRecord = false;
					mHandler.removeCallbacksAndMessages(null);
					audio_time.setText(time+"秒");
					tv_audio_descript.setText("点击开始录音，最多录制180秒");
					mRecorder.stop();
					break;
			}
		};
	};
	/**
	 * Uploads mp3file with the login token. On success, jsonAudioFile stores the returned key and
	 * updates the voice bar.
	 */
	private void saveAudio(){		//上传录音
		if(upLoadFileUtil == null){
			upLoadFileUtil = new UpLoadFileUtil();
		}
		Map<String, String> params = new HashMap<>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		upLoadFileUtil.beginUplod(dialog2, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIO, params,
			new UpLoadFileUtil.FileLoadListener() {
				@Override
				public void OnSucess(String data) {
					jsonAudioFile(data);
				}

				@Override
				public void OnError() {
					mHandler.sendEmptyMessage(UPDATE_CLOSE);
				}
			});
	}
	private AudioUtils mPlayerUtil;
	private AudioUtils.OnPlayEventListener onPlayEventListener;
	/**
	 * Uses the shared player returned by AudioUtils.getMediaPlayUtil. The listener keeps isPlaying
	 * and the status label in step with the player: isPlaying turns true only after preparing with
	 * a positive duration, and pause, stop or error turn it false.
	 */
	private void initPlayer(){
		mPlayerUtil = AudioUtils.getMediaPlayUtil();
		onPlayEventListener = mPlayerUtil.new OnPlayEventListener(){
			@Override
			public void onStart() {
			}

			@Override
			public void onPrepared(int duration) {
				if(duration > 0){
					isPlaying = true;
					tv_audio_descript.setText("点击结束播放");
				}
			}

			@Override
			public void onPause() {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}

			@Override
			public void onStop(int code) {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}

			@Override
			public void onError() {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}

		};
		mPlayerUtil.setMediaPlayerListener(onPlayEventListener);
	}
	/**
	 * On "s" true, stores filesKey for recordKey and points the voice bar at the returned URL "d"
	 * with the recorded seconds. Any other reply leaves filesKey unchanged.
	 */
	private void jsonAudioFile(String result){
		if(result != null){
			try {
				JSONObject jsonObject = new JSONObject(result);
				String header = jsonObject.optString("c");
				if(jsonObject.optBoolean("s")){
					filesKey = jsonObject.optString("filesKey");
					String fileurl = jsonObject.optString("d");
					yywls_rv.setRecordArt2((int) time, fileurl, "点击播放试听", true, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private RecordArticleViewNew yywls_rv;
	private String filesKey = null;
	private long fileid;
	private int show = 0;
	@SuppressWarnings("unused")
	private void deleteRecordMp3(String filesKey){
		Map<String, String> params = new HashMap<>();
		params.put("filesKey", filesKey);
		LightOrderDao.deleteAudio(new UIHandler<String>() {

			@Override
			public void onError(Result<String> response) {
			}

			@Override
			public void onSuccess(Result<String> response) throws Exception {
				LawyerConsultActivity.this.filesKey=null;
			}}, params);
	}

	/**
	 * Deletes a loaded order's voice note by its server file id. The reply is not examined.
	 */
	private void deleteRecordMp(long fileid){
		Map<String, Object> params = new HashMap<>();
		params.put("id", fileid);
		params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
		LightOrderDao.deleteAudio2(new UIHandler<String>() {

			@Override
			public void onError(Result<String> response) {
			}

			@Override
			public void onSuccess(Result<String> response) throws Exception {
			}}, params);
	}
	/**
	 * When the popup is shown, the window is dimmed to 0.7 alpha. The popup's dismiss listener,
	 * set in initPopWindow, restores full opacity.
	 */
	public void toWord(View view){
		if (PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
			popView.showUp2(this);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 0.7f;
			getWindow().setAttributes(lp);
		}
	}
	private void initPopWindow() {
		popView = new VoiceToWordPopView(this);
		popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {
			@Override
			public void onResult(String text) {
				// Recognized text is appended to the box. The cursor moves to the end only when
				// the combined text fits in 10000. For example, 9995 existing characters plus 10
				// new gives 10005, so setSelection is skipped because the box keeps at most 10000.
				String mText = serviceedit.getText().toString() + text;
				serviceedit.setText(mText);
				if(mText.length() <= 10000){
					serviceedit.setSelection(mText.length());
				}
			}

			@Override
			public void onClearClick() {

			}
		});

		popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popView.reSetVoice();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
	}
	private VoiceToWordPopView popView;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (serviceedit.getText().length()>0|| Bimp.tempSelectBitmap.size() > 0||filesKey!=null) {
				showDialog(clean_dialog);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same upload as saveAudio, but on success it goes on to submitService through jsonAudioFile2
	 * instead of only updating the voice bar.
	 */
	private void saveAudio2(){		//上传录音后提交订单
		if(upLoadFileUtil == null){
			upLoadFileUtil = new UpLoadFileUtil();
		}
		Map<String, String> params = new HashMap<>();
		params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
		upLoadFileUtil.beginUplod(dialog2, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIO, params,
			new UpLoadFileUtil.FileLoadListener() {
				@Override
				public void OnSucess(String data) {
					jsonAudioFile2(data);
				}

				@Override
				public void OnError() {
					mHandler.sendEmptyMessage(UPDATE_CLOSE);
				}
			});
	}
	/**
	 * Submits only when the voice upload reports "s" true. Any other reply ends the chain without
	 * a message.
	 */
	private void jsonAudioFile2(String result){
		if(result != null){
			try {
				JSONObject jsonObject = new JSONObject(result);
				String header = jsonObject.optString("c");
				if(jsonObject.optBoolean("s")){
					filesKey = jsonObject.optString("filesKey");
					submitService();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	private void showDialogvoice(View view) {
		// Cancelable, so back or an outside tap closes it, and its dismiss listener then ends any
		// running recording.
		voice.setCancelable(true);
		voice.show();
		voice.getWindow().setContentView(view);
	}
	private void showOrderDialog(View view) {
		// Not cancelable; only the confirm button closes it, after starting the submission.
		orderdia.setCancelable(false);
		orderdia.show();
		orderdia.getWindow().setContentView(view);
	}

}
