/*
 * Shows a streamer's profile card: header counts, name, type, years in practice, area,
 * specialties, rating and avatar, with buttons to chat, add as friend, favorite and request a
 * consultation. setData fills every view from a LawyerDetail and then calls ininClick, so the
 * click handlers and the add-friend label are built only after lawyerId is known. Favorite state
 * lives in isFavorite. setData seeds it from the record, and the add and delete requests change it
 * after a confirmed reply, also telling an optional SetCollectAnchor. The hosting Context must be
 * a BaseActivity, because login redirects, loading indicators and toasts all cast it.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播信息展示
 */
public class AnchorShowLayout extends LinearLayout {
    private Context context;
    private View root;
    /**
     * Receives onItemClick(0, 0, clickedView) when a logged-in user taps chat, add friend or
     * favorite. The call comes before the action itself and happens even while lawyerId is still
     * zero; may be null.
     */
    private SelectItemLestener<Integer> listener;
    /**
     * Stays zero until setData runs. The avatar, chat, add-friend and favorite handlers treat zero
     * as no streamer loaded and do nothing beyond the listener call.
     */
    private long lawyerId;
    /**
     * Used both as the displayed name and as the chat title.
     */
    private String lawyerName;
    private TextView anchor_count, anchor_fans,l_anchor_zai,l_anchor_zhao,l_anchor_jia,l_anchor_shou,tv_zan,anchor_zan;
    private TextView tv_xingji;
    private TextView tv_area;//地区
    private TextView tv_lawyer_type;//律师类型
    private TextView tv_law_type;//专长
    private TextView tv_lawyer_name;//姓名
    private TextView  tv_occupation;//工作年限
    private LinearLayout huali_ll,ll_zhanwei;
    private CircleImageView anchor_civ;
    private RatingBar rb_lawyer_evaluate;
    private LinearLayout ll_collect;
    /**
     * Tracks whether the current user has favorited this streamer; the favorite button uses it to
     * choose between deleteFavorite and addFavorite.
     */
    private boolean isFavorite=false;
    public AnchorShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    //初始化
    private void init(Context context) {
        this.context=context;
        // Inflating with this as parent attaches the layout, so root is this view and each lookup
        // below searches the inflated children.
        this.root= LayoutInflater.from(context).inflate(R.layout.anchor_show_layout,this);
        anchor_count=root.findViewById(R.id.anchor_count);
        anchor_fans=root.findViewById(R.id.anchor_fans);
        anchor_zan=root.findViewById(R.id.anchor_zan);
        tv_lawyer_name=root.findViewById(R.id.tv_lawyer_name);
        tv_lawyer_type=root.findViewById(R.id.tv_lawyer_type);
        rb_lawyer_evaluate=root.findViewById(R.id.rb_lawyer_evaluate);
        tv_lawyer_name=root.findViewById(R.id.tv_lawyer_name);
        tv_xingji=root.findViewById(R.id.tv_xingji);
        tv_zan=root.findViewById(R.id.tv_zan);
        ll_zhanwei=root.findViewById(R.id.ll_zhanwei);
        tv_occupation=root.findViewById(R.id.tv_occupation);
        tv_area=root.findViewById(R.id.tv_area);
        tv_law_type=root.findViewById(R.id.tv_law_type);
        l_anchor_zai=root.findViewById(R.id.l_anchor_zai);
        l_anchor_zhao=root.findViewById(R.id.l_anchor_zhao);
        l_anchor_jia=root.findViewById(R.id.l_anchor_jia);
        l_anchor_shou=root.findViewById(R.id.l_anchor_shou);
        anchor_civ=root.findViewById(R.id.anchor_civ);

    }
    //选择点击处理
    public void setClick(SelectItemLestener listener){
        this.listener=listener;

    }
    //初始点击事件
    private void ininClick() {
        l_anchor_zai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onItemClick(0, 0, v);
                    }
                    if (lawyerId != 0) {

                        // The chat is keyed by the lawyer id as a string. The title adds the type
                        // label in full-width brackets when there is one, e.g. label 律师 gives
                        // name（律师）.
                        RongIM.getInstance()
                                .startPrivateChat(context, lawyerId + "", lawyerName + (TextUtils.isEmpty(tv_lawyer_type.getText()) ? "" : "（" + tv_lawyer_type.getText() + "）"));

                    }
                }else {
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }
            }
        });
        // The label reflects the friend relation at bind time: an existing friend gets a disabled
        // 已加好友 button, anyone else an enabled 加好友 one.
        if(SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId+"")){
            l_anchor_jia.setText("已加好友");
            l_anchor_jia.setEnabled(false);
        }else{
            l_anchor_jia.setText("  加好友  ");
            l_anchor_jia.setEnabled(true);
        }
        l_anchor_jia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onItemClick(0, 0, v);
                    }
                    if (lawyerId != 0) {
                        ((BaseActivity)context).showLoading();
                        AddFriend.addFriend(context, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId,l_anchor_jia);//加好友
                    }
                }else {
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }
            }
        });
        //收藏主播
        l_anchor_shou.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (listener != null) {
                        listener.onItemClick(0, 0, v);
                    }
                    if (lawyerId == 0) {
                        return;
                    }
                    // Toggles on the cached state: an existing favorite is removed, otherwise one
                    // is added. The state itself only changes once the server confirms.
                    if (isFavorite ) {
                        deleteFavorite();
                    } else {
                        addFavorite();
                    }
                }else {
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }
            }
        });
        anchor_civ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lawyerId != 0) {
                    Intent intent = new Intent(context, LawyerDetailActivity3.class);
                    // NEW_TASK lets the start succeed even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",lawyerId);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置显示
     */
    public void setData(LawyerDetail data){
        lawyerId=data.getLawyerInfoVo().getLawyerId();
        // Certificate type 3 shows the company name and falls back to the personal name when the
        // company is empty; a null type goes to the else branch.
        if (data.getLawyerInfoVo().getCertificateTypeId()!=null&&data.getLawyerInfoVo().getCertificateTypeId()==3){
            lawyerName = TextUtils.isEmpty(data.getLawyerInfoVo().getCompany())
                    ? data.getLawyerInfoVo().getName()
                    : data.getLawyerInfoVo().getCompany();//机构的看机构名
        }else {
            lawyerName = data.getLawyerInfoVo().getName();
        }
        //头部显示
        anchor_count.setText(LiveCount.getUserSize(data.getViewsNumbers()));
        anchor_fans.setText(LiveCount.getUserSize(data.getFavoritesNum()));
        anchor_zan.setText(LiveCount.getUserSize(data.getSupport()));

        //律师显示
        tv_lawyer_name.setText(lawyerName);
        LawyerDetail.LawyerInfoVo info=data.getLawyerInfoVo();
        //律师类型
        if(!info.getIsOrg()){
            tv_lawyer_type.setVisibility(VISIBLE);
            if(info.getCertificateTypeId()!=null){
                if(info.getCertificateTypeId()==1){
                    tv_lawyer_type.setText("律师");
                }
                if(info.getCertificateTypeId()==2){
                    tv_lawyer_type.setText("法律执业者");
                }
            }
        }else{
            tv_lawyer_type.setVisibility(GONE);
        }

        //点赞数
        if(data.getPraise()!=null&&data.getPraise()!=0){
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(data.getPraise()));
        }else{
            tv_zan.setVisibility(GONE);
        }

        // Empty start-of-practice text falls back to 执业0年; otherwise the server text is shown
        // unchanged.
        if(TextUtils.isEmpty(info.getStartOccupation())){
            tv_occupation.setText("执业0年");
        }else{
            tv_occupation.setText(info.getStartOccupation());
        }


        //地区
        String area=TextUtils.isEmpty(info.getAreaResponseVo().getProvince())?"":
                info.getAreaResponseVo().getProvince().substring(info.getAreaResponseVo().getProvince().indexOf("|")+1)
                        +(TextUtils.isEmpty(info.getAreaResponseVo().getCity())?"":
                        "-"+info.getAreaResponseVo().getCity().substring( info.getAreaResponseVo().getCity().indexOf("|")+1))+
                        (TextUtils.isEmpty(info.getAreaResponseVo().getDistrict())?"":
                                "-"+info.getAreaResponseVo().getDistrict().substring(info.getAreaResponseVo().getDistrict().indexOf("|")+1));
        // Each area part keeps the text after its first "|", or the whole string if there is none,
        // and the parts are joined with "-". E.g. province "a|b", city "c|d" and an empty district
        // give 地区：b-d. An empty province blanks the whole area even when a city or district is
        // set, because the ternary's else branch holds the full concatenation.
        tv_area.setText("地区："+area);

        //专长
        String law_type="";
        // A null service-type list shows 专长:--, and an empty list leaves the label untouched.
        // Otherwise non-empty names are joined with 、: A, empty, B builds A、B、, which the trim
        // turns into 专长:A、B.
        if(info.getUserServiceType()!=null){
            if(info.getUserServiceType().size()>0){
                tv_law_type.setVisibility(VISIBLE);
                for (int i=0;i<info.getUserServiceType().size();i++){
                    law_type+=TextUtils.isEmpty(info.getUserServiceType().get(i).getName())?
                            "":info.getUserServiceType().get(i).getName()+"、";
                }
                // If every name is empty, law_type stays "" and nothing is trimmed.
                law_type=law_type.isEmpty()?"":law_type.substring(0, law_type.length()-1);
                tv_law_type.setText("专长:"+law_type);
            }
        }else{
            tv_law_type.setText("专长:--"+law_type);
        }
        //是否是收藏
        isFavorite=data.isFavorite();
        if (data.isFavorite()) {
            l_anchor_shou.setText("取消收藏");
        }else{
            l_anchor_shou.setText("收藏主播");
        }




        // Loads the avatar from the static domain merged with the profile path and shows the
        // default avatar until it arrives.
        GlideApp.with(context)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(info.getProfileImage()) ? "" : info.getProfileImage()))
                .placeholder(R.drawable.moren_touxiang)
                .into(anchor_civ);
        // A zero score is shown as 4 stars and 4.0星. Any other value is used directly, e.g. 4.56
        // sets the rating to 4.56 and the text to 4.6星. A null score leaves both views unchanged.
        if (data.getCriticism()!=null){
            rb_lawyer_evaluate.setRating((float) (data.getCriticism().doubleValue() == 0 ? 4 : data.getCriticism().doubleValue()));
            String score = data.getCriticism().doubleValue() == 0 ? "4.0星" : String.format("%.1f星",data.getCriticism());
            tv_xingji.setText(score);
        }
        ininClick();

        // Each setData call builds a new dialog and listener, and both capture that call's data.
        showLawyerOrderDialog orderDialog=new showLawyerOrderDialog(context);
        //找他咨询
        l_anchor_zhao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Comparing the streamer id with the logged-in user's id stops a user from
                    // ordering from themselves.
                    if (lawyerId != LoginManagerNew.getInstance().getUserEntity().getId()) {
                        orderDialog.setDialog(data,orderDialog);
                        orderDialog.showDialog();
                    }else{
                        ((BaseActivity)context).showToast("很抱歉，您不能向自己发布订单。");
                    }
                }else{
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }
            }
        });
    }

    /*
     * @desc 设置主播为已收藏
     */
    public void setCollect(){
        // Updates only the local state and label. No request is sent and SetCollectAnchor is not
        // told.
        if(l_anchor_shou!=null){
            isFavorite=true;
            l_anchor_shou.setText("取消收藏");
        }
    }

    /*
     * @desc 取消收藏
     */
    private void deleteFavorite(){
        ((BaseActivity) context).showLoading();
        // The request carries the user's token as k and the streamer id as userLawId; addFavorite
        // sends the same pair.
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // The reply's s is the success flag and m the message shown on failure;
                    // optBoolean gives false when s is missing.
                    boolean success = jsonObject.optBoolean("s");
                    String msg = jsonObject.optString("m");
                    if (success) {
                        ((BaseActivity) context).showToast("您已取消收藏主播。", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
                        // After a confirmed removal, the state flips, the label changes back to
                        // 收藏主播 and the optional observer is told false.
                        isFavorite = false;
                        l_anchor_shou.setText("收藏主播");
                        if(setCollectAnchor!=null){
                            setCollectAnchor.collectAnchor(false);

                        }

                    } else {
                        ((BaseActivity) context).showToast(msg);
                        // A refused delete keeps the favorited state, so the button still offers
                        // to cancel.
                        isFavorite = true;
                    }
                } catch (JSONException e) {
                    // Unparseable data is only logged, and the loading indicator below is still
                    // cancelled.
                    e.printStackTrace();
                }
                ((BaseActivity) context).cancelLoading();
            }

            // A request error shows the result message and leaves isFavorite and the label
            // unchanged.
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) context).showToast(result.getMsg());
                ((BaseActivity) context).cancelLoading();
            }
        }, params);
    }
    //收藏主播
    private void addFavorite() {
        ((BaseActivity) context).showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");//主播id
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String msg = jsonObject.optString("m");
                    boolean success = jsonObject.optBoolean("s");
                    if (success) {
                        ((BaseActivity) context).showToast("您已成功收藏主播。");
                        isFavorite = true;
                        l_anchor_shou.setText("取消收藏");
                        if(setCollectAnchor!=null){
                            setCollectAnchor.collectAnchor(true);
                        }
                    } else {
                        ((BaseActivity) context).showToast(msg);
                        // A refused add keeps the not-favorited state, so the next tap tries to
                        // add again.
                        isFavorite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) context).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) context).showToast(result.getMsg());
                ((BaseActivity) context).cancelLoading();
            }
        }, params);
    }

    /**
     * Optional observer that receives the new favorite state after each confirmed add or delete.
     */
    private SetCollectAnchor setCollectAnchor;
    public void setCollectAnchor(SetCollectAnchor setCollectAnchor){
        this.setCollectAnchor=setCollectAnchor;
    }

    public interface SetCollectAnchor{
        void collectAnchor(boolean isCollect);
    }
}
