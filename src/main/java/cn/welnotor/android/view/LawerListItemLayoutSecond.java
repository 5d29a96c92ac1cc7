/*
 * A list-item row for one lawyer: init inflates the row layout into this RelativeLayout, looks up
 * its child views and attaches click handlers, and setData fills those views from a LawyerDetail
 * each time the row is bound. setData also stores lawyerId, lawyerName and userType, which the
 * handlers read later to open the QR-code screen, start a private chat, add a friend or toggle a
 * favorite, so setData must run before those clicks do useful work. The favorite toggle posts to
 * MyDao and updates isFavorite and the icon from the JSON reply. After a successful toggle, the
 * favorites list is fetched again and stored in SharedPreferences. Every handler casts the hosting
 * Context to BaseActivity for loading, toast and login screens.
 */
package cn.welnotor.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.google.android.flexbox.FlexboxLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LawerListItemLayoutSecond extends RelativeLayout {

    private List<Long> ids = new ArrayList<>();
    /**
     * The inflating Context; the click handlers and favorite callbacks cast it to BaseActivity, so
     * a row created from any other Context throws ClassCastException on those paths.
     */
    private Context mContext;

    //title
    private TextView tv_lawyer_type = null;
    private TextView tv_lawyer_name = null;
    private TextView tv_occupation = null;
    private FlexboxLayout tv_law_type = null;

    private TextView tv_area = null;
    private TextView tv_huoyue = null;
    private TextView tv_zan = null;
    private TextView tv_vis = null;
    private TextView tv_xingji = null;

    private ImageView iv_profile_img = null;
    private ImageView iv_is_cert = null;
    private ImageView iv_parter_ship = null;
    private ImageView iv_favorite = null;
    private ImageView iv_icon_pc = null;
    private ImageView iv_icon_mobile = null;
    private RatingBar rb_lawyer_evaluate;
    private ImageView iv_entrust;
    /**
     * Decides whether a favorite click deletes or adds; setData sets it from the data, and the
     * server replies then set it true or false.
     */
    private boolean isFavorite = false;
    /**
     * When true, dismissing the toast after a successful unfavorite calls mCallBack.refreshList.
     */
    private boolean isshoucangjia;
    private ImageView iv_hair_mail;
    /**
     * The mail button's background as inflated, kept so setData can put it back when a reused row
     * is bound to a lawyer who is not a friend.
     */
    private Drawable mailBackground;
    private ImageView iv_erweima;
    /**
     * Stays 0 until setData runs; the add-friend handler does nothing while it is 0.
     */
    private long lawyerId = 0;
    public String lawyerName = "";
    /**
     * Label passed as an extra to the QR-code screen; setData sets it from the certificate type
     * and clears it to empty for organisations.
     */
    private String userType = "";
    private ImageView iv_qr;
    private ImageView iv_comm;
    private ImageView is_online;
    private RelativeLayout entrust1, entrust2, entrust3, entrust4, entrust5, entrust6, entrust7,
            entrust8, entrust9, entrust10, entrust11, entrust12, entrust13, entrust14, entrust15,
            entrust16, entrust17, entrust18, entrust19, entrust20, entrust21, entrust22, entrust23, entrust24,
            entrust25, entrust26, entrust27;
    private SearchLawyerResult selectlawyer;

    /**
     * Lets the owner reload its list; it is called only from the unfavorite toast's cancel
     * listener.
     */
    public interface CallBack {
        void refreshList();
    }

    private CallBack mCallBack;

    /**
     * All three constructors hand off to init, so inflation and handler setup are the same whether
     * the row is built in code or from XML.
     */
    public LawerListItemLayoutSecond(Context context) {
        super(context);
        init(context);
    }

    public LawerListItemLayoutSecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawerListItemLayoutSecond(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        // Inflating with this row as the root attaches the layout's views to it, which is why the
        // lookups below work either through rootView or directly on this.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_find_lawyer_list_item_second,
                LawerListItemLayoutSecond.this);
        tv_xingji = (TextView) rootView.findViewById(R.id.tv_xingji);
        //title
        tv_lawyer_type = (TextView) rootView.findViewById(R.id.tv_lawyer_type);
        tv_lawyer_name = (TextView) rootView.findViewById(R.id.tv_lawyer_name);
        tv_occupation = (TextView) rootView.findViewById(R.id.tv_occupation);
        tv_area = (TextView) rootView.findViewById(R.id.tv_area);
        tv_law_type = (FlexboxLayout) rootView.findViewById(R.id.tv_law_type);
        tv_huoyue = (TextView) rootView.findViewById(R.id.tv_huoyue);
        tv_zan = (TextView) rootView.findViewById(R.id.tv_zan);
        tv_vis = (TextView) rootView.findViewById(R.id.tv_vis);

        iv_profile_img = (ImageView) rootView.findViewById(R.id.iv_profile_img);
        iv_is_cert = (ImageView) rootView.findViewById(R.id.iv_is_cert);
        iv_parter_ship = (ImageView) rootView.findViewById(R.id.iv_parter_ship);
        iv_favorite = (ImageView) rootView.findViewById(R.id.iv_favorite);
        iv_icon_pc = (ImageView) rootView.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = (ImageView) rootView.findViewById(R.id.iv_icon_mobile);
        rb_lawyer_evaluate = (RatingBar) rootView.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust = (ImageView) rootView.findViewById(R.id.iv_entrust);
        iv_hair_mail = (ImageView) rootView.findViewById(R.id.iv_hair_mail);
        // Read before any setBackgroundResource call, so it holds the layout's own background.
        mailBackground = iv_hair_mail.getBackground();
        iv_erweima = (ImageView) rootView.findViewById(R.id.iv_erweima);
        iv_qr = (ImageView) findViewById(R.id.iv_icon_qr);
        iv_comm = (ImageView) findViewById(R.id.iv_comm);
        is_online = (ImageView) findViewById(R.id.is_online);
        if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        }
        // This handler and the one on iv_qr open the same screen with the same extras taken from
        // the last setData call.
        iv_erweima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id", lawyerId);
                intent.putExtra("lawyername", lawyerName);
                intent.putExtra("userType", userType);
                mContext.startActivity(intent);
            }
        });
        // A logged-in user gets a private chat with lawyerId as the target id and the shown name
        // as the title; otherwise the login screen opens.
        iv_comm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    RongIM.getInstance().startPrivateChat(mContext, lawyerId + "",tv_lawyer_name.getText().toString());
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });
        iv_qr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id", lawyerId);
                intent.putExtra("lawyername", lawyerName);
                intent.putExtra("userType", userType);
                mContext.startActivity(intent);
            }
        });
        // Needs a login; the current isFavorite value picks whether the request removes or adds
        // the favorite.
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

        // The button switches to the added picture and is disabled right after the request is
        // sent, without waiting for its result.
        iv_hair_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (lawyerId != 0) {
                        ((BaseActivity) mContext).showLoading();
                        AddFriend.addFriend(mContext, LoginManagerNew.getInstance().getUserEntity().getId(), lawyerId);
                        iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
                        iv_hair_mail.setEnabled(false);
                    }
                } else
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
            }
        });
    }

    /**
     * The select argument hides the entrust and mail buttons whenever it is non-empty, and
     * "islaywer" also shows the QR-code button; with no select, only position 1 changes the
     * entrust button.
     */
    @SuppressLint("NewApi")
    public void setData(final LawyerDetail data, String select, int position) {
        if (!TextUtils.isEmpty(select)) {
            if (select.equals("islaywer")) {
                iv_entrust.setVisibility(View.GONE);
                iv_hair_mail.setVisibility(View.GONE);
                iv_erweima.setVisibility(View.VISIBLE);
            } else {
                iv_entrust.setVisibility(View.GONE);
                iv_hair_mail.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE in the branches above.
            if (position == 1) {
                iv_entrust.setVisibility(View.INVISIBLE);
            }
        }
        String img = data.getLawyerInfoVo().getProfileImage();
        lawyerId = data.getLawyerInfoVo().getLawyerId();
        lawyerName = data.getLawyerInfoVo().getName();
        // Both branches set the mail button, because a reused row may still show the friend state
        // of the lawyer it showed before.
        if (SealUserInfoManager.getInstance().isFriendsRelationship(lawyerId + "")) {
            iv_hair_mail.setBackgroundResource(R.drawable.zx_yijiahaoyou);
            iv_hair_mail.setEnabled(false);
        } else {
            iv_hair_mail.setBackground(mailBackground);
            iv_hair_mail.setEnabled(true);
        }
        // Certificate types 1 and 2 set the label and userType; any other id leaves the text and
        // userType as the previous binding left them.
        if (!data.getLawyerInfoVo().getIsOrg()) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
            if (data.getLawyerInfoVo().getCertificateTypeId() != null) {
                if (data.getLawyerInfoVo().getCertificateTypeId() == 1) {
                    tv_lawyer_type.setText("律师");
                    userType = "律师";
                }
                if (data.getLawyerInfoVo().getCertificateTypeId() == 2) {
                    tv_lawyer_type.setText("法律执业者");
                    userType = "法律执业者";
                }
            }
        } else {
            tv_lawyer_type.setVisibility(View.GONE);
            userType = "";
        }
        // A null or zero value hides the view instead of showing 0.
        if (data.getLawyerInfoVo().getActive() == null || data.getLawyerInfoVo().getActive() == 0) {
            tv_huoyue.setVisibility(View.GONE);
        } else {
            tv_huoyue.setVisibility(View.VISIBLE);
            tv_huoyue.setText(data.getLawyerInfoVo().getActive() + "");
        }
        // Non-zero counts are formatted by LiveCount.getUserSize before display.
        if (data.getPraise() == null || data.getPraise() == 0) {
            tv_zan.setVisibility(View.GONE);
        } else {
            tv_zan.setVisibility(View.VISIBLE);
            tv_zan.setText(LiveCount.getUserSize(data.getPraise()));
        }
        if (data.getViewsNumbers() == 0) {
            tv_vis.setVisibility(View.GONE);
        } else {
            tv_vis.setVisibility(View.GONE);
            tv_vis.setText(LiveCount.getUserSize(data.getViewsNumbers()));
        }
        tv_lawyer_name.setText(data.getLawyerInfoVo().getName());
        tv_lawyer_name.setTag(Long.valueOf(data.getLawyerInfoVo().getLawyerId()));
        // A missing start-of-practice value falls back to a fixed zero-years text.
        if (TextUtils.isEmpty(data.getLawyerInfoVo().getStartOccupation())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(data.getLawyerInfoVo().getStartOccupation());
        }
        // Each area part keeps only the text after its first "|"; when there is no "|", indexOf
        // returns -1, so substring(0) keeps the whole string.
        String address;
        String sheng = "";
        String shi = "";
        String qu = "";
        if (!TextUtils.isEmpty(data.getLawyerInfoVo().getAreaResponseVo().getProvince())) {
            sheng = data.getLawyerInfoVo().getAreaResponseVo().getProvince()
                    .substring(data.getLawyerInfoVo().getAreaResponseVo().getProvince().indexOf("|") + 1);
        }
        // City and district get a leading "-": province "a|P", city "b|C" and an empty district
        // give "P-C", while an empty province with city "b|C" gives "-C".
        if (!TextUtils.isEmpty(data.getLawyerInfoVo().getAreaResponseVo().getCity())) {
            shi = "-" + data.getLawyerInfoVo().getAreaResponseVo().getCity()
                    .substring(data.getLawyerInfoVo().getAreaResponseVo().getCity().indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(data.getLawyerInfoVo().getAreaResponseVo().getDistrict())) {
            qu = "-" + data.getLawyerInfoVo().getAreaResponseVo().getDistrict()
                    .substring(data.getLawyerInfoVo().getAreaResponseVo().getDistrict().indexOf("|") + 1);
        }
        address = sheng + shi + qu;
        tv_area.setText(address);
        // One LayoutParams object is shared by every tag added below, with the same margins set on
        // each pass.
        FlexboxLayout.LayoutParams tvParam = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Despite the name, this converts 2.5dp, the margin used on every side of each tag.
        int dp5 = DensityUtil.dp2px(mContext, 2.5f);
        // Clears tags left from an earlier binding before adding this lawyer's tags.
        tv_law_type.removeAllViews();
        if (data.getLawyerInfoVo().getUserServiceType() != null) {
            if (data.getLawyerInfoVo().getUserServiceType().size() > 0) {
                List<LawyerDetail.LawyerInfoVo.ServiceType> userServiceType = data.getLawyerInfoVo().getUserServiceType();
                if (userServiceType.size() > 10) {
                    userServiceType.subList(0, 9);
                }
                tv_law_type.setVisibility(View.VISIBLE);
                for (int i = 0; i < userServiceType.size(); i++) {
                    // Service types with an empty name add no tag, so fewer tags than list entries
                    // may appear.
                    if (TextUtils.isEmpty(data.getLawyerInfoVo().getUserServiceType().get(i).getName())) {
                        continue;
                    }
                    TextView mTextView = new TextView(mContext);
                    mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_3dp_txt_bg_gray));
                    mTextView.setTextColor(getResources().getColor(R.color.gray_9f));
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                    mTextView.setGravity(Gravity.CENTER);
                    // Caps each tag's width at about six ems of its text.
                    mTextView.setMaxEms(6);
                    mTextView.setText(data.getLawyerInfoVo().getUserServiceType().get(i).getName());
                    mTextView.setPadding(DensityUtil.dp2px(mContext, 4),
                            DensityUtil.dp2px(mContext, 3),
                            DensityUtil.dp2px(mContext, 4),
                            DensityUtil.dp2px(mContext, 3));
                    tvParam.setMargins(dp5, dp5, dp5, dp5);
                    tv_law_type.addView(mTextView, tvParam);
                }

            } else {
                tv_law_type.setVisibility(View.GONE);
            }
        } else {
            tv_law_type.setVisibility(View.GONE);
        }
        isFavorite = data.isFavorite();
        // The icon follows the data's favorite flag, so a reused row never keeps the previous
        // lawyer's icon.
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
        iv_parter_ship.setVisibility(data.getLawyerInfoVo().getSafeguard() ? View.VISIBLE : View.GONE);
        head = img;
        // An empty profile path is passed as "" to getMergedURL; the display options use the
        // default avatar drawable as the placeholder.
        ImageLoader.getInstance().displayImage(
                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(data.getLawyerInfoVo().getProfileImage()) ? "" : data.getLawyerInfoVo().getProfileImage()),
                iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        // The online value must contain a comma; if its first or second field is "1", the first
        // icon is shown. For example "0,1" shows it, while "0,0" or a plain "1" shows the other
        // icon.
        if (data.getOnline() != null && data.getOnline().contains(",")) {
            String[] online = data.getOnline().split(",");
            if (TextUtils.equals("1", online[0]) || (online.length > 1 && "1".equals(online[1]))) {
                is_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_yellow_page_jiedanzhong));
            } else {
                is_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_yellow_page_jiedanzhong2));
            }

        } else {
            is_online.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_yellow_page_jiedanzhong2));

        }
        // A score of 0 is shown as four stars with the text "4.0星"; other scores keep one decimal,
        // so 4.56 becomes "4.6星". A null score leaves the rating and text from the previous
        // binding.
        if (data.getCriticism() != null) {
            rb_lawyer_evaluate.setRating((float) (data.getCriticism() == 0 ? 4 : data.getCriticism()));
            String xing = data.getCriticism() == 0 ? "4.0星" : String.format("%.1f星", data.getCriticism());
            tv_xingji.setText(xing);
        }

    }

    /**
     * 删除收藏
     */
    private void deleteFavorite() {
        ((BaseActivity) mContext).showLoading();
        // The request carries the login token under "k" and the lawyer id as text under
        // "userLawId".
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        // The reply is JSON with boolean "s" for success and "m" for the message; a parse error is
        // only printed, leaving the icon and isFavorite unchanged, and loading is still dismissed
        // after the try.
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    boolean flag = obj.optBoolean("s");
                    String msg = obj.optString("m");
                    if (flag) {
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已取消收藏。", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (isshoucangjia) {
                                    mCallBack.refreshList();
                                }
                            }
                        });
                        iv_favorite.setBackgroundResource(R.drawable.shoucang1);
                        isFavorite = false;
                    } else {
                        ((BaseActivity) mContext).showToast(msg);
                        // On a refused delete the row still counts the lawyer as a favorite.
                        isFavorite = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity) mContext).cancelLoading();
            }

            // On a transport error the server message is shown and the favorite state is not
            // touched.
            @Override
            public void onError(Result<String> result) {
                ((BaseActivity) mContext).showToast(result.getMsg());
                ((BaseActivity) mContext).cancelLoading();
            }
        }, params);
    }

    /**
     * 添加收藏
     */
    private void addFavorite() {
        ((BaseActivity) mContext).showLoading();
        // Same request shape as deleteFavorite: the token under "k" and the lawyer id under
        // "userLawId".
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject obj = new JSONObject(result.getData());
                    String msg = obj.optString("m");
                    boolean flag = obj.optBoolean("s");
                    // Only a true "s" flips the icon to the favorited picture and sets isFavorite;
                    // otherwise the server message is shown.
                    if (flag) {
                        getLawyerList();
                        ((BaseActivity) mContext).showToast("您已成功收藏。");
                        iv_favorite.setBackgroundResource(R.drawable.quxiaoshoucang);
                        isFavorite = true;
                    } else {
                        ((BaseActivity) mContext).showToast(msg);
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
        }, params);
    }

    /**
     * 获取联系地址
     */
    private String getLinkAdress(String province, String city, String district) {
        // Joins the parts after each "|" with spaces: "a|P", "b|C" and an empty district give "P
        // C". A mix that none of the four conditions matches, such as an empty province with a
        // city, returns province unchanged.
        String adressResult = province;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            adressResult = province.substring(province.indexOf("|") + 1) + " "
                    + city.substring(city.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            adressResult = province.substring(province.indexOf("|") + 1) + " "
                    + city.substring(city.indexOf("|") + 1) + " "
                    + district.substring(district.indexOf("|") + 1);
        }
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            adressResult = province.substring(province.indexOf("|") + 1);
        }
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            adressResult = "";
        }
        return adressResult;
    }

    /**
     * Without a callback set here, a refreshList call from the unfavorite toast would throw
     * NullPointerException.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 获取收藏的律师列表并缓存
     */
    private void getLawyerList() {
        // Fetches the favorite lawyers with the login token under "k" and caches the raw response.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawyerDao.getFavoriteLawyer(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // The response text replaces the previous value under "result" in the private "fl"
                // preferences file.
                SharedPreferences preferences = mContext.getSharedPreferences("fl",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = preferences.edit();
                ed.putString("result", result.getData());
                // commit writes synchronously and its boolean result is ignored.
                ed.commit();
            }

            // Errors are ignored, so the previously cached list stays in place.
            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    private String head = "";
}
