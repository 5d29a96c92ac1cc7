/*
 * Shows the child items of one service category in a list, loaded from the server by category
 * number, with a 'more' link to the full list screen and a link to the rules screen. The
 * constructor calls init, which inflates the layout, wires both links and sends the request, and
 * then the constructor stores type for later 'more' clicks. On success the JSON is parsed into a
 * OneServiceBean, and initOrderPeLv takes the children of the first entry in d and sets a new
 * adapter on them. The error handler is empty, so a failed request leaves the list blank.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.act.OneServiceList;
import cn.welnotor.android.oneservice.act.OneServiceRulesAtivity;
import cn.welnotor.android.oneservice.adapter.OneServiceListAdapter2;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.OneServiceBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class NewOneServiceList extends LinearLayout implements View.OnClickListener {

    private Context context = null;

    private View view = null;

    private TextView more, guize;

    private HomeListView order_pull_elv;

    private OneServiceListAdapter2 adapter;

    private OneServiceBean oneServiceBean;

    private List<OneServiceBean.DBean.ChildsBean> childs;

    private List<OneServiceBean.DBean.ChildsBean> childsCopy = new ArrayList<>();

    //服务类别，点击“更多”时传给列表页
    private int type = 0;

    public NewOneServiceList(Context context, int type) {
        super(context);
        init(context, type);
        // Set after init has already sent the request; the request reads the type argument
        // directly, and this field is only used when 'more' is clicked.
        this.type = type;
    }

    private void init(Context context, int type) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.one_service_list2, this);
        // Called on this view rather than on view; both find the same child, since inflate
        // attached the layout to this.
        more = (TextView) findViewById(R.id.tv_consult_more);
        more.setOnClickListener(this);
        order_pull_elv = (HomeListView) view.findViewById(R.id.order_pull_elv);

        guize = (TextView) view.findViewById(R.id.guize_title);
        guize.setOnClickListener(this);

        // Comes last so that the views the callback fills are already assigned.
        requsetData(type);
    }

    private void requsetData(int type) {
        RequestParams map = new RequestParams();
        // type is always sent as 1, while serviceType carries the category number as a string: for
        // example, 3 becomes "3".
        map.put("type", 1);
        map.put("serviceType", type + "");

        ListDao.getLawyerListnew(new UIHandler<String>() {
            @Override
            public void onError(Result<String> rs) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(Result<String> rs) throws Exception {

                oneServiceBean = GsonUtil.fromJson(rs.getData(), OneServiceBean.class);

                initOrderPeLv(oneServiceBean);

            }

        }, map);
    }

    /**
     * Only the first entry of d is used, and its children become the list rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initOrderPeLv(OneServiceBean oneServiceBean) {
        //获取数据集合
        childs = oneServiceBean.getD().get(0).getChilds();

        // Copies every child into childsCopy, and childsCopy is never cleared.
        for (int i = 0; i < childs.size(); i++) {
            childsCopy.add(childs.get(i));
        }

        //设置adapter
        adapter = new OneServiceListAdapter2(childs, context);
        // The adapter is built on childs from the parsed bean, so each successful response
        // installs a fresh adapter.
        order_pull_elv.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_consult_more:
                Intent in2 = new Intent(context, OneServiceList.class);
                // Passes the category this card was built with, so the list screen opens on the
                // same category.
                in2.putExtra("type", type);
                context.startActivity(in2);
                break;
            case R.id.guize_title:
                // The rules screen is started with no extras.
                Intent in = new Intent(context, OneServiceRulesAtivity.class);
                context.startActivity(in);
                break;
            default:
                break;
        }
    }
}
