/*
 * Runs the screen where a user fills in a consulting-service order: a situation description, a
 * concrete problem, a contact phone and optional images held in the shared static list
 * Bimp.tempSelectBitmap. Submitting uploads any images first and passes the returned filesKey to
 * consultingservice, which creates the order with isSendToLawyer true and then opens the payment
 * screen. Leaving with unsaved input offers a dialog whose save path runs the same upload and then
 * baocun, which stores a draft with isSendToLawyer false. When the launching intent carries an
 * orderNo, requestdata loads that order into three detail beans and its server files before
 * anything is sent; later requests then carry its orderId. The shared image list is cleared in
 * onDestroy.
 */
package cn.welnotor.android.oneservice.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.ImageViewPreview;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;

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
 * Android activity for the order form. It relies on BaseTitleActivity for showToast, showLoading,
 * cancelLoading and isNetworkAvailable.
 */
public class ZiXunServiceActivity extends BaseTitleActivity implements
        OnClickListener {

    /**
     * Phone visibility choice returned by PhoneOrderActivity. Only the exact string "0" sends
     * phoneShow false; any other value, including null, sends true.
     */
    private String isshow = "0";
    private LinearLayout ownmail_back;
    private TextView contract_txt1;
    private TextView contract_txt2;
    private TextView contract_txt4;
    private Dialog dialog;
    private Button mBtnNext;
    private RelativeLayout contract_qingkuang;
    private RelativeLayout contract_juti;
    private RelativeLayout contract_shouji;
    private ImageView baocuntupianimg;
    /**
     * Static, so it is shared across every instance of this screen. It is set to 1 whenever a row
     * of the image list is tapped.
     */
    public static int flag = 0;
    private String qingkuang;
    private String juti;
    private String shouji;
    /**
     * Service id, price and title for the request. For a new order they come from the intent
     * extras; for an existing order they come from the loaded detail beans.
     */
    private long id;
    /**
     * Total cost as a whole number. saveSuccess divides it by 100 for display, for example 12345
     * becomes "123".
     */
    private long buy;
    private String title;
    private TextView tv_cancel;
    private TextView tv_clean;
    private TextView tv_clean_dialog;
    private View clean_dialog;
    /**
     * Sent as isSendToLawyer. baocun sets it to false for a draft, and consultingservice sets it
     * back to true before sending.
     */
    private Boolean send = true;
    /**
     * Sent unchanged as ossVersion. Nothing shown here changes it from 0.
     */
    private Integer back = 0;
    private LoginManagerNew loginManager;

    /**
     * Id of the server file most recently deleted from GridAdapter2.
     */
    private long sv;
    private HomeListView noScrollgridview;
    private GridAdapter adapter;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private View parentView;
    /**
     * detaild, detaild2 and detaild3 are parsed by requestdata from the same "d" object into three
     * bean types. consultingservice and baocun refuse to send until all three are present whenever
     * orderNo is set.
     */
    private OneServiceDetailBean.OrderBean detaild;
    private OneServiceDetailBean detaild2;
    private OneServiceDetailBean.OrderAppraiseBean detaild3;
    /**
     * Server-side files of an existing order, taken from detaild2. Backs GridAdapter2, whose
     * delete button removes entries from this list.
     */
    private List<OneServiceDetailBean.FileVoBean> files;
    /**
     * Null means a new order. It holds the intent's orderNo, or the "i" value the server returns
     * after a save.
     */
    private String orderNo;
    private long orderid;
    private HomeListView noListview;
    /**
     * Request code for the camera capture started by photo(). The result is matched on this code
     * in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    /**
     * Path the camera is asked to write to. onActivityResult reads it back, so it must stay
     * unchanged until the capture returns.
     */
    private String tempPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zixun_oneservice);
        Res.init(this);
        PublicWay.activityList.add(this);
        // A separate, detached inflation of the same layout. It serves only as the anchor view
        // when the image list shows the popup.
        parentView = LayoutInflater.from(this).inflate(
                R.layout.act_zixun_oneservice, null);
        loginManager = LoginManagerNew.getInstance();
        contract_txt4 = (TextView) findViewById(R.id.contract_txt4);
        contract_txt2 = (TextView) findViewById(R.id.contract_txt2);
        contract_txt1 = (TextView) findViewById(R.id.contract_txt1);

        ownmail_back = (LinearLayout) findViewById(R.id.ownmail_back);
        ownmail_back.setOnClickListener(this);
        // initView must run before requestdata, because orderstate writes into the views that
        // initView and onCreate look up.
        initView();
        requestdata();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mBtnNext = (Button) this.findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        contract_qingkuang = (RelativeLayout) findViewById(R.id.contract_qingkuang);
        contract_qingkuang.setOnClickListener(this);
        contract_juti = (RelativeLayout) findViewById(R.id.contract_juti);
        contract_juti.setOnClickListener(this);
        contract_shouji = (RelativeLayout) findViewById(R.id.contract_phone);
        contract_shouji.setOnClickListener(this);
        baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
        baocuntupianimg.setOnClickListener(this);
        noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);
        // Pre-fills the phone field with the account's mobile number. This assumes a user entity
        // is already present.
        contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity()
                .getMobile());
        noListview = (HomeListView) findViewById(R.id.noListview);
        // Builds the "save the description?" dialog content once. showDialog attaches it to the
        // empty AlertDialog created below.
        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete,
                null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = (TextView) clean_dialog
                .findViewById(R.id.tv_clean_dialog);
        tv_clean_dialog.setText("是否保存需求描述?");
        tv_cancel.setText("取消");
        tv_clean.setText("保存");
        // Cancel discards the input and closes the screen without saving anything.
        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ZiXunServiceActivity.this.finish();
            }
        });
        // Save starts the draft path, uploading images and then calling baocun, and closes the
        // dialog. The screen itself finishes only when saveSuccess2 succeeds.
        tv_clean.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submitService2();
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(ZiXunServiceActivity.this).create();

        initPop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ownmail_back:
                // The screen closes at once only when both text fields show nothing and no image
                // is selected. Any input leads to the save-or-discard dialog instead.
                if (contract_txt1.getText().equals("")
                        && contract_txt2.getText().equals("")
                        && Bimp.tempSelectBitmap.size() <= 0) {
                    finish();
                } else {
                    showDialog(clean_dialog);
                }
                break;
            case R.id.contract_qingkuang:
                // Passes the current text so the editor can start from it. The editor returns it
                // with result code 1 and the extra "qingkuang", which onActivityResult handles.
                Intent in = new Intent(this, QingKuangOrderActivity.class);
                in.putExtra("it1", contract_txt1.getText().toString());
                startActivityForResult(in, 0);
                break;
            case R.id.contract_juti:
                Intent in2 = new Intent(this, JuTiOrderActivity.class);
                in2.putExtra("it2", contract_txt2.getText().toString());
                startActivityForResult(in2, 0);
                break;
            case R.id.contract_phone:
                // PhoneOrderActivity answers with result code 4, carrying the extras "phoneno" and
                // "isshow".
                Intent in3 = new Intent(this, PhoneOrderActivity.class);
                startActivityForResult(in3, 0);
                break;
            case R.id.baocuntupianimg:
                // Slides in the panel and shows the camera/album/cancel popup at the bottom of the
                // screen.
                ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.activity_translate_in));
                pop.showAtLocation(View.inflate(this, R.layout.popmarcher, null),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_next:
                // An order needs a login, so a logged-out user is sent to the login screen
                // instead. A missing network only shows a toast.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isNetworkAvailable())
                        submitService();
                    else
                        showToast("网络异常,请检查您的网络");
                } else {
                    IntentUtil.startLoginActivity(this);
                }
                break;
            default:
                break;
        }
    }

    // 直接提交数据
    private void consultingservice(String filesKey) {
        qingkuang = contract_txt1.getText().toString();
        juti = contract_txt2.getText().toString();
        shouji = contract_txt4.getText().toString();
        // -----------补充订单-----------------------------------------
        RequestParams params = new RequestParams();
        // A null orderNo means a new order. In that case id and buy are parsed from the string
        // extras "id" and "buy", and Long.parseLong throws if either is missing or not numeric.
        if (TextUtils.equals(null, orderNo)) {
            Intent intent = getIntent();
            id = Long
                    .parseLong(intent.getStringExtra("id"));
            buy = Long.parseLong(intent
                    .getStringExtra("buy"));
            title = intent.getStringExtra("title");
        } else {
            // For an existing order, the three beans come from requestdata. If that request has
            // not succeeded yet, nothing is sent.
            if (detaild == null || detaild2 == null || detaild3 == null) {
                showToast("服务器繁忙，请稍后重试。。。");
                return;
            }
            id = detaild.getServiceId();
            buy = detaild.getTotalCost();
            title = detaild2.getOrderTitle();
            orderid = detaild3.getOrderId();
            params.put("orderId", orderid);
        }
        // Checks run in this order and only the first empty field is reported. For example, with
        // both the description and the phone empty, only the description message appears.
        if (TextUtils.equals(qingkuang, "")) {
            showToast("请您填写“情况介绍”。");
        } else if (TextUtils.equals(juti, "")) {
            showToast("请您填写“具体问题”。");
        } else if (TextUtils.equals(shouji, "")) {
            showToast("请您填写手机号。");
        } else {
            // -----------补充订单-----------------------------------------
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            // 提交参数
            params.put("serviceId", id);
            // 服务类型
            params.put("serviceType", 2);
            // 服务名称
            params.put("orderTitle", title.toString());
            // 用户的手机
            params.put("userPhone", shouji.toString());
            // 文件的key
            params.put("filesKey", filesKey);
            // 手机号企业立即展示
            boolean showMobile = false;
            // The isshow string becomes the boolean phoneShow: "0" gives false and anything else
            // gives true.
            if (TextUtils.equals("0", isshow)) {
                showMobile = false;
            } else {
                showMobile = true;
            }
            params.put("phoneShow", showMobile);
            // 总金额
            params.put("totalCost", buy);
            // 是否存草稿
            send = true;
            params.put("isSendToLawyer", send);
            // 情况介绍
            params.put("description", qingkuang);
            // 具体问题
            params.put("concreteProblems", juti);
            // oss版本
            params.put("ossVersion", back);
            showLoading();
            // Creates or completes the order with serviceType 2. Success goes through saveSuccess,
            // which also checks the reply's own "s" flag, and a transport error only shows its
            // message.
            ListDao.getUseCreate(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> uiData) {
                    saveSuccess(uiData.getData());
                }

                @Override
                public void onError(Result<String> result) {
                    saveFaile(result.getMsg());
                }
            }, params);
            cancelLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result is added only while fewer than 10 images are selected. The new item
        // keeps just the path in tempPath.
        if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 10
                && resultCode == Activity.RESULT_OK) {
            ImageItem takePhoto = new ImageItem();
            takePhoto.setImagePath(tempPath);
            Bimp.tempSelectBitmap.add(takePhoto);
            adapter.update();
        }
        // Result codes from the three editors are told apart here rather than by request code,
        // because all three are started with request code 0.
        if (4 == resultCode) {
            String phoneno = data.getStringExtra("phoneno");
            isshow = data.getStringExtra("isshow");
            contract_txt4.setText(phoneno);
            // An empty phone from the editor falls back to the account's mobile number, so the
            // phone field never stays blank on this path.
            if (contract_txt4.getText().equals("")) {
                contract_txt4.setText(LoginManagerNew.getInstance()
                        .getUserEntity().getMobile());
            }
        } else if (1 == resultCode) {
            // The description is stored in the hidden text view. It is still read back by
            // consultingservice, baocun and the back-button check.
            String qingkuangdata = data.getStringExtra("qingkuang");
            contract_txt1.setText(qingkuangdata);
            contract_txt1.setVisibility(View.GONE);
        } else if (2 == resultCode) {
            String jutidata = data.getStringExtra("juti");
            contract_txt2.setText(jutidata);
            contract_txt2.setVisibility(View.GONE);
        }
    }

    /**
     * The reply is JSON. When "s" is false, the server's "m" message is shown. When it is true,
     * "i" is the new order number and the screen hands over to OneServiceOrderPayActivity and
     * closes.
     */
    private void saveSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (!json.optBoolean("s")) {
                saveFaile(json.optString("m"));
            } else { // 成功
                orderNo = json.optString("i");
                Intent intent = new Intent(
                        ZiXunServiceActivity.this,
                        OneServiceOrderPayActivity.class);
                intent.putExtra("orderNo", orderNo);
                // orderPrice is integer division of buy by 100, for example 2550 gives "25".
                // orderPrice2 passes the raw value "2550".
                intent.putExtra("orderPrice", "" + buy / 100);
                intent.putExtra("orderPrice2", "" + buy);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            saveFaile("订单提交失败");
        }
    }

    private void saveFaile(String string) {
        showToast(string);
    }

    @Override
    protected void onDestroy() {
        // The image list is static and shared, so clearing it here keeps selections from carrying
        // over to the next screen that uses Bimp.
        Bimp.tempSelectBitmap.clear();
        super.onDestroy();
    }

    private void submitService() {
        // Selected images are uploaded first so that the order can reference them by the returned
        // filesKey. With no images, the order is sent with an empty key.
        if (noScrollgridview != null) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // Images are posted as file1, file2 and so on, in list order. A path that
                // RequestParams cannot open throws FileNotFoundException, and that image is left
                // out while the rest are still sent.
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    File file;
                    try {
                        file = new File(Bimp.tempSelectBitmap.get(i)
                                .getImagePath());
                        params.put("file" + (i + 1), file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String filesKey = "";
                params.put("filesKey", filesKey);
                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> uiData) {
                        Log.i("A", uiData.getData() + "上传图片成功");
                        try {
                            // The upload reply may be wrapped in HTML. Tags are stripped and
                            // everything before the first "{" is dropped before parsing. If no "{"
                            // is found, the whole text is parsed and fails with a JSONException,
                            // which this catch handles.
                            Pattern regex = Pattern.compile("<[^>]*>");
                            Matcher regexMatcher = regex.matcher(uiData
                                    .getData());
                            String json = regexMatcher.replaceAll("");
                            // For a reply such as <pre>{"s":true,"filesKey":"ab"}</pre>, stripping
                            // tags leaves {"s":true,"filesKey":"ab"} and indexOf gives 0, so
                            // nothing is cut. A text like ok {…} would be cut from index 3.
                            json = json.substring(Math.max(0, json.indexOf("{")));
                            JSONObject jsonObject = new JSONObject(json);
                            // optString returns an empty string, not null, when filesKey is
                            // absent. In that case consultingservice receives an empty key.
                            if (jsonObject.optBoolean("s")) {
                                String filesKey = jsonObject
                                        .optString("filesKey");
                                if (filesKey != null) {
                                    consultingservice(filesKey);
                                }
                            } else
                                showToast("图片上传失败");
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
                // No images to upload, so the order is created directly with an empty filesKey.
                String filesKey = "";
                consultingservice(filesKey);
                cancelLoading();
            }
        }
    }

    // 初始化popwindow
    private void initPop() {
        // Writes 10 into the shared PublicWay.num before the popup is built.
        PublicWay.num = 10;
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        // The popup fills the screen. A background drawable is set together with focusable and
        // outside-touchable so that outside taps and the back key can dismiss it.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        // Tapping the dimmed area around the panel closes the popup, just like the cancel button.
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 相当于点击取消按钮
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Camera: photo() picks a new tempPath and starts the capture, and the result arrives in
        // onActivityResult under TAKE_PICTURE.
        bt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Album: the picker is started with request code 1 and is expected to change the shared
        // Bimp.tempSelectBitmap list. onRestart refreshes the list when the user comes back.
        bt2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ZiXunServiceActivity.this,
                        PhotoSelectActivity.class);
                startActivityForResult(intent, 1);
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // This adapter's count is the size of Bimp.tempSelectBitmap, so the list always mirrors
        // the shared selection.
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {
                        flag = 1;
                        // A position equal to the list size opens the add-image popup. Any other
                        // row opens PhotoSelectActivity with action 2.
                        if (position == Bimp.tempSelectBitmap.size()) {
                            ll_popup.startAnimation(AnimationUtils
                                    .loadAnimation(ZiXunServiceActivity.this,
                                            R.anim.activity_translate_in));
                            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                        } else {
                            Intent intent = new Intent(ZiXunServiceActivity.this,
                                    PhotoSelectActivity.class);
                            intent.putExtra("action", 2);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void photo() {
        // The file name is the current time in milliseconds plus ".jpg" under FileUtils.SDPATH, so
        // each capture gets its own path.
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    /**
     * Sets the list height to the first row's measured height times the number of rows, plus 40
     * px. For example, 3 rows of 120 px give 400.
     */
    private void updateListViewHeight() {
        ListAdapter adapter2 = adapter;
        int totalHeight = 0;
        int totalCount = adapter2.getCount();
        // getView(0) reads the first selected image, so this may only be called while at least one
        // image is selected.
        View view = adapter2.getView(0, null, null);
        view.measure(0, 0);
        totalHeight = view.getMeasuredHeight() * totalCount + 40;
        ViewGroup.LayoutParams lp = noScrollgridview.getLayoutParams();
        lp.height = totalHeight;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns, for example from the album picker. update also resizes the
        // list, which needs at least one item, so an empty list only gets a plain data refresh.
        if (adapter.getCount() > 0) {
            adapter.update();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showDialog(View view) {
        // Not cancelable, so the user must choose save or cancel. The content view is set after
        // show() because AlertDialog installs its own content when it is shown.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Saves the form as a draft. It mirrors consultingservice but skips the empty-field checks,
     * sends serviceType 1 and isSendToLawyer false, and finishes through saveSuccess2 instead of
     * opening payment.
     */
    private void baocun(String filesKey) {
        qingkuang = contract_txt1.getText().toString();
        juti = contract_txt2.getText().toString();
        shouji = contract_txt4.getText().toString();
        // -----------补充订单-----------------------------------------
        RequestParams params = new RequestParams();
        // Same source of id, price and title as in consultingservice, and the same refusal to send
        // before requestdata has loaded an existing order.
        if (TextUtils.equals(null, orderNo)) {
            Intent intent = getIntent();
            id = Long
                    .parseLong(intent.getStringExtra("id"));
            buy = Long.parseLong(intent
                    .getStringExtra("buy"));
            title = intent.getStringExtra("title");
        } else {
            if (detaild == null || detaild2 == null || detaild3 == null) {
                showToast("服务器繁忙，请稍后重试。。。");
                return;
            }
            id = detaild.getServiceId();
            buy = detaild.getTotalCost();
            title = detaild2.getOrderTitle();
            orderid = detaild3.getOrderId();
            params.put("orderId", orderid);
        }
        // -----------补充订单-----------------------------------------
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // 提交参数
        params.put("serviceId", id);
        // 服务类型
        params.put("serviceType", 1);
        // 服务名称
        params.put("orderTitle", title.toString());
        // 用户的手机
        params.put("userPhone", shouji.toString());
        // 文件的key
        params.put("filesKey", filesKey);
        // 手机号企业立即展示
        boolean showMobile = false;
        // Same phoneShow rule as the submit path: only "0" gives false.
        if (TextUtils.equals("0", isshow)) {
            showMobile = false;
        } else {
            showMobile = true;
        }
        params.put("phoneShow", showMobile);
        // 总金额
        params.put("totalCost", buy);
        // Also changes the field for this instance; consultingservice sets it back before sending.
        send = false;
        // 是否存草稿
        params.put("isSendToLawyer", send);
        // 情况介绍
        params.put("description", qingkuang);
        // 具体问题
        params.put("concreteProblems", juti);
        // oss版本
        params.put("ossVersion", back);
        showLoading();
        // On success, saveSuccess2 checks the reply's "s" flag. A transport error shows its
        // message and leaves the screen open.
        ListDao.getUseCreate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> uiData) {
                saveSuccess2(uiData.getData());
            }

            @Override
            public void onError(Result<String> result) {
                saveFaile(result.getMsg());
            }
        }, params);
        cancelLoading();
    }

    /**
     * Parses the draft reply the same way as saveSuccess, but only stores the returned "i", shows
     * a toast and closes the screen.
     */
    private void saveSuccess2(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (!json.optBoolean("s")) {
                saveFaile(json.optString("m"));
            } else { // 成功
                orderNo = json.optString("i");
                showToast("保存成功");
                finish();
            }
        } catch (Exception e) {
            saveFaile("保存失败");
        }
    }

    /**
     * Lists the locally selected images, one row each, with a thumbnail, file name, size and
     * delete button. The data is read straight from the static Bimp.tempSelectBitmap, so any
     * change to that list shows up after a refresh.
     */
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

        /**
         * The row count is exactly the number of selected images. No extra "add" row is counted.
         */
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // looked-up views are kept in a ViewHolder tag for reuse.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.one_service_lv_item1, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                holder.baocundeleteimg = (ImageView) convertView
                        .findViewById(R.id.file_set);
                holder.filename = (TextView) convertView.findViewById(R.id.file_name);
                holder.filesize = ((TextView) convertView
                        .findViewById(R.id.file_size));
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only a position equal to the list size would take the first branch. For every
            // counted row, the thumbnail is the stored bitmap, center-cropped.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setScaleType(ScaleType.CENTER_INSIDE);
            } else {
                holder.image.setScaleType(ScaleType.CENTER_CROP);
                if (Bimp.tempSelectBitmap != null) {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                    holder.baocundeleteimg
                            .setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The delete listener captures this row's position and removes
                                    // that index from the shared list before refreshing. The list
                                    // height is not recomputed here.
                                    Bimp.tempSelectBitmap.remove(position);
                                    GridAdapter.this.notifyDataSetChanged();
                                }
                            });
                }
            }
            holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
            // Shows the bitmap's in-memory pixel byte count, not the file size on disk. For
            // example, a 1000x800 ARGB_8888 bitmap shows "3200000B".
            holder.filesize.setText(Bimp.tempSelectBitmap.get(position).getBitmap()
                    .getByteCount() + "B");
            // The name is the text after the last "/" of the image path, for example
            // "/x/y/123.jpg" gives "123.jpg". A path without "/" is shown whole, because
            // lastIndexOf returns -1.
            holder.filename.setText(Bimp.tempSelectBitmap.get(position).getImagePath().substring(Bimp.tempSelectBitmap.get(position).getImagePath().lastIndexOf("/") + 1));
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename;
            private TextView filesize;
        }

        /**
         * Refreshes through the activity's adapter field, which is this same instance once initPop
         * has run, and then resizes the list to the new count.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();
        }
    }

    // ---------补充
    public class GridAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            // Lists files already attached to the loaded order. It is only created by orderstate
            // when files is non-null and non-empty.
            return files.size();
        }

        @Override
        public Object getItem(int position) {

            return files.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Reuses the same row layout and holder pattern as GridAdapter. Here the data comes from
         * the server file beans.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(ZiXunServiceActivity.this,
                        R.layout.one_service_lv_item1, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                holder.baocundeleteimg = (ImageView) convertView
                        .findViewById(R.id.file_set);
                holder.filename = (TextView) convertView.findViewById(R.id.file_name);
                holder.filesize = ((TextView) convertView
                        .findViewById(R.id.file_size));
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
            // Size and name are shown only when the server supplied them. Otherwise the row keeps
            // whatever text it had before.
            String fileSize = files.get(position).getFileSize();
            if (fileSize != null) {
                holder.filesize.setText(fileSize);
            }

            String fileName = files.get(position).getName();
            if (fileName != null) {
                holder.filename.setText(fileName);
                // The icon is chosen by substring, so ".docx" also matches ".doc". Any other name
                // is loaded as an image through Glide from the merged upload URL, with a
                // placeholder until it arrives.
                if (fileName.contains(".doc")) {
                    holder.image.setImageResource(R.drawable.b_11_word);
                } else if (fileName.contains(".rar")) {
                    holder.image.setImageResource(R.drawable.b_12_rar);
                } else {
                    // 网络加载
                    String wholeUrl = files.get(position).getWholeUrl();
                    if (!TextUtils.isEmpty(wholeUrl))
                        GlideApp.with(ZiXunServiceActivity.this)
                                .load(UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, wholeUrl))
                                .placeholder(R.drawable.tubiao_lv).into(holder.image);
                }

            }
            // Deletes the file on the server by its id, sending index 0 and the token. The reply
            // is only parsed and its result is not acted on.
            holder.baocundeleteimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 删除服务器文件-----
                    Map<String, Object> params = new HashMap<String, Object>();
                    // 文件ID
                    sv = files.get(position).getId();
                    params.put("index", 0);
                    params.put("fileId", sv);
                    params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    ListDao.deleteFile(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> uiData) {
                            try {
                                JSONObject json = new JSONObject(uiData.getData());
                                json.getBoolean("s");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                        }
                    }, params);
                    // The row is removed from the local list right away, without waiting for the
                    // server's reply.
                    files.remove(position);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename;
            private TextView filesize;
        }
    }

    /**
     * Only an intent carrying orderNo loads anything. Without it, the form starts empty as a new
     * order.
     */
    private void requestdata() {
        orderNo = getIntent().getStringExtra("orderNo");
        if (TextUtils.equals(null, orderNo)) {
            return;
        }
        if (isNetworkAvailable()) {
            Map<String, Object> params = new HashMap<>();
            // An empty orderNo is not sent. Only the token goes with the request in that case.
            if (!TextUtils.isEmpty(orderNo))
                params.put("orderNo", orderNo);
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            showLoading();
            ListDao.OrderDetails(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    // The loading indicator is dismissed only when the reply has data. The error
                    // callback dismisses it separately.
                    if (!TextUtils.isEmpty(result.getData())) {
                        cancelLoading();
                        try {
                            JSONObject json = new JSONObject(result.getData());
                            boolean success = json.getBoolean("s");
                            if (success) {
                                JSONObject jsonObject = json.getJSONObject("d");
                                // The same "d" JSON is mapped three times, once per bean type,
                                // because each bean supplies different fields: detaild gives
                                // service, cost and texts, detaild2 gives title and files, and
                                // detaild3 gives the order id.
                                detaild = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.OrderBean.class);
                                detaild2 = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.class);
                                detaild3 = GsonUtil.fromJson(jsonObject.toString(), OneServiceDetailBean.OrderAppraiseBean.class);
                                orderstate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast("服务器繁忙，请稍后重试。。。");
                }
            }, params);
        } else {
            showToast("服务器繁忙，请稍后重试。。。");
            cancelLoading();
        }

    }

    /**
     * Copies the loaded order into the form. The description and problem texts are stored but kept
     * hidden, as they are after editing.
     */
    private void orderstate() {
        contract_txt1.setText(detaild.getDescription());
        contract_txt1.setVisibility(View.GONE);
        contract_txt2.setText(detaild.getConcreteProblems());
        contract_txt2.setVisibility(View.GONE);
        contract_txt4.setText(detaild.getUserPhone());
        files = detaild2.getFiles();
        // The server-file list is shown only when there is at least one file. Tapping a row
        // previews it at the upload base URL joined with the file's wholeUrl.
        if (files != null && files.size() > 0) {
            GridAdapter2 adapter = new GridAdapter2();
            noListview.setAdapter(adapter);
            noListview
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v,
                                                int position, long id) {
                            Intent intent = new Intent(
                                    ZiXunServiceActivity.this,
                                    ImageViewPreview.class);
                            intent.putExtra("imgPath",
                                    UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO
                                            + files.get(position).getWholeUrl());
                            startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Draft counterpart of submitService: it uploads selected images the same way, then passes the
     * returned filesKey, or an empty one when there are no images, to baocun instead of
     * consultingservice.
     */
    private void submitService2() {
        if (noScrollgridview != null) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    File file;
                    try {
                        file = new File(Bimp.tempSelectBitmap.get(i)
                                .getImagePath());
                        params.put("file" + (i + 1), file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                String filesKey = "";
                params.put("filesKey", filesKey);
                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> uiData) {
                        Log.i("A", uiData.getData() + "上传图片成功");
                        try {
                            // Same HTML stripping as in submitService, with the same handling of a
                            // reply containing no "{".
                            Pattern regex = Pattern.compile("<[^>]*>");
                            Matcher regexMatcher = regex.matcher(uiData
                                    .getData());
                            String json = regexMatcher.replaceAll("");
                            json = json.substring(Math.max(0, json.indexOf("{")));
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optBoolean("s")) {
                                String filesKey = jsonObject
                                        .optString("filesKey");
                                if (filesKey != null) {
                                    // A successful upload leads straight to saving the draft with
                                    // the returned key. A failed "s" flag only shows the
                                    // upload-failed toast.
                                    baocun(filesKey);
                                }
                            } else
                                showToast("图片上传失败");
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
                String filesKey = "";
                baocun(filesKey);
                cancelLoading();
            }
        }
    }
}
