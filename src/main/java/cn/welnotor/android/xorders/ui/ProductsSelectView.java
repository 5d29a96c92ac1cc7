/*
 * A LinearLayout that inflates a popup layout holding a ListView of products and lets the user
 * pick one. setData supplies the list and refreshes the rows; each row is a TextItemLayout showing
 * a product name, flagged when it equals the last picked name. A tap stores that name, asks for a
 * redraw and reports the product's name and id as text to the callback set by setCallback. Both
 * setCallback and setData have to run before the first tap, since the click handler uses the list
 * and the callback directly.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.view.TextItemLayout;
import cn.welnotor.android.xorders.model.ProductDetailParent;

import java.util.List;

public class ProductsSelectView extends LinearLayout {

    private Context mContext = null;
    private ListView lv_type = null;
    private MyAdapter mTypeAdapter = null;

    private ProductsIntroductionFragment.ProductSelectCallback mCallback = null;

    private List<ProductDetailParent> productList;
    /**
     * Name of the last tapped product, empty until a tap; getView compares rows against it by
     * equality, so every row sharing that name gets the flag.
     */
    private String name = "";

    public ProductsSelectView(Context context) {
        super(context);
        init(context);
    }

    public ProductsSelectView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public ProductsSelectView(Context context,AttributeSet attrs ,int defStyle) {
        super(context,attrs,defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.x_products_introduction_popup_view, this);
        lv_type = mView.findViewById(R.id.lv_type);
        mTypeAdapter = new MyAdapter();
        lv_type.setAdapter(mTypeAdapter);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The redraw requested here runs after this handler returns, so the rows are
                // rebuilt with the name assigned on the next line.
                mTypeAdapter.notifyDataSetChanged();
                name = productList.get(i).getName();
                // The product id is turned into a string, so an id of 7 reaches the callback as
                // "7".
                mCallback.onProductSelect(productList.get(i).getName(),productList.get(i).getId() + "");
            }
        });
    }
    public void setData(List<ProductDetailParent> productList) {
        this.productList = productList;
        mTypeAdapter.notifyDataSetChanged();
    }
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until setData is given a non-null list.
            return productList!=null?productList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A convertView handed back by the list is reused, so each call rewrites both the text
            // and the flag.
            if (convertView == null) {
                convertView = new TextItemLayout(mContext);
            }
            try {
                if(productList.get(position).getName().equals(name)){
                    ((TextItemLayout) convertView).setData(productList.get(position).getName(),true,false);
                }else{
                    ((TextItemLayout) convertView).setData(productList.get(position).getName(),false,false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    public void setCallback(ProductsIntroductionFragment.ProductSelectCallback callback) {
        mCallback = callback;
    }
}
