/*
 * Shows one page of six entries in a RecyclerView, filled from two sources at once. Setup finds
 * the list view and starts a cache read and a network request with the same parameters. Each
 * source passes a non-empty page to onData. onData sets up the layout manager and adapter the
 * first time, and on later calls replaces the adapter's rows, so whichever source answers last
 * decides what is shown.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.discover.HomeBigDataAdapter;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MRecycleView;

import com.loopj.android.http.RequestParams;

import java.util.List;

//律界报告大数据Fragment
public class LawDashujuFragment extends WelnotorBaseFragment{
    private MRecycleView dataListRecyclerview;

    private View view;

    @Override
    protected View getContentView(LayoutInflater inflater) {

        // init reads the view field, so view has to be assigned before init runs.
        view=inflater.inflate(R.layout.discover_item_new,null);

        init();
        return view;
    }

    private void init(){
        dataListRecyclerview= (MRecycleView) view.findViewById(R.id.data_list_recyclerview);
        requestLawBigData();
    }

    /**
     * 加载大数据
     */
    public void requestLawBigData(){

        RequestParams params = new RequestParams();
        // Page 1 with six entries for id 1000; the token is read from the logged-in user entity,
        // and a null user entity throws here before any request starts.
        params.put("id", "1000");
        params.put("pageNo", 1);
        params.put("pageSize", 6);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        // The cache and network callbacks share the same params object and both end in onData.
        HomeDao.getContractDownloadListCache(new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                PageData pageData= (PageData) result.getData();
                List dataList=pageData.getList();

                if (dataList!=null&&!dataList.isEmpty()){
                    onData(dataList);
                }
            }
        },params);


        HomeDao.getContractDownloadList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                PageData pageData= (PageData) result.getData();
                List dataList=pageData.getList();

                // A null or empty list leaves the current rows untouched instead of blanking the
                // screen.
                if (dataList!=null&&!dataList.isEmpty()){
                    onData(dataList);
                }
            }

            // Network errors are ignored, so any rows already shown from the cache stay.
            @Override
            public void onError(Result<PageData> result) {

            }
        },params);
    }


    public void onData(Object obj) {
        List list = (List) obj;
        try {
            // onData can run before the view is found; it then drops the data.
            if (dataListRecyclerview == null)
                return;
            // The adapter is created only for the first non-empty list; a null or empty list never
            // creates one.
            if (dataListRecyclerview.getAdapter() == null && list != null && list.size() > 0) {
                dataListRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                HomeBigDataAdapter mDataAdapter = new HomeBigDataAdapter(getContext());
                dataListRecyclerview.setAdapter(mDataAdapter);
                mDataAdapter.addAll(list);
            } else if (list != null && list.size() > 0) {
                HomeBigDataAdapter mDataAdapter = (HomeBigDataAdapter) dataListRecyclerview.getAdapter();

                mDataAdapter.clear();
                mDataAdapter.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
