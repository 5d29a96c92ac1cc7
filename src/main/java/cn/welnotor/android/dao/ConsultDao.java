/*
 * Deletes recorded audio and consultations, and loads a paged list. deleteAudio takes a String map
 * while the other two take RequestParams, and each is passed through RequestParamHelper before the
 * HttpRequestUtil call. The argument order also varies: the handler comes first in deleteAudio and
 * getConsultList but last in deleteConsult.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class ConsultDao {
	/**
	 * 删除一条或多条语音文件
	 * 
	 * userId是当前中的Id
	 * openId手机识别号
	 * ids 是列表中的id(多个id用,隔开)
	 */
	public static void deleteAudio(UIHandler<String> handler,
			Map<String, String> map) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_PHONE_AUDIOS, handler,
				params);
	}

	/**
	 * 获取分页列表数据
	 * userId是当前中的Id
	 * openId手机识别号
	 */
	public static void getConsultList(
			UIHandler<PageData> handler, RequestParams map) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// pageDataRequest receives BookDownloadItemBean.class along with URL_BOOK_DOWNLOAD, and
		// its result reaches the handler as PageData rather than a String.
		HttpRequestUtil.pageDataRequest(UrlConstant.URL_BOOK_DOWNLOAD, handler, params,
				BookDownloadItemBean.class);
	}

	/**
	 * 删除一条或多条咨询
	 * 
	 * userId是当前中的Id
	 * openId手机识别号
	 * ids 是列表中的id(多个id用,隔开)
	 */
	public static void deleteConsult(RequestParams map,
			UIHandler<String> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_DELETE_C, handler,
				params);
	}
}
