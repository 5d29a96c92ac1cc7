/*
 * Binds a list of string-keyed maps to one-line title rows, and gives each row a click action; the
 * selectType fixed at construction chooses both. Mode 0 shows "title" and opens
 * ConsultDetailsNewActivity. Mode 3 shows "name" and opens ContractDetailNewsActivity, but only
 * for a logged-in user. Mode 2 and every other value show the first non-null of "name", "headline"
 * (rendered as HTML) and "title", then open ActivityDataDetail or ActivityBigDataDetails
 * respectively.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivityDataDetail;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.util.IntentUtil;

import java.util.List;
import java.util.Map;

public class LegalSearchAdapter extends BaseAdapter {
	
	private List<Map<String, Object>> data;
	private LayoutInflater lif;
	private Context context;
	private int type = 0, selectType = 0;

	public LegalSearchAdapter(List<Map<String, Object>> data, Context context,
			int type, int selectType) {
		super();
		this.data = data;
		this.lif = LayoutInflater.from(context);
		this.context = context;
		this.type = type;
		this.selectType = selectType;
	}

	public List<Map<String, Object>> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives; getItem
		// and getView still index the list directly.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated, with its holder stored as the tag, only when no convertView is given;
		// otherwise the cached holder is reused.
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = lif.inflate(R.layout.layout_legal_search_lv_item,
					null);
			vh = new ViewHolder();
			/* 赋予id对应相应的资源 */
			vh.tvTitle = (TextView) convertView
					.findViewById(R.id.legal_search_lv_item_title);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		if (selectType == 0) {
			vh.tvTitle
					.setText(data.get(position).get("title") == null ? ""
							: data.get(position).get("title").toString());
			// The listener is replaced on every bind, so a recycled row always acts on its current
			// position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Falls back to 0 when "consultType" is missing or is not an integer, and the
					// failure is only logged. The "id" value must be present and parse as a long,
					// or the click throws.
					int type = 0;
					try {
						type = Integer.parseInt(data.get(position)
								.get("consultType").toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					ConsultDetailsNewActivity.invoke(context,
							Long.parseLong(data.get(position).get("id")
									.toString()), type);
				}
			});
		} else if (selectType == 3) {
			vh.tvTitle
					.setText(data.get(position).get("name") == null ? ""
							: data.get(position).get("name").toString());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Users who are not logged in are sent to the login screen instead, and that
					// path requires the context to be a BaseActivity.
					if (LoginManagerNew.getInstance().isLogin()) {
						Intent intent;
						intent = new Intent(context,
								ContractDetailNewsActivity.class);
						intent.putExtra("id", data.get(position).get("id")
								.toString());
						context.startActivity(intent);
					} else {
						IntentUtil.startLoginActivity((BaseActivity) context);
					}
				}
			});
		} else if (selectType == 2) {
			// Example: with name null and headline "<b>Law</b>", the row shows a bold "Law". With
			// both null it shows the plain "title", or an empty string if that is null too.
			vh.tvTitle.setText(data.get(position).get("name") == null ? (data
					.get(position).get("headline") == null ? (data.get(
					position).get("title") == null ? "" : data.get(position)
					.get("title").toString()) : Html.fromHtml(data
					.get(position).get("headline").toString())) : data
					.get(position).get("name").toString());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ActivityDataDetail.class);
					// The casts require "headline", "preview", "name" and "faceImgPath" to be
					// Strings or null, and "id" to be a Long or null; any other type throws
					// ClassCastException on click.
					intent.putExtra("title",
							(String) data.get(position).get("headline"));
					intent.putExtra("preview",
							(String) data.get(position).get("preview"));
					intent.putExtra("dataId",
							(Long) data.get(position).get("id"));
					intent.putExtra("text",
							(String) data.get(position).get("name"));
					intent.putExtra("image",
							(String) data.get(position).get("faceImgPath"));
					context.startActivity(intent);

				}
			});
		} else {
			vh.tvTitle.setText(data.get(position).get("name") == null ? (data
					.get(position).get("headline") == null ? (data.get(
					position).get("title") == null ? "" : data.get(position)
					.get("title").toString()) : Html.fromHtml(data
					.get(position).get("headline").toString())) : data
					.get(position).get("name").toString());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ActivityBigDataDetails.class);
					// A missing "uri" is passed as an empty string rather than null.
					intent.putExtra("showPath", data.get(position).get("uri") == null ? ""
									: data.get(position).get("uri").toString());
					
					intent.putExtra("type", 2);
					intent.putExtra("image", (String) data.get(position)
							.get("image"));
					intent.putExtra("title", (String) data.get(position)
							.get("headline"));
					
					intent.putExtra("preview", (String) data.get(position).get("preview"));
					intent.putExtra("articleId", (Long) data.get(position).get(
							"id"));
					context.startActivity(intent);

				}
			});
		}
		return convertView;
	}

	public void dataChange(List<Map<String, Object>> data) {
		// Swaps the list reference, then notifies the view so that getCount and getView read the
		// new list.
		this.data = data;
		notifyDataSetChanged();
	}

	class ViewHolder {
		private TextView tvTitle;
	}
}
