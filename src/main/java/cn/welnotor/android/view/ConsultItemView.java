/*
 * Renders one reply in a consultation thread as a list item: the first setData shows a plain user
 * reply, and the second shows a lawyer reply with its reward badges, countdowns and revoke
 * controls. init inflates the layout, binds every child view and wires click handlers that read
 * mData at click time, so a setData call and setCallBack must come before any click. Delete,
 * praise and revoke go to the server through MyDao, and replies, caina picks and nested-item
 * events go to the host through TowReply and ConsultDetailItemView.CallBack. The host Context is
 * cast to BaseActivity for toasts and loading, and to ConsultDetail or VoiceConsultDetails to
 * recount selections or reload after a countdown or revoke.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import androidx.annotation.IdRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ConsultDetail;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.xin.TouSuOrHongBaoCheXiaoActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MoneyUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.VoiceConsultDetails;
import cn.welnotor.android.voiceorder.view.RecordArticleView;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.util.PopupUtil;
import com.rennevan.applib.util.StringUtil;
import com.rennevan.applib.view.CircularImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultItemView extends LinearLayout {

	/**
	 * Host passed to the constructor; it is cast to BaseActivity, ConsultDetail or
	 * VoiceConsultDetails in different places, so this view only works inside an Activity of those
	 * types.
	 */
	private Context mContext;

	/**
	 * Only the consultType 2 branch of the lawyer setData touches this container, and it only
	 * hides it.
	 */
	private RelativeLayout lv_qiangda;
	private LayoutInflater inflater;
	private View rootView;
	private CircularImageView fragment_my_center_cimg_touxiang;
	private TextView tv_consult_item_name, tv_consult_item_type,
			tv_consult_item_address, tv_consult_item_louzhu,
			tv_consult_content, tv_consult_reply, tv_consult_good,
			tv_delete_cousult, tv_onekey_weituo, tv_tousu,
			tv_consult_item_type_louzhu;
	private LinearLayout ll_consult_item_add, ll_consult_content;

	private ImageView iv_touxiang, iv_caina, iv_qiangda,iv_jiangli;
	/**
	 * Reply bound by the latest setData; the click handlers wired in init read it when clicked,
	 * not when wired, so they always act on the current binding.
	 */
	private LawyerReply mData;
	/**
	 * Rebuilt by initDialog on each delete click, then shown by the caller and dismissed by its
	 * own buttons or by deleteReply.
	 */
	private Dialog dialog;
	private showLawyerOrderDialog showLawyerOrderDialog;
	private LinearLayout ll_btn_qiangda_chexiao, ll_qiangda_chexiao;
	private ImageView ivQiangdaCexiao;

	/**
	 * lawyerId is filled only by the lawyer setData and compared with the logged-in id before the
	 * order dialog opens; firstResult is kept so the delete handler can refuse to delete a first
	 * reply whose firstResult is "0".
	 */
	private String lawyerId, firstResult;

	private TextView tvQiangdaMoney, tvCainaMoney, tvJiangliMoney,
			tvQiangdaCexiaoMoney, tvQiangdaCexiaoTime, tvQiangdaCexiaoBtn,
			tvChexiaoLiyou;
	private RelativeLayout rlCaina, rlJiangli;

	/**
	 * 1 表示所在页面为语音咨询详情，其他表示咨询详情
	 */
	private int source = 0;

	public ConsultItemView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * source is assigned after init, which is fine because the handlers wired in init read the
	 * field only when clicked.
	 */
	public ConsultItemView(Context context, int source) {
		super(context);
		init(context);
		this.source = source;
	}

	public ConsultItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Order matters: the popup view is inflated before anything else so chexiaoClick can later
	 * find its radio buttons, and all views are bound before the listeners that use them are set.
	 */
	private void init(Context context) {
		this.mContext = context;

		// One popup view per item, reused; chexiaoClick rewires its listeners on each lawyer bind.
		popChexiaoView = View.inflate(context, R.layout.popup_chexiao_view,
				null);
		ppChexiao = new PopupUtil();
		ppChexiao.initPopup(popChexiaoView);

		inflater = LayoutInflater.from(mContext);
		// Passing this as the parent attaches the layout to this LinearLayout, and inflate then
		// returns this view, so rootView and this are the same object.
		rootView = inflater.inflate(R.layout.layout_consult_item, this);
		lv_qiangda = (RelativeLayout)rootView.findViewById(R.id.lv_qiangda);
		fragment_my_center_cimg_touxiang = (CircularImageView) rootView
				.findViewById(R.id.fragment_my_center_cimg_touxiang);
		tv_consult_item_name = (TextView) rootView
				.findViewById(R.id.tv_consult_item_name);
		tv_consult_item_type = (TextView) rootView
				.findViewById(R.id.tv_consult_item_type);
		tv_consult_item_address = (TextView) rootView
				.findViewById(R.id.tv_consult_item_address);
		tv_consult_item_louzhu = (TextView) rootView
				.findViewById(R.id.tv_consult_item_louzhu);
		tv_consult_content = (TextView) rootView
				.findViewById(R.id.tv_consult_content);
		// 文本控件
		tv_onekey_weituo = (TextView) rootView
				.findViewById(R.id.tv_onekey_weituo);
		tv_tousu = (TextView) rootView.findViewById(R.id.tv_tousu);
		tv_delete_cousult = (TextView) rootView
				.findViewById(R.id.tv_delete_cousult);
		tv_consult_reply = (TextView) rootView
				.findViewById(R.id.tv_consult_reply);
		tv_consult_good = (TextView) rootView
				.findViewById(R.id.tv_consult_good);
		ll_consult_item_add = (LinearLayout) rootView
				.findViewById(R.id.ll_consult_item_add);
		ll_consult_content = (LinearLayout) rootView
				.findViewById(R.id.ll_consult_content);

		iv_touxiang = (ImageView) rootView.findViewById(R.id.iv_touxiang);
		tv_consult_item_type_louzhu = (TextView) rootView
				.findViewById(R.id.tv_consult_item_type_louzhu);
		btn_caina = (TextView) rootView.findViewById(R.id.btn_caina);
		btn_multi_caina = (TextView) rootView
				.findViewById(R.id.btn_multi_caina);
		btn_qiangda_caina = (TextView) rootView
				.findViewById(R.id.btn_qiangda_caina);
		iv_caina = (ImageView) rootView.findViewById(R.id.iv_caina);
		iv_jiangli = (ImageView) rootView.findViewById(R.id.iv_jiangli);
		iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);

		ll_btn_qiangda_chexiao = (LinearLayout) rootView
				.findViewById(R.id.ll_btn_qiangda_chexiao);
		tv_qiangda_time = (TextView) rootView
				.findViewById(R.id.tv_qiangda_time);
		tv_chexiao_button = (TextView) rootView
				.findViewById(R.id.tv_chexiao_button);
		ll_qiangda_chexiao = (LinearLayout) rootView
				.findViewById(R.id.ll_qiangda_chexiao);
		tv_chexiao_reason = (TextView) rootView
				.findViewById(R.id.tv_chexiao_reason);
		tv_chexiao_reason1 = (TextView) rootView
				.findViewById(R.id.tv_chexiao_reason1);
		yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);

		tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
		tvCainaMoney = (TextView) rootView.findViewById(R.id.tvCainaMoney);
		tvJiangliMoney = (TextView) rootView.findViewById(R.id.tvJiangliMoney);

		ivQiangdaCexiao = (ImageView) rootView.findViewById(R.id.ivQiangdaCexiao);
		tvQiangdaCexiaoMoney = (TextView) rootView
				.findViewById(R.id.tvQiangdaCexiaoMoney);
		tvQiangdaCexiaoTime = (TextView) rootView
				.findViewById(R.id.tvQiangdaCexiaoTime);
		tvQiangdaCexiaoBtn = (TextView) rootView
				.findViewById(R.id.tvQiangdaCexiaoBtn);
		tvChexiaoLiyou = (TextView)rootView.findViewById(R.id.tvChexiaoLiyou);

		rlCaina = (RelativeLayout) rootView.findViewById(R.id.rlCaina);
		rlJiangli = (RelativeLayout) rootView.findViewById(R.id.rlJiangli);

		// 一键委托
		showLawyerOrderDialog = new showLawyerOrderDialog(mContext);
		// 撤销
		tv_chexiao_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is told which reply to act on by its id; type 1 here and type 2 on
				// the tousu handler tell the same activity which action to take.
				Intent intent = new Intent(mContext,
						TouSuOrHongBaoCheXiaoActivity.class);
				intent.putExtra("id", mData.getId());
				intent.putExtra("type", 1);
				mContext.startActivity(intent);
			}
		});
		// 一键委托
		tv_onekey_weituo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares as strings, the lawyer id against the user id with "" appended; while
				// lawyerId is still null the test fails and the order dialog opens.
				if (TextUtils.equals(lawyerId,
						LoginManagerNew.getInstance().getUserEntity().getId()
								+ "")) {
					((BaseActivity) mContext)
							.showToast("很抱歉，您不能向自己发布订单。");
				} else {
					showLawyerOrderDialog.setDialog3(mData,
							showLawyerOrderDialog);
					showLawyerOrderDialog.showDialog();
				}
			}
		});
		// 投诉
		tv_tousu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						TouSuOrHongBaoCheXiaoActivity.class);
				intent.putExtra("id", mData.getId());
				intent.putExtra("type", 2);
				mContext.startActivity(intent);
			}
		});
		// 删除
		tv_delete_cousult.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A lawyer reply (it has a card) is locked when isAccept is "1", or when isFirst
				// is "1" and the stored firstResult is "0"; a plain reply is locked when isAward
				// is "1". Locked replies get a message-only dialog, the rest get the confirm
				// dialog.
				if (mData.getLawyerCardViewVo() != null) {
					if (TextUtils.equals(mData.getIsAccept(), "1")) {
						initDialog(false, "该回复已获得奖励，无法删除");
						dialog.show();
					} else {
						// 抢答第一名且红包已被领取时不能删除
						if(TextUtils.equals(mData.getIsFirst(),"1")&&TextUtils.equals(firstResult,"0")){
							initDialog(false, "该回复已获得奖励，无法删除");
							dialog.show();
						}else {
							// With candelete true, initDialog leaves the message text as the
							// layout defines it, so the empty string is unused here.
							initDialog(true, "");
							dialog.show();
						}
					}
				} else {
					if (TextUtils.equals(mData.getIsAward(), "1")) {
						initDialog(false, "该回复已获得奖励，无法删除");
						dialog.show();
					} else {
						initDialog(true, "");
						dialog.show();
					}
				}
			}
		});
		// 回复
		tv_consult_reply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is required; the nested-reply container is handed to mTowReply so the host
				// can add the new reply inside this item.
				if (LoginManagerNew.getInstance().isLogin()) {
					mTowReply.reply(ll_consult_item_add, mData);
				} else {
					IntentUtil.startLoginActivity((BaseActivity) mContext);
				}
			}
		});
		// 点赞
		tv_consult_good.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					// good() both adds and withdraws praise; the server reply decides which one
					// happened.
					good();
				} else {
					IntentUtil.startLoginActivity((BaseActivity) mContext);
				}
			}
		});
	}

	/**
	 * Shows the multi-select caina toggle for this reply and wires it to flip the reply's own
	 * isSelect flag, so the choice lives on the LawyerReply object rather than on the view.
	 */
	private void showCheck(final LawyerReply data) {
		btn_multi_caina.setVisibility(View.VISIBLE);
		btn_multi_caina.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flip first, then read back, so the drawable always matches the new state: false
				// becomes true and shows zxzx_caina_xuanzhong, true becomes false and shows
				// zxzx_caina_moren.
				data.setSelect(!data.isSelect());
				if (data.isSelect()) {
					btn_multi_caina
							.setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									mContext.getResources().getDrawable(
											R.drawable.zxzx_caina_xuanzhong),
									null);
				} else {
					btn_multi_caina
							.setCompoundDrawablesWithIntrinsicBounds(
									null,
									null,
									mContext.getResources().getDrawable(
											R.drawable.zxzx_caina_moren),
									null);
				}
				// The host recounts the selection; source is only set by the two-argument
				// constructor, so items built with the other constructors always reach the
				// ConsultDetail branch.
				if (source == 1) {
					((VoiceConsultDetails) mContext).updateMultiple();
				} else {
					ConsultDetail consultDetail = (ConsultDetail) mContext;
					consultDetail.updateMultiple();
				}
			}
		});
	}

	private TextView btn_caina;
	private TextView btn_multi_caina;
	private TextView btn_qiangda_caina, tv_chexiao_button, tv_qiangda_time, tv_chexiao_reason, tv_chexiao_reason1;

	/**
	 * At most one per item; the lawyer setData cancels the old one before creating a new one, so a
	 * reused item never has two of these timers writing the same label or refreshing the host
	 * twice.
	 */
	private MyCountDownTimer mMyCountDownTimer;
	/**
	 * Remaining time in milliseconds for the consultType 0 countdown; MyCountDownTimer lowers it
	 * by 1000 on each tick and renders it.
	 */
	private Long time_count = 0L;
	private int consultType;

	private View dialogView;
	private TextView appContent, appCancel, appConfirm, confirm;

	/**
	 * Wires the revoke popup for the reply with id conId; the OK handler captures conId, so the
	 * last bind decides which reply is revoked.
	 */
	private void chexiaoClick(final String conId) {
		RadioGroup rg = (RadioGroup) popChexiaoView
				.findViewById(R.id.rgChexiao);
		final RadioButton rb1 = (RadioButton) popChexiaoView
				.findViewById(R.id.rb1);
		final RadioButton rb2 = (RadioButton) popChexiaoView
				.findViewById(R.id.rb2);
		final RadioButton rb3 = (RadioButton) popChexiaoView
				.findViewById(R.id.rb3);

		// Only the checked option is orange; all three are reset to black first so the previous
		// pick loses its highlight.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				rb1.setTextColor(getResources().getColor(R.color.black));
				rb2.setTextColor(getResources().getColor(R.color.black));
				rb3.setTextColor(getResources().getColor(R.color.black));
				switch (checkedId) {
				case R.id.rb1:
					rb1.setTextColor(getResources().getColor(R.color.orange));
					break;
				case R.id.rb2:
					rb2.setTextColor(getResources().getColor(R.color.orange));
					break;
				case R.id.rb3:
					rb3.setTextColor(getResources().getColor(R.color.orange));
					break;

				default:
					break;
				}
			}
		});
		popChexiaoView.findViewById(R.id.tvCancle).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						ppChexiao.hide();
					}
				});
		// The reason code sent to the server is the position of the checked option: rb1 gives 1,
		// rb2 gives 2, rb3 gives 3, and nothing checked gives 0.
		popChexiaoView.findViewById(R.id.tvOk).setOnClickListener(
				new OnClickListener() {

					@SuppressWarnings("ResourceType")
					@Override
					public void onClick(View v) {
						int type = 0;
						switch (rg.getCheckedRadioButtonId()) {
						case R.id.rb1:
							type = 1;
							break;
						case R.id.rb2:
							type = 2;
							break;
						case R.id.rb3:
							type = 3;
							break;
						default:
							break;
						}
						// The popup is hidden right after the call in every case, including type
						// 0, where chexiao has only shown its toast and sent nothing.
						chexiao(conId, type);
						ppChexiao.hide();
					}
				});

	}

	private PopupUtil ppChexiao;
	private View popChexiaoView;

	/**
	 * Posts the user token, the reply id and the reason code as a string, for example type 2
	 * becomes cancleReason "2".
	 */
	private void chexiao(String consultContentId, int type) {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("consultContentId", consultContentId);
		params.put("cancleReason", "" + type);

		final BaseActivity activity = ((BaseActivity) mContext);

		// Checked after the params are built but before the loading indicator appears, so a
		// missing reason never leaves a spinner behind.
		if (type == 0) {
			activity.showToast("请选择撤销原因");
			return;
		}

		activity.showLoading();
		// The response body is JSON whose boolean under key s marks success; on success the host
		// is reloaded through ConsultDetail.updata once the toast is cancelled, and on failure the
		// text under key m is shown.
		MyDao.chexiaoHongbaoNew(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				// Loading is closed before parsing, so it also closes when the body is not valid
				// JSON and only a stack trace is printed.
				activity.cancelLoading();
				try {
					JSONObject object = new JSONObject(result.getData());
					String d = object.optString("d");
					boolean success = object.optBoolean("s");
					String m = object.optString("m");
					if (success) {
						activity.showToast("红包撤销成功",
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface arg0) {
										ppChexiao.hide();
										((ConsultDetail) mContext).updata();
									}
								});
					} else {
						activity.showToast(m, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {

							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				// A transport error shows the handler's message and closes loading without
				// touching the popup.
				activity.showToast(result.getMsg());
				activity.cancelLoading();
			}

		}, params);
	}

	/**
	 * Fills the item as a plain (non-lawyer) reply. Visibilities are reset first because list
	 * items can be reused. Nested replies replace the children of ll_consult_item_add.
	 */
	public void setData(LawyerReply data, int index, int looker,
			Integer lawyerPlrefrence, String orderId, String lookerIdStr, int source) {
		mData = data;
		// The lawyer setData clears these labels, so a reused item needs them restored here.
		tv_delete_cousult.setText("删除");
		tv_consult_reply.setText("回复");

		tv_delete_cousult.setVisibility(View.VISIBLE);
		tv_consult_reply.setVisibility(View.VISIBLE);
		tv_consult_content.setVisibility(View.VISIBLE);
		tv_onekey_weituo.setVisibility(View.GONE);
		tv_tousu.setVisibility(View.GONE);
		btn_qiangda_caina.setVisibility(View.GONE);
		btn_caina.setVisibility(View.GONE);
		iv_caina.setVisibility(View.GONE);
		iv_qiangda.setVisibility(View.GONE);
		ll_btn_qiangda_chexiao.setVisibility(View.GONE);
		ll_qiangda_chexiao.setVisibility(View.GONE);
		tv_consult_item_type_louzhu.setVisibility(View.GONE);
		fragment_my_center_cimg_touxiang.setVisibility(View.VISIBLE);
		iv_touxiang.setVisibility(View.GONE);

		// 匿名
		if (data.getAnonym()) {
			// Only when getAnonym() is true is the reply's own profile image requested from the
			// static domain; the other branch passes an empty path, and both use moren_touxiang as
			// the display option image.
			ImageLoader.getInstance().displayImage(
					UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage()),
					fragment_my_center_cimg_touxiang, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
		} else {
			ImageLoader.getInstance().displayImage(
					UrlUtils.getMergedURL(null, ""), fragment_my_center_cimg_touxiang,
					ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
		}
		tv_consult_item_name.setText(TextUtils.isEmpty(data.getUserName()) ? "" : data.getUserName());
		tv_consult_item_type.setVisibility(View.GONE);
		tv_consult_item_address.setVisibility(View.GONE);

		String timesStr = "";
		// A time of 0 means no time, which leaves the suffix empty; for index 3 and a formatted
		// time t the label reads "3楼     " followed by t.
		if (data.getTime() != 0) {
			timesStr = DateUtil.getConsultTime(data.getTime());
		}
		tv_consult_item_louzhu.setText(index + "楼     " + timesStr);

		String content = TextUtils.isEmpty(data.getContent()) ? "" : data
				.getContent();
		// Content is treated as HTML and rendered as styled text; a null or empty value renders as
		// an empty string.
		tv_consult_content.setText(Html.fromHtml(content));

		tv_consult_good.setVisibility(View.GONE);
		// Identity "1" marks the reply's author with the 楼主 label, which the reset above otherwise
		// hides.
		if (TextUtils.equals(data.getIdentity(), "1")) {
			tv_consult_item_type_louzhu.setVisibility(View.VISIBLE);
			tv_consult_item_type_louzhu.setText("楼主");
		}

		String audioLength = data
				.getAudioLength();
		// Audio is shown only when a length is present; it must then be an integer string, since
		// Integer.parseInt throws NumberFormatException on anything else.
		if (!TextUtils.isEmpty(audioLength)) {
			yywls_rv.setVisibility(View.VISIBLE);
			yywls_rv.setRecordArt(Integer.parseInt(audioLength),
					data.getAudioPath(), "", true, true);
		} else {
			yywls_rv.setVisibility(View.GONE);
		}

		// Cleared first because the item may be reused; without this, nested replies from the
		// previous binding would stay above the new ones. getList() must not be null.
		ll_consult_item_add.removeAllViews();
		for (int i = 0; i < data.getList().size(); i++) {
			ConsultDetailItemView detailItemView = new ConsultDetailItemView(
					mContext);
			// Nested items receive this method's source value, while the lawyer setData passes
			// consultType in the same position.
			detailItemView.setData(source, data.getList().get(i),
					lookerIdStr);
			// Child events are forwarded to the host; replyClick always passes this item's nested
			// container and a null view, whatever the child passed.
			detailItemView.setCallBack(new ConsultDetailItemView.CallBack() {

				@Override
				public void delClick() {
					mCallBack.delClick();
				}

				@Override
				public void replyClick(ViewGroup group, View v,
						ReplyContent data) {
					mCallBack.replyClick(ll_consult_item_add, null, data);
				}
			});
			ll_consult_item_add.addView(detailItemView);
		}
		// For source 0 the delete action stays for the consultation's owner (lookerIdStr equals
		// the user id) or the reply's author; for source 1 only the author keeps it; any other
		// value keeps it visible from the reset.
		if (source == 0) {
			if (TextUtils.equals(
					lookerIdStr,
					LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
				tv_delete_cousult.setVisibility(View.VISIBLE);
			}
			// 判断回复是否为当前用户的
			else if (data.getReplyPeopleId() == LoginManagerNew.getInstance()
					.getUserEntity().getId()) {
				tv_delete_cousult.setVisibility(View.VISIBLE);
			} else {
				tv_delete_cousult.setVisibility(View.GONE);
			}

		} else if (source == 1) {
			// 判断回复是否为当前用户的
			if (data.getReplyPeopleId() == LoginManagerNew.getInstance()
					.getUserEntity().getId()) {
				tv_delete_cousult.setVisibility(View.VISIBLE);
			} else {
				tv_delete_cousult.setVisibility(View.GONE);
			}

		} else if (source == 1) {
			// 判断回复是否为当前用户的
			if (data.getReplyPeopleId() == LoginManagerNew.getInstance()
					.getUserEntity().getId()) {
				tv_delete_cousult.setVisibility(View.VISIBLE);
			} else {
				tv_delete_cousult.setVisibility(View.GONE);
			}

		}

		// The delete action ends up with icon_shanchu, bounded to its minimum size, since
		// setCompoundDrawables draws nothing without bounds.
		Drawable good_drawable;
		good_drawable = mContext.getResources().getDrawable(
				R.drawable.icon_good_click);
		good_drawable = mContext.getResources().getDrawable(
				R.drawable.icon_shanchu);
		good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
				good_drawable.getMinimumHeight());
		tv_delete_cousult.setCompoundDrawables(good_drawable, null, null, null);
		btn_caina.setText("奖励");

		// btn_caina appears only when lawyerPlrefrence is 0, the viewer owns the consultation,
		// source is 0 and the reply is not the viewer's own; null or any other preference hides
		// it.
		if (lawyerPlrefrence == null) {
			btn_caina.setVisibility(View.GONE);
		} else if (lawyerPlrefrence == 0) {
			if (TextUtils
					.equals(lookerIdStr,
							LoginManagerNew.getInstance().getUserEntity()
									.getId()
									+ "")) {
				if (source == 0) {
					btn_caina.setVisibility(View.VISIBLE);
				} else {
					btn_caina.setVisibility(View.GONE);
				}
				btn_caina.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The reply id and the order id go to the host, which handles the caina
						// action.
						mTowReply.caiNaClick("" + data.getId(),orderId);
					}
				});
				// An owner cannot pick their own reply: if the reply's author id equals
				// lookerIdStr, the button is hidden again.
				if (TextUtils.equals(lookerIdStr, data.getReplyPeopleId() + "")) {
					btn_caina.setVisibility(View.GONE);
				}
			} else {
				btn_caina.setVisibility(View.GONE);
			}
		} else {
			btn_caina.setVisibility(View.GONE);

		}

		// isAward null or "0" hides the badge; any other value shows it and swaps the delete icon
		// to icon_shanchu_1, while the delete handler locks only on the exact value "1".
		iv_qiangda.setImageResource(R.drawable.hongbao_06);
		if (data.getIsAward() == null) {
			iv_qiangda.setVisibility(View.GONE);
		} else if (TextUtils.equals(data.getIsAward(), "0")) {
			iv_qiangda.setVisibility(View.GONE);
		} else {
			good_drawable = mContext.getResources().getDrawable(
					R.drawable.icon_good_click);
			good_drawable = mContext.getResources().getDrawable(
					R.drawable.icon_shanchu_1);
			good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
					good_drawable.getMinimumHeight());
			tv_delete_cousult.setCompoundDrawables(good_drawable, null, null,
					null);
			iv_qiangda.setVisibility(View.VISIBLE);
		}

		// Runs after the visibility rules above so it overrides them: when mark is "1", the
		// actions and text are hidden and a ConsultOneDeleteShowItem replaces the content area.
		if (data.getMark() != null && TextUtils.equals(data.getMark(), "1")) {
			ll_consult_content.removeAllViews();
			tv_tousu.setVisibility(View.GONE);
			tv_delete_cousult.setVisibility(View.GONE);
			tv_consult_reply.setVisibility(View.GONE);
			tv_consult_good.setVisibility(View.GONE);
			btn_caina.setVisibility(View.GONE);
			btn_qiangda_caina.setVisibility(View.GONE);
			tv_consult_content.setVisibility(View.GONE);

			ConsultOneDeleteShowItem item = new ConsultOneDeleteShowItem(
					mContext);
			item.setData(data);
			ll_consult_content.addView(item);
		}
		// A final override: the caina button stays hidden outside source 0, whatever the
		// preference checks decided.
		if (source != 0) {
			btn_caina.setVisibility(View.GONE);
		}
	}



	/**
	 * Binds a lawyer reply; nothing past the resets runs unless the reply has a lawyer card.
	 * surplusSecond is used as milliseconds (it feeds CountDownTimer and is compared with 1000),
	 * firstStatus is unboxed and must be non-null once isFirst is non-null, and consultType picks
	 * among three badge layouts, 0, 1 and 2.
	 */
	public void setData(OwnConsultReplyHead head,LawyerReply data, int index,
			Integer lawyerPlrefrence, String orderId, String lookerIdStr,
						Integer firstStatus,long surplusSecond,String firstResult,
						int consultType) {
		// Both values are kept in fields: consultType for this bind's branches and firstResult for
		// the delete handler's lock rule.
		this.consultType = consultType;
		mData = data;
		this.firstResult = firstResult;
		ll_btn_qiangda_chexiao.setVisibility(View.VISIBLE);
		ll_qiangda_chexiao.setVisibility(View.VISIBLE);
		tv_delete_cousult.setVisibility(View.VISIBLE);
		// Empty labels make delete and reply icon-only in this mode; the plain setData restores
		// the texts.
		tv_delete_cousult.setText("");
		tv_consult_reply.setText("");
		tv_consult_content.setVisibility(View.VISIBLE);
		tv_consult_reply.setVisibility(View.VISIBLE);
		tv_onekey_weituo.setVisibility(View.VISIBLE);
		btn_multi_caina.setVisibility(View.GONE);
		tv_tousu.setVisibility(View.GONE);
		fragment_my_center_cimg_touxiang.setVisibility(View.GONE);
		iv_touxiang.setVisibility(View.VISIBLE);
		tv_consult_item_type_louzhu.setVisibility(View.GONE);
		if (data.getLawyerCardViewVo() != null) {

			ImageLoader.getInstance().displayImage(
					UrlUtils.getMergedURL(
							UrlUtils.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(data.getLawyerCardViewVo()
									.getHeadPortrait()) ? "" : data
									.getLawyerCardViewVo().getHeadPortrait()),
					iv_touxiang,
					ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

			// Stored as a string so the order handler can compare it with the logged-in user id.
			lawyerId = data.getLawyerCardViewVo().getLawyerId() + "";

			// Falls back to the organization when the lawyer name is empty; both fallbacks turn
			// null into "".
			if (!TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName())) {
				tv_consult_item_name
						.setText(TextUtils.isEmpty(data.getLawyerCardViewVo()
								.getLawyerName()) ? "" : data.getLawyerCardViewVo()
								.getLawyerName());
			} else {
				tv_consult_item_name
						.setText(TextUtils.isEmpty(data.getLawyerCardViewVo()
								.getOrganization()) ? "" : data.getLawyerCardViewVo()
								.getOrganization());
			}
			tv_consult_item_type
					.setText(TextUtils.isEmpty(data.getLawyerCardViewVo()
							.getAuthIdentity()) ? "" : data.getLawyerCardViewVo()
							.getAuthIdentity());
			String areaName = getLinkAdress(data.getLawyerCardViewVo()
					.getProvince(), data.getLawyerCardViewVo().getCity(), data
					.getLawyerCardViewVo().getDistrict());
			// Area and professional life are joined by one space; an empty area leaves only the
			// professional life and no leading space.
			tv_consult_item_address.setText((TextUtils.isEmpty(areaName) ? ""
					: areaName + " ")
					+ (TextUtils.isEmpty(data.getLawyerCardViewVo()
							.getProfessionalLife()) ? "" : data
							.getLawyerCardViewVo().getProfessionalLife()));

			String timesStr = "";
			if (data.getTime() != 0) {
				timesStr = DateUtil.getConsultTime(data.getTime());
			}
			String audioLength = data
					.getAudioLength();
			// Unlike the plain setData, audio is shown when a path exists, so audioLength must
			// then hold an integer string for parseInt.
			if (data.getAudioPath() != null) {
				yywls_rv.setVisibility(View.VISIBLE);
				yywls_rv.setRecordArt(Integer.parseInt(audioLength),
						data.getAudioPath(), "", true, true);
			} else {
				yywls_rv.setVisibility(View.GONE);
			}

			tv_consult_item_louzhu.setText(index + "楼     " + timesStr);

			String content = TextUtils.isEmpty(data.getContent()) ? "" : data
					.getContent();
			tv_consult_content.setText(Html.fromHtml(content));

			// The icon reflects whether the count is positive, and a count of 0 shows no number;
			// the isPraise check near the end of this method replaces the icon afterwards.
			if (data.getPraise() > 0) {
				Drawable good_drawable = mContext.getResources().getDrawable(
						R.drawable.icon_good_click);
				good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
						good_drawable.getMinimumHeight());
				tv_consult_good.setCompoundDrawables(good_drawable, null, null,
						null);
				tv_consult_good.setText(data.getPraise() == 0 ? "" : data.getPraise()+"");
			} else {
				Drawable good_drawable = mContext.getResources().getDrawable(
						R.drawable.icon_good);
				good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
						good_drawable.getMinimumHeight());
				tv_consult_good.setCompoundDrawables(good_drawable, null, null,
						null);
				tv_consult_good.setText(data.getPraise() == 0 ? "" : data.getPraise()+"");
			}


			// Cleared so a reused item does not keep nested replies from an earlier binding.
			ll_consult_item_add.removeAllViews();
			if (data.getList().size() > 0) {
				for (int i = 0; i < data.getList().size(); i++) {
					ConsultDetailItemView detailItemView = new ConsultDetailItemView(
							mContext);
					detailItemView.setData(consultType,data.getList().get(i),
							lookerIdStr);
					detailItemView.setCallBack(new ConsultDetailItemView.CallBack() {

						@Override
						public void delClick() {
							mCallBack.delClick();
						}

						@Override
						public void replyClick(ViewGroup group, View v,
								ReplyContent data) {
							mCallBack.replyClick(ll_consult_item_add, null, data);
						}
					});
					ll_consult_item_add.addView(detailItemView);
				}
			}

			// consultType 0: the owner gets delete and tousu, the replying lawyer gets delete
			// only, others get neither. Types 1 and 2: the owner gets tousu, and delete goes only
			// to the replying lawyer.
			if (consultType == 0) {
				// 判断回复是否为当前用户的
				if (TextUtils.equals(
						lookerIdStr,
						LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
					tv_delete_cousult.setVisibility(View.VISIBLE);
					tv_tousu.setVisibility(View.VISIBLE);
				} else if (data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew
						.getInstance().getUserEntity().getId()) {
					tv_delete_cousult.setVisibility(View.VISIBLE);
				} else {
					tv_delete_cousult.setVisibility(View.GONE);
				}
			} else if (consultType == 1) {
				if (TextUtils.equals(lookerIdStr,
						LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
					tv_tousu.setVisibility(View.VISIBLE);
				}
				// 判断回复是否为当前用户的
				if (data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew
						.getInstance().getUserEntity().getId()) {
					tv_delete_cousult.setVisibility(View.VISIBLE);
				} else {
					tv_delete_cousult.setVisibility(View.GONE);
				}

			} else if(consultType == 2){
				if (TextUtils.equals(lookerIdStr,
						LoginManagerNew.getInstance().getUserEntity().getId() + "")) {
					tv_tousu.setVisibility(View.VISIBLE);
				}
				// 判断回复是否为当前用户的
				if (data.getLawyerCardViewVo().getLawyerId() == LoginManagerNew
						.getInstance().getUserEntity().getId()) {
					tv_delete_cousult.setVisibility(View.VISIBLE);
				} else {
					tv_delete_cousult.setVisibility(View.GONE);
				}

			}

			// 点击头像或名字进入律师详情
			iv_touxiang.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							LawyerDetailActivity3.class);
					intent.putExtra("id", mData.getLawyerCardViewVo().getLawyerId());
					mContext.startActivity(intent);
				}
			});
			tv_consult_item_name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							LawyerDetailActivity3.class);
					intent.putExtra("id", mData.getLawyerCardViewVo().getLawyerId());
					mContext.startActivity(intent);
				}
			});

			// 图片icon
			Drawable delete_drawable;
			// Default unlocked delete icon; the isFirst and isAccept branches below may swap it
			// for icon_shanchu_1.
			delete_drawable = mContext.getResources().getDrawable(
					R.drawable.icon_shanchu);
			delete_drawable.setBounds(0, 0, delete_drawable.getMinimumWidth(),
					delete_drawable.getMinimumHeight());
			tv_delete_cousult.setCompoundDrawables(delete_drawable, null, null, null);

			// Checked in order: isFirst null, firstStatus 0 or isFirst "0" hide all qiangda parts;
			// firstResult "0" shows the badge and locked icon; "1" shows the result block; any
			// other firstResult shows the live countdown.
			if (consultType == 0) {
				if (data.getIsFirst() == null) {
					ll_btn_qiangda_chexiao.setVisibility(View.GONE);
					ll_qiangda_chexiao.setVisibility(View.GONE);
					iv_qiangda.setVisibility(View.GONE);
				} else if (firstStatus == 0) {
					ll_btn_qiangda_chexiao.setVisibility(View.GONE);
					ll_qiangda_chexiao.setVisibility(View.GONE);
					iv_qiangda.setVisibility(View.GONE);
				} else if (TextUtils.equals(data.getIsFirst(), "0")) {
					ll_btn_qiangda_chexiao.setVisibility(View.GONE);
					ll_qiangda_chexiao.setVisibility(View.GONE);
					iv_qiangda.setVisibility(View.GONE);
				} else if(TextUtils.equals(firstResult,"0")){
					delete_drawable = mContext.getResources().getDrawable(
							R.drawable.icon_shanchu_1);
					delete_drawable.setBounds(0, 0, delete_drawable.getMinimumWidth(),
							delete_drawable.getMinimumHeight());
					tv_delete_cousult.setCompoundDrawables(delete_drawable, null, null,
							null);
					ll_btn_qiangda_chexiao.setVisibility(View.GONE);
					ll_qiangda_chexiao.setVisibility(View.GONE);
					iv_qiangda.setVisibility(View.VISIBLE);
				}else if(TextUtils.equals(firstResult,"1")){
					ll_btn_qiangda_chexiao.setVisibility(View.GONE);
					ll_qiangda_chexiao.setVisibility(View.VISIBLE);
					iv_qiangda.setVisibility(View.GONE);

				} else{
					// 显示撤销按钮和倒计时，倒计时结束后刷新页面
					ll_btn_qiangda_chexiao.setVisibility(View.VISIBLE);
					ll_qiangda_chexiao.setVisibility(View.GONE);
					iv_qiangda.setVisibility(View.GONE);
					// Milliseconds remaining; for example 65000 gives about 65 one-second ticks
					// before the host reloads.
					time_count = surplusSecond; // 剩余时间

					// Written once now so the label is right even when the timer below is not
					// started.
					tv_qiangda_time.setText(DateUtil.getLastTime(time_count));

					// 是当前用户则显示
					if (TextUtils.equals(lookerIdStr,LoginManagerNew.getInstance()
							.getUserEntity().getId()
							+ ""))
						tv_chexiao_button.setVisibility(View.VISIBLE);
					else
						tv_chexiao_button.setVisibility(View.GONE);

					// Rebinding a reused item must not leave the previous countdown running
					// against this item's label.
					if (mMyCountDownTimer != null) {
						mMyCountDownTimer.cancel();
					}
					mMyCountDownTimer = new MyCountDownTimer(time_count, 1000l);
					// Started only with more than one second left; otherwise the label keeps the
					// static time and no reload is triggered.
					if (time_count > 1000) {
						mMyCountDownTimer.start();
					}
				}

				// A default second line; cancleRed 0 replaces both lines, 1 to 3 replace only the
				// first, and any other value leaves the first line as it was.
				tv_chexiao_reason1
						.setText("红包被楼主撤销");

				int cancleRed = mData.getCancleRed();
				switch (cancleRed) {
					case 0://回复被删除
						tv_chexiao_reason
								.setText("由于该回复被删除");
						tv_chexiao_reason1
								.setText("红包被一并撤销");
						break;
					case 1:
						tv_chexiao_reason
								.setText("由于草率解答");
						break;
					case 2:
						tv_chexiao_reason
								.setText("由于解答太简单");
						break;
					case 3:
						tv_chexiao_reason
								.setText("由于解答不专业");
						break;
				}


				// isAccept null or parsing to 0 hides the caina badge; any other value shows it
				// and locks the delete icon.
				if (data.getIsAccept() == null) {
					iv_caina.setVisibility(View.GONE);
				} else if (StringUtil.getInt(data.getIsAccept()) == 0) {
					iv_caina.setVisibility(View.GONE);
				} else {
					delete_drawable = mContext.getResources().getDrawable(
							R.drawable.icon_shanchu_1);
					delete_drawable.setBounds(0, 0, delete_drawable.getMinimumWidth(),
							delete_drawable.getMinimumHeight());
					tv_delete_cousult.setCompoundDrawables(delete_drawable, null, null,
							null);
					iv_caina.setVisibility(View.VISIBLE);
				}

				// Only the consultation owner under preference 0 gets a caina button: a first
				// reply uses btn_qiangda_caina unless firstResult is "1", and any other reply uses
				// btn_caina. Both send the reply id and order id to the host.
				if (lawyerPlrefrence == null) {
					btn_caina.setVisibility(View.GONE);
					btn_qiangda_caina.setVisibility(View.GONE);
					btn_multi_caina.setVisibility(View.GONE);
				} else if (lawyerPlrefrence == 0) {
					if (!TextUtils.equals(
							lookerIdStr,
							LoginManagerNew.getInstance().getUserEntity()
									.getId()
									+ "")) {
						btn_caina.setVisibility(View.GONE);
						btn_qiangda_caina.setVisibility(View.GONE);
					} else {
						if(TextUtils.equals(data.getIsFirst(),"1")){
							if (TextUtils.equals(firstResult, "1")) {
								btn_qiangda_caina.setVisibility(View.GONE);
							} else {
								btn_qiangda_caina.setVisibility(View.VISIBLE);
								btn_multi_caina.setVisibility(View.GONE);
								btn_qiangda_caina.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										mTowReply.caiNaClick("" + data.getId(),orderId);
									}
								});
							}
						}else{
							btn_caina.setVisibility(View.VISIBLE);
							btn_multi_caina.setVisibility(View.GONE);
							btn_caina.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									mTowReply.caiNaClick("" + data.getId(),orderId);
								}
							});
						}

					}
				} else {
					btn_caina.setVisibility(View.GONE);
					btn_qiangda_caina.setVisibility(View.GONE);
				}

			} else if (consultType == 1) {
				// Type 1 has no qiangda countdown row; its first-reply state is drawn from
				// firstGiven below instead.
				ll_btn_qiangda_chexiao.setVisibility(View.GONE);
				ll_qiangda_chexiao.setVisibility(View.GONE);

				// The owner sees the multi-select toggle only while the thread head says no accept
				// has been given yet.
				if (TextUtils.equals(lookerIdStr, LoginManagerNew.getInstance()
						.getUserEntity().getId()
						+ "") && !head.isAcceptGiven()) {
					btn_qiangda_caina.setVisibility(View.GONE);
					btn_caina.setVisibility(View.GONE);
					showCheck(mData);
				}
				iv_caina.setVisibility(View.GONE);
				iv_qiangda.setVisibility(View.GONE);
				iv_jiangli.setVisibility(View.GONE);

				// Every badge and money label is hidden first so the switch and flags below reveal
				// only what applies to this reply.
				tvQiangdaMoney.setVisibility(View.GONE);
				tvCainaMoney.setVisibility(View.GONE);
				tvJiangliMoney.setVisibility(View.GONE);
				ivQiangdaCexiao.setVisibility(View.GONE);
				tvQiangdaCexiaoMoney.setVisibility(View.GONE);
				tvQiangdaCexiaoTime.setVisibility(View.GONE);
				tvQiangdaCexiaoBtn.setVisibility(View.GONE);
				tvChexiaoLiyou.setVisibility(View.GONE);
				rlCaina.setVisibility(View.GONE);
				rlJiangli.setVisibility(View.GONE);
				// firstGiven 0 with isFirst "1" and more than a second left shows the revoke block
				// and countdown, 1 shows the opened badge with its amount, 2 shows the revoked
				// badge and reason, and any other value shows none.
				switch (data.getFirstGiven()) {
					case 0://未领取
						if (TextUtils.equals(data.getIsFirst(), "1") && surplusSecond > 1000) {
							ivQiangdaCexiao.setVisibility(View.VISIBLE);
							tvQiangdaCexiaoMoney.setVisibility(View.VISIBLE);
							tvQiangdaCexiaoTime.setVisibility(View.VISIBLE);
							// Wires the popup for this reply before the revoke button can open it.
							chexiaoClick("" + data.getId());
							time_count = surplusSecond; // 剩余时间
							tvQiangdaCexiaoTime.setText("抢答 "+DateUtil.getLastTime(time_count));

							if (TextUtils.equals(lookerIdStr, LoginManagerNew.getInstance()
									.getUserEntity().getId()
									+ ""))
								tvQiangdaCexiaoBtn.setVisibility(View.VISIBLE);
							else
								tvQiangdaCexiaoBtn.setVisibility(View.GONE);

							// Unlike MyCountDownTimer, this timer is not kept in a field, and its
							// onFinish only shows zero time and hides the revoke button instead of
							// reloading the host.
							CountDownTimer cdt = new CountDownTimer(surplusSecond, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
									tvQiangdaCexiaoTime.setText("抢答 "+DateUtil.getLastTime(millisUntilFinished));
								}

								@Override
								public void onFinish() {
									tvQiangdaCexiaoTime.setText("抢答 "+DateUtil.getLastTime(0));
									tvQiangdaCexiaoBtn.setVisibility(View.GONE);
								}
							};
							cdt.start();

							tvQiangdaCexiaoBtn.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Opens the revoke popup anchored on the window's root view.
									ppChexiao.show(getRootView().getRootView().getRootView());
								}
							});

						} else {
							iv_qiangda.setVisibility(View.GONE);
							iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
							tvQiangdaMoney.setVisibility(View.GONE);
						}

						break;
					case 1://已领取
						iv_qiangda.setVisibility(View.VISIBLE);
						iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);

						tvQiangdaMoney.setVisibility(View.VISIBLE);
						// The stored amount is turned into a string, passed to MoneyUtil.fenToYuan
						// and prefixed with 奖￥.
						tvQiangdaMoney.setText("奖￥"+ MoneyUtil.fenToYuan("" + data.getFirstMoney()));
						break;
					case 2://被撤销

						iv_qiangda.setVisibility(View.VISIBLE);
						iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
						tvChexiaoLiyou.setVisibility(View.VISIBLE);

						switch (mData.getCancleRed()) {

							case 0:
								tvChexiaoLiyou.setText("由于:该回复被删除,红包被一并撤销");
								break;
							case 1:
								tvChexiaoLiyou.setText("由于:草率解答,该红包已被发布人撤销");
								break;
							case 2:
								tvChexiaoLiyou.setText("由于:解答太简单,该红包已被发布人撤销");
								break;
							case 3:
								tvChexiaoLiyou.setText("由于:解答不专业,该红包已被发布人撤销");
								break;
						}
						// The reason label's background depends on the accept and reward flags:
						// both set gives liyou_bjzuo1, neither gives liyou_bjyou3, exactly one
						// gives liyou_bjzhong2.
						if(data.isAcceptGiven()&&data.isRewardGiven()){
							tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjzuo1);
						}else if(!data.isAcceptGiven()&&!data.isRewardGiven()){
							tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjyou3);
						}else{
							tvChexiaoLiyou.setBackgroundResource(R.drawable.liyou_bjzhong2);
						}

						break;
				}


				// Shown only when an accept reward was given, with the opened image and its
				// amount; otherwise the default image is set but stays hidden.
				if (data.isAcceptGiven()) {
					rlCaina.setVisibility(View.VISIBLE);
					iv_caina.setVisibility(View.VISIBLE);
					tvCainaMoney.setVisibility(View.VISIBLE);
					iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
					tvCainaMoney.setText("奖￥"+MoneyUtil.fenToYuan("" + data.getAcceptMoney()));
				} else {
					iv_caina.setVisibility(View.GONE);
					iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
				}

				// The reward badge follows the same pattern as the caina badge, driven by
				// isRewardGiven and getRewardMoney.
				if (data.isRewardGiven()) {
					rlJiangli.setVisibility(View.VISIBLE);
					iv_jiangli.setVisibility(View.VISIBLE);
					iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
					tvJiangliMoney.setVisibility(View.VISIBLE);
					tvJiangliMoney.setText("奖￥"+MoneyUtil.fenToYuan("" + data.getRewardMoney()));
				} else {
					iv_jiangli.setVisibility(View.GONE);
					iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
				}

			}else if (consultType == 2) {
				// Type 2 drops the whole qiangda area and keeps only the multi-select toggle and
				// the caina and reward badges, with the same rules as type 1.
				lv_qiangda.setVisibility(View.GONE);
				ll_btn_qiangda_chexiao.setVisibility(View.GONE);
				ll_qiangda_chexiao.setVisibility(View.GONE);

				if (TextUtils.equals(lookerIdStr, LoginManagerNew.getInstance()
						.getUserEntity().getId()
						+ "") && !head.isAcceptGiven()) {
					btn_qiangda_caina.setVisibility(View.GONE);
					btn_caina.setVisibility(View.GONE);
					showCheck(mData);
				}
				iv_caina.setVisibility(View.GONE);
				iv_qiangda.setVisibility(View.GONE);
				iv_jiangli.setVisibility(View.GONE);

				tvQiangdaMoney.setVisibility(View.GONE);
				tvCainaMoney.setVisibility(View.GONE);
				tvJiangliMoney.setVisibility(View.GONE);
				ivQiangdaCexiao.setVisibility(View.GONE);
				tvQiangdaCexiaoMoney.setVisibility(View.GONE);
				tvQiangdaCexiaoTime.setVisibility(View.GONE);
				tvQiangdaCexiaoBtn.setVisibility(View.GONE);
				tvChexiaoLiyou.setVisibility(View.GONE);
				rlCaina.setVisibility(View.GONE);
				rlJiangli.setVisibility(View.GONE);

				if (data.isAcceptGiven()) {
					rlCaina.setVisibility(View.VISIBLE);
					iv_caina.setVisibility(View.VISIBLE);
					tvCainaMoney.setVisibility(View.VISIBLE);
					iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
					tvCainaMoney.setText("奖￥"+MoneyUtil.fenToYuan("" + data.getAcceptMoney()));
				} else {
					iv_caina.setVisibility(View.GONE);
					iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
				}

				if (data.isRewardGiven()) {
					rlJiangli.setVisibility(View.VISIBLE);
					iv_jiangli.setVisibility(View.VISIBLE);
					iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
					tvJiangliMoney.setVisibility(View.VISIBLE);
					tvJiangliMoney.setText("奖￥"+MoneyUtil.fenToYuan("" + data.getRewardMoney()));
				} else {
					iv_jiangli.setVisibility(View.GONE);
					iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
				}
			}

			// Applied after every consultType branch so a deleted-marked reply overrides all
			// action visibility set above.
			if (data.getMark() != null
					&& TextUtils.equals(data.getMark(), "1")) {
				ll_consult_content.removeAllViews();
				tv_tousu.setVisibility(View.GONE);
				tv_delete_cousult.setVisibility(View.GONE);
				tv_consult_reply.setVisibility(View.GONE);
				tv_consult_good.setVisibility(View.GONE);
				btn_caina.setVisibility(View.GONE);
				btn_qiangda_caina.setVisibility(View.GONE);
				tv_consult_content.setVisibility(View.GONE);

				ConsultOneDeleteShowItem item = new ConsultOneDeleteShowItem(
						mContext);
				item.setData(data);
				ll_consult_content.addView(item);
			}

			// Final praise display: a count of 0 shows no number, and the icon follows isPraise
			// "1" rather than the count-based choice made earlier.
			tv_consult_good.setText(mData.getPraise() == 0 ? "" : mData.getPraise()+"");
			if(TextUtils.equals(mData.getIsPraise(),"1")){
				Drawable good_drawable = mContext.getResources().getDrawable(
						R.drawable.icon_good_click);
				good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
						good_drawable.getMinimumHeight());
				tv_consult_good.setCompoundDrawables(good_drawable, null, null,
						null);
			}else{
				Drawable good_drawable = mContext.getResources().getDrawable(
						R.drawable.icon_good);
				good_drawable.setBounds(0, 0, good_drawable.getMinimumWidth(),
						good_drawable.getMinimumHeight());
				tv_consult_good.setCompoundDrawables(good_drawable, null, null,
						null);
			}
		}

	}

	/**
	 * Drives the consultType 0 countdown through the outer time_count and tv_qiangda_time, and
	 * reloads the ConsultDetail host when it ends.
	 */
	class MyCountDownTimer extends CountDownTimer {

		/**
		 * 
		 * @param millisInFuture
		 *            倒计时总时长（毫秒）
		 * @param countDownInterval
		 *            回调间隔（毫秒）
		 */
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Lowers the shared field by 1000 per tick instead of using millisUntilFinished, which
			// matches the 1000 ms interval used above; starting at 5000, the label reads 4000,
			// then 3000, and so on.
			time_count = time_count - 1000l;

			tv_qiangda_time.setText(DateUtil.getLastTime(time_count));

		}

		/**
		 * When the countdown ends the host reloads so the item can be rebound with its new state.
		 */
		@Override
		public void onFinish() {

			((ConsultDetail)mContext).updata();

		}
	}

	/**
	 *
	 * @param start1
	 *            省
	 * @param start2
	 *            市
	 * @param caddess
	 *            区
	 * @return 组装后的地址
	 */
	private String getLinkAdress(String start1, String start2, String caddess) {

		// Each part keeps only the text after its first "|", and a part with no "|" is kept whole
		// since indexOf gives -1 and the substring starts at 0; for example "11|P", "22|C" and an
		// empty district give "P-C".
		if (!TextUtils.isEmpty(start1) && !TextUtils.isEmpty(start2)
				&& TextUtils.isEmpty(caddess)) {
			start1 = start1.substring(start1.indexOf("|") + 1) + "-"
					+ start2.substring(start2.indexOf("|") + 1);
		}

		// With all three parts present, the result is province-city-district joined by "-".
		if (!TextUtils.isEmpty(start1) && !TextUtils.isEmpty(start2)
				&& !TextUtils.isEmpty(caddess)) {
			start1 = start1.substring(start1.indexOf("|") + 1) + "-"
					+ start2.substring(start2.indexOf("|") + 1) + "-"
					+ caddess.substring(caddess.indexOf("|") + 1);

		}

		// A province alone yields just its trimmed name.
		if (!TextUtils.isEmpty(start1) && TextUtils.isEmpty(start2)
				&& TextUtils.isEmpty(caddess)) {
			start1 = start1.substring(start1.indexOf("|") + 1);
		}
		// All three empty yields ""; any combination not handled above returns start1 as passed
		// in, which may be empty or null.
		if (TextUtils.isEmpty(start1) && TextUtils.isEmpty(start2)
				&& TextUtils.isEmpty(caddess)) {
			return "";
		}
		return start1;
	}

	/**
	 * Set by setCallBack; the reply and caina handlers call it without a null check, so
	 * setCallBack must run before those clicks.
	 */
	private TowReply mTowReply;

	/**
	 * Both callbacks must be set before the user can click, since delete, reply and caina handlers
	 * call them directly.
	 */
	public void setCallBack(ConsultDetailItemView.CallBack callBack, TowReply towReply) {
		mCallBack = callBack;
		mTowReply = towReply;
	}

	/**
	 * Host hooks: reply gets the nested container to add a reply into, and caiNaClick gets the
	 * reply id and order id as strings.
	 */
	public interface TowReply {
		void reply(ViewGroup group, LawyerReply data);

		void caiNaClick(String cuId,String orderId);
	}

	/**
	 * Receives delete and nested-reply events, both from nested items and after a successful
	 * deleteReply.
	 */
	private ConsultDetailItemView.CallBack mCallBack;


	/**
	 * 删除确认对话框
	 */
	private void initDialog(final boolean candelete,String content) {
		// A new view and Dialog are built on each call, so the listeners always close the current
		// dialog; candelete true shows cancel and confirm, and false shows the message with a
		// single button that only dismisses.
		dialogView = LayoutInflater
				.from(mContext).inflate(
						R.layout.dialog_app_confim_delete, null);
		appContent = (TextView) dialogView
				.findViewById(R.id.app_update_content);
		appCancel = (TextView) dialogView
				.findViewById(R.id.app_update_cancel);
		appCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		appConfirm = (TextView) dialogView
				.findViewById(R.id.app_update_confirm);
		// Confirm does not dismiss here; deleteReply dismisses once the server answers.
		appConfirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				deleteReply();
			}
		});
		confirm = (TextView) dialogView
				.findViewById(R.id.app_confirm);
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if(candelete){
			confirm.setVisibility(View.GONE);
		}else{
			appContent.setText(content);
			confirm.setVisibility(View.VISIBLE);
			appCancel.setVisibility(View.GONE);
			appConfirm.setVisibility(View.GONE);
		}

		// Outside touches do not cancel it, so the user must pick a button.
		dialog = new Dialog(mContext,
				R.style.Activity_Dialog_Theme);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 删除回复
	 */
	private void deleteReply() {
		// Sends the user token and the bound reply's id.
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("consultContentId", "" + mData.getId());
		((BaseActivity)mContext).showLoading();
		MyDao.delReply(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				((BaseActivity)mContext).cancelLoading();
				// A raw body of "-2" is checked before JSON parsing and sends the user to mobile
				// authentication instead of showing a result.
				if (result.getData().equals("-2")) {
					dialog.dismiss();
					IntentUtil.startMobileAuthActivity((BaseActivity)mContext);
					return;
				}
				try {
					JSONObject object = new JSONObject(result.getData());
					boolean success = object.optBoolean("s");
					String d = object.optString("d");
					String m = object.optString("m");
					// On success the host is told through mCallBack.delClick so it can reload;
					// empty messages fall back to default texts in both outcomes.
					if (success) {
						if (TextUtils.isEmpty(m)) {
							m = "删除成功";
						}
						((BaseActivity)mContext).showToast(m);
						mCallBack.delClick();
					} else {
						if (TextUtils.isEmpty(m)) {
							m = "删除失败";
						}
						((BaseActivity)mContext).showToast(m);
					}
					// Reached only when the body parses, so a JSON error prints a stack trace and
					// leaves the dialog open.
					dialog.dismiss();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<String> result) {
				((BaseActivity)mContext).showToast(result.getMsg());
				((BaseActivity)mContext).cancelLoading();
				// Transport errors show the handler's message, close loading and close the dialog.
				dialog.dismiss();
			}
		}, map);
	}

	private RecordArticleView yywls_rv;
	
	/**
	 * Toggles praise on the server for the bound reply and updates the good label from the reply.
	 */
	private void good() {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("consultContentId", "" + mData.getId());

		((BaseActivity)mContext).showLoading();

		MyDao.goodConsult(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				// As in deleteReply, a raw "-2" body means the user must pass mobile
				// authentication first.
				if (result.getData().equals("-2")) {
					((BaseActivity)mContext).cancelLoading();
					IntentUtil.startMobileAuthActivity((BaseActivity)mContext);
					return;
				}
				try {
					JSONObject object = new JSONObject(result.getData());
					boolean success = object.optBoolean("s");
					// On success d is the new praise count and is shown directly with the clicked
					// icon.
					int d = object.optInt("d");
					// 失败时 d 的含义：
					// 0 点赞失败
					// 2 取消点赞
					// 3 不能对自己点赞
					if (success) {
						Drawable drawable = mContext.getResources().getDrawable(
								R.drawable.icon_good_click);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						tv_consult_good.setCompoundDrawables(drawable, null, null,
								null);
						tv_consult_good.setText(d + "");
					}

					else {
						if (d == 0) {
							((BaseActivity)mContext).showToast("点赞失败");
						} else if (d == 3) {
							((BaseActivity)mContext).showToast("不能对自己的回复点赞");
						} else if (d == 2) {
							Drawable drawable = mContext.getResources()
									.getDrawable(R.drawable.icon_good);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(),
									drawable.getMinimumHeight());
							tv_consult_good.setCompoundDrawables(drawable, null,
									null, null);

							// Withdrawal lowers the shown count by one: a label of "3" becomes
							// "2", and "1" becomes "" because the result is 0.
							Integer praise = null;
							if (!TextUtils.equals(tv_consult_good.getText()
									.toString(), "")) {
								praise = StringUtil.getInt(tv_consult_good
										.getText().toString());
							}
							tv_consult_good
									.setText(tv_consult_good.getText().equals("")
											|| tv_consult_good.getText().equals(
													"0")
											|| (praise - 1) == 0 ? ""
											: (praise - 1) + "");

						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				((BaseActivity)mContext).cancelLoading();
			}

			@Override
			public void onError(Result<String> result) {
				((BaseActivity)mContext).showToast(result.getMsg());
				((BaseActivity)mContext).cancelLoading();
			}
		}, params);
	}
}
