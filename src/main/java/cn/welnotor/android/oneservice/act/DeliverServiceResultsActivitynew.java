/*
 * Runs the screen where a user fills in a legal-service request: contact phone, description,
 * attachments, lawyer choice and place of service. From here the request is either submitted for
 * payment or saved as a draft. "Next" goes through submitService, which uploads the newly picked
 * images to get a filesKey. It then calls consultingservice, which creates the order with
 * submitState 0; saveSuccess then opens the pay screen. Going back with unsaved content offers a
 * save that runs submitService2, then baocun with submitState 1, then saveSuccess2. Both paths
 * share the static Bimp.tempSelectBitmap attachment list, the lawyer fields (lawyerId, lawyerName,
 * submit) and orderNo, which decides whether values come from the intent or from the loaded order.
 */
package cn.welnotor.android.oneservice.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.PhotoSelectActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.RecommendLawerListItemLayout;
import cn.welnotor.android.xorders.ui.OrderListActivity;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.MediaUtil;
import com.rennevan.applib.util.ValidateUtil;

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

/**
 * 填写需求页面
 */
public class DeliverServiceResultsActivitynew extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Guide page opened by the zhinan link when servicetype is 2.
     */
    private final String URL_ONE_TO_ONE_CONSULT = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/oto_general.html";

    /**
     * Guide page opened by the zhinan link when servicetype is 3.
     */
    private final String URL_CONTRACT_AUDIT = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/advice_general.html";

    /**
     * Guide page opened by the zhinan link for every servicetype other than 2 and 3, including the
     * default 1.
     */
    private final String URL_CONTRACT_WRITING = UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/draw_general.html";

    private long orderid;
    /**
     * isshow is sent as phoneShow: only the exact string "0" gives false, and any other value,
     * including null from a result without the extra, gives true.
     */
    private String title, isshow = "0";
    /**
     * servicetype chooses the guide page, the service name and the hint text. It is sent as
     * serviceType. It comes from the intent extra "servicetype", and 1 is used when that extra is
     * absent.
     */
    private int servicetype;
    private Boolean send = true;
    private Dialog dialog;
    private LoginManagerNew loginManager;
    /**
     * shouji holds the raw phone text read at submit time; the validation checks and the userPhone
     * parameter use it.
     */
    private String shouji, xiwang, hetong, hexin;
    private int back = 1;
    private TextView tv_cancel, tv_clean, chore_xuanze, chore_xuanze_new,zhinan;
    private TextView tv_clean_dialog, beijing;
    private View clean_dialog;
    private LinearLayout back_image;
    /**
     * Registered with LocalBroadcastManager in initView and unregistered in onDestroy, so it only
     * hears broadcasts sent inside this app process while the screen exists.
     */
    private MyReceiver1 receiver;
    private TextView servicename;
    private RelativeLayout rl_address;
    /**
     * id is the service id and buy the total cost in hundredths of a yuan, since every display
     * divides it by 100. Both are reloaded on each submit or save, from the intent for a new order
     * or from the loaded beans for an existing one.
     */
    private long id, buy;
    private EditText contract_txt4, serviceedit;
    /**
     * Value 1 means the user has chosen to pick a lawyer but has not yet picked one, and
     * consultingservice then refuses to submit. It is set to 1 by the change-lawyer button and by
     * the self-pick radio option when no lawyer is held. It is set back to 0 when a lawyer comes
     * back from the picker or when auto-matching is chosen.
     */
    private int submit = 0;
    private TextView service_type, servicemoney;
    /**
     * Area id returned by the area picker. It is "" after choosing no on-site service and takes
     * the province id when a whole province is chosen. It is parsed with Integer.parseInt only
     * when the address label is not the no-on-site text.
     */
    private String city;
    private String province;
    private String lawyerName;
    /**
     * 0 means no lawyer is chosen; it is then sent as an empty lawyerId so the server matches one.
     */
    private long lawyerId;
    private ImageView imageView1;
    private TextView tv_address;
    private TextView tv_way;

    /**
     * Lists the attachments picked in this session straight from the static Bimp.tempSelectBitmap
     * list. Each row shows a thumbnail, a size, a file name and a delete icon, and the rows share
     * the one_service_lv_item1 layout with GridAdapter2.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;

        public GridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Used after an item is added so the list both redraws and resizes.
         */
        public void update() {
            loading();
        }

        @Override
        public int getCount() {
            // The row count is exactly the number of picked images.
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

        private int selectedPosition = 1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename, filesize;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                // Inflated against the parent without attaching, so the row's layout params come
                // from the list. updateListViewHeight calls getView with a null parent.
                convertView = inflater.inflate(R.layout.one_service_lv_item1, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                holder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
                holder.filename = convertView.findViewById(R.id.file_name);
                holder.filesize = convertView.findViewById(R.id.file_size);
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
            // Set on every bind because rows are recycled through the ViewHolder tag.
            holder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);

            // The size is the decoded bitmap's pixel memory from getByteCount, not the file size
            // on disk. It is scaled once or twice by 1024: 512 bytes shows "512.0K", 2,097,152
            // becomes 2048.0 and then 2.0, shown as "2.0M".
            double s = Bimp.tempSelectBitmap.get(position).getBitmap().getByteCount();
            String s1 = "K";
            if (s >= 1024) {
                s /= 1024;
                s1 = "KB";
                if (s >= 1024) {
                    s /= 1024;
                    s1 = "M";
                }
            }
            holder.filesize.setText(s + s1);
            // The name is the text after the last '/'. A path with no slash gives lastIndexOf -1,
            // so the whole path is shown.
            String imagePath = Bimp.tempSelectBitmap.get(position).getImagePath();
            int i = imagePath.lastIndexOf("/");
            String substring = imagePath.substring(i + 1);
            holder.filename.setText(substring);
            // The listener captures this bind's position. notifyDataSetChanged rebinds every row
            // so later deletes use current positions.
            holder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bimp.tempSelectBitmap.remove(position);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Redraws the shared list and then recomputes its height. It goes through the activity's
         * adapter field, which initPop sets to this same instance.
         */
        public void loading() {
            adapter.notifyDataSetChanged();
            updateListViewHeight();
        }
    }

    /**
     * Created in initPop; loading, onRestart and onActivityResult all go through this one
     * instance.
     */
    private GridAdapter adapter;
    /**
     * noScrollgridview shows images picked in this session; noListview shows the files already
     * stored on an order being edited.
     */
    private HomeListView noScrollgridview, noListview;
    private LinearLayout lawyer_jiemian;
    private RecommendLawerListItemLayout selectLawerListItemLayout;

    /**
     * Request code shared by the camera (photo) and the gallery picker (PhotoSelectActivity);
     * onActivityResult treats both the same way.
     */
    private static final int TAKE_PICTURE = 0x000001;
    private ImageView baocuntupianimg;
    private RelativeLayout contract_hetong, contract_hetxin, contract_xiwang, contract_shouji;
    private OneServiceDetailBean.OrderBean detaild;
    private OneServiceDetailBean detaild2;
    private SearchLawyerResult searchLawyerResult;
    private OneServiceDetailBean.OrderAppraiseBean detaild3;
    /**
     * null for a new order. requestdata fills it from the "orderNo" extra, and a successful create
     * or save replaces it with the server's "m" value.
     */
    private String orderNo = null;
    private PopupWindow pop = null;
    private LinearLayout ll_popup;
    public static int flag = 0;
    private View parentView;
    /**
     * Set by photo() just before the camera starts and read back in onActivityResult when the
     * picture result arrives.
     */
    private String tempPath = null;
    private RadioButton iv_pipei, iv_xuanze;
    private RadioGroup shenheradiogroup;

    /**
     * Saves the request as a draft (submitState 1) with the given upload key and closes the screen
     * on success. The empty check uses the untrimmed phone while the format check trims it, so "
     * " passes the first check and is rejected as badly formatted. Unlike consultingservice, it
     * validates the phone before reading order values and does not block on an unpicked lawyer.
     */
    private void baocun(final String uploadCode) {
        shouji = contract_txt4.getText().toString();
        String shoujilidui = contract_txt4.getText().toString().trim();
        if (TextUtils.equals(shouji, "")) {
            showToast("请您填写手机号。");
            return;

        } else if (!ValidateUtil.isPhoneOrNumber(shoujilidui)) {
            showToast("手机号格式有误，请重新填写。");
            return;
        }

        RequestParams params = new RequestParams();
        Intent intent1 = getIntent();
        // TextUtils.equals(null, orderNo) is true only while orderNo is null. A new order
        // therefore needs the intent to carry "id" and "buy" as decimal strings and a "title".
        if (TextUtils.equals(null, orderNo)) {
            String service = intent1.getStringExtra("id");
            id = Long.parseLong(service);
            String buy1 = intent1.getStringExtra("buy");
            buy = Long.parseLong(buy1);
            String ser_title = intent1.getStringExtra("title");
            title = ser_title;
        } else {
            // Editing an existing order: values come from the beans filled by requestdata, so
            // saving is refused until they have loaded.
            if (detaild == null || detaild2 == null || detaild3 == null) {
                showToast("服务器繁忙，请稍后重试。。。");
                return;
            }
            id = detaild.getServiceId();
            buy = detaild.getTotalCost();
            title = detaild2.getOrderTitle();
            orderid = detaild3.getOrderId();
            params.put("orderNo", orderNo);
        }

        // Reads the session token. The save-dialog path that leads here checks login first.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("serviceId", id);
        params.put("serviceType", servicetype);
        params.put("orderTitle", title.toString());
        params.put("userPhone", shouji.toString());
        params.put("filesKey", uploadCode);
        // Mirrors the rule on the isshow field: only "0" hides the phone.
        params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
        params.put("totalCost", buy);
        send = false;
        params.put("submitState", 1);
        params.put("description", serviceedit.getText().toString());
        // Sent as a string so that "no lawyer" can travel as an empty value instead of 0.
        params.put("lawyerId", lawyerId != 0 ? lawyerId + "" : "");
        params.put("ossVersion", 3);
        // The address label text decides on-site service. A picked area leaves its numeric id in
        // city; an edited order whose loaded place was kept has none, and sends no areaId.
        if (TextUtils.equals(tv_address.getText().toString(), "不需要律师现场服务")) {
            params.put("isFaceService", false);
        } else {
            if (city != null) {
                params.put("areaId", Integer.parseInt(city));
            }
            params.put("isFaceService", true);
        }
        params.put("orderVersion", 1);
        showLoading();
        // The response body goes to saveSuccess2; onError only toasts the server message.
        ListDao.getUseCreate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                DeliverServiceResultsActivitynew.this.saveSuccess2(result.getData());
            }

            @Override
            public void onError(Result<String> result) {
                saveFaile(result.getMsg());
            }
        }, params);
        cancelLoading();
    }

    /**
     * Expects JSON with a boolean "s" and a string "m". When "s" is true, "m" is kept as the order
     * number and the screen closes; otherwise "m" is shown as the error. Any parse failure shows
     * the fixed save-failed text.
     */
    private void saveSuccess2(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean s = jsonObject.optBoolean("s");
            if (!s) {
                saveFaile(jsonObject.optString("m"));
            } else {
                orderNo = jsonObject.optString("m");
                showToast("保存成功");
                finish();
            }
        } catch (Exception e) {
            saveFaile("保存失败");
        }

    }

    /**
     * Shows the given text as a toast; used by the upload, create and save paths.
     */
    private void saveFaile(String data) {
        showToast(data);
    }

    /**
     * 支付成功后的广播
     */
    class MyReceiver1 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
                Intent intent1 = new Intent(DeliverServiceResultsActivitynew.this, OrderListActivity.class);
                startActivity(intent1);
                finish();
            }
        }
    }

    /**
     * Builds the form. initView must run before requestdata, because orderstate writes into the
     * views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        // Adds this screen to the shared PublicWay.activityList.
        PublicWay.activityList.add(this);
        setContentView(R.layout.activity_deliver_service_results_new);
        parentView = LayoutInflater.from(this).inflate(R.layout.activity_deliver_service_results_new, null);

        loginManager = LoginManagerNew.getInstance();
        contract_txt4 = (EditText) findViewById(R.id.contract_txt4);
        back_image = (LinearLayout) findViewById(R.id.ownmail_back);
        service_type = (TextView) findViewById(R.id.servicetype);
        servicemoney = (TextView) findViewById(R.id.servicemoney);
        serviceedit = (EditText) findViewById(R.id.serviceedit);
        zhinan = findViewById(R.id.zhinan);
        imageView1 = findViewById(R.id.imageView1);
        zhinan.setOnClickListener(this);

        Intent intent = getIntent();
        // A nonzero lawyerId here makes initView start in pick-lawyer mode with that lawyer's card
        // shown.
        lawyerId = intent.getLongExtra("lawyerId", 0L);
        servicetype = intent.getIntExtra("servicetype", 1);
        // Stops the enclosing scroll container from stealing the gesture so the description box
        // can scroll its own text. Returning false keeps the EditText's normal touch handling.
        serviceedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        serviceedit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                serviceedit.getText().length();
            }
        });
        initView();
        // onResume calls it again only on a later resume, so order details load once on start.
        requestdata();
    }

    /**
     * Dispatches every click this screen registers; ids with no case fall through to default and
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhinan:
                Intent intent=new Intent(DeliverServiceResultsActivitynew.this, WebViewActivity.class);
                if (servicetype==2){
                    intent.putExtra("url", URL_ONE_TO_ONE_CONSULT);
                    intent.putExtra("title", "一对一咨询");
                }else if (servicetype==3){
                    intent.putExtra("url", URL_CONTRACT_AUDIT);
                    intent.putExtra("title", "合同审核");
                }else{
                    intent.putExtra("url", URL_CONTRACT_WRITING);
                    intent.putExtra("title", "合同起草");
                }
                startActivity(intent);
                break;
            case R.id.ownmail_back:
                // Asks whether to save only when there is typed description or a newly picked
                // attachment. Files already stored on an edited order do not count here.
                if (serviceedit.getText().length() > 0 || Bimp.tempSelectBitmap.size() > 0) {
                    showDialog(clean_dialog);
                } else {
                    finish();
                }

                break;

            // Opens the lawyer picker with request code 0, which the first branch of
            // onActivityResult handles.
            case R.id.chore_lawyer:
                Intent intent1 = new Intent(this, HandChoiceLawyer.class);
                intent1.putExtra("type", "YIZHANSHI");
                startActivityForResult(intent1, 0);
                break;
            // Submission needs a logged-in user and a network connection; without login it goes to
            // the login screen instead.
            case R.id.btn_next:
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isNetworkAvailable()) {
                        submitService();
                    } else {
                        showToast("网络异常,请检查您的网络");
                    }
                } else {
                    IntentUtil.startLoginActivity(this);
                }
                break;
            // Drops the current lawyer and its card before opening the picker. submit is set to 1
            // so that, if the user returns without choosing, submission stays blocked until a
            // lawyer is picked.
            case R.id.chore_lawyer_new:

                Intent intent2 = new Intent(this, HandChoiceLawyer.class);
                intent2.putExtra("type", "YIZHANSHI");
                lawyerName = null;
                lawyerId = 0L;
                submit = 1;
                lawyer_jiemian.removeAllViews();
                startActivityForResult(intent2, 0);
                break;
            case R.id.baocuntupianimg:
                // Attachments are capped at 10, the same limit as PublicWay.num in initPop and the
                // size check in onActivityResult.
                if (Bimp.tempSelectBitmap.size() == 10) {
                    showToast("最多上传10个附件", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {

                        }
                    });

                    return;
                }
                // Slides in the popup panel, then shows the full-screen popup anchored at the
                // bottom of the window.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_translate_in);
                ll_popup.startAnimation(animation);
                pop.showAtLocation(View.inflate(DeliverServiceResultsActivitynew.this, R.layout.popmarcher, null), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_address:
                showAddress();
                break;
            default:
                break;

        }
    }

    /**
     * Loads the area list and puts a synthetic "无需现场服务" entry at the front, with id and pid "-1"
     * and itself as its only child. It then opens SelectTypeActivity with request and type number
     * 60. Picking that entry comes back as city "-1", which onActivityResult turns into no on-site
     * service. The cast assumes the loaded list is an ArrayList so it can go into the intent as a
     * Serializable.
     */
    private void showAddress() {
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                Intent intent = new Intent(DeliverServiceResultsActivitynew.this, SelectTypeActivity.class);
                ArrayList<PPSType> data = (ArrayList<PPSType>) result.getData();
                List<PPSType> type = new ArrayList<PPSType>();
                PPSType ppsType = new PPSType();
                ppsType.setName("无需现场服务");
                ppsType.setId("-1");
                ppsType.setPid("-1");
                type.add(ppsType);
                ppsType.setChildren(type);
                data.add(0, ppsType);
                intent.putExtra("data", data);
                intent.putExtra("TypeNo", 60);
                startActivityForResult(intent, 60);
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        });
    }

    /**
     * Creates the order for payment (submitState 0) with the given upload key; success goes to
     * saveSuccess, which opens the pay screen. It differs from baocun in two ways. It reads the
     * order values before validating the phone, and it also refuses while self-pick mode has no
     * lawyer (submit == 1), showing a dialog instead.
     */
    private void consultingservice(final String uploadCode) {
        shouji = contract_txt4.getText().toString();
        RequestParams params = new RequestParams();
        if (TextUtils.equals(null, orderNo)) {
            Intent intent = getIntent();
            String service = intent.getStringExtra("id");
            id = Long.parseLong(service);
            String buy1 = intent.getStringExtra("buy");
            buy = Long.parseLong(buy1);
            String ser_title = intent.getStringExtra("title");
            title = ser_title;
        } else {
            if (detaild == null || detaild2 == null || detaild3 == null) {
                showToast("服务器繁忙，请稍后重试。。。");
                return;
            }
            id = detaild.getServiceId();
            buy = detaild.getTotalCost();
            title = detaild2.getOrderTitle();
            orderid = detaild3.getOrderId();
            params.put("orderNo", orderNo);
        }

        String shoujilidui = contract_txt4.getText().toString().trim();
        if (TextUtils.equals(shouji, "")) {
            showToast("请您填写手机号。");
            return;
        } else if (!ValidateUtil.isPhoneOrNumber(shoujilidui)) {
            showToast("手机号格式有误，请重新填写。");
            return;
        } else if (submit == 1) {
            showConfirmDialog(0, "提示", "您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。", "知道了", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            return;
        }
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("serviceId", id);
        params.put("serviceType", servicetype);
        params.put("orderTitle", title.toString());
        params.put("userPhone", shouji.toString());
        params.put("filesKey", uploadCode);
        params.put("ossVersion", 3);
        params.put("phoneShow", TextUtils.equals("0", isshow) ? false : true);
        params.put("totalCost", buy);
        // 0 marks a submitted order, while baocun sends 1 for a saved draft; the two requests are
        // otherwise built almost the same way.
        params.put("submitState", 0);
        params.put("lawyerId", lawyerId != 0 ? lawyerId + "" : "");
        params.put("description", serviceedit.getText().toString());
        if (TextUtils.equals(tv_address.getText().toString(), "不需要律师现场服务")) {
            params.put("isFaceService", false);
        } else {
            if (city != null) {
                params.put("areaId", Integer.parseInt(city));
            }
            params.put("isFaceService", true);
        }
        params.put("orderVersion", 1);
        showLoading();
        ListDao.getUseCreate(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                DeliverServiceResultsActivitynew.this.saveSuccess(result.getData());
            }

            @Override
            public void onError(Result<String> result) {
                saveFaile(result.getMsg());
            }
        }, params);
        cancelLoading();

    }

    /**
     * Looks up and wires every view, sets the default texts and the lawyer mode, prepares the save
     * dialog and registers the payment receiver. It runs once from onCreate.
     */
    private void initView() {
        setTitleText("填写需求");
        setTitleRightBtn(9);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Only entries of type "no_baocun" take the price, title and servicetype from the intent
        // here. An order being edited gets them from orderstate once it loads.
        if (TextUtils.equals("no_baocun", type)) {

            String s = intent.getStringExtra("buy");
            long buy = Long.parseLong(s);
            // Integer division shows whole yuan: a "buy" of "19950" shows "¥199".
            servicemoney.setText("¥" + buy / 100);
            String stringExtra = intent.getStringExtra("title");
            service_type.setText(stringExtra);
            servicetype = intent.getIntExtra("servicetype", 1);
        }
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        contract_hetong = (RelativeLayout) findViewById(R.id.contract_hetong);
        contract_hetxin = (RelativeLayout) findViewById(R.id.contract_hexin);
        contract_xiwang = (RelativeLayout) findViewById(R.id.contract_xiwang);
        contract_shouji = (RelativeLayout) findViewById(R.id.contract_shouji);
        contract_shouji.setOnClickListener(this);
        baocuntupianimg = findViewById(R.id.baocuntupianimg);
        baocuntupianimg.setOnClickListener(this);
        noScrollgridview = (HomeListView) findViewById(R.id.noScrollgridview);
        noListview = (HomeListView) findViewById(R.id.noListview);
        // Pre-fills the account's mobile number; orderstate overwrites it with the stored phone
        // when an order is being edited.
        contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
        // Must follow the noScrollgridview lookup, because initPop sets the attachment adapter on
        // that view.
        initPop();

        // Content for the save-on-back dialog; showDialog places it into the empty AlertDialog.
        clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        tv_cancel = (TextView) clean_dialog.findViewById(R.id.tv_cancel);
        tv_clean = (TextView) clean_dialog.findViewById(R.id.tv_clean);
        tv_clean_dialog = (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);

        shenheradiogroup = findViewById(R.id.shenheradiogroup);
        chore_xuanze = findViewById(R.id.chore_lawyer);
        chore_xuanze_new = findViewById(R.id.chore_lawyer_new);
        lawyer_jiemian = findViewById(R.id.lawyer_jiemian);
        iv_pipei = findViewById(R.id.iv_pipei);
        iv_xuanze = findViewById(R.id.iv_xuanze);
        beijing = findViewById(R.id.beijing);

        servicename = findViewById(R.id.servicename);

        rl_address = findViewById(R.id.rl_address);
        tv_address = findViewById(R.id.tv_address);
        tv_way = findViewById(R.id.tv_way);

        chore_xuanze.setOnClickListener(this);
        chore_xuanze_new.setOnClickListener(this);
        back_image.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        iv_pipei.setTextColor(Color.BLACK);
        // Registered before the preselected-lawyer block below, so its setChecked(true) call
        // already fires this listener.
        shenheradiogroup.setOnCheckedChangeListener(checkedListener);

        // This exact text is compared in baocun and consultingservice to decide isFaceService, so
        // the strings must stay identical.
        tv_address.setText("不需要律师现场服务");
        if (servicetype == 3) {
            servicename.setText("合同审核");
            serviceedit.setHint("建议您简要介绍文书签署的背景情况及希望实现的效果。(选填)");
        } else if (servicetype == 2) {
            servicename.setText("咨询意见书");
            serviceedit.setHint("建议您简要介绍咨询事项的情况，并列明希望律师解答的具体问题。(选填)");
        }


        searchLawyerResult = (SearchLawyerResult) intent.getSerializableExtra("selectlawyer");
        // With a preselected lawyer, the card is shown and self-pick mode is chosen.
        // setChecked(true) fires checkedListener, which finds lawyerName still null and shows
        // chore_xuanze. The visibility lines after it then restore the change button.
        if (lawyerId != 0L) {

            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);

            selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
            selectLawerListItemLayout.setData(searchLawyerResult);
            lawyer_jiemian.addView(selectLawerListItemLayout);

            String tips = "由您自行选择一位律师提供服务。您付款后 12小时内该律师未接单的，系统将自动全额退款。";
            beijing.setText(tips);
            beijing.setBackgroundResource(R.drawable.a_04tishibeijing);

            iv_xuanze.setTextColor(Color.BLACK);
            iv_xuanze.setChecked(true);
            iv_pipei.setTextColor(Color.parseColor("#999999"));
            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);
        }

        tv_clean_dialog.setText("是否保存需求描述?");
        tv_cancel.setText("取消");
        tv_clean.setText("保存");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save from the back dialog. Online and logged in, it runs submitService2 and closes the
        // dialog. Not logged in, it opens login and closes the dialog. Offline, it leaves the
        // dialog open after the toast.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {

                    if (isNetworkAvailable()) {
                        submitService2();
                        dialog.dismiss();
                    } else {
                        showToast("网络异常,请检查您的网络");
                    }
                } else {
                    IntentUtil.startLoginActivity(DeliverServiceResultsActivitynew.this);
                    dialog.dismiss();
                }
            }
        });
        // Created empty; showDialog supplies its content each time it is shown.
        dialog = new AlertDialog.Builder(this).create();
        receiver = new MyReceiver1();
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("PAYSUCCESS");
        bManager.registerReceiver(receiver, intentFilter2);
        tv_address.setTextColor(Color.parseColor("#999999"));
        // The address row is disabled and its arrow hidden. The picker cannot be opened from here,
        // and the label keeps the default unless orderstate writes a loaded place.
        rl_address.setEnabled(false);
        imageView1.setVisibility(View.INVISIBLE);
    }

    /**
     * Decides the mode from the checked button's text rather than from checkedId: exactly "自行选择律师"
     * means self-pick, and anything else means automatic matching. Switching to matching clears
     * the chosen lawyer, its card and the submit block.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener =
            new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = (RadioButton) findViewById(shenheradiogroup.getCheckedRadioButtonId());
                    CharSequence text = rb.getText();
                    if (TextUtils.equals("自行选择律师", text)) {
                        // Entering self-pick without a lawyer blocks submission until one is
                        // picked.
                        if (lawyerId == 0L) {
                            submit = 1;
                        }

                        String tips = "由您自行选择一位律师提供服务。您付款后 12小时内该律师未接单的，系统将自动全额退款。";
                        beijing.setText(tips);
                        beijing.setBackgroundResource(R.drawable.a_04tishibeijing);

                        iv_xuanze.setTextColor(Color.BLACK);
                        iv_pipei.setTextColor(Color.parseColor("#999999"));
                        // A held lawyer name shows the change button; without one, the choose
                        // button is shown.
                        if (lawyerName != null) {
                            chore_xuanze.setVisibility(View.GONE);
                            chore_xuanze_new.setVisibility(View.VISIBLE);
                        } else {
                            chore_xuanze.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String tips = "系统会自动为您匹配一位在线律师，该律师将在第一时间接单服务。您付款后12小时内无律师接单的，系统将自动全额退款。";
                        beijing.setText(tips);
                        beijing.setBackgroundResource(R.drawable.a_03beijingtishi);

                        iv_pipei.setTextColor(Color.BLACK);
                        iv_xuanze.setTextColor(Color.parseColor("#999999"));

                        chore_xuanze.setVisibility(View.GONE);
                        chore_xuanze_new.setVisibility(View.GONE);
                        lawyer_jiemian.removeAllViews();
                        lawyerName = null;
                        lawyerId = 0L;
                        submit = 0;
                    }
                }
            };

    /**
     * False until the first onResume, so the resume right after onCreate skips the reload and
     * later resumes retry it.
     */
    private boolean resumed;

    @Override
    protected void onResume() {
        if (resumed) {
            requestdata();
        }
        resumed = true;
        super.onResume();
    }

    /**
     * Handles several results in separate if blocks keyed on request code or result code, so one
     * result can run more than one block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A lawyer result is applied only when both id and name come back. Otherwise submit keeps
        // its value, and after the change button that is 1, which blocks submission.
        if (data != null && requestCode == 0x00) {
            lawyerId = data.getLongExtra("lawyerId", 0L);
            lawyerName = data.getStringExtra("lawyerName");
            searchLawyerResult = (SearchLawyerResult) data.getSerializableExtra("selectlawyer");
            if (lawyerId != 0L && lawyerName != null) {
                submit = 0;
                chore_xuanze.setVisibility(View.GONE);
                chore_xuanze_new.setVisibility(View.VISIBLE);
                selectLawerListItemLayout = new RecommendLawerListItemLayout(this, 1);
                selectLawerListItemLayout.setData(searchLawyerResult);
                lawyer_jiemian.addView(selectLawerListItemLayout);
            }
        }
        // A camera or gallery result is stored as a new ImageItem holding only the tempPath set by
        // photo(), and is ignored once 10 attachments exist. update() then redraws and resizes the
        // list.
        if (requestCode == TAKE_PICTURE && Bimp.tempSelectBitmap.size() < 10 && resultCode == Activity.RESULT_OK) {
            ImageItem takePhoto = new ImageItem();
            takePhoto.setImagePath(tempPath);
            Bimp.tempSelectBitmap.add(takePhoto);
            adapter.update();
        }
        // Result code 1 brings the phone number and its visibility flag; an empty number falls
        // back to the account's mobile.
        if (1 == resultCode) {
            String phoneno = data.getStringExtra("phoneno");
            isshow = data.getStringExtra("isshow");
            contract_txt4.setText(phoneno);
            if (contract_txt4.getText().toString().equals("")) {
                contract_txt4.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
            }
        }
        // Area result. "-1" means no on-site service and clears city and province. "-2" means a
        // whole province, so city takes the province id and that is sent as areaId. Otherwise city
        // is a city id. The label shows only the province when the city is "不限" or has the same
        // name; province P with city C shows "P-C".
        if (resultCode == 60) {
            city = data.getExtras().getString("city");
            province = data.getExtras().getString("province");
            if (city.equals("-1")) {
                tv_address.setText("不需要律师现场服务");
                city = "";
                province = "";
                tv_way.setText("律师将通过线上方式提供文书、咨询等服务。");
            } else if (city.equals("-2")) {
                city = province;
                String provinceName = data.getExtras().getString("provinceName");
                tv_address.setText(provinceName);
                tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
            } else {
                String cityName = data.getExtras().getString("cityName");
                String provinceName = data.getExtras().getString("provinceName");
                if (TextUtils.equals("不限", cityName)) {
                    tv_address.setText(provinceName);
                    tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
                } else if (TextUtils.equals(cityName, provinceName)) {
                    tv_address.setText(provinceName);
                    tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");
                } else {
                    tv_address.setText(provinceName + "-" + cityName);
                    tv_way.setText("服务中涉及出差及食住的，费用应由客户另行承担，双方另有约定的除外。");

                }
            }
        }
    }

    /**
     * Files stored on the order being edited, filled by orderstate and read by GridAdapter2;
     * deletes there remove entries from this list.
     */
    private List<OneServiceDetailBean.FileVoBean> files;

    /**
     * On "s" true it keeps "m" as the order number and opens the pay screen. It passes both the
     * yuan price and the raw price, for example 19900 gives "199" and "19900". This screen stays
     * open; MyReceiver1 closes it after payment succeeds.
     */
    private void saveSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean s = jsonObject.optBoolean("s");
            if (!s) {
                saveFaile(jsonObject.optString("m"));
            } else {
                orderNo = jsonObject.optString("m");
                Intent intent = new Intent(this, OneServiceOrderPayActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("orderPrice", buy / 100 + "");
                intent.putExtra("orderPrice2", buy + "");
                intent.putExtra("LawyerId", lawyerId);
                intent.putExtra("orderTitle", service_type.getText().toString());
                intent.putExtra("selectlawyer", searchLawyerResult);
                intent.putExtra("type", servicetype);
                intent.putExtra("liuyan", serviceedit.getText().toString());
                startActivity(intent);
            }
        } catch (Exception e) {
            saveFaile("订单提交失败");
        }

    }

    /**
     * Clears the static attachment list so the next opening of this screen starts empty, then
     * unregisters the payment receiver.
     */
    @Override
    protected void onDestroy() {
        Bimp.tempSelectBitmap.clear();
        super.onDestroy();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(receiver);
    }

    private Button mBtnNext; // 下一步

    /**
     * 提交需求
     */
    private void submitService() {
        /**
         * 上传到图片
         */
        if (noScrollgridview != null) {
            // Each image is re-encoded from its bitmap to a file through ImageItem.saveBitmapFile
            // and sent as file1, file2 and so on. An image whose file cannot be opened is skipped,
            // and its key number is left unused.
            if (Bimp.tempSelectBitmap.size() > 0) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    try {
                        String k = "file" + (i + 1);
                        ImageItem imageItem = Bimp.tempSelectBitmap.get(i);//取出一个图片对象
                        String path = ImageItem.saveBitmapFile(Bimp.tempSelectBitmap.get(i).getBitmap()).getPath();
                        File f = new File(path);
                        params.put(k, f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                params.put("filesKey", "");
                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        Log.i("A", result.getData() + "上传图片成功");
                        try {
                            /**
                             * 正则解析文件上传服务成功返回的字符串
                             */
                            Pattern p = Pattern.compile("<[^>]*>");
                            Matcher m = p.matcher(result.getData());
                            String s1 = m.replaceAll("");
                            int i = s1.indexOf("{");
                            String substring = s1.substring(i);
                            JSONObject jsonObject = new JSONObject(substring);
                            boolean s = jsonObject.optBoolean("s");
                            if (s) {
                                // The upload key links the uploaded files to the order that
                                // consultingservice creates next.
                                String uploadCode = jsonObject.optString("filesKey");
                                if (uploadCode != null) {
                                    consultingservice(uploadCode);
                                }
                            } else {
                                showToast(jsonObject.getString("m"));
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
                // With no new attachments, the order is created directly with an empty filesKey.
                consultingservice("");
                cancelLoading();

            }
        }
    }

    /**
     * Builds the attachment source popup and sets up the attachment list. PublicWay.num is set to
     * the same limit of 10 that onClick enforces.
     */
    private void initPop() {

        PublicWay.num = 10;
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.pop_layoutitem, null);

        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A background drawable is set so that, with outside touch enabled, a tap outside the
        // content dismisses the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());

        pop.setFocusable(true);

        pop.setOutsideTouchable(true);

        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view
                .findViewById(R.id.parent);

        Button bt1 = (Button) view
                .findViewById(R.id.item_popupwindows_camera);

        Button bt2 = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);

        Button bt3 = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);

        // Tapping the dimmed area around the panel closes the popup, like the cancel button.
        parent.setOnClickListener(new View.OnClickListener() {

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
        // The gallery picker returns with TAKE_PICTURE, so its result goes through the same branch
        // as the camera.
        bt2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(DeliverServiceResultsActivitynew.this,
                        PhotoSelectActivity.class);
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
        // The adapter is created here, so GridAdapter.loading, onRestart and onActivityResult rely
        // on initPop having run.
        adapter = new GridAdapter(this);

        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


            }
        });
    }

    /**
     * The photo file is named after the current time in milliseconds under FileUtils.SDPATH, which
     * keeps names distinct between shots. The camera result comes back with request code
     * TAKE_PICTURE.
     */
    public void photo() {
        tempPath = FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    /**
     * Sizes the list to show all rows without its own scrolling. It measures row 0 unconstrained
     * and multiplies by the count, then adds 40 px: rows of 120 px with 3 items give 400. It needs
     * at least one attachment, because getView(0) reads the first entry of the list.
     */
    private void updateListViewHeight() {
        int nums = adapter.getCount();
        View childView = adapter.getView(0, null, null);
        childView.measure(0, 0);
        int totalHeight = childView.getMeasuredHeight() * nums + 40;
        ViewGroup.LayoutParams layoutParams = noScrollgridview.getLayoutParams();
        layoutParams.height = totalHeight;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The height is refreshed only when attachments exist, which avoids the empty-list case
        // in updateListViewHeight.
        if (adapter.getCount() > 0) {
            adapter.update();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Back cannot dismiss the dialog; only its two buttons end it. The custom view is set after
     * show() so it replaces the layout the dialog installs when first shown.
     */
    private void showDialog(View view) {
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
    }

    /**
     * Loads an existing order's details into the form. It falls back to the intent's "orderNo"
     * when none is held yet.
     */
    private void requestdata() {
        Intent intent = getIntent();
        if (TextUtils.equals(null, orderNo)) {
            orderNo = intent.getStringExtra("orderNo");
        }
        // Without an orderNo this is a new order and nothing is loaded; once details have loaded
        // they are not loaded again, so typed changes are kept.
        if (TextUtils.equals(null, orderNo) || detaild != null) {
            return;
        }

        if (isNetworkAvailable()) {
            Map<String, Object> param = new HashMap<String, Object>();
            // The order number is sent only when non-empty; an empty extra still reaches this
            // request.
            if (!TextUtils.isEmpty(orderNo)) {
                param.put("orderNo", orderNo);

            }

            param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            showLoading();

            ListDao.OrderDetails(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        cancelLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(result.getData());
                            // getBoolean throws when "s" is missing, and the catch below then
                            // leaves the form untouched.
                            boolean s = jsonObject.getBoolean("s");
                            if (s) {
                                JSONObject d = jsonObject.getJSONObject("d");

                                // The same "d" object is parsed into three bean types, each
                                // keeping the fields it declares. baocun and consultingservice
                                // need all three to be non-null before they save.
                                detaild = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.OrderBean.class);
                                detaild2 = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.class);
                                detaild3 = GsonUtil.fromJson(d.toString(), OneServiceDetailBean.OrderAppraiseBean.class);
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
            }, param);
        } else {
            showToast("服务器繁忙，请稍后重试。。。");
            cancelLoading();
        }
    }

    /**
     * Copies the loaded order into the form: hint, price in whole yuan, title, description and
     * phone. A null trading place keeps the default label, so saving then sends isFaceService
     * false. Stored files are shown through GridAdapter2 only when the list is non-empty.
     */
    private void orderstate() {
        // getServiceType is compared as the string "2" here, unlike the int servicetype field.
        if (detaild2.getServiceType().equals("2")) {

            serviceedit.setHint("建议您简要介绍咨询事项的情况," + "并列明希望律师解答的具体问题(选填)");
        }
        servicemoney.setText("¥" + detaild.getTotalCost() / 100);
        service_type.setText(detaild2.getOrderTitle());
        serviceedit.setText(detaild.getDescription());
        contract_txt4.setText(detaild.getUserPhone());
        if (TextUtils.equals(null, detaild2.getTradingPlace())) {
            tv_address.setText("不需要律师现场服务");
        } else {
            tv_address.setText(detaild2.getTradingPlace());
        }

        files = detaild2.getFiles();
        if (files != null && files.size() > 0) {
            GridAdapter2 gridAdapter2 = new GridAdapter2();
            noListview.setAdapter(gridAdapter2);
            noListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }

    }

    /**
     * Holds the id of the file most recently sent for deletion.
     */
    private long sv;

    /**
     * Lists the files already stored on the order, from the files field. Names containing ".doc"
     * (so ".docx" too) get the Word icon, and names containing ".rar" get the archive icon. Any
     * other name loads its picture from the merged upload URL with a placeholder.
     */
    public class GridAdapter2 extends BaseAdapter {
        @Override
        public int getCount() {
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

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
            private TextView filename, filesize;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(DeliverServiceResultsActivitynew.this, R.layout.one_service_lv_item1, null);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.file_iv);
                viewHolder.baocundeleteimg = (ImageView) convertView.findViewById(R.id.file_set);
                viewHolder.filename = convertView.findViewById(R.id.file_name);
                viewHolder.filesize = convertView.findViewById(R.id.file_size);
                viewHolder.baocundeleteimg.setVisibility(View.VISIBLE);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.baocundeleteimg.setImageResource(R.drawable.b_10_sc);
            String fileSize = files.get(position).getFileSize();
            // Size and name are shown as stored and set only when present, so a recycled row can
            // keep an earlier row's text when either is null.
            if (fileSize != null) {
                viewHolder.filesize.setText(fileSize);
            }
            String name = files.get(position).getName();
            if (name != null) {
                viewHolder.filename.setText(name);
                if (name.contains(".doc")) {
                    viewHolder.image.setImageResource(R.drawable.b_11_word);
                } else if (name.contains(".rar")) {
                    viewHolder.image.setImageResource(R.drawable.b_12_rar);
                } else {

                    String wholeUrl = files.get(position).getWholeUrl();
                    // An empty wholeUrl loads nothing, leaving whatever image the recycled row
                    // already had.
                    if (!TextUtils.isEmpty(wholeUrl)) {
                        GlideApp.with(DeliverServiceResultsActivitynew.this)
                                .load(UrlConstant.getMergedURL(UrlConstant.URL_UPLOADFILES_ONESERVICE_PHOTO, wholeUrl))
                                .placeholder(R.drawable.tubiao_lv)
                                .into(viewHolder.image);
                    }
                }


            }

            // Sends a delete request for the file's id with index 0. The row is removed from the
            // list right away, whatever the server replies; the reply's "s" is parsed but does not
            // change the list.
            viewHolder.baocundeleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> params = new HashMap<String, Object>();
                    sv = files.get(position).getId();
                    params.put("index", 0);
                    params.put("fileId", sv);
                    params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    ListDao.deleteFile(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData());
                                jsonObject.getBoolean("s");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {

                        }
                    }, params);

                    files.remove(position);
                    GridAdapter2.this.notifyDataSetChanged();
                }
            });


            return convertView;
        }
    }

    /**
     * Same upload flow as submitService but ends in baocun to save a draft. It uploads each image
     * from its original path instead of re-encoding the bitmap. When "s" is false it shows the
     * fixed upload-failed text rather than the server message.
     */
    private void submitService2() {

        if (noScrollgridview != null) {
            if (Bimp.tempSelectBitmap.size() > 0) {
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    try {
                        // Keys are file1, file2 and so on, as in submitService. An image whose
                        // path cannot be opened is skipped, and its number is left unused.
                        params.put("file" + (i + 1), new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                params.put("filesKey", "");
                showLoading();
                ListDao.uploadFiles(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        Log.i("A", result.getData() + "上传图片成功");
                        try {
                            /**
                             * 正则解析文件上传服务成功返回的字符串
                             */
                            Pattern p = Pattern.compile("<[^>]*>");
                            Matcher m = p.matcher(result.getData());
                            String s1 = m.replaceAll("");
                            int i = s1.indexOf("{");
                            String substring = s1.substring(i);
                            JSONObject jsonObject = new JSONObject(substring);
                            boolean s = jsonObject.optBoolean("s");
                            if (s) {
                                String uploadCode = jsonObject.optString("filesKey");
                                if (uploadCode != null) {
                                    baocun(uploadCode);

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
                // With no new attachments, the draft is saved directly with an empty filesKey.
                baocun("");
                cancelLoading();

            }
        }
    }
}
