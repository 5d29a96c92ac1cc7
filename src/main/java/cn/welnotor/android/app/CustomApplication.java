/*
 * Sets up process-wide services when the app starts: the static instance and context, a low-memory
 * flag, two image libraries, a disk and memory data cache, push registration and the IM manager.
 * Other code reaches these through getInstance, getAppContext and the public fields, so they only
 * hold values once onCreate has run.
 */
package cn.welnotor.android.app;

import android.content.Context;
import android.util.Log;

import cn.welnotor.android.entity.xin.PushMsgExtraMap;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.wx.util.Constants;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.rennevan.applib.MainApp;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.diskconverter.SerializableDiskConverter;

import java.io.File;

/**
 * 应用入口: 图片加载, 数据缓存, 推送和 IM 的初始化
 */
public class CustomApplication extends MainApp {

	private static final String TAG = "CustomApplication";
	private static CustomApplication instance;
	private static Context appContext;

	public RxCache rxCache;
	/**
	 * 应用未启动时点开的推送, 由打开的详情页读取后清空
	 */
	public PushMsgExtraMap pushMsgExtraMap;
	/**
	 * True when the system reports a low-RAM device; also false when the ActivityManager service
	 * is unavailable.
	 */
	public boolean isSmallMem;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so code started by the initialisers below can already call
		// getInstance and getAppContext.
		instance = this;
		appContext = getApplicationContext();

		android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		isSmallMem = am != null && am.isLowRamDevice();

		initImageLoader();
		// Fresco keeps its image memory in BUFFER_MEMORY chunks.
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
		// The data cache lives in the app's cache dir under data-cache, capped at 20 MB on disk
		// (20 * 1024 * 1024 bytes) and 2 MB in memory, and stores values through Java
		// serialization, so cached types must be Serializable.
		rxCache = new RxCache.Builder()
				.appVersion(1)
				.diskDir(new File(getCacheDir(), "data-cache"))
				.diskConverter(new SerializableDiskConverter())
				.diskMax(20 * 1024 * 1024)
				.memoryMax(2 * 1024 * 1024)
				.build();
		initCloudChannel();
		IMManager2.getInstance().onCreate(this);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static CustomApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		// Image loading runs at thread priority 3 (NORM 5 minus 2), serves the newest request
		// first, keeps one size per image in memory and names disk files by MD5 within a 50 MB
		// cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 注册推送通道
	 */
	private void initCloudChannel() {
		PushServiceFactory.init(this);
		CloudPushService pushService = PushServiceFactory.getCloudPushService();
		// Registration is asynchronous; both outcomes are only logged, and startup never waits for
		// them.
		pushService.register(this, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i(TAG, "init cloudchannel success");
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.i(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});
	}

	/**
	 * 微信是否安装且支持支付
	 */
	public boolean isWXAppInstalledAndSupported(Context context) {
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, Constants.APP_ID, false);
		// True only when WeChat is installed and its supported API level is at least the one
		// needed for payment.
		return msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
	}
}
