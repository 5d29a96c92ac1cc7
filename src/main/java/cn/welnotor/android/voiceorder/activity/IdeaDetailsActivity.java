/*
 * Shows one feedback entry and lets the user delete it. onCreate reads feedbackId from the intent,
 * and initView binds the views, starts the detail request and prepares a confirm dialog. The
 * detail response fills the question part. When the entry has a reply, it also shows the reply
 * part and hides the no-reply part. The delete button opens the dialog, and confirming removes the
 * entry by the loaded bean's id and closes the screen on success.
 */
package cn.welnotor.android.voiceorder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.dao.FeedBean;
import cn.welnotor.android.voiceorder.dao.FeedDao;
import cn.welnotor.android.voiceorder.view.CommAlertDialog;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 意见反馈详情页面
 */

public class IdeaDetailsActivity extends BaseTitleActivity  implements View.OnClickListener{


    private TextView mOwnhuntlawmailDetailTitle;//布局第一部分的标题
    private TextView mOwnhuntlawmailDetailDate;//布局第一部的时间
    private TextView mOwnhuntlawmailDetailContent;//布局第一部分的内容
    private Button mFeedDetailDelete;
    private LinearLayout mFeedBackLl;//包含回复内容的布局
    private TextView mOwnhuntlawmailDetailTitle1;//布局第二部分的标题
    private TextView mOwnhuntlawmailDetailDate1;//布局第二部的时间
    private TextView mOwnhuntlawmailDetailContent1;//布局第二部分的内容

    /**
     * 0 when the extra is missing; used only to request the details.
     */
    private long feedbackId;//意见反馈ID
    /**
     * Null until the detail response is parsed. Deleting proceeds only once it is set, and its id,
     * not feedbackId, is sent for removal.
     */
    private FeedBean.DBean bean;//意见反馈对象
    private CommAlertDialog dialog;
    private LinearLayout mFeedNobackLl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackId = getIntent().getLongExtra("feedbackId", 0);
        setContentLayout(R.layout.activity_feed_detail);
        setTitleText("意见详情");
        initView();
    }

    private void initView() {
        mOwnhuntlawmailDetailTitle = (TextView) findViewById(R.id.ownhuntlawmail_detail_title);
        mOwnhuntlawmailDetailDate = (TextView) findViewById(R.id.ownhuntlawmail_detail_date);
        mOwnhuntlawmailDetailContent = (TextView) findViewById(R.id.ownhuntlawmail_detail_content);
        mOwnhuntlawmailDetailTitle1 = (TextView) findViewById(R.id.ownhuntlawmail_detail_title1);
        mOwnhuntlawmailDetailDate1 = (TextView) findViewById(R.id.ownhuntlawmail_detail_date1);
        mOwnhuntlawmailDetailContent1 = (TextView) findViewById(R.id.ownhuntlawmail_detail_content1);
        mFeedDetailDelete = (Button) findViewById(R.id.feed_detail_delete);
        mFeedDetailDelete.setOnClickListener(this);
        mFeedBackLl = (LinearLayout) findViewById(R.id.feed_back_ll);
        mFeedNobackLl = (LinearLayout) findViewById(R.id.feed_noback_ll);
        requestData();

        dialog = new CommAlertDialog(this);
        dialog.setDialog(null, null, "确定删除该条意见吗？", null);
        dialog.setListner(new CommAlertDialog.CommAlertListner() {
            @Override
            public void itemPosition(int position) {
                // Button index 0 only closes the dialog. Any other index closes it and deletes,
                // but only after the details have loaded.
                if (position==0){
                    dialog.dismiss();
                }else {
                    if (bean!=null){
                        dialog.dismiss();
                        deleteTalk();
                    }
                }
            }
        });
    }

    /**
     * 删除该条意见反馈
     */
    private void deleteTalk() {
        showLoading();
        RequestParams params = new RequestParams();
        // Both requests send the user's token as k alongside the feedback id.
        params.put("feedbackId", bean.getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        FeedDao.removeFeed(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast("删除失败");
                cancelLoading();
            }
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                String data = result.getData();
                JSONObject jsonObject = new JSONObject(data);
                boolean s = jsonObject.getBoolean("s");
                // A true s closes the page so the deleted entry is no longer shown; false keeps
                // the page open with a failure toast.
                if (s){
                    finish();
                }else {
                    showToast("删除失败");
                }
                // Runs after either branch, including after finish has been called.
                cancelLoading();
            }
        }, params);

    }



    /**
     * 网络请求
     */
    private void requestData() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("feedbackId", feedbackId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        FeedDao.feedDetails(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                // The entry sits in the d object of the reply and is mapped to a DBean through its
                // JSON text.
                JSONObject d = jsonObject.getJSONObject("d");
                bean = GsonUtil.fromJson(d.toString(), FeedBean.DBean.class);
                if (bean != null) {
                    mOwnhuntlawmailDetailTitle.setText(bean.getTitle());
                    mOwnhuntlawmailDetailContent.setText(bean.getContent());
                    String time  = "";
                    // A createTime of 0 leaves the date blank after the submit-time label instead
                    // of formatting it.
                    if (bean.getCreateTime()!=0) {
                        time = DateUtil.getConsultTime(bean.getCreateTime());
                    }
                    mOwnhuntlawmailDetailDate.setText("提交时间："+time);
                    // Without a reply, the visibility of both parts keeps its layout defaults and
                    // the reply fields stay unset.
                    if (bean.isStatus()) {//有回复
                        mFeedBackLl.setVisibility(View.VISIBLE);
                        mFeedNobackLl.setVisibility(View.GONE);
                        // The reply title is a fixed label; the reply date comes from updateTime.
                        mOwnhuntlawmailDetailTitle1.setText("好律师");
                        mOwnhuntlawmailDetailDate1.setText(DateUtil.getConsultTime(bean.getUpdateTime()));
                        mOwnhuntlawmailDetailContent1.setText(bean.getReply());
                    }
                }
                cancelLoading();
            }
        }, params);
    }



    @Override
    public void onClick(View v) {
        // Only the delete button is handled; any other id matches no case.
        switch (v.getId()){
            case R.id.feed_detail_delete:
                dialog.showDialog();
                break;
        }
    }


}
