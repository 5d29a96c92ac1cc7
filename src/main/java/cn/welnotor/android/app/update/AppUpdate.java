/*
 * Checks a server for a newer app build and walks the user through a single reusable dialog:
 * prompt, download with progress, then install or retry. doUpdate sends the version request; on
 * success showUpdateIfNewer fills the dialog and computes the file name and URL. The confirm
 * button then opens an app market, opens a browser, or starts a DownloadTask whose callbacks
 * switch the dialog to install or retry. The button labels act as the dialog's state, and the
 * "appUpdate" preferences record whether and which build was downloaded or declined. doUpdateRN
 * separately keeps a local RN bundle in step with the server's bundle version.
 */
package cn.welnotor.android.app.update;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.AppVersion;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.util.DownloadUtil;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.MarketUtils;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppUpdate {
    private Context mContext;
    private LayoutInflater inflater;
    private SharedPreferences share;
    private SharedPreferences.Editor editor;

    private View rootView;
    private TextView appContent, progress_tv, appTitle;
    private Button appConfirm, appCancel;
    private LinearLayout progress_ll;
    private ProgressBar progress_pb;

    private Dialog dialog;
    /**
     * Bare file name of the downloaded package, set in showUpdateIfNewer and appended to
     * dowloadDir for both download and install.
     */
    private String path;
    /**
     * Holds "是" for a forced update and "不是" otherwise; the download callbacks compare it to
     * choose between an exit button and a dismissable dialog.
     */
    private String isForced = "";
    private String url;
    private AppVersion version;

    public AppUpdate(Context context) {
        mContext = context;
        init();
    }

    /**
     * 检查并下载新版本的RN bundle
     */
    public void doUpdateRN() {
        // The bundle's presence on disk decides whether the stored RN version can be trusted.
        File file = new File(FileUtils.SDPATH, "welnotor.android.bundle");
        if (!file.exists()) {
            // With no local bundle the stored version is reset to 0, so any positive server
            // version differs and triggers a fresh download.
            SharedPreferenceManager.getInstance().setRNVewsion(0);
        }
        RequestParams params = RequestParamHelper.getRequestParams();
        HttpRequestUtil.stringRequestGet(UrlConstant.URL_APP_RN_VERSION, new UIHandler() {

            @Override
            public void onSuccess(Result result) throws Exception {

                try {
                    JSONObject jobj = new JSONObject(result.getData().toString());
                    int net_version = jobj.optInt("versionCode", -1);
                    // optInt yields -1 when "versionCode" is absent or not numeric, which ends the
                    // check without touching local state.
                    if (net_version == -1) {
                        return;
                    }
                    int local_verison = SharedPreferenceManager.getInstance().getRNVersion();
                    if (net_version > 0) {
                        // Any mismatch triggers a download, not only a higher number, so the
                        // server can also roll the bundle back.
                        if (net_version != local_verison) {
                            //下载新版本bundle
                            DownloadUtil downloadUtil = new DownloadUtil();
                            downloadUtil.download(UrlConstant.URL_APP_RN_BUNDLE, FileUtils.SDPATH, "welnotor.android.bundle", null);
                            // The new version is stored as soon as the download call returns, so a
                            // second check will not request the same bundle again.
                            SharedPreferenceManager.getInstance().setRNVewsion(net_version);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result result) {

            }

        }, params);
    }

    /**
     * Guards against overlapping version requests; updateCheck sets it and both response callbacks
     * clear it, while a missing network never sets it.
     */
    private boolean isDoingUpdateCheck = false;

    public void doUpdate(Context ctx) {
        if (!isDoingUpdateCheck) {
            updateCheck();
        }
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);

        // Private store for "updateTime", "updateVersionCode", "appUpdate" (1 once a download
        // finished) and "appVersion" (the code of that download).
        share = mContext.getSharedPreferences("appUpdate", Context.MODE_PRIVATE);
        editor = share.edit();

        rootView = inflater.inflate(R.layout.dialog_app_update, null);
        appTitle = (TextView) rootView.findViewById(R.id.app_update_title);
        appContent = (TextView) rootView.findViewById(R.id.app_update_content);
        appCancel = (Button) rootView.findViewById(R.id.app_update_cancel);
        appConfirm = (Button) rootView.findViewById(R.id.app_update_confirm);
        progress_ll = (LinearLayout) rootView.findViewById(R.id.app_update_progress_ll);
        progress_tv = (TextView) rootView.findViewById(R.id.app_update_progress_tv);
        progress_pb = (ProgressBar) rootView.findViewById(R.id.app_update_progress_pb);

        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        // The key listener swallows Back, so the dialog starts out non-dismissable until a
        // non-forced path removes the listener.
        dialog.setOnKeyListener(keylistener);
        appCancel.setOnClickListener(click);
        appConfirm.setOnClickListener(click);
        // DOWNLOAD_DIR begins and ends with "/", so path can be appended directly to form a full
        // file path.
        dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null)
                + DOWNLOAD_DIR;
    }

    /**
     * Each button's current text selects its action, so any label change here must match the texts
     * set in showUpdateIfNewer and the download callbacks.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // 取消，点击取消后不再提示更新
                case R.id.app_update_cancel:
                    // Declining stores the time and the offered version code, then closes the
                    // dialog; the exit label instead finishes the hosting activity, which must
                    // therefore be a BaseActivity.
                    if (appCancel.getText().equals("暂不更新")
                            || appCancel.getText().equals("取消安装")) {
                        editor.putLong("updateTime", System.currentTimeMillis());
                        // version is non-null here because the dialog is only shown after
                        // updateCheck stored a server response.
                        editor.putInt("updateVersionCode", version.getCode());
                        editor.commit();
                        dialog.dismiss();
                    } else if (appCancel.getText().equals("退出应用")) {
                        ((BaseActivity) mContext).finish();
                    }
                    break;
                // 确认
                case R.id.app_update_confirm:
                    String[] permissions = new String[2];
                    permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    // Without both storage permissions nothing is downloaded; the user is told to
                    // grant them in settings.
                    if (!PermissionXUtil.checkPermissions(mContext, permissions)) {
                        PermissionXUtil.showRequestPermissionFailedAlter(mContext, "你需要在设置中打开存储权限才能下载更新");
                        return;
                    }
                    // The retry label contains eight spaces and must match character for character
                    // the text set in onError.
                    if (appConfirm.getText().equals("立即更新")
                            || appConfirm.getText().equals("重        试")) {
                        // Market and web builds leave the app and return early, so the progress
                        // view below is used only for an in-app download.
                        if (version.isMarket()) {
                            MarketUtils.goToMarket(mContext, getPackageInfo(mContext).packageName);
                            return;
                        } else if (version.isWeb()) {
                            Intent viewIntent = new Intent();
                            viewIntent.setAction("android.intent.action.VIEW");
                            // The URL is rebuilt from the server base plus the platform key and
                            // ".apk", the same formula used in showUpdateIfNewer.
                            url = version.getUrl() + CommonUtil.getPlatforKey() + ".apk";
                            Uri content_url = Uri.parse(url);
                            viewIntent.setData(content_url);
                            mContext.startActivity(viewIntent);
                            return;
                        }
                        appContent.setVisibility(View.GONE);
                        progress_ll.setVisibility(View.VISIBLE);
                        progress_pb.setProgress(0);
                        progress_tv.setText("已下载：0%");
                        appTitle.setText("下载中");
                        // Both buttons are disabled and Back is blocked again, so the dialog
                        // cannot be closed or started twice while the download runs.
                        appConfirm.setEnabled(false);
                        appCancel.setEnabled(false);
                        dialog.setOnKeyListener(keylistener);
                        int appUpdate = share.getInt("appUpdate", 0);
                        int appVersion = share.getInt("appVersion", 0);
                        File file = new File(dowloadDir + path);
                        if (file.exists()) {
                            // An existing file is kept only if the flags say a download of exactly
                            // this version completed; otherwise the flag is reset to 0.
                            if (appUpdate != 1 || version == null || appVersion != version.getCode()) {
                                file.delete();
                                editor.putInt("appUpdate", 0);
                                editor.commit();
                            }
                        } else {
                            editor.putInt("appUpdate", 0);
                            editor.commit();
                        }
                        // Whatever the flags decided, any file still at this path is removed here,
                        // so the download below always writes a new copy.
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        download();
                    } else if (appConfirm.getText().equals("立即安装")) {
                        // Resetting updateTime before launching the installer clears any earlier
                        // decline time.
                        editor.putLong("updateTime", 0);
                        editor.commit();
                        // Installs from the same dowloadDir + path that the download wrote to.
                        Intent install = FileOpenUtil.openFile(dowloadDir + path);
                        mContext.startActivity(install);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Consumes only the first Back press event (repeat count 0); other keys pass through to the
     * dialog.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getRepeatCount() == 0)) {
                return true;
            } else {
                return false;
            }
        }
    };

    private String dowloadDir;
    /**
     * 下载文件夹名称
     */
    private static final String DOWNLOAD_DIR = "/welnotor/dowload/app/";

    /**
     * Uses the constructor that takes an MD5, which marks the task as an app update. Any exception
     * while creating or starting the task is silently dropped, leaving the dialog in its disabled
     * progress state.
     */
    private void download() {
        try {
            // The task's Handler is created here on the calling thread, so the callbacks below run
            // on that thread and may touch the views directly.
            new DownloadTask(mContext, url, dowloadDir, path,
                    new DownloadTask.CallBack() {

                        @Override
                        public void onSuccess() {
                            appCancel.setVisibility(View.VISIBLE);
                            progress_ll.setVisibility(View.GONE);
                            appContent.setVisibility(View.VISIBLE);
                            appConfirm.setEnabled(true);
                            appCancel.setEnabled(true);
                            appTitle.setText("下载成功");
                            appConfirm.setText("立即安装");
                            appContent.setText("您已成功下载新版本");
                            // A forced update keeps Back blocked and offers only exit; otherwise
                            // Back is re-enabled by removing the key listener.
                            if (isForced.equals("是")) {
                                appCancel.setText("退出应用");
                            } else {
                                appCancel.setText("取消安装");
                                dialog.setOnKeyListener(null);
                            }

                            // These two keys let a later confirm click recognise a finished
                            // download of this version.
                            editor.putInt("appUpdate", 1);// 1表示下载成功
                            editor.putInt("appVersion", version.getCode());// 保存下载版本号
                            editor.commit();
                        }

                        @Override
                        public void onProgreeChanage(int index) {
                            progress_pb.setProgress(index);
                            progress_tv.setText("已下载：" + index + "%");
                        }

                        @Override
                        public void onError(String error) {
                            // The same forced or optional button rules as on success apply, and
                            // the confirm button becomes the retry label that the click handler
                            // checks for.
                            Log.d("AppUpdate", "requesturl is:" + url);
                            appCancel.setVisibility(View.VISIBLE);
                            appTitle.setText(error);
                            appConfirm.setText("重        试");
                            appContent.setText("下载新版本失败\n请确认网络畅通后点击重试");
                            if (isForced.equals("是")) {
                                appCancel.setText("退出应用");
                            } else {
                                appCancel.setText("取消安装");
                                dialog.setOnKeyListener(null);
                            }
                            progress_ll.setVisibility(View.GONE);
                            appContent.setVisibility(View.VISIBLE);
                            appConfirm.setEnabled(true);
                            appCancel.setEnabled(true);
                        }
                    }, version.getMd5()).start();
        } catch (Exception e1) {

        }
    }

    /**
     * Requires the context to be a BaseActivity; the request carries the package name and an
     * "ANDROID_" tag built from the platform key.
     */
    private void updateCheck() {
        if (!((BaseActivity) mContext).isNetworkAvailable()) {
            return;
        }
        Log.d("AppUpdate", "begin to update check");
        isDoingUpdateCheck = true;
        String apppackage = mContext.getPackageName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("apppackage", apppackage);
        params.put("tag", "ANDROID_" + CommonUtil.getPlatforKey());
        AppUpdateDao.gainAppUpdate(new UIHandler<AppVersion>() {
            @Override
            public void onSuccess(Result<AppVersion> result) {
                // The parsed AppVersion replaces any earlier one before the comparison, and the
                // guard flag is cleared only afterwards.
                version = result.getData();
                showUpdateIfNewer();
                isDoingUpdateCheck = false;
            }

            @Override
            public void onError(Result<AppVersion> result) {
                isDoingUpdateCheck = false;
            }

        }, params);
    }

    /**
     * Prompts only when the server's version code is strictly higher than the installed one. A
     * dialog already on screen is left as it is.
     */
    private void showUpdateIfNewer() {
        long updateTime = share.getLong("updateTime", 0);
        int updateVersionCode = share.getInt("updateVersionCode", 0);

        if (version.getCode() > getVersionCode(mContext)) {
            Log.d("AppUpdate", "find new version begin to update");
            if (!dialog.isShowing()) {
                appTitle.setText("发现新版本");
                appContent.setText(version.getContent());
                appConfirm.setText("立即更新");
                appConfirm.setTag(version.getName());
                // For example, version code 25 gives "welnotor_25_.apk" inside dowloadDir.
                path = "welnotor_" + version.getCode() + "_.apk";
                url = version.getUrl() + CommonUtil.getPlatforKey() + ".apk";

                // Only the exact string "true" counts as forced; any other value, including null,
                // is treated as optional.
                if ("true".equals(version.getIsForce())) {// 强制更新
                    appCancel.setVisibility(View.VISIBLE);
                    appCancel.setText("退出应用");
                    isForced = "是";
                } else {// 非强制更新
                    // Removing the key listener lets Back close the dialog for optional updates.
                    dialog.setOnKeyListener(null);//可以按返回键关闭dialog
                    isForced = "不是";
                    appCancel.setText("暂不更新");
                }
                dialog.show();// 显示更新提示
            }
        }
    }

    /**
     * 获取程序版本号
     */
    public int getVersionCode(Context context) {
        // Reads from mContext rather than the argument; if the package lookup fails,
        // getPackageInfo returns null.
        return getPackageInfo(mContext).versionCode;
    }

    /**
     * Looks up this app's own package; a lookup exception is printed and null is returned.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
