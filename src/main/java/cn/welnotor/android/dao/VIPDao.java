/*
 * Wraps the VIP-related server calls. Each method builds a parameter map with the logged-in user's
 * token under "k", adding the user id for the contract checks. It converts the map with
 * RequestParamHelper and posts it through HttpRequestUtil. vipService and vipHistory pass parsed
 * page data straight to the caller's handler, and vipCardEnable takes parameters the caller built.
 * The two contract methods supply their own handler: they clear the activity's loading indicator,
 * read the server's route code, and then open the cash or VIP payment screen or show a dialog
 * about the card's remaining download count.
 */
package cn.welnotor.android.dao;

import android.content.Intent;
import android.view.View;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.VIPCardHistoryResult;
import cn.welnotor.android.entity.VIPServiceResult;
import cn.welnotor.android.parser.VipListParser;
import cn.welnotor.android.parser.VipServiceParser;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.xpay.PaymentContractActivitynew;
import cn.welnotor.android.xpay.VipPaymentContractActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VIPDao {

    /**
     * VipServiceParser turns the reply into VIPServiceResult entries delivered to uiHandler as
     * PageData; LoginManagerNew must already hold a user entity, since its token is read directly.
     */
    public static void vipService(UIHandler<PageData> uiHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        HttpRequestUtil.httpPost(UrlConstant.URL_VIP_SERVICE,
                RequestParamHelper.getRequestParams(params),
                uiHandler, new VipServiceParser(VIPServiceResult.class), true);
    }

    //vip卡激活记录
    public static void vipHistory(UIHandler<PageData> uiHandler) {
        // Same request shape as vipService, but sent to the card-activation history URL, with
        // VipListParser producing VIPCardHistoryResult items.
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        HttpRequestUtil.httpPost(UrlConstant.URL_VIP_CARD_ACTIVATE_HISTORY,
                RequestParamHelper.getRequestParams(params),
                uiHandler, new VipListParser(VIPCardHistoryResult.class), true);
    }

    //合同vip
    public static void getContractVip(final BaseActivity act, final ArrayList<ContractDetail> contractList, final String money) {
        // Loading is shown before the request, and both callbacks cancel it first, so any reply or
        // error clears it.
        act.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId() + "");
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken() + "");
        // count sends the size of contractList as text, e.g. three contracts send "3".
        params.put("count", contractList.size() + "");
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_VIP_CONTRACT, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                act.cancelLoading();
                act.showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                act.cancelLoading();
                // The reply is JSON: s flags success, m carries an id, d the route code and em the
                // remaining count. When s is false or absent, nothing further happens after the
                // loading is cleared.
                JSONObject json = new JSONObject(result.getData());
                String remainCount;
                if (json.optBoolean("s")) {
                    // getString throws if m is missing, and this line is outside the try, so that
                    // exception leaves onSuccess instead of reaching the failure toast.
                    final String id = json.getString("m");
                    try {
                        // d arrives as a string; a non-numeric value throws here and ends in the
                        // failure toast below.
                        int type = Integer.valueOf(json.getString("d"));
                        switch (type) {
                            case 0://现金支付
                            // Codes 0 and -1 both open the cash payment screen, passing the
                            // contract list as a Serializable extra and the money string
                            // unchanged.
                            case -1:
                                Intent intent = new Intent(act, PaymentContractActivitynew.class);
                                intent.putExtra("contractList", contractList);
                                intent.putExtra("money", money);
                                act.startActivity(intent);
                                break;
                            case 1://VIP支付
                                Intent intent2 = new Intent(act, VipPaymentContractActivity.class);
                                intent2.putExtra("contractList", contractList);
                                intent2.putExtra("money", money);
                                // m becomes a long only on the VIP route, e.g. m="42" gives id
                                // 42L; a non-numeric m throws and is caught below.
                                intent2.putExtra("id", Long.parseLong(id));
                                act.startActivity(intent2);
                                break;
                            default://已超限
                                // Any code other than 0, -1 and 1 lands here: em is shown as the
                                // remaining count, and the dialog offers going back or paying
                                // cash.
                                remainCount = json.getString("em");
                                DialogUtil.showTwoBtnConfirm(act, "您VIP卡中的合同文书下载剩余" + remainCount + "次；当前选择的数量已超限。您可以返回购物车进行删减，或使用现金支付本次交易。", "返回", "现金支付", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The buttons are told apart by tag: the back label closes
                                        // the dialog, and any other tag opens cash payment with
                                        // the same extras.
                                        if ("返回".equals(v.getTag())) {
                                            DialogUtil.cancel();
                                        } else {
                                            Intent intent = new Intent(act, PaymentContractActivitynew.class);
                                            intent.putExtra("contractList", contractList);
                                            intent.putExtra("money", money);
                                            act.startActivity(intent);
                                        }
                                    }
                                });
                                break;
                        }
                    } catch (Exception e) {
                        act.showToast("获取VIP失败");
                    }
                }
            }
        }, RequestParamHelper.getRequestParams(params));
    }

    //合同vip
    public static void getContractVipNew(final BaseActivity act, final ArrayList<ContractDetail> contractList, final String money) {
        // Same request and loading handling as getContractVip, posted to URL_VIP_CONTRACT_NEW; the
        // reply is read with opt methods, and the routes differ.
        act.showLoading();
        Map<String, String> params = new HashMap();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId() + "");
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken() + "");
        params.put("count", contractList.size() + "");
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_VIP_CONTRACT_NEW, new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                act.cancelLoading();
                act.showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                act.cancelLoading();
                JSONObject json = new JSONObject(result.getData());
                String remainCount;
                if (json.optBoolean("s")) {
                    final String id = json.optString("m");
                    try {
                        // optString yields an empty string for a missing d, so Integer.valueOf
                        // throws and the catch shows the toast; a missing m only reaches
                        // Long.parseLong on code 1.
                        int type = Integer.valueOf(json.optString("d"));
                        switch (type) {
                            case 0://现金支付
                            case -1:
                                Intent intent = new Intent(act, PaymentContractActivitynew.class);
                                intent.putExtra("contractList", contractList);
                                intent.putExtra("money", money);
                                act.startActivity(intent);
                                break;
                            case 1://VIP支付
                                Intent intent2 = new Intent(act, VipPaymentContractActivity.class);
                                intent2.putExtra("contractList", contractList);
                                intent2.putExtra("money", money);
                                intent2.putExtra("id", Long.parseLong(id));
                                act.startActivity(intent2);
                                break;
                            // Code 2 shows a single-button notice with the em count. A code
                            // outside -1, 0, 1 and 2 matches no case, and the method ends without
                            // feedback.
                            case 2://已超限
                                remainCount = json.getString("em");
                                DialogUtil.showOneBtnConfirm(act, "您当前拥有的VIP会员下载次数为" + remainCount + "次，请删除超出部分的文书。");
                                break;
                        }
                    } catch (Exception e) {
                        act.showToast("获取VIP失败");
                    }
                } else {
                    // Unlike getContractVip, a false s shows the server's m text; getString throws
                    // if m is absent.
                    act.showToast(json.getString("m"));
                }
            }
        }, RequestParamHelper.getRequestParams(params));
    }

    /**
     * 启用VIP卡
     */
    public static void vipCardEnable(Map<String, String> params, UIHandler uiHandler) {
        // The caller builds the whole parameter map; the reply is deserialized as a plain Result,
        // so uiHandler is raw-typed.
        HttpRequestUtil.classRequest(UrlConstant.URL_VIP_CARD_ACTIVATE, uiHandler,
                RequestParamHelper.getRequestParams(params), Result.class);
    }
}
