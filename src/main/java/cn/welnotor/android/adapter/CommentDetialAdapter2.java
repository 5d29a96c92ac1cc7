/*
 * Binds each ResultItem, a comment plus its replies, to one row: avatar, nickname, reply and
 * praise counts, relative time, content, and a nested non-scrolling list of replies. Each bind
 * builds a new ReplyAdapter1 for that nested list. User actions reach the screen as Messages on
 * the constructor's handler: tapping a reply sends what 66, tapping the reply count sends what 10,
 * and a successful praise request sends what 88. The commentname field is shared across binds and
 * holds the last non-empty nickname that was bound. The context is cast to BaseActivity for
 * toasts, so it must be one.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.CommentMsg;
import cn.welnotor.android.entity.xin.BigDataReply;
import cn.welnotor.android.entity.xin.ResultItem;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.NoScrollListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennevan.applib.view.CircularImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetialAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;
	private List<ResultItem> list;
	private int resourceId;
	private final int A_TYPE = 0;
	private final int B_TYPE = 1;
	private String commentname;

	public CommentDetialAdapter2(Context context, List<ResultItem> list,
			int resourceId, Handler handler, Animation animation) {

		this.list = list;

		this.context = context;

		this.handler = handler;

		this.resourceId = resourceId;

		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<ResultItem> list) {

		this.list = list;

	}

	public int getCount() {

		return list.size();
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	/**
	 * Child views are looked up only when a row is first inflated. Recycled rows reuse the holder
	 * stored in the tag, and setView then rebinds every listener and the nested adapter for the
	 * new position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(resourceId, null);
			holder.commentItemImg = (CircularImageView) convertView
					.findViewById(R.id.commentItemImg);

			holder.commentNickname = (TextView) convertView
					.findViewById(R.id.commentNickname);

			holder.replyText = (LinearLayout) convertView
					.findViewById(R.id.commentitem);

			holder.commentItemTime = (TextView) convertView
					.findViewById(R.id.commentItemTime);

			holder.commentnumber = (TextView) convertView
					.findViewById(R.id.commentnumber);

			holder.commentItemContent = (TextView) convertView
					.findViewById(R.id.commentItemContent);

			holder.replyList = (NoScrollListView) convertView
					.findViewById(R.id.replyList);

			holder.commentzannum = (TextView) convertView
					.findViewById(R.id.zannumber);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		setView(holder, position);

		return convertView;
	}

	/**
	 * Every field is filled only when the comment has a nickname. A recycled view bound to a row
	 * without one is cleared to the default avatar and empty text.
	 */
	private void setView(ViewHolder holder, final int position) {

		if (!TextUtils.isEmpty(list.get(position).getComment().getNickname())) {

			// An empty or null head image path is passed to getMergedURL as an empty string.
			ImageLoader
					.getInstance()
					.displayImage(
							UrlConstant
									.getMergedURL(
											UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
											TextUtils
													.isEmpty(list.get(position)
															.getComment()
															.getHeadImage()) ? ""
													: list.get(position)
															.getComment()
															.getHeadImage()),
							holder.commentItemImg,
							ImageUtil
									.getDisplayImageOptions(R.drawable.moren_touxiang));

			if (!TextUtils.isEmpty(list.get(position).getComment()
					.getNickname())) {
				holder.commentNickname.setText(list.get(position).getComment()
						.getNickname());
			}

			// Counts are wrapped in parentheses, so a reply count of 3 shows "(3)".
			holder.commentnumber.setText("(" + list.get(position)
					.getReplyCount() + ")");

			holder.commentzannum.setText("(" + list.get(position).getComment()
					.getPraise() + ")");

			String resultdata = DateUtil.getDistanceDayForList(list.get(
					position).getComment().getCreateTime());

			holder.commentItemTime.setText(resultdata);

			holder.commentItemContent.setText(list.get(position).getComment()
					.getContent());

		} else {
			// Cancelling the pending load keeps an image still loading for an earlier row from
			// landing on this recycled avatar.
			ImageLoader.getInstance().cancelDisplayTask(holder.commentItemImg);
			holder.commentItemImg.setImageResource(R.drawable.moren_touxiang);
			holder.commentNickname.setText("");
			holder.commentnumber.setText("");
			holder.commentzannum.setText("");
			holder.commentItemTime.setText("");
			holder.commentItemContent.setText("");
		}

		// The field changes only for a non-empty nickname, so a row without one passes the
		// previous bound row's name to ReplyAdapter1.
		if (!TextUtils.isEmpty(list.get(position).getComment().getNickname())) {

			commentname = list.get(position).getComment().getNickname();

		}

		final ReplyAdapter1 adapter = new ReplyAdapter1(context, list.get(
				position).getReply(), R.layout.reply_item1, commentname);

		holder.replyList.setAdapter(adapter);
		holder.replyList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					// arg2 indexes this row's reply list. The handler gets that reply's id and
					// nickname before the reply name is set on the nested adapter and every row is
					// rebound.
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,

					int arg2, long arg3) {

						Message msg = new Message();

						CommentMsg cm = new CommentMsg();

						cm.setId(list.get(position).getReply().get(arg2)
								.getId());
						cm.setName(list.get(position).getReply().get(arg2)
								.getNickname());

						msg.what = 66;

						msg.obj = cm;

						handler.sendMessage(msg);

						String replyname = list.get(position).getReply()
								.get(arg2).getNickname();

						adapter.setreplyname(replyname);

						notifyDataSetChanged();

					}
				});

		// setCompoundDrawables draws nothing without bounds, so each icon is first sized to its
		// minimum width and height.
		if (list.get(position).getComment().isPraiseState()) {

			Drawable drawableOn = context.getResources().getDrawable(
					R.drawable.zan_dianji);

			drawableOn.setBounds(0, 0, drawableOn.getMinimumWidth(),
					drawableOn.getMinimumHeight());

			holder.commentzannum.setCompoundDrawables(drawableOn, null, null,
					null);

		} else {

			Drawable drawableOn = context.getResources().getDrawable(
					R.drawable.zan);

			drawableOn.setBounds(0, 0, drawableOn.getMinimumWidth(),
					drawableOn.getMinimumHeight());

			holder.commentzannum.setCompoundDrawables(drawableOn, null, null,
					null);
		}

		// Each bind makes a new listener holding this row's position, so a recycled view never
		// keeps an older row's position.
		TextviewClickListener commentlistener = new TextviewClickListener(
				position);

		holder.commentnumber.setOnClickListener(commentlistener);

		final TextView zannum = holder.commentzannum;

		holder.commentzannum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A user who is not logged in sees a toast. Cancelling that toast opens
				// LoginNewActivity.
				if (LoginManagerNew.getInstance().isLogin()) {

					clickZan(position, zannum);

				} else {
					((BaseActivity) context).showToast("请登录",
							new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface dialog) {
									context.startActivity(new Intent(context,
											LoginNewActivity.class));
								}
							});
				}

			}
		});
	}

	// 评论点赞

	private void clickZan(final int position, final TextView zannum) {

		// Sends the comment id with the logged-in user's token under the key "k", so a user entity
		// with a token must exist. On a reply where "s" is true, the icon switches to the praised
		// one and what 88 is sent; the count text is not changed here. When "s" is false, only the
		// "m" text is shown, which is empty if the key is absent. JSON errors are printed only,
		// and onError leaves the row unchanged.
		Map<String, Object> zan_params = new HashMap<String, Object>();

		zan_params.put("commentId", list.get(position).getComment().getId());

		zan_params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());

		AlltheChipsDao.DataCommentZan(zan_params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject json = new JSONObject(result.getData());
					boolean s = json.optBoolean("s");
					String m = "";
					if (json.has("m")) {
						m = json.optString("m");
					}
					if (s) {
						showToast(m);
						Drawable drawableOn = context.getResources()
								.getDrawable(R.drawable.zan_dianji);

						drawableOn
								.setBounds(0, 0,
										drawableOn.getMinimumWidth(),
										drawableOn.getMinimumHeight());

						zannum.setCompoundDrawables(drawableOn, null, null,
								null);

						handler.sendMessage(handler.obtainMessage(88));

					} else {
						showToast(m);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<String> result) {

			};
		});

	}

	private void showToast(String m) {

		((BaseActivity) context).showToast(m);

	}

	/**
	 * @Description: 将回复添加到显示列表
	 * @return void
	 */
	public void getReplyComment(BigDataReply commentReply, int position) {

		// Appends in place without notifying. The next setView hands this same list to a new
		// ReplyAdapter1.
		List<BigDataReply> reply_temlist = list.get(position).getReply();

		reply_temlist.add(reply_temlist.size(), commentReply);
	}

	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	private final class ViewHolder {
		public CircularImageView commentItemImg;
		public TextView commentNickname;
		public LinearLayout replyText;
		public TextView commentItemTime;
		public TextView commentItemContent;
		private TextView commentnumber;
		public TextView commentzannum;
		public NoScrollListView replyList;
	}

	private final class TextviewClickListener implements View.OnClickListener {

		private int position;

		public TextviewClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// Only the reply-count view reacts. It sends what 10 with the parent comment's id and
			// nickname.
			switch (v.getId()) {
			case R.id.commentnumber:

				try {

					Message msg = new Message();

					CommentMsg cm = new CommentMsg();

					cm.setId(list.get(position).getComment().getId());

					cm.setName(list.get(position).getComment().getNickname());

					msg.what = 10;

					msg.obj = cm;

					handler.sendMessage(msg);

				} catch (Exception e) {

					e.printStackTrace();

				}

				break;
			}

		}
	}
}
