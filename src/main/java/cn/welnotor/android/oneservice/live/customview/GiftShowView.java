/*
 * Shows one incoming gift as a banner. setGiftShow fills in sender name, gift name and image,
 * slides the banner in, and after one second starts a Handler message chain: 3 decides the next
 * step, 2 updates the "x N" counter, 1 starts the slide-out and 4 hides the banner and calls
 * OnViewFinish. A gift with count above 1 ticks the counter every 200 ms up to its count before
 * waiting getDuration() seconds. A single gift waits that duration straight away. Pending messages
 * are dropped when the view is detached.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.UserInfo;

public class GiftShowView extends LinearLayout{

    private Context context;
    private TextView show_gift_name_tv;
    private TextView show_gift_name;
    private ImageView show_gift_iv;
    private TextView show_gift_count;
    private RelativeLayout rl_sg1;
    /**
     * Counter shown as "x N"; starts at 1 and is only ever incremented.
     */
    private int showCount=1;
    private View root;
    /**
     * Milliseconds between starting the slide-out and hiding the banner.
     */
    private final long INIT_TIME=1000;
    private  OnViewFinish viewFinish;
    public GiftShowView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }
    public GiftShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                outAnim1();
            }else if(msg.what==2){
                //showCount  递增Count
                show_gift_count.setText("x "+showCount);
                handler.sendEmptyMessage(3);
            }else if(msg.what==3){
                // For count = 3: at step 3, showCount 1 < 3 queues a step 2 in 200 ms and makes
                // showCount 2. That step 2 shows "x 2" and returns to step 3, which queues again
                // with showCount 3. Then "x 3" is shown, and the final step 3 queues the exit.
                if(bean.getCount()>1){
                    Message message = Message.obtain();
                    message.what=2;
                    if(showCount>=bean.getCount()){
                        // Once the last count is shown, the count chain ends here and the exit
                        // is queued after the gift duration, as for single gifts.
                        handler.sendEmptyMessageDelayed(1,bean.getDuration()*1000);
                        return;
                    }
                    handler.sendMessageDelayed(message,200);
                    showCount++;
                }else{
                    handler.sendEmptyMessageDelayed(1,bean.getDuration()*1000);

                }

            }else if(msg.what==4){
                    // INVISIBLE rather than GONE keeps the banner's space in the layout.
                    rl_sg1.setVisibility(INVISIBLE);
                    if(viewFinish!=null){
                        viewFinish.onFinish();
                    }
            }
        }
    };
    private void initView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.live_gift_show, this);
        show_gift_name_tv = (TextView) root.findViewById(R.id.show_gift_name_tv);
        show_gift_name = (TextView) root.findViewById(R.id.show_gift_name);
        show_gift_iv = (ImageView) root.findViewById(R.id.show_gift_iv);
        show_gift_count = (TextView) root.findViewById(R.id.show_gift_count);
        rl_sg1 = (RelativeLayout) root.findViewById(R.id.rl_sg1);
    }
    public void setGiftShow(GiftInfoBean.DBean bean, UserInfo userInfo) {
        show_gift_name_tv.setText(userInfo.getName());
        show_gift_name.setText(bean.getGiftName());
        ImageLoader.getInstance().displayImage(bean.getGiftAppPattern(), show_gift_iv);
        comeAnim1();
        // bean is stored before the first message fires one second later, and the handler reads it
        // at each step.
        this.bean=bean;
        handler.sendEmptyMessageDelayed(3,1000);

    }
    private  GiftInfoBean.DBean bean;

    private void comeAnim1(){
        rl_sg1.setVisibility(VISIBLE);
        TranslateAnimation animation= (TranslateAnimation) AnimationUtils.loadAnimation(context,R.anim.gift_show_come);
        rl_sg1.startAnimation(animation);
    }
    private void outAnim1() {
        TranslateAnimation animation= (TranslateAnimation) AnimationUtils.loadAnimation(context,R.anim.gift_show_out);
        rl_sg1.startAnimation(animation);
        // The hide is delayed by INIT_TIME so that the slide-out animation can play before the
        // banner disappears.
        handler.sendEmptyMessageDelayed(4,INIT_TIME);
    }
    public  void  setOnViewFinish(OnViewFinish finish){
        viewFinish=finish;
    }
   public interface OnViewFinish{
        void  onFinish();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every queued step so that no counter update or finish callback runs after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

}
