/*
 * Loads the signed-in user's profile with their token and fills the avatar, name, QQ and location
 * views. Rows become tappable through setListen only after the request returns: on success only
 * when the audit status is not 1, and on a network error always. The name and QQ rows open
 * AccountMsgManagerDetailActivity and the location row opens GeRenKeHuSelectAddressActivity, all
 * started from the host activity; the avatar row opens a popup offering camera or gallery. The
 * getters expose the views so the host can show the edited values.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.AccountMsgManagerDetailActivity;
import cn.welnotor.android.act.xin.GeRenKeHuSelectAddressActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.PersonInfoDao;
import cn.welnotor.android.entity.xin.UserInfoBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.SystemProgramUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AvatarChangePopw;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人客户详情: 头像, 姓名, QQ, 所在地; 修改结果由宿主页的 onActivityResult 保存
 */
public class GeRenKeHuFragment extends WelnotorBaseFragment implements View.OnClickListener {
	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvQQnum;
	private TextView tvLocation;
	private View view;
	private AvatarChangePopw avatarPop;
	/**
	 * Built when the fragment object is constructed, from the application context's external files
	 * directory.
	 */
	private File PHOTO_DIR = new File(CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/photo/");// 拍照后照片的存放目录

	public ImageView getIvAvatar() {
		return ivAvatar;
	}

	public TextView getTvName() {
		return tvName;
	}

	public TextView getTvQQnum() {
		return tvQQnum;
	}

	public TextView getTvLocation() {
		return tvLocation;
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.activity_geren_kehu, null);
		ivAvatar = (ImageView) view.findViewById(R.id.iv_geren_kehu_avatar);
		tvName = (TextView) view.findViewById(R.id.tv_geren_kehu_name);
		tvQQnum = (TextView) view.findViewById(R.id.tv_geren_kehu_qq);
		tvLocation = (TextView) view.findViewById(R.id.tv_geren_kehu_location);
		getUserInfo();
		return view;
	}

	private void getUserInfo() {
		Map<String, String> map = new HashMap<>();
		// The login token is sent as the "k" parameter; this requires a logged-in user.
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		PersonInfoDao.GetUserInfo(map, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				// The loading indicator is cancelled first in both callbacks, so it closes
				// whatever the response holds.
				cancelLoading();
				try {
					JSONObject object = new JSONObject(result.getData());
					// The server signals success with the boolean "s" and puts the profile in "d";
					// a false "s" shows the failure toast and leaves the rows untappable.
					if (object.optBoolean("s")) {
						UserInfoBean userinfo = GsonUtil.fromJson(object.optString("d"), UserInfoBean.class);
						// Empty or null fields are shown as an empty string.
						tvName.setText(TextUtils.isEmpty(userinfo.getName()) ? "" : userinfo.getName());
						tvQQnum.setText(TextUtils.isEmpty(userinfo.getQqNumber()) ? "" : userinfo.getQqNumber());
						tvLocation.setText(TextUtils.isEmpty(userinfo.getAreaName()) ? "" : userinfo.getAreaName());
						// An empty avatar path still goes through getMergedURL; the default avatar
						// drawable in the display options covers a missing image.
						String headPortrait = TextUtils.isEmpty(userinfo.getHeadPortrait()) ? "" : userinfo.getHeadPortrait();
						ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headPortrait),
								ivAvatar, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
						// 审核中(1)的资料不能修改
						if (userinfo.getAuditStatus() != 1) {
							setListen();
						}
					} else {
						showToast("获取信息失败");
					}
				} catch (JSONException e) {
					showToast("获取信息失败");
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				// A failed request leaves the fields blank but still enables editing.
				setListen();
			}
		});
	}

	private void setListen() {
		view.findViewById(R.id.rl_geren_kehu_avatar).setOnClickListener(this);
		view.findViewById(R.id.rl_geren_kehu_name).setOnClickListener(this);
		view.findViewById(R.id.rl_geren_kehu_qq).setOnClickListener(this);
		view.findViewById(R.id.rl_geren_kehu_location).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_geren_kehu_avatar:
			// A new popup is built on every tap; avatarClick dismisses it before acting on the
			// choice.
			avatarPop = new AvatarChangePopw(getActivity(), avatarClick);
			avatarPop.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_geren_kehu_name:
			// 类型与请求码: 姓名 1 和 14, QQ 3 和 16, 所在地 15
			intent = new Intent(getActivity(), AccountMsgManagerDetailActivity.class);
			intent.putExtra("activityType", 1);
			intent.putExtra("gerenDefaultText", tvName.getText().toString());
			// Started from the activity rather than the fragment, so the result goes to the
			// activity's onActivityResult with request code 14.
			getActivity().startActivityForResult(intent, 14);
			break;
		case R.id.rl_geren_kehu_qq:
			intent = new Intent(getActivity(), AccountMsgManagerDetailActivity.class);
			intent.putExtra("activityType", 3);
			intent.putExtra("gerenDefaultText", tvQQnum.getText().toString());
			getActivity().startActivityForResult(intent, 16);
			break;
		case R.id.rl_geren_kehu_location:
			getActivity().startActivityForResult(new Intent(getActivity(), GeRenKeHuSelectAddressActivity.class), 15);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener avatarClick = new View.OnClickListener() {
		public void onClick(View v) {
			avatarPop.dismiss();
			switch (v.getId()) {
			case R.id.activity_take_photo:
				if (!PHOTO_DIR.exists()) {
					// mkdirs creates every missing folder in the path.
					PHOTO_DIR.mkdirs();
				}
				// The photo is always written to the same user.jpg, so each capture replaces the
				// previous one.
				SystemProgramUtils.paizhao(getActivity(), new File(PHOTO_DIR + File.separator + "user.jpg"));
				break;
			case R.id.activity_picture:
				SystemProgramUtils.zhaopian(getActivity());
				break;
			default:
				break;
			}
		}
	};
}
