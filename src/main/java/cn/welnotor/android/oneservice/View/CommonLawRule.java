/*
 * Builds a legal-rules panel that sends two OrderDao requests from its constructor and fills two
 * lists from the replies: a horizontal two-row grid through LawRuleAdapter and a ListView through
 * the inner MyAdapter. Two "more" links open FlfgkActivity, and the second one adds an extra flag.
 * Both error callbacks show the server message through the hosting activity, so the context passed
 * in must be a BaseActivity. Tapping a ListView row opens WebViewActivity on a page URL built from
 * the row's id and the logged-in user's token.
 */
package cn.welnotor.android.oneservice.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.adapter.LawRuleAdapter;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeListView;

import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * @包名 cn.welnotor.android.oneservice.View
 */
public class CommonLawRule extends LinearLayout {

    /**
     * Used to inflate rows, start activities and show toasts, so it has to be the hosting activity
     * rather than any other context.
     */
    private Context mcontext;
    private LayoutInflater inflater;
    private View rootView;
    private RecyclerView recycler_view;
    private HomeListView list_view; //list列表
    private TextView more_text_one;  //查看更多法律法规
    private TextView more_text_two;  //查看更多法律法规

    public CommonLawRule(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mcontext);
        rootView = inflater.inflate(R.layout.layout_common_law_rule, this);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        list_view = rootView.findViewById(R.id.list_view);
        more_text_one = rootView.findViewById(R.id.more_text_one);
        more_text_two = rootView.findViewById(R.id.more_text_two);
        // Two rows placed one above the other that scroll horizontally, with items filling the
        // rows in staggered order.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
        more_text_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.startActivity(new Intent(mcontext, FlfgkActivity.class));
            }
        });

        more_text_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, FlfgkActivity.class);
                // The only difference from the first link is that the receiving activity gets
                // isscroll=true.
                intent.putExtra("isscroll",true);
                mcontext.startActivity(intent);
            }
        });

        // Both requests start from the constructor, so each new instance loads its data again; the
        // replies arrive independently and each one fills its own list.
        getLawRuler();
        getLawRulerNew();

    }

    private void getLawRuler() {
        RequestParams params = new RequestParams();
        OrderDao.getLawRuler(params, new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> statusCode) throws Exception {
                // Only the list is checked: a null list leaves the grid without an adapter, so the
                // grid shows nothing.
                if(statusCode.getData().getList() !=null ){
                    LawRuleAdapter  lawRuleAdapter = new LawRuleAdapter(mcontext,statusCode.getData().getList());
                    recycler_view.setAdapter(lawRuleAdapter);
                }
            }

            @Override
            public void onError(Result<PageData> statusCode) {

                    ((BaseActivity) mcontext).showToast(statusCode.getMsg());

            }
        });
    }

    private void getLawRulerNew() {
        RequestParams params = new RequestParams();
        // Asks for a fixed first page of ten, so the ListView shows at most ten entries and this
        // view requests no further pages.
        params.put("pageNo","1");
        params.put("pageSize","10");
        OrderDao.getLawRulerNew(params, new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> statusCode) throws Exception {
                if (statusCode.getData().getList() != null) {
                    List<LawRulerBean.DBean> dBeans = statusCode.getData().getList();
                    MyAdapter myAdapter = new MyAdapter(dBeans);
                    list_view.setAdapter(myAdapter);
                }
            }

            @Override
            public void onError(Result<PageData> statusCode) {
                ((BaseActivity) mcontext).showToast(statusCode.getMsg());
            }
        });
    }

    /**
     * ListView adapter over the second request's page; it keeps the list reference exactly as
     * given.
     */
    class MyAdapter extends BaseAdapter{

        private List<LawRulerBean.DBean> list;

        public MyAdapter(List<LawRulerBean.DBean> list){
            this.list= list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position is returned as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderG g = null;
            // Holder pattern: a new row is inflated and its two TextViews are stored in its tag
            // once, and recycled rows reuse those stored lookups.
            if (convertView == null) {
                convertView = View.inflate(mcontext,R.layout.law_rule_item,null);
                g = new ViewHolderG();
                g.txt_title = convertView.findViewById(R.id.txt_title);
                g.txt_time = convertView.findViewById(R.id.txt_time);
                convertView.setTag(g);
            }else {
                g = (ViewHolderG) convertView.getTag();
            }
            // Any exception while binding is printed and the row is returned as is, so a recycled
            // row keeps whatever it showed before.
            try{
                g.txt_title.setText(list.get(position).getTitle());
                g.txt_time.setText(list.get(position).getPublishDate());
                // The listener is replaced on every bind, so a recycled row opens the item at its
                // current position and not the one it first showed.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, WebViewActivity.class);
                        // For example, id 42 gives
                        // BASE_DOMAIN_SHAREURL_M/flfgk/42.html?comeFrom=APP&k=token, with the
                        // token read when the row is tapped.
                        intent.putExtra("url", UrlConstant.BASE_DOMAIN_SHAREURL_M+ "/flfgk/"+list.get(position).getId()+".html?" +
                                "comeFrom=APP&k="+ LoginManagerNew.getInstance().getUserEntity().getToken());
                        intent.putExtra("title", "");
                        mcontext.startActivity(intent);
                    }
                });
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Holds the two TextViews of one law_rule_item row so getView does not look them up again.
     */
    class ViewHolderG  {
        private TextView txt_title;
        private TextView txt_time;

    }
}
