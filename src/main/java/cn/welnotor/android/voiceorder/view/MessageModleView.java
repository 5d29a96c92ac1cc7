/*
 * Inflates one selectable template row showing the template content and a radio-style check image.
 * Tapping the check reports the row position through the static
 * ChoiceMessageModleActivity.listener.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.voiceorder.activity.ChoiceMessageModleActivity;
import cn.welnotor.android.voiceorder.bean.MessageModelBean;

public class MessageModleView extends LinearLayout {
    private LayoutInflater inflater;
    private View view;
    private TextView txt_niming;
    private ImageView check;
    private Context context;
    private int pos=0;

    public MessageModleView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    private void init() {
        inflater=LayoutInflater.from(context);
        view=inflater.inflate(R.layout.message_modle_item,this);
        txt_niming=view.findViewById(R.id.txt_niming);
        check=view.findViewById(R.id.check);
    }
    /**
     * Marks only position 0 as selected (oval2); every other row shows the unselected oval.
     */
    public void setData(MessageModelBean.DBean bean,int position){
        try{
            txt_niming.setText(bean.getContent());

            if(position==0){
                check.setImageResource(R.drawable.oval2);

            }else{
                check.setImageResource(R.drawable.oval);
            }
            // The click runs outside the surrounding try, so a null
            // ChoiceMessageModleActivity.listener at click time throws from onClick.
            check.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos=position;
                    ChoiceMessageModleActivity.listener.getPosition(pos);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Same as setData, but the selected image follows isAnonymous instead of the row position.
     */
    public void setData2(MessageModelBean.DBean bean,int position,boolean isAnonymous){
        try{
            txt_niming.setText(bean.getContent());
            if(isAnonymous){
                check.setImageResource(R.drawable.oval2);

            }else{
                check.setImageResource(R.drawable.oval);
            }
            check.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos=position;
                    ChoiceMessageModleActivity.listener.getPosition(pos);
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
