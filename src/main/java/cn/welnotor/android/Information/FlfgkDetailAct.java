/*
 * Shows one legal document, fetched by the numeric id passed in the intent, with a favourite
 * toggle and a share popup. onCreate starts the detail request and the favourite-state request one
 * after the other without waiting. Both use `wenkuId`, which starts as the intent id in string
 * form. A successful detail response fills `detail`, replaces `wenkuId` with the response id and
 * fills the views. Favourite add and delete send `wenkuId` and keep `isFavourite` and the top-bar
 * icon in step. Sharing builds a mobile page URL from the document id and either hands it to
 * ShareUtils for one platform or copies it to the clipboard.
 */
package cn.welnotor.android.Information;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.PopupwindowUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FlfgkDetailAct extends BaseTitleActivity {

    @BindView(R.id.common_top_bar_img_back_new)
    ImageView commonTopBarImgBackNew;

    @BindView(R.id.common_top_bar_tv_right_new)
    TextView commonTopBarTvRightNew;

    @BindView(R.id.common_top_bar_title_new)
    TextView commonTopBarTitleNew;

    @BindView(R.id.common_top_bar_img_fav)
    ImageView commonTopBarImgFav;

    @BindView(R.id.common_top_bar_img_share)
    ImageView commonTopBarImgShare;

    @BindView(R.id.flfgk_detail_top_tv1)
    TextView flfgkDetailTopTv1;
    @BindView(R.id.flfgk_detail_top_tv2)
    TextView flfgkDetailTopTv2;
    @BindView(R.id.flfgk_detail_top_tv3)
    TextView flfgkDetailTopTv3;
    @BindView(R.id.flfgk_detail_top_tv4)
    TextView flfgkDetailTopTv4;
    @BindView(R.id.flfgk_detail_top_tv5)
    TextView flfgkDetailTopTv5;
    @BindView(R.id.flfgk_detail_top_tv6)
    TextView flfgkDetailTopTv6;
    @BindView(R.id.flfgk_detail_top_tv7)
    TextView flfgkDetailTopTv7;
    @BindView(R.id.flfgk_detail_middle_title)
    TextView flfgkDetailMiddleTitle;
    @BindView(R.id.flfgk_detail_middle_content)
    HtmlTextView flfgkDetailMiddleContent;

    /**
     * Document id from the intent; 0 means no usable id, and initData then closes the screen.
     */
    long id;
    /**
     * Mirrors the favourite icon and decides whether a tap on it adds or removes the favourite.
     */
    boolean isFavourite = false;
    /**
     * Document id sent by the favourite requests, as a string.
     */
    String wenkuId;
    /**
     * Stays null until the detail response succeeds. Share does nothing while it is null, so it
     * depends on the load having completed.
     */
    LawRulerBean.DBean detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.flfgk_detail_layout);
        ButterKnife.bind(this);
        commonTopBarTitleNew.setText("详情");
        // Defaults to 0 when the extra is missing.
        id = getIntent().getLongExtra("id",0);
        // For example, id 1234 gives "1234", the value used until the detail response replaces it.
        wenkuId=id+"";
        initData();
        // Runs right after the detail request is started, not after it answers, so it queries with
        // the id taken from the intent.
        getFavState();
    }

    /**
     * 初始化界面显示
     */
    private void initData() {
        if(id!=0){
            showLoading();
            // Work runs on the io scheduler and results are delivered on the main thread, where
            // onNext touches views. The true flag asks the main-thread delivery to hold back an
            // error until earlier items are delivered.
            HttpRetrofitHelper.getInstance().getApiServes().getWenKuDetail(UrlConstant.URL_FLFGK_DOCUMENT_DETAIL,id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Asks for every item at once, so the response is never held back by
                            // back-pressure.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(String s) {
                            cancelLoading();
                            LDebug.o(FlfgkDetailAct.this,"get flfg detail onSuccess onNext = "+s);
                                try {
                                    JSONObject result = new JSONObject(s);
                                    // Success needs "s" true and a non-null "d". Otherwise the
                                    // server message "m", or a generic network text, is shown and
                                    // the screen closes.
                                    if (result.optBoolean("s")&&!result.isNull("d")) {
                                        detail = GsonUtil.fromJson(result.optString("d"), LawRulerBean.DBean.class);
                                        // Later favourite calls use the id from the response
                                        // rather than the one from the intent.
                                        wenkuId=detail.getId()+"";
                                        showData();
                                    } else {
                                        showToast(!result.isNull("m")?result.optString("m"):"网络错误,请稍后重试");
                                        finish();
                                    }
                                } catch (Exception e) {
                                    cancelLoading();
                                    e.printStackTrace();
                                }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Only the indicator is dismissed; no message is shown and the screen
                            // stays open with empty fields.
                            cancelLoading();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }else{
            showToast("网络错误,请稍后重试");
            finish();
        }
    }

    /**
     * Expects `detail` to be set; it is called only from the successful branch of onNext.
     */
    private void showData() {
        flfgkDetailTopTv1.setText("【发布单位】"+detail.getPublisher());
        flfgkDetailTopTv2.setText("【发布文号】"+detail.getDocumentNo());
        flfgkDetailTopTv3.setText("【发布日期】"+detail.getPublishDate());
        flfgkDetailTopTv4.setText("【生效日期】"+detail.getEffectiveDate());
        flfgkDetailTopTv5.setText("【失效日期】"+detail.getExpirationDate());
        // The HTML source is turned into a Spanned and then joined to a String, so only its plain
        // text is shown and links or styling are dropped.
        flfgkDetailTopTv6.setText("【文件来源】"+ Html.fromHtml(detail.getSource()));
        flfgkDetailTopTv7.setText("【所属类别】"+detail.getCategory());
        flfgkDetailMiddleTitle.setText(detail.getTitle());
        // The body is rendered as HTML; images inside it are fetched over HTTP and drawn into the
        // same view.
        flfgkDetailMiddleContent.setHtml(detail.getContent(), new HtmlHttpImageGetter(flfgkDetailMiddleContent));
    }

    @OnClick(R.id.common_top_bar_img_back_new)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.common_top_bar_img_fav, R.id.common_top_bar_img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_top_bar_img_fav:
                // The choice follows the last known state, which comes from getFavState or from a
                // previous add or delete.
                if (isFavourite) {
                    deleteFavorite();
                } else {
                    addFavorite();
                }
                break;
            case R.id.common_top_bar_img_share:
                if (detail != null) {
                    showShare(this,detail);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求收藏状态
     */
    private void getFavState() {
        // The login token goes under "k". This query names the document "id", while add and delete
        // use "wenkuId".
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("id", wenkuId);
        MyDao.getFavoriteFLFG(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String msg = jsonObject.optString("m");
                    // "s" true means already favourited. False or a missing field shows the
                    // empty-star state.
                    if (jsonObject.optBoolean("s")) {
                        commonTopBarImgFav.setImageDrawable(getResources().getDrawable(R.drawable.x_common_topbar_fav));
                        isFavourite = true;
                    } else {
                        commonTopBarImgFav.setImageDrawable(getResources().getDrawable(R.drawable.x_common_topbar_unfav));
                        isFavourite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
            }
        }, params);
    }

    private void addFavorite() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("wenkuId", wenkuId);
        MyDao.addFavoriteFLFG(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    String msg = jsonObject.optString("m");

                    if (jsonObject.optBoolean("s")) {
                        showToast("您已成功收藏。");
                        commonTopBarImgFav.setImageDrawable(getResources().getDrawable(R.drawable.x_common_topbar_fav));
                        isFavourite = true;
                    } else {
                        // The server message is preferred, and a fixed text is used when it is
                        // empty.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("收藏失败");
                        }
                    }
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }

    private void deleteFavorite() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("wenkuId", wenkuId);
        MyDao.deleteFavoriteFLFG(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    // Read only for the failure toast below.
                    String msg = jsonObject.optString("m");

                    if (s) {
                        showToast("您已取消收藏。");
                        commonTopBarImgFav.setImageDrawable(getResources().getDrawable(R.drawable.x_common_topbar_unfav));
                        isFavourite = false;
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        } else {
                            showToast("取消收藏失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try block, so the indicator is dismissed whether or not the
                // JSON parsed.
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }

    /**
     * Static and taking any BaseActivity, so other screens can open the same share sheet for a
     * document bean.
     */
    public static void showShare(final BaseActivity activity, final LawRulerBean.DBean detail) {
        View popView = View.inflate(activity, R.layout.popups_layout_share_pop, null);
        final PopupwindowUtil popupUtil = new PopupwindowUtil();
        popupUtil.setOnCancel(new PopupwindowUtil.CancelListener() {

            @Override
            public void onCancel() {

            }
        });
        // For example, id 1234 gives BASE_DOMAIN_NAME_M + "/flfgk/1234.html?comeFrom=APP".
        final String urlAPP = UrlConstant.BASE_DOMAIN_NAME_M + "/flfgk/" + detail.getId() + ".html?comeFrom=APP";
        final String title = detail.getTitle();
        String introduce = detail.getIntroduce();
        // A document with no image path shares the default share image. Otherwise the path is
        // merged with the static resource domain.
        String imgUrl = TextUtils.isEmpty(detail.getImguri()) ? UrlConstant.URL_SHARE_IMAGE : UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, detail.getImguri());

        // Final copies so the click listener below can capture them.
        final String cover = imgUrl;
        final String intro = introduce;
        // The popup is shown first; the listeners below are attached right afterwards in the same
        // call.
        popupUtil.showPopupWindowAnimationFronBottom(activity, popView, R.id.rlBackground,R.id.ll_content);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_qq:
                        // 分享到qq
                        ShareUtils.share(QQ.NAME, urlAPP, title, cover, intro, activity);
                        break;
                    case R.id.tv_qzone:
                        // 分享到qq空间
                        ShareUtils.share(QZone.NAME, urlAPP, title, cover, intro, activity);
                        break;
                    case R.id.tv_wx:
                        // 分享到微信
                        ShareUtils.share(Wechat.NAME, urlAPP, title, cover, intro, activity);
                        break;
                    // This entry copies the link to the clipboard instead of sharing it.
                    case R.id.tv_wx_shoucang:
                        copy(urlAPP, activity);
                        break;
                    case R.id.tv_pengyouquan:
                        ShareUtils.share(WechatMoments.NAME, urlAPP, title, cover, intro, activity);
                        // 分享到朋友圈
                        break;
                    case R.id.tv_wb:
                        ShareUtils.share(SinaWeibo.NAME, urlAPP, title, cover, intro, activity);
                        break;
                    // Cancel has no action of its own and falls through to default, which only
                    // dismisses.
                    case R.id.bt_cancel:

                    default:
                        popupUtil.cancel();
                        break;
                }
                // Every click dismisses the popup after its action, whichever entry was tapped.
                popupUtil.cancel();
            }
        };

        popView.findViewById(R.id.tv_qq).setOnClickListener(listener);
        popView.findViewById(R.id.tv_qzone).setOnClickListener(listener);
        popView.findViewById(R.id.tv_wx).setOnClickListener(listener);
        popView.findViewById(R.id.tv_wx_shoucang).setOnClickListener(listener);
        popView.findViewById(R.id.tv_pengyouquan).setOnClickListener(listener);
        popView.findViewById(R.id.tv_wb).setOnClickListener(listener);
        popView.findViewById(R.id.bt_cancel).setOnClickListener(listener);
    }

    /**
     * @param url     url
     * @param context 要复制url的类
     */
    public static void copy(String url, BaseActivity context) {
        // The clipboard service is looked up on each call.
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text holding only the URL, with the label "copy".
        ClipData clip = ClipData.newPlainText("copy", url);
        cmb.setPrimaryClip(clip);
        context.showToast("已复制到剪切板");
    }
}
