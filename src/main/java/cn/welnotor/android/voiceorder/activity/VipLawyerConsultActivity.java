/*
 * Runs the screen where a VIP customer fills in a consultation order: a text description of up to
 * 10000 characters, an optional voice note of up to 180 seconds, up to 10 image attachments, a
 * contact phone, an optional chosen lawyer and an optional service location. Submitting goes
 * through an optional re-upload of the voice note (saveAudio2, then jsonAudioFile2), then an image
 * upload in submitService, then the order post in consultingservice, and on success saveSuccess
 * opens the payment screen. Saving a draft from the back dialog follows the parallel path
 * submitService2, baocun and saveSuccess2. Recording is driven by messages to mHandler, picked
 * images live in the shared static list Bimp.tempSelectBitmap, the field filesKey holds the
 * uploaded recording key, and orderNo decides whether a new order is created or a saved one is
 * resubmitted.
 */
package cn.welnotor.android.voiceorder.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.welnotor.android.act.xin.HandChoiceLawyer;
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
import cn.welnotor.android.entity.VIPServiceResult;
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
import cn.welnotor.android.util.UpLoadFileUtil.FileLoadListener;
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
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TODO 专属客户单数填写需求界面
 */
public class VipLawyerConsultActivity extends BaseTitleActivity implements OnClickListener {
	/**
	 * Request code passed to MediaUtil.takePhoto in photo(); onActivityResult adds the photo
	 * stored at tempPath when a result arrives under this code.
	 */
	private static final int TAKE_PICTURE = 1;
	public static int flag;
	private LinearLayout back_image;
	private Button mBtnNext;
	private TextView service_type;
	private TextView servicemoney;
	private EditText serviceedit;
	private View parentView;
	private LinearLayout ll_popup;
	private PopupWindow pop;
	private GridAdapter adapter;
	private HomeListView noScrollgridview;
	private TextView chore_xuanze;// 选择律师
	private TextView chore_xuanze_new;// 更改律师
	private LoginManagerNew loginManager;
	/**
	 * Phone visibility flag sent as phoneShow: only the exact value "0" sends false, and any other
	 * value sends true. It is replaced by the "isshow" extra when a screen returns result code 1.
	 */
	private String isshow = "0";
	private LinearLayout lawyer_jiemian;// 律师界面
	private TextView beijing;// 小背景
	private TextView servicename;// 服务名
	private RelativeLayout contract_hetong, contract_hetxin, contract_xiwang;
	private EditText contract_txt4;// 联系电话号码
	private TextView zhinan;// 服务指南

	private LinearLayout rl_mic;
	private TextView audio_time;
	private TextView tv_cancel, tv_clean, tv_clean_dialog, tv_cancel2, tv_cancel3, tv_clean2, tv_clean3,
			tv_clean_dialog2,tv_clean_dialog3;
	private View clean_dialog, voice_dialog, clean_dialog2,clean_dialog3;
	private Dialog dialog,new_dialog, voice, dialog3;
	/**
	 * Order number of a saved order. It is null for a fresh order, is read from the "orderNo"
	 * extra in requestdata, and is set from the server reply after a save or submit. Once it is
	 * set, both submit and save resend the stored order instead of creating one from the launch
	 * extras.
	 */
	private long orderid;
	private String orderNo;
	private String title, shouji;
	/**
	 * detaild and detaild2 are the same "d" object from the order-detail reply, parsed into two
	 * bean types: price, description and phone come from the first, and title, products, place,
	 * recording and files come from the second.
	 */
	private OneServiceDetailBean.OrderBean detaild;
	private OneServiceDetailBean detaild2;
	private List<OneServiceDetailBean.FileVoBean> files;
	private long id;
	private long buy;
	private HomeListView noListview;//已选文件的展示
	/**
	 * Key of the uploaded voice recording, or the stored recording path of a loaded draft. It is
	 * sent as recordKey, and while it is non-null the back key asks whether to save instead of
	 * leaving.
	 */
	private String filesKey;
	/**
	 * Id of the server attachment most recently removed through GridAdapter2.
	 */
	private long sv;

	/**
	 * City id from the location picker, sent as areaId after Integer.parseInt. It is emptied when
	 * the customer picks no on-site service, and that makes isFaceService false.
	 */
	private String city;// 服务地点市的id
	private String province;// 服务地点省的id
	private TextView tv_address, tv_way;
	private ImageView audio_recoder, audio_reset, baocuntupianimg, img_clean;
	private TextView tv_audio_descript, tv_audio_liuyan;
	private LinearLayout ll_address;
	private RelativeLayout audio_recoder2, ll_yuyin, rl_address;
	private String hetong, hexin, xiwang;
	private Boolean send = true;
	private TextView is_fuwu, fw_didian, neirong_length;
	private RecommendLawerListItemLayout selectLawerListItemLayout;
	/**
	 * Lawyer-choice guard: 1 means the customer chose to name a single lawyer but none has come
	 * back yet. consultingservice refuses to submit while it is 1, and onActivityResult resets it
	 * to 0 once a lawyer with an id and a name is returned.
	 */
	private int submit = 0;
	private int back = 1;
	private String lawyerName;
	private long lawyerId;
	private int servicetype;// 服务类型
	private SearchLawyerBean searchLawyerBean;

	/**
	 * Comma-joined sub-product ids of a loaded draft, rebuilt on every submit or save.
	 */
	private String subprdId = "";

	private RecordArticleViewNew yywls_rv; // 显示录音

	private ScrollView scrollview;

	// 各服务指南页面的URL
	private final String URL_LSTW = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_textTu_general.html";// 律师图文1对1咨询
	private final String URL_YYL = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/voice_counsel.html";// 语音连线律师
	private final String URL_SPL = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/video_connect_lawyer.html ";// 视频连线律师
	private final String URL_LVSHIHAN = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/lawyer_s.html";// 律师函
	private final String URL_LAODONGZHONGCAI = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/labour.html";// 劳动仲裁/诉讼服务
	private final String URL_GUQUANJIAGOU = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/framework.html";// 股权架构专项服务
	private final String URL_GUQUANJILI = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/stimulate.html";// 股权激励专项服务
	private final String URL_GUQUANRONGZI = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/financing.html";// 股权融资专项服务
	private final String URL_JINZHIDIAOCHA = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/survey.html";// 尽职调查专项服务
	private final String URL_QIYELAODONG = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/enterprise_personnel.html";// 企业全年劳动人事咨询
	private final String URL_QIYEFALVZ = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/consult.html";// 企业全年法律顾问（咨询版）
	private final String URL_QIYEFALVQ = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/intensify.html";// 企业全年法律顾问（强化版）
	private final String URL_ZIZHU = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/self-help.html";// 自己打官司
	private final String URL_MDMZX = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/z_facing_general.html";// 面对面咨询
	private final String URL_XSTP = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/z_tanpan_general.html";// 协商谈判
	private final String URL_LSJZ = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/z_lawjz_general.html";// 律师见证
	private final String URL_LSDGS = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/z_lawsuit_general.html";// 找律师打官司
	private final String URL_SMJJ = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/z_onlyfound_general.html";// 私募基金法律意见书
	private final String URL_LVSHICHADANG = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/inquire.html";// 律师查档
	private final String URL_ONE_TO_ONE_CONSULT = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/oto_general.html";// 一对一咨询
	private final String URL_CONTRACT_AUDIT = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/advice_general.html";// 合同审核
	private final String URL_CONTRACT_WRITING = UrlUtils.BASE_DOMAIN_NAME_M
			+ "/general/about_us/regulation/draw_general.html";// 合同起草
	private final String URL_HJLV = UrlUtils.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/quickCall.html";// 呼叫律师
	/**
	 * Created lazily on the first upload and reused for both the preview upload and the
	 * submit-time upload.
	 */
	private UpLoadFileUtil upLoadFileUtil;
	/**
	 * True once a take has been stopped. Together with time it selects the action of a tap on the
	 * voice button.
	 */
	private boolean haseRecord = false;// 判断是否录制了录音文件
	/**
	 * One local mp3 per activity instance, named by the creation time in milliseconds. The
	 * recorder writes it, local playback reads it, and both audio uploads send it.
	 */
	private File mp3file = new File(FileUtil.newFile(), System.currentTimeMillis() + ".mp3");
	/**
	 * Message codes handled by mHandler; each tap and touch handler sends one of them instead of
	 * driving the recorder directly.
	 */
	private final int TIME_BEGIN = 0;// 开始录音
	private final int TIME_END = 1;// 结束录音
	private final int TIME_GOON = 2;// 继续
	private final int TIME_PAUSE = 3;// 停止录音器
	private final int TIME_RESTART = 4;// 重新录制
	private final int UPDATE_CLOSE = 5;// 关闭对话框
	/**
	 * Recording length in seconds, advanced once per TIME_GOON tick. For a loaded draft it is
	 * overwritten with the stored audio length.
	 */
	private long time = 0;// 记录录音时长
	private MP3Recorder mRecorder; // Mp3录音器
	private ProgressBarDialog dialog2 = null;
	// 播放器播放
	private AudioUtils mPlayerUtil; // 播放工具类
	private AudioUtils.OnPlayEventListener onPlayEventListener;
	private boolean isPlaying = false;// 记录录音播放状态
	/**
	 * Server path of a recording loaded from a draft. While it is set, taps play it from
	 * UrlUtils.URL_AUDIO_OUT plus this path, and the local record-and-upload logic is skipped.
	 */
	private String uri = null;// 记录预览录音文件
	/**
	 * Server id of the draft recording, used by deleteRecordMp when that recording is deleted.
	 */
	private long fileid = 0;
	/**
	 * Recording state machine run on the main thread. TIME_BEGIN starts a take and the first tick,
	 * TIME_GOON counts a second and schedules the next one, TIME_END stops and shows the take, and
	 * TIME_RESTART clears everything for a new take.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TIME_BEGIN:
					// A take is only started for a logged-in user; otherwise the login screen
					// opens and no state changes.
					if (!LoginManagerNew.getInstance().isLogin()) {
						IntentUtil.startLoginActivity(VipLawyerConsultActivity.this);
						return;
					}
					time = 0;// 第一次点击录音时长为0
					haseRecord = false; // 第一次点击录音还没有录制
					audio_time.setVisibility(View.VISIBLE);
					audio_time.setText(time + "秒");
					// Drops any pending tick, so only one TIME_GOON chain runs; two chains would
					// add two seconds per real second.
					mHandler.removeCallbacksAndMessages(null);
					// Stops a recorder that is still running and any playback of an earlier take
					// before the new take starts.
					if (mRecorder.isRecording()) {
						mRecorder.stop();
					}
					if (mPlayerUtil != null && isPlaying) {
						mPlayerUtil.stopPlay();
					}
					try {
						mRecorder.start();
					} catch (Exception e) {

						e.printStackTrace();
					}
					// The first tick arrives one second after the start. Each TIME_GOON then
					// reschedules itself, so time counts whole seconds.
					mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
					break;
				case TIME_END:
					// Stops the take and switches the UI from the record button to the playback
					// view, hiding the running counter.
					mRecorder.stop();
					haseRecord = true;
					audio_time.setText(time + "秒");
					audio_reset.setVisibility(View.VISIBLE);
					yywls_rv.setVisibility(View.VISIBLE);
					audio_time.setVisibility(View.GONE);
					ll_yuyin.setVisibility(View.GONE);
					// Cancels the pending tick so the counter stops at the recorded length.
					mHandler.removeCallbacksAndMessages(null);
					Log.d("log_kkz", "mp3file.length:" + mp3file.length());
					tv_audio_descript.setText("播放试听");
					// Uploads only a fresh local take: time above 0 excludes a tap that stopped
					// within the first second, and a null uri excludes a draft recording whose
					// TIME_END is sent by orderstate.
					if (time > 0 && haseRecord && uri == null) {
						saveAudio();
					}
					break;
				case TIME_GOON:
					// Counts one second and schedules the next tick before checking the limit.
					time++;
					audio_time.setText(time + "秒");
					mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
					// At 180 seconds the voice dialog is dismissed. Its dismiss listener sees the
					// recorder running with time above 0 and sends TIME_END, which removes the
					// tick scheduled above; so the take ends after 180 ticks, and the notice is
					// shown.
					if (time >= 180) {
						voice.dismiss();
						showConfirmDialog(0, "提示", "录音时间已超过三分钟。", "知道了", null);
					}
					break;
				case TIME_PAUSE:
					mRecorder.stop();
					break;
				case TIME_RESTART:
					// Resets for a new take after a recording is deleted: stops playback, zeroes
					// the counter and the recorded flag, drops pending ticks and restores the
					// record prompt.
					if (mPlayerUtil != null && isPlaying) {
						mPlayerUtil.stopPlay();
					}
					time = 0;
					haseRecord = false;
					mHandler.removeCallbacksAndMessages(null);
					audio_time.setText(0 + "秒");
					tv_audio_descript.setText("点击开始录音，最多录制180秒");
					mRecorder.stop();
					break;
				case UPDATE_CLOSE:

					break;
			}
		}
	};
	private String tempPath = null;
	private SearchLawyerResult searchLawyerResult;

	/**
	 * Starts this screen for result with request code 0. Product id and price go in as decimal
	 * strings because initView and the submit code read them back with Long.parseLong. The "index"
	 * extra is not set, so the service-location section stays hidden and no location is required.
	 */
	public static void invoke(Activity activity, VIPServiceResult result) {
		Intent service = new Intent(activity, VipLawyerConsultActivity.class);
		service.putExtra("id", result.getProductId() + "");
		service.putExtra("buy", result.getPrice() + "");
		service.putExtra("orderTitle", result.getName());
		service.putExtra("orderType", result.getType());
		service.putExtra("vipContentId", result.getVipContentId());

		service.putExtra("subprdName",result.getProductName());
		activity.startActivityForResult(service, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Res.init and the entry in the shared PublicWay.activityList come before the layout is
		// set.
		super.onCreate(savedInstanceState);
		Res.init(this);

		PublicWay.activityList.add(this);
		setContentView(R.layout.vip_activity_consult_layout);
		parentView = LayoutInflater.from(this).inflate(R.layout.vip_activity_consult_layout, null);
		loginManager = LoginManagerNew.getInstance();

		// Views used by initView (phone field, description, price, guide link, clear icon) are
		// found here first, because initView reads and fills them.
		contract_txt4 = findViewById(R.id.contract_txt4);
		back_image = findViewById(R.id.ownmail_back);
		service_type = findViewById(R.id.servicetype);
		servicemoney = findViewById(R.id.servicemoney);
		serviceedit = findViewById(R.id.serviceedit);
		zhinan = findViewById(R.id.zhinan);

		scrollview = findViewById(R.id.scrollview);

		img_clean = findViewById(R.id.img_clean);
		zhinan.setOnClickListener(this);

		Intent intent = getIntent();

		// A lawyerId of 0 means no lawyer has been chosen; any other value makes initView show
		// that lawyer's card.
		lawyerId = intent.getLongExtra("lawyerId", 0);
		// Service type, 1 by default. It picks the guide page when the service name matches no
		// known title, and it is forwarded to the payment screen.
		servicetype = intent.getIntExtra("servicetype", 1);

		serviceedit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the description while recording ends the take, if at least one second
				// was counted, and consumes the touch so the text box does not react.
				if (mRecorder.isRecording()) {
					if (time > 0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
					return true;
				}
				switch (v.getId()) {
					case R.id.serviceedit:
						// When the text box can scroll, the parent ScrollView is told not to
						// intercept the gesture until the finger lifts, so the text scrolls
						// instead of the page.
						if (IsScrollUtils.canVerticalScroll(serviceedit)) {
							v.getParent().requestDisallowInterceptTouchEvent(true);
							if (event.getAction() == MotionEvent.ACTION_UP) {
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
						}
						break;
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
				// Updates the character counter after every change, for example 25 characters show
				// as "25/10000".
				int n = serviceedit.getText().length();
				neirong_length.setText(n + "" + "/" + 10000);
			}
		});
		// Caps the description at 10000 characters, the same limit the counter shows. TextView
		// filters also apply to setText, so voice-recognised text appended later is cut to this
		// length too.
		serviceedit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
		// initView must run before requestdata: orderstate fills views that initView finds.
		initView();
		requestdata();

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.audio_reset:
				// The delete confirmation is offered only when a recording of at least one second
				// exists.
				if (time > 0) {
					showDialog2(clean_dialog2);
				}
				break;
			case R.id.audio_recoder2:
				// Builds a fresh voice-to-text popup on each tap, so toWord always shows an
				// instance with its callbacks attached.
				initPopWindow();
				toWord(ll_yuyin);
				break;
			case R.id.ownmail_back:
				// Leaves at once only when there is no text, no picked image and no recording key;
				// otherwise it asks whether to save a draft. The back key uses the same rule in
				// onKeyDown.
				if (serviceedit.getText().length() <= 0 && Bimp.tempSelectBitmap.size() <= 0 && filesKey == null) {
					finish();
				}else{
					showDialog(clean_dialog);
				}
				break;
			case R.id.zhinan:
				intent = new Intent(this, WebViewActivity.class);
				// Chooses the guide page by the displayed service name. A name that matches no
				// title falls back on servicetype: 2 opens the one-to-one guide, 3 the
				// contract-audit guide, and any other value, including the default 1, the
				// contract-drafting guide.
				String orderTitle = servicename.getText().toString();
				if (orderTitle.equals("语音图文1对1咨询")) {
					intent.putExtra("url", URL_LSTW);
				} else if (orderTitle.equals("语音连线律师")) {
					intent.putExtra("url", URL_YYL);
				} else if (orderTitle.equals("视频连线律师")) {
					intent.putExtra("url", URL_SPL);
				} else if (orderTitle.equals("律师函")) {
					intent.putExtra("url", URL_LVSHIHAN);
					intent.putExtra("title", "律师函");
				} else if (orderTitle.equals("劳动仲裁/诉讼服务")) {
					intent.putExtra("url", URL_LAODONGZHONGCAI);
					intent.putExtra("title", "劳动仲裁/诉讼服务");
				} else if (orderTitle.equals("股权架构专项服务")) {
					intent.putExtra("url", URL_GUQUANJIAGOU);
					intent.putExtra("title", "股权架构专项服务");
				} else if (orderTitle.equals("股权激励专项服务")) {
					intent.putExtra("url", URL_GUQUANJILI);
					intent.putExtra("title", "股权激励专项服务");
				} else if (orderTitle.equals("股权融资专项服务")) {
					intent.putExtra("url", URL_GUQUANRONGZI);
					intent.putExtra("title", "股权融资专项服务");
				} else if (orderTitle.equals("尽职调查专项服务")) {
					intent.putExtra("url", URL_JINZHIDIAOCHA);
					intent.putExtra("title", "尽职调查专项服务");
				} else if (orderTitle.equals("企业全年劳动人事咨询")) {
					intent.putExtra("url", URL_QIYELAODONG);
					intent.putExtra("title", "企业全年劳动人事咨询");
				} else if (orderTitle.equals("企业全年法律顾问（咨询版）")) {
					intent.putExtra("url", URL_QIYEFALVZ);
					intent.putExtra("title", "企业全年法律顾问（咨询版）");
				} else if (orderTitle.equals("企业全年法律顾问（强化版）")) {
					intent.putExtra("url", URL_QIYEFALVQ);
					intent.putExtra("title", "企业全年法律顾问（强化版）");
				} else if (orderTitle.equals("自己打官司")) {
					intent.putExtra("url", URL_ZIZHU);
					intent.putExtra("title", "自己打官司");
				} else if (orderTitle.equals("律师查档")) {
					intent.putExtra("url", URL_LVSHICHADANG);
					intent.putExtra("title", "律师查档");
				} else if (orderTitle.equals("面对面咨询")) {
					intent.putExtra("url", URL_MDMZX);
					intent.putExtra("title", "面对面咨询");
				} else if (orderTitle.equals("私募基金法律意见书")) {
					intent.putExtra("url", URL_SMJJ);
					intent.putExtra("title", "私募基金法律意见书");
				} else if (orderTitle.equals("找律师打官司")) {
					intent.putExtra("url", URL_LSDGS);
					intent.putExtra("title", "找律师打官司");
				} else if (orderTitle.equals("协商谈判")) {
					intent.putExtra("url", URL_XSTP);
					intent.putExtra("title", "协商谈判");
				} else if (orderTitle.equals("律师见证")) {
					intent.putExtra("url", URL_LSJZ);
					intent.putExtra("title", "律师见证");
				} else if (orderTitle.equals("呼叫律师")) {
					intent.putExtra("url", URL_HJLV);
					intent.putExtra("title", "呼叫律师");
				} else {
					if (servicetype == 2) {
						intent.putExtra("url", URL_ONE_TO_ONE_CONSULT);
						intent.putExtra("title", "一对一咨询");
					} else if (servicetype == 3) {
						intent.putExtra("url", URL_CONTRACT_AUDIT);
						intent.putExtra("title", "合同审核");
					} else {
						intent.putExtra("url", URL_CONTRACT_WRITING);
						intent.putExtra("title", "合同起草");
					}
				}
				// This put replaces any title set above, so the guide page always shows the
				// displayed service name as its title.
				intent.putExtra("title", orderTitle);
				startActivity(intent);
				break;
			case R.id.rl_address:// 服务地点
				showAddress();
				break;
			case R.id.chore_lawyer:
				showNewDialog(clean_dialog3);
				break;
			case R.id.chore_lawyer_new: // 选择指定律师
				// Changing the lawyer clears the current choice and its card first, and sets
				// submit to 1, so submission stays blocked until HandChoiceLawyer returns a lawyer
				// under request code 0.
				intent = new Intent(this, HandChoiceLawyer.class);
				intent.putExtra("type", "YIZHANSHI");
				lawyerName = null;
				lawyerId = 0;
				submit = 1;
				lawyer_jiemian.removeAllViews();
				startActivityForResult(intent, 0);
				break;

			case R.id.btn_next:// 提交订单
				if (LoginManagerNew.getInstance().isLogin()) {// 判断是否登录
					if (isNetworkAvailable()) {// 判断网络是否可用
						// Stops playback before submitting.
						if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
							mPlayerUtil.stopPlay();
						}
						// Submission is refused while the voice label shows the
						// recording-in-progress text.
						if (tv_audio_descript.getText().equals("录制中，再次点击停止录制")) {
							showToast("录制中");
							return;
						}
						// A local take (uri null) is uploaded again by saveAudio2. Its reply
						// refreshes filesKey and only then calls submitService; without a local
						// take the order goes straight to submitService.
						if (time > 0 && haseRecord && uri == null) {
							saveAudio2();
						} else {
							submitService(); // 提交订单
						}
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(VipLawyerConsultActivity.this);
				}
				break;
			case R.id.img_clean:
				// Clearing the phone hides the clear icon; the text watcher shows it again once a
				// character is typed.
				contract_txt4.setText("");
				img_clean.setVisibility(View.GONE);
				break;
			case R.id.ll_yuyin:

				// Opens the voice dialog, then acts only if this is not a fast double tap on the
				// same view.
				showDialogvoice(voice_dialog);
				if (!ClickUtils.isFastDoubleClick(ll_yuyin.getId())) {
					// A draft recording is streamed from the audio base URL plus uri, and only
					// when nothing is playing yet.
					if (uri != null) {
						if (mPlayerUtil == null) {
							initPlayer();
						}
						if (!TextUtils.isEmpty(uri) && !mPlayerUtil.isPlaying()) {
							showToast("正在播放");
							mPlayerUtil.startPlay(UrlUtils.URL_AUDIO_OUT + uri);
							mPlayerUtil.setMediaPlayerListener(Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {


								@Override
								public void onStop(int result) {
									// A stop result of 0 puts the label back to the listen prompt.
									if (result == 0) {
										tv_audio_descript.setText("播放试听");
									}
								}

								@Override
								public void onPrepared(int mediaPlayerCurrentPosition) {

								}

								@Override
								public void onError() {

								}
							});
						}
					} else {

						// For a local recording the state picks the action: nothing recorded with
						// time 0 starts a take, a running take with time above 0 stops it, a
						// finished take plays mp3file when idle, and it stops playback when
						// playing.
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
			case R.id.rl_mic:
				// Closing the voice dialog goes through its dismiss listener, which ends an
				// ongoing take.
				voice.dismiss();
				break;

			case R.id.baocuntupianimg:

				// At 10 picked images the picker is not shown; below that the picker panel slides
				// in from the bottom.
				if (Bimp.tempSelectBitmap.size() == 10) {
					showToast("最多上传10个附件", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

						}
					});
				} else {

					ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
					pop.showAtLocation(View.inflate(this, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
					break;
				}
		}
	}

	private void showDialog2(View view) {
		// Not cancelable, so only its buttons close it. The inflated view is set on the window
		// after show(), replacing the dialog's default layout; dialog3 carries the
		// delete-recording prompt.
		dialog3.setCancelable(false);
		dialog3.show();
		Window window = dialog3.getWindow();
		window.setContentView(view);
	}

	private void showNewDialog(View view) {
		// Same pattern for the lawyer-choice prompt carried by new_dialog.
		new_dialog.setCancelable(false);
		new_dialog.show();
		Window new_Window = new_dialog.getWindow();
		new_Window.setContentView(view);
	}

	/**
	 * TODO 显示服务地点列表
	 */
	private void showAddress() {

		// Reads the area list from "area.json" off the main thread. When it arrives,
		// SelectTypeActivity opens with the list under request code 60, and onActivityResult
		// handles the returned selection under result code 60.
		AsyncTaskUtis<PPSType> utis = new AsyncTaskUtis<>(this, PPSType.class);
		utis.execute("area.json");
		utis.setPostData(new AsyncTaskUtis.PostData<PPSType>() {

			@Override
			public void postData(List<PPSType> result) {
				Intent service_type = new Intent(VipLawyerConsultActivity.this, SelectTypeActivity.class);
				List<PPSType> aot1 = new ArrayList<PPSType>();
				PPSType sc = new PPSType();
				sc.setName("无需现场服务");
				sc.setId("-1");
				sc.setPid("-1");
				aot1.add(sc);
				sc.setChildren(aot1);

				service_type.putExtra("data", (Serializable) result);
				service_type.putExtra("TypeNo", 60);
				startActivityForResult(service_type, 60);
			}
		});
	}

	/**
	 * TODO 提交订单
	 *
	 * @param filesKey 图片上传后返回的Key
	 */
	private void consultingservice(String filesKey) {
		// 判断是否输入了文字描述和录音，两者有其中之一都可以提交订单
		if (serviceedit.getText().length() < 1 && this.filesKey == null) {

			// Refuses when there is neither description text nor a recording key. The check reads
			// the field this.filesKey (the recording), not the image-key parameter, so attached
			// images alone do not allow submission.
			showConfirmDialog(0, "提示", "请您文字填写需求描述，或录制语音后再提交。", "知道了", new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			return;
		}
		// 判断是否添加了服务地点
		if (getIntent().getIntExtra("index", 0) != 0) {
			// A service location is required only when the screen was started with a nonzero
			// "index" extra; invoke never sets it.
			if (TextUtils.isEmpty(tv_address.getText().toString())) {
				showConfirmDialog(0, "提示", "请您选择服务地点。", "知道了", new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
				return;
			}
		}
		// 手机号处理
		shouji = contract_txt4.getText().toString();
		RequestParams param = new RequestParams();
		// With no orderNo this is a new order, and product id, price and sub-product come from the
		// launch intent. With an orderNo, a saved draft is being resubmitted, and the values come
		// from the detail loaded in requestdata. detaild and detaild2 are set only when that load
		// succeeded; until then the submission is refused.
		if (TextUtils.equals(null, orderNo)) {

			String id1 = getIntent().getStringExtra("id");// 获取订单单数id
			String buy1 = getIntent().getStringExtra("buy");// 获取订单单数价格
			String title = getIntent().getStringExtra("title");// 获取订单标题
			// id and buy arrive as decimal strings from invoke. buy is the price in hundredths of
			// the displayed yuan amount, and the same value is sent as totalCost.
			id = Long.parseLong(id1);
			buy = Long.parseLong(buy1);
			this.title = title;
			param.put("subprdId", getIntent().getStringExtra("subprdId"));
		} else {
			if (detaild2 == null) {
				showToast("服务器繁忙，请稍后重试。。。");
				return;
			}
			id = detaild2.getPrdId();
			// For a resubmitted draft the price comes from the loaded detail, not from the launch
			// extras.
			buy = detaild.getTotalCost();
			title = detaild2.getOrderTitle();
			if (detaild2.getProductsVos() != null) {
				subprdId = "";
				for (int i = 0; i < detaild2.getProductsVos().size(); i++) {
					// Joins the sub-product ids with a trailing comma, e.g. ids 3 and 7 give
					// "3,7,". subprdId is a field, so it is emptied before each join.
					subprdId = subprdId + detaild2.getProductsVos().get(i).getId() + ",";
				}
				param.put("subprdId", subprdId);
			}
			param.put("orderNo", orderNo);
			param.put("singleAgain", false);
		}
		// Phone checks run in order: empty text shows one prompt, and text that
		// ValidateUtil.isPhoneOrNumber rejects after trimming shows another. Either way the method
		// ends after the toast and nothing is sent.
		String telphone = contract_txt4.getText().toString().trim();// 检测手机号合法性
		if (TextUtils.equals(shouji, "")) {
			showToast("请您填写手机号。");

		} else if (!ValidateUtil.isPhoneOrNumber(telphone)) {// 检测号码合法性
			showToast("手机号格式有误，请重新填写。");
		} else {
			// While submit is 1 the customer chose a named lawyer but none came back, so the order
			// is held back with a prompt.
			if (submit == 1) {
				showConfirmDialog(0, "提示", "您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。", "知道了", new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {

					}
				});
			} else {

				param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				String orderTypeHead = getIntent().getStringExtra("orderType");
				param.put("prdId", id);// 商品ID
				param.put("orderType", orderTypeHead);// 订单种类号
				// With a sub-product name, its commas become semicolons in the order title, for
				// example "A,B" is sent as "A;B". orderstate turns semicolons back into line
				// breaks for display.
				if (getIntent().getStringExtra("subprdName") != null) {
					String subprdName2 = getIntent().getStringExtra("subprdName");
					String subprdName1 = subprdName2.replace(",",";");
					param.put("orderTitle", subprdName1);// 订单标题
				} else {
					param.put("orderTitle", getIntent().getStringExtra("orderTitle"));// 订单标题
				}
				param.put("userPhone", shouji.toString());// 电话
				// The parameter filesKey shadows the field: here it is the image-upload key, which
				// is empty when no images were picked, while recordKey below sends the field
				// holding the recording key.
				param.put("filesKey", filesKey);// 图片上传返回的Key
				param.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);// 是否显示电话号
				param.put("totalCost", buy);// 应付款
				param.put("submitState", 1);// 提交订单（1提交，0保存）
				param.put("isSubmit", 1);// 确定是否提交了,1代表提交了，0代表没有提交
				// A lawyerId of 0 is sent as an empty string so the order is open to any lawyer.
				param.put("lawyerId", lawyerId == 0 ? "" : lawyerId + "");// lawyerId
				param.put("description", serviceedit.getText().toString());// 文字服务描述
				// No chosen location sends isFaceService false. A location with an emptied city
				// (the no-on-site option) also sends false, and only a city id sends areaId and
				// true.
				if (TextUtils.isEmpty(tv_address.getText().toString())) {
					param.put("isFaceService", false);// 是否需要当面咨询服务
				} else {
					if (!TextUtils.isEmpty(city)) {
						param.put("areaId", Integer.parseInt(city));// 服务所在城市ID
						param.put("isFaceService", true);// 是否需要当面咨询服务
					} else {
						param.put("isFaceService", false);// 是否需要当面咨询服务
					}
				}

				param.put("orderVersion", 2);// 订单版本号
				param.put("recordKey", this.filesKey == null ? "" : this.filesKey);// 订单录音文件地址Key
				param.put("isvip", true);
				param.put("vipcontentId", getIntent().getLongExtra("vipContentId", 0));
				// 发送网络请求
				showLoading();
				// The reply goes to saveSuccess on success and its message to saveFaile on error.
				OrderDao.getUseCreate(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						saveSuccess(result.getData());
					}

					@Override
					public void onError(Result<String> result) {
						saveFaile(result.getMsg());
					}
				}, param);
				cancelLoading();
			}
		}
	}

	private void initView() {

		setTitleText("填写需求");// 设置标题
		setTitleRightBtn(9);
		Intent intent = getIntent();
		String buy = intent.getStringExtra("buy");
		// Without a "buy" extra the screen closes before any view is set up.
		if (TextUtils.isEmpty(buy)) {
			finish();
			return;
		}
		long buynet = Long.parseLong(buy);// 对价格进行换算
		// Integer division keeps whole yuan only: "9900" shows ¥99, and "9950" also shows ¥99.
		servicemoney.setText("¥" + buynet / 100 + "=VIP卡一次消费");// 显示订单钱数
		if (getIntent().getStringExtra("subprdName") != null) {
			String subprdName = getIntent().getStringExtra("subprdName");
			// Commas in the sub-product name become line breaks, so each sub-product shows on its
			// own line.
			subprdName = subprdName.replace(",","\n");
			service_type.setText(subprdName);// 显示订单名称
		} else {
			service_type.setText(getIntent().getStringExtra("orderTitle"));// 显示订单名称
		}
		mBtnNext = findViewById(R.id.btn_next);// 提交按钮
		mBtnNext.setOnClickListener(this);
		contract_hetong = findViewById(R.id.contract_hetong); // 订单联系方式布局
		contract_hetxin = findViewById(R.id.contract_hexin);// 账户信息布局
		contract_xiwang = findViewById(R.id.contract_xiwang);// 服务要求布局
		baocuntupianimg = findViewById(R.id.baocuntupianimg);
		baocuntupianimg.setOnClickListener(this);
		noScrollgridview = findViewById(R.id.noScrollgridview);
		noListview = findViewById(R.id.noListview);

		// Pre-fills the contact phone with the logged-in account's mobile number.
		contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());// 默认显示用户的手机号

		if (contract_txt4.getText().toString() != null) {

			img_clean.setVisibility(View.VISIBLE);
		}

		// initPop needs noScrollgridview, found just above, because it installs the image adapter
		// on it.
		initPop();
		// Three dialog views are inflated from the same delete layout and relabelled below:
		// clean_dialog asks to save a draft, clean_dialog2 confirms deleting the recording, and
		// clean_dialog3 offers the lawyer-choice options.
		clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		tv_cancel = clean_dialog.findViewById(R.id.tv_cancel);// 取消
		tv_clean = clean_dialog.findViewById(R.id.tv_clean);// 确认
		tv_clean_dialog = clean_dialog.findViewById(R.id.tv_clean_dialog);// 记录内容小提示
		chore_xuanze = findViewById(R.id.chore_lawyer);
		chore_xuanze_new = findViewById(R.id.chore_lawyer_new);
		lawyer_jiemian = findViewById(R.id.lawyer_jiemian);
		beijing = findViewById(R.id.beijing);
		servicename = findViewById(R.id.servicename);
		rl_address = findViewById(R.id.rl_address);
		tv_address = findViewById(R.id.tv_address);
		is_fuwu = findViewById(R.id.is_fuwu);
		fw_didian = findViewById(R.id.fw_didian);
		ll_address = findViewById(R.id.ll_address);
		tv_way = findViewById(R.id.tv_way);
		audio_recoder = findViewById(R.id.audio_recoder);
		audio_reset = findViewById(R.id.audio_reset);
		tv_audio_descript = findViewById(R.id.tv_audio_descript);
		audio_recoder2 = findViewById(R.id.audio_recoder2);
		ll_yuyin = findViewById(R.id.ll_yuyin);
		neirong_length = findViewById(R.id.neirong_length);
		yywls_rv = findViewById(R.id.yywls_rv);
		clean_dialog2 = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		clean_dialog3 = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		tv_cancel3 = clean_dialog3.findViewById(R.id.tv_cancel);//智能
		tv_clean3 = clean_dialog3.findViewById(R.id.tv_clean);//自选
		tv_clean_dialog3 = clean_dialog3.findViewById(R.id.tv_clean_dialog);//对话框内容
		tv_cancel2 = clean_dialog2.findViewById(R.id.tv_cancel);
		tv_clean2 = clean_dialog2.findViewById(R.id.tv_clean);
		tv_clean_dialog2 = clean_dialog2.findViewById(R.id.tv_clean_dialog);
		dialog3 = new AlertDialog.Builder(this).create();
		new_dialog = new AlertDialog.Builder(this).create();
		tv_audio_liuyan = findViewById(R.id.tv_audio_liuyan);
		// The voice dialog holds the running counter (audio_time) and the close area (rl_mic).
		voice_dialog = getLayoutInflater().inflate(R.layout.dialog_voice, null);
		voice = new AlertDialog.Builder(this).create();
		audio_time = voice_dialog.findViewById(R.id.audio_time);
		rl_mic = voice_dialog.findViewById(R.id.rl_mic);
		chore_xuanze.setOnClickListener(this);
		chore_xuanze_new.setOnClickListener(this);
		back_image.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		ll_yuyin.setOnClickListener(this);
		audio_reset.setOnClickListener(this);
		audio_recoder2.setOnClickListener(this);
		rl_mic.setOnClickListener(this);
		img_clean.setOnClickListener(this);
		servicename.setText(getIntent().getStringExtra("orderTitle"));// 显示服务名称
		searchLawyerResult = (SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
		// A lawyer passed at launch is shown as a card straight from the passed result, or, when
		// no result was passed, after getLawyer loads it by id.
		if (lawyerId != 0) {
			chore_xuanze.setVisibility(View.GONE);
			chore_xuanze_new.setVisibility(View.VISIBLE);
			if (searchLawyerResult == null) { // 请求网络
				getLawyer(lawyerId);
			} else {
				selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);
			}
			beijing.setText("建议您下单前与该律师先行沟通，避免因律师繁忙未能及时接单。付款后12小时内该律师未接单的，系统将自动全额退款。");
			beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
			chore_xuanze.setVisibility(View.GONE);
			chore_xuanze_new.setVisibility(View.VISIBLE);

		}

		tv_clean_dialog.setText("是否保存需求描述?");
		tv_cancel.setText("取消");
		tv_clean.setText("保存");
		// Cancel in the save-draft prompt leaves without saving anything.
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				VipLawyerConsultActivity.this.finish();
			}
		});

		tv_clean.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save in that prompt requires login and a network: submitService2 uploads any
				// images and baocun saves the draft, which finishes the screen on success.
				if (LoginManagerNew.getInstance().isLogin()) {

					if (isNetworkAvailable()) {
						submitService2();
						dialog.dismiss();
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(VipLawyerConsultActivity.this);
					dialog.dismiss();
				}
			}
		});
		dialog = new AlertDialog.Builder(this).create();
		receiver = new MyReceiver1();
		// Registered on the local broadcast manager under "PAYSUCCESS" and unregistered in
		// onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
		// An "index" of 0, including when the extra is missing, hides the location section and
		// shows the no-on-site text.
		if (getIntent().getIntExtra("index", 0) == 0) {
			is_fuwu.setText("不需要律师当面服务");
			ll_address.setVisibility(View.GONE);
		}

		if (dialog2 == null) {
			// Progress dialog passed to UpLoadFileUtil for both voice uploads.
			dialog2 = ProgressBarDialog.getInstance(this, false, null);
		}

		mRecorder = new MP3Recorder(mp3file);
		mRecorder = new MP3Recorder(mp3file);
		tv_clean_dialog2.setText("确定删除语音条?");
		tv_clean_dialog3.setText("如您希望律师快速接单，建议选择“智能匹配律师”。律师将火速抢单、及时提供服务。\n\n如您希望自行选择律师，建议与该律师先行沟通，避免因律师繁忙未能及时接单。");
		tv_cancel3.setText("智能匹配律师");
		tv_cancel3.setTextColor(Color.parseColor("#f19e10"));
		tv_clean3.setText("自行选择律师");
		tv_clean3.setTextColor(Color.parseColor("#646464"));
		tv_cancel2.setText("取消");
		tv_clean2.setText("确定");
		// Smart matching only closes the prompt; it leaves lawyerId and submit unchanged.
		tv_cancel3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new_dialog.dismiss();
			}
		});
		tv_cancel2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog3.dismiss();
			}
		});
		tv_clean3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Choosing a lawyer personally sets submit to 1 when none is chosen yet, so
				// submission stays blocked until HandChoiceLawyer returns one.
				if (lawyerId == 0) {
					submit = 1;
				}
				beijing.setText("建议您下单前与该律师先行沟通，避免因律师繁忙未能及时接单。付款后12小时内该律师未接单的，系统将自动全额退款。");
				beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
				if (lawyerName != null) {
					chore_xuanze.setVisibility(View.GONE);
					chore_xuanze_new.setVisibility(View.VISIBLE);
				} else {
					chore_xuanze.setVisibility(View.GONE);
				}
				new_dialog.dismiss();
				Intent intent = new Intent(VipLawyerConsultActivity.this, HandChoiceLawyer.class);
				intent.putExtra("type", "YIZHANSHI");
				startActivityForResult(intent, 0);
			}
		});
		tv_clean2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A draft recording (uri set) is deleted on the server by its file id, and an
				// uploaded local take by its key. Both then clear uri and send TIME_RESTART so a
				// new take can start.
				if (uri != null) {
					audio_reset.setVisibility(View.GONE);
					yywls_rv.setVisibility(View.GONE);
					ll_yuyin.setVisibility(View.VISIBLE);
					dialog3.dismiss();
					// 发送请求，删除服务器上的录音文件
					deleteRecordMp(fileid);
				} else if (filesKey != null) {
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
		// Any touch on the page while recording ends the take and is consumed, as with the
		// description box.
		scrollview.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mRecorder.isRecording()) {
					if (time > 0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
					return true;
				}
				return false;
			}
		});
		// Closing the voice dialog in any way, by the close area, the back key or the 180-second
		// limit, ends a take that has counted at least one second.
		voice.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mRecorder.isRecording()) {
					if (time > 0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
				}
			}

		});

		contract_txt4.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the clear icon once the phone field has text.
				if (contract_txt4.getText().length() > 0) {
					img_clean.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	private void getLawyer(long id) {
		RequestParams params = new RequestParams();
		// Loads the lawyer by id and builds the card from the first entry of the returned "d"
		// list.
		params.put("lawyerId", id);
		LawyerDao.getLaw(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				searchLawyerBean = GsonUtil.fromJson(result.getData(), SearchLawyerBean.class);
				searchLawyerResult = new SearchLawyerResult(
						searchLawyerBean.getD().get(0).getLawyerId(),
						searchLawyerBean.getD().get(0).getHeadPortrait(),
						searchLawyerBean.getD().get(0).getLawyerName(),
						searchLawyerBean.getD().get(0).getOnline(),
						searchLawyerBean.getD().get(0).getAuthIdentity(),
						searchLawyerBean.getD().get(0).getProvince(),
						searchLawyerBean.getD().get(0).getCity(),
						searchLawyerBean.getD().get(0).getDistrict(),
						searchLawyerBean.getD().get(0).getCriticism(),
						searchLawyerBean.getD().get(0).getPraise(),
						searchLawyerBean.getD().get(0).getProfessionalLife(),
						searchLawyerBean.getD().get(0).isIsFavorite(),
						searchLawyerBean.getD().get(0).getLawExpertise(),
						searchLawyerBean.getD().get(0).isSafeguard());
				selectLawerListItemLayout = new RecommendLawerListItemLayout(VipLawyerConsultActivity.this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);

			}

			@Override
			public void onError(Result<String> result) {

			}
		}, params);

	}

	@Override
	protected void onResume() {
		// Loads the saved order on resume only until it has arrived, so edits to a draft are kept
		// after returning from another screen.
		if (detaild2 == null) {
			requestdata();
		}
		// The subclass work runs before super.onResume.
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the lawyer chooser. A lawyer counts as chosen only when both an id and
		// a name come back; then submit returns to 0 and the lawyer's card is added.
		if ((data != null) && (requestCode == 0)) {
			lawyerId = data.getLongExtra("lawyerId", 0);
			lawyerName = data.getStringExtra("lawyerName");
			searchLawyerResult = (SearchLawyerResult) data.getSerializableExtra("selectlawyer");
			if (lawyerId != 0 && lawyerName != null) {
				submit = 0;
				chore_xuanze.setVisibility(View.GONE);
				chore_xuanze_new.setVisibility(View.VISIBLE);
				selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
				selectLawerListItemLayout.setData(searchLawyerResult);
				lawyer_jiemian.addView(selectLawerListItemLayout);
			}

		}
		switch (requestCode) {
			case TAKE_PICTURE:
				// A camera result adds the photo saved at tempPath, only while fewer than 10
				// images are picked and the result is OK, then refreshes the list.
				if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
					ImageItem takePhoto = new ImageItem();
					takePhoto.setImagePath(tempPath);
					Bimp.tempSelectBitmap.add(takePhoto);
					adapter.update();
				}
				break;
		}
		// Result code 1 returns a phone number and the isshow flag; an empty number falls back to
		// the account mobile.
		if (1 == resultCode) {
			String phoneno = data.getStringExtra("phoneno");
			isshow = data.getStringExtra("isshow");
			contract_txt4.setText(phoneno);// 联系电话，任意填写
			if (contract_txt4.getText().toString().equals("")) {
				contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
			}

		}

		// Result code 60 is the location picker. City "-1" clears city and province and shows the
		// no-on-site text. City "-2" uses the province id as the area and shows the province name
		// with an "unlimited" suffix. Any other city shows "province-city".
		if (resultCode == 60) {
			Bundle ex = data.getExtras();
			city = ex.getString("city");
			province = ex.getString("province");
			String provinceName, cityName;
			fw_didian.setVisibility(View.VISIBLE);
			if (city.equals("-1")) {
				tv_address.setText("不需要律师当面服务");
				city = "";
				province = "";
				tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
			} else {
				if (city.equals("-2")) {
					city = province;
					provinceName = data.getExtras().getString("provinceName");
					tv_address.setText(provinceName + "-不限");
					tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
				} else {
					cityName = data.getExtras().getString("cityName");
					provinceName = data.getExtras().getString("provinceName");
					tv_address.setText(provinceName + "-" + cityName);
					tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
				}
			}
		}
	}

	/**
	 * TODO 订单提交成功
	 */
	private void saveSuccess(String str) {
		JSONObject jb;
		try {
			// The reply holds s, a success flag, and m, an error message on failure or the new
			// order number on success.
			jb = new JSONObject(str);
			boolean isSuccess =jb.optBoolean("s");
			if (!isSuccess) {
				saveFaile(jb.optString("m"));
			} else {
				// Keeping the order number means that if this screen resumes before its detail has
				// loaded, requestdata loads this order as a draft.
				orderNo = jb.optString("m");// 保存成功返回订单唯一证号
				Intent intent = new Intent(this, VipLawyerLetterPay.class);
				intent.putExtra("orderNo", orderNo);
				// orderPrice is whole yuan and orderPrice2 is the raw value: buy 9900 gives "99"
				// and "9900".
				intent.putExtra("orderPrice", buy / 100 + "");
				intent.putExtra("orderPrice2", buy + "");
				intent.putExtra("LawyerId", lawyerId);
				intent.putExtra("orderTitle", service_type.getText().toString());// 显示订单名称
				intent.putExtra("selectlawyer", searchLawyerResult);
				intent.putExtra("type", this.servicetype);
				intent.putExtra("orderType", getIntent().getStringExtra("orderTitle"));
				intent.putExtra("liuyan", serviceedit.getText().toString());
				intent.putExtra("vipContentId", getIntent().getLongExtra("vipContentId", 0));
				startActivity(intent);
			}

		} catch (Exception e) {

			// Any parse error, including a reply that is not JSON, shows a generic failure
			// message.
			saveFaile("订单提交失败");

		}
	}

	/**
	 * TODO 订单提交失败
	 */
	private void saveFaile(String result) {

		showToast(result);
	}

	@Override
	protected void onDestroy() {
		// Empties the shared static image list so the next screen that uses it starts without
		// these picks, then stops pending ticks, the recorder and playback.
		Bimp.tempSelectBitmap.clear();
		mHandler.removeCallbacksAndMessages(null);
		if (mRecorder != null && mRecorder.isRecording()) {
			mRecorder.stop();
		}
		if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
			mPlayerUtil.stopPlay();
		}
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	/**
	 * TODO 提交订单前上传图片
	 */
	private void submitService() {
		if (noScrollgridview != null) {
			// Each picked bitmap is written to a file and posted as file1, file2 and so on; three
			// images give file1 to file3. An image that cannot be written is skipped after
			// logging.
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams requestParams = new RequestParams();
				requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					try {
						String fieldName = "file" + (i + 1);
						ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
						String path = ImageItem.saveBitmapFile(Bimp.tempSelectBitmap.get(i).getBitmap()).getPath();
						File file = new File(path);
						requestParams.put(fieldName, file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				requestParams.put("filesKey", "");
				showLoading();
				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						Log.i("A", result.getData() + "上传图片成功");
						try {
							// The reply may be wrapped in HTML, so tags are stripped and parsing
							// starts at the first "{". A reply with no "{" counts as a failed upload.
							String regEx = "<[^>]*>"; // <标签>
							// 定义HTML标签的正则表达式
							Pattern pattern = Pattern.compile(regEx);
							Matcher matcher = pattern.matcher(result.getData());
							String loc = matcher.replaceAll("");
							loc = loc.substring(loc.indexOf("{"));
							JSONObject jb = new JSONObject(loc);
							boolean isSuccess = jb.optBoolean("s");
							if (isSuccess) {
								String imageKey = jb.optString("filesKey");
								if (imageKey != null) {
									// A successful image upload passes the returned key to
									// consultingservice, which posts the order.
									consultingservice(imageKey);

								}
							} else {
								showToast(jb.getString("m"));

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
				}, requestParams);
			} else {
				// With no picked images the order is posted with an empty image key.
				consultingservice("");
				cancelLoading();
			}
		}
	}

	/**
	 * 保存草稿前上传图片, 再由 baocun 保存
	 */
	private void submitService2() {
		if (noScrollgridview != null) {
			// Same image upload as submitService, but a successful reply continues to baocun,
			// which saves a draft.
			if (Bimp.tempSelectBitmap.size() > 0) {
				RequestParams requestParams = new RequestParams();
				requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					try {
						String path = ImageItem.saveBitmapFile(Bimp.tempSelectBitmap.get(i).getBitmap()).getPath();
						requestParams.put("file" + (i + 1), new File(path));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				requestParams.put("filesKey", "");
				showLoading();
				ListDao.uploadFiles(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						try {
							String loc = Pattern.compile("<[^>]*>").matcher(result.getData()).replaceAll("");
							JSONObject jb = new JSONObject(loc.substring(loc.indexOf("{")));
							if (jb.optBoolean("s")) {
								baocun(jb.optString("filesKey"));
							} else {
								showToast(jb.getString("m"));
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
				}, requestParams);
			} else {
				// With no images the draft is saved directly with an empty image key.
				baocun("");
			}
		}
	}

	/**
	 * TODO 初始化选择图片弹窗
	 */
	private void initPop() {
		// Sets the shared PublicWay.num to 10, the same cap as the 10-attachment checks in this
		// screen.
		PublicWay.num = 10;
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.pop_layoutitem, null);
		ll_popup = view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.MATCH_PARENT);
		// The popup gets a background drawable so it receives the outside touches that close it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = view.findViewById(R.id.parent);
		Button bt1 = view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the dimmed backdrop closes the picker.
		parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VipLawyerConsultActivity.this, PhotoSelectActivity.class);
				// The album picker is started for result with request code 1.
				startActivityForResult(intent, 1);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();

			}
		});

		// The image adapter reads Bimp.tempSelectBitmap directly, so any change to that list needs
		// a refresh through update or notifyDataSetChanged.
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
	}

	public void photo() {
		// The path is kept in tempPath so onActivityResult can add the photo; the millisecond
		// timestamp keeps names apart.
		tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
		MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
	}

	// 当GridView控件超过屏幕的高度，使其能够完全显示
	private void updateListViewHeight() {
		// 额外留出的高度
		int extraHeight = 40;
		// Height is the item count times the measured height of item 0, plus 40; three items of
		// 120 pixels give 400. Callers reach this with at least one image: onRestart checks the
		// count, and the camera branch adds an image first.
		int size = adapter.getCount();
		View listItem = adapter.getView(0, null, null);
		listItem.measure(0, 0);
		int totalHeight = size * listItem.getMeasuredHeight() + extraHeight;
		LayoutParams layoutParams = noScrollgridview.getLayoutParams();
		layoutParams.height = totalHeight;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the list when returning from another screen, such as the album picker, which
		// may have changed the shared image list.
		if (adapter.getCount() > 0) {
			adapter.update();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void showDialog(View view) {
		// The save-draft prompt cannot be closed by the back key; only its buttons close it.
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(view);
	}

	/**
	 * TODO 保存订单
	 */
	private void baocun(String filesKey) {
		// Builds the same order request as consultingservice but saves it: submitState and
		// isSubmit are 0. Only the phone is checked; content, location and lawyer choice are not.
		shouji = contract_txt4.getText().toString();
		String telphone = contract_txt4.getText().toString().trim();// 检测手机号合法性
		if (TextUtils.equals(shouji, "")) {
			showToast("请您填写手机号。");

		} else if (!ValidateUtil.isPhoneOrNumber(telphone)) {// 检测号码合法性
			showToast("手机号格式有误，请重新填写。");
		} else {
			RequestParams params = new RequestParams();
			if (TextUtils.equals(null, orderNo)) {
				String id1 = getIntent().getStringExtra("id");
				String buy1 = getIntent().getStringExtra("buy");
				String title = getIntent().getStringExtra("title");
				id = Long.parseLong(id1);
				buy = Long.parseLong(buy1);
				this.title = title;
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
					subprdId = "";
					for (int i = 0; i < detaild2.getProductsVos().size(); i++) {
						subprdId = subprdId + detaild2.getProductsVos().get(i).getId() + ",";
					}
					params.put("subprdId", subprdId);
				}
				params.put("orderNo", orderNo);
				params.put("singleAgain", false);
			}
			params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
			String orderTypeHead = getIntent().getStringExtra("orderType");
			params.put("prdId", id);// 商品ID
			params.put("orderType", orderTypeHead);// 订单种类号
			if (getIntent().getStringExtra("subprdName") != null) {
				String subprdName2 = getIntent().getStringExtra("subprdName");
				String subprdName1 = subprdName2.replace(",", ";");
				params.put("orderTitle", subprdName1);// 订单标题
			} else {
				params.put("orderTitle", getIntent().getStringExtra("orderTitle"));// 订单标题
			}
			params.put("userPhone", shouji.toString());// 电话
			params.put("filesKey", filesKey);// 图片上传返回的Key
			params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);// 是否显示电话号
			params.put("totalCost", buy);// 应付款
			params.put("submitState", 0);// 提交订单（1提交，0保存）
			params.put("isSubmit", 0);// 确定是否提交了,1代表提交了，0代表没有提交
			params.put("lawyerId", lawyerId == 0 ? "" : lawyerId + "");// lawyerId
			params.put("description", serviceedit.getText().toString());// 文字服务描述
			if (TextUtils.isEmpty(tv_address.getText().toString())) {
				params.put("isFaceService", false);// 是否需要当面咨询服务
			} else {
				if (!TextUtils.isEmpty(city)) {
					params.put("areaId", Integer.parseInt(city));// 服务所在城市ID
					params.put("isFaceService", true);// 是否需要当面咨询服务
				} else {
					params.put("isFaceService", false);// 是否需要当面咨询服务
				}
			}

			params.put("orderVersion", 2);// 订单版本号
			params.put("recordKey", this.filesKey == null ? "" : this.filesKey);// 订单录音文件地址Key
			params.put("isvip", true);
			params.put("vipcontentId", getIntent().getLongExtra("vipContentId", 0));
			// 发送网络请求
			showLoading();
			OrderDao.getUseCreate(new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) {
					// A successful save goes to saveSuccess2, which closes the screen.
					saveSuccess2(result.getData());
				}

				@Override
				public void onError(Result<String> result) {
					saveFaile(result.getMsg());
				}
			}, params);
			cancelLoading();
		}
	}

	/**
	 * 保存成功
	 *
	 * @param result 服务器返回的数据
	 */
	private void saveSuccess2(String result) {
		JSONObject jb;
		try {
			jb = new JSONObject(result);
			boolean isSuccess =jb.optBoolean("s");
			// On failure the server message m is shown. On success m is the order number, kept in
			// orderNo before the screen closes.
			if (!isSuccess) {
				saveFaile(jb.optString("m"));

			} else {
				orderNo = jb.optString("m");// 保存成功返回订单唯一证号
				showToast("保存成功");
				finish();
			}
		} catch (Exception e) {
			saveFaile("保存失败");
		}
	}

	private void requestdata() {
		if (TextUtils.equals(null, orderNo)) {
			// The order number is taken from the launch intent only while none is known yet, so a
			// number set by saving or submitting is kept.
			orderNo = getIntent().getStringExtra("orderNo");// 获取传递过来数据的orderNo值
		}
		// Only a screen opened with an orderNo, or one whose order was saved here, loads a saved
		// order; a new order has nothing to fetch.
		if (!TextUtils.equals(null, orderNo)) {

			if (isNetworkAvailable()) {// 判断网络连接
				Map<String, Object> params = new HashMap<String, Object>();
				// The "k" token is always sent, and "orderNo" only when it is non-empty.
				if (!TextUtils.isEmpty(orderNo)) {
					params.put("orderNo", orderNo);
				}
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				showLoading();
				ListDao.OrderDetailsNew(new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) {
						// An empty reply is ignored. A reply with s false leaves detaild2 null, so
						// onResume tries the load again.
						if (!TextUtils.isEmpty(result.getData())) {// 判断是否请求到数据
							cancelLoading();
							try {
								JSONObject jsonObject = new JSONObject(result.getData());
								boolean s = jsonObject.getBoolean("s");
								if (s) {
									JSONObject d = jsonObject.getJSONObject("d");
									// Both beans are filled before orderstate runs, because
									// orderstate reads both of them.
									detaild = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.OrderBean.class);
									detaild2 = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.class);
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
				}, params);

			} else {
				showToast("服务器繁忙，请稍后重试。。。");
				cancelLoading();
			}
		}
	}

	private void orderstate() {

		// Fills the form from the draft: the price in whole yuan (9900 shows ¥99), the title with
		// semicolons as line breaks, the description, the phone and the trading place.
		servicemoney.setText("¥" + detaild.getTotalCost() / 100 + "=VIP卡一次消费");
		service_type.setText(detaild2.getOrderTitle().replace(";","\n"));
		serviceedit.setText(detaild.getDescription());
		contract_txt4.setText(detaild.getUserPhone());
		if (contract_txt4.getText().toString() != null) {

			img_clean.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.equals(null, detaild2.getTradingPlace())) {
			tv_address.setText(detaild2.getTradingPlace());
			fw_didian.setVisibility(View.VISIBLE);
		}
		// A stored recording path is treated like an uploaded take: it becomes the key, and
		// TIME_END shows the player. uri is set, so the upload branch in TIME_END does not run
		// for it.
		uri = detaild2.getRecordPath();// 获得录音文件的Uri
		if (uri != null) {
			filesKey = uri;
			mHandler.sendEmptyMessage(TIME_END);

			// sendEmptyMessage only queues TIME_END, so the length and file id set here are in
			// place when the handler runs it.
			time = detaild2.getAudioLength();
			fileid = detaild2.getFileid();
			yywls_rv.setRecordArt2((int) time, uri, "点击播放试听", true, true);
		}
		// Server-side attachments of the draft are shown through GridAdapter2, which reads this
		// field directly.
		files = detaild2.getFiles();
		if (files != null && files.size() > 0) {
			GridAdapter2 adapter = new GridAdapter2();
			noListview.setAdapter(adapter);
		}
	}

	/**
	 * Lists the draft's server attachments from files, using the same row layout as the picked
	 * images.
	 */
	public class GridAdapter2 extends BaseAdapter {

		public GridAdapter2(){

		}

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
			// Rows are recycled: a new row is inflated only when none is passed in, and its view
			// lookups are kept in the tag.
			if (convertView == null) {
				convertView = View.inflate(VipLawyerConsultActivity.this, R.layout.one_service_lv_item1, null);
				holder = new ViewHolder();
				holder.image = convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg = convertView.findViewById(R.id.file_set);
				holder.filename = convertView.findViewById(R.id.file_name);
				holder.filesize = convertView.findViewById(R.id.file_size);
				holder.baocundeleteimg.setVisibility(View.VISIBLE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
			String filesize = files.get(position).getFileSize();
			if (filesize != null) {
				holder.filesize.setText(filesize);
			}
			String name = files.get(position).getName();
			if (name != null) {
				holder.filename.setText(name);
				// Icon by file name: a name containing ".doc" (which also matches ".docx") gets
				// the Word icon, ".rar" the archive icon, and any other name loads a thumbnail
				// from the upload photo URL when a wholeUrl exists.
				if (name.contains(".doc")) {
					holder.image.setImageResource(R.drawable.b_11_word);
				} else if (name.contains(".rar")) {
					holder.image.setImageResource(R.drawable.b_12_rar);
				} else {
					String wholeUrl = files.get(position).getWholeUrl();
					if (!TextUtils.isEmpty(wholeUrl)) {
						ImageLoader.getInstance().displayImage(
								UrlUtils.getMergedURL(UrlUtils.URL_UPLOADFILES_ONESERVICE_PHOTO, wholeUrl),
								holder.image, ImageUtil.getDisplayImageOptions(R.drawable.tubiao_lv));
					}
				}
			}
			holder.baocundeleteimg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Asks the server to delete the attachment by id, then removes the row at once
					// without waiting for the reply, and rebinds so the remaining rows get new
					// positions.
					Map<String, Object> params = new HashMap<String, Object>();
					sv = files.get(position).getId();
					params.put("index", 0);
					params.put("fileId", sv);
					params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
					ListDao.deleteFile(new UIHandler<String>() {
						@Override
						public void onSuccess(Result<String> result) {
							try {
								JSONObject jsonObject = new JSONObject(result.getData().toString());
								boolean s = jsonObject.getBoolean("s");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Result<String> result) {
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

	// 为填写需求页面更新我的附件
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		/**
		 * Lists the locally picked images from Bimp.tempSelectBitmap, each with a thumbnail, name,
		 * size and delete icon. update() refreshes the rows and resizes the list.
		 */
		private int selectedPosition = 1;
		private LayoutInflater inflater;
		private boolean shape;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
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

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.one_service_lv_item1, parent, false);
				holder = new ViewHolder();
				holder.image = convertView.findViewById(R.id.file_iv);
				holder.baocundeleteimg = convertView.findViewById(R.id.file_set);
				holder.filename = convertView.findViewById(R.id.file_name);
				holder.filesize = convertView.findViewById(R.id.file_size);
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
					holder.baocundeleteimg.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
								// Removes the image from the shared list; the activity's checks
								// for the 10-image limit and for unsaved content read the same
								// list.
								Bimp.tempSelectBitmap.remove(position);
							} catch (Exception e) {
							}
							notifyDataSetChanged();
						}
					});
				}
			}
			holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);

			// The size shown is the decoded bitmap's byte count, not the file size; 4,000,000
			// bytes show as 3906.25KB.
			double fileSize = Bimp.tempSelectBitmap.get(position).getBitmap().getByteCount();
			String danwei = "K";
			if (fileSize >= 1024) {
				fileSize = fileSize / 1024.0;
				danwei = "KB";
			} else if (fileSize >= 1024 * 1024) {
				fileSize = fileSize / 1024 / 1024.0;
				danwei = "M";
			}
			holder.filesize.setText(fileSize + danwei);
			// Shows only the part after the last slash, for example ".../123.jpg" shows "123.jpg".
			holder.filename.setText(Bimp.tempSelectBitmap.get(position).getImagePath()
					.substring(Bimp.tempSelectBitmap.get(position).getImagePath().lastIndexOf("/") + 1));
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
			public ImageView baocundeleteimg;
			private TextView filename;
			private TextView filesize;
		}

		public void loading() {
			// Works on the activity's adapter field, which is this adapter.
			adapter.notifyDataSetChanged();
			updateListViewHeight();
		}
	}

	// 保存录音文件（上传到指定服务器）
	private void saveAudio() {

		// Uploads mp3file with the login token as soon as a take is stopped. The reply goes to
		// jsonAudioFile, and an error only sends UPDATE_CLOSE.
		if (upLoadFileUtil == null) {
			upLoadFileUtil = new UpLoadFileUtil();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		upLoadFileUtil.beginUplod(dialog2, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIO, params,
				new FileLoadListener() {

					@Override
					public void OnSucess(String response) {
						jsonAudioFile(response);
					}

					@Override
					public void OnError() {
						mHandler.sendEmptyMessage(UPDATE_CLOSE);
					}
				});
	}

	// 初始化播放器
	private void initPlayer() {
		// Gets the player from AudioUtils.getMediaPlayUtil. The listener keeps isPlaying and the
		// label in step: playing starts only when prepared at a position above 0, and pause, stop
		// and error all end it.
		mPlayerUtil = AudioUtils.getMediaPlayUtil();
		onPlayEventListener = Objects.requireNonNull(mPlayerUtil).new OnPlayEventListener() {

			@Override
			public void onPrepared(int mediaPlayerCurrentPosition) {

				if (mediaPlayerCurrentPosition > 0) {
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
			public void onStop(int result) {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onError() {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}
		};

		mPlayerUtil.setMediaPlayerListener(onPlayEventListener);
	}

	// 解析录音上传结果，保存录音Key并显示录音
	private void jsonAudioFile(String str) {
		JSONObject jsonObject;
		// Reply fields: s is the success flag, filesKey is the stored key and d is a preview
		// address. A failure or an unreadable reply leaves filesKey unchanged.
		if (str == null) {
			return;
		}
		try {
			jsonObject = new JSONObject(str);
			boolean isSuccess = jsonObject.optBoolean("s");
			if (!isSuccess) {
				String code = jsonObject.optString("c");// 失败标识

				return;
			}

			filesKey = jsonObject.optString("filesKey");
			String previewUrl = jsonObject.optString("d");// 预览地址
			// Shows the uploaded take in the record view with the counted length and the preview
			// address.
			yywls_rv.setRecordArt2((int) time, previewUrl, "点击播放试听", true, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 删除服务器中的录音文件
	private void deleteRecordMp3(String filesKeymp3) {
		// Deletes an uploaded take by its key. filesKey is cleared only on success, so after a
		// failed delete the back key still treats the screen as having content.
		Map<String, String> param = new HashMap<>();
		param.put("filesKey", filesKeymp3);
		LightOrderDao.deleteAudio(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				filesKey = null;
			}

			@Override
			public void onError(Result<String> result) {

			}
		}, param);

	}

	// 删除服务器指定录音文件
	private void deleteRecordMp(long fileid) {
		// Deletes a draft's stored recording by its server file id, sending the login token.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", fileid);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		LightOrderDao.deleteAudio2(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {

			}

			@Override
			public void onError(Result<String> result) {

			}
		}, params);
	}

	/**
	 * Receives the local "PAYSUCCESS" broadcast: opens the order list and closes this screen.
	 */
	class MyReceiver1 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
				Intent intent1 = new Intent(VipLawyerConsultActivity.this, OrderListActivity.class);
				startActivity(intent1);
				finish();
			}
		}
	}

	private MyReceiver1 receiver;

	public void toWord(View v) {
		// Without the record-audio permission the popup is not shown; with it, the popup opens and
		// the window is dimmed to 70 percent opacity until the popup's dismiss listener restores
		// it.
		if (!PermissionCheckUtil.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
			return;
		}
		popView.showUp2(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	}
	private VoiceToWordPopView popView;

	private void initPopWindow() {
		popView = new VoiceToWordPopView(this
				);
		popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {

			@Override
			public void onClearClick() {

			}

			@Override
			public void onResult(String strActionSuccess) {

				// Recognised speech is appended to the current description, and the length filter
				// cuts the result to 10000 characters.
				String strAction = serviceedit.getText().toString() + strActionSuccess;
				serviceedit.setText(strAction);
				// The caret moves to the end only when the joined text fits. For example 9990
				// characters plus 20 recognised gives 10010, the field is cut to 10000, and
				// setSelection(10010) would throw.
				if(strAction.length() <=10000){
					serviceedit.setSelection(strAction.length());
				}

			}

		});
		popView.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				// Resets the recogniser and restores full window opacity when the popup closes.
				popView.reSetVoice();

				WindowManager.LayoutParams lp = VipLawyerConsultActivity.this.getWindow().getAttributes();

				lp.alpha = 1f;

				VipLawyerConsultActivity.this.getWindow().setAttributes(lp);

			}

		});

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is Android's back key; it follows the same rule as the on-screen back button
		// and always consumes the event.
		if (keyCode == 4) {
			if (serviceedit.getText().length() <= 0 && Bimp.tempSelectBitmap.size() <= 0 &&  filesKey == null) {
				finish();
			} else {
				showDialog(clean_dialog);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 提交订单前上传录音
	private void saveAudio2() {

		// Same upload as saveAudio, but the reply goes to jsonAudioFile2, which continues the
		// submission.
		if (upLoadFileUtil == null) {
			upLoadFileUtil = new UpLoadFileUtil();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		upLoadFileUtil.beginUplod(dialog2, mp3file, UrlUtils.URL_SUBMIT_PHONE_AUDIO, params,
				new FileLoadListener() {

					@Override
					public void OnSucess(String response) {
						jsonAudioFile2(response);
					}

					@Override
					public void OnError() {
						mHandler.sendEmptyMessage(UPDATE_CLOSE);
					}
				});
	}

	private void jsonAudioFile2(String str) {
		JSONObject jsonObject;
		if (str == null) {
			return;
		}
		try {
			jsonObject = new JSONObject(str);
			boolean isSuccess =jsonObject.optBoolean("s");
			// A failed upload stops the submission silently; only a successful reply stores the
			// new key and calls submitService.
			if (!isSuccess) {
				String code = jsonObject.optString("c");// 失败标识
				return;
			}

			filesKey = jsonObject.optString("filesKey");
			submitService();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showDialogvoice(View view) {
		// Cancelable, so the back key can close it, and its dismiss listener then ends an ongoing
		// take.
		voice.setCancelable(true);
		voice.show();
		Window window = voice.getWindow();
		window.setContentView(view);
	}
}
