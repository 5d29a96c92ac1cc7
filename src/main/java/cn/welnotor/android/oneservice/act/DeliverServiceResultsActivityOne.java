/*
 * Collects an order request for a service from two sources: four text answers (contract_txt1 to
 * contract_txt4) filled in by separate editor screens, and local images held in the static list
 * Bimp.tempSelectBitmap, which the image adapter and both submit paths read. When the launching
 * intent carries an orderNo, requestdata loads that order, and orderstate copies its answers into
 * the fields and lists its server files in noListview. The next button runs submitService, which
 * uploads any images through ListDao.uploadFiles and passes the returned filesKey to
 * consultingservice; that method sends the order through ListDao.getUseCreate, and saveSuccess
 * then opens payment. Leaving with content shows a dialog whose save button runs the same chain
 * through submitService2, baocun and saveSuccess2 to store a draft.
 */
package cn.welnotor.android.oneservice.act;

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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方案结果页
 */

public class DeliverServiceResultsActivityOne extends BaseTitleActivity
        implements OnClickListener {

    /**
     * A second inflation of the screen layout, separate from the one set by setContentView; its
     * one use is as the anchor view handed to pop.showAtLocation from the image list's item click.
     */
    private View parentView;
    /**
     * Bottom popup offering camera, gallery and cancel. It is built once in initPop and shown from
     * two places: the image button and the image list's item click.
     */
    private PopupWindow pop = null;
    private Button mBtnNext;
    private LinearLayout ll_popup;
    private RelativeLayout contract_hetong;
    private RelativeLayout contract_hetxin;
    private RelativeLayout contract_xiwang;
    private RelativeLayout contract_shouji;
    private ImageView baocuntupianimg;
    /**
     * Adapter over the shared Bimp.tempSelectBitmap list; created in initPop, so any code that
     * touches it must run after initView.
     */
    private GridAdapter adapter;
    private LoginManagerNew loginManager;
    private HomeListView noScrollgridview;
    /**
     * Absolute path of the picture the camera is asked to write; photo() sets it just before
     * launching, and onActivityResult stores it as a new ImageItem.
     */
    private String tempPath = null;
    private static final int TAKE_PICTURE = 1;
    /**
     * Set to 1 on every item click in the local image list. Because it is static, the value
     * outlives this activity instance.
     */
    public static int flag = 0;
    private LinearLayout ownmail_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the four text views must be looked up before initView(), and
        // initView() must run before requestdata() so that orderstate() finds its views and
        // adapter.
        super.onCreate(savedInstanceState);
        // 初始化资源文件
        Res.init(this);
        // Registers this instance in the shared static PublicWay.activityList.
        PublicWay.activityList.add(this);
        setContentView(R.layout.activity_deliver_service_results);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_deliver_service_results, null);
        loginManager = LoginManagerNew.getInstance();
        // These lookups must precede initView(), which writes the account mobile into
        // contract_txt4; in the reverse order that call would throw a NullPointerException.
        contract_txt4 = (TextView) findViewById(R.id.contract_txt4);
        contract_txt2 = (TextView) findViewById(R.id.contract_txt2);
        contract_txt3 = (TextView) findViewById(R.id.contract_txt3);
        contract_txt1 = (TextView) findViewById(R.id.contract_txt1);
        ownmail_back = (LinearLayout) findViewById(R.id.ownmail_back);
        ownmail_back.setOnClickListener(this);
        initView();
        // Does nothing unless an order number is known, so a new request starts with empty answers
        // and only the prefilled phone.
        requestdata();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // One listener serves the back row, the four answer rows, the image button and the next
        // button; initView registers this activity on each of them.
        switch (v.getId()) {
            case R.id.ownmail_back:
                // Finishes at once only when the first three answers are empty and no local image
                // is held; the phone field is not part of this check. Otherwise the
                // save-or-discard dialog from initView is shown.
                if (contract_txt1.getText().equals("") &&
                        contract_txt2.getText().equals("") &&
                        contract_txt3.getText().equals("") &&
                        Bimp.tempSelectBitmap.size() <= 0) {
                    finish();
                } else {
                    showDialog(clean_dialog);
                }
                break;
            case R.id.contract_hetong:
                // Each answer row opens its editor with the current text, under request code 0.
                // The editor's result code tells onActivityResult which field to fill: 1 to 3 for
                // the first three answers and 4 for the phone.
                intent = new Intent(DeliverServiceResultsActivityOne.this, HeTongOrderActivity.class);
                intent.putExtra("it1", contract_txt1.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.contract_hexin:
                intent = new Intent(DeliverServiceResultsActivityOne.this, HeXinOrderActivity.class);
                intent.putExtra("it2", contract_txt2.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.contract_xiwang:
                intent = new Intent(DeliverServiceResultsActivityOne.this, XiWangOrderActivity.class);
                intent.putExtra("it3", contract_txt3.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.contract_shouji:
                // Unlike the other rows, the phone editor receives no current value.
                intent = new Intent(DeliverServiceResultsActivityOne.this, PhoneOrderActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.baocuntupianimg:
                // 弹出拍照/选图菜单
                Animation mAnimation = AnimationUtils.loadAnimation(DeliverServiceResultsActivityOne.this, R.anim.activity_translate_in);
                // ll_popup is the panel inside pop's content view, so it slides in as the popup
                // appears.
                ll_popup.startAnimation(mAnimation);
                // A freshly inflated view is passed as the anchor here, while the list click uses
                // parentView.
                View ss = View.inflate(DeliverServiceResultsActivityOne.this, R.layout.popmarcher, null);
                pop.showAtLocation(ss, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_next:
                // Submitting needs a logged-in user, because the request parameters read the token
                // from the user entity; without a login the login screen is opened instead.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isNetworkAvailable()) {
                        submitService();
                    } else {
                        showToast("网络异常,请检查您的网络");
                    }
                } else {
                    IntentUtil.startLoginActivity(DeliverServiceResultsActivityOne.this);
                }
                break;

            default:
                break;
        }
    }

    /**
     * hetong, hexin, xiwang and shouji are snapshots of the four text views, taken at the start of
     * each submit.
     */
    private String hetong;
    private String hexin;
    private String xiwang;
    private String shouji;
    /**
     * Phone visibility flag returned by the phone editor: "0" sends phoneShow false, and any other
     * value, including null, sends true.
     */
    private String isshow = "0";
    /**
     * Sent as isSendToLawyer by consultingservice; nothing in this file changes it from true.
     */
    private Boolean send = true;
    /**
     * Sent as ossVersion; nothing in this file assigns it, so it stays 0.
     */
    private int back = 0;
    /**
     * Total cost of the order, taken from the intent extra "buy" or from the loaded order's
     * totalCost.
     */
    private long buy;
    private long id;
    private long orderid;
    private String title;
    /**
     * Null while no order exists. It is set from the intent in requestdata or from the "i" field
     * of a create reply, and a non-null value switches both submit methods to the loaded detail
     * beans and adds orderId.
     */
    private String orderNo = null;

    /**
     * 服务器消息提交
     */

    private void consultingservice(String string) {
        // Receives the filesKey from a successful upload, or an empty string when no image is
        // held.
        hetong = contract_txt1.getText().toString();
        hexin = contract_txt2.getText().toString();
        xiwang = contract_txt3.getText().toString();
        shouji = contract_txt4.getText().toString();
        RequestParams params = new RequestParams();// 得到填写的详情
        // New order: the launching intent must carry id and buy as decimal strings, because
        // Long.parseLong throws NumberFormatException on null or non-numeric text.
        if (TextUtils.equals(null, orderNo)) {
            Intent intent = getIntent();
            id = Long.parseLong(intent.getStringExtra("id"));
            buy = Long.parseLong(intent.getStringExtra("buy"));
            title = intent.getStringExtra("title");
        } else {
            // Existing order: all three beans come from one JSON object in requestdata, so any one
            // of them missing means the detail request has not yet succeeded.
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
        // Fields are checked in screen order, and only the first empty one is reported. The id,
        // buy and title read above are kept even when this check stops the submit.
        if (TextUtils.equals(hetong, "")) {
            showToast("请您填写“合同签字方/文书出具方”。");
        } else if (TextUtils.equals(hexin, "")) {
            showToast("请您填写“核心事项”。");
        } else if (TextUtils.equals(xiwang, "")) {
            showToast("请您填写“希望实现的效果”。");
        } else if (TextUtils.equals(shouji, "")) {
            showToast("请您填写手机号。");
        } else {
            // Callers have checked isLogin(), so the user entity is expected to be present here.
            String token = LoginManagerNew.getInstance().getUserEntity().getToken();
            params.put("k", token);
            params.put("serviceId", id);
            params.put("serviceType", 1);
            params.put("orderTitle", title.toString());
            params.put("userPhone", shouji.toString());
            params.put("filesKey", string);
            Boolean paySuccess = false;
            // For example, isshow "1" sends true, and isshow "0" sends false.
            params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
            params.put("totalCost", (buy));
            params.put("isSendToLawyer", send);
            params.put("signer", hetong);
            params.put("coreIssue", hexin);
            params.put("expectEffect", xiwang);
            params.put("ossVersion", back);
            showLoading();
            // The reply comes back through the UIHandler: on success its data is parsed by
            // saveSuccess, and on error its message is shown as a toast.
            ListDao.getUseCreate(new UIHandler<String>() {
                @Override
                public void onSuccess(final Result<String> result) {
                    saveSuccess(result.getData());
                }

                @Override
                public void onError(Result<String> result) {
                    saveFaile(result.getMsg());
                }

            }, params);

            cancelLoading();
        }

    }




    /*
     * 返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The result comes back under request code 1 both from the camera (TAKE_PICTURE) and from
        // PhotoSelectActivity. The picture path is the one photo()
        // stored in tempPath before launching the camera. Nothing is added once 10 images are
        // held, which matches PublicWay.num set in initPop().
        if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
            // The picture itself is at tempPath, where photo() asked the camera to write it.
            ImageItem item = new ImageItem();
            item.setImagePath(tempPath);
            Bimp.tempSelectBitmap.add(item);
            // update() refreshes the rows and also recomputes the list height from the first row.
            adapter.update();
        }
        //手机号
        if (4 == resultCode) {
            // Result codes 1 to 4 come from the four editors. RESULT_OK is -1 and RESULT_CANCELED
            // is 0, so neither reaches these branches. Each branch reads extras from data without
            // a null check.
            String phoneno = data.getStringExtra("phoneno");
            // Kept for phoneShow in the next submit.
            isshow = data.getStringExtra("isshow");//为1是要放出来
            contract_txt4.setText(phoneno);
            // An empty phone from the editor falls back to the account's own mobile.
            if (contract_txt4.getText().equals("")) {
                contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
            }
        }
        //合同签字方
        else if (1 == resultCode) {
            String hetongdata = data.getStringExtra("hetong");
            contract_txt1.setText(hetongdata);
            // The text stays in the view for submission while the view itself is hidden;
            // orderstate does the same for loaded answers.
            contract_txt1.setVisibility(View.GONE);
        }
        //核心事项
        else if (2 == resultCode) {
            String hexindata = data.getStringExtra("hexin");
            contract_txt2.setText(hexindata);
            contract_txt2.setVisibility(View.GONE);
        }
        //希望实现
        else if (3 == resultCode) {
            String xiwangdata = data.getStringExtra("xiwang");
            contract_txt3.setText(xiwangdata);
            contract_txt3.setVisibility(View.GONE);
        }
    }

    /**
     * The first three hold the answers sent as signer, coreIssue and expectEffect; contract_txt4
     * holds the phone sent as userPhone.
     */
    private TextView contract_txt1;
    private TextView contract_txt2;
    private TextView contract_txt3;
    private TextView contract_txt4;

    /*
     * 初始化控件
     */
    private void initView() {
        // Each row and button registers this activity as its click listener, and onClick
        // dispatches on the view id.
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        contract_hetong = (RelativeLayout) findViewById(R.id.contract_hetong);
        contract_hetong.setOnClickListener(this);
        contract_hetxin = (RelativeLayout) findViewById(R.id.contract_hexin);
        contract_hetxin.setOnClickListener(this);
        contract_xiwang = (RelativeLayout) findViewById(R.id.contract_xiwang);
        contract_xiwang.setOnClickListener(this);
        contract_shouji = (RelativeLayout) findViewById(R.id.contract_shouji);
        contract_shouji.setOnClickListener(this);
        baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
        baocuntupianimg.setOnClickListener(this);
        noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);
        noListview = (HomeListView) findViewById(R.id.noListview);
        // Prefills the phone with the account mobile; orderstate later overwrites it with the
        // order's phone when an order is loaded.
        contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
        // Creates the popup and the image adapter, which later code in onActivityResult and
        // onRestart depends on.
        initPop();
        //dialog相关控件
        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);

        tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
        tv_clean_dialog.setText("是否保存需求描述?");

        tv_cancel.setText("取消");
        tv_clean.setText("保存");

        // Discards the answers; the held images are then cleared by onDestroy.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_clean.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves through submitService2, which uploads any images and then calls baocun.
                // The dialog is not dismissed on a network error, and since it is not cancelable
                // the user must pick a button.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isNetworkAvailable()) {
                        submitService2();
                        dialog.dismiss();
                    } else {
                        showToast("网络异常,请检查您的网络");
                    }
                } else {
                    IntentUtil.startLoginActivity(DeliverServiceResultsActivityOne.this);
                    dialog.dismiss();
                }
            }
        });
        // Created with no content; showDialog puts clean_dialog into its window after show().
        dialog = new AlertDialog.Builder(DeliverServiceResultsActivityOne.this).create();
    }

    private View clean_dialog;
    private TextView tv_cancel;
    private TextView tv_clean;
    private TextView tv_clean_dialog;
    /**
     * False until the first onResume, so that call can be told apart from later ones.
     */
    private boolean resumed;

    @Override
    protected void onResume() {
        // onCreate has already requested the order detail, so the first resume requests nothing.
        // A later resume requests it only while it has not loaded, so edits are kept.
        if (detaild == null && resumed) {
            requestdata();
        }
        resumed = true;
        super.onResume();
    }

    private void saveSuccess(String data) {
        try {
            // The reply carries a success flag "s", the new order number "i" and a message "m".
            // Any parse failure falls back to a fixed failure toast.
            JSONObject jo = new JSONObject(data);
            if (jo.optBoolean("s")) {
                // The new order number is kept in the field, so a later submit updates this order.
                orderNo = jo.optString("i");
                Intent it = new Intent(DeliverServiceResultsActivityOne.this, OneServiceOrderPayActivity.class);
                it.putExtra("orderNo", orderNo);
                // buy is passed twice: whole, and divided by 100 with integer division, so 2550
                // gives "25" and "2550".
                it.putExtra("orderPrice", "" + (buy / 100));
                it.putExtra("orderPrice2", "" + buy);
                this.startActivity(it);
                // Finishing runs onDestroy, which empties the shared image list.
                finish();
            } else {
                saveFaile(jo.optString("m"));
            }
        } catch (Exception e) {
            saveFaile("订单提交失败");
        }
    }

    private void saveFaile(String reqResult) {
        showToast(reqResult);
    }

    @Override
    protected void onDestroy() {

        // The image list is static, so clearing it here keeps the images from appearing in the
        // next instance of this screen.
        Bimp.tempSelectBitmap.clear();

        super.onDestroy();

    }

    /*
     * 图片上传接口对接
     */
    private void submitService() {
        // The upload happens only when this screen's image list exists; with no held images the
        // order is sent without a filesKey.
        if (null != noScrollgridview) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                String token = LoginManagerNew.getInstance().getUserEntity().getToken();
                RequestParams params = new RequestParams();
                params.put("k", token);

                // Fields are named file1 to fileN by list index. A missing file is logged and
                // skipped, so the numbering can have gaps: with the second file missing, file1 and
                // file3 are sent.
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    try {
                        params.put("file" + (i + 1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // filesKey is sent empty on upload; the server returns the key that
                // consultingservice then sends with the order.
                params.put("filesKey", "");
                //这里要让空着

                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {
                        Log.i("A", result.getData() + "上传图片成功");
                        try {
                            // The reply may be wrapped in markup. Tags are stripped and parsing
                            // starts at the first "{", so "<pre>{"s":true}</pre>" becomes
                            // {"s":true}. With no "{", substring(-1) throws
                            // StringIndexOutOfBoundsException, which is caught below.
                            String reply = Pattern.compile("<[^>]*>").matcher(result.getData()).replaceAll("");
                            String jsonText = reply.substring(reply.indexOf("{"));
                            JSONObject jsonObject = new JSONObject(jsonText);
                            if (jsonObject.optBoolean("s")) {
                                String filesKey = jsonObject.optString("filesKey");
                                // optString yields an empty string when the key is absent, so
                                // consultingservice then receives an empty filesKey.
                                if (filesKey != null) {
                                    consultingservice(filesKey);
                                }
                            } else {
                                showToast("图片上传失败");
                            }
                            cancelLoading();
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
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
                consultingservice("");
                cancelLoading();
            }

        }
    }

    private void initPop() {
        // Caps the selection at 10 images, the same limit onActivityResult checks.
        PublicWay.num = 10;
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_layoutitem, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.MATCH_PARENT);
        // A non-null background lets the focusable, outside-touchable popup close on a touch
        // outside its panel or on the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);//框外才有效果
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        // The parent layout fills the whole popup, so a tap anywhere off the panel buttons
        // dismisses it.
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // photo() sets tempPath before starting the camera, so the result handler can find
                // the file.
                photo();

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeliverServiceResultsActivityOne.this,
                        PhotoSelectActivity.class);
                // The gallery uses request code 1, the same value as TAKE_PICTURE, so its result
                // goes through the same branch of onActivityResult.
                startActivityForResult(intent, 1);

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {

                        // A click on an image row opens PhotoSelectActivity with action 2 and does
                        // not wait for a result.
                        flag = 1;
                        if (position == Bimp.tempSelectBitmap.size()) {
                            //拍照和从相册选择里面添加逻辑

                            Animation mAnimation = AnimationUtils.loadAnimation(DeliverServiceResultsActivityOne.this, R.anim.activity_translate_in);
                            ll_popup.startAnimation(mAnimation);
                            pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

                        } else {

                            Intent intent = new Intent(DeliverServiceResultsActivityOne.this,
                                    PhotoSelectActivity.class);
                            intent.putExtra("action", 2);
                            startActivity(intent);

                        }
                    }
                });

    }

    public void photo() {
        // 调用系统相机
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    private void updateListViewHeight() {
        // The height is the row count times the height of row 0, plus 40: three rows measuring 120
        // each give 400. Row 0 is built through getView, which reads tempSelectBitmap.get(0), so
        // at least one image must be held.
        int totalHeight = adapter.getCount();
        View view = adapter.getView(0, null, null);
        // Both measure specs are 0, which is UNSPECIFIED mode, so the row reports the height its
        // content wants.
        view.measure(0, 0); // 宽度重置为0，否则高度计算不会正确
        totalHeight = view.getMeasuredHeight() * totalHeight + 40;
        ViewGroup.LayoutParams maParams = noScrollgridview.getLayoutParams();// 获取LayoutParams对象
        // The new height is written into the existing LayoutParams object of the list.
        maParams.height = totalHeight;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The height is refreshed only when images exist, because updateListViewHeight() measures
        // the first row.
        if (adapter.getCount() > 0) {
            adapter.update();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists the local images as rows showing a thumbnail, file name, in-memory size and a delete
     * icon, all read from Bimp.tempSelectBitmap by position.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private boolean shape;
        private int selectedPosition = 1;// 选中的位置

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
            // The row count follows the shared list directly, so any change to that list shows
            // after notifyDataSetChanged.
            return Bimp.tempSelectBitmap.size();
        }


        @Override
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

            ViewHolder holder = null;
            // Rows are reused: a new row is inflated and its ViewHolder stored in the tag only
            // when no recycled view is passed in.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.one_service_lv_item1, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
                holder.filename = (TextView) convertView.findViewById(R.id.file_name);
                holder.filesize = (TextView) convertView.findViewById(R.id.file_size);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (Bimp.tempSelectBitmap != null) {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                }
            }
            holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);

            // getByteCount is the size of the decoded pixel buffer, not of the file: a 1000 by
            // 1000 ARGB_8888 bitmap shows 4000000B.
            holder.filesize.setText(Bimp.tempSelectBitmap.get(position).getBitmap().getByteCount() + "B");
            // Shows the part after the last '/', so "dir/photo.jpg" shows "photo.jpg"; a path with
            // no '/' is shown whole.
            holder.filename.setText(Bimp.tempSelectBitmap.get(position).getImagePath().substring(Bimp.tempSelectBitmap.get(position).getImagePath().lastIndexOf("/") + 1));
            holder.baocundeleteimg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Removes from the shared list by the position captured when the row was
                    // bound; rebinding afterwards gives each remaining row its new position.
                    Bimp.tempSelectBitmap.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Refreshes the rows first, then recomputes the list height from the first row.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();
        }


        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename;
            private TextView filesize;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
    }

    private Dialog dialog;

    /**
     * Not cancelable, so the back key does not close it; only the cancel and save buttons do.
     */
    private void showDialog(View layout) {
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(layout);
    }

    // 保存需求描述（不发送给律师）
    private void baocun(String string) {


        // Draft save: only the phone is required here, so the other three answers may be sent
        // empty.
        hetong = contract_txt1.getText().toString();
        hexin = contract_txt2.getText().toString();
        xiwang = contract_txt3.getText().toString();
        shouji = contract_txt4.getText().toString();

        if (TextUtils.equals(shouji, "")) {
            showToast("请您填写手机号。");
        } else {

            RequestParams params = new RequestParams();// 得到填写的详情
            // The same id, buy and title source rule as in consultingservice.
            if (TextUtils.equals(null, orderNo)) {
                Intent intent = getIntent();
                id = Long.parseLong(intent.getStringExtra("id"));
                buy = Long.parseLong(intent.getStringExtra("buy"));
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

            String token = LoginManagerNew.getInstance().getUserEntity().getToken();
            params.put("k", token);
            params.put("serviceId", id);
            params.put("serviceType", 1);
            params.put("orderTitle", title.toString());
            params.put("userPhone", shouji.toString());
            params.put("filesKey", string);
            Boolean paySuccess = false;

            params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
            params.put("totalCost", (buy));
            // A draft is not sent to a lawyer. The send field is left as it is, so a later submit
            // from this same screen still sends isSendToLawyer = true.
            params.put("isSendToLawyer", false);
            params.put("signer", hetong);
            params.put("coreIssue", hexin);
            params.put("expectEffect", xiwang);
            params.put("ossVersion", back);

            showLoading();
            ListDao.getUseCreate(new UIHandler<String>() {

                @Override
                public void onSuccess(final Result<String> result) {
                    saveSuccess2(result.getData());

                }

                @Override
                public void onError(Result<String> result) {
                    saveFaile(result.getMsg());
                }

            }, params);

            cancelLoading();
        }
    }

    /**
     * Same reply format as saveSuccess. On success the order number is kept and the screen closes
     * without opening payment.
     */
    private void saveSuccess2(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            if (jo.optBoolean("s")) {
                orderNo = jo.optString("i");
                showToast("保存成功");
                finish();
            } else {
                saveFaile(jo.optString("m"));
            }
        } catch (Exception e) {
            saveFaile("保存失败");
        }
    }


    private HomeListView noListview;
    /**
     * detaild, detaild2 and detaild3 are three views of the same "d" object from the detail reply;
     * each is read for its own fields in orderstate and in the submit methods.
     */
    private OneServiceDetailBean.OrderBean detaild;
    private OneServiceDetailBean detaild2;
    private OneServiceDetailBean.OrderAppraiseBean detaild3;

    private void requestdata() {
        Intent intent = getIntent();
        // The intent's number is read only while none is held, so a number taken from a create
        // reply is not overwritten.
        if (TextUtils.equals(null, orderNo)) {
            orderNo = intent.getStringExtra("orderNo");
        }
        if (!TextUtils.equals(null, orderNo)) {
            if (isNetworkAvailable()) {
                Map<String, Object> params = new HashMap<String, Object>();
                // An empty orderNo still sends the request, but without the orderNo parameter and
                // with only the token.
                if (!TextUtils.isEmpty(orderNo)) {
                    params.put("orderNo", orderNo);
                }
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                showLoading();
                ListDao.OrderDetails(new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {
                        // An empty reply body is ignored, so the fields keep what they held.
                        if (!TextUtils.isEmpty(result.getData())) {
                            cancelLoading();
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                if (jsonObject.getBoolean("s")) {
                                    JSONObject jsonObject2 = jsonObject.getJSONObject("d");
                                    // The same JSON is deserialized into three bean classes, and
                                    // each class picks up the fields it declares.
                                    detaild = GsonUtil.fromJson(jsonObject2.toString(), OneServiceDetailBean.OrderBean.class);
                                    detaild2 = GsonUtil.fromJson(jsonObject2.toString(), OneServiceDetailBean.class);
                                    detaild3 = GsonUtil.fromJson(jsonObject2.toString(), OneServiceDetailBean.OrderAppraiseBean.class);
                                    // orderstate runs after the beans are set, because it reads
                                    // detaild and detaild2.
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
                // With no network the request is not sent and the server-busy toast is shown.
                showToast("服务器繁忙，请稍后重试。。。");
                cancelLoading();
            }
        }
    }


    private List<OneServiceDetailBean.FileVoBean> files;

    private void orderstate() {
        // Loaded answers are written and the first three views hidden, matching how
        // onActivityResult treats edited answers; the phone view stays visible.
        contract_txt1.setText(detaild.getSigner());
        contract_txt1.setVisibility(View.GONE);
        contract_txt2.setText(detaild.getCoreIssue());
        contract_txt2.setVisibility(View.GONE);
        contract_txt3.setText(detaild.getExpectEffect());
        contract_txt3.setVisibility(View.GONE);
        contract_txt4.setText(detaild.getUserPhone());
        // The server's file list is kept in a field because GridAdapter2 and the preview click
        // both read it by position.
        files = detaild2.getFiles();
        if (files != null && files.size() > 0) {
            GridAdapter2 adapter2 = new GridAdapter2();
            noListview.setAdapter(adapter2);
            noListview.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(DeliverServiceResultsActivityOne.this, ImageViewPreview.class);
                    // The preview URL is the upload base constant joined directly with the file's
                    // wholeUrl.
                    String imgPath = UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO + files.get(position).getWholeUrl();
                    it.putExtra("imgPath", imgPath);
                    DeliverServiceResultsActivityOne.this.startActivity(it);
                }

            });
        }

    }

    /**
     * Shows the order's server files from the files field, and deletes them one at a time through
     * ListDao.deleteFile.
     */
    public class GridAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int i) {
            return files.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are reused through the ViewHolder kept in each view's tag.
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(DeliverServiceResultsActivityOne.this, R.layout.one_service_lv_item1, null);

                holder = new ViewHolder();
                holder.image = (ImageView) view.findViewById(R.id.file_iv);
                holder.baocundeleteimg = (ImageView) view.findViewById(R.id.file_set);
                holder.filename = (TextView) view.findViewById(R.id.file_name);
                holder.filesize = (TextView) view.findViewById(R.id.file_size);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
            String filesize = files.get(position).getFileSize();
            if (filesize != null)
                holder.filesize.setText(filesize);
            String filename = files.get(position).getName();
            if (filename != null) {
                holder.filename.setText(filename);
                // The icon is chosen by substring: a name containing ".doc" (".docx" too) gets the
                // word icon, ".rar" the archive icon, and anything else is loaded as an image
                // through Glide from the merged URL.
                if (filename.contains(".doc")) {
                    holder.image.setImageResource(R.drawable.b_11_word);
                } else if (filename.contains(".rar")) {
                    holder.image.setImageResource(R.drawable.b_12_rar);
                } else {
                    String tu = files.get(position).getWholeUrl();
                    if (!TextUtils.isEmpty(tu)) {
                        GlideApp.with(DeliverServiceResultsActivityOne.this)
                                .load(UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, tu))
                                .placeholder(R.drawable.tubiao_lv)
                                .into(holder.image);
                    }
                }
            }


            holder.baocundeleteimg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Map<String, Object> maps = new HashMap<String, Object>();
                    // sv keeps the id of the file most recently sent for deletion.
                    sv = files.get(position).getId();
                    maps.put("index", 0);
                    maps.put("fileId", sv);
                    String token = LoginManagerNew.getInstance().getUserEntity().getToken();
                    maps.put("k", token);
                    ListDao.deleteFile(new UIHandler<String>() {

                        @Override
                        public void onSuccess(final Result<String> result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                // The reply is parsed, but its success flag does not change what
                                // the screen shows.
                                jsonObject.getBoolean("s");
                            } catch (final JSONException e1) {
                                e1.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Result<String> result) {
                        }

                    }, maps);
                    // The row is removed from files as soon as the delete request is sent, without
                    // waiting for the server reply.
                    files.remove(position);
                    notifyDataSetChanged();

                }

            });

            return view;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename;
            private TextView filesize;
        }

    }

    private long sv;

    // 上传图片后保存需求描述
    private void submitService2() {
        // Mirrors submitService step for step, except that it ends in baocun, which saves a draft,
        // instead of consultingservice.
        if (null != noScrollgridview) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                String token = LoginManagerNew.getInstance().getUserEntity().getToken();
                RequestParams params = new RequestParams();
                params.put("k", token);
                // Same file1 to fileN naming as in submitService; a missing file is skipped with a
                // logged stack trace.
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    try {
                        params.put("file" + (i + 1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                params.put("filesKey", "");
                //这里要让空着

                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {

                    @Override
                    public void onSuccess(Result<String> result) {
                        Log.i("A", result.getData() + "上传图片成功");
                        try {

                            // Same tag stripping and "{" search as in submitService; a reply with
                            // no "{" ends in the catch below.
                            String resulst = Pattern.compile("<[^>]*>").matcher(result.getData()).replaceAll("");
                            String jsonText = resulst.substring(resulst.indexOf("{"));

                            JSONObject jsonObject = new JSONObject(jsonText);

                            if (jsonObject.optBoolean("s")) {

                                String filesKey = jsonObject.optString("filesKey");
                                if (filesKey != null) {

                                    // baocun still checks the phone, so an empty phone stops the
                                    // save after the images have already been uploaded.
                                    baocun(filesKey);


                                }

                            } else {
                                showToast("图片上传失败");
                            }
                            cancelLoading();
                        } catch (JSONException | StringIndexOutOfBoundsException e) {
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
                baocun("");
                cancelLoading();
            }

        }
    }


}
