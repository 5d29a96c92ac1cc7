/*
 * Lets the user choose a bank from a list fetched from the server and returns the choice to the
 * caller. init starts the request and sets the click listener; rows stay empty until the callback
 * fills the adapter. On success the PPSType list is kept, and only its names are given to
 * StringAdapter. A tap returns the PPSType at the same position under "ppsType" with RESULT_OK and
 * closes the screen.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.dao.AccountDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.List;

public class BankNameActivity extends BaseTitleActivity {

    private ListView lv;
    /**
     * Holds the full objects, while the adapter holds only names. The two lists share positions,
     * which is how a tapped row maps back to its object.
     */
    private List<PPSType> pdata;
    private StringAdapter sadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bank_name);
        init();
    }

    private void init() {
        setTitleText("选择开户银行");
        lv = (ListView) findViewById(R.id.lv_bank_name);
        showLoading();
        AccountDao.getpaymentName(null, new UIHandler<List<PPSType>>() {

            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                pdata = new ArrayList<PPSType>();
                pdata = result.getData();
                List<String> dataName = new ArrayList<String>();
                // Names are added in the same order as pdata, so position n in the list view is
                // pdata.get(n).
                for (PPSType type : pdata) {
                    dataName.add(type.getName());
                }
                sadapter = new StringAdapter(dataName, BankNameActivity.this);
                lv.setAdapter(sadapter);

            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                cancelLoading();
                showToast(result.getMsg());

            }
        });
        // The listener is set before any data arrives, but the list has no rows until onSuccess
        // sets the adapter, so a tap always finds pdata filled.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(BankNameActivity.this,
                        UnionpayActivity.class);
                intent.putExtra("ppsType", pdata.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * A plain adapter over a list of strings, showing each one in the entrust_lv_item_tv text
     * view. The item id is simply the position.
     */
    public class StringAdapter extends BaseAdapter {
        private List<String> data;
        private LayoutInflater lif;

        public StringAdapter(List<String> data, Context ctx) {
            this.data = data;
            lif = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new row is inflated only when there is none to
            // reuse.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.bank_name_lv_item, null);
            }
            // Any failure while filling the row is printed, and the row is returned with whatever
            // text it already had.
            try {
                TextView tv = (TextView) convertView
                        .findViewById(R.id.entrust_lv_item_tv);
                tv.setText(data.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }
}
