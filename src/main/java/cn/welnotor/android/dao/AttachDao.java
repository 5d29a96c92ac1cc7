/*
 * Handles attachment calls: selecting mail attachments and uploading files to two upload
 * addresses. Each method takes the handler first and caller-built RequestParams second, runs them
 * through RequestParamHelper and sends them with stringRequestPost. The String reply comes back
 * only through the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class AttachDao {
	/**
	 * 选择附件tags 主键ID可带用“|”分隔entityName 所属实体 tag标签 userId 当前用户ID orgCode
	 * 所对应用户的组织ID openid 手机唯一标识号
	 */

	public static void selectMailAttach(UIHandler<String> handler,
										RequestParams map) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SELECT_ATTACH_EMAIL, handler,
				params);
	}

	/**
	 * 上传附件
	 * 
	 * @param handler
	 * @param map
	 */
	public static void apiUploadFiles(UIHandler<String> handler,
			RequestParams map) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		// apiUploadFiles and uploadFiles do the same steps and differ only in the address,
		// URL_UPLOAD_FILES_API_IOS versus URL_UPLOAD_FILES, so choosing the method chooses the
		// endpoint.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPLOAD_FILES_API_IOS, handler, params);

	}

	/**
	 * 上传附件
	 * 
	 * @param handler
	 * @param map
	 */
	public static void uploadFiles(UIHandler<String> handler, RequestParams map) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_UPLOAD_FILES, handler, params);

	}
}
