/*
 * Shows the signed-in user's sent mail in a pull-to-refresh list and lets the user open, select
 * and delete mails. The list calls back into this activity to load pages, build rows and handle
 * taps. A tap opens the detail screen unless multi-choice is on, in which case it toggles the
 * mail's selected flag. Edit mode is entered by the edit button or a long press and left by the
 * same button, whose text doubles as the mode flag, while deleteNum follows the selected flags and
 * labels the delete button. Deleting joins the selected ids, asks for confirmation in a dialog,
 * posts them with the user's token and refreshes the list on success.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.MailDataManager;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.WelnotorMail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.WelnotorMailItemView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnHuntlawmailSendboxActivity extends BaseActivity {
    private WelnoTorPullToRefresh inboxList;
    private RelativeLayout inboxRl;
    private Button mailDelete;
    private Button mailSelect;
    private Button mailCancel;
    private LinearLayout mailBack;
    private TextView titleText;
    /**
     * When true, item taps toggle selection instead of opening the detail screen; set by a long
     * press and by entering edit mode, cleared by the cancel and delete buttons.
     */
    private boolean isMulChoice = false;
    /**
     * Guards the select-all button so it acts once per edit session; only leaving edit mode
     * through mailCancel resets it.
     */
    private boolean isAllchoose = false;
    /**
     * Count of mails currently marked selected, shown on the delete button by setDeleteNum; raised
     * or lowered as selected flags change, and zeroed by mailCancel.
     */
    private int deleteNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ownhuntlawmail_outbox);
        // initView must install the list callback before initData asks the list to refresh,
        // because the refresh loads its pages through that callback.
        initView();
        initData();
    }

    /**
     * [设置选中状态]
     */
    class OnListLongClick implements AdapterView.OnItemLongClickListener {
        public OnListLongClick() {
        }

        /**
         * A long press enters multi-choice mode and selects the pressed mail in one step. The data
         * index is position - 1, so a press on list position 3 marks data element 2.
         */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            isMulChoice = true;
            inboxRl.setVisibility(View.VISIBLE);
            mailCancel.setVisibility(View.VISIBLE);
            mailSelect.setVisibility(View.VISIBLE);
            mailBack.setVisibility(View.GONE);
            // Switching the text to 取消 makes the next press of this button leave edit mode in
            // mailCancel.
            mailCancel.setText("取消");
            ((WelnotorMail) inboxList.getData().get(position - 1)).setSelected(true);
            view.setBackgroundColor(getResources().getColor(
                    R.color.mail_checked));
            ImageView checkBox = (ImageView) view
                    .findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
            checkBox.setVisibility(View.VISIBLE);
            deleteNum++;
            setDeleteNum();
            // Returning true consumes the long press, so the ordinary item click is not also
            // delivered for it.
            return true;
        }

    }

    /**
     * Sends the comma-separated ids with the login token to the delete endpoint behind a loading
     * indicator. The confirmation dialog from initDialog must already exist, since both response
     * paths read the dialog field.
     */
    private void deleteMail(String ids) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mails", ids);
        MyDao.deleteOutBoxMail(new UIHandler<String>() {
                                   @Override
                                   public void onSuccess(Result<String> result) {
                                       try {
                                           JSONObject json = new JSONObject(result.getData());
                                           // Only the boolean s field decides success; a reply
                                           // that is not valid JSON takes the catch branch and is
                                           // reported as a failure.
                                           boolean isSuccess = json.optBoolean("s");
                                           json.optString("m");
                                           if (isSuccess) {
                                               showToast("删除成功");
                                               // Reloading the list makes the deleted mails drop
                                               // out of it.
                                               inboxList.refresh();
                                           } else {
                                               showToast("删除失败");
                                           }
                                           if (dialog.isShowing()) {
                                               dialog.dismiss();
                                           }
                                           cancelLoading();
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                           showToast("删除失败");
                                           if (dialog.isShowing()) {
                                               dialog.dismiss();
                                           }
                                           cancelLoading();
                                       }
                                   }

                                   @Override
                                   public void onError(Result<String> result) {
                                       // On a request error the message from Result is shown and
                                       // the loading indicator cleared, while the dialog is left
                                       // as it is.
                                       showToast(result.getMsg());
                                       cancelLoading();
                                   }
                               }
                , params);
    }

    /**
     * Toggles edit mode using the button text as the state: 编辑 means edit mode is off. Both
     * branches first zero deleteNum, so the delete button label starts or ends without a count.
     */
    private void mailCancel() {
        deleteNum = 0;
        setDeleteNum();
        if (mailCancel.getText().equals("编辑")) {
            // Edit mode is entered only when there is at least one mail; otherwise a toast says
            // there is nothing to edit.
            if (inboxList.getData() != null && inboxList.getData().size() > 0) {
                // Pull gestures are switched off for the length of the edit session and restored
                // to BOTH on exit.
                inboxList.setMode(PullToRefreshBase.Mode.DISABLED);
                isMulChoice = true;
                inboxRl.setVisibility(View.VISIBLE);
                mailSelect.setVisibility(View.VISIBLE);
                mailBack.setVisibility(View.GONE);
                mailCancel.setText("取消");
            } else {
                showToast("无可编辑的邮件");
            }

        } else {
            // Leaving edit mode clears isAllchoose so select-all works again next time, and
            // unselects every mail before the list is redrawn.
            isAllchoose = false;
            inboxList.setMode(PullToRefreshBase.Mode.BOTH);
            for (int i = 0; i < inboxList.getData().size(); i++) {
                ((WelnotorMail) inboxList.getData().get(i)).setSelected(false);
            }
            inboxList.notifydatachanged();
            inboxRl.setVisibility(View.GONE);
            mailSelect.setVisibility(View.GONE);
            mailBack.setVisibility(View.VISIBLE);
            mailCancel.setText("编辑");
        }
    }

    /**
     * Binds the views, routes all four buttons through clickListener and installs the list
     * callback that loads pages, handles taps and builds rows.
     */
    private void initView() {
        inboxList = (WelnoTorPullToRefresh) findViewById(R.id.own_welnotor_mail_inbox_list);
        inboxRl = (RelativeLayout) findViewById(R.id.own_welnotor_mail_inbox_bar);
        mailDelete = (Button) findViewById(R.id.own_welnotor_mail_inbox_delete);
        mailSelect = (Button) findViewById(R.id.own_welnotor_mail_inbox_title_select_img);
        mailCancel = (Button) findViewById(R.id.own_welnotor_mail_inbox_cancel);
        mailBack = (LinearLayout) findViewById(R.id.own_welnotor_mail_inbox_title_back_img);
        titleText = (TextView) findViewById(R.id.own_welnotor_mail_inbox_title_txt);
        mailDelete.setOnClickListener(clickListener);
        mailSelect.setOnClickListener(clickListener);
        mailCancel.setOnClickListener(clickListener);
        mailBack.setOnClickListener(clickListener);
        titleText.setText("发件箱");
        inboxList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageNum, String pageSize,
                                   UIHandler<PageData> handler) {
                RequestParams params = new RequestParams();
                // Pages are requested by the user's id as sender, with the login token sent as k.
                params.put("senderId", LoginManagerNew.getInstance().getUserEntity().getId());
                params.put("pageNo", StringUtil.getInt(pageSize));
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                MyDao.getOutboxMails(handler, params);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int location, long id, List list) {
                // In multi-choice mode a tap flips the mail's selected flag, recolours the row and
                // shows or hides its check mark, moving deleteNum by one either way; location - 1
                // maps the list position to the data index.
                if (isMulChoice) {
                    int pos = location - 1;
                    ((WelnotorMail) list.get(pos)).getId();
                    ImageView checkBox = (ImageView) view
                            .findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
                    if (((WelnotorMail) list.get(pos)).isSelected()) {
                        view.setBackgroundColor(getResources().getColor(
                                R.color.white));
                        checkBox.setVisibility(View.GONE);
                        ((WelnotorMail) list.get(pos)).setSelected(false);
                        deleteNum--;
                        setDeleteNum();
                    } else {
                        view.setBackgroundColor(getResources().getColor(
                                R.color.mail_checked));
                        ((WelnotorMail) list.get(pos)).setSelected(true);
                        checkBox.setVisibility(View.VISIBLE);
                        deleteNum++;
                        setDeleteNum();
                    }
                } else {
                    // Outside multi-choice the tapped mail is handed to MailDataManager and also
                    // placed, serialized, in a bundle, together with its id and boxtype 2. The
                    // detail screen is then started with request code 900.
                    Intent intent = new Intent(OwnHuntlawmailSendboxActivity.this,
                            OwnHuntlawmailDetailActivity.class);
                    Bundle b = new Bundle();
                    MailDataManager.getInstance().setmSelData((WelnotorMail) list
                            .get(location - 1));
                    b.putSerializable("data",
                            ((WelnotorMail) list.get(location - 1)));
                    intent.putExtra("bundle", b);
                    intent.putExtra("mailId", (((WelnotorMail) list
                            .get(location - 1)).getId()));
                    intent.putExtra("boxtype", 2);
                    startActivityForResult(intent, 900);
                }
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List list) {
                // Rows are recycled: a new WelnotorMailItemView is made only when the list offers
                // none to reuse. Here position is used directly as the data index, unlike in the
                // tap callbacks.
                if (convertView == null) {
                    convertView = new WelnotorMailItemView(
                            OwnHuntlawmailSendboxActivity.this);
                }
                try {
                    ((WelnotorMailItemView) convertView).setData(
                            (WelnotorMail) list.get(position), 0);
                } catch (Exception e) {
                    // A failure while filling the row is printed, and the row is returned showing
                    // whatever it held before.
                    e.printStackTrace();

                }
                return convertView;
            }
        });
        // Registers the list's data object with MailDataManager after the callback is set.
        MailDataManager.getInstance().setData(inboxList.getData());
        inboxList.getListView().setOnItemLongClickListener(
                new OnListLongClick());
    }

    private void initData() {
        inboxList.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the current data each time this screen comes back to the front,
        // for example after returning from the detail screen.
        inboxList.notifydatachanged();
    }

    /**
     * One listener serves the cancel, delete, back and select-all buttons, switching on the view
     * id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.own_welnotor_mail_inbox_cancel:
                    // isMulChoice is cleared before mailCancel, which sets it again when it enters
                    // edit mode.
                    isMulChoice = false;
                    mailCancel();
                    break;
                case R.id.own_welnotor_mail_inbox_delete:
                    isMulChoice = false;
                    // Selected ids are joined with commas and the trailing comma is then cut, so
                    // mails 12 and 15 give 12,15, and then 12,15.
                    String ids = "";
                    for (int i = 0; i < inboxList.getData().size(); i++) {
                        if (((WelnotorMail) inboxList.getData().get(i)).isSelected()) {
                            ids += ((WelnotorMail) inboxList.getData().get(i)).getId() + ",";
                        }
                    }
                    // The ids are captured into the dialog before mailCancel below leaves edit
                    // mode and clears every selected flag, so confirming still deletes the chosen
                    // mails.
                    if (ids.length() > 0) {
                        ids = ids.substring(0, ids.length() - 1);
                        initDialog(ids);
                        dialog.show();
                    } else {
                        showToast("您没有选择删除项");
                    }
                    mailCancel();
                    break;
                case R.id.own_welnotor_mail_inbox_title_back_img:
                    OwnHuntlawmailSendboxActivity.this.finish();
                    break;
                case R.id.own_welnotor_mail_inbox_title_select_img:
                    // Select-all marks every mail and adds to deleteNum only those not already
                    // marked, so with 5 mails of which 2 are selected the count goes from 2 to 5.
                    if (!isAllchoose) {
                        isAllchoose = true;
                        for (int i = 0; i < inboxList.getData().size(); i++) {
                            WelnotorMail mail = (WelnotorMail) inboxList.getData().get(i);
                            // count only mails that were not selected before
                            if (!mail.isSelected()) {
                                deleteNum++;
                            }
                            mail.setSelected(true);
                        }
                        inboxList.notifydatachanged();
                        setDeleteNum();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a fresh confirmation dialog on each call and stores it in the dialog field, capturing
     * ids for the confirm button. Confirm only calls deleteMail, which dismisses the dialog when
     * the server replies. Touches outside the dialog do not close it, so only its buttons end it.
     */
    private void initDialog(final String ids) {
        dialogView = LayoutInflater.from(OwnHuntlawmailSendboxActivity.this)
                .inflate(R.layout.dialog_app_update, null);
        appTitle = (TextView) dialogView.findViewById(R.id.app_update_title);
        appTitle.setText("提示");
        appContent = (TextView) dialogView.findViewById(R.id.app_update_content);
        appContent.setText("确认删除吗？");
        appCancel = (Button) dialogView.findViewById(R.id.app_update_cancel);
        appCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        appConfirm = (Button) dialogView.findViewById(R.id.app_update_confirm);
        appConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMail(ids);
            }
        });
        dialog = new Dialog(OwnHuntlawmailSendboxActivity.this, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shared between initDialog, which replaces it on each delete, and deleteMail's callbacks,
     * which dismiss it.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appTitle;
    private TextView appContent;
    private Button appConfirm;
    private Button appCancel;

    /**
     * Labels the delete button with the count when any mail is selected, so deleteNum 3 shows
     * 删除(3) and 0 shows plain 删除.
     */
    private void setDeleteNum() {
        if (deleteNum > 0) {
            mailDelete.setText("删除" + "(" + deleteNum + ")");
        } else {
            mailDelete.setText("删除");
        }
    }
}
