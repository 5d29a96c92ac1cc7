/*
 * Shows the signed-in user's system notices in a pull-to-refresh list, with an edit mode for
 * picking several notices to delete or mark as read. WelnoTorPullToRefresh drives paging through
 * the callback set in initView: onLoadData asks MyDao for a page, and getView builds the rows. The
 * fields isMulChoice, deleteNum, isAllchoose and isshow are shared state for that mode. The click
 * listener, the popup menu and mailCancel change them, and mailCancel puts them back. Selected ids
 * are joined into one string and sent through signMail or deleteMail, and the list is refreshed
 * when the server reports success.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.welnotor.android.oneservice.View.MyPopWindow;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.WelnotorMailItemView;
import cn.welnotor.android.view.PromptView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知
 */
public class OwnHuntlawmailSysboxActivity extends BaseActivity {
    private LinearLayout mailBack;
    private Button mailDelete, mailSelect, mailCancel, appSign;
    private RelativeLayout inboxRl;
    private TextView mTitle;
    private PromptView prompt;
    /**
     * While true, a tap on a row toggles its selection instead of opening the detail screen.
     */
    private boolean isMulChoice = false;// 是否多选
    /**
     * Set by the select-all button so a second press does nothing; only mailCancel's leave-edit
     * branch clears it.
     */
    private boolean isAllchoose = false;
    /**
     * Raised and lowered one at a time by row taps, raised in bulk by select-all, and set back to
     * zero by mailCancel; setDeleteNum shows it on the delete button.
     */
    private int deleteNum = 0;// 要删除的邮件数目
    private WelnoTorPullToRefresh inboxList;
    /**
     * Null until initDialog first runs; deleteMail's success handler dereferences it.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView appTitle, appContent;
    private Button appCancel, appConfirm;
    private MyPopWindow popWindow;
    private ImageView own_welnotor_chore;
    /**
     * Passed to every row in getView. The edit menu entry sets it to true and leaving edit mode
     * sets it to false.
     */
    private boolean isshow;


    /**
     * initView must run before initData, because the refresh started there loads pages through the
     * callback that initView installs.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ownhuntlawmail_inbox);
        initView();
        initData();
    }

    /**
     * ids is a comma-separated id list or the literal "all". Without a network the method returns
     * before the loading indicator is shown. Otherwise every response path cancels loading, and
     * the list refreshes only when the server flag is true.
     */
    private void signMail(String ids) {
        if (!isNetworkAvailable()) {
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mails", ids);
        MyDao.signMail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    // The response is JSON with a boolean "s" and a message "m". optBoolean reads
                    // a missing "s" as false, so such a reply is handled as a failure.
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    if (s) {
                        showToast(m);
                        inboxList.refresh();
                    } else {
                        showToast(m);
                    }
                    cancelLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("标记失败");
                    cancelLoading();
                }
            }

            @Override
            public void onError(Result<String> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }


    /**
     * Called only from the confirm button of the dialog built by initDialog. The success path
     * closes that dialog whatever the outcome, and the error path shows the message and cancels
     * loading.
     */
    private void deleteMail(String ids) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("mails", ids);
        MyDao.deleteMail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    boolean s = jsonObject.optBoolean("s");
                    String m = jsonObject.optString("m");
                    if (s) {
                        showToast("删除成功");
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
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }


    // 取消或编辑操作
    private void mailCancel() {
        deleteNum = 0;// 恢复
        setDeleteNum();
        // The button text stands in for the mode. "编辑" means normal mode, so this branch enters
        // edit mode, and any other text means leaving it.
        if (mailCancel.getText().equals("编辑")) {
            // 取消刷新列表
            inboxList.setMode(PullToRefreshBase.Mode.DISABLED);
            // Edit mode starts only when the list is visible; otherwise the user gets just the
            // toast.
            if (inboxList.getVisibility() == View.VISIBLE) {
                isMulChoice = true;
                inboxRl.setVisibility(View.VISIBLE);
                mailSelect.setVisibility(View.VISIBLE);
                mailBack.setVisibility(View.GONE);
                mailCancel.setText("取消");
            } else {
                showToast("无可编辑的邮件");
            }
        } else {
            // Leaving edit mode clears the row flag and the select-all guard, re-enables pulling
            // both ways, and clears every loaded mail's selection. It then swaps the edit bar back
            // for the back button and the menu icon.
            isshow = false;
            // 恢复刷新列表
            isAllchoose = false;
            inboxList.setMode(PullToRefreshBase.Mode.BOTH);
            // 将数据项中所有已选择为true的设置为false
            for (int i = 0; i < inboxList.getData().size(); i++) {
                ((WelnotorMail) inboxList.getData().get(i)).setSelected(false);
            }
            // Needed so rows already on screen redraw without their selected background.
            inboxList.notifydatachanged();

            inboxRl.setVisibility(View.GONE);
            mailSelect.setVisibility(View.GONE);
            mailBack.setVisibility(View.VISIBLE);
            mailCancel.setText("编辑");
            own_welnotor_chore.setVisibility(View.VISIBLE);
            mailCancel.setVisibility(View.GONE);
        }
    }

    // 初始化view
    private void initView() {
        // Binds the views, sends every button click to clickListener and installs the list
        // callback. The list uses that callback to fetch pages, handle taps and build rows, so it
        // must be in place before any refresh.
        inboxList = (WelnoTorPullToRefresh) findViewById(R.id.own_welnotor_mail_inbox_list);
        inboxRl = (RelativeLayout) findViewById(R.id.own_welnotor_mail_inbox_bar);
        mailDelete = (Button) findViewById(R.id.own_welnotor_mail_inbox_delete);
        mailSelect = (Button) findViewById(R.id.own_welnotor_mail_inbox_title_select_img);
        mailCancel = (Button) findViewById(R.id.own_welnotor_mail_inbox_cancel);
        mTitle = (TextView) this.findViewById(R.id.own_welnotor_mail_inbox_title_txt);
        prompt = (PromptView) findViewById(R.id.mail_prompt);
        mailBack = (LinearLayout) findViewById(R.id.own_welnotor_mail_inbox_title_back_img);
        appSign = (Button) findViewById(R.id.own_welnotor_mail_inbox_biaoji);
        own_welnotor_chore = (ImageView) findViewById(R.id.own_welnotor_chore);

        mailDelete.setOnClickListener(clickListener);
        mailSelect.setOnClickListener(clickListener);
        mailCancel.setOnClickListener(clickListener);
        mailBack.setOnClickListener(clickListener);
        appSign.setOnClickListener(clickListener);
        own_welnotor_chore.setOnClickListener(clickListener);

        mTitle.setText("系统通知");
        inboxList.setNodataText("暂无数据");

        // 列表初始化
        inboxList.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String sort, String pageNO, UIHandler<PageData> handler) {
                // Each page request sends the token, the user id as sendeeId, and the page number
                // parsed from the list's string through StringUtil.getInt.
                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("sendeeId", LoginManagerNew.getInstance().getUserEntity().getId());
                params.put("pageNo", StringUtil.getInt(pageNO));
                MyDao.getSysList(handler, params);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    List data) {
                // Outside edit mode the tapped mail goes out three ways: as the MailDataManager
                // selection, serialized in the bundle, and as a mailId extra. It is sent with
                // boxtype 3 and request code 900.
                if (!isMulChoice) {
                    Intent intent = new Intent(OwnHuntlawmailSysboxActivity.this, OwnHuntlawmailDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Clicks index the data at position minus one while getView uses position as
                    // is. So a tap at position 1 opens data entry 0.
                    MailDataManager.getInstance().setmSelData((WelnotorMail) data.get(position - 1));
                    bundle.putSerializable("data", (WelnotorMail) data.get(position - 1));
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("mailId", ((WelnotorMail) data.get(position - 1)).getId());
                    intent.putExtra("boxtype", 3);
                    startActivityForResult(intent, 900);
                } else {
                    // In edit mode the row is updated in place, both its background and its check
                    // icon. deleteNum moves by exactly one so the delete label matches the number
                    // of selected mails.
                    ImageView status = (ImageView) view.findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
                    if (((WelnotorMail) data.get(position - 1)).isSelected()) {
                        view.setBackgroundColor(getResources().getColor(R.color.white));
                        status.setBackgroundResource(R.drawable.xttz_weixuanzhong);
                        ((WelnotorMail) data.get(position - 1)).setSelected(false);
                        deleteNum--;
                        setDeleteNum();
                    } else {
                        view.setBackgroundColor(getResources().getColor(R.color.mail_checked));
                        ((WelnotorMail) data.get(position - 1)).setSelected(true);
                        status.setBackgroundResource(R.drawable.xttz_xuanzhong);
                        deleteNum++;
                        setDeleteNum();
                    }
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                List data) {
                // Reuses convertView and creates a new WelnotorMailItemView only when none is
                // supplied. An exception from setData is printed, and the row is still returned.
                if (convertView == null) {
                    convertView = new WelnotorMailItemView(
                            OwnHuntlawmailSysboxActivity.this);
                }
                try {
                    ((WelnotorMailItemView) convertView).setData((WelnotorMail) data.get(position), "", isshow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        // The manager receives the list's data object itself at setup; whether later page loads
        // stay visible through it depends on whether WelnoTorPullToRefresh keeps that same list.
        MailDataManager.getInstance().setData(inboxList.getData());

        NewDiaLong();
    }

    /**
     * Builds the dropdown menu that the menu icon opens, with an edit entry and a mark-all-read
     * entry.
     */
    private void NewDiaLong() {
        popWindow = new MyPopWindow(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.message_layout, null);

        // 编辑
        view.findViewById(R.id.edit_tv_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMulChoice is cleared first, then mailCancel sees the "编辑" text and turns edit
                // mode on, which sets it back to true. Only after that are the cancel button shown
                // and the menu icon hidden.
                isMulChoice = false;
                mailCancel();
                popWindow.dismiss();
                mailCancel.setVisibility(View.VISIBLE);
                own_welnotor_chore.setVisibility(View.GONE);
                isshow = true;
            }
        });
        //全部已读
        view.findViewById(R.id.allRead_tv_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the literal "all" as the mails value instead of an id list.
                signMail("all");
                popWindow.dismiss();
            }
        });
        popWindow.setContentView(view);
        popWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A PopupWindow with a background set and outside touch enabled closes when the user taps
        // outside it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
    }

    private void initData() {
        // The first page load goes through refresh, which calls the callback's onLoadData.
        inboxList.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the data already held, without reloading, so changes to the shared
        // mail objects show up.
        inboxList.notifydatachanged();
    }

    /**
     * 初始化删除dialog
     */
    private void initDialog(final String ids) {
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null);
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
        dialog = new Dialog(OwnHuntlawmailSysboxActivity.this, R.style.Activity_Dialog_Theme);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * For example, deleteNum 3 shows "删除(3)", and 0 or less shows the plain label.
     */
    private void setDeleteNum() {
        if (deleteNum > 0) {
            mailDelete.setText("删除" + "(" + deleteNum + ")");
        } else {
            mailDelete.setText("删除");
        }
    }

    // 按钮点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Collects "id," for each selected mail; it is shared by the delete and mark-read
            // branches.
            String ids = "";
            switch (v.getId()) {
                case R.id.own_welnotor_mail_inbox_title_back_img:
                    OwnHuntlawmailSysboxActivity.this.finish();
                    break;
                case R.id.own_welnotor_mail_inbox_delete:
                    isMulChoice = false;
                    // Scans every loaded row, not just the visible ones. Selected ids 5 and 9
                    // build "5,9,", and the substring below trims it to "5,9".
                    for (int i = 0; i < inboxList.getData().size(); i++) {
                        if (((WelnotorMail) inboxList.getData().get(i)).isSelected()) {
                            ids += ((WelnotorMail) inboxList.getData().get(i)).getId() + ",";
                        }
                    }
                    if (ids.length() > 0) {
                        String mailIds = ids.substring(0, ids.length() - 1);
                        initDialog(mailIds);
                        dialog.show();
                    } else {
                        showToast("您没有选择删除项");
                    }
                    // Leaves edit mode and clears all selections right after the dialog opens. The
                    // ids are already held by the dialog's confirm button.
                    mailCancel();
                    break;
                case R.id.own_welnotor_mail_inbox_title_select_img:
                    // 全选，只选择当前页
                    if (!isAllchoose) {
                        // Only unselected rows add to the count. With 10 rows of which 2 are
                        // already chosen, deleteNum goes from 2 to 10.
                        isAllchoose = true;
                        for (int i = 0; i < inboxList.getData().size(); i++) {
                            if (!((WelnotorMail) inboxList.getData().get(i)).isSelected()) {
                                ((WelnotorMail) inboxList.getData().get(i)).setSelected(true);
                                deleteNum++;
                            }
                        }
                        inboxList.notifydatachanged();
                        setDeleteNum();
                    }
                    break;
                case R.id.own_welnotor_mail_inbox_cancel:
                    isMulChoice = false;
                    mailCancel();
                    break;
                case R.id.own_welnotor_mail_inbox_biaoji://标记已读
                    isMulChoice = false;
                    // Builds the id string the same way as delete, but sends it straight to
                    // signMail with no confirmation step.
                    for (int i = 0; i < inboxList.getData().size(); i++) {
                        if (((WelnotorMail) inboxList.getData().get(i)).isSelected()) {
                            ids += ((WelnotorMail) inboxList.getData().get(i)).getId() + ",";
                        }
                    }
                    if (ids.length() > 0) {
                        String mailIds = ids.substring(0, ids.length() - 1);
                        signMail(mailIds);
                    } else {
                        showToast("选择为空");
                    }
                    mailCancel();
                    break;
                case R.id.own_welnotor_chore://弹出菜单
                    // Opens the menu anchored just below the icon.
                    popWindow.showAsDropDown(own_welnotor_chore);
                    break;
                default:
                    break;
            }
        }
    };
}
