/*
 * Lists strings as single-choice rows and marks the row at the index given to setSelect by
 * checking its CheckBox and showing a check image. Setting a new index redraws the whole list so
 * the old row clears.
 */
package cn.welnotor.android.lawyerletter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.JavaBeanBaseAdapter;
import cn.welnotor.android.util.ViewUtils;

public class ComListItemSelectAdapter extends JavaBeanBaseAdapter<String>{

    /**
     * Defaults to 0, so the first row shows as chosen until setSelect is called; a negative index
     * matches no position and leaves every row unchecked.
     */
    private int select;
    public ComListItemSelectAdapter(Context context) {
        super(context, R.layout.item_text_select);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, ViewHolder holder, String item) {
        CheckBox checkBox=holder.getView(R.id.textview);
        checkBox.setText(item.toString()==null?"":item.toString());
        //如果是选中的,设置选中状态
        checkBox.setChecked(position==select);
        ViewUtils.visibility(holder.getView(R.id.checkImage),position==select?View.VISIBLE:View.GONE);
    }
}
