/*
 * Shows a form for asking a refund on one order and, when an intent extra asks for it, shows an
 * existing refund read-only instead. onCreate calls initview, which first calls initPop to read
 * the intent extras, build the attachment popup and grid, and maybe start a detail fetch;
 * backpayreason then wires the reason radio groups and the submit and cancel buttons. On submit,
 * the paths in `file` are uploaded through AttachDao and the returned key is passed to nextquest,
 * which checks the text fields and posts the refund through OrderDao. Two text watchers keep the
 * percentage field and the amount field in step, based on mmoney. The `file` list and the
 * isToLarge flag are shared by the grid adapter, onActivityResult and the submit handler.
 */
package cn.welnotor.android.xorders.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AttachDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.DetailD;
import cn.welnotor.android.entity.xin.OrderDetailFileBean;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.FilePathUtil2;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ExtendedEditText;
import cn.welnotor.android.voiceorder.utils.getFileSizeUtils;
import cn.welnotor.android.xxutils.BigDecimalUtils;
import cn.welnotor.android.xxutils.CashierInputFilter;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.util.MediaUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BackMoneyquest extends BaseTitleActivity {
    /**
     * Public and static, so every instance shares it; the grid item click handler sets it to 1
     * before acting.
     */
    public static int flag;
    /**
     * Request code shared by the camera capture started in photo() and by the PhotoSelectActivity
     * launch from the popup; onActivityResult handles both in the same branch.
     */
    private static final int TAKE_PICTURE = 1;
    private RadioButton tkck1, tkck2, tkck3, tkck4, tkck5, tkck6;
    private RadioGroup leftradiogroup, rightradiogroup;
    private LinearLayout tuikuanreason, tuikuanjinershenqing;
    private LinearLayout moneylinear, moneylinear2, backmoneybottom, backmoneylinear, addfilelinear, tishi;
    private TextView tv_money, tv_back_money, tishixinxijingbiao;
    private ImageView baocuntupianimg;
    private LinearLayout ll_popup;
    private View parentView;
    private PopupWindow pop = null;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private Button bt_cancelorder_ok, bt_cancelorder_cancel;
    private EditText goutongqingkuang;
    /**
     * Path of the camera image, set by photo() before the camera starts and read in
     * onActivityResult when TAKE_PICTURE returns.
     */
    private String tempPath = null;
    /**
     * Reason code sent as "reason", 1 to 6 matching tkck1 to tkck6; it starts at 1 because tkck1
     * is checked by default.
     */
    private int reason = 1;
    private ExtendedEditText tuikuanjine;
    private ExtendedEditText tuikuanbili;
    private int money;
    private EditText jutishuomingedit;
    private Intent it;
    private String stuation;
    private String mreason;
    private DetailD detaild;
    /**
     * Paid amount in yuan, paymoney / 100.0; it caps the amount field and is the base for
     * converting between percentage and amount.
     */
    private double mmoney;
    /**
     * Paid amount from the intent extra "paymoney", as an integer in hundredths of the yuan amount
     * shown.
     */
    private int paymoney;
    private int linstener = 1;
    /**
     * Stays 1 for a new request; initPop sets it to 0 when it shows an existing refund, and
     * initview only attaches the grid click listener while it is 1.
     */
    private int look = 1;
    /**
     * Value of the "detaild" extra; initPop compares it with "123" and "789" to pick which
     * existing-refund fetch to run, if any.
     */
    private String detail;
    private String welnotorPath; // 下载文件地址
    /**
     * Set when the activity object is built, from the app's external files folder and the current
     * login name, so each user gets a separate folder. MyAdapter looks for downloaded attachments
     * here by file id plus extension and downloads into it.
     */
    private String dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null)
            + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/order/";
    private String orderno;
    private boolean isVip;
    private int extRefundReasonId;
    /**
     * Absolute paths of the chosen attachments. The grid adapter's count, the upload parts "file1"
     * to "fileN" and the 10-file check all read it; onDestroy clears it.
     */
    private List<String> file = new ArrayList<>();
    /**
     * Id of an existing refund, sent as "id" by lookquest and lookplat.
     */
    private long refundid;
    /**
     * Set to true by GridAdapter.getView when a rendered file is over its size limit and reset to
     * false on every delete; while true, submit stops with a toast.
     */
    private boolean isToLarge = false;
    /**
     * Watcher on the percentage field (tuikuanjine) that writes the amount field; textwatcher1 is
     * its mirror on the amount field. Each one clears the other field's watchers before writing to
     * it, so the two do not keep firing each other.
     */
    private TextWatcher textwatcher;
    private TextWatcher textwatcher1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xiugai_back_pay);
        Res.init(this);
        setTitleText("申请退款");
        // initview has to run before backpayreason: initview's first step, initPop, sets mmoney
        // from the intent, and backpayreason prints mmoney into tv_money. In the other order the
        // label would read "0.0元".
        initview();
        backpayreason();
    }

    /**
     * Looks up the reason, amount and button views, sets the defaults, and registers the reason
     * and button listeners.
     */
    private void backpayreason() {
        leftradiogroup = (RadioGroup) findViewById(R.id.leftradiogroup);
        rightradiogroup = (RadioGroup) findViewById(R.id.rightradiogroup);
        tuikuanreason = (LinearLayout) findViewById(R.id.tuikuanreason);
        tuikuanjinershenqing = (LinearLayout) findViewById(R.id.tuikuanjinershenqing);
        tkck1 = (RadioButton) findViewById(R.id.tkck1);
        tkck2 = (RadioButton) findViewById(R.id.tkck2);
        tkck3 = (RadioButton) findViewById(R.id.tkck3);
        tkck4 = (RadioButton) findViewById(R.id.tkck4);
        tkck5 = (RadioButton) findViewById(R.id.tkck5);
        tkck6 = (RadioButton) findViewById(R.id.tkck6);
        bt_cancelorder_ok = (Button) findViewById(R.id.bt_cancelorder_ok);
        moneylinear = (LinearLayout) findViewById(R.id.moneylinear);
        moneylinear2 = (LinearLayout) findViewById(R.id.moneylinear2);
        tv_back_money = (TextView) findViewById(R.id.tv_back_money);
        backmoneybottom = (LinearLayout) findViewById(R.id.backmoneybottom);
        tishixinxijingbiao = (TextView) findViewById(R.id.tishixinxijingbiao);
        bt_cancelorder_cancel = (Button) findViewById(R.id.bt_cancelorder_cancel);
        backmoneylinear = (LinearLayout) findViewById(R.id.backmoneylinear);
        addfilelinear = (LinearLayout) findViewById(R.id.addfilelinear);
        tishi = (LinearLayout) findViewById(R.id.tishi);
        tv_money = (TextView) findViewById(R.id.tv_money);
        // Checked before any listener is registered, so no callback fires and reason keeps its
        // starting value 1, which matches this button.
        tkck1.setChecked(true);
        tv_back_money.setVisibility(View.GONE);
        // mmoney is a double, so 123.45 shows as "123.45元" and 100 shows as "100.0元".
        tv_money.setText(mmoney + "元");
        SpannableString spannableString = new SpannableString("提示：建议您首先与服务方协商。您提交退款申请后，如果服务方点击“同意退款”，则系统会自动将申请金额退至您的余额账户中。如服务方点击“拒绝退款”，本平台客服将及时介入，进行调处。");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(249, 155, 7));
        // Colors the first two characters, the "提示" label, orange; the rest keeps the default text
        // color.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishixinxijingbiao.setText(spannableString);

        // The six reasons stand in two groups that act as one: checking one clears the other group.
        RadioGroup.OnCheckedChangeListener reasons = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck on the other group calls this listener again with id -1;
                // findViewById(-1) returns null, so that nested call does not clear anything and
                // the two groups cannot loop.
                RadioButton checked = group.findViewById(checkedId);
                if (checked != null && checked.isChecked()) {
                    (group == leftradiogroup ? rightradiogroup : leftradiogroup).clearCheck();
                }
                // Once the other group is cleared, only one button is checked, so the order of
                // these tests does not change the result. If no button is checked, reason keeps
                // its previous value.
                if (tkck1.isChecked()) {
                    reason = 1;
                } else if (tkck3.isChecked()) {
                    reason = 3;
                } else if (tkck5.isChecked()) {
                    reason = 5;
                } else if (tkck2.isChecked()) {
                    reason = 2;
                } else if (tkck4.isChecked()) {
                    reason = 4;
                } else if (tkck6.isChecked()) {
                    reason = 6;

                }
            }
        };
        leftradiogroup.setOnCheckedChangeListener(reasons);
        rightradiogroup.setOnCheckedChangeListener(reasons);

        // Submit: checks the attachment count and size flag, uploads any attachments, then hands
        // the upload key to nextquest. With no attachments it calls nextquest directly.
        bt_cancelorder_ok.setOnClickListener(new View.OnClickListener() {//提交

            @Override
            public void onClick(View v) {
                // The grid is looked up in initPop and initview, so this empty branch is only
                // taken if the layout has no such view; in that case the click does nothing.
                if (noScrollgridview == null) {
                } else {
                    // Exactly 10 files are allowed; 11 show the toast and send nothing.
                    if (file.size() > 10) {
                        showToast("您上传的附件总计不得超过10个");
                        return;
                    }

                    // Blocks while any rendered file is over 200 MB (.mp4) or 20 MB (other types),
                    // as judged in GridAdapter.getView.
                    if (isToLarge) {
                        showToast("您选择的文件过大(视频应在200M以内，其他文件应在20M以内)");
                        return;
                    }

                    if (file.size() > 0) {//如果有选择文件
                        // Multipart request: the login token as "k", then one part per path, named
                        // "file1", "file2" and so on in list order.
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

                        for (int i = 0; i < file.size(); i++) {
                            try {
                                // If a path no longer exists, that part is left out with a stack
                                // trace and the other files are still sent.
                                requestParams.put("file" + (i + 1), new File(file.get(i)));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        requestParams.put("filesKey", "");
                        showLoading();
                        AttachDao.uploadFiles(new UIHandler<String>() {

                            @Override
                            public void onSuccess(Result<String> result) {
                                cancelLoading();
                                try {
                                    // The reply can come wrapped in markup. Every <...> tag is
                                    // removed, then the text is cut from the first "{". For
                                    // example "<pre>{"s":true}</pre>" becomes "{"s":true}". If
                                    // there is no "{", indexOf gives -1, Math.max turns it into 0,
                                    // and the whole string is parsed.
                                    Pattern pattern = Pattern.compile("<[^>]*>");
                                    Matcher matcher = pattern.matcher(result.getData());
                                    String str = matcher.replaceAll("");
                                    str = str.substring(Math.max(str.indexOf("{"), 0));
                                    JSONObject jsonObject = new JSONObject(str);
                                    // On "s" true, the returned filesKey goes to nextquest.
                                    // nextquest can still stop on an empty text field; the files
                                    // are then already uploaded, and the next submit uploads them
                                    // again.
                                    if (jsonObject.optBoolean("s")) {
                                        String url = jsonObject.optString("filesKey");
                                        if (url != null) {
                                            nextquest(url);
                                        }
                                    } else {
                                        showToast("图片上传失败");
                                    }
                                    cancelLoading();
                                } catch (JSONException e) {
                                    showToast("图片上传失败");
                                    cancelLoading();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Result<String> result) {
                                // Shows the message carried by the failed result.
                                showToast(result.getMsg());
                                cancelLoading();
                            }
                        }, requestParams);

                    } else {  //如果没有选择文件
                        // No attachments: the empty key makes nextquest leave out "fileKey".
                        String photoname = "";
                        nextquest(photoname);
                    }
                }
            }
        });

        // Cancel closes the screen at once, with no confirmation and nothing sent.
        bt_cancelorder_cancel.setOnClickListener(new View.OnClickListener() {//取消

        @Override
public void onClick(View v) {

        finish();
        }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the attachment list as the activity is destroyed.
        file.clear();
    }

    /**
     * Checks the description, communication and percentage fields in that order; the first empty
     * one shows a toast and stops the call. It then posts the refund with the given attachment
     * key, which is empty when there are no attachments.
     */
    public void nextquest(String photoname) {//申请网络请求
        if (TextUtils.isEmpty(jutishuomingedit.getText().toString())) {
            showToast("请填写具体说明");
            return;
        }
        if (TextUtils.isEmpty(goutongqingkuang.getText().toString())) {
            showToast("请填写沟通情况");
            return;
        }

        if (TextUtils.isEmpty(tuikuanjine.getText().toString())) {
            showToast("请填写退款金额");
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", orderno);
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("reason", reason);
        // Both values are sent as the raw text typed: "prop" takes the percentage field (e.g.
        // "50") and "money" the amount field (e.g. "61.73").
        map.put("prop", tuikuanjine.getText().toString()); //退款比例
        map.put("money", tuikuanbili.getText().toString());  //退款
        map.put("description", jutishuomingedit.getText().toString()); //具体说明
        map.put("communication", goutongqingkuang.getText().toString()); // 沟通情况
        if (!TextUtils.isEmpty(photoname)) {
            map.put("fileKey", photoname);//上传文件
        }
        showLoading();
        OrderDao.QuestPayBack(new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();

                // An empty reply shows nothing; the loading view was already cancelled above.
                if (!TextUtils.isEmpty(result.getData())) {
                    JSONObject json = new JSONObject(result.getData());
                    // getBoolean and getString throw JSONException when the key is missing or has
                    // another type. onSuccess declares throws Exception, so such an error leaves
                    // this method.
                    if (json.getBoolean("s")) {
                        // The listener passed here finishes the activity when the success message
                        // is cancelled.
                        showToast("申请退款成功", new DialogInterface.OnCancelListener() {


                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        // Shows the server's "m" text if there is one, otherwise a generic failure
                        // message.
                        String message = json.getString("m");
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        } else {
                            showToast("申请退款失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("申请退款失败");
            }
        }, map);
    }

    private void initview() {
        // initPop runs first because it reads the intent extras (mmoney, detail) and sets look,
        // and the code below depends on them.
        initPop();
        tuikuanjine = (ExtendedEditText) findViewById(R.id.tuikuaneditText);
        tuikuanbili = (ExtendedEditText) findViewById(R.id.tuikuanresult);
        baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        jutishuomingedit = (EditText) findViewById(R.id.jutishuomingedit);
        goutongqingkuang = (EditText) findViewById(R.id.goutongqingkuang);
        InputFilter[] filters = {new CashierInputFilter()};
        // The percentage field takes CashierInputFilter; the amount field gets filter1, set
        // further down.
        tuikuanjine.setFilters(filters);
        // Both text areas show a highlighted background while focused and the normal one
        // otherwise.
        goutongqingkuang.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    goutongqingkuang.setBackgroundResource(R.drawable.bd_edittext_redinsertphoneno);
                } else {
                    goutongqingkuang.setBackgroundResource(R.drawable.bd_edittext_insertphoneno);
                }
            }
        });
        jutishuomingedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    jutishuomingedit.setBackgroundResource(R.drawable.bd_edittext_redinsertphoneno);
                } else {
                    jutishuomingedit.setBackgroundResource(R.drawable.bd_edittext_insertphoneno);
                }
            }
        });

        // Percentage to amount: amount = mmoney * percent / 100, formatted to two decimals. For
        // example, 123.45 at 50 is 61.725 before formatting.
        textwatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the amount field's watchers before the change, so the setText below does
                // not trigger textwatcher1 and rewrite this field while it is being edited;
                // textwatcher1 is added back at the end of onTextChanged.
                tuikuanbili.clearTextChangedListeners();//添加之前先删除监听器
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double result = 0;
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        result = Double.parseDouble(s.toString());
                        if (result >= 0 && result <= 100) {
                            tuikuanbili.setText(BigDecimalUtils.format(mmoney * result / 100, 2) + "");
                        }
                        // Anything over 100 is replaced with "100". This runs the watcher again
                        // with 100, which sets the amount to the full mmoney.
                        if (result > 100) {
                            tuikuanjine.setText("100");
                        }
                        LDebug.o(BackMoneyquest.this, "退款金额 = " + tuikuanbili.getText().toString() + " ;退款比例 = " + result);
                    } else {
                        // An empty percentage empties the amount.
                        tuikuanbili.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removing before adding keeps textwatcher1 from being registered twice if it was
                // still attached.
                tuikuanbili.removeTextChangedListener(textwatcher1);
                tuikuanbili.addTextChangedListener(textwatcher1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Amount to percentage: percent = 100 * amount / mmoney, written without rounding. For
        // example, 61.73 of 123.45 gives about 50.004.
        textwatcher1 = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Mirrors textwatcher: clears the percentage field's watchers so the setText calls
                // below do not come back into this field.
                tuikuanjine.clearTextChangedListeners();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double bi = 0;
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        bi = Double.parseDouble(s.toString());
                        bi = BigDecimalUtils.format(bi, 2);
                        if (bi >= 0 && bi <= mmoney) {
                            tuikuanjine.setText(100 * bi / mmoney + "");
                        }
                        // An amount over the paid sum is capped. For example, 200 against 123.45
                        // sets the amount to "123.45" and the percentage to "100". With mmoney 0,
                        // any positive amount takes this branch.
                        if (bi > mmoney) {
                            tuikuanbili.setText(mmoney + "");
                            tuikuanjine.setText("100");
                        }
                        LDebug.o(BackMoneyquest.this, "退款比例 = " + tuikuanbili.getText().toString() + " ;退款金额 = " + bi);
                    } else {
                        // An empty amount empties the percentage.
                        tuikuanjine.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tuikuanjine.removeTextChangedListener(textwatcher);
                tuikuanjine.addTextChangedListener(textwatcher);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tuikuanjine.addTextChangedListener(textwatcher);
        tuikuanbili.addTextChangedListener(textwatcher1);

        // Amount field filter. A "." typed into an empty field becomes "0.". Once the text holds a
        // dot followed by two characters, every insertion is dropped, wherever it goes, so "12.34"
        // cannot become "112.34". Deletions still work, because returning "" only empties the
        // inserted text.
        InputFilter filter1 = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter[] filters1 = {filter1};
        tuikuanbili.setFilters(filters1);
        // Opens the system file picker for any MIME type, with multiple selection; request code
        // 666 is handled in onActivityResult.
        baocuntupianimg.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); //多选
                startActivityForResult(intent, 666);

            }
        });

        // look is already settled here, because initPop ran at the start of initview; read-only
        // views get no grid click handling.
        if (1 == look) {
            noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    flag = 1;
                    // A click at an index equal to the file count opens the source popup with its
                    // slide-in animation; any other cell opens PhotoSelectActivity with action 2.
                    if (position == file.size()) {
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(
                                BackMoneyquest.this,
                                R.anim.activity_translate_in));
                        pop.showAtLocation(View.inflate(BackMoneyquest.this, R.layout.popmarcher, null),
                                Gravity.BOTTOM, 0, 0);
                    } else {
                        Intent intent = new Intent(BackMoneyquest.this,
                                PhotoSelectActivity.class);
                        intent.putExtra("action", 2);
                        startActivity(intent);
                    }

                }
            });
        }

    }

    /**
     * Reads the intent extras, builds the photo source popup and its buttons, and attaches the
     * grid adapter. If the "detaild" extra names an existing refund, it starts the matching
     * read-only fetch.
     */
    private void initPop() {
        PublicWay.num = 5;
        pop = new PopupWindow(BackMoneyquest.this);
        it = getIntent();
        orderno = it.getStringExtra("orderNo");
        paymoney = it.getExtras().getInt("paymoney");
        refundid = it.getExtras().getLong("refundid");
        detail = it.getStringExtra("detaild");
        isVip = it.getBooleanExtra("isVip", false);
        extRefundReasonId = it.getExtras().getInt("extRefundReasonId");
        // Dividing by 100.0 keeps the fraction: 12345 becomes 123.45, where integer division would
        // give 123.
        mmoney = paymoney / 100.0;
        View view = getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so taps outside the popup, and the back key, can dismiss
        // it; PopupWindow needs one for that on older Android versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // The full-screen parent layer and the cancel button both only dismiss the popup.
        parent.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // photo() starts the camera with TAKE_PICTURE; the popup closes right after
                // starting it.
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(BackMoneyquest.this,
                        PhotoSelectActivity.class);
                // Uses the same request code as the camera, so its result goes through the camera
                // branch of onActivityResult, which reads tempPath.
                startActivityForResult(intent, TAKE_PICTURE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update() refreshes the grid and measures its height. The measuring builds a row for
        // position 0 even when the list is empty, which works because getView only fills in
        // content when `file` has entries.
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        // Both fetches are asynchronous. Their callbacks use the views that backpayreason assigns
        // later in onCreate, and they also set look to 0 so initview skips the grid click
        // listener.
        if (TextUtils.equals("123", detail)) {
            lookquest();
            look = 0;
        }

        if (TextUtils.equals("789", detail)) {
            lookplat();
            look = 0;
        }
    }

    /**
     * Fetches the refund for refundid through OrderDao.LookPlatForm. On "s" true it lists the
     * attachments with MyAdapter in place of the editable grid, locks the inputs, hides the form
     * sections, and fills the two text areas from the reply.
     */
    private void lookplat() {

        Map<String, Object> map = new HashMap<String, Object>();
        // When refundid equals 10000000, nothing is fetched and the app returns to its home
        // screen.
        if (refundid != 10000000l) {
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", refundid);
            OrderDao.LookPlatForm(new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    if (rsgetdata(result.getData())) {
                        detaild = GsonUtil.fromJson(result.getData(), DetailD.class);
                        if (detaild.getD().getFiles() != null) {
                            List<OrderDetailFileBean> fflist = detaild.getD().getFiles();

                            MyAdapter myadapter = new MyAdapter(BackMoneyquest.this, fflist);
                            noScrollgridview.setAdapter(myadapter);
                        }
                        tuikuanbili.setFocusable(false);
                        leftradiogroup.setClickable(false);
                        rightradiogroup.setClickable(false);
                        jutishuomingedit.setFocusable(false);
                        goutongqingkuang.setFocusable(false);
                        backmoneybottom.setVisibility(View.GONE);
                        backmoneylinear.setVisibility(View.GONE);
                        addfilelinear.setVisibility(View.GONE);
                        baocuntupianimg.setVisibility(View.GONE);
                        leftradiogroup.setVisibility(View.GONE);
                        rightradiogroup.setVisibility(View.GONE);
                        moneylinear.setVisibility(View.GONE);
                        tuikuanjinershenqing.setVisibility(View.GONE);
                        tuikuanreason.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(detaild.getD().getReason() + "")) {
                            // The reply's reason value is shown in the description area, and its
                            // situation value in the communication area.
                            jutishuomingedit.setText(detaild.getD().getReason() + "");
                        }
                        if (!TextUtils.isEmpty(detaild.getD().getSituation())) {
                            goutongqingkuang.setText(detaild.getD().getSituation());
                        }
                    }
                }

                // Errors are ignored, so the form stays as it was built.
                @Override
                public void onError(Result<String> result) {

                }
            }, map);
        } else {
            ActivityManager.getInstance().goBackToHome();
        }

    }

    /**
     * Like lookplat, but through OrderDao.LookBackMoney. It also fills in the amount, percentage
     * and reason from the reply and the intent. When "s" is false it shows the server's message.
     */
    private void lookquest() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (refundid != 10000000l) {
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", refundid);
            OrderDao.LookBackMoney(new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    if (!TextUtils.isEmpty(result.getData())) {
                        if (rsgetdata(result.getData())) {
                            detaild = GsonUtil.fromJson(result.getData(), DetailD.class);
                            if (detaild.getD().getFiles() != null) {
                                List<OrderDetailFileBean> fflist = detaild.getD().getFiles();
                                MyAdapter myadapter = new MyAdapter(BackMoneyquest.this, fflist);
                                noScrollgridview.setAdapter(myadapter);
                            }
                            // Server amounts are in hundredths and proportions are fractions. For
                            // example, money 6173 becomes "61.73", and prop 0.5 becomes 50; the
                            // int cast truncates, so 0.505 gives 50.
                            String money = detaild.getD().getMoney() / 100f + "";
                            int prop = (int) (detaild.getD().getProp() * 100);
                            // Setting the amount first runs textwatcher1, which writes a computed
                            // percentage. The percentage field's watchers are then cleared, so the
                            // server's prop overwrites that value without changing the amount
                            // again.
                            tuikuanbili.setText(money);// 退款金额
                            tuikuanjine.clearTextChangedListeners();
                            LDebug.o(BackMoneyquest.this, money + " backmoney");
                            tuikuanjine.setText(prop + "");
                            tuikuanbili.setFocusable(false);
                            tuikuanjine.setFocusable(false);
                            leftradiogroup.setClickable(false);
                            rightradiogroup.setClickable(false);
                            jutishuomingedit.setFocusable(false);
                            goutongqingkuang.setFocusable(false);
                            backmoneybottom.setVisibility(View.GONE);
                            backmoneylinear.setVisibility(View.GONE);
                            addfilelinear.setVisibility(View.GONE);
                            baocuntupianimg.setVisibility(View.GONE);
                            tkck1.setClickable(false);
                            tkck2.setClickable(false);
                            tkck3.setClickable(false);
                            tkck4.setClickable(false);
                            tkck5.setClickable(false);
                            tkck6.setClickable(false);

                            // The checked reason comes from the intent's extRefundReasonId, not
                            // from the reply. Checking a button runs the group listener, which
                            // updates reason. A value outside 1 to 6 leaves tkck1 checked.
                            if (1 == extRefundReasonId) {
                                tkck1.setChecked(true);
                            } else if (2 == extRefundReasonId) {
                                tkck2.setChecked(true);
                            } else if (3 == extRefundReasonId) {
                                tkck3.setChecked(true);
                            } else if (4 == extRefundReasonId) {
                                tkck4.setChecked(true);
                            } else if (5 == extRefundReasonId) {
                                tkck5.setChecked(true);
                            } else if (6 == extRefundReasonId) {
                                tkck6.setChecked(true);
                            }

                            if (!TextUtils.isEmpty(detaild.getD().getDescription())) {
                                jutishuomingedit.setText(detaild.getD().getDescription());
                            }

                            if (!TextUtils.isEmpty(detaild.getD().getCommunication())) {
                                goutongqingkuang.setText(detaild.getD().getCommunication());
                            }
                        } else {
                            // getString throws JSONException when "m" is missing; the message,
                            // when present, is shown through showLoading.
                            String data = result.getData();
                            JSONObject json = new JSONObject(data);
                            String message = json.getString("m");
                            if (!TextUtils.isEmpty(message)) {
                                showLoading(message);
                            } else {
                                showToast("请检查当前登陆状态");
                            }
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {

                }
            }, map);
        } else {
            ActivityManager.getInstance().goBackToHome();
        }
    }

    /**
     * Uses one row for up to 5 items and two rows above that. Height = row height * rows + 40; for
     * example, a 100 px row with 7 files gives 240. The value is written into the grid's current
     * LayoutParams object.
     */
    private void updateListViewHeight() {

        noScrollgridview.getNumColumns();// 获取列数
        int count = adapter.getCount();// 获取总项数
        int row = 2;// 初始化行数
        if (count <= 5) {
            row = 1;

        }
        View view = adapter.getView(0, null, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height.
        view.measure(0, 0);
        int height = view.getMeasuredHeight();// 获取itemView的高度
        // 设置GridView的布局高度
        height = height * row + 20 * 2;
        LayoutParams params = noScrollgridview.getLayoutParams();
        params.height = height;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the grid and its height when the user returns from another activity, such as
        // PhotoSelectActivity.
        adapter.update();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TAKE_PICTURE) {// 拍照回来
            // Adds the camera image at tempPath to Bimp.tempSelectBitmap only while it holds fewer
            // than 10 entries and the result is RESULT_OK. The hint row is hidden when that list
            // reaches exactly 5.
            if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
                ImageItem insertIntem = new ImageItem();
                insertIntem.setImagePath(tempPath);
                Bimp.tempSelectBitmap.add(insertIntem);
                adapter.update();
            }
            if (Bimp.tempSelectBitmap.size() == 5) {
                tishi.setVisibility(View.GONE);
            }
        }

        // File picker result. ClipData holds several items when the user picks more than one,
        // otherwise getData holds the single URI. Each URI is resolved to a path by FilePathUtil2;
        // a path that cannot be resolved shows a toast and is skipped. No count limit applies here
        // (the submit check enforces 10), and a file picked twice is added twice.
        if (requestCode == 666 && data != null) {
            try {
                if (data.getClipData() != null) {
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        log("uri 多选 = " + uri.toString());
                        String chooseFilePath2 = FilePathUtil2.getPath(this, uri);
                        log("chooseFilePath2 0 多选 = " + chooseFilePath2);
                        if (!TextUtils.isEmpty(chooseFilePath2)) {
                            file.add(chooseFilePath2);
                        } else {
                            showToast("文件格式解析出现错误");
                        }
                    }
                } else {
                    Uri uri = data.getData();
                    log("uri 单选 = " + uri.toString());
                    String chooseFilePath2 = FilePathUtil2.getPath(this, uri);
                    log("chooseFilePath2 1 单选 = " + chooseFilePath2);
                    if (!TextUtils.isEmpty(chooseFilePath2)) {
                        file.add(chooseFilePath2);
                    } else {
                        showToast("文件格式解析出现错误");
                    }
                }

                // Only notifies the grid; the height is not measured again, unlike
                // adapter.update().
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Grid adapter for the picked attachment paths in `file`. Rows show a thumbnail for image
     * files or a generic icon otherwise, with the name, size and a delete button. Rendering a row
     * also updates isToLarge.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = 1;
        private boolean shape;

        public GridAdapter(Context mcontext) {
            inflater = LayoutInflater.from(mcontext);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Refreshes the grid and then measures its height, through loading().
         */
        public void update() {
            loading();
        }

        public int getCount() {
            return file.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.one_service_lv_item1, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                holder.image2 = (ImageView) convertView.findViewById(R.id.file_iv2);
                holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
                holder.filename = (TextView) convertView.findViewById(R.id.file_name);
                holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (file != null && file.size() > 0 && !TextUtils.isEmpty(file.get(position))) {
                try {
                    // A substring test anywhere in the path, in lower or upper case only:
                    // "a.jpg.txt" counts as an image and "b.Jpg" does not.
                    if (file.get(position).contains(".jpg") ||
                            file.get(position).contains(".png") ||
                            file.get(position).contains(".gif") ||
                            file.get(position).contains(".jpeg") ||
                            file.get(position).contains(".bmp") ||
                            file.get(position).contains(".JPG") ||
                            file.get(position).contains(".PNG") ||
                            file.get(position).contains(".GIF") ||
                            file.get(position).contains(".JPEG") ||
                            file.get(position).contains(".BMP")) {
                        ImageLoader.getInstance().displayImage("file://" + file.get(position), holder.image);
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image2.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.GONE);
                        holder.image2.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The handler removes the position captured when the row was bound;
                // notifyDataSetChanged then binds the rows again, so later rows get their new
                // positions. isToLarge is reset and set again only by rows that render afterwards
                // with an oversized file.
                holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            file.remove(position);
                        } catch (Exception e) {
                        }
                        isToLarge = false;
                        notifyDataSetChanged();
                    }
                });

                holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
                // The size text carries a unit suffix. With "MB", the number is compared with 200
                // for paths containing ".mp4" and with 20 otherwise; for example, a 35.5 MB pdf is
                // too large and a 150 MB mp4 is not. "GB" is always too large, and other units
                // never are. A parse failure leaves the flag unchanged.
                String filePath = getFileSizeUtils.getAutoFileOrFilesSize(file.get(position));
                try {
                    if (filePath.contains("MB")) {
                        double filePaths = Double.valueOf(filePath.replace("MB", ""));
                        if (file.get(position).contains(".mp4")) {
                            if (filePaths > 200) {
                                isToLarge = true;
                            }
                        } else {
                            if (filePaths > 20) {
                                isToLarge = true;
                            }
                        }
                    } else if (filePath.contains("GB")) {
                        isToLarge = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.filesize.setText(filePath);
                // Shows only the part of the path after the last "/".
                holder.filename.setText(file.get(position).substring(file.get(position).lastIndexOf("/") + 1));
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView image2;
            public ImageView baocundeleteimg;
            private TextView filename, filesize;
        }

        /**
         * Built with the no-argument Handler constructor, so it runs on the looper of the thread
         * that creates the adapter (the main thread, from initPop); a message with what 1
         * refreshes the grid.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }

                super.handleMessage(msg);
            }
        };

        /**
         * Notifies the grid before measuring, so the height is based on the current count.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();
        }

    }

    /**
     * Returns true only when data is JSON whose "s" is true. Null data, unparsable text or a
     * missing "s" (get throws JSONException) all give false. An "s" that is not a boolean throws
     * ClassCastException, which is not caught here.
     */
    public boolean rsgetdata(String data) {
        boolean flag = false;
        if (data != null) {
            try {
                JSONObject jsondata = new JSONObject(data);

                flag = (Boolean) jsondata.get("s");

            } catch (JSONException e) {//获取解析数据异常
                flag = false;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Builds a timestamped .jpg path under FileUtils.SDPATH, creating the folder if it is missing,
     * and starts the capture with TAKE_PICTURE so onActivityResult can read tempPath.
     */
    public void photo() {
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        String path = FileUtils.SDPATH;
        File localFile = new File(path);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    /**
     * Row holder for MyAdapter: the attachment icon and its "附件N" label.
     */
    public class VH {
        public ImageView image;
        public TextView fujiantext;
    }

    /**
     * Read-only list of a refund's server-side attachments. Tapping a label opens the downloaded
     * copy if one exists, or downloads it into dowloadDir first.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;
        private List<OrderDetailFileBean> list;
        private LayoutInflater inflater;

        public MyAdapter(Context context, List<OrderDetailFileBean> list) {
            super();
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size() == 0 ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the attachment bean; getItemId uses the position as the id.
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VH vh = new VH();
            // Inflates a new row on every call and ignores convertView, so rows are never
            // recycled.
            convertView = inflater.inflate(R.layout.backpaydetail, null);
            vh.image = (ImageView) convertView.findViewById(R.id.lyfujianimg);
            vh.fujiantext = (TextView) convertView.findViewById(R.id.lyfujiantext);
            convertView.setTag(vh);
            // Only the text label takes clicks; the icon beside it does not.
            View lyfujianlinear = vh.fujiantext;
            vh.image.setImageResource(R.drawable.ly_fujian);
            vh.fujiantext.setText("附件" + (position + 1));

            lyfujianlinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download URL carries the login token and the attachment id as query
                    // parameters.
                    String url = list.get(position).getId() + "";
                    welnotorPath = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_ORDER, "/attach/downloadFile?k=") +
                            LoginManagerNew.getInstance().getUserEntity().getToken() + "&" + "fileId=" + url;
                    String afterUrl = list.get(position).getWholeUrl();
                    // The local name is the id plus the extension of wholeUrl; for example, id 42
                    // with ".../contract.pdf" gives dowloadDir + "42.pdf". With no extension the
                    // click does nothing.
                    if (TextUtils.isEmpty(afterUrl) || afterUrl.lastIndexOf(".") < 0) return;
                    String filepath = dowloadDir + list.get(position).getId() + afterUrl.substring(afterUrl.toString().lastIndexOf("."));
                    File file = new File(filepath);
                    // An existing local copy is opened with the intent built by FileOpenUtil; if
                    // that fails, only a stack trace is printed.
                    if (file.exists()) {
                        Intent intent = null;
                        try {
                            intent = FileOpenUtil.openFile(filepath);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextUtils.isEmpty(afterUrl)) {
                            // Downloads into dowloadDir under the same id-plus-extension name, so
                            // the next tap finds the file and opens it. The callback is also
                            // stored in downloadCallBack as it is passed in.
                            new DownloadTask(BackMoneyquest.this, welnotorPath, dowloadDir,
                                    list.get(position).getId() + afterUrl.substring(afterUrl.toString().lastIndexOf(".")),
                                    downloadCallBack = new DownloadTask.CallBack() {

                                        @Override
                                        public void onSuccess() {
                                            cancelLoading();
                                            showToast("下载成功!");
                                            Uri data2 = Uri.fromFile(new File(dowloadDir + "合同文书" + position));
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data2);
                                            sendBroadcast(intent);
                                        }

                                        @Override
                                        public void onProgreeChanage(int progress) {
                                            // A positive progress value shows the percentage; zero
                                            // or less shows a generic downloading message.
                                            if (progress > 0) {
                                                showLoading("已下载：" + progress + "%");
                                            } else {
                                                showLoading("下载中。。。");
                                            }

                                        }

                                        @Override
                                        public void onError(String error) {
                                            // Hides the progress and shows a failure message; no
                                            // partial file is cleaned up here.
                                            cancelLoading();
                                            showToast("下载失败");
                                        }
                                    }).start();
                        }
                    }
                }
            });
            return convertView;
        }

    }
    /**
     * Holds the callback of the most recent download started from MyAdapter.
     */
    private DownloadTask.CallBack downloadCallBack;
}
