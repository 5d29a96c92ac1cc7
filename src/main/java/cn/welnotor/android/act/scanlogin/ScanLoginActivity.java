/*
 * Runs the QR-code sign-in confirmation. The scanner opens as soon as the screen is created, and
 * its result arrives in onActivityResult. A code carrying "lawyerId=" opens that lawyer's detail
 * page. Any other code is sent to the server as a status query through requestStatus. If that
 * query succeeds, the server's code number is stored in qrcodeNo and the confirm view is shown.
 * The two buttons then confirm or cancel the sign-in for that number. Any failure switches to the
 * error view, which clears qrcodeNo so the confirm button starts a new scan.
 */
package cn.welnotor.android.act.scanlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.Scan;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class ScanLoginActivity extends BaseTitleActivity {

    private TextView tvLogin;
    private TextView tvUnLogin;
    private TextView tvTitle;
    private TextView tvCon;
    /**
     * Non-null only after a successful status query and until setErrView clears it; login and
     * unLogin use it to choose between a server call and a rescan or close.
     */
    private String qrcodeNo;
    /**
     * Request code that onActivityResult checks to pick out the scanner's reply.
     */
    private final int REQUEST_SCAN = 16666;
    /**
     * Starts this screen for a result with request code 0.
     */
    public static void invoke(Activity activity){
        Intent intent = new Intent(activity,ScanLoginActivity.class);
        activity.startActivityForResult(intent,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_scan_login);

        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvUnLogin = (TextView) findViewById(R.id.tvUnLogin);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCon = (TextView) findViewById(R.id.tvCon);
        setTitleText("扫码登录");
        // The scanner opens straight away, so this layout is only seen once the scanner returns.
        startScan();

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();

            }
        });

        tvUnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unLogin();
            }
        });

    }

    /**
     * 进入扫描二维码界面
     */
    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scan result comes back in onActivityResult under REQUEST_SCAN.
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /**
     * Shows the loading indicator and asks the server about the scanned code. On error the screen
     * closes. On success with c "0", the confirm view is shown. Any other reply shows the error
     * view.
     */
    public void requestStatus(final String qrcodeNo){
        showLoading();
        HomeDao.getScanStatus(qrcodeNo, new UIHandler<Scan>() {
            @Override
            public void onError(Result<Scan> result) {
                // The code "E00001" gets a fixed connection-failure message; any other error shows
                // the server's own message.
                if ("E00001".equals(result.getCode())){
                    showToast("连接失败，请检查你的网络设置。",3);
                }else{
                    showToast(result.getMsg(),3);
                }
                cancelLoading();
                setErrView();
                // An error during the status query closes the screen, so no rescan is offered.
                finish();
            }

            @Override
            public void onSuccess(Result<Scan> result) {
                cancelLoading();
                if (result.getC().equals("0")){
                    // Stores the code number returned by the server rather than the scanned text,
                    // so later login and cancel calls send that value.
                    ScanLoginActivity.this.qrcodeNo = result.getData().getQrcodeNo();
                    setSuccess();
                }else {
                    showToast(result.getMsg());
                    setErrView();
                }
            }
        });
    }

    /**
     * With a code, success needs both code "000000" and c "0" before the screen closes. Every
     * other reply calls setErrView, which clears qrcodeNo, so the next tap rescans.
     */
    public void login(){
        if (qrcodeNo!=null){
        showLoading();
        HomeDao.getScanLogin(qrcodeNo, new UIHandler<Result>() {
            @Override
            public void onError(Result<Result> result) {
                showToast(result.getMsg());
                cancelLoading();
                setErrView();
            }

            @Override
            public void onSuccess(Result<Result> result) {
                cancelLoading();
                if (result.getCode().equals("000000")){
                    if (result.getC().equals("0")){
                        finish();
                    }else{
                        showToast(result.getMsg());
                        cancelLoading();
                        setErrView();
                    }
                }else{
                    showToast(result.getMsg());
                    setErrView();
                }

            }
        });
        }else{
            // No valid code yet, for example after setErrView, so this button starts a new scan.
            startScan();
        }
    }

    /**
     * Cancels the pending sign-in and closes only when the server returns code "000000". A failed
     * request keeps qrcodeNo, so the user can tap again.
     */
    public void unLogin(){
        if (qrcodeNo!=null){
            showLoading();
            HomeDao.getScanUnLogin(qrcodeNo, new UIHandler<Result>() {
                @Override
                public void onError(Result<Result> result) {
                    showToast("请求失败。");
                    cancelLoading();
                }

                @Override
                public void onSuccess(Result<Result> result) {
                    cancelLoading();
                    if (result.getCode().equals("000000")){
                        finish();
                    }else{
                        showToast(result.getMsg());
                    }
                }
            });
        }else{
            // There is nothing to cancel on the server, so the screen just closes.
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_SCAN) {
            // A null intent, which happens when the scanner closes without a result, shows a
            // failure toast and closes the screen.
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    showToast("解析二维码失败");
                    finish();
                    return;
                }
                // Only type 1 carries text to use, and type 2 closes with a failure toast. Any
                // other type leaves the screen open as it is.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // For example, "x?lawyerId=42" splits into ["x?", "42"], giving lawyerId "42".
                    // "abclawyerId=" splits into ["abc"] because trailing empty strings are
                    // dropped, so that text goes to requestStatus instead.
                    String[] s = result.split("lawyerId=");
                    String lawyerId = null;
                    if (s != null && s.length >= 2) {
                        lawyerId = s[1].trim();
                    }
                    if (!TextUtils.isEmpty(lawyerId)) {
                        try {
                            Intent intent = new Intent(this, LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A non-numeric id throws here; the exception is printed and the
                            // screen still closes below.
                            intent.putExtra("id", Long.parseLong(lawyerId));
                            startActivity(intent);                    }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        finish();
                    }else{
                        // The whole scanned text is used as the code number for the status query.
                        requestStatus(result);
                    }

                } else if (bundle.getInt("result_type") == 2) {
                    showToast("解析二维码失败");
                    finish();
                }
            }else{
                showToast("扫码失败");
                finish();
            }
        }
    }

    /**
     * Switches the labels to the confirm state after a successful status query.
     */
    public void setSuccess(){
        tvTitle.setText("好律师网登录确认");
        tvTitle.setTextColor(getResources().getColor(R.color.orgy));
        tvCon.setText("请不要扫描来源不明的二维码");
        tvLogin.setText("登录");
    }

    public void setErrView(){
        tvTitle.setText("二维码已失效");
        tvTitle.setTextColor(getResources().getColor(R.color.festivalColorRl));
        tvCon.setText("请返回电脑重新登录");
        tvLogin.setText("重新扫码");
        // Clearing the code makes the confirm button, now relabelled, start a new scan instead of
        // calling the server.
        qrcodeNo = null;
    }
}
