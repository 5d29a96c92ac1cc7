/*
 * Binds a list of file entries to ListView rows, showing each entry's name and, when present, its
 * size, and reuses row views through a holder stored in the row's tag.
 */
package cn.welnotor.android.oneservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.entity.OneServiceDetailBean;

import java.util.List;

public class FileAdapter extends BaseAdapter{

    private Context context;
    private List<OneServiceDetailBean.FileVoBean> files;




    /**
     * The list is kept by reference, so later changes to it appear only after the owner calls
     * notifyDataSetChanged.
     */
    public FileAdapter(List<OneServiceDetailBean.FileVoBean> files,Context context) {
        this.context = context;
        this.files = files;
    }


    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids follow the row index and not the file.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolderG holder;
        // The layout is inflated and both text views looked up only the first time a row is made;
        // a recycled row gets its holder back from the tag and skips findViewById.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.one_service_lv_item,null);
            holder = new ViewHolderG();
            convertView.setTag(holder);
            holder.filename = convertView.findViewById(R.id.file_name);
            holder.filesize = convertView.findViewById(R.id.file_size);
        }else {
            holder = (ViewHolderG) convertView.getTag();
        }
        holder.filename.setText(files.get(position).getName());
        String fileSize=files.get(position).getFileSize();
        if (fileSize!=null){
            holder.filesize.setText(fileSize);
        }
        return convertView;
    }
    /**
     * Holds the two text views of one row so they are looked up only once per inflated view.
     */
    class ViewHolderG{
        private TextView filename;
        private TextView filesize;

    }
}
