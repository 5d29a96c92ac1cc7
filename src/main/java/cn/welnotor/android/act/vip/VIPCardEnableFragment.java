/*
 * Lets the user activate a VIP card with a card number, a password and an image verification code.
 * onViewCreated binds the fields, loads a first code image and wires the image and the use button.
 * requestEnableCard checks the inputs, confirms the typed image code with the server, and only
 * then sends the activation request. reflushCode and getVertifyCode share the token field: the
 * server is asked to issue a new code for that token, and the image is then fetched by the same
 * token.
 */
package cn.welnotor.android.act.vip;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.chat.BaseFragment;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.dao.VIPDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VIPCardEnableFragment extends BaseFragment {
	private EditText etNum, etPaw, etFCode;
	private ImageView ivVcode;
	private TextView tvUse,tvNote;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_vipcard_enable, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		etNum = (EditText) view.findViewById(R.id.etNum);
		etPaw = (EditText) view.findViewById(R.id.etPaw);
		etFCode = (EditText) view.findViewById(R.id.etFCode);
		ivVcode = (ImageView) view.findViewById(R.id.ivVcode);
		tvUse = (TextView) view.findViewById(R.id.tvUse);
		tvNote = (TextView) view.findViewById(R.id.tvNote);
		// The first code image is requested as soon as the views exist, so a code is on screen
		// before the user can submit.
		reflushCode();
		ivVcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the image asks for a new code, since an unreadable code can only be
				// replaced.
				reflushCode();
			}
		});
		tvUse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestEnableCard(etNum.getText().toString(),etPaw.getText().toString(), etFCode.getText().toString());
			}
		});
	}

	/**
	 * 激活员卡
	 */
	public void requestEnableCard(final String account,
			final String password, String code) {
		// The checks run in order on the raw text, and the first empty field stops the request
		// with its own prompt. Trimming happens only when the values go into the request maps.
		if (TextUtils.isEmpty(account)) {
			getBaseActivity().showToast("请输入卡号");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			getBaseActivity().showToast("请输入密码");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			getBaseActivity().showToast("请输入验证码");
			return;
		}


		// The loading indicator stays up through both network calls. Every error and success
		// branch below cancels it.
		getBaseActivity().showLoading("激活中...");

		Map<String, String> map = new HashMap<>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("imgVerifyCode", code.trim());
		// Step one sends the typed image code to the server before the card is touched, so a wrong
		// code never reaches the activation call.
		LoginDao.verifyPicMobile(map, new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				getBaseActivity().showToast(result.getMsg());
				getBaseActivity().cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> data) throws Exception {
				// With no payload there is no JSON to parse, so the message is shown and the
				// request ends here.
				if (data.getData() == null) {
					getBaseActivity().cancelLoading();
					getBaseActivity().showToast(data.getMsg());
					return;
				}
				JSONObject jo = new JSONObject(data.getData());
				String s = jo.getString("s");
				String m = jo.getString("m");
				// The "s" field is read with getString, so a JSON boolean true becomes "true" and
				// matches. Any other value goes to the else branch.
				if (TextUtils.equals("true", s)) {
					Map<String, String> fMap = new HashMap<>();
					fMap.put("k", LoginManagerNew.getInstance().getUserEntity()
							.getToken());
					fMap.put("account", account.trim());
					fMap.put("password", password.trim());
					fMap.put("code", code.trim());

					// Step two activates the card with the token, the trimmed account and
					// password, and the already-checked code.
					VIPDao.vipCardEnable(fMap, new UIHandler<Result>() {

						@Override
						public void onError(Result model) {
							getBaseActivity().cancelLoading();
							getBaseActivity().showToast(model.getMsg());

						}

						@Override
						public void onSuccess(Result model) throws Exception {
							getBaseActivity().cancelLoading();
							// The inputs are cleared after success so the same card data cannot be
							// resent by accident.
							etNum.setText("");
							etPaw.setText("");
							etFCode.setText("");
							getBaseActivity().showToast(model.getMsg());
							// Inside MyVIPActivity the fragment switches that activity to page 0.
							// In any other host the host activity is closed.
							if (getActivity() instanceof MyVIPActivity) {
								((MyVIPActivity) getActivity())
										.setSelectPage(0,true);
							} else {
								getActivity().finish();
							}


						}
					});
				} else {
					// A rejected image code shows the server's "m" message and loads a new image,
					// because the user has to type a fresh code.
					getBaseActivity().cancelLoading();
					getBaseActivity().showToast(m);
					reflushCode();
				}
			}
		});
	}

	/**
	 * Holds the token used for the last code request. getVertifyCode puts it into the image URL,
	 * so it must be set before that call.
	 */
	private String token;

	private void reflushCode() {
		Map<String, String> map = new HashMap<>();
		// The token comes from SharedPreferenceManager, while requestEnableCard reads it from
		// LoginManagerNew.
		token = SharedPreferenceManager.getInstance().getToken();
		map.put("k", token);

		LoginDao.reflushCode(map, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> data) throws Exception {
				try {
					JSONObject jo = new JSONObject(data.getData());
					// The image is loaded only when the server reports success. A parse error is
					// caught and logged, and an onError call does nothing, so in both cases the
					// old image stays.
					if (jo.getBoolean("s")) {
						getVertifyCode();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
			}
		});
	}

	private void getVertifyCode() {
		// The URL is the base domain plus "/code?k=" and the token. This options object turns
		// caching off, so every call downloads a new image.
		ImageLoader.getInstance().displayImage(
				UrlConstant.BASE_DOMAIN_NAME_U + "/code?k=" + token, ivVcode,
				builder, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						Log.i("zg", "arg0 = " + imageUri + "arg2 = " + failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The loaded bitmap is set on the view directly, in addition to what
						// displayImage shows.
						ivVcode.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
	}

	/**
	 * Memory and disk caching are both off so a refreshed code is never served from cache. The
	 * same placeholder drawable is shown while loading, on failure and for an empty URI.
	 */
	DisplayImageOptions builder = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(false)
			.showStubImage(R.drawable.morenyemian2)
			.showImageOnFail(R.drawable.morenyemian2)
			.showImageForEmptyUri(R.drawable.morenyemian2).build();

}
