/*
 * Fetches a contract document's download details from the server, downloads the file into the
 * app's external files folder, and then saves it or opens it. onCreate reads the document id and
 * the mode from the intent and calls getDownloadUrl. The server's reply code picks a download URL
 * and a file name, and these are passed to download, which runs DownloadTask. When the task
 * succeeds it records filePath, which openFile later uses, whether from the button or
 * automatically in mode 2.
 */
package cn.welnotor.android.act;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同文书下载: type 3 保存到手机, type 2 下载后用其他应用打开
 */
public class DownLoadContractFileActivyt extends BaseTitleActivity {

	private TextView tv_file_path;
	private Button btn_open;
	/**
	 * Ends with a slash, because file names are joined to it directly, both for DownloadTask and
	 * for filePath.
	 */
	private String dowloadDir;
	/**
	 * Set only in the download success callback, so it stays null until a file has been saved.
	 */
	private String filePath;
	/**
	 * The value 2 opens the file as soon as it is downloaded; any other value, including the
	 * default 3, only shows a success toast.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_download_contract_file);
		setTitleText("文书下载");
		tv_file_path = (TextView) findViewById(R.id.tv_file_path);
		btn_open = (Button) findViewById(R.id.btn_open);
		btn_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFile();
			}
		});
		type = getIntent().getIntExtra("type", 3);
		dowloadDir = getExternalFilesDir(null) + "/welnotor/dowload/";
		// A missing id becomes 0 and is still sent to the server.
		getDownloadUrl(getIntent().getLongExtra("id", 0));
	}

	/**
	 * 免费下载接口给出文件地址: c 为 1 时是文件路径, 2 时按下载号下载, 4 时不能下载
	 */
	private void getDownloadUrl(long id) {
		RequestParams params = new RequestParams();
		params.put("id", "" + id);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		showLoading();
		HomeDao.contractFreeDownload(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> response) {
				// The loading dialog is closed here, but DownloadTask's progress callback opens it
				// again while the file downloads.
				cancelLoading();
				try {
					JSONObject object = new JSONObject(response.getData());
					String c = object.optString("c");
					String msg = object.optString("m");
					// A false success flag and code 4 both just show the server message. Codes
					// other than 1, 2 and 4 match no branch, so nothing happens.
					if (!object.optBoolean("s") || TextUtils.equals(c, "4")) {
						showToast(msg);
					} else if (TextUtils.equals(c, "1")) {
						String pdf = object.optString("value");
						// The saved name is the text after the last slash, e.g. "/files/a/x.pdf"
						// gives "x.pdf"; with no slash, lastIndexOf returns -1, so the whole value
						// is used.
						download(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, pdf),
								pdf.substring(pdf.lastIndexOf('/') + 1));
					} else if (TextUtils.equals(c, "2")) {
						long downId = object.optLong("d");
						// Code 2 builds the URL from the download number d and the session token.
						// The file is saved as, for example, "contract_57", with no extension.
						download(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,
								"/contract/downloadFile?downId=" + downId + "&k="
										+ LoginManagerNew.getInstance().getUserEntity().getToken()),
								"contract_" + downId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("数据解析失败");
				}
			}

			@Override
			public void onError(Result<String> response) {
				cancelLoading();
				showToast(response.getMsg());
			}
		});
	}

	private void download(String url, final String fileName) {
		new DownloadTask(this, url, dowloadDir, fileName, new DownloadTask.CallBack() {

			@Override
			public void onSuccess() {
				cancelLoading();
				// Matches the path the task wrote to, because it joins the same directory and
				// name.
				filePath = dowloadDir + fileName;
				tv_file_path.setText("已保存到：" + filePath);
				btn_open.setVisibility(View.VISIBLE);
				if (type == 2) {
					openFile();
				} else {
					showToast("下载成功");
				}
			}

			@Override
			public void onProgreeChanage(int progree) {
				// Progress above 0 shows a percentage label, e.g. 42 gives 42%; 0 or less shows a
				// generic downloading label.
				if (progree > 0) {
					showLoading("已下载：" + progree + "%");
				} else {
					showLoading("下载中。。。");
				}
			}

			@Override
			public void onError(String errStr) {
				cancelLoading();
				showToast("下载失败，请检查设置权限是否开启");
			}
		}).start();
	}

	private void openFile() {
		try {
			startActivity(FileOpenUtil.openFile(filePath));
		} catch (ActivityNotFoundException e) {
			showToast("没有可以打开该文件的应用");
		}
	}
}
