/*
 * Shows one lawyer card in a list, fills it from one of four result types, and handles the card's
 * taps. `init` inflates the layout, looks up every child view, and attaches the tap handlers. Each
 * `setData` overload then writes per-row state (`lawyerId`, `lawyerName`, `userType`, `islaywer`,
 * `isFavorite`), and the handlers read that state when tapped, so a row must be bound before its
 * taps carry real ids. Toggling the favorite star calls the favorite service, then downloads the
 * favorite list again and caches it in the "fl" preferences. The `setData` overload that takes a
 * `long` reads that cache on later binds. Many paths cast the context to `BaseActivity`, so the
 * view must live inside one.
 */
package cn.welnotor.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractCustomizedActivity;
import cn.welnotor.android.act.ContractExamine;
import cn.welnotor.android.act.EnterpriseChangfaActivity;
import cn.welnotor.android.act.Lawyer2CodeActivity;
import cn.welnotor.android.act.OwnHuntlawmailSendActivity;
import cn.welnotor.android.act.PhoneConsultActivity;
import cn.welnotor.android.act.SpecialServiceActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Child view references are found once in `init` and reused on every bind. The remaining fields
 * are per-row state that `setData` writes and the click listeners read later.
 */
public class SelectLawerListItemLayout extends RelativeLayout {
    private TextView tv_xingji;
	/**
	 * Holds favorite lawyer ids parsed from the cached "fl" preferences. It is replaced on each
	 * successful parse and keeps its old value when parsing throws.
	 */
	private List<Long> ids = new ArrayList<Long>();
	private TextView tv_lawyer_type = null;
	private TextView tv_lawyer_name = null;
	private TextView tv_occupation = null;
	private TextView tv_area = null;
	private TextView tv_law_type = null;
	private TextView tv_zan = null;
	private ImageView iv_profile_img = null;
	private ImageView iv_is_cert = null;
	private ImageView iv_parter_ship = null;
    private ImageView iv_favorite = null;
    private ImageView iv_icon_pc = null;
    private ImageView iv_icon_mobile = null;
    /**
     * Chooses which call the star button makes: `deleteFavorite` when true, `addFavorite` when
     * false. Every `setData` overload sets it, and so does each favorite response.
     */
    private boolean isFavorite = false;
    /**
     * Stays 0 until a `setData` call. It is sent as the target id by every intent and favorite
     * request built here.
     */
    private long lawyerId = 0;
    private Context mContext;
    /**
     * Both this and `userType` are passed to `Lawyer2CodeActivity`. The `SearchLawyerResult` and
     * `SearchLawyerResult1` overloads assign them only inside their name/organization branches, so
     * a row with both or neither keeps the values from its previous bind.
     */
    private String lawyerName = "";
    private String userType = "";
    private RatingBar rb_lawyer_evaluate;
    /**
     * Sent as the "servicelawyer" extra to the detail screen. The two `SearchLawyerResult`
     * overloads replace it with the organization name when one is present, and restore the
     * "islaywer" literal otherwise.
     */
    private String islaywer = "islaywer";
    private ImageView iv_entrust;
    /**
     * These are the six rows of the entrust dialog. All of them share `dialogClick`.
     */
    private RelativeLayout entrust1, entrust2, entrust3, entrust4, entrust5,entrust6;
    /**
     * Built once per view in `entrust()` and shown again on each entrust tap. It is not rebuilt
     * per bind.
     */
    private Dialog dialog;
    private ImageView iv_hair_mail;
    private ImageView iv_erweima;
    private ImageView iv_qr;
    private LinearLayout huali_ll;
    private ImageView iv_select_img;
	private ImageView iv_comm;
	private TextView tv_vis;
	/**
	 * Set to true only by the `SearchLawyerResult1` overload and never reset here. Once true, a
	 * successful unfavorite calls `mCallBack.refreshList()` when its toast is cancelled.
	 */
	private boolean isshoucangjia;

	/**
	 * Only the two `SearchLawyerResult` overloads use this text label for online status. The other
	 * two overloads show status through the pc and mobile icons instead.
	 */
	private TextView is_online;
	
	/**
	 * All three constructors defer to `init`, so the layout and listeners are set up the same way
	 * however the view is created.
	 */
	public SelectLawerListItemLayout(Context context) {
		super(context);
		init(context);
	}
	
	public SelectLawerListItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SelectLawerListItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// With `attachToRoot` true, `inflate` adds the layout's children to this view and returns
		// this view. So `contentLayout` is `this`, and the plain `findViewById` calls below find
		// the same children.
		View contentLayout = LayoutInflater.from(context).inflate(R.layout.layout_select_lawyer_list_item, this);

        tv_xingji = (TextView)contentLayout.findViewById(R.id.tv_xingji);
		tv_lawyer_type = (TextView)contentLayout.findViewById(R.id.tv_lawyer_type);
		tv_lawyer_name = (TextView)contentLayout.findViewById(R.id.tv_lawyer_name);
		tv_occupation = (TextView)contentLayout.findViewById(R.id.tv_occupation);
		tv_area = (TextView)contentLayout.findViewById(R.id.tv_area);
		tv_law_type = (TextView)contentLayout.findViewById(R.id.tv_law_type);
		tv_zan = (TextView)contentLayout.findViewById(R.id.tv_zan);
		iv_profile_img = (ImageView)contentLayout.findViewById(R.id.iv_profile_img);
		iv_is_cert = (ImageView)contentLayout.findViewById(R.id.iv_is_cert);
		iv_parter_ship = (ImageView)contentLayout.findViewById(R.id.iv_parter_ship);
        iv_favorite = (ImageView)contentLayout.findViewById(R.id.iv_favorite);
        iv_icon_pc = (ImageView)contentLayout.findViewById(R.id.iv_icon_pc);
        iv_icon_mobile = (ImageView)contentLayout.findViewById(R.id.iv_icon_mobile);
		rb_lawyer_evaluate = (RatingBar) contentLayout.findViewById(R.id.rb_lawyer_evaluate);
        iv_entrust = (ImageView) contentLayout.findViewById(R.id.iv_entrust);
        iv_hair_mail = (ImageView) contentLayout.findViewById(R.id.iv_hair_mail);
        iv_erweima = (ImageView) contentLayout.findViewById(R.id.iv_erweima);
        iv_select_img = (ImageView) contentLayout.findViewById(R.id.iv_select_img);
		iv_qr=(ImageView)findViewById(R.id.iv_icon_qr);
		huali_ll=(LinearLayout)findViewById(R.id.huali_ll);
		iv_comm = (ImageView) findViewById(R.id.iv_comm);
		tv_vis = (TextView) contentLayout.findViewById(R.id.tv_vis);

         is_online = (TextView) contentLayout.findViewById(R.id.is_online);

		// Opens a private chat with the lawyer's id as a string. The title is whatever name the
		// card currently shows, which can be an organization name.
		iv_comm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (LoginManagerNew.getInstance().isLogin()) {
				    RongIM.getInstance().startPrivateChat(mContext,lawyerId+"", tv_lawyer_name.getText().toString());
				} else {
					// Logged-out users are sent to login instead of the chat. This cast throws if
					// the hosting context is not a `BaseActivity`.
					IntentUtil.startLoginActivity((BaseActivity)mContext);
				}
			}
		});

		// This listener and the `iv_qr` one below build identical intents. Both screens receive
		// the id, name and type from the most recent bind.
		iv_erweima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id", lawyerId);
                intent.putExtra("lawyername",lawyerName);
				intent.putExtra("userType",userType);
                mContext.startActivity(intent);
            }
        });
		// The name area and the avatar open the same detail screen. Both use the `context` passed
		// to `init`, which is the same object as `mContext`.
		huali_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						LawyerDetailActivity3.class);
				// `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` succeed even when the view's
				// context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", lawyerId);
				intent.putExtra("servicelawyer", islaywer);
				context.startActivity(intent);
			}
		});
		iv_profile_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						LawyerDetailActivity3.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", lawyerId);
				intent.putExtra("servicelawyer", islaywer);
				context.startActivity(intent);
			}
		});
		iv_qr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Lawyer2CodeActivity.class);
                intent.putExtra("id", lawyerId);
                intent.putExtra("lawyername",lawyerName);
				intent.putExtra("userType",userType);
				mContext.startActivity(intent);
            }
		});

		// The star button works only for logged-in users. The direction of the toggle comes from
		// `isFavorite` as last set by a bind or by a favorite response.
		iv_favorite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isFavorite) {
						deleteFavorite();
					} else {
						addFavorite();
					}
				} else {
					IntentUtil.startLoginActivity((BaseActivity)mContext);
				}
			}
		});
        // Must run after `iv_entrust` is assigned above, because `entrust()` attaches a listener
        // to it. Calling it earlier would throw a `NullPointerException`.
        entrust();

        // Opens the mail composer with `mailId` 0, addressed to this lawyer through `fromUserId`,
        // and with the displayed name.
        iv_hair_mail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LoginManagerNew.getInstance().isLogin()) {
                            Intent intent = new Intent(mContext, OwnHuntlawmailSendActivity.class);
                            intent.putExtra("mailId", 0);
							intent.putExtra("name", tv_lawyer_name.getText().toString());
							intent.putExtra("fromUserId", lawyerId);
                            mContext.startActivity(intent);
                        } else {
                            IntentUtil.startLoginActivity((BaseActivity)mContext);
                        }
                    }
                });
	}

	/**
	 * This is the only overload that checks the favorite cache and marks the selection. The row
	 * shows `select_yes` when its lawyer id equals `id`. An `int` argument binds the other
	 * overload, so callers must pass a `long` to reach this one.
	 */
	public void setData(SearchLawyerResult searchLawyerResult, long id) {
		lawyerId = searchLawyerResult.getLawyerId();
		if (!TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
			islaywer = searchLawyerResult.getOrganization();
		} else {
			islaywer = "islaywer";
		}
        // If only an organization is present, it becomes the display name and the type label is
        // hidden. If only a lawyer name is present, the identity type is shown. When both or
        // neither are present, neither branch runs.
        if (TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && !TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
        	tv_lawyer_type.setVisibility(View.GONE);
			userType = "";
			lawyerName = searchLawyerResult.getOrganization();
        } else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
        	tv_lawyer_type.setVisibility(View.VISIBLE);
			tv_lawyer_type.setText(searchLawyerResult.getAuthIdentity());
			userType = searchLawyerResult.getAuthIdentity();
			lawyerName = searchLawyerResult.getLawyerName();
        }
		// A praise of null or 0 hides the count. Any other value is formatted by
		// `LiveCount.getUserSize`.
		if(searchLawyerResult.getPraise()!=null&&searchLawyerResult.getPraise()!=0) {
			tv_zan.setVisibility(View.VISIBLE);
			tv_zan.setText(LiveCount.getUserSize(searchLawyerResult.getPraise()));
		}else {
			tv_zan.setVisibility(View.GONE);
		}
		if(searchLawyerResult.getViewsNumbers()!=0) {
			tv_vis.setVisibility(View.VISIBLE);
			tv_vis.setText(LiveCount.getUserSize(searchLawyerResult.getViewsNumbers()));
		}else {
			tv_vis.setVisibility(View.GONE);
		}
		tv_lawyer_name.setText(lawyerName);
		tv_lawyer_name.setTag(searchLawyerResult.getLawyerId());
		// An empty professional life falls back to the fixed text "执业0年".
		if (TextUtils.isEmpty(searchLawyerResult.getProfessionalLife())) {
			tv_occupation.setText("执业" + 0 + "年");
		} else {
			tv_occupation.setText(searchLawyerResult.getProfessionalLife());
		}

        // 设置地区
        tv_area.setText(String.format(getLinkAdress(searchLawyerResult.getProvince(), searchLawyerResult.getCity(), searchLawyerResult.getDistrict())));
		// An empty expertise shows "--" after the "专长:" prefix.
		tv_law_type.setText("专长:" + ((TextUtils.isEmpty(searchLawyerResult.getLawExpertise())) ? "--" : searchLawyerResult.getLawExpertise()));
		// `INVISIBLE` rather than `GONE` keeps the badge's space, so the layout does not shift
		// between rows.
		iv_parter_ship.setVisibility(searchLawyerResult.getSafeguard() ? VISIBLE : INVISIBLE);
		// The head-portrait path is merged with the static domain. The default avatar is displayed
		// while loading and when loading fails.
		ImageLoader.getInstance().displayImage(
				UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getHeadPortrait()),
				iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

		// 查询收藏
		if (LoginManagerNew.getInstance().isLogin()) {
			// 从本地获取收藏的律师数据
			SharedPreferences sp = null;
			// This reads the same "fl" file and "result" key that `getLawyerList` writes after
			// each favorite change.
			sp = mContext.getSharedPreferences("fl", mContext.MODE_PRIVATE);
			// When nothing is cached, the default "" makes `new JSONObject` throw `JSONException`.
			// The exception is caught, so `ids` keeps its previous list and the entity's own
			// favorite flag is not cleared.
			String neirong = sp.getString("result", "");
			try {
				// 解析json数据，取出d节点中的律师id列表
				ids = JSONArray.parseArray(new JSONObject(neirong).optString("d"), Long.class);
				// Once a cached list parses, the cache decides the flag: it is cleared first, then
				// set again only on a match below.
				if (ids != null) {
					searchLawyerResult.setIsFavorite(false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The loop checks every entry even after a match. Duplicate ids only set the flag to
			// true again.
			for (int i = 0; ids != null && i < ids.size(); i++) {
				Log.i("zg", ids.get(i) + "");
				// Ids are compared as strings, so a Long from the cache and a long from the result
				// match by value. A match sets the favorite flag on the passed entity itself, after
				// it was cleared above when the cache held a list.
				if ((searchLawyerResult.getLawyerId() + "").equals(ids.get(i) + "")) {
					searchLawyerResult.setIsFavorite(true);
				}
			}
		}
		// This is read after the cache check may have rewritten the entity's flag. The passed
		// entity is therefore changed as a side effect of binding.
		isFavorite = searchLawyerResult.getIsFavorite();
		Log.i("zg", isFavorite+"");
		iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);



		// The online value is a comma-separated pair. Either field equal to "1" shows "接单中" in
		// green. For example, "0,1" splits to ["0","1"], the second field matches, and the row
		// reads "接单中". A value with no comma, such as "1", is shown as "离开".
		if(searchLawyerResult.getOnline()!=null&&searchLawyerResult.getOnline().contains(",")) {
			String[] split = searchLawyerResult.getOnline().split(",");
			// `split` drops trailing empty strings, so "1," gives a one-element array. The length
			// check stops that case from reading `split[1]`.
			if(TextUtils.equals("1",split[0])||(split.length > 1 && "1".equals(split[1]))){
				is_online.setText("接单中");
				is_online.setTextColor(Color.parseColor("#1cbc10"));
			}else {
				is_online.setText("离开");
				is_online.setTextColor(Color.parseColor("#9f9f9f"));

			}
		}else {
			is_online.setText("离开");
			is_online.setTextColor(Color.parseColor("#9f9f9f"));

		}



		// A criticism of 0 is shown as a 4-star rating with the text "4.0星". Any other value is
		// formatted to one decimal, so 4.56 becomes "4.6星".
		rb_lawyer_evaluate.setRating((float) (searchLawyerResult.getCriticism()==0?4: searchLawyerResult.getCriticism()));

		String xingji = (searchLawyerResult.getCriticism()==0)?"4.0星":String.format("%.1f星", searchLawyerResult.getCriticism());

		tv_xingji.setText(xingji);
        // Only this overload sets the selection icon. The other overloads leave whatever image a
        // previous bind set.
        if (lawyerId == id) {
            iv_select_img.setImageResource(R.drawable.select_yes);
        } else {
            iv_select_img.setImageResource(R.drawable.select_not);
        }


	}

    /**
     * Binds the same fields as the overload above, except that the favorite flag comes only from
     * the entity and the selection icon is not touched.
     */
    public void setData(SearchLawyerResult searchLawyerResult, int postion) {
        lawyerId = searchLawyerResult.getLawyerId();
		if (!TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
			islaywer = searchLawyerResult.getOrganization();
		} else {
			islaywer = "islaywer";
		}
        if (TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && !TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.GONE);
			userType = "";
			lawyerName = searchLawyerResult.getOrganization();
        } else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerName()) && TextUtils.isEmpty(searchLawyerResult.getOrganization())) {
            tv_lawyer_type.setVisibility(View.VISIBLE);
			tv_lawyer_type.setText(searchLawyerResult.getAuthIdentity());
			userType = searchLawyerResult.getAuthIdentity();
			lawyerName = searchLawyerResult.getLawyerName();
        }
		if(searchLawyerResult.getPraise()!=null&&searchLawyerResult.getPraise()!=0) {
			tv_zan.setVisibility(View.VISIBLE);
			tv_zan.setText(LiveCount.getUserSize(searchLawyerResult.getPraise()));
		}else {
			tv_zan.setVisibility(View.GONE);
		}
		if(searchLawyerResult.getViewsNumbers()!=0) {
			tv_vis.setVisibility(View.VISIBLE);
			tv_vis.setText(LiveCount.getUserSize(searchLawyerResult.getViewsNumbers()));
		}else {
			tv_vis.setVisibility(View.GONE);
		}
		tv_lawyer_name.setText(lawyerName);
        tv_lawyer_name.setTag(searchLawyerResult.getLawyerId());
		if (TextUtils.isEmpty(searchLawyerResult.getProfessionalLife())) {
            tv_occupation.setText("执业" + 0 + "年");
        } else {
            tv_occupation.setText(searchLawyerResult.getProfessionalLife());
        }

        // 设置地区
        tv_area.setText(String.format(getLinkAdress(searchLawyerResult.getProvince(), searchLawyerResult.getCity(), searchLawyerResult.getDistrict())));
        tv_law_type.setText("专长:" + ((TextUtils.isEmpty(searchLawyerResult.getLawExpertise())) ? "--" : searchLawyerResult.getLawExpertise()));
        iv_parter_ship.setVisibility(searchLawyerResult.getSafeguard() ? VISIBLE : INVISIBLE);
        ImageLoader.getInstance().displayImage(
                UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getHeadPortrait()),
                iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

        // 收藏状态
		isFavorite = searchLawyerResult.getIsFavorite();
        iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);



		if(searchLawyerResult.getOnline()!=null&&searchLawyerResult.getOnline().contains(",")) {
			String[] split = searchLawyerResult.getOnline().split(",");
			if(TextUtils.equals("1",split[0])||(split.length > 1 && "1".equals(split[1]))){
				is_online.setText("接单中");
				is_online.setTextColor(Color.parseColor("#1cbc10"));
			}else {
				is_online.setText("离开");
				is_online.setTextColor(Color.parseColor("#9f9f9f"));

			}
		}else {
			is_online.setText("离开");
			is_online.setTextColor(Color.parseColor("#9f9f9f"));

		}

		rb_lawyer_evaluate.setRating((float) (searchLawyerResult.getCriticism()==0?4: searchLawyerResult.getCriticism()));

		String xingji = (searchLawyerResult.getCriticism()==0)?"4.0星":String.format("%.1f星", searchLawyerResult.getCriticism());

		tv_xingji.setText(xingji);
    }

	/**
	 * Binds a favorites-list entry through `getLawyerCardInfo()`. It also switches the view into
	 * the mode where a successful unfavorite asks the callback to refresh the list.
	 */
	public void setData(SearchLawyerResult1 searchLawyerResult, int postion) {
		isshoucangjia=true;
		lawyerId = searchLawyerResult.getLawyerCardInfo().getLawyerId();
		if (TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawyerName()) && !TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getOrganization())) {
			tv_lawyer_type.setVisibility(View.GONE);
			userType = "";
			lawyerName = searchLawyerResult.getLawyerCardInfo().getOrganization();
		} else if (!TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawyerName()) && TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getOrganization())) {
			tv_lawyer_type.setVisibility(View.VISIBLE);
			tv_lawyer_type.setText(searchLawyerResult.getLawyerCardInfo().getIdentityType());
			userType = searchLawyerResult.getLawyerCardInfo().getIdentityType();
			lawyerName = searchLawyerResult.getLawyerCardInfo().getLawyerName();
		}
		// Always writes the count in the form "赞 (n)", for example praise 5 gives "赞 (5)". This
		// overload does not change the label's visibility.
		tv_zan.setText("赞 (" + searchLawyerResult.getLawyerCardInfo().getPraise() + ")");
		tv_lawyer_name.setText(lawyerName);
		tv_lawyer_name.setTag(searchLawyerResult.getLawyerCardInfo().getLawyerId());
		if (TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getProfessionalLife())) {
			tv_occupation.setText("执业" + 0 + "年");
		} else {
			tv_occupation.setText(searchLawyerResult.getLawyerCardInfo().getProfessionalLife());
		}

		// 设置地区
		tv_area.setText(String.format(getLinkAdress(searchLawyerResult.getLawyerCardInfo().getProvince(), searchLawyerResult.getLawyerCardInfo().getCity(), searchLawyerResult.getLawyerCardInfo().getDistrict())));
		tv_law_type.setText("专长:" + ((TextUtils.isEmpty(searchLawyerResult.getLawyerCardInfo().getLawExpertise())) ? "--" : searchLawyerResult.getLawyerCardInfo().getLawExpertise()));
		iv_parter_ship.setVisibility(searchLawyerResult.getLawyerCardInfo().getSafeguard() ? VISIBLE : INVISIBLE);
		ImageLoader.getInstance().displayImage(
				UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, searchLawyerResult.getLawyerCardInfo().getHeadPortrait()),
				iv_profile_img, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));

		// 收藏状态
		isFavorite = searchLawyerResult.getLawyerCardInfo().getIsFavorite();
		iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);


		// The pc and mobile icons each reflect one field of the pair. "1,0" shows pc online and
		// mobile offline, and a value without a comma shows both offline.
		if(searchLawyerResult.getLawyerCardInfo().getOnline()!=null&&searchLawyerResult.getLawyerCardInfo().getOnline().contains(",")) {
			String[] split = searchLawyerResult.getLawyerCardInfo().getOnline().split(",");
			if(TextUtils.equals("1",split[0])){
				iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
			}else {
				iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
			}
			if(split.length > 1 && "1".equals(split[1])) {
				iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
			}else {
				iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
			}
		}else {
			iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
			iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
		}

		// Uses the same rule as the other overloads: a criticism of 0 is shown as 4 stars.
		rb_lawyer_evaluate.setRating((float) (searchLawyerResult.getLawyerCardInfo().getCriticism()==0?4: searchLawyerResult.getLawyerCardInfo().getCriticism()));

		String xingji = (searchLawyerResult.getLawyerCardInfo().getCriticism()==0)?"4.0星":String.format("%.1f星", searchLawyerResult.getLawyerCardInfo().getCriticism());

		tv_xingji.setText(xingji);
	}

	/**
	 * Binds a full lawyer detail. The type label comes from the certificate type id: 1 gives "律师"
	 * and 2 gives "法律执业者". Any other id, including null, leaves the label text and `userType` from
	 * an earlier bind.
	 */
	public void setData(LawyerDetail lawyerDetail) {
		lawyerId = lawyerDetail.getLawyerInfoVo().getLawyerId();
		lawyerName = lawyerDetail.getLawyerInfoVo().getName();
		if (!lawyerDetail.getLawyerInfoVo().getIsOrg()) {
			tv_lawyer_type.setVisibility(View.VISIBLE);
			if (lawyerDetail.getLawyerInfoVo().getCertificateTypeId() != null) {
				if (lawyerDetail.getLawyerInfoVo().getCertificateTypeId() == 1) {
					tv_lawyer_type.setText("律师");
					userType = "律师";
				}
				if (lawyerDetail.getLawyerInfoVo().getCertificateTypeId() == 2) {
					tv_lawyer_type.setText("法律执业者");
					userType = "法律执业者";
				}
			}
		} else {
			tv_lawyer_type.setVisibility(View.GONE);
			userType = "";
		}


		// The praise is printed directly into "赞 (n)" with no null check or hiding.
		tv_zan.setText("赞 (" + lawyerDetail.getPraise() + ")");


        tv_lawyer_name.setText(lawyerDetail.getLawyerInfoVo().getName());
        tv_lawyer_name.setTag(lawyerDetail.getLawyerInfoVo().getLawyerId());

        if (TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getStartOccupation())) {
            tv_occupation.setText("执业" + 0 + "年");
        } else {
            tv_occupation.setText(lawyerDetail.getLawyerInfoVo().getStartOccupation());
        }

        // Each area part keeps only the text after its first "|", or the whole string when there
        // is none. Parts are joined with "-". For example, "p|P", "c|C" and "" give "P-C". When
        // the province is empty, the whole area is "" even if a city is set.
        String area = TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getProvince()) ? ""
                : lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getProvince().substring(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getProvince().indexOf("|") + 1)
                + (TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getCity()) ? ""
                : ("-" + lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getCity().substring(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getCity().indexOf("|") + 1)))
                + (TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getDistrict()) ? ""
                : ("-" + lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getDistrict().substring(lawyerDetail.getLawyerInfoVo().getAreaResponseVo().getDistrict().indexOf("|") + 1)));

        tv_area.setText(area);

        // Non-empty service-type names are joined with "、" and the trailing separator is removed.
        // For example, names "A", "" and "B" build "A、B、", which becomes "A、B". If every name is
        // empty, "--" is shown.
        if (lawyerDetail.getLawyerInfoVo().getUserServiceType().size() > 0) {
			tv_law_type.setVisibility(VISIBLE);
			String text = "";
			for (int i = 0; i < lawyerDetail.getLawyerInfoVo().getUserServiceType().size(); i++) {
				text = text + (TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getUserServiceType().get(i).getName()) ? "" : lawyerDetail.getLawyerInfoVo().getUserServiceType().get(i).getName() + "、");
			}
			String substring = TextUtils.isEmpty(text) ? "--" : text.substring(0, text.length() - 1);
			tv_law_type.setText("专长:" + substring);
        } else {
            tv_law_type.setText("专长:" + "--");
        }
        
		// Unlike the first overload, this uses the detail's own favorite flag and never consults
		// the cached list.
		isFavorite = lawyerDetail.isFavorite();
		iv_favorite.setBackgroundResource(isFavorite ? R.drawable.quxiaoshoucang : R.drawable.shoucang1);
		
		iv_parter_ship.setVisibility(lawyerDetail.getLawyerInfoVo().getSafeguard() ? VISIBLE : INVISIBLE);
		ImageLoader.getInstance().displayImage(
				UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,
						TextUtils.isEmpty(lawyerDetail.getLawyerInfoVo().getProfileImage()) ? ""
								: lawyerDetail.getLawyerInfoVo().getProfileImage()), iv_profile_img,
				ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
		// Uses the same two-icon mapping as the `SearchLawyerResult1` overload.
		if(lawyerDetail.getOnline()!=null&&lawyerDetail.getOnline().contains(",")) {
			String[] split = lawyerDetail.getOnline().split(",");
			if(TextUtils.equals("1",split[0])){
				iv_icon_pc.setImageResource(R.drawable.pc_zaixian);
			}else {
				iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
			}
			if(split.length > 1 && "1".equals(split[1])) {
				iv_icon_mobile.setImageResource(R.drawable.ip_zaixian);
			}else {
				iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
			}
		}else {
			iv_icon_pc.setImageResource(R.drawable.pc_buzaixian);
			iv_icon_mobile.setImageResource(R.drawable.ip_buzaixian);
		}
		// A null criticism leaves the rating and star text from the previous bind. A value of 0
		// still shows 4 stars.
		if(lawyerDetail.getCriticism()!=null) {
			rb_lawyer_evaluate.setRating((float) (lawyerDetail.getCriticism()==0?4: lawyerDetail.getCriticism()));

			String xingji = (lawyerDetail.getCriticism()==0)?"4.0星":String.format("%.1f星", lawyerDetail.getCriticism());

			tv_xingji.setText(xingji);
		}
	}

    /**
     * Builds the entrust dialog once, from its own inflated layout that is not attached to this
     * card. The entrust button then only shows or hides this one dialog.
     */
    private void entrust() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_entrust_diaolog, null);
        entrust1 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_1);
        entrust2 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_2);
        entrust3 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_3);
        entrust4 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_4);
        entrust5 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_5);
		entrust6 = (RelativeLayout) view.findViewById(R.id.entrust_list_item_6);

        // All six rows share one listener, which tells them apart by view id.
        entrust1.setOnClickListener(dialogClick);
        entrust2.setOnClickListener(dialogClick);
        entrust3.setOnClickListener(dialogClick);
        entrust4.setOnClickListener(dialogClick);
        entrust5.setOnClickListener(dialogClick);
		entrust6.setOnClickListener(dialogClick);

        dialog = new Dialog(mContext, R.style.Activity_Dialog_Theme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        iv_entrust.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    // A logged-in user whose id equals this card's lawyer id gets a toast instead
                    // of the dialog, so no order can be placed with oneself.
                    if (lawyerId != LoginManagerNew.getInstance().getUserEntity().getId()) {
                        dialog.show();
                    } else {
                        ((BaseActivity)mContext).showToast("很抱歉，您不能向自己发布订单。");
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity)mContext);
                }
            }
        });
    }

    /**
     * Maps each dialog row to a service screen and a fixed "type" string. Every branch adds the
     * lawyer id and closes the dialog.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
			Intent intent = null;
            switch (view.getId()) {
                case R.id.entrust_list_item_1:
                    intent = new Intent(mContext, ContractCustomizedActivity.class);
                    intent.putExtra("type", "5");
                    break;
                case R.id.entrust_list_item_2:
                    intent = new Intent(mContext, ContractExamine.class);
                    intent.putExtra("type", "7");
                    break;
				case R.id.entrust_list_item_3:
					intent = new Intent(mContext, PhoneConsultActivity.class);
					intent.putExtra("type","11");
					break;
                case R.id.entrust_list_item_5:
                    intent = new Intent(mContext, EnterpriseChangfaActivity.class);
                    intent.putExtra("type", "13");
                    break;
				case R.id.entrust_list_item_6:
					intent = new Intent(mContext, SpecialServiceActivity.class);
					intent.putExtra("type", "3");
					break;
            }
			// 未对应任何服务的条目不跳转
			if (intent != null) {
				// The id is passed as a `String` here, while the other screens in this class
				// receive it as a `long`.
				intent.putExtra("lawyerId", "" + lawyerId);
				mContext.startActivity(intent);
			}
            // The dialog is dismissed after any row tap, including a row that opens nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

	/**
	 * Sends the user token as "k" and the lawyer id as "userLawId". The response is a JSON object
	 * in which "s" is the success flag and "m" the message. `cancelLoading` runs after the
	 * `try`/`catch`, so a malformed body still clears the spinner.
	 */
	private void deleteFavorite() {
        ((BaseActivity)mContext).showLoading();
        Map<String, String> param = new HashMap<String, String>();
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        param.put("userLawId", lawyerId + "");
        MyDao.deleteFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
					JSONObject jSONObject = new JSONObject(result.getData());
                    // If "s" is missing, `optBoolean` returns false and the failure branch runs.
                    // The toast then shows "m", or "" if that is missing too.
                    boolean is_sucesss = jSONObject.optBoolean("s");
					String error = jSONObject.optString("m");
					if (is_sucesss) {
						// Refreshes the cached favorite list so that later binds through the
						// `long` overload see the removal.
						getLawyerList();
						((BaseActivity)mContext).showToast("您已取消收藏。", new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								if (isshoucangjia) {
									// `mCallBack` is called without a null check. `setCallBack`
									// must therefore have been called before an unfavorite from a
									// `SearchLawyerResult1` bind.
									mCallBack.refreshList();
								}
							}
						});

						iv_favorite.setBackgroundResource(R.drawable.shoucang1);
						isFavorite = false;
					} else {
						((BaseActivity)mContext).showToast(error);
						// A failed delete marks the lawyer as still a favorite, and the star icon
						// is left as it was.
						isFavorite = true;
					}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity)mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
				((BaseActivity)mContext).showToast(result.getMsg());
                ((BaseActivity)mContext).cancelLoading();
            }
        }, param);
    }

	/**
	 * Mirrors `deleteFavorite` with the add endpoint and the same "s"/"m" response handling. It
	 * has no toast callback, so no list refresh is requested.
	 */
	private void addFavorite() {
	    ((BaseActivity)mContext).showLoading();
        Map<String, String> param = new HashMap<String, String>();
        param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        param.put("userLawId", lawyerId + "");
        MyDao.addFavorite(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jSONObject = new JSONObject(result.getData());
                    String error = jSONObject.optString("m");
                    boolean is_sucesss = jSONObject.optBoolean("s");
                    if (is_sucesss) {
						getLawyerList();
						((BaseActivity)mContext).showToast("您已成功收藏。");
                        iv_favorite.setBackgroundResource(R.drawable.quxiaoshoucang);
						isFavorite = true;
                    } else {
						((BaseActivity)mContext).showToast(error);
						// A failed add keeps the lawyer as not a favorite, and the star icon is
						// left as it was.
						isFavorite = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((BaseActivity)mContext).cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
				((BaseActivity)mContext).showToast(result.getMsg());
                ((BaseActivity)mContext).cancelLoading();
            }
        }, param);
	}
	
	/**
	 * 拼接省、市、区的显示文本
	 */
	private String getLinkAdress(String province, String city, String district) {
	    // Joins province, city and district, each cut after its first "|", with "-". For example,
	    // "p|P", "c|C" and "d|D" give "P-C-D". Combinations not listed, such as province and
	    // district without a city, return the province unchanged, including its "|" prefix.
	    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
	        province = province.substring(province.indexOf("|") + 1)
	               + "-" + city.substring(city.indexOf("|") + 1);
	    }
		// Cannot fire after the block above, because that block required an empty district. The
		// city-empty check below likewise cannot fire after either block.
		if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
			province = province.substring(province.indexOf("|") + 1) 
					+ "-" + city.substring(city.indexOf("|") + 1) 
					+ "-" + district.substring(district.indexOf("|") + 1);
		}
        if (!TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            province = province.substring(province.indexOf("|") + 1);
        }
		// When all three parts are empty, a null province becomes "", so the caller's
		// `String.format` receives a string.
		if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
			province = "";
		}
		return province;
	}

    /**
     * Needed before a favorites-list row is unfavorited, because `deleteFavorite` then calls
     * `refreshList` without a null check.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }


	/**
	 * Downloads the user's favorite lawyers and stores the raw response body. The `long` overload
	 * of `setData` later parses that body as an object whose "d" field is an id array.
	 */
	private void getLawyerList() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		LawyerDao.getFavoriteLawyer(requestParams, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {

				SharedPreferences sp = mContext.getSharedPreferences("fl", mContext.MODE_PRIVATE);
				// 根据SharedPreferences对象获取SharedPreferences.Editor对象
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("result", result.getData());
				// `commit` writes synchronously, so the cache is updated by the time this callback
				// returns.
				editor.commit();
			}

			// On error nothing is written, so binds keep using the previously cached list.
			@Override
			public void onError(Result<String> result) {

			}
		});

	}

    private CallBack mCallBack;

    /**
     * Implemented by the host to reload its list. It is called when the toast after a successful
     * unfavorite is cancelled, and only after a `SearchLawyerResult1` bind.
     */
    public interface CallBack {
        void refreshList();
    }
}
