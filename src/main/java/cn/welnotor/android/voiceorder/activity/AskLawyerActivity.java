/*
 * Runs a screen for posting a paid question to lawyers. The user picks a legal category, writes a
 * title and body or records a voice note of up to 180 seconds, chooses one of five price tiers and
 * an optional urgent surcharge, then submits. Tier details and surcharge text are fetched when the
 * screen opens and kept in parallel five-slot arrays indexed by tier. Recording is driven through
 * mHandler as a small state machine fed by the voice dialog, the touch listeners and a one-second
 * tick; a finished take is uploaded and its returned key held in filesKey. Submitting pre-saves
 * the consult on the server, then passes the returned id, amount and level to the payment screen,
 * and title, body and audio key are saved as a draft when the user navigates back.
 */
package cn.welnotor.android.voiceorder.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.dao.LightOrderDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.OnlineConsultDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.oneservice.entity.GdListBean;
import cn.welnotor.android.oneservice.entity.ProductListBean;
import cn.welnotor.android.oneservice.optimize.customview.VoiceToWordPopView;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.ClickUtils;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.IsScrollUtils;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.UpLoadFileUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorLinearLayout;
import cn.welnotor.android.view.SwitchView;
import cn.welnotor.android.voiceorder.view.RatingBarView;
import cn.welnotor.android.voiceorder.view.RecordArticleViewNew;
import cn.welnotor.android.voiceorder.view.ScrollViews;

import com.czt.mp3recorder.MP3Recorder;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringFilterUtil;
import com.rennevan.applib.view.ProgressBarDialog;

import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.recognizer.IRecognizedResult;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The submit button btok is enabled (blue) only when a category has been chosen and either the
 * body has at least two characters or an uploaded recording exists; every place that changes one
 * of these inputs recomputes the button state by that rule.
 */
public class AskLawyerActivity extends BaseTitleActivity {
	/**
	 * Assigned in onCreate and not cleared anywhere in this class, so it points at the most
	 * recently created instance of the screen.
	 */
	public static AskLawyerActivity instance;
	private TextView tvtypename;
	private TextView tvtypeid;
	private TextView btok, tv_audio_descript;
	private EditText etTitle, etContent;
	private RelativeLayout rltype;
	private String resultId;
	/**
	 * Becomes true only after the category picker returns a type; it is one half of the
	 * submit-button rule.
	 */
	private boolean ischeck = false;
	/**
	 * The hide-user and hide-location switches set these to "0" or "1", but the submit request
	 * takes its anonym and ipDisable values from the check box instead.
	 */
	private String anonym = "1";
	private String ipDisable = "1";// 是否为屏蔽请求方IP
	private boolean isHideLocal;
	/**
	 * Each array has one slot per price tier, in the order the product list returns the tiers. All
	 * five are filled together in getProductList and read by the chore listener, which skips any
	 * tier whose text slots are still null. moneys holds the raw integer amount, which is divided
	 * by 100 wherever it is shown or charged.
	 */
	private String[] times = new String[5];
	private String[] pepoles = new String[5];
	private String[] contexts = new String[5];
	private String[] percent = new String[5];
	private int[] moneys = new int[5];
	VoiceToWordPopView popView;
	PopupWindow popupWindow;
	private ScrollViews scrollview;

	private ImageView audio_recoder, audio_reset;
	private RelativeLayout ll_yuyin,audio_recoder2;
	private RecordArticleViewNew yywls_rv;
	/**
	 * Server key of the uploaded recording, or null when there is none. It is set by jsonAudioFile
	 * or restored from the draft, and cleared only after a delete succeeds on the server.
	 */
	private String filesKey;
	private TextView zheli, zhinan, zhujia, txt_weihu, txt_daxie, txt_tuisong,
			txt_baozhang, txt_niming, money1, money2, money3, money4, money5,
			tv_tishi;
	private RatingBarView rb_efficiency, rb_efficiency2, rb_efficiency3;
	private LinearLayout ll_chore1, ll_chore2, ll_chore3, ll_chore4, ll_chore5, rl_mic;
	private Dialog dialog2;
	private UserEntity userEntity;
	private TextView tv_cancel, tv_clean, tv_clean_dialog;
	private View clean_dialog, voice_dialog;

	private TextView pepole, content;
	private TextView txt_time, audio_time, txt_percent;
	private TextView order1, order2, order3, order4, order5, tv_audio_liuyan,
			neirong_length, title_length;
	private Dialog voice;
	private CheckBox check, check2;
	/**
	 * level starts at 3 to match the middle tier that is preselected on open. money and
	 * money_jiaji are whole amounts after the division by 100.
	 */
	private int level = 3, money, money_jiaji;
	private SwitchView svHideUser;
	private SwitchView svHideLocal;
	private WelnotorLinearLayout llRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentLayout(R.layout.activity_ask_online_consult);
		init();
	}

	private MP3Recorder mRecorder;
	/**
	 * One file per activity instance, named after its creation time in milliseconds. The single
	 * recorder writes to it and the player reads from it, so re-recording reuses the same path.
	 */
	private File mp3file = new File(FileUtil.newFile(),
			System.currentTimeMillis() + ".mp3");
	/**
	 * Message codes for mHandler. UPDATE_CLOSE is handled as a no-op.
	 */
	private final int TIME_BEGIN = 0, TIME_END = 1, TIME_GOON = 2,
			TIME_PAUSE = 3, TIME_RESTART = 4, UPDATE_CLOSE = 5;
	/**
	 * Recorded length in whole seconds, advanced by the TIME_GOON tick. It is also sent as
	 * audioLength and stored with the draft.
	 */
	private long time = 0;
	private boolean haseRecord = false; // 用户录音标志
	/**
	 * Created once in init and passed to the upload helper as its progress dialog.
	 */
	private ProgressBarDialog dialog = null;

	private boolean isPlaying = false;
	private AudioUtils mPlayerUtil;

	/**
	 * Binds the views, wires the listeners, inflates the delete-confirm and recording dialog
	 * views, creates the recorder, then fires the tier and surcharge requests and restores any
	 * saved draft. The touch listeners call mRecorder.isRecording(), so the recorder must exist
	 * before a touch can reach them.
	 */
	private void init() {
		llRoot = ((WelnotorLinearLayout) findViewById(R.id.llRoot));
		btok = ((TextView) findViewById(R.id.online_Counsultation_bt_ok));
		etTitle = ((EditText) findViewById(R.id.online_Counsulatation_et_title));
		rltype = ((RelativeLayout) findViewById(R.id.online_Counsulatation_ppstype));
		tvtypename = ((TextView) findViewById(R.id.online_Counsulatation_ppstype_name));
		tvtypeid = ((TextView) findViewById(R.id.online_Counsulatation_pps_type_id));
		svHideLocal = ((SwitchView) findViewById(R.id.svHideLocal));
		svHideUser = ((SwitchView) findViewById(R.id.svHideUser));
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		audio_recoder = (ImageView) findViewById(R.id.audio_recoder);
		audio_recoder2= (RelativeLayout) findViewById(R.id.audio_recoder2);
		audio_reset=(ImageView) findViewById(R.id.audio_reset);
		tv_audio_descript = ((TextView) findViewById(R.id.tv_audio_descript));
		neirong_length = (TextView) findViewById(R.id.neirong_length);
		title_length = (TextView) findViewById(R.id.title_length);
		etContent = (EditText) findViewById(R.id.online_Counsulatation_et_proceeding);
		rb_efficiency = (RatingBarView) findViewById(R.id.rb_efficiency);
		rb_efficiency2 = (RatingBarView) findViewById(R.id.rb_efficiency2);
		rb_efficiency3 = (RatingBarView) findViewById(R.id.rb_efficiency3);
		zheli = (TextView) findViewById(R.id.zheli);
		zhinan = (TextView) findViewById(R.id.zhinan);
		ll_chore1 = (LinearLayout) findViewById(R.id.ll_chore1);
		ll_chore2 = (LinearLayout) findViewById(R.id.ll_chore2);
		ll_chore3 = (LinearLayout) findViewById(R.id.ll_chore3);
		ll_chore4 = (LinearLayout) findViewById(R.id.ll_chore4);
		ll_chore5 = (LinearLayout) findViewById(R.id.ll_chore5);
		money1 = (TextView) findViewById(R.id.money1);
		money2 = (TextView) findViewById(R.id.money2);
		money3 = (TextView) findViewById(R.id.money3);
		money4 = (TextView) findViewById(R.id.money4);
		money5 = (TextView) findViewById(R.id.money5);

		yuan1 = (TextView) findViewById(R.id.yuan1);
		yuan2 = (TextView) findViewById(R.id.yuan2);
		yuan3 = (TextView) findViewById(R.id.yuan3);
		yuan4 = (TextView) findViewById(R.id.yuan4);
		yuan5 = (TextView) findViewById(R.id.yuan5);
		txt_time = (TextView) findViewById(R.id.time);
		pepole = (TextView) findViewById(R.id.pepole);
		content = (TextView) findViewById(R.id.content);
		txt_percent = (TextView) findViewById(R.id.txt_percent);

		scrollview = (ScrollViews) findViewById(R.id.scrollview);
		check = (CheckBox) findViewById(R.id.check);
		check2 = (CheckBox) findViewById(R.id.check2);
		yywls_rv = (RecordArticleViewNew) findViewById(R.id.yywls_rv);
		ll_yuyin=(RelativeLayout) findViewById(R.id.ll_yuyin);
		zhujia=(TextView) findViewById(R.id.zhujia);
		txt_weihu=(TextView) findViewById(R.id.txt_weihu);
		txt_daxie=(TextView) findViewById(R.id.txt_daxie);
		txt_tuisong=(TextView) findViewById(R.id.txt_tuisong);
		txt_baozhang=(TextView) findViewById(R.id.txt_baozhang);
		txt_niming=(TextView) findViewById(R.id.txt_niming);
		// Inflated once and reused; showDialog places it in dialog2 each time the user resets a
		// recording.
		clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
		tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
		tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
		tv_audio_liuyan = (TextView) findViewById(R.id.tv_audio_liuyan);
		dialog2 = new AlertDialog.Builder(this).create();

		// Content for the recording dialog. audio_time and rl_mic live inside it, not in the
		// activity layout.
		voice_dialog = getLayoutInflater().inflate(R.layout.dialog_voice, null);
		voice = new AlertDialog.Builder(this).create();
		audio_time = (TextView) voice_dialog.findViewById(R.id.audio_time);
		rl_mic = (LinearLayout) voice_dialog.findViewById(R.id.rl_mic);

		userEntity = LoginManagerNew.getInstance().getUserEntity();
		rltype.setOnClickListener(lis);
		btok.setOnClickListener(lis);
		ll_yuyin.setOnClickListener(lis);
		audio_reset.setOnClickListener(lis);
		zhinan.setOnClickListener(lis);
		ll_chore1.setOnClickListener(chore);
		ll_chore2.setOnClickListener(chore);
		ll_chore3.setOnClickListener(chore);
		ll_chore4.setOnClickListener(chore);
		ll_chore5.setOnClickListener(chore);
		audio_recoder2.setOnClickListener(lis);
		rl_mic.setOnClickListener(lis);
		svHideLocal.setOpened(false);

		rb_efficiency.setClickable(false);
		rb_efficiency2.setClickable(false);
		rb_efficiency3.setClickable(false);
		// Three stars on each row matches the default level 3 and the middle-tier texts that
		// getProductList shows.
		rb_efficiency.setStar(3, true);
		rb_efficiency2.setStar(3, true);
		rb_efficiency3.setStar(3, true);

		// Lets the scroll view take focus ahead of its children, so an edit field need not hold
		// focus when the page opens.
		scrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrollview.setFocusable(true);
		scrollview.setFocusableInTouchMode(true);
		etContent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While recording, a touch on the body ends the take (only once at least one
				// second has been counted) and is consumed, so the field cannot be edited
				// mid-recording.
				if (mRecorder.isRecording()) {
					if (time > 0) {
						mHandler.sendEmptyMessage(TIME_END);
					}
					return true;
				}else {
					if (v.getId() == R.id.online_Counsulatation_et_proceeding) {
						// When the body has content to scroll, the parent is told not to intercept
						// touches until the finger lifts, so the drag scrolls the field rather
						// than the page.
						if (IsScrollUtils.canVerticalScroll(etContent)) {
							// 禁止父scrollView拦截触摸事件
							v.getParent().requestDisallowInterceptTouchEvent(true);
							if(event.getAction() == MotionEvent.ACTION_UP){
								v.getParent().requestDisallowInterceptTouchEvent(false);
							}
						}
					}
				}
				return false;
			}
		});
		
		
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			private CharSequence text;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				text = s;
			}
			@Override
			public void afterTextChanged(Editable s) {
				int number = etContent.getText().length();
				neirong_length.setText(number + "/5000");
				// At two characters or more the button is enabled only if a category is chosen.
				// Below two it is disabled only when there is no uploaded recording, because audio
				// alone is enough to submit.
				if (text.length() >= 2) {
					if (ischeck) {
						btok.setEnabled(true);
						btok.setClickable(true);
						btok.setBackgroundColor(Color.parseColor("#3d9be3"));
					}
				} else if (text.length() < 2) {
					if (filesKey == null) {
						btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
						btok.setEnabled(false);
						btok.setClickable(false);
					}
				}

			}
		});
		// These caps match the 30 and 5000 limits shown by the two length counters.
		etTitle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5000) });
		etTitle.addTextChangedListener(new TextWatcher() {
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
				int number = etTitle.getText().length();
				title_length.setText(number + "/30");
			}
		});

		svHideUser.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void toggleToOn(View view) {
				anonym = "0";
				svHideUser.toggleSwitch(true);
			}

			@Override
			public void toggleToOff(View view) {
				anonym = "1";
				svHideUser.toggleSwitch(false);
			}
		});
		// Each switch records its own flag and then moves its knob to match, for both on and off.
		svHideLocal.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

			@Override
			public void toggleToOn(View view) {
				ipDisable = "0";
				svHideLocal.toggleSwitch(true);
			}

			@Override
			public void toggleToOff(View view) {
				ipDisable = "1";
				svHideLocal.toggleSwitch(false);
			}
		});
		order();
		setTitleText("问律师");
		setTitleRightBtn(38);
		if (dialog == null) {
			dialog = ProgressBarDialog.getInstance(this, false, null);
		}
		// Bound to mp3file for the whole life of the screen; each new take in TIME_BEGIN starts
		// this same recorder again.
		mRecorder = new MP3Recorder(mp3file);
		tv_clean_dialog.setText("确定删除语音条?");
		tv_cancel.setText("取消");
		tv_clean.setText("确定");
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});
		// Confirming a delete hides the playback row and shows the record button again. If an
		// upload exists it asks the server to drop the file, then resets the timer and flags
		// through TIME_RESTART.
		tv_clean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				audio_reset.setVisibility(View.GONE);
				yywls_rv.setVisibility(View.GONE);
				ll_yuyin.setVisibility(View.VISIBLE);
				dialog2.dismiss();
				if (filesKey != null) {
					deleteRecordMp3(filesKey);
				}
				mHandler.sendEmptyMessage(TIME_RESTART);
			}
		});
		// Applies the same rule as the body field: any touch on the page while recording ends the
		// take and is consumed.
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
		
		// Closing the recording dialog by any route, including the 180-second cut-off in TIME_GOON
		// and the rl_mic button, finishes an active take that has counted at least one second.
		voice.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (mRecorder.isRecording() && time > 0) {
					mHandler.sendEmptyMessage(TIME_END);
				}
			}
		});

		// Both requests are asynchronous, so the tier texts may arrive after the draft is
		// restored.
		getProductList();
		getGdList();
		setcontent();
	}

	/**
	 * Builds the dialog listing other order types once; tapping zheli shows it again each time.
	 */
	private void order() {
		View view = LayoutInflater.from(AskLawyerActivity.this).inflate(
				R.layout.order_list, null);
		order1 = (TextView) view.findViewById(R.id.order1);
		order2 = (TextView) view.findViewById(R.id.order2);
		order3 = (TextView) view.findViewById(R.id.order3);
		order4 = (TextView) view.findViewById(R.id.order4);
		order5 = (TextView) view.findViewById(R.id.order5);

		order1.setOnClickListener(dialogclick);
		order2.setOnClickListener(dialogclick);
		order3.setOnClickListener(dialogclick);
		order4.setOnClickListener(dialogclick);
		order5.setOnClickListener(dialogclick);
		dia = new Dialog(this, R.style.Activity_Dialog_Theme);
		dia.setContentView(view);
		dia.setCanceledOnTouchOutside(true);
		zheli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dia.show();
				Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
				WindowManager.LayoutParams p = dia.getWindow().getAttributes();
				// The width is applied after show(); for example, a 1080-pixel-wide display gives
				// (int)(1080 × 0.9) = 972 pixels.
				p.width = (int) (d.getWidth() * 0.9);
				dia.getWindow().setAttributes(p);
			}
		});
	}

	/**
	 * The shared voice_dialog view is set on the window after show(), each time the record row is
	 * tapped.
	 */
	private void showDialogvoice(View view) {
		voice.setCancelable(true);
		voice.show();
		voice.getWindow().setContentView(view);
	}

	@Override
	protected void onTitleIntentClick() {
		super.onTitleIntentClick();
		Intent intent = new Intent(AskLawyerActivity.this,
				ConsultActivityNew.class);
		startActivity(intent);
	}

	@Override
	protected void onTitleBackClick() {
		super.onTitleBackClick();
		save();
	}

	/**
	 * Only non-empty values are written, so clearing a field does not erase an earlier draft
	 * value. The audio key and its length are always written together.
	 */
	private void save() {
		if (!TextUtils.isEmpty(etTitle.getText().toString())) {
			userEntity.setEttixtle(etTitle.getText().toString());
		}
		if (!TextUtils.isEmpty(etContent.getText().toString())) {
			userEntity.setEtcontent(etContent.getText().toString());
		}
		if (!TextUtils.isEmpty(filesKey)) {
			userEntity.setTime(time);
			userEntity.setFilekey(filesKey);
		}
		LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(),
				userEntity);
	}

	/**
	 * Restores the draft kept on the logged-in user's entity. When an audio key is present, its
	 * length and key are reloaded and the playback row replaces the record button.
	 */
	private void setcontent() {
		if (!TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity()
				.getEttixtle())) {
			etTitle.setText(LoginManagerNew.getInstance().getUserEntity()
					.getEttixtle());
		}
		if (!TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity()
				.getEtcontent())) {
			etContent.setText(LoginManagerNew.getInstance().getUserEntity()
					.getEtcontent());
		}
		if (!TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity()
				.getFilekey())) {
			time = LoginManagerNew.getInstance().getUserEntity().getTime();
			filesKey = LoginManagerNew.getInstance().getUserEntity().getFilekey();
			audio_reset.setVisibility(View.VISIBLE);
			yywls_rv.setVisibility(View.VISIBLE);
			ll_yuyin.setVisibility(View.GONE);
			yywls_rv.setRecordArt3((int) time, filesKey, "点击播放试听", true,
					true);
		}
	}

	/**
	 * Not cancelable, so it closes only through its cancel or confirm button.
	 */
	private void showDialog(View view) {
		dialog2.setCancelable(false);
		dialog2.show();
		dialog2.getWindow().setContentView(view);
	}

	private void initPopup() {
		View view = View.inflate(this, R.layout.online_consult_popup_new, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		ColorDrawable colorDrawable = new ColorDrawable(0x33000000);
		popupWindow.setBackgroundDrawable(colorDrawable);
		view.findViewById(R.id.btnOk).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						Intent intent = new Intent(AskLawyerActivity.this,
								PaymentOnlineConsultActivity.class);
						intent.putExtra("money", "5");
						intent.putExtra("id", resultId);
						intent.putExtra("title", etTitle.getText().toString());
						startActivityForResult(intent, 123);
						finish();
					}
				});
		view.findViewById(R.id.rlRoot).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	}

	/**
	 * Checks for a category again, then opens the payment screen with the amount, the pre-saved
	 * consult id, the title and the chosen level.
	 */
	private void showPop() {
		String title = etTitle.getText().toString();
		String content = etContent.getText().toString();
		if (tvtypeid.getText().toString().trim().equals("")) {
			if (StringFilterUtil.isEmoji(title)) {
				showToast("标题不能包含表情");
			} else {
				showToast("请选择法律门类");
			}

		} else {
			Intent intent = new Intent(AskLawyerActivity.this,
					PaymentOnlineConsultActivity.class);
			if (check2.isChecked()) {
				// The two ints are added before the string concatenation; for example, money 19
				// plus money_jiaji 5 sends "24".
				intent.putExtra("money", money + money_jiaji + "");
			} else {
				intent.putExtra("money", money + "");
			}
			intent.putExtra("id", resultId);
			intent.putExtra("title", etTitle.getText().toString());
			intent.putExtra("level", level);
			// Request code 123; onActivityResult looks only at the result code.
			startActivityForResult(intent, 123);
		}

	}

	/**
	 * Recording state machine. TIME_BEGIN starts a take and schedules the first tick; each
	 * TIME_GOON adds a second and schedules the next one; TIME_END stops the take and uploads it;
	 * TIME_RESTART clears everything for a new take.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_BEGIN:// 开始
				// Recording needs a logged-in user, because the upload that follows sends the
				// user's token.
				if (!LoginManagerNew.getInstance().isLogin()) {
					IntentUtil.startLoginActivity(AskLawyerActivity.this);
					return;
				}
				time = 0;
				haseRecord = false;
				audio_time.setText(time + "秒");
				// Drops any pending tick first so a fresh start cannot run two one-second chains
				// at once.
				mHandler.removeCallbacksAndMessages(null);
				
				// Stops a take that is still running and any playback before starting, since one
				// file backs both.
				if (mRecorder.isRecording()) {
					mRecorder.stop();
				}
				if (mPlayerUtil != null && isPlaying) {
					mPlayerUtil.stopPlay();
				}
				
				// A start failure closes the recording dialog, and the timer does not start.
				try {
					mRecorder.start();
				} catch (Exception e) {
					e.printStackTrace();
					voice.dismiss();
					return;
				}
				mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
				// The button stays disabled during recording; TIME_END re-enables it only if a
				// category is chosen.
				btok.setEnabled(false);
				btok.setClickable(false);
				btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
				break;
			case TIME_END:// 结束
				mRecorder.stop();
				haseRecord = true;
				audio_time.setText(time + "秒");
				audio_reset.setVisibility(View.VISIBLE);
				yywls_rv.setVisibility(View.VISIBLE);
				ll_yuyin.setVisibility(View.GONE);
				// Cancels the pending TIME_GOON tick so the counter stops at the recorded length.
				mHandler.removeCallbacksAndMessages(null);
				if (ischeck) {
					btok.setEnabled(true);
					btok.setClickable(true);
					btok.setBackgroundColor(Color.parseColor("#3d9be3"));
				}
				Log.d("log_kkz", "mp3file.length:" + mp3file.length());
				tv_audio_descript.setText("播放试听");

				// Uploads only when at least one second was counted, so a take ended before the
				// first tick is not sent.
				if (time > 0 && haseRecord) {
					saveAudio();
				}
				break;
			case TIME_GOON:// 继续
				time++;
				audio_time.setText(time + "秒");
				mHandler.sendEmptyMessageDelayed(TIME_GOON, 1000);
				// At the 180th tick the dialog is dismissed; its dismiss listener then sends
				// TIME_END, which stops the recorder and cancels the tick already scheduled above.
				if (time >= 3 * 60) {
					voice.dismiss();
					showConfirmDialog(0, "提示", "录音时间已超过三分钟。", "知道了", null);
				}
				break;
			case TIME_RESTART:// 重试
				// Stops playback and the recorder and resets the counter and label, leaving the
				// next tap on the record row to start a new take.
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
			case TIME_PAUSE:// 暂停
				mRecorder.stop();
				break;
			case UPDATE_CLOSE:
				break;
			default:
				break;
			}
		}
	};

	private Dialog dia = null;

	/**
	 * Validates the form, posts the consult with its tier, anonymity and surcharge choices, and on
	 * success goes on to showPop for payment.
	 */
	private void preSaveConsult() {

		final String title = etTitle.getText().toString();
		final String content = etContent.getText().toString();
		final String typeId = tvtypeid.getText().toString();

		// With no category, an emoji title only shows a toast; otherwise the category prompt is
		// shown. A request is sent only when a category is set and there is either body text or an
		// uploaded recording.
		if (typeId.trim().equals("")) {
			if (StringFilterUtil.isEmoji(title)) {
				showToast("标题不能包含表情");
			} else {
				showToast("请选择法律门类");
				return;
			}
		} else if ((filesKey == null) && (content.equals(""))) {
			showConfirmDialog(0, "提示", "您需要通过语音方式提问，请录制语音后再提交。", "知道了", new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});
			return;
		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			map.put("title", title);
			map.put("lawTypeId", typeId);
			// The single check box drives both the anonym and ipDisable values in the request.
			if (check.isChecked()) {
				map.put("anonym", "0");
				map.put("ipDisable", "0");
			} else {
				map.put("anonym", "1");
				map.put("ipDisable", "1");
			}

			map.put("clientId", "1");
			map.put("csType", 4);
			map.put("content", content);
			// Sent as an empty string when there is no upload, with audioLength still set from
			// time.
			map.put("audioPath", filesKey == null ? "" : filesKey);
			map.put("audioLength", String.valueOf(time));
			if (check2.isChecked()) {
				map.put("ifspecial", 1);
			} else {
				map.put("ifspecial", 0);
			}
			map.put("level", level);

			showLoading();
			
			OnlineConsultDao.preSaveOnlineConsultsNew(new UIHandler<String>() {
				@Override
				public void onError(Result<String> result) {
					showToast(result.getMsg());
					cancelLoading();
				}

				@Override
				public void onSuccess(Result<String> result) {
					Log.i("test", result.getData());
					cancelLoading();
					// The plain strings "-1" and "-2" are checked before the response is parsed as
					// JSON: "-1" shows a role message and "-2" opens mobile verification.
					if (result.getData().equals("-1")) {
						showToast("角色不对");
					} else if (result.getData().equals("-2")) {
						IntentUtil.startMobileAuthActivity(AskLawyerActivity.this);
					} else {

						try {
							JSONObject jobjResult = new JSONObject(result
									.getData());
							String msg = jobjResult.optString("m");
							// optLong returns 0 when "d" is missing, so resultId then becomes "0".
							resultId = "" + jobjResult.optLong("d");
							if (jobjResult.optBoolean("s")) {
								showPop();
							} else {
								// Falls back to a generic failure text when the server gives no
								// message.
								msg = TextUtils.isEmpty(msg) ? "发送失败" : msg;
								showToast(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
			}, map);
		}
	}

	/**
	 * Loads the category list, then opens the picker with request code 0; the picker's answer
	 * comes back with result code 5.
	 */
	private void showPpsType() {
		showLoading();
		LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {
			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				Intent intent = new Intent(AskLawyerActivity.this,
						SelectTypeActivity.class);
				intent.putExtra("TypeNo", 15);
				List<PPSType> listtype = new ArrayList<PPSType>();
				listtype.addAll(result.getData());
				// The list is copied into an ArrayList so it can be put into the intent as a
				// Serializable extra.
				intent.putExtra("data", (Serializable) listtype);
				startActivityForResult(intent, 0);
				cancelLoading();
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				cancelLoading();
				showToast(result.getMsg());
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Codes 331 to 334 are passed back to this screen's caller, and then the screen closes.
		case 331:
		case 332:
		case 333:
		case 334:
			setResult(resultCode);
			finish();
			break;

		default:
			// Result code 5 carries TypeId and TypeName, and data must be non-null here. Choosing
			// a category also re-runs the submit-button rule.
			if (resultCode == 5) {
				tvtypeid.setText(data.getExtras().getString("TypeId"));
				tvtypename.setText(data.getExtras().getString("TypeName"));
				ischeck = true;
				if (etContent.getText().length() >= 2 || filesKey != null) {
					btok.setEnabled(true);
					btok.setClickable(true);
					btok.setBackgroundColor(Color.parseColor("#3d9be3"));
				}
			}
			break;
		}

	}

	/**
	 * order2 to order5 each open a web page with their own URL, title and order type. order1 falls
	 * through to the default case, so it opens nothing, but the dialog is still dismissed.
	 */
	private View.OnClickListener dialogclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.order2:
				intent = new Intent(AskLawyerActivity.this, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M
						+ "/new_order/comproducts/callLawyer.html?comeFrom=APP&serName=呼叫律师");
				intent.putExtra("title", "呼叫律师");
				intent.putExtra("orderType", "LNO");
				intent.putExtra("orderTitle", "呼叫律师");
				break;
			case R.id.order3:
				intent = new Intent(AskLawyerActivity.this, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M
						+ "/new_order/comproducts/voice_oto.html?comeFrom=APP&serName=语音图文1对1咨询");
				intent.putExtra("title", "语音图文1对1咨询");
				intent.putExtra("orderTitle", "语音图文1对1咨询");
				intent.putExtra("orderType", "YTZ");
				break;
			case R.id.order4:
				// 语音连线律师
				intent = new Intent(AskLawyerActivity.this, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M
						+ "/new_order/comproducts/voiceCounsel.html?comeFrom=APP&serName=语音连线律师");
				intent.putExtra("title", "语音连线律师");
				intent.putExtra("orderTitle", "语音连线律师");
				intent.putExtra("orderType", "YYL");

				break;
			case R.id.order5:
				// 视频连线律师
				intent = new Intent(AskLawyerActivity.this, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M
						+ "/new_order/comproducts/videoConnectLawyer.html?comeFrom=APP&serName=视频连线律师");
				intent.putExtra("title", "视频连线律师");
				intent.putExtra("orderTitle", "视频连线律师");
				intent.putExtra("orderType", "SPL");
				break;
			default:
				break;
			}
			if (intent != null) {
				startActivity(intent);
			}
			if (dia != null && dia.isShowing()) {
				dia.dismiss();
			}
		}
	};
	/**
	 * Selects price tier 1 to 5. setColor resets all five cards, then the tapped card is
	 * highlighted and all three rating rows are set to the tier number.
	 */
	private View.OnClickListener chore = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_chore1:
				setColor();
				yuan1.setTextColor(getResources().getColor(R.color.white));
				money1.setTextColor(getResources().getColor(R.color.white));
				ll_chore1.setBackgroundResource(R.drawable.btn_orange);
				rb_efficiency.setStar(1, true);
				rb_efficiency2.setStar(1, true);
				rb_efficiency3.setStar(1, true);
				// The texts, level and money update only when this tier's data has arrived. Before
				// getProductList succeeds, a tap changes the highlight and stars but not the price
				// that is charged.
				if (pepoles[0] != null && times[0] != null
						&& contexts[0] != null && percent[0] != null) {
					txt_time.setText(SpannUtil.indexOfColor(times[0],
							"响应时间：", "#000000"));
					pepole.setText(SpannUtil.indexOfColor(pepoles[0],
							"解答人数：", "#000000"));
					content.setText(SpannUtil.indexOfColor(contexts[0],
							"解答内容：", "#000000"));
					txt_percent.setText(percent[0]);
					level = 1;
					// moneys holds the raw amount; for example, 1999 / 100 gives 19 with integer
					// division.
					money = moneys[0] / 100;
				}
				break;
			case R.id.ll_chore2:
				setColor();
				yuan2.setTextColor(getResources().getColor(R.color.white));
				money2.setTextColor(getResources().getColor(R.color.white));
				ll_chore2.setBackgroundResource(R.drawable.btn_orange);
				rb_efficiency.setStar(2, true);
				rb_efficiency2.setStar(2, true);
				rb_efficiency3.setStar(2, true);
				if (pepoles[1] != null && times[1] != null
						&& contexts[1] != null && percent[1] != null) {
					txt_time.setText(SpannUtil.indexOfColor(times[1],
							"响应时间：", "#000000"));
					pepole.setText(SpannUtil.indexOfColor(pepoles[1],
							"解答人数：", "#000000"));
					content.setText(SpannUtil.indexOfColor(contexts[1],
							"解答内容：", "#000000"));
					txt_percent.setText(percent[1]);
					level = 2;
					money = moneys[1] / 100;
				}
				break;
			case R.id.ll_chore3:
				setColor();
				yuan3.setTextColor(getResources().getColor(R.color.white));
				money3.setTextColor(getResources().getColor(R.color.white));
				ll_chore3.setBackgroundResource(R.drawable.btn_orange);
				rb_efficiency.setStar(3, true);
				rb_efficiency2.setStar(3, true);
				rb_efficiency3.setStar(3, true);
				if (pepoles[2] != null && times[2] != null
						&& contexts[2] != null && percent[2] != null) {
					txt_time.setText(SpannUtil.indexOfColor(times[2],
							"响应时间：", "#000000"));
					pepole.setText(SpannUtil.indexOfColor(pepoles[2],
							"解答人数：", "#000000"));
					content.setText(SpannUtil.indexOfColor(contexts[2],
							"解答内容：", "#000000"));
					txt_percent.setText(percent[2]);
					level = 3;
					money = moneys[2] / 100;
				}
				break;
			case R.id.ll_chore4:
				setColor();
				yuan4.setTextColor(getResources().getColor(R.color.white));
				money4.setTextColor(getResources().getColor(R.color.white));
				ll_chore4.setBackgroundResource(R.drawable.btn_orange);
				rb_efficiency.setStar(4, true);
				rb_efficiency2.setStar(4, true);
				rb_efficiency3.setStar(4, true);
				if (pepoles[3] != null && times[3] != null
						&& contexts[3] != null && percent[3] != null) {
					txt_time.setText(SpannUtil.indexOfColor(times[3],
							"响应时间：", "#000000"));
					pepole.setText(SpannUtil.indexOfColor(pepoles[3],
							"解答人数：", "#000000"));
					content.setText(SpannUtil.indexOfColor(contexts[3],
							"解答内容：", "#000000"));
					txt_percent.setText(percent[3]);
					level = 4;
					money = moneys[3] / 100;
				}
				break;
			case R.id.ll_chore5:
				setColor();
				yuan5.setTextColor(getResources().getColor(R.color.white));
				money5.setTextColor(getResources().getColor(R.color.white));
				ll_chore5.setBackgroundResource(R.drawable.btn_orange);
				rb_efficiency.setStar(5, true);
				rb_efficiency2.setStar(5, true);
				rb_efficiency3.setStar(5, true);
				if (pepoles[4] != null && times[4] != null
						&& contexts[4] != null && percent[4] != null) {
					txt_time.setText(SpannUtil.indexOfColor(times[4],
							"响应时间：", "#000000"));
					pepole.setText(SpannUtil.indexOfColor(pepoles[4],
							"解答人数：", "#000000"));
					content.setText(SpannUtil.indexOfColor(contexts[4],
							"解答内容：", "#000000"));
					txt_percent.setText(percent[4]);
					level = 5;
					money = moneys[4] / 100;
				}
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener lis = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.online_Counsulatation_ppstype:
				// The category picker is opened only when a network is available, because it loads
				// its list from the server.
				if (isNetworkAvailable()) {
					showPpsType();
				}
				break;
			case R.id.zhinan:
				Intent intent = new Intent(AskLawyerActivity.this,
						WebViewActivity.class);
				intent.putExtra("url", UrlUtils.BASE_DOMAIN_NAME_M
						+ "/general/about_us/regulation/advisoryAward.html");
				intent.putExtra("title", "问律师");
				startActivity(intent);
				break;
			case R.id.online_Counsultation_bt_ok:
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isNetworkAvailable()) {
						// Stops any playback of the recording before sending the consult.
						if (mPlayerUtil != null && mPlayerUtil.isPlaying()) {
							mPlayerUtil.stopPlay();
						}

						preSaveConsult();
					}
				} else {
					IntentUtil.startLoginActivity(AskLawyerActivity.this);
				}
				break;

			case R.id.ll_yuyin:
				showDialogvoice(voice_dialog);
				// The dialog is shown on every tap, and the take state picks the action: no take
				// starts recording, a running take ends it, and a finished take toggles playback.
				// Repeat taps that ClickUtils reports as too fast only show the dialog.
				if (!ClickUtils.isFastDoubleClick(ll_yuyin.getId())) {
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
				break;
			case R.id.audio_reset:
				// The delete prompt appears only when there is a counted recording to remove.
				if(time >0){
					showDialog(clean_dialog);
				}
				break;
			case R.id.rl_mic:
				// Closing the dialog lets its dismiss listener end any running take.
				voice.dismiss();
				break;
			case R.id.tv_zhu:
				View view = LayoutInflater.from(AskLawyerActivity.this).inflate(
						R.layout.layout_contract_customized_prout_dialog, null);
				ImageView contract_customized_img = (ImageView) view
						.findViewById(R.id.contract_customized_img);
				TextView tv_zhu = (TextView) view.findViewById(R.id.tv_zhu);
				tv_zhu.setVisibility(View.VISIBLE);
				contract_customized_img.setVisibility(View.GONE);
				tv_zhu.setText("所在位置是根据IP地址自动判断出您所在的省市（海外IP仅判断所在国别），显示位置将有助于服务方提供更有针对性的意见。");
				final Dialog prout_dialog = new Dialog(AskLawyerActivity.this,
						R.style.Activity_Dialog_Theme);
				prout_dialog.setContentView(view);
				prout_dialog.setCanceledOnTouchOutside(true);
				prout_dialog.show();
				break;
			case R.id.audio_recoder2:
				// A new voice-to-text popup is built on every tap before it is shown.
				initPopWindow();
				toWord(btok);
				break;
				
			case R.id.tv_tishi:
				Intent intent1 = new Intent(AskLawyerActivity.this,
						ARMWebViewMainActivity.class);
				intent1.putExtra("type", "#mianfei");
				startActivity(intent1);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Uploads mp3file with the user token. On success jsonAudioFile stores the returned key. On
	 * failure UPDATE_CLOSE does nothing, so filesKey keeps its previous value.
	 */
	private void saveAudio() {
		if (upLoadFileUtil == null) {
			upLoadFileUtil = new UpLoadFileUtil();
		}
		Map<String, String> para = new HashMap<String, String>();
		para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

		upLoadFileUtil.beginUplod(dialog, mp3file,
				UrlUtils.URL_SUBMIT_PHONE_AUDIOS, para,
				new UpLoadFileUtil.FileLoadListener() {
					@Override
					public void OnSucess(String json) {
						jsonAudioFile(json);

					}

					@Override
					public void OnError() {
						mHandler.sendEmptyMessage(UPDATE_CLOSE);
					}
				});
	}

	/** 初始化播放器 */
	private void initPlayer() {
		// isPlaying becomes true only when the player reports a prepared duration above zero.
		// Pause, stop and error all clear it and restore the "tap to listen" label.
		mPlayerUtil = AudioUtils.getMediaPlayUtil();
		mPlayerUtil.setMediaPlayerListener(mPlayerUtil.new OnPlayEventListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onPrepared(int duration) {
				if (duration > 0) {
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
			public void onStop(int duration) {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}

			@Override
			public void onError() {
				isPlaying = false;
				tv_audio_descript.setText("点击试听");
			}
		});
	}

	private UpLoadFileUtil upLoadFileUtil;

	/**
	 * Ignores a null body or a response whose "s" is false, leaving filesKey unchanged; otherwise
	 * it stores "d" as the key and shows the playback row.
	 */
	private void jsonAudioFile(String json) {
		if (json != null) {
			try {
				JSONObject jb = new JSONObject(json);
				boolean s = jb.optBoolean("s");
				String c = jb.optString("c");
				if (!s) {
					return;
				}
				filesKey = jb.optString("d");
				yywls_rv.setRecordArt3((int) time, filesKey, "点击播放试听", true,
						true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private TextView yuan1, yuan2, yuan3, yuan4, yuan5;

	/**
	 * Asks the server to delete the uploaded file. Only on success are filesKey and the draft's
	 * key and length cleared and the submit button recomputed from the body length, so a failed
	 * delete keeps the old key.
	 */
	private void deleteRecordMp3(String key) {
		Map<String, String> para = new HashMap<String, String>();
		para.put("fp", key);
		para.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		LightOrderDao.deleteAudioNew(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				filesKey = null;
				userEntity.setFilekey(null);
				userEntity.setTime(0);
				if (ischeck) {
					if (etContent.getText().length() >= 2) {
						btok.setEnabled(true);
						btok.setClickable(true);
						btok.setBackgroundColor(Color.parseColor("#3d9be3"));
					} else {
						btok.setEnabled(false);
						btok.setClickable(false);
						btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
					}
				} else {
					btok.setEnabled(false);
					btok.setClickable(false);
					btok.setBackgroundColor(Color.parseColor("#b6b6b6"));
				}
			}

			@Override
			public void onError(Result<String> result) {

			}
		}, para);
	}

	/**
	 * Returns all five tier cards to their unselected colors and background before one is
	 * highlighted.
	 */
	private void setColor() {
		yuan1.setTextColor(getResources().getColor(R.color.group_list_gray));
		money1.setTextColor(getResources().getColor(R.color.orange2));
		ll_chore1.setBackgroundResource(R.drawable.contract_customized_mi);
		yuan2.setTextColor(getResources().getColor(R.color.group_list_gray));
		money2.setTextColor(getResources().getColor(R.color.orange2));
		ll_chore2.setBackgroundResource(R.drawable.contract_customized_mi);
		yuan3.setTextColor(getResources().getColor(R.color.group_list_gray));
		money3.setTextColor(getResources().getColor(R.color.orange2));
		ll_chore3.setBackgroundResource(R.drawable.contract_customized_mi);
		yuan4.setTextColor(getResources().getColor(R.color.group_list_gray));
		money4.setTextColor(getResources().getColor(R.color.orange2));
		ll_chore4.setBackgroundResource(R.drawable.contract_customized_mi);
		yuan5.setTextColor(getResources().getColor(R.color.group_list_gray));
		money5.setTextColor(getResources().getColor(R.color.orange2));
		ll_chore5.setBackgroundResource(R.drawable.contract_customized_mi);
	}

	// 语音转换
	public void toWord(View view) {
		// When the permission call returns false the popup is not shown, and the user has to tap
		// again.
		if (!PermissionCheckUtil.requestPermissions(this,
				new String[] { Manifest.permission.RECORD_AUDIO }))
			return;
		popView.showUp2(this);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Dims the activity window while the popup is up; the popup's dismiss listener restores
		// alpha 1.
		lp.alpha = 0.7f;
		this.getWindow().setAttributes(lp);
	}

	private void initPopWindow() {
		popView = new VoiceToWordPopView(AskLawyerActivity.this);
		// Recognized text is appended to the current body, not put in place of it.
		popView.getVoiceToWord().setResultCallBack(new IRecognizedResult() {
			@Override
			public void onResult(String text) {
				String value = etContent.getText().toString();
				String content = value + text;
				etContent.setText(content);
				// The length filter caps the body at 5000 characters, so for a longer combined
				// string that cursor index would point past the text; the cursor is moved only
				// when the result fits.
				if (content.length() <= 5000)
					etContent.setSelection(value.length() + text.length());
			}

			@Override
			public void onClearClick() {
			}
		});

		popView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popView.reSetVoice();
				WindowManager.LayoutParams lp = AskLawyerActivity.this
						.getWindow().getAttributes();
				lp.alpha = 1f;
				AskLawyerActivity.this.getWindow().setAttributes(lp);
			}
		});
	}

	/**
	 * Fills the five tier arrays from the product list and shows the middle tier by default. It
	 * reads indexes 0 to 4 directly, so the list must hold at least five entries.
	 */
	private void getProductList() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		MyDao.getProductList(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean s = jsonObject.optBoolean("s");
					String d = jsonObject.optString("d");
					if (s) {
						List<ProductListBean.DBean> list = GsonUtil.parseArray(d,
								ProductListBean.DBean.class);
						if (list != null) {
							// Takes the text between the first "约" and the last "的" in wa4; for
							// example, if those sit at indexes 3 and 7, substring(4, 7) keeps the
							// three characters between them.
							percent[0] = list
									.get(0)
									.getWa4()
									.substring(
											list.get(0).getWa4().indexOf("约") + 1,
											list.get(0).getWa4().lastIndexOf("的"));
							percent[1] = list
									.get(1)
									.getWa4()
									.substring(
											list.get(1).getWa4().indexOf("约") + 1,
											list.get(1).getWa4().lastIndexOf("的"));
							percent[2] = list
									.get(2)
									.getWa4()
									.substring(
											list.get(2).getWa4().indexOf("约") + 1,
											list.get(2).getWa4().lastIndexOf("的"));
							percent[3] = list
									.get(3)
									.getWa4()
									.substring(
											list.get(3).getWa4().indexOf("约") + 1,
											list.get(3).getWa4().lastIndexOf("的"));
							percent[4] = list
									.get(4)
									.getWa4()
									.substring(
											list.get(4).getWa4().indexOf("约") + 1,
											list.get(4).getWa4().lastIndexOf("的"));

							times[0] = list.get(0).getWa1();
							times[1] = list.get(1).getWa1();
							times[2] = list.get(2).getWa1();
							times[3] = list.get(3).getWa1();
							times[4] = list.get(4).getWa1();

							pepoles[0] = list.get(0).getWa2();
							pepoles[1] = list.get(1).getWa2();
							pepoles[2] = list.get(2).getWa2();
							pepoles[3] = list.get(3).getWa2();
							pepoles[4] = list.get(4).getWa2();

							contexts[0] = list.get(0).getWa3();
							contexts[1] = list.get(1).getWa3();
							contexts[2] = list.get(2).getWa3();
							contexts[3] = list.get(3).getWa3();
							contexts[4] = list.get(4).getWa3();

							moneys[0] = list.get(0).getHbmoney();
							moneys[1] = list.get(1).getHbmoney();
							moneys[2] = list.get(2).getHbmoney();
							moneys[3] = list.get(3).getHbmoney();
							moneys[4] = list.get(4).getHbmoney();

							// Index 2 is the third tier, matching level 3 and the three-star
							// default set in init.
							txt_time.setText(SpannUtil.indexOfColor(times[2],
									"响应时间：", "#000000"));
							pepole.setText(SpannUtil.indexOfColor(pepoles[2],
									"解答人数：", "#000000"));
							content.setText(SpannUtil.indexOfColor(contexts[2],
									"解答内容：", "#000000"));
							txt_percent.setText(percent[2]);
							money = list.get(2).getHbmoney() / 100;

							txt_weihu.setText(list.get(0).getWa5());
							txt_daxie.setText(list.get(0).getWa6());

							// The card labels use the same integer division as the charged money,
							// so a raw value of 2500 shows as 25.
							money1.setText(moneys[0] / 100 + "");
							money2.setText(moneys[1] / 100 + "");
							money3.setText(moneys[2] / 100 + "");
							money4.setText(moneys[3] / 100 + "");
							money5.setText(moneys[4] / 100 + "");
						}
					} else {
						showToast(jsonObject.optString("m"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {

			}
		}, requestParams);
	}

	/**
	 * Loads the urgent-surcharge amount and three guarantee texts. It reads indexes 0 to 2, so the
	 * list must hold at least three entries.
	 */
	private void getGdList() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		MyDao.getGdlist(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean s = jsonObject.optBoolean("s");
					String d = jsonObject.optString("d");
					if (s) {
						List<GdListBean.DBean> list = GsonUtil.parseArray(d,
								GdListBean.DBean.class);
						if (list != null) {
							// Only the first entry sets the surcharge; for example, 500 becomes 5
							// and appears in the label as the amount that is added.
							money_jiaji = list.get(0).getPriorityMoney() / 100;
							zhujia.setText("追加"+money_jiaji+"元平台加急费");
							txt_tuisong.setText(list.get(0).getGd2());
							txt_baozhang.setText(list.get(1).getGd2());
							txt_niming.setText(list.get(2).getGd2());
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {

			}
		}, requestParams);
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // The hardware back key cancels pending ticks, stops any recording or playback, saves the
	   // draft and closes the screen, consuming the event so the default back handling does not
	   // run.
	   if(keyCode==KeyEvent.KEYCODE_BACK){
			
			mHandler.removeCallbacksAndMessages(null);
			if (mRecorder.isRecording()) {
				mRecorder.stop();
			}
			if (mPlayerUtil != null && isPlaying) {
				mPlayerUtil.stopPlay();
			}
			this.save();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
