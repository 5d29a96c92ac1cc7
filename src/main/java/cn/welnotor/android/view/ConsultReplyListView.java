/*
 * LinearLayout that inflates a reply item into itself and fills it from a ConsultReplyContent,
 * showing either an evaluate button or the reply's overall rating bar, plus a follow-up ask
 * button. setData stores the reply id in replyContent's tag and the lawyer id in replyDate's tag.
 * evaluate reads both tags back, so setData must run before the evaluation dialog is submitted.
 * The dialog, built once in init, collects three ratings, posts them through MyDao and on success
 * switches the item to the rated state. The Context must be a BaseActivity, since toasts and the
 * loading indicator are called through that cast.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultReplyContent;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultReplyListView extends LinearLayout {
	private Context mContext;
	private View view;
	private TextView userName;
	private TextView userType;
	private TextView explain;
	private TextView replyDate;
	private TextView replyContent;
	private ImageButton evaluation;
	private ImageButton userAsk;
	private RelativeLayout rl;
	
	
	private LayoutInflater inflater;
	/**
	 * Receives ask-button clicks; setCallback must be called before that button is tapped, as the
	 * listener calls it without a null check.
	 */
	private Callback mCall;
	
	/**
	 * Evaluation dialog reused by every evaluate click on this item; touching outside it does not
	 * dismiss it.
	 */
	private Dialog dialog;
	private View dialogView;
	
	
	private RatingBar efficiency;
	private RatingBar quality;
	private RatingBar attitude;
	
	/**
	 * Rating bar inside the item itself, not the dialog, showing the overall assessment.
	 */
	private RatingBar assess;
	
	
	public interface Callback
	{
		public void askListener(View v,ConsultReplyContent data);
	}
	

	public ConsultReplyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ConsultReplyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultReplyListView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		inflater = LayoutInflater.from(context);		
		
		// Dialog content is inflated without a parent, while the item layout is attached to this
		// view, so findViewById on view searches the item.
		dialogView=inflater.inflate(R.layout.layout_evaluate_dialog, null);
		view = inflater.inflate(R.layout.layout_ownconsult_reply_list_service_item, this);
		userName = (TextView)view.findViewById(R.id.consult_reply_user_name);
		userType = (TextView) view.findViewById(R.id.consult_reply_user_type);
		explain = (TextView) view.findViewById(R.id.consult_reply_user_explain);
		replyDate = (TextView)view.findViewById(R.id.consult_reply_date);
		replyContent=(TextView)view.findViewById(R.id.consult_reply_user_content);
		evaluation=(ImageButton)view.findViewById(R.id.consult_reply_user_evaluation);
		userAsk=(ImageButton)view.findViewById(R.id.consult_reply_user_ask);
		rl=(RelativeLayout)view.findViewById(R.id.consult_reply_user_rl);
		
		Button evaluate=(Button)dialogView.findViewById(R.id.evaluate_dialog_commit);
		
		efficiency=(RatingBar)dialogView.findViewById(R.id.consult_evaluation_efficiency);
		quality=(RatingBar)dialogView.findViewById(R.id.consult_evaluation_quality);
		attitude=(RatingBar)dialogView.findViewById(R.id.consult_evaluation_attitude);
		assess=(RatingBar)view.findViewById(R.id.consult_reply_user_evaluation_bar);
		
		evaluate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				evaluate();
			}
		});
		
		dialog=new Dialog(mContext, R.style.Activity_Dialog_Theme);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
	}
	
	
	public void setData(final ConsultReplyContent data,String lawname,String property,String name,String lawyerId,String identity){
		
		// 回复者，用户或者律师
		if(data.getRole()!=null){
			// Lawyer replies show the explanation and the given name and property; any other role
			// shows the fixed asker label and follow-up tag, and a null role leaves these views as
			// they were.
			if(data.getRole().equals("lawyer")){
				explain.setVisibility(View.VISIBLE);
				rl.setVisibility(View.VISIBLE);
				userName.setText(lawname);
				userType.setText(property);
			}else{
				explain.setVisibility(View.GONE);
				rl.setVisibility(View.GONE);
				userName.setText("楼主");
				userType.setText("追问");
			}
		}
		// identity must be non-null; "0" hides the type label.
		if(identity.equals("0")){
			userType.setVisibility(View.GONE);
		}

		replyDate.setText(data.getCreateTime());
		// These tags carry the ids that evaluate later sends as lawyerId and freeReplyId.
		replyDate.setTag(lawyerId);
		replyContent.setText(data.getContent());
		replyContent.setTag(data.getId());
		
		
		// 是否已评价，Y是，N否
		if(data.getIsAppraise()!=null&&data.getIsAppraise().equals("Y")){
			
			// Already rated: the evaluate button gives way to the bar, which shows the stored
			// overall score parsed as a float when present.
			evaluation.setVisibility(View.GONE);
			assess.setVisibility(View.VISIBLE);
			
			if(!TextUtils.isEmpty(data.getServiceOveralAssess())){
				assess.setRating(Float.parseFloat(data.getServiceOveralAssess()));
			}
			
			
		}else{
			evaluation.setVisibility(View.VISIBLE);
			assess.setVisibility(View.GONE);
		}
		
		// Listeners are replaced on each call, so they act on the latest data.
		evaluation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.show();
			
			}
		});
		
		userAsk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCall.askListener(v,data);
			}
		});
		
		
		// This check runs last, so it hides rl even after a lawyer reply made it visible whenever
		// name differs from the logged-in user's name; name must be non-null.
		if(!name.equals(LoginManagerNew.getInstance().getCurrentName())){
			rl.setVisibility(View.GONE);
		}
		
	}
	
	public void setCallback(Callback call){
		mCall = call;
	}
	
	private void evaluate(){
		Map<String, String> map=new HashMap<String, String>();
		
		// Each of the three ratings must be at least 1; the first one missing shows its prompt and
		// nothing is sent.
		if(efficiency.getRating()<1){
			((BaseActivity) mContext).showToast("请对服务效率做出评价");
		}else if(quality.getRating()<1){
			((BaseActivity) mContext).showToast("请对服务质量做出评价");
		}else if(attitude.getRating()<1){
			((BaseActivity) mContext).showToast("请对服务态度做出评价");
		}else{
			map.put("k", LoginManagerNew.getInstance().getCurrentUid());
			map.put("freeReplyId", replyContent.getTag().toString());
			// Ratings are sent truncated to whole numbers, e.g. 3.5 becomes "3".
			map.put("serviceEfficiency", (int)efficiency.getRating()+"");
			map.put("serviceQuality", (int)quality.getRating()+"");
			map.put("serviceAttitude", (int)attitude.getRating()+"");
			map.put("lawyerId", replyDate.getTag().toString());
			((BaseActivity)mContext).showLoading();
			MyDao.setEvaluateConsult(new UIHandler<String>() {
				
				@Override
				public void onSuccess(Result<String> result) {
					// A raw "-2" reply opens the mobile auth screen and skips JSON parsing.
					if(result.getData().equals("-2")){
						IntentUtil.startMobileAuthActivity((BaseActivity)mContext);
						((BaseActivity)mContext).cancelLoading();
						return;
					}
					// cancelLoading is called on every path so the indicator shown before the
					// request is removed.
					try {
						JSONObject object=new JSONObject(result.getData());
						// On result "1" the dialog closes and the item takes the same rated state
						// setData shows for appraised replies; optInt makes a missing score show 0
						// stars. Any other result keeps the dialog open.
						if(object.optString("result").equals("1")){
							((BaseActivity)mContext).showToast("评价成功");
							dialog.dismiss();
							float ovall=(float)object.optInt("serviceOveralAssess");
							assess.setRating(ovall);
							evaluation.setVisibility(View.GONE);
							assess.setVisibility(View.VISIBLE);
						}else{
							((BaseActivity)mContext).showToast("评价失败");
						}
						
						((BaseActivity)mContext).cancelLoading();
						
					} catch (JSONException e) {
						((BaseActivity)mContext).cancelLoading();
						((BaseActivity)mContext).showToast("解析失败");
						e.printStackTrace();
					}
				}
				
				// The server's error text is shown as the toast message.
				@Override
				public void onError(Result<String> result) {
					((BaseActivity)mContext).showToast(result.getData());
					((BaseActivity)mContext).cancelLoading();
				}
			}, map);
		}
		
		
	}
	
}
