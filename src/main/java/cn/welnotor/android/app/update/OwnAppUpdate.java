/*
 * Shows an update dialog and moves it through checking, found, downloading, downloaded and failed
 * states, each marked by the labels on its two buttons. Built with an AppVersion, it goes straight
 * to the download. Built without one, it offers a manual check that asks AppUpdateDao for the
 * latest version. The click listener picks its action by comparing the current button text, so
 * every label set in init, initData and the DownloadTask callbacks must match those comparisons
 * character for character. SharedPreferences record whether an APK finished downloading and for
 * which version code, so a matching complete file is not deleted before the next download.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.entity.AppVersion;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.MarketUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OwnAppUpdate {

    private Context mContext;
    private Dialog dialog;
    private View rootView;//根布局
    private LayoutInflater inflater;//加载布局
    private TextView appTitle;
    private TextView appContent;
    private Button appCancel, appConfirm;
    private LinearLayout progress_ll;
    private TextView progress_tv;
    private ProgressBar progress_pb;
    private String url;
    private String dowloadDir;
    private String path;//文件路径
    /**
     * Holds "是" only after initData finds a forced update. It stays empty on the
     * constructor-with-version path, where equals("是") is false and the non-forced labels are
     * used.
     */
    private String isForced = "";

    /**
     * The "appUpdate" preferences hold two ints: "appUpdate" is 1 once a download has finished,
     * and "appVersion" is the code of that download.
     */
    private SharedPreferences share;
    private SharedPreferences.Editor editor;

    private AppVersion version;

    public OwnAppUpdate(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        init();
    }

    /**
     * With a version given, init fills the dialog and immediately triggers the confirm action, so
     * the download starts without a tap.
     */
    public OwnAppUpdate(Context context, AppVersion version) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.version = version;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {
        share = mContext.getSharedPreferences("appUpdate", Context.MODE_PRIVATE);
        editor = share.edit();
        // 1、初始化dialog
        rootView = inflater.inflate(R.layout.dialog_app_update, null);
        appTitle = rootView.findViewById(R.id.app_update_title);
        appContent = rootView.findViewById(R.id.app_update_content);
        appCancel = rootView.findViewById(R.id.app_update_cancel);
        appConfirm = rootView.findViewById(R.id.app_update_confirm);
        progress_ll = rootView.findViewById(R.id.app_update_progress_ll);
        progress_tv = rootView.findViewById(R.id.app_update_progress_tv);
        progress_pb = rootView.findViewById(R.id.app_update_progress_pb);
        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        // The back key is swallowed from the start and is released only in non-forced states, by
        // setting the listener to null.
        dialog.setOnKeyListener(keylistener);
        appCancel.setOnClickListener(click);
        appConfirm.setOnClickListener(click);
        //下载目录位于应用外部私有目录下
        dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/app/";
        // The dialog is shown before the version branch, so the simulated click below runs while
        // it is already visible.
        dialog.show();

        if (version != null) {//有最新版本
            appContent.setText(version.getContent());
            appConfirm.setText("立即更新");
            appConfirm.setTag(version.getCode());
            // For version code 12 the file name is "lawyerwelnotor_12_.apk" inside dowloadDir.
            path = "lawyer" + "welnotor" + "_" + version.getCode() + "_" + ".apk";
            url = version.getUrl() + CommonUtil.getPlatforKey() + ".apk";
            // callOnClick runs the confirm branch for "立即更新", so the permission check and the
            // cached-file check happen exactly as for a user tap.
            appConfirm.callOnClick();
        } else {//没有最新版本
//          用户手动去检查更新
            appTitle.setText("检查更新");
            appCancel.setText("取消");
            appConfirm.setText("更新");
            appContent.setText("当前版本v" + CommonUtil.getVersionName());
        }

    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.app_update_cancel:
                    // The cancel button acts on its current label. Any label not listed here does
                    // nothing.
                    if (appCancel.getText().equals("暂不更新") || appCancel.getText().equals("取消安装") || appCancel.getText().equals("取消")) {
                        dialog.dismiss();
                    } else if (appCancel.getText().equals("退出应用")) {
                        // "退出应用" is only set when isForced is "是", so leaving the whole app is
                        // reserved for forced updates.
                        ActivityManager.getInstance().goBackToAlltheChips();
                    }
                    break;
                case R.id.app_update_confirm:
                    // The storage permission check gates every confirm action, including the plain
                    // "确定" and "更新" states. Without it the click shows an alert and stops.
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    boolean hasPermission = PermissionXUtil.checkPermissions(mContext, permissions);
                    if (!hasPermission) {
                        PermissionXUtil.showRequestPermissionFailedAlter(mContext, "你需要在设置中打开存储权限才能下载更新");
                        return;
                    }
                    // The spaced retry label must stay identical to the text onError writes, or a
                    // retry tap would match no branch.
                    if (appConfirm.getText().equals("立即更新") || appConfirm.getText().equals("重        试")) {
                        // Market and web versions take precedence over the in-app download. They
                        // leave the dialog open and its buttons unchanged.
                        if (version.isMarket()) {
                            MarketUtils.goToMarket(mContext, getPackageInfo(mContext).packageName);
                            return;
                        }
                        if (version.isWeb()) {
                            Intent web = new Intent();
                            web.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(version.getUrl());
                            web.setData(content_url);
                            mContext.startActivity(web);
                            return;
                        }
                        // 切换到下载进度界面，下载期间屏蔽返回键
                        appContent.setVisibility(View.GONE);
                        progress_ll.setVisibility(View.VISIBLE);
                        appConfirm.setText("下载中...");
                        progress_pb.setProgress(0);
                        progress_tv.setText("已下载：0%");
                        appTitle.setText("下载中");
                        appConfirm.setEnabled(false);
                        appCancel.setEnabled(false);
                        // Attached again here because onError may have cleared it in a non-forced
                        // state, and back must stay blocked during a retry download.
                        dialog.setOnKeyListener(keylistener);

                        int appUpdate = share.getInt("appUpdate", 0);
                        int appVersion = share.getInt("appVersion", 0);
                        File file = new File(dowloadDir + path);
                        // Example: the file exists, appUpdate is 1, appVersion is 12 and the
                        // version code is 12, so the file is kept. Any other combination deletes
                        // it. download() runs in both cases.
                        if (file.exists()) {
//                    如果apk未下载完成或者版本号信息不一致，则删除文件进行重新下载
                            if (appUpdate != 1 || version == null || appVersion != version.getCode()) {
                                file.delete();
                                // Resetting the flag to 0 before downloading means a download that
                                // is interrupted midway is never taken for a complete one.
                                editor.putInt("appUpdate", 0);
                                editor.commit();
                            }
                        } else {
                            editor.putInt("appUpdate", 0);
                            editor.commit();
                        }
                        download();
                    } else if (appConfirm.getText().equals("立即安装")) {
                        // Opens the downloaded APK through the intent that FileOpenUtil builds for
                        // dowloadDir + path.
                        Intent intent = FileOpenUtil.openFile(dowloadDir + path);
                        mContext.startActivity(intent);
                    } else if (appConfirm.getText().equals("更新")) {
                        // "更新" exists only in the manual-check state that init sets when no
                        // version was passed.
                        initData();
                    } else if (appConfirm.getText().equals("确定")) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 屏蔽dialog的返回键
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back press is consumed. Repeated key events return false and go on to
            // default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; //默认返回 false
            }
        }
    };

    /**
     * The DownloadTask callbacks switch the dialog between progress, success and retry states.
     * Success and failure both re-enable the buttons that the confirm branch disabled.
     */
    private void download() {
        new DownloadTask(mContext, url, dowloadDir, path, new DownloadTask.CallBack() {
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
                if (isForced.equals("是")) {
                    appCancel.setText("退出应用");
                } else {
                    appCancel.setText("取消安装");
                    // For non-forced updates the back key works again once the download is done.
                    dialog.setOnKeyListener(null);
                }
                // The complete flag and version code are written only after success, and commit
                // writes them synchronously, so the next confirm can trust them.
                editor.putInt("appUpdate", 1);
                editor.putInt("appVersion", version.getCode());
                editor.commit();
            }

            @Override
            public void onProgreeChanage(int progree) {
                // progree is treated as a percentage, from 0 to 100, for both the bar and the
                // label.
                progress_pb.setProgress(progree);
                progress_tv.setText("已下载：" + progree + "%");
            }

            @Override
            public void onError(String errorMsg) {
                appCancel.setVisibility(View.VISIBLE);
                // The callback's error message replaces the title. The body text shows a fixed
                // retry hint.
                appTitle.setText(errorMsg);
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
        }, null).start();
    }

    private void initData() {
        // Requires mContext to be a BaseActivity. With no network it returns quietly and leaves
        // the dialog in its check state.
        if (!((BaseActivity) mContext).isNetworkAvailable()) {
            return;
        }
        String packageName = mContext.getPackageName();
        // The server is queried by this app's package name and the platform key.
        Map<String, String> conditions = new HashMap<String, String>();
        conditions.put("apppackage", packageName);
        conditions.put("tag", CommonUtil.getPlatforKey());
        AppUpdateDao.gainAppUpdate(new UIHandler<AppVersion>() {

            @Override
            public void onSuccess(Result<AppVersion> result) {
                version = result.getData();
                appTitle.setText("发现新版本");
                appContent.setText(version.getContent());
                appConfirm.setText("立即更新");
                appConfirm.setTag(version.getCode());
                // Example: version code 12 gives "welnotor_12_.apk".
                path = "welnotor" + "_" + version.getCode() + "_" + ".apk";
                url = version.getUrl() + CommonUtil.getPlatforKey() + ".apk";
                // The literal-first equals gives false for a null isForce, so a missing value
                // counts as not forced.
                if ("true".equals(version.getIsForce())) {// 是否强制更新
                    appCancel.setVisibility(View.GONE);
                    isForced = "是";
                } else {
                    dialog.setOnKeyListener(null);
                    isForced = "不是";
                    appCancel.setText("暂不更新");
                }
                int versionCode = version.getCode();
                // Example: a server code of 12 and an installed code of 12 mean no update, and the
                // dialog switches to the "确定" state, which simply dismisses it.
                if (versionCode <= getVersionCode(mContext)) {
                    appCancel.setVisibility(View.GONE);
                    appContent.setText("当前已是最新版本。");
                    appConfirm.setText("确定");
                }
            }

            @Override
            public void onError(Result<AppVersion> result) {
                // Any error from the check is shown as already up to date, with only the dismiss
                // button left.
                appCancel.setVisibility(View.GONE);
                appContent.setText("当前已是最新版本。");
                appConfirm.setText("确定");
            }
        }, conditions);
    }

    /**
     * Returns the installed versionCode, read from mContext's package info; the context argument
     * is not used.
     */
    public int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(mContext);
        return pi.versionCode;
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            // Returns null if the lookup throws, after printing the stack trace.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            // pi默认为null;
            e.printStackTrace();
        }
        return pi;
    }

}
