/*
 * Sends the app's requests to one server and hands back raw text or decoded images. Callers get
 * the single instance from newHttpHelper, then call one method per server path with a form-field
 * map and a success listener. Each call wraps the map in a Volley request and adds it to one
 * static queue; the listener later receives the response body as a String. Every Volley failure
 * goes to one shared error listener, which hides the loading indicator when the stored context is
 * a BaseActivity and logs the error. A separate blocking image loader uses the Apache HttpClient
 * directly and returns a Bitmap or null.
 */
package cn.welnotor.android.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper{

	/**
	 * Log tag used only by the shared error listener at the end of the class.
	 */
	private static final String TAG = "HttpHelper";
	public static final String BASE_DOMAIN_NAME = System.getProperty("welnotor.urlPrefix", "https://") + "192.168.3.241";
	/**
	 * Ends with a slash, so a relative image name can be appended directly without adding a
	 * separator.
	 */
	public static final String USERIMG_DOMAIN_NAME = BASE_DOMAIN_NAME + "/_usr_img/";
	/**
	 * Lazily created by newHttpHelper and kept for the life of the process, together with the
	 * Context of whichever call created it.
	 */
	private static HttpHelper mHttpHelper = null;
	/**
	 * Static so that every request in the class shares one Volley queue; it is created only once,
	 * on the first construction.
	 */
	private static RequestQueue mRequestQueue = null;
	/**
	 * Context from the first newHttpHelper call; mCommonErrorListener casts it to BaseActivity to
	 * stop the loading indicator.
	 */
	private Context context = null;
	private CustomApplication mCustomApplication = null;
	/**
	 * These values equal Volley's Request.Method codes (GET is 0, POST is 1), so they can be
	 * passed straight to the StringRequest constructor.
	 */
	private final int POST = 1;
	private final int GET = 0;
	/**
	 * Private so instances come only from newHttpHelper; instance field initializers, including
	 * mCommonErrorListener, run before this body, so the listener exists before any request is
	 * built.
	 */
	private HttpHelper(Context context) {
		this.context = context;
		// Volley.newRequestQueue also starts the queue's dispatcher threads, so the guard keeps
		// the process to one queue even though the field is static.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context);
		}
		if (mCustomApplication == null) {
			mCustomApplication = CustomApplication.getInstance();
		}
	}

	/**
	 * The context argument matters only on the first call; every later call ignores it and returns
	 * the helper built then.
	 */
	public static HttpHelper newHttpHelper(Context context){
		if(mHttpHelper == null){
			mHttpHelper = new HttpHelper(context);
		}
		
		return mHttpHelper;
	}
	
	/**
	 * Blocking download on the calling thread, so it must not run on Android's main thread, where
	 * network I/O is rejected. It returns null on a non-200 status, on a protocol or I/O error, or
	 * when the bytes do not decode to an image.
	 */
	public Bitmap loadNetworkImage (String url) {
		Bitmap mWebBitmap =  null;
		byte[] mWebByteArray = null;
		
		// A new client is built on every call; it shares nothing with the Volley queue.
		HttpClient mWebHttpClient = new DefaultHttpClient();
		HttpGet mWebHttpGet = new HttpGet(url);
		HttpResponse mHttpResponse = null;
		
		try {
			// Limits only connection setup, to 5000 ms.
			HttpConnectionParams.setConnectionTimeout(mWebHttpClient.getParams(), 5000);
			mHttpResponse = mWebHttpClient.execute(mWebHttpGet);
			// Any other status, for example 404, leaves mWebByteArray null, which the decode step
			// below turns into a null return.
			if(mHttpResponse != null && mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				mWebByteArray = EntityUtils.toByteArray(mHttpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// BitmapFactory.decodeByteArray itself returns null for data that is not a supported image
		// format, so a 200 response with non-image content also yields null.
		if(mWebByteArray != null){
			mWebBitmap = BitmapFactory.decodeByteArray(mWebByteArray, 0, mWebByteArray.length);
		}
		
		return mWebBitmap;
	}
	
	/**
	 * Asynchronous variant: Volley downloads and decodes the image, scaling it to fit maxWidth by
	 * maxHeight (0 leaves that side unbounded) in decodeConfig, then calls listener on the main
	 * thread; failures go to mCommonErrorListener instead.
	 */
	public void loadNetworkImage (String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, Bitmap.Config decodeConfig) {
		ImageRequest request = new ImageRequest(url, listener, maxWidth, maxHeight, decodeConfig, mCommonErrorListener);
		mRequestQueue.add(request);
	}
	
	/**
	 * Unlike every other string request here, the full URL comes from the caller rather than from
	 * BASE_DOMAIN_NAME, and the method is GET.
	 */
	public void getWXAccessToken(String url, final Map<String, String> params, Response.Listener<String> listener){
		StringRequest request = new StringRequest(GET, url, listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
                return params;
            }
		};
		mRequestQueue.add(request);
	}
	
	/**
	 * The map is handed back by reference from getParams, so changes the caller makes after this
	 * call, before Volley builds the body, can still alter what is sent.
	 */
	public void save(final Map<String, String> params, Response.Listener<String> listener){
		// Each request method below follows this shape: an anonymous StringRequest whose getParams
		// returns the caller's map, which Volley form-encodes as the POST body, then an add to the
		// shared queue.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/save", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
                return params;
            }
		};
		mRequestQueue.add(request);
	}
	//登录
	public void login (final Map<String, String> params, Response.Listener<String> listener) {
		// The response is not inspected here; the listener gets the raw body, so reading any login
		// result is left to the caller.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/login", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//注销
	public void logout (final Map<String, String> params, Response.Listener<String> listener) {
		// Unlike getUserBaseInfo, nothing is added to the caller's map, so any user identifier has
		// to be put in params by the caller.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/logout", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	
	//判断用户
	public void hasUser (final Map<String, String> params, Response.Listener<String> listener) {
		// A null or empty params map makes Volley send the POST with no body rather than failing.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/hasUser", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	public void sendMobileVerify(final Map<String, String> params, Response.Listener<String> listener){
		// Posted under the /dyn/lawyer/ path family, as are verifyMobile and hasMobile below.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/sendMobileVerify", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	public void verifyMobile(final Map<String, String> params, Response.Listener<String> listener){
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/verifyMobile", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	public void hasMobile(final Map<String, String> params, Response.Listener<String> listener){
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/hasMobile", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}	
	
	/**
	 * 检查邮箱或电话是不是存在
	 * @param params
	 * @param listener
	 */
	public void hasMobileOrEmail(final Map<String, String> params, Response.Listener<String> listener){
		// A Map holds one value per key, so a field name can be sent only once; Volley URL-encodes
		// keys and values with the request's params encoding, UTF-8 by default.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/hasMobileOrEmail", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 * 忘记密码，重置密码
	 * @param params
	 * @param listener
	 */
	public void resetPw(final Map<String, String> params , Response.Listener<String> listener){
						
		// The reset fields travel as the form body of a POST, not in the URL.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/resetPw", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 * 忘记密码，发送手机验证码
	 * @param params
	 * @param listener
	 */
	public void resetSendMoblie(final Map<String, String> params , Response.Listener<String> listener){
						
		// The path segment is used exactly as written; the server route has to match it character
		// for character.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/resetSendMoblie", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}

	//个人中心->需要登陆	
	/**
	 * 获取基本资料
	 * @param listener
	 */
	public void getUserBaseInfo(Response.Listener<String> listener){
		// Built fresh on each call, so the uid is read from LoginManagerNew at the moment this
		// method runs, and a later change of user does not alter a request already queued.
		final Map<String,String> params = new HashMap<String,String>();
		
		// The current uid is sent under the key "k" and is the only form field of this request.
		params.put("k", LoginManagerNew.getInstance().getCurrentUid());
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/getUserBaseInfo", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}

	/**
	 * 修改基本资料
	 * @param params
	 * @param listener
	 */
	public void updateUserBaseInfo(final Map<String, String> params , Response.Listener<String> listener){
		
		// Whichever fields are in params are posted; this method adds, checks or removes none of
		// them.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/user/updateUserBaseInfo", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 * 读取地区js
	 * @param listener
	 */
	public void readArea(Response.Listener<String> listener){
		
		// No getParams override, so this POST carries no form fields; the script text at that path
		// comes back to the listener as a String.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/area.js", listener, mCommonErrorListener);
    	mRequestQueue.add(request);
	}
	
	/**
	 * 根据userID获取我的询问列表
	 */
	public void getListFreeConsult(final Map<String, String> params, Response.Listener<String> listener){
		
		// Posts under /dyn/freeconsult/, the same family as historyReply below.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/freeconsult/getListFreeConsult", listener, mCommonErrorListener){
	           
			@Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
		mRequestQueue.add(request);
	}
	
	//我的询问详情
	public void historyReply(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/freeconsult/historyReply", listener, mCommonErrorListener){
	           
			@Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
		mRequestQueue.add(request);
	}
	
	
	//获取收藏
	/**
	 * 收藏数据
	 */
	public void getFavorites(final Map<String, String> params, Response.Listener<String> listener){
		
		// Posts under /dyn/favorites/, shared with deleteFavorites below.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/favorites/getFavorites", listener, mCommonErrorListener){
	           
			@Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
		mRequestQueue.add(request);
	}
	
	/**
	 * 删除收藏
	 */
	public void deleteFavorites(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/favorites/deleteFavorites", listener, mCommonErrorListener){
	           
			@Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
		mRequestQueue.add(request);
	}
	
	/**
	 * 收藏法规
	 */
	public void collector_mobi(final Map<String, String> params, Response.Listener<String> listener){
		
		// The target is a .js path under /cms rather than /dyn, yet the handling is the same: form
		// fields in, raw text out.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/cms/zh/_service/legal_news/collector_mobi.js", listener, mCommonErrorListener){
	           
			@Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
		mRequestQueue.add(request);
	}
	
	//合同中心
	/**
	 * 热门合同排行
	 */
	public void gethotcontract(final Map<String, String> params, Response.Listener<String> listener){
		
		// The listener receives the text as sent; any JSON or script parsing happens in the
		// caller.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/orderquery/gethotcontract", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
			};
		mRequestQueue.add(request);
	}
	
	public void contractType(final Map<String, String> params, Response.Listener<String> listener){
		// This _stc_exp script is requested by POST with the caller's map as the body.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/contractType.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	public void list(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/contract/list", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 * 合同搜索
	 */
	public void scontract(final Map<String, String> params, Response.Listener<String> listener){
		
		// Posts to the generic /dyn/search/s path; what is searched depends only on the fields in
		// params.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/search/s", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 *合同详情
	 */
	public void dlc(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/contract/dlc", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	/**
	 *合同详情内购买币
	 */
	public void welnotorCoin(final Map<String, String> params, Response.Listener<String> listener){
		
		// Posts to /dyn/coinOrder/, separate from the /dyn/contractOrder/ path used by customized.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/coinOrder/welnotorCoin", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	
	
	/**
	 *lk.home_banner.js banner广告位
	 */
	public void home_banner(final Map<String, String> params, Response.Listener<String> listener){
		
		// Unlike collector and collector_mobi, this .js path has no /cms prefix.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/zh/_service/home/home_banner.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	public void collector(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/cms/zh/_service/legal_organization/collector.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//价格范围js接口
	public void priceRange(final Map<String, String> params, Response.Listener<String> listener){
		// One of the _stc_exp lookups sent by POST; sesType is the only one of them sent with GET.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/priceRange.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//urgentType接口
	public void urgentType(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/urgentType.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//ccType律师合同类型接口
	public void ccType(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/ccType.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//定制接口
	public void customized(final Map<String, String> params, Response.Listener<String> listener){
		
		// The one call here under /dyn/contractOrder/.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/contractOrder/customized", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//页数js
		public void pageRanges(final Map<String, String> params, Response.Listener<String> listener){
			
			// Same pattern as the other _stc_exp loaders: POST with the caller's map, script text
			// to the listener.
			StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/pageRanges.js", listener, mCommonErrorListener){
	            @Override
	            protected Map<String, String> getParams() throws AuthFailureError{
	               return params;
	            }
			};
	    	mRequestQueue.add(request);
		}
	
	//发送短信验证码
	public void sendMobileCodeReturnCodeAndRole(final Map<String, String> params, Response.Listener<String> listener){
		// Posted to the lawyer path family, like verifyPassmobile below.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/sendMobileCodeReturnCodeAndRole", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}	
	//校验验证码
	public void verifyPassmobile(final Map<String, String> params, Response.Listener<String> listener){
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/lawyer/verifyPassmobile", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}	
	
	//cvType律师工作年限js
	public void cvType(final Map<String, String> params, Response.Listener<String> listener){
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/_doc/_stc_exp/cvType.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//sesType律师事所类型
	public void sesType(final Map<String, String> params, Response.Listener<String> listener){
		
		// The only _stc_exp lookup in this class sent with GET; every other one uses POST.
		StringRequest request = new StringRequest(GET, BASE_DOMAIN_NAME + "/_doc/_stc_exp/sesType.js", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//createISEOrd国内
	public void createISEOrd(final Map<String, String> params, Response.Listener<String> listener){
		
		// createISEOrd and createESEOrd differ only in the last path segment; both post the
		// caller's map to /dyn/seOrder/.
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/seOrder/createISEOrd", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	//createESEOrd国外
	public void createESEOrd(final Map<String, String> params, Response.Listener<String> listener){
		
		StringRequest request = new StringRequest(POST, BASE_DOMAIN_NAME + "/dyn/seOrder/createESEOrd", listener, mCommonErrorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError{
               return params;
            }
		};
    	mRequestQueue.add(request);
	}
	
	
	/**
	 * Shared by every Volley request in this class, including the image request. Volley delivers
	 * it on the main thread, so calling cancelLoading on the activity is allowed; the callers' own
	 * listeners are never told of a failure.
	 */
	private Response.ErrorListener mCommonErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// The test uses the context stored at first construction, so an error from a request
			// started by a later screen acts on that first context, and when it is not a
			// BaseActivity, for example an Application context, only the log line runs.
			if (context instanceof BaseActivity) {
				((BaseActivity) context).cancelLoading();
			}
			// Logged at info level using the error's string form.
			Log.i(TAG, "VolleyError:" + error);
		}
	};
}
