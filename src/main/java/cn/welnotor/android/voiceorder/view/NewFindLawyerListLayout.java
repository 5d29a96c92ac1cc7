/*
 * Renders one row of the lawyer search list and handles the row's buttons. setData binds a
 * SearchLawyerResult into the inflated views. It also copies the lawyer's id, name and identity
 * into fields that the click listeners registered in init read later, so setData must run before
 * any button is pressed. Favorite state comes from the bound item plus a JSON list of favorite
 * lawyer ids cached in the "fl" shared preferences, and getLawyerList rewrites that list after
 * each successful add or delete. Every click handler casts the context to BaseActivity, and the
 * login-gated ones send logged-out users to the login screen.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.xin.ResultCom;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找律师 - 律师列表子item控件
 */
public class NewFindLawyerListLayout extends RelativeLayout {
    private Context mContext;
    /**
     * Favorite lawyer ids parsed from the "fl" preferences cache. The list lives across setData
     * calls, so when the cache does not hold a JSON object, the list from an earlier bind is
     * reused.
     */
    private List<Long> ids = new ArrayList<>();
    private TextView tv_lawyer_type = null;
    private TextView tv_lawyer_name = null;
    private TextView tv_occupation = null;
    private TextView tv_area = null;
    private TextView tv_law_type = null;
    private TextView tv_zan = null;
    private TextView tv_vis = null;
    private TextView search_lawyer_end;
    private RelativeLayout rl_item;

    private ImageView iv_profile_img = null;
    private TextView tag1;
    private TextView tag2;
    private TextView tag3;
    private TextView tag4;
    private LinearLayout tagsLayout;
    private ImageView iv_parter_ship = null;
    private TextView iv_favorite = null;
    private ImageView iv_icon_pc = null;
    private RatingBar rb_lawyer_evaluate;
    private TextView tv_xingji;
    private ImageView iv_icon_mobile = null;
    private ImageView iv_qr;
    private TextView is_online;
    /**
     * Mirrors the favorite button's current state; the favorite click handler reads it to choose
     * between deleteFavorite and addFavorite.
     */
    private boolean isFavorite = false;
    /**
     * Id of the lawyer bound by the last setData call, read by the chat, QR, entrust, favorite and
     * add-friend handlers.
     */
    private long lawyerId=0;
    private String lawyerName="";
    private String userType="";
    private String header="";
    private CallBack mCallBack;
    private TextView iv_entrust;
    private TextView iv_hair_mail;
    private TextView iv_comm;
    private SearchLawyerResult selectlawyer;
    /**
     * When true, dismissing the "cancelled" toast after a delete calls mCallBack.refreshList, so
     * setCallBack must have been called first.
     */
    private boolean isshoucangjia;
    private SearchLawyerResult searchLawyerResult;
    /**
     * One order dialog per row, created in init and refilled with the bound lawyer each time
     * entrust is tapped.
     */
    private showLawyerOrderDialog dialog;
    /**
     * The add-friend button's look from the layout, captured in init so setData can restore it on
     * reused rows.
     */
    private Drawable mailBackground;
    private CharSequence mailText;
    private ColorStateList mailTextColor;

    /**
     * All three constructors delegate to init, so inflation and listener wiring happen the same
     * way whether the view is built in code or from XML.
     */
    public NewFindLawyerListLayout(Context context) {
        super(context);
        init(context);
    }

    public NewFindLawyerListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewFindLawyerListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the row layout into this view, caches child views, and registers the button
     * listeners once. The listeners read fields that setData updates on every bind.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View find_list_item = inflater.inflate(R.layout.layout_find_lawyer_list_item_new, this);

        tv_xingji = find_list_item.findViewById(R.id.tv_xingji);
        tv_lawyer_type = find_list_item.findViewById(R.id.tv_lawyer_type);
        tv_lawyer_name = find_list_item.findViewById(R.id.tv_lawyer_name);
        tv_occupation = find_list_item.findViewById(R.id.tv_occupation);
        tv_area = find_list_item.findViewById(R.id.tv_area);
        tv_law_type = find_list_item.findViewById(R.id.tv_law_type);
        tv_zan = find_list_item.findViewById(R.id.tv_zan);
        tv_vis = find_list_item.findViewById(R.id.tv_vis);
        iv_profile_img = find_list_item.findViewById(R.id.iv_profile_img);
        iv_parter_ship = find_list_item.findViewById(R.id.iv_parter_ship);
        iv_favorite = find_list_item.findViewById(R.id.iv_favorite);
        iv_icon_pc = find_list_item.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = find_list_item.findViewById(R.id.iv_icon_mobile);

        rb_lawyer_evaluate = find_list_item.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust = find_list_item.findViewById(R.id.iv_entrust);
        iv_hair_mail = find_list_item.findViewById(R.id.iv_hair_mail);
        // Captured before any state change, because the add-friend click and setData both
        // overwrite background, text and color, and setData needs these originals to reset rows
        // for lawyers who are not friends.
        mailBackground = iv_hair_mail.getBackground();
        mailText = iv_hair_mail.getText();
        mailTextColor = iv_hair_mail.getTextColors();
        // Uses this view's own findViewById, which finds the same child as find_list_item would,
        // since the layout was inflated into this.
        iv_qr=findViewById(R.id.iv_icon_qr);
        iv_comm=find_list_item.findViewById(R.id.iv_comm);
        is_online=find_list_item.findViewById(R.id.is_online);
        tag1= find_list_item.findViewById(R.id.local_city_lawyer_item_tag1);
        tag2= find_list_item.findViewById(R.id.local_city_lawyer_item_tag2);
        tag3= find_list_item.findViewById(R.id.local_city_lawyer_item_tag3);
        tag4= find_list_item.findViewById(R.id.local_city_lawyer_item_tag4);
        tagsLayout = find_list_item.findViewById(R.id.tagsLayout);
        dialog=new showLawyerOrderDialog(context);

        rl_item = findViewById(R.id.rl_item);
        search_lawyer_end = findViewById(R.id.search_lawyer_end);
       // Entrust: a logged-in user who is not the bound lawyer gets the order dialog filled with
       // the last bound result. A missing result shows a toast instead, and users ordering from
       // themselves are refused.
       iv_entrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()){
                    // Compares the numeric row id with the logged-in user's id, so a lawyer
                    // viewing their own row cannot place an order.
                    if (lawyerId!=LoginManagerNew.getInstance().getUserEntity().getId()){
                        if (searchLawyerResult != null)
                            dialog.setDialog2(searchLawyerResult,dialog);
                             else
                            ((BaseActivity) mContext).showToast("未获取到律师信息");
                        dialog.showDialog();
                    }else{
                        ((BaseActivity)mContext).showToast("很抱歉，您不能向自己发布订单。");
                    }
                }else{
                       IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
           }
      });

         // Opens a RongIM private chat whose target id is the lawyer id as a string and whose
         // title is the name currently shown.
         iv_comm.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                     if (LoginManagerNew.getInstance().isLogin()){
                         RongIM.getInstance().startPrivateChat(mContext, lawyerId+"", tv_lawyer_name.getText().toString());
                  }else{
                     IntentUtil.startLoginActivity((BaseActivity) mContext);
                    }
             }
         });
        // Passes the bound id, display name and identity text to Lawyer2CodeActivity; unlike the
        // other buttons, it does not require a login.
        iv_qr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id",lawyerId);
                intent.putExtra("lawyername",lawyerName);
                intent.putExtra("userType",userType);
                mContext.startActivity(intent);
            }
        });
        // Toggles the favorite: isFavorite true sends a delete request, false sends an add. Either
        // request updates the button only after the server answers.
        iv_favorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(LoginManagerNew.getInstance().isLogin()){
                    if (isFavorite){
                        deleteFavorite();
                    }else {
                        addFavorite();
                    }
                }else{
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        // Sends the friend request and immediately switches the button to its grey, disabled
        // "已加好友" state without waiting for a result.
        iv_hair_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginManagerNew.getInstance().isLogin()){
                    ((BaseActivity)mContext).showLoading();
                          AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(),lawyerId);
                    iv_hair_mail.setBackgroundResource(R.drawable.bg_garyround);
                    iv_hair_mail.setTextColor(Color.parseColor("#666666"));
                    iv_hair_mail.setText("已加好友");
                    iv_hair_mail.setEnabled(false);

               }else{
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }
            }
        });



    }

    /**
     * Binds one search result, or with null turns the row into the end-of-results footer by
     * showing search_lawyer_end and hiding rl_item.
     */
    public void setData(SearchLawyerResult lawyerdata) {
        if (lawyerdata == null) {
            search_lawyer_end.setVisibility(VISIBLE);
            rl_item.setVisibility(GONE);
            return;
        } else {
            search_lawyer_end.setVisibility(GONE);
            rl_item.setVisibility(VISIBLE);
        }

        // Kept so the entrust dialog and a later delete can use the same object; the favorite
        // branch below may mark it as a favorite in place.
        searchLawyerResult = lawyerdata;

        final  SearchLawyerResult data = lawyerdata;
        selectlawyer = lawyerdata;
        lawyerId = data.getLawyerId();

        // Rows for lawyers who are already friends start in the disabled "已加好友" state. Other
        // rows get the button's initial state back.
        if (SealUserInfoManager.getInstance().isFriendsRelationship(""+lawyerId)){
            iv_hair_mail.setBackgroundResource(R.drawable.bg_garyround);
            iv_hair_mail.setTextColor(Color.parseColor("#666666"));
            iv_hair_mail.setText("已加好友");
            iv_hair_mail.setEnabled(false);
        } else {
            iv_hair_mail.setBackground(mailBackground);
            iv_hair_mail.setTextColor(mailTextColor);
            iv_hair_mail.setText(mailText);
            iv_hair_mail.setEnabled(true);
        }


        // Organization takes priority over the personal name and hides the identity badge. When
        // both are empty, neither branch runs, and lawyerName and userType keep the values from
        // the previous bind.
        String name = null;
        if (!TextUtils.isEmpty(data.getOrganization())) {
            tv_lawyer_type.setVisibility(View.GONE);
            userType="";
            name = data.getOrganization();
            lawyerName=name;
        } else if (!TextUtils.isEmpty(data.getLawyerName()) && TextUtils.isEmpty(data.getOrganization())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(data.getAuthIdentity());
            userType=data.getAuthIdentity();
            name = data.getLawyerName();
            lawyerName=name;
        }
        // A null or zero praise count hides the counter rather than showing 0.
        if(data.getPraise()==null||data.getPraise()==0){
            tv_zan.setVisibility(View.GONE);
        }else{
            tv_zan.setVisibility(View.VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(data.getPraise()));
        }
        // Activity count 0 hides its counter; any other value is formatted through
        // LiveCount.getUserSize.
        if(data.getActive()==0){
            tv_vis.setVisibility(View.GONE);
        }else{
            tv_vis.setVisibility(View.VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(data.getActive()));
        }
        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(data.getLawyerId());
        // An empty professional-life string falls back to "执业0年".
        if(TextUtils.isEmpty(data.getProfessionalLife())){
            tv_occupation.setText("执业0年");
        }else{
            tv_occupation.setText(data.getProfessionalLife());
        }

        // The address is joined from the province, city and district parts by getLinkAdress, then
        // followed by a full-width comma before the expertise tags.
        String area = String.format(getLinkAdress(data.getProvince(),data.getCity(),data.getDistrict()));
        tv_area.setText(area+"，");
//判断专长是否为空
        String expertise = data.getLawExpertise();
      boolean hasExpertise = !TextUtils.isEmpty(expertise);
        if (hasExpertise){
            try {
                // Expertise is split on the ideographic comma. For example, "a、b" yields two tags,
                // and tag3 and tag4 are made INVISIBLE. A string made only of separators splits to
                // length 0 and hides the whole tag row.
                String[] tag_sorts =  expertise.split("、");
                if (tag_sorts.length == 0)
                    tagsLayout.setVisibility(View.INVISIBLE  );//专长数量为0隐藏专长数组
                else
                    tagsLayout.setVisibility(View.VISIBLE);
                // Five or more entries still show only the first four. The INVISIBLE settings keep
                // each tag's space, so layout width stays stable between rows.
                if(tag_sorts.length>=4)
                {
                    tag1.setText(tag_sorts[0]);
                    tag2.setText(tag_sorts[1]);
                    tag3.setText(tag_sorts[2]);
                    tag4.setText(tag_sorts[3]);
                    tag1.setVisibility(VISIBLE);
                    tag2.setVisibility(VISIBLE);
                    tag3.setVisibility(VISIBLE);
                    tag4.setVisibility(VISIBLE);
                }
                if(tag_sorts.length==3)
                {
                    tag1.setText(tag_sorts[0]);
                    tag2.setText(tag_sorts[1]);
                    tag3.setText(tag_sorts[2]);
                    tag1.setVisibility(VISIBLE);
                    tag2.setVisibility(VISIBLE);
                    tag3.setVisibility(VISIBLE);
                    tag4.setVisibility(View.INVISIBLE);
                }
                if(tag_sorts.length==2)
                {
                    tag1.setText(tag_sorts[0]);
                    tag2.setText(tag_sorts[1]);
                    tag1.setVisibility(VISIBLE);
                    tag2.setVisibility(VISIBLE);
                    tag3.setVisibility(View.INVISIBLE);
                    tag4.setVisibility(View.INVISIBLE);
                }
                if(tag_sorts.length==1)
                {
                    tag1.setText(tag_sorts[0]);
                    tag1.setVisibility(VISIBLE);
                    tag2.setVisibility(View.INVISIBLE);
                    tag3.setVisibility(View.INVISIBLE);
                    tag4.setVisibility(View.INVISIBLE);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else
            tagsLayout.setVisibility(View.INVISIBLE);


        // The partnership badge follows getSafeguard; INVISIBLE keeps its space reserved.
        iv_parter_ship.setVisibility(data.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        // The head portrait path is merged with the static domain, and Glide shows a circular
        // crop, with the default avatar while loading.
        header = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,data.getHeadPortrait());

        GlideApp.with(mContext)
                .load(header)
                .placeholder(R.drawable.x_uc_grzx_mrtx)
                .circleCrop()
                .into(iv_profile_img);

        // Favorite marks are applied only for logged-in users. An id found in the cached list
        // forces the item's flag to true, but the item's flag is never cleared here.
        if(LoginManagerNew.getInstance().isLogin()){
            SharedPreferences fl = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
            String fLstr = fl.getString("result","");
            // The cache is parsed only if it looks like a JSON object; its "d" list, read through
            // ResultCom, supplies the favorite ids.
            if (fLstr.startsWith("{")) {
                JSONObject fl_jsonObject;
                try {
                    fl_jsonObject = new JSONObject(fLstr);
                    fl_jsonObject.optString("d");
                    ResultCom resultCom = GsonUtil.fromJson(fLstr, ResultCom.class);
                    ids = resultCom.getD();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Ids are compared as strings, so the Long values from the cache match the row's
            // lawyer id by their decimal text.
            for (int i=0;i<ids.size();i++){
                if(TextUtils.equals(data.getLawyerId()+"", ids.get(i)+"")){
                   lawyerdata.setIsFavorite(true);
                }
            }
        }

        // The button shows grey "取消收藏" for a favorite and blue "收藏" otherwise, matching the states
        // set after add and delete.
        isFavorite=data.getIsFavorite();
     if (isFavorite) {
         iv_favorite.setBackgroundResource(R.drawable.bg_garyround);
         iv_favorite.setText("取消收藏");
         iv_favorite.setTextColor(Color.parseColor("#666666"));
     }else{
         iv_favorite.setBackgroundResource(R.drawable.bg_07e);
         iv_favorite.setText("收藏");
         iv_favorite.setTextColor(Color.parseColor("#3078ED"));
  }
        // "Taking orders" needs a comma in the online string and "1" in either of the first two
        // fields. For example, "0,1" shows 接单中 and "0,0" shows 离开.
        if(data.getOnline()!=null &&data.getOnline().contains(",")) {
            // The -1 limit keeps empty trailing fields, so a string ending in a comma still yields
            // two elements and online[1] exists.
            String[] online=data.getOnline().split(",", -1);
             if(TextUtils.equals("1",online[0])||TextUtils.equals("1",online[1]) ){
                 is_online.setText("接单中");
                 is_online.setTextColor(Color.parseColor("#29C8A7"));
             }else{
                 is_online.setText("离开");
                 is_online.setTextColor(Color.parseColor("#999999"));
             }
         }else{
                 is_online.setText("离开");
             is_online.setTextColor(Color.parseColor("#999999"));
         }
        // A criticism score of exactly 0.0 is shown as 4.0 stars; any other value is shown as
        // given.
        rb_lawyer_evaluate.setRating( (float) (data.getCriticism()==0.0?4.0d:data.getCriticism()));
        // The label matches the bar. For example, 4.56 formats as "4.6星" and 0.0 becomes "4.0星".
        String xlng = data.getCriticism()==0.0?"4.0星":String.format("%.1f星",data.getCriticism());
        tv_xingji.setText(xlng);
    }
    //删除收藏
    private void deleteFavorite() {
        ((BaseActivity)mContext).showLoading();
        // Request body for the delete: the user's token under "k" and the lawyer id as a string
        // under "userLawId".
        Map<String ,String> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("userLawId",lawyerId+"");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                JSONObject jsonObject;

                String content = data.getData();
                try {
                    jsonObject = new JSONObject(content);
                    // The response JSON carries a success flag in "s" and a message in "m". The
                    // message is shown only when the delete fails.
                    boolean isSuccess = jsonObject.optBoolean("s");
                    String tips = jsonObject.optString("m");
                    if (isSuccess){
                        getLawyerList();
                        ((BaseActivity)mContext).showToast("您已取消收藏。", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Runs when the toast is cancelled, so the refresh waits until the
                                // user has seen the confirmation.
                                if (isshoucangjia){
                                    mCallBack.refreshList();
                                }
                            }
                        });
                        iv_favorite.setBackgroundResource(R.drawable.bg_07e);
                        iv_favorite.setText("收藏");
                        iv_favorite.setTextColor(Color.parseColor("#3078ED"));
                        isFavorite=false;
                        if (searchLawyerResult != null)
                            searchLawyerResult.setIsFavorite(false);
                    }else {
                        ((BaseActivity)mContext).showToast(tips);
                        // On a refused delete, the flag stays true so the next tap tries the
                        // delete again.
                        isFavorite=true;

                    }
                   } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity)mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> data) {
                ((BaseActivity)mContext).showToast(data.getMsg());
                ((BaseActivity)mContext).cancelLoading();
            }
        },map);
    }
  //添加收藏
   private void addFavorite() {
       ((BaseActivity)mContext).showLoading();
      // Same token and lawyer-id parameters as the delete, sent to the add endpoint.
      Map  map = new HashMap<>();
       map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
       map.put("userLawId",lawyerId+"");
       MyDao.addFavorite(new UIHandler<String>() {
           @Override
           public void onSuccess(Result<String> data) {
               JSONObject jsonObject;
               String content2 = data.getData();
               try {
                   jsonObject = new JSONObject(content2);
                   String tips = jsonObject.optString("m");
                   boolean success = jsonObject.optBoolean("s");
                   if (success){
                       // Refreshes the cached favorite list first, so rows bound later see this
                       // lawyer in the "fl" preferences.
                       getLawyerList();
                       ((BaseActivity)mContext).showToast("您已成功收藏。");
                       iv_favorite.setBackgroundResource(R.drawable.bg_garyround);
                       iv_favorite.setText("取消收藏");
                       iv_favorite.setTextColor(Color.parseColor("#666666"));
                       isFavorite=true;
                   } else{
                       ((BaseActivity)mContext).showToast(tips);
                       // On a refused add, the flag stays false and the button keeps its "收藏"
                       // look.
                       isFavorite=false;
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               ((BaseActivity)mContext).cancelLoading();
           }

           @Override
           public void onError(Result<String> data) {
               ((BaseActivity)mContext).showToast(data.getMsg());
               ((BaseActivity)mContext).cancelLoading();
           }
       },map);
   }
    /**
     * Builds an address such as "P-C-D" from parts of the form "code|name", keeping only the text
     * after the first "|". For example, "x|A", "y|B" and an empty district give "A-B". A part
     * without "|" is kept whole, because indexOf returns -1 and the substring starts at 0.
     */
    private String getLinkAdress(String provCode,String cityCode,String disCode){
        String provinceString;
        String cityString;
        String disString;
        String areaStrings = provCode;
        if (!TextUtils.isEmpty(provCode) && !TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(disCode)){
            // Province and city present, district empty.
            provinceString= provCode.substring(provCode.indexOf("|")+1);
            cityString = cityCode.substring(cityCode.indexOf("|")+1);
            areaStrings = provinceString+"-"+cityString;
        }
        // All three parts present, joined with hyphens.
        if (!TextUtils.isEmpty(provCode) && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(disCode)){
            provinceString = provCode.substring(provCode.indexOf("|")+1);
            cityString = cityCode.substring(cityCode.indexOf("|")+1);
            disString = disCode.substring(disCode.indexOf("|")+1);
            areaStrings = provinceString+"-"+cityString+"-"+disString;
        }
        // Province only: just its name.
        if (!TextUtils.isEmpty(provCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(disCode)){
            provinceString = provCode.substring(provCode.indexOf("|")+1);
            areaStrings = provinceString;
        }
        // All three empty give an empty string. Other combinations, such as province with district
        // but no city, fall through to the raw provCode set at the start.
        if (TextUtils.isEmpty(provCode) && TextUtils.isEmpty(cityCode) && TextUtils.isEmpty(disCode)){
            areaStrings = "";
        }
        return areaStrings;
    }

//设置回调绑定刷新界面接口
public void setCallBack(CallBack callBack){
    // The list owner registers here to be told when a delete should refresh the list.
    this.mCallBack = callBack;
}

    /**
     * Implemented by the list owner; refreshList is the only method and is called after a favorite
     * is deleted.
     */
    public interface CallBack{
        void refreshList();
    }

    /**
     * Fetches the user's favorite lawyers with their token and stores the raw response under
     * "result" in the "fl" preferences, the cache that setData reads. Errors are ignored, so the
     * previous cache remains.
     */
    private void getLawyerList() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getFavoriteLawyer(requestParams, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) throws Exception {
                //存储数据
                SharedPreferences fl = mContext.getSharedPreferences("fl",Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = fl.edit();
                edit.putString("result",data.getData());
                // commit writes synchronously, so the cache is updated before this handler returns
                // and before any later setData on the same thread reads it.
                edit.commit();
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }
}
