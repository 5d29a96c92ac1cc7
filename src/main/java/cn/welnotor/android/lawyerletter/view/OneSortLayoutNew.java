/*
 * Horizontal tab strip above a horizontal list of contract types for one service type. Building it
 * inflates the layout and requests the type list along with the stored token. The reply is parsed
 * into typeContract, which both builds one tab per entry and feeds the list adapter. Tapping a tab
 * restyles the tabs, scrolls the chosen one toward the middle and refills the list from
 * typeContract. textViews holds the tabs in index order, so the index tag on each tab can address
 * it.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.lawyerletter.adapter.ContractTypeListAdapterNew;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OneSortLayoutNew extends LinearLayout {
    private Context mContext = null;
    private RecyclerView contract_recycler;
    private ContractDetail typeContract;
    private LinearLayout title_one_ll;
    private HorizontalScrollView title_hsv;
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Only the first constructor sets this. The XML constructors leave it at 0 and request service
     * type 0.
     */
    private int  type;
    public OneSortLayoutNew(Context context,int type) {
        super(context);
        this.type = type;
        init(context,type);
    }
    public OneSortLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,0);
    }

    public OneSortLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,0);
    }

    /**
     * The adapter and its horizontal layout manager are created once, on the first call, and later
     * calls reuse them. Each call clears the adapter and adds the whole typeContract.getD() list,
     * or leaves the adapter empty when typeContract is null.
     */
    private void setTypeContract(int position) {
        if (contract_recycler.getAdapter() == null) {
            LinearLayoutManager orderlinearLayoutManager = new LinearLayoutManager(mContext);
            orderlinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            contract_recycler.setLayoutManager(orderlinearLayoutManager);
            contract_recycler.setAdapter(new ContractTypeListAdapterNew(mContext,true,type));
        }
        ContractTypeListAdapterNew adapter = (ContractTypeListAdapterNew) contract_recycler.getAdapter();
        adapter.clear();
        if (typeContract != null) {
            adapter.addAll(typeContract.getD());
        }
        adapter.notifyDataSetChanged();
    }
    private void getTools(int type){
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        // The service type is sent as a string, so 3 becomes "3".
        params.put("serviceType", "" + type);
        UIHandler<String> handler = new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // The parsed result is kept in the field because setTypeContract reads it again on
                // every tab tap. Tabs are built only when parsing gives a non-null object.
                typeContract = GsonUtil.fromJson(result.getData(), ContractDetail.class);
                if (typeContract != null) {
                    initOrderTitle(typeContract.getD());
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        };
        ListDao.getLawyerListwenshu(handler, params);
    }
    private void init(Context context,int type) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_sort2, this);
        contract_recycler = (RecyclerView) rootView.findViewById(R.id.contract_recycler);
        title_one_ll = (LinearLayout) rootView.findViewById(R.id.title_one_ll);
        title_hsv = (HorizontalScrollView) rootView.findViewById(R.id.title_hsv);
        getTools(type);
    }
    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating. Example: 5 dp
     * at density 1.5 is 7.5, plus 0.5 gives 8.
     */
    public static int diptopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private void initOrderTitle(List<ContractDetail.DBean> mOrderTabs) {
        for (int i = 0; i < mOrderTabs.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(mOrderTabs.get(i).getNameX());
            textView.setTextSize(15);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(diptopx(mContext, 5), diptopx(mContext, 5), diptopx(mContext, 5), 0);
            textView.setPadding(0, 0, 0, diptopx(mContext, 15));
            textView.setLayoutParams(layoutParams);
            // The first tab starts highlighted and loads the list immediately, so content shows
            // before any tap.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#38ADFF"));
                textView.setBackground(getResources().getDrawable(R.drawable.tiao_lan));
                setTypeContract(0);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackground(getResources().getDrawable(R.drawable.tiao_bai));
            }
            textViews.add(textView);
            title_one_ll.addView(textView);
            // The tag holds the tab's index, and the click listener reads it back for both
            // moveView and setTypeContract.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveView((Integer) v.getTag());
                    setTypeContract((Integer) v.getTag());
                }
            });
        }
    }

    /**
     * Every tab is reset before the chosen one is highlighted, so only one tab stays highlighted.
     */
    private void moveView(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(Color.parseColor("#666666"));
            Drawable left2 = getResources().getDrawable(R.drawable.tiao_bai);
            textViews.get(i).setBackground(left2);
        }
        textViews.get(position).setTextColor(Color.parseColor("#38ADFF"));
        Drawable left3 = getResources().getDrawable(R.drawable.tiao_lan);
        textViews.get(position).setBackground(left3);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // x aims to centre the tab across the screen width. Example: with a 1080 px screen and a
        // 200 px tab at left 900, padding is 440 and x is 460. smoothScrollTo clamps to the scroll
        // range, so a negative x for early tabs scrolls to 0.
        int padding = (screenWidth - textViews.get(position).getWidth()) / 2;
        int x = (0 + textViews.get(position).getLeft()) - padding;
        title_hsv.smoothScrollTo(x, 0);
    }

}
