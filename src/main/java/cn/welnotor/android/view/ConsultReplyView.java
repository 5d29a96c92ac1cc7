/*
 * Shows one lawyer's card and that lawyer's replies to a consultation, with an inline box for
 * posting a follow-up question. setData rebuilds the reply rows; tapping ask on a row opens the
 * box and binds the send button to that row's reply, so a send goes to the last row asked from. On
 * success the new question is added locally as a row, without reloading the list. The hosting
 * context has to be a BaseActivity, since the loading and toast calls cast it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.LawyerDetailActivity;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultListItem;
import cn.welnotor.android.entity.ConsultReplyContent;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultReplyView extends LinearLayout{
	private LinearLayout replyList,replyEdit;
	private EditText replyContent;
	private ImageButton replyBtn,replyCancel;
	private FindLawerListItemLayout lawyerCard;
	private View view;
	private RelativeLayout entrust1, entrust2, entrust3,entrust4,entrust5,entrust6;
	private LayoutInflater inflater;
	private LoginManager loginManager;
	private Context mContext;
	public ConsultReplyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ConsultReplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ConsultReplyView(Context context) {
		super(context);
		init(context);
	}
	/**
	 * Inflates the layout into this view itself, so the children found below belong to it.
	 */
	private void init(Context context) {
		mContext=context;
		inflater = LayoutInflater.from(mContext);
		loginManager = LoginManager.getInstance();
		view = inflater.inflate(
				R.layout.layout_ownconsult_reply_list_item, this);
		lawyerCard=(FindLawerListItemLayout) view.findViewById(R.id.consult_reply_lawyer_business);
		replyList = (LinearLayout) view.findViewById(R.id.consult_reply_list);
		replyEdit = (LinearLayout) view.findViewById(R.id.consult_reply_edit);
		replyContent = (EditText) view.findViewById(R.id.consult_reply_edit_content);
		replyBtn = (ImageButton) view.findViewById(R.id.consult_reply_commit);
		replyCancel = (ImageButton) view.findViewById(R.id.consult_reply_cancel);
		replyCancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) {
				// Cancel hides the box, drops typed text and turns off focus so the field takes no
				// input until ask is tapped again.
				replyEdit.setVisibility(View.GONE);
				replyContent.setText("");
				replyContent.setFocusable(false);//锁死
				replyContent.setFocusableInTouchMode(false);
			}});
	}
	public void setData(final ConsultListItem replyData,final String name)
	{
		// The card opens the lawyer detail page using that lawyer's id.
		lawyerCard.setData(replyData.getLawyer());
		lawyerCard.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) {
	            Intent intent = new Intent(mContext, LawyerDetailActivity.class);
	            intent.putExtra("id", replyData.getLawyer().getLawyerId());
	            mContext.startActivity(intent);
			}});
		// Old rows are removed first, so calling setData again does not duplicate replies.
		replyList.removeAllViews();
		lawyerCard.setTag(replyData.getLawyer().getLawyerId());
		if(replyData.getReplyContentList().size()>0)
		{
			for(int i=0;i<replyData.getReplyContentList().size();i++)
			{
				ConsultReplyListView v=new ConsultReplyListView(mContext);
				v.setData(replyData.getReplyContentList().get(i),replyData.getLawyer().getName(), replyData.getLawyer().getVerifyIdEntity(),name,replyData.getLawyer().getLawyerId(),replyData.getLawyer().getOrgFlag());
				v.setCallback(new ConsultReplyListView.Callback(){
					public void askListener(View view,
							final ConsultReplyContent data) {
						// Focus is turned back on here because cancel turned it off; the keyboard
						// is then toggled.
						replyEdit.setVisibility(View.VISIBLE);
						replyContent.setFocusable(true);
						replyContent.setFocusableInTouchMode(true);
						replyContent.requestFocus();
						replyContent.findFocus();
						getInput();
						// Setting a new listener replaces the earlier one, so the request uses the
						// data of the row asked from last.
						replyBtn.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View arg0) {
								((BaseActivity) mContext).showLoading();
								Map<String, String> map = new HashMap<String, String>();
								// The current user id is sent both as "k" and as replyPeopleId.
								map.put("k",
										loginManager
												.getCurrentUid());
								map.put("freeConsultId",data.getFreeConsultId());
								map.put("replyPeopleId",loginManager.getCurrentUid());
								map.put("content",replyContent.getText().toString());
								map.put("FreeConsultReplyId",data.getFreeConsultReplyId());
								MyDao.consultAsk(new UIHandler<String>() {
									
									@Override
									public void onSuccess(Result<String> rs) {
										// A reply of "-2" sends the user to mobile verification
										// instead of posting; anything else is parsed as JSON.
										if (rs.getData().equals("-2"))
										{
											IntentUtil.startMobileAuthActivity((BaseActivity) mContext); 
											((BaseActivity) mContext).cancelLoading();
										}
										else
										{
											ConsultReplyListView reply=new ConsultReplyListView(mContext);
											ConsultReplyContent content=new ConsultReplyContent();
											content.setContent(replyContent.getText().toString());
											content.setRole("");
											// 获取当前时间
											SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
											String str = formatter.format(curDate); 
											content.setCreateTime(str);
											reply.setData(content,"楼主","追问",loginManager.getCurrentName(),"N","1");
											try {
												JSONObject json = new JSONObject(rs
														.getData());
												// Only a "result" of "1" adds the row and closes the
												// box; other values keep the typed text so it can be
												// sent again.
												if (json.optString("result").equals(
														"1")) {
													replyList.addView(reply);
													replyEdit.setVisibility(View.GONE);
													replyContent.setText("");
													((BaseActivity) mContext).cancelLoading();
													((BaseActivity) mContext).showToast("回复成功");
													replyEdit.setVisibility(View.GONE);
												} else {
													((BaseActivity) mContext).cancelLoading();
													((BaseActivity) mContext)
															.showToast("回复失败");
												}
											} catch (JSONException e) {
												((BaseActivity) mContext)
														.cancelLoading();
												((BaseActivity) mContext)
														.showToast("解析失败");
												e.printStackTrace();
											}
										}
									}

									@Override
									public void onError(Result<String> rs) {
										((BaseActivity) mContext)
												.showToast(rs.getMsg());
										((BaseActivity) mContext).cancelLoading();
									}
								}, map);
							}});
					}});
				replyList.addView(v);
			}
		}
	}
	private void getInput()
	{
		     // toggleSoftInput shows the keyboard if it is hidden and hides it if it is already
		     // shown.
		     InputMethodManager imm=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		     imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
