/*
 * Shows one mail attachment as an underlined link and opens it on click. setData records the
 * display name, path and ids and derives the local file name. The click handler builds the
 * download URL and opens the cached copy under a per-user mail directory if one exists. Otherwise
 * it starts a DownloadTask that reports progress and results through the hosting BaseActivity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.FileOpenUtil;

import java.io.File;

public class MailAnnexView extends LinearLayout {
	private Context mContext;
	private LayoutInflater inflater;
	private View view;
	private TextView mailDetailAnnex;
	private int index;
	private String path;
	private String welnotorPath;
	private String fileName;
	private String dowloadDir;
	private String id;
	private int type=0;
	private long fileid=0;

	public MailAnnexView(Context context) {
		super(context);
		init(context);
	}

	public MailAnnexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MailAnnexView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.layout_mail_annx, this);
		mailDetailAnnex = (TextView) findViewById(R.id.ownhuntlawmail_detail_annex);
		mailDetailAnnex.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mailDetailAnnex.getPaint().setAntiAlias(true);

		// The cache directory is the app's external files directory plus /welnotor/dowload/, then
		// the current login name and /mail/, so each account keeps separate downloads.
		dowloadDir=CustomApplication.getAppContext().getExternalFilesDir(null)+"/welnotor/dowload/"
				+ LoginManagerNew.getInstance().getCurrentName() + "/mail/";



		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens until setData has supplied a non-empty path and the index is not
				// -1.
				if (TextUtils.isEmpty(path) || index == -1) {
					return;
				}
				// Type 1 fetches the base domain plus the raw path. Any other type, including the
				// initial 0 that the long-id setData does not change, fetches the attach download
				// endpoint with the user's token and fileid.
				if(type==1){
					welnotorPath = UrlConstant.BASE_DOMAIN_NAME_API + path;
					// A failure to open, such as no installed app handling the file type, is only
					// printed. A finished download is not opened automatically, so a second click
					// opens the cached file.
					if(new File(dowloadDir+fileName).exists()){
						try {
							Intent intent = FileOpenUtil.openFile(dowloadDir+fileName);

							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();

						}
					}else{
						download();
					}
				}else{
					welnotorPath = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_API,"/attach/downloadFile?k=") + LoginManagerNew.getInstance().getUserEntity().getToken() + "&fileId=" + fileid;
					if(new File(dowloadDir+fileName).exists()){
						try {
							Intent intent = FileOpenUtil.openFile(dowloadDir+fileName);

							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();

						}
					}else{
						download();
					}
				}
			}
		});
	}

	/**
	 * mContext must be a BaseActivity because every callback casts it. Progress above 0 shows a
	 * percentage; otherwise a generic downloading message appears.
	 */
	private void download(){
		new DownloadTask(mContext, welnotorPath, dowloadDir,fileName, new DownloadTask.CallBack() {
			@Override
			public void onSuccess() {
				((BaseActivity)mContext).cancelLoading();
				((BaseActivity)mContext).showToast("下载成功");
			}

			@Override
			public void onProgreeChanage(int i) {
				if(i>0){
					((BaseActivity)mContext).showLoading("已下载："+i+"%");
				}else{
					((BaseActivity)mContext).showLoading("下载中。。。");
				}

			}

			@Override
			public void onError(String message) {
				((BaseActivity)mContext).cancelLoading();
				((BaseActivity)mContext).showToast("下载失败");
			}
		}).start();
	}

	public void setData(String name, int index, String path, long id,String ownerId) {
		mailDetailAnnex.setText(name);
		this.index = index;
		this.path = path;
		this.id = ownerId;
		this.fileid = id;
		// fileName is the text after the last slash, so "a/b/c.pdf" gives "c.pdf", and a path with
		// no slash is used whole. path must be non-null. This overload leaves type unchanged.
		this.fileName=path.substring(path.toString().lastIndexOf("/") + 1);

	}

	/**
	 * Defaults type to 1, which selects the path-based URL.
	 */
	public void setData(String name, int index, String path, String ownerId) {
		setData(name, index, path, ownerId, 1);
	}

	public void setData(String name, int index, String path, String ownerId,int type) {
		mailDetailAnnex.setText(name);
		this.index = index;
		this.path = path;
		this.id = ownerId;
		this.type = type;
		this.fileName=path.substring(path.toString().lastIndexOf("/") + 1);
	}
}
