/*
 * A compound view that shows the service, requirement and contract-download rows of one order,
 * chosen by the order's type code. setData must run before any click, because the click handlers
 * read mData, starId and fileName, which only it sets. The agreement row asks for confirmation in
 * a dialog, then downloads the agreement PDF into a per-user service folder and offers to open it.
 * The download button either starts payment (state 1) or opens the local contract file,
 * downloading it first if it is missing (state 2). Download progress and results go through the
 * hosting activity: every download callback casts mContext to BaseActivity, so the view must live
 * in one.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.PaymentwayActivity3;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.order.AppOrderViewVo;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.UrlUtils;

import java.io.File;

public class OrderServiceContentLayout extends LinearLayout {
	private Context mContext = null;
	private LinearLayout ll_service = null;
	private LinearLayout ll_demand = null;
	private Callback mCallback = null;
	private TextView tv_law_service = null;
	private AppOrderViewVo mData = null;
	private Button btn_download = null;
	/**
	 * Rebuilt on every state-2 click and then read by the no-argument download().
	 */
	private String contractPath;
	/**
	 * Last path segment of the order's contract path, set by setData for "CDD" orders only.
	 */
	private String fileName;
	/**
	 * Per-user contract folder, fixed at init from the user logged in at that moment, e.g.
	 * <external storage>/welnotor/dowload/<name>/contract/.
	 */
	private String dowloadDir;
	/**
	 * Order state of a "CDD" order; the download button acts only for 1 (pay) and 2 (open or
	 * download).
	 */
	private Integer starId;
	/**
	 * Shows the remaining download count and also keeps that count as its tag.
	 */
	private TextView downloadNum;

	public interface Callback {
		public void onItemClick();
	}

	public OrderServiceContentLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderServiceContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderServiceContentLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_order_service_content, this);
		ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
		ll_demand = (LinearLayout) view.findViewById(R.id.ll_demand);
		ll_download = (LinearLayout) view.findViewById(R.id.ll_download);
		tv_law_service = (TextView) view.findViewById(R.id.tv_law_service);
		btn_download = (Button) view.findViewById(R.id.btn_download);
		downloadNum = (TextView) view.findViewById(R.id.tv_download_num);
		dowloadDir = Environment.getExternalStorageDirectory()
				+ "/welnotor/dowload/"
				+ LoginManager.getInstance().getCurrentName() + "/contract/";
		
		ll_service.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog only appears once a callback has been set, even though this handler
				// never calls it.
				if (mCallback != null) {
					final PromptDialog dialog = new PromptDialog(mContext);
					dialog.setData("下载后，请您使用pfd阅读工具打开协议，您也可以登录猎律网PC端，进入“我的订单”下载该协议。");
					dialog.setCallBack(new PromptDialog.Callback() {
						
						@Override
						public void onConfirm() {
							dialog.dismiss();
							// The user id goes in as k, with the order number appended as orderNo.
							String path = UrlUtils.getMergedURL("/dyn/app/userOrder/downLoadAgreement?k=")+LoginManager.getInstance().getCurrentUid()+"&orderNo="+mData.getOrdNo();
					          // Agreements are saved in a separate service folder, not in the
					          // contract folder.
					          String dir = android.os.Environment.getExternalStorageDirectory()+"/welnotor/dowload/"+LoginManager.getInstance().getCurrentName()+"/service/";
					          download(path,dir);
						}
						
						@Override
						public void onCancel() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});

		ll_demand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCallback != null) {
					mCallback.onItemClick();
				}
			}
		});
		btn_download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any state other than 1 or 2 makes the click do nothing.
				if(starId == 1){
					Intent intent = new Intent(mContext,
							PaymentwayActivity3.class);
					intent.putExtra("orderNo", mData.getOrdNo());
					// The cost is truncated to whole units, so 99.5 becomes 99.
					intent.putExtra("money", mData.getCost().intValue());
					intent.putExtra("payType", "0");
					mContext.startActivity(intent);
				}
				else if(starId == 2){
					contractPath = UrlUtils.BASE_DOMAIN_NAME + "/dyn/app/saveOrder/downLoadContract.do?orderNo="+mData.getOrdNo()+"&k="+LoginManager.getInstance().getCurrentUid();
					// A contract already on disk is opened locally rather than downloaded again;
					// an error while opening is only printed.
					File fileDowload = new File(dowloadDir + fileName);
					if(fileDowload.exists()){
						try {
							Intent intent = FileOpenUtil.openFile(dowloadDir + fileName);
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

	public void setData(AppOrderViewVo data) {
		this.mData = data;
		// All three sections are hidden first, so data from an earlier call leaves no row visible.
		ll_service.setVisibility(View.GONE);
		ll_demand.setVisibility(View.GONE);
		ll_download.setVisibility(View.GONE);
		// "CDD" orders show only the download section.
		if (data.getOrdParamId().equals("CDD")) {
			starId = data.getOrdStateId();
			downloadNum.setText("提示：您还可以下载【"+data.getDownloadNum()+"】次");
			downloadNum.setTag(data.getDownloadNum());
			// With zero downloads left the button is disabled.
			if(data.getDownloadNum() == 0){
				btn_download.setEnabled(false);
			}
			ll_download.setVisibility(View.VISIBLE);
			// Takes the text after the last '/', so "a/b/c.pdf" gives "c.pdf"; with no slash,
			// lastIndexOf returns -1 and the whole string is kept.
			fileName = mData.getContractPath().substring(mData.getContractPath().toString().lastIndexOf("/")+1);
			File fileDowload = new File(dowloadDir + fileName);
			// A file that already exists switches the label to "open", matching the click
			// handler's open branch.
			if(fileDowload.exists()){
				btn_download.setText("打开");
			}
		} else if (data.getOrdParamId().equals("EPS")) {
			tv_law_service.setText("企业全年服务协议");
			ll_service.setVisibility(View.VISIBLE);
			ll_demand.setVisibility(View.VISIBLE);
			// In states 1, 12, 13, 14, 3 and 4 the agreement row is hidden while the requirement
			// row stays visible.
			if (data.getOrdStateId() == 1|| data.getOrdStateId() == 12||data.getOrdStateId() ==13|| data.getOrdStateId() == 14||data.getOrdStateId() == 3||data.getOrdStateId() ==4) {
				ll_service.setVisibility(View.GONE);
			} else {
				ll_service.setVisibility(View.VISIBLE);
			}
		} else if (data.getOrdParamId().equals("IPS")) {
			tv_law_service.setText("个人全年服务协议");
			ll_service.setVisibility(View.VISIBLE);
			ll_demand.setVisibility(View.VISIBLE);
			if (data.getOrdStateId() == 1|| data.getOrdStateId() == 12||data.getOrdStateId() ==13|| data.getOrdStateId() == 14||data.getOrdStateId() == 3||data.getOrdStateId() ==4) {
				ll_service.setVisibility(View.GONE);
			} else {
				ll_service.setVisibility(View.VISIBLE);
			}
		} else {
			// Any other type code shows only the requirement row.
			ll_demand.setVisibility(View.VISIBLE);
		}
	}

	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}

	private LinearLayout ll_download = null;

	/**
	 * Relies on contractPath, dowloadDir and fileName, so it must follow the click handler that
	 * sets contractPath; on success the button is relabelled so the next click opens the file.
	 */
	private void download() {
		new DownloadTask(mContext, contractPath, dowloadDir, fileName,new DownloadTask.CallBack() {
			
			@Override
			public void onSuccess() {
				((BaseActivity) mContext).cancelLoading();
				((BaseActivity) mContext).showToast("下载成功");
				btn_download.setText("打开");
			}
			
			@Override
			public void onProgreeChanage(int currentPercent) {
				((BaseActivity) mContext).showLoading("已下载："+currentPercent+"%");
			}
			
			@Override
			public void onError(String conetnt) {
				((BaseActivity) mContext).cancelLoading();
				((BaseActivity) mContext).showToast("下载失败");
			}
		}).start();
	}

	/**
	 * Saves the file as <order number>.pdf in dir; after success the file is opened from the
	 * cancel listener passed with the success toast.
	 */
	private void download(String path, final String dir) {
		DownloadTask task = new DownloadTask(mContext, path, dir,mData.getOrdNo()+".pdf", new DownloadTask.CallBack() {
			
			@Override
			public void onSuccess() {
				((BaseActivity) mContext).cancelLoading();
				((BaseActivity) mContext).showToast("下载成功",new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface arg0) {
						try {
							Intent intent = FileOpenUtil.openFile(dir+mData.getOrdNo()+".pdf");
							mContext.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void onProgreeChanage(int currentPercent) {
				((BaseActivity) mContext).showLoading("已下载："+currentPercent+"%");
			}
			
			@Override
			public void onError(String conetnt) {
				((BaseActivity) mContext).cancelLoading();
				((BaseActivity) mContext).showToast("下载失败");
			}
		});
		task.start();
	}
}
