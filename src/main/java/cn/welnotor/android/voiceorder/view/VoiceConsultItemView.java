/*
 * Binds consultation records, either Consult or OwnConsul objects, onto one list-row layout and
 * keeps the row's text, badges, red-packet icons and selection mark in step with the record's
 * fields. Every setData overload follows roughly the same sequence: text fields and their
 * visibility, avatar and name, reply count, a reset of the amount labels, then a branch on
 * getConsultType(). That branch picks the icons inline for type 0, hands off to showRedBag for
 * types 1 and 2, or to showRedBag3 for types 3 and 4, and the heat icon is set after it. The
 * OwnConsul overloads add selection state, an unread dot and a hide-question click handler. The
 * positional OwnConsul overload also writes static badge views on OrderFragment and MainActivity,
 * plus this class's static num and allChange, which every instance shares.
 */
package cn.welnotor.android.voiceorder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.MoneyUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.RoundImageView;
import cn.welnotor.android.voiceorder.fragment.OrderFragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

/**
 * Inflates its layout into itself in init, so the item and the inflated root are one view. Callers
 * create it with any of the three constructors and then call one of the setData overloads for each
 * bind.
 */
public class VoiceConsultItemView extends LinearLayout {

	// 提问标题
	private TextView tv_consult_item_title;
	// 发布日期--离现在多久
	private TextView tv_consult_item_date;
	// 提问内容
	private TextView tv_consult_item_content;
	// 问题类型
	private TextView tv_consult_item_type;
	// 律师回答个数
	private TextView tv_consult_item_reply;
	// 我帮XX人
	private TextView tv_user_help;
	// 用户名字
	private TextView tv_consult_item_name;
	// 用户头像
	private RoundImageView iv_consult_item_head;
	/**
	 * Kept from construction. It is used for colour lookups and is cast to BaseActivity in the
	 * hide-question click handler, so that click path needs a context that derives from
	 * BaseActivity.
	 */
	private Context mContext;
	/**
	 * Holds the result of inflating with this as parent, which LayoutInflater returns as the
	 * parent itself, so background colours set on it colour the whole row.
	 */
	private View rootView;
	/**
	 * The three red-packet icon slots take their images from flag strings for type 0 and from
	 * given-state in showRedBag; showRedBag3 hides iv_qiangda and iv_caina and may reuse
	 * iv_jiangli.
	 */
	private ImageView iv_qiangda;
	private ImageView iv_caina;
	private ImageView iv_jiangli;
	/**
	 * Heat icon, set at the end of every setData from getConsultHeat().
	 */
	private ImageView iv_redu;
	private LayoutInflater inflater;
	// 未读点击个数
	private TextView tv_red_round;
	/**
	 * 未读客户端回复个数
	 */
	private TextView red_dian;
	/**
	 * Divider shown only by setData(Consult, int) for rows after the first; the other overloads
	 * that touch it hide it.
	 */
	private View view_line;
	/**
	 * Selection mark for multi-select mode; the OwnConsul overloads pick its background from
	 * isSelected, and setvis and setgone change it from outside.
	 */
	private ImageView iv_checked;
	/**
	 * Set from isClosed by showRedBag and showRedBag3; the type-0 branch of setData(Consult) hides
	 * it.
	 */
	private ImageView ivClose;
	/**
	 * Hidden for consult types 3 and 4 and made visible again at the start of the type handling in
	 * each bind.
	 */
	private TextView tv_lawyer_answer;
	/**
	 * Amount labels for the three packets. Each bind hides all three first, and only showRedBag or
	 * showRedBag3 make one visible again.
	 */
	private TextView tvQiangdaMoney;
	private TextView tvCainaMoney;
	private TextView tvJiangliMoney;
	/**
	 * Public so that other classes can reach it. It is hidden for types 3 and 4 and made visible
	 * again by each bind before the type branch.
	 */
	public LinearLayout llReDu;
	/**
	 * Public and, within this class, only looked up in init.
	 */
	public LinearLayout ll;
	/**
	 * Shown or hidden by showRedBag, always opposite to ivClose.
	 */
	private LinearLayout llQiangDa1;
	/**
	 * lv_qiangda is hidden for consult type 2 and set visible by the type-1 paths; the type 0, 3
	 * and 4 paths do not set it.
	 */
	private RelativeLayout kehuwen_rl, lv_qiangda;
	private TextView kehuwen_tv;
	/**
	 * Created once per row in init and reused. The hide-question click gives it the record id
	 * through setDialog before choosing showDialog1 or showDialog2.
	 */
	private IsPowerDialog isPowerDialog;
	/**
	 * Hide-question control, visible only while the OwnConsul record is not already hidden.
	 */
	private TextView tv_consult_gone;

	/**
	 * Each of the three constructors delegates to init, so the layout inflation and view lookups
	 * happen however the view is created: from XML with or without a style, or from code.
	 */
	public VoiceConsultItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public VoiceConsultItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/*
	 * 变更总数
	 */
	public static int num;
	/*
	 * 是否有变更
	 */
	public static boolean allChange;
	/**
	 * Shows the transcribed text of the audio question behind a fixed prefix; it is hidden when
	 * getAudiotocontent is null or empty.
	 */
	private TextView audio_content;

	public VoiceConsultItemView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Must run before any setData call, because every view field starts null and is assigned here;
	 * setgone assigns iv_checked a second time. The ids must exist in
	 * layout_voice_consult_list_item, or the casts and later calls fail.
	 */
	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		// Attaching to this makes the inflated children direct content of the row and returns
		// this, which is what rootView then holds.
		rootView = inflater.inflate(R.layout.layout_voice_consult_list_item, this);
		lv_qiangda=(RelativeLayout) rootView.findViewById(R.id.lv_qiangda);
		// kehuwen_rl wraps the voice-length block, whose text in kehuwen_tv comes from
		// getAudioLength.
		kehuwen_rl = (RelativeLayout) rootView.findViewById(R.id.kehuwen_rl);

		tv_consult_item_title = (TextView) rootView.findViewById(R.id.tv_consult_item_title);
		tv_consult_item_date = (TextView) rootView.findViewById(R.id.tv_consult_item_date);
		tv_red_round = (TextView) rootView.findViewById(R.id.tv_red_round);
		tv_consult_item_content = (TextView) rootView.findViewById(R.id.tv_consult_item_content);
		tv_consult_item_type = (TextView) rootView.findViewById(R.id.tv_consult_item_type);
		tv_consult_item_reply = (TextView) rootView.findViewById(R.id.tv_consult_item_reply);
		tv_user_help = (TextView) rootView.findViewById(R.id.tv_user_help);
		tv_consult_item_name = (TextView) rootView.findViewById(R.id.tv_consult_item_name);
		iv_consult_item_head = (RoundImageView) rootView.findViewById(R.id.iv_consult_item_head);
		iv_caina = (ImageView) rootView.findViewById(R.id.iv_caina);
		iv_qiangda = (ImageView) rootView.findViewById(R.id.iv_qiangda);
		iv_jiangli = (ImageView) rootView.findViewById(R.id.iv_jiangli);
		iv_redu = (ImageView) rootView.findViewById(R.id.iv_redu);
		view_line = rootView.findViewById(R.id.view_line);
		iv_checked = (ImageView) rootView.findViewById(R.id.iv_checked);
		ivClose = (ImageView) rootView.findViewById(R.id.ivClose);
		llQiangDa1 = (LinearLayout) rootView.findViewById(R.id.llQiangDa1);

		kehuwen_tv = (TextView) rootView.findViewById(R.id.kehuwen_tv);
		red_dian = (TextView) rootView.findViewById(R.id.red_dian);
		tvQiangdaMoney = (TextView) rootView.findViewById(R.id.tvQiangdaMoney);
		tvCainaMoney = (TextView) rootView.findViewById(R.id.tvCainaMoney);
		tvJiangliMoney = (TextView) rootView.findViewById(R.id.tvJiangliMoney);
		llReDu = (LinearLayout) rootView.findViewById(R.id.llReDu);
		ll = (LinearLayout) rootView.findViewById(R.id.ll);
		tv_lawyer_answer = (TextView) rootView.findViewById(R.id.tv_lawyer_answer);
		audio_content = (TextView) rootView.findViewById(R.id.audio_content);
		// Looked up on this rather than rootView; both are the same view, so the result is the
		// same.
		tv_consult_gone = (TextView) findViewById(R.id.tv_consult_gone);
		// getContext() returns the context given to the constructor, so the dialog uses the same
		// context as the row.
		isPowerDialog = new IsPowerDialog(getContext());
	}

	/**
	 * Plain binding of a Consult record with no divider, selection or unread state. Title and
	 * content visibility follow emptiness, and a time of 0 leaves the date blank. The amount
	 * labels are reset before the type branch picks the red-packet icons.
	 */
	@SuppressLint("SimpleDateFormat")
	public void setData(Consult consult) {

		// Hidden here regardless of position; only setData(Consult, int) shows it.
		view_line.setVisibility(View.GONE);
		tv_consult_item_title.setText(consult.getTitle());
		// The text is set before the visibility check, so an empty title still clears text left by
		// a previous bind.
		if (TextUtils.isEmpty(consult.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(consult.getAudiotocontent())) {
			audio_content.setVisibility(View.GONE);
		} else {
			audio_content.setVisibility(View.VISIBLE);
			// The prefix is placed in front of the transcript and the same prefix string is passed
			// again as the second argument, with colour #e2a113, so both literals must stay
			// identical if either changes.
			audio_content
					.setText(SpannUtil.indexOfColor("自动转换：" + consult.getAudiotocontent(), "自动转换：", "#e2a113"));
		}
		// The VIP drawable goes on the right of the name at its intrinsic size. The else branch
		// clears all four compound drawables, so a row bound again loses an earlier VIP mark.
		if (consult.isVip()) {
			Drawable drawable = getResources().getDrawable(R.drawable.vipfuwu);
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		String dateTimeStr = "";
		// A time of 0 yields an empty date label. Otherwise DateUtil.getConsultTime builds the
		// shown text from the raw time value.
		if (consult.getTime() != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeStr = DateUtil.getConsultTime(consult.getTime());
		}
		tv_consult_item_date.setText(dateTimeStr);
		if (!TextUtils.isEmpty(consult.getContent())) {
			tv_consult_item_content.setVisibility(View.VISIBLE);
		} else {
			tv_consult_item_content.setVisibility(View.GONE);
		}
		// A null audio length hides the voice block. Otherwise the length is shown followed by ”,
		// with "0" displayed as 1”. Example: "15" shows 15”, and "0" shows 1”.
		if (consult.getAudioLength() != null) {
			kehuwen_rl.setVisibility(View.VISIBLE);
			if (consult.getAudioLength().equals("0")) {
				kehuwen_tv.setText("1”");
			} else {
				kehuwen_tv.setText(consult.getAudioLength() + "”");
			}
		} else {
			kehuwen_rl.setVisibility(View.GONE);
		}
		tv_consult_item_content.setText(consult.getContent());
		tv_consult_item_type.setText(consult.getLawType());
		// When getAnonym() is true the record's user name is shown; when false the fixed label 匿名
		// is shown. The avatar request is the same in both branches: a null or empty profile image
		// becomes an empty path before it is merged with the static base URL, and moren_touxiang
		// is passed to the display options.
		if (consult.getAnonym()) {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText(consult.getUserName());
		} else {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText("匿名");
		}
		// Zero replies show 解答0 in comm_touming_gray. Any other count shows 解答 plus the count in
		// common_font_blue; for example, 3 gives 解答3.
		if (consult.getLawyerReplyCount() == 0) {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.comm_touming_gray));
			tv_consult_item_reply.setText("解答0");
		} else {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
			tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
		}

		// Reset before the type branch: all amount labels are hidden and the heat row and
		// lawyer-answer label are made visible, so the branch for the current type only has to
		// turn on or off what it needs.
		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);
		tvJiangliMoney.setVisibility(GONE);
		llReDu.setVisibility(View.VISIBLE);
		tv_lawyer_answer.setVisibility(View.VISIBLE);
		// Type 0 chooses the three icons inline from string flags. TextUtils.equals accepts null,
		// so each null check leads to the same image as its non-"1" branch.
		if (consult.getConsultType() == 0) {
			// This overload makes all three icons visible and hides ivClose for type 0, undoing
			// what showRedBag or showRedBag3 may have set on an earlier bind.
			iv_qiangda.setVisibility(VISIBLE);
			iv_caina.setVisibility(VISIBLE);
			iv_jiangli.setVisibility(VISIBLE);
			ivClose.setVisibility(GONE);
			// isFirst "1" with firstResult "1" gives hongbao_07, and isFirst "1" with any other
			// firstResult gives hongbao_04; a null or non-"1" isFirst gives hongbao_01.
			if (consult.getIsFirst() == null) {
				iv_qiangda.setImageResource(R.drawable.hongbao_01);
			} else {
				if (TextUtils.equals("1", consult.getIsFirst())) {

					if (TextUtils.equals(consult.getFirstResult(), "1")) {
						iv_qiangda.setImageResource(R.drawable.hongbao_07);
					} else {
						iv_qiangda.setImageResource(R.drawable.hongbao_04);
					}
				} else {
					iv_qiangda.setImageResource(R.drawable.hongbao_01);
				}

			}

			// isAccept "1" gives hongbao_05; null or any other value gives hongbao_02.
			if (consult.getIsAccept() == null) {
				iv_caina.setImageResource(R.drawable.hongbao_02);
			} else {
				if (TextUtils.equals(consult.getIsAccept(), "1")) {
					iv_caina.setImageResource(R.drawable.hongbao_05);
				} else {
					iv_caina.setImageResource(R.drawable.hongbao_02);
				}

			}

			// isAward "1" gives hongbao_06; null or any other value gives hongbao_03.
			if (consult.getIsAward() == null) {
				iv_jiangli.setImageResource(R.drawable.hongbao_03);
			} else {
				if (TextUtils.equals(consult.getIsAward(), "1")) {
					iv_jiangli.setImageResource(R.drawable.hongbao_06);
				} else {
					iv_jiangli.setImageResource(R.drawable.hongbao_03);
				}

			}

		} else if (consult.getConsultType() == 1) {
			// Type 1 relies on showRedBag(Consult) to make lv_qiangda visible.
			showRedBag(consult);
		} else if (consult.getConsultType() == 2) {
			// Type 2 hides lv_qiangda here, and showRedBag(Consult) hides it again for this type.
			lv_qiangda.setVisibility(GONE);
			showRedBag(consult);
		} else if (consult.getConsultType() == 3 || consult.getConsultType() == 4) {
			// Types 3 and 4 hide the heat row and the lawyer-answer label. showRedBag3 then hides
			// the amount labels and the other icons, and shows at most iv_jiangli.
			llReDu.setVisibility(View.GONE);
			tv_lawyer_answer.setVisibility(View.GONE);
			showRedBag3(consult);
		}
		// Heat "1", "2" and "3" map to redu1, redu2 and redu3, and null maps to redu1. Any other
		// non-null value sets no image, so iv_redu keeps whatever it held before.
		if (consult.getConsultHeat() != null) {
			if (TextUtils.equals(consult.getConsultHeat(), "1")) {
				iv_redu.setImageResource(R.drawable.redu1);
			} else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
				iv_redu.setImageResource(R.drawable.redu2);
			} else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
				iv_redu.setImageResource(R.drawable.redu3);
			}
		} else {
			iv_redu.setImageResource(R.drawable.redu1);
		}
	}

	/**
	 * Binds a record from the user's own list. On top of the common fields it sets the
	 * multi-select look from isMultiStatue and isSelected, shows the unread dot from getUnreadNo
	 * and the login state, and sets a click handler on tv_consult_gone that captures this record.
	 */
	@SuppressLint("SimpleDateFormat")
	public void setData(final OwnConsul data, boolean isMultiStatue) {

		view_line.setVisibility(View.GONE);
		tv_consult_item_title.setText(data.getTitle());
		if (TextUtils.isEmpty(data.getAudiotocontent())) {
			audio_content.setVisibility(View.GONE);
		} else {
			audio_content.setVisibility(View.VISIBLE);
			audio_content.setText(
					SpannUtil.indexOfColor("自动转换：" + data.getAudiotocontent(), "自动转换：", "#e2a113"));
		}
		if (TextUtils.isEmpty(data.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
		}
		String dateTimeStr = "";
		if (data.getTime() != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeStr = DateUtil.getConsultTime(data.getTime());
		}
		tv_consult_item_date.setText(dateTimeStr);
		if (!TextUtils.isEmpty(data.getContent())) {
			tv_consult_item_content.setVisibility(View.VISIBLE);
		} else {
			tv_consult_item_content.setVisibility(View.GONE);
		}
		if (data.getAudioLength() != null) {
			kehuwen_rl.setVisibility(View.VISIBLE);
			if (data.getAudioLength().equals("0")) {
				kehuwen_tv.setText("1”");
			} else {
				kehuwen_tv.setText(data.getAudioLength() + "”");
			}
		} else {
			kehuwen_rl.setVisibility(View.GONE);
		}
		tv_consult_item_content.setText(data.getContent());
		tv_consult_item_type.setText(data.getLawType());

		if (data.getAnonym()) {
			ImageLoader.getInstance()
					.displayImage(
							UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
									TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage()),
							iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText(data.getUserName());
		} else {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText("匿名");
		}
		if (data.isVip()) {
			Drawable drawable = getResources().getDrawable(R.drawable.vipfuwu);
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		if (data.getLawyerReplyCount() == 0) {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.comm_touming_gray));
			tv_consult_item_reply.setText("解答0");
		} else {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
			tv_consult_item_reply.setText("解答" + data.getLawyerReplyCount());
		}
		// Forced visible because showRedBag3 hides it for types 3 and 4; without this reset, a row
		// bound earlier to such a record would keep the icon hidden.
		iv_qiangda.setVisibility(View.VISIBLE);
		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);
		tvJiangliMoney.setVisibility(GONE);
		llReDu.setVisibility(View.VISIBLE);
		tv_lawyer_answer.setVisibility(View.VISIBLE);
		// Unlike the Consult overloads, this type-0 branch does not set the visibility of
		// iv_caina, iv_jiangli or ivClose; it only chooses images by the same flag rules.
		if (data.getConsultType() == 0) {
			if (data.getIsFirst() == null) {
				iv_qiangda.setImageResource(R.drawable.hongbao_01);
			} else {
				if (TextUtils.equals("1", data.getIsFirst())) {

					if (TextUtils.equals(data.getFirstResult(), "1")) {
						iv_qiangda.setImageResource(R.drawable.hongbao_07);
					} else {
						iv_qiangda.setImageResource(R.drawable.hongbao_04);
					}
				} else {
					iv_qiangda.setImageResource(R.drawable.hongbao_01);
				}

			}

			if (data.getIsAccept() == null) {
				iv_caina.setImageResource(R.drawable.hongbao_02);
			} else {
				if (TextUtils.equals(data.getIsAccept(), "1")) {
					iv_caina.setImageResource(R.drawable.hongbao_05);
				} else {
					iv_caina.setImageResource(R.drawable.hongbao_02);
				}

			}

			if (data.getIsAward() == null) {
				iv_jiangli.setImageResource(R.drawable.hongbao_03);
			} else {
				if (TextUtils.equals(data.getIsAward(), "1")) {
					iv_jiangli.setImageResource(R.drawable.hongbao_06);
				} else {
					iv_jiangli.setImageResource(R.drawable.hongbao_03);
				}

			}
		} else if (data.getConsultType() == 1) {
			showRedBag(data);

		} else if (data.getConsultType() == 2) {
			lv_qiangda.setVisibility(GONE);
			showRedBag(data);
		} else if (data.getConsultType() == 3 || data.getConsultType() == 4) {
			// Here showRedBag3 runs before the heat row and lawyer-answer label are hidden; the
			// order has no effect because showRedBag3 touches neither view.
			showRedBag3(data);
			llReDu.setVisibility(View.GONE);
			tv_lawyer_answer.setVisibility(View.GONE);
		}
		if (data.getConsultHeat() != null) {
			if (TextUtils.equals(data.getConsultHeat(), "1")) {
				iv_redu.setImageResource(R.drawable.redu1);
			} else if (TextUtils.equals(data.getConsultHeat(), "2")) {
				iv_redu.setImageResource(R.drawable.redu2);
			} else if (TextUtils.equals(data.getConsultHeat(), "3")) {
				iv_redu.setImageResource(R.drawable.redu3);
			}
		} else {
			iv_redu.setImageResource(R.drawable.redu1);
		}

		// In multi-select mode the mark is always shown. A selected record gets xuanzhong on the
		// mail_checked background, and an unselected one gets xttz_weixuanzhong on white. Outside
		// that mode the mark is hidden and the background is white.
		if (isMultiStatue) {
			if (data.isSelected()) {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
				iv_checked.setVisibility(View.VISIBLE);
				iv_checked.setBackgroundResource(R.drawable.xuanzhong);
			} else {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				iv_checked.setVisibility(View.VISIBLE);
				iv_checked.setBackgroundResource(R.drawable.xttz_weixuanzhong);
			}
		} else {
			rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			iv_checked.setVisibility(View.GONE);
		}
		// An unread count of 0 hides the dot. The login check must come after this one, or the
		// count branch would show the dot again for a user who is not logged in.
		if (data.getUnreadNo() == 0) {
			tv_red_round.setVisibility(View.GONE);
		} else {
			tv_red_round.setVisibility(View.VISIBLE);
		}
		if (!LoginManagerNew.getInstance().isLogin()) {
			tv_red_round.setVisibility(View.GONE);
		}
		// A question that is already hidden gets no hide control.
		if (data.isHiddenQuestions()) {
			tv_consult_gone.setVisibility(View.GONE);
		} else {
			tv_consult_gone.setVisibility(View.VISIBLE);
		}
		// Each bind replaces the previous listener, so a click acts on the record from the latest
		// bind.
		tv_consult_gone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hiding is offered only once isAcceptGiven is true. The dialog first gets the
				// record id and is then opened in its VIP or non-VIP form, depending on the
				// logged-in account. Otherwise a toast is shown through the context, which must
				// then be a BaseActivity.
				if (data.isAcceptGiven()) {
					isPowerDialog.setDialog(data.getId());
					if (LoginManagerNew.getInstance().isVip()) {
						isPowerDialog.showDialog1();
					} else {
						isPowerDialog.showDialog2();
					}
				} else {
					((BaseActivity) mContext).showToast("红包未发放不可隐藏提问");
				}
			}
		});
	}

	/**
	 * Same as setData(OwnConsul, boolean), with two badge updates done first: the reply-count dot
	 * on this row, and, at position 0 only, app-wide change badges taken from the record's change
	 * totals.
	 */
	@SuppressLint("SimpleDateFormat")
	public void setData(final OwnConsul data, boolean isMultiStatue, int position) {

		view_line.setVisibility(View.GONE);
		tv_consult_item_title.setText(data.getTitle());
		// The badge work is wrapped so that any exception in it is printed and the rest of the
		// bind still runs.
		try {

			// Only position 0 writes the static badges, so their values come from whichever record
			// was last bound at position 0.
			if (position == 0) {
				if (data.isAllChange()) {
					// OrderFragment.dian1 and MainActivity.img_dian are static views that may be
					// null; each one is updated only when it is non-null.
					if (OrderFragment.dian1 != null) {
						OrderFragment.dian1.setVisibility(View.VISIBLE);
						OrderFragment.dian1.setText(data.getChangeSumCount() + "");
						// num is set only when dian1 is non-null, while allChange below is set
						// whenever position is 0.
						num = data.getChangeSumCount();
					}
					if (MainActivity.img_dian != null) {
						MainActivity.img_dian.setVisibility(View.VISIBLE);
						MainActivity.img_dian.setText(data.getChangeSumCount() + "");
					}

				} else {
					if (OrderFragment.dian1 != null) {
						OrderFragment.dian1.setVisibility(View.GONE);
					}
					if (MainActivity.img_dian != null) {
						MainActivity.img_dian.setVisibility(View.GONE);
					}
				}
				allChange = data.isAllChange();
			}
			// Runs for every position: red_dian shows the record's reply count as text (4 shows 4)
			// and is hidden for 0.
			if (data.getReplyCount() != 0) {
				red_dian.setVisibility(View.VISIBLE);
				red_dian.setText(data.getReplyCount() + "");
			} else {
				red_dian.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(data.getAudiotocontent())) {
			audio_content.setVisibility(View.GONE);
		} else {
			audio_content.setVisibility(View.VISIBLE);
			audio_content.setText(
					SpannUtil.indexOfColor("自动转换：" + data.getAudiotocontent(), "自动转换：", "#e2a113"));
		}
		if (TextUtils.isEmpty(data.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
		}
		String dateTimeStr = "";
		if (data.getTime() != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeStr = DateUtil.getConsultTime(data.getTime());
		}
		tv_consult_item_date.setText(dateTimeStr);
		if (!TextUtils.isEmpty(data.getContent())) {
			tv_consult_item_content.setVisibility(View.VISIBLE);
		} else {
			tv_consult_item_content.setVisibility(View.GONE);
		}
		if (data.getAudioLength() != null) {
			kehuwen_rl.setVisibility(View.VISIBLE);
			if (data.getAudioLength().equals("0")) {
				kehuwen_tv.setText("1”");
			} else {
				kehuwen_tv.setText(data.getAudioLength() + "”");
			}
		} else {
			kehuwen_rl.setVisibility(View.GONE);
		}
		tv_consult_item_content.setText(data.getContent());
		tv_consult_item_type.setText(data.getLawType());

		if (data.getAnonym()) {
			ImageLoader.getInstance()
					.displayImage(
							UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
									TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage()),
							iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText(data.getUserName());
		} else {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(data.getProfileImage()) ? "" : data.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText("匿名");
		}
		if (data.isVip()) {
			Drawable drawable = getResources().getDrawable(R.drawable.vipfuwu);
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		if (data.getLawyerReplyCount() == 0) {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.comm_touming_gray));
			tv_consult_item_reply.setText("解答0");
		} else {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
			tv_consult_item_reply.setText("解答" + data.getLawyerReplyCount());
		}
		iv_qiangda.setVisibility(View.VISIBLE);
		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);
		tvJiangliMoney.setVisibility(GONE);
		llReDu.setVisibility(View.VISIBLE);
		tv_lawyer_answer.setVisibility(View.VISIBLE);
		if (data.getConsultType() == 0) {
			if (data.getIsFirst() == null) {
				iv_qiangda.setImageResource(R.drawable.hongbao_01);
			} else {
				if (TextUtils.equals("1", data.getIsFirst())) {

					if (TextUtils.equals(data.getFirstResult(), "1")) {
						iv_qiangda.setImageResource(R.drawable.hongbao_07);
					} else {
						iv_qiangda.setImageResource(R.drawable.hongbao_04);
					}
				} else {
					iv_qiangda.setImageResource(R.drawable.hongbao_01);
				}

			}

			if (data.getIsAccept() == null) {
				iv_caina.setImageResource(R.drawable.hongbao_02);
			} else {
				if (TextUtils.equals(data.getIsAccept(), "1")) {
					iv_caina.setImageResource(R.drawable.hongbao_05);
				} else {
					iv_caina.setImageResource(R.drawable.hongbao_02);
				}

			}

			if (data.getIsAward() == null) {
				iv_jiangli.setImageResource(R.drawable.hongbao_03);
			} else {
				if (TextUtils.equals(data.getIsAward(), "1")) {
					iv_jiangli.setImageResource(R.drawable.hongbao_06);
				} else {
					iv_jiangli.setImageResource(R.drawable.hongbao_03);
				}

			}
		} else if (data.getConsultType() == 1) {
			showRedBag(data);

		} else if (data.getConsultType() == 2) {
			lv_qiangda.setVisibility(GONE);
			showRedBag(data);
		} else if (data.getConsultType() == 3 || data.getConsultType() == 4) {
			showRedBag3(data);
			llReDu.setVisibility(View.GONE);
			tv_lawyer_answer.setVisibility(View.GONE);
		}

		if (data.getConsultHeat() != null) {
			if (TextUtils.equals(data.getConsultHeat(), "1")) {
				iv_redu.setImageResource(R.drawable.redu1);
			} else if (TextUtils.equals(data.getConsultHeat(), "2")) {
				iv_redu.setImageResource(R.drawable.redu2);
			} else if (TextUtils.equals(data.getConsultHeat(), "3")) {
				iv_redu.setImageResource(R.drawable.redu3);
			}
		} else {
			iv_redu.setImageResource(R.drawable.redu1);
		}

		if (isMultiStatue) {
			if (data.isSelected()) {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
				iv_checked.setVisibility(View.VISIBLE);
				iv_checked.setBackgroundResource(R.drawable.xuanzhong);
			} else {
				rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				iv_checked.setVisibility(View.VISIBLE);
				iv_checked.setBackgroundResource(R.drawable.xttz_weixuanzhong);
			}
		} else {
			rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			iv_checked.setVisibility(View.GONE);
		}
		if (data.getUnreadNo() == 0) {
			tv_red_round.setVisibility(View.GONE);
		} else {
			tv_red_round.setVisibility(View.VISIBLE);
		}
		if (!LoginManagerNew.getInstance().isLogin()) {
			tv_red_round.setVisibility(View.GONE);
		}
		if (data.isHiddenQuestions()) {
			tv_consult_gone.setVisibility(View.GONE);
		} else {
			tv_consult_gone.setVisibility(View.VISIBLE);
		}
		tv_consult_gone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data.isAcceptGiven()) {
					isPowerDialog.setDialog(data.getId());
					if (LoginManagerNew.getInstance().isVip()) {
						isPowerDialog.showDialog1();
					} else {
						isPowerDialog.showDialog2();
					}
				} else {
					((BaseActivity) mContext).showToast("红包未发放不可隐藏提问");
				}
			}
		});
	}

	/**
	 * Consult binding that also shows or hides the divider by position, and passes empty strings
	 * to the text setters in place of null or empty values.
	 */
	public void setData(Consult consult, int position) {
		// Position 0 hides view_line; every other position shows it.
		if (position == 0) {
			view_line.setVisibility(View.GONE);
		} else {
			view_line.setVisibility(View.VISIBLE);
		}
		tv_consult_item_title.setText(TextUtils.isEmpty(consult.getTitle()) ? "" : consult.getTitle());
		if (TextUtils.isEmpty(consult.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(consult.getAudiotocontent())) {
			audio_content.setVisibility(View.GONE);
		} else {
			audio_content.setVisibility(View.VISIBLE);
			audio_content
					.setText(SpannUtil.indexOfColor("自动转换：" + consult.getAudiotocontent(), "自动转换：", "#e2a113"));
		}
		String dateTimeStr = "";
		if (consult.getTime() != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeStr = DateUtil.getConsultTime(consult.getTime());
		}
		if (TextUtils.isEmpty(consult.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
		}
		tv_consult_item_date.setText(dateTimeStr);
		if (!TextUtils.isEmpty(consult.getContent())) {
			tv_consult_item_content.setVisibility(View.VISIBLE);
		} else {
			tv_consult_item_content.setVisibility(View.GONE);
		}
		if (consult.getAudioLength() != null) {
			kehuwen_rl.setVisibility(View.VISIBLE);
			if (consult.getAudioLength().equals("0")) {
				kehuwen_tv.setText("1”");
			} else {
				kehuwen_tv.setText(consult.getAudioLength() + "”");
			}
		} else {
			kehuwen_rl.setVisibility(View.GONE);
		}
		if (consult.isVip()) {
			Drawable drawable = getResources().getDrawable(R.drawable.vipfuwu);
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		tv_consult_item_content.setText(TextUtils.isEmpty(consult.getContent()) ? "" : consult.getContent());
		tv_consult_item_type.setText(TextUtils.isEmpty(consult.getLawType()) ? "" : consult.getLawType());
		if (consult.getAnonym()) {
			ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
					UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(consult.getProfileImage()) ? ""
							: consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name
					.setText(TextUtils.isEmpty(consult.getUserName()) ? "" : consult.getUserName());
		} else {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText("匿名");
		}

		if (consult.getLawyerReplyCount() == 0) {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.comm_touming_gray));
			tv_consult_item_reply.setText("解答0");
		} else {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
			tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
		}

		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);
		tvJiangliMoney.setVisibility(GONE);
		iv_qiangda.setVisibility(VISIBLE);
		llReDu.setVisibility(View.VISIBLE);
		tv_lawyer_answer.setVisibility(View.VISIBLE);
		if (consult.getConsultType() == 0) {
			if (consult.getIsFirst() == null) {
				iv_qiangda.setImageResource(R.drawable.hongbao_01);
			} else {
				if (TextUtils.equals("1", consult.getIsFirst())) {
					if (TextUtils.equals(consult.getFirstResult(), "1")) {
						iv_qiangda.setImageResource(R.drawable.hongbao_07);
					} else {
						iv_qiangda.setImageResource(R.drawable.hongbao_04);
					}
				} else {
					iv_qiangda.setImageResource(R.drawable.hongbao_01);
				}

			}

			if (consult.getIsAccept() == null) {
				iv_caina.setImageResource(R.drawable.hongbao_02);
			} else {
				if (TextUtils.equals(consult.getIsAccept(), "1")) {
					iv_caina.setImageResource(R.drawable.hongbao_05);
				} else {
					iv_caina.setImageResource(R.drawable.hongbao_02);
				}

			}

			if (consult.getIsAward() == null) {
				iv_jiangli.setImageResource(R.drawable.hongbao_03);
			} else {
				if (TextUtils.equals(consult.getIsAward(), "1")) {
					iv_jiangli.setImageResource(R.drawable.hongbao_06);
				} else {
					iv_jiangli.setImageResource(R.drawable.hongbao_03);
				}

			}
		} else if (consult.getConsultType() == 1) {
			// Set here and again in showRedBag(Consult); either one alone makes type 1 show
			// lv_qiangda.
			lv_qiangda.setVisibility(VISIBLE);
			showRedBag(consult);
		} else if (consult.getConsultType() == 2) {
			lv_qiangda.setVisibility(GONE);
			showRedBag(consult);
		} else if (consult.getConsultType() == 3 || consult.getConsultType() == 4) {
			showRedBag3(consult);
			llReDu.setVisibility(View.GONE);
			tv_lawyer_answer.setVisibility(View.GONE);
		}
		if (consult.getConsultHeat() != null) {
			if (TextUtils.equals(consult.getConsultHeat(), "1")) {
				iv_redu.setImageResource(R.drawable.redu1);
			} else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
				iv_redu.setImageResource(R.drawable.redu2);
			} else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
				iv_redu.setImageResource(R.drawable.redu3);
			}
		} else {
			iv_redu.setImageResource(R.drawable.redu1);
		}
	}

	// for 高亮搜索关键字
	public void setData(Consult consult, String key) {
		// Search-result binding: the key is highlighted in the title and content through
		// SpannUtil.getCommontTextStype with colour #ff9802. Unlike the other overloads it does
		// not touch view_line, and it sets title and content text only when they are non-empty, so
		// an empty field is just hidden.
		String dateTimeStr = "";
		if (consult.getTime() != 0) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTimeStr = DateUtil.getConsultTime(consult.getTime());
		}
		if (TextUtils.isEmpty(consult.getTitle())) {
			tv_consult_item_title.setVisibility(View.GONE);
		} else {
			tv_consult_item_title.setVisibility(View.VISIBLE);
			tv_consult_item_title.setText(SpannUtil.getCommontTextStype(consult.getTitle(), key, "#ff9802"));
		}
		if (TextUtils.isEmpty(consult.getAudiotocontent())) {
			audio_content.setVisibility(View.GONE);
		} else {
			audio_content.setVisibility(View.VISIBLE);
			audio_content
					.setText(SpannUtil.indexOfColor("自动转换：" + consult.getAudiotocontent(), "自动转换：", "#e2a113"));
		}
		if (consult.isVip()) {
			Drawable drawable = getResources().getDrawable(R.drawable.vipfuwu);
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			tv_consult_item_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		tv_consult_item_date.setText(dateTimeStr);
		if (!TextUtils.isEmpty(consult.getContent())) {
			tv_consult_item_content.setVisibility(View.VISIBLE);
			tv_consult_item_content.setText(SpannUtil.getCommontTextStype(consult.getContent(), key, "#ff9802"));
		} else {
			tv_consult_item_content.setVisibility(View.GONE);
		}
		if (consult.getAudioLength() != null) {
			kehuwen_rl.setVisibility(View.VISIBLE);
			if (consult.getAudioLength().equals("0")) {
				kehuwen_tv.setText("1”");
			} else {
				kehuwen_tv.setText(consult.getAudioLength() + "”");
			}
		} else {
			kehuwen_rl.setVisibility(View.GONE);
		}
		tv_consult_item_type.setText(TextUtils.isEmpty(consult.getLawType()) ? "" : consult.getLawType());
		if (consult.getAnonym()) {
			ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
					UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(consult.getProfileImage()) ? ""
							: consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name
					.setText(TextUtils.isEmpty(consult.getUserName()) ? "" : consult.getUserName());
		} else {
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
							TextUtils.isEmpty(consult.getProfileImage()) ? "" : consult.getProfileImage()),
					iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			tv_consult_item_name.setText("匿名");
		}

		if (consult.getLawyerReplyCount() == 0) {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.comm_touming_gray));
			tv_consult_item_reply.setText("解答0");
		} else {
			tv_consult_item_reply.setTextColor(mContext.getResources().getColor(R.color.common_font_blue));
			tv_consult_item_reply.setText("解答" + consult.getLawyerReplyCount());
		}

		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);
		tvJiangliMoney.setVisibility(GONE);
		iv_qiangda.setVisibility(VISIBLE);
		llReDu.setVisibility(View.VISIBLE);
		tv_lawyer_answer.setVisibility(View.VISIBLE);
		if (consult.getConsultType() == 0) {
			if (consult.getIsFirst() == null) {
				iv_qiangda.setImageResource(R.drawable.hongbao_01);
			} else {
				if (TextUtils.equals("1", consult.getIsFirst())) {

					if (TextUtils.equals(consult.getFirstResult(), "1")) {
						iv_qiangda.setImageResource(R.drawable.hongbao_07);
					} else {
						iv_qiangda.setImageResource(R.drawable.hongbao_04);
					}
				} else {
					iv_qiangda.setImageResource(R.drawable.hongbao_01);
				}

			}

			if (consult.getIsAccept() == null) {
				iv_caina.setImageResource(R.drawable.hongbao_02);
			} else {
				if (TextUtils.equals(consult.getIsAccept(), "1")) {
					iv_caina.setImageResource(R.drawable.hongbao_05);
				} else {
					iv_caina.setImageResource(R.drawable.hongbao_02);
				}

			}

			if (consult.getIsAward() == null) {
				iv_jiangli.setImageResource(R.drawable.hongbao_03);
			} else {
				if (TextUtils.equals(consult.getIsAward(), "1")) {
					iv_jiangli.setImageResource(R.drawable.hongbao_06);
				} else {
					iv_jiangli.setImageResource(R.drawable.hongbao_03);
				}

			}
		} else if (consult.getConsultType() == 1) {
			lv_qiangda.setVisibility(VISIBLE);
			showRedBag(consult);
		} else if (consult.getConsultType() == 2) {
			lv_qiangda.setVisibility(GONE);
			showRedBag(consult);
		} else if (consult.getConsultType() == 3 || consult.getConsultType() == 4) {
			showRedBag3(consult);
			llReDu.setVisibility(View.GONE);
			tv_lawyer_answer.setVisibility(View.GONE);
		}
		if (consult.getConsultHeat() != null) {
			if (TextUtils.equals(consult.getConsultHeat(), "1")) {
				iv_redu.setImageResource(R.drawable.redu1);
			} else if (TextUtils.equals(consult.getConsultHeat(), "2")) {
				iv_redu.setImageResource(R.drawable.redu2);
			} else if (TextUtils.equals(consult.getConsultHeat(), "3")) {
				iv_redu.setImageResource(R.drawable.redu3);
			}
		} else {
			iv_redu.setImageResource(R.drawable.redu1);
		}
	}

	/**
	 * Shows all three red-packet icons for types 1 and 2 and sets each from its given state. The
	 * caller has already hidden the amount labels, so only the given cases below make one visible.
	 */
	private void showRedBag(OwnConsul data) {
		// Only type 1 turns lv_qiangda on here; for type 2 the caller has already hidden it.
		if (data.getConsultType() == 1) {
			lv_qiangda.setVisibility(VISIBLE);
		}
		iv_qiangda.setVisibility(VISIBLE);

		iv_caina.setVisibility(VISIBLE);
		iv_jiangli.setVisibility(VISIBLE);
		// A closed record shows ivClose in place of llQiangDa1; an open record shows the reverse.
		if (data.isClosed()) {
			llQiangDa1.setVisibility(GONE);
			ivClose.setVisibility(VISIBLE);
		} else {
			llQiangDa1.setVisibility(VISIBLE);
			ivClose.setVisibility(GONE);

		}

		// getFirstGiven 0 shows the moren image and 2 shows the beicexiao image, both with no
		// amount; 1 shows the dakai image and the first amount. Any other value changes neither
		// view.
		switch (data.getFirstGiven()) {
			case 0:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
				break;
			case 1:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
				tvQiangdaMoney.setVisibility(VISIBLE);
				// The amount is turned into a string, passed through MoneyUtil.fenToYuan and shown
				// after the 奖￥ prefix.
				tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + data.getFirstMoney()));
				break;
			case 2:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
				break;
			default:
				break;
		}

		if (data.isAcceptGiven()) {
			iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
			// setTextSize(float) takes sp, so this label is drawn at 7 sp; it is the only amount
			// label sized in this method.
			tvCainaMoney.setTextSize(7);
			tvCainaMoney.setVisibility(VISIBLE);
			tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + data.getAcceptMoney()));
		} else {
			iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
		}

		// isRewardGiven chooses the jiangli image and decides whether the reward amount is shown.
		if (data.isRewardGiven()) {
			iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
			tvJiangliMoney.setVisibility(VISIBLE);
			tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + data.getRewardMoney()));
		} else {
			iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
		}
	}

	/**
	 * This is the same logic as the OwnConsul overload, and it also sets lv_qiangda from the type,
	 * so that callers which reuse rows show the qiangda row again for type 1.
	 */
	private void showRedBag(Consult consult) {
		// Unlike the OwnConsul version, this one also handles type 2 by hiding lv_qiangda; other
		// types leave it unchanged.
		if (consult.getConsultType() == 1) {

			lv_qiangda.setVisibility(VISIBLE);
		} else if (consult.getConsultType() == 2) {
			lv_qiangda.setVisibility(GONE);
		}
		iv_qiangda.setVisibility(VISIBLE);
		iv_caina.setVisibility(VISIBLE);
		iv_jiangli.setVisibility(VISIBLE);
		if (consult.isClosed()) {
			llQiangDa1.setVisibility(GONE);
			ivClose.setVisibility(VISIBLE);
		} else {
			llQiangDa1.setVisibility(VISIBLE);
			ivClose.setVisibility(GONE);

		}

		switch (consult.getFirstGiven()) {
			case 0:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_moren);
				break;
			case 1:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_dakai);
				tvQiangdaMoney.setVisibility(VISIBLE);
				tvQiangdaMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + consult.getFirstMoney()));
				break;
			case 2:
				iv_qiangda.setImageResource(R.drawable.zxzx_01qiangda_beicexiao);
				break;
			default:
				break;
		}

		if (consult.isAcceptGiven()) {
			iv_caina.setImageResource(R.drawable.zxzx_02caina_dakai);
			tvCainaMoney.setTextSize(7);
			tvCainaMoney.setVisibility(VISIBLE);
			// The number and the empty string are joined in the other order here; the string
			// passed to fenToYuan is the same either way.
			tvCainaMoney.setText("奖￥" + MoneyUtil.fenToYuan(consult.getAcceptMoney() + ""));
		} else {
			iv_caina.setImageResource(R.drawable.zxzx_02caina_moren);
		}

		if (consult.isRewardGiven()) {
			iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_dakai);
			tvJiangliMoney.setVisibility(VISIBLE);
			tvJiangliMoney.setText("奖￥" + MoneyUtil.fenToYuan("" + consult.getRewardMoney()));
		} else {
			iv_jiangli.setImageResource(R.drawable.zxzx_03jiangli_moren);
		}
	}

	/**
	 * Types 3 and 4 show one packet at most. Every icon and amount label is hidden first. An open
	 * record then gets iv_jiangli back with the bonus amount over it, and a closed record shows
	 * only ivClose.
	 */
	private void showRedBag3(OwnConsul data) {
		iv_qiangda.setVisibility(GONE);

		iv_jiangli.setVisibility(GONE);
		iv_caina.setVisibility(GONE);

		tvJiangliMoney.setVisibility(GONE);
		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);

		if (data.isClosed()) {
			ivClose.setVisibility(VISIBLE);
			tvJiangliMoney.setVisibility(GONE);
			iv_jiangli.setVisibility(GONE);
		} else {
			ivClose.setVisibility(GONE);
			iv_jiangli.setVisibility(VISIBLE);
			tvJiangliMoney.setVisibility(VISIBLE);

			// getBonusAmount() is divided by 100 before 元 is appended. The RelativeSizeSpan of 0.8
			// covers only the last character, from length-1 to length, so 元 is drawn at 80% of the
			// label size; for a 3-character text the span is [2, 3).
			SpannableString spannableString = new SpannableString(data.getBonusAmount() / 100 + "元");
			spannableString.setSpan(new RelativeSizeSpan((float) 0.8), spannableString.length() - 1,
					spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			tvJiangliMoney.setText(spannableString);
			// A given packet uses zxzx_qiangdahongbao with red 7 sp text, and an ungiven one uses
			// wenlvshidating_hongbao with white 9 sp text. Both branches set colour and size, so
			// switching between them leaves no colour or size behind.
			if (data.isAcceptGiven()) {

				iv_jiangli.setImageResource(R.drawable.zxzx_qiangdahongbao);
				tvJiangliMoney.setTextColor(getResources().getColor(R.color.red));
				tvJiangliMoney.setTextSize(7);
			} else {
				iv_jiangli.setImageResource(R.drawable.wenlvshidating_hongbao);
				tvJiangliMoney.setTextColor(getResources().getColor(R.color.white));
				tvJiangliMoney.setTextSize(9);
			}
		}
	}

	/**
	 * Same steps as the OwnConsul version, reading the same fields from a Consult.
	 */
	private void showRedBag3(Consult consult) {
		iv_qiangda.setVisibility(GONE);

		iv_jiangli.setVisibility(GONE);
		iv_caina.setVisibility(GONE);

		tvJiangliMoney.setVisibility(GONE);
		tvQiangdaMoney.setVisibility(GONE);
		tvCainaMoney.setVisibility(GONE);

		if (consult.isClosed()) {
			ivClose.setVisibility(VISIBLE);
			tvJiangliMoney.setVisibility(GONE);
			iv_jiangli.setVisibility(GONE);
		} else {
			ivClose.setVisibility(GONE);
			iv_jiangli.setVisibility(VISIBLE);
			tvJiangliMoney.setVisibility(VISIBLE);

			SpannableString spannableString = new SpannableString(consult.getBonusAmount() / 100 + "元");
			spannableString.setSpan(new RelativeSizeSpan((float) 0.8), spannableString.length() - 1,
					spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			tvJiangliMoney.setText(spannableString);
			if (consult.isAcceptGiven()) {

				iv_jiangli.setImageResource(R.drawable.zxzx_qiangdahongbao);
				tvJiangliMoney.setTextColor(getResources().getColor(R.color.red));
				tvJiangliMoney.setTextSize(7);
			} else {
				iv_jiangli.setImageResource(R.drawable.wenlvshidating_hongbao);
				tvJiangliMoney.setTextColor(getResources().getColor(R.color.white));
				tvJiangliMoney.setTextSize(9);
			}
		}

	}

	/**
	 * Marks the row as selected by swapping only the mark's background. Visibility and the row
	 * background stay as they are, so the mark appears only if a bind or setgone has already made
	 * it visible.
	 */
	public void setvis() {
		iv_checked.setBackgroundResource(R.drawable.xuanzhong);
	}

	/**
	 * 1 shows the selection mark; any other value hides it.
	 */
	public void setgone(int i) {
		// The mark is looked up again from rootView, which yields the same view that init stored.
		iv_checked = (ImageView) rootView.findViewById(R.id.iv_checked);
		if (i == 1) {
			iv_checked.setVisibility(View.VISIBLE);
		} else {
			iv_checked.setVisibility(View.GONE);
		}
	}
}
