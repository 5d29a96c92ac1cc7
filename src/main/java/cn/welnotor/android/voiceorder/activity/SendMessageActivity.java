/*
 * Shows the user's SMS records. Every onResume requests the first page, clears the container and
 * adds one MessageItemView per record. The empty text is shown when no records arrive or the
 * request fails. Because the load runs in onResume, coming back from the buy page shows the list
 * again.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.MessageListBean;
import cn.welnotor.android.voiceorder.view.MessageItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信通知: 用户的短信购买和发送记录
 */
public class SendMessageActivity extends BaseTitleActivity {

    private LinearLayout ll_message;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.send_message_layout);
        setTitleText("短信通知");
        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageList();
    }

    /**
     * Its public (View) signature is the one a layout onClick attribute calls. It only opens
     * PayMessageActivity.
     */
    public void buy(View v) {
        startActivity(new Intent(this, PayMessageActivity.class));
    }

    private void getMessageList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        // Page 1 with a limit of 100, so at most 100 records are requested.
        params.put("p", 1);
        params.put("l", 100);
        LawyerDao.getUserSmsDetail(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                cancelLoading();
                tv_empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                cancelLoading();
                // Cleared first, so repeated resumes do not append the same rows again.
                ll_message.removeAllViews();
                List<MessageListBean.DBean> beans = result.getData().getList();
                if (beans != null) {
                    for (MessageListBean.DBean bean : beans) {
                        MessageItemView view = new MessageItemView(SendMessageActivity.this);
                        view.setData(bean);
                        ll_message.addView(view);
                    }
                }
                // The empty text depends on the rows actually added, so a null list also shows it.
                tv_empty.setVisibility(ll_message.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, params);
    }
}
