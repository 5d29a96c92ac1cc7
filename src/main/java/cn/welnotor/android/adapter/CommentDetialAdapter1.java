/*
 * Drives a comment list whose first row is a caller-supplied header view; each remaining row shows
 * one comment with its own nested list of replies. Positions are offset by one: getCount adds a
 * slot for the header, and getView passes position minus one to setView. User actions reach the
 * owning screen through the supplied Handler as messages with what codes 10 (reply-count tap), 66
 * (tap on a nested reply) and 88 (after a successful praise), carrying a CommentMsg where one is
 * built. Praising requires a logged-in user and sends the comment id together with the user's
 * token.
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

public class CommentDetialAdapter1 extends BaseAdapter {

	private Context context;
	private List<ResultItem> list;
	private LayoutInflater inflater;
	private Handler handler;
	private int resourceId;
	private final int A_TYPE = 0; // View A的type
	private final int B_TYPE = 1;// View B的type
	/**
	 * Holds the last non-empty nickname seen in any setView call. It is shared by all rows, so a
	 * row with no nickname hands the stored name to its reply adapter.
	 */
	private String commentname;
	/**
	 * Must be set before the list is shown: getView returns this field as-is for position 0.
	 */
	private View layoutHead;

	public void setList(List<ResultItem> list) {
		this.list = list;
	}

	public CommentDetialAdapter1(Context context, List<ResultItem> list, int resourceId, Handler handler, Animation anim)
	{
		this.list = list;
		this.context = context;
		this.handler = handler;
		this.resourceId = resourceId;
		inflater = LayoutInflater.from(context);
	}

	public View getLayoutHead() {
		return layoutHead;
	}

	public void setLayoutHead(View layoutHead) {
		this.layoutHead = layoutHead;
	}

	@Override
	public int getCount() {
		// The extra slot is the header at position 0, so an empty comment list still yields one
		// row.
		return list.size() + 1;

	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);

		if (type == A_TYPE) {
			return layoutHead;
		} else {
			// Position 1 always gets a freshly inflated row, even when a recycled view is offered.
			if (convertView == null || position == 1) {

				holder = new ViewHolder();
				convertView = inflater.inflate(resourceId, null);

				holder.commentItemImg = (CircularImageView) convertView.findViewById(R.id.commentItemImg);
				holder.commentNickname = (TextView) convertView.findViewById(R.id.commentNickname);
				holder.replyText = (LinearLayout) convertView.findViewById(R.id.commentitem);

				holder.commentItemTime = (TextView) convertView.findViewById(R.id.commentItemTime);

				holder.commentnumber = (TextView) convertView.findViewById(R.id.commentnumber);
				holder.commentItemContent = (TextView) convertView.findViewById(R.id.commentItemContent);
				holder.replyList = (NoScrollListView) convertView.findViewById(R.id.replyList);

				holder.commentzannum = (TextView) convertView.findViewById(R.id.zannumber);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Turns the list-view position into an index into list: position 1 binds element 0.
			setView(holder, position - 1);
		}
		return convertView;
	}

	/**
	 * position is an index into list, not a list-view position. The click listeners created below
	 * capture it as final.
	 */
	private void setView(ViewHolder holder, final int position) {

		// Row fields are bound only when a nickname exists. Otherwise the row is cleared to the
		// default avatar and empty text.
		if (!TextUtils.isEmpty(list.get(position).getComment().getNickname())) {
			// A missing head image path becomes "" before it is merged with the static domain, and
			// the default avatar resource is passed to the display options.
			ImageLoader.getInstance().displayImage(
					UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils.isEmpty(list.get(position).getComment().getHeadImage()) ? "" : list.get(position).getComment().getHeadImage()),
					holder.commentItemImg, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
			if (!TextUtils.isEmpty(list.get(position).getComment().getNickname())) {
				holder.commentNickname.setText(list.get(position).getComment().getNickname());
			}
			holder.commentnumber.setText("(" + list.get(position).getReplyCount() + ")");
			holder.commentzannum.setText("(" + list.get(position).getComment().getPraise() + ")");
			String date = DateUtil.getDistanceDayForList(list.get(position).getComment().getCreateTime());
			holder.commentItemTime.setText(date);

			holder.commentItemContent.setText(list.get(position).getComment().getContent());

		} else {
			// Cancelling a pending load stops an earlier image request on a recycled view from
			// replacing the default avatar.
			ImageLoader.getInstance().cancelDisplayTask(holder.commentItemImg);
			holder.commentItemImg.setImageResource(R.drawable.moren_touxiang);
			holder.commentNickname.setText("");
			holder.commentnumber.setText("");
			holder.commentzannum.setText("");
			holder.commentItemTime.setText("");
			holder.commentItemContent.setText("");
		}

		if (!TextUtils.isEmpty(list.get(position).getComment().getNickname())) {
			commentname = list.get(position).getComment().getNickname();
		}

		// A new reply adapter is built on every bind, over this comment's own reply list.
		final ReplyAdapter1 adapter = new ReplyAdapter1(context, list.get(position).getReply(), R.layout.reply_item1, commentname);

		holder.replyList.setAdapter(adapter);

		// 回复二级评论
		holder.replyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
				Message msg = new Message();
				CommentMsg commentmsg = new CommentMsg();
				// location indexes the comment's reply list directly, because the nested list has
				// no header row.
				commentmsg.setId(list.get(position).getReply().get(location).getId());
				commentmsg.setName(list.get(position).getReply().get(location).getNickname());
				msg.what = 66;
				msg.obj = commentmsg;
				handler.sendMessage(msg);
				String replyname = list.get(position).getReply().get(location).getNickname();
				adapter.setreplyname(replyname);
				// Makes getView run again for the visible rows, which rebinds them through
				// setView.
				notifyDataSetChanged(); // 动态刷新list
			}

		});

		// The icon follows the comment's praise state. setBounds is required because
		// setCompoundDrawables draws nothing for a drawable without bounds.
		if (list.get(position).getComment().isPraiseState()) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.zan_dianji);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.commentzannum.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.zan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.commentzannum.setCompoundDrawables(drawable, null, null, null);
		}

		TextviewClickListener listener = new TextviewClickListener(position);
		holder.commentnumber.setOnClickListener(listener);
		final TextView zannum = (TextView) holder.commentzannum;
		holder.commentzannum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When not logged in, a toast is shown, and cancelling it starts the login screen.
				// The context must be a BaseActivity for the cast to succeed.
				if (!LoginManagerNew.getInstance().isLogin()) {
					((BaseActivity) context).showToast("请登录", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							context.startActivity(new Intent(context, LoginNewActivity.class));
						}
					});
				} else {
					clickZan(position, zannum);
				}

			}
		});

	}

	/**
	 * Success is read from the boolean "s" in the JSON response, and the optional text "m" is
	 * toasted either way. On success the icon switches to the praised drawable and message 88 goes
	 * to the handler. The count text is not changed here, and request errors are ignored.
	 */
	private void clickZan(int position, final TextView zannum) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("commentId", list.get(position).getComment().getId());
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.DataCommentZan(params, new UIHandler<String>() {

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
						Drawable drawable = context.getResources().getDrawable(R.drawable.zan_dianji);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						zannum.setCompoundDrawables(drawable, null, null, null);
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

			}
		});
	}

	private void showToast(String msg) {
		((BaseActivity) context).showToast(msg);

	}

	/**
	 * Appends the reply to the end of the reply list of the comment at this index into list, which
	 * is not a list-view position. The row only shows it after the adapter is notified.
	 */
	public void getReplyComment(BigDataReply reply, int position) {
		List<BigDataReply> list1 = list.get(position).getReply();
		int len = list1.size();
		list1.add(len, reply);

	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the header type and every other row shares the comment type, so getView never
		// gets a header view to recycle as a comment row.
		if (position == 0)
			return A_TYPE;
		else
			return B_TYPE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	private final class ViewHolder {

		public CircularImageView commentItemImg;
		public TextView commentNickname;
		public LinearLayout replyText;
		public TextView commentItemTime;
		private TextView commentnumber; // 回复数量
		public TextView commentzannum;
		public NoScrollListView replyList;
		public TextView commentItemContent;
	}

	/**
	 * Reacts only to clicks on the reply-count view, sending what 10 with the comment's id and
	 * nickname. Any exception while building the message is printed.
	 */
	private final class TextviewClickListener implements View.OnClickListener {

		private int position;

		public TextviewClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.commentnumber:
					try {

						Message msg = new Message();
						CommentMsg cmsg = new CommentMsg();
						cmsg.setId(list.get(position).getComment().getId());
						cmsg.setName(list.get(position).getComment().getNickname());
						msg.what = 10;
						msg.obj = cmsg;
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

			}
		}

	}

}
