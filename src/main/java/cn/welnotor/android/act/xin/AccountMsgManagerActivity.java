/*
 * Shows and edits the signed-in user's customer profile, switching between a personal and an
 * enterprise fragment according to the org flag. Loading starts in getState, which fetches the
 * profile, settles the lawyer, org and audit flags, and then shows the matching fragment. Tapping
 * the type row opens a personal/enterprise chooser, or an audit notice when a lawyer's profile is
 * locked. Results from the edit, area and photo screens come back through onActivityResult, which
 * passes each value to savaUserInfo or uploadUserAvatar. After the server confirms, those methods
 * update the shown fragment and the cached UserEntity.
 */
package cn.welnotor.android.act.xin;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.dao.PersonInfoDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.entity.xin.UserInfoBean;
import cn.welnotor.android.fragment.GeRenKeHuFragment;
import cn.welnotor.android.fragment.QiYeKeHuFragment;
import cn.welnotor.android.util.BitmapUtil;
import cn.welnotor.android.util.FileProviderUtils;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.PermissionUtil;
import cn.welnotor.android.util.SystemProgramUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AccountMsgManagerPopw;
import cn.welnotor.android.view.ShenHeSkipPopw;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-客户信息界面(个人和律所通讯录)ACT
 */
public class AccountMsgManagerActivity extends BaseTitleActivity implements
		OnClickListener {

	/**
	 * 是否为律师
	 */
	private boolean islawyer = false;
	/**
	 * 是否为律所
	 */
	private boolean isorg;

	/**
	 * 账号信息下拉菜单-个人律所选择 PopwINDOW
	 */
	private AccountMsgManagerPopw accountPop;
	private RelativeLayout rlKeHuMsg;
	private TextView tv_kehu_type;
	private ImageView iv_arrow;
	/**
	 * 个人客户信息界面fragment
	 */
	private GeRenKeHuFragment fragment_geren;
	/**
	 * 企业客户信息界面fragment
	 */
	private QiYeKeHuFragment fragment_qiye;
	/**
	 * Holds the choice just made in the chooser; isorg changes only after the server confirms it
	 * in savaUserInfo.
	 */
	private boolean org;
	private File file;
	// chooseImg_Photo
	private File PHOTO_DIR = new File(CustomApplication.getAppContext()
			.getExternalFilesDir(null) + "/welnotor/photo/");
	/**
	 * Fixed target that the crop step writes to; request code 12 reads the cropped image back from
	 * this same file.
	 */
	private File outputFile = new File(PHOTO_DIR + File.separator
			+ "user_out.jpg");// 拍照第一次输出文件
	/**
	 * Area ids parsed in request 15; a missing extra becomes 0, meaning that level was not chosen.
	 */
	private int province;
	private int city;
	private int district;
	private TextView tv_tishi_state;
	/**
	 * 判断是否可以编辑
	 */
	private Boolean isCanChange = null;
	/**
	 * 审核状态
	 */
	private int shenheStatus = -1;
	/**
	 * Recreated on each blocked tap; itemsOnClick1 dismisses whichever instance was shown last.
	 */
	private ShenHeSkipPopw skipPopw;

	/** 关闭审核提示弹窗 */
	private OnClickListener itemsOnClick1 = new OnClickListener() {

		public void onClick(View v) {
			skipPopw.dismiss();
		}
	};

	public ImageView getIv_arrow() {
		return iv_arrow;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_manager);
		initView();
	}

	@SuppressWarnings("static-access")
	private void initView() {
		setTitleText("客户信息");
		// The photo folder must exist before a crop or save writes user_out.jpg or a timestamped
		// file into it.
		if (PHOTO_DIR != null && !PHOTO_DIR.exists()) {// 创建新文件夹
			PHOTO_DIR.mkdirs();
		}

		rlKeHuMsg = (RelativeLayout) this
				.findViewById(R.id.activity_kehu_message);
		tv_kehu_type = (TextView) this.findViewById(R.id.tv_kehu_type);
		iv_arrow = (ImageView) this.findViewById(R.id.iv_arrow);
		tv_tishi_state = (TextView) this.findViewById(R.id.tv_tishi_state);

		// Both fragments are created once and reused, so the setters called in savaUserInfo and
		// uploadUserAvatar act on the instance changeView put on screen.
		fragment_geren = new GeRenKeHuFragment();
		fragment_qiye = new QiYeKeHuFragment();

		rlKeHuMsg.setOnClickListener(this);
		getState();
	}

	/**
	 * 初始化数据(客户类型，客户QQ号，地区等)
	 */
	private void initData() {
		/*
		 * 初始化显示 判断选择的是个人还是企业用户
		 */
		if (isorg) {
			tv_kehu_type.setText("企业客户");
			changeView(fragment_qiye);
		} else {
			tv_kehu_type.setText("个人客户");
			changeView(fragment_geren);
		}

	}

	private void getState() {
		Map<String, String> params = new HashMap<String, String>();
		// Every request carries the login token as "k", read from the in-memory UserEntity.
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		// The response is JSON with "s" as the success flag and "d" as the user-info payload.
		PersonInfoDao.GetUserInfo(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean success = jsonObject.optBoolean("s");
					String d = jsonObject.optString("d");
					if (success) {
						UserInfoBean userinfo = GsonUtil.fromJson(d,
								UserInfoBean.class);
						// A null server field falls back to the cached login entity, so the flags
						// are never left unset.
						islawyer = userinfo.getIsLawyer() == null ? LoginManagerNew
								.getInstance().getUserEntity().getIsLawyer()
								: userinfo.getIsLawyer();
						isorg = userinfo.getIsOrg() == null ? LoginManagerNew
								.getInstance().getUserEntity().getIsOrg()
								: userinfo.getIsOrg();
						// A missing audit status counts as -1; statuses 0, 2 and -1 allow the type
						// to be changed and any other value locks it, so for example 1 gives
						// false.
						shenheStatus = userinfo.getAuditStatus()==null?-1:userinfo.getAuditStatus();
						if (shenheStatus == 0 || shenheStatus == 2 || shenheStatus == -1) {
							isCanChange = true;
						} else {
							isCanChange = false;
						}
						// initData is called on every outcome, including failure and parse errors,
						// so one of the fragments is always shown even when the profile cannot be
						// loaded.
						initData();
						changeshow(shenheStatus);
					} else {
						initData();
						showToast("获取信息失败");
					}

				} catch (JSONException e) {
					e.printStackTrace();
					initData();
					showToast("数据解析错误");
				}

			}

			@Override
			public void onError(Result<String> result) {
				initData();
				cancelLoading();
			}
		});
	}

	/**
	 * Only status 1 shows the notice; the view is never hidden again here.
	 */
	private void changeshow(int shenheStatus2) {
		if (shenheStatus2 == 1) {
			tv_tishi_state.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 切换个人和用户界面
	 * 
	 * @param fragmentContact
	 */
	private void changeView(Fragment fragmentContact) {
		// replace drops whichever fragment is in the container, so the two fragments are never
		// shown together.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.framlayout_userinfo, fragmentContact).commit();
	}

	// 切换界面
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_kehu_message:
			// Non-lawyers can always switch type; lawyers can switch only while isCanChange is
			// true, and otherwise see the audit notice.
			if (!islawyer) {
				iv_arrow.setImageDrawable(getResources().getDrawable(
						R.drawable.enterprise_table_img_xia));
				accountPop = new AccountMsgManagerPopw(AccountMsgManagerActivity.this,
						itemsOnClick, isorg);
				accountPop.showAtLocation((View) findViewById(R.id.main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				if (isCanChange) {
					iv_arrow.setImageDrawable(getResources().getDrawable(
							R.drawable.enterprise_table_img_xia));
					accountPop = new AccountMsgManagerPopw(AccountMsgManagerActivity.this, itemsOnClick,isorg);
					accountPop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					skipPopw = new ShenHeSkipPopw(AccountMsgManagerActivity.this, itemsOnClick1);
					skipPopw.getTv_content().setText("正在审核状态时无法更改身份，在审核通过后如需修改服务方身份，须向示例服务平台提出申请。");
					skipPopw.showAtLocation((View) findViewById(R.id.main),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			break;

		default:
			break;
		}

	}

	// 选择个人还是律所客户信息菜单按钮
	OnClickListener itemsOnClick = new OnClickListener() {

		// Restores the arrow icon, then sends the new isOrg as a boolean; the label passed as
		// value ("个人" or "企业") is what savaUserInfo matches to update the screen.
		public void onClick(View v) {
			accountPop.dismiss();
			iv_arrow.setImageDrawable(getResources().getDrawable(
					R.drawable.temp_home_arrow));

			RequestParams params = new RequestParams();
			switch (v.getId()) {
			case R.id.rl_geren:
				org = false;
				params.put("isOrg", org);
				savaUserInfo(params, "isOrg", "个人", 0);
				break;
			case R.id.rl_qiye:
				org = true;
				params.put("isOrg", org);
				savaUserInfo(params, "isOrg", "企业", 0);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, such as the detail screen closed with back, returns here with
		// nothing saved.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Codes 4, 5, 6, 14 and 16 all read the edited text under "gerenModifyText" and save it
		// under a different field and type tag.
		case 4:// 企业名称 请求码
			if (data != null) {
				String name = data.getStringExtra("gerenModifyText");
				RequestParams params = new RequestParams();
				params.put("name", name);

				savaUserInfo(params, "company", name, 0);
			}
			break;
		case 5:// 修改主要范围
			if (data != null) {
				String per_scope = data.getStringExtra("gerenModifyText");
				RequestParams params = new RequestParams();
				params.put("mainScope", per_scope);

				savaUserInfo(params, "mainScope", per_scope, 0);
			}
			break;
		case 6:// 修改住所
			if (data != null) {
				String address = data.getStringExtra("gerenModifyText");
				RequestParams params = new RequestParams();
				params.put("address", address);

				savaUserInfo(params, "address", address, 0);
			}
			break;
		case 11:

			// Sends the picked image to the system crop, with outputFile as its output.
			if (data != null && data.getData() != null) {
				SystemProgramUtils.Caiqie(this, data.getData(), outputFile);// 调用系统剪切图片
			}

			break;
		case 12:
			// The image is read from outputFile, not from the intent, and a failed decode or open
			// is only logged.
			if (data != null) {
				try {
					// outputFile 传过来的地址
					Uri input = Uri.fromFile(outputFile);
					Bitmap bitmap = BitmapFactory
							.decodeStream(getContentResolver()
									.openInputStream(input));
					uploadUserAvatar(outputFile, bitmap);// 上传图片
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case 13:
			// Crops the fixed user.jpg in PHOTO_DIR, passed through a FileProvider uri; this case
			// does not check data.
			SystemProgramUtils.Caiqie(this, FileProviderUtils.uriFromFile(this, new File(PHOTO_DIR
					+ File.separator + "user.jpg")), outputFile);
			// 调用系统剪切图片
			break;
		case 14:// 个人名称 请求码
			if (data != null) {
				String name = data.getStringExtra("gerenModifyText");
				RequestParams params = new RequestParams();
				params.put("name", name);

				savaUserInfo(params, "name", name, 0);
			}
			break;
		case 15:

			if (data != null) {
				String allPlace = data.getExtras().getString("address");
				// Extras arrive as strings and are parsed with Integer.valueOf; a missing key
				// becomes 0.
				province = data.getExtras().getString("province") == null ? 0
						: Integer.valueOf(data.getExtras().getString(
								"province"));
				city = data.getExtras().getString("city") == null ? 0 : Integer
						.valueOf(data.getExtras().getString("city"));
				district = data.getExtras().getString("district") == null ? 0
						: Integer.valueOf(data.getExtras()
								.getString("district"));
				RequestParams params = new RequestParams();
				// Sends the deepest nonzero level: province 11, city 1101, district 0 gives areaId
				// 1101 through the second branch, while district 110101 gives the third.
				if (city == 0) {
					params.put("areaId", province);
					savaUserInfo(params, "areaId", allPlace, province);

				}
				if (city != 0 && district == 0) {
					params.put("areaId", city);
					savaUserInfo(params, "areaId", allPlace, city);
				}
				if (district != 0) {
					params.put("areaId", district);
					savaUserInfo(params, "areaId", allPlace, district);
				}
			}
			break;
		case 16:// 修改QQ号码
			if (data != null) {
				String per_scope = data.getStringExtra("gerenModifyText");
				RequestParams params = new RequestParams();
				params.put("qqNumber", per_scope);

				savaUserInfo(params, "qqNumber", per_scope, 0);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Adds the current org flag as 1/0 unless the org flag itself is being changed, then posts the
	 * update. On success, the type tag picks which view and cached field to refresh; on failure
	 * the server message "m" is shown.
	 */
	private void savaUserInfo(RequestParams params, final String type,
			final String value, final int areaId) {
		if (!TextUtils.equals("isOrg", type)) {
			params.put("isOrg", isorg ? 1 : 0);
		}
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		PersonInfoDao.UpdateUserInfo(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean success = jsonObject.optBoolean("s");
					String msg = jsonObject.optString("m");
					String d = jsonObject.optString("d");
					if (success) {
						UserEntity userEntity = LoginManagerNew.getInstance()
								.getUserEntity();
						// Only org and area changes are written to local storage; other fields
						// change just the on-screen text.
						if ("isOrg".equals(type)) {
							if ("企业".equals(value)) {
								userEntity.setIsOrg(true);
								isorg = true;
								tv_kehu_type.setText("企业客户");
								changeView(fragment_qiye);
							} else if ("个人".equals(value)) {
								userEntity.setIsOrg(false);
								isorg = false;
								tv_kehu_type.setText("个人客户");
								changeView(fragment_geren);
							}
							LocalKeeperNew.writeUserInfo(AccountMsgManagerActivity.this, userEntity);
						}
						// The area text is always set on the personal fragment, and the numeric id
						// is cached with it.
						if ("areaId".equals(type)) {
							fragment_geren.getTvLocation().setText(value);
							userEntity.setAreaId(areaId);
							LocalKeeperNew.writeUserInfo(AccountMsgManagerActivity.this, userEntity);
						}
						if ("qqNumber".equals(type)) {
							fragment_geren.getTvQQnum().setText(value);
						}
						if ("name".equals(type)) {
							fragment_geren.getTvName().setText(value);
						}
						if ("address".equals(type)) {
							fragment_qiye.getTvResidence().setText(value);
						}
						if ("mainScope".equals(type)) {
							fragment_qiye.getTvBusinessScope().setText(value);
						}

						if (TextUtils.equals("company", type)) {
							fragment_qiye.getTvQYName().setText(value);
						}
					} else {
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg());
			}

		});
	}

	/**
	 * 上传用户头像
	 * 
	 * @param bitmap
	 */
	@SuppressWarnings("deprecation")
	private void uploadUserAvatar(File file, final Bitmap bitmap) {
		// If the file cannot be attached, the request is never sent and no loading indicator is
		// shown.
		RequestParams params = new RequestParams();

		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		try {
			params.put("file", file);

			showLoading();
			LoginDao.saveUserAvatar(params, new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					try {
						JSONObject jsonObject = new JSONObject(result.getData());
						boolean success = jsonObject.optBoolean("s");
						String headPortrait = jsonObject.optString("d");
						if (success) {
							// 如果用户类型为个人，设置个人界面头像，反之为企业头像
							if (LoginManagerNew.getInstance().getUserEntity().getIsOrg() == false) {
								fragment_geren.getIvAvatar().setImageBitmap(
										bitmap);
								// 更新本地的用户信息
								UserEntity local = LoginManagerNew
										.getInstance().getUserEntity();
								local.setHeadPortrait(headPortrait);
								LocalKeeperNew.writeUserInfo(AccountMsgManagerActivity.this,local);
							} else {
								fragment_qiye.getIvAvatar().setImageBitmap(
												bitmap);
								// 更新本地的用户信息
								UserEntity local = LoginManagerNew
										.getInstance().getUserEntity();
								local.setHeadPortrait(headPortrait);
								LocalKeeperNew.writeUserInfo(AccountMsgManagerActivity.this,
										local);
							}
						} else {
							showToast("头像修改失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast("头像修改失败");
				}
			});

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Asks for storage and camera permissions, then starts a square 220×220 crop whose result
	 * comes back as request 12.
	 */
	public void startPhotoZoom(Uri uri) {
		PermissionUtil.requestPermissions(this, new String[] {
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA });
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 220);
		intent.putExtra("aspectY", 220);
		intent.putExtra("outputX", 220);
		intent.putExtra("outputY", 220);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

	/**
	 * PHOTO_NAME
	 * 
	 * @return 照片名称
	 */
	private String getPhotoFileName() {
		// Timestamped name, so each saved avatar gets its own file in PHOTO_DIR.
		return CommonUtil.getFormatDate(new Date(System.currentTimeMillis()))
				+ ".jpg";
	}

	/**
	 * Takes the bitmap from the "data" extra, saves it to a new file that is also kept in the file
	 * field, and uploads that file.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			final Bitmap photo = extras.getParcelable("data");
			BitmapUtil.saveImg(photo, file = new File(PHOTO_DIR,
					getPhotoFileName()));
			uploadUserAvatar(file, photo);
		}
	}
}
