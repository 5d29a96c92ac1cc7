/*
 * Collects a contract-review order (title, clause text, contact phone, name visibility, optional
 * page count and attached images) and submits it as order type "CDV" through OrderDao.CreatOrder1.
 * Images live in the shared static list Bimp.tempSelectBitmap, which the camera, the gallery
 * screen and the grid adapter all read or fill. Child screens are started with
 * startActivityForResult, and onActivityResult tells most of their replies apart by resultCode (1
 * phone, 123 uploaded files, 30 service area), not by requestCode. The values those replies set
 * are held in fields and read only when submit is pressed. The typed page count survives pauses in
 * the "pagenum" preferences file, which onDestroy wipes together with the image list and the
 * stored pic counter.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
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
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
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

import org.json.JSONObject;

public class ContractExamine extends BaseTitleActivity {
    /**
     * 弹出的更多选择框
     */
    private PopupWindow pop;
    private LinearLayout ll_popup;
    private View parentView;
    /**
     * Request code passed to MediaUtil.takePhoto in photo(), so the camera reply lands in the
     * TAKE_PICTURE case of onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    private GridView noScrollgridview;
    private GridAdapter adapter;
    private PackageInfo info;
    private PackageManager manager;
    private String versionname;
    private LoginManagerNew loginManager;

    private LinearLayout shangchuanhetong;
    private TextView tv_address, tv_tishi, tv_zhu;
    private EditText contractName;

    private WelnotorEditText contractClause;
    /**
     * Public and static so other classes can reach this label; this activity itself never writes
     * to it.
     */
    public static TextView contractUrgent;
    private RelativeLayout contractUrgentRl;
    private TextView contractMoney;
    private RelativeLayout contractMoneyRl;
    private EditText userName;
    private TextView contractProut3;
    private TextView userPhone;
    private EditText contractPage;
    private RelativeLayout contractPageRl;
    private TextView commitBut;
    private File contractImg;

    private String dataCategory;
    private String dataMoney;
    private String dataUrgent;
    private String dataPage;
    /**
     * Path chosen in photo() before the camera starts; onActivityResult reads it back to build the
     * ImageItem, so it must stay set until the camera returns.
     */
    private String tempPath = null;
    /**
     * Stays empty until a reply with resultCode 123 supplies a key; it is sent unchanged as
     * "filesKey" on submit.
     */
    private String filesKey = "";
    /**
     * Never assigned in this class; its current value is sent as "urgentTypeId" on submit.
     */
    public static int huanjiid;
    private LinearLayout hetongpagenum;

    private RelativeLayout isshownamelinear;//是否显示姓名
    private static String TAG = "Welnotor";
    private TextView lawCategory;
    private RadioGroup shenheradiogroup;
    private SharedPreferences.Editor spe;
    /**
     * Set from the phone screen's reply; only the exact string "0" makes the order hide the phone,
     * while any other value, including null, shows it.
     */
    private String isshow;
    private String province = "";
    private String city = "";

    /**
     * 1 hides and disables the page-count row and sends isCdvShow true; 0 shows an editable,
     * three-character page field and makes the page count required on submit. Only a resultCode
     * 123 reply changes it.
     */
    private int ismeet = 1;
    private String lawyerId;
    private int checkid = 1;
    /**
     * Name visibility chosen with the radio group; it is used as nameShow only when no lawyerId
     * was passed in.
     */
    private boolean flag = true;
    private String type;
    private LayoutInflater lif;

    private List<PriceRange> priceMoney;
    private String[] money;
    private List<PageRanges> mPageRange;
    private List<UrgentType> urgentData;
    private CEDUrgentAdapter urgentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is attached, so this runs ahead of
        // setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Res.init(this);
        PublicWay.activityList.add(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_contract_examine, null);
        setContentLayout(parentView);
        lif = LayoutInflater.from(this);
        loginManager = LoginManagerNew.getInstance();
        Intent intent = getIntent();
        // When a lawyerId is present, the order is aimed at that lawyer: initView hides the name
        // and page rows and commitExamine forces nameShow to true.
        lawyerId = intent.getStringExtra("lawyerId");
        type = intent.getStringExtra("type");

        initView();
        initData();
    }

    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        Intent intent = new Intent(this, OrderGuideActivity.class);
        // Falls back to guide type "6" when the launching intent carried no type.
        intent.putExtra("type", TextUtils.isEmpty(type) ? "6" : type);
        startActivity(intent);
    }

    /**
     * 初始化view
     */
    private void initView() {
        setTitleRightBtn(9);
        hetongpagenum = (LinearLayout) findViewById(R.id.hetongpagenum);
        contractName = (EditText) findViewById(R.id.contract_examine_name);
        contractClause = (WelnotorEditText) findViewById(R.id.contract_examine_clause);
        lawCategory = (TextView) findViewById(R.id.contract_examine_category_txt);
        contractMoney = (TextView) findViewById(R.id.contract_examine_money_txt);
        contractMoneyRl = (RelativeLayout) findViewById(R.id.contract_examine_money);
        contractUrgent = (TextView) findViewById(R.id.contract_examine_urgent_txt);
        contractUrgentRl = (RelativeLayout) findViewById(R.id.contract_examine_urgent);
        userName = (EditText) findViewById(R.id.contract_examine_user_name);
        userPhone = (TextView) findViewById(R.id.contract_examine_user_phone);
        contractProut3 = (TextView) findViewById(R.id.contract_examine_user_name_pour);
        contractPage = (EditText) findViewById(R.id.contract_examine_num_txt);
        contractPageRl = (RelativeLayout) findViewById(R.id.contract_examine_num);
        commitBut = (TextView) findViewById(R.id.contract_examine_commit);
        shenheradiogroup = (RadioGroup) findViewById(R.id.shenheradiogroup);
        shangchuanhetong = (LinearLayout) findViewById(R.id.shangchuanhetong);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_zhu = (TextView) findViewById(R.id.tv_zhu);
        isshownamelinear = (RelativeLayout) findViewById(R.id.isshownamelinear);//是否显示姓名
        setTitleText("合同文书审核");
        // initPop wires the grid and click listeners, so it must run after all views above have
        // been looked up.
        initPop();
        if (!TextUtils.isEmpty(lawyerId)) {
            isshownamelinear.setVisibility(View.GONE);
            hetongpagenum.setVisibility(View.GONE);
        } else {
            hetongpagenum.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the page text on every pause, so trips to child screens do not lose it; onResume
        // reads it back.
        spe = getSharedPreferences("pagenum", Context.MODE_PRIVATE).edit();
        spe.putString("pagenum", contractPage.getText().toString());
        spe.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This branch runs on every resume. With ismeet 0 the field is first cleared and then
        // refilled from preferences below, so a saved "12" reappears, while an empty saved value
        // leaves it blank.
        if (ismeet == 1) {
            hetongpagenum.setVisibility(View.GONE);
            contractPage.setEnabled(false);
            contractPage.setHint("请输入合同页数");
            contractPage.setTextColor(Color.parseColor("#bbbbbb"));

        } else if (ismeet == 0) {
            hetongpagenum.setVisibility(View.VISIBLE);
            contractPage.setEnabled(true);
            contractPage.setText("");
            contractPage.setHint("请输入合同页数");
            contractPage.setTextColor(Color.BLACK);
            //输入框内容的限制为3位，如果超过3位自动将其截成3位
            contractPage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        }

        SharedPreferences sp = getSharedPreferences("pagenum", this.MODE_PRIVATE);
        String pagenum = sp.getString("pagenum", "");
        // Only a non-empty saved value overwrites the field; this happens even when ismeet is 1
        // and the row is hidden.
        if (TextUtils.isEmpty(pagenum) == false) {

            contractPage.setText(pagenum);
        }


    }

    /**
     * 初始化pop弹出框
     */
    private void initPop() {


        PublicWay.num = 10;
        pop = new PopupWindow(ContractExamine.this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background lets the PopupWindow close on outside touches and the back key,
        // together with the focusable and outside-touchable flags.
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
        // Tapping the dimmed area around the menu closes it like the cancel button does.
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
        // The gallery screen is started without a result code; the grid picks up its changes in
        // onRestart through adapter.update().
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ContractExamine.this,
                        PhotoSelectActivity.class);
                startActivity(intent);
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
        // The field must be assigned before update() runs, because loading() reaches the grid
        // through ContractExamine.this.adapter.
        adapter = new GridAdapter(this);
        adapter.update();
        noScrollgridview.setAdapter(adapter);

        shangchuanhetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ContractExamine.this, Go_ExtractExmain.class);
                intent.putExtra("lawyerId", lawyerId);
                // Passes the current ismeet as "checked"; the reply comes back with resultCode 123
                // and carries filesKey and a new ismeet.
                intent.putExtra("checked", ismeet);


                startActivityForResult(intent, 0);

            }

        });
        userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ContractExamine.this, Phone_ContractCustermine.class);
                intent.putExtra("lawyerId", lawyerId);
                // Also started with request code 0, so its reply is recognised by resultCode 1 in
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });
        shenheradiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group instead of the checkedId argument; a button
                // whose text is exactly "显示" sets flag to true, and any other button sets it to
                // false.
                int radioButtonId = group.getCheckedRadioButtonId(); //获取抉择按钮ID


                RadioButton checkedRadioButton = (RadioButton) findViewById(radioButtonId);
                if (TextUtils.equals("显示", checkedRadioButton.getText()))

                {
                    flag = true;
                } else {
                    flag = false;

                }


            }
        });

    }

    /**
     * 动态调整gridview的高度
     */
    private void updateListViewHeight() {
        int num = noScrollgridview.getNumColumns();
        // Uses one row for up to five items and two rows otherwise. The height is rows times the
        // measured height of item 0 plus 40 px, so with a 100 px item, 3 images give 140 and 6
        // images give 240.
        int rowCount = 2;
        if(adapter.getCount() <= 5){
            rowCount = 1;
        }
        // Builds a fresh view for position 0 on every call. On an empty list, position 0 equals
        // the list size, so getView takes the branch that never indexes the list.
        View listItem = adapter.getView(0, null, null);
        listItem.measure(0, 0);
        int totalHeight = (rowCount) * listItem.getMeasuredHeight();
        totalHeight += 40;
        ViewGroup.LayoutParams params = noScrollgridview.getLayoutParams();
        params.height = totalHeight;
    }


    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Starts at 1 and is only stored and returned through the setter and getter below.
         */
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

        public int getCount() {
            // Reports no items while the stored pic counter is 0, even if the shared list holds
            // images; otherwise the count follows the list size.
            if (SharedPreferenceManager.getInstance().getPic() == 0)
                return 0;
            else
                return (Bimp.tempSelectBitmap.size());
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


        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled through a ViewHolder kept in the view's tag; the delete icon is
            // hidden only when a view is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.baocundeleteimg = (ImageView) convertView
                        .findViewById(R.id.baocundeleteimg);
                convertView.setTag(holder);


                holder.baocundeleteimg.setVisibility(View.GONE);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }

            try {
                // The slot one past the last image gets centred scaling and no bitmap;
                // updateListViewHeight reaches it when the list is empty.
                if (position == Bimp.tempSelectBitmap.size()) {

                    holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {

                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (Bimp.tempSelectBitmap != null) {
                        holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                    }
                }
            } catch (Exception e) {
                // Any failure while fetching a bitmap is printed, and the view is returned with
                // whatever image it already had.
                e.printStackTrace();
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView baocundeleteimg;
        }

        /**
         * Message code 1 refreshes the activity's grid.
         */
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

        public void loading() {
            // Refreshes the grid and then resizes it; the height logic depends on the count the
            // refresh reports.
            ContractExamine.this.adapter.notifyDataSetChanged();
            ContractExamine.this.updateListViewHeight();
        }
    }

    private void initData() {
        contractProut3.setOnClickListener(proutClickListener);
        contractUrgentRl.setOnClickListener(dialogClick);
        contractPageRl.setOnClickListener(dialogClick);
        tv_tishi.setOnClickListener(dialogClick);
        commitBut.setOnClickListener(commitClick);
    }

    private View.OnClickListener commitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Submit needs a phone, a title, clause text, at least one held image, a non-zero pic
            // counter and, when ismeet is 0, a page count. The login and network checks run only
            // after all of these pass.
            if (TextUtils.isEmpty(userPhone.getText()) || TextUtils.isEmpty(contractName.getText()) || TextUtils.isEmpty(contractClause.getText()) || Bimp.tempSelectBitmap.size() <= 0 || SharedPreferenceManager.getInstance().getPic() == 0 || (ismeet == 0 && TextUtils.isEmpty(contractPage.getText().toString()))) {
                showToast("请检查信息是否完整");
                return;
            }
            if (!loginManager.isLogin()) {
                IntentUtil.startLoginActivity(ContractExamine.this);
            } else {
                if (!isNetworkAvailable()) {
                    showToast("网络异常,请检查您的网络");
                } else {
                    commitExamine();
                }
            }

        }
    };

    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the urgent row, the page row and tv_tishi are registered with this listener in
            // initData.
            switch (v.getId()) {
                case R.id.contract_examine_urgent:
                    showUrgent();
                    break;
                case R.id.rl_address:
                    showAddress();
                    break;
                case R.id.tv_tishi:
                    // Opens the web view on the "#shenhe" section.
                    Intent it = new Intent(ContractExamine.this, ARMWebViewMainActivity.class);
                    it.putExtra("type", "#shenhe");
                    startActivity(it);
                    break;

            }
        }
    };
    private View.OnClickListener proutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg) {
            final Dialog dialog = new Dialog(ContractExamine.this, R.style.Activity_Dialog_Theme);
            View view = lif.inflate(R.layout.layout_contract_customized_prout_dialog, null);
            ImageView contract_customized_img = (ImageView) view.findViewById(R.id.contract_customized_img);
            TextView tv_zhu = (TextView) view.findViewById(R.id.tv_zhu);
            int id = arg.getId();
            // Only these two ids switch the dialog to the text tip with the image hidden; any
            // other source shows the dialog's default layout.
            if (id == R.id.contract_examine_user_name_pour || id == R.id.tv_zhu) {
                tv_zhu.setVisibility(View.VISIBLE);
                contract_customized_img.setVisibility(View.GONE);
                tv_zhu.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    };

    private void commitExamine() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The session token is sent under key "k", and the display name comes from the logged-in
        // user rather than the userName field.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("orderTitle", contractName.getText().toString());
        map.put("orderType", "CDV");
        map.put("userPhone", userPhone.getText().toString());
        map.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
        map.put("orderContent", contractClause.getText().toString());
        if (!TextUtils.isEmpty(lawyerId)) {
            // A directed order always shows the user's name, so the radio choice is ignored here.
            map.put("nameShow", true);
            map.put("lawyerId", lawyerId);
        } else {
            map.put("nameShow", flag);

        }
        if (TextUtils.equals("0", isshow)) {
            map.put("phoneShow", false);
        } else {
            map.put("phoneShow", true);
        }
        // Mirrors ismeet: 1 sends isCdvShow true, and any other value sends false.
        if (1 == ismeet) {
            map.put("isCdvShow", true);
        } else {
            map.put("isCdvShow", false);
        }

        map.put("urgentTypeId", huanjiid);

        // pageNum is added only when the text is non-empty and is not the literal hint string;
        // otherwise the key is omitted.
        if (!TextUtils.equals(contractPage.getText().toString(), "请输入合同页数")) {
            if (!(TextUtils.isEmpty(contractPage.getText().toString()))) {
                map.put("pageNum", contractPage.getText().toString());
            }
        }
        map.put("filesKey", filesKey);

        OrderDao.CreatOrder1(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("下单失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                // The reply is JSON with boolean "s". On success the activity finishes when the
                // success toast is cancelled; on failure the server's "m" text is shown, or a
                // generic message when it is empty.
                if (jo.getBoolean("s")) {
                    showToast("下单成功", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else {
                    String m = jo.getString("m");
                    if (!TextUtils.isEmpty(m)) {
                        showToast(m);
                    } else {
                        showToast("下单失败");
                    }
                }


            }
        }, map);

    }

    private void showAddress() {
        //加载数据的请求
        showLoading();
        // Fetches the area list, puts a "不限定地点" entry with id and pid "-1" at the front, and opens
        // the picker with request code 30. The picked area comes back with resultCode 30.
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                Intent intent = new Intent(ContractExamine.this, SelectTypeActivity.class);
                //传递返回的数据
                ArrayList<PPSType> typeList = (ArrayList<PPSType>) result.getData();
                //添加不限定地点选项
                List<PPSType> ppsList = new ArrayList<PPSType>();
                PPSType ppsType = new PPSType();
                String str = "不限定地点";
                ppsType.setName(str);
                ppsType.setId("-1");
                ppsType.setPid("-1");
                ppsList.add(ppsType);
                // The entry's only child is itself, so it offers one choice at the second level as
                // well.
                ppsType.setChildren(ppsList);
                typeList.add(0, ppsType);
                intent.putExtra("data", typeList);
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

    private void showUrgent() {
        //点击紧急程度按钮
        JiajiStateshenhePop popWindow = new JiajiStateshenhePop(ContractExamine.this);
        View parent = View.inflate(this, R.layout.popmarcher, null);
        // Shows the urgency popup anchored at the bottom.
        popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public String getString(String s) {
        if (s == null) {
            return "";
        } else {
            for (int i = s.length() - 1; i > 0; i++) {
                s.charAt(i);
            }
            return null;
        }
    }

    //照相获取图片
    public void photo() {
        //获得拍照临时图像保存
        tempPath = FileUtils.SDPATH + System.currentTimeMillis() + ".jpg";
        //创建图片保存目录
        File outImage = new File(FileUtils.SDPATH);
        // Creates the photo directory before the camera tries to write tempPath into it.
        if (!outImage.exists()) {
            outImage.mkdirs();
        }
        // Uses request code 1, the TAKE_PICTURE case handled in onActivityResult.
        MediaUtil.takePhoto(ContractExamine.this, tempPath, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the camera is matched by requestCode here; the screens started with request code 0
        // or 30 are told apart by resultCode below.
        switch (requestCode) {
            case TAKE_PICTURE:
                // A captured photo is added only when the result is RESULT_OK and fewer than
                // five images are already held.
                if (Bimp.tempSelectBitmap.size() < 5 && resultCode == RESULT_OK) {
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(tempPath);
                    Bimp.tempSelectBitmap.add(takePhoto);
                }
                break;
        }

        // A 999 reply with a non-empty TypeName updates the category label and stores its TypeId;
        // an empty or missing name changes nothing.
        if (requestCode == 999) {
            if (requestCode == 999 && data != null) {
                String typeName = data.getStringExtra("TypeName");
                String typeId = data.getStringExtra("TypeId");
                if (typeName == null || typeName.equals("")) {

                } else {
                    lawCategory.setText(typeName);
                    this.dataCategory = typeId;
                }
            }
        }
        // The area picker's reply. A city of "-1" (the unrestricted entry) clears the label and
        // both codes; otherwise the label shows "province-city", e.g. provinceName "A" and
        // cityName "B" give "A-B".
        if (30 == resultCode) {//选择服务地点返回
            city = data.getExtras().getString("city");
            province = data.getExtras().getString("province");
            if (city.equals("-1")) {
                tv_address.setText("");
                city = "";
                province = "";
            } else {
                String cityName = data.getExtras().getString("cityName");
                String provinceName = data.getExtras().getString("provinceName");
                tv_address.setText(provinceName + "-" + cityName);
            }
        }
        // The phone screen's reply sets the shown phone and the isshow flag used for phoneShow.
        if (1 == resultCode) {
            String phoneno = data.getStringExtra("phoneno");
            isshow = data.getStringExtra("isshow");
            userPhone.setText(phoneno);
        }
        // The upload screen's reply; the new ismeet takes effect in the next onResume, which runs
        // after this callback.
        if (123 == resultCode) {
            filesKey = data.getStringExtra("filesKey");
            ismeet = data.getExtras().getInt("ismeet");

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the grid after returning from the camera or gallery, since the shared image
        // list may have changed.
        adapter.update();
    }

    @Override
    protected void onDestroy() {
        // The image list is static, so it is emptied here to keep images from leaking into the
        // next order screen.
        Bimp.tempSelectBitmap.clear();
        noScrollgridview.toString();
        //清除缓存的页数
        spe = getSharedPreferences("pagenum", Context.MODE_PRIVATE).edit();
        spe.clear();
        spe.commit();
        super.onDestroy();
        // Resets the pic counter to 0, which makes getCount report no images until it is set
        // again.
        SharedPreferenceManager.getInstance().putPic(0);
    }
}
