/*
 * Fills a lawyer detail panel from a LawyerDetail. setData shows or hides each section depending
 * on whether its text is empty, masks the mobile number unless it is public, and builds a region
 * line from pipe-separated area fields. It then puts a marker on the embedded Baidu map, either
 * straight from stored coordinates or after a geocoder callback, and loads a horizontal photo
 * strip through an adapter that is created on the first call and refilled on later ones. Long
 * description and work-experience texts are measured once before drawing and cut to three lines,
 * with a toggle that expands or collapses them. The last phone and region values stay in fields,
 * so later setData calls build on them.
 */
package cn.welnotor.android.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.BaseQuickWithPositionAdapter;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.imgbrowser.ImagePagerActivity;
import cn.welnotor.android.lawyerletter.act.LawyerCheckPhoneActivity;
import cn.welnotor.android.oneservice.live.adapter.RecyclerViewDivider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * Only the one-argument constructor exists, so this view is built in code and cannot be inflated
 * from XML with attributes.
 */
public class LawyerDetailItem2 extends LinearLayout {

    private View view, view2;
    private TextView lawyerSex;
    private TextView lawyerDate;
    private TextView lawyerMobile;
    private TextView tvSpeciality;
    private TextView lawyerMail;
    private TextView lawyerMechanism;
    private TextView lawyerCertificates;
    private LinearLayout ll_birth_day, ll_sex, ll_youxiang, ll_company;
    private LinearLayout ll_user_info;
    private LinearLayout lawyerOwnll;
    private TextView lawyerOwnInfo;
    private LinearLayout lawyerWorkll;
    private TextView lawyerWorkInfo;
    private LinearLayout lawyerSociologyll;
    private TextView lawyerSociology;
    private LinearLayout lawyerEducationll;
    private TextView lawyerEducation;
    private LinearLayout lawyerAuthenticationll;
    private TextView lawyerAuthentication;
    private LawyerDetail data;
    public MapView mapView;
    private TextView tvMainAddress;
    private TextView tvDetailAddress;
    /**
     * Region text shown above the detail address. It stays empty until setData parses an area, and
     * keeps its old value if parsing fails.
     */
    private String mainAddress = "";
    /**
     * Holds the number as displayed, masked when the mobile is not public. Once it is non-empty,
     * later setData calls show it as it is instead of reading the mobile again.
     */
    private String phone;
    private Dialog new_dialog;
    private Context context;
    private TextView tv_clean_dialog, tv_cancel, tv_clean, tv_tishi, txt_confirm;
    private long lawyerId;
    private LawyerDetail.LawyerInfoVo info;
    private String province;
    private String city;
    private String district;
    private TextView tvInfoTitle;
    public RecyclerView recyclerView;
    private LinearLayout ll_fengcai;
    private LinearLayout ll_zhankai1;
    private LinearLayout ll_zhankai2;
    private TextView tv_zhankai1;
    private TextView tv_zhankai2;
    /**
     * Expanded state of the description and work-experience toggles. Both start false, so the
     * first click expands.
     */
    private boolean mIsExpansion;
    private boolean mIsExpansion2;

    public LawyerDetailItem2(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Inflates the card into this view and looks up every child it later fills. It also prepares
     * the fee dialog from a separate layout inflated with no parent, so that layout only appears
     * once showDialog puts it into the dialog window.
     */
    private void init(Context context) {
        view = View.inflate(context, R.layout.item_lawyer_detail_2, this);
        lawyerSex = view.findViewById(R.id.lawyer_detail_sex);
        lawyerDate = view.findViewById(R.id.lawyer_detail_date);
        lawyerMobile = view.findViewById(R.id.lawyer_detail_mobile);
        tvSpeciality = view.findViewById(R.id.tvSpeciality);
        lawyerMail = view.findViewById(R.id.lawyer_detail_mail);
        lawyerMechanism = view.findViewById(R.id.lawyer_detail_mechanism);
        lawyerCertificates = view.findViewById(R.id.lawyer_detail_certificates);
        lawyerOwnll = view.findViewById(R.id.lawyer_detail_own_ll);
        lawyerOwnInfo = view.findViewById(R.id.lawyer_detail_own_info);
        lawyerWorkll = view.findViewById(R.id.lawyer_detail_work_ll);
        lawyerWorkInfo = view.findViewById(R.id.lawyer_detail_work_info);
        lawyerSociologyll = view.findViewById(R.id.lawyer_detail_sociology_ll);
        lawyerSociology = view.findViewById(R.id.lawyer_detail_sociology_info);
        lawyerEducationll = view.findViewById(R.id.lawyer_detail_education_ll);
        lawyerEducation = view.findViewById(R.id.lawyer_detail_education_info);
        lawyerAuthenticationll = view.findViewById(R.id.lawyer_detail_authentication_ll);
        lawyerAuthentication = view.findViewById(R.id.lawyer_detail_authentication_info);
        ll_user_info = view.findViewById(R.id.ll_user_info);
        ll_company = view.findViewById(R.id.ll_company);
        ll_sex = view.findViewById(R.id.ll_sex);
        ll_birth_day = view.findViewById(R.id.ll_birth_day);
        ll_youxiang = view.findViewById(R.id.ll_youxiang);
        tvMainAddress = view.findViewById(R.id.tvMainAddress);
        tvDetailAddress = view.findViewById(R.id.tvDetailAddress);
        mapView = view.findViewById(R.id.mapView);
        mapView.getMap().setMapType(1);

        view2 = View.inflate(context, R.layout.dialog_delete, null);
        tv_clean_dialog = view2.findViewById(R.id.tv_clean_dialog);
        tv_cancel = view2.findViewById(R.id.tv_cancel);
        tv_clean = view2.findViewById(R.id.tv_clean);
        tv_tishi = view2.findViewById(R.id.tishi);
        txt_confirm = view2.findViewById(R.id.txt_confirm);
        tvInfoTitle = view.findViewById(R.id.tvInfoTitle);

        // Created but not shown here; showDialog shows it and then swaps in view2.
        new_dialog = new AlertDialog.Builder(context).create();
        tv_clean_dialog.setText("尊敬的好律师网用户，您需支付5元方可查看律师本人电话信息。");
        tv_tishi.setText("温馨提示");
        txt_confirm.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.lawyer_detail_fengcai_recyclerview);
        ll_fengcai = (LinearLayout) view.findViewById(R.id.lawyer_detail_fengcai_ll);
        ll_zhankai1 = (LinearLayout) view.findViewById(R.id.ll_zhankai1);
        ll_zhankai2 = (LinearLayout) view.findViewById(R.id.ll_zhankai2);
        tv_zhankai1 = (TextView) view.findViewById(R.id.tv_zhankai1);
        tv_zhankai2 = (TextView) view.findViewById(R.id.tv_zhankai2);
        // The full description is set again from info before maxLines changes, so the toggle
        // always works from the source text. info is only non-null after setData, so the row must
        // not be tapped before that.
        ll_zhankai1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lawyerOwnInfo.setText(info.getDescription());
                mIsExpansion = !mIsExpansion;
                if (mIsExpansion) {
                    tv_zhankai1.setText("收起");
                    // Integer.MAX_VALUE lifts the limit so the whole text shows. Collapsing
                    // returns to the same three lines the pre-draw check uses.
                    lawyerOwnInfo.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_zhankai1.setText("展开");
                    lawyerOwnInfo.setMaxLines(3);
                }
            }
        });

        ll_zhankai2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lawyerWorkInfo.setText(info.getWorkExperience());
                mIsExpansion2 = !mIsExpansion2;
                if (mIsExpansion2) {
                    tv_zhankai2.setText("收起");
                    lawyerWorkInfo.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_zhankai2.setText("展开");
                    lawyerWorkInfo.setMaxLines(3);
                }
            }
        });
    }

    /**
     * Last measured line counts of the description and work-experience texts, written by the
     * pre-draw listeners below.
     */
    int line1 = 0;
    int line2 = 0;

    /**
     * Binds one LawyerDetail. A null argument is stored and the method returns at once, leaving
     * the views as they were. data.getLawyerInfoVo() must be non-null, since every later step
     * reads info.
     */
    public void setData(LawyerDetail data) {
        this.data = data;
        if (data == null) {
            return;
        }

        info = data.getLawyerInfoVo();

        // Organisation accounts hide the company, sex and birthday rows. Nothing here shows them
        // again, so a reused view keeps them hidden.
        if (info.getIsOrg()) {
            ll_company.setVisibility(GONE);
            ll_sex.setVisibility(GONE);
            ll_birth_day.setVisibility(GONE);
        }

        lawyerSex.setText(info.getMale() ? "男" : "女");
        String birthDay = info.getBirthDay();
        // Keeps only the part before the first dash and adds the year sign, so "1980-05-01"
        // becomes "1980年". An empty or null birthday gives an empty label.
        String birthYear = TextUtils.isEmpty(birthDay) ? "" : birthDay.split("-")[0] + "年";
        lawyerDate.setText(TextUtils.isEmpty(birthYear) ? "" : birthYear);
        // A non-empty phone from an earlier call is reused without reading or masking the mobile
        // again.
        if (!TextUtils.isEmpty(phone)) {
            lawyerMobile.setText(phone);
        } else {
            // A null mobile becomes an empty string here.
            phone = info.getMobile() != null ? "" + info.getMobile() : "";
            // Public numbers are shown in full; the masked copy only reaches the view when the
            // number is private.
            if (info.getMobilePublic()) {
                lawyerMobile.setText(info.getMobile() != null ? "" + info.getMobile() : "");
            } else {
                // At 11 or more characters the mask keeps the first three and the eighth to
                // eleventh, so "12345678901" becomes "123****8901". Shorter numbers over four
                // characters keep the first three and the last four, so "12345678" becomes
                // "123****5678". Numbers of four characters or fewer are left as they are.
                if (phone.length() >= 11) {
                    phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                } else if (phone.length() > 4) {
                    phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                }
                lawyerMobile.setText(phone);
            }
        }

        // The email row is only ever hidden here, never made visible again.
        if (TextUtils.isEmpty(info.getEmail())) {
            ll_youxiang.setVisibility(GONE);
        } else {
            lawyerMail.setText(info.getEmail());
        }

        if (info.getAreaResponseVo() != null && !TextUtils.isEmpty(info.getAreaResponseVo().getProvince())) {
            info.getAreaResponseVo().getProvince().substring(info.getAreaResponseVo().getProvince().indexOf("|") + 1);
            if (!TextUtils.isEmpty(info.getAreaResponseVo().getCity()))
                info.getAreaResponseVo().getCity().substring(info.getAreaResponseVo().getCity().indexOf("|") + 1);
            if (!TextUtils.isEmpty(info.getAreaResponseVo().getDistrict()))
                info.getAreaResponseVo().getDistrict().substring(info.getAreaResponseVo().getDistrict().indexOf("|") + 1);
        }
        lawyerMechanism.setText(TextUtils.isEmpty(info.getCompany()) ? "" : info.getCompany());

        String serviceType = "";//业务
        if (info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
            for (int i = 0; i < info.getUserServiceType().size(); i++) {
                serviceType += TextUtils.isEmpty(info.getUserServiceType().get(i).getName()) ? "" : info.getUserServiceType().get(i).getName() + ",";
            }
            if (serviceType.length() > 0) {
                serviceType.substring(0, serviceType.length() - 1);
            }
        }
        lawyerCertificates.setText(info.getNo());
        if (TextUtils.isEmpty(info.getDescription())) {
            lawyerOwnll.setVisibility(GONE);
        } else {
            lawyerOwnll.setVisibility(VISIBLE);
            // Certificate type 3 switches the section title to an organisation-intro heading;
            // other types keep the layout's title.
            if (info.getCertificateTypeId() == 3) {
                tvInfoTitle.setText("机构简介");
            }
            lawyerOwnInfo.setText(info.getDescription());
            // The line count is only known after layout, so the check waits for the next pre-draw
            // pass and removes itself first so that it runs once. Over three lines, the text is
            // cut to three with an ellipsis and the toggle row appears; otherwise the toggle is
            // hidden. Returning false cancels that frame, so the uncut text is never drawn and the
            // view is redrawn with the limit.
            lawyerOwnInfo.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            lawyerOwnInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                            line1 = lawyerOwnInfo.getLineCount();
                            if (line1 > 3) {
                                lawyerOwnInfo.setEllipsize(TextUtils.TruncateAt.END);
                                lawyerOwnInfo.setMaxLines(3);
                                ll_zhankai1.setVisibility(VISIBLE);
                            } else {
                                ll_zhankai1.setVisibility(GONE);
                            }
                            return false;
                        }
                    });
        }
        if (TextUtils.isEmpty(info.getWorkExperience())) {
            lawyerWorkll.setVisibility(GONE);
        } else {
            lawyerWorkll.setVisibility(VISIBLE);
            lawyerWorkInfo.setText(info.getWorkExperience());
            // Same one-time pre-draw check as the description, applied to the work experience and
            // its own toggle row.
            lawyerWorkInfo.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            lawyerWorkInfo.getViewTreeObserver().removeOnPreDrawListener(this);
                            line2 = lawyerWorkInfo.getLineCount();
                            if (line2 > 3) {
                                lawyerWorkInfo.setEllipsize(TextUtils.TruncateAt.END);
                                lawyerWorkInfo.setMaxLines(3);
                                ll_zhankai2.setVisibility(VISIBLE);
                            } else {
                                ll_zhankai2.setVisibility(GONE);
                            }
                            return false;
                        }
                    });
        }
        if (TextUtils.isEmpty(info.getSocialOccupation())) {
            lawyerSociologyll.setVisibility(GONE);
        } else {
            lawyerSociologyll.setVisibility(VISIBLE);
            lawyerSociology.setText("社会职务：" + info.getSocialOccupation());
        }
        if (TextUtils.isEmpty(info.getEducationBackground())) {
            lawyerEducationll.setVisibility(GONE);
        } else {
            lawyerEducationll.setVisibility(VISIBLE);
            lawyerEducation.setText(info.getEducationBackground());
        }
        if (TextUtils.isEmpty(info.getOtherCertificate())) {
            lawyerAuthenticationll.setVisibility(GONE);
        } else {
            lawyerAuthenticationll.setVisibility(VISIBLE);
            lawyerAuthentication.setText(info.getOtherCertificate());
        }
        // Shown only for personal accounts. For organisations the row keeps whatever visibility
        // the layout or an earlier call gave it.
        if (!info.getIsOrg()) {
            ll_user_info.setVisibility(VISIBLE);
        }
        // Both dialog listeners are attached again on each setData. The confirm button reads
        // this.data at click time, so it uses the most recently bound lawyer.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new_dialog.dismiss();
            }
        });
        tv_clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the phone-check screen for a result, with request code 0 and the lawyer
                // id under the "LawyerId" key. The cast means this view must be created with an
                // Activity context.
                Intent intent = new Intent(context, LawyerCheckPhoneActivity.class);
                intent.putExtra("LawyerId", LawyerDetailItem2.this.data.getLawyerInfoVo().getLawyerId());
                ((Activity) LawyerDetailItem2.this.context).startActivityForResult(intent, 0);
                new_dialog.dismiss();
            }
        });

        // Each area field is expected as two parts joined by "|", with the name second, as in
        // "code|name". If any field is null or has no second part, the exception is caught before
        // province, city and district are assigned. They then keep their earlier values, and the
        // label shows the previous mainAddress.
        if (info.getAreaResponseVo() != null) {
            try {
                String[] sp = info.getAreaResponseVo().getProvince().split("\\|");
                String[] sc = info.getAreaResponseVo().getCity().split("\\|");
                String[] sd = info.getAreaResponseVo().getDistrict().split("\\|");
                mainAddress = sp[1] + "-" + sc[1] + "-" + sd[1];
                province = sp[1];
                city = sc[1];
                district = sd[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvMainAddress.setText(mainAddress);
        }

        // setMap relies on the province, city and district set just above.
        setMap();
        tvDetailAddress.setText(info.getAddress());

        serviceType = "";//业务
        // Joins every service name with commas, so names A and B give "A,B". The speciality label
        // is left untouched when the list is null or empty.
        if (info.getUserServiceType() != null && info.getUserServiceType().size() > 0) {
            for (int i = 0; i < info.getUserServiceType().size(); i++) {
                LawyerDetail.LawyerInfoVo.ServiceType st = info.getUserServiceType().get(i);
                if (i == 0) {
                    serviceType = st.getName();
                } else {
                    serviceType += "," + st.getName();
                }
            }
            tvSpeciality.setText(serviceType);
        }

        setFengcaiData(info);
    }

    /**
     * Uses the stored coordinates only when both are positive. Otherwise it needs province and
     * city from the area parse and asks the geocoder, whose answer arrives later through listener.
     * With a street address it geocodes that first, and only falls back to the province, city and
     * district text when geocode returns false.
     */
    private void setMap() {
        //百度地图地址解析
        double lat = info.getLatitude();
        double lng = info.getLongitude();
        if (lat > 0 && lng > 0) {
            setLocation(lat, lng);
        } else if (city != null && province != null) {
            GeoCoder geocoder = GeoCoder.newInstance();
            geocoder.setOnGetGeoCodeResultListener(listener);
            if (!TextUtils.isEmpty(info.getAddress())) {
                boolean geocode = geocoder.geocode(new GeoCodeOption().city(city).address(info.getAddress()));
                if (!geocode) {
                    geocoder.geocode(new GeoCodeOption().city(city).address(province + city + district));
                }
            } else {
                geocoder.geocode(new GeoCodeOption().city(city).address(province + city + district));
            }
        }
    }

    /**
     * Callbacks for the geocoder in setMap; only the forward geocoding result moves the map.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        // 反地理编码查询结果回调函数
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {
                String address = result.getAddress();
                String code = result.getCityCode();
            }
        }

        // 地理编码查询结果回调函数
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null result, a null location or any error code leaves the map as it is.
            if (result == null || result.getLocation() == null || result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            } else {
                double lat = result.getLocation().latitude;
                double lng = result.getLocation().longitude;
                setLocation(lat, lng);
            }
        }
    };

    /**
     * Centres the map on the point at zoom 16 and adds a marker with the app_fgw drawable. Each
     * call adds one more marker overlay.
     */
    public void setLocation(double lat, double lng) {
        LatLng llC = new LatLng(lat, lng);
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llC).zoom(16.0f).build());
        mapView.getMap().setMapStatus(u);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.app_fgw);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(llC).icon(bitmap);
        //在地图上添加Marker，并显示
        mapView.getMap().addOverlay(option);
    }

    /**
     * The dialog is not cancelable, so only its own buttons close it. The content view is set
     * after show(), which replaces the default alert layout with the given view.
     */
    private void showDialog(View view) {
        new_dialog.setCancelable(false);
        new_dialog.show();
        new_dialog.getWindow().setContentView(view);
    }

    /**
     * Turns the comma-separated photo paths into full URLs on the static domain and skips empty
     * entries, so "a.jpg,,b.jpg" gives two URLs. An empty list hides the photo section.
     */
    private void setFengcaiData(LawyerDetail.LawyerInfoVo info) {
        final ArrayList<String> imgs = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getElegantPhotos())) {
            String[] split = info.getElegantPhotos().split(",");
            imgs.clear();
            if (null != split && split.length > 0) {
                for (String url : split) {
                    if (!TextUtils.isEmpty(url)) {
                        imgs.add(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, url));
                    }
                }
            }
        }

        if (imgs.size() == 0) {
            ll_fengcai.setVisibility(GONE);
        } else {
            ll_fengcai.setVisibility(VISIBLE);
        }
        // The adapter, layout manager and divider are set up only on the first call; a second
        // addItemDecoration would stack another spacing. Later calls clear and refill the same
        // adapter.
        if (recyclerView.getAdapter() == null) {
            FengcaiAdapter adapter = new FengcaiAdapter(context);
            adapter.addAll(imgs);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerViewDivider() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    if (position != adapter.getItemCount() - 1) {
                        decoration.right = 10;
                        decoration.decorationColor = 0x00000000;
                    }
                    return decoration;
                }
            });
            recyclerView.setAdapter(adapter);
            // Passes the tapped index and this call's imgs list to the image pager.
            adapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    ImagePagerActivity.invoke(i, imgs, context);
                }
            });
        } else {
            FengcaiAdapter adapter = (FengcaiAdapter) recyclerView.getAdapter();
            adapter.clear();
            adapter.addAll(imgs);
            // Set again on each refill, so clicks open the new imgs list instead of the one
            // captured by the first call.
            adapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    ImagePagerActivity.invoke(i, imgs, context);
                }
            });
        }
    }

    /**
     * Binds each photo URL to an image view through Universal Image Loader.
     */
    public class FengcaiAdapter extends QuickWithPositionAdapter<String> {
        /**
         * Six placeholder drawables; the index in convert comes from nextInt(6), which covers
         * exactly this array.
         */
        private int[] sk = new int[]{
                R.drawable.sekuai_b, //深蓝色
                R.drawable.sekuai_g,
                R.drawable.sekuai_h,//灰色
                R.drawable.sekuai_k,//咖啡色
                R.drawable.sekuai_r,//红色
                R.drawable.sekuai_z,//紫色
        };

        private DisplayImageOptions options;

        public FengcaiAdapter(Context context) {
            super(context, R.layout.layout_lawyer_fengcai_image_item);
        }

        @Override
        protected void convert(BaseAdapterHelper holder, final String bean, int posi) {
            final ImageView imageView = holder.getView(R.id.fengcai_image);
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(sk[(new Random()).nextInt(6)])
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(bean, imageView, options);

        }
    }
}
