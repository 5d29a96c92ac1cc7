/*
 * Runs the signed-in user's profile screen, with rows for head photo, nickname, sex, birthday,
 * region and QQ number. Each row's tap opens a dialog, a picker, a bottom popup or another
 * activity. Dialog and picker results land in the row's TextView through callbacks. Activity
 * results come back through onActivityResult, keyed by request code: 1 gallery pick, 3 camera
 * capture, 2 crop, 10 region. The photo path runs pick or capture, then startPhotoZoom, then
 * setPicToView, which saves the bitmap under PHOTO_DIR and shows it.
 */
package cn.welnotor.android.act;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dialog.EdittextDialog;
import cn.welnotor.android.dialog.WheelDatePicker;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.ISelectCallback;
import cn.welnotor.android.util.BitmapUtil;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.popw;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PersonInfoActivity extends BaseTitleActivity {

    /**
     * App-specific external directory shared by camera capture and cropped-photo saving. It is
     * built once when the class loads. Both popup branches create it with mkdirs before launching
     * another app.
     */
    private static final File PHOTO_DIR = new File(CustomApplication.getAppContext().getExternalFilesDir(
            null)
            + "/welnotor/photo/");

    /**
     * Last cropped photo written by setPicToView. It stays null until a crop result arrives, and
     * the OK button's size check skips it while null.
     */
    private File file;

    /**
     * Timestamped file name of the pending camera capture.
     */
    private String name;

    private RelativeLayout rltouxiang;

    private RelativeLayout rlname;

    private RelativeLayout rlsex;

    private RelativeLayout rlqq;

    private RelativeLayout rlbirthday;

    private RelativeLayout rladdress;

    private Button btok;

    private ImageView imgtouxiang;

    private TextView tvNickName;

    private TextView tvSex;

    private TextView tvBirthday;

    private TextView tvAddress;

    private TextView tvQQnumber;

    /**
     * File the camera is told to write into.
     */
    private File tempFile;

    /**
     * Set just before the camera launches and read again when request 3 returns, so the crop step
     * opens the same image the camera wrote.
     */
    private Uri tempuri;

    private LoginManagerNew mLoginManager;

    private String year = "", month = "", day = "";

    /**
     * Region ids returned by the region activity, kept as empty strings rather than null when a
     * key is absent.
     */
    private String province = "", city = "", district = "";

    /*底部弹出框*/
    private popw menuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_person_info);
        init();
    }

    private void init() {
        setTitleText("我的信息");

        mLoginManager = LoginManagerNew.getInstance();

        rltouxiang = (RelativeLayout) findViewById(R.id.person_info_headphoto_container);
        rlname = (RelativeLayout) findViewById(R.id.person_info_nickname_container);
        rlsex = (RelativeLayout) findViewById(R.id.person_info_sex_container);
        rlbirthday = (RelativeLayout) findViewById(R.id.person_info_birth_container);
        rladdress = (RelativeLayout) findViewById(R.id.person_info_district_container);
        rlqq = (RelativeLayout) findViewById(R.id.person_info_qqnum_container);

        btok = (Button) findViewById(R.id.person_info_bt_ok);
        imgtouxiang = (ImageView) findViewById(R.id.person_info_img_headphoto);
        tvNickName = (TextView) findViewById(R.id.person_info_tv_name);
        tvSex = (TextView) findViewById(R.id.person_info_tv_sex);
        tvBirthday = (TextView) findViewById(R.id.person_info_tv_birth);
        tvAddress = (TextView) findViewById(R.id.person_info_tv_address);
        tvQQnumber = (TextView) findViewById(R.id.person_info_tv_qqnum);

        rltouxiang.setOnClickListener(click);
        rlname.setOnClickListener(click);
        rlsex.setOnClickListener(click);
        rlbirthday.setOnClickListener(click);
        rladdress.setOnClickListener(click);
        rlqq.setOnClickListener(click);
        btok.setOnClickListener(click);

        // When this role flag is true, the birthday and sex rows are hidden; otherwise they are
        // shown.
        if (LoginManagerNew.getInstance().getCurrentRole()) {
            rlbirthday.setVisibility(View.GONE);
            rlsex.setVisibility(View.GONE);
        }
        else {
            rlbirthday.setVisibility(View.VISIBLE);
            rlsex.setVisibility(View.VISIBLE);
        }

        // This runs after setOnClickListener, which marks the view clickable. So the nickname row
        // ends up ignoring taps, even though the shared listener has a nickname case.
        rlname.setClickable(false);
        // Without a network the toast's cancel listener finishes the activity, so the screen
        // closes once the message is dismissed.
        if (isNetworkAvailableNoToast()) {
            getUserInfo();
        }
        else {
            showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("k", mLoginManager.getCurrentUid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every cancelled or failed result is dropped here, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A gallery pick delivers its image URI in data, and that URI is forwarded to the crop
            // step.
            case 1:// 从照片选取
                if (data != null) {
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        startPhotoZoom(uri);
                    }
                }
                break;
            // The crop step returns its bitmap inline in the extras, as startPhotoZoom requests.
            case 2:// 裁剪后的照片
                if (data != null) {
                    setPicToView(data);
                }
                break;
            case 3:// 拍照
                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                // The camera wrote to tempuri and returns no URI of its own, so the field set
                // before launch is what gets cropped.
                startPhotoZoom(tempuri);
                break;
            // Each missing id becomes an empty string, and the joined display label is shown as
            // is.
            case 10: // 地址选择
                if (data != null) {
                    String address = data.getExtras().getString("address");
                    province = data.getExtras().getString("province") == null ? "" : data
                            .getExtras().getString("province");
                    city = data.getExtras().getString("city") == null ? "" : data.getExtras()
                            .getString("city");
                    district = data.getExtras().getString("district") == null ? "" : data
                            .getExtras().getString("district");
                    tvAddress.setText(address == null ? "" : address);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the image to the system crop action with a 220:310 aspect ratio and a 220×310 output.
     * Because return-data is true, the bitmap comes back in the "data" extra under request code 2,
     * where setPicToView reads it.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX，aspectY是宽高的比例
        intent.putExtra("aspectX", 220);
        intent.putExtra("aspectY", 310);
        // outputX，outputY是剪裁图片的宽高
        intent.putExtra("outputX", 220);
        intent.putExtra("outputY", 310);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Builds a name from CommonUtil.getFormatDate plus ".jpg". This is a different timestamp
     * format from the camera file name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        String format = CommonUtil.getFormatDate(date);
        return format + ".jpg";
    }

    /**
     * Each crop writes a new file in PHOTO_DIR and replaces the file field, so only the latest
     * crop is tracked. With no extras, nothing is saved or shown.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap bm = extras.getParcelable("data");
            file = new File(PHOTO_DIR, getPhotoFileName());
            // 图片保存到本地
            BitmapUtil.saveImg(bm, file);

            imgtouxiang.setImageBitmap(bm);
        }
    }

    /**
     * One listener serves every row and the OK button. Every branch except QQ and OK recolours the
     * OK button blue.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.person_info_headphoto_container:
                    menuWindow = new popw(PersonInfoActivity.this, itemsOnClick);
                    // 显示窗口
                    menuWindow.showAtLocation((View) PersonInfoActivity.this.findViewById(R.id.main),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                    btok.setBackgroundResource(R.drawable.bg_btn_blue);
                    break;
                case R.id.person_info_nickname_container:
                    String nkname_temp = "";
                    nkname_temp = tvNickName.equals("") ? "" : tvNickName.getText().toString();
                    showInputDialog(0, -1, nkname_temp);
                    btok.setBackgroundResource(R.drawable.bg_btn_blue);
                    break;
                case R.id.person_info_sex_container:
                    // 弹出选择性别的对话框
                    String sex = tvSex.getText().toString().trim();
                    if (sex.equals("")) {
                        showInputDialog(4, 0, null);
                    }
                    else {
                        if (sex.equals("男")) {
                            showInputDialog(4, 0, null);
                        }
                        else {
                            showInputDialog(4, 1, null);
                        }
                    }
                    btok.setBackgroundResource(R.drawable.bg_btn_blue);
                    break;
                case R.id.person_info_qqnum_container:
                    String qqnum_temp = "";
                    qqnum_temp = tvQQnumber.equals("") ? "" : tvQQnumber.getText().toString();
                    showInputDialog(2, -1, qqnum_temp);
                    break;
                case R.id.person_info_birth_container:
                    birth();
                    btok.setBackgroundResource(R.drawable.bg_btn_blue);
                    break;
                case R.id.person_info_district_container:
                    address();
                    btok.setBackgroundResource(R.drawable.bg_btn_blue);
                    break;
                case R.id.person_info_bt_ok:
                    // length() is in bytes, so dividing by 1000 gives roughly kilobytes. For
                    // example, 250,000 bytes gives 250, which is over 200 and shows the toast;
                    // 200,999 bytes gives 200, which does not.
                    if (file != null && file.length() / 1000 > 200) {
                        showToast("图片大小不得超过200M");
                    }
                    break;
            }
        }

        // type: 0 昵称, 2 QQ号, 4 性别
        private void showInputDialog(final int type, int option, String defaultValue) {
            EdittextDialog d = new EdittextDialog(PersonInfoActivity.this, rlqq, type, option,
                    defaultValue);
            d.setCallBack(new ISelectCallback() {
                @Override
                public void onSelect(int position, int childPosition, Object data) {
                    String dataString = data.toString();
                    switch (type) {
                        case 0:
                            tvNickName.setText(dataString);
                            break;
                        case 4:
                            tvSex.setText(dataString);
                            tvSex.setTag(dataString.equals("男") ? "male" : "female");
                            break;
                        case 2:
                            tvQQnumber.setText(dataString);
                            break;
                    }
                }
            });
            d.show();
        }

        /**
         * 出生年月 弹出对话框
         */
        private void birth() {
            WheelDatePicker datePicker;
            datePicker = new WheelDatePicker(PersonInfoActivity.this, rltouxiang);
            datePicker.setData("选择出生年月", new ISelectCallback() {
                @Override
                public void onSelect(int position, int childPosition, Object data) {
                    Calendar c = (Calendar) data;
                    tvBirthday.setText(CommonUtil.getFormatDate(c.getTime()));
                }
            });
            datePicker.show();
        }

        /**
         * 地址选择
         */
        private void address() {
            showLoading();
            LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
                @Override
                public void onSuccess(Result<List<PPSType>> result) {
                    PersonInfoSelectAddressActivity.data = result.getData();
                    Intent intent = new Intent(PersonInfoActivity.this,
                            PersonInfoSelectAddressActivity.class);
                    startActivityForResult(intent, 10);
                    cancelLoading();
                }

                @Override
                public void onError(Result<List<PPSType>> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }
            });
        }
    };

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    // 拍照
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (!PHOTO_DIR.exists()) {
                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                    }
                    // Hyphens replace colons in the time part of the file name.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

                    name = dateFormat.format(new Date()) + ".jpg";

                    tempFile = new File(PHOTO_DIR, name);
                    if (Build.VERSION.SDK_INT < 24) {
                        tempuri = Uri.fromFile(tempFile);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempuri);
                    }
                    else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
                        tempuri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, tempuri);
                    }
                    startActivityForResult(intentFromCapture, 3);
                    break;
                case R.id.btn_pick_photo:
                    // 相册选取照片
                    if (!PHOTO_DIR.exists()) {
                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                    }
                    // Opens the gallery on external images; its result arrives under request code
                    // 1.
                    Intent intentImages = new Intent(Intent.ACTION_PICK,
                            (Uri) null);
                    intentImages.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intentImages, 1);
                    break;
                case R.id.btn_quxiao:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
