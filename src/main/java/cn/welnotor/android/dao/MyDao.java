/*
 * Wraps server endpoints in static methods. Each one converts the caller's parameters into a
 * RequestParams and passes it, with a fixed UrlConstant URL and the caller's callback, to a
 * request helper. The class has no fields and keeps no state between calls, so methods can be
 * called in any order, and results arrive only through the UIHandler or CacheListener passed in.
 * The parameter type picks the conversion helper: getRequestParams for String maps and existing
 * RequestParams, getParams for the Object map in getOwnConsulNew, and getRequestParams2 for the
 * other Object maps. Paged-list calls name an entity class or parser for the rows, while string
 * calls deliver a String to a UIHandler<String>.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.ConsultListItem;
import cn.welnotor.android.entity.WelnotorMail;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.parser.ConsultDetailParser;
import cn.welnotor.android.parser.ConsultReplyParser;
import cn.welnotor.android.parser.OwnMailPageParser;
import cn.welnotor.android.parser.OwnSysMailEntityPaser;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.ContractTuiJianBean;
import cn.welnotor.android.voiceorder.bean.productBean;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Every method is public static void, so a caller never gets a return value and learns the outcome
 * only through the handler or listener argument.
 */
public class MyDao {

	/**
	 * 获取用户在线咨询列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getOwnConsul(UIHandler<PageData> mHandler, Map<String, String> params) {

		// The String map is converted first because every request helper called in this class
		// takes a RequestParams rather than a Map.
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// OwnConsul.class tells consultPageDataRequest what type to build for the rows of the
		// PageData handed to mHandler, so changing it changes the row type every consumer of this
		// list receives.
		HttpRequestUtil.consultPageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, mHandler, mParams, OwnConsul.class);
	}

	/**
	 * 获取推荐的咨询列表
	 *
	 * @param mHandler
	 * @param params
	 */
	public static void getTuijianConsultList(UIHandler<PageData> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Same conversion and row class as getOwnConsul; only URL_TUIJIAN_CONSULT_LIST differs, so
		// rows from both lists share the OwnConsul type.
		HttpRequestUtil.consultPageDataRequest(UrlConstant.URL_TUIJIAN_CONSULT_LIST, mHandler, mParams, OwnConsul.class);
	}

	/**
	 * 获取推荐的订单列表
	 *
	 * @param mHandler
	 * @param params
	 */
	public static void getTuijianOrderList(UIHandler<PageData> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Rows here are the nested productBean.DBean, so a UIHandler<PageData> fed by this method
		// must read its rows as that type, not as OwnConsul.
		HttpRequestUtil.consultPageDataRequest(UrlConstant.URL_TUIJIAN_ORDER_LIST, mHandler, mParams, productBean.DBean.class);
	}

	/**
	 * 获取推荐的合同列表
	 *
	 * @param mHandler
	 * @param params
	 */
	public static void getTuijianContractList(UIHandler<PageData> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Rows are ContractTuiJianBean.DBean. The handler type is the same PageData as in the
		// order and consult lists, so only the calling method tells a consumer which row class it
		// holds.
		HttpRequestUtil.consultPageDataRequest(UrlConstant.URL_TUIJIAN_CONTRACT_LIST, mHandler, mParams, ContractTuiJianBean.DBean.class);
	}

	/**
	 * 获取用户在线咨询列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getOwnConsulNew(UIHandler<PageData> mHandler, Map<String, Object> params) {

		// Unlike getOwnConsul, this takes a Map<String, Object> and converts it with getParams, so
		// the signature allows non-String values; how getParams turns them into request values
		// decides what is sent.
		RequestParams mParams = RequestParamHelper.getParams(params);
		// Uses the _NEW list URL but keeps OwnConsul as the row class, so this list and the one
		// from getOwnConsul yield the same row type.
		HttpRequestUtil.consultPageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST_NEW, mHandler, mParams, OwnConsul.class);
	}

	/**
	 * 获取用户在线咨询缓存列表
	 * 
	 * @param mCacheListener
	 * @param params
	 */
	public static void getCacheOwnConsul(Map<String, String> params, CacheUtil.CacheListener mCacheListener) {
		// The conversion and URL constant match getOwnConsul; only the receiver of the result
		// differs. The map comes first and the listener second, the reverse of most methods above.
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// The CacheUtil instance is local and not stored in any field, so a new one is built on
		// each call.
		CacheUtil mCache = new CacheUtil();
		// The result goes to mCacheListener through CacheUtil instead of through HttpRequestUtil
		// and a UIHandler, but the OwnConsul row class is the same as in the live request.
		mCache.consultPageDataRequest(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, mCacheListener, mParams, OwnConsul.class);
	}

	/**
	 * 获取用户在线咨询未读数量
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getUnReadSum(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// This is the only request in the class sent through stringRequestGet. Every other string
		// endpoint here uses stringRequestPost or stringResultRequest, so swapping helpers would
		// change the request method this URL receives.
		HttpRequestUtil.stringRequestGet(UrlConstant.URL_OWN_CONSULT_NUM, mHandler, mParams);
	}

	/**
	 * 监听是否有新邮件
	 * 
	 * @param params
	 */
	public static void getUnreadCount(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// No parser is given, so the count reaches mHandler as a String and turning it into a
		// number is left to the handler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_OWN_MAIL_INBOX_NUM, mHandler, mParams);

	}

	/**
	 * 监听是否有新站内邮件
	 * 
	 * @param params
	 */
	public static void getUnreadCountSys(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Same shape as getUnreadCount, with URL_OWN_MAIL_SYS_NUM; the two counts come from
		// separate endpoints and separate calls.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_OWN_MAIL_SYS_NUM, mHandler, mParams);

	}

	/**
	 * 删除邮件
	 * 
	 * @param params
	 */
	public static void deleteMail(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Sent mail is deleted through deleteOutBoxMail with its own URL constant, so a caller
		// must choose the method that matches the box the mail is in.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_MAIL, mHandler, mParams);

	}

	/**
	 * 删除已发邮件
	 * 
	 * @param params
	 */
	public static void deleteOutBoxMail(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_OUTBOX_MAIL, mHandler, mParams);

	}

	/**
	 * 签名邮件
	 * 
	 * @param params
	 */
	public static void signMail(UIHandler<String> mHandler, Map<String, String> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// The String result of the sign request goes to mHandler unparsed.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SIGN_MAIL, mHandler, mParams);

	}

	/**
	 * 获取收件箱列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getOwnMailList(UIHandler<PageData> mHandler, RequestParams params) {
		// The input is already a RequestParams, yet it still goes through getRequestParams, and
		// the object returned by that helper is the one sent. Treat the caller's params as input
		// to the helper, not as the live request.
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// A new parser is created on each call, bound to WelnotorMail, so the PageData rows come
		// back as WelnotorMail objects.
		OwnMailPageParser<WelnotorMail> parser = new OwnMailPageParser<WelnotorMail>(WelnotorMail.class);
		// httpPost takes URL, params, handler and then parser, a different order from
		// stringRequestPost, which takes URL, handler, params. The trailing true is passed through
		// as given.
		HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_INBOX_MAIL, mParams, mHandler, parser, true);
	}

	/**
	 * 获取发件箱列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getOutboxMails(UIHandler<PageData> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Built the same way as the inbox parser, so inbox and outbox rows both arrive as
		// WelnotorMail and only URL_GAIN_OUTBOX_MAIL tells them apart.
		OwnMailPageParser<WelnotorMail> parser = new OwnMailPageParser<WelnotorMail>(WelnotorMail.class);
		HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_OUTBOX_MAIL, mParams, mHandler, parser, true);
	}

	/**
	 * 获取系统消息列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getSysList(UIHandler<PageData> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// System mail uses OwnSysMailEntityPaser instead of OwnMailPageParser, so its response
		// layout is parsed separately from the inbox and outbox, even though the rows are still
		// WelnotorMail.
		OwnSysMailEntityPaser<WelnotorMail> parser = new OwnSysMailEntityPaser<WelnotorMail>(WelnotorMail.class);
		// Same httpPost argument order and trailing true as the inbox and outbox calls; only the
		// parser class and URL_GAIN_SYS_MAIL differ.
		HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_SYS_MAIL, mParams, mHandler, parser, true);
	}

	/**
	 * 获取邮件详情
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void showMailDetail(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Unlike the mail lists, the detail is not run through a parser; mHandler gets it as a
		// String.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_MAIL_DETAIL, mHandler, mParams);
	}

	/**
	 * 保存邮件
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void saveMail(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Saving goes through the same string post as the detail request, so mHandler receives the
		// result as a String.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SAVE_MAIL, mHandler, mParams);
	}

	/**
	 * 获取咨询主题
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void gainConsultHead(UIHandler<OwnConsultReplyHead> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// The inline parser is bound to OwnConsultReplyHead, matching the handler's type argument,
		// so the head arrives already built as that entity rather than as a String.
		HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_CONSULT_HREAD, mParams, mHandler, new ConsultDetailParser<OwnConsultReplyHead>(OwnConsultReplyHead.class), true);
	}

	/**
	 * 咨询回复列表
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void gainConsultReply(UIHandler<PageData> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// The handler is typed PageData while the parser is bound to ConsultListItem, so the reply
		// rows inside the PageData are built as ConsultListItem.
		HttpRequestUtil.httpPost(UrlConstant.URL_GAIN_CONSULT_REPLY, mParams, mHandler, new ConsultReplyParser<ConsultListItem>(ConsultListItem.class), true);
	}

	/**
	 * 用户追问
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void consultAsk(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// A follow-up question is posted as a string request and takes a String map. zhuiwen below
		// posts to URL_USER_ASK_AGAIN and takes a RequestParams instead.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_ASK, mHandler, mParams);
	}

	/**
	 * 添加收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void addFavorite(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Adding and removing this favourite are separate endpoints; deleteFavorite below mirrors
		// this method with URL_GAIN_CONSULT_DELETE_COLLECT.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_ADD_COLLECT, mHandler, mParams);
	}

	/**
	 * 删除收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void deleteFavorite(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_DELETE_COLLECT, mHandler, mParams);
	}

	/**
	 * 文章收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void addFavoriteArticle(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Article favourites use their own URL pair, ADD_ARTICLE and DELETE_ARTICLE, separate from
		// the consult favourites above.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_ADD_ARTICLE, mHandler, mParams);
	}

	/**
	 * 删除文章收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void deleteFavoriteArticle(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_DELETE_ARTICLE, mHandler, mParams);
	}

	/**
	 * 合同收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void addFavoriteContract(UIHandler<String> mHandler, Map<String, Object> params) {

		// Contract favourites take a Map<String, Object> and go through getRequestParams2, unlike
		// the String-map favourites above, which use getRequestParams.
		RequestParams mParams = RequestParamHelper.getRequestParams2(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_ADD_COLLECT_CONTRACT, mHandler, mParams);
	}

	/**
	 * 删除合同收藏
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void deleteFavoriteContract(UIHandler<String> mHandler, Map<String, Object> params) {

		RequestParams mParams = RequestParamHelper.getRequestParams2(params);
		// Must stay on getRequestParams2 like addFavoriteContract, since both accept the same
		// Map<String, Object> parameter type.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_CONSULT_DELETE_COLLECT_CONTRACT, mHandler, mParams);
	}

	/**
	 * 添加收藏法律法规库
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void addFavoriteFLFG(UIHandler<String> mHandler, Map<String, Object> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams2(params);
		// The FLFG add, delete and status calls all take a Map<String, Object> and share the
		// getRequestParams2 path, differing only in URL constant.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FLFGK_ADD_FAV, mHandler, mParams);
	}

	/**
	 * 删除收藏法律法规库
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void deleteFavoriteFLFG(UIHandler<String> mHandler, Map<String, Object> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams2(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FLFGK_DEL_FAV, mHandler, mParams);
	}

	/**
	 * 获取是否收藏法律法规库
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getFavoriteFLFG(UIHandler<String> mHandler, Map<String, Object> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams2(params);
		// The status check returns a String to mHandler; reading the favourite state from it is
		// left to the handler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_FLFGK_IS_FAV, mHandler, mParams);
	}

	/**
	 * 获取猎律币
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getCoin(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// getCoin takes a RequestParams, while getCoinDetail and saveCoin take a String map, so
		// callers build different argument types for these related requests.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_HUNTLAWCOIN, mHandler, mParams);

	}

	/**
	 * 获取猎律币详情
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getCoinDetail(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_HUNTLAWCOIN_DETAIL, mHandler, mParams);

	}

	/**
	 * 猎律币兑换
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void saveCoin(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts the exchange request to URL_SAVE_COIN; any outcome reaches mHandler only as a
		// String.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SAVE_COIN, mHandler, mParams);

	}

	/**
	 * 充值卡激活
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void RechargeableCardActivate(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// This is the only call sent through stringResultRequest; any difference from
		// stringRequestPost in what reaches mHandler comes from that helper.
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_RECHARGEABLE_CARD_ACTIVATE, mHandler, mParams);
	}

	/**
	 * 支付宝支付
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getzfbPay(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Returns the server's String for the URL_GAIN_ZFB_PAY endpoint; this class does no
		// payment handling itself.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_ZFB_PAY, mHandler, mParams);
	}

	/**
	 * 银联支付
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getUpmPay(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Same shape as getzfbPay, with URL_UPMP_TN_PAY.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPMP_TN_PAY, mHandler, mParams);
	}

	/**
	 * 评价咨询
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void setEvaluateConsult(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Evaluation is posted as a string request; the String map carries everything the endpoint
		// receives.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_EVALUATE, mHandler, mParams);
	}

	/**
	 * 获取用户反馈
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void gainFeedback(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Both feedback methods take a RequestParams; this one posts to URL_GAIN_FEED_BACK and
		// feedback below posts to URL_GAIN_FEED_BACK_COMMIT.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_FEED_BACK, mHandler, mParams);

	}

	/**
	 * 意见反馈
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void feedback(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GAIN_FEED_BACK_COMMIT, mHandler, mParams);

	}

	/**
	 * 用户邮箱激活
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void verificationMail(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_VERIFICATION_MAIL with the converted String map and hands the String result
		// to mHandler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VERIFICATION_MAIL, mHandler, mParams);
	}

	/**
	 * 修改用户咨询已读数量
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void unRead(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_READ_NUMBER, a separate endpoint from URL_OWN_CONSULT_NUM used by
		// getUnReadSum.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_READ_NUMBER, mHandler, mParams);

	}

	/**
	 * 获取在线咨询主题
	 */
	public static void gainNewOnLineConsultHead(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_NEW_ONLINE_CONSULT and returns a String rather than the parsed
		// OwnConsultReplyHead that gainConsultHead produces.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NEW_ONLINE_CONSULT, mHandler, mParams);
	}

	/**
	 * 获取咨询详情
	 */
	public static void gainNewOnLineConsultHeadnew(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// The three methods below repeat this body with URL_CONSULT_DETAILS1, 2 and 3. Their
		// comments are identical, so the name suffix is the only thing tying a caller to a URL.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_DETAILS, mHandler, mParams);
	}

	/**
	 * 获取咨询详情
	 */
	public static void gainNewOnLineConsultHeadnew1(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_DETAILS1, mHandler, mParams);
	}
	/**
	 * 获取咨询详情
	 */
	public static void gainNewOnLineConsultHeadnew2(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_DETAILS2, mHandler, mParams);
	}
	/**
	 * 获取咨询详情
	 */
	public static void gainNewOnLineConsultHeadnew3(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Last of the numbered detail variants; it differs from the others only in its URL
		// constant.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULT_DETAILS3, mHandler, mParams);
	}

	public static void getProductList(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_PRODUCT_LIST and hands the String result to mHandler; no parser or entity
		// class is involved.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_PRODUCT_LIST, mHandler, mParams);
	}

	public static void getGdlist(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Same pattern as getProductList, with URL_GD_LIST.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GD_LIST, mHandler, mParams);
	}

	/**
	 * 在线咨询详情 接收或取消订单
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void gainNewOnLineConsultAccept(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_NEW_ONLINE_CONSULT_ACCEPT; the variant below posts to the _ACCEPT_NEW URL
		// with the same argument types.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NEW_ONLINE_CONSULT_ACCEPT, mHandler, mParams);
	}

	/**
	 * 在线咨询消息追问 接收或取消订单
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void gainNewOnLineConsultAcceptNew(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_NEW_ONLINE_CONSULT_ACCEPT_NEW, mHandler, mParams);
	}

	/**
	 * 删除追问
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void delReplyContent(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// delReplyContent takes a RequestParams and posts to URL_DELETE_COUSULT_TWO. delReply
		// below takes a String map and posts to URL_DELETE_COUSULT_ONE, so the two cannot be
		// swapped without changing the argument type.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_COUSULT_TWO, mHandler, mParams);
	}

	/**
	 * 删除回复
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void delReply(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_COUSULT_ONE, mHandler, mParams);
	}

	/**
	 * 回复、追问
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void replyNew(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_COUSULT_REPLY, mHandler, mParams);
	}

	/**
	 * 投诉
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void tousu(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_TOUSU_LAWYER; the String result goes to mHandler unparsed.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_TOUSU_LAWYER, mHandler, mParams);

	}

	/**
	 * 撤销红包
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void chexiaoHongbao(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// chexiaoHongbao and chexiaoHongbaoNew share a body and differ only in their URL constant,
		// so the method a caller picks decides which endpoint runs.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_HONGBAO_CHEXIAO, mHandler, mParams);
	}

	/**
	 * 撤销红包
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void chexiaoHongbaoNew(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_HONGBAO_CHEXIAO_NEW, mHandler, mParams);
	}

	/** 对回复(追问)满意累计 */
	public static void goodConsult(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_GOOD_COUSULT_REPLY and reports back only through mHandler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GOOD_COUSULT_REPLY, mHandler, mParams);
	}

	/**
	 * 用户追问
	 * 
	 * @param mHandler
	 * 
	 * @param params
	 */
	public static void zhuiwen(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Takes a RequestParams, unlike consultAsk, which takes a String map for its follow-up
		// request.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_USER_ASK_AGAIN, mHandler, mParams);
	}

	/**
	 * 根据律师id获取财币
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getWealthBylawyerId(UIHandler<String> mHandler, Map<String, String> params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_CAINA with the converted String map.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CAINA, mHandler, mParams);
	}

	/**
	 * 获取万能兑币界面上的信息
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getCoinListTong(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_GET_COIN_LIST_TONG; getCoinListDown below takes the same RequestParams
		// input but posts to URL_GET_COIN_LIST_DOWN.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_COIN_LIST_TONG, mHandler, mParams);
	}

	/**
	 * 获取猎律币兑币【详情】界面的信息
	 * 
	 * @param mHandler
	 * @param params
	 */
	public static void getCoinListDown(UIHandler<String> mHandler, RequestParams params) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_COIN_LIST_DOWN, mHandler, mParams);
	}

	/**
	 * 猎律币的银联支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void unionPayWelnotorCoin(RequestParams params, UIHandler<String> handler) {

		// From here to the end of the class the argument order is reversed, with params first and
		// the handler, now named handler, second, so copying a call from above swaps the
		// arguments.
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UNION_PAY_HUNTLAWCOIN, handler, mParams);
	}

	/**
	 * 猎律币的支付宝支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void alipayWelnotorCoin(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Same shape as unionPayWelnotorCoin, with URL_ALIPAY_HUNTLAWCOIN.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ALIPAY_HUNTLAWCOIN, handler, mParams);
	}

	/**
	 * 猎律币的余额支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void yuePayWelnotorCoin(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_YUE_PAY_WELNOTOR_COIN and hands the result to handler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_YUE_PAY_WELNOTOR_COIN, handler, mParams);
	}

	/**
	 * 【余额】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getYuePk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Each payment method from here on converts a RequestParams and posts to its own URL
		// constant, returning the String result to handler. Adding one means copying this body and
		// changing only the constant.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_YUE_PK, handler, mParams);
	}

	/**
	 * 【猎律币】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getLielvbiPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIELVBI_PK, handler, mParams);
	}

	/**
	 * 众筹【猎律币】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getZhongchouPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_GET_ZHONGCHOU_LIELVBI_PK, an endpoint separate from URL_GET_LIELVBI_PK used
		// by getLielvbiPk above.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ZHONGCHOU_LIELVBI_PK, handler, mParams);
	}

	/**
	 * 【猎律卡】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getlielvka(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LIELVKA, handler, mParams);
	}

	/**
	 * 【合同】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getContractPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Contract payment uses URL_GET_CONTRACT_PK; getVIPContractPk at the end of the class
		// posts to URL_VIP_CONTRACT_PAY instead.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_CONTRACT_PK, handler, mParams);
	}

	/**
	 * 【订单】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getOrderPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ORDER_PK, handler, mParams);
	}

	/**
	 * 【在线咨询】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getOnlineConsultPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// getOnlineConsultPk and getOnlineConsultsPk differ by one letter but post to different
		// URLs, URL_GET_ONLINE_CONSULT_PK and URL_GET_BAOCUN_PK.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ONLINE_CONSULT_PK, handler, mParams);
	}

	/**
	 * 【保存咨询】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getOnlineConsultsPk(RequestParams params, UIHandler<String> handler) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_BAOCUN_PK, handler, mParams);
	}

	/**
	 * 建行支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getJianHangPay(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_GET_JIANHANG_PAY; getNongHangPay below mirrors it with
		// URL_GET_NongHang_PAY.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_JIANHANG_PAY, handler, mParams);
	}

	/**
	 * 农行支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getNongHangPay(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_NongHang_PAY, handler, mParams);
	}

	/**
	 * 专题收藏
	 * 
	 * @param params
	 * @param handler
	 */
	public static void zhuantiShouchang(RequestParams params, UIHandler<String> handler) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// zhuantiShouchang and addZtFavorate post to different URL constants, URL_SHOUCANG_ZHUANTI
		// and URL_ADD_ZHUANTI, even though both take the same arguments.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SHOUCANG_ZHUANTI, handler, mParams);
	}

	/**
	 * delZhuanti取消专题收藏
	 * 
	 * @param params
	 * @param handler
	 */
	public static void delZhuanti(RequestParams params, UIHandler<String> handler) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_DEL_ZHUANTI.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DEL_ZHUANTI, handler, mParams);
	}

	/**
	 * 【添加】专题收藏
	 * 
	 * @param params
	 * @param handler
	 */
	public static void addZtFavorate(RequestParams params, UIHandler<String> handler) {

		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ADD_ZHUANTI, handler, mParams);
	}

	/**
	 * 获取专题收藏状态
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getZhuantiState(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_GET_ZHUANTI; the state comes back as a String that handler must interpret.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ZHUANTI, handler, mParams);
	}

	/**
	 * 【会员合同】支付
	 * 
	 * @param params
	 * @param handler
	 */
	public static void getVIPContractPk(RequestParams params, UIHandler<String> handler) {
		RequestParams mParams = RequestParamHelper.getRequestParams(params);
		// Posts to URL_VIP_CONTRACT_PAY with the same params-then-handler order as the other
		// payment methods.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_VIP_CONTRACT_PAY, handler, mParams);
	}
}
