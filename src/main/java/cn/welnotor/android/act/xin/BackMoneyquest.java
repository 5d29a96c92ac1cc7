/*
 * Lets a user file a refund request for an order and, when the launching intent marks it as a
 * detail view, shows an earlier request read-only. onCreate runs initview, which first calls
 * initPop to read the intent extras, build the photo popup and image grid, and possibly fetch an
 * existing request. backpayreason then wires the reason radios and the buttons. On confirm, any
 * images in the shared list Bimp.tempSelectBitmap are uploaded through AttachDao, and the returned
 * key is passed to nextquest, which posts the form through OrderDao.QuestPayBack. The image list
 * is cleared in onDestroy, and two text watchers keep the percentage and amount fields in step.
 */
package cn.welnotor.android.act.xin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.dao.AttachDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.xin.DetailD;
import cn.welnotor.android.entity.xin.OrderDetailFileBean;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ExtendedEditText;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;
import com.rennevan.applib.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one order's refund; works in new-request mode when look stays 1, or read-only mode
 * when initPop sets look to 0.
 */
public class BackMoneyquest extends BaseTitleActivity {
    private LinearLayout addfilelinear;
    private LinearLayout backmoneylinear;
    /**
     * Holds the refund percentage, 0 to 100; its text is sent as prop and drives tuikuanbili
     * through textwatcher.
     */
    private ExtendedEditText tuikuanjine;// 可编辑的退款比例
    /**
     * Holds the refund amount in yuan; its text is sent as money and drives tuikuanjine through
     * textwatcher1.
     */
    private ExtendedEditText tuikuanbili;// 可编辑的退款金额
    private View parentView;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    /**
     * Static, so it outlives this instance; set to 1 whenever a grid cell is tapped.
     */
    public static int flag;
    private final static int TAKE_PICTURE = 0x000001;
    private String tempPath = null;
    private RadioGroup leftradiogroup, rightradiogroup;
    private LinearLayout tuikuanreason, tuikuanjinershenqing;
    private TextView tv_money;
    private RadioButton tkck1, tkck2, tkck3, tkck4, tkck5, tkck6;
    /**
     * Selected reason code 1 to 6, one per tkck radio; defaults to 1 to match tkck1, which
     * backpayreason checks before attaching listeners.
     */
    private int reason = 1;
    private int linstener = 1;
    private EditText jutishuomingedit, goutongqingkuang;
    private String orderno;
    private float mmoney;
    private TextWatcher textwatcher, textwatcher1;
    private Intent it;
    private Button bt_cancelorder_ok, bt_cancelorder_cancel;
    /**
     * Read as a long extra, so it is 0 when absent; 10000000 makes both detail loaders go home
     * instead of requesting.
     */
    private long refundid;// 从退款进入详情页传过来的
    private int paymoney;
    private String detail;
    private DetailD detaild;
    /**
     * 1 while composing a new request; initPop sets 0 for either detail type, which stops initview
     * from attaching the grid click listener.
     */
    private int look = 1;
    private ImageView baocuntupianimg;
    private LinearLayout moneylinear2, moneylinear;// 显示金额的
    private TextView tv_back_money;// 判断是不是vip是显示为100的条
    /**
     * Read from the isVip extra, default false; VIP requests always send prop 100 and the full
     * order amount.
     */
    private boolean isVip;// 判断是不是vip
    private TextView tishixinxijingbiao;// 提示信息文本框
    private LinearLayout backmoneybottom;// 判断要不要审核底部的一个布局
    /**
     * Used only in lookquest to check the matching reason radio; it comes from the intent, not
     * from the fetched detail.
     */
    private int extRefundReasonId;// 后台回显的退款原因

    private String welnotorPath;// 下载附件时候的网址
    private String mreason;
    private String stuation;// 沟通情况
    /**
     * Built once when the activity object is created, so it uses whichever user name
     * LoginManagerNew reports at that moment.
     */
    private String dowloadDir = Environment.getExternalStorageDirectory() + "/welnotor/dowload/"
            + LoginManagerNew.getInstance().getCurrentName() + "/order/";
    /**
     * Hint row shown while fewer than 5 images are chosen, hidden when the count reaches exactly
     * 5.
     */
    private LinearLayout tishi;// 图片数量提示布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xiugai_back_pay);
        Res.init(this);
        setTitleText("申请退款");
        // initview must run before backpayreason, because initPop inside it sets isVip and mmoney,
        // which backpayreason reads to pick the money row and fill tv_money.
        initview();
        backpayreason();
    }

    /**
     * Binds the reason radios, money rows, hint text and the two buttons; relies on initview
     * having already set isVip, mmoney and noScrollgridview.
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
        // Checked before any listener is attached, so no callback runs and reason keeps its
        // default of 1.
        tkck1.setChecked(true);
        // For VIP the editable money row is hidden and the fixed-amount row is shown instead.
        if (isVip == true) {
            moneylinear.setVisibility(View.GONE);
            moneylinear2.setVisibility(View.VISIBLE);
            tv_back_money.setVisibility(View.VISIBLE);
        }
        // mmoney is the order amount in yuan; a paymoney of 25000 shows as "250.0元".
        tv_money.setText(mmoney + "元");
        SpannableString span = new SpannableString("提示：建议您首先与服务方协商。您提交退款申请后，如果服务方点击“同意退款”，则系统会自动将申请金额退至您的余额账户中。如服务方点击“拒绝退款”，本平台客服将及时介入，进行调处。");
        // Colours only the first two characters of the hint, its label, in orange.
        span.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishixinxijingbiao.setText(span);
        // The two groups act as one six-way choice. Checking a left button clears the right group,
        // and that clear fires the right listener with none of tkck2, tkck4 or tkck6 checked, so
        // reason is left as just set.
        leftradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                if (tkck1.isChecked()) {
                    reason = 1;
                    rightradiogroup.clearCheck();
                } else if (tkck3.isChecked()) {
                    reason = 3;
                    rightradiogroup.clearCheck();
                } else if (tkck5.isChecked()) {
                    reason = 5;
                    rightradiogroup.clearCheck();
                }
            }
        });
        // Mirror of the left listener for the even reason codes; clearing the left group here
        // likewise leaves reason untouched.
        rightradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                if (tkck2.isChecked()) {
                    reason = 2;
                    leftradiogroup.clearCheck();
                } else if (tkck4.isChecked()) {
                    reason = 4;
                    leftradiogroup.clearCheck();
                } else if (tkck6.isChecked()) {
                    reason = 6;
                    leftradiogroup.clearCheck();
                }
            }
        });
        bt_cancelorder_ok.setOnClickListener(new View.OnClickListener() {// 确定按钮 上传文件
            @Override
            public void onClick(View v) {
                //只有点击确认才上传图片到文件服务器
                if (noScrollgridview != null) {
                    // With no images chosen the upload is skipped and the form is sent with an
                    // empty key, so nextquest adds no fileKey entry.
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        RequestParams params = new RequestParams();
                        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                        // Parts are named file1, file2 and so on by list position; a path that
                        // throws FileNotFoundException is skipped but still uses up its number, so
                        // file2 missing leaves file1 and file3.
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            try {
                                params.put("file" + (i + 1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        params.put("filesKey", "");
                        showLoading();
                        // Images are uploaded first, and the form is submitted only from this
                        // success callback, once the server has returned a filesKey.
                        AttachDao.uploadFiles(new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> result) {
                                cancelLoading();
                                try {
                                    // 过滤html标签
                                    Pattern pattern = Pattern.compile("<[^>]*>");
                                    Matcher matcher = pattern.matcher(result.getData());
                                    String s = matcher.replaceAll("");
                                    // The body may come wrapped in HTML; tags are removed and
                                    // everything before the first "{" is dropped, so
                                    // "<pre>{"s":true}</pre>" becomes "{"s":true}". With no brace,
                                    // Math.max keeps the whole string.
                                    int index = s.indexOf("{");
                                    s = s.substring(Math.max(index, 0));
                                    JSONObject json = new JSONObject(s);
                                    // optBoolean yields false when "s" is missing, which is
                                    // reported as an upload failure.
                                    boolean b = json.optBoolean("s");
                                    if (b) {
                                        // optString returns an empty string, not null, when
                                        // filesKey is missing, so in that case nextquest still
                                        // runs and sends no fileKey.
                                        String fileKey = json.optString("filesKey");
                                        if (fileKey != null) {
                                            nextquest(fileKey);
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
                                showToast(result.getMsg());
                                cancelLoading();
                            }
                        }, params);
                    } else {
                        nextquest("");
                    }
                }
            }
        });
        bt_cancelorder_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bimp.tempSelectBitmap is static, so it is emptied here; otherwise the next instance
        // would start with this screen's images.
        Bimp.tempSelectBitmap.clear();
    }

    /**
     * 提交只有文本    文本+图片
     *
     * @param fileKey 上传附件得到的键，可为空
     */
    public void nextquest(String fileKey) {
        // Checks run in this order: description, communication, and then, for non-VIP users only,
        // the percentage; only the first missing field is reported.
        if (TextUtils.isEmpty(jutishuomingedit.getText().toString())) {
            showToast("请填写具体说明");
        } else if (TextUtils.isEmpty(goutongqingkuang.getText().toString())) {
            showToast("请填写沟通情况");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", orderno);// 订单编号
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("reason", reason);// 申请原因
            // VIP sends a fixed "100" percentage and mmoney as a float, while other users send
            // both fields as raw text from the two edit boxes.
            if (isVip) {
                map.put("prop", "100");
                map.put("money", mmoney);// 退款金额
            } else {
                // Only the percentage is checked for emptiness; the amount field is sent as
                // whatever text it holds.
                if (TextUtils.isEmpty(tuikuanjine.getText().toString())) {
                    showToast("请填写退款金额");
                    return;
                }
                map.put("prop", tuikuanjine.getText().toString());// 退款比例
                map.put("money", tuikuanbili.getText().toString());// 退款金额
            }
            map.put("description", jutishuomingedit.getText().toString());//具体描叙
            map.put("communication", goutongqingkuang.getText().toString());//沟通情况
            // fileKey is added only when non-empty, so a text-only request carries no fileKey
            // entry at all.
            if (!TextUtils.isEmpty(fileKey)) {
                map.put("fileKey", fileKey);//附件的键  和传文件获取到的键一样
            }
            OrderDao.QuestPayBack(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // An empty response body gives no feedback. getBoolean and getString throw
                    // JSONException if "s" or "m" is missing, and that exception leaves onSuccess
                    // through its throws clause.
                    if (!TextUtils.isEmpty(result.getData())) {
                        JSONObject json = new JSONObject(result.getData());
                        if (json.getBoolean("s")) {
                            showToast("申请退款成功", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        } else {
                            // On failure the server's m message is shown when present; otherwise a
                            // generic failure toast appears.
                            String msg = json.getString("m");
                            if (!TextUtils.isEmpty(msg)) {
                                showToast(msg);
                            } else {
                                showToast("申请退款失败");
                            }
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    showToast("申请退款失败");
                }
            }, map);
        }
    }

    private void initview() {
        // Must come first, since it reads the intent extras and may set look to 0 before the look
        // check at the end of this method.
        initPop();//初始化pop  点击加号显示拍照和相册选择
        tuikuanjine = (ExtendedEditText) findViewById(R.id.tuikuaneditText);
        tuikuanbili = (ExtendedEditText) findViewById(R.id.tuikuanresult);
        baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
        // 用于保存图片URI的gridview
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        jutishuomingedit = (EditText) findViewById(R.id.jutishuomingedit); // 具体说明
        goutongqingkuang = (EditText) findViewById(R.id.goutongqingkuang); // 沟通情况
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
        // Percentage-to-amount watcher. For mmoney 250.0, typing 40 sets the amount to 250.0 × 40
        // / 100 = 100.0; typing 150 resets the percentage to "100", which fires this watcher again
        // and sets the amount to 250.0.
        textwatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Parse errors from StringUtil.getInt or setText are caught below, so bad
                    // input leaves the other field unchanged rather than crashing.
                    float limit = mmoney;
                    if (!TextUtils.isEmpty(s.toString())) {
                        int preNumIndex = StringUtil.getInt(s.toString());
                        // Negative values fall through both checks, so the amount keeps its
                        // previous text.
                        if (preNumIndex >= 0 && preNumIndex <= 100) {
                            tuikuanbili.setText("" + limit * preNumIndex / 100.0F);
                        }
                        if (preNumIndex > 100) {
                            tuikuanjine.setText("100");
                        }
                    } else {
                        tuikuanbili.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // tuikuanbili's watchers were cleared in beforeTextChanged so the setText above
                // does not bounce back; remove-then-add restores exactly one copy of textwatcher1,
                // so repeated edits never stack duplicates.
                tuikuanbili.removeTextChangedListener(textwatcher1);
                tuikuanbili.addTextChangedListener(textwatcher1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Detaches the amount field's watchers before this change is applied, breaking the
                // loop between the two fields.
                tuikuanbili.clearTextChangedListeners();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Amount-to-percentage watcher. For mmoney 250.0, entering 50 gives 50 / (250.0 / 100) =
        // 20.0 percent; entering 300 caps the amount at 250.0 and the percentage at 100.
        textwatcher1 = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        float preMonunyIndex = Float.parseFloat(s.toString());
                        if (preMonunyIndex >= 0 && preMonunyIndex <= mmoney) {
                            float valueF = preMonunyIndex / (mmoney / 100);
                            tuikuanjine.setText("" + valueF);
                        }
                        // The capping setText on tuikuanbili runs while its own watcher is still
                        // attached, so this watcher fires again with the capped value.
                        if (preMonunyIndex > mmoney) {
                            tuikuanbili.setText("" + mmoney);
                            tuikuanjine.setText("100");
                        }
                    } else {
                        tuikuanjine.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Restores a single copy of textwatcher on the percentage field after its watchers
                // were cleared in beforeTextChanged.
                tuikuanjine.removeTextChangedListener(textwatcher);
                tuikuanjine.addTextChangedListener(textwatcher);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the percentage field's watchers so the setText calls on it here do not
                // trigger textwatcher.
                tuikuanjine.clearTextChangedListeners();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Each watcher is attached once here; from then on they detach and reattach each other on
        // every edit.
        tuikuanjine.addTextChangedListener(textwatcher);
        tuikuanbili.addTextChangedListener(textwatcher1);
        baocuntupianimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_popup.startAnimation(AnimationUtils.loadAnimation(BackMoneyquest.this,
                        R.anim.activity_translate_in));
                // 调出弹出的popwindow
                pop.showAtLocation(View.inflate(BackMoneyquest.this, R.layout.popmarcher, null),
                        Gravity.BOTTOM, 0, 0);
            }
        });
        // look has already been set by initPop, so in either detail mode grid taps do nothing.
        if (1 == look) {
            noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    flag = 1;
                    // A tap on the cell just past the last image opens the camera/album popup; a
                    // tap on an image opens PhotoSelectActivity with action 2.
                    if (position == Bimp.tempSelectBitmap.size()) {
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(BackMoneyquest.this,
                                R.anim.activity_translate_in));
                        pop.showAtLocation(
                                View.inflate(BackMoneyquest.this, R.layout.popmarcher, null),
                                Gravity.BOTTOM, 0, 0);
                    } else {
                        Intent intent = new Intent(BackMoneyquest.this, PhotoSelectActivity.class);
                        intent.putExtra("action", 2);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void initPop() {
        // Caps the selectable image count at 5.
        PublicWay.num = 5;//图片最大数量
        // 获得弹出popwindow
        pop = new PopupWindow(this);
        // 获得申请退款跳转过来的订单编号
        it = getIntent();
        orderno = it.getStringExtra("orderNo");

        // getExtras must be non-null, so the launching intent has to carry extras. Missing int and
        // long extras read as 0.
        paymoney = it.getExtras().getInt("paymoney");// 获得当前订单的金额
        refundid = it.getExtras().getLong("refundid");// 获得该条订单下的refundid
        detail = it.getStringExtra("detaild");// 查看详情的类型标记
        isVip = it.getBooleanExtra("isVip", false);
        extRefundReasonId = it.getExtras().getInt("extRefundReasonId");
        // paymoney is in fen; dividing by 100 gives yuan, so 1999 becomes 19.99.
        mmoney = paymoney / 100.0F;
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt_photo_camera = (Button) view.findViewById(R.id.item_popupwindows_camera);//拍照
        Button bt_photo_Photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);//相册
        Button bt_photo_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);//取消
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt_photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt_photo_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相册
                Intent intent = new Intent(BackMoneyquest.this, PhotoSelectActivity.class);
                startActivityForResult(intent, TAKE_PICTURE);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt_photo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // The adapter must be assigned before update(), because loading() and updateListViewHeight
        // read the outer adapter field and not this.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
        //判断是查看详情点进来的  123 是退款  789 是详情
        if (TextUtils.equals("123", detail)) {
            lookquest();
            // look is cleared right after the fetch is started; the fetch is asynchronous, so the
            // views it touches are bound by initview before its callback runs.
            look = 0;
        }
        if (TextUtils.equals("789", detail)) {
            lookplat();
            look = 0;
        }
    }

    /**
     * Loads the platform view of a request and shows it read-only, with attachments in MyAdapter,
     * the reason text in the description box and the situation in the communication box.
     */
    private void lookplat() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The request is skipped for refundid 10000000; that value returns the user to home
        // instead.
        if (refundid != 10000000) {
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", refundid);
            OrderDao.LookPlatForm(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // rsgetdata accepts the body only when "s" is true; any other reply leaves the
                    // form as it was, with no message.
                    if (rsgetdata(result.getData())) {
                        detaild = (DetailD) GsonUtil.fromJson(
                                result.getData(), DetailD.class); // 解析json
                        if (detaild.getD().getFiles() != null) {
                            List<OrderDetailFileBean> list = detaild.getD().getFiles();
                            MyAdapter adapter = new MyAdapter(BackMoneyquest.this, list);
                            noScrollgridview.setAdapter(adapter);
                        }
                        // Freezes the inputs and hides the submit bar, the upload area, the reason
                        // rows and the money rows, leaving only the text boxes and attachments.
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
                        if (!TextUtils.isEmpty("" + detaild.getD().getReason())) {
                            jutishuomingedit.setText("" + detaild.getD().getReason());
                        }
                        if (!TextUtils.isEmpty(detaild.getD().getSituation())) {
                            goutongqingkuang.setText(detaild.getD().getSituation());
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
     * Loads a refund request and shows it read-only, filling the amount, percentage, reason radio,
     * description, communication and attachment list.
     */
    private void lookquest() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (refundid != 10000000) {
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", refundid);
            OrderDao.LookBackMoney(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // An empty body is ignored; a body whose "s" is not true goes to the else
                    // branch, which shows the server's m text.
                    if (!TextUtils.isEmpty(result.getData())) {
                        if (rsgetdata(result.getData())) {
                            detaild = (DetailD) GsonUtil.fromJson(
                                    result.getData(), DetailD.class); // 解析json
                            if (detaild.getD().getFiles() != null) {
                                List<OrderDetailFileBean> list = detaild.getD().getFiles();
                                MyAdapter adapter = new MyAdapter(BackMoneyquest.this, list);
                                noScrollgridview.setAdapter(adapter);
                            }
                            // Converts the stored values for display: money 12000 fen shows as
                            // "120.0", and prop 0.5 shows as percentage 50.
                            String mymoneysum = "" + detaild.getD().getMoney() / 100.0F;
                            int sum = (int) (detaild.getD().getProp() * 100.0F);
                            tuikuanbili.setText(mymoneysum + "");
                            //为防止点击tuikuanbili触发一次tuikuanjine事件
                            tuikuanjine.clearTextChangedListeners();
                            Log.i("A", mymoneysum + "");
                            tuikuanjine.setText(sum + "");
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
                            // The radio is chosen from the intent's extRefundReasonId; values
                            // outside 1 to 6 leave tkck1 checked from backpayreason.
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
                            // getString throws JSONException when "m" is missing; otherwise a
                            // non-empty m is shown in the loading indicator and an empty one gets
                            // a login-status toast.
                            String result2 = result.getData();
                            JSONObject json = new JSONObject(result2);
                            String msg = json.getString("m");
                            if (!TextUtils.isEmpty(msg)) {
                                showLoading(msg);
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
     * Shows the chosen images from Bimp.tempSelectBitmap, each with a delete button; it holds no
     * list of its own and reads the shared static list on every call.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater; // 视图容器
        private int selectedPosition = 1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            // Both branches return the list size, so the grid has exactly one cell per chosen
            // image.
            if (Bimp.tempSelectBitmap.size() == 5) {
                return 5;
            }
            return (Bimp.tempSelectBitmap.size());
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ListView Item设置
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.baocundeleteimg);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reached only for position == size, as when updateListViewHeight asks for cell 0 of
            // an empty list; that path reads no bitmap, so measuring works with no images.
            if (position == Bimp.tempSelectBitmap.size()) {
// 实现 图片的缩小
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (Bimp.tempSelectBitmap == null) {
                    return convertView;
                }
                holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured when the cell was bound is removed, and the hint
                        // row is shown again once the count falls below 5.
                        Bimp.tempSelectBitmap.remove(position);
                        notifyDataSetChanged();
                        if (Bimp.tempSelectBitmap.size() < 5) {
                            tishi.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image, baocundeleteimg;
        }

        Handler handler = new Handler() {
            @Override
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
         * Refreshes the cells first, then resizes the grid to fit them.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();
        }
    }

    //更新grideview的高度
    private void updateListViewHeight() {
        noScrollgridview.getNumColumns();
        int itemHeight = 2;
        // Uses one row for up to 5 images and two rows above that.
        if (adapter.getCount() <= 5) {
            itemHeight = 1;
        }
        // Measures a freshly inflated cell 0 with unspecified specs; this works even with no
        // images, via the position == size branch.
        View view = adapter.getView(0, null, null);
        view.measure(0, 0);
        // Sets grid height to cell height × rows + 40 px, so a 90 px cell with one row gives 130
        // px. Only layout params are changed; no requestLayout is made here.
        int height = view.getMeasuredHeight() * itemHeight + 40;
        noScrollgridview.getLayoutParams().height = height;
    }

    @Override
    protected void onRestart() {
        // Redraws the grid on return from the camera or PhotoSelectActivity, since the shared
        // image list may have changed meanwhile.
        super.onRestart();
        adapter.update();
    }

    /**
     * Lists a fetched request's attachments as "附件1", "附件2" and so on; tapping a label opens the
     * cached file or downloads it first.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<OrderDetailFileBean> list;
        private Context context;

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
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VH vh = new VH();
            // A new row is inflated on every call and convertView is never reused, so each row
            // gets its own listener for its position.
            convertView = inflater.inflate(R.layout.backpaydetail, null);
            vh.image = (ImageView) convertView.findViewById(R.id.lyfujianimg);
            vh.fujiantext = (TextView) convertView.findViewById(R.id.lyfujiantext);
            convertView.setTag(vh);
            final TextView fujiantextx = vh.fujiantext;
            vh.image.setImageResource(R.drawable.ly_fujian);
            vh.fujiantext.setText("附件" + (position + 1));
            fujiantextx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download URL carries the login token and the attachment id as query
                    // values.
                    welnotorPath = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_ORDER, "/attach/downloadFile?k=") + LoginManagerNew.getInstance().getUserEntity().getToken() + "&fileId=" + list.get(position).getId();
                    String fileName = list.get(position).getWholeUrl();
                    if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf(".") < 0) return;
                    // The local file is named by id plus the extension after the last dot in
                    // wholeUrl, so id 42 with ".../a.pdf" maps to dowloadDir + "42.pdf"; names
                    // without a dot are rejected above.
                    String path = dowloadDir + list.get(position).getId() + fileName.substring(fileName.toString().lastIndexOf("."));
                    File file = new File(path);
                    // A file already on disk is opened directly with FileOpenUtil, so each
                    // attachment is fetched only once per user folder.
                    if (file.exists()) {
                        try {
                            Intent intent = FileOpenUtil.openFile(path);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextUtils.isEmpty(fileName)) {
                            // Downloads into dowloadDir under the same id-plus-extension name; the
                            // callback is also stored in downloadCallBack. Progress above 0 shows
                            // a percentage, otherwise a generic loading message.
                            DownloadTask dt = new DownloadTask(BackMoneyquest.this, welnotorPath, dowloadDir, list.get(position).getId() + fileName.substring(fileName.toString().lastIndexOf(".")), downloadCallBack = new DownloadTask.CallBack() {
                                @Override
                                public void onSuccess() {
                                    cancelLoading();
                                    showToast("下载成功!");
                                    // The media-scan broadcast is for dowloadDir + "合同文书" + the
                                    // row position, not for the id-based name the download saved.
                                    File scanFile = new File(dowloadDir + "合同文书" + position);
                                    Uri fileUri = Uri.fromFile(scanFile);
                                    Intent intentaB = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                                    sendBroadcast(intentaB);
                                }

                                @Override
                                public void onProgreeChanage(int progress) {
                                    if (progress > 0) {
                                        showLoading("已下载：" + progress + "%");
                                    } else {
                                        showLoading("下载中。。。");
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    cancelLoading();
                                    showToast("下载失败");
                                }
                            });
                            dt.start();
                        }
                    }
                }
            });
            return convertView;
        }
    }

    public class VH {
        public ImageView image;
        public TextView fujiantext;
    }

    /**
     * Returns true only when the body parses as JSON with "s" equal to Boolean true; null input,
     * unparsable JSON or a missing "s" all give false.
     */
    public boolean rsgetdata(String result) {
        if (result != null) {
            Boolean rs = false;
            try {
                JSONObject json = new JSONObject(result);
                // The cast assumes "s" holds a JSON boolean, and only JSONException is caught
                // here.
                rs = (Boolean) json.get("s");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (rs == true) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * 拍照或选择图片返回后添加图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only TAKE_PICTURE, request code 1, is handled; the album button uses that code, and
        // other codes are ignored.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Adds an item built from tempPath, the file path last set by photo(), only for
                // RESULT_OK and while fewer than 10 images are held.
                if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(tempPath);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.update();
                }
                // The hint row is hidden only when the count is exactly 5.
                if (Bimp.tempSelectBitmap.size() == 5) {
                    tishi.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 跳转拍照，以时间戳命名保存
     */
    public void photo() {
        // Names the photo by the current time in milliseconds under FileUtils.SDPATH, creating
        // that folder first if needed; the path is kept in tempPath for onActivityResult.
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis())
                + ".jpg";
        File file = new File(FileUtils.SDPATH);
        if (file.exists() == false) {
            file.mkdirs();
        }
        MediaUtil.takePhoto(this, tempPath, 1);
    }

    /**
     * Holds the callback of the most recent attachment download started from MyAdapter.
     */
    private DownloadTask.CallBack downloadCallBack;
}
