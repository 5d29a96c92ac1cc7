/*
 * Collects one or two text entries and submits them in one of two modes chosen by the long
 * argument. Value 2 shows only a phone field and sends an invitation SMS that carries the string
 * argument as the invite code. Any other value shows a shop management number and password and
 * binds them through the API service. newInstance stores both arguments in the bundle, onCreate
 * reads them back, initView sets labels and visibility from the mode, and submit validates before
 * dispatching. On success, either path toasts and finishes the host activity.
 */
package cn.welnotor.android.xpromotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.xcommon.XLazyFragmentNew;

import com.loopj.android.http.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 填写页面
 * 传参：1L 绑定店铺管理号（店铺管理号和密码）；2L 添加手机号（第二个参数为邀请码）
 */
public class FragmentPromotionPageInput extends XLazyFragmentNew {
    /**
     * These bundle keys are shared by newInstance and onCreate; changing one without the other
     * loses the argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView tvPromotionInputTips;
    private EditText etPromotionInputFirst;
    private EditText etPromotionInputSecond;

    /**
     * Left at 0 when no arguments were set, which selects shop binding mode.
     */
    private long subTypeId;
    //绑定店铺时为标题，添加手机号时为邀请码
    private String mParam2;

    public FragmentPromotionPageInput() {
        // Required empty public constructor
    }

    /**
     * Use this factory: the framework recreates fragments through the empty constructor, and the
     * bundle keeps both values across that.
     */
    public static FragmentPromotionPageInput newInstance(long param1, String param2) {
        FragmentPromotionPageInput fragment = new FragmentPromotionPageInput();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subTypeId = getArguments().getLong(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_fragment_promotion_page_input;
    }

    @Override
    protected void initView(View view) {
        tvPromotionInputTips = (TextView) view.findViewById(R.id.tv_promotion_input_tips);
        etPromotionInputFirst = (EditText) view.findViewById(R.id.et_promotion_input_first);
        etPromotionInputSecond = (EditText) view.findViewById(R.id.et_promotion_input_second);
        view.findViewById(R.id.tv_btn_promotion_input_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Only 2 switches to phone mode; 1, 0 or any other value falls through to the shop binding
        // layout.
        if (subTypeId == 2L) {
            tvPromotionInputTips.setText("请输入被邀请人的手机号");
            etPromotionInputFirst.setHint("手机号");
            etPromotionInputSecond.setVisibility(View.GONE);
        } else {
            tvPromotionInputTips.setText("请输入线下推广人员提供的店铺管理号和密码");
            etPromotionInputFirst.setHint("店铺管理号");
            etPromotionInputSecond.setHint("密码");
            etPromotionInputSecond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    private void submit() {
        // The input is trimmed first, so text made only of spaces counts as empty and triggers the
        // prompt.
        String first = etPromotionInputFirst.getText().toString().trim();
        if (TextUtils.isEmpty(first)) {
            showToast(subTypeId == 2L ? "请输入手机号" : "请输入店铺管理号");
            return;
        }
        // Uses the same mode test as initView, so the checks made here match the fields that are
        // shown.
        if (subTypeId == 2L) {
            sendInviteMessage(first);
        } else {
            // The password is checked only in bind mode; the hidden second field is ignored when
            // inviting.
            String password = etPromotionInputSecond.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }
            bindShopManageNumber(first, password);
        }
    }

    /**
     * 绑定店铺管理号
     */
    private void bindShopManageNumber(String shopManageNo, String password) {
        showLoading();
        // Sends the token, shop number and password to the Retrofit service; the request runs on
        // an io thread and results arrive on the main thread.
        HttpRetrofitHelper.getInstance().getApiServes().bindShopManageNumber(
                LoginManagerNew.getInstance().getUserEntity().getToken(), shopManageNo, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        // The spinner is cleared before parsing, so it stops even if the body
                        // cannot be parsed.
                        cancelLoading();
                        LDebug.o(FragmentPromotionPageInput.this, "-----------------------------------bindShopManageNumber.onNext = " + s);
                        try {
                            JSONObject response = new JSONObject(s);
                            // Only an "s" that is present and true counts as success; the host
                            // activity is then closed, which ends this screen.
                            if (!response.isNull("s") && response.optBoolean("s")) {
                                showToast("绑定成功");
                                getActivity().finish();
                            } else {
                                // Shows the server message if there is one, otherwise a generic
                                // error text.
                                showToast(!response.isNull("m") ? response.optString("m") : "网络错误");
                            }
                        } catch (Exception e) {
                            // Any parse failure is reported as a network problem, unlike the
                            // reward list, which only logs it.
                            showToast("网络连接不稳定，请稍后重试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        cancelLoading();
                        showToast("网络连接不稳定，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 给手机号发送带邀请码的注册短信
     */
    private void sendInviteMessage(String phone) {
        showLoading();
        // Posted as form parameters through the async HTTP client rather than the Retrofit service
        // used for binding.
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        // mParam2 is null when the fragment received no arguments.
        params.put("inviteCode", mParam2);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEND_SMS_FOR_INVITE_CODE, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject data = new JSONObject(result.getData());
                // A missing or false "s" counts as failure; unlike bindShopManageNumber, there is
                // no fallback text when "m" is absent.
                if (data.optBoolean("s")) {
                    showToast("短信已发送");
                    getActivity().finish();
                } else {
                    showToast(data.optString("m"));
                }
            }

            @Override
            public void onError(Result<String> result) {
                // On transport failure, the spinner stops and a generic retry message is shown.
                cancelLoading();
                showToast("网络连接不稳定，请稍后重试");
            }
        }, RequestParamHelper.getRequestParams(params));
    }
}
