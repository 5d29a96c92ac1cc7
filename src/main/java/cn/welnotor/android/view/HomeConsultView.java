/*
 * A compound `LinearLayout` that inflates `layout_home_consult` into itself and shows a list of
 * consult rows. `setData` rebuilds `ll_law` with one `HomeConsultItemNewView` per `Consult`. Row
 * taps, and taps on `lv_zx` items, open `ConsultDetail` when logged in and the login screen
 * otherwise. "More" opens `ConsultActivity`, and `tv_guize` opens a `WebViewActivity` on a fixed
 * page URL.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.ConsultDetail;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ConsultActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc  首页咨询列表view
 *
 */
public class HomeConsultView extends LinearLayout {
    /**
     * Because inflation attaches to `this`, `rootView` is this view itself.
     */
    private View rootView;
    private LayoutInflater inflater;
    private Context mContext;
    private LinearLayout ll_law;
    /**
     * `lv_zx` item clicks and `HomeConsultAdapter` read from this list by position.
     */
    private List<Consult> mList = new ArrayList<>();
    private HomeListView lv_zx;
    private TextView tv_consult_more;
    private TextView tv_guize;

    /**
     * Every constructor ends in `init`, so the view works whether it is built in code or from XML.
     */
    public HomeConsultView(Context context) {
        super(context);
        init(context);
    }

    public HomeConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeConsultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_home_consult, this);
        tv_consult_more = (TextView) rootView.findViewById(R.id.tv_consult_more);
        lv_zx = (HomeListView) rootView.findViewById(R.id.lv_zx);

        ll_law = (LinearLayout) rootView.findViewById(R.id.ll_law);

        tv_guize = (TextView) rootView.findViewById(R.id.tv_guize);

        lv_zx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position `i` indexes `mList`, so a click needs `mList` to hold at least i+1
                // items.
                if (LoginManagerNew.getInstance().isLogin()) {
                    Consult consult = mList.get(i);
                    ConsultDetail.invoke(mContext, consult.getId(), consult.getConsultType());
                }else{
                    // The cast requires the hosting context to be a `BaseActivity`; any other
                    // context throws `ClassCastException`.
                    IntentUtil.startLoginActivity((BaseActivity) mContext);
                }
            }
        });

        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ConsultActivity.class);
                mContext.startActivity(intent);
            }
        });

        tv_guize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the constructor's `context` parameter, which is the same object stored
                // in `mContext`.
                Intent intent2 = new Intent(context, WebViewActivity.class);
                // The page URL is built from the mobile base domain plus a fixed path; the web
                // activity reads the "url", "title" and "titleType" extras.
                intent2.putExtra("url", UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_M,"/general/about_us/regulation/advisoryAward.html"));
                intent2.putExtra("title", "  ");
                intent2.putExtra("titleType","\u4f7f\u7528\u7f51\u9875title");
                context.startActivity(intent2);
            }
        });
    }

    public void setData(List<Consult> data) {
        // A null or empty list returns early and leaves the previously shown rows in place.
        if (data != null && data.size() > 0) {
            // Old rows are cleared, so repeated calls replace the rows instead of appending.
            ll_law.removeAllViews();

            for (final Consult consult : data){
                HomeConsultItemNewView homeConsultItemView = new HomeConsultItemNewView(mContext);

                // The child count before adding equals the current item's index, so only the last
                // item gets mode 0. With 3 items, the items at index 0 and 1 get 1 and the item at
                // index 2 gets 0.
                if (ll_law.getChildCount() == data.size()-1) {
                    homeConsultItemView.setData(consult, 0);
                }else{
                    homeConsultItemView.setData(consult, 1);
                }

                // Each listener captures its own `consult`, so taps resolve to the right row
                // without a position lookup.
                homeConsultItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginManagerNew.getInstance().isLogin()) {
                            ConsultDetail.invoke(mContext, consult.getId(), consult.getConsultType());
                        }else{
                            IntentUtil.startLoginActivity((BaseActivity) mContext);
                        }
                    }
                });
                ll_law.addView(homeConsultItemView);
            }
        }
    }

    /**
     * Builds a full-width divider 1 px tall, coloured gainsboro.
     */
    private View addView() {
        View v = new View(mContext);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(getResources().getColor(R.color.gainsboro));
        return v;
    }


    /**
     * Serves `mList`, uses the position as the item id, and counts a null list as empty.
     */
    private class HomeConsultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Consult getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled view is reused as is, so every view this adapter receives must be a
            // `HomeConsultItemNewView`.
            if (view == null) {
                view = new HomeConsultItemNewView(mContext);
            }
            // Binding errors are printed rather than thrown, so one bad item does not crash list
            // layout.
            try {
                ((HomeConsultItemNewView) view).setData(mList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

}
