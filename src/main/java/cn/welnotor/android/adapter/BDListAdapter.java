/*
 * Renders book download records. Each row shows a title, price, remaining download count, payment
 * state, creation date and an operation button whose background reflects whether any downloads
 * remain. setList must be called before the list is shown, because getCount reads the list
 * directly. A shared isChecked flag puts every row into a selection mode, where a check image
 * shows that item's own checked state.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BDListAdapter extends BaseAdapter {

    private Context context;
    /**
     * When true, every row shows its check icon. A change only appears on the next getView pass,
     * for example after notifyDataSetChanged.
     */
    private boolean isChecked;
    private List<BookDownloadItemBean> list;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setList(List<BookDownloadItemBean> list) {
        this.list = list;
    }

    public BDListAdapter(Context context) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.bd_list_item,null);
            viewHolder.tv_book_title = (TextView) convertView.findViewById(R.id.tv_book_title);
            viewHolder.tv_download_number = (TextView) convertView.findViewById(R.id.tv_download_number);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_operation = (TextView) convertView.findViewById(R.id.tv_operation);
            viewHolder.tv_pay_state = (TextView) convertView.findViewById(R.id.tv_pay_state);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The check image is looked up on every call, not cached at inflate time, so it is found
        // for new and recycled rows alike.
        viewHolder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
        BookDownloadItemBean item = list.get(position);
        if(isChecked){
            viewHolder.iv_check.setVisibility(View.VISIBLE);
            if(item.getChecked()){
                viewHolder.iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.auth_follow_cb_chd));
            }else{
                viewHolder.iv_check.setImageDrawable(context.getResources().getDrawable(R.drawable.auth_follow_cb_unc));
            }
        }else{
            viewHolder.iv_check.setVisibility(View.GONE);
        }
        // The pattern always gives two decimals and at least one integer digit: a cost of 5
        // becomes "5.00" and 0.5 becomes "0.50".
        String money = new DecimalFormat("######0.00").format(item.getCost());
        viewHolder.tv_money.setText("¥" + money);
        // Only a cost exactly equal to zero shows the fixed label instead of the remaining count.
        if(item.getCost() == 0.00){
            viewHolder.tv_download_number.setText("不限");
        }else{
            viewHolder.tv_download_number.setText(item.getRemainTimes()+"");
        }
        if(item.isPaid()){
            viewHolder.tv_pay_state.setText("已支付");
        }else{
            viewHolder.tv_pay_state.setText("尚待支付");
        }
        if(item.getTitle() != null)
        viewHolder.tv_book_title.setText(item.getTitle());
        // A remaining count of exactly zero selects the unclickable background; any other count
        // selects the normal one.
        if(item.getRemainTimes() == 0){
            viewHolder.tv_operation.setBackgroundResource(R.drawable.bg_operation_unclick);
        }else{
            viewHolder.tv_operation.setBackgroundResource(R.drawable.bg_operation);
        }
        try {
            // createTime is read as epoch milliseconds and printed as year.month.day with dots.
            // Any exception is printed and the row is still returned.
            String time = new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateTime()));
            viewHolder.tv_time.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_book_title;
        TextView tv_time;
        TextView tv_download_number;
        ImageView iv_check;
        TextView tv_money;
        TextView tv_pay_state;
        TextView tv_operation;
    }
}
