/*
 * Renders one lawyer card in a list and wires its action buttons: order request, QR page, chat,
 * favourite and add-friend. Each setData overload copies one data shape (search result, favourites
 * entry or lawyer detail) into the shared views. It also records lawyerId, lawyerName and
 * userType, which the click handlers read later, so a setData call must come before any tap.
 * Favourite state comes from the bound object or, when logged in, from an id list cached under key
 * "result" in the "fl" preferences. addFavorite and deleteFavorite change it on the server, then
 * getLawyerList rewrites that cache for later bindings.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.entity.xin.ResultCom;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.showLawyerOrderDialog;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is inflated straight into this RelativeLayout, so the instance is both the container
 * and the card root. Fields hold the last bound lawyer, and an overload leaves any field it does
 * not assign with its previous value.
 */
public class FindLawerListItemLayout extends RelativeLayout {

    /**
     * Cast to BaseActivity in every handler for toasts, the loading indicator and the login
     * screen, so the context passed to a constructor has to be a BaseActivity.
     */
    private Context mContext;
    /**
     * Set by the overloads that take a SearchLawyerResult. The entrust handler uses it whenever it
     * is non-null, ahead of searchLawyerResult1, and no shown code sets it back to null.
     */
    private SearchLawyerResult searchLawyerResult;
    /**
     * Set only by the SearchLawyerResult1 overload. The entrust dialog falls back to it when
     * searchLawyerResult is null.
     */
    private SearchLawyerResult1 searchLawyerResult1;
    private SearchLawyerResult selectlawyer;
    /**
     * Favourite lawyer ids parsed from the cached favourites response. It starts empty, so the
     * matching loop does nothing until a cache parses. Each successful parse replaces the list
     * rather than merging into it.
     */
    private List<Long> ids = new ArrayList<>();
    /**
     * 律师入驻身份
     * TEXT
     */
    private TextView tv_lawyer_type = null;
    /**
     * 律师姓名
     * tv_lawyer_name
     */
    private TextView tv_lawyer_name = null;

    /**
     * 执业生涯
     * tv_occupation
     */
    private TextView tv_occupation = null;

    /**
     * 所在地
     * tv_area
     */
    private TextView tv_area = null;

    /**
     * 专长
     * tv_law_type
     */
    private TextView tv_law_type = null;

    /**
     * 点赞数
     * tv_zan
     */
    private TextView tv_zan = null;

    /**
     * 浏览数
     * tv_vis
     */
    private TextView tv_vis = null;

    /**
     * 头像
     * iv_profile_img
     */
    private ImageView iv_profile_img = null;

    /**
     * 是否认证
     * iv_is_cert
     */
    private ImageView iv_is_cert = null;

    /**
     * 法网盟员
     * iv_parter_ship
     */
    private ImageView iv_parter_ship = null;

    /**
     * 是否是收藏的律师
     * iv_favorite
     */
    private ImageView iv_favorite = null;

    /**
     * pc端图标
     * iv_icon_pc
     */
    private ImageView iv_icon_pc = null;

    /**
     * mobile端图标
     * iv_icon_mobile
     */
    private ImageView iv_icon_mobile = null;

    /**
     * 律师评级
     * rb_lawyer_evaluate
     */
    private RatingBar rb_lawyer_evaluate;
    /**
     * Chooses what a favourite tap sends: true calls deleteFavorite, false calls addFavorite.
     * Written by every setData overload and again by each server reply.
     */
    private boolean isFavorite = false;
    /**
     * Zero until a setData call runs. After that it is the id used for the favourite and friend
     * requests, the chat target, the QR screen extra and the check that blocks ordering from
     * yourself.
     */
    private long lawyerId = 0;
    /**
     * Passed to the QR screen as "lawyername". When neither naming branch in a setData overload
     * matches, it keeps the name from the previous binding.
     */
    private String lawyerName = "";
    /**
     * Empty for organisations; otherwise the identity text shown in tv_lawyer_type. Sent to the QR
     * screen as "userType".
     */
    private String userType= "";
    /**
     * Avatar URL built from the static-file domain and the head-portrait path.
     */
    private String header = "";
    /**
     * Shows 接单中 in green or 离开 in grey, depending on the comma-separated online flags.
     */
    private TextView is_online;
    /**
     * Set to true only by the SearchLawyerResult1 overload and never reset. When true, closing the
     * unfavourite toast calls mCallBack.refreshList(), so setCallBack must have been called before
     * that toast can be cancelled.
     */
    private boolean isshoucangjia;
    /**
     * Shown in place of rl_item when setData(SearchLawyerResult) receives null. That overload is
     * the only one that toggles these two views.
     */
    private TextView search_lawyer_end;
    private RelativeLayout rl_item;

    /**
     * Opens the order dialog for the bound lawyer.
     */
    private ImageView iv_entrust;
    /**
     * 加好友按钮
     */
    private ImageView iv_hair_mail;

    /**
     * Starts an IM private chat with the bound lawyer.
     */
    private ImageView iv_comm;
    /**
     * Receiver for refreshList(). Only read after unfavouriting in the favourites-entry binding.
     */
    private CallBack mCallBack;

    /**
     * tv_xingji
     */
    private TextView tv_xingji;
    /**
     * iv_erweima
     */
    private ImageView iv_erweima;
    /**
     * Found through this view's own findViewById rather than contentView. Both searches reach the
     * same children because the layout was inflated into this view. It starts the same screen as
     * iv_erweima.
     */
    private ImageView iv_qr;

    /**
     * All three constructors finish in init, so the views and listeners exist whichever
     * constructor the framework or caller uses.
     */
    public FindLawerListItemLayout(Context context) {
        super(context);
        init(context);
    }

    public FindLawerListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FindLawerListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Field initialisers run before the constructor body, so these options are ready when init and
     * setData run. The default avatar covers the loading, failed and empty-URI cases, and images
     * are cached in memory and on disk.
     */
    DisplayImageOptions ig = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageOnLoading(R.drawable.moren_touxiang)
            .showImageOnFail(R.drawable.moren_touxiang)
            .showImageForEmptyUri(R.drawable.moren_touxiang).build();

    /**
     * One dialog per card, created in init and refilled by setDialog2 on each entrust tap.
     */
    private showLawyerOrderDialog dialog;
    /**
     * Every id looked up here must exist in the inflated layout. A missing one leaves its field
     * null, and the later setOnClickListener or setText call on it throws.
     */
    private void init(Context context) {
        mContext = context;
        // Passing this as the root attaches the inflated children to this view, and the returned
        // view is this view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_find_lawyer_list_item, this);
        tv_xingji = (TextView) contentView.findViewById(R.id.tv_xingji);
        tv_lawyer_type = (TextView) contentView.findViewById(R.id.tv_lawyer_type);
        tv_lawyer_name = (TextView) contentView.findViewById(R.id.tv_lawyer_name);
        tv_occupation = (TextView) contentView.findViewById(R.id.tv_occupation);
        tv_area = (TextView) contentView.findViewById(R.id.tv_area);
        tv_law_type = (TextView) contentView.findViewById(R.id.tv_law_type);
        tv_zan = (TextView) contentView.findViewById(R.id.tv_zan);
        tv_vis = (TextView) contentView.findViewById(R.id.tv_vis);
        iv_profile_img = (ImageView) contentView.findViewById(R.id.iv_profile_img);
        iv_is_cert = (ImageView) contentView.findViewById(R.id.iv_is_cert);
        iv_parter_ship = (ImageView) contentView.findViewById(R.id.iv_parter_ship);
        iv_favorite = (ImageView) contentView.findViewById(R.id.iv_favorite);
        iv_icon_pc = (ImageView) contentView.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = (ImageView) contentView.findViewById(R.id.iv_icon_mobile);
        rb_lawyer_evaluate = (RatingBar) contentView.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust = (ImageView) contentView.findViewById(R.id.iv_entrust);
        iv_hair_mail = (ImageView) contentView.findViewById(R.id.iv_hair_mail);
        iv_erweima = (ImageView) contentView.findViewById(R.id.iv_erweima);
        iv_qr = (ImageView)findViewById(R.id.iv_icon_qr);
        iv_comm =  (ImageView) contentView.findViewById(R.id.iv_comm);
        is_online =  (TextView) contentView.findViewById(R.id.is_online);
        // Built once with the constructor context and reused for every tap on this card.
        dialog=new showLawyerOrderDialog(context);
        rl_item = (RelativeLayout) findViewById(R.id.rl_item);
        search_lawyer_end = (TextView) findViewById(R.id.search_lawyer_end);

        // Handlers read lawyerId and the stored results at tap time, not at setup, so they always
        // act on the latest setData binding.
        iv_entrust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getUserEntity() is only reached when logged in; otherwise the login screen
                // opens.
                if (LoginManagerNew.getInstance().isLogin()) {
                    //userId是登陆的律师,lawyerId是选择的律师
                    if (lawyerId != LoginManagerNew.getInstance().getUserEntity().getId()) {
                        // Whichever result object is non-null fills the dialog. The first choice
                        // is the SearchLawyerResult stored by the search overloads.
                        if (searchLawyerResult != null)
                            dialog.setDialog2(searchLawyerResult, dialog);
                        else
                            dialog.setDialog2(searchLawyerResult1,dialog);
                        dialog.showDialog();
                    } else {
                        ((BaseActivity) mContext).showToast("很抱歉，您不能向自己发布订单。");
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }

            }
        });
        // Passes the bound id as a long extra along with the name and type recorded by the last
        // setData.
        iv_erweima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent code = new Intent(mContext,Lawyer2CodeActivity.class);
                code.putExtra("id",lawyerId);
                code.putExtra("lawyername",lawyerName);
                code.putExtra("userType",userType);
                mContext.startActivity(code);
            }
        });
        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // The chat target is the id as a decimal string, for example 42 gives "42".
                    // The title is the visible name text, and toString() drops any highlight spans
                    // added by the keyword overload.
                    RongIM.getInstance().startPrivateChat(mContext, "" + lawyerId, tv_lawyer_name.getText().toString());
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
        iv_qr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent code = new Intent(mContext,Lawyer2CodeActivity.class);
                code.putExtra("id",lawyerId);
                code.putExtra("lawyername",lawyerName);
                code.putExtra("userType",userType);
                mContext.startActivity(code);
            }
        });
        // The request is chosen by the cached isFavorite flag, not by the icon, so both must be
        // kept in step by setData and the reply handlers.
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

        // The button switches to the added state and is disabled right after the request is
        // issued, without waiting for a reply. Further taps are ignored until a setData overload
        // that re-enables it runs.
        iv_hair_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    ((BaseActivity) mContext).showLoading();
                    AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId);
                    iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                    iv_hair_mail.setEnabled(false);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
    }

    /**
     * A null argument turns the card into the end-of-list marker and returns early. The hidden
     * item views keep whatever the previous binding left in them.
     */
    public void setData(SearchLawyerResult searchLawyerResult) {
        if(searchLawyerResult==null){
            search_lawyer_end.setVisibility(VISIBLE);
            rl_item.setVisibility(GONE);
            return;
        }else {
            search_lawyer_end.setVisibility(GONE);
            rl_item.setVisibility(VISIBLE);
        }
        // Stored so the entrust dialog can be filled from this result later.
        this.searchLawyerResult=searchLawyerResult;
        selectlawyer  = searchLawyerResult;
        lawyerId = searchLawyerResult.getLawyerId();
        // Friend status sets the add-friend button here in both directions. Apart from this one
        // and setData(SearchLawyerResult, String...), the overloads only ever disable it.
        if(SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")){
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        } else {
            iv_hair_mail.setBackgroundResource(R.drawable.jiahaoyou01);
            iv_hair_mail.setEnabled(true);
        }
        // An organisation name wins and hides the type label. If both the organisation and lawyer
        // names are empty, neither branch runs, and lawyerName, userType and the label keep their
        // earlier values.
        if (!TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.GONE);
            userType="";
            lawyerName=searchLawyerResult.getOrganization();
        } else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(searchLawyerResult.getAuthIdentity());
            userType=searchLawyerResult.getAuthIdentity();
            lawyerName=searchLawyerResult.getLawyerName();
        }

        // A null or zero praise count hides the counter instead of showing 0.
        if(searchLawyerResult.getPraise()!=null&&searchLawyerResult.getPraise()!=0) {
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(searchLawyerResult.getPraise()));
        }else {
            tv_zan.setVisibility(GONE);
        }

        // Zero views hides the counter. Otherwise the count is formatted by LiveCount.getUserSize.
        if(searchLawyerResult.getViewsNumbers()!=0) {
            tv_vis.setVisibility(VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(searchLawyerResult.getViewsNumbers()));
        }else {
            tv_vis.setVisibility(GONE);
        }

        tv_lawyer_name.setText(lawyerName);
        // The tag carries the lawyer id, separate from the display text.
        tv_lawyer_name.setTag(searchLawyerResult.getLawyerId());
        // An empty professional-life text falls back to 执业0年.
        if (TextUtils.isEmpty(searchLawyerResult.getProfessionalLife()))
            tv_occupation.setText("执业0年");
        else
            tv_occupation.setText(searchLawyerResult.getProfessionalLife());


        // 地区
        String area = getLinkAdress(searchLawyerResult.getProvince(),
                searchLawyerResult.getCity(), searchLawyerResult.getDistrict());
        // The joined area text is passed to String.format as the format string itself.
        tv_area.setText(String.format(area));
        // An empty expertise shows as 专长:--.
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(searchLawyerResult.getLawExpertise()) ? "--" : searchLawyerResult.getLawExpertise()));

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between lawyers.
        iv_parter_ship.setVisibility(searchLawyerResult.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        // The relative head-portrait path is merged with the static-file domain before loading.
        header = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getHeadPortrait());
        ImageLoader.getInstance().displayImage(header, iv_profile_img, ig);
        // The favourites cache is only consulted when logged in. Logged out, the flag is taken
        // straight from the result.
        if (LoginManagerNew.getInstance().isLogin()) {
            // Written by getLawyerList after each successful favourite change. It is an empty
            // string until then.
            SharedPreferences shared = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
            String result = shared.getString("result", "");
            try {
                // Building the JSONObject serves as a parse check. An empty or malformed string
                // throws here, skips the Gson step and leaves ids holding its previous list.
                JSONObject obj = new JSONObject(result);
                obj.optString("d");
                ResultCom resultCom = GsonUtil.fromJson(result, ResultCom.class);
                ids = resultCom.getD();

            } catch (JSONException e) {
                // A parse failure is only logged, and the flag logic below still runs.
                e.printStackTrace();
            }
            // Ids are compared as decimal strings. When a cache is present, the favourite flag is
            // true only for a match. With no cache, getIsFavorite() keeps its value.
            if (!TextUtils.isEmpty(result)) searchLawyerResult.setIsFavorite(false);
            // Example: a lawyerId of 42 matches a cached id 42 because both become "42". A match
            // sets the flag on the result object itself, so later reads of that object see it too.
            for (int i =0;i<ids.size();i++) {
                Log.i("zg",ids.get(i)+"");
                if (TextUtils.equals(searchLawyerResult.getLawyerId()+"",ids.get(i)+"")) {
                    searchLawyerResult.setIsFavorite(true);
                }
            }
        }
        // The local flag is copied from the result after any cache adjustment, so it drives both
        // the icon and the next favourite tap.
        isFavorite = searchLawyerResult.getIsFavorite();

        Log.i("zg",isFavorite+"");
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang);
        // Flags are split on commas, and a "1" in the first or second slot means taking orders.
        // Examples: "1,0" and "0,1" give 接单中; "0,0" gives 离开; a value with no comma such as "1",
        // or a null value, also gives 离开.
        if(searchLawyerResult.getOnline() != null && searchLawyerResult.getOnline().contains(",")){
            String [] online = searchLawyerResult.getOnline().split(",");
            if(TextUtils.equals("1",online[0]) || (online.length > 1 && "1".equals(online[1]))){
                is_online.setText("接单中");
                is_online.setTextColor(Color.parseColor("#1cbc10"));
            } else {
                is_online.setText("离开");
                is_online.setTextColor(Color.parseColor("#9f9f9f"));
            }
        }else {
            is_online.setText("离开");
            is_online.setTextColor(Color.parseColor("#9f9f9f"));
        }
        // A score of 0 is shown as a 4-star rating with the text 4.0星. Any other score is shown to
        // one decimal, for example 4.56 gives 4.6星.
        rb_lawyer_evaluate.setRating(searchLawyerResult.getCriticism() == 0 ? 4 : searchLawyerResult.getCriticism().floatValue());
        String str = searchLawyerResult.getCriticism() == 0 ? "4.0星" : String.format("%.1f星",searchLawyerResult.getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * Same binding as setData(SearchLawyerResult), minus the null end-of-list handling and the
     * favourites cache lookup. It stores the result in searchLawyerResult for the entrust dialog.
     * The int argument is not read.
     */
    public void setData(SearchLawyerResult searchLawyerResult,int i) {
        // No null check: a null argument throws on the first getter.
        this.searchLawyerResult=searchLawyerResult;
        lawyerId = searchLawyerResult.getLawyerId();
        // A friend is marked as added. A non-friend leaves the button in whatever state the
        // earlier binding set.
        if(SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")){
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }
        if (!TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.GONE);
            userType="";
            lawyerName=searchLawyerResult.getOrganization();
        } else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(searchLawyerResult.getAuthIdentity());
            userType=searchLawyerResult.getAuthIdentity();
            lawyerName=searchLawyerResult.getLawyerName();
        }

        if(searchLawyerResult.getPraise()!=null&&searchLawyerResult.getPraise()!=0) {
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(searchLawyerResult.getPraise()));
        }else {
            tv_zan.setVisibility(GONE);
        }

        if(searchLawyerResult.getViewsNumbers()!=0) {
            tv_vis.setVisibility(VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(searchLawyerResult.getViewsNumbers()));
        }else {
            tv_vis.setVisibility(GONE);
        }

        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(searchLawyerResult.getLawyerId());
        if (TextUtils.isEmpty(searchLawyerResult.getProfessionalLife()))
            tv_occupation.setText("执业0年");
        else
            tv_occupation.setText(searchLawyerResult.getProfessionalLife());


        // 地区
        String area = getLinkAdress(searchLawyerResult.getProvince(),
                searchLawyerResult.getCity(), searchLawyerResult.getDistrict());
        tv_area.setText(String.format(area));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(searchLawyerResult.getLawExpertise()) ? "--" : searchLawyerResult.getLawExpertise()));

        iv_parter_ship.setVisibility(searchLawyerResult.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        header = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getHeadPortrait());
        ImageLoader.getInstance().displayImage(header, iv_profile_img, ig);
        // The favourite flag comes only from the result object; the preferences cache is not read.
        isFavorite = searchLawyerResult.getIsFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang);
        if(searchLawyerResult.getOnline() != null && searchLawyerResult.getOnline().contains(",")){
            String [] online = searchLawyerResult.getOnline().split(",");
            if(TextUtils.equals("1",online[0]) || (online.length > 1 && "1".equals(online[1]))){
                is_online.setText("接单中");
                is_online.setTextColor(Color.parseColor("#1cbc10"));
            } else {
                is_online.setText("离开");
                is_online.setTextColor(Color.parseColor("#9f9f9f"));
            }
        }else {
            is_online.setText("离开");
            is_online.setTextColor(Color.parseColor("#9f9f9f"));
        }
        rb_lawyer_evaluate.setRating(searchLawyerResult.getCriticism() == 0 ? 4 : searchLawyerResult.getCriticism().floatValue());
        String str = searchLawyerResult.getCriticism() == 0 ? "4.0星" : String.format("%.1f星",searchLawyerResult.getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * Reads every field through getLawyerCardInfo(). It sets isshoucangjia, so unfavouriting from
     * this card later triggers the refresh callback.
     */
    public void setData(SearchLawyerResult1 searchLawyerResult,int i) {
        this.searchLawyerResult1=searchLawyerResult;
        isshoucangjia= true;
        lawyerId = searchLawyerResult.getLawyerCardInfo().getLawyerId();
        // Like the int overload, this only ever disables the add-friend button.
        if(SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")){
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }
        // An empty lawyer name falls back to the organisation with no type label. A name plus an
        // auth identity is shown as name, two spaces, identity: name A and identity B give "A  B",
        // with getIdentityType() in the label. A name without an identity matches neither branch.
        if (TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawyerName())) {
            tv_lawyer_type.setVisibility(View.GONE);
            userType="";
            lawyerName=searchLawyerResult.getLawyerCardInfo().getOrganization();
        } else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawyerName()) && !TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getAuthIdentity())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(searchLawyerResult.getLawyerCardInfo().getIdentityType());
            userType=searchLawyerResult.getLawyerCardInfo().getIdentityType();
            lawyerName=searchLawyerResult.getLawyerCardInfo().getLawyerName()+"  "+searchLawyerResult.getLawyerCardInfo().getAuthIdentity();
        }
        // Same rules as the other overloads: a null or zero praise count hides the counter.
        if(searchLawyerResult.getLawyerCardInfo().getPraise()!=null&&searchLawyerResult.getLawyerCardInfo().getPraise()!=0) {
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(searchLawyerResult.getLawyerCardInfo().getPraise()));
        }else {
            tv_zan.setVisibility(GONE);
        }

        if(searchLawyerResult.getLawyerCardInfo().getViewsNumbers()!=0) {
            tv_vis.setVisibility(VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(searchLawyerResult.getLawyerCardInfo().getViewsNumbers()));
        }else {
            tv_vis.setVisibility(GONE);
        }

        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(searchLawyerResult.getLawyerCardInfo().getLawyerId());
        if (TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getProfessionalLife()))
            tv_occupation.setText("执业0年");
        else
            tv_occupation.setText(searchLawyerResult.getLawyerCardInfo().getProfessionalLife());


        // 地区
        String area = getLinkAdress(searchLawyerResult.getLawyerCardInfo().getProvince(),
                searchLawyerResult.getLawyerCardInfo().getCity(), searchLawyerResult.getLawyerCardInfo().getDistrict());
        tv_area.setText(String.format(area));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawExpertise()) ? "--" : searchLawyerResult.getLawyerCardInfo().getLawExpertise()));

        iv_parter_ship.setVisibility(searchLawyerResult.getLawyerCardInfo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        header = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getLawyerCardInfo().getHeadPortrait());
        ImageLoader.getInstance().displayImage(header, iv_profile_img, ig);
        // An i of 0 forces the favourite icon on and makes the next tap unfavourite. Any other
        // value uses the card's own flag.
        if (i == 0){
            isFavorite = true;
        }else {
            isFavorite = searchLawyerResult.getLawyerCardInfo().getIsFavorite();
        }
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang);
        if(searchLawyerResult.getLawyerCardInfo().getOnline() != null && searchLawyerResult.getLawyerCardInfo().getOnline().contains(",")){
            String [] online = searchLawyerResult.getLawyerCardInfo().getOnline().split(",");
            if(TextUtils.equals("1",online[0]) || (online.length > 1 && "1".equals(online[1]))){
                is_online.setText("接单中");
                is_online.setTextColor(Color.parseColor("#1cbc10"));
            } else {
                is_online.setText("离开");
                is_online.setTextColor(Color.parseColor("#9f9f9f"));
            }
        }else {
            is_online.setText("离开");
            is_online.setTextColor(Color.parseColor("#9f9f9f"));
        }
        // Same default of 4 stars and 4.0星 when the score is 0.
        rb_lawyer_evaluate.setRating(searchLawyerResult.getLawyerCardInfo().getCriticism() == 0 ? 4 : searchLawyerResult.getLawyerCardInfo().getCriticism().floatValue());
        String str = searchLawyerResult.getLawyerCardInfo().getCriticism() == 0 ? "4.0星" : String.format("%.1f星",searchLawyerResult.getLawyerCardInfo().getCriticism());
        tv_xingji.setText(str);
    }

    /**
     * Must be called before unfavouriting a card bound through the SearchLawyerResult1 overload,
     * because that path calls refreshList() without a null check.
     */
    public void setCallBack(CallBack callBack){
        this.mCallBack = callBack;
    }

    /**
     * Gives the hosting list a hook to reload after a lawyer is unfavourited.
     */
    public interface CallBack{
        void refreshList();
    }





    /**
     * Binds a full lawyer-detail object. Type text, area and specialities come from
     * getLawyerInfoVo(), and praise, views, favourite, online and score come from the detail
     * itself.
     */
    public void setData(LawyerDetail lawyer) {
        lawyerId = lawyer.getLawyerInfoVo().getLawyerId();
        if(SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")){
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }
        // Taken straight from the name field with no organisation fallback. It is also used for
        // the QR screen extra.
        lawyerName=lawyer.getLawyerInfoVo().getName();

        // For individuals the label becomes visible. Certificate type 1 shows 律师 and type 2 shows
        // 法律执业者. A null or other type keeps the label's old text and userType's old value.
        if(!lawyer.getLawyerInfoVo().getIsOrg()){
            tv_lawyer_type.setVisibility(View.VISIBLE);
            if(lawyer.getLawyerInfoVo().getCertificateTypeId()!=null){

                if(lawyer.getLawyerInfoVo().getCertificateTypeId()==1){
                    tv_lawyer_type.setText("律师");
                    userType="律师";
                }
                if(lawyer.getLawyerInfoVo().getCertificateTypeId()==2){
                    tv_lawyer_type.setText("法律执业者");
                    userType="法律执业者";
                }
            }
        }else{
            tv_lawyer_type.setVisibility(GONE);
            userType="";

        }
        if(lawyer.getPraise()!=null&&lawyer.getPraise()!=0) {
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(lawyer.getPraise()));
        }else {
            tv_zan.setVisibility(GONE);
        }

        if(lawyer.getViewsNumbers()!=0) {
            tv_vis.setVisibility(VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(lawyer.getViewsNumbers()));
        }else {
            tv_vis.setVisibility(GONE);
        }

        tv_lawyer_name.setText(lawyer.getLawyerInfoVo().getName());
        tv_lawyer_name.setTag(lawyer.getLawyerInfoVo().getLawyerId());
        if (TextUtils.isEmpty(lawyer.getLawyerInfoVo().getStartOccupation()))
            tv_occupation.setText("执业0年");
        else
            tv_occupation.setText(lawyer.getLawyerInfoVo().getStartOccupation());


        // 地区：没有省份时不显示市、区
        String province = TextUtils.isEmpty(lawyer.getLawyerInfoVo().getAreaResponseVo().getProvince()) ? "" :
                lawyer.getLawyerInfoVo().getAreaResponseVo().getProvince().substring(lawyer.getLawyerInfoVo().getAreaResponseVo().getProvince().indexOf( "|" ) + 1 );
        // City and district carry their own leading "-". Province "a|P", city "b|C" and an empty
        // district give "P-C".
        String cityName = TextUtils.isEmpty(lawyer.getLawyerInfoVo().getAreaResponseVo().getCity()) ? "" : "-"+
                lawyer.getLawyerInfoVo().getAreaResponseVo().getCity().substring(lawyer.getLawyerInfoVo().getAreaResponseVo().getCity().indexOf( "|" ) + 1 );
        String district = TextUtils.isEmpty(lawyer.getLawyerInfoVo().getAreaResponseVo().getDistrict()) ? "" : "-"+
                lawyer.getLawyerInfoVo().getAreaResponseVo().getDistrict().substring(lawyer.getLawyerInfoVo().getAreaResponseVo().getDistrict().indexOf( "|" ) + 1 );
        // With no province the area is blank, even when a city or district is present.
        tv_area.setText(TextUtils.isEmpty(lawyer.getLawyerInfoVo().getAreaResponseVo().getProvince()) ? "" : province + cityName + district);
        // Non-empty service names are joined with 、 and the trailing separator is cut off.
        // Example: 合同, an empty name and 劳动 give 专长:合同、劳动. If every name is empty the text is
        // 专长:--.
        if(lawyer.getLawyerInfoVo().getUserServiceType().size()>0) {
            tv_law_type.setVisibility(VISIBLE);
            String specialities="";
            for (int i=0;i<lawyer.getLawyerInfoVo().getUserServiceType().size();i++) {
                LawyerDetail.LawyerInfoVo.ServiceType service=lawyer.getLawyerInfoVo().getUserServiceType().get(i);
                specialities=specialities+(TextUtils.isEmpty(service.getName()) ? "" : service.getName()+"、");
            }
            specialities = specialities.isEmpty() ? "--" : specialities.substring(0,specialities.length()-1);
            tv_law_type.setText("专长:" + specialities);
        }else {
            tv_law_type.setText("专长:" + "--" + "");
        }
        // The favourite flag comes from the detail only; the preferences cache is not read.
        isFavorite = lawyer.isFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang);

        iv_parter_ship.setVisibility(lawyer.getLawyerInfoVo().getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        // An empty profile image is merged as "", and the options then show the default avatar for
        // the load.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, !TextUtils.isEmpty(lawyer.getLawyerInfoVo().getProfileImage()) ? lawyer.getLawyerInfoVo().getProfileImage() : ""), iv_profile_img, ig);

        if(lawyer.getOnline() != null && lawyer.getOnline().contains(",")){
            String [] online = lawyer.getOnline().split(",");
            if(TextUtils.equals("1",online[0]) || (online.length > 1 && "1".equals(online[1]))){
                is_online.setText("接单中");
                is_online.setTextColor(Color.parseColor("#1cbc10"));
            } else {
                is_online.setText("离开");
                is_online.setTextColor(Color.parseColor("#9f9f9f"));
            }
        }else {
            is_online.setText("离开");
            is_online.setTextColor(Color.parseColor("#9f9f9f"));
        }

        // A null score leaves the rating bar and star text from the previous binding.
        if (lawyer.getCriticism() != null) {
            rb_lawyer_evaluate.setRating(lawyer.getCriticism() == 0 ? 4 : lawyer.getCriticism().floatValue());
            String str = lawyer.getCriticism() == 0 ? "4.0星" : String.format("%.1f星",lawyer.getCriticism());
            tv_xingji.setText(str);
        }

    }

    /**
     * A SearchLawyerResult binding whose optional first string is used as a keyword. Any further
     * strings are ignored.
     */
    public void setData(SearchLawyerResult lawyer, String... str) {
        lawyerId = lawyer.getLawyerId();
        searchLawyerResult = lawyer;
        header = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, lawyer.getHeadPortrait());
        if (!TextUtils.isEmpty(lawyer.getOrganization())) {
            tv_lawyer_type.setVisibility(View.GONE);
            userType="";
            lawyerName=lawyer.getOrganization();
        } else if (!TextUtils.isEmpty(lawyer.getLawyerName()) && TextUtils.isEmpty(lawyer.getOrganization())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            tv_lawyer_type.setText(lawyer.getAuthIdentity());
            userType=lawyer.getAuthIdentity();
            lawyerName=lawyer.getLawyerName();
        }
        if(lawyer.getPraise()!=null&&lawyer.getPraise()!=0) {
            tv_zan.setVisibility(VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(lawyer.getPraise()));
        }else {
            tv_zan.setVisibility(GONE);
        }

        if(lawyer.getViewsNumbers()!=0) {
            tv_vis.setVisibility(VISIBLE);
            tv_vis.setText(LiveCount.getUserSize(lawyer.getViewsNumbers()));
        }else {
            tv_vis.setVisibility(GONE);
        }

        // The first extra string is highlighted in orange inside the name by SpannUtil. With no
        // extra string the plain name is shown.
        if (str.length >= 1)
            tv_lawyer_name.setText(SpannUtil.getCommontTextStype(lawyerName, str[0], "#ff9802"));
        else
            tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(lawyer.getLawyerId());
        if (TextUtils.isEmpty(lawyer.getProfessionalLife()))
            tv_occupation.setText("执业0年");
        else
            tv_occupation.setText(lawyer.getProfessionalLife());


        // 地区
        String area = getLinkAdress(lawyer.getProvince(),
                lawyer.getCity(), lawyer.getDistrict());
        tv_area.setText(String.format(area));
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(lawyer.getLawExpertise()) ? "--" : lawyer.getLawExpertise()));
        iv_parter_ship.setVisibility(lawyer.getSafeguard() ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.getInstance().displayImage(UrlConstant
                .getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, lawyer.getHeadPortrait()), iv_profile_img, ig);
        // The cache is parsed only when non-empty. Unlike setData(SearchLawyerResult), a cache
        // present here never clears the result's flag; it can only set it to true.
        if (LoginManagerNew.getInstance().isLogin()) {
            SharedPreferences shared = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
            String result = shared.getString("result", "");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject obj = new JSONObject(result);
                    obj.optString("d");
                    ResultCom resultCom = GsonUtil.fromJson(result, ResultCom.class);
                    ids = resultCom.getD();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same decimal-string comparison as the first overload. A matching id marks the result
            // object itself as favourite.
            for (int i =0;i<ids.size();i++) {
                Log.i("zg",ids.get(i)+"");
                if (TextUtils.equals(lawyer.getLawyerId()+"",ids.get(i)+"")) {
                    lawyer.setIsFavorite(true);
                }
            }

        }
        isFavorite = lawyer.getIsFavorite();
        Log.i("zg",isFavorite+"");
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang);
        if(lawyer.getOnline() != null && lawyer.getOnline().contains(",")){
            String [] online = lawyer.getOnline().split(",");
            if(TextUtils.equals("1",online[0]) || (online.length > 1 && "1".equals(online[1]))){
                is_online.setText("接单中");
                is_online.setTextColor(Color.parseColor("#1cbc10"));
            } else {
                is_online.setText("离开");
                is_online.setTextColor(Color.parseColor("#9f9f9f"));
            }
        }else {
            is_online.setText("离开");
            is_online.setTextColor(Color.parseColor("#9f9f9f"));
        }
        rb_lawyer_evaluate.setRating(lawyer.getCriticism() == 0 ? 4 : lawyer.getCriticism().floatValue());
        String str1 = lawyer.getCriticism() == 0 ? "4.0星" : String.format("%.1f星",lawyer.getCriticism());
        tv_xingji.setText(str1);
        // Hides the chat button when the card shows the logged-in user. Nothing in the shown code
        // makes it visible again.
        if(lawyer.getLawyerId()==LoginManagerNew.getInstance().getUserEntity().getId()){
            iv_comm.setVisibility(GONE);
        }
        // Friend status comes from the result's own flag, not from SealUserInfoManager, and it
        // sets the button in both directions.
        if(lawyer.isFriend()){
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }else {
            iv_hair_mail.setBackgroundResource(R.drawable.jiahaoyou01);
            iv_hair_mail.setEnabled(true);
        }

    }

    /**
     * Sends the login token as "k" and the lawyer id as "userLawId". The reply is JSON where
     * boolean "s" marks success and "m" holds the server message.
     */
    private void deleteFavorite() {
        ((BaseActivity) mContext).showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");

        // onError shows the transport message and hides the loading indicator, leaving isFavorite
        // and the icon as they were.
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) {
                try {

                    JSONObject json = new JSONObject(result.getData());
                    // A missing "s" reads as false, so the reply is handled as a failure and its
                    // "m" text is shown.
                    boolean isSuccess = json.optBoolean("s");
                    String msg = json.optString("m");
                    if (isSuccess) {
                        // Refreshes the cached favourite ids, so later setData calls on any card
                        // see this removal.
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已取消收藏。", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Only cards bound through the SearchLawyerResult1 overload ask
                                // the host to reload, and only once the toast is cancelled.
                                if(isshoucangjia){
                                    mCallBack.refreshList();
                                }
                            }
                        });
                        // The icon and flag change only after a success reply, so a failed request
                        // leaves the card showing favourited.
                        iv_favorite.setBackgroundResource(R.drawable.shoucang);
                        isFavorite = false;

                    } else {
                        ((BaseActivity) mContext).showToast(msg);
                        isFavorite = true;

                    }
                } catch (JSONException e) {
                    // A malformed reply changes neither the flag nor the icon. The loading
                    // indicator is still hidden because cancelLoading sits outside the try.
                    e.printStackTrace();
                }

                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * Mirrors deleteFavorite with the add endpoint: same "k" and "userLawId" parameters and the
     * same "s" and "m" reply fields.
     */
    private void addFavorite() {
        ((BaseActivity) mContext).showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");

        // On a transport error only the message and the loading indicator are handled; the flag
        // stays false.
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) {

                try {
                    JSONObject json = new JSONObject(result.getData());
                    String msg = json.optString("m");
                    boolean isSuccess = json.optBoolean("s");
                    if (isSuccess) {
                        // Rewrites the favourites cache so later bindings show this lawyer as
                        // favourited.
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已成功收藏。");
                        iv_favorite.setBackgroundResource(R.drawable.quxiaoshoucang);
                        isFavorite = true;

                    } else {
                        ((BaseActivity) mContext).showToast(msg);
                        // A refused add leaves the card unfavourited, so the next tap tries to add
                        // again.
                        isFavorite = false;

                    }
                } catch (JSONException e) {
                    // A parse error leaves the flag and icon unchanged before the loading
                    // indicator is hidden.
                    e.printStackTrace();
                }

                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * 拼接地区显示文本（省-市-区）
     */
    private String getLinkAdress(String province, String city, String district) {
        // 地区
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district))
            province = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1);

        // Province is reassigned in place and the checks run in order. Province "a|P", city "b|C"
        // and district "c|D" give "P-C-D". Only the province-only, province-and-city and all-three
        // cases are reshaped; any other mix returns province as passed in.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district))
            province = province.substring(province.indexOf("|") + 1) + "-" + city.substring(city.indexOf("|") + 1) + "-" + district.substring(district.indexOf("|") + 1);

        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district))
            province = province.substring(province.indexOf("|") + 1);

        // With all three parts empty the result is "" rather than a null province.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district))
            return "";
        return province;

    }

    /**
     * The only writer of the favourites cache that the setData overloads read. It sends the login
     * token and stores the raw response data under "result" in the "fl" preferences.
     */
    private void getLawyerList() {
        final RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getFavoriteLawyer(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // commit() writes synchronously, so the cache is updated before this callback
                // returns.
                SharedPreferences shared = mContext.getSharedPreferences("fl", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString("result", result.getData());
                editor.commit();
            }
            // Errors are ignored, so the cache keeps its previous contents and later bindings may
            // show the old favourite state.
            @Override
            public void onError(Result<String> result) {
            }
        });
    }
}
