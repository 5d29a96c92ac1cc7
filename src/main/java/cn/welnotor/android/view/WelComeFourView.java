/*
 * Inflates the fourth welcome page into this LinearLayout and, when LoginManagerNew reports
 * isChange, swaps the background of its welcome_rl4 container during construction. A tap on the
 * confirm button calls the registered CallBack's finishPage. setreFresh sets that container's
 * background to a different drawable.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;

public class WelComeFourView extends LinearLayout{

    private Context mContext;
    private LayoutInflater inflater;
    private Button tvConfirm;
    private View rootView;
    private  CallBack callBack;

    public WelComeFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WelComeFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelComeFourView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.wel_new_fourth,this);

        tvConfirm = (Button) rootView.findViewById(R.id.welcome_confirm);
        if(LoginManagerNew.getInstance().isChange()){
         ((RelativeLayout)rootView.findViewById(R.id.welcome_rl4)).setBackgroundResource(R.drawable.z_04beijing);
        }
        // The listener calls callBack without a null check, so setCallBack must run before the
        // button can be tapped, or the tap throws NullPointerException.
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               callBack.finishPage();
            }
        });
    }
    /**
     * Looks the container up again on each call and replaces whichever background init chose.
     */
    public void setreFresh(){
        ((RelativeLayout)rootView.findViewById(R.id.welcome_rl4)).setBackgroundResource(R.drawable.yindaoye04);


    }

    public  void setCallBack(CallBack callback){
        this.callBack =callback;
    }

    public  static interface CallBack{
        public void finishPage();
    }



}
