/*
 * Shows an enterprise client profile and lets the user edit it. On view creation it fetches the
 * user info with the login token and fills in the name, business scope, residence and avatar. It
 * then enables tap-to-edit on the four rows unless the audit status is 1. The text rows open
 * AccountMsgManagerDetailActivity from the host activity with a request code per field, so their
 * results reach the activity, which can update the views through the public getters. The avatar
 * row opens a camera or gallery popup, with a confirmation dialog shown first when the user is a
 * lawyer.
 */
package cn.welnotor.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.AccountMsgManagerDetailActivity;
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
 *
 * 企业客户详情
 *
 */
public class QiYeKeHuFragment extends WelnotorBaseFragment implements View.OnClickListener{
    private RelativeLayout rlAvatar;
    private RelativeLayout rlQYName;//企业名称
    private RelativeLayout rlBusinessScope;//企业业务领域
    private RelativeLayout rlResidence;//所在地
    private ImageView ivAvatar;
    private TextView tvQYName;
    private TextView tvBusinessScope;
    private TextView tvResidence;
    /**
     * Stays -1 until the info call succeeds. Because onError passes this value to setListen, a
     * failed call still leaves the rows clickable.
     */
    private int auditStatus = -1;
    private String name;
    private View view;
    /**
     * A null value from the server counts as false.
     */
    private boolean isLawyer;//是否是律师

    /**
     * These getters let the host activity write edited values back when the requests started in
     * onClick return.
     */
    public TextView getTvQYName() {
        return tvQYName;
    }

    public TextView getTvBusinessScope() {
        return tvBusinessScope;
    }

    public TextView getTvResidence() {
        return tvResidence;
    }

    public ImageView getIvAvatar() {
        return ivAvatar;
    }

    public Uri getTempuri() {
        return tempuri;
    }
    /**
     * Photo folder under the app-specific external files directory; it is created on demand when
     * the camera option is picked.
     */
    private File PHOTO_DIR = new File(CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/photo/");// 拍照后照片的存放目录
    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The layout is inflated again on every call, and the user info is fetched again each
        // time.
        view = inflater.inflate(R.layout.activity_qiye_kehu, null);

        initView();
        initData();
        return view;
    }
    private void initView() {
        rlAvatar = (RelativeLayout) view.findViewById(R.id.rl_qiye_kehu_avatar);
        rlQYName = (RelativeLayout) view.findViewById(R.id.rl_qiye_kehu_name);
        rlBusinessScope = (RelativeLayout) view.findViewById(R.id.rl_qiye_kehu_business_scope);
        rlResidence = (RelativeLayout) view.findViewById(R.id.rl_qiye_kehu_residence);
        ivAvatar = (ImageView) view.findViewById(R.id.iv_qiye_kehu_avatar);
        tvQYName = (TextView) view.findViewById(R.id.tv_qiye_kehu_gongsi_name);
        tvBusinessScope = (TextView) view.findViewById(R.id.tv_business_scope);
        tvResidence = (TextView) view.findViewById(R.id.tv_qiye_kehu_residence);
    }
    private void initData() {
        getUserInfo();
    }
    private void getUserInfo() {
        Map<String,String> map = new HashMap<>();
        // Sends the token under "k", which requires a logged-in user entity.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        PersonInfoDao.GetUserInfo(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Loading is dismissed before parsing, so it closes on the success path, the
                // failure path and the JSON error path.
                cancelLoading();
                try {
                    JSONObject object = new JSONObject(result.getData());
                    boolean s = object.optBoolean("s");
                    String d = object.optString("d");
                    if(s){
                        UserInfoBean userinfo = GsonUtil.fromJson(d, UserInfoBean.class);
                        // Empty or null fields are shown as empty text.
                        tvQYName.setText(TextUtils.isEmpty(userinfo.getName())?"":userinfo.getName());
                        tvBusinessScope.setText(TextUtils.isEmpty(userinfo.getMainScope())?"":userinfo.getMainScope());
                        tvResidence.setText(TextUtils.isEmpty(userinfo.getAddress())?"":userinfo.getAddress());

                        // An empty path still goes through getMergedURL. The display options are
                        // built from the default avatar drawable.
                        String headPortrait = (!TextUtils.isEmpty(userinfo.getHeadPortrait()))?userinfo.getHeadPortrait():"";
                        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headPortrait), ivAvatar, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

                        auditStatus = userinfo.getAuditStatus();
                        // Click listeners are attached only here and in onError, after the status
                        // is known.
                        setListen(auditStatus);
                        isLawyer = (userinfo.getIsLawyer() == null)?false:userinfo.getIsLawyer();
                        
                    }else{
                        // A false "s" and a JSON parse failure show the same toast and leave the
                        // rows without edit handlers.
                        showToast("获取信息失败");
                    }
                } catch (JSONException e) {
                    showToast("获取信息失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                setListen(auditStatus);
                cancelLoading();
            }
        });
    }
    //auditStatus不为1时才添加点击事件
    private void setListen(int auditStatus2) {
        // With status 1, all four rows stay without click handlers. Listeners, once attached, are
        // never removed here.
        if (auditStatus2 != 1) {
            rlAvatar.setOnClickListener(this);
            rlQYName.setOnClickListener(this);
            rlBusinessScope.setOnClickListener(this);
            rlResidence.setOnClickListener(this);
        }
    }
    private AvatarChangePopw avatarPop;
    private Uri tempuri;
    private File tempFile;
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_qiye_kehu_avatar :
                // Lawyers see a confirmation dialog first, and its OK button opens the same popup.
                if (isLawyer) {
                    initDialog();
                }else{
                    showAvatarPop();
                }
                break;
            case R.id.rl_qiye_kehu_name :
                intent = new Intent(getActivity(), AccountMsgManagerDetailActivity.class);
                intent.putExtra("activityType", 2);
                intent.putExtra("gerenDefaultText", tvQYName.getText().toString());
                // Started from the activity, so the result goes to the activity's
                // onActivityResult. Name, scope and residence use request codes 4, 5 and 6 and
                // activityType 2, 4 and 5, and the current text is passed as the default.
                getActivity().startActivityForResult(intent,4);
                break;
            case R.id.rl_qiye_kehu_business_scope :
                intent = new Intent(getActivity(), AccountMsgManagerDetailActivity.class);
                intent.putExtra("activityType", 4);
                intent.putExtra("gerenDefaultText", tvBusinessScope.getText().toString());
                getActivity().startActivityForResult(intent,5);
                break;
            case R.id.rl_qiye_kehu_residence :
                intent = new Intent(getActivity(), AccountMsgManagerDetailActivity.class);
                intent.putExtra("activityType", 5);
                intent.putExtra("gerenDefaultText", tvResidence.getText().toString());
                getActivity().startActivityForResult(intent,6);
                break;
            default :
                break;
        }
    }
    private View.OnClickListener avatarClick = new View.OnClickListener () {
        public void onClick(View v) {
            // The popup is dismissed before any choice is acted on.
            avatarPop.dismiss();
            switch (v.getId ()) {
            case R.id.activity_take_photo :
                if (!PHOTO_DIR.exists()) {// 拍照目录不存在
                    PHOTO_DIR.mkdirs();// 创建照片的存储目录
                }

                // Each camera capture targets the same user.jpg in the photo folder.
                File cameraFile = new File(PHOTO_DIR+File.separator+"user.jpg");
                SystemProgramUtils.paizhao (getActivity (), cameraFile);
                break;
            case R.id.activity_picture:
            	// The gallery pick is handled by SystemProgramUtils, and its result goes to the
            	// activity.
            	SystemProgramUtils.zhaopian (getActivity ());
                break;
            case R.id.rl_choose_pic_cancle :
                avatarPop.dismiss ();
                break;
                default :
                    break;
            }
        }
    };
    private View dialogView;
    private TextView tv_cancel;
    private TextView tv_ok;
    private Dialog dialog;
    private void showAvatarPop() {
        // A new popup is created on each call and anchored at the bottom centre of the R.id.main
        // view.
        avatarPop = new AvatarChangePopw(getActivity(), avatarClick);
        avatarPop.showAtLocation((View) view.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private void initDialog() {
        // The dialog and its view are built anew on each avatar tap by a lawyer.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_app_modify_msg, null);
        tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener () {public void onClick (View v) {// 点击取消按钮
                    if (dialog.isShowing()) {// 如果当前窗口在显示
                        dialog.dismiss();
                    }

                }
            });
        tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener () {public void onClick (View v) {// 点击确定按钮
            	// The popup opens before the dialog is dismissed.
            	showAvatarPop();
                if (dialog.isShowing()) {// 如果当前窗口在显示
                    dialog.dismiss();
                }

            }
        });

        dialog = new Dialog(getActivity(), R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
