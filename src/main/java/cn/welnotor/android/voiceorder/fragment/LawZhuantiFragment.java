/*
 * Shows a topic section made from two pieces of data: navigation entries from a CMS payload and a
 * topic result fetched afterwards. One Data holder is shared by all callbacks of a single
 * zhuanTiData run. Each CMS answer (cache or network) that carries navigation stores it in the
 * holder and calls getnewslist. getnewslist starts its own cache and network requests, and each
 * answer is parsed into the holder and pushed to HomeZhuantiNew. One run can therefore call
 * setData up to four times, each time with the latest list and result.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.view.HomeZhuantiNew;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * 法律专题
 */

public class LawZhuantiFragment extends WelnotorBaseFragment{

    private HomeZhuantiNew lawSubjectView;

    private View view;

    @Override
    protected View getContentView(LayoutInflater inflater) {

        // view must be set before init, because init looks up the topic view inside it.
        view=inflater.inflate(R.layout.discover_item3,null);

        init();

        return view;
    }

    private void init(){
        lawSubjectView= (HomeZhuantiNew) view.findViewById(R.id.law_subject_view);

        zhuanTiData();
    }

    /**
     * 获取专题的相关数据
     */
    public void zhuanTiData() {
        // Both fields are overwritten by whichever response arrives next; nothing resets them
        // between calls.
        final Data dataHolder = new Data();

        // The cache result is untyped, so the data is cast to HomeCmsEntity; a missing payload or
        // missing navigation stops the chain here.
        HomeDao.gainDiscoverCmsDataCache(null, new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                if (result.getData()!=null&&((HomeCmsEntity)result.getData()).getHomeztnav()!=null){
                    dataHolder.list= ((HomeCmsEntity) result.getData()).getHomeztnav();
                    getnewslist(dataHolder);

                }
            }
        });

        HomeDao.gainDiscoverCmsData(new UIHandler<HomeCmsEntity>() {
            @Override
            public void onSuccess(Result<HomeCmsEntity> result) {
                if (result.getData()!=null&&result.getData().getHomeztnav()!=null){
                    // A network answer replaces the cached navigation and starts a second topic
                    // fetch, which feeds the same holder.
                    dataHolder.list=result.getData().getHomeztnav();
                    getnewslist(dataHolder);

                }
            }

            @Override
            public void onError(Result<HomeCmsEntity> result) {

            }
        },null);
    }

    //获取专题列表内容
    private void getnewslist(final Data dataHolder) {
        try {
            // The same params object is used for both the cache read and the network request
            // below.
            RequestParams params = new RequestParams();
            params.put("k", SharedPreferenceManager.getInstance().getToken());
            params.put("p", 1);
            params.put("l", 5);

            params.put("top", 4);
            params.put("recommend", true);
            params.put("deleted", 0);
            params.put("c1", 5);
            params.put("c2", 4);
            // parseZhuanTi can throw on text that is not JSON; the exception leaves onSuccess, and
            // onData is not reached for that answer.
            LawDissertationDao.CacheLawKnowledge(params, new CacheUtil.CacheListener() {
                @Override
                public void onSuccess(Result result) throws Exception {
                    dataHolder.ztResult=parseZhuanTi(result);

                    onData(dataHolder);
                }
            });

            LawDissertationDao.getLawKnowledge(params, new UIHandler<String>() {

                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    dataHolder.ztResult=parseZhuanTi(result);
                    onData(dataHolder);
                }

                @Override
                public void onError(Result<String> result) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the payload with JSONObject first, which throws JSONException unless it is a JSON
     * object, then maps the same text to ZtResult with Gson.
     */
    public  ZtResult parseZhuanTi(Result<String> result) throws Exception {
        JSONObject json = new JSONObject(result.getData().toString());
        boolean s=json.optBoolean("s");
        String d=json.optString("d");
        int t=json.optInt("t");

        return GsonUtil.fromJson(result.getData().toString(),ZtResult.class);
    }

    public void onData(Object obj) {
        Data dataHolder = (Data) obj;

        // list is always set before this point, because getnewslist is only called after the
        // holder's list is assigned.
        lawSubjectView.setData(dataHolder.list,dataHolder.ztResult);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its fragment.
     */
    public class Data{
        public List<Home_ZtNav> list;
        public ZtResult ztResult;
    }
}
