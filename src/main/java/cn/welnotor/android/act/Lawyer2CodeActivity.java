/*
 * Shows a lawyer's QR business card. It reads the lawyer id, name and user type from the launching
 * Intent, fetches the lawyer's detail, and encodes an address built from the returned pinyin into
 * a bitmap shown in the image view. A bottom popup offers share, save and cancel. Share opens a
 * second popup whose items either send the lawyer's profile to a social platform through
 * OnekeyShare or copy the url field to the clipboard. Save renders the whole card layout to a JPEG
 * and asks the media scanner to index it. Until the detail response arrives, share returns early
 * and save reports failure.
 */
package cn.welnotor.android.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.LawyerDetail.LawyerInfoVo.ServiceType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.sharepopw;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.image.ImageUtil;
import cn.welnotor.android.util.DensityUtil;
import com.rennevan.applib.view.MPopuwindow;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

public class Lawyer2CodeActivity extends BaseActivity {
	ImageView iv;
	MPopuwindow mPop;
	private LawyerDetail data;
	Bitmap bitmap;
	private long lawyerId;
	private LinearLayout ll_back;
	private RelativeLayout rl_right;
	private String lawyerName;
	private TextView tv_lawyername;
	private String userType;
	String fileName;
	private File file;
	private boolean isS;
	/**
	 * Starts as the yellow-page address with no id appended; createQRImage replaces it with the
	 * encoded address, so the copy-link item copies whichever value is current.
	 */
	String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
			"/search/lawyer_search/yellow_page/index.html?lawyerId=");
	/**
	 * Chosen once at construction: the app's external files directory when storage is mounted,
	 * otherwise a fixed path.
	 */
	private final String SAVE_PATH = android.os.Environment.getExternalStorageState().equalsIgnoreCase(
			android.os.Environment.MEDIA_MOUNTED) ? CustomApplication
			.getAppContext().getExternalFilesDir(null).getAbsolutePath()
			: "/mnt/sdcard";
	String imgPath = SAVE_PATH + "/welnotor/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawyer_twocode);
		initView();
		initData();
	}

	private void initView() {
		// A missing "id" extra gives 0, which is still sent as the lawyerId request parameter.
		lawyerId = getIntent().getLongExtra("id", 0);
		lawyerName = getIntent().getStringExtra("lawyername");
		userType = getIntent().getStringExtra("userType");

		// Plain string concatenation, so a missing name yields "null2code.jpg"; saving again for
		// the same lawyer replaces the earlier file.
		fileName = lawyerName + "2code.jpg";
		iv = (ImageView) findViewById(R.id.imageView1);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		rl_right = (RelativeLayout) findViewById(R.id.rl_right);
		tv_lawyername = (TextView) findViewById(R.id.textView2);
		tv_lawyername.setText("二维码名片：" + lawyerName + " " + userType);
		mPop = new MPopuwindow();

		// Inflated once and reused each time the popup is shown, so the listeners below are
		// attached only once.
		final View pView = View.inflate(this, R.layout.popup_2code, null);
		rl_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPop.showPopupWindowAnimationFronBottom(Lawyer2CodeActivity.this, pView, R.id.vB,
						R.id.ll);
			}
		});
		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		pView.findViewById(R.id.tvShare).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPop.cancel();
				// A new share popup is built on each click; menuWindow keeps the latest one so
				// itemsOnClick can dismiss it.
				menuWindow = new sharepopw(Lawyer2CodeActivity.this, itemsOnClick);
				((sharepopw) menuWindow).setPopTitle("把这个律师分享给朋友吧!");
				menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		});
		pView.findViewById(R.id.tvSave).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveImage();
				mPop.cancel();
			}
		});
		pView.findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPop.cancel();
			}
		});
	}

	private void initData() {
		RequestParams params = new RequestParams();
		params.put("lawyerId", lawyerId);
		LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {

			@Override
			public void onSuccess(Result<LawyerDetail> result) {

				// Kept in a field for later share calls; createQRImage then overwrites url and
				// bitmap.
				data = result.getData();
				// 生成二维码图片
				createQRImage(data.getPinyin());// 律师服务主页 网址最后的路径 唯一

			}

			// On failure, data and bitmap stay null and the image view stays empty.
			@Override
			public void onError(Result<LawyerDetail> result) {

			}
		}, params);
	}

	public void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
		this.showToast("已复制到剪切板");
	}

	PopupWindow menuWindow = null;
	/**
	 * 分享弹出框
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dismissed before dispatch, so every item, including unknown ids, closes the popup.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.tv_pengyouquan:
				// 分享到微信朋友圈
				share(WechatMoments.NAME);
				break;
			case R.id.tv_qzone:
				// 分享到QQ空间
				share(QZone.NAME);
				break;
			case R.id.tv_wx:
				// 分享到微信好友
				share(Wechat.NAME);
				break;
			case R.id.tv_wb:
				// 分享到新浪微博
				share(SinaWeibo.NAME);
				break;
			case R.id.tv_qq:
				// 分享到QQ
				share(QQ.NAME);
				break;
			case R.id.tv_wx_shoucang:
				// 复制链接
				copy(url, Lawyer2CodeActivity.this);
				break;
			case R.id.bt_cancel:
				// 取消
				menuWindow.dismiss();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 弹出分享选择框
	 */

	protected void clickShare() {
		// Builds a fresh popup on every call, replacing the window menuWindow referred to.
		menuWindow = new sharepopw(Lawyer2CodeActivity.this, itemsOnClick);
		((sharepopw) menuWindow).setPopTitle("把这个律师分享给朋友呗!");
		// 显示窗口
		menuWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/**
	 * 分享给指定的平台
	 */
	private void share(String platform) {
		if (data == null) {
			return;
		}
		// Built from the lawyer id in the detail rather than from the url field, so shared links
		// open the yellow page while the QR code encodes url.
		String shareUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_M,
				"/search/lawyer_search/yellow_page/index.html?lawyerId=") + data.getLawyerInfoVo().getLawyerId();
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		oks.disableSSOWhenAuthorize();
		oks.setTitle(data.getLawyerInfoVo().getName());
		oks.setTitleUrl(shareUrl);

		String company = "";
		String occupation = "";
		String goodfiled = "";
		String phone = "";
		String des = "";

		// Each present part ends with ";"; for example, description "A" and company "B" give "A;"
		// followed by the company label, "B" and ";".
		if (!TextUtils.isEmpty(data.getLawyerInfoVo().getDescription())) {
			des += data.getLawyerInfoVo().getDescription() + ";";
		}
		if (!TextUtils.isEmpty(data.getLawyerInfoVo().getCompany())) {
			company += "从业机构:" + data.getLawyerInfoVo().getCompany() + ";";
			des += company;
		}

		// The start of occupation is appended with no label.
		if (!TextUtils.isEmpty(data.getLawyerInfoVo().getStartOccupation())) {
			occupation += data.getLawyerInfoVo().getStartOccupation() + ";";
			des += occupation;
		}
		if (!TextUtils.isEmpty(data.getLawyerInfoVo().getEmail())) {
			phone += "个人邮箱:" + data.getLawyerInfoVo().getEmail() + ";";
			des += phone;
		}

		// The list must be non-null, because size() is called on it directly.
		List<ServiceType> ter = data.getLawyerInfoVo().getUserServiceType();
		if (ter.size() > 0) {
			for (int i = 0; i < ter.size(); i++) {
				// Names "X", "" and "Y" build "X,Y,"; empty names are skipped.
				goodfiled += TextUtils.isEmpty(ter.get(i).getName()) ? "" : (ter.get(i).getName() + ",");
			}
			// Drops the trailing comma from the list. This is done only when at least one service
			// type has a non-empty name.
			if (goodfiled.length() > 0) {
				goodfiled = "专长领域:" + goodfiled.substring(0, goodfiled.length() - 1);
				des += goodfiled;
			}
		}
		oks.setText(des);
		// Sina Weibo gets no image; other platforms get the profile path merged with the static
		// domain, or an empty path when there is no profile image.
		if (!platform.equals(SinaWeibo.NAME)) {
			String icon = "";
			if (!TextUtils.isEmpty(data.getLawyerInfoVo().getProfileImage())) {
				icon = data.getLawyerInfoVo().getProfileImage();
			}
			oks.setImageUrl(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, icon));
		}
		// The link, the title link and the site link all use shareUrl.
		oks.setUrl(shareUrl);
		oks.setComment("好律师网");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(shareUrl);
		oks.setPlatform(platform);
		oks.show(Lawyer2CodeActivity.this);
	}

	public void createQRImage(String name) {
		url = UrlConstant.urlPrefix + name + ".lawsite.example";
		// The size is 500dp converted to pixels, and the image is square.
		int QR_WIDTH = DensityUtil.dp2px(this, 500);
		int QR_HEIGHT = QR_WIDTH;

		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				return;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// The UTF-8 hint lets non-ASCII characters in the address be encoded.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			// Row-major layout: index y * QR_WIDTH + x, so with a width of 1000 the point (3, 2)
			// is at 2003.
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			// 下面这里按照二维码的算法，逐个生成二维码的图片，
			// 两个for循环是图片横列扫描的结果
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (bitMatrix.get(x, y)) {
						// Set modules become opaque black and all other pixels opaque white.
						pixels[y * QR_WIDTH + x] = 0xff000000;
					} else {
						pixels[y * QR_WIDTH + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			// The bitmap field is what saveImage checks before writing anything.
			iv.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void saveImage() {
		if (bitmap != null) {
			// The field file holds the save directory; the local declared below shadows it for the
			// JPEG itself.
			file = new File(imgPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Any existing file is deleted and recreated; an IOException is only printed and
			// saving continues.
			File file = new File(imgPath + fileName);
			if (file.exists()) {
				file.delete();
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The drawing cache of llCon captures the whole card, including the name text, not
			// just the QR bitmap.
			View view = findViewById(R.id.llCon);
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Bitmap bmp = view.getDrawingCache();
			int backgroundColor = view.getDrawingCacheBackgroundColor();
			bmp = Bitmap.createBitmap(bmp);
			// isS is a field, so when bitmap is null the toast reflects the result of the previous
			// save.
			isS = ImageUtil.saveImage(bmp, imgPath + fileName, CompressFormat.JPEG);
		}
		if (isS) {
			showToast("图片已保存至" + imgPath);
		} else {
			showToast("保存失败");
		}
		// 保存目录尚未创建时无需通知媒体库
		if (file != null) {
			// The Uri comes from the field, which was set to the save directory above.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			sendBroadcast(intent);
		}
	}

}
