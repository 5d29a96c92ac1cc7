/*
 * Contract detail screen. On open it loads the contract through HomeDao, fills the labels, probes
 * two preview images and applies the favourite state for a logged-in user. It then asks for the
 * file path, which decides whether the download button reads 下载 or 查看. A download click goes
 * through getContractType, whose code leads to a direct download, a notice or the payment screen;
 * a successful payment comes back through onActivityResult and repeats that query. Favourite
 * clicks toggle through MyDao. The parsed ContractDetail in data is shared by every later request.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.update.DownloadTask;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.util.FileOpenUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同的详情
 */

public class ContractDetailNewsActivity extends BaseTitleActivity {
    /**
     * 打开中的合同详情页, 支付完成后由支付页关闭
     */
    public static ContractDetailNewsActivity cDetail;

    private TextView contractName;// 合同名称
    private TextView contractCollect;// 合同收藏
    private TextView contractCollectNum;// 合同阅读数
    private TextView contractDowloadNum;// 合同下载数
    private TextView contractMoney;// 合同下载价格
    private Button contractDowloadBut;// 合同下载按钮
    private ImageView contractShow1;// 合同图片1
    private ImageView contractShow2;// 合同图片2
    private RelativeLayout expalin;// 合同摘要
    private ImageView explainImg;//合同摘要指示箭头
    private TextView contractContent;// 合同详情

    /**
     * Contract id from the launching intent; it stays null if the extra is absent.
     */
    private String id;
    private boolean isShow = true;

    /**
     * getFilePath, the favourite calls, getContractType and download all read this; the failure
     * branches disable the two buttons that lead to them.
     */
    private ContractDetail data = null;//合同基本信息
    private String imgPath1;//合同基本信息的第一张图片地址
    private String imgPath2;//合同基本信息的第二张图片地址

    private boolean isCollect;//是否已收藏
    /**
     * Server-side file path from getFilePath; only its extension, from the last dot on, is used on
     * this screen.
     */
    private String dataPath;//合同路径

    /**
     * Ends with a slash, so file names are appended directly.
     */
    private String dowloadDir;//下载目录

    /**
     * Price text with the label and unit removed, passed to the payment screen as money.
     */
    private String dataMoney;//价格
    /**
     * Full local path of the downloaded contract, opened when the button reads 查看.
     */
    private String welnotorPath;//合同下载路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window title must be removed before super.onCreate sets the content, or
        // requestWindowFeature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Static reference to the newest open detail screen, so another screen can reach it.
        cDetail = this;
        setContentLayout(R.layout.activity_contract_detail);
        // The contract id from the caller; it is sent unchecked with the detail request.
        id = getIntent().getStringExtra("id");
        // initView runs first because the detail callbacks write into the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here; a newer detail screen has replaced it and must
        // keep its reference.
        if (cDetail == this) {
            cDetail = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        // Files go under the app's external files directory, so no storage permission is needed
        // for this path; a null directory would make this start with "null".
        dowloadDir = CustomApplication.getAppContext().getExternalFilesDir(null) + "/welnotor/dowload/";

        contractName = (TextView) findViewById(R.id.contractdetail_title);
        contractCollect = (TextView) findViewById(R.id.contractdetail_collect);
        contractCollectNum = (TextView) findViewById(R.id.contractdetail_reading_number);
        contractDowloadNum = (TextView) findViewById(R.id.contractdetail_dowload_number);
        contractMoney = (TextView) findViewById(R.id.contractdetail_download_price);
        contractDowloadBut = (Button) findViewById(R.id.contractdetail_contract_download_but);

        contractShow1 = (ImageView) findViewById(R.id.contractdetail_contract_show_1);
        contractShow2 = (ImageView) findViewById(R.id.contractdetail_contract_show_2);

        expalin = (RelativeLayout) findViewById(R.id.contractdetail_explain_rl);
        explainImg = (ImageView) findViewById(R.id.contractdetail_explain);
        contractContent = (TextView) findViewById(R.id.contractdetail_content_txt);

        setTitleText("合同详情");

        // All five clickable views share one listener that switches on the view id.
        contractDowloadBut.setOnClickListener(clickListener);
        expalin.setOnClickListener(clickListener);
        contractShow1.setOnClickListener(clickListener);
        contractShow2.setOnClickListener(clickListener);
        contractCollect.setOnClickListener(clickListener);
    }


    /**
     * Only starts the detail request; everything after that follows from its callbacks.
     */
    private void initData() {
        gainContractDetail();
    }

    /**
     * 获取单个合同信息
     */
    private void gainContractDetail() {
        // This dialog is closed by onError, by the s-false branch, or by getFilePath's callbacks
        // once the detail has parsed.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        // The token is sent even when not logged in, so getUserEntity() is expected to return an
        // entity in that state.
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // The map comes first here, while getPath and the favourite calls take the handler first.
        HomeDao.getContractDetail(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                try {
                    JSONObject json = new JSONObject(data.getData());
                    boolean isSucceed = json.optBoolean("s");
                    // optString returns the JSON text even when d is a nested object, so Gson can
                    // parse it either way.
                    String info = json.optString("d");

                    if (isSucceed) {
                        // Inside this callback data is the Result parameter, which hides the
                        // field, so the field is reached as ContractDetailNewsActivity.this.data.
                        ContractDetailNewsActivity.this.data = GsonUtil.fromJson(info, ContractDetail.class);
                        // A null or empty name shows as empty text.
                        ContractDetailNewsActivity.this.contractName.setText(TextUtils.isEmpty((ContractDetailNewsActivity.this.data.getName())) ? "" : ContractDetailNewsActivity.this.data.getName());
                        ContractDetailNewsActivity.this.contractContent.setText((!TextUtils.isEmpty(ContractDetailNewsActivity.this.data.getOverview())) ? ContractDetailNewsActivity.this.data.getOverview() : "");
                        // The counts are joined in as ContractDetail returns them, e.g. an open
                        // rate of 12 shows 已阅读12次.
                        ContractDetailNewsActivity.this.contractCollectNum.setText("已阅读" + ContractDetailNewsActivity.this.data.getOpenRate() + "次");
                        ContractDetailNewsActivity.this.contractDowloadNum.setText("已下载" + ContractDetailNewsActivity.this.data.getDownloadRate() + "次");
                        ContractDetailNewsActivity.this.contractMoney.setText(" 价格：" + ContractDetailNewsActivity.this.data.getCost() + "元");
                        // The label is " 价格：" + cost + "元"; dropping its first four characters
                        // (leading space, two price characters, full-width colon) and the trailing
                        // "元" leaves the cost alone, e.g. " 价格：9.9元" gives "9.9". Changing the
                        // label text or the prefix's spacing shifts this slice.
                        dataMoney = contractMoney.getText().subSequence(4, contractMoney.getText().length() - 1).toString();

                        // Both preview URLs are the contract's image directory plus a fixed file
                        // name, e.g. an imgUri of /x gives /x/1.gif and /x/2.gif on the static
                        // domain.
                        ContractDetailNewsActivity.this.imgPath1 = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, ContractDetailNewsActivity.this.data.getImgUri() + "/1.gif");
                        Log.i("test", imgPath1);
                        ContractDetailNewsActivity.this.imgPath2 = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, ContractDetailNewsActivity.this.data.getImgUri() + "/2.gif");
                        Log.d("imageloader", imgPath1);
                        Log.d("imageloader", imgPath2);
                        // Each image URL is first fetched with a plain GET; only if it answers is
                        // it handed to the image loader, otherwise its slot is hidden so a missing
                        // page image leaves no broken placeholder.
                        HttpUtils t1 = new HttpUtils();
                        t1.send(HttpRequest.HttpMethod.GET, imgPath1, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                // INVISIBLE, not GONE, keeps the slot's space, so the other
                                // preview stays where it was.
                                contractShow1.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                // The image loader fetches the URL itself; the GET above only
                                // decides whether it is tried.
                                ImageLoader.getInstance().displayImage(imgPath1, contractShow1,
                                        ImageUtil.getDisplayImageOptions(R.drawable.jiazaishibai_xh));
                            }
                        });
                        HttpUtils t2 = new HttpUtils();
                        t2.send(HttpRequest.HttpMethod.GET, imgPath2, new RequestCallBack<String>() {
                            @Override
                            public void onFailure(HttpException arg0, String arg1) {
                                contractShow2.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> arg0) {
                                ImageLoader.getInstance().displayImage(imgPath2, contractShow2,
                                        ImageUtil.getDisplayImageOptions(R.drawable.jiazaishibai_xh));
                            }
                        });

                        // The favourite state is only applied for a logged-in user; otherwise
                        // isCollect stays false and the label keeps its layout default. Clicking
                        // then asks for login instead.
                        if (LoginManagerNew.getInstance().isLogin()) {
                            //标识当前合同的收藏状态
                            isCollect = ContractDetailNewsActivity.this.data.isFavorites();
                            //判断当前合同的收藏状态
                            if (!ContractDetailNewsActivity.this.data.isFavorites()) {
                                //获取合同收藏图标并进行边界设置
                                Drawable collectDrawable = getResources().getDrawable(R.drawable.app_contract_detail_collect_select);
                                // setCompoundDrawables draws a drawable only within the bounds set
                                // on it, so they are set to its minimum size first.
                                collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),
                                        collectDrawable.getMinimumHeight());
                                contractCollect.setText("收藏");
                                contractCollect.setTextColor(getResources().getColor(R.color.collect_gray));
                                contractCollect.setCompoundDrawables(collectDrawable, null, null,
                                        null);
                                isCollect = false;
                            } else {
                                //获取合同收藏图标并进行边界设置
                                Drawable collectDrawable = getResources().getDrawable(R.drawable.app_contract_detail_collect_selected);
                                collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),
                                        collectDrawable.getMinimumHeight());
                                contractCollect.setText("已收藏");
                                contractCollect.setTextColor(getResources().getColor(R.color.common_font_org));
                                contractCollect.setCompoundDrawables(collectDrawable, null, null,
                                        null);
                                isCollect = true;
                            }
                        }

                        // The file path request runs only after the detail is parsed, because it
                        // needs the document directory id and the contract name from data. It also
                        // ends the loading shown at the start.
                        getFilePath();
                    } else {
                        // A "s" of false shows the wrapper message, ends loading and disables the
                        // buttons, since data stays null.
                        showToast(data.getMsg());
                        // getFilePath is not reached on this branch, so the loading from the start
                        // of the request is closed here.
                        cancelLoading();
                        // Only clickability and the download background change; the summary and
                        // the preview images stay clickable.
                        contractDowloadBut.setClickable(false);
                        contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                        contractCollect.setClickable(false);
                    }

                } catch (Exception e) {
                    // Gson errors and a failed price slice land here too, and the buttons are
                    // disabled as in the s-false branch.
                    e.printStackTrace();
                    showToast("合同文件错误");
                    contractDowloadBut.setClickable(false);
                    contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                    contractCollect.setClickable(false);
                }

            }

            @Override
            public void onError(Result<String> result) {
                // A transport failure ends like the s-false branch, but with a fixed message
                // instead of the server's.
                cancelLoading();
                showToast("合同文件错误");
                contractDowloadBut.setClickable(false);
                contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                contractCollect.setClickable(false);
            }
        });
    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.contractdetail_contract_download_but://下载合同
                    // The network is checked before login, so an offline user sees the network
                    // toast whether logged in or not.
                    if (isNetworkAvailableNoToast()) {
                        if (LoginManagerNew.getInstance().isLogin()) {
                            // Leaving the else branch, welnotorPath is already set, because the
                            // text only becomes "查看" once getFilePath() or a finished download has
                            // run.
                            if (TextUtils.equals(contractDowloadBut.getText().toString(), "下载")) {
                                // Asks the server how this user may get the file; the reply
                                // decides between a download, a notice or payment.
                                getContractType();
                            } else {
                                try {
                                    // If no installed app takes the intent, startActivity throws
                                    // and the catch shows the reader prompt.
                                    Intent intent = FileOpenUtil.openFile(welnotorPath);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("您没有适合的软件打开，请下载doc阅读器");
                                }
                            }
                        } else {
                            // A logged-out click goes to login; nothing is requested here.
                            IntentUtil.startLoginActivity(ContractDetailNewsActivity.this);
                        }
                    } else {
                        showToast("请检查您的网络连接");
                    }
                    break;
                case R.id.contractdetail_explain_rl://点击合同摘要
                    // isShow true means the summary is hidden, so a click reveals it and flips the
                    // arrow up; the next click hides it again.
                    if (isShow) {
                        explainImg.setImageResource(R.drawable.app_contract_explain_up);
                        contractContent.setVisibility(View.VISIBLE);
                        isShow = false;
                    } else {
                        explainImg.setImageResource(R.drawable.app_contract_explain_down);
                        contractContent.setVisibility(View.GONE);
                        isShow = true;
                    }
                    break;
                case R.id.contractdetail_contract_show_1://合同图片1
                    // imgPath1 stays null until the detail succeeds, so a click before that passes
                    // a null imgPath extra.
                    Intent intnet = new Intent(ContractDetailNewsActivity.this, ImageViewPreview.class);
                    intnet.putExtra("imgPath", imgPath1);
                    startActivity(intnet);
                    break;
                case R.id.contractdetail_contract_show_2://合同图片2
                    // intnet was declared in the case above and stays in scope for the whole
                    // switch, so it is only reassigned here.
                    intnet = new Intent(ContractDetailNewsActivity.this, ImageViewPreview.class);
                    intnet.putExtra("imgPath", imgPath2);
                    startActivity(intnet);
                    break;
                case R.id.contractdetail_collect://收藏接口
                    // Same network-then-login order as the download button.
                    if (isNetworkAvailableNoToast()) {
                        if (LoginManagerNew.getInstance().isLogin()) {
                            // isCollect picks delete or add; each callback resets it from the
                            // server answer, so a failed call keeps the previous state.
                            if (isCollect) {
                                deleteFavorite();
                            } else {
                                addFavorite();
                            }
                        } else {
                            IntentUtil.startLoginActivity(ContractDetailNewsActivity.this);
                        }
                    } else {
                        showToast("请检查您的网络连接");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取合同文件路径
     */
    private void getFilePath() {
        Map<String, String> map = new HashMap<String, String>();
        // data is set by the time this runs, since this method is only called after the detail has
        // parsed; the id goes out as a string.
        map.put("id", "" + data.getDocDirId());
        HomeDao.getPath(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                // Closed before parsing, so every branch below, including the catch, ends the
                // dialog opened by gainContractDetail.
                cancelLoading();
                try {

                    // Same reply shape as the detail request: s is the success flag and d the
                    // payload.
                    JSONObject json = new JSONObject(data.getData());
                    boolean isSucceed = json.optBoolean("s");
                    String info = json.optString("d");
                    if (isSucceed) {
                        // d holds a nested JSON object; a missing path comes back from optString
                        // as an empty string.
                        JSONObject jsonD = new JSONObject(info);
                        dataPath = jsonD.optString("path");
                        Log.i("test", "dataPath:" + dataPath);
                        // The extension is taken from the last "." of the server path, including
                        // the dot, e.g. "/a/b/c.doc" gives ".doc". A path with no dot makes
                        // lastIndexOf return -1 and substring throw, which lands in the catch
                        // below and greys out download.
                        String type = dataPath.toString().substring(dataPath.toString().lastIndexOf("."));
                        // The local file name is the contract name plus that extension, so this
                        // must match the name download() writes, or the "查看" check and the
                        // open-file path will look at a different file than the one saved.
                        welnotorPath = dowloadDir + ContractDetailNewsActivity.this.data.getName() + type;
                        Log.i("test", "welnotorPath:" + welnotorPath);
                        // Only existence is checked, so any file already at that name, such as one
                        // from an earlier download, counts as the saved copy.
                        File file = new File(welnotorPath);
                        // The button text doubles as state: "查看" means a local copy exists and the
                        // click opens it, "下载" means the click asks the server for a download
                        // type. The click handler compares this exact text.
                        if (file.exists()) {
                            contractDowloadBut.setText("查看");
                        } else {
                            contractDowloadBut.setText("下载");
                        }
                    } else {
                        // Here only the download button is disabled; the favourite label keeps
                        // working, unlike in the catch and onError branches.
                        showToast("文件不存在，无法下载");
                        contractDowloadBut.setClickable(false);
                        contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("文件错误，无法下载");
                    contractDowloadBut.setClickable(false);
                    contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                    contractCollect.setClickable(false);
                }

            }

            @Override
            public void onError(Result<String> result) {
                // A transport failure disables both buttons, even though the detail itself loaded.
                cancelLoading();
                showToast("文件错误，无法下载");
                contractDowloadBut.setClickable(false);
                contractDowloadBut.setBackgroundResource(R.drawable.bg_btn_gray);
                contractCollect.setClickable(false);
            }
        }, map);
    }

    /**
     * 删除合同收藏接口
     */
    private void deleteFavorite() {
        // Opened here and closed by either callback.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        // The contract id comes from the parsed detail, not from the intent extra.
        map.put("contractId", data.getId() + "");
        MyDao.deleteFavoriteContract(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                try {
                    // Same reply shape as the other calls: s for success and m for an optional
                    // message.
                    JSONObject json = new JSONObject(data.getData());
                    String info = json.optString("d");
                    boolean isSucceed = json.optBoolean("s");
                    String msg = "";
                    if (json.has("m")) {
                        msg = json.optString("m");
                    }
                    if (isSucceed) {
                        // On success the label, colour and icon switch to the not-favourite look.
                        showToast("您已取消收藏。");
                        Drawable collectDrawable = getResources().getDrawable(R.drawable.app_contract_detail_collect_select);
                        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),
                                collectDrawable.getMinimumHeight());
                        contractCollect.setText("收藏");
                        contractCollect.setTextColor(getResources().getColor(R.color.collect_gray));
                        contractCollect.setCompoundDrawables(collectDrawable, null, null,
                                null);
                        isCollect = false;
                    } else {
                        isCollect = true;
                        // A server message is shown only when the reply carried a non-empty m.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                    // On success this call and the one after the try both run; the second does
                    // nothing, because cancelLoading has already dropped the dialog.
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // cancelLoading also runs after a JSON error here, so the spinner never stays up
                // on a malformed reply.
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, map);
    }

    /**
     * 添加合同收藏接口
     */
    private void addFavorite() {
        // Mirror of deleteFavorite: same parameters, the opposite request and label.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("contractId", data.getId() + "");
        MyDao.addFavoriteContract(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> data) {
                try {
                    JSONObject json = new JSONObject(data.getData());
                    String info = json.optString("d");
                    boolean isSucceed = json.optBoolean("s");
                    String msg = "";
                    if (json.has("m")) {
                        msg = json.optString("m");
                    }
                    if (isSucceed) {
                        // On success the label takes the favourite look and isCollect becomes
                        // true.
                        showToast("您已成功收藏。");
                        Drawable collectDrawable = getResources().getDrawable(R.drawable.app_contract_detail_collect_selected);
                        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(),
                                collectDrawable.getMinimumHeight());
                        contractCollect.setText("已收藏");
                        contractCollect.setTextColor(getResources().getColor(R.color.common_font_org));
                        contractCollect.setCompoundDrawables(collectDrawable, null, null,
                                null);
                        isCollect = true;
                    } else {
                        // A failed add leaves the label as it was and isCollect false, the state
                        // that chose add.
                        isCollect = false;
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                    // Unlike deleteFavorite, a malformed reply here skips cancelLoading.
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
        }, map);
    }

    /**
     * 获取合同免费试用及下载类型
     */
    private void getContractType() {
        // This request uses RequestParams rather than a map, with the contract id from data and
        // the token.
        RequestParams params = new RequestParams();
        params.put("id", data.getId() + "");
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        HomeDao.contractFreeDownload(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                // Closed before parsing, so download, which shows its own progress dialog, starts
                // with none up.
                cancelLoading();
                try {
                    // Reply fields: s selects the branch, c is the route code, m the message and d
                    // the download id.
                    JSONObject json = new JSONObject(result.getData());
                    boolean isSucceed = json.optBoolean("s");
                    String type = json.optString("c");
                    String msg = json.optString("m");
                    // optLong gives 0 when d is missing or not numeric, so code 2 would then build
                    // downId=0.
                    Long downId = json.optLong("d");
                    if (isSucceed) {
                        // In the success branch the "c" code picks the route: "1" downloads a
                        // static file from the returned "value", "2" downloads through the server
                        // endpoint using the id in "d" and the user token, "4" only shows the
                        // message.
                        if (TextUtils.equals(type, "1")) {
                            String value = json.optString("value");
                            // Code 1: the returned value is a path on the static domain.
                            String path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, value);
                            download(path);
                        } else if (TextUtils.equals(type, "2")) {
                            // E.g. a d of 57 gives the path /contract/downloadFile?downId=57&k=
                            // followed by the token.
                            String path = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC, "/contract/downloadFile?downId=" + downId + "&k=" + LoginManagerNew.getInstance().getUserEntity().getToken());
                            download(path);
                        } else if (TextUtils.equals(type, "4")) {
                            // Code 4 only informs the user; no download starts.
                            showToast(msg);
                        }
                    } else {
                        // In the failure branch codes "3", "5" and "6" all open the payment screen
                        // with the parsed price and contract id; request code 1 ties the result
                        // back to onActivityResult. Any other code just shows the message.
                        if (TextUtils.equals(type, "3")) {
                            // The three payment codes build the same intent; money is the price
                            // sliced from the detail label.
                            Intent intent = new Intent(ContractDetailNewsActivity.this, PaymentContractActivity2.class);
                            intent.putExtra("money", dataMoney);
                            intent.putExtra("contractId", data.getId() + "");
                            startActivityForResult(intent, 1);
                        } else if (TextUtils.equals(type, "5")) {
                            Intent intent = new Intent(ContractDetailNewsActivity.this, PaymentContractActivity2.class);
                            intent.putExtra("money", dataMoney);
                            intent.putExtra("contractId", data.getId() + "");
                            startActivityForResult(intent, 1);
                        } else if (TextUtils.equals(type, "6")) {
                            Intent intent = new Intent(ContractDetailNewsActivity.this, PaymentContractActivity2.class);
                            intent.putExtra("money", dataMoney);
                            intent.putExtra("contractId", data.getId() + "");
                            startActivityForResult(intent, 1);
                        } else {
                            // Any other failure code, including an empty one, shows m.
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the loading was already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A failed request closes the loading and shows no message.
                cancelLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful payment (code 1 in the returned intent) repeats the type query, which
        // then should route to a download. Other results leave the screen as it is.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // data is only read after RESULT_OK.
                int payment = data.getIntExtra("code", 0);
                if (payment == 1) {
                    getContractType();
                }
            }
        }
    }

    /**
     * 合同下载
     */
    private void download(String url) {
        // Same extension rule as getFilePath(); dataPath is only set there, so a download can only
        // start after that request succeeded.
        String type = dataPath.toString().substring(dataPath.toString().lastIndexOf("."));
        Log.i("test", "type:" + type);
        String fileName = data.getName() + type;
        Log.i("test", "fileName:" + fileName);
        // The file is written to dowloadDir under the same name getFilePath checks, so after
        // success welnotorPath points at it.
        new DownloadTask(this, url, dowloadDir, fileName, new DownloadTask.CallBack() {

            @Override
            public void onSuccess() {
                // The download reuses the loading dialog as a progress display; it is closed on
                // success here.
                cancelLoading();
                showToast("下载成功");
                // From now on a click on the button opens the saved file instead of asking the
                // server again.
                ContractDetailNewsActivity.this.contractDowloadBut.setText("查看");
            }

            @Override
            public void onProgreeChanage(int progree) {
                // Zero or negative progress shows a generic message until a first percentage
                // arrives.
                if (progree > 0) {
                    // Each call rebuilds the loading dialog with new text, e.g. 37 shows 已下载：37%,
                    // since showLoading replaces any dialog already up.
                    showLoading("已下载：" + progree + "%");
                } else {
                    showLoading("下载中。。。");
                }
            }

            @Override
            public void onError(String errStr) {
                // On error the progress dialog is closed by this callback.
                cancelLoading();
                showToast("下载失败，请检查设置权限是否开启");
            }
        }).start();
    }

}
