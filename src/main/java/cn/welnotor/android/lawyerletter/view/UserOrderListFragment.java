/*
 * Builds the transaction page: getContentView inflates the layout, and initView binds the entry
 * views to click listeners. Each listener first asks LoginManagerNew whether the user is logged
 * in. If not, it opens the login screen; if so, it opens the matching activity. The recharge entry
 * instead opens a dialog whose amount field is checked as the user types and again on confirm,
 * before the amount is sent to PaymentwayActivity3. The balance in tv_number is requested through
 * WealthDao when the view is built and on every onResume while logged in.
 */
package cn.welnotor.android.lawyerletter.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.AccountActivity;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.act.OwnTreasureActivity2;
import cn.welnotor.android.act.WithdrawActivity;
import cn.welnotor.android.act.vip.MyVIPActivity;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.DisputeManageActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.MyConsultActivity;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.ucenter.MessageRemindActivity;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.xorders.ui.OrderListActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderListFragment extends BaseTitleFragment {
	/**
	 * All view fields stay null until getContentView has run initView, so nothing may touch them
	 * earlier.
	 */
	private ImageView img_tixian;
	private ImageView img_chongzhi;
	private ImageView img_shoukuan;
	private TextView tv_number;

	private TextView my_caifu;

	/**
	 * et_money and mDialog are replaced each time the recharge dialog opens, and that dialog's
	 * listeners read these fields, so they act on the most recently opened dialog.
	 */
	private EditText et_money;

	private View mLayout = null;
	private RelativeLayout rl_container;
	private Dialog mDialog;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// mLayout must be assigned before initView, because initView finds every view through it.
		mLayout = inflater.inflate(R.layout.fragment_user_order_list_fragment_new, null);
		initView();
		return mLayout;
	}

	private void initView() {
		setTitleTextB("我的交易");
		setTitleBtnLeft(-1);
		img_tixian = (ImageView) mLayout.findViewById(R.id.img_tixian);
		img_chongzhi = (ImageView) mLayout.findViewById(R.id.img_chongzhi);
		img_shoukuan = (ImageView) mLayout.findViewById(R.id.img_shoukuan);
		tv_number = (TextView) mLayout.findViewById(R.id.tv_number);
		my_caifu = (TextView) mLayout.findViewById(R.id.my_caifu);
		// click is a field initialized when the fragment is constructed, so it already exists
		// here; these views and the three VIP entries share it and are told apart by view id
		// inside it.
		img_chongzhi.setOnClickListener(click);
		img_shoukuan.setOnClickListener(click);
		img_tixian.setOnClickListener(click);

		my_caifu.setOnClickListener(click);

		mLayout.findViewById(R.id.vipService).setOnClickListener(click);
		mLayout.findViewById(R.id.vipBuy).setOnClickListener(click);
		mLayout.findViewById(R.id.vipOpen).setOnClickListener(click);

		OnClickInit();
		// getUserEntity is only dereferenced after isLogin is true. When logged in, the balance is
		// requested here and again from onResume.
		if (LoginManagerNew.getInstance().isLogin()) {// 登录后获取账户金额
			getLawyerWealth();
		}
		if (LoginManagerNew.getInstance().isLogin()) {
			long userId = LoginManagerNew.getInstance().getUserEntity().getId();
			LoginManagerNew.getInstance().getUserMessageSetting(userId);
		}
	}

	/**
	 * Wires six text entries. Each one repeats the login check at click time, so a later login or
	 * logout changes the outcome without rebinding. zxzx_tv and yywls_tv both open
	 * MyConsultActivity.
	 */
	private void OnClickInit() {
		mLayout.findViewById(R.id.wsxz_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), BookDownloadActivity.class);
					startActivity(intent);
				}else {
					// The cast requires the hosting activity to be a BaseActivity; any other host
					// throws ClassCastException here.
					IntentUtil.startLoginActivity((BaseActivity) getActivity());
				}
			}
		});

		mLayout.findViewById(R.id.zxzx_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), MyConsultActivity.class);
					startActivity(intent);
				}else {
					IntentUtil.startLoginActivity((BaseActivity) getActivity());
				}
			}
		});

		mLayout.findViewById(R.id.fwdd_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), OrderListActivity.class);
					startActivity(intent);
				}else {
					IntentUtil.startLoginActivity((BaseActivity) getActivity());
				}
			}
		});

		mLayout.findViewById(R.id.zycl_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), DisputeManageActivity.class);
					startActivity(intent);
				}else {
					IntentUtil.startLoginActivity((BaseActivity) getActivity());
				}
			}
		});

		mLayout.findViewById(R.id.jdtx_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					if (LoginManagerNew.getInstance().isLogin()) {
						Intent intent = new Intent(getActivity(), MessageRemindActivity.class);
						startActivity(intent);
					}else {
						IntentUtil.startLoginActivity((BaseActivity) getActivity());
					}
			}
		});

		mLayout.findViewById(R.id.yywls_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), MyConsultActivity.class);
					startActivity(intent);
				}else {
					IntentUtil.startLoginActivity((BaseActivity) getActivity());
				}
			}
		});

	}

	@Override
	public void onResume() {
		// Runs on every return to the page, so a login made in another activity shows the balance
		// when the user comes back. INVISIBLE hides the number but keeps its space in the layout.
		if (LoginManagerNew.getInstance().isLogin()) {
			tv_number.setVisibility(View.VISIBLE);
			getLawyerWealth();
		} else {
			tv_number.setVisibility(View.INVISIBLE);
		}
		super.onResume();
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One login check covers every case of the switch, so a logged-out user reaches the
			// login screen whichever view was tapped.
			if (LoginManagerNew.getInstance().isLogin()) {
				switch (v.getId()) {
					case R.id.img_chongzhi:
						//新建立一个view，布局为： R.layout.layout_chongzhi
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chongzhi, null);
						//把这个view 作为Dialog的视图，显示在dialog弹出的对话框当中
						et_money = (EditText) view.findViewById(R.id.et_money);
						et_money.addTextChangedListener(new TextWatcher() {
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {

							}

							@Override
							public void afterTextChanged(Editable s) {
								String input = s.toString();
								// Accepts a positive whole number with no leading zero, or a blank
								// or whitespace-only string: "100" passes, while "05" and "12.5"
								// fail and are cleared. Accepting the empty string matters because
								// setText("") below fires this watcher again, and the empty text
								// then matches, so clearing does not repeat.
								Pattern p = Pattern.compile("^([1-9][0-9]*)$|^\\s*$");
								Matcher m = p.matcher(input);
								if (!m.matches()) {
									showToast("请输入正确金额");
									et_money.setText("");
									et_money.setFocusable(true);
									et_money.requestFocus();
								}
							}
						});
						TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
						tvOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The watcher let whitespace through, so "  " is not empty here.
								// It then fails the stricter pattern and is cleared with the error
								// toast.
								if (TextUtils.isEmpty(et_money.getText().toString())){
									showToast("请输入充值金额");
								} else if (Pattern.compile("^([1-9][0-9]*)$").matcher(et_money.getText().toString()).matches()) {
									// mDialog is assigned to this view's dialog before show, so it
									// is set by the time this button can be tapped.
									mDialog.dismiss();
									Intent intent = new Intent(getActivity(), PaymentwayActivity3.class);
									intent.putExtra("showyue", false);
									intent.putExtra("type", "1");
									// For input "200" the activity receives money 200 as an int,
									// along with showyue false and type "1".
									intent.putExtra("money", Integer.parseInt(et_money.getText().toString()));
									startActivity(intent);
								} else {
									showToast("请输入正确金额");
									et_money.setText("");
									et_money.setFocusable(true);
									et_money.requestFocus();
								}
							}
						});

						mDialog = new Dialog(getActivity(), R.style.dialog_price_modify);
						mDialog.setContentView(view);
						// Tapping outside closes the dialog without running the confirm checks.
						mDialog.setCanceledOnTouchOutside(true);
						mDialog.show();

						break;
					case R.id.img_shoukuan:
						Intent intent = new Intent(getActivity(), AccountActivity.class);
						startActivity(intent);
						break;
					case R.id.img_tixian:
						Intent withIntent = new Intent(getActivity(), WithdrawActivity.class);
						startActivity(withIntent);
						break;
					case R.id.my_caifu:
						Intent wealthIntent = new Intent(getActivity(), OwnTreasureActivity2.class);
						startActivity(wealthIntent);
						break;
					case R.id.vipService:
						// MyVIPActivity.invoke receives 0, 1 or 2 depending on which VIP entry was
						// tapped.
						MyVIPActivity.invoke(getActivity(), 0);
						break;
					case R.id.vipBuy:
						MyVIPActivity.invoke(getActivity(), 1);
						break;
					case R.id.vipOpen:
						MyVIPActivity.invoke(getActivity(), 2);
						break;
				}
			} else {
				IntentUtil.startLoginActivity((BaseActivity) getActivity());
			}
		}

	};

	/**
	 * 获取我的余额
	 */
	private void getLawyerWealth() {
		Map<String, String> param = new HashMap<String, String>();
		// The user token goes under "k". getUserEntity must be non-null, which both callers ensure
		// by checking isLogin first.
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		WealthDao.getLawyerWealth(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					// The body is parsed as a JSON object. "d" is shown as-is only when "s" is
					// true; a missing "s" reads as false through optBoolean and leaves the old
					// text.
					JSONObject object = new JSONObject(result.getData());
					String d = object.optString("d");
					boolean s = object.optBoolean("s");
					String m = object.optString("m");
					if (s) {
						if (tv_number != null) {
							tv_number.setText(d);
						}
					}
				} catch (JSONException e) {
					// A body that is not a JSON object is only logged, and the display stays
					// unchanged.
					e.printStackTrace();
				}
			}

			// Errors leave tv_number as it was.
			@Override
			public void onError(Result<String> result) {

			}
		}, param);
	}
}
