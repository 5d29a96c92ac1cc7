/*
 * Shows three groups of lawyers fetched for one filter. The filter kind comes from the launching
 * intent's "type" extra (0 service, 1 specialty, anything else city), and its starting value comes
 * from the "id" and "name" extras. init picks the matching query, and each query posts the current
 * id, reads the "s" and "d" fields of the reply and rebuilds the three lawyer containers. Tapping
 * the city bar opens a drop-down popup holding the picker for the active type. A pick reaches the
 * shared OnFilterSelectCallback, which updates id and the shown name, runs a query again and
 * closes the popup.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.AreaLayout;
import cn.welnotor.android.view.SpecialtyLayout1;
import cn.welnotor.android.voiceorder.bean.ServiceFindLawyerBean;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;
import cn.welnotor.android.voiceorder.view.MessageLineLayout;
import cn.welnotor.android.voiceorder.view.RecommendLawyerView;
import cn.welnotor.android.voiceorder.view.ServiceLawyerLayout;
import cn.welnotor.android.voiceorder.view.ServiceLayout;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllFindLawyerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_zhaolvshi;
    private ScrollView scroll_view;
    private TextView city_name;
    private LinearLayout city_name_layout,huoyue_lawyer,youxuan_lawyer, tuijian_lawyer;
    private SpecialtyLayout1 mSpecialtyLayout = null;
    private AreaLayout mAreaLayout = null;
    private ServiceLayout serviceLayout = null;
    private OnFilterSelectCallback mCallback = null;
    private LinearLayout ll_message;
    private LinearLayout ll_back, rl_bar;
    private PopupWindow mPop = null;
    private RecommendLawyerView recommendLawyerView;
    private ServiceLawyerLayout serviceLawyerLayout;
    /**
     * Filter kind read from the intent in init; it decides both the first query and which picker
     * the city bar opens.
     */
    private int type = 0;
    /**
     * Current filter id, sent as the "id" request parameter. It starts empty, but init replaces it
     * with the intent's "id" extra, which is null when that extra is absent.
     */
    private String id="";
    /**
     * Name handed to the lawyer views along with id; it changes only when a picker reports a
     * non-empty name.
     */
    private String content_name="";
    private TextView search_lawyer ,txt_station,ownmail_title;
    private ImageView image_select;
    /**
     * Service labels paired by index with ids below and passed together to the service picker, so
     * both arrays must keep the same order and length (19 entries each).
     */
    static final String[] order = {
            "电话咨询律师", "语音图文", "语音连线", "视频连线", "私人律师", "合同起草",
            "合同审核", "律师函", "快速立案", "刑事会见", "劳动官司", "离婚诉讼",
            "继承官司", "交通诉讼", "租赁官司", "P2P诉讼", "律师查档", "律师见证","面对面咨询"};
    static final String[] ids = {"3148494251214850", "3161918958815234", "3161892065712194",
                            "3121366837374978", "3191816512165954", "3147209460647938", "3147209572386818",
                            "3191816705615874", "3191826693617666", "3191827769997314", "3191828293502978",
                            "3191828801267714", "3191829235134466", "3191829442877442", "3191829761619970",
                            "3191830057097218", "3096771433990146", "3101753005338626", "3101752394608642"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_find_lawyer_layout);
        init();

    }

    private void init(){
        ll_message=(LinearLayout)findViewById(R.id.ll_message);
        ll_back = (LinearLayout) findViewById(R.id.ownmail_back);
        tuijian_lawyer=(LinearLayout)findViewById(R.id.tuijian_lawyer);
        youxuan_lawyer=(LinearLayout)findViewById(R.id.youxuan_lawyer);
        huoyue_lawyer=(LinearLayout)findViewById(R.id.huoyue_lawyer);
        city_name=(TextView)findViewById(R.id.city_name);
        city_name_layout=(LinearLayout)findViewById(R.id.city_name_layout);
        img_zhaolvshi=(ImageView)findViewById(R.id.img_zhaolvshi);
        img_zhaolvshi.setOnClickListener(this);
        image_select=(ImageView)findViewById(R.id.image_select);
        scroll_view=(ScrollView)findViewById(R.id.scroll_view);
        rl_bar=(LinearLayout)findViewById(R.id.rl_bar);
        search_lawyer=(TextView)findViewById(R.id.search_lawyer);
        txt_station=(TextView)findViewById(R.id.txt_station);
        ownmail_title=(TextView)findViewById(R.id.ownmail_title);
        search_lawyer.setOnClickListener(this);
        city_name_layout.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_message.removeAllViews();
        ll_message.addView(new MessageLineLayout(this,1));
        // The type decides the labels and the first query; with no extra the default 0 selects the
        // service query.
        type=getIntent().getIntExtra("type",0);
        id=getIntent().getStringExtra("id");
        city_name.setText(getIntent().getStringExtra("name"));
        content_name=getIntent().getStringExtra("name");
        if(type==0){
            txt_station.setText("律师服务:");
            ownmail_title.setText("按服务找律师");
            getServiceLawyer();
        }else if(type==1){
            txt_station.setText("律师专长:");
            ownmail_title.setText("按专长找律师");
            getExpertiseLawyer();
        }else {
            txt_station.setText("城市站点:");
            ownmail_title.setText("按城市找律师");
            getCityLawyer();
        }
        // The callback must exist before the pickers below are built, since each picker is handed
        // mCallback when it is set up. Every selection also relies on mPop being the popup
        // currently showing.
        mCallback = new OnFilterSelectCallback() {

            @Override
            public void onSortSelect(int sortIndex) {
            }

            @Override
            public void onAreaSelect(String provinceName, String provinceId,
                                     String areaName, String areaId) {
                // An empty area name keeps the previous label, yet the id is still replaced, so
                // the query always runs with the new area id.
                if (!TextUtils.isEmpty(areaName)) {
                    city_name.setText(areaName);
                    content_name=areaName;
                }
                id=areaId;
                getCityLawyer();
                mPop.dismiss();
            }

            @Override
            public void onSpecialSelect(String specialName, String specialId,
                                        String parentId) {
                if (!TextUtils.isEmpty(specialName)) {
                    city_name.setText(specialName);
                    content_name=specialName;
                }
                // This three-argument pick reloads through the service query, not the expertise
                // one, and resets the arrow icon to its collapsed image.
                AllFindLawyerActivity.this.id=specialId;
                getServiceLawyer();
                mPop.dismiss();
                image_select.setBackgroundResource(R.drawable.icon_xiala);
            }

            @Override
            public void onSpecialSelect(String id, String specialName) {
                if (!TextUtils.isEmpty(specialName)) {
                    city_name.setText(specialName);
                    content_name=specialName;
                }
                // The parameter named id shadows the field, so the outer-class qualifier is needed
                // to store it.
                AllFindLawyerActivity.this.id=id;
                getExpertiseLawyer();
                mPop.dismiss();
            }
        };

        // One full-size layout params object is shared by all three pickers.
        final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The area picker is built asynchronously, so mAreaLayout stays null until its data loads.
        // The specialty picker is created now but only gets its data later from initSort.
        initArea(llp);
        mSpecialtyLayout = new SpecialtyLayout1(this,0);
        mSpecialtyLayout.setLayoutParams(llp);
        mSpecialtyLayout.setCallback(mCallback);
        initService(llp);
        initSort(llp);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ownmail_back:
                finish();
                break;
            case R.id.img_zhaolvshi:
            case R.id.search_lawyer:
                startActivity(new Intent(this, FindLawyerActivity.class));
                break;
            case R.id.city_name_layout:
                // A fresh PopupWindow is created on every tap, so any open one is closed first.
                // Only the type 0 branch below switches the arrow to the expanded icon.
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                    image_select.setBackgroundResource(R.drawable.icon_xiala);
                }
                // Type 0 shows the service picker, 1 the specialty picker and 2 the area picker;
                // any other type value opens nothing. The null checks skip a picker that is not
                // built yet.
                switch (type){
                    case 0:
                        if (serviceLayout != null) {
                            mPop = createPopWindow(serviceLayout);
                            mPop.showAsDropDown(rl_bar);
                            image_select.setBackgroundResource(R.drawable.icon_shouqi);
                        }
                        break;
                    case 1:
                        if (mSpecialtyLayout != null) {
                            mPop = createPopWindow(mSpecialtyLayout);
                            mPop.showAsDropDown(rl_bar);
                        }
                        break;
                    case 2:
                        if (mAreaLayout != null) {
                            mPop = createPopWindow(mAreaLayout);
                            mPop.showAsDropDown(rl_bar);
                        }
                        break;
                }
                break;
        }
    }

    // 初始化省市区界面
    private void initArea(final LinearLayout.LayoutParams llp) {
        // Reads area_lawyer_new.json as a list of PPSType through AsyncTaskUtis. The area picker
        // is created only inside the post-data callback, so type 2 taps on the city bar do nothing
        // until then.
        final AsyncTaskUtis<PPSType> utils = new AsyncTaskUtis<PPSType>(this,
                PPSType.class);
        utils.execute("area_lawyer_new.json");
        utils.setPostData(new AsyncTaskUtis.PostData<PPSType>() {
            @Override
            public void postData(List<PPSType> data) {
                mAreaLayout = new AreaLayout(AllFindLawyerActivity.this);
                mAreaLayout.setData(data);
                mAreaLayout.setLayoutParams(llp);
                mAreaLayout.setCallback(mCallback);
            }
        });
    }

    private void initService(final LinearLayout.LayoutParams llp) {
        // The service picker is built synchronously from the two static arrays, so it is ready
        // before any tap.
        serviceLayout = new ServiceLayout(AllFindLawyerActivity.this);
        serviceLayout.setData(order,ids);
        serviceLayout.setLayoutParams(llp);
        serviceLayout.setCallback(mCallback);
    }

    private void initSort(final LinearLayout.LayoutParams llp) {
        // Fetches service types from the server into the specialty picker. On error only the
        // loading indicator is cancelled, which leaves the picker without data.
        LawyerDao.getLawyerServiceTypeNew(new UIHandler<List<PPSType>>() {
            @Override
            public void onError(Result<List<PPSType>> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                // The result is copied into a new list before it is handed to the picker.
                List<PPSType> list = new ArrayList<PPSType>();
                list.addAll(result.getData());
                mSpecialtyLayout.setData(list);
            }
        });
    }

    /**
     * Posts the current id, and when the reply's "s" flag is true, replaces the content of the
     * three lawyer containers. A false flag leaves the previous lists on screen.
     */
    private void getCityLawyer(){
        RequestParams params = new RequestParams();
        params.put("id",id);
        OrderDao.getCityFindLawyer(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean flag = jsonObject.getBoolean("s");
                // "d" is parsed before the flag is checked, so it is read even when "s" is false.
                ServiceFindLawyerBean.DBean dBean=GsonUtil.fromJson(jsonObject.getString("d"), ServiceFindLawyerBean.DBean.class);
               if (flag){
                   // The two ServiceLawyerLayout instances differ only in the int argument (3 or
                   // 4). Calling removeAllViews before each addView makes a repeated query replace
                   // the old list rather than stack a second one. content_name, id and type are
                   // passed as they stand when the reply arrives.
                   serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,3,content_name,id,type);
                   youxuan_lawyer.removeAllViews();
                   youxuan_lawyer.addView(serviceLawyerLayout);
                   serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,4,content_name,id,type);
                   huoyue_lawyer.removeAllViews();
                   huoyue_lawyer.addView(serviceLawyerLayout);
                   recommendLawyerView=new RecommendLawyerView(getApplicationContext(),dBean,content_name,id,type);
                   tuijian_lawyer.removeAllViews();
                   tuijian_lawyer.addView(recommendLawyerView);
            }
            }
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
            }
        }) ;

    }
    /**
     * Same flow as getCityLawyer, but against the expertise endpoint; it runs for type 1 and for
     * picks that report an id and a name.
     */
    private void getExpertiseLawyer(){
        RequestParams params = new RequestParams();
        params.put("id",id);
        OrderDao.getExpertiseFindLawyer(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean flag = jsonObject.getBoolean("s");
                ServiceFindLawyerBean.DBean dBean=GsonUtil.fromJson(jsonObject.getString("d"), ServiceFindLawyerBean.DBean.class);
                if (flag){
                    serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,3,content_name,id,type);
                    youxuan_lawyer.removeAllViews();
                    youxuan_lawyer.addView(serviceLawyerLayout);
                    serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,4,content_name,id,type);
                    huoyue_lawyer.removeAllViews();
                    huoyue_lawyer.addView(serviceLawyerLayout);
                    recommendLawyerView=new RecommendLawyerView(getApplicationContext(),dBean,content_name,id,type);
                    tuijian_lawyer.removeAllViews();
                    tuijian_lawyer.addView(recommendLawyerView);
                }
            }
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
            }
        }) ;

    }
    /**
     * Same flow against the service endpoint; it runs for type 0 and for picks from the
     * three-argument selection.
     */
    private void getServiceLawyer(){
        RequestParams params = new RequestParams();
        params.put("id",id);
        OrderDao.getServiceFindLawyer(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                boolean flag = jsonObject.getBoolean("s");
                ServiceFindLawyerBean.DBean dBean=GsonUtil.fromJson(jsonObject.getString("d"), ServiceFindLawyerBean.DBean.class);
                if (flag){
                    serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,3,content_name,id,type);
                    youxuan_lawyer.removeAllViews();
                    youxuan_lawyer.addView(serviceLawyerLayout);
                    serviceLawyerLayout=new ServiceLawyerLayout(getApplicationContext(),dBean,4,content_name,id,type);
                    huoyue_lawyer.removeAllViews();
                    huoyue_lawyer.addView(serviceLawyerLayout);
                    recommendLawyerView=new RecommendLawyerView(getApplicationContext(),dBean,content_name,id,type);
                    tuijian_lawyer.removeAllViews();
                    tuijian_lawyer.addView(recommendLawyerView);
                }
            }
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
            }
        }) ;

    }

    /**
     * Wraps a picker in a new popup each time one is opened.
     */
    private PopupWindow createPopWindow(View popView) {
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);

        // The same picker view is reused across popups, and a view may have only one parent. It is
        // therefore detached from its previous popup before this one is shown; otherwise showing
        // it again would throw.
        if (popView.getParent() != null) {
            ((ViewGroup) popView.getParent()).removeView(popView);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height matches the scroll view, so the popup anchored under rl_bar covers the list
        // area. If the scroll view has not been laid out yet, this height is 0.
        popupWindow.setHeight(scroll_view.getHeight());
        // A non-null background together with focusable lets the popup take key events such as
        // back to dismiss itself.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        return popupWindow;
    }

}
