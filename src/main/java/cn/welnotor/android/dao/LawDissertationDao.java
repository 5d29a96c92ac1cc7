package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

/**
 * None of these methods pass params through RequestParamHelper. Callers must supply every shared
 * parameter themselves.
 */
public class LawDissertationDao {

	/**
	 * 获取首页标题和业务类型
	 * @param params
	 * @param handler
	 */
	static public void getFirstList(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_FIRST_LIST, handler, params);
	}
	
	/**
	 * 获取三级标题的一级、二级标题
	 * @param params
	 * @param handler
	 */
	static public void getChileList(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_CHILD_LIST, handler, params);
	}
	
	/**
	 * 获取三级标题列表
	 * @param params
	 * @param handler
	 */
	static public void getArticalList(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_ARTICLE_LIST, handler, params);
	}
	
	/**
	 * 点击三级列表，获取到文章后，调用该接口（统计点击量）
	 * @param params
	 * @param handler
	 */
	static public void clickArticle(RequestParams params,UIHandler<String> handler){
		// This request is sent after an article is opened. Its response is only reported back as a
		// string.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CLICK_ARTICLE, handler, params);
	}
	
	/**
	 * 获取文章列表
	 * @param params
	 * @param handler
	 */
	static public void getPushArticle(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PUSH_ARTICLE, handler, params);
	}
	/**
	 * 补充百度文件列表
	 * @param params
	 * @param handler
	 */
	static public void getArticleStandard(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_ARTICLE_STANDARD, handler, params);
	}
	
	/**
	 * 获取法库论文列表
	 * @param params
	 * @param handler
	 */
	static public void getLawKnowledge(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LAW_KNOWLEDGE, handler, params);
	}
	
	/**
	 * 获取法库论文列表 (缓存)
	 * @param params
	 * @param listener
	 */
	static public void CacheLawKnowledge(RequestParams params,CacheUtil.CacheListener listener){
		// The cached call shares URL_GET_LAW_KNOWLEDGE with getLawKnowledge, so both return the
		// same payload shape.
		CacheUtil util = new CacheUtil();
		util.stringRequest(UrlConstant.URL_GET_LAW_KNOWLEDGE, listener, params);
	}
	
	
	/**
	 * 获取论文列表
	 * @param params
	 * @param handler
	 */
	static public void getLawKnowledgenew(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_LAW_HOME_KNOWLEDGE, handler, params);
	}
	
	/**
	 * 获取论文列表 (缓存)
	 * @param params
	 * @param listener
	 */
	static public void CacheLawKnowledgenew(RequestParams params,CacheUtil.CacheListener listener){
		// The cached call shares URL_GET_LAW_HOME_KNOWLEDGE with getLawKnowledgenew.
		CacheUtil util = new CacheUtil();
		util.stringRequest(UrlConstant.URL_GET_LAW_HOME_KNOWLEDGE, listener, params);
	}
	
	/**
	 * 获取三级标题内容
	 * @param params
	 * @param handler
	 */
	static public void getThirdTitle(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_THIRD, handler, params);
	}

	/**
	 * 一级标题 三级标题列表加载
	 * @param params
	 * @param handler
	 */
	static public void getFirstAndThird(RequestParams params,UIHandler<String> handler){
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_FIRST_AND_THIRD, handler, params);
	}
}
