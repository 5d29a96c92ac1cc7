/*
 * Lets a user either withdraw a red packet or lodge a complaint about an answer. The integer extra
 * "type" picks the mode (1 or 2), and the long extra "id" names the consultation content. initView
 * fills a reason list for the chosen mode and shows it in a ListView sized to fit every row.
 * Tapping a row stores its 1-based index in the field id and marks the row through the shared
 * selection map. Submit then sends that index, the content id and the login token through MyDao,
 * and each server reply ends in a toast or popup whose dismissal closes the screen.
 */
package cn.welnotor.android.act.xin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ShenHeSkipPopw;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包撤销或投诉页面
 */
public class TouSuOrHongBaoCheXiaoActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
private TextView tv_cancel,tv_title,tv_reason;
    private LinearLayout ll_xuantian;
    private EditText et_buchong;
    private Button btn_submit;
    private ListView listView;
    /**
     * type selects the mode: 1 means withdraw and 2 means complain, and any other value leaves the
     * list empty and submit inert. id stays 0 until a row is tapped, then holds the row position
     * plus one.
     */
    private int type,id;
    private long  consultContentId;
    private ListAdapter adapter;
    List<String> list;
    /**
     * Maps row position to a checked flag. It is rebuilt on each tap and handed to the adapter,
     * which reads it to decide where to show the tick image.
     */
    private Map<Integer, Boolean> mMap;
    /**
     * Set only when a complaint succeeds. itemsOnClick dismisses this instance, so it must exist
     * before that listener can fire.
     */
    private ShenHeSkipPopw shenHeSkipPopw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao_chexiao_or_tousu);
        initView();
    }
    private void initView(){
        type = getIntent().getIntExtra("type",0);
        // The content id comes from the extra named "id", not from the field id, which holds the
        // chosen reason instead.
        consultContentId = getIntent().getLongExtra("id",0);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_reason = (TextView)findViewById(R.id.tv_reason);
        ll_xuantian = (LinearLayout)findViewById(R.id.ll_xuantian);
        et_buchong = (EditText)findViewById(R.id.et_buchong);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        listView = (ListView)findViewById(R.id.listview);
        // The adapter is created before setMlist below is called, because its constructor makes
        // the map that setMlist seeds with one false entry per row.
        adapter = new ListAdapter(this);
        list = new ArrayList<>();
        mMap = new HashMap<>();
        if(type == 1){
            tv_title.setText("撤销红包");
            tv_reason.setText("请选择撤销原因");
            btn_submit.setText("撤销");
            // The supplementary text box is hidden for withdrawals, since only complaints read it.
            ll_xuantian.setVisibility(View.GONE);
            list.clear();
            list.add("草率解答");
            list.add("解答太简单");
            list.add("解答不专业");
        }
        if(type == 2){
            tv_title.setText("投诉");
            tv_reason.setText("请选择投诉原因");
            btn_submit.setText("投诉");
            ll_xuantian.setVisibility(View.VISIBLE);
            list.clear();
            list.add("未提供实质解答");
            list.add("解答内容敷衍搪塞");
            list.add("解答态度恶劣");
            list.add("解答内容污言秽语");
            // This is the fifth entry, so tapping it sets id to 5, which tuosu treats as the case
            // that needs written text.
            list.add("其他原因");
        }
        adapter.setMlist(list);
        listView.setAdapter(adapter);
        // Must follow setAdapter, because the height is computed from the adapter read back from
        // the ListView.
        setListViewHeightBasedOnChildren(listView);
        tv_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_submit:
                // Submit branches on the same type, so with neither 1 nor 2 nothing is sent.
                if(type == 1){
                    chexiao();
                }
                if(type == 2){
                    tuosu();
                }
                break;
        }
    }
    /**
     * Sends a complaint. It refuses with a toast if no reason is chosen, or if reason 5 (the last,
     * "other" reason) has an empty text box. Otherwise it sends typeId and the box text, with a
     * blank box sent as an empty string.
     */
    private void tuosu(){
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken() );
        params.put("consultContentId",consultContentId);
        if(id == 0){
            showToast("请选择举报类型");
            return;
        }else if (id == 5){
            if(TextUtils.isEmpty(et_buchong.getText().toString())){
                showToast("请填写举报原因");
                return;
            }
        }
        params.put("typeId",id);
        params.put("reason",TextUtils.isEmpty(et_buchong.getText().toString()) ? "": et_buchong.getText().toString());
        showLoading();
        // Each callback cancels the loading indicator first, so it goes away whatever the outcome.
        MyDao.tousu(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t.getData());
                    String d = jsonObject.optString("d");
                    String m = jsonObject.optString("m");
                    // d is the status flag. "1" shows the confirmation popup at the bottom of
                    // R.id.main, "0" shows a fixed failure toast, and any other value shows the
                    // server message m. Both toasts close the screen when cancelled.
                    if(TextUtils.equals(d,"1")){
                        shenHeSkipPopw = new ShenHeSkipPopw(TouSuOrHongBaoCheXiaoActivity.this,itemsOnClick);
                        shenHeSkipPopw.getTv_content().setText("好律师网将及时对投诉事项进行核实处理，谢谢。");
                        shenHeSkipPopw.getTv_title().setVisibility(View.VISIBLE);
                        shenHeSkipPopw.showAtLocation((View) findViewById(R.id.main),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }else if(TextUtils.equals(d,"0")){
                        showToast("投诉失败", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }else{
                        showToast(m, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON leaves the screen open with no message shown.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Result<String> t) {
                showToast(t.getMsg());
                cancelLoading();
            }
        },params);
    }
    /**
     * Handles the success popup's button: it closes the popup, then the activity.
     */
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shenHeSkipPopw.dismiss();
            finish();
        }
    };
    /**
     * Withdraws the red packet. It needs a chosen reason, which is sent as cancleReason (1 to 3
     * for the three listed reasons).
     */
    private void chexiao(){
        RequestParams params = new RequestParams();
        params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("consultContentId",consultContentId);
        if(id == 0){
            showToast("请选择撤销原因");
            return;
        }
        params.put("cancleReason",id);
        showLoading();
        MyDao.chexiaoHongbao(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> t) {
                cancelLoading();
                try {
                    JSONObject jsonObject = new JSONObject(t.getData());
                    String d = jsonObject.optString("d");
                    // Status "1", "0" and "2" each get their own toast that closes the screen. Any
                    // other value shows nothing and leaves the screen open.
                    if(TextUtils.equals(d,"1")){
                        showToast("红包撤销成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }else if(TextUtils.equals(d,"0")){
                        showToast("红包撤销失败", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }else if(TextUtils.equals(d,"2")){
                        showToast("撤销时间已过，您无法撤销", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Result<String> t) {
                showToast(t.getMsg());
                cancelLoading();
            }
        },params);
    }

    /**
     * The parameter id shadows the field, hence the use of this.id. For example, tapping the
     * second row (position 1) stores true at key 1 and false at every other key, and sets id to 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for(int i = 0;i<list.size();i++){
            if(i == position){
                mMap.put(i,true);
                this.id = i+1;
            }else{
                mMap.put(i,false);
            }
        }
        // The adapter's map is replaced wholesale, so from here on the adapter shares mMap.
        adapter.setMap(mMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据所有子项的高度设置ListView的高度
     *  @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = (ListAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified specs, so each row reports its natural height with
            // no width limit.
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Holds the reason strings and a position-to-checked map. getView shows the tick only where
     * the map says true.
     */
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> mlist;
        private Map<Integer, Boolean> map;
        public void setMap(Map<Integer, Boolean> map) {
            this.map = map;
        }
        public void setMlist(List<String> list) {
            this.mlist = list;
            // Resets each row to unchecked in the adapter's current map.
            initMap();
        }
        private void initMap(){
            for(int i=0;i<mlist.size();i++){
                map.put(i, false);
            }
        }
        public ListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            map = new HashMap<Integer, Boolean>();
        }
        @Override
        public int getCount() {
            // If no list has been set yet, the adapter reports zero rows.
            return mlist == null ? 0 : mlist.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered. Its holder is
                // stored as the view's tag so later reuse skips the lookups.
                convertView = inflater.inflate(R.layout.item_hongbao_or_tousu, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first row hides its view child, and every later row shows it.
            if (position == 0){
                holder.view.setVisibility(View.GONE);
            }else{
                holder.view.setVisibility(View.VISIBLE);
            }
            holder.tv_content.setText(list.get(position));
            // Relies on every position having a map entry, which both initMap and onItemClick
            // provide.
            if(map.get(position)){
                holder.iv_choose.setVisibility(View.VISIBLE);
            }else{
                holder.iv_choose.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
    /**
     * Caches the three child views of a row so getView need not look them up again.
     */
    public static class ViewHolder {
        private View view;
        private TextView tv_content;
        private ImageView iv_choose;
        public ViewHolder(View view) {
            this.view = view.findViewById(R.id.view);
            this.tv_content = (TextView) view.findViewById(R.id.tv_content);
            this.iv_choose = (ImageView) view.findViewById(R.id.iv_choose);
        }
    }
}
