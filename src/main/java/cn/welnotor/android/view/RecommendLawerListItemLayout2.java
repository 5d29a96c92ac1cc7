/*
 * Fills one list row from a SearchLawyerResult. Every constructor inflates the same row layout
 * into this LinearLayout and caches its child views. setData then writes the display name,
 * identity label, practice years, expertise, safeguard badge, avatar, online icons and star
 * rating. setData also stores the id, identity and display name in fields, so a reused row is
 * simply overwritten by the next call. getLinkAdress joins region parts that carry a pipe prefix
 * into a dash-separated string.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.SearchLawyerResult;

import java.text.DecimalFormat;

public class RecommendLawerListItemLayout2 extends LinearLayout {

    private Context mContext;

    private TextView tv_lawyer_type = null;
    private TextView tv_lawyer_name = null;
    private TextView tv_occupation = null;
    private TextView tv_area = null;
    private TextView tv_law_type = null;
    private TextView tv_zan = null;
    private ImageView iv_profile_img = null;
    private ImageView iv_is_cert = null;
    private ImageView iv_parter_ship = null;
    private ImageView iv_icon_pc = null;
    private ImageView iv_icon_mobile = null;
    private RatingBar rb_lawyer_evaluate ;
    private ImageView iv_qr ;
    private TextView tv_xingji ;
    /**
     * Holds the id from the last setData call and stays 0 until then; userType and lawyerName are
     * likewise overwritten on each setData call.
     */
    private long lawyerId = 0;
    private String userType;
    private String lawyerName;



    public RecommendLawerListItemLayout2(Context context) {
        super(context);
        init(context);
    }

    public RecommendLawerListItemLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendLawerListItemLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Inflates with this view as the root, so the row's children attach here and the lookups below
     * search that hierarchy. This must run before setData, which dereferences every cached view
     * without null checks.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.layout_recommend_lawyer_list_item2, this);
        tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        tv_xingji = (TextView) view.findViewById(R.id.tv_xingji);
        tv_lawyer_type = (TextView) view.findViewById(R.id.tv_lawyer_type);
        tv_lawyer_name = (TextView) view.findViewById(R.id.tv_lawyer_name);
        tv_occupation = (TextView) view.findViewById(R.id.tv_occupation);
        tv_area = (TextView) view.findViewById(R.id.tv_area);
        tv_law_type = (TextView) view.findViewById(R.id.tv_law_type);

        iv_profile_img = (ImageView) view.findViewById(R.id.iv_profile_img);
        iv_is_cert = (ImageView) view.findViewById(R.id.iv_is_cert);
        iv_parter_ship = (ImageView) view.findViewById(R.id.iv_parter_ship);
        iv_icon_pc = (ImageView) view.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = (ImageView) view.findViewById(R.id.iv_icon_mobile);
        rb_lawyer_evaluate = (RatingBar) view.findViewById(R.id.rb_lawyer_evaluate);
        iv_qr = (ImageView) view.findViewById(R.id.iv_icon_qr);
    }

    public void setData(final SearchLawyerResult result) {

        lawyerId = result.getLawyerId();

        // Only one of name and organization is expected to be set. With only an organization, it
        // becomes the display name and the identity label is hidden; with only a name, the
        // identity label is shown. When both or neither are set, neither branch runs, so the label
        // visibility, userType and lawyerName keep their values from the previous call (null on a
        // fresh row).
        if (TextUtils.isEmpty(result.getLawyerName()) && !TextUtils.isEmpty(result.getOrganization())) {
            tv_lawyer_type.setVisibility(GONE);
            userType = "";
            lawyerName = result.getOrganization();
        } else if (!TextUtils.isEmpty(result.getLawyerName()) && TextUtils.isEmpty(result.getOrganization())) {
            tv_lawyer_type.setVisibility(VISIBLE);
            tv_lawyer_type.setText((result.getAuthIdentity()));
            userType = result.getAuthIdentity();
            lawyerName = result.getLawyerName();
        }

        tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(result.getLawyerId());

        // An empty practice-years value falls back to a fixed zero-years text rather than leaving
        // the field blank.
        if (TextUtils.isEmpty(result.getProfessionalLife())) {
            tv_occupation.setText("执业0年");
        } else {
            tv_occupation.setText(result.getProfessionalLife());
        }

        String lawyerExpertise = result.getLawExpertise();
        // Expertise always gets a label prefix; a null or empty value shows "--" after it.
        tv_law_type.setText("专长:" + (TextUtils.isEmpty(lawyerExpertise) ? "--" : lawyerExpertise));

        // INVISIBLE, unlike GONE, keeps the badge's space, so the neighbouring views stay in the
        // same place whether or not the badge shows.
        if (result.getSafeguard()) {
            iv_parter_ship.setVisibility(VISIBLE);
        } else {
            iv_parter_ship.setVisibility(INVISIBLE);
        }

        // The avatar path is merged with the static base domain before loading, and the
        // placeholder shows while the image loads.
        GlideApp.with(mContext).load(
                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                        result.getHeadPortrait()))
                .placeholder(R.drawable.moren_touxiang).into(
                iv_profile_img);


        // Online state is expected as "pc,mobile" flags where "1" means online, for example "1,0"
        // shows the PC icon online and mobile offline. Without a comma both icons show offline. A
        // value such as "1," splits to one element, so the mobile icon shows offline.
        if(result.getOnline() != null && result.getOnline().contains(",")) {

            String[] onlines = result.getOnline().split(",");
            if (TextUtils.equals("1", onlines[0])) {
                iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
            } else {
                iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            }

            if (onlines.length > 1 && "1".equals(onlines[1])) {
                iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
            } else {
                iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
            }
        }else{
            iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
            iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
        }
        // A rating of exactly 0 is shown as 4.0, so an unrated result displays four stars; any
        // other value, for example 3.5, is shown as it is.
        rb_lawyer_evaluate.setRating((float) (result.getCriticism().doubleValue() == 0 ? 4.0 : result.getCriticism().doubleValue()));
        DecimalFormat format = new DecimalFormat("0.0");
        format.format(result.getCriticism());
    }


    /**
     * Each part may carry a prefix that ends in '|'. substring(indexOf("|") + 1) keeps the text
     * after the first pipe, and with no pipe indexOf gives -1, so the whole part is kept. For
     * example "x|A", "y|B", "z|C" gives "A-B-C". Province and city without a district give two
     * parts, a province alone gives one part, and all empty gives "". Any other combination
     * returns the province argument unchanged.
     */
    private String getLinkAdress(String getProvinceName, String getCityName, String getDistrictName) {
        String linkAdress = getProvinceName;

        if (!TextUtils.isEmpty(getProvinceName) && !TextUtils.isEmpty(getCityName) && TextUtils.isEmpty(getDistrictName)) {
            linkAdress = getProvinceName.substring(getProvinceName.indexOf("|")+1) + "-" + getCityName.substring(getCityName.indexOf("|")+1);
        }
        if (!TextUtils.isEmpty(getProvinceName) && !TextUtils.isEmpty(getCityName) && !TextUtils.isEmpty(getDistrictName)) {
            linkAdress = getProvinceName.substring(getProvinceName.indexOf("|")+1) + "-" + getCityName.substring(getCityName.indexOf("|")+1) + "-" +getDistrictName.substring(getDistrictName.indexOf("|")+1);
        }
        if (!TextUtils.isEmpty(getProvinceName) && TextUtils.isEmpty(getCityName) && TextUtils.isEmpty(getDistrictName)) {
            linkAdress = getProvinceName.substring(getProvinceName.indexOf("|")+1);
        }

        if (TextUtils.isEmpty(getProvinceName) && TextUtils.isEmpty(getCityName) && TextUtils.isEmpty(getDistrictName)) {
            linkAdress = "";
        }
        return linkAdress;
    }

}
