/*
 * Shows up to three of the latest lawyer dynamics as stacked LawyerDynamicAdapter rows, plus a
 * more link that opens the full list. Nothing loads on construction; a caller triggers
 * lawyerDynamic, which fetches through Retrofit wrapped by RxCache, parses the JSON on the main
 * thread and rebuilds the rows. Each rendered emission replaces the previous rows, so cached and
 * fresh results can arrive in turn without duplicating entries.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDynamicListActivity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;

import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.contactcard.LDebug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LawyerDynamicView extends LinearLayout {

    private Context mContext;
    private View view;
    private LinearLayout listView2;
    private TextView txt_more;
    private LawyerDynamicAdapter lawyerDynamicAdapter;

    public LawyerDynamicView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LawyerDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LawyerDynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }


    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.lawyer_dynamic_layout_new, this);
        listView2 = (LinearLayout) view.findViewById(R.id.listview2);
        txt_more = (TextView) view.findViewById(R.id.txt_more);
        txt_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {//更多 点去律师动态界面
                mContext.startActivity(new Intent(mContext, LawyerDynamicListActivity.class));
            }
        });
    }

    //律师动态
    public void lawyerDynamic(boolean force) {
        getHomeLawyerDynamic(force);
    }

    private void getHomeLawyerDynamic(boolean force) {
        String cacheKey = "getHomeLawyerDynamic";

        // force picks a cache-first strategy with a 2-minute timeout (1000 * 60 * 2 = 120000 ms);
        // otherwise the cached value is emitted and then the remote one, so onNext can run twice.
        IStrategy strategy = force ?
                CacheStrategy.firstCacheTimeout(1000 * 60 * 2L)
                : CacheStrategy.cacheAndRemote();

        // The request carries the user's token; results are cached under the fixed key above,
        // CacheResult is unwrapped to the raw string, work runs on the io scheduler and callbacks
        // on the main thread, with errors delayed until queued items are delivered.
        HttpRetrofitHelper.getInstance().getApiServes().getHomeLawyerDynamic(UrlConstant.BASE_DOMAIN_NAME_API + "/lawyer/dynamics/dynamicListAll", 1, 3,LoginManagerNew.getInstance().getUserEntity().getToken())
                .compose(CustomApplication.getInstance().rxCache.transformFlowable(cacheKey, String.class, strategy))
                .map(new CacheResult.MapFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Subscriber<String>() {
            @Override
            public void onSubscribe(Subscription s) {
                // A reactive-streams Subscriber receives nothing until it requests, and unbounded
                // demand lets every emission through.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(String result) {
                LDebug.o(LawyerDynamicView.this, "getHomeLawyerDynamic.onNext = " + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only a reply with s true and a non-null d is rendered; anything else,
                    // including a parse failure caught below, leaves the current rows untouched.
                    if (obj.optBoolean("s") && !obj.isNull("d")) {
                        List<DynamicDetailEntity> list = new ArrayList<>();
                        list = GsonUtil.parseArray(obj.optString("d"), DynamicDetailEntity.class);
                        if (list.size() > 0) {
                            //创建Adapter对象
                            listView2.removeAllViews();
                            for (int i = 0; i < 3 && i < list.size(); i++) {
                                // Only index 2 is flagged last: with five items, rows 0, 1 and 2
                                // are built and row 2 gets true, while a two-item list gets no
                                // last row.
                                if (i == 2) {
                                    lawyerDynamicAdapter = new LawyerDynamicAdapter(getContext(), list.get(i), true);
                                } else {
                                    lawyerDynamicAdapter = new LawyerDynamicAdapter(getContext(), list.get(i), false);
                                }
                                listView2.addView(lawyerDynamicAdapter);
                            }
                        }
                    }
                } catch (Exception e) {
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
        });
    }


}
