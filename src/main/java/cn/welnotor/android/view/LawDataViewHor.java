/*
 * Shows one contract entry in a fixed layout and fills it from a ContractDetail. init inflates the
 * layout into this view and caches its child views. setData then fills those views with the date,
 * image, issue number, overview, price, purchase state and favourite flag. It finishes by asking
 * the server for the entry's comment count. The count arrives in a callback and is written into
 * the comment label later, so that label changes after setData has returned.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.util.BitmapUtil;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LawDataViewHor extends LinearLayout {
	private TextView title;
	private TextView datacontent;
	private TextView datatext;
	private TextView datatime;
	private FrameLayout dataitemimg;
	private CheckBox shoucangcheckbox;
	private View mview = null;
	private LinearLayout datalinear;
	private LinearLayout lawdataitem;
	private TextView pinglunnum;
	private TextView buy;
	private TextView big_data_money;
	private Context mcontext;
	private int position = 0;
	private BitmapUtils bitmapUtil;

	/**
	 * Every constructor assigns bitmapUtil through init, so setData can reach
	 * bitmapUtil.display with the field set.
	 */
	public LawDataViewHor(Context context) {
		super(context);
		init(context);
		bitmapUtil=BitmapUtil.getbitmap(context);
	}

	public LawDataViewHor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public LawDataViewHor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	private void init(Context context) {
		mcontext = context;
		bitmapUtil=BitmapUtil.getbitmap(context);
		// With a non-null root, inflate attaches the layout as children of this view and returns
		// this view, so every findViewById below searches the inflated children.
		mview = LayoutInflater.from(context).inflate(
				R.layout.activity_law_bigdata1, this);
		title = (TextView) mview.findViewById(R.id.datatitle);
		datatime = (TextView) mview.findViewById(R.id.datatime);
		pinglunnum = (TextView) mview.findViewById(R.id.pinglunnum);
		datatext = (TextView) mview.findViewById(R.id.datadatetext);
		big_data_money = (TextView) mview.findViewById(R.id.big_data_money);
		datacontent = (TextView) mview.findViewById(R.id.datacontent);
		dataitemimg = (FrameLayout) mview.findViewById(R.id.dataitemimg);
		shoucangcheckbox = (CheckBox) mview.findViewById(R.id.shoucangcheckbox);
		datalinear = (LinearLayout) mview.findViewById(R.id.datalinear);
		lawdataitem = (LinearLayout) mview.findViewById(R.id.lawdataitem);
		buy = (TextView) mview.findViewById(R.id.buy);

	}

	public void setData(ContractDetail detail, int position) {
		this.position = position;
		// Only the first position gets the red list drawable; every other position gets the flat
		// orange colour, so position 0 stands out from the rows below it.
		if (position == 0) {
			datalinear.setBackgroundResource(R.drawable.datalistred);
		} else {
			datalinear.setBackgroundColor(getResources().getColor(R.color.orange));
		}
		datatime.setText(DateUtil.getConsultTime(detail.getUpdateTime()));
		// Joins the static contract domain and the face image path into one URL and hands it to
		// the xUtils BitmapUtils instance, which loads that image into the FrameLayout.
		bitmapUtil.display(dataitemimg, UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_CONTRACT_STATIC,
                detail.getFaceImgPath() == null ? null : detail
                        .getFaceImgPath()));
		title.setText(detail.getName());
		// Shows the sort value as an issue label, e.g. sort 3 gives "第3期".
		datatext.setText("第" + detail.getSort() + "期");
		datacontent.setText(detail.getOverview());
		// The pattern always prints two decimals and at least one integer digit, so a cost of 5
		// becomes "¥5.00" and 0 becomes "¥0.00".
		DecimalFormat df = new DecimalFormat("######0.00");

		big_data_money.setText("¥" + df.format(detail.getCost()));
		// A paid entry gets the gray button reading "已购买"; an unpaid one gets the orange button
		// with the padded "购买" label.
		if (detail.isPaid()) {
			buy.setBackground(getContext().getResources().getDrawable(
					R.drawable.round_gray_button));
			buy.setText("已购买");
		} else {
			buy.setBackground(getContext().getResources().getDrawable(
					R.drawable.round_orange_button));
			buy.setText("  购买  ");
		}
		shoucangcheckbox.setChecked(detail.isFavorites());
		// Runs after every synchronous field is set; until the response arrives, the comment label
		// keeps whatever text it already had.
		getCommentNum(detail.getId(), pinglunnum,shoucangcheckbox);

	}

	/**
	 * Sends the user's token under "k" and the entry id under "path", then parses the reply as a
	 * JSON envelope with a boolean "s", an optional "m" and a payload "d".
	 */
	private void getCommentNum(Long id,final TextView tv_pinglun,CheckBox box){
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("path", id);
		// tv_pinglun is final so the anonymous handler can capture it and write the count when the
		// reply arrives.
		AlltheChipsDao.FindCommentCount(map, new UIHandler<String>() {

			@Override
			public void onSuccess(
					cn.welnotor.android.util.httputil.Result<String> s) {
				JSONObject o;
				try {
					o = new JSONObject(s.getData());
					// optBoolean yields false when "s" is missing, so a reply without the flag
					// takes the failure branch.
					boolean ok = o.optBoolean("s");
					String m;
					if (o.has("m")) {
						m = o.optString("m");
					}
					if (ok) {

						// If "d" is absent on success, the label is left unchanged.
						if (o.has("d")) {
							String d = o.optString("d");
							// JsonHelper.fromJsonByList declares IOException, which is why a
							// second catch follows.
							List<CommentNum> list = JsonHelper.fromJsonByList(d,
									CommentNum.class);
							// Only the first element's count is used: a count of 7 shows "(7)",
							// and zero or below shows "(0)".
							if(list.get(0).getCommentcount()>0){
								tv_pinglun.setText("("+list.get(0).getCommentcount()+")");
							}else{
								tv_pinglun.setText("(0)");
							}
						}
					}else{
						// A failed reply shows "0  评论", a different format from the "(0)" shown on
						// success.
						tv_pinglun.setText("0  评论");
					}
				} catch (JSONException e) {
					// A parse error is only logged, and the label keeps its previous text.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			// On a request error nothing is written, so the label keeps its previous text.
			@Override
			public void onError(
					cn.welnotor.android.util.httputil.Result<String> s) {
				
			}
		});
	}
}
