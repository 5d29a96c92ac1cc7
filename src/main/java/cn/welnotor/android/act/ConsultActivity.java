/*
 * Lists consultations in a pull-to-refresh list that pages through HomeDao.getConsultList,
 * filtered by keyword, legal category and an optional sort order. The fields keyWord,
 * lawyerServiceTypeId, pid and singleSort are shared state: clicks, the search box, launch extras
 * and the category picker's result change them and then call refresh, and the list callback reads
 * them when it builds each page request. The category picker is filled from LegalCategoriesDao,
 * started for result with request code 0, and its reply is applied in onActivityResult.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.welnotor.android.ConsultDetail;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeConsultItemNewView;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultActivity extends BaseActivity {
    private LinearLayout ll_number_px;
    private LinearLayout ll_back;
    private TextView tv_menlei;
    private ImageView img_number;
    private Button bt_release_consult;
    private EditText et_search;
    private TextView tv_chongzhi, tv_search;
    private WelnoTorPullToRefresh hl_consult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_consult);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Category id sent as lawTypeId; empty means no category filter.
     */
    public String lawyerServiceTypeId = "";

    private void init() {
        img_number = (ImageView) findViewById(R.id.img_number);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_number_px = (LinearLayout) findViewById(R.id.ll_number_px);
        hl_consult = (WelnoTorPullToRefresh) findViewById(R.id.hl_consult);
        tv_menlei = (TextView) findViewById(R.id.tv_menlei);
        ll_back = (LinearLayout) findViewById(R.id.common_title_back_img);
        bt_release_consult = (Button) findViewById(R.id.bt_release_consult);
        et_search.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's search key, takes the box text as the
                // keyword and reloads; returning false lets the system also run its default
                // handling for that action.
                keyWord = v.getText().toString();
                hl_consult.refresh();
                return false;
            }
        });
        tv_chongzhi.setOnClickListener(click);
        ll_back.setOnClickListener(click);
        ll_number_px.setOnClickListener(click);
        tv_search.setOnClickListener(click);
        tv_menlei.setOnClickListener(click);
        bt_release_consult.setOnClickListener(click);
        // Launch extras can preset the filters; a missing key leaves that field null, which the
        // TextUtils.isEmpty checks in onLoadData treat as no filter.
        if (getIntent().getExtras() != null) {
            keyWord = getIntent().getExtras().getString("keyWord");
            lawyerServiceTypeId = getIntent().getExtras().getString("lawyerServiceTypeId");
            pid = getIntent().getExtras().getString("pid");
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("name"))) {
                String name = getIntent().getExtras().getString("name");
                // Long category names are cut for the label: an 8-character name shows its first 5
                // characters plus "...", while a 5-character name is shown whole.
                if (name.length() > 5) {
                    name = name.substring(0, 5) + "...";
                }
                tv_menlei.setText(name);
                // Blue label text marks an active category filter; the reset and cleared-result
                // paths switch it back to black.
                tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
            }
            et_search.setText(keyWord);
            // The cursor goes to the end of the preset keyword, or to position 0 when there is
            // none.
            et_search.setSelection(!TextUtils.isEmpty(keyWord) ? keyWord.length() : 0);
        }
        hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        hl_consult.getListView().setDividerHeight(1);
        hl_consult.setCallback(new WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {
                // Each page request sends the list's page size and number, adds only the non-empty
                // filters, always asks for isGetUnread=N, and passes the logged-in user's token as
                // k.
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageSize", pageSize + "");
                params.put("pageNo", pageNo + "");
                if (!TextUtils.isEmpty(singleSort)) {
                	params.put("singleSort", singleSort);
                }
                if (!TextUtils.isEmpty(keyWord)) {
                    params.put("keyWord", keyWord);
                }
                if (!TextUtils.isEmpty(lawyerServiceTypeId)) {
                    params.put("lawTypeId", lawyerServiceTypeId);
                }
                params.put("isGetUnread", "N");
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                HomeDao.getConsultList(params, handler);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List listDatas) {
                // Opening a consultation needs a login; otherwise the login screen is started
                // instead.
                if(LoginManagerNew.getInstance().isLogin()){
                	// The clicked row is looked up at position minus one, so the row at position 1
                	// reads element 0 of listDatas.
                	Consult consult = (Consult) listDatas.get(position - 1);
                	ConsultDetail.invoke(ConsultActivity.this, consult.getId(), consult.getConsultType());	
                }else{
                	IntentUtil.startLoginActivity(ConsultActivity.this);
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List listDatas) {
                // A recycled row view is reused; a new HomeConsultItemNewView is built only when
                // none is passed in.
                if (convertView == null) {
                    convertView = new HomeConsultItemNewView(ConsultActivity.this);
                }

                HomeConsultItemNewView ciiv = (HomeConsultItemNewView) convertView;
                // A failure while filling the row is printed and the row is still returned, so the
                // list keeps drawing.
                try {
                    ciiv.setData((Consult) listDatas.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return convertView;
            }
        });
        // The first page is requested once the callback and any launch filters are in place.
        hl_consult.refresh();
    }

    private OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_number_px:
                	// Sort clicks cycle the order: empty becomes desc, desc becomes asc and asc
                	// becomes desc, with jiantou_01 shown for desc and jiantou_02 for asc.
                	img_number.setVisibility(View.VISIBLE);
                	if (TextUtils.isEmpty(singleSort)) {
                		singleSort = "desc";
                        img_number.setBackgroundResource(R.drawable.jiantou_01);
					}else{		
						if (singleSort.equals("desc")) {
							singleSort = "asc";
	                        img_number.setBackgroundResource(R.drawable.jiantou_02);
						}else{
							singleSort = "desc";
	                        img_number.setBackgroundResource(R.drawable.jiantou_01);
						}
						
					}
					hl_consult.refresh();
                    break;
                case R.id.tv_chongzhi:
                	// Reset clears all four filter fields, the search box and the category label,
                	// hides the sort arrow, and reloads the unfiltered list.
                	img_number.setVisibility(View.GONE);
                    img_number.setBackgroundResource(R.drawable.jiantou_01);
                    singleSort = "";
                    pid = "";
                    lawyerServiceTypeId = "";
                    keyWord = "";
                    et_search.setText("");
                    tv_menlei.setText("门类筛选");
                    tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));
                    hl_consult.refresh();
                    break;
                case R.id.tv_menlei:
                    if (isNetworkAvailable()) {
                        showFalvMenlei();
                    }
                    break;
                case R.id.common_title_back_img:
                    finish();
                    break;
                case R.id.tv_search:
                    keyWord = et_search.getText().toString();
                    hl_consult.refresh();
                    break;
                case R.id.bt_release_consult:
                    // After starting the consultation form this case runs on into default, which
                    // only breaks.
                    Intent intent = new Intent(ConsultActivity.this, OnlineConsultActivity.class);
                    startActivity(intent);
                default:
                    break;
            }
        }
    };

    /**
     * keyWord and pid start empty, meaning no filter; pid is set only from launch extras or the
     * picker's result and is cleared on reset.
     */
    private String keyWord = "";
    private String pid = "";
    //singleSort=desc/asc

    private String singleSort = "";
    
    private void showFalvMenlei() {
        // The loading indicator stays up until the category list arrives; both onSuccess and
        // onError cancel it.
        showLoading();
        LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                Intent intent = new Intent(ConsultActivity.this, SelectTypeActivity.class);
                List<PPSType> ppsTypeList = result.getData();
                // The cast requires the DAO's data to be an ArrayList, which is the type passed on
                // as the data extra.
                ArrayList<PPSType> AllppsTypeList = (ArrayList<PPSType>) ppsTypeList;
                List<PPSType> AllList;
                // Each top-level category, marked by pid "0", gets a leading 全部 child carrying the
                // parent's own id.
                for (PPSType p1 : AllppsTypeList) {
                    if (p1.getPid().equals("0")) {
                        PPSType pt = new PPSType();
                        pt.setId(p1.getId());
                        pt.setName("全部");
                        p1.getChildren().add(0, pt);
                    }
                }
                // A root 全部 entry with an empty id is put at index 0 of the list, and its child
                // list holds only itself.
                PPSType ppsType2 = new PPSType();
                AllList = new ArrayList<PPSType>();
                ppsType2.setId("");
                ppsType2.setName("全部");
                AllList.add(ppsType2);
                ppsType2.setChildren(AllList);
                AllppsTypeList.add(0, ppsType2);
                intent.putExtra("data", AllppsTypeList);
                intent.putExtra("TypeNo", 10);//辨别点击的是哪个筛选
                // The request code is 0; onActivityResult reacts to the result code only, not to
                // the request code.
                ConsultActivity.this.startActivityForResult(intent, 0);
                cancelLoading();
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                // On failure the server message is shown and no picker opens.
                showToast(result.getMsg());
                cancelLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 0 with returned data is applied; the super call runs in every
        // case.
        if (resultCode == 0) {
            if (data != null) {
                // An empty id and an empty pid together clear the category filter and restore the
                // black 门类筛选 label.
                if (TextUtils.isEmpty(data.getExtras().getString("id")) && TextUtils.isEmpty(data.getExtras().getString("pid"))) {
                    pid = "";
                    lawyerServiceTypeId = "";
                    tv_menlei.setText("门类筛选");
                    tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));
                } else {
                	// A type of "all" filters by the parent category pid and clears the type id;
                	// any other type filters by the returned id and clears pid.
                	if (data.getExtras().getString("type").equals("all")) {
						pid = data.getExtras().getString("pid");
						lawyerServiceTypeId = "";
					}else{
						pid = "";
						lawyerServiceTypeId = data.getExtras().getString("id");
					}
                    String name = data.getExtras().getString("name");
                    if (name.length() > 5) {
                        name = name.substring(0, 5) + "...";
                    }
                    tv_menlei.setText(name);
                    tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
                }
                // The list is reloaded after any applied result, including a cleared filter.
                hl_consult.refresh();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
