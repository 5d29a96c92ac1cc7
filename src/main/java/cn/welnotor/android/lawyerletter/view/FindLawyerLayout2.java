/*
 * Shows a block of recommended lawyers. It inflates findlawyerlayout, colours the header green,
 * and requests four lawyers at a time for a legal expertise code derived from the dispute type,
 * displaying them in a RecyclerView. The change link increments pageNo and requests again,
 * replacing the list contents. The more link opens FindLawyerActivity. The type field is shared
 * state: the first request, run from the constructor, rewrites it in place from a category to an
 * expertise code, so later requests and the more intent both carry the code.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.adapter.HomeLawyerAdapter;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 推荐律师列表布局
 */

public class FindLawyerLayout2 extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;

    // 头部显示内容
    private View divider;
    private TextView title;
    private TextView more_text;
    private TextView change_tv;

    //找律师列表
    private RecyclerView mLawyersRecycler;
    /**
     * Holds the most recent non-empty page. An empty or null page never replaces it.
     */
    private List<SearchLawyerResult> mLawyerList;

    /**
     * pageNo is the page last requested; type starts as a dispute category and is rewritten to an
     * expertise code on the first request.
     */
    private int pageNo,type;
    /**
     * 初始化内容块样式
     *
     * @param context             上下文
     */
    public FindLawyerLayout2(Context context,int pageNo,int type) {
        super(context);
        // This is the first page number requested. ReMenOneActivity passes 0.
        this.pageNo = pageNo;
        this.type = type;
        this.init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.findlawyerlayout, this);

        divider = rootView.findViewById(R.id.divider);
        title = (TextView) rootView.findViewById(R.id.title);
        more_text = (TextView) rootView.findViewById(R.id.more_text);
        change_tv = (TextView) rootView.findViewById(R.id.change_tv);

        divider.setBackgroundResource(R.color.line_style_green);
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_line_vertical, 0, 0, 0);

        more_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),FindLawyerActivity.class);
                // By the time the link can be clicked, the constructor's request has already
                // remapped type. Category 1 therefore arrives here as 22.
                intent.putExtra("type",type);
                getContext().startActivity(intent);
            }
        });
        change_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page number has no upper bound. Once a page comes back empty, the lawyers
                // already shown stay on screen.
                pageNo+=1;
                requestRecimmondLawyers();
            }
        });

        mLawyersRecycler = (RecyclerView) rootView.findViewById(R.id.data_list_recyclerview);
        // The first request runs while the view is being constructed. Its type conversion happens
        // synchronously, before the network call.
        requestRecimmondLawyers();
    }

    private void requestRecimmondLawyers() {
        // 将纠纷类型换算为法律专长编号
        switch (type){
            case 1:
                type = 22;
                break;
            case 2:
                type = 18;
                break;
            case 3:
                type = 26;
                break;
            case 4:
                type = 25;
                break;
        }

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);//当前页数
        // Each page holds four lawyers, so page 2 covers results five to eight if paging starts at
        // 1.
        params.put("pageSize", 4);//每页条数
        params.put("lawExpertise", type+"");//法律专长
        params.put("k", SharedPreferenceManager.getInstance().getToken());// 用户令牌
        OrderDao.homeSearchLawyer(params, new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> rs) throws Exception {
                PageData data = rs.getData();
                List lit = data.getList();
                // A null or empty list leaves the RecyclerView exactly as it was.
                if (lit != null && lit.size() > 0) {
                    mLawyerList = lit;
                    //adapter为null并且数据不为空
                    if (mLawyersRecycler.getAdapter() == null && mLawyerList != null && mLawyerList.size() > 0) {
                        mLawyersRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        HomeLawyerAdapter homeLawyerAdapter = new HomeLawyerAdapter(getContext());
                        mLawyersRecycler.setAdapter(homeLawyerAdapter);
                        homeLawyerAdapter.clear();

                        homeLawyerAdapter.addAll(mLawyerList);
                    } else if (mLawyerList != null && mLawyerList.size() > 0) {//说明adapter不为Null的
                        // This cast relies on the adapter installed by the branch above.
                        HomeLawyerAdapter adapter = (HomeLawyerAdapter) mLawyersRecycler.getAdapter();
                        adapter.clear();
                        adapter.addAll(mLawyerList);
                    }
                }
            }

            @Override
            public void onError(Result<PageData> rs) {

            }
        });

    }

}
