/*
 * Collects a reason, a communication summary and optional images for the order whose number
 * arrives in the "orderNo" intent extra, then submits a platform mediation request for it. Images
 * live in the static list Bimp.tempSelectBitmap. The TuSDK editor callback and the camera result
 * append to that list, the grid adapter displays it and deletes from it, and onDestroy clears it.
 * Confirming calls upfile, which uploads any images first and hands the returned files key to
 * questplat; questplat then checks the text fields and posts the request. The grid is refreshed on
 * onRestart and after each TuSDK result.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.dao.AttachDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;

//申请平台调处
public class RequestPlatform extends BaseActivity {
    /**
     * The grid field is assigned in initview and again in initPop. upfile uploads attachments
     * whenever images are selected.
     */
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private Button cancle;
    private Button agree;
    private ImageView baocuntupianimg;
    private EditText shenqingshiyou;
    private EditText goutongqingkuang;
    private TextView tishixinxijingbiao;
    private String morderno;
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        setContentView(R.layout.questplatform);
        initview();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void initview() {
        // Without this extra, morderno stays null and questplat later returns without submitting
        // anything or showing a message.
        morderno = getIntent().getStringExtra("orderNo");
        shenqingshiyou= (EditText) findViewById(R.id.shenqingshiyou);
        goutongqingkuang= (EditText) findViewById(R.id.goutongqingkuang);
        tishixinxijingbiao= (TextView) findViewById(R.id.tishixinxijingbiao);
        Spannable s=new SpannableString("提示:您最多可上传5个附件，每个附件不超过2M，支持图片格式，对于其他格式的附件，建议您通过示例平台进行上传。");
        // Colors characters 0 to 2 orange, which is the label and colon at the start of the hint.
        // append adds the text after whatever the layout already holds.
        s.setSpan(new ForegroundColorSpan(Color.rgb(254,156,17)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tishixinxijingbiao.append(s);
        cancle= (Button) findViewById(R.id.bt_cancelorder_cancel);
        agree= (Button) findViewById(R.id.bt_cancelorder_ok);
        baocuntupianimg= (ImageView) findViewById(R.id.baocuntupianimg);
        cancle.setOnClickListener(click);
        agree.setOnClickListener(click);
        baocuntupianimg.setOnClickListener(click);
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        // update notifies the adapter and sizes the grid to its rows. Its loading method reads
        // both noScrollgridview and adapter, so both must be assigned before this call.
        adapter.update();
        noScrollgridview.setAdapter(adapter);
    }

    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.baocuntupianimg:      // 上传图片
                    // Lets the TuSDK album and editor pick and edit up to 9 images per launch. The
                    // results are appended to the shared list rather than replacing it.
                    showTuSdk(9 );
                    break;
                case R.id.bt_cancelorder_cancel: // 取消
                    RequestPlatform.this.finish();
                    break;
                case R.id.bt_cancelorder_ok: // 确定
                    upfile();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Uploads the selected images first and submits the request with the returned files key. When
     * images are selected they go as file1, file2, and so on. An image whose file is missing is
     * skipped and only its stack trace is printed. If no image is selected, the request is
     * submitted without a files key.
     */
    public void upfile(){//提交上传文件
        if (Bimp.tempSelectBitmap.size() > 0) {
                RequestParams param = new RequestParams();
                // The login token is sent under "k", as in questplat. getUserEntity is
                // dereferenced directly, so a logged-in user is a precondition here.
                param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        try {
                            param.put("file"+(i+1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                }
                // The upload itself carries an empty filesKey; the key the request needs comes
                // back in the upload response.
                param.put("filesKey","");
                AttachDao.uploadFiles(new UIHandler<String>(){

                    @Override
                    public void onSuccess(Result<String> result) {//把文件存在服务器上之后，再将后台返回的filekey传给后台提交保存
                        try {
                            // The response may be wrapped in HTML. Tags are stripped and parsing
                            // starts at the first "{". With no "{", indexOf gives -1 and substring
                            // throws StringIndexOutOfBoundsException, which the catch below shows as
                            // a failed upload.
                            String regEx = "<[^>]*>";
                            Pattern pat = null;
                            Matcher m = null;

                            pat = Pattern.compile(regEx);
                            m = pat.matcher(result.getData());

                            String strs = m.replaceAll("");
                            int indexs = strs.indexOf("{");
                            String sub = strs.substring(indexs);
                            JSONObject jobj = new JSONObject(sub);
                            // optBoolean yields false when "s" is missing or not a boolean, so
                            // such a response takes the error path. There, getString throws
                            // JSONException if "m" is missing, which ends in the generic failure
                            // toast.
                            boolean status = jobj.optBoolean("s");
                            if (status) {
                                String filesKey= jobj.optString("filesKey");
                                // The request is posted only after a successful upload, and it
                                // uses the key the server returned.
                                questplat(filesKey);
                            } else {
                                String msg = jobj.getString("m");
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                } else {
                                    showToast("图片上传失败");
                                }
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
                        // On a network or server error, the handler's message is shown and the
                        // request is not posted.
                        showToast(result.getMsg());
                        cancelLoading();
                    }
                },param);
            }else{
            // With no images, the request is submitted directly with an empty key, which questplat
            // leaves out of the parameters.
            questplat("");
        }
    }

    public void questplat(String filesKey) {
        // Checks run in order: order number, then reason, then communication text. Only the first
        // empty text field gets a toast, and a missing order number ends the call with no message
        // at all.
        if(!TextUtils.isEmpty(morderno)){
            if(TextUtils.isEmpty(shenqingshiyou.getText().toString())){
                showToast("请填写申请原因！");
            }else{
                if(TextUtils.isEmpty(goutongqingkuang.getText().toString())){
                    showToast("请填写沟通情况！");
                }else{
                    Map<String,Object> pa=new HashMap<String,Object>();
                    pa.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    pa.put("ordNo",morderno);
                    pa.put("reason",shenqingshiyou.getText().toString());
                    pa.put("situation",goutongqingkuang.getText().toString());
                    if(!TextUtils.isEmpty(filesKey)){
                        pa.put("filesKey",filesKey);
                    }
                    OrderDao.RequestPlatform(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            // On success, the message is shown together with a cancel listener.
                            // Cancelling it returns to the home screen through ActivityManager,
                            // not just back from this activity.
                            showToast("申请平台调处成功！", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    ActivityManager.getInstance().goBackToHome();
                                }
                            });
                        }

                        @Override
                        public void onError(Result<String> result) {
                            // Every failure shows the same fixed message; the server's own message
                            // in result is not shown.
                            showToast("申请平台调处失败！");
                        }
                    },pa);
                }
            }
        }
    }
    /**
     * Request code for the camera intent that photo launches and onActivityResult matches.
     */
    private static final int TAKE_PICTURE = 1;
    /**
     * Path the camera is asked to write its photo to. photo sets it before launching the camera,
     * and onActivityResult reads it back.
     */
    private String tempPath = null;

    private LinearLayout ll_popup;
    private PopupWindow pop;
    /**
     * Builds the camera or album popup and also binds the image grid.
     */
    private void initPop(){
        // Sets the static image limit in PublicWay to 10 before the popup's album button can open
        // PhotoSelectActivity.
        PublicWay.num = 10;// 最大张数
        pop = new PopupWindow(RequestPlatform.this);
        View view = LayoutInflater.from(RequestPlatform.this).inflate(
                R.layout.item_popupwindows, null);
        // The PopupWindow created just above is replaced here by one built around the inflated
        // popup view.
        pop = new PopupWindow(view);
        pop.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        pop.setHeight(WindowManager.LayoutParams.FILL_PARENT);

        View parent = LayoutInflater.from(RequestPlatform.this).inflate(
                R.layout.activity_order_backpay, null);
        // Anchors the popup to a view from a separately inflated layout, at the bottom with no
        // offset. Its size, background and focus are set again below after it is shown.
        pop.showAtLocation((View) parent.findViewById(R.id.father), Gravity.BOTTOM, 0, 0);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        pop.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // With a background drawable set and the popup both focusable and outside-touchable, a
        // touch outside the popup dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.parent);
        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);

        // Each exit path dismisses the popup and clears ll_popup's animation, including a tap on
        // the popup's parent area.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RequestPlatform.this,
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
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);
    }

    /**
     * Shows the shared selected images as grid cells, each with a delete button. It reads
     * Bimp.tempSelectBitmap directly, so a change to that list only reaches the grid after
     * notifyDataSetChanged, through update or loading.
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
         * One cell per selected image, with no extra cell for adding more.
         */
        public int getCount() {
            if(Bimp.tempSelectBitmap.size() == 5){
                return 5;
            }
            return (Bimp.tempSelectBitmap.size());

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

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Cells are recycled: a new cell is inflated and its holder stored as the tag, while a
            // reused cell gets its holder back from the tag.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.baocundeleteimg= (ImageView) convertView.findViewById(R.id.baocundeleteimg);
                holder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A position equal to the list size gets CENTER_INSIDE and no bitmap, so the list is
            // not read out of range. This happens when updateListViewHeight measures cell 0 of an
            // empty list.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
               if (Bimp.tempSelectBitmap != null) {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                   // The delete listener is set again on every bind, so a recycled cell removes
                   // the image at its current position. Removing shifts later images down one
                   // place, and the notify rebinds them.
                   holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Bimp.tempSelectBitmap.remove(position);
                           notifyDataSetChanged();
                       }
                   });
                }
            }
            return convertView;
        }

                public class ViewHolder {
                    public ImageView image;
                    public ImageView baocundeleteimg;
                }

        /**
         * A message with what equal to 1 refreshes the activity's adapter; other codes fall
         * through to the default handling only.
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
         * Refreshes the grid first, then recomputes its height from the new count.
         */
        public void loading() {
                    adapter.notifyDataSetChanged();
                    updateListViewHeight();
        }
    }

    /**
     * Gives the grid one row for up to five images and two rows beyond that. It measures a cell
     * built by getView(0, null, null) with unspecified size specs and adds 40 pixels. For example,
     * three images with a measured cell height of 100 give 1 * 100 + 40 = 140, and seven give 2 *
     * 100 + 40 = 240. The result is written into the grid's existing layout params.
     */
    private void updateListViewHeight(){
        noScrollgridview.getNumColumns();
        int orientation = adapter.getCount();
        int isLandscape = 1;

        // 不超过5张占一行，否则两行
        if (orientation <= 5) {
            isLandscape = 1;
        } else {
            isLandscape = 2;
        }

        View item = adapter.getView(0, null, null);
        item.measure(0, 0);
        int height = isLandscape * item.getMeasuredHeight() + 20*2;
        noScrollgridview.getLayoutParams().height = height;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, the shared list may have been changed by another screen, so
        // the grid and its height are refreshed.
        if (adapter != null) {
            adapter.update();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // A camera photo is added only when the capture returned RESULT_OK and fewer than
                // 10 images are held; its path is the one photo stored in tempPath.
                if (Bimp.tempSelectBitmap.size() < 10 && resultCode == RESULT_OK) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(tempPath);
                    Bimp.tempSelectBitmap.add(item);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so images picked here do not carry over to the next screen that
        // uses it.
        Bimp.tempSelectBitmap.clear();
    }

    public void photo() {
        // The file name is the current time in milliseconds, so each capture gets its own path.
        // The directory is created first so the path can be written.
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File vFile = new File(FileUtils.SDPATH);
        if (!vFile.exists()) {
            vFile.mkdirs();
        }
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);

    }

    //TuSDK
    public void showTuSdk(int max) {

        // The delegate runs when the component finishes. The auto-dismiss set below closes the
        // component once it completes.
        TuRichEditComponent tuSdkComponent = TuSdkGeeV2.richEditCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {

            @Override
            public void onComponentFinished(TuSdkResult result, Error error,TuFragment fragment) {
                // Each returned image's path is appended to the shared list, so a repeated launch
                // adds to the images already chosen.
                for (ImageSqlInfo imageSqlInfo : result.images) {
                    LDebug.o(RequestPlatform.this, "Tusdk path =" + imageSqlInfo.path);
                    ImageItem item = new ImageItem();
                    item.setImagePath(imageSqlInfo.path);
                    Bimp.tempSelectBitmap.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // 获取组件配置选项
        tuSdkComponent.componentOption()
                .albumMultipleComponentOption().albumListOption().setMaxSelection(max);

        // The edit limit uses the same max as the album selection, so every selected image can be
        // edited in one pass.
        tuSdkComponent.componentOption().editMultipleComponentOption()
                .setMaxEditImageCount(max);

        // Photos taken with the component's camera are saved to the album and not to temporary
        // storage.
        tuSdkComponent.componentOption().cameraOption().setSaveToAlbum(true);
        tuSdkComponent.componentOption().cameraOption().setSaveToTemp(false);


        // 显示组件
        tuSdkComponent.setAutoDismissWhenCompleted(true).showComponent();
    }
}
