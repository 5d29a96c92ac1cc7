/*
 * Shows one lawyer as a list card and carries its actions: chat, QR page, favourite toggle, add
 * friend and an entrust menu. The overloaded setData methods each take one entity shape, fill the
 * child views and copy lawyerId, lawyerName and userType into fields. Click handlers wired once in
 * init read those fields at click time, so a recycled card acts on whatever was bound last. After
 * a favourite is added or removed, getLawyerList rewrites a cached favourite list in
 * SharedPreferences "fl", and the logged-in path of setData(SearchLawyerResult) reads it back.
 * Every cast to BaseActivity means the inflating Context must be one, or those calls throw
 * ClassCastException.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;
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

public class LawerListItemLayoutSecond2 extends RelativeLayout {

    /**
     * Host context; the click handlers and network callbacks cast it to BaseActivity for loading,
     * toast and login screens.
     */
    private Context mContext;
    private TextView tv_xingji;
    /**
     * Favourite lawyer ids from the "fl" cache; replaced only when that cache parses, so a failed
     * parse leaves the ids from the last good parse (empty at first).
     */
    private List<Long> ids=new ArrayList<>();

    private TextView tv_lawyer_type = null;
    private TextView tv_lawyer_name = null;
    private TextView tv_occupation = null;
    private TextView tv_area = null;
    private TextView tv_law_type = null;
    private TextView tv_zan = null;
    private ImageView iv_profile_img = null;
    private ImageView iv_is_cert = null;
    private ImageView iv_parter_ship = null;
    private ImageView iv_favorite = null;
    private ImageView iv_icon_pc = null;
    private ImageView iv_icon_mobile = null;
    private RatingBar rb_lawyer_evaluate;
    /**
     * Current favourite state; the favourite button reads it to choose delete or add, and each
     * setData and each add/delete response overwrites it.
     */
    private boolean isFavorite = false;
    private ImageView iv_entrust;
    private ImageView iv_hair_mail;
    private ImageView iv_qr;
    private ImageView iv_comm;
    /**
     * Stays 0 until a setData call; used as chat target, QR extra, favourite request parameter and
     * entrust extra, and the add-friend handler ignores clicks while it is 0.
     */
    private long lawyerId = 0;
    /**
     * Name and identity label handed to the QR page; setData branches that match no case leave the
     * previous bind's values here.
     */
    private String lawyerName = "";
    private String userType = "";
    private String head = "";
    private TextView tv_vis = null;
    /**
     * The add-friend button's inflated background, captured before anything replaces it, so
     * bindFriendState can put it back for a non-friend.
     */
    private Drawable hairMailBackground = null;

    /**
     * All three constructors run init, so a card built in code or from XML gets the same children
     * and listeners.
     */
    public LawerListItemLayoutSecond2(Context context) {
        super(context);
        init(context);
    }

    public LawerListItemLayoutSecond2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawerListItemLayoutSecond2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the item layout, looks up the children, saves the add-friend background, then wires
     * the listeners and the entrust dialog.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // view and this are the same object.
        View view = layoutInflater.inflate(R.layout.layout_find_lawyer_list_item2, this);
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
        rb_lawyer_evaluate = (RatingBar) view.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust = (ImageView) view.findViewById(R.id.iv_entrust);
        iv_hair_mail = (ImageView) view.findViewById(R.id.iv_hair_mail);
        // Looked up on this instead of view, which finds the same children because view is this.
        iv_qr = (ImageView) findViewById(R.id.iv_icon_qr);
        iv_comm = (ImageView) findViewById(R.id.iv_comm);
        tv_vis = (TextView) view.findViewById(R.id.tv_vis);
        hairMailBackground = iv_hair_mail.getBackground();

        // lawyerId is still 0 here, so this checks the id "0"; bindFriendState checks again with
        // the real id during each setData.
        if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }


        // Opens a RongIM private chat with the lawyer id as target and the displayed name as
        // title, or sends a logged-out user to login.
        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    RongIM.getInstance().startPrivateChat(mContext, lawyerId + "", tv_lawyer_name.getText().toString());
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        // Opens the QR page with the id, name and identity from the last setData; there is no
        // login check on this button.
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

        // Both favourite calls are asynchronous, so isFavorite and the icon change only in their
        // response callbacks, not here.
        iv_favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (isFavorite) {
                        deleteFavorite();
                    } else {
                        addFavorite();
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
        // Builds the entrust dialog once per card; it is reused on every rebind and reads lawyerId
        // when an item is clicked.
        entrust();

        iv_hair_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Disables the button and shows the friend icon as soon as the request is
                    // sent, without waiting for a result, so more taps send nothing.
                    if (lawyerId !=0) {
                        ((BaseActivity) mContext).showLoading();
                        AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId);
                        iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                        iv_hair_mail.setEnabled(false);
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * Called by each setData after lawyerId is set; both branches set the background and the
     * enabled state, so a recycled card never keeps the previous lawyer's state. Example: a card
     * that showed a friend (button disabled) and is rebound to a non-friend gets its saved
     * background back and is enabled.
     */
    private void bindFriendState() {
        boolean isFriend = SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "");
        if (isFriend) {
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
        } else {
            iv_hair_mail.setBackgroundDrawable(hairMailBackground);
        }
        iv_hair_mail.setEnabled(!isFriend);
    }

    /**
     * Set to true only by the SearchLawyerResult1 overload and never cleared; it decides whether
     * unfavouriting calls mCallBack.refreshList.
     */
    private boolean isshoucangjia;

    /**
     * Binds a search result and, for a logged-in user, replaces the entity's favourite flag with a
     * lookup in the cached favourite list.
     */
    public void setData(SearchLawyerResult lawyer) {

        lawyerId = lawyer.getLawyerId();
        // Must follow the lawyerId assignment because bindFriendState reads that field.
        bindFriendState();
        head = lawyer.getHeadPortrait();
        // The name comes from the organization only when the person name is empty, and otherwise
        // from the person name with its badge. If neither is set,
        // lawyerName and userType keep the values from the previous bind of this view.
        if (TextUtils.isEmpty(lawyer.getLawyerName()) && !TextUtils.isEmpty(lawyer.getOrganization())) {
            tv_lawyer_type.setVisibility(GONE);
            userType = "";
            lawyerName = lawyer.getOrganization();
        } else if (!TextUtils.isEmpty(lawyer.getLawyerName())) {
            tv_lawyer_type.setVisibility(VISIBLE);
            tv_lawyer_type.setText(lawyer.getAuthIdentity());
            userType = lawyer.getAuthIdentity();
            lawyerName = lawyer.getLawyerName();
        }

        // Praise is boxed, so null is checked before comparing; null or 0 hides the count.
        if (lawyer.getPraise() != null && lawyer.getPraise() != 0) {
            tv_zan.setVisibility(View.VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(lawyer.getPraise()));
        } else {
            tv_zan.setVisibility(View.GONE);
        }

        // A zero view count hides the label instead of showing 0.
        if (lawyer.getViewsNumbers() != 0) {
            tv_vis.setVisibility(View.VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(lawyer.getViewsNumbers()));
        } else {
            tv_vis.setVisibility(View.GONE);
        }

        tv_lawyer_name.setText(lawyerName);
        // The name view's tag holds the lawyer id of the current bind.
        tv_lawyer_name.setTag(lawyer.getLawyerId());
        // An empty professional-life value shows a fixed zero-years text.
        if (TextUtils.isEmpty(lawyer.getProfessionalLife())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(lawyer.getProfessionalLife());
        }
        // The area text comes from getLinkAdress, which trims each part and joins them with "-".
        tv_area.setText(String.format(getLinkAdress(lawyer.getProvince(), lawyer.getCity(), lawyer.getDistrict())));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(lawyer.getLawExpertise()) ? "--" : lawyer.getLawExpertise()));
        // INVISIBLE keeps the badge's space in the layout when there is no safeguard, unlike GONE.
        iv_parter_ship.setVisibility(lawyer.getSafeguard() ? View.VISIBLE : View.INVISIBLE);

        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, lawyer.getHeadPortrait()))
                .placeholder(R.drawable.moren_touxiang)
                .into(iv_profile_img);

        // The cache is the raw response string saved by getLawyerList under "result"; its "d"
        // field is a JSON array of lawyer ids. If it is empty or not JSON, the constructor throws,
        // the entity's own flag is not cleared, and the loop below checks the ids from the last
        // good parse.
        if(LoginManagerNew.getInstance().isLogin()) {
            SharedPreferences share = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
            String result1 = share.getString("result", "");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result1);
                ids = GsonUtil.parseArray(jsonObject.optString("d"), Long.class);
                lawyer.setIsFavorite(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only matches can set the flag, and the flag was just cleared, so after a good parse
            // the result depends on the cache alone.
            for (int i = 0; i < ids.size(); i++) {
                Log.i("zg", ids.get(i) + "");
                // Compares as strings, so the result does not depend on the boxed types: id 12
                // against ids [5, 12] matches on the second entry.
                if (TextUtils.equals("" + lawyer.getLawyerId(), "" + ids.get(i))) {
                    // A parsed cache clears the flag above, so only ids found in it mark the
                    // entity as favourite.
                    lawyer.setIsFavorite(true);
                }
            }
        }
        // For a logged-out user this is the flag the entity came with.
        isFavorite = lawyer.getIsFavorite();
        Log.i("zg", isFavorite + "");
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
        // online is "pc,mobile", where "1" means online: "1,0" shows PC online and mobile offline.
        // In this overload, a non-empty value without a comma leaves both icons as the previous
        // bind set them.
        if (!TextUtils.isEmpty(lawyer.getOnline())) {
            if (lawyer.getOnline().contains(",")) {
                String online[] = lawyer.getOnline().split(",");
                if (TextUtils.equals("1", online[0])) {
                    iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
                } else {
                    iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
                }

                // split drops trailing empty strings, so "1," gives one element; the length check
                // keeps that from reading past the array.
                if (online.length > 1 && "1".equals(online[1])) {
                    iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
                } else {
                    iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
                }
            }
        } else {
            // An empty or null value shows both icons offline.
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        // A criticism of 0 is shown as 4.0 stars; 3.5 gives a rating of 3.5.
        rb_lawyer_evaluate.setRating((float) (lawyer.getCriticism() == 0 ? 4.0 : lawyer.getCriticism()));

        // The text follows the rating: 0 gives "4.0星" and 3.5 gives "3.5星", formatted with the
        // default locale.
        String str = lawyer.getCriticism() == 0 ? "4.0星" : String.format("%.1f星", lawyer.getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * This overload does the same binding as setData(SearchLawyerResult) but skips the
     * favourite-cache lookup and trusts the entity's own favourite flag. An empty online field
     * shows both icons as offline.
     */
    public void setData(SearchLawyerResult lawyer, int type) {

        head = lawyer.getHeadPortrait();
        lawyerId = lawyer.getLawyerId();
        bindFriendState();
        if (TextUtils.isEmpty(lawyer.getLawyerName()) && !TextUtils.isEmpty(lawyer.getOrganization())) {
            tv_lawyer_type.setVisibility(GONE);
            userType = "";
            lawyerName = lawyer.getOrganization();
        } else if (!TextUtils.isEmpty(lawyer.getLawyerName()) && TextUtils.isEmpty(lawyer.getOrganization())) {
            tv_lawyer_type.setVisibility(VISIBLE);
            tv_lawyer_type.setText(lawyer.getAuthIdentity());
            userType = lawyer.getAuthIdentity();
            lawyerName = lawyer.getLawyerName();
        }

        if (lawyer.getPraise() != null && lawyer.getPraise() != 0) {
            tv_zan.setVisibility(View.VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(lawyer.getPraise()));
        } else {
            tv_zan.setVisibility(View.GONE);
        }

        if (lawyer.getViewsNumbers() != 0) {
            tv_vis.setVisibility(View.VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(lawyer.getViewsNumbers()));
        } else {
            tv_vis.setVisibility(View.GONE);
        }

        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyer.getLawyerId());
        if (TextUtils.isEmpty(lawyer.getProfessionalLife())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(lawyer.getProfessionalLife());
        }
        tv_area.setText(String.format(getLinkAdress(lawyer.getProvince(), lawyer.getCity(), lawyer.getDistrict())));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(lawyer.getLawExpertise()) ? "--" : lawyer.getLawExpertise()));
        iv_parter_ship.setVisibility(lawyer.getSafeguard() ? View.VISIBLE : View.INVISIBLE);

        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, lawyer.getHeadPortrait()))
                .placeholder(R.drawable.moren_touxiang)
                .into(iv_profile_img);
        // The entity's favourite flag is used without consulting the cache.
        isFavorite = lawyer.getIsFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);


        // Empty, null or comma-less values all show both icons offline here.
        if (!TextUtils.isEmpty(lawyer.getOnline()) && lawyer.getOnline().contains(",")) {
            String online[] = lawyer.getOnline().split(",");
            if (TextUtils.equals("1", online[0])) {
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            } else {
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if (online.length > 1 && "1".equals(online[1])) {
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            } else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        } else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }

        rb_lawyer_evaluate.setRating((float) (lawyer.getCriticism() == 0 ? 4.0 : lawyer.getCriticism()));

        String str = lawyer.getCriticism() == 0 ? "4.0星" : String.format("%.1f星", lawyer.getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * Binds a favourite-list entry whose fields are nested in the lawyer card info. It marks the
     * card as a favourite-list row, so unfavouriting refreshes the host list. It never touches the
     * view-count label, so that label keeps the previous bind's state.
     */
    public void setData(SearchLawyerResult1 lawyer, int type) {

        head = lawyer.getLawyerCardInfo().getHeadPortrait();
        // Marks this card as a favourite-list row for the unfavourite callback in deleteFavorite.
        isshoucangjia=true;
        lawyerId = lawyer.getLawyerCardInfo().getLawyerId();
        bindFriendState();
        if (TextUtils.isEmpty(lawyer.getLawyerCardInfo().getLawyerName()) && !TextUtils.isEmpty(lawyer.getLawyerCardInfo().getOrganization())) {
            tv_lawyer_type.setVisibility(GONE);
            userType = "";
            lawyerName = lawyer.getLawyerCardInfo().getOrganization();
        } else if (!TextUtils.isEmpty(lawyer.getLawyerCardInfo().getLawyerName()) && TextUtils.isEmpty(lawyer.getLawyerCardInfo().getOrganization())) {
            tv_lawyer_type.setVisibility(VISIBLE);
            tv_lawyer_type.setText(lawyer.getLawyerCardInfo().getIdentityType());
            userType = lawyer.getLawyerCardInfo().getIdentityType();
            lawyerName = lawyer.getLawyerCardInfo().getLawyerName();
        }

        // Praise is always shown here, as "赞 (n)" text, with no hiding when it is zero or null; a
        // null value shows as "null".
        tv_zan.setText("赞 (" + lawyer.getLawyerCardInfo().getPraise() + ")");
        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyer.getLawyerCardInfo().getLawyerId());
        if (TextUtils.isEmpty(lawyer.getLawyerCardInfo().getProfessionalLife())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(lawyer.getLawyerCardInfo().getProfessionalLife());
        }
        tv_area.setText(String.format(getLinkAdress(lawyer.getLawyerCardInfo().getProvince(), lawyer.getLawyerCardInfo().getCity(), lawyer.getLawyerCardInfo().getDistrict())));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(lawyer.getLawyerCardInfo().getLawExpertise()) ? "--" : lawyer.getLawyerCardInfo().getLawExpertise()));
        iv_parter_ship.setVisibility(lawyer.getLawyerCardInfo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);

        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, lawyer.getLawyerCardInfo().getHeadPortrait()))
                .placeholder(R.drawable.moren_touxiang)
                .into(iv_profile_img);
        // Taken from the card info without consulting the cache.
        isFavorite = lawyer.getLawyerCardInfo().getIsFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);


        // As in the other overloads, "1" in the first and second comma parts marks PC and mobile
        // online.
        if (!TextUtils.isEmpty(lawyer.getLawyerCardInfo().getOnline()) && lawyer.getLawyerCardInfo().getOnline().contains(",")) {
            String online[] = lawyer.getLawyerCardInfo().getOnline().split(",");
            if (TextUtils.equals("1", online[0])) {
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            } else {
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if (online.length > 1 && "1".equals(online[1])) {
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            } else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        } else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        rb_lawyer_evaluate.setRating((float) (lawyer.getLawyerCardInfo().getCriticism() == 0 ? 4.0 : lawyer.getLawyerCardInfo().getCriticism()));

        String str = lawyer.getLawyerCardInfo().getCriticism() == 0 ? "4.0星" : String.format("%.1f星", lawyer.getLawyerCardInfo().getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * Binds a lawyer detail, where the organisation flag, not empty name fields, decides whether
     * the identity label is shown.
     */
    public void setData(LawyerDetail lawyerInfo) {
        head = lawyerInfo.getLawyerInfoVo().getProfileImage();
        lawyerId = lawyerInfo.getLawyerInfoVo().getLawyerId();
        bindFriendState();
        // The name is used as is, with no organisation fallback.
        lawyerName = lawyerInfo.getLawyerInfoVo().getName();
        // getIsOrg is unboxed here, so the detail must carry a value for it.
        if (!lawyerInfo.getLawyerInfoVo().getIsOrg()) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            // The id is boxed, so null is checked before the comparisons. Only ids 1 and 2 set a
            // label; any other id keeps the previous bind's label text and userType.
            if (lawyerInfo.getLawyerInfoVo().getCertificateTypeId() != null) {
                if (lawyerInfo.getLawyerInfoVo().getCertificateTypeId() == 1) {
                    tv_lawyer_type.setText("律师");
                    userType = "律师";
                }
                if (lawyerInfo.getLawyerInfoVo().getCertificateTypeId() == 2) {
                    tv_lawyer_type.setText("法律执业者");
                    userType = "法律执业者";
                }
            }
        } else {
            // Organisations hide the identity label and clear userType.
            tv_lawyer_type.setVisibility(View.GONE);
            userType = "";
        }

        if (lawyerInfo.getPraise() != null && lawyerInfo.getPraise() != 0) {
            tv_zan.setVisibility(View.VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(lawyerInfo.getPraise()));
        } else {
            tv_zan.setVisibility(View.GONE);
        }

        if (lawyerInfo.getViewsNumbers() != 0) {
            tv_vis.setVisibility(View.VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(lawyerInfo.getViewsNumbers()));
        } else {
            tv_vis.setVisibility(View.GONE);
        }


        tv_lawyer_name.setText(lawyerInfo.getLawyerInfoVo().getName());
        tv_lawyer_name.setTag(lawyerInfo.getLawyerInfoVo().getLawyerId());
        if (TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getStartOccupation())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(lawyerInfo.getLawyerInfoVo().getStartOccupation());
        }
        // Each part keeps the text after its first "|" and adds it only if non-empty, with "-"
        // between parts. For example, province "x|A", an empty city and district "z|C" give "A-C".
        // A part without "|" is kept whole, because indexOf returns -1 and substring starts at 0.
        String address = TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getProvince()) ? "" : lawyerInfo
                .getLawyerInfoVo().getAreaResponseVo().getProvince()
                .substring(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getProvince().indexOf("|") + 1)
                + (TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getCity()) ? "" : "-" + lawyerInfo
                .getLawyerInfoVo().getAreaResponseVo().getCity()
                .substring(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getCity().indexOf("|") + 1))
                + (TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getDistrict()) ? "" : "-"
                + lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getDistrict()
                .substring(lawyerInfo.getLawyerInfoVo().getAreaResponseVo().getDistrict().indexOf("|") + 1));
        tv_area.setText(address);
        // A null list shows "--", but an empty list changes nothing, so the label keeps the
        // previous bind's text and visibility.
        if (lawyerInfo.getLawyerInfoVo().getUserServiceType() != null) {
            if (lawyerInfo.getLawyerInfoVo().getUserServiceType().size() > 0) {
                tv_law_type.setVisibility(View.VISIBLE);
                String pro = "";
                for (int i = 0; i < lawyerInfo.getLawyerInfoVo().getUserServiceType().size(); i++) {
                    pro = pro + (TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getUserServiceType().get(i).getName()) ? "" : lawyerInfo.getLawyerInfoVo().getUserServiceType().get(i).getName() + "、");
                }
                // Each non-empty name is followed by a one-character separator, and this drops the
                // last one, so names "A" and "B" give "A、B". If every name is empty, "--" is
                // shown.
                String specialityLaw = TextUtils.isEmpty(pro) ? "--" : pro.substring(0, pro.length() - 1);
                tv_law_type.setText("专长:" + specialityLaw);
            }
        } else {
            // In this branch the label's visibility is left as the previous bind set it.
            tv_law_type.setText("专长:--" + "");
        }
        // The detail's own favourite flag decides the icon, with no cache lookup.
        isFavorite = lawyerInfo.isFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
        iv_parter_ship.setVisibility(lawyerInfo.getLawyerInfoVo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);

        // An empty profile image path is passed to getMergedURL as "".
        GlideApp.with(mContext)
                .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, (TextUtils.isEmpty(lawyerInfo.getLawyerInfoVo().getProfileImage()) ? "" : lawyerInfo
                        .getLawyerInfoVo().getProfileImage())))
                .placeholder(R.drawable.moren_touxiang)
                .into(iv_profile_img);

        // Only null is checked; an empty string has no comma, so it falls to the offline branch.
        if (lawyerInfo.getOnline() != null && lawyerInfo.getOnline().contains(",")) {
            String online[] = lawyerInfo.getOnline().split(",");
            if (TextUtils.equals("1", online[0])) {
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            } else {
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if (online.length > 1 && "1".equals(online[1])) {
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            } else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        } else {
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        // Criticism is boxed; null leaves the rating bar and star text from the previous bind.
        if (lawyerInfo.getCriticism() != null) {
            rb_lawyer_evaluate.setRating((float) (lawyerInfo.getCriticism() == 0 ? 4.0 : lawyerInfo.getCriticism()));
            String str = lawyerInfo.getCriticism() == 0 ? "4.0星" : String.format("%.1f星", lawyerInfo.getCriticism());
            tv_xingji.setText(str);
        }
    }

    /**
     * One entrust dialog per card, created in entrust during init.
     */
    private Dialog dialog = null;

    /**
     * Inflates the entrust menu with no parent, points all six items at dialogClick, and wraps the
     * menu in a dialog that closes on an outside touch. The entrust button shows the dialog only
     * for a logged-in user who is not the bound lawyer.
     */
    private void entrust() {
        View entrust_;
        entrust_ = LayoutInflater.from(mContext).inflate(R.layout.layout_entrust_diaolog, null);
        entrust1 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_1);
        entrust2 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_2);
        entrust3 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_3);
        entrust4 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_4);
        entrust5 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_5);
        entrust6 = (RelativeLayout) entrust_.findViewById(R.id.entrust_list_item_6);

        entrust1.setOnClickListener(dialogClick);
        entrust2.setOnClickListener(dialogClick);
        entrust3.setOnClickListener(dialogClick);
        entrust4.setOnClickListener(dialogClick);
        entrust5.setOnClickListener(dialogClick);
        entrust6.setOnClickListener(dialogClick);

        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(entrust_);
        dialog.setCanceledOnTouchOutside(true);

        iv_entrust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // Compares the bound lawyer id with the logged-in user's id; a match shows a
                    // toast instead of the dialog, so users cannot order from themselves.
                    if(lawyerId!=LoginManagerNew.getInstance().getUserEntity().getId()) {
                        dialog.show();
                    }else{
                        ((BaseActivity)mContext).showToast("很抱歉，您不能向自己发布订单。");
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * Maps the clicked item to an activity and a "type" extra: item 1 to 5, item 2 to 7, item 3 to
     * 11, item 5 to 13, item 6 to 3.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.entrust_list_item_1:
                    intent = new Intent(mContext, ContractCustomizedActivity.class);
                    intent.putExtra("type", "5");
                    break;
                case R.id.entrust_list_item_2:
                    intent = new Intent(mContext, ContractExamine.class);
                    intent.putExtra("type", "7");
                    break;
                case R.id.entrust_list_item_3:
                    intent = new Intent(mContext, PhoneConsultActivity.class);
                    intent.putExtra("type", "11");
                    break;
                case R.id.entrust_list_item_5:
                    intent = new Intent(mContext, EnterpriseChangfaActivity.class);
                    intent.putExtra("type", "13");
                    break;
                case R.id.entrust_list_item_6:
                    intent = new Intent(mContext, SpecialServiceActivity.class);
                    intent.putExtra("type", "3");
                    break;
            }
            // Item 4 has no case, so it leaves intent null and returns with the dialog still open.
            if (intent == null) {
                return;
            }
            // The id is sent as a string extra, e.g. 12 becomes "12".
            intent.putExtra("lawyerId", lawyerId + "");
            mContext.startActivity(intent);
            // The dialog is closed only after the activity has been started.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    };
    private RelativeLayout entrust1;
    private RelativeLayout entrust2;
    private RelativeLayout entrust3;
    private RelativeLayout entrust4;
    private RelativeLayout entrust5;
    private RelativeLayout entrust6;

    /**
     * Sends an unfavourite request with the user's token as "k" and the lawyer id as "userLawId".
     * The response data is JSON, with a success flag "s" and a message "m". On success it
     * refreshes the favourite cache, shows a toast and switches the icon to not-favourite; on
     * failure it shows the message and keeps the card marked as favourite.
     */
    private void deleteFavorite() {
        ((BaseActivity) mContext).showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onError(Result<String> errorData) {
                ((BaseActivity) mContext).showToast(errorData.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }
            @Override
            public void onSuccess(Result<String> successData) {
                try {
                    JSONObject object = new JSONObject(successData.getData());
                    // optBoolean yields false when "s" is missing, so a response without it counts
                    // as failure.
                    boolean isSuccess = object.optBoolean("s");
                    String msg = object.optString("m");
                    if (isSuccess) {
                        // Rewrites the "fl" cache so a later setData(SearchLawyerResult) no longer
                        // finds this id.
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已取消收藏。", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // When the toast is cancelled, favourite-list rows ask the host to
                                // reload; mCallBack must be set on those cards before this runs.
                                if (isshoucangjia) {//收藏列表中的条目
                                    mCallBack.refreshList();//刷新
                                }
                            }
                        });

                        iv_favorite.setBackgroundResource(R.drawable.shoucang1);
                        isFavorite = false;
                    } else {
                        ((BaseActivity) mContext).showToast(msg);
                        isFavorite = true;
                    }
                    ((BaseActivity) mContext).cancelLoading();
                } catch (JSONException e) {
                    // Loading is cancelled on a parse error too, just as after the normal paths.
                    e.printStackTrace();
                    ((BaseActivity) mContext).cancelLoading();
                }
            }
        }, params);
    }

    /**
     * Mirrors deleteFavorite with the add request: same parameters and response fields. On success
     * it refreshes the cache and shows the favourite icon; on failure it shows the server message.
     */
    private void addFavorite() {
        ((BaseActivity) mContext).showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onError(Result<String> errorData) {
                ((BaseActivity) mContext).showToast(errorData.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> successData) {
                try {
                    JSONObject object = new JSONObject(successData.getData());
                    String msg = object.optString("m");
                    boolean isSuccess = object.optBoolean("s");
                    if (isSuccess) {
                        // Refreshes the cache so the new favourite is found by the next logged-in
                        // setData(SearchLawyerResult).
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已成功收藏。");
                        iv_favorite.setBackgroundResource(R.drawable.quxiaoshoucang);
                        isFavorite = true;
                    } else {
                        ((BaseActivity) mContext).showToast(msg);
                        // Here cancelLoading runs after the try block, so it runs on the success,
                        // failure and parse-error paths alike.
                        isFavorite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * 拼接所属地址
     */
    private String getLinkAdress(String province, String city, String district) {

        // Starts from the raw province and lets the checks below overwrite it. Province and city
        // give "A-B", all three give "A-B-C", province alone gives "A", and all empty gives "",
        // each part cut after its first "|". Any other mix keeps the raw province, prefix
        // included: province "x|A", an empty city and district "z|C" return "x|A".
        String address = province;

        // Province and city present, district empty.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1);
        }

        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1) + "-" + district.substring(district.indexOf("|") + 1);
        }

        // Only the province is present.
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = province.substring(province.indexOf("|") + 1);
        }

        // All parts are empty, so the result is "" instead of a null or empty province.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            address = "";
        }

        return address;

    }

    /**
     * Host listener, called only from the unfavourite toast of a favourite-list card.
     */
    private CallBack mCallBack;

    /**
     * Must be set on cards bound with SearchLawyerResult1 before their favourite is removed.
     */
    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Lets the host list reload after a favourite-list entry is unfavourited.
     */
    public interface CallBack {
        void refreshList();
    }

    /**
     * Fetches the user's favourite lawyers with the token as "k" and stores the raw response data
     * as the "result" string in preferences "fl".
     */
    private void getLawyerList() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // The response is stored unparsed; setData(SearchLawyerResult) parses it later and expects
        // a "d" array of ids.
        LawyerDao.getFavoriteLawyer(requestParams, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> successData) throws Exception {

                SharedPreferences share = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("result", successData.getData());
                // commit writes the cache synchronously before the callback returns.
                editor.commit();

            }

            // Errors are ignored, so the previous cache stays in place.
            @Override
            public void onError(Result<String> errorData) {

            }
        });

    }
}
