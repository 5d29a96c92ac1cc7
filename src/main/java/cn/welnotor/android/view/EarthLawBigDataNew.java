/*
 * A compound view that inflates its layout into itself and asks HomeDao for the first page of
 * three contract-download entries. On success, setData fills a container with one LawDataViewHor
 * row per entry; tapping a row opens its detail screen with the entry's id, name and image path. A
 * separate "look more" link opens the full list screen. Request errors are ignored, so the
 * container keeps its inflated contents.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityDataDetail;
import cn.welnotor.android.act.ActivitylawDataItem;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class EarthLawBigDataNew extends LinearLayout {
    private Context mcontext;
    private LayoutInflater inflater;
    private LinearLayout mydatapulltorefresh;
    private View rootview;
    private LinearLayout lookmoredata;

    public EarthLawBigDataNew(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mcontext = context;
        inflater = LayoutInflater.from(mcontext);
        // Inflating with this as the root attaches the layout directly to this LinearLayout.
        rootview = inflater.inflate(R.layout.fragment_lawdata, this);
        mydatapulltorefresh = (LinearLayout) rootview.findViewById(R.id.mydatall);
        lookmoredata = (LinearLayout) rootview.findViewById(R.id.lookmoredata);

        // Page 1 with page size 3, so only a short preview is requested; the login token goes
        // under "k".
        RequestParams params = new RequestParams();
        params.put("id", "1000");
        params.put("pageNo", "1");
        params.put("pageSize", "3");
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        HomeDao.getContractDownloadList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                // The result's data and its list are used without a null check; setData then
                // ignores a null or empty list.
                setData(result.getData().getList());
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        }, params);

        lookmoredata.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivitylawDataItem.class);
                mcontext.startActivity(intent);
            }
        });
    }

/**
 * Replaces the rows only for a non-empty list; a null or empty list leaves the existing children
 * untouched.
 */
public void setData(final List<ContractDetail> data) {
    if (null != data && data.size() > 0) {
        mydatapulltorefresh.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            LawDataViewHor mydataView = new LawDataViewHor(mcontext);
            mydataView.setData(data.get(i), i);
            // The row's index is kept in its tag; the click handler reads the id through this tag
            // and the name and image through finalI, which both hold the same index.
            mydataView.setTag(i);
            final int finalI = i;
            mydataView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ActivityDataDetail.class);
                    intent.putExtra("dataId", data.get((Integer) v.getTag()).getId());
                    intent.putExtra("text", data.get(finalI).getName());
                    intent.putExtra("image", data.get(finalI).getFaceImgPath());
                    mcontext.startActivity(intent);
                }
            });
            mydatapulltorefresh.addView(mydataView);
        }
    }
}
}
