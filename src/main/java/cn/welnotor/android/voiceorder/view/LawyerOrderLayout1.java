/*
 * A dialog for sending a tip ("送心意") to a lawyer, with an amount and a note of up to 50
 * characters. init inflates the layout, wires the click handlers and two text watchers, and
 * showDialog then displays the dialog with that view. Submitting checks login, requires an amount
 * of at least 0.1, and posts an order. When that succeeds it fetches the lawyer's profile and
 * opens the payment screen with the order number, the amount in yuan and in fen, and a
 * SearchLawyerResult. setData supplies the lawyer info used for the avatar and for both requests.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.entity.SearchLawyerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.xpay.LawyerLetterPay;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class LawyerOrderLayout1 extends AlertDialog implements View.OnClickListener {

	private View view;
	private Context context;
	private CircleImageView circle_image;
	private EditText edit_money;
	private EditText edit_content;
	private Button submit_thanks;
	private ImageView img_cancel;
	private TextView txt_length;
	private TextView txt1;
	private TextView txt2;
	private TextView txt3;

	private LawyerDetail.LawyerInfoVo data;

	/**
	 * Guard so that only the first setData call takes effect.
	 */
	private int ison = 0;

	public LawyerOrderLayout1(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		// The view is inflated without a parent; showDialog attaches it as the window content.
		view = LayoutInflater.from(context).inflate(R.layout.send_mind_dialog, null);
		circle_image = (CircleImageView) view.findViewById(R.id.circle_image);
		submit_thanks = (Button) view.findViewById(R.id.submit_thanks);
		edit_money = (EditText) view.findViewById(R.id.edit_money);
		edit_content = (EditText) view.findViewById(R.id.edit_content);
		img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
		txt_length = (TextView) view.findViewById(R.id.txt_length);
		txt1 = (TextView) view.findViewById(R.id.txt1);
		txt2 = (TextView) view.findViewById(R.id.txt2);
		txt3 = (TextView) view.findViewById(R.id.txt3);
		submit_thanks.setOnClickListener(this);
		img_cancel.setOnClickListener(this);
		txt1.setOnClickListener(this);
		txt2.setOnClickListener(this);
		txt3.setOnClickListener(this);
		// moneyWatcher is a field initializer, so it has already run before the constructor body
		// calls init.
		edit_money.addTextChangedListener(moneyWatcher);
		edit_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = edit_content.getText().length();
				// The counter shows the current length against the cap, e.g. "12/50".
				txt_length.setText(length + "/50");

			}
		});
		// Caps the note at 50 characters, matching the counter's limit.
		edit_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
	}

	// 金额最多保留两位小数，并规范开头的"."和"0"
	TextWatcher moneyWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.toString().contains(".")) {
				// Counts the digits after the dot; for "3.456" it is 5-1-1=3, which is more than
				// 2, so the text is cut to "3.45" and the cursor moves to its end.
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
					edit_money.setText(s);
					edit_money.setSelection(s.length());
				}
			}
			// A lone "." becomes "0." and the cursor is placed after the dot, at position 2.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				edit_money.setText(s);
				edit_money.setSelection(2);
			}
			// A leading zero followed by anything but a dot, e.g. "05", is reset to just "0".
			if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					edit_money.setText(s.subSequence(0, 1));
					edit_money.setSelection(1);
					return;
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	public void setData(LawyerDetail.LawyerInfoVo data) {
		if (ison == 0) {
			this.data = data;
			// With no profile image an empty path is merged into the URL, and the default avatar
			// is the loader's placeholder.
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(this.data.getProfileImage()) ? "" : this.data.getProfileImage()), circle_image,
					ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			ison = 1;
		}

	}

	public void showDialog() {
		this.setCancelable(true);
		this.show();
		// The inflated view is installed after show(), replacing the window content that the
		// dialog set up while showing.
		this.getWindow().setContentView(view);
		// 清除该标志，使输入框可以弹出软键盘
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_thanks:
			if (LoginManagerNew.getInstance().isLogin()) {
				submit();
			} else {
				// The cast requires the dialog to have been created with a BaseActivity as its
				// context.
				IntentUtil.startLoginActivity((BaseActivity) context);
			}

			break;
		case R.id.img_cancel:
			this.dismiss();
			break;
		case R.id.txt1:
			// Preset amounts are set as text, so they also pass through moneyWatcher.
			edit_money.setText("6.66");
			break;
		case R.id.txt2:
			edit_money.setText("9.99");
			break;
		case R.id.txt3:
			edit_money.setText("18.88");
			break;
		default:
			break;
		}

	}

	/**
	 * 提交送心意内容
	 */
	private void submit() {
		try {
			// An empty or non-numeric amount throws during parsing and gets the same message as an
			// amount below 0.1.
			if (Double.parseDouble(edit_money.getText().toString()) < 0.1) {
				((BaseActivity) context).showToast("请您正确填写金额，金额应大于等于0.1元。");
				return;
			}
		} catch (Exception e) {
			((BaseActivity) context).showToast("请您正确填写金额，金额应大于等于0.1元。");
			return;
		}

		if (data == null) {
			((BaseActivity) context).showToast("未获取到律师信息");
			return;
		}

		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("lawyerId", data.getLawyerId());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("Note", edit_content.getText().toString());
		// The amount is sent in fen, as yuan times 100 rounded to an int, for example 6.66
		// becomes 666.
		params.put("money", (int) Math.round(Double.parseDouble(edit_money.getText().toString()) * 100));

		OrderDao.getSendDessert(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> response) {
				try {
					JSONObject jsonObject = new JSONObject(response.getData());
					// The response's "s" flag marks success. On failure the "m" text is shown; on
					// success "i" is passed on as the order number.
					if (!jsonObject.optBoolean("s")) {
						((BaseActivity) context).showToast(jsonObject.optString("m"));
					} else {
						long i = jsonObject.optLong("i");
						getLawyer(data.getLawyerId(), i);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(Result<String> response) {
				((BaseActivity) context).showToast(response.getMsg());

			}
		}, params);
	}

	private SearchLawyerResult searchLawyerResult;

	private SearchLawyerBean searchLawyerBean;

	/**
	 * Looks up the lawyer by id and, if at least one match returns, builds a SearchLawyerResult
	 * from the first entry and opens the payment screen for order i. An empty or missing list does
	 * nothing.
	 */
	public void getLawyer(long id, final long i) {
		RequestParams params = new RequestParams();
		params.put("lawyerId", id);

		LawyerDao.getLaw(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> response) throws Exception {
				searchLawyerBean = GsonUtil.fromJson(response.getData(), SearchLawyerBean.class);
				try {
					if (searchLawyerBean.getD() != null && searchLawyerBean.getD().size() > 0) {
						searchLawyerResult = new SearchLawyerResult(searchLawyerBean.getD().get(0).getLawyerId(), searchLawyerBean.getD().get(0).getHeadPortrait(),
								searchLawyerBean.getD().get(0).getLawyerName(), searchLawyerBean.getD().get(0).getOnline(), searchLawyerBean.getD().get(0)
										.getAuthIdentity(), searchLawyerBean.getD().get(0).getProvince(), searchLawyerBean.getD().get(0).getCity(), searchLawyerBean
										.getD().get(0).getDistrict(), searchLawyerBean.getD().get(0).getCriticism(), searchLawyerBean.getD().get(0).getPraise(),
								searchLawyerBean.getD().get(0).getProfessionalLife(), searchLawyerBean.getD().get(0).isIsFavorite(), searchLawyerBean.getD().get(0)
										.getLawExpertise(), searchLawyerBean.getD().get(0).isSafeguard());
						Intent intent = new Intent(context, LawyerLetterPay.class);
						intent.putExtra("orderNo", "" + i);
						// The price is sent twice: as typed in yuan and as rounded fen, e.g.
						// "9.99" and 999, both read again from the amount field.
						intent.putExtra("orderPrice", "" + edit_money.getText());
						intent.putExtra("orderPrice2", "" + (int) Math.round(Double.parseDouble(edit_money.getText().toString()) * 100));
						intent.putExtra("LawyerId", data.getLawyerId());
						intent.putExtra("orderTitle", " ");
						intent.putExtra("selectlawyer", searchLawyerResult);
						intent.putExtra("orderType", "送心意");
						intent.putExtra("from", "chat");
						intent.putExtra("liuyan", edit_content.getText().toString());
						// The dialog is dismissed before the payment activity starts.
						dismiss();
						context.startActivity(intent);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> response) {
			}
		}, params);
	}

}
