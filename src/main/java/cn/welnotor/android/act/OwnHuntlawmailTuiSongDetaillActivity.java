/*
 * Shows one mail's details. onCreate reads the box type and mail id from the intent, binds the
 * views, builds the delete-confirmation dialog, and then requests the detail through
 * MyDao.showMailDetail. On success the first parsed WelnotorMailDetail is stored in data, and
 * showView fills the views and attaches the reply, delete and chat listeners. Those listeners are
 * only attached after data is loaded, so no click can run against a null detail. Delete goes
 * through the confirmation dialog, which calls the inbox or outbox delete request depending on
 * boxtype. The success toast's cancel callback closes the dialog and finishes the screen.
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
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.WelnotorMailDetail;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MailAnnexView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnHuntlawmailTuiSongDetaillActivity extends BaseTitleActivity{
    
    private ImageView mailDetailHeadImg;
    private TextView mailDetailTitle;
    private TextView mailDetailName;
    private TextView mailDatailDate;
    private TextView mailDetailContent;
    private Button mailDetailDelete;
    private Button mailDetailReply;
    private LinearLayout mailAnnex,mailAnnex2;
    private ImageView iv_comm;
    
    
    /**
     * Set only by a successful detail response. Every click listener reads it, which is why they
     * are attached in showView rather than in initView.
     */
    private WelnotorMailDetail data;//邮件详情
    /**
     * Read from the "boxtype" extra, defaulting to 1. It picks the avatar source, whether reply is
     * visible, and which delete endpoint the confirm button calls. Any other value shows no avatar
     * and makes the confirm button do nothing.
     */
    private int boxtype=1;//1收件箱、2发件箱、3系统消息
    /**
     * Read from the "mailId" extra, defaulting to 0 when the extra is missing, and sent unchanged
     * as the "mailId" request parameter.
     */
    private long mailId=0;//邮件ID
    
    /**
     * Built once by initDialog and reused for every delete click. The delete callbacks check
     * whether it is showing before dismissing it and finishing.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appTitle, appContent;
    private Button appCancel, appConfirm;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent= getIntent();
        // The extras are read before initView runs, because initView already uses boxtype to
        // decide whether reply is visible.
        boxtype =intent.getIntExtra("boxtype", 1);
        mailId =intent.getLongExtra("mailId", 0);
        setContentLayout(R.layout.activity_ownhuntlawmail_detail);
        setTitleText("邮件详情");
        // initView must run before initData: the response handler writes into these views, and
        // showView relies on the dialog built here.
        initView();
        initData();
    }

    private void initView() {
               mailDetailHeadImg =(ImageView) findViewById(R.id.ownhuntlawmail_detail_head_img);
               mailDetailTitle =(TextView) findViewById(R.id.ownhuntlawmail_detail_title);
               mailDetailName =(TextView)  findViewById(R.id.ownhuntlawmail_detail_name);
               mailDatailDate =(TextView)  findViewById(R.id.ownhuntlawmail_detail_date);
               mailDetailContent =(TextView)  findViewById(R.id.ownhuntlawmail_detail_content);
               mailDetailReply =(Button)  findViewById(R.id.ownhuntlawmail_detail_reply);
               mailDetailDelete =(Button)  findViewById(R.id.ownhuntlawmail_detail_delete);
               iv_comm =(ImageView) findViewById(R.id.iv_comm);
               // Reply is offered only for the inbox. showView can still hide it later when the
               // sender nickname is null.
               if(boxtype==2|| boxtype==3){
                   mailDetailReply.setVisibility(View.GONE);
               }else if(boxtype==1){
                   mailDetailReply.setVisibility(View.VISIBLE);
               }
               mailAnnex =(LinearLayout)findViewById(R.id.ownhuntlawmail_detail_annex_ll);
               mailAnnex2 =(LinearLayout)findViewById(R.id.ownhuntlawmail_detail_annex_ll2);
               
               initDialog();
    }
    
    private void showDetailEmail(){
        // With no network nothing is requested and data stays null. showView then never runs, so
        // the buttons keep no click listeners.
        if (!isNetworkAvailable()) {
            return;
        }
        showLoading();
        RequestParams params = new RequestParams();
        // "k" carries the logged-in user's token; the detail endpoint also takes the "mailId"
        // parameter.
        params.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mailId", mailId);
        MyDao.showMailDetail(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
            @Override
            public void onSuccess(Result<String> result) {
                // The loading indicator is cancelled before parsing, so a parse failure cannot
                // leave it showing.
                cancelLoading();
                boolean success;
                String datas;
                try {
                    JSONObject jsonObj = new JSONObject(result.getData());
                    // The response envelope is "s" for success and "d" for the payload, which
                    // holds a JSON array of details. optBoolean yields false when "s" is missing,
                    // so a malformed envelope is treated as failure without any toast.
                    success=jsonObj.optBoolean("s");//请求是否正确
                    if (success) {
                        datas =jsonObj.optString("d");//数据部分
                        List<WelnotorMailDetail> listData = new ArrayList<WelnotorMailDetail>();
                        if(!TextUtils.isEmpty(datas)){
                            listData=JsonHelper.fromJsonByList(datas, WelnotorMailDetail.class);

                            // Only the first element is used. An empty array leaves the screen
                            // blank and without listeners.
                            if (listData.size()>0) {
                                data =listData.get(0);
                                showView();
                            }
                        }
                    }
                } catch (Exception e) {
                        // Exception is caught broadly, so anything thrown inside showView is also
                        // only logged, and the views stay partly filled.
                        e.printStackTrace();
                }
            }

        },params);
    }
    
    private void showView(){
            // Sent mail shows the recipient's picture (toPic), while inbox mail shows the sender's
            // picture (fromPic).
            if(boxtype==2){ //发件
                if(data.getFromPic()!=null){
                    String portraitStr = data.getToPic();//头像图片
                    // A null or empty picture path becomes "" merged onto the static domain. The
                    // display options supply the default avatar drawable for that case.
                    ImageLoader.getInstance().displayImage(
                            UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                                    TextUtils.isEmpty(portraitStr) ? "" : portraitStr),
                            mailDetailHeadImg,
                            ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
                }
            } else if(boxtype==1){ //收件
                if(data.getFromPic()!=null){
                    String portraitStr = data.getFromPic();//头像图片
                    ImageLoader.getInstance().displayImage(
                            UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
                                    TextUtils.isEmpty(portraitStr) ? "" : portraitStr),
                            mailDetailHeadImg,
                            ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
                }
            }else if(boxtype==3){//系统消息
                // System messages always use the bundled logo instead of loading an image over the
                // network.
                mailDetailHeadImg.setImageDrawable(getResources().getDrawable(R.drawable.new_logo));//设置邮件的头像
            }


            if(data.getTitle()!=null){
                mailDetailTitle.setText(data.getTitle());//邮件主题
            }
                    
            // A null sender nickname is treated as a site message: reply is hidden and a fixed
            // site name is shown as the sender.
            if(data.getNicknameOfFromUser()!=null){
                mailDetailName.setText(data.getNicknameOfFromUser());//邮件发件人
            }else{
                mailDetailReply.setVisibility(View.GONE);
                mailDetailName.setText("好律师网");
            }
            
            String postTime="";
            // A createTime of 0 leaves the date label empty instead of formatting a zero
            // timestamp.
            if(data.getCreateTime()!=0){
                postTime=DateUtil.getConsultTime(data.getCreateTime());//时间
            }
            mailDatailDate.setText(postTime+"");

            // A nonzero getFile() flags that attachments exist; only then is the attachment list
            // read.
            if(data.getFile()!=0){
                showAttachment();//显示附件
            }
            
            if(data.getContent()!=null){
                mailDetailContent.setText(data.getContent());//邮件内容
            }
            
            mailDetailReply.setOnClickListener(new View.OnClickListener() {//邮件回复
                @Override
                public void onClick(View arg0) {
                    Intent intent=new Intent(OwnHuntlawmailTuiSongDetaillActivity.this,OwnHuntlawmailSendActivity.class);
                    // isred starts true and flips only when a sender nickname exists.
                    // Nickname-less mails therefore get a refusal toast instead of opening the
                    // send screen.
                    boolean isred=true;
                    if(data.getNicknameOfFromUser()!=null){
                        intent.putExtra("name", data.getNicknameOfFromUser());
                        isred=false;
                    }
                    // The fromUserId and mailId extras are omitted when their value is 0, so the
                    // send screen sees the extra as absent rather than as zero.
                    if(data.getFromUserId()!=0){
                        intent.putExtra("fromUserId", data.getFromUserId());
                    }
                    
                    if(data.getId()!=0){
                        intent.putExtra("mailId", data.getId());
                    }
                        
                    if(!isred){
                        startActivity(intent);
                    }else{
                        showToast("您不能为系统消息回复");
                    }
                }
            });
            
            mailDetailDelete.setOnClickListener(new View.OnClickListener() {//邮件删除
                @Override
                public void onClick(View v) {
                   // This only opens the confirmation dialog; the deletion itself starts from the
                   // dialog's confirm button.
                   dialog.show();
                }
            });
            iv_comm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Chat requires a login. The peer id is fromUserId turned into a string (for
                    // example, 1024 becomes "1024"). Without a login the login screen opens
                    // instead.
                    if(LoginManagerNew.getInstance().isLogin()){
                        RongIM.getInstance().startPrivateChat(OwnHuntlawmailTuiSongDetaillActivity.this, data.getFromUserId()+"", data.getNicknameOfFromUser());
                    }else{
                        IntentUtil.startLoginActivity(OwnHuntlawmailTuiSongDetaillActivity.this);
                    }
                }
            });
            
        
    }

        /**
         * Lays out attachments in two rows: indexes 0 to 2 go into mailAnnex and index 3 and above
         * go into mailAnnex2. Each view has weight 1 and gets a 1-based label, its index, its URI,
         * its file id and the mail id as a string. With five attachments, indexes 0, 1 and 2 fill
         * the first row and 3 and 4 go to the second.
         */
        private void showAttachment() {//显示附件
            List<WelnotorMailDetail.Attachment> data2=data.getAttachment();
            if(data2.size()>0){ 
                for (int i = 0; i < data2.size(); i++) {
                    if(i<=2){
                     MailAnnexView mailAnnexView = new MailAnnexView(this);
                     mailAnnexView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                     mailAnnexView.setData("附件"+(i+1), i, data2.get(i).getUri(),data2.get(i).getFileId(),data.getId()+"");
                     mailAnnex.addView(mailAnnexView);
                    }else{
                        MailAnnexView mailAnnexView = new MailAnnexView(this);
                        mailAnnexView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                        mailAnnexView.setData("附件"+(i+1), i, data2.get(i).getUri(),data2.get(i).getFileId(),data.getId()+"");
                        mailAnnex2.addView(mailAnnexView);
                    }
                }
                
            }
            // With exactly five attachments the second row holds two views. An invisible weight-1
            // placeholder (index -1, empty URI, file id 0) fills a third slot, so the two real
            // views take the same width share as in the first row. Other counts get no padding.
            if(data2.size()==5){
                MailAnnexView mailAnnexView = new MailAnnexView(this);
                mailAnnexView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                mailAnnexView.setData("附件", -1, "",0l,"");
                mailAnnexView.setVisibility(View.INVISIBLE);
                mailAnnex2.addView(mailAnnexView);
            }
    }

    /**
     * Starting the detail request is the only loading step; everything else waits for its
     * callback.
     */
    private void initData() {
                showDetailEmail();

    }
    
    /**
     * Builds a reusable confirmation dialog from the update-dialog layout, replacing its title and
     * content text. Cancel dismisses it, and confirm dispatches the delete by boxtype. Touches
     * outside the dialog do not close it.
     */
    private void initDialog()
    {
        dialogView = LayoutInflater.from(this).inflate(
                R.layout.dialog_app_update, null);
        appTitle = (TextView) dialogView.findViewById(R.id.app_update_title);
        appTitle.setText("提示");
        appContent = (TextView) dialogView
                .findViewById(R.id.app_update_content);
        appContent.setText("确认删除吗？");
        appCancel = (Button) dialogView.findViewById(R.id.app_update_cancel);
        appCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dialog.isShowing())
                {
                    dialog.dismiss();
                }
            }
        });
        appConfirm = (Button) dialogView.findViewById(R.id.app_update_confirm);
        appConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sent mails use the outbox delete endpoint, while inbox mails and system messages
                // share the inbox endpoint. The dialog stays open while the request runs.
                if(boxtype==2){ //发件箱删除
                    deleteOutBoxMail(data.getId()+"");
                }else if (boxtype==1||boxtype==3){ //收件箱删除和系统消息删除
                    deleteMail(data.getId()+"");
                }
            }

        });
        dialog = new Dialog(OwnHuntlawmailTuiSongDetaillActivity.this,
                R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不关闭dialog
    }

    /**
     * Sends the id string as "mails" together with the token "k". When "s" is true, a success
     * toast is shown whose cancel callback dismisses the confirmation dialog and finishes the
     * activity. Otherwise a failure toast appears and the dialog stays open.
     */
    private void deleteMail(String mailids)
    {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mails", mailids);
        MyDao.deleteMail(new UIHandler<String>()
        {
            @Override
            public void onError(Result<String> result)
            {
                showToast(result.getMsg());
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(result.getData());
                    boolean success = jsonObj
                            .optBoolean("s");// 请求是否正确
                    String msgStr = jsonObj
                            .optString("m");// 错误信息
                    if (success)
                    {
                        showToast("删除成功", new DialogInterface.OnCancelListener()
                        {

                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                // The outer-class qualifier is needed because the callback's own
                                // dialog parameter shadows the field.
                                if (OwnHuntlawmailTuiSongDetaillActivity.this.dialog.isShowing())
                                {
                                    OwnHuntlawmailTuiSongDetaillActivity.this.dialog.dismiss();
                                }
                                finish();
                            }

                        });
                    }else{
                        showToast("删除失败");
                    }
                    
                    cancelLoading();
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }, params);
    }

    /**
     * Follows the same flow and parameters as deleteMail, but calls MyDao.deleteOutBoxMail; it is
     * used only for sent mail.
     */
    private void deleteOutBoxMail(String mailids)//发件箱删除
    {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mails", mailids);
        MyDao.deleteOutBoxMail(new UIHandler<String>()
        {
            @Override
            public void onError(Result<String> result)
            {
                showToast(result.getMsg());
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<String> result)
            {
                try
                {
                    JSONObject jsonObj = new JSONObject(result.getData());
                    boolean success = jsonObj.optBoolean("s");// 请求是否正确
                    String msgStr = jsonObj.optString("m");// 错误信息
                    if (success)
                    {
                        showToast("删除成功", new DialogInterface.OnCancelListener()
                        {

                        	@Override
                            public void onCancel(DialogInterface dialog)
                            {
                                if (OwnHuntlawmailTuiSongDetaillActivity.this.dialog.isShowing())
                                {
                                    OwnHuntlawmailTuiSongDetaillActivity.this.dialog.dismiss();
                                }
                                finish();
                            }

                        });
                    }else{
                        showToast("删除失败");
                    }
                    cancelLoading();
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }, params);
    }
}
