/*
 * Thin subclass of ConsultDetailHeadViewNew1 that stores an Activity and accepts a
 * ConsultZhuiWenItem1 follow-up callback, adapting it to the ConsultZhuiWenItem callback the
 * parent's setter takes.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.view.ConsultZhuiWenItem;
import cn.welnotor.android.view.ConsultZhuiWenItem1;

/**
 * The header of ConsultDetailHeadViewNew1 for consult.ConsultDetailsNewActivity, which listens for
 * follow-ups through ConsultZhuiWenItem1's callback and hands over its activity.
 */
public class ConsultDetailHeadViewNew2 extends ConsultDetailHeadViewNew1 {

    private Activity mActivity;

    public ConsultDetailHeadViewNew2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ConsultDetailHeadViewNew2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsultDetailHeadViewNew2(Context context) {
        super(context);
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * An overload, not an override, since the parameter type differs from the parent's. Each
     * zhuiwen call is forwarded unchanged, so callBack_zhuiwen must be non-null or the failure
     * surfaces at the first follow-up, not here.
     */
    public void setmCallBack(final ConsultZhuiWenItem1.CallBack_Zhuiwen callBack_zhuiwen) {
        super.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {
            @Override
            public void zhuiwen(ViewGroup parent, View v, OwnConsultReplyHead data) {
                callBack_zhuiwen.zhuiwen(parent, v, data);
            }
        });
    }
}
