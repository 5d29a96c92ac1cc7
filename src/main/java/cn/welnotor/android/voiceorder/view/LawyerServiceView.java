/*
 * Shows a lawyer or organization card (avatar, name, identity label) above a grid of products
 * offered for that lawyer id. Each setData overload reads a different source object, fills the
 * header widgets, and calls initOrderPeLv. initOrderPeLv requests the product list asynchronously
 * and, on success, installs a fresh LawyerOrderAdapter on the grid. The adapter receives the
 * dialog field as it stands when the response arrives. The LawyerDetail, search-result and reply
 * overloads assign dialog before starting the request. The long and UserInfo overloads leave
 * dialog at any earlier value, or null if none was set.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.model.UserDetailsBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.voiceorder.adapter.LawyerOrderAdapter;
import cn.welnotor.android.voiceorder.bean.productBean;
import cn.welnotor.android.voiceorder.dao.videoDao;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LawyerServiceView extends LinearLayout implements View.OnClickListener {
    private LawyerOrderAdapter adapter;
    private Context context;
    private HomeGridView order_pull_elv;
    /**
     * Copy of the latest product list, cleared before each refill so repeated responses do not
     * pile up entries.
     */
    private List<productBean.DBean> productItems = new ArrayList<>();
    private View view;
    /**
     * Last parsed product response; it is overwritten by every successful request.
     */
    productBean product;
    private TextView txt_name;
    private TextView txt_identity;
    private ImageView circle_image;
    /**
     * Set only by the LawyerDetail overload.
     */
    private LawyerDetail data;
    /**
     * Handed to each new LawyerOrderAdapter built in initOrderPeLv.
     */
    private showLawyerOrderDialog dialog;

    public LawyerServiceView(Context context) {
        super(context);
        init(context);
    }

    public LawyerServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as the root attaches the layout directly, so the returned view
        // is this view and the lookups below search its children.
        view = LayoutInflater.from(context).inflate(R.layout.lawyer_service_layout, this);
        order_pull_elv = view.findViewById(R.id.order_pull_elv);
        circle_image = view.findViewById(R.id.circle_image);
        txt_name = view.findViewById(R.id.txt_name);
        txt_identity = view.findViewById(R.id.txt_identity);
    }

    /**
     * This overload has no try/catch, so a missing getLawyerInfoVo throws to the caller.
     */
    public void setData(LawyerDetail data, showLawyerOrderDialog dialog) {
        this.data = data;
        this.dialog = dialog;
        // The product request starts before the header is filled; its result is applied later,
        // when the callback runs.
        initOrderPeLv(data.getLawyerInfoVo().getLawyerId(), data.getOnline());

        // A missing profile path is replaced by an empty segment before merging with the static
        // domain; the placeholder shows while the image loads.
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(data.getLawyerInfoVo().getProfileImage()) ? "" :
                data.getLawyerInfoVo().getProfileImage())).placeholder(R.drawable.moren_touxiang).into(circle_image);
        txt_name.setText(data.getLawyerInfoVo().getName());
        // Organizations hide the identity label entirely.
        if (!data.getLawyerInfoVo().getIsOrg()) {
            txt_identity.setVisibility(VISIBLE);

            // The null check guards the comparisons below against unboxing a null id. An id of 1
            // shows "律师", 2 shows "法律执业者", and any other id leaves the label text unchanged.
            if (data.getLawyerInfoVo().getCertificateTypeId() != null) {
                if (data.getLawyerInfoVo().getCertificateTypeId() == 1) {
                    txt_identity.setText("律师");
                }
                if (data.getLawyerInfoVo().getCertificateTypeId() == 2) {
                    txt_identity.setText("法律执业者");
                }
            }
        } else {
            txt_identity.setVisibility(GONE);
        }
    }


    /**
     * Any exception is caught and printed, so a card that fails midway stays partly filled.
     */
    public void setData(SearchLawyerResult data, showLawyerOrderDialog dialog) {
        this.dialog = dialog;
        try {


            initOrderPeLv(data.getLawyerId(), data.getOnline());

            GlideApp.with(this)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                            TextUtils.isEmpty(data.getHeadPortrait()) ? "" :
                                    data.getHeadPortrait()))
                    .placeholder(R.drawable.moren_touxiang).into(circle_image);

            // A name with no organization is treated as a person, and an organization with no name
            // as an organization. If both are present or both are empty, neither branch runs and
            // the name and label keep their earlier values.
            if (!TextUtils.isEmpty(data.getLawyerName()) && TextUtils.isEmpty(data
                    .getOrganization())) {
                txt_identity.setVisibility(VISIBLE);
                txt_identity.setText(data.getAuthIdentity());
                txt_name.setText(data.getLawyerName());
            } else if (TextUtils.isEmpty(data.getLawyerName()) && !TextUtils
                    .isEmpty(data.getOrganization())) {
                txt_identity.setVisibility(GONE);
                txt_name.setText(data.getOrganization());

            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Same rules as the SearchLawyerResult overload, read through getLawyerCardInfo.
     */
    public void setData(SearchLawyerResult1 data, showLawyerOrderDialog dialog) {
        this.dialog = dialog;
        try {


            initOrderPeLv(data.getLawyerCardInfo().getLawyerId(), data.getLawyerCardInfo().getOnline());

            GlideApp.with(this)
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                            TextUtils.isEmpty(data.getLawyerCardInfo().getHeadPortrait()) ? "" :
                                    data.getLawyerCardInfo().getHeadPortrait()))
                    .placeholder(R.drawable.moren_touxiang).into(circle_image);

            if (!TextUtils.isEmpty(data.getLawyerCardInfo().getLawyerName()) && TextUtils.isEmpty(data.getLawyerCardInfo()
                    .getOrganization())) {
                txt_identity.setVisibility(VISIBLE);
                txt_identity.setText(data.getLawyerCardInfo().getAuthIdentity());
                txt_name.setText(data.getLawyerCardInfo().getLawyerName());
            } else if (TextUtils.isEmpty(data.getLawyerCardInfo().getLawyerName()) && !TextUtils.isEmpty(data.getLawyerCardInfo()
                    .getOrganization())) {
                txt_identity.setVisibility(GONE);
                txt_name.setText(data.getLawyerCardInfo().getOrganization());

            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * The name falls back to the organization when empty. The identity text is always set, empty
     * if absent, but its visibility is left as it was.
     */
    public void setData(LawyerReply data, showLawyerOrderDialog dialog) {
        this.dialog = dialog;
        initOrderPeLv(data.getLawyerCardViewVo().getLawyerId(),data.getLawyerCardViewVo().getOnline());
        GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(data.getLawyerCardViewVo().getHeadPortrait()) ? "" :
                data.getLawyerCardViewVo().getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(circle_image);
        if(!TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName())) {


            txt_name.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getLawyerName()) ? "" :
                    data.getLawyerCardViewVo().getLawyerName());


        }else{
            txt_name.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getOrganization()) ? "" :
                    data.getLawyerCardViewVo().getOrganization());
        }
       txt_identity.setText(TextUtils.isEmpty(data.getLawyerCardViewVo().getAuthIdentity()) ? "" :
               data.getLawyerCardViewVo().getAuthIdentity());


    }

    /**
     * Looks up the logged-in user's friend record for this id through the IM service, then fills
     * the card from it; a logged-in user entity is required for the token and user id.
     */
    public void setData(final long lawyerId) {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("friendId", lawyerId);
        ImDao.findUserFriend(new UIHandler<String>(){

            @Override
            public void onSuccess(Result<String> t) throws Exception {
                // An empty response leaves the card untouched and starts no product request.
                if (!TextUtils.isEmpty(t.getData())) {
                    UserDetailsBean userDetailsBean=new Gson().fromJson(t.getData(),UserDetailsBean.class);
                    // The online argument is fixed to "0,1" here, as it is for the UserInfo
                    // overload.
                    initOrderPeLv(lawyerId, "0,1");
                    GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(userDetailsBean.getD().getUserVo().getHeadPortrait()) ? "" :
                            userDetailsBean.getD().getUserVo().getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(circle_image);
                    txt_name.setText(userDetailsBean.getD().getFriendName());
                    txt_identity.setVisibility(GONE);
                }
            }

            // Errors are ignored, so the card stays as it was.
            @Override
            public void onError(Result<String> t) {

            }
        },params);
    }

    /**
     * Each call builds a new adapter. If two requests overlap, the response that arrives last
     * decides what the grid shows.
     */
    private void initOrderPeLv(final long lawyerId, final String online) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lawyerId", lawyerId);
        requestParams.put("lawyerRole", false);
        requestParams.put("isAPP", true);
        videoDao.getProductList(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) throws Exception {
                product = GsonUtil.fromJson(t.getData(), productBean.class);
                // When the response has no list, the previous adapter and items stay in place.
                if (product.getD() == null) {
                    return;
                }
                productItems.clear();
                for (int i = 0; i < product.getD().size(); i++) {
                    productItems.add(product.getD().get(i));
                }
                // The adapter gets the parsed list itself, not the productItems copy.
                adapter = new LawyerOrderAdapter(product.getD(), context, lawyerId, dialog,online);
                order_pull_elv.setAdapter(adapter);
            }

            @Override
            public void onError(Result<String> t) {

            }
        }, requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * The user id must be numeric, or Long.parseLong throws NumberFormatException. The portrait is
     * set directly from its URI without Glide, so no placeholder applies.
     */
    public void setData(UserInfo userInfo) {
        initOrderPeLv(Long.parseLong(userInfo.getUserId()), "0,1");
        circle_image.setImageURI(userInfo.getPortraitUri());
        txt_name.setText(TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        txt_identity.setVisibility(GONE);
    }

}
