/*
 * Lets the user pick one SMS template and send it to a lawyer. onCreate reads the lawyer id and a
 * count from the intent. init then loads up to 100 templates from the server and adds one
 * MessageModleView row per template to ll_model. A selection arrives through getPositionListener,
 * which records the index in pos and redraws every row so that only that row is marked. The send
 * button posts the template code at pos. On success the lawyer id is saved on the stored user, and
 * cancelling the confirm dialog sends an IM message and closes the activity.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.oneservice.im.message.InsertMessageForLawyerUtils;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.MessageModelBean;
import cn.welnotor.android.voiceorder.view.MessageModleView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择短信模板界面
 */

public class ChoiceMessageModleActivity extends BaseTitleActivity {


    private LinearLayout ll_model;
    private TextView txt_times;
    /**
     * Count taken from the "time" extra, 0 when the extra is absent; it is only displayed, in
     * txt_times.
     */
    private int time;
    private TextView fabu_bt;
    private String lawyerId;
    /**
     * Templates in display order: row i of ll_model shows beans.get(i), so an index from the
     * listener also indexes this list. The whole list is replaced when the server reply arrives,
     * and it may then be null.
     */
    private List<MessageModelBean.DBean> beans = new ArrayList<>();
    /**
     * Index of the chosen template. It starts at 0, so sending before any tap uses the first
     * template when one exists.
     */
    private int pos = 0;
    /**
     * Static, so it can be reached without an activity instance; init sets it to the callback that
     * updates pos and redraws the rows.
     */
    public static getPositionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.choice_messagemodle_layout);
        // Missing extras give a count of 0 and a null lawyerId; lawyerId is sent as sendToUserId
        // and saved on the user after a successful send.
        time = getIntent().getIntExtra("time", 0);
        lawyerId = getIntent().getStringExtra("lawyerId");
        init();
    }

    private void init() {
        setTitleText("选择短信模板");
        ll_model = (LinearLayout) findViewById(R.id.ll_model);
        txt_times = (TextView) findViewById(R.id.txt_times);
        fabu_bt = (TextView) findViewById(R.id.fabu_bt);
        // For example, a count of 3 is shown as 3 followed by the 次 unit.
        txt_times.setText(time + "次");
        getMessageModle();
        // Registers the selection callback in the static listener; a position of 2 sets pos to 2
        // and redraws all rows with only the third one marked.
        setpoition(new getPositionListener() {
            @Override
            public void getPosition(int position) {
                pos = position;
                setGoneData(position);
            }
        });

        fabu_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessage();
            }
        });
    }

    /**
     * Writes the static field through this, so the latest call replaces the callback for every
     * instance.
     */
    public void setpoition(getPositionListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the chosen template code to the lawyer; the code is left out when pos is not a valid
     * index into beans.
     */
    private void SendMessage() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("sendToUserId", lawyerId);
        // Guards against a null list and an index outside the list.
        if (beans!=null && pos < beans.size()){
            params.put("code", beans.get(pos).getCode());
        }

        // The request is asynchronous; the loading indicator started above is cancelled in both
        // onError and onSuccess.
        LawyerDao.sendSmsfromUser(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject data = new JSONObject(result.getData());
                // The reply body is JSON: its s flag decides success, and its m text is shown
                // either in the dialog or as a toast.
                boolean isSuccess = data.optBoolean("s");
                String message = data.optString("m");
                if (isSuccess){
                    UserEntity userEntity = LoginManagerNew.getInstance().getUserEntity();
                    // Stores the lawyer id on the logged-in user and writes the user back to local
                    // storage, so the value outlasts this screen.
                    userEntity.setSendMessageLawyerId(lawyerId);
                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                    // The follow-up runs only when the dialog is cancelled: the IM message to the
                    // lawyer is sent and the screen closes after the user dismisses it.
                    showConfirmDialog(0, "提示", message, "知道了", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            InsertMessageForLawyerUtils.send("" + lawyerId,2);
                            finish();
                        }
                    });
                }else {
                    showToast(message);
                }
            }
        }, params);
    }

    /**
     * Fetches page 1 with a page size of 100 and fills ll_model, so at most the first 100
     * templates are requested.
     */
    private void getMessageModle() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("p", 1);
        params.put("l", 100);

        LawyerDao.getMessagemodle(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                cancelLoading();
                // Clears old rows first so that a repeated load does not duplicate them.
                ll_model.removeAllViews();
                // A null or empty list leaves ll_model empty, and SendMessage then omits the code.
                beans = result.getData().getList();
                if (beans != null && beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        MessageModleView view = new MessageModleView(ChoiceMessageModleActivity.this);
                        view.setData(beans.get(i), i);
                        ll_model.addView(view);
                    }
                }
            }
        }, params);
    }

    /**
     * Rebuilds every row instead of updating one, using setData2 so the row at position gets true
     * and every other row gets false; a position outside the list marks no row.
     */
    public void setGoneData(int position) {
        ll_model.removeAllViews();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                MessageModleView view = new MessageModleView(ChoiceMessageModleActivity.this);
                if (i == position) {
                    view.setData2(beans.get(i), i,true);
                }else {
                    view.setData2(beans.get(i), i,false);
                }
                ll_model.addView(view);
            }
        }
    }


    /**
     * Callback that reports a chosen row index; it is stored in the static listener.
     */
    public interface getPositionListener {
        void getPosition(int position);
    }


}
