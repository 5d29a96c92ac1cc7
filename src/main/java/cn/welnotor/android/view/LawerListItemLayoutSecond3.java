/*
 * Renders one lawyer or organization card and turns its buttons into actions: QR code, chat,
 * private mail, a favourite toggle and an entrust dialog. Each setData overload copies fields from
 * a different source type into the inflated child views. Each one also records lawyerId,
 * lawyerName, userType and isFavorite, which the click handlers read later. The favourite button
 * calls addFavorite or deleteFavorite, and on success both re-fetch the favourite list through
 * getLawyerList, which stores the raw response in the "fl" preferences. The first setData overload
 * reads that cache back to choose the favourite icon. The hosting Context is cast to BaseActivity
 * for toasts, loading indicators and login redirects, so it must be one.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.act.LightingOrder;
import cn.welnotor.android.act.OwnHuntlawmailSendActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.oneservice.act.OneServiceList;
import cn.welnotor.android.oneservice.act.OneServiceListnew;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inflates its own layout into itself in every constructor, so callers only construct it and then
 * call one setData overload before the buttons are meaningful.
 */
public class LawerListItemLayoutSecond3 extends RelativeLayout{
    /**
     * Used to start activities, build the entrust dialog and open preferences; every cast to
     * BaseActivity goes through this reference.
     */
    private Context mContext;

    private TextView tv_lawyer_type = null;

    private TextView tv_lawyer_name = null;

    private TextView tv_occupation = null;

    private TextView tv_area = null;

    private TextView tv_law_type = null;

    private ImageView iv_profile_img=null;

    private ImageView iv_is_cert = null;

    private ImageView iv_parter_ship = null;

    private ImageView iv_favorite = null;

    private ImageView iv_icon_pc = null;

    private ImageView iv_icon_mobile = null;

    private RatingBar rb_lawyer_evaluate=null;

    private ImageView iv_entrust=null;

    private ImageView iv_hair_mail=null;

    private ImageView iv_erweima;

    private ImageView iv_qr,iv_comm;

    private TextView tv_zan,tv_xingji;

    /**
     * Set to true only by the SearchLawyerResult1 overload; when true, a successful unfavourite
     * calls mCallBack.refreshList() once the toast is cancelled.
     */
    private boolean isshoucangjia;

    /**
     * Assigned only by setData(SearchLawyerResult); dialogClick passes it as the "selectlawyer"
     * extra, so after the other overloads it still holds whatever an earlier bind left, or null.
     */
    private SearchLawyerResult selectlawyer;

    /**
     * Decides whether a favourite tap adds or deletes; every setData overload sets it, and the
     * add/delete callbacks change it only after the server answers, not on tap.
     */
    private boolean isFavorite=false;

    /**
     * Target id for every action on the card (QR, chat, mail, entrust, favourite); stays 0 until a
     * setData overload runs.
     */
    private long lawyerId=0;

    /**
     * Passed with userType to the QR screen; the list overloads leave both unchanged when a record
     * has both or neither of name and organization.
     */
    private String lawyerName="";

    private String userType="";

    private String head="";

    /**
     * Favourite lawyer ids parsed from the cached favourite list; replaced on each logged-in call
     * of setData(SearchLawyerResult) whose cache parses.
     */
    private List<Long> ids=new ArrayList<Long>();

    /**
     * Only invoked after an unfavourite in favourites-list mode; nothing else reads it.
     */
    private CallBack mCallBack;

    /**
     * All three constructors funnel into init, so the child views and listeners exist however the
     * view is created, including inflation from XML.
     */
    public LawerListItemLayoutSecond3(Context context) {
        super(context);
        init(context);
    }
    public LawerListItemLayoutSecond3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawerListItemLayoutSecond3(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Must finish before any setData call because it looks up every child view. The click
     * listeners read lawyerId and the other fields at click time rather than capturing them, so
     * rebinding the same view with new data retargets every button.
     */
    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout and returns this view itself, so the
        // later lookups through view.findViewById and plain findViewById search the same tree.
        View view = inflater.inflate(R.layout.layout_find_lawyer_list_item3, this);
        tv_xingji = (TextView) view.findViewById(R.id.tv_xingji);
        tv_lawyer_type = (TextView) view.findViewById(R.id.tv_lawyer_type);
        tv_lawyer_name = (TextView) view.findViewById(R.id.tv_lawyer_name);
        tv_occupation = (TextView) view.findViewById(R.id.tv_occupation);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_law_type = (TextView) view.findViewById(R.id.tv_law_type);
        tv_zan = (TextView) view.findViewById(R.id.tv_zan);

        iv_profile_img = (ImageView) view.findViewById(R.id.iv_profile_img);
        iv_is_cert = (ImageView) view.findViewById(R.id.iv_is_cert);
        iv_parter_ship = (ImageView) view.findViewById(R.id.iv_parter_ship);
        iv_favorite = (ImageView) view.findViewById(R.id.iv_favorite);
        iv_icon_pc = (ImageView) view.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = (ImageView) view.findViewById(R.id.iv_icon_mobile);
        rb_lawyer_evaluate=(RatingBar)view.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust=(ImageView)view.findViewById(R.id.iv_entrust);
        iv_hair_mail=(ImageView)view.findViewById(R.id.iv_hair_mail);
        iv_erweima=(ImageView)view.findViewById(R.id.iv_erweima);
        iv_qr= (ImageView) findViewById(R.id.iv_icon_qr);
        iv_comm= (ImageView) findViewById(R.id.iv_comm);
        // The QR button and iv_qr below start the same screen with the same three extras.
        iv_erweima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id",lawyerId);
                intent.putExtra("lawyername",lawyerName);
                intent.putExtra("userType",userType);
                mContext.startActivity(intent);
            }
        });

        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs a logged-in user; the lawyer id becomes the string chat target and
                // the label's current text is passed as the title.
                if(LoginManagerNew.getInstance().isLogin()){
                    RongIM.getInstance().startPrivateChat(mContext, lawyerId+"" ,tv_lawyer_name.getText().toString());
                }else {
                    // This cast requires the hosting Context to be a BaseActivity; any other
                    // Context fails here with a ClassCastException.
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }

            }
        });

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

        iv_favorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is not flipped on tap; addFavorite and deleteFavorite update isFavorite
                // and the icon only after the server replies, so a second tap before then sends
                // the same request again.
                if(LoginManagerNew.getInstance().isLogin()){
                    if(isFavorite){
                        /**
                         * 取消收藏
                         **/
                        deleteFavorite();
                    }else{
                        addFavorite();
                    }
                }else{
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }
            }
        });
        // entrust() uses iv_entrust, so it has to stay after the findViewById calls above.
        entrust();
        // Private mail also needs login; the name extra is read from the label, which holds
        // lawyerName after a list bind or getName after a detail bind.
        iv_hair_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginManagerNew.getInstance().isLogin()){
                    /**
                     * 发送私信
                     **/
                    Intent intent=new Intent(mContext,OwnHuntlawmailSendActivity.class);
                    intent.putExtra("mailId",0);
                    intent.putExtra("name",tv_lawyer_name.getText().toString());
                    intent.putExtra("fromUserId",lawyerId);
                    mContext.startActivity(intent);
                }else {
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }
            }
        });
    }

    /**
     * Binds a search result and, for a logged-in user, checks the favourite flag against the
     * cached favourite list before drawing the icon. Only a record with exactly one of name or
     * organization changes lawyerName and userType. For example, an empty name with an
     * organization shows the organization and hides the type label, while a record with both set
     * keeps the name from the previous bind.
     */
    public void setData(SearchLawyerResult lawyerCardInfo) {
        selectlawyer=lawyerCardInfo;
        head=lawyerCardInfo.getHeadPortrait();
        this.lawyerId = lawyerCardInfo.getLawyerId();
        if(TextUtils.isEmpty(lawyerCardInfo.getLawyerName())&&!TextUtils.isEmpty(lawyerCardInfo.getOrganization())){
            tv_lawyer_type.setVisibility(View.GONE);
            this.userType="";
            this.lawyerName=lawyerCardInfo.getOrganization();
        }else if(!TextUtils.isEmpty(lawyerCardInfo.getLawyerName())&&TextUtils.isEmpty(lawyerCardInfo.getOrganization())){
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(lawyerCardInfo.getAuthIdentity());
            this.userType=lawyerCardInfo.getAuthIdentity();
            this.lawyerName=lawyerCardInfo.getLawyerName();
        }
        tv_zan.setText("赞 ("+lawyerCardInfo.getPraise()+")");
        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyerCardInfo.getLawyerId());
        // An empty practice-length string shows a fixed zero-years text instead of leaving the
        // label blank.
        if(TextUtils.isEmpty(lawyerCardInfo.getProfessionalLife())){
            tv_occupation.setText("执业0年");
        }else {
            tv_occupation.setText(lawyerCardInfo.getProfessionalLife());
        }

        // The getLinkAdress result is used as the format string of String.format with no
        // arguments, so a percent sign in an area name would be read as a format specifier.
        tv_area.setText(String.format(getLinkAdress(lawyerCardInfo.getProvince(), lawyerCardInfo.getCity(), lawyerCardInfo.getDistrict())));
        tv_law_type.setText("专长:"+(TextUtils.isEmpty(lawyerCardInfo.getLawExpertise()) ? "--"
                :lawyerCardInfo.getLawExpertise()));
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between records.
        iv_parter_ship.setVisibility(lawyerCardInfo.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        // The avatar URL is the static domain merged with the head path. Universal Image Loader
        // fetches it asynchronously, so the picture may appear after setData returns, with options
        // built around the default avatar drawable.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                lawyerCardInfo.getHeadPortrait()), iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

        if(LoginManagerNew.getInstance().isLogin()){
            // Reads the raw favourite-list response cached by getLawyerList. With no cache, the
            // empty default makes new JSONObject throw; the catch prints the error and the
            // record's own flag is left unchanged.
            SharedPreferences preferences=mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
            String result=preferences.getString("result","");
            try {
                JSONObject jsonObject=new JSONObject(result);
                // The "d" member is parsed by GsonUtil as an array of Long ids, replacing the list
                // kept from the previous bind.
                String data=jsonObject.optString("d");
                ids= GsonUtil.parseArray(data,Long.class);
                lawyerCardInfo.setIsFavorite(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Ids are compared as decimal strings, so a lawyerId of 1024 matches a cached 1024.
            // The loop keeps running after a match.
            for (int i=0;i<ids.size();i++){
                Log.i("zg",""+ids.get(i));
                if(TextUtils.equals(lawyerCardInfo.getLawyerId()+"",ids.get(i)+"")){
                    // This writes the flag onto the caller's object. When the cache parses, a
                    // lawyer missing from it is marked not favourite; otherwise the server flag is kept.
                    lawyerCardInfo.setIsFavorite(true);
                }
            }
        }
        this.isFavorite =  lawyerCardInfo.getIsFavorite();
        Log.i("zg",""+isFavorite);
        this.iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
        // Online is a comma-separated pair: the first element drives the PC icon and the second
        // the mobile icon, and each shows online only when it is exactly "1". For example, "1,0"
        // shows PC online and mobile offline. A non-empty value without a comma leaves both icons
        // as the previous bind set them, while an empty value sets both offline.
        if(!TextUtils.isEmpty(lawyerCardInfo.getOnline())){
            if(lawyerCardInfo.getOnline().contains(",")){
                String online[] = lawyerCardInfo.getOnline().split(",");
                if(TextUtils.equals("1", online[0])){
                    iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
                }else{
                    iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
                }

                if(online.length > 1 && "1".equals(online[1])){
                    iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
                }else {
                    iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
                }
            }
        }else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        // A criticism of 0 is shown as 4 stars and the label "4.0星"; any other value is shown as
        // is, with the label rounded to one decimal, so 3.46 becomes "3.5星" using the default
        // locale's decimal separator.
        rb_lawyer_evaluate.setRating((float) (lawyerCardInfo.getCriticism()==0?4:lawyerCardInfo.getCriticism()));
        String f=lawyerCardInfo.getCriticism()==0? "4.0星":String.format("%.1f星",lawyerCardInfo.getCriticism());
        tv_xingji.setText(f);
    }

    /**
     * Same binding as setData(SearchLawyerResult), except that it does not store selectlawyer and
     * skips the cached favourite check, so the record's own flag is used. It also calls
     * getOnline().contains directly, so that value must not be null here. The isQuanbu argument is
     * not read.
     */
    public void setData(SearchLawyerResult lawyerCardInfo, int isQuanbu) {
        this.lawyerId = lawyerCardInfo.getLawyerId();
        head=lawyerCardInfo.getHeadPortrait();
        if(TextUtils.isEmpty(lawyerCardInfo.getLawyerName())&&!TextUtils.isEmpty(lawyerCardInfo.getOrganization())){
            tv_lawyer_type.setVisibility(View.GONE);
            this.userType="";
            this.lawyerName=lawyerCardInfo.getOrganization();
        }else if(!TextUtils.isEmpty(lawyerCardInfo.getLawyerName())&&TextUtils.isEmpty(lawyerCardInfo.getOrganization())){
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(lawyerCardInfo.getAuthIdentity());
            this.userType=lawyerCardInfo.getAuthIdentity();
            this.lawyerName=lawyerCardInfo.getLawyerName();
        }
        tv_zan.setText("赞 ("+lawyerCardInfo.getPraise()+")");
        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyerCardInfo.getLawyerId());
        if(TextUtils.isEmpty(lawyerCardInfo.getProfessionalLife())){
            tv_occupation.setText("执业0年");
        }else {
            tv_occupation.setText(lawyerCardInfo.getProfessionalLife());
        }

        tv_area.setText(String.format(getLinkAdress(lawyerCardInfo.getProvince(), lawyerCardInfo.getCity(), lawyerCardInfo.getDistrict())));
        tv_law_type.setText("专长:"+(TextUtils.isEmpty(lawyerCardInfo.getLawExpertise()) ? "--"
                :lawyerCardInfo.getLawExpertise()));
        iv_parter_ship.setVisibility(lawyerCardInfo.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                lawyerCardInfo.getHeadPortrait()), iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));


        this.isFavorite =  lawyerCardInfo.getIsFavorite();
        this.iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);

        // Unlike the first overload, a value without a comma sets both icons offline here.
        if(lawyerCardInfo.getOnline().contains(",")){
            String online[] = lawyerCardInfo.getOnline().split(",");
            if(TextUtils.equals("1", online[0])){
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            }else{
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if(online.length > 1 && "1".equals(online[1])){
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            }else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        }else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        rb_lawyer_evaluate.setRating((float) (lawyerCardInfo.getCriticism()==0?4:lawyerCardInfo.getCriticism()));
        String f=lawyerCardInfo.getCriticism()==0? "4.0星":String.format("%.1f星",lawyerCardInfo.getCriticism());
        tv_xingji.setText(f);
    }

    /**
     * Binds an entry whose card data sits in getLawyerCardInfo() and marks this view as being in
     * favourites-list mode, so that unfavouriting can refresh the host list. The type label comes
     * from getIdentityType instead of getAuthIdentity, and a null online value sets both icons
     * offline. The isQuanbu argument is not read.
     */
    public void setData(SearchLawyerResult1 lawyerCardInfo, int isQuanbu) {
        this.isshoucangjia=true;
        this.lawyerId = lawyerCardInfo.getLawyerCardInfo().getLawyerId();
        head=lawyerCardInfo.getLawyerCardInfo().getHeadPortrait();
        if(TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getLawyerName())&&!TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getOrganization())){
            tv_lawyer_type.setVisibility(View.GONE);
            this.userType="";
            this.lawyerName=lawyerCardInfo.getLawyerCardInfo().getOrganization();
        }else if(!TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getLawyerName())&&TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getOrganization())){
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(lawyerCardInfo.getLawyerCardInfo().getIdentityType());
            this.userType=lawyerCardInfo.getLawyerCardInfo().getIdentityType();
            this.lawyerName=lawyerCardInfo.getLawyerCardInfo().getLawyerName();
        }
        tv_zan.setText("赞 ("+lawyerCardInfo.getLawyerCardInfo().getPraise()+")");
        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyerCardInfo.getLawyerCardInfo().getLawyerId());
        if(TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getProfessionalLife())){
            tv_occupation.setText("执业0年");
        }else {
            tv_occupation.setText(lawyerCardInfo.getLawyerCardInfo().getProfessionalLife());
        }

        tv_area.setText(String.format(getLinkAdress(lawyerCardInfo.getLawyerCardInfo().getProvince(), lawyerCardInfo.getLawyerCardInfo().getCity(), lawyerCardInfo.getLawyerCardInfo().getDistrict())));
        tv_law_type.setText("专长:"+(TextUtils.isEmpty(lawyerCardInfo.getLawyerCardInfo().getLawExpertise()) ? "--"
                :lawyerCardInfo.getLawyerCardInfo().getLawExpertise()));
        iv_parter_ship.setVisibility(lawyerCardInfo.getLawyerCardInfo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                lawyerCardInfo.getLawyerCardInfo().getHeadPortrait()), iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));


        this.isFavorite =  lawyerCardInfo.getLawyerCardInfo().getIsFavorite();
        this.iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);

        if(lawyerCardInfo.getLawyerCardInfo().getOnline()!=null&&lawyerCardInfo.getLawyerCardInfo().getOnline().contains(",")){
            String online[] = lawyerCardInfo.getLawyerCardInfo().getOnline().split(",");
            if(TextUtils.equals("1", online[0])){
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            }else{
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if(online.length > 1 && "1".equals(online[1])){
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            }else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        }else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        rb_lawyer_evaluate.setRating((float) (lawyerCardInfo.getLawyerCardInfo().getCriticism()==0?4:lawyerCardInfo.getLawyerCardInfo().getCriticism()));
        String f=lawyerCardInfo.getLawyerCardInfo().getCriticism()==0? "4.0星":String.format("%.1f星",lawyerCardInfo.getLawyerCardInfo().getCriticism());
        tv_xingji.setText(f);
    }

    //详情设置数据
    public void setData(LawyerDetail detail) {
        // Binds a detail record. The name always comes from getName, and the type label comes from
        // the certificate type id: 1 gives the lawyer text and 2 the legal practitioner text,
        // while a null or other id keeps the label text and userType from before. Organizations
        // hide the label and clear userType. The rating and star label are only updated when
        // criticism is non-null; otherwise they keep their previous values.
        this.lawyerId =detail.getLawyerInfoVo().getLawyerId();
        this.lawyerName=detail.getLawyerInfoVo().getName();
        head=detail.getLawyerInfoVo().getProfileImage();
        if(!detail.getLawyerInfoVo().getIsOrg()){
            tv_lawyer_type.setVisibility(View.VISIBLE);
            /**
             * 1律师，2法律执业者
             **/
            if(detail.getLawyerInfoVo().getCertificateTypeId()!=null){
                if(detail.getLawyerInfoVo().getCertificateTypeId()==1){
                    tv_lawyer_type.setText("律师");
                    userType="律师";
                }
                if(detail.getLawyerInfoVo().getCertificateTypeId()==2){
                    tv_lawyer_type.setText("法律执业者");
                    userType="法律执业者";
                }
            }

        }else {
            tv_lawyer_type.setVisibility(View.GONE);
            this.userType="";
        }
        tv_zan.setText("赞 ("+detail.getPraise()+")");
        tv_lawyer_name.setText(detail.getLawyerInfoVo().getName());
        tv_lawyer_name.setTag(detail.getLawyerInfoVo().getLawyerId());
        if(TextUtils.isEmpty(detail.getLawyerInfoVo().getStartOccupation())){
            tv_occupation.setText("执业0年");
        }else {
            tv_occupation.setText(detail.getLawyerInfoVo().getStartOccupation());
        }
        // Builds the area inline instead of through getLinkAdress. Each part is stripped up to its
        // first "|" and appended on its own, so province "p|A", an empty city and district "d|C"
        // give "A-C". An empty province yields "" whatever the city and district hold, and
        // getAreaResponseVo() must be non-null.
        String area1= TextUtils.isEmpty(detail.getLawyerInfoVo().getAreaResponseVo().getProvince())?"":
                detail.getLawyerInfoVo().getAreaResponseVo().getProvince().substring(detail.getLawyerInfoVo().getAreaResponseVo().getProvince()
                        .indexOf("|")+1)+
                        ((TextUtils.isEmpty(detail.getLawyerInfoVo().getAreaResponseVo().getCity())?"":"-"+detail.getLawyerInfoVo().getAreaResponseVo().getCity().
                                substring(detail.getLawyerInfoVo().getAreaResponseVo().getCity().
                                        indexOf("|")+1)))+
                        ((TextUtils.isEmpty(detail.getLawyerInfoVo().getAreaResponseVo().getDistrict())?"":"-"+detail.getLawyerInfoVo().getAreaResponseVo().getDistrict().
                                substring(detail.getLawyerInfoVo().getAreaResponseVo().getDistrict().
                                        indexOf("|")+1)));
        tv_area.setText(area1);
        // Specialities are the non-empty service type names joined with "、". The loop appends a
        // trailing separator that substring then removes, so names A, "", B give "A、B". If all
        // names are empty the result is "--", and an empty list leaves the label untouched.
        if(detail.getLawyerInfoVo().getUserServiceType()!=null){
            if(detail.getLawyerInfoVo().getUserServiceType().size()>0){
                tv_law_type.setVisibility(View.VISIBLE);
                String specialities="";
                for(int i=0;i<detail.getLawyerInfoVo().getUserServiceType().size();i++){
                    specialities=specialities+(TextUtils.isEmpty(detail.getLawyerInfoVo().getUserServiceType().get(i).getName())?"":detail.getLawyerInfoVo().getUserServiceType().get(i).getName()+"、");
                }
                String specialityLaw=specialities.length()>0?specialities.substring(0,specialities.length()-1):"--";
                tv_law_type.setText("专长:"+specialityLaw);
            }

        }else {
            tv_law_type.setText("专长:"+"--");
        }
        this.isFavorite = detail.isFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
        iv_parter_ship.setVisibility(detail.getLawyerInfoVo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        // A null or empty profile image path is passed as an empty string before the URL is
        // merged.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                !TextUtils.isEmpty(detail.getLawyerInfoVo().getProfileImage())?detail.getLawyerInfoVo().getProfileImage():""), iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

        if(detail.getOnline()!=null&&detail.getOnline().contains(",")){
            String online[] = detail.getOnline().split(",");
            if(TextUtils.equals("1", online[0])){
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            }else{
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if(online.length > 1 && "1".equals(online[1])){
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            }else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        }else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        if(detail.getCriticism()!=null) {
            rb_lawyer_evaluate.setRating((float) (detail.getCriticism()==0?4:detail.getCriticism()));
            String f=detail.getCriticism()==0? "4.0星":String.format("%.1f星",detail.getCriticism());
            tv_xingji.setText(f);
        }
    }

    /**
     * 委托弹框
     * */

    private RelativeLayout entrust1,entrust2,entrust3,entrust4,entrust5,entrust6;
    /**
     * Built once per view in entrust() and reused for every tap; it acts on whatever lawyerId
     * holds when an option is clicked.
     */
    private Dialog dialog=null;
    /**
     * Inflates the entrust dialog with six option rows, routes all of them to dialogClick, and
     * makes the entrust button open it. The dialog only opens for a logged-in user whose own id
     * differs from lawyerId; a user tapping their own card gets a toast instead.
     */
    private void entrust(){
        LayoutInflater inflater= LayoutInflater.from(mContext);
        View view=inflater.inflate(R.layout.layout_entrust_diaolog,null);
        entrust1=(RelativeLayout)view.findViewById(R.id.entrust_list_item_1);
        entrust2=(RelativeLayout)view.findViewById(R.id.entrust_list_item_2);
        entrust3=(RelativeLayout)view.findViewById(R.id.entrust_list_item_3);
        entrust4=(RelativeLayout)view.findViewById(R.id.entrust_list_item_4);
        entrust5=(RelativeLayout)view.findViewById(R.id.entrust_list_item_5);
        entrust6=(RelativeLayout)view.findViewById(R.id.entrust_list_item_6);
        entrust1.setOnClickListener(dialogClick);
        entrust2.setOnClickListener(dialogClick);
        entrust3.setOnClickListener(dialogClick);
        entrust4.setOnClickListener(dialogClick);
        entrust5.setOnClickListener(dialogClick);
        entrust6.setOnClickListener(dialogClick);
        dialog=new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        iv_entrust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LoginManagerNew.getInstance().isLogin()){
                    // getUserEntity() is only read after isLogin() has passed, both here and in
                    // the favourite requests, which are only reached from a logged-in tap.
                    if(lawyerId!= LoginManagerNew.getInstance().getUserEntity().getId()){
                        /**
                         * 弹出委托框
                         **/
                        dialog.show();
                    }else {
                        BaseActivity ba=(BaseActivity)mContext;
                        ba.showToast("很抱歉，您不能向自己发布订单。");
                    }
                }else {
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }

            }
        });
    }

    /**
     * Maps the tapped row id to a target screen, some with a fixed "type" extra, then adds
     * lawyerId and selectlawyer to whichever intent was chosen. Row 4 picks no screen, so tapping
     * it only closes the dialog, and rows 1 and 2 open the same list screen. The dialog is
     * dismissed after every tap, whether or not a screen was started.
     */
    private View.OnClickListener dialogClick=new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.entrust_list_item_5:
                    //创发
                    intent=new Intent(mContext,EnterpriseChangfaActivity.class);
                    intent.putExtra("type","13");
                    break;
                case R.id.entrust_list_item_1:
                    //一次性服务
                    intent=new Intent(mContext,OneServiceList.class);
                    break;
                case R.id.entrust_list_item_2:
                    //一次性服务
                    intent=new Intent(mContext,OneServiceList.class);
                    break;
                case R.id.entrust_list_item_3:
                    //电话咨询
                    intent=new Intent(mContext,PhoneConsultActivity.class);
                    intent.putExtra("type","11");
                    break;
                case R.id.entrust_list_item_4:
                    break;
                case R.id.entrust_list_item_6:
                    intent=new Intent(mContext,SpecialServiceActivity.class);
                    intent.putExtra("type","3");
                    break;
                case R.id.entrust_list_item_7:
                    //一次性服务
                    intent=new Intent(mContext,OneServiceListnew.class);
                    break;
                case R.id.entrust_list_item_8:
                    //闪电委托
                    intent=new Intent(mContext,LightingOrder.class);
                    break;
            }
            if(intent!=null){
                intent.putExtra("lawyerId",lawyerId);
                intent.putExtra("selectlawyer",selectlawyer);
                mContext.startActivity(intent);
            }
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    /**
     * 删除收藏
     **/

    private void deleteFavorite(){
        ((BaseActivity) mContext).showLoading();
        // Sends the user token under "k" and the lawyer id under "userLawId". On success, the
        // reply's "s" boolean decides the outcome. When true, it re-caches the favourite list,
        // shows a toast whose cancel triggers refreshList in favourites-list mode, and switches to
        // the add icon. When false, it shows the server's "m" message and keeps isFavorite true.
        // The loading indicator is cancelled on success and on error, even when the reply is not
        // valid JSON.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        paramsMap.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                String temp = result.getData();
                try {
                    JSONObject jsono = new JSONObject(temp);
                    boolean isDelete = jsono.optBoolean("s");
                    String m=jsono.optString("m");
                    if (isDelete) {
                        // getLawyerList runs asynchronously, so the cache read by
                        // setData(SearchLawyerResult) may still hold the old list right after this
                        // toast appears.
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已取消收藏。",new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                if(isshoucangjia){
                                    // mCallBack is called without a null check, so a view bound
                                    // through the SearchLawyerResult1 overload needs setCallBack
                                    // before the user can unfavourite.
                                    mCallBack.refreshList();
                                }
                            }
                        });
                        iv_favorite.setBackgroundResource(R.drawable.shoucang1);
                        isFavorite = false;
                    } else {
                        ((BaseActivity) mContext).showToast(m);
                        isFavorite = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }

        }, paramsMap);
    }
    private void addFavorite(){
        ((BaseActivity) mContext).showLoading();
        // Mirrors deleteFavorite with the same parameters. When "s" is true, it re-caches the
        // list, shows a toast, switches to the remove icon and sets isFavorite. Otherwise it shows
        // "m" and leaves isFavorite false. No host callback is made here.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        paramsMap.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                String temp = result.getData();
                try {
                    JSONObject jsono = new JSONObject(temp);
                    String m=jsono.optString("m");
                    boolean isAdd = jsono.optBoolean("s");
                    if (isAdd) {
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已成功收藏。");
                        iv_favorite.setBackgroundResource(R.drawable.quxiaoshoucang);
                        isFavorite = true;
                    } else {
                        ((BaseActivity) mContext).showToast(m);
                        isFavorite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }

        }, paramsMap);
    }

    /**
     * @return 两级地区返回格式"省份-地市"， 三级地区返回格式 "省份-地市-县区"
     */
    private String getLinkAdress(String provinceNo, String cityNo, String areaId) {
        // Strips everything up to the first "|" in each part and joins the parts with "-". Only
        // four combinations are handled: province and city, all three, province alone, and all
        // empty, which gives "". Any other mix, such as province and district with no city,
        // returns the province unchanged, prefix included. A part without "|" has indexOf -1, so
        // substring(0) keeps it whole. Example: "p|A", "c|B" and an empty district give "A-B".
        String lawyerAdress = provinceNo;
        if (!TextUtils.isEmpty(provinceNo) && !TextUtils.isEmpty(cityNo)
                && TextUtils.isEmpty(areaId)) {
            lawyerAdress = provinceNo.substring(provinceNo.indexOf("|") + 1)
                    + "-" + cityNo.substring(cityNo.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(provinceNo) && !TextUtils.isEmpty(cityNo)
                && !TextUtils.isEmpty(areaId)) {
            lawyerAdress = provinceNo.substring(provinceNo.indexOf("|") + 1)
                    + "-" + cityNo.substring(cityNo.indexOf("|") + 1) + "-"
                    + areaId.substring(areaId.indexOf("|") + 1);
        }
        if(!TextUtils.isEmpty(provinceNo)&&TextUtils.isEmpty(cityNo)&&TextUtils.isEmpty(areaId)){
            lawyerAdress=provinceNo.substring(provinceNo.indexOf("|")+1);
        }

        if(TextUtils.isEmpty(provinceNo)&&TextUtils.isEmpty(cityNo)&&TextUtils.isEmpty(areaId)){
            lawyerAdress="";
        }
        return lawyerAdress;
    }

    /**
     * Stores the listener used after unfavouriting in favourites-list mode; the view holds a
     * strong reference to it for its lifetime.
     */
    public void setCallBack(CallBack callBack){
        this.mCallBack=callBack;

    }

    /**
     * Implemented by the host to reload its list after a lawyer is removed from favourites in
     * favourites-list mode.
     */
    public interface  CallBack{
        public void refreshList();
    }

    /**
     * Fetches the user's favourite lawyers with the token under "k" and overwrites the "result"
     * entry in the private "fl" preferences with the raw response body, the entry that
     * setData(SearchLawyerResult) parses. commit() writes synchronously, and errors are ignored,
     * so a failed fetch keeps the previous cache.
     */
    private void getLawyerList(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getFavoriteLawyer(requestParams, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> response) throws Exception {
                SharedPreferences preferences=mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=preferences.edit();
                editor.putString("result",response.getData());
                editor.commit();
            }

            @Override
            public void onError(Result<String> response) {

            }
        });
    }

}
