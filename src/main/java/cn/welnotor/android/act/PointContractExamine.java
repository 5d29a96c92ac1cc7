/*
 * Runs the contract document review order form: it collects a title, instructions, a contact
 * phone, an optional service area, a "show name and phone" choice, attached pictures and an
 * uploaded file key, then submits them as one order of type "CDV" through OrderDao.CreatOrder.
 * onCreate inflates the layout, then initView (which ends with initPop) finds the views, and
 * initData attaches the listeners, so the views exist before any listener uses them. Other screens
 * are started for results, and onActivityResult copies their answers into fields, mostly by result
 * code. The attached pictures live in the static list Bimp.tempSelectBitmap, which the grid
 * adapter reads, the camera result appends to, submission requires to be non-empty and onDestroy
 * clears.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.Go_ExtractExmain;
import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CEDUrgentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.Bimp;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.bitmap.util.ImageItem;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageRanges;
import cn.welnotor.android.entity.PriceRange;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.entity.order.ResultEntity;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorEditText;
import cn.welnotor.android.view.JiajiStateshenhePop;

import com.rennevan.applib.util.MediaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同文书审核
 */
public class PointContractExamine extends BaseTitleActivity {

    /**
     * Request code passed to MediaUtil.takePhoto in photo() and matched in onActivityResult to add
     * the captured file to the picture list.
     */
    private static final int TAKE_PICTURE = 1;

    private EditText contractName;

    private WelnotorEditText contractClause;

    /**
     * 律师category
     */
    private TextView lawCategory;
    /**
     * 律师category
     */
    private RelativeLayout lawCategoryRl;

    /**
     * 合同金额
     */
    private TextView contractMoney;
    /**
     * 合同金额
     */
    private RelativeLayout contractMoneyRl;

    /**
     * 提示
     */
    private TextView tv_tishi;
    /**
     * 是否显示姓名和电话
     */
    private RadioGroup shenheradiogroup;
    /**
     * 上传合同
     */
    private LinearLayout shangchuanhetong;

    private TextView tv_address;
    private RelativeLayout rl_address;
    /**
     * 合同紧急
     */
    public static TextView contractUrgent;

    /**
     * Sent as urgentTypeId on submission. No code in this class assigns it, so it keeps its
     * default of 0 unless something outside the class sets it.
     */
    public static int huanjiid;
    /**
     * 合同紧急
     */
    private RelativeLayout contractUrgentRl;

    /**
     * 用户名称
     */
    private EditText userName;
    /**
     * 服务地点提示
     */
    private TextView contractProut3;

    /**
     * 用户电话
     */
    private TextView userPhone;

    /**
     * 立即提交
     */
    private TextView commitBut;

    /**
     * Receives the TypeId returned with request code 999, while lawCategory shows the matching
     * TypeName.
     */
    private String dataCategory;
    private String dataMoney;
    private String dataUrgent;
    private String dataPage;

    /**
     * Read from the launching intent. It is forwarded to the phone picker and added to the order
     * only when non-empty.
     */
    private String lawyerId;
    /**
     * Passed to the order guide screen, which gets "6" when this is null or empty.
     */
    private String type;

    private LayoutInflater lif;

    private String[] money;
    private  List<PageRanges> mPageRange;
    private List<UrgentType> urgentData;
    private List<PriceRange> priceMoney;
    private CEDUrgentAdapter urgentAdapter;

    private LoginManagerNew loginManager;

    private static String TAG = "Welnotor";

    private GridView noScrollgridview;

    private GridAdapter adapter;

    private TextView tv_zhu;

    private LinearLayout ll_popup;

    private View parentView;

    private PopupWindow pop;

    private PackageManager manager;
    private String versionname;
    private PackageInfo info = null;

    /**
     * Camera output path, built in photo() before the camera starts and read when TAKE_PICTURE
     * returns, so it must still hold the same value at that point.
     */
    private String tempPath=null;
    private File contractImg;
    /**
     * Empty until the upload screen returns result code 123. It is sent with every order, so an
     * order without an upload carries an empty key.
     */
    private String filesKey="";

    /**
     * Both stay empty when no area is chosen or when the "-1" entry is picked, and they are sent
     * empty in that case.
     */
    private String province = "";
    private String city = "";

    /**
     * Taken from the upload result next to filesKey and defaults to 1.
     */
    private int ismeet=1;

    /**
     * True while the radio button whose text is "显示" is checked. The same value is sent as both
     * nameShow and phoneShow, so name and phone are always shown or hidden together.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Res.init(this);

        // Registers this activity in the shared list kept by PublicWay.
        PublicWay.activityList.add(this);

        // The root view is kept as a field and handed to the base class's content layout.
        parentView = getLayoutInflater().inflate(R.layout.activity_contract_pointexamine, null);
        setContentLayout(parentView);

        lif = LayoutInflater.from(this);
        loginManager = LoginManagerNew.getInstance();

        Intent intent = getIntent();
        lawyerId = intent.getStringExtra("lawyerId");
        type = intent.getStringExtra("type");

        // initView must run first because initData only attaches listeners to the views that
        // initView looks up.
        initView();
        initData();

    }
    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        // Opens the order guide screen from the title bar action.
        Intent intent = new Intent(this, OrderGuideActivity.class);
        intent.putExtra("type", TextUtils.isEmpty(type) ? "6" : type);
        startActivity(intent);
    }
    /**
     * 控件初始化
     */
    private void initView() {
        setTitleRightBtn(9);
        rl_address=(RelativeLayout) findViewById(R.id.rl_address);
        tv_address=(TextView) findViewById(R.id.tv_address);
        tv_zhu=(TextView) findViewById(R.id.tv_zhu);

        contractName = (EditText) findViewById(R.id.contract_examine_name);
        contractClause = (WelnotorEditText) findViewById(R.id.contract_examine_clause);
        shenheradiogroup=(RadioGroup)findViewById(R.id.shenheradiogroup);
        tv_tishi=(TextView)findViewById(R.id.tv_tishi);

        userPhone = (TextView) findViewById(R.id.contract_examine_user_phone);
        lawCategory = (TextView) findViewById(R.id.contract_examine_category_txt);
        lawCategoryRl = (RelativeLayout) findViewById(R.id.contract_examine_category);

        contractMoney = (TextView) findViewById(R.id.contract_examine_money_txt);
        contractMoneyRl = (RelativeLayout) findViewById(R.id.contract_examine_money);
        contractUrgent = (TextView) findViewById(R.id.contract_examine_urgent_txt);
        contractUrgentRl = (RelativeLayout) findViewById(R.id.contract_examine_urgent);
        userName = (EditText) findViewById(R.id.contract_examine_user_name);
        contractProut3 = (TextView) findViewById(R.id.contract_examine_user_name_pour);
        commitBut = (TextView) findViewById(R.id.contract_examine_commit);

        // This view is looked up here because initPop, called at the end of this method, attaches
        // its click listener.
        shangchuanhetong=(LinearLayout) findViewById(R.id.shangchuanhetong);
        setTitleText("合同文书审核");

        initPop();
    }
    /**
     * 初始化图片pop
     */
    private void initPop() {
        PublicWay.num=10;
        // Full-screen picture source popup with camera, gallery and cancel choices. Each choice
        // dismisses it and clears the animation on ll_popup.
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(
                R.layout.item_popupwindows, null);
        ll_popup=(LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, on older Android releases, outside touches and the
        // back key can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent=(RelativeLayout) view.findViewById(R.id.parent);
        Button bt1=(Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2=(Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3=(Button) view.findViewById(R.id.item_popupwindows_cancel);
        // The backdrop fills the whole popup, so a tap anywhere outside the buttons closes it
        // without any action.
        parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery picker adds its choices to the shared picture list. The grid is
                // refreshed in onRestart when this screen comes back.
                Intent intent=new Intent(PointContractExamine.this, PhotoSelectActivity.class);
                startActivity(intent);

                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // update() both notifies the grid and recomputes its height, so the empty grid is sized
        // before it is attached.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        shangchuanhetong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PointContractExamine.this,Go_ExtractExmain.class);
                // The upload screen and the phone picker both use request code 0. Their answers
                // are told apart only by result codes 123 and 1 in onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        userPhone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PointContractExamine.this,Phone_ContractCustermine.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivityForResult(intent, 0);
            }
        });

        //单选按钮  结果处理
        shenheradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button through the group instead of using checkedId, and
                // compares its label to decide flag.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton)PointContractExamine.this. findViewById(radioButtonId);
                String rbtext=rb.getText()+"";
                if(TextUtils.equals("显示", rbtext)){
                   flag=true;
                }else{
                   flag=false;
                }
            }
        });
    }

    /**
     * Sizes the grid to one row for up to five pictures and two rows above that, using the
     * measured height of one cell. For example, a 100 px cell with six pictures gives 100 * 2 + 40
     * = 240 px. With an empty list, position 0 equals the size of 0, so getView only sets a scale
     * type and the blank cell can still be measured.
     */
    private void updateListViewHeight() {
        noScrollgridview.getNumColumns();
        int rows = adapter.getCount() <=5 ? 1 : 2;
        View listItem = adapter.getView(0, null, null);
        listItem.measure(0, 0);
        int totalHeight = (listItem.getMeasuredHeight() * rows)+40;
        ViewGroup.LayoutParams params = noScrollgridview.getLayoutParams();
        // Changes the existing layout params object in place, so the new height applies the next
        // time the grid is laid out.
        params.height = totalHeight;
    }
    /**
     * 数据初始化
     */
    private void initData() {

        // One listener serves both hint views. Each shows the same service-area note in the
        // dialog's text view and hides the image.
        View.OnClickListener proutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog adialog = null;
                View viewpour = lif.inflate(R.layout.layout_contract_customized_prout_dialog, null);
                ImageView prout_image = (ImageView)viewpour.findViewById(R.id.contract_customized_img);
                TextView prout_txt = (TextView)viewpour.findViewById(R.id.tv_zhu);

                switch (view.getId()) {
                    case R.id.contract_examine_user_name_pour:
                        prout_txt.setVisibility(View.VISIBLE);
                        prout_image.setVisibility(View.GONE);

                        prout_txt.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");

                        break;
                    case R.id.tv_zhu:
                        prout_txt.setVisibility(View.VISIBLE);
                        prout_image.setVisibility(View.GONE);

                        prout_txt.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");

                        break;
                }
                // The dialog is built after the switch, so it opens for any view that uses this
                // listener. Tapping outside it closes it.
                adialog = new Dialog(PointContractExamine.this, R.style.Activity_Dialog_Theme);
                adialog.setContentView(viewpour);
                adialog.setCanceledOnTouchOutside(true);
                adialog.show();
            }
        };

        contractProut3.setOnClickListener(proutClickListener);
        tv_zhu.setOnClickListener(proutClickListener);

        // Area, urgency and help clicks are handled by the shared dialogClick switch. The money
        // and category rows also register here but match no case in it.
        rl_address.setOnClickListener(dialogClick);
        contractMoneyRl.setOnClickListener(dialogClick);
        contractUrgentRl.setOnClickListener(dialogClick);
        lawCategoryRl.setOnClickListener(dialogClick);
        tv_tishi.setOnClickListener(dialogClick);
        commitBut.setOnClickListener(commitClick);
    }


    /**
     * 提交
     */
    private View.OnClickListener commitClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each ternary keeps the current value when its field has text and forces false
            // otherwise, so one empty field among phone, name and instructions blocks submission.
            boolean canPublish = true;

            canPublish = !TextUtils.isEmpty(userPhone.getText()) ? canPublish : false;
            canPublish = !TextUtils.isEmpty(contractName.getText()) ? canPublish : false;
            canPublish = !TextUtils.isEmpty(contractClause.getText()) ? canPublish : false;

            // At least one picture is also required. For example, a filled form with zero pictures
            // still shows the incomplete-information toast.
            if(Bimp.tempSelectBitmap.size()>0){
                canPublish= canPublish&&true;
            }else{
                canPublish= false;
            }
            if(canPublish) {

                // A user who is not logged in is sent to the login screen, and the form stays as
                // entered.
                if(loginManager.isLogin()){
                    commitExamine();
                }else{
                    IntentUtil.startLoginActivity(PointContractExamine.this);
                }

            } else {
                showToast("请检查信息是否完整");
            }
        }
    };



    /**
     * 提交
     */
    private void commitExamine() {
        // The loading indicator is cancelled in both the error and the success callback.
        showLoading();

        Map<String, Object> data = new HashMap<String, Object>();
        // The user's token is sent under key "k", and the display name comes from the logged-in
        // user instead of the userName field.
        data.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        data.put("orderTitle", contractName.getText().toString());
        data.put("orderType", "CDV");
        // The app's own version name is looked up and sent under key "verion".
        manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionname=info.versionName;
        data.put("userPhone", userPhone.getText().toString());
        data.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
        data.put("instructions", contractClause.getText().toString());
        data.put("nameShow", flag);
        data.put("phoneShow", flag);
        data.put("isCdvShow",true);
        // The urgency id is read from the static field when the order is built.
        data.put("urgentTypeId",huanjiid);
        if (!TextUtils.isEmpty(lawyerId)) {
            data.put("lawyerId", lawyerId);
        }
        data.put("filesKey", filesKey);
        data.put("province", province);
        data.put("city", city);
        data.put("verion",versionname);

        // onError and a response whose isS() is false both show the failure toast. Success shows a
        // toast whose cancel listener finishes this activity, so the form closes once that message
        // is dismissed.
        OrderDao.CreatOrder(new UIHandler<ResultEntity>() {

            @Override
            public void onError(Result<ResultEntity> result) {
                showToast("下单失败");

                cancelLoading();
            }

            @Override
            public void onSuccess(Result<ResultEntity> result) throws Exception {
                cancelLoading();
                if (result.getData().isS()) {
                    showToast("下单成功",new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });

                } else {
                    showToast("下单失败");
                }
            }
        }, data);
    }

    /**
     * Only the area row, the urgency row and the help text have cases here. Any other view that
     * registers falls through without action.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.rl_address:
                    showAddress();
                    break;

                case R.id.contract_examine_urgent:
                    showUrgent();
                break;
                case R.id.tv_tishi:
                    // The help text opens a web view screen.
                    Intent it=new Intent(PointContractExamine.this,ARMWebViewMainActivity.class);
                    startActivity(it);
                    break;
            }
        }
    };
    /**
     *
     * 选择地址
     * */
    private void showAddress() {
        // Loads the lawyer areas and opens the type selector with request code 30. The result is
        // read in onActivityResult by result code 30, not by request code.
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                Intent intent = new Intent(PointContractExamine.this,
                        SelectTypeActivity.class);
                ArrayList<PPSType> datas = (ArrayList<PPSType>) result.getData();
                List<PPSType> childrens = new ArrayList<PPSType>();
                // A synthetic "不限定地点" entry with id and pid "-1" is put first, and its only child
                // is itself. A returned city of "-1" is then treated as no area.
                PPSType address = new PPSType();
                address.setName("不限定地点");
                address.setId("-1");
                address.setPid("-1");
                childrens.add(address);
                address.setChildren(childrens);

                datas.add(0, address);
                intent.putExtra("data", datas);
                intent.putExtra("TypeNo", SelectTypeActivity.ContractExamine);
                startActivityForResult(intent, 30);
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                showToast(result.getMsg());

                cancelLoading();
            }
        });
    }
    /**
     * 显示加急类型
     */
    private void showUrgent() {
        // Shows the urgency popup at the bottom of the window, using a freshly inflated view as
        // the anchor for showAtLocation.
        JiajiStateshenhePop stateshenpop= new JiajiStateshenhePop(PointContractExamine.this);
        View viewshenping = View.inflate(PointContractExamine.this, R.layout.popmarcher, null);
        stateshenpop.showAtLocation(viewshenping, Gravity.BOTTOM, 0, 0);

    }

    public String getString(String str) {
        if (str == null) {
            return "";
        }
        int last = str.length() - 1;
        for (int i = last; i > 0; i++) {
            str.charAt(i);
        }

        return null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the gallery picker restarts this activity, so the grid is refreshed to
        // show pictures added to the shared list.
        adapter.update();
    }

    public  void photo() {
        // The current time in milliseconds makes each photo file name distinct. The folder is
        // created first so the camera can write into it.
        tempPath= FileUtils.SDPATH + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File localFile=new File(FileUtils.SDPATH);
        if(!localFile.exists()){
            localFile.mkdirs();
        }
        MediaUtil.takePhoto(this, tempPath, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("wx", "--------");
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when the camera returned RESULT_OK and fewer than five
                // pictures are held. For example, with five pictures already attached, a sixth
                // capture is dropped.
                if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(tempPath);
                    Bimp.tempSelectBitmap.add(item);
                }
                break;
        }



        // Request 999 returns a category. An empty or null TypeName leaves the current label and
        // id unchanged.
        if(requestCode == 999) {
            if (requestCode == 999 && data!=null) {
                String typeName = data.getStringExtra("TypeName");
                String typeId = data.getStringExtra("TypeId");
                if (!"".equals(typeName) && typeName != null) {
                    lawCategory.setText(typeName);
                    dataCategory = typeId;
                }
            }

        }
        // The branches below test result codes independently of the request code, so each answer
        // is recognised by the code its screen sets.
        if(resultCode==30){
            city = data.getExtras().getString("city");
            province = data.getExtras().getString("province");
            // "-1" is the synthetic entry added in showAddress. It clears the label, city and
            // province.
            if(city.equals("-1")){
                tv_address.setText("");
                city="";
                province="";
            }else{
                String cityName = data.getExtras().getString("cityName");
                String provinceName = data.getExtras().getString("provinceName");

                // Other areas are shown as province and city names joined by "-".
                tv_address.setText(provinceName+"-"+cityName);
            }
        }
        /*电话号码返回数据*/

        if( 1==resultCode){
            // Result code 1 carries the chosen phone number, which becomes the phone that
            // validation checks and that is sent with the order.
            String phoneno=data.getStringExtra("phoneno");
            userPhone.setText(phoneno);

        }
        /*上传文件返回数据*/
        if(123==resultCode){
            // Result code 123 carries the key of the uploaded file and the ismeet value.
            filesKey = data.getStringExtra("filesKey");
            ismeet=data.getExtras().getInt("ismeet");
        }
    }

    /**
     * Adapter for the picture grid, backed directly by the shared Bimp.tempSelectBitmap list, so
     * its count always equals that list's size.
     */
    public class GridAdapter extends BaseAdapter{
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }
        private int selectedPosition = 1;
        public void update() {
            loading();
        }
        /**
         * Created without an explicit looper, so it posts to the thread that builds the adapter. A
         * message with what 1 refreshes the grid.
         */
        Handler handler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;

                }
                super.handleMessage(msg);
            }
        };
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }
        private LayoutInflater inflater;
        public GridAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }
        public int getSelectedPosition() {
            return selectedPosition;
        }
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }
        /**
         * Reuses recycled cells through ViewHolder. The delete icon is hidden once, when a cell is
         * first inflated.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.baocundeleteimg= (ImageView) convertView.findViewById(R.id.baocundeleteimg);
                convertView.setTag(holder);
                holder.baocundeleteimg.setVisibility(View.GONE);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {


                // A position equal to the list size gets centre-inside scaling and no bitmap. Any
                // other position shows its picture cropped to fill the cell.
                if(position ==Bimp.tempSelectBitmap.size()){
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }else{
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    if(Bimp.tempSelectBitmap!=null){
                        holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }
        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
        }

        /**
         * Notifies the grid first and then recomputes its height from the new count.
         */
        public void loading() {

            adapter.notifyDataSetChanged();
            updateListViewHeight();

        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the shared list means the next form starts with no attached pictures.
        Bimp.tempSelectBitmap.clear();
        noScrollgridview.toString();
        super.onDestroy();
    }

}
