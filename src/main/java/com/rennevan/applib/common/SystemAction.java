/*
 * Static helpers that open system screens or other apps by building an Intent and starting it from
 * the given Context. Each helper that takes a tip, and sendEmail, routes through the private
 * startActivity, which either starts the Intent directly or wraps it in a chooser titled with the
 * first tip. sendEmail does the most work: it picks SENDTO, SEND or SEND_MULTIPLE from the number
 * of attachments, then fills in the recipients, subject and body. copy takes the application
 * context from MainApp instead of using its Context argument.
 */
package com.rennevan.applib.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennevan.applib.MainApp;
import com.rennevan.applib.entity.Email;

import java.util.ArrayList;

public class SystemAction {

    /**
     * 调用系统设置无线设置界面
     */
    public static void setWireless(Context context) {
        // Started straight from the given Context with no chooser, like the WiFi and GPS helpers
        // below.
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 调用系统设置WiFi设置界面
     */
    public static void setWiFi(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 调用系统设置GPS设置界面
     */
    public static void setGPS(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * 调用网页浏览器
     *
     * @param url 网址
     * @param tip 弹出选择浏览器窗口时的提示信息<br/>
     *            空--弹出系统默认浏览器<br/>
     *            不空--弹出自定义浏览器
     */
    public static void openInternetExplorer(Context context, String url, String... tip) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        // The tip array is passed on unchanged, and only its first element is used.
        it.setData(Uri.parse(url));
        startActivity(context, it, tip);
    }

    /**
     *复制文本到剪切板
     */
    public static void copy(Context context,String content) {
        // The Context parameter is not used, because both the clipboard and the toast go through
        // MainApp's context.
        ClipboardManager clipboard = (ClipboardManager) MainApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "copy" describes the clip and is separate from the copied text.
        ClipData clip = ClipData.newPlainText("copy", content);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(MainApp.getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 调用短信界面
     *
     * @param toSmsNo 收件人手机号码
     * @param message 短信信息
     * @param tip     弹出选择短信程序窗口时的提示信息<br/>
     *                空--弹出系统默认短信程序<br/>
     *                不空--弹出自定义短信程序
     */
    public static void sendSMS(Context context, String toSmsNo, String message, String... tip) {
        Intent myIntent = new Intent(Intent.ACTION_SENDTO);
        // The smsto: scheme with ACTION_SENDTO limits the matching apps to SMS handlers, and
        // sms_body is the extra those apps read as prefilled text.
        myIntent.setData(Uri.parse("smsto:" + toSmsNo));
        myIntent.putExtra("sms_body", message);
        startActivity(context, myIntent, tip);
    }

    /**
     * 直接或间接呼叫
     *
     * @param number 电话号码
     * @param direct 是否直接呼叫，值为true直接打电话，value为false跳到拨打电话界面
     * @param tip    弹出选择程序窗口时的提示信息<br/>
     *               空--弹出系统默认拨号程序<br/>
     *               不空--弹出自定义拨号程序
     */
    public static void callTel(Context context, String number, boolean direct, String... tip) {
        Intent it = new Intent();
        // ACTION_CALL places the call at once and needs the CALL_PHONE permission, while
        // ACTION_DIAL only opens the dialer with the number filled in.
        if (direct) {// 直接拨打电话
            it.setAction(Intent.ACTION_CALL);
        } else {// 间接拨打电话
            it.setAction(Intent.ACTION_DIAL);
        }
        it.setData(Uri.parse("tel:" + number));// 号码前要加上tel:
        startActivity(context, it, tip);
    }

    /**
     * 安装软件程序
     *
     * @param filePath 安装文件路径
     * @param tip      弹出选择程序窗口时的提示信息<br/>
     *                 空--弹出系统默认安装程序<br/>
     *                 不空--弹出自定义安装程序
     */
    public static void installApp(Context context, String filePath, String... tip) {
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type routes the file to the package installer, and filePath is parsed into
        // a Uri exactly as given.
        myIntent.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
        startActivity(context, myIntent, tip);
    }

    /**
     * 卸载软件程序
     *
     * @param packageName 程序包名
     * @param tip         弹出选择程序窗口时的提示信息<br/>
     *                    空--弹出系统默认卸载程序<br/>
     *                    不空--弹出自定义卸载程序
     */
    public static void unInstallApp(Context context, String packageName, String... tip) {
        // For ACTION_DELETE, the package: scheme names the app to remove.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        startActivity(context, uninstallIntent, tip);
    }

    /**
     * 调用应用市场
     *
     * @param tip 弹出选择程序窗口时的提示信息<br/>
     *            空--直接跳转;
     */
    public static void goMarket(Context context, String... tip) {
        startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + MainApp.getPagename())), tip);
    }

    /**
     * 播放视频
     *
     * @param filePath 文件路径
     * @param tip      弹出选择程序窗口时的提示信息<br/>
     *                 空--弹出系统默认影音程序<br/>
     *                 不空--弹出自定义影音程序
     */
    public static void playerVideo(Context context, String filePath, String... tip) {
        playerMedia(context, "video/*", filePath, tip);
    }

    /**
     * 播放音频
     *
     * @param filePath 文件路径
     * @param tip      弹出选择程序窗口时的提示信息<br/>
     *                 空--弹出系统默认音频程序<br/>
     *                 不空--弹出自定义音频程序
     */
    public static void playerAudio(Context context, String filePath, String... tip) {
        playerMedia(context, "audio/*", filePath, tip);
    }

    /**
     * 播放媒体文件
     *
     * @param type     the MIME type of the data being handled by this intent
     * @param filePath 文件路径
     * @param tip      弹出选择程序窗口时的提示信息<br/>
     *                 空--弹出系统默认相关程序<br/>
     *                 不空--弹出自定义相关程序
     */
    private static void playerMedia(Context context, String type, String filePath, String... tip) {
        // Shared by video and audio playback, where the wildcard subtype lets any player of that
        // category match.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(filePath), type);
        startActivity(context, intent, tip);
    }

    /**
     * 调用系统邮箱客户端
     *
     * @param email
     *         Intent.ACTION_SENDTO (mailto:) 不带附件的发送方式
     *         Intent.ACTION_SEND 单附件的发送
     *         Intent.ACTION_SEND_MULTIPLE 多附件的发送
     */
    public static void sendEmail(Context context, Email email) {
        if (email == null) return;
        Intent myIntent;
        // Example: no attachments gives SENDTO with the default type message/rfc822, one path
        // gives SEND with that Uri in EXTRA_STREAM, and two or more give SEND_MULTIPLE with a Uri
        // list.
        if (email.getFilePaths() == null || email.getFilePaths().size() == 0) {//没有附件
            myIntent = new Intent(Intent.ACTION_SENDTO);
            if (TextUtils.isEmpty(email.getType())) {
                myIntent.setType("message/rfc822");
            } else {
                myIntent.setType(email.getType());
            }
        } else {
            // The null test repeats the outer check, and here the list is already known to be
            // non-empty.
            if (email.getFilePaths() != null && email.getFilePaths().size() == 1) {//单个附件
                myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(email.getFilePaths().get(0)));
                if (TextUtils.isEmpty(email.getType())) {
                    myIntent.setType("application/octet-stream");
                } else {
                    myIntent.setType(email.getType());
                }
            } else {//多个附件
                myIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                ArrayList<Uri> uris = new ArrayList<Uri>();
                // Each path is parsed into a Uri in list order, so the order of attachments is
                // kept.
                for (int i = 0, len = email.getFilePaths().size(); i < len; i++) {
                    uris.add(Uri.parse(email.getFilePaths().get(i)));
                }
                myIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                if (TextUtils.isEmpty(email.getType())) {
                    myIntent.setType("application/octet-stream");
                } else {
                    myIntent.setType(email.getType());
                }
            }
        }
        // When the list is null, no recipient data or EXTRA_EMAIL is set.
        if (email.getToAddresses() != null) {
            // Without attachments a single recipient goes into the mailto data Uri; otherwise
            // recipients go into EXTRA_EMAIL as an array, and an empty list yields an empty array.
            if (email.getToAddresses().size() == 1 && Intent.ACTION_SENDTO.equals(myIntent.getAction())) {
                myIntent.setData(Uri.parse("mailto:" + email.getToAddresses().get(0)));
            } else {
                myIntent.putExtra(Intent.EXTRA_EMAIL, email.getToAddresses().toArray(new String[0]));
                if (Intent.ACTION_SENDTO.equals(myIntent.getAction())) {
                    myIntent.setData(Uri.parse("mailto:"));
                }
            }
        }
        if (email.getCcAddresses() != null) {
            // This branch builds the same one-element array that toArray would give, so both
            // branches behave alike.
            if (email.getCcAddresses().size() == 1) {
                // CC addresses are always passed as a String array, whatever the count.
                myIntent.putExtra(Intent.EXTRA_CC, new String[]{email.getCcAddresses().get(0)});
            } else {
                myIntent.putExtra(Intent.EXTRA_CC, email.getCcAddresses().toArray(new String[0]));
            }
        }
        if (email.getBccAddresses() != null) {
            if (email.getBccAddresses().size() == 1) {
                myIntent.putExtra(Intent.EXTRA_BCC, new String[]{email.getBccAddresses().get(0)});
            } else {
                myIntent.putExtra(Intent.EXTRA_BCC, email.getBccAddresses().toArray(new String[0]));
            }
        }
        // Subject and text are set even when null, and getDialogTitle is passed as the single tip,
        // so a non-empty title brings up a chooser.
        myIntent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        myIntent.putExtra(Intent.EXTRA_TEXT, email.getText());
        startActivity(context, myIntent, email.getDialogTitle());
    }

    /**
     * 包装了一下context.startActivity
     */
    private static void startActivity(Context context, Intent it, String... tip) {
        // Only the first tip counts: null, no tips or an empty first tip start the Intent
        // directly, and otherwise a chooser titled with tip[0] is shown. Example: tips ("",
        // "Pick") still start directly, because tip[0] is empty.
        if (tip == null || tip.length == 0 || TextUtils.isEmpty(tip[0])) {
            context.startActivity(it);
        } else {
            context.startActivity(Intent.createChooser(it, tip[0]));
        }
    }
}
