/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands each outcome to a
 * UIHandler on the main thread as a Result, where code "000000" means success. POST and GET calls
 * go through okHttpPost and okHttpGet, which let a ResultParse fill the Result from the body
 * before the handler is chosen; the many wrappers only pick a parser and turn on token refresh.
 * When a 200 body carries code 600000 or 600001 and refresh is on, the code gets a new token
 * through LoginDao.getCheck, logs in again through LoginManagerNew with stored credentials, and
 * replays the request with the token in "k", plus "kc"/"km" when present. POSTs caught by this are
 * parked in a shared static queue, which reConnectPost replays or failQueued fails, and a static
 * counter caps refresh attempts at 300. syncGet and upLoadFiles stand apart: the first blocks for
 * a plain body, the second posts multipart data and parses its own s/m/c/d JSON envelope.
 */
package cn.welnotor.android.util.httputil;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.parser.AreaListParser;
import cn.welnotor.android.parser.ClassResultParse;
import cn.welnotor.android.parser.HomeNewsListParser;
import cn.welnotor.android.parser.ListParser;
import cn.welnotor.android.parser.ListParser2;
import cn.welnotor.android.parser.ListResultParser;
import cn.welnotor.android.parser.NewsListParser;
import cn.welnotor.android.parser.OrderConfirmResultParse;
import cn.welnotor.android.parser.StringJsonResultParser;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.xnet.HttpClientManager;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class HttpRequestUtil {

	/**
	 * Counts token-refresh attempts started by either the GET or the POST path; it is only ever
	 * incremented in this class, so once it reaches 300 no further refresh starts for the life of
	 * the process.
	 */
	private static int postIndex = 0;
	private final static String TAG = "HttpRequestUtil";
	public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
	/**
	 * Every callback from OkHttp's threads is reposted through this handler so UIHandler methods
	 * run on the main looper; it is built during class initialization, so the application context
	 * must already exist when this class is first touched.
	 */
	private static Handler mainHandler = new Handler(CustomApplication
			.getAppContext().getMainLooper());
	private static boolean isGetToken = false;

	/**
	 * Blocks on call.execute(), so it must run off the main thread. Returns the raw body for a 2xx
	 * response and an empty string for any other status or an IOException, so an empty body and a
	 * failure look the same to the caller.
	 */
	public static String syncGet(String url) {
		String result = "";
		try {
			Request request = new Request.Builder().url(url).get().build();
			HttpClientManager mAppHttpClient = HttpClientManager.getInstance(CustomApplication.getInstance());
			Call call = mAppHttpClient.getOkHttpClient().newCall(request);
			Response response = call.execute();
			if (response.isSuccessful()) {
				String responseBody = response.body().string();
				result = responseBody;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Holds what is needed to resend a POST after a re-login; it keeps the caller's own
	 * RequestParams object, so token edits made to it later are seen by the replay.
	 */
	public static class HttpEntity {
		public String url;
		public RequestParams params;
		public UIHandler handler;
		public ResultParse resultParse;
		public boolean flag;
	}
	/**
	 * POSTs waiting on the token refresh in progress: the first expired POST starts the refresh
	 * and later ones only join this list, which reConnectPost or failQueued empties once the
	 * refresh ends.
	 */
	private static ArrayList<HttpEntity> httpEntities =new ArrayList<HttpEntity> ();
	/**
	 * Resends every queued POST with refresh off, so a replay that again gets 600000/600001
	 * neither starts another refresh nor joins this list. With a non-empty token "k" is replaced,
	 * and "kc"/"km" only if already present; with an empty token the params go out unchanged. The
	 * list is cleared only after the loop.
	 */
	public static void reConnectPost(String token) {
		for(HttpEntity h:httpEntities){
			if(!TextUtils.isEmpty(token)){
				h.params.remove("k");
				h.params.add("k", token);
				if(h.params.has("kc")){
					h.params.remove("kc");
					h.params.add("kc", token);
				}
				if(h.params.has("km")){
					h.params.remove("km");
					h.params.add("km", token);
				}
			}
			HttpRequestUtil.httpPost(h.url,h.params,h.handler,h.resultParse,false);
		}
		httpEntities.clear();
	}

	/**
	 * Copies and empties the queue before calling any handler, so a request started from inside
	 * onError meets an empty queue and is treated as the first of a new round rather than parked
	 * behind the failed ones.
	 */
	private static void failQueued(Result r) {
		ArrayList<HttpEntity> failed = new ArrayList<HttpEntity>(httpEntities);
		httpEntities.clear();
		for (HttpEntity h : failed) {
			h.handler.onError(r);
		}
	}


	/**
	 * get
	 */
	private static void okHttpGet(final String url, final RequestParams params,
			final UIHandler handler, final ResultParse resultParse,final boolean flag) {
		// The query string is whatever params.toString() yields, appended after "?"; with null
		// params the URL is used as given, and this full path is also the cache key below.
		String path;
		if (params != null) {
			path = url + "?" + params.toString();
		} else {
			path = url;
		}
		final Request request = new Request.Builder().url(path).get()
				.build();
		HttpClientManager mAppHttpClient = HttpClientManager.getInstance(CustomApplication.getInstance());

		Call call = mAppHttpClient.getOkHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				if (handler == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							Result result = new Result<>();
							result.setMsg("服务器繁忙，请您稍后再试");
							// An HttpResponseException's status code becomes the Result code;
							// every other IOException maps to "E00001", with the server-busy
							// message in both cases.
							if (e instanceof HttpResponseException) {
								HttpResponseException he = (HttpResponseException) e;
								int stateCode = he.getStatusCode();
								result.setCode("" + stateCode);
							} else {
								result.setCode("E00001");
							}
							handler.onError(result);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				// Without a handler the response is ignored entirely, including any expired-token
				// code, so no refresh starts.
				if (handler == null) {
					return;
				}
				// isSuccessful covers all 2xx codes, but only 200 has its body parsed; any other
				// 2xx goes to onError with the status as code and a network-error message.
				if (response.isSuccessful()) {
					final Result result = new Result<>();
					if (response.code() == 200) {
						// The body is read on the OkHttp thread and only the string crosses to the
						// main thread; trimming lets a body with leading whitespace still pass the
						// "{" test below.
						final String responseBody = response.body().string().trim();
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								try {
									// Only a JSON object whose "c" is 600000 or 600001 can start a
									// refresh; any other body, or a JSON error caught below, goes
									// straight on to the normal parse.
									if (responseBody.startsWith("{")) {
										final JSONObject json = new JSONObject(
												responseBody);
										if (json.has("c")) {
											String code = json.optString("c");
											if (TextUtils.equals("600001", code)
													|| TextUtils.equals(
															"600000", code)) {
												// Refresh needs the caller's flag and fewer than 300
												// attempts. Unlike the POST path there is no queue
												// and no early return: the handler still gets this
												// expired response through the parse below, and a
												// successful re-login later replays the GET, so the
												// handler can be called twice.
												if (flag&&postIndex < 300) {
													postIndex++;
													// getCheck answers with a JSON string whose "s" must
													// be true and whose "d" holds the new token, which
													// is saved through SharedPreferenceManager before
													// any login starts.
													LoginDao.getCheck(null,
															new UIHandler<String>() {
																public void onSuccess(
																		Result<String> result)
																		throws Exception {
																	String data = result
																			.getData();
																	if (!TextUtils
																			.isEmpty(data)) {
																		JSONObject json = new JSONObject(
																				data);
																		if (json.getBoolean("s")) {
																			final String token = json.optString("d");
																			SharedPreferenceManager.getInstance().putToken(token);
																			// The login name falls back from mobile to nickname
																			// to email, taking the first non-empty one.
																			UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
																			String mobile = user.getMobile();
																			if (TextUtils.isEmpty(mobile)) {
																				mobile = user.getNickName();
																			}
																			if (TextUtils.isEmpty(mobile)) {
																				mobile = user.getEmail();
																			}

																			final LoginManagerNew.LoginListener earlier = LoginManagerNew.getInstance().getOnLoginListener();
																			LoginManagerNew.getInstance().setOnLoginListener(new LoginManagerNew.LoginListener() {
																				@Override
																				public void onLogin(String success) {
																					// "true" means the login succeeded. The "k" token is
																					// replaced, and "kc"/"km" only when the caller
																					// already sent them. The GET is then replayed once,
																					// and the listener is cleared so it fires only for
																					// this request. A re-login started earlier and still
																					// waiting hears the same result after this one.
																					if (TextUtils.equals("true", success)) {
																						UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
																						params.remove("k");
																						params.add("k", token);
																						if (params.has("kc")) {
																							params.remove("kc");
																							params.add("kc", token);
																						}
																						if (params.has("km")) {
																							params.remove("km");
																							params.add("km", token);
																						}
																						okHttpGet(url,params,handler,resultParse,false);
																						LoginManagerNew.getInstance().setOnLoginListener(null);
																					} else if (TextUtils.equals("-1",success)) {
																						// "-1" signs the user out and opens the login
																						// screen; FLAG_ACTIVITY_NEW_TASK is required because
																						// the activity is started from the application
																						// context. Any value other than "true" leaves this
																						// listener installed.
																						LoginManagerNew.getInstance().loginOut();
																						Intent intent = new Intent(CustomApplication.getAppContext(), LoginNewActivity.class);
																						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
																						CustomApplication.getAppContext().startActivity(intent);
																					}
																					if (earlier != null) {
																						earlier.onLogin(success);
																					}
																				}
																			});
																			// Password login needs both a name and a stored
																			// password. With no password, thirdQQId, thirdSinaId
																			// and thirdWXId are tried in that order and the
																			// first non-empty one is sent with its type; with
																			// none, nothing starts. An account with a password
																			// but no name matches neither branch, so no login
																			// begins.
																			if (!TextUtils.isEmpty(mobile)
																					&& !TextUtils.isEmpty(user.getPassword())) {
																				LoginManagerNew.getInstance().Login(mobile, user.getPassword(), null);
																			} else if (TextUtils.isEmpty(user.getPassword())) {
																				Map<String, String> paramsq = new HashMap<>();
																				String type = "";
																				if (!TextUtils.isEmpty(user.getThirdqqId())) {
																					paramsq.put("thirdQQId", user.getThirdqqId());
																					type = "QQ";
																				} else if (!TextUtils.isEmpty(user.getThirdsinaId())) {
																					paramsq.put("thirdSinaId", user.getThirdsinaId());
																					type = "WEIBO";
																				} else if (!TextUtils.isEmpty(user.getThirdwxId())) {
																					paramsq.put("thirdWXId", user.getThirdwxId());
																					type = "WX";
																				} else {
																					return;
																				}
																				paramsq.put("type", type);
																				if (!TextUtils.isEmpty(type)) {
																					LoginManagerNew.getInstance().thirdLogin(paramsq);
																				}
																			}
																		}
																	}
																};

																// A failed token check is ignored, so the GET is not
																// replayed and its handler only sees the response
																// delivered below.
																public void onError(
																		Result<String> errResult) {
																};
															});

												}
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Whatever happened above, the body is parsed into the Result and
								// cached under the full GET path; a parser exception is turned by
								// errMsg into code E00002.
								try {
									resultParse.parse(result, responseBody);
									CacheUtil cacheUtil = new CacheUtil();
									cacheUtil.saveData(path, responseBody);
								} catch (Exception e) {
									errMsg(result, e);
									e.printStackTrace();
								}
								// Only "000000" counts as success; exceptions thrown by either
								// handler method are caught and printed, so they never reach the
								// main looper.
								if (result.getCode().equals("000000")) {
									try {
										handler.onSuccess(result);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									try {
										handler.onError(result);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});
					} else {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								result.setCode("" + response.code());
								result.setMsg("网络异常，请您稍后再试。");
								handler.onError(result);
							}
						});
					}
				} else {
					// Status and reason phrase are captured on the OkHttp thread and passed to
					// onError as code and message.
					final String msg = response.message();
					final int code = response.code();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							try {
								Result result = new Result<>();
								result.setCode("" + code);
								result.setMsg(msg);
								handler.onError(result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * post
	 */

	protected static ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();

	/**
	 * These statics are replaced on every okHttpPost call by the maps of the RequestParams being
	 * sent, so they only hold the most recent POST's values.
	 */
	protected static ConcurrentHashMap<String, RequestParams.FileWrapper> fileParams = new ConcurrentHashMap<String, RequestParams.FileWrapper>();

	protected static ConcurrentHashMap<String, List<RequestParams.FileWrapper>> fileArrayParams = new ConcurrentHashMap<String, List<RequestParams.FileWrapper>>();

	protected static ConcurrentHashMap<String, Object> urlParamsWithObjects = new ConcurrentHashMap<String, Object>();

	// RequestParams keeps its maps protected, so they are read by reflection.
	@SuppressWarnings("unchecked")
	private static <T> T paramsField(RequestParams params, String name) {
		// A missing field or failed access is rethrown unchecked, so a RequestParams without one
		// of these field names makes okHttpPost throw in the caller's thread.
		try {
			java.lang.reflect.Field field = RequestParams.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(params);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * With null params nothing is sent and the handler is never called. Otherwise the body is
	 * multipart when any single or array file is present, else a plain form body, and string and
	 * object params go into whichever one was chosen.
	 */
	public static void okHttpPost(final String url, final RequestParams params,
			final UIHandler handler, final ResultParse resultParse,final boolean flag) {
		MediaType MEDIA_TYPE_PNG = MediaType
				.parse("multipart/form-data; charset=utf-8");
		MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
		multipartBodyBuilder.setType(MultipartBody.FORM);
		FormBody.Builder builder = new FormBody.Builder();
		Request.Builder builderRequest = new Request.Builder();
		builderRequest.url(url);
		if (params == null) {
			Log.e(TAG, "okHttpPost  params is null url = " + url);
			return;
		}
		// The four maps are read straight from params, so the body holds exactly the entries the
		// caller added.
		fileParams = paramsField(params, "fileParams");
		fileArrayParams = paramsField(params, "fileArrayParams");
		urlParams = paramsField(params, "urlParams");
		urlParamsWithObjects = paramsField(params, "urlParamsWithObjects");
		boolean flagMultipart = false;
		if (fileParams.size() > 0) {
			flagMultipart = true;
			for (Entry<String, RequestParams.FileWrapper> entry : fileParams
					.entrySet()) {
				String key = entry.getKey();
				RequestParams.FileWrapper value = entry.getValue();
				try {
					// Each upload gets a generated name of "upload_files_", the current millis, a
					// random 0–999 and the original extension: millis 1000, random 7 and "a.png"
					// give "upload_files_10007.png". A file name without a dot makes substring(-1)
					// throw, and the catch then stops adding the remaining single files.
					String name = "upload_files_"
							+ System.currentTimeMillis()
							+ (new Random()).nextInt(1000)
							+ value.file.getName().substring(
									value.file.getName().lastIndexOf("."));
					// The generated name is URL-encoded as the part's file name, and every file is
					// sent with the multipart/form-data media type whatever its real type.
					multipartBodyBuilder.addFormDataPart(key,
							URLEncoder.encode(name, "UTF-8"), RequestBody
									.create(MEDIA_TYPE_PNG, value.file));
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
		if (fileArrayParams.size() > 0) {
			flagMultipart = true;
			Set<String> set = fileArrayParams.keySet();
			for (String key : set) {
				List<RequestParams.FileWrapper> value = fileArrayParams
						.get(key);
				for (int i = 0; i < value.size(); i++) {
					RequestParams.FileWrapper fw = value.get(i);
					try {
						String name = "upload_files_"
								+ System.currentTimeMillis()
								+ (new Random()).nextInt(1000)
								+ fw.file.getName().substring(
										fw.file.getName().lastIndexOf("."));
						multipartBodyBuilder.addFormDataPart(
								key,
								URLEncoder.encode(name, "UTF-8"),
								RequestBody.create(MEDIA_TYPE_PNG, fw.file));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (urlParams.size() > 0) {
			for (Entry<String, String> entry : urlParams.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Once any file part exists, plain fields must go into the same multipart body,
				// since a request carries only one body.
				if (flagMultipart) {
					multipartBodyBuilder.addFormDataPart(key, value);
				} else {
					builder.add(key, value);
				}
			}
		}
		if (urlParamsWithObjects.size() > 0) {
			for (Entry<String, Object> entry : urlParamsWithObjects.entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				if (flagMultipart) {
					// Object values are sent as their toString() text.
					multipartBodyBuilder.addFormDataPart(key, value.toString());
				} else {
					builder.add(key, value.toString());
				}
			}
		}
		builderRequest
				.post(flagMultipart ? multipartBodyBuilder.build() : builder
						.build());
		Request request = builderRequest.build();
		HttpClientManager mAppHttpClient = HttpClientManager.getInstance(CustomApplication.getInstance());
		Call call = mAppHttpClient.getOkHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				if (handler == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							Result result = new Result<>();
							result.setMsg("服务器繁忙，请您稍后再试");
							// Same mapping as the GET path, with "E00001" set first and
							// overwritten only for an HttpResponseException.
							result.setCode("E00001");
							if (e instanceof HttpResponseException) {
								HttpResponseException he = (HttpResponseException) e;
								int stateCode = he.getStatusCode();
								result.setCode("" + stateCode);
							}
							handler.onError(result);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				});
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				if (handler == null) {
					return;
				}
				if (response.isSuccessful()) {
					if (response.code() == 200) {
						final String responseBody = response.body().string().trim();
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								final Result result = new Result<>();
								try {
									if (responseBody.startsWith("{")) {
										final JSONObject json = new JSONObject(
												responseBody);
										if (json.has("c")) {
											String code = json.optString("c");
											if (TextUtils.equals("600001", code)
													|| TextUtils.equals(
															"600000", code)) {
												// 需要重新登录
												if (flag) {
													// Only POSTs that asked for refresh are parked; the
													// entity keeps the caller's params object so later
													// token edits apply to it.
													HttpEntity mEntity = new HttpEntity();
													mEntity.url=url;
													mEntity.params=params;
													mEntity.handler=handler;
													mEntity.resultParse=resultParse;
													mEntity.flag=flag;
													// The first expired POST of a round goes into the
													// empty queue, starts the refresh, and then still
													// falls through, so its handler also gets this
													// expired response and is called again on replay. A
													// POST arriving while the queue is non-empty is only
													// added and returns, so its handler waits for
													// reConnectPost or failQueued.
													if(httpEntities.isEmpty()){
														httpEntities.add(mEntity);
														if(postIndex<300){
														postIndex++;
														isGetToken = true;

														// Every path here that does not start a login ends
														// by clearing isGetToken and replaying the queue
														// with an empty token, so parked POSTs are resent
														// unchanged instead of waiting forever.
														LoginDao.getCheck(null,new UIHandler<String>() {
																			public void onSuccess(Result<String> result)throws Exception {
																						String data = result.getData();
																						if (!TextUtils.isEmpty(data)) {
																							JSONObject json = new JSONObject(
																									data);
																							if (json.getBoolean("s")) {
																								final String token = json.optString("d");
																								SharedPreferenceManager.getInstance().putToken(token);
																								UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
																								String mobile = user.getMobile();
																								if (TextUtils.isEmpty(mobile)) {
																									mobile = user.getNickName();
																								}
																								if (TextUtils.isEmpty(mobile)) {
																									mobile = user.getEmail();
																								}

																								final LoginManagerNew.LoginListener earlier = LoginManagerNew.getInstance().getOnLoginListener();
																								LoginManagerNew.getInstance().setOnLoginListener(new LoginManagerNew.LoginListener() {
																									@Override
																									public void onLogin(String success) {
																										// On "true" this request's params get the token,
																										// then reConnectPost rewrites and resends every
																										// queued POST, this one included, before the
																										// listener is removed.
																										if (TextUtils.equals("true", success)) {
																											UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
																											params.remove("k");
																											params.add("k", token);
																											if (params.has("kc")) {
																												params.remove("kc");
																												params.add("kc", token);
																											}
																											if (params.has("km")) {
																												params.remove("km");
																												params.add("km", token);
																											}
																											reConnectPost(token);
																											LoginManagerNew.getInstance().setOnLoginListener(null);
																										}else if(TextUtils.equals("-1",success)||TextUtils.equals("-2",success)){
																											// "-1" or "-2" signs out and fails every parked POST
																											// with E00003 and a wrong-account-or-password
																											// message; any other value fails them with E00003
																											// and the server-busy message. In both cases the
																											// listener stays installed.
																											LoginManagerNew.getInstance().loginOut();
																											Result r = new Result<>();
																											r.setCode("E00003");
																											r.setMsg("账号或密码错误");
																											failQueued(r);
																										}else{
																											Result r = new Result<>();
																											r.setCode("E00003");
																											r.setMsg("服务器繁忙，请您稍后再试");
																											failQueued(r);
																										}
																										// A re-login started earlier and still waiting hears the
																										// same result after this one.
																										if (earlier != null) {
																											earlier.onLogin(success);
																										}
																									}
																								});

																								// Password login is tried first; the return leaves
																								// the queue parked until the listener above reacts
																								// to the login result.
																								if (!TextUtils.isEmpty(mobile)&&!TextUtils.isEmpty(user.getPassword())) {
																									// 开启重新登录
																									LoginManagerNew.getInstance().Login(mobile, user.getPassword(), null);
																									return;
																								}
																								else if (TextUtils.isEmpty(user.getPassword())) {
																									// 开启重新登录
																									Map<String, String> paramsq = new HashMap<>();
																									String type = "";
																									if (!TextUtils.isEmpty(user.getThirdqqId())) {
																										paramsq.put("thirdQQId", user.getThirdqqId());
																										type = "QQ";
																									} else if (!TextUtils.isEmpty(user.getThirdsinaId())) {
																										paramsq.put("thirdSinaId", user.getThirdsinaId());
																										type = "WEIBO";
																									} else if (!TextUtils.isEmpty(user.getThirdwxId())) {
																										paramsq.put("thirdWXId", user.getThirdwxId());
																										type = "WX";
																									} else {
																										// No stored password and no third-party id means no
																										// login is possible, so the queue is replayed
																										// unchanged.
																										isGetToken = false;
																										reConnectPost("");
																										return;
																									}
																									paramsq.put("type",	type);
																									if (!TextUtils.isEmpty(type)) {
																										LoginManagerNew.getInstance().thirdLogin(paramsq);
																										return;
																									}
																								}
																							}
																						}
																						// Reached when getCheck's data is empty, its "s" is
																						// false, or a password exists but no login name; the
																						// queue is then replayed unchanged.
																						isGetToken = false;
																						reConnectPost("");
																			};
																			@Override
																			public void onError(
																					Result<String> result) {
																						// A failed token check also replays the queue
																						// unchanged, so each parked handler still gets an
																						// answer.
																						isGetToken = false;
																						reConnectPost("");
																			};
														});
													}

													}else{
														httpEntities.add(mEntity);
														return;
													}

												}
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The cache key here is the bare URL, so POSTs to one URL with
								// different params are saved under the same key.
								try {
									resultParse.parse(result, responseBody);
									CacheUtil cacheUtil = new CacheUtil();
									cacheUtil.saveData(url, responseBody);
								} catch (Exception e) {
									e.printStackTrace();
									errMsg(result, e);
								}
								if (result.getCode().equals("000000")) {
									try {
										handler.onSuccess(result);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									try {
										handler.onError(result);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						});
					} else {
						// A 2xx other than 200 is reported with the status code and the
						// server-busy message, without parsing.
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								Result result = new Result<>();
								result.setCode("" + response.code());
								result.setMsg("服务器繁忙，请您稍后再试");
								handler.onError(result);
							}
						});

					}
				} else {
					// Non-2xx responses pass the HTTP status and reason phrase to onError; they
					// never trigger a refresh, which only reacts to codes inside a 200 body.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							try {
								Result result = new Result<>();
								result.setCode("" + response.code());
								result.setMsg(response.message());
								handler.onError(result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		});
	}

	/**
	 * flag decides whether an expired-token response starts a refresh and replay; replays pass
	 * false.
	 */
	public static void httpPost(String url, final RequestParams params,
			final UIHandler handler, final ResultParse resultParse,final boolean flag) {
		okHttpPost(url, params, handler, resultParse,flag);
	}

	public static void httpGet(String url, final RequestParams params,
			final UIHandler handler, final ResultParse resultParse,final boolean flag) {
		okHttpGet(url, params, handler, resultParse, flag);
	}

	/**
	 * Marks a Result as a local failure: code E00002, the server-busy message and the exception
	 * attached, overwriting whatever the parser had set.
	 */
	public static void errMsg(Result result, Exception e) {
		result.setCode("E00002");
		result.setMsg("服务器繁忙，请您稍后再试");
		result.setException(e);
		e.printStackTrace();
		return;
	}

	/**
	 * 分页列表数据
	 */
	public static void pageDataRequest2(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		// The wrappers from here on differ only in the parser and in GET or POST, and all pass
		// flag true so expired tokens are refreshed.
		httpPost(url, params, handler, new PageDataResultParse2(targetClass),true);
	}

	public static void orderConfirmRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler,
				new OrderConfirmResultParse(targetClass),true);
	}

	public static void listResultRequestComment(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler,
				new ListResultParserComment(targetClass),true);
	}

	public static void sendcomment(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		// Same parser and method as listResultRequestComment.
		httpPost(url, params, handler,
				new ListResultParserComment(targetClass),true);
	}

	/**
	 * 分页列表数据
	 */
	public static void pageDataRequest(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpPost(url, params, handler, new PageDataResultParse(targetClass),true);
	}

	/**
	 * 分页订单列表数据
	 */
	public static void orderPageDataRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler,
				new OrderPageDataResultParse(targetClass),true);
	}

	/**
	 * 分页咨询列表数据
	 */
	public static void consultPageDataRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler, new ConsultPageDataResultParse(
				targetClass),true);
	}

	public static void selectDirectionRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler, new SelectDerectionParse(targetClass),true);
	}

	/**
	 * 分页金币列表数据
	 */
	public static void CoinpageDataRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler, new CoinPageDataResultParse(targetClass),true);
	}

	public static void listResultRequest(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpPost(url, params, handler, new ListResultParser(targetClass),true);
	}

	public static void listDataRequest(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpPost(url, params, handler, new ListParser(targetClass),true);
	}

	public static void listDataRequest_get(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpGet(url, params, handler, new ListParser(targetClass),true);
	}

	public static void timeRangeListDataRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		// Same call as listDataRequest_get.
		httpGet(url, params, handler, new ListParser(targetClass),true);
	}

	public static void homeNewslistDataRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler, new HomeNewsListParser(targetClass),true);
	}

	public static void newsListDataRequest(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpPost(url, params, handler, new NewsListParser(targetClass),true);
	}

	public static void areaListDataRequest(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpGet(url, params, handler, new AreaListParser(targetClass),true);
	}

	public static void listDataRequest2(String url, final UIHandler handler,
			final RequestParams params, Class targetClass) {
		httpPost(url, params, handler, new ListParser2(targetClass),true);
	}

	public static void entityRequest(String url, final UIHandler handler,
			final RequestParams params, final Class targetClass) {
		httpPost(url, params, handler,
				new EntityResultParse(targetClass),true);
	}

	public static void classRequest(String url, final UIHandler handler,
			final RequestParams params, final Class targetClass) {
		httpPost(url, params, handler,
				new ClassResultParse(targetClass),true);
	}

	public static void stringRequestPost(String url, final UIHandler handler,
			final RequestParams params) {
		httpPost(url, params, handler,
				new StringParse(),true);
	}

	public static void stringRequestGet(String url, final UIHandler handler,
			final RequestParams params) {
		httpGet(url, params, handler,
				new StringParse(),true);
	}

	public static void stringOrderResultRequest(String url,
			final UIHandler handler, final RequestParams params) {
		// Same call as stringRequestPost.
		httpPost(url,
				params, handler, new StringParse(),true);
	}

	public static void pageDataRequest_Get(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpGet(url, params, handler, new PageDataResultParse(targetClass),true);
	}

	public static void stringResultRequest(String url,
			final UIHandler handler, final RequestParams params) {
		httpPost(url,
				params, handler, new StringJsonResultParser(),true);
	}

	/**
	 * 通用ResultEntity请求
	 * 
	 * @param url
	 * @param handler
	 * @param params
	 */
	public static void resultEntityResultRequest(String url,
			final UIHandler handler, final RequestParams params) {
		httpPost(url, params, handler, new ResultEntityParser(),true);
	}

	/**
	 * 分页实时直播用户列表
	 */
	public static void pageLiveUserListRequest(String url,
			final UIHandler handler, final RequestParams params,
			Class targetClass) {
		httpPost(url, params, handler, new AliLiveUserResultParse(
				targetClass),true);
	}

	/**
	 * 多文件上传
	 *
	 * @param url
	 *            :接口地址
	 * @param formFields
	 *            :请求key-value参数
	 * @param filePaths
	 *            ：文件路径 可为空，为空时代表无文件上传
	 * @param targetClass
	 *            ：bean的Class
	 * @param handler
	 */
	public static void upLoadFiles(String url, Map<String, Object> formFields,
			Map<String, List<String>> filePaths, final Class targetClass,
			final UIHandler handler) {
		// Does its own JSON handling and has no token refresh. A body is built only when
		// formFields is not null; without it OkHttp's default GET goes to url and filePaths is
		// ignored.
		final Request.Builder builder = new Request.Builder();
		builder.url(url);
		String appendStr = "";
		if (formFields != null) {
			MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
			MediaType MEDIA_TYPE_PNG;
			MEDIA_TYPE_PNG = MediaType
					.parse("multipart/form-data; charset=utf-8");
			// Each field is sent as its toString() text, so a null value throws here before any
			// request is made.
			for (String k : formFields.keySet()) {
				Object val = formFields.get(k);
				multipartBodyBuilder.addFormDataPart(k, val.toString());
				appendStr = appendStr + "&" + k + "=" + val;
			}
			if (filePaths != null) {
				for (String key : filePaths.keySet()) {
					List fl = filePaths.get(key);
					for (int i = 0; i < fl.size(); i++) {
						try {
							File file = new File(fl.get(i).toString());
							// File parts take their extension from the path, and a ".jpeg" ending
							// becomes ".jpg": "x.jpeg" with millis 1000 and random 7 gives
							// "upload_files_10007.jpg". A path with no dot throws and only that
							// file is skipped.
							String name = "upload_files_"
									+ System.currentTimeMillis()
									+ (new Random()).nextInt(1000)
									+ fl.get(i).toString()
											.substring(
													fl.get(i).toString()
															.lastIndexOf("."));
							if (name.toLowerCase().endsWith("jpeg")) {
								name = name.replace("jpeg", "jpg");
							}
							multipartBodyBuilder.addFormDataPart(key, name,
									RequestBody
											.create(MEDIA_TYPE_PNG, file));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			builder.post(multipartBodyBuilder.build());
		}
		// One Result per call, filled on the main thread by whichever callback runs.
		final Result result = new Result<>();
		final Request request = builder.build();
		HttpClientManager mAppHttpClient = HttpClientManager.getInstance(CustomApplication.getInstance());

		Call call = mAppHttpClient.getOkHttpClient().newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (handler == null) {
					return;
				}
				// Transport failures get E00001 and the weak-network message.
				mainHandler.post(()-> {
					result.setMsg("网络不给力，请您稍后再试");
					result.setCode("E00001");
					handler.onError(result);
				});
				e.printStackTrace();
			}

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				if (handler == null) {
					return;
				}
				if (response.isSuccessful()) {
					final String responseBody = response.body().string();
					mainHandler.post(()-> {
						try {
							// Expects an envelope with "s" as success flag, "m" message, "c"
							// numeric code and "d" data; a non-JSON body lands in the catch with
							// E00005. Success here comes from "s", not from the "000000" code used
							// elsewhere.
							JSONObject json = new JSONObject(responseBody);
							boolean success = json.optBoolean("s");
							String msg = json.optString("m");
							int code = json.optInt("c");
							Object data = json.opt("d");
							// Only a JSON object "d" is mapped with Gson; arrays, numbers and
							// absent data become their string form, absent giving optString's
							// empty string, and a String targetClass forces the string form even
							// for objects.
							if (!(data instanceof JSONObject) || targetClass == String.class) {
								data = json.optString("d");
							}
							result.setMsg(msg);
							result.setCode("" + code);
							if (success) {
								if(data!=null){
									if (data instanceof String) {
										result.setData( data);
									} else {
										data = GsonUtil.fromJson(
												data.toString(),
												targetClass);
										result.setData(data);
									}
								}
								handler.onSuccess(result);
							} else {
								// A failed envelope with no message gets a generic server-error
								// text.
								if (TextUtils.isEmpty(msg)) {
									result.setMsg("服务器错误");
								}
								handler.onError(result);
							}
						} catch (Exception e) {
							result.setCode("E00005");
							result.setMsg("数据异常");
							handler.onError(result);
							e.printStackTrace();
						}
					});
				} else {
					// Non-2xx uploads report E00005 with the weak-network message rather than the
					// HTTP status.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							result.setCode("E00005");
							result.setMsg("网络不给力，请您稍后再试");
							handler.onError(result);
						}
					});
				}
			}
		});
	}
}
