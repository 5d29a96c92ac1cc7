/*
 * Runs one form screen in two modes, chosen by the "from" intent extra: "materials" shows only the
 * mailing and reason section and submits a material request directly, while "upgrade" also shows
 * the shop section with a photo grid. On start it fetches the material types and builds one
 * selectable view per type. Text fields are edited through one shared InputDialog, and the area is
 * picked in a separate activity whose result sets areaId. On submit, checkInputContent validates
 * the text and refills selectedData, which both submit paths serialize as "id:num" pairs. Upgrade
 * first uploads the photos in mlist, then sends the returned server paths with the form in
 * applySeniorPromoters.
 */
package cn.welnotor.android.xpromotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.GeRenKeHuSelectAddressActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.xcustomview.InputDialog;
import cn.welnotor.android.xcustomview.PromotionMaterialsSelectView;
import cn.welnotor.android.xpromotion.model.PromotersMaterialsTypeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.sqllite.ImageSqlInfo;
import org.lasque.tusdkpulse.geev2.TuSdkGeeV2;
import org.lasque.tusdkpulse.geev2.impl.components.TuRichEditComponent;
import org.lasque.tusdkpulse.impl.activity.TuFragment;
import org.lasque.tusdkpulse.modules.components.TuSdkComponent;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

// 升级高级推广人和申请推广物料共用activity
public class PromotionPlatformApplyAdvAct extends BaseActivity {

    @BindView(R.id.common_top_bar_img_back_new)
    ImageView commonTopBarImgBackNew;
    @BindView(R.id.common_top_bar_title_new)
    TextView commonTopBarTitleNew;
    @BindView(R.id.common_top_bar_tv_right_new)
    TextView commonTopBarTvRightNew;
    @BindView(R.id.tv_apply_adv_top_shop_name)
    TextView tvApplyAdvTopShopName;
    @BindView(R.id.rl_apply_adv_top_shop_name)
    RelativeLayout rlApplyAdvTopShopName;
    @BindView(R.id.rl_apply_adv_top_shop_photo)
    RelativeLayout rlApplyAdvTopShopPhoto;
    @BindView(R.id.gridview)
    HomeGridView gridview;
    @BindView(R.id.tv_apply_adv_top_province_city)
    TextView tvApplyAdvTopProvinceCity;
    @BindView(R.id.rl_apply_adv_top_province_city)
    RelativeLayout rlApplyAdvTopProvinceCity;
    @BindView(R.id.tv_apply_adv_top_shop_address)
    TextView tvApplyAdvTopShopAddress;
    @BindView(R.id.rl_apply_adv_top_shop_address)
    RelativeLayout rlApplyAdvTopShopAddress;
    @BindView(R.id.ll_apply_adv_top)
    LinearLayout llApplyAdvTop;
    @BindView(R.id.ll_apply_adv_middle_materials)
    LinearLayout llApplyAdvMiddleMaterials;
    @BindView(R.id.tv_apply_adv_middle_apply_reason)
    TextView tvApplyAdvMiddleApplyReason;
    @BindView(R.id.rl_apply_adv_middle_apply_reason)
    RelativeLayout rlApplyAdvMiddleApplyReason;
    @BindView(R.id.tv_apply_adv_middle_express_user)
    TextView tvApplyAdvMiddleExpressUser;
    @BindView(R.id.rl_apply_adv_middle_express_user)
    RelativeLayout rlApplyAdvMiddleExpressUser;
    @BindView(R.id.tv_apply_adv_middle_express_phone)
    TextView tvApplyAdvMiddleExpressPhone;
    @BindView(R.id.rl_apply_adv_middle_express_phone)
    RelativeLayout rlApplyAdvMiddleExpressPhone;
    @BindView(R.id.tv_apply_adv_middle_express_post)
    TextView tvApplyAdvMiddleExpressPost;
    @BindView(R.id.rl_apply_adv_middle_express_post)
    RelativeLayout rlApplyAdvMiddleExpressPost;
    @BindView(R.id.tv_apply_adv_middle_express_address)
    TextView tvApplyAdvMiddleExpressAddress;
    @BindView(R.id.rl_apply_adv_middle_express_address)
    RelativeLayout rlApplyAdvMiddleExpressAddress;
    @BindView(R.id.ll_apply_adv_middle)
    LinearLayout llApplyAdvMiddle;
    @BindView(R.id.tv_apply_adv_bottom_cancel)
    TextView tvApplyAdvBottomCancel;
    @BindView(R.id.tv_apply_adv_bottom_submit)
    TextView tvApplyAdvBottomSubmit;
    @BindView(R.id.ll_apply_adv_bottom)
    LinearLayout llApplyAdvBottom;
    @BindView(R.id.apply_adv_scrollview_child)
    LinearLayout applyAdvScrollviewChild;
    @BindView(R.id.apply_adv_scrollview)
    ScrollView applyAdvScrollview;

    /**
     * Mode string from the launching intent. Only "materials" and "upgrade" change behaviour. Any
     * other value, or null, leaves the title and section visibility as the layout defines them,
     * and makes submit do nothing once validation passes.
     */
    String from;
    /**
     * One dialog is shared by every editable row. The row id passed to showDialog comes back as
     * resId in the save callback, which is how the entered value reaches the matching TextView.
     */
    InputDialog inputDialog;

    /**
     * Holds one select view per material type, in the order of the last non-empty getMaterialsType
     * response. checkSelectedMaterials reads their models to find which types are checked.
     */
    List<PromotionMaterialsSelectView> selectViews = new ArrayList<>();
    /**
     * Rebuilt on every call to checkSelectedMaterials. It holds the same model objects as the
     * checked select views, and both submit methods serialize it into the items string.
     */
    List<PromotersMaterialsTypeModel> selectedData = new ArrayList<>();
    /**
     * Stays 0 until an area is picked. onActivityResult then sets it to the most specific non-zero
     * code among province, city and district, and applySeniorPromoters sends it as a string.
     */
    private int areaId = 0;

    public ArrayList<String> mlist = new ArrayList<String>();
    public ArrayList<String> tempList = new ArrayList<String>();
    public boolean isToLarge = false;
    public boolean hasDelete = false;
    public boolean toPickPIc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.setupStatusBar(this);

        // Read before initView, because initView uses it to set the title and decide which
        // sections are visible.
        from = getIntent().getStringExtra("from");

        // The layout must be set before ButterKnife.bind, and bind must run before initView and
        // initData, because both of them use the bound views.
        setContentView(R.layout.x_activity_promotion_platform_apply_adv);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Loads the material type list and builds the material selection views. showLoading is paired
     * with cancelLoading in either onNext or onError, so the spinner closes on both success and
     * failure.
     */
    private void initData() {
        selectViews.clear();
        showLoading();
        // Work runs on the io scheduler and results come back on the main thread. The true flag
        // delays any error until earlier items have been delivered, so the UI callbacks run on the
        // main thread.
        HttpRetrofitHelper.getInstance().getApiServes().getMaterialsType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A raw reactive-streams Subscriber receives nothing until it requests
                        // items. Requesting Long.MAX_VALUE removes the backpressure limit for this
                        // single-response call.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        LDebug.o(PromotionPlatformApplyAdvAct.this, "-----------------------------------getMaterialsType.onNext = " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The response envelope uses "s" as the success flag, "d" for data and
                            // "m" for a message. Success needs "s" present and true and "d"
                            // non-null. Otherwise the message is shown, falling back to a generic
                            // network error text.
                            if (!jsonObject.isNull("s")
                                    && jsonObject.optBoolean("s")
                                    && !jsonObject.isNull("d")) {
                                List<PromotersMaterialsTypeModel> list = new ArrayList<>();
                                list = GsonUtil.parseArray(jsonObject.optString("d"), PromotersMaterialsTypeModel.class);
                                // An empty list leaves any views already shown in place. A
                                // non-empty list clears both selectViews and the container first,
                                // so the list and the displayed views stay one-to-one.
                                if (list.size() > 0) {
                                    selectViews.clear();
                                    llApplyAdvMiddleMaterials.removeAllViews();
                                    for (int i = 0; i < list.size(); i++) {
                                        PromotersMaterialsTypeModel model = list.get(i);
                                        PromotionMaterialsSelectView selectView = new PromotionMaterialsSelectView(PromotionPlatformApplyAdvAct.this);
                                        selectView.setData(model);
                                        selectViews.add(selectView);
                                        llApplyAdvMiddleMaterials.addView(selectView);
                                    }
                                }
                            } else {
                                showToast(!jsonObject.isNull("m") ? jsonObject.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("网络错误");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        cancelLoading();
                        showToast("网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initView() {
        // In materials mode the shop section is hidden, so only the reason, mailing and material
        // fields are shown and validated.
        if ("materials".equals(from)) {
            commonTopBarTitleNew.setText("申请信息");
            llApplyAdvTop.setVisibility(View.GONE);
            llApplyAdvMiddle.setVisibility(View.VISIBLE);
        } else if ("upgrade".equals(from)) {
            commonTopBarTitleNew.setText("升级为高级推广人");
            llApplyAdvTop.setVisibility(View.VISIBLE);
            llApplyAdvMiddle.setVisibility(View.VISIBLE);
        }


        // 处理九宫格图片
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter is stored in a field because the picker callback and the delete buttons
        // refresh the grid through it.
        adapter = new GridAdapter(this);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The add cell always sits at index mlist.size(). For example, with 3 photos,
                // cells 0 to 2 show images and cell 3 opens the picker with 9 - 3 = 6 slots left.
                // Tapping a photo cell does nothing here. If mlist holds more than 9 entries, any
                // tap only shows the limit toast.
                if (mlist.size() <= 9) {
                    // 点击末尾的添加项时选择剩余张数的图片
                    if (position == mlist.size()) {
                        toPickPIc = true;
                        showTuSdk(9 - mlist.size());
                    }
                } else {
                    showToast("您上传的图片总计不得超过9个");
                }
            }
        });


        // The save callback routes each value by the row id the dialog was opened with. An id not
        // listed in the switch is ignored.
        inputDialog = new InputDialog(this);
        inputDialog.setListener(new InputDialog.OnSaveListener() {
            @Override
            public void save(String value, int resId) {
                switch (resId) {

                    case R.id.rl_apply_adv_top_shop_name:
                        tvApplyAdvTopShopName.setText(value);
                        break;
                    case R.id.rl_apply_adv_top_shop_address:
                        tvApplyAdvTopShopAddress.setText(value);
                        break;
                    case R.id.rl_apply_adv_middle_apply_reason:
                        tvApplyAdvMiddleApplyReason.setText(value);
                        break;
                    case R.id.rl_apply_adv_middle_express_user:
                        tvApplyAdvMiddleExpressUser.setText(value);
                        break;
                    case R.id.rl_apply_adv_middle_express_phone:
                        tvApplyAdvMiddleExpressPhone.setText(value);
                        break;
                    case R.id.rl_apply_adv_middle_express_post:
                        tvApplyAdvMiddleExpressPost.setText(value);
                        break;
                    case R.id.rl_apply_adv_middle_express_address:
                        tvApplyAdvMiddleExpressAddress.setText(value);
                        break;
                }
            }
        });
    }

    /**
     * Each editable row is registered twice, once as the row layout and once as its TextView, and
     * both ids lead to the same case. Tapping either the label area or the value opens the same
     * dialog, prefilled with the current text and keyed by the row id.
     */
    @OnClick({R.id.common_top_bar_img_back_new, R.id.rl_apply_adv_top_shop_name, R.id.rl_apply_adv_top_shop_address, R.id.rl_apply_adv_top_province_city, R.id.tv_apply_adv_top_shop_name, R.id.tv_apply_adv_top_shop_address, R.id.tv_apply_adv_middle_apply_reason, R.id.rl_apply_adv_middle_apply_reason, R.id.tv_apply_adv_middle_express_user, R.id.rl_apply_adv_middle_express_user, R.id.tv_apply_adv_middle_express_phone, R.id.rl_apply_adv_middle_express_phone, R.id.tv_apply_adv_middle_express_post, R.id.rl_apply_adv_middle_express_post, R.id.tv_apply_adv_middle_express_address, R.id.rl_apply_adv_middle_express_address, R.id.tv_apply_adv_bottom_cancel, R.id.tv_apply_adv_bottom_submit, R.id.tv_apply_adv_top_province_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_top_bar_img_back_new:
                finish();
                break;
            case R.id.rl_apply_adv_top_shop_name:
            case R.id.tv_apply_adv_top_shop_name:
                inputDialog.showDialog("店铺名称", tvApplyAdvTopShopName.getText().toString(), R.id.rl_apply_adv_top_shop_name, true);
                break;
            case R.id.rl_apply_adv_top_shop_address:
            case R.id.tv_apply_adv_top_shop_address:
                inputDialog.showDialog("具体地址", tvApplyAdvTopShopAddress.getText().toString(), R.id.rl_apply_adv_top_shop_address, true);
                break;
            // Tapping the area row or its text does not open a text dialog. It loads the area list
            // and starts the picker activity instead.
            case R.id.rl_apply_adv_top_province_city:
            case R.id.tv_apply_adv_top_province_city:
                address();
                break;
            case R.id.rl_apply_adv_middle_apply_reason:
            case R.id.tv_apply_adv_middle_apply_reason:
                inputDialog.showDialog("申请原因", tvApplyAdvMiddleApplyReason.getText().toString(), R.id.rl_apply_adv_middle_apply_reason, true);
                break;
            case R.id.rl_apply_adv_middle_express_user:
            case R.id.tv_apply_adv_middle_express_user:
                inputDialog.showDialog("收件人", tvApplyAdvMiddleExpressUser.getText().toString(), R.id.rl_apply_adv_middle_express_user, true);
                break;
            case R.id.rl_apply_adv_middle_express_phone:
            case R.id.tv_apply_adv_middle_express_phone:
                inputDialog.showDialog("联系电话", tvApplyAdvMiddleExpressPhone.getText().toString(), R.id.rl_apply_adv_middle_express_phone, true);
                break;
            case R.id.rl_apply_adv_middle_express_post:
            case R.id.tv_apply_adv_middle_express_post:
                inputDialog.showDialog("邮政编码", tvApplyAdvMiddleExpressPost.getText().toString(), R.id.rl_apply_adv_middle_express_post, true);
                break;
            case R.id.rl_apply_adv_middle_express_address:
            case R.id.tv_apply_adv_middle_express_address:
                inputDialog.showDialog("收件地址", tvApplyAdvMiddleExpressAddress.getText().toString(), R.id.rl_apply_adv_middle_express_address, true);
                break;
            case R.id.tv_apply_adv_bottom_cancel:
                finish();
                break;
            // Validation runs first and also refreshes selectedData as a side effect, so both
            // submit paths see the current checkbox state. Upgrade mode also needs at least one
            // photo and goes through uploadImg before applySeniorPromoters. Materials mode submits
            // directly.
            case R.id.tv_apply_adv_bottom_submit:
                if (checkInputContent()) {
                    if ("materials".equals(from)) {
                        applyMaterials();
                    } else if ("upgrade".equals(from)) {
                        if (mlist.size() > 0) {
                            uploadImg();
                        } else {
                            DialogUtil.showOneBtnDialogNewWithClose(PromotionPlatformApplyAdvAct.this, "提示", "店铺照片为必传项", null);
                        }
                    }
                } else {
                    // Any failed text or material check shows the same dialog, without saying
                    // which field is missing.
                    DialogUtil.showOneBtnDialogNewWithClose(PromotionPlatformApplyAdvAct.this, "提示", "请您完整填写各项信息", null);
                }
                break;
        }
    }

    // 升级高级推广人
    private void applySeniorPromoters(String images){
        // Second step of the upgrade flow, called only after a successful photo upload with the
        // comma-joined server paths. The selection is serialized as id:num pairs joined by commas:
        // ids 3 and 5 with counts 2 and 1 give "3:2,5:1". A single item gives "3:2", and an empty
        // selection gives "".
        items = "";
        StringBuilder builder = new StringBuilder();
        for(int i = 0;i < selectedData.size();i++){
            PromotersMaterialsTypeModel model = selectedData.get(i);
            if(selectedData.size() == 1){
                builder.append(model.getId()+":"+model.getNum());
            }else {
                if(i == selectedData.size()-1){
                    builder.append(model.getId()+":"+model.getNum());
                }else {
                    builder.append(model.getId()+":"+model.getNum()+",");
                }
            }
        }

        items = builder.toString();
        LDebug.o(this, "items = "+items);

        // No showLoading here. The spinner started in uploadImg is still showing and is closed by
        // this request's onNext or onError. The area is sent as the decimal text of areaId, and
        // the other fields are the trimmed TextView contents.
        HttpRetrofitHelper.getInstance().getApiServes()
                .applySeniorPromoters(LoginManagerNew.getInstance().getUserEntity().getToken()
                        , tvApplyAdvTopShopName.getText().toString().trim()
                        , ""+areaId
                        , tvApplyAdvTopShopAddress.getText().toString().trim()
                        , images
                        , tvApplyAdvMiddleExpressAddress.getText().toString().trim()
                        , tvApplyAdvMiddleExpressUser.getText().toString().trim()
                        , tvApplyAdvMiddleExpressPhone.getText().toString().trim()
                        , tvApplyAdvMiddleExpressPost.getText().toString().trim()
                        , tvApplyAdvMiddleApplyReason.getText().toString().trim()
                        , items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        LDebug.o(PromotionPlatformApplyAdvAct.this, "-----------------------------------applyMaterials.onNext = " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On success, a one-button dialog is shown and closing it finishes the
                            // activity. On failure, the activity stays open with its input intact.
                            if (jsonObject.optBoolean("s")) {
                                DialogUtil.showOneBtnDialogNewWithClose(PromotionPlatformApplyAdvAct.this, "提示", "提交成功，我们将在2个工作日进行审核，请您耐心等待。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                            } else {
                                showToast(!jsonObject.isNull("m") ? jsonObject.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a transport error, the spinner closes and the form stays filled in,
                        // so the user can submit again.
                        t.printStackTrace();
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Builds a multipart form with the login token in part "k" and one "file" part per mlist
     * entry, then posts it to the upload URL. On success, the response paths are passed on to
     * applySeniorPromoters.
     */
    private void uploadImg() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        for (int i = 0; i < mlist.size(); i++) {
            try {
                final String upload_files_ = mlist.get(i).replace("file://", "");
                LDebug.o(PromotionPlatformApplyAdvAct.this, "upload_files_ path = " + upload_files_);
                File file = new File(upload_files_);
                RequestBody fb = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part's file name is "upload_files_promotion_" plus the current millisecond
                // count plus the original extension taken from the last dot, so "/a/b.jpg" uploads
                // under a name ending in ".jpg". A path with no dot makes substring(-1) throw.
                builder.addFormDataPart("file", "upload_files_promotion_"+System.currentTimeMillis() + mlist.get(i).substring(mlist.get(i).lastIndexOf(".")), fb);
            } catch (Exception e) {
                // A failure for one entry only drops that entry's part. The remaining photos are
                // still added and the request is still sent.
                e.printStackTrace();
            }
        }

        // The FORM type sends the body as multipart/form-data, which is the content type the file
        // parts assume.
        builder.setType(MultipartBody.FORM);

        MultipartBody requestBody = builder.build();
        showLoading();
        HttpRetrofitHelper.getInstance().getApiServes().upLoadPromotersShopPic(UrlConstant.URL_VIP_PROMOTION_SENIOR_PROMOTERS_SHOP_UPLOAD_IMG,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(),true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        LDebug.o(PromotionPlatformApplyAdvAct.this,"uploadImg.onNext = "+s);
                        try {
                            // The body is trimmed before parsing, so surrounding whitespace does
                            // not break JSONObject.
                            JSONObject jsonObject = new JSONObject(s.trim());
                            // On success, "d" is read as an array of path strings and joined with
                            // commas: ["x.jpg","y.jpg"] becomes "x.jpg,y.jpg". A missing or empty
                            // array yields "", which is still passed on. The spinner is left
                            // running for the next request to close.
                            if(jsonObject.optBoolean("s")){
                                StringBuilder builder = new StringBuilder();
                                List<String> images = new ArrayList<>();
                                JSONArray array = jsonObject.optJSONArray("d");
                                if(array != null && array.length() > 0){
                                    for (int i = 0;i < array.length();i++){
                                        images.add(array.optString(i));
                                    }
                                }
                                if(images.size() > 0){
                                    for (int i = 0;i < images.size();i++){
                                        if(i < images.size()-1){
                                            builder.append(images.get(i)+",");
                                        }else {
                                            builder.append(images.get(i));
                                        }
                                    }
                                }

                                LDebug.o(PromotionPlatformApplyAdvAct.this,"uploadImg img list string= "+builder.toString());

                                applySeniorPromoters(builder.toString());

                            }else{
                                // On an upload failure the spinner closes here, because the
                                // follow-up request never starts. optString returns "" when "m" is
                                // absent.
                                cancelLoading();
                                showToast(jsonObject.optString("m"));
                            }
                        } catch (JSONException e) {
                            // Only a JSONException is caught here. The toast and cancelLoading
                            // match the onError path, so the user sees the same upload failure
                            // text either way.
                            showToast("文件上传失败");
                            cancelLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast("文件上传失败");
                        t.printStackTrace();
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Fetches the area list through LawyerDao, then opens the picker activity with request code
     * 2015, which onActivityResult matches. The spinner closes on both outcomes.
     */
    private void address() {
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
            @Override
            public void onError(Result<List<PPSType>> result) {
                cancelLoading();
                showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                // The list is handed over through the picker activity's static data field, which
                // is assigned before the activity is started.
                GeRenKeHuSelectAddressActivity.data = result.getData();
                Intent intent = new Intent(PromotionPlatformApplyAdvAct.this, GeRenKeHuSelectAddressActivity.class);
                startActivityForResult(intent, 2015);
                cancelLoading();
            }
        });
    }

    /**
     * Holds the last serialized selection. Both submit methods reset it to "" and rebuild it from
     * selectedData before sending.
     */
    String items;
    // 申请物料
    private void applyMaterials() {
        // Uses the same id:num serialization as the upgrade path. This request sends the user id
        // in place of the shop fields, and it needs no photo upload step.
        items = "";
        StringBuilder builder = new StringBuilder();
        for(int i = 0;i < selectedData.size();i++){
            PromotersMaterialsTypeModel model = selectedData.get(i);
            if(selectedData.size() == 1){
                builder.append(model.getId()+":"+model.getNum());
            }else {
                if(i == selectedData.size()-1){
                    builder.append(model.getId()+":"+model.getNum());
                }else {
                    builder.append(model.getId()+":"+model.getNum()+",");
                }
            }
        }

        items = builder.toString();
        LDebug.o(this, "items = "+items);

        // This path has no earlier upload step, so it starts its own spinner. The onNext and
        // onError callbacks close it.
        showLoading();
        HttpRetrofitHelper.getInstance().getApiServes()
                .applyMaterials(LoginManagerNew.getInstance().getUserEntity().getToken()
                        , "" + LoginManagerNew.getInstance().getUserEntity().getId()
                        , tvApplyAdvMiddleExpressAddress.getText().toString().trim()
                        , tvApplyAdvMiddleExpressUser.getText().toString().trim()
                        , tvApplyAdvMiddleExpressPhone.getText().toString().trim()
                        , tvApplyAdvMiddleExpressPost.getText().toString().trim()
                        , tvApplyAdvMiddleApplyReason.getText().toString().trim()
                        , items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        cancelLoading();
                        LDebug.o(PromotionPlatformApplyAdvAct.this, "-----------------------------------applyMaterials.onNext = " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optBoolean("s")) {
                                DialogUtil.showOneBtnDialogNewWithClose(PromotionPlatformApplyAdvAct.this, "提示", "提交成功，我们将在2个工作日进行审核，请您耐心等待。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                });
                            } else {
                                showToast(!jsonObject.isNull("m") ? jsonObject.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    // 检查选中的物料
    private boolean checkSelectedMaterials() {
        // Clears selectedData and refills it from the models of all checked select views,
        // returning true when at least one is checked. It is called last in checkInputContent, so
        // selectedData is refreshed only when every text field passed.
        selectedData.clear();
        boolean select = false;
        for (int i = 0; i < selectViews.size(); i++) {
            PromotionMaterialsSelectView selectView = selectViews.get(i);
            if (selectView.getData().isChecked()) {
                select = true;
                selectedData.add(selectView.getData());
            }
        }
        return select;
    }

    private boolean checkInputContent() {
        // Every check trims first, so a value made only of spaces counts as empty. The five
        // mailing and reason fields are required in both modes.
        if (TextUtils.isEmpty(tvApplyAdvMiddleApplyReason.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(tvApplyAdvMiddleExpressAddress.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(tvApplyAdvMiddleExpressUser.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(tvApplyAdvMiddleExpressPhone.getText().toString().trim())) {
            return false;
        }

        if (TextUtils.isEmpty(tvApplyAdvMiddleExpressPost.getText().toString().trim())) {
            return false;
        }

        // The shop name, area text and shop address are required only in upgrade mode, where that
        // section is visible. Photos are checked separately in onViewClicked.
        if ("upgrade".equals(from)) {
            if (TextUtils.isEmpty(tvApplyAdvTopShopName.getText().toString().trim())) {
                return false;
            }

            if (TextUtils.isEmpty(tvApplyAdvTopProvinceCity.getText().toString().trim())) {
                return false;
            }

            if (TextUtils.isEmpty(tvApplyAdvTopShopAddress.getText().toString().trim())) {
                return false;
            }
        }

        // Runs last, because it rebuilds selectedData, which the submit methods serialize right
        // after this check returns true.
        if (!checkSelectedMaterials()) {
            return false;
        }

        return true;
    }

    /**
     * Values from the last area picker result. The three codes are parsed from string extras, and
     * a missing extra counts as 0.
     */
    private String address;
    private int province;
    private int city;
    private int district;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picker results are ignored, so the earlier area and areaId remain.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 2015:
                if (data != null) {
                    address = data.getExtras().getString("address");
                    province = data.getExtras().getString("province") == null ? 0 : Integer.valueOf(data.getExtras().getString("province"));
                    city = data.getExtras().getString("city") == null ? 0 : Integer.valueOf(data.getExtras().getString("city"));
                    district = data.getExtras().getString("district") == null ? 0 : Integer.valueOf(data.getExtras().getString("district"));
                    // Picks the most specific non-zero level, because each later test overrides
                    // the earlier one. For example, province 3, city 31 and district 0 give 31,
                    // while district 312 gives 312. If all three are 0, areaId becomes 0.
                    if (city == 0) {
                        areaId = province;
                    }
                    if (city != 0 && district == 0) {
                        areaId = city;
                    }
                    if (district != 0) {
                        areaId = district;
                    }
                    // The area text is what checkInputContent tests in upgrade mode, and it is set
                    // only here, together with areaId.
                    tvApplyAdvTopProvinceCity.setText(address);
                    LDebug.o(this, "address = " + address +" ;areaId = "+areaId);
                }
                break;
        }
    }


    /**
     * Opens the TuSdk album and edit component, limited to leftCount images. For example, 6 photos
     * already chosen gives a limit of 3. The finish callback appends each returned image and
     * refreshes the grid. A null result adds nothing.
     */
    public void showTuSdk(int leftCount) {
        TuRichEditComponent componentPlatform = TuSdkGeeV2.richEditCommponent(this, new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                // 处理组件返回数据
                if (result != null) {
                    for (ImageSqlInfo info : result.images) {
                        LDebug.o(PromotionPlatformApplyAdvAct.this, "Tusdk path =" + info.path);
                        PromotionPlatformApplyAdvAct.this.mlist.add("file://" + info.path);
                        PromotionPlatformApplyAdvAct.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        componentPlatform.componentOption().albumMultipleComponentOption().albumListOption().setMaxSelection(leftCount);//设置图片可选的最大数
        componentPlatform.componentOption().editMultipleComponentOption().setMaxEditImageCount(leftCount);//设置可编辑的图片的最大数
        componentPlatform.componentOption().cameraOption().setSaveToAlbum(true);//设置相机拍摄的图片保存到系统相册
        componentPlatform.componentOption().cameraOption().setSaveToTemp(false);//设置相机拍摄的图片是否缓存
        componentPlatform.setAutoDismissWhenCompleted(true).showComponent(); //显示组件
    }

    private GridAdapter adapter;

    /**
     * Grid adapter over mlist. It shows one cell per photo plus a trailing add cell while fewer
     * than 9 photos exist.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public GridAdapter(Context ctx) {
            this.context = ctx;
            inflater = LayoutInflater.from(ctx);
        }


        public class ViewHolder {
            public ImageView image;
            public ImageView image_delete;

        }


        @Override
        public int getCount() {
            // With fewer than 9 photos the count is size + 1, which includes the add cell. For
            // example, 0 photos gives 1 cell and 8 photos give 9 cells with the add cell at index
            // 8. With 9 photos the count stays 9 and no add cell is shown.
            if (PromotionPlatformApplyAdvAct.this.mlist.size() >= 9) {
                return 9;
            }
            return (PromotionPlatformApplyAdvAct.this.mlist.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.x_item_img, parent, false);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.iv_pic);
                holder.image_delete = convertView.findViewById(R.id.delete_pic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled cells keep state from their last binding, so visibility is reset on every
            // call before the add-cell or photo branch changes it.
            holder.image.setVisibility(View.VISIBLE);
            holder.image_delete.setVisibility(View.VISIBLE);
            // 末尾为添加图片项，第10格时隐藏
            if (position == PromotionPlatformApplyAdvAct.this.mlist.size()) {
                // The add cell shows the add icon centred without cropping, and it hides the
                // delete button because there is nothing to remove.
                holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.image_delete.setVisibility(View.GONE);
                GlideApp.with(context).load(R.drawable.adv_add_picture)
                        .placeholder(new ColorDrawable(Color.TRANSPARENT))
                        .into(holder.image);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                }
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if(mlist.get(position).startsWith("file://")){
                    GlideApp.with(context).load(PromotionPlatformApplyAdvAct.this.mlist.get(position)).into(holder.image);
                }else {
                    GlideApp.with(context)
                            .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,PromotionPlatformApplyAdvAct.this.mlist.get(position)))
                            .into(holder.image);
                }
            }
            try {
                // The listener captures this binding's position. Removing an entry shifts later
                // photos down by one, and notifyDataSetChanged rebinds every cell, so each delete
                // button gets its new position again.
                holder.image_delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PromotionPlatformApplyAdvAct.this.mlist.remove(position);
                        GridAdapter.this.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
