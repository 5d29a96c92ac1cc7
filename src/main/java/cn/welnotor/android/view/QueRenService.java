/*
 * A popup for rating a finished service on attitude, efficiency and quality, and then submitting
 * that rating with a comment. The constructor inflates the layout, makes the window fill the
 * screen and wires the listeners through click(). Each star-bar change stores a rounded score and
 * calls changeText, which rebuilds a suggested comment in the edit box from one phrase per
 * category plus an overall summary. The OK button sends the login token, the order number, the
 * three scores and the comment through OrderDao.UserConfirmServer, then reports the result with
 * toasts on the hosting BaseActivity. Cancel only dismisses the popup.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//确认服务进度弹框
public class QueRenService extends PopupWindow {

	private View mMenuView;
	private RatingBar rb_attitude, rb_efficiency, rb_quality;
	private Context mcontext;
	private TextView tv_attitude_num, tv_efficiency_num, tv_quality_num,
			tv_title;

	/**
	 * Each phrase field holds its category's latest phrase, and changeText joins all three with
	 * serviceText into the edit box. The constructor's three changeText calls make sure every
	 * phrase is set before the user sees the text.
	 */
	private String serviceText = "", attitudeText = "", efficiencyText = "",
			qualityText = "";
	/**
	 * The counts drive the suggested text and start at 5, so the opening text describes full
	 * marks. The scores are the values that get submitted, and each stays 0 until its bar reports
	 * a change.
	 */
	private int attitudeCount = 5, efficiencyCount = 5, qualityCount = 5;
	private int attitudeScore, efficiencyScore, qualityScore;
	private Button bt_confirmservice_ok, bt_confirmservice_cancel;
	private EditText serviceeditext;
	private String orderno;


	/**
	 * The context must be a BaseActivity, because the submit callbacks cast it in order to show
	 * toasts.
	 */
	public QueRenService(Context context, View.OnClickListener onclick,
                         String ordernumber) {
		super(context);
		this.orderno = ordernumber;
		mcontext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(
				R.layout.dialog_orderdetails_confirmservice, null);
		serviceeditext = ((EditText) mMenuView.findViewById(R.id.serviceeditext));
		bt_confirmservice_ok = (Button) mMenuView
				.findViewById(R.id.bt_confirmservice_ok);
		bt_confirmservice_cancel = (Button) mMenuView
				.findViewById(R.id.bt_confirmservice_cancel);
		rb_attitude = (RatingBar) mMenuView.findViewById(R.id.rb_attitude);
		rb_efficiency = (RatingBar) mMenuView.findViewById(R.id.rb_efficiency);
		rb_quality = (RatingBar) mMenuView.findViewById(R.id.rb_quality);

		tv_attitude_num = (TextView) mMenuView
				.findViewById(R.id.tv_attitude_num);
		tv_efficiency_num = (TextView) mMenuView
				.findViewById(R.id.tv_efficiency_num);
		tv_quality_num = (TextView) mMenuView.findViewById(R.id.tv_quality_num);
		tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// After the listeners are attached, these calls give every category its 5-star phrase. The
		// average of 5.0 then yields 强烈推荐！, and the combined suggestion is written into the edit
		// box.
		click();
		// 评价类型：1 效率，2 态度，3 质量
		changeText(2, attitudeCount);
		changeText(1, efficiencyCount);
		changeText(3, qualityCount);
	}

	public void setPopTitle(String title) {
		tv_title.setText(title);
	}

	private void click() {
		rb_attitude
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						// A half-star rating is rounded to a whole score, so 3.5 becomes 4, while
						// the label shows the raw 3.5. The rounded value feeds both the submission
						// and the suggested text.
						attitudeScore = Math.round(rating);
						attitudeCount = attitudeScore;
						tv_attitude_num.setText(rating + "");
						changeText(2,
								attitudeCount);
					}
				});
		rb_efficiency
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating,
							boolean fromUser) {
						efficiencyScore = Math.round(rating);
						efficiencyCount = efficiencyScore;
						tv_efficiency_num.setText(rating + "");
						changeText(1,
								efficiencyCount);
					}
				});

		rb_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				qualityScore = Math.round(rating);
				qualityCount = qualityScore;
				tv_quality_num.setText(rating + "");
				changeText(3, qualityCount);
			}
		});
		bt_confirmservice_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bt_confirmservice_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabling the button blocks repeated submissions while the request is pending.
				// It is enabled again on a server reply or on the empty-text path, but the error
				// path only dismisses the popup.
				bt_confirmservice_ok.setClickable(false);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				map.put("orderNo", orderno);
				// A score of 0 is sent as 5. This happens when the bar was never changed and also
				// when it was dragged to zero.
				if (attitudeScore == 0) {
					map.put("a", 5);
				} else {
					map.put("a", attitudeScore);
				}
				if (efficiencyScore == 0) {
					map.put("e", 5);
				} else {
					map.put("e", efficiencyScore);
				}
				if (qualityScore == 0) {
					map.put("q", 5);
				} else {
					map.put("q", qualityScore);
				}
				// changeText prefills the box, so this check fails only when the user has cleared
				// it. The request is sent only with non-blank text under ct.
				if(!TextUtils.isEmpty(serviceeditext.getText().toString())){
					map.put("ct", serviceeditext.getText().toString());
					OrderDao.UserConfirmServer(
							new UIHandler<String>() {

								@Override
								public void onSuccess(Result<String> t)
										throws Exception {
									bt_confirmservice_ok.setClickable(true);
									// The reply data is parsed as JSON, and its s flag decides
									// which toast appears. optBoolean returns false when s is
									// missing. The popup is dismissed before either toast.
									JSONObject j = new JSONObject(t.getData());
									boolean flag = j.optBoolean("s");
									dismiss();
									// On success, the toast gets a cancel listener that sends the
									// app back to home through ActivityManager.
									if (flag) {
										((BaseActivity) mcontext).showToast(
												"评价进度成功！",
												new DialogInterface.OnCancelListener() {

													@Override
													public void onCancel(
															DialogInterface dialog) {
														ActivityManager
																.getInstance()
																.goBackToHome();
													}
												});
									} else {
										((BaseActivity) mcontext)
												.showToast("评价进度失败！");
									}

								}

								@Override
								public void onError(Result<String> error) {
									dismiss();
									((BaseActivity) mcontext)
											.showToast("评价进度失败！");

								}
							}, map);
				}else{
					bt_confirmservice_ok.setClickable(true);
					((BaseActivity) mcontext).showToast("请填写评价");
				}
				


				
			}

		});
	}

	// 设置文字提示
	private void changeText(int count, int starCount) {
		// The count argument picks the category: 1 is efficiency, 2 is attitude, and any other
		// value is quality. starCount picks the phrase band: 5, 4, or 3 and 2 together. Every
		// other value, including 0 and 1, falls to the lowest phrases.
		if (starCount == 5) {
			if (count == 1) {
				efficiencyText = "服务高效，";
			} else if (count == 2) {
				attitudeText = "态度非常好，";
			} else {
				qualityText = "特别专业，";
			}
		} else if (starCount == 4) {
			if (count == 1) {
				efficiencyText = "服务较快，";
			} else if (count == 2) {
				attitudeText = "态度良好，";
			} else {
				qualityText = "比较专业，";
			}
		} else if (starCount == 3 || starCount == 2) {
			if (count == 1) {
				efficiencyText = "服务稍慢，";
			} else if (count == 2) {
				attitudeText = "态度一般，";
			} else {
				qualityText = "解答还可以，";
			}
		} else {
			if (count == 1) {
				efficiencyText = "服务不够及时，";
			} else if (count == 2) {
				attitudeText = "态度不好，";
			} else {
				qualityText = "解答很模糊，";
			}
		}
		// The summary uses all three counts, so it changes whenever any bar changes. The counts
		// are integers, so the average is a multiple of 1/3. For example, 5,5,4 gives 4.67 and
		// 强烈推荐！, 5,4,4 gives 4.33 and 为你点赞！, 3,3,3 gives 3.0 and 谢谢您。, and 1,2,2 gives 1.67, which
		// is below 2, and 整体不满意。.
		double average = (efficiencyCount + qualityCount + attitudeCount) / 3.0;
		if (average >= 4.5 && average <= 5) {
			serviceText = "强烈推荐！";
		} else if (average >= 3.5 && average <= 4.4) {
			serviceText = "为你点赞！";
		} else if (average >= 2 && average <= 3.4) {
			serviceText = "谢谢您。";
		} else {
			serviceText = "整体不满意。";
		}
		// This rebuild overwrites whatever the user typed, so moving any bar after editing
		// replaces the comment.
		serviceeditext.setText(efficiencyText + attitudeText + qualityText
				+ serviceText);

	}
}
