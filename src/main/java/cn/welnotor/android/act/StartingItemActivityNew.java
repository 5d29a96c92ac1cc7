/*
 * Launch screen that sets up transparent, immersive system bars and shows the last start image,
 * using Glide's cache only. It then starts three background refreshes whose results are stored in
 * SharedPreferenceManager for later use rather than awaited: the start image, the ad configuration
 * and a home skin zip. After one second it reads whatever ad configuration is stored at that
 * moment. It opens ADActivity when that configuration has pages and MainActivity otherwise, then
 * finishes. The skin refresh ends with a local broadcast on every path except a failed download,
 * which lets listeners reload the skin.
 */
package cn.welnotor.android.act;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.act.ad.ADActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.BannerHomeByBoss;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.ZipEntity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.parser.ClassResultParse;
import cn.welnotor.android.util.DownloadUtil;
import cn.welnotor.android.util.FileUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.Unzip;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.loopj.android.http.RequestParams;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 启动页广告
 *
 */
public class StartingItemActivityNew extends BaseActivity {

	private ImageView iv_adpic;
	private ImageView iv_start;
	private String imgpath_ad = CustomApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath() +"/ACPIC/welnotor_adpic.jpg";
	/**
	 * Holds the start image URL saved by the previous successful getStartImg response.
	 */
	String startPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//android5.x实现透明状态栏
		try {
				// Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
				// needed for the transparent bar colors to take effect. The LAYOUT_FULLSCREEN and
				// LAYOUT_STABLE flags let the content draw behind the bars.
				if (Build.VERSION.SDK_INT >= 21) {
					Window window = getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
							| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
					int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
					window.getDecorView().setSystemUiVisibility(option);
					window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					window.setStatusBarColor(Color.TRANSPARENT);
					window.setNavigationBarColor(Color.TRANSPARENT);
				}
		}catch (Exception e){
			e.printStackTrace();
		}
		// This flag is set before super.onCreate, so it already holds when the base class's
		// onCreate runs.
		setIsShowNewState(false);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in1, R.anim.push_up_out);
		setContentView(R.layout.activity_starting_item_2qi);
		iv_start = findViewById(R.id.iv_start);
		getStartImg();
		updateAD();
		updateHomeSkin();
		// A single one-second delay; the refreshes started above may or may not have finished when
		// it fires.
		CountDownTimer countDownTimer = new CountDownTimer(1000, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				AdBean adBan= SharedPreferenceManager.getInstance().getADBan();
				// The saved ad configuration comes from an earlier launch, or from updateAD if its
				// response arrived within the second. The pages are copied into an ArrayList so
				// they can go into the intent as one Serializable extra.
				if(adBan!=null && adBan.getAdvertPage()!=null && adBan.getAdvertPage().size()>0) {
					ArrayList<AdBean.AdvertPage> list = new ArrayList<>();
					for (AdBean.AdvertPage page : adBan.getAdvertPage()) {
						list.add(page);
					}
					if (list.size() > 0) {
						Intent intent = new Intent(StartingItemActivityNew.this,
								ADActivity.class);
						intent.putExtra("list", list);
						startActivity(intent);
					} else {
						Intent intent = new Intent(StartingItemActivityNew.this,
								MainActivity.class);
						startActivity(intent);
					}
				}
				else{
					Intent intent = new Intent(StartingItemActivityNew.this,
							MainActivity.class);
					startActivity(intent);
				}

				// The launch screen finishes in every branch, so pressing Back from the next
				// screen does not return here.
				finish();
			}
		};
		countDownTimer.start();


	}
	private void getStartImg(){
		startPic=SharedPreferenceManager.getInstance().getString("startPic");
		LDebug.o(this,"get start pic path = "+startPic);
		if(!TextUtils.isEmpty(startPic)) {
			// onlyRetrieveFromCache(true) never fetches over the network. On a first launch, or
			// when the image was never cached, only the white placeholder shows.
			Glide.with(this).asBitmap().load(startPic).placeholder(new ColorDrawable(Color.WHITE)).onlyRetrieveFromCache(true).into(iv_start);
		}
		// With cacheAndRemote, the response stored under "getStartPageBanner" can be emitted first
		// and the remote one after it, so onNext may run more than once. MapFunc unwraps each
		// CacheResult to its String data.
		Flowable<String> mFlowable=HttpRetrofitHelper.getInstance().getApiServes().getStartPageFromBoss()
				.compose(CustomApplication.getInstance().rxCache.<String>transformFlowable("getStartPageBanner",String.class,CacheStrategy.cacheAndRemote()))
				.map(new CacheResult.MapFunc<>());
		Subscriber<String> mSubscriber=new Subscriber<String>() {
			@Override
			public void onSubscribe(Subscription s) {
				// Requests unbounded demand, so every emission reaches onNext without further
				// requests.
				s.request(Long.MAX_VALUE);
			}

			@Override
			public void onNext(String response) {
				LDebug.o(StartingItemActivityNew.this,"getStartImg.onNext = "+response);
				try{
					JSONObject jsonobject = new JSONObject(response);
					if (jsonobject.optBoolean("s")) {
						BannerHomeByBoss bannerHome = GsonUtil.fromJson(jsonobject.optString("d"), BannerHomeByBoss.class);
						SharedPreferenceManager.getInstance().putString("startPic", UrlConstant.BASE_DOMAIN_NAME_U_STATIC+bannerHome.getPicUrl());
						// submit() with DiskCacheStrategy.ALL, followed by the blocking get(),
						// downloads the image into Glide's disk cache. The bitmap itself is
						// discarded, and clear releases the target once the cache holds the file.
						FutureTarget<Bitmap> target = GlideApp.with(CustomApplication.getAppContext()).asBitmap().load(UrlConstant.BASE_DOMAIN_NAME_U_STATIC+bannerHome.getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).submit();
						try {
							Bitmap bitmap = target.get();
						} catch (ExecutionException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Glide.with(CustomApplication.getAppContext()).clear(target);
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Throwable t) {
				t.printStackTrace();
			}

			@Override
			public void onComplete() {

			}
		};
		// Both subscription and delivery run on the io scheduler, because the blocking
		// target.get() in onNext must not run on the main thread.
		mFlowable.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io(), true)
				.subscribe(mSubscriber);
	}

	/**
	 * 获取广告配置
	 */
	private void updateAD() {
		// With a null argument, setLaunchIcon either returns early or switches the launcher entry
		// back to alias index 0.
		setLaunchIcon(null);//更新真icon
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params = RequestParamHelper.getRequestParams(params);
		HttpRequestUtil.classRequest(UrlConstant.URL_AD, new UIHandler<AdBean>() {

			@Override
			public void onError(Result<AdBean> r) {
			}

			@Override
			public void onSuccess(Result<AdBean> r) throws Exception {
				if (r.getData()!=null){
					if(r.getData()!=null) {
						// The configuration is saved right away, so the timer's onFinish can route
						// to ADActivity even before any image is cached.
						SharedPreferenceManager.getInstance().saveADBean(r.getData());

						if (r.getData().getAdvertPage() != null) {
							// 预先下载广告图片到Glide缓存
							new Thread(){
								public void run(){
								for (AdBean.AdvertPage mpage : r.getData()
										.getAdvertPage()) {
									FutureTarget<Bitmap> target = GlideApp.with(CustomApplication.getAppContext()).asBitmap().load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION,mpage.getPicUrl())).submit();
									try {
										Bitmap bitmap = target.get();
										mpage.setDownload(true);
									} catch (ExecutionException e) {
										e.printStackTrace();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Glide.with(CustomApplication.getAppContext()).clear(target);
								}
									SharedPreferenceManager.getInstance().saveADBean(r.getData());
							}}.start();
						}
					}
				}

			}
		}, params, AdBean.class);
	}

	/**
	 * launchIcon is parsed as an index into the five component names; for example, "2" selects
	 * getPackageName()+".icon2". A non-numeric string or an index outside 0 to 4 throws inside the
	 * try, and the exception is only printed.
	 */
	public void setLaunchIcon(String launchIcon) {
		try {
			int icon=SharedPreferenceManager.getInstance().getInt("hunt_icon");
			// A stored value of 0 makes the method return without changing any component.
			if(icon==0){return;}
			icon=launchIcon!=null?Integer.parseInt(launchIcon):0;
			String pack = getPackageName()+".act.WelComeActivity";
			int index=icon;
			String a1 = getPackageName() + ".icon1";
			String a2 = getPackageName() + ".icon2";
			String a3 = getPackageName() + ".icon3";;
			String a4 = getPackageName() + ".icon4";
			String[] alise = {pack,a1,a2,a3,a4};
			PackageManager pm = getPackageManager();
			// Nothing changes when the selected entry is already explicitly enabled.
			if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == pm
					.getComponentEnabledSetting(new ComponentName(this,
							alise[index]))) {
				return;
			}
			// Disables every entry not already in the disabled state, including any still in the
			// default state, before enabling the chosen one. DONT_KILL_APP keeps the process alive
			// while the components change.
			for (int i = 0; i < 5; i++) {
				if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED != pm
						.getComponentEnabledSetting(new ComponentName(
								this, alise[i]))) {

					pm.setComponentEnabledSetting(new ComponentName(this,
									alise[i]),
							PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
				}
			}
			pm.setComponentEnabledSetting(new ComponentName(this,
					alise[index]), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
			// The chosen index is stored; storing 0 makes later calls return at the early check.
			SharedPreferenceManager.getInstance().putInt
					("hunt_icon", index);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 轮播
	 */
	private void updateHomeSkin() {
		// The success path ends in a broadcast, except when a new zip is downloaded; in that case
		// the broadcast comes from the download's success callback.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_HOME_PAGE_BANNER, new UIHandler() {
			@Override
			public void onError(Result result) {
				MLocalBroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast();
			}
			@Override
			public void onSuccess(Result result) throws Exception {
				ZipEntity entity = GsonUtil.fromJson(result.getData().toString(), ZipEntity.class);
				String zipUrl = SharedPreferenceManager.getInstance().getZipUrl();
				// A false status clears the zip URL and the stored skin, and the broadcast then
				// lets listeners drop the current skin.
				if(!entity.status){
					SharedPreferenceManager.getInstance().putZipUrl("");
					SharedPreferenceManager.getInstance().setHomeSkinEntity(null);
					MLocalBroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast();
				}
				else if(entity.status) {
					// When the same zip URL was already processed and a parsed skin is stored, the
					// download is skipped and listeners are simply notified.
					if (TextUtils.equals(entity.picUrl,zipUrl)
							&&SharedPreferenceManager.getInstance().getHomeSkinEntity()!=null) {
						MLocalBroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast();
						return;
					}
					// The URL is stored before the download starts. onDownloadFailed resets it to
					// "", so the comparison above fails next time and the download is retried.
					SharedPreferenceManager.getInstance().putZipUrl(entity.picUrl);
					downloadZipAndParseSkin(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION,entity.picUrl));
				}
			}
		}, RequestParamHelper.getRequestParams());
	}

	private void downloadZipAndParseSkin(String pathUrl) {

		String currentZipPath = SharedPreferenceManager.getInstance().getZipPath();
		File file = new File(currentZipPath);
		//如果有老的文件夹, 删除
		if(file.exists()){
			file.delete();
		}

		// The timestamp gives every download its own zip name and folder, so a new skin never
		// extracts over an older one.
		final String zipFileName = "welnotor_" + System.currentTimeMillis();
		final String zipFolderName = getFilesDir().getAbsolutePath() + "/" + zipFileName;
		// The folder path is recorded before the download, so the next call can delete it at the
		// start of this method.
		SharedPreferenceManager.getInstance().putZipPath(zipFolderName);

		//下载
		DownloadUtil.get().download(pathUrl, getFilesDir().getAbsolutePath(), zipFileName + ".zip", new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(File zipFile) {

				String skinName = Unzip.upZipFile(zipFile, getFilesDir().getAbsolutePath(), true);

				// The skin folder path is built as filesDir/zipFileName/skinName, where skinName
				// is the value upZipFile returned. customer.json is read from that folder.
				String absolutePath = getFilesDir().getAbsolutePath() + "/" + zipFileName + "/" + skinName;
				log("downloading folder==" + absolutePath);
				//解析json
				File productFile = new File(absolutePath, "customer.json");
				String productJson = FileUtil.getString(productFile);
				log("" + productJson);

				ClassResultParse<HomeSkinEntity> parse = new ClassResultParse<>(HomeSkinEntity.class);
				Result<HomeSkinEntity> homeSkinEntityResult = new Result<>();

				try {
					// When parsing fails, the stored skin is left unchanged, but the broadcast
					// below is still sent.
					parse.parse(homeSkinEntityResult, productJson);
					HomeSkinEntity entity = homeSkinEntityResult.getData();
					entity.setFileRoot("file://" + absolutePath);
					SharedPreferenceManager.getInstance().setHomeSkinEntity(entity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				MLocalBroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast();
			}

			@Override
			public void onDownloading(int progress) {
				log("downloading ==" + progress);
			}

			@Override
			public void onDownloadFailed(Exception e) {
				log("downloading err==" + e.getMessage());
				// This failure path sends no broadcast; only the URL reset happens, so the next
				// launch tries the download again.
				SharedPreferenceManager.getInstance().putZipUrl("");
			}
		});
	}

	}
