/*
 * Shows the signed-in user's received mail in a paged pull-to-refresh list, where the user can
 * open a mail or switch into a multi-select mode to mark or delete mails. Pages are fetched
 * through MyDao with the user's token and id. A row tap either toggles selection or opens the
 * detail screen. The selection lives in each WelnotorMail's selected flag, counted by deleteNum
 * and shown on the delete button. The mark and delete buttons join the selected ids into one
 * comma-separated string, send it to the server, and refresh the list when the server reports
 * success.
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
import cn.welnotor.android.view.PromptView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnHuntlawmailInboxActivity extends BaseActivity {
	/**
	 * Its getData() list is the same list handed to MailDataManager in initView, so both work on
	 * the same mail objects.
	 */
	private WelnoTorPullToRefresh inboxList;
	private RelativeLayout inboxRl;
	private Button mailCancel, mailSelect, mailDelete;
	private LinearLayout mailBack;
	private PromptView prompt;
	private Button appCancel, appConfirm, appSign;
	private View dialogView;
	/**
	 * Built anew by initDialog for each delete; deleteMail dismisses it, which only works because
	 * the confirm button inside it is what calls deleteMail.
	 */
	private Dialog dialog;
	private TextView appTitle,appContent;
	private boolean isMulChoice = false, isAllchoose = false;// 是否处于多选状态,是否全选
	private int deleteNum = 0;// 准备删除选中项的数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.activity_ownhuntlawmail_inbox);
		initView();
		initData();
	}
	/**
	 * Posts the token and a comma-separated id list such as "12,15". On s true it shows the
	 * server's message m and reloads the list; otherwise it only shows m. Every path ends with
	 * cancelLoading.
	 */
	private void signMail(String mails) {
		// Returns before showLoading, so no loading indicator is left open when offline.
		if(!isNetworkAvailable()){
			return;
		}
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("mails", mails);
		MyDao.signMail(new UIHandler<String>(){

			@Override
			public void onSuccess(Result<String> result) {
				try{
				JSONObject json = new JSONObject(result.getData());
				// optBoolean gives false when "s" is missing, so a reply without the flag counts
				// as a failure.
				boolean success = json.optBoolean("s");
				String info = json.optString("m");
				if(success){
					showToast(info);
					inboxList.refresh();
				}else{
					showToast(info);
				}
				cancelLoading();
				}catch(JSONException e){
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
			
		}, map);
	}
	/**
	 * Takes the same comma-separated id list as signMail. The confirmation dialog is closed on any
	 * success response, whether or not the delete succeeded or the body could be parsed.
	 */
	private void deleteMail(String mails) {
		if(!isNetworkAvailable()){
			return;
		}
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("mails", mails);
		MyDao.deleteMail(new UIHandler<String>(){

			@Override
			public void onSuccess(Result<String> result) {
				try{
				JSONObject json = new JSONObject(result.getData());
				boolean success = json.optBoolean("s");
				String info = json.optString("m");
				if(success){
					showToast("删除成功");
					inboxList.refresh();
				}else{
					showToast("删除失败");
				}
				if(dialog.isShowing()){
					dialog.dismiss();
				}
				cancelLoading();
				}catch(JSONException e){
					e.printStackTrace();
					showToast("删除失败");
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					cancelLoading();
				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				// A transport error leaves the confirmation dialog open, so the user can press
				// confirm again.
				cancelLoading();
			}
			
		}, map);
	}
	// 在编辑状态和普通状态之间切换
	private void mailCancel(){
		// The counter is reset both on entering and on leaving edit mode, so the delete button
		// always starts from its plain label.
		deleteNum = 0;
		setDeleteNum();
		// The button's current text decides the direction: "编辑" means the list is in normal mode
		// now.
		if (mailCancel.getText().equals("编辑")) {
			// Pulling is disabled while selecting so a reload cannot replace the items being
			// selected.
			inboxList.setMode(PullToRefreshBase.Mode.DISABLED);
			if(inboxList.getVisibility()==View.VISIBLE){
				isMulChoice = true;
				inboxRl.setVisibility(View.VISIBLE);
				mailSelect.setVisibility(View.VISIBLE);
				mailBack.setVisibility(View.GONE);
				mailCancel.setText("取消");
			}else{
				showToast("无可编辑的邮件");
			}
		} else {
			// Leaving clears every selected flag and the select-all flag and turns pull back on in
			// both directions.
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
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 标记--------------------标记选中项
			case R.id.own_welnotor_mail_inbox_biaoji:
				// mailCancel below sets isMulChoice back to true only if it is entering edit mode.
				isMulChoice = false;				
				String sign_mails="";
				// Joins selected ids with a trailing comma, then drops the last character: ids 12
				// and 15 give "12,15," and then "12,15".
				for(int i=0;i<inboxList.getData().size();i++){
					if(((WelnotorMail) inboxList.getData().get(i)).isSelected()){
						sign_mails+=((WelnotorMail) inboxList.getData().get(i)).getId()+",";
					}
				}
				if(sign_mails.length()>0){
					sign_mails = sign_mails.substring(0, sign_mails.length()-1);
					signMail(sign_mails);
				}else {
					showToast("选择为空");
				}
				// Called here while the button reads "取消", so it leaves edit mode and clears the
				// selection; the ids are already held in the string.
				mailCancel();
				break;
			// 删除-----------------------删除选中的项
			case R.id.own_welnotor_mail_inbox_delete:
				isMulChoice = false;
				String delete_mails="";
				for(int i=0;i<inboxList.getData().size();i++){
					if(((WelnotorMail) inboxList.getData().get(i)).isSelected()){
						delete_mails+=((WelnotorMail) inboxList.getData().get(i)).getId()+",";
					}
				}
				if(delete_mails.length()>0){
					delete_mails = delete_mails.substring(0, delete_mails.length()-1);
					// initDialog keeps the id string in its confirm listener, so the selection
					// cleared by mailCancel below does not affect what gets deleted.
					initDialog(delete_mails);
					dialog.show();
				}else{
					showToast("您没有选择删除项");
				}
				mailCancel();
				break;
			// 编辑/取消-------------------进入或退出选择状态
			case R.id.own_welnotor_mail_inbox_cancel:
				isMulChoice=false;
				mailCancel();
				break;
			// 返回------------------------退出页面
			case R.id.own_welnotor_mail_inbox_title_back_img:
				finish();
				break;
			// 全选
			case R.id.own_welnotor_mail_inbox_title_select_img:
				// Runs once per edit session, since only leaving edit mode resets isAllchoose.
				// Only items not yet selected are counted: with 5 mails and 2 selected, deleteNum
				// goes from 2 to 5.
				if(!isAllchoose){
					isAllchoose=true;
					for(int i=0;i<inboxList.getData().size();i++){
						WelnotorMail mail = (WelnotorMail) inboxList.getData().get(i);
						if(!mail.isSelected()){
							mail.setSelected(true);
							deleteNum ++;
						}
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

	private void initView() {
		inboxList = (WelnoTorPullToRefresh) findViewById(R.id.own_welnotor_mail_inbox_list);
		inboxRl = (RelativeLayout) findViewById(R.id.own_welnotor_mail_inbox_bar);
		mailDelete = (Button) findViewById(R.id.own_welnotor_mail_inbox_delete);
		mailBack = (LinearLayout) findViewById(R.id.own_welnotor_mail_inbox_title_back_img);
		mailCancel = (Button) findViewById(R.id.own_welnotor_mail_inbox_cancel);
		mailSelect = (Button) findViewById(R.id.own_welnotor_mail_inbox_title_select_img);
		prompt = (PromptView) findViewById(R.id.mail_prompt);
		appSign = (Button) findViewById(R.id.own_welnotor_mail_inbox_biaoji);
		mailDelete.setOnClickListener(clickListener);
		mailSelect.setOnClickListener(clickListener);
		mailCancel.setOnClickListener(clickListener);
		mailBack.setOnClickListener(clickListener);
		appSign.setOnClickListener(clickListener);

		inboxList.setNodataText("暂无数据");
		inboxList
				.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
					@Override
					public void onLoadData(
							String key,
							String pageNo,
							UIHandler<PageData> handler) {						
						// Requests one page of mails whose recipient is the current user; pageNo
						// arrives as a string and is converted with StringUtil.getInt before
						// sending.
						RequestParams params = new RequestParams();
						params.put("k", LoginManagerNew.getInstance()
								.getUserEntity().getToken());
						params.put("sendeeId",LoginManagerNew.getInstance().getUserEntity().getId());
						params.put("pageNo", StringUtil.getInt(pageNo));
						MyDao.getOwnMailList(handler, params);
					}

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id, List data) {
						// In multi-select a tap toggles the mail's flag, its row colour, its check
						// mark and the counter together.
						if (isMulChoice) {
							ImageView image = (ImageView) view
									.findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
							// The tapped position is one ahead of the data index, so position 3
							// refers to data item 2.
							if (((WelnotorMail) data.get(position - 1)).isSelected()) {
								view.setBackgroundColor(getResources().getColor(
										R.color.white));
								image.setVisibility(View.GONE);
								((WelnotorMail) data.get(position - 1)).setSelected(false);
								deleteNum --;
								setDeleteNum();
							} else {
								view.setBackgroundColor(getResources().getColor(
										R.color.mail_checked));
								image.setVisibility(View.VISIBLE);
								((WelnotorMail) data.get(position - 1)).setSelected(true);
								deleteNum ++ ;
								setDeleteNum();
							}
						} else {
							Intent intent = new Intent(
									OwnHuntlawmailInboxActivity.this,
									OwnHuntlawmailDetailActivity.class);
							Bundle bundle = new Bundle();
							WelnotorMail welnotorMail;
							// The mail is passed both through MailDataManager and in the bundle.
							// Box type 1 and the mail id go as extras, and request code 900 marks
							// the result.
							MailDataManager.getInstance().setmSelData((WelnotorMail) data.get(position - 1));
							welnotorMail = (WelnotorMail) data.get(position - 1);
							bundle.putSerializable("data", welnotorMail);
							intent.putExtra("bundle", bundle);
							intent.putExtra("boxtype", 1);
							intent.putExtra("mailId", ((WelnotorMail) data.get(position - 1)).getId());
							startActivityForResult(intent, 900);
						}

					}

					@Override
					public View getView(int position, View convertView,
							ViewGroup parent, List data) {

						// Rows are reused when Android passes one back. Errors while filling a row
						// are only printed, and the row is still returned.
						if (convertView == null) {

							convertView = new WelnotorMailItemView(
									OwnHuntlawmailInboxActivity.this);
						}
						try {
							((WelnotorMailItemView) convertView).setData((WelnotorMail) data
									.get(position));
						} catch (Exception e) {
							e.printStackTrace();
						}
						return convertView;
					}

				});
		// Runs after the callback is set, sharing the list's data with MailDataManager.
		MailDataManager.getInstance().setData(inboxList.getData());
		// A long press enters multi-select directly, without the edit button.
		inboxList.getListView().setOnItemLongClickListener(
				new OnListLongClick());
	}

	private void initData() {
		inboxList.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows from the current data without fetching from the server.
		inboxList.notifydatachanged();
	}
	/**
	 * The confirm button deletes the ids captured here; cancel only closes the dialog, and
	 * touching outside it does not close it.
	 */
	private void initDialog(final String al_mails) {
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
				deleteMail(al_mails);
			}
		});
		dialog = new Dialog(this, R.style.Activity_Dialog_Theme);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * The count shows only when positive: 3 selected gives "删除(3)", and 0 gives "删除".
	 */
	private void setDeleteNum(){
		if(deleteNum>0){
			mailDelete.setText("删除(" + deleteNum +")");
		}else{
			mailDelete.setText("删除");
		}
	}

	/**
	 * Selects the long-pressed mail rather than toggling it, using the same one-row offset as
	 * onItemClick.
	 */
	class OnListLongClick implements AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			isMulChoice = true;
			inboxRl.setVisibility(View.VISIBLE);
			mailCancel.setVisibility(View.VISIBLE);
			mailSelect.setVisibility(View.VISIBLE);
			mailBack.setVisibility(View.GONE);
			mailCancel.setText("取消");
			((WelnotorMail) inboxList.getData().get(position - 1)).setSelected(true);
			view.setBackgroundColor(getResources().getColor(
					R.color.mail_checked));
			ImageView image = (ImageView) view
					.findViewById(R.id.own_welnotor_mail_inbox_detail_xuanzhong);
			image.setVisibility(View.VISIBLE);
			deleteNum ++;
			setDeleteNum();
			// Returning true consumes the long press, so the list does not also deliver a click
			// for it.
			return true;
		}
	}
}
