/*
 * Shows one recommended lawyer or law-firm entry in a list. Every constructor inflates the item
 * layout into this LinearLayout and caches its child views, and setData then fills them from a
 * SearchLawyerResult. setData chooses the display name and identity label, shows praise and view
 * counts, years of practice, a region joined by getLinkAdress, expertise, an avatar loaded through
 * Glide, online status and a star rating, and then attaches two click handlers. Tapping the item
 * opens the lawyer detail screen. Tapping the QR icon opens a code screen using the id, name and
 * identity that the latest setData call kept in fields.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.oneservice.live.utils.LiveCount;

import java.text.DecimalFormat;

public class RecommendLawerListItemLayout extends LinearLayout {

	private Context mContext;

	private TextView tv_lawyer_type = null;// 认证身份
	private TextView tv_lawyer_name = null;// 律师姓名
	private TextView tv_occupation = null;// 执业年限
	private TextView tv_area = null;// 执业区域
	private TextView tv_law_type = null;// 擅长类型
	private TextView tv_zan = null;// 点赞数
	private TextView tv_vis = null;

	private ImageView iv_profile_img = null;// 头像
	private ImageView iv_is_cert = null;// 律师是否认证
	private ImageView iv_parter_ship = null;// 合作律所
	private ImageView iv_icon_pc = null;// pc在线状态
	private ImageView iv_icon_mobile = null;// 移动端在线状态
	private ImageView iv_qr;
	private RatingBar rb_lawyer_evaluate;
	private TextView is_online;
	private TextView tv_xingji;

	/**
	 * setData fills these three fields, and the QR click reads them at tap time rather than
	 * reading the data object.
	 */
	private long lawyerId = 0;
	private String lawyerName;
	private String userType;

	private int type;

	public RecommendLawerListItemLayout(Context context) {
		super(context);
		init(context);
	}

	public RecommendLawerListItemLayout(Context context, int type) {
		super(context);
		this.type = type;
		init(context);
	}

	public RecommendLawerListItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RecommendLawerListItemLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * init inflates the item layout with this view as its attached parent, so the lookups below
	 * search the inflated children. setData must run after init, because it writes into these
	 * cached views.
	 */
	private void init(Context context) {
		this.mContext = context;
		View v = LayoutInflater.from(context).inflate(
				R.layout.layout_recommend_lawyer_list_item, this);
		tv_zan = (TextView) v.findViewById(R.id.tv_zan);
		tv_vis = (TextView) v.findViewById(R.id.tv_vis);
		tv_xingji = (TextView) v.findViewById(R.id.tv_xingji);
		tv_lawyer_type = (TextView) v.findViewById(R.id.tv_lawyer_type);
		tv_lawyer_name = (TextView) v.findViewById(R.id.tv_lawyer_name);
		tv_occupation = (TextView) v.findViewById(R.id.tv_occupation);
		tv_area = (TextView) v.findViewById(R.id.tv_area);
		tv_law_type = (TextView) v.findViewById(R.id.tv_law_type);
		iv_profile_img = (ImageView) v.findViewById(R.id.iv_profile_img);
		iv_is_cert = (ImageView) v.findViewById(R.id.iv_is_cert);
		iv_parter_ship = (ImageView) v.findViewById(R.id.iv_parter_ship);
		iv_icon_pc = (ImageView) v.findViewById(R.id.iv_icon_pc);
		iv_icon_mobile = (ImageView) v.findViewById(R.id.iv_icon_mobile);
		rb_lawyer_evaluate = (RatingBar) v
				.findViewById(R.id.rb_lawyer_evaluate);
		iv_qr = (ImageView) v.findViewById(R.id.iv_icon_qr);
		is_online = (TextView) v.findViewById(R.id.is_online);
	}

	/**
	 * The name and userType come from the organization or the lawyer when exactly one of them is
	 * present. Otherwise the type is hidden, userType is empty and the lawyer name is used.
	 */
	public void setData(final SearchLawyerResult data) {
		lawyerId = data.getLawyerId();

		if (TextUtils.isEmpty(data.getLawyerName())
				&& !TextUtils.isEmpty(data.getOrganization())) {// 律所
			
			tv_lawyer_type.setVisibility(View.GONE);
			
			userType  = "";
			
			lawyerName = data.getOrganization();
			
		} else if (!TextUtils.isEmpty(data.getLawyerName())
				&& TextUtils.isEmpty(data.getOrganization())) {// 律师
			
			tv_lawyer_type.setVisibility(View.VISIBLE);
			
			tv_lawyer_type.setText(data.getAuthIdentity());
			
			userType = data.getAuthIdentity();
			
			lawyerName = data.getLawyerName();
		} else {
			tv_lawyer_type.setVisibility(View.GONE);
			userType = "";
			lawyerName = data.getLawyerName();
		}
		// Praise is a nullable box: both null and 0 hide the count. Any other value is formatted
		// by LiveCount.
		if (data.getPraise() != null && data.getPraise() != 0) {
			tv_zan.setVisibility(View.VISIBLE);
			tv_zan.setText(LiveCount.getUserSize(data.getPraise()));
		} else {
			tv_zan.setVisibility(View.GONE);
		}
		// The view count is hidden when it is 0. Otherwise it is shown in LiveCount's format.
		if (data.getViewsNumbers() != 0) {
			tv_vis.setVisibility(View.VISIBLE);
			tv_vis.setText(LiveCount.getUserSize(data.getViewsNumbers()));
		} else {
			tv_vis.setVisibility(View.GONE);
		}

		// 律师所姓名
		tv_lawyer_name.setText(lawyerName);
		tv_lawyer_name.setTag(data.getLawyerId());
		// 执业时间
		if (TextUtils.isEmpty(data.getProfessionalLife()))
			tv_occupation.setText("执业0年");
		else
			tv_occupation.setText(data.getProfessionalLife());
		// 地区
		tv_area.setText(String.format(getLinkAdress(data.getProvince(),
				data.getCity(), data.getDistrict())));
		// 专长
		tv_law_type
				.setText("专长:"
						+ (TextUtils.isEmpty(data.getLawExpertise()) ? "--"
								: data.getLawExpertise()));
		// 合作律所
		iv_parter_ship.setVisibility(data.getSafeguard() ? View.VISIBLE
				: View.INVISIBLE);
		// 头像
		GlideApp.with(this).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, data.getHeadPortrait()))
				.placeholder(R.drawable.moren_touxiang)
				.into(iv_profile_img);
		
		/**
		 * 状态: PC、H5 任一为 "1" 时显示接单中 (#1cbc10 色值)，
		 * 否则显示离开 (#9f9f9f 色值)
		 */
		if(data.getOnline()!=null && data.getOnline().contains(",")){
			// The online value is split on commas, and a "1" in the first entry, or in the second
			// if present, means accepting orders. For example, "0,1" shows 接单中 and "0,0" shows 离开.
			// A value with no comma, even "1", goes to the outer else branch and shows 离开.
			String online[] = data.getOnline().split(",");
			if (TextUtils.equals("1", online[0])||(online.length > 1 && "1".equals(online[1]))) {
				is_online.setText("接单中");
				is_online.setTextColor(Color.parseColor("#1cbc10"));
			} else {
				is_online.setText("离开");
				is_online.setTextColor(Color.parseColor("#9f9f9f"));
			}
		}else{
			is_online.setText("离开");
			is_online.setTextColor(Color.parseColor("#9f9f9f"));
		}
		
		// A criticism of 0 is shown as 4 stars with the label "4.0星". Any other value is used as
		// it is, and the label rounds it to one decimal, so 3.67 becomes "3.7星".
		rb_lawyer_evaluate.setRating(0 == data.getCriticism() ? 4
				: (float) data.getCriticism().doubleValue());

		DecimalFormat df = new DecimalFormat("0.0");
		String s = df.format(data.getCriticism());
		tv_xingji.setText(data.getCriticism() == 0 ? "4.0星"
				: s + "星");
		// The whole item opens the detail screen with this data's lawyer id. The NEW_TASK flag
		// lets the start succeed from a context that is not an Activity.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext,
						LawyerDetailActivity3.class);//参入律师id
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", data.getLawyerId());
				mContext.startActivity(intent);
			}
		});
		
		// The QR icon opens Lawyer2CodeActivity with the name and userType chosen above. These are
		// passed without the NEW_TASK flag.
		iv_qr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
				intent.putExtra("id", lawyerId);
				intent.putExtra("lawyername", lawyerName);
				intent.putExtra("userType", userType);
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * Each part may carry a prefix before '|', and only the text after the first '|' is kept. A
	 * part with no '|' is kept whole, because indexOf returns -1. At most one branch applies.
	 * Province and city give "Alpha-Beta" for "p|Alpha" and "c|Beta". All three parts are joined
	 * with '-'. A province alone gives its own text, and no parts give "". Any other mix, such as
	 * a city without a province, returns province exactly as passed.
	 */
	private String getLinkAdress(String province, String city, String district) {
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
				&& TextUtils.isEmpty(district)) {
			province = province.substring(province.indexOf("|") + 1) + "-"
					+ city.substring(city.indexOf("|") + 1);
		}
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
				&& !TextUtils.isEmpty(district)) {
			province = province.substring(province.indexOf("|") + 1) + "-"
					+ city.substring(city.indexOf("|") + 1) + "-"
					+ district.substring(district.indexOf("|") + 1);
		}
		if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city)
				&& TextUtils.isEmpty(district)) {
			province = province.substring(province.indexOf("|") + 1);

		}
		if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)
				&& TextUtils.isEmpty(district)) {
			province = "";
		}
		return province;
	}
}
