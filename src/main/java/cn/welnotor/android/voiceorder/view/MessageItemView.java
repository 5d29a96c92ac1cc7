/*
 * Inflates one message-summary row (icon, count, content, time) and fills it from a
 * MessageListBean.DBean.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.bean.MessageListBean;

public class MessageItemView extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View view;
    private CircleImageView img;
    private TextView number;
    private TextView content;
    private TextView time;
    public MessageItemView(Context context) {
        super(context);
        this.mContext=context;
        init();

    }

    private void init() {
        inflater=LayoutInflater.from(mContext);
        view=inflater.inflate(R.layout.message_item_layout,this);
        img=view.findViewById(R.id.img);
        number=view.findViewById(R.id.number);
        content=view.findViewById(R.id.content);
        time=view.findViewById(R.id.time);
    }
    /**
     * A null bean leaves the row as it was. Exceptions while formatting are caught and printed, so
     * fields set before the failure keep their new values.
     */
    public void setData(MessageListBean.DBean bean){
        if(bean!=null){
            try{

                time.setText(DateUtil.getConsultTime(bean.getCreateTime()));
                number.setText(bean.getCount());
                content.setText(bean.getContent());
                // Type 1 shows the send icon; any other type shows the purchase icon.
                if(bean.getType()==1) {
                    img.setImageResource(R.drawable.icon_fasong);
                }else{
                    img.setImageResource(R.drawable.icon_goumai);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
}
