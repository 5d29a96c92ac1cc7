/*
 * Filter screen for a list of consultations. It holds the sort direction, the category filter and
 * the keyword, seeds them from the launch extras, and clears them all with the reset button.
 * Picking a category fetches the category list through LegalCategoriesDao and hands it to
 * SelectTypeActivity for a result. onActivityResult then turns the reply into either a
 * parent-level pid or a specific lawyerServiceTypeId, clearing the other. The delete button joins
 * the ids of the selected entries in list into one comma-separated string, sends it with the login
 * token to HomeDao.deleteConsult, and then leaves edit mode.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FreeConsultActivity extends BaseTitleActivity{
    
    private TextView tv_chongzhi, tv_bianji, tv_menlei;
    private ImageView img_number;
    /**
     * Category filter for one specific type, set from the launch extras or from the category
     * picker; the picker leaves it empty when a whole parent category is chosen and pid is set
     * instead.
     */
    public String lawyerServiceTypeId = "";
    
    private String keyWord="";
    private String pid = "";

    // 父布局菜单
    private LinearLayout ll_back;

    // 子布局菜单
    private LinearLayout ll_number_px;
 
    //排序
    private String singleSort = "";
    private Button bt_release_consult;
    
    /**
     * Rebuilt on every delete click as one "id," per selected entry, and reset to empty first so
     * ids from an earlier click are not sent again.
     */
    private String deleteIds = "";
    
    private boolean isMulChoice = false;
    
    /**
     * Entries whose isSelected flag decides what the delete button sends; the list is cleared
     * right after each delete request.
     */
    private List<OwnConsul> list = new ArrayList<OwnConsul>();
    
    private Button mailSelect;

    protected void onCreate(Bundle savedInstanceState) {
 
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id and
        // findViewById returns null without it.
        setContentView(R.layout.fragment_consult2);
        init();
    }
    
    public void onResume() {
        super.onResume();
        // Checked on every resume, not only on creation, so the prompt reappears each time the
        // screen returns to the front while no user is logged in.
        if (!LoginManagerNew.getInstance().isLogin()) {
            showToast("请登录");
        }
    }
    
    private void init() {
        img_number = (ImageView) findViewById(R.id.img_number);
        tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
        tv_bianji = (TextView) findViewById(R.id.tv_bianji);
        tv_menlei = (TextView) findViewById(R.id.tv_menlei);
        bt_release_consult = (Button) findViewById(R.id.bt_release_consult);
        ll_number_px = (LinearLayout) findViewById(R.id.ll_number_px);
        mailSelect = (Button) findViewById(R.id.own_welnotor_mail_inbox_title_select_img);
        // The delete button starts hidden, and the click handler hides it again after each delete.
        bt_release_consult.setVisibility(View.GONE);
        
        ll_back = (LinearLayout) findViewById(R.id.common_title_back_img);
        
        tv_chongzhi.setOnClickListener(click);
        ll_back.setOnClickListener(click);
        ll_number_px.setOnClickListener(click);
        tv_bianji.setOnClickListener(click);
        tv_menlei.setOnClickListener(click);
        bt_release_consult.setOnClickListener(click);
        // All these views share one listener, which dispatches on the view id.
        mailSelect.setOnClickListener(click);
        
        // Extras are optional, and without them the filters keep their empty defaults; a key
        // missing from present extras makes getString return null, which replaces that default.
        if(getIntent().getExtras()!=null){
            keyWord = getIntent().getExtras().getString("keyWord");
            lawyerServiceTypeId = getIntent().getExtras().getString("lawyerServiceTypeId");
            pid = getIntent().getExtras().getString("pid");
            String falvmenlei = getIntent().getExtras().getString("name");
            // The label changes and turns blue only when a category name was passed in.
            if (!TextUtils.isEmpty(falvmenlei)) {
                if (falvmenlei.length() > 5) {
                    falvmenlei = falvmenlei.substring(0, 5);
                }
                tv_menlei.setText(getIntent().getExtras().getString("name"));
                tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
            }
        }
        
        
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    // 返回
                    finish();
                    break;
                case R.id.ll_number_px:
                    // 按条数排序
                    img_number.setVisibility(View.VISIBLE);
                    // Sort cycles "" to "desc" to "asc" to "desc" and so on, so the first tap
                    // always gives descending, and each arrow drawable is set together with its
                    // direction.
                    if (TextUtils.isEmpty(singleSort)) {
                        singleSort = "desc";
                        img_number.setBackgroundResource(R.drawable.jiantou_01);
                    } else {
                        if (singleSort.equals("desc")) {
                            singleSort = "asc";
                            img_number.setBackgroundResource(R.drawable.jiantou_02);
                        }else{
                            singleSort = "desc";
                            img_number.setBackgroundResource(R.drawable.jiantou_01);
                        }
                        
                    }
                    break;
                case R.id.tv_bianji:
                	if(TextUtils.equals(tv_bianji.getText(), "编辑")){
                	}
                    break;
                case R.id.tv_chongzhi:
                    // 重置
                	
                	img_number.setVisibility(View.GONE);
                	img_number.setBackgroundResource(R.drawable.jiantou_01);
                	singleSort="";
                    pid = "";
                    lawyerServiceTypeId = "";
                    keyWord="";
                    tv_menlei.setText("门类筛选");
                    tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));
                    break;
                case R.id.tv_menlei:
                    // 门类筛选
                    if (isNetworkAvailable()) {
                        showFalvMenlei();
                    }
                    break;
                case R.id.bt_release_consult:
                	
                	deleteIds = "";
                	
                	// Example: entries with ids 3 and 7 selected give "3,7,", and the trailing
                	// comma is cut below so "3,7" is sent.
                	for(int i =0;i<list.size();i++){
                		if(list.get(i).isSelected()){
                			deleteIds += list.get(i).getId()+",";
                		}
                	}
                    // With nothing selected, the handler shows a prompt and returns before any
                    // request or UI change.
                    if(deleteIds.length()==0){
                    	showToast("请选择删除项");
                    	return;
                    }
                    String s = deleteIds.substring(0,deleteIds.length()-1);
                    
                    RequestParams params = new RequestParams();
                	// This needs a logged-in user, since the token is read from the current user
                	// entity.
                	params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                	params.put("consultIds", s);
                	HomeDao.deleteConsult(params, new UIHandler<String>() {
            			
            			@Override
            			public void onSuccess(Result<String> result) throws Exception {
            				// The reply body is JSON where "s" is the success flag (optBoolean
            				// gives false if it is absent) and "m" a message; a default toast text
            				// is used when "m" is empty.
            				JSONObject obj = new JSONObject(result.getData());
            				boolean isSuccess = obj.optBoolean("s");
            				String m = obj.optString("m");
            				if(isSuccess){
            					showToast(TextUtils.isEmpty(m)?"删除成功":m);
            				}else{
            					showToast(TextUtils.isEmpty(m)?"删除失败":m);
            				}
            				
            			}
            			
            			@Override
            			public void onError(Result<String> result) {
            			}
            		});
                	// These steps sit outside the callback, so the list is cleared and edit mode
                	// ends as soon as the request is issued, whatever the server replies.
                	list.clear();
                	bt_release_consult.setVisibility(View.GONE);
            		ll_back.setVisibility(View.VISIBLE);
            		mailSelect.setVisibility(View.GONE);
            		tv_bianji.setText("编辑");
            		isMulChoice = false;
                    
                    break;
                default:
                    break;
            }
        }

    };
    
    /**
     * Shows the loading indicator until the category list arrives or fails; on success it starts
     * SelectTypeActivity with request code 0, and the reply lands in onActivityResult.
     */
    private void showFalvMenlei() {
    showLoading();
    LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {
        @Override
        public void onSuccess(Result<List<PPSType>> t) {
            Intent in = new Intent(FreeConsultActivity.this, SelectTypeActivity.class);
            // The cast requires the list from the DAO to be an ArrayList, or it throws
            // ClassCastException.
            in.putExtra("data", (ArrayList<PPSType>) t.getData());
            in.putExtra("TypeNo", 10);
            startActivityForResult(in, 0);
            cancelLoading();
        }

        @Override
        public void onError(Result<List<PPSType>> result) {
            showToast(result.getMsg());
            cancelLoading();
        }
    });
}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply with result code 0 (the value of RESULT_CANCELED) and non-null data changes
        // the filter; any other result leaves the current filter untouched.
        if (resultCode == 0 && data != null) {
            // When both id and pid are empty, the filter is reset and the placeholder label is
            // restored in black.
            if(TextUtils.isEmpty(data.getExtras().getString("id"))&&TextUtils.isEmpty(data.getExtras().getString("pid"))){
                pid = "";
                lawyerServiceTypeId = "";
                tv_menlei.setText("门类筛选");
                tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));

            }else{
                String mdlx = "";
                // When id or pid is set, the reply must carry a "type" extra, since equals is
                // called on it directly; "all" selects the whole parent category by pid, and any
                // other value selects a single type by id.
                if (data.getExtras().getString("type").equals("all")) {
                    pid = data.getExtras().getString("pid");
                    lawyerServiceTypeId = "";

                } else {
                    pid = "";
                    lawyerServiceTypeId = data.getExtras().getString("id");

                }
                mdlx = data.getExtras().getString("name");
                // The reply must also carry "name". Names longer than five characters are cut to
                // five plus "...", so a seven-character name shows its first five characters
                // followed by the dots.
                if (mdlx.length() > 5) {
                    mdlx = mdlx.substring(0, 5) + "...";
                }
                tv_menlei.setText(mdlx);
                tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
