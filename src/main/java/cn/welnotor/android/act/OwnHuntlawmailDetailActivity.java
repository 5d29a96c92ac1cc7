/*
 * Shows one mail taken from the shared selection in MailDataManager and lets the user reply, open
 * a private chat or delete it, with behaviour chosen by the "boxtype" intent extra. onCreate reads
 * that extra and the selected mail, then initView binds the views and builds the delete
 * confirmation dialog, and initData fills the views and wires the click listeners; later steps use
 * fields set by earlier ones, so this order must hold. Attachments load asynchronously through
 * AttachDao and are spread over two rows. Deletion goes from the confirm dialog to deleteMail or
 * deleteOutBoxMail, which on success remove the mail from MailDataManager and finish the activity.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.MailDataManager;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AttachDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.WelnotorMail;
import cn.welnotor.android.entity.xin.FileDirectoryVo;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MailAnnexView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**我的站内信详情
 */
public class OwnHuntlawmailDetailActivity extends BaseTitleActivity{
    /**
     * Shows the recipient's picture for the outbox, the sender's picture for the inbox and a fixed
     * logo for system messages.
     */
    private ImageView mailDetailHeadImg;//头像
    /**
     * Opens a private chat with the other party; it is hidden for system messages (boxtype 3).
     */
    private ImageView iv_comm;
    private TextView mailDetailTitle;//站内信标题
    private TextView mailDetailName;//发信人名字
    private TextView mailDatailDate;//发信日期
    private TextView mailDetailContent;//站内信内容
    private Button mailDetailReply;//回复
    private Button mailDetailDelete;//删除
    /**
     * Holds the attachment entries with indices 0 to 2.
     */
    private LinearLayout mailAnnex;//附件
    /**
     * Holds the attachment entries from index 3 on, plus an invisible filler when there are
     * exactly five.
     */
    private LinearLayout mailAnnex2;//附件

    /**
     * The confirmation dialog's views are built once in initDialog and reused for every delete
     * attempt.
     */
    private View dialogView;
    private TextView appTitle;
    private TextView appContent;
    private Button appCancel;
    private Button appConfirm;
    /**
     * Shared by the delete button, the Cancel button and the delete result callbacks, which all
     * check isShowing before dismissing it.
     */
    private Dialog dialog;

    /**
     * The same object is marked read in initData and passed to MailDataManager.remove after a
     * successful delete.
     */
    private WelnotorMail data;
    /**
     * 1收件箱
     * 2发件箱
     * 3.系统消息
     */
    private int boxtype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing. No branch below matches 0, so the header image
        // is not set, the reply button keeps its layout visibility and confirming a delete sends
        // no request.
        boxtype =getIntent().getIntExtra("boxtype", 0);
        data=MailDataManager.getInstance().getmSelData();
        // Without a selected mail or with id 0 there is nothing to show, so this jumps back to
        // MainActivity with CLEAR_TOP. It returns before the layout is set, so no view here is
        // bound and initData never runs.
        if(data == null||data.getId()==0) {
            Intent intent = new Intent(OwnHuntlawmailDetailActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        setContentLayout(R.layout.activity_ownhuntlawmail_detail);
        setTitleText("邮件详情");
        initView();
        initData();
    }
    private void initView(){
        mailDetailHeadImg = (ImageView) findViewById(R.id.ownhuntlawmail_detail_head_img);
        mailDetailTitle = (TextView) findViewById(R.id.ownhuntlawmail_detail_title);
        mailDetailName = (TextView) findViewById(R.id.ownhuntlawmail_detail_name);
        mailDatailDate = (TextView) findViewById(R.id.ownhuntlawmail_detail_date);
        mailDetailContent = (TextView) findViewById(R.id.ownhuntlawmail_detail_content);
        mailDetailReply = (Button) findViewById(R.id.ownhuntlawmail_detail_reply);
        mailDetailDelete = (Button) findViewById(R.id.ownhuntlawmail_detail_delete);
        iv_comm = (ImageView) findViewById(R.id.iv_comm);
        // Only sets the reply button's first visibility; initData hides it again when the sender
        // has no nickname.
        if(boxtype == 2 || boxtype == 3 ) {
            mailDetailReply.setVisibility(View.GONE);
        }else if(boxtype==1){
            mailDetailReply.setVisibility(View.VISIBLE);
        }

        mailAnnex = (LinearLayout) findViewById(R.id.ownhuntlawmail_detail_annex_ll);
        mailAnnex2 = (LinearLayout) findViewById(R.id.ownhuntlawmail_detail_annex_ll2);
        initDialog();
    }
    private void initDialog(){
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null);
        appTitle= (TextView) dialogView.findViewById(R.id.app_update_title);
        appTitle.setText("提示");
        appContent = (TextView) dialogView.findViewById(R.id.app_update_content);
        appContent.setText("确认删除吗？");
        appCancel = (Button) dialogView.findViewById(R.id.app_update_cancel);
        appCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards the dismiss so a second tap while the dialog is closing does nothing.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        appConfirm= (Button) dialogView.findViewById(R.id.app_update_confirm);
        appConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


               // Outbox mail is deleted through its own endpoint, and inbox and system mail share
               // the other one. For any other boxtype the dialog stays open and nothing is sent.
               if(boxtype == 2){
                    deleteOutBoxMail(data.getId()+"");
               }else if(boxtype==1|| boxtype==3){
                    deleteMail(data.getId() + "");
               }
            }
        });
        // Touching outside cannot close the dialog, so it closes only through Cancel or a delete
        // result.
        dialog=new Dialog(this, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Sends the token and mail id to the detail endpoint. The response body is not read; success
     * and error only clear the loading indicator, and error also shows the server message. Without
     * a network it returns before showing the loading indicator.
     */
    private void showDetailEmail(){
        if (!isNetworkAvailable()) {
            return;
        }
        showLoading();
        RequestParams entity = new RequestParams();
        entity.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        entity.put("mailId", data.getId());
        MyDao.showMailDetail(
                new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        cancelLoading();
                    }

                    @Override
                    public void onError(Result<String> result) {
                        showToast(result.getMsg());
                        cancelLoading();
                    }
                }, entity);
    }
    private void initData(){
        // The detail request runs in the background while every field below is filled from the
        // locally held mail.
        showDetailEmail();
        if(boxtype==2){
            if(data.getFromPic()!=null){
                // For outbox mail the picture is the recipient's. A null or empty path becomes ""
                // before it is merged with the static domain, and the default avatar is used as
                // the loader's placeholder.
                String pic = data.getToPic();
                if (TextUtils.isEmpty(pic))
                    pic = "";
                final String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, pic);
                ImageLoader.getInstance().displayImage(url, mailDetailHeadImg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            }
        }else if(boxtype == 1){
            if(data.getFromPic() != null){
                String pic = data.getFromPic();
                if (TextUtils.isEmpty(pic))
                    pic = "";
                final String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, pic);
                ImageLoader.getInstance().displayImage(url, mailDetailHeadImg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
            }
       }else if(boxtype == 3 ){
            mailDetailHeadImg.setImageDrawable(getResources().getDrawable(R.drawable.new_logo));
            iv_comm.setVisibility(View.GONE);
        }
        if(data.getTitle() != null){
            mailDetailTitle.setText(data.getTitle());
        }
        // A mail with no sender nickname is treated as a platform message: the reply button is
        // hidden and a fixed label is shown instead of a name.
        if(data.getNicknameOfFromUser() != null){
            mailDetailName.setText(data.getNicknameOfFromUser());
        }else{
            mailDetailReply.setVisibility(View.GONE);
           mailDetailName.setText("示例平台");
        }
        String time="";
        // A create time of 0 leaves the date text empty instead of formatting the epoch.
        if(data.getCreateTime()!=0){
            time= DateUtil.getConsultTime(data.getCreateTime());
        }
        mailDatailDate.setText(time);
        // getFile holds the attachment directory id; 0 means the mail has no attachments, so no
        // request is made.
        if(data.getFile()!=0){
            RequestParams entity = new RequestParams();
            entity.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            entity.put("directoryId", data.getFile());
            AttachDao.selectMailAttach(new cn.welnotor.android.util.httputil.UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject object = new JSONObject(result.getData());
                        // The server sets "s" when the lookup worked and puts the directory, with
                        // its file list, as JSON under "d".
                        boolean success = object.optBoolean("s");
                        if (success) {
                            FileDirectoryVo vo = GsonUtil.fromJson(object.optString("d"), FileDirectoryVo.class);
                            List<FileDirectoryVo.FileVo> list = vo.getFiles();
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Example: with five files, indices 0, 1 and 2 go to the first
                                    // row and 3 and 4 to the second, labelled 附件1 to 附件5. Each
                                    // entry gets its index, file URL, file id and the mail id.
                                    if (i <= 2) {
                                        MailAnnexView mAV = new MailAnnexView(OwnHuntlawmailDetailActivity.this);
                                        mAV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                                        mAV.setData("附件" + (1 + i), i, list.get(i).getWholeUrl(), list.get(i).getId(), data.getId() + "");
                                        mailAnnex.addView(mAV);
                                    } else {
                                        MailAnnexView mAV = new MailAnnexView(OwnHuntlawmailDetailActivity.this);
                                        mAV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                                        mAV.setData("附件" + (1 + i), i, list.get(i).getWholeUrl(), list.get(i).getId(), data.getId() + "");
                                        mailAnnex2.addView(mAV);
                                    }
                                }
                            }
                            // With exactly five files the second row has only two entries. An
                            // invisible filler with the same weight makes it three, so the
                            // weighted entries there split the width as the first row's three do.
                            if(list.size() == 5){
                                MailAnnexView mAV = new MailAnnexView(OwnHuntlawmailDetailActivity.this);
                                mAV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                                mAV.setData("附件", -1,"",0L ,"");
                                mAV.setVisibility(View.INVISIBLE);
                                mailAnnex2.addView(mAV);
                            }
                        } else {
                            showToast("删除失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Result<String> result) {
                    showToast("读取附件失败");
                }
            }, entity);
        }
        if (data.getContent() != null) {
            mailDetailContent.setText(data.getContent());
        }
        // Marking the shared mail object read lets other screens that use the same object see the
        // change.
        data.setIsRead(true);

        mailDetailReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra is added only when its value is non-null or non-zero, so the send
                // screen must handle missing extras.
                Intent intent = new Intent(OwnHuntlawmailDetailActivity.this, OwnHuntlawmailSendActivity.class);
                boolean noName = false;
                boolean no = false;
                if (data.getNicknameOfFromUser() != null) {
                    intent.putExtra("name", data.getNicknameOfFromUser());
                } else {
                    noName = true;
                }
                // replying is refused only when there is neither a recipient id nor a sender name
                if(data.getToUserId()!=0){
                    intent.putExtra("toId",data.getToUserId());
                }else{
                    no=noName;
                }
                if(data.getFromUserId()!=0){
                    intent.putExtra("fromUserId",data.getFromUserId());
                }
                if(data.getId()!=0){
                    intent.putExtra("mailId",data.getId());
                }
                // Example: no nickname and toUserId 0 gives no = true, and a toast refuses the
                // reply. No nickname but toUserId 42 gives no = false, and the send screen opens
                // without a name.
                if(no==false){
                    startActivity(intent);
                }else{
                   showToast("您不能为系统消息回复");
                }
            }
        });
        mailDetailDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button, not this one, decides which delete endpoint to use.
                dialog.show();
            }
        });
        iv_comm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login. Chat opens with the recipient for outbox
                // mail and with the sender for inbox mail; other box types do nothing.
                if (LoginManagerNew.getInstance().isLogin()) {
                    if(boxtype==2) {
                        RongIM.getInstance().startPrivateChat(OwnHuntlawmailDetailActivity.this, data.getToUserId() + "", data.getNicknameOftoUser());
                    }else if(boxtype==1){
                        RongIM.getInstance().startPrivateChat(OwnHuntlawmailDetailActivity.this, data.getFromUserId() + "", data.getNicknameOfFromUser());
                    }
                } else {
                    IntentUtil.startLoginActivity(OwnHuntlawmailDetailActivity.this);
                }
            }
        });
    }
    /**
     * Deletes an inbox or system mail by posting the token and the mail id under "mails".
     */
    private void deleteMail(String id) {
        showLoading();
        final Map<String, String> map = new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("mails", id);
        MyDao.deleteMail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject object = new JSONObject(result.getData());
                    boolean success = object.optBoolean("s");
                    object.optString("m");
                    if(success) {
                        // Removed from the shared manager before the activity finishes, so the
                        // list no longer holds the deleted mail.
                        MailDataManager.getInstance().remove(data);
                        // Once this prompt is cancelled, the confirm dialog closes and the
                        // activity finishes, returning to the list.
                        showToast("删除成功",new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(OwnHuntlawmailDetailActivity.this.dialog.isShowing()){
                                    OwnHuntlawmailDetailActivity.this.dialog.dismiss();
                                }
                                finish();
                            }
                        });
                    }else{
                        // On failure only the confirm dialog closes; the mail stays on screen so
                        // the user can try again.
                        showToast("删除失败",new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(OwnHuntlawmailDetailActivity.this.dialog.isShowing()){
                                    OwnHuntlawmailDetailActivity.this.dialog.dismiss();
                                }
                            }
                        });
                    }
                    // Runs after both branches, but not when parsing the response throws.
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                // On a request error the server message is shown and the confirm dialog remains
                // open.
                showToast(result.getMsg());
                cancelLoading();
            }
        }, map);
    }
    /**
     * Deletes an outbox mail, using the outbox endpoint with the same parameters and result
     * handling as deleteMail.
     */
    private void deleteOutBoxMail(String id){
        showLoading();
        final Map<String,String> map=new HashMap<>();
        map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        map.put("mails", id);
        MyDao.deleteOutBoxMail(new cn.welnotor.android.util.httputil.UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject object = new JSONObject(result.getData());
                    boolean success = object.optBoolean("s");
                    object.optString("m");
                    if(success){
                        // Same removal as for inbox mail, done before finishing so the list
                        // reflects the delete.
                        MailDataManager.getInstance().remove(data);
                        showToast("删除成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(OwnHuntlawmailDetailActivity.this.dialog.isShowing()){
                                    OwnHuntlawmailDetailActivity.this.dialog.dismiss();
                                }
                                finish();
                            }
                        });
                    }else{
                        // Failure closes the confirm dialog but keeps the detail screen open.
                        showToast("删除失败",new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(OwnHuntlawmailDetailActivity.this.dialog.isShowing()){
                                    OwnHuntlawmailDetailActivity.this.dialog.dismiss();
                                }
                            }
                        });
                    }
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A request error leaves the dialog open and clears the loading indicator.
                showToast(result.getMsg());
                cancelLoading();
            }
        },map);

    }
}
