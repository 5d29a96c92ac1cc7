/*
 * Groups the payment-account calls. Each static method turns the caller's parameter map into
 * RequestParams through RequestParamHelper, then hands it to a HttpRequestUtil request method
 * together with one fixed UrlConstant address and the caller's UIHandler. No state is kept between
 * calls and every method returns void, so any reply reaches the caller only through the handler.
 * Most methods expect a String reply. getpaymentName instead asks for a list built from PPSType
 * objects, and the last two methods go through stringResultRequest rather than stringRequestPost.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class AccountDao {

	/**
	 * 获取支付平台信息
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void getPaymentPlatformInfo(Map<String, String> map,
			UIHandler<String> handler) {
		// The map is converted before the request, so RequestParamHelper decides how its entries
		// become request parameters; the method adds no keys of its own.
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PAYMENTPLATFORMINFO, handler,
				params);
	}

	/**
	 * 获取支付平台名字
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void getpaymentName(Map<String, String> map,
			UIHandler<List<PPSType>> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// areaListDataRequest is given PPSType.class so the reply matches the List<PPSType> that
		// the handler's type declares; passing a different class here would not fit that handler
		// type.
		HttpRequestUtil.areaListDataRequest(UrlConstant.URL_GET_PAYMENTNAME, handler,
				params, PPSType.class);
	}

	/**
	 * 添加银联账号
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void addUnionPay(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ADD_UNIONPAY, handler,
				params);
	}

	/**
	 * 更新银联账号
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void updateUnionPay(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPDATE_UNIONPAY, handler,
				params);
	}

	/**
	 * 添加支付宝账号
	 * userId是当前用户Id
	 * openId手机识别号
	 * */
	public static void addAliPay(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ADD_ALIPAY, handler,
				params);
	}

	/**
	 * 编辑支付宝账号
	 * userId是当前用户Id
	 * openId手机识别号
	 * paymentPlatformId:支付平台Id主键(对应AliPayEntity.PAYMENTPLATFORMID)
	 *                  这是AliPayEntity的主键
	 *paymentPlatformName：支付宝账户名字 "uname":付款支付账户手机号
	 *  * "isDefault":是否为默认账号,true是,false否  int 是否为默认账号(0,1)
     *  * "uname":付款支付账户手机号
     * "bankAccountNumber":支付宝账号
     * "bankOpeningPeopleName":开户银行姓名
     * "openningBank":开户银行网点
	 * */
	public static void updateAliPay(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPDATE_ALIPAY, handler,
				params);
	}

	/**
	 * 修改默认支付账号 支付宝与银联账号都可以用
	 * userId是当前用户Id
	 * openId手机识别号
	 * paymentPlatformId:支付平台Id主键(对应AliPayEntity.PAYMENTPLATFORMID)
	 *                  这是AliPayEntity的主键 或者是UnionPayEntity的主键
	 *  * "isDefault":是否为默认账号,true是,false否
	 * */
	public static void updateDefalutAccount(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPDATE_DEFAULT, handler, params);
	}

	/**
	 * 删除支付平台账号 支付宝与银联账号都可以用
	 * userId是当前用户Id
	 * openId手机识别号 0是安卓
	 * paymentPlatformId:支付平台Id主键(对应AliPayEntity.PAYMENTPLATFORMID)
	 *                  这是AliPayEntity的主键 或者是UnionPayEntity的主键
	 * */
	public static void deletePaymentPlatformInfo(Map<String, String> map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// Unlike the add and update calls, deletion goes through stringResultRequest instead of
		// stringRequestPost, so the handler gets its String by way of that method.
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_DELETE_PAYMENTPLATFORMINFO,
				handler, params);
	}
	/**
	 * Fetches the default account through the same map-to-params step, and like
	 * deletePaymentPlatformInfo it uses stringResultRequest, here with the URL_GET_MOREN_ACCOUNT
	 * address.
	 */
	public static void getMorenAccount(Map<String, String> map, UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_MOREN_ACCOUNT, handler, params);
		
	}

}
