/*
 * Shows a refund-request form for one order and either sends changes to it or, in view mode, loads
 * an existing refund and shows it read-only. The intent extras read in initPop set the mode. A
 * "detaild" extra of "456" sets look to 0, so initview skips the edit listeners, and lookquest
 * fills the form from the server. In edit mode, selected photos are kept in the shared static
 * Bimp.tempSelectBitmap list and shown by GridAdapter. The OK button uploads them through
 * AttachDao, then changenextquest sends the form and the returned file key through OrderDao. In
 * view mode MyAdapter replaces the grid's adapter and opens or downloads each attachment when
 * tapped.
 */
package cn.welnotor.android.act.xin;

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
import android.text.SpannableString;
import android.text.TextUtils;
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
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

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
 * Activity holding both the editable refund form and its read-only view. The photo list it uses is
 * static and outlives the activity, so onDestroy empties it.
 */
public class BackMoneyquest1 extends BaseTitleActivity {
    private GridView noScrollgridview;
    private static final int TAKE_PICTURE = 1;
    private GridAdapter adapter;
    private Button bt_cancelorder_cancel, bt_cancelorder_ok;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    private View parentView;
    private RadioGroup leftradiogroup, rightradiogroup;
    private RadioButton tkck1, tkck2, tkck3, tkck4, tkck5, tkck6;
    private String tempPath = null;
    private String orderno;// 订单编号
    private int paymoney;//总价格
    private int money;//退款金额
    private LinearLayout backmoneylinear, addfilelinear, backmoneybottom;
    private DownloadTask.CallBack c;
    /**
     * Read from the intent in initPop. In view mode a value of 0 sends the user home instead of
     * querying the server.
     */
    private long refundid;//退款id
    private String mdetail;
    private DetailD detaild;
    private EditText tuikuanBiLi, tuikuanJinE, jutishuomingedit, goutongqingkuang;//退款相关
    private ImageView baocuntupianimg;
    /**
     * Per-user download folder under the app's external files directory, built once when the
     * activity object is created. MyAdapter saves attachments here and checks this folder before
     * downloading again.
     */
    private String dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/" + LoginManagerNew.getInstance().getCurrentName() + "/order/";
    private TextView tishixinxijingbiao;
    private int extRefundReasonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_xiugai_back_pay);
        Res.init(this);
        setTitleText("退款申请");
        // initview must run before backpayreason. It reads the intent and, in view mode, starts
        // the lookquest request, whose callback later uses the radio buttons that backpayreason
        // looks up.
        initview();
        backpayreason();//退款原因
    }

    private void backpayreason() {
        leftradiogroup = (RadioGroup) findViewById(R.id.leftradiogroup);
        rightradiogroup = (RadioGroup) findViewById(R.id.rightradiogroup);
        tkck1 = (RadioButton) findViewById(R.id.tkck1);
        tkck2 = (RadioButton) findViewById(R.id.tkck2);
        tkck3 = (RadioButton) findViewById(R.id.tkck3);
        tkck4 = (RadioButton) findViewById(R.id.tkck4);
        tkck5 = (RadioButton) findViewById(R.id.tkck5);
        tkck6 = (RadioButton) findViewById(R.id.tkck6);
        bt_cancelorder_ok = (Button) findViewById(R.id.bt_cancelorder_ok);
        backmoneybottom = (LinearLayout) findViewById(R.id.backmoneybottom);
        tishixinxijingbiao = (TextView) findViewById(R.id.tishixinxijingbiao);
        bt_cancelorder_cancel = (Button) findViewById(R.id.bt_cancelorder_cancel);
        backmoneylinear = (LinearLayout) findViewById(R.id.backmoneylinear);
        addfilelinear = (LinearLayout) findViewById(R.id.addfilelinear);
        // reason already starts at 1, so checking tkck1 keeps the screen in step with it. The
        // listeners are attached after this call, so it does not run them.
        tkck1.setChecked(true);

        SpannableString ss = new SpannableString("提示：您最多可上传5个附件，每个附件不超过5M，支持图片格式。对于其他格式的附件，建议进通过好律师网网站进行上传。");
        // Colours the first two characters of the hint orange.
        ss.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 2, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishixinxijingbiao.setText(ss);


        // The six reasons are split across two groups: 1, 3 and 5 on the left, 2, 4 and 6 on the
        // right. Checking a button in one group clears the other group, so only one reason shows
        // as checked. clearCheck fires the other group's listener, but none of that group's
        // buttons is checked any more, so reason keeps the value just set here.
        leftradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        // Mirror of the left-group listener, for reasons 2, 4 and 6.
        rightradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
        bt_cancelorder_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos selected earlier decide the path: with any photos, they are uploaded
                // first and the form is sent from the upload callback. With none, the form is sent
                // at once.
                RequestParams params = new RequestParams();
                if (noScrollgridview != null) {
                    //上传图片
                    if (Bimp.tempSelectBitmap.size() > 0) {
                        // The login token goes into the upload as "k", and the files are numbered
                        // from file1 up.
                        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

                        //添加图片
                        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                            // A path that no longer exists is skipped with a printed stack trace.
                            // The numbering keeps the gap, for example file1 and file3.
                            try {
                                params.put("file" + (i + 1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                            } catch (FileNotFoundException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // An empty filesKey is sent. The reply carries the key that
                        // changenextquest later sends as fileKey.
                        params.put("filesKey", "");

                        // The text fields are checked only later, in changenextquest, so the
                        // photos are uploaded before the description checks run.
                        AttachDao.uploadFiles(new UIHandler<String>() {
                            @Override
                            public void onSuccess(Result<String> data) {
                                Log.i("A", data.getData() + "上传图片成功");
                                try {
                                    // The upload reply may arrive wrapped in HTML. Tags are
                                    // stripped, and the text from the first "{" onward is parsed.
                                    // If there is no "{", the whole text is parsed, and the
                                    // JSONException handler reports the failure.
                                    Pattern p = Pattern.compile("<[^>]*>");
                                    Matcher m = p.matcher(data.getData());
                                    String result1 = m.replaceAll("");
                                    int index = result1.indexOf("{");
                                    String sub = result1.substring(Math.max(index, 0));
                                    JSONObject je = new JSONObject(sub);
                                    boolean state = je.optBoolean("s");

                                    // Only a reply whose "s" is true goes on to send the form. Any
                                    // other reply shows a toast and stops.
                                    if (state) {
                                        String fileKey = je.optString("filesKey");
                                        if (fileKey != null) {
                                            changenextquest(fileKey);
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
                            public void onError(Result<String> obj) {
                                showToast(obj.getMsg());
                                cancelLoading();
                            }

                        }, params);
                    } else {
                        // With no selected photos the form is sent directly with an empty fileKey.
                        changenextquest("");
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
        // The selection list is static and shared, so it is emptied here. Without this, the next
        // refund form would open with these photos.
        Bimp.tempSelectBitmap.clear();
    }

    public void changenextquest(String fileKey) {//修改退款申请（退款原因 ，退款的比列，退款的金额， 等）
        // Description and communication must both be non-empty. The description is checked first,
        // and the first missing field stops the request with its own toast.
        if (TextUtils.isEmpty(jutishuomingedit.getText().toString())) {
            showToast("请填写具体说明");
        } else if (TextUtils.isEmpty(goutongqingkuang.getText().toString())) {
            showToast("请填写沟通情况");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", orderno);
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("reason", reason);//退款原因
            // prop and money are sent as the raw text of the two fields, without parsing, so
            // whatever the focus listeners last wrote is what the server receives.
            map.put("prop", tuikuanBiLi.getText().toString());//退款的百分比
            map.put("money", tuikuanJinE.getText().toString());//退款的金额
            map.put("description", jutishuomingedit.getText().toString());//具体的说明
            map.put("communication", goutongqingkuang.getText().toString());//与律师的沟通情况
            map.put("fileKey", fileKey);//附件
            OrderDao.ChangeQuestPayBack(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> data) throws Exception {
                    // The user is sent home when the success toast's dialog is cancelled, not
                    // right when the reply arrives.
                    showToast("修改申请退款成功", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ActivityManager.getInstance().goBackToHome();
                        }
                    });
                }

                @Override
                public void onError(Result<String> error) {
                    showToast("修改申请退款失败");
                }
            }, map);
        }
    }

    /**
     * Looks up the form fields, builds the popup and the photo grid through initPop, then attaches
     * edit-mode listeners only when look is still 1.
     */
    private void initview() {
        tuikuanBiLi = (EditText) findViewById(R.id.tuikuaneditText);
        tuikuanJinE = (EditText) findViewById(R.id.tuikuanresult);
        baocuntupianimg = (ImageView) findViewById(R.id.baocuntupianimg);
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        jutishuomingedit = (EditText) findViewById(R.id.jutishuomingedit);
        goutongqingkuang = (EditText) findViewById(R.id.goutongqingkuang);
        // initPop must follow the lookups above. In view mode it calls lookquest, which makes
        // these fields non-focusable at once, and it may set look to 0 before the check below.
        initPop();

        if (1 == look) {


            // Leaving the ratio field fills the amount field from it, taking the ratio as a
            // percentage of money.
            tuikuanBiLi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 此处为失去焦点时的处理内容
                        int i = StringUtil.getInt(tuikuanBiLi.getText().toString());
                        // A ratio of 100 or more is capped at the full amount. With money 250, a
                        // ratio of 40 gives 250 * 40 / 100.0f = 100.0, and a ratio of 120 gives
                        // 250.0. money * i is multiplied as int before the float division.
                        if (i < 100) {
                            tuikuanJinE.setText("" + money * i / 100.0f);
                        } else {
                            tuikuanJinE.setText("" + (float) money);
                        }
                    }
                }
            });
            // Leaving the amount field fills the ratio field back as a whole-number percentage of
            // money.
            tuikuanJinE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // 此处为失去焦点时的处理内容
                        int i = StringUtil.getInt(tuikuanJinE.getText().toString());
                        // With money 250, an amount of 100 gives 100 * 100 / 250 = 40 in integer
                        // division, and an amount of 300 exceeds money and sets 100. A money of 0
                        // gives a ratio of 0 instead of dividing by zero.
                        if (i > money) {
                            tuikuanBiLi.setText("100");
                        } else {
                            tuikuanBiLi.setText("" + (money == 0 ? 0 : i * 100 / money));
                        }
                    }
                }
            });
        }


        // Slides the popup's content in and shows the photo-source popup at the bottom of the
        // screen.
        baocuntupianimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_popup.startAnimation(AnimationUtils.loadAnimation(
                        BackMoneyquest1.this, R.anim.activity_translate_in));
                pop.showAtLocation(
                        View.inflate(BackMoneyquest1.this, R.layout.popmarcher, null),
                        Gravity.BOTTOM, 0, 0);
            }
        });


        // Grid clicks are wired only in edit mode. In view mode look is already 0 by this point,
        // so the attachment grid gets no item listener here.
        if (1 == look)
            noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // flag is static, so the value 1 written here is shared by every instance of
                    // this activity.
                    flag = 1;
                    // The cell just past the last selected photo opens the source popup. Any other
                    // cell opens PhotoSelectActivity with action 2.
                    if (position == Bimp.tempSelectBitmap.size()) {
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(
                                BackMoneyquest1.this, R.anim.activity_translate_in));
                        pop.showAtLocation(parentView, 80, 0, 0);
                    } else {
                        Intent intent = new Intent(BackMoneyquest1.this,
                                PhotoSelectActivity.class);
                        intent.putExtra("action", 2);
                        startActivity(intent);
                    }
                }
            });
    }

    private void initPop() {
        PublicWay.num = 10;
        pop = new PopupWindow(this);
        // getExtras() must be non-null here, because several values are read from it directly. A
        // missing int or long extra reads as 0.
        it = getIntent();
        orderno = it.getStringExtra("orderNo");//订单编号
        paymoney = it.getExtras().getInt("paymoney");//总支付款项
        refundid = it.getExtras().getLong("refundid");//退款id
        mdetail = it.getStringExtra("detaild");//传递的值456代表是查看申请退款
        extRefundReasonId = it.getExtras().getInt("extRefundReasonId");
        // Integer division drops the remainder: a paymoney of 25050 gives money 250, the base that
        // both focus listeners use.
        money = paymoney / 100;


        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // A full-screen, focusable popup. Taps outside its buttons land on the parent layout,
        // whose listener below dismisses it.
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
        // Each way of closing the popup also clears the slide animation, so the next opening
        // starts it again.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Camera button: photo() starts the capture and stores the target path in tempPath.
        // onActivityResult then adds that path to the list.
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // The gallery button uses the same request code 1 that photo() passes to
        // MediaUtil.takePhoto.
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(BackMoneyquest1.this,
                        PhotoSelectActivity.class);
                startActivityForResult(intent, 1);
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
        // adapter must be assigned before update(), because GridAdapter.loading() goes through
        // this field rather than through itself.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);


        // look drops to 0 even when the network check fails and lookquest is skipped. The form
        // then opens with no edit listeners and no server data.
        if (TextUtils.equals("456", mdetail)) {
            if (isNetworkAvailable())
                lookquest();
            look = 0;
        }

    }

    private void lookquest() {
        // The fields are locked before the request starts, so nothing can be typed while it runs.
        tuikuanJinE.setFocusable(false);
        tuikuanBiLi.setFocusable(false);
        jutishuomingedit.setFocusable(false);
        goutongqingkuang.setFocusable(false);
        Map<String, Object> map = new HashMap<>();
        // A refund id of 0, as when the extra is absent, sends the user back home instead of
        // querying.
        if (refundid != 0) {
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", refundid);//退款ID
            OrderDao.LookBackMoney(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> data) throws Exception {
                    // The body is mapped to DetailD only when rsgetdata finds "s" true. Any other
                    // reply, and onError, leave the form as it is.
                    boolean rsgetdata = rsgetdata(data.getData());
                    if (rsgetdata) {

                        detaild = GsonUtil.fromJson(data.getData(), DetailD.class);
                        // Server attachments replace the photo grid's adapter with MyAdapter, so
                        // the same grid now lists the stored files instead of local photos.
                        if (detaild.getD().getFiles() != null) {
                            List<OrderDetailFileBean> files = detaild.getD().getFiles();
                            MyAdapter myadapter = new MyAdapter(BackMoneyquest1.this, files);
                            noScrollgridview.setAdapter(myadapter);
                        }

                        // The local money hides the field and does not change it. getMoney() is
                        // divided by 100.0 and getProp() multiplied by 100 and truncated, so 12345
                        // shows 123.45 and a prop of 0.4 shows 40. Both fields are filled only
                        // when this money is not 0.
                        double money = detaild.getD().getMoney() / 100.0;
                        int tuikuanbili = (int) (detaild.getD().getProp() * 100);
                        if (money != 0) {
                            tuikuanJinE.setText(money + "");
                            tuikuanBiLi.setText(tuikuanbili + "");
                        }


                        tuikuanJinE.setFocusable(false);

                        leftradiogroup.setClickable(false);
                        rightradiogroup.setClickable(false);
                        jutishuomingedit.setFocusable(false);
                        goutongqingkuang.setFocusable(false);
                        // Hides the submit buttons, the attachment area and the add-photo image,
                        // so only the read-only data stays on screen.
                        backmoneybottom.setVisibility(View.GONE);
                        backmoneylinear.setVisibility(View.GONE);
                        addfilelinear.setVisibility(View.GONE);
                        baocuntupianimg.setVisibility(View.GONE);
                        // The checked reason comes from the intent's extRefundReasonId, not from
                        // the reply. Values outside 1 to 6 leave the check set earlier, and each
                        // setChecked also updates reason through the group listeners.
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
                        // An empty description or communication in the reply leaves the field's
                        // current text in place.
                        if (!TextUtils.isEmpty(detaild.getD().getDescription())) {
                            jutishuomingedit.setText(detaild.getD().getDescription());
                        }
                        if (!TextUtils.isEmpty(detaild.getD().getCommunication())) {
                            goutongqingkuang.setText(detaild.getD().getCommunication());
                        }
                    }
                }

                @Override
                public void onError(Result<String> error) {

                }
            }, map);
        } else {
            ActivityManager.getInstance().goBackToHome();
        }
    }

    private Intent it;
    /**
     * Download URL of the most recently tapped attachment, rebuilt on each tap in MyAdapter.
     */
    private String welnotorPath;


    /**
     * 动态设置gridview的高度：不超过5项时一行，否则两行
     */
    private void updateListViewHeight() {
        noScrollgridview.getNumColumns();
        int rows = adapter.getCount() <= 5 ? 1 : 2;

        // Item 0 is measured with no size limit, since 0 is MeasureSpec.UNSPECIFIED. With no
        // photos, position 0 equals the list size, so getView takes the empty-cell branch and
        // reads no bitmap.
        View listItem = adapter.getView(0, null, null);
        listItem.measure(0, 0);

        // With an item 100 px tall and 7 photos: 7 > 5 gives 2 rows, so the height is 100 * 2 + 40
        // = 240 px.
        noScrollgridview.getLayoutParams().height = listItem.getMeasuredHeight() * rows + 40;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Photos chosen in PhotoSelectActivity are written to the shared list, so the grid and its
        // height are refreshed when this screen comes back.
        adapter.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An entry is added only for request code 1 with RESULT_OK while fewer than 10 photos are
        // selected. Its path is tempPath, the value photo() set for the last capture.
        if (requestCode == 1 && Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
            ImageItem takePhoto = new ImageItem();
            takePhoto.setImagePath(tempPath);
            Bimp.tempSelectBitmap.add(takePhoto);
            adapter.update();
        }
    }

    /**
     * Returns true only for a non-null reply that parses as JSON with "s" true. Bad JSON or a
     * missing "s" is logged and gives false.
     */
    public boolean rsgetdata(String result) {
        JSONObject jo;
        if (result != null) {
            boolean state = false;

            try {
                jo = new JSONObject(result);
                state = (boolean) jo.get("s");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            if (state) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public void photo() {
        // The file name is the current time in milliseconds, so each capture gets its own file.
        // The folder is created first if it does not exist, before the camera is asked to write
        // there.
        tempPath = FileUtils.SDPATH
                + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File tempFile = new File(FileUtils.SDPATH);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        MediaUtil.takePhoto(this, tempPath, 1);
    }

    public static int flag;

    /**
     * Holds 1 to 6, matching tkck1 to tkck6. The two radio-group listeners keep it in step with
     * the checked button.
     */
    private int reason = 1;//退款的原因

    /**
     * Grid of the photos selected for upload, read straight from Bimp.tempSelectBitmap. The
     * adapter keeps no copy, so any change to that list needs update() or notifyDataSetChanged()
     * to show.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;
        private int selectedPosition = 1;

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
         * The count is the number of photos in the shared list, read again on every call.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 5) {
                return 5;
            }
            return (Bimp.tempSelectBitmap.size());
        }

        public Object getItem(int arg0) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Message 1 refreshes the grid through the outer adapter field. The no-argument Handler
         * binds to the looper of the thread that creates the adapter.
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

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // New cells show their delete icon once and store their holder in the tag. Recycled
            // cells reuse that holder.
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


            // The position just past the last photo is drawn as an empty slot, centred inside,
            // with no bitmap set.
            if (position == Bimp.tempSelectBitmap.size()) {

                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (Bimp.tempSelectBitmap != null) {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                    // Delete removes the photo at this cell's position and refreshes the grid. The
                    // grid height is not recomputed, since only loading() does that.
                    holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bimp.tempSelectBitmap.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image, baocundeleteimg;

        }

        /**
         * Refreshes the cells and then resizes the grid, so the row count follows the new number
         * of photos.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();//动态设置gridview的高度
        }
    }

    /**
     * Lists the attachments of a stored refund, numbered from 1. Tapping a label opens the saved
     * copy or downloads it into dowloadDir.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * 上下文对象
         */
        private Context context;
        /**
         * 数据源
         */
        private List<OrderDetailFileBean> list;

        /**
         * LayoutInflater对象实例
         */
        private LayoutInflater inflater;

        /**
         * 构造函数
         *
         * @param context 上下文对象
         * @param list    数据对象
         */
        public MyAdapter(Context context, List<OrderDetailFileBean> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (list.size() == 0) {
                return 0;
            } else
                return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VH vh = new VH();

            // A new row is inflated on every call and convertView is not reused, so the holder set
            // in the tag is read back from the same new view.
            convertView = inflater.inflate(R.layout.backpaydetail, null);

            vh.image = (ImageView) convertView.findViewById(R.id.lyfujianimg);
            vh.fujiantext = (TextView) convertView.findViewById(R.id.lyfujiantext);
            convertView.setTag(vh);

            vh = (VH) convertView.getTag();
            vh.image.setImageResource(R.drawable.ly_fujian);
            // Labels count from 1, so position 0 shows as 附件1.
            vh.fujiantext.setText("附件" + (position + 1));

            vh.fujiantext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL carries the login token and the file id. It is built on each tap, so
                    // a changed token is picked up.
                    welnotorPath = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_ORDER, "/attach/downloadFile?k=") +
                            LoginManagerNew.getInstance().getUserEntity().getToken() + "&fileId=" + list.get(position).getId();

                    String photobycsdName = list.get(position).getWholeUrl();

                    // Local name is the file id plus the extension taken from wholeUrl. A wholeUrl
                    // with no "." is not downloaded. An already downloaded file is opened directly
                    // instead of being fetched again.
                    if (TextUtils.isEmpty(photobycsdName) || photobycsdName.lastIndexOf(".") < 0) return;
                    // Example: id 42 and a wholeUrl ending in "report.pdf" give dowloadDir +
                    // "42.pdf". The same name is passed to DownloadTask, so a later tap finds the
                    // file and opens it.
                    final String filePath = dowloadDir + list.get(position).getId() + photobycsdName.substring(photobycsdName.toString().lastIndexOf("."));
                    File file = new File(filePath);
                    if (file.exists()) {
                        try {
                            Intent open = FileOpenUtil.openFile(filePath);
                            startActivity(open);
                        } catch (Exception mE) {
                            mE.printStackTrace();
                        }
                    } else if (!TextUtils.isEmpty(photobycsdName)) {
                        // The callback is also kept in field c. Progress above 0 shows a
                        // percentage in the loading dialog, otherwise a generic downloading
                        // message.
                        DownloadTask downloadTask = new DownloadTask(BackMoneyquest1.this, welnotorPath,
                                dowloadDir, list.get(position).getId() + photobycsdName.substring(photobycsdName.toString().lastIndexOf(".")), c = new DownloadTask.CallBack() {

                            @Override
                            public void onSuccess() {
                                cancelLoading();
                                showToast("下载成功!");
                                /*
                                 * 发送广播通知系统相册刷新，图片加载出
				                 */
                                Uri localUri = Uri.fromFile(new File(filePath));
                                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                                sendBroadcast(localIntent);
                            }

                            @Override
                            public void onProgreeChanage(int progree) {
                                if (progree > 0) {
                                    showLoading("已下载：" + progree + "%");
                                } else {
                                    showLoading("下载中。。。");
                                }
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // A failed download closes the loading dialog and shows a toast.
                                // Any partial file is not removed here.
                                cancelLoading();
                                showToast("下载失败");
                            }
                        });
                        downloadTask.start();
                    }

                }
            });

            return convertView;
        }
    }

    /**
     * Holder for one attachment row. MyAdapter fills a new one on each getView call.
     */
    public class VH {
        public TextView fujiantext;
        public ImageView image;
    }


    /**
     * 1 means edit mode. initPop sets 0 for view mode, and it runs before initview tests this
     * value.
     */
    private int look = 1;//查看状态


}
