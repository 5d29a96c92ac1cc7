/*
 * Renders one consultation row in a list. It is a LinearLayout that inflates its item layout into
 * itself, caches the child views once in init, and fills them from either a Consult or an
 * OwnConsul bean through four setData overloads. Each overload sets the title, date, asker label,
 * audio bubble or text body, law type, avatar and lawyer reply count, then hands the red-packet
 * block to the showRedBag overload for that bean type. The OwnConsul overloads also decide whether
 * the hide-question button shows and attach its click handler, and the longer ones toggle the
 * recommendation and selection markers. The four- and five-argument overloads, when bound at
 * position 0, update badge views held in static fields of OrderFragment and MainActivity, and
 * record the row's change count and flag in this class's static num and allChange.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.lawyerletter.view.AllOrderItemView;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.MoneyUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.fragment.OrderFragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class VoiceConsultItemViewNew extends LinearLayout {
	private RelativeLayout kehuwen_rl;
	private TextView kehuwen_tv;
	private TextView tv_consult_item_title;
	private TextView tv_consult_item_date;
	private TextView tv_consult_item_content;
	private TextView tv_consult_item_reply;//回复数量
	private TextView tv_consult_item_zupin;
	private CircleImageView iv_consult_item_head;
	private CircleImageView iv_consult_item_head2;
	private ImageView iv_caina;//红包内容
	private View view_line;
	private TextView tvCainaMoney;
	private ImageView iv_checked;
	private LinearLayout llQiangDa1;
	public LinearLayout ll;
	private TextView audio_content;//自动转换
	private TextView tv_consult_item_name;
	private TextView tv_consult_gone;
	private TextView tv_consult_gone2;
	private TextView red_dian;
	private View rootView;
	private Context mContext;
	private LayoutInflater inflater;
    private LinearLayout ll_all;
    /**
     * Static, so one value is shared by every row instance. Only the four- and five-argument
     * OwnConsul overloads write it, and only for position 0, where it receives that bean's
     * getChangeSumCount().
     */
    public static int num;
    /**
     * Static companion to num, written at the same point with the position-0 bean's isAllChange(),
     * so other code can read the first row's flag without holding a row.
     */
    public static boolean allChange;
    /**
     * Built once per row in init and reused by every click listener set later. setDialog must
     * receive the question id before showDialog1 or showDialog2 is called.
     */
    private IsPowerDialog isPowerDialog;
    private LinearLayout ll_jieda;
    private TextView tx_zntj;
    /**
     * All three constructors pass their arguments to the matching LinearLayout constructor, then
     * run the same init, so rows from XML and rows built in code end up with the same children.
     */
    public VoiceConsultItemViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        init(context);
	}
	public VoiceConsultItemViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context);
	}
    
    public VoiceConsultItemViewNew(Context context) {
        super(context);
        init(context);
    }

    /**
     * Calls inflate with this row as the root. The layout's children are attached to this
     * LinearLayout, and the returned rootView is the row itself. That is why later background
     * colours set on rootView tint the whole row.
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_voice_consult_list_item_new, this);
        // Each lookup searches the freshly inflated tree, so these must stay after the inflate
        // call; moved earlier, every field would be null.
        kehuwen_rl=(RelativeLayout)rootView.findViewById(R.id.kehuwen_rl);
        tv_consult_item_title 	= (TextView) rootView.findViewById(R.id.tv_consult_item_title);
        tv_consult_item_date 	= (TextView) rootView.findViewById(R.id.tv_consult_item_date);
        tv_consult_item_content = (TextView) rootView.findViewById(R.id.tv_consult_item_content);
        tv_consult_item_reply 	= (TextView) rootView.findViewById(R.id.tv_consult_item_reply);
        iv_consult_item_head 	= (CircleImageView) rootView.findViewById(R.id.iv_consult_item_head);
        iv_consult_item_head2 	= (CircleImageView) rootView.findViewById(R.id.iv_consult_item_head2);
        iv_caina  		= (ImageView) rootView.findViewById(R.id.iv_caina);
        view_line 		= rootView.findViewById(R.id.view_line);
        iv_checked 		= (ImageView) rootView.findViewById(R.id.iv_checked);
        llQiangDa1 		= (LinearLayout) rootView.findViewById(R.id.llQiangDa1);
        kehuwen_tv=(TextView) rootView.findViewById(R.id.kehuwen_tv);
        tvCainaMoney 	= (TextView) rootView.findViewById(R.id.tvCainaMoney);
        ll 				=(LinearLayout) rootView.findViewById(R.id.ll);
        audio_content 	=(TextView) rootView.findViewById(R.id.audio_content);
        tv_consult_item_name =(TextView)rootView.findViewById(R.id.tv_consult_item_name);
        tv_consult_item_zupin =(TextView)rootView.findViewById(R.id.tv_consult_item_zupin);
        tv_consult_gone =(TextView)rootView.findViewById(R.id.tv_consult_gone);
		// Uses getContext(), which is the same context stored in mContext, so the dialog and the
		// toast in the click handlers run against the same host.
		isPowerDialog = new IsPowerDialog(getContext());
        red_dian 		= (TextView) rootView.findViewById(R.id.red_dian);
        ll_jieda=(LinearLayout)rootView.findViewById(R.id.ll_jieda);
        tv_consult_gone2 = (TextView) rootView.findViewById(R.id.tv_consult_gone2);
        ll_all =(LinearLayout)rootView.findViewById(R.id.ll_all) ;
        tx_zntj =(TextView)rootView.findViewById(R.id.tx_zntj);
    }

    /**
     * Binds a Consult bean. There is no badge, recommendation or selection handling here, and the
     * divider depends only on position. Most visibilities are set in both branches, so a row bound
     * before keeps no stale visibility for those views.
     */
    public void setData(Consult bean, int position) {
        // The divider is hidden only above the first row. For example, position 0 gives GONE and
        // position 3 gives VISIBLE.
        if(position==0) {
            view_line.setVisibility(GONE);
        }else{
            view_line.setVisibility(VISIBLE);
        }
        // A null or empty title becomes an empty string for the text, and the view is also
        // collapsed so no blank line takes space.
        String content = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        tv_consult_item_title.setText(content);
        if (TextUtils.isEmpty(bean.getTitle())){
  	  tv_consult_item_title.setVisibility(GONE);
  }else {
	  tv_consult_item_title.setVisibility(VISIBLE);
  }
		// audio_content ends GONE in both branches. When a transcript exists its text is still
		// filled, with the leading prefix coloured #e2a113 through SpannUtil.indexOfColor.
		if (TextUtils.isEmpty(bean.getAudiotocontent())){
			audio_content.setVisibility(GONE);
		}else {
			audio_content.setVisibility(GONE);
			audio_content.setText(SpannUtil.indexOfColor("自动转换："+bean.getAudiotocontent(), "自动转换：","#e2a113"));
		}
        String date = "";
        // A time of 0 is treated as no time and leaves the date text empty. Any other value is
        // formatted by DateUtil.getConsultTime.
        if (bean.getTime()!=0){
            SimpleDateFormat	sdf0 	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
            date =DateUtil.getConsultTime(bean.getTime());
        }
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
      tv_consult_item_date.setText(date);

	  	// A true getAnonym() shows the asker's name through the branches below. A false value
	  	// always gets the anonymous label.
	  	if(bean.getAnonym()){
			// Names longer than three characters are cut to their first three and followed by
			// "...". For example, a six-character name shows as "由" plus its first three
			// characters plus "...提问". Names of three or fewer characters are shown whole, and a
			// null name gets the anonymous label, as in the other overloads.
			if(bean.getUserName()==null){
				tv_consult_item_name.setText("匿名提问");
			}else if(bean.getUserName().length()>3){
				String name = bean.getUserName().substring(0, 3);
				tv_consult_item_name.setText("由"+name+"...提问");
			}else{
				tv_consult_item_name.setText("由"+bean.getUserName()+"提问");
			}
		}else{
			tv_consult_item_name.setText("匿名提问");
		}
        // A null audio length hides the voice bubble. The string "0" is shown as 1 followed by the
        // seconds mark, so a recording is never labelled zero. Any other value is shown as given;
        // for example, "15" becomes 15 with the mark.
        if(bean.getAudioLength()!=null){
        	kehuwen_rl.setVisibility(VISIBLE);
        if(bean.getAudioLength().equals("0")){
            kehuwen_tv.setText("1”");
        }else{
            kehuwen_tv.setText(bean.getAudioLength()+"”");
        }
        }else{
            kehuwen_rl.setVisibility(GONE);
        }
        // This must run after the audio block. A non-empty text body hides the voice bubble even
        // when an audio length was set above, so text wins over audio.
        if(!TextUtils.isEmpty(bean.getContent())){
			tv_consult_item_content.setVisibility(VISIBLE);
			kehuwen_rl.setVisibility(GONE);
		}else{
			tv_consult_item_content.setVisibility(GONE);
		}
        tv_consult_item_zupin.setText(bean.getLawType());
    content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
    tv_consult_item_content.setText(content);
    // For a hidden question the placeholder avatar replaces the real one and no image is
    // requested. Otherwise the profile image path, or an empty string, is merged with the static
    // domain and loaded, using moren_touxiang as the fallback drawable.
    if (bean.isHiddenQuestions()) {
        iv_consult_item_head.setVisibility(GONE);
        iv_consult_item_head2.setVisibility(VISIBLE);
    } else {
        String portraitImg = TextUtils
    	                .isEmpty(bean.getProfileImage()) ? "" : bean
    	                .getProfileImage();
    	        portraitImg = UrlConstant.getMergedURL(
    	                UrlConstant.BASE_DOMAIN_NAME_U_STATIC, portraitImg);
    	        ImageLoader.getInstance().displayImage(portraitImg,
    	                iv_consult_item_head, ImageUtil
    	                        .getDisplayImageOptions(R.drawable.moren_touxiang));

    	        iv_consult_item_head.setVisibility(VISIBLE);
    	        iv_consult_item_head2.setVisibility(GONE);

    }



        // Both branches show the count as a number; for example, 0 gives "0" and 5 gives "5".
        if(bean.getLawyerReplyCount()==0){
          tv_consult_item_reply.setText("0");
        }else{
          tv_consult_item_reply.setText(bean.getLawyerReplyCount()+"");
        }
        // Runs last, so the red-packet block reflects this bean whatever earlier steps did.
        showRedBag(bean); 
    }

    /**
     * Full OwnConsul binding. i == 0 collapses ll_all, and zhinengtuijian marks a recommended row
     * and suppresses the hide button. xuanze turns on selection mode, and position 0 drives the
     * shared badges and statics.
     */
    public void setData(final OwnConsul bean, int position, int i, boolean zhinengtuijian, boolean xuanze) {
        if(zhinengtuijian){
            tx_zntj.setVisibility(VISIBLE);
        }else{
            tx_zntj.setVisibility(GONE);
        }
        if(i==0){
            ll_all.setVisibility(GONE);
        }else{
            ll_all.setVisibility(VISIBLE);
        }
        // Unlike the Consult overload, the divider is shown on every row, including position 0.
        view_line.setVisibility(VISIBLE);
        String headUrl="";
        // The badge updates touch static views owned elsewhere. Any exception here is caught and
        // printed, so the rest of the row still binds.
        try {
            // Only the first row updates the shared badges, so they follow that bean's change
            // counts and not every row's.
            if(position==0){
                // The badges show when this bean reports changes or AllOrderItemView.allChange is
                // set. dian1 itself becomes visible only when the bean's own flag is true, though
                // its text is updated in both cases.
                if(bean.isAllChange()||AllOrderItemView.allChange){
                    if(OrderFragment.dian1!=null&&bean.isAllChange()){
                        OrderFragment.dian1.setVisibility(View.VISIBLE);
                        OrderFragment.dian1.setText(bean.getChangeSumCount()+"");
                    }else if(OrderFragment.dian1!=null&&!bean.isAllChange()){
                        OrderFragment.dian1.setVisibility(View.GONE);
                        OrderFragment.dian1.setText(bean.getChangeSumCount()+"");
                    }
                    // The main badge adds this bean's change sum to AllOrderItemView.num and
                    // collapses to "..." above 99. For example, 60 + 50 = 110 shows "...", while
                    // 40 + 30 shows "70".
                    if(MainActivity.img_dian!=null){
                        MainActivity.img_dian.setVisibility(View.VISIBLE);
                        if(bean.getChangeSumCount()+AllOrderItemView.num>99){
                            MainActivity.img_dian.setText("...");
                        }else{
                            MainActivity.img_dian.setText((bean.getChangeSumCount()+AllOrderItemView.num)+"");
                        }
                    }
                }else{
                    // With neither flag set, both badges are hidden. A null check guards each,
                    // since the owning screens may not have created them.
                    if(OrderFragment.dian1!=null) {
                        OrderFragment.dian1.setVisibility(View.GONE);
                    }
                    if(MainActivity.img_dian!=null){
                        MainActivity.img_dian.setVisibility(View.GONE);
                    }
                }
                // Stored after the badges are set, so readers of num and allChange see the values
                // the position-0 row just used.
                num=bean.getChangeSumCount();
                allChange=bean.isAllChange();
            }
            // The new-reply badge shows the reply count and hides at zero; for example, 3 shows
            // "3". The same check runs again further down, outside the try block.
            if(bean.getReplyCount()!=0){
                red_dian.setVisibility(VISIBLE);
                red_dian.setText(bean.getReplyCount()+"");
            }else{
                red_dian.setVisibility(GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String content = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        tv_consult_item_title.setText(content);
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
		if (TextUtils.isEmpty(bean.getAudiotocontent())){
			audio_content.setVisibility(GONE);
		}else {
			audio_content.setVisibility(GONE);
			audio_content.setText(SpannUtil.indexOfColor("自动转换："+bean.getAudiotocontent(), "自动转换：","#e2a113"));
		}
        String date = "";
		if (bean.getTime()!=0){
			SimpleDateFormat	sdf0 	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
			date =DateUtil.getConsultTime(bean.getTime());
		}
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
        tv_consult_item_date.setText(date);
        // Same rule as the Consult overload: with getAnonym() true, a name over three characters
        // is cut to three, and a null name gets the anonymous label.
        if(bean.getAnonym()){
        	if(bean.getUserName()!=null){
				if(bean.getUserName().length()>3){
					String ming = bean.getUserName().substring(0, 3);
					tv_consult_item_name.setText("由"+ming+"...提问");
				}else{
					tv_consult_item_name.setText("由"+bean.getUserName()+"提问");
				}
			}else{
				tv_consult_item_name.setText("匿名提问");
			}
		}else{
  		tv_consult_item_name.setText("匿名提问");
  }
        if(bean.getAudioLength()!=null){
        	kehuwen_rl.setVisibility(VISIBLE);
        if(bean.getAudioLength().equals("0")){
            kehuwen_tv.setText("1”");
        }else{
            kehuwen_tv.setText(bean.getAudioLength()+"”");
        }
        }else{
            kehuwen_rl.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(bean.getContent())){
			tv_consult_item_content.setVisibility(VISIBLE);
			kehuwen_rl.setVisibility(GONE);
		}else{
			tv_consult_item_content.setVisibility(GONE);
		}
        if(bean.getReplyCount()!=0){
            red_dian.setVisibility(VISIBLE);
            red_dian.setText(bean.getReplyCount()+"");
        }else{
            red_dian.setVisibility(GONE);
        }
        tv_consult_item_zupin.setText(bean.getLawType());
        content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
        tv_consult_item_content.setText(content);
        // Both branches build the same URL and load it into the main avatar, so the image does not
        // depend on getAnonym().
        if(bean.getAnonym()){
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(
                    UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }else{
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }
        if(bean.getLawyerReplyCount()==0){
            tv_consult_item_reply.setText("0");
        }else{
            tv_consult_item_reply.setText(bean.getLawyerReplyCount()+"");
        }
        // Runs before the hidden-question block, which touches only the avatars, the hide button,
        // ll_jieda and tv_consult_gone2, none of which showRedBag changes.
        showRedBag(bean);
        // In recommendation mode only the hide button is collapsed. ll_jieda, tv_consult_gone2 and
        // both avatars keep the visibility they already had.
        if(zhinengtuijian){
            tv_consult_gone.setVisibility(GONE);
        }else {
            // A hidden question swaps in the placeholder avatar, hides the hide button and
            // ll_jieda, and shows tv_consult_gone2. The other branch reverses each of these and
            // loads the real portrait again before showing it.
            if (bean.isHiddenQuestions()) {
                tv_consult_gone.setVisibility(GONE);
                ll_jieda.setVisibility(GONE);
                tv_consult_gone2.setVisibility(VISIBLE);
                iv_consult_item_head.setVisibility(GONE);
                iv_consult_item_head2.setVisibility(VISIBLE);
            } else {
                tv_consult_gone.setVisibility(VISIBLE);
                ll_jieda.setVisibility(VISIBLE);
                tv_consult_gone2.setVisibility(GONE);
                String portraitImg = TextUtils
                        .isEmpty(bean.getProfileImage()) ? "" : bean
                        .getProfileImage();
                portraitImg = UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_U_STATIC, portraitImg);
                ImageLoader.getInstance().displayImage(portraitImg,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
                iv_consult_item_head.setVisibility(VISIBLE);
                iv_consult_item_head2.setVisibility(GONE);
            }
        }
        // A new listener replaces the old one on every bind, and it captures this bean, so a click
        // always acts on the question currently shown. mContext must be a BaseActivity, or the
        // cast in the else branch throws when the toast is needed.
        tv_consult_gone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only after the red packet has been given out. VIP users get
                // showDialog1 and everyone else showDialog2; otherwise a toast refuses the action.
                if(bean.isAcceptGiven()) {
                    isPowerDialog.setDialog(bean.getId());
                    if (LoginManagerNew.getInstance().isVip()) {
                        isPowerDialog.showDialog1();
                    } else {
                        isPowerDialog.showDialog2();
                    }
                }else{
                    ((BaseActivity)mContext).showToast("红包未发放不可隐藏提问");
                }
            }
        });
        // In selection mode, a selected row gets the mail_checked background and the xuanzhong
        // icon, and an unselected row gets white with the xttz_weixuanzhong icon. Outside
        // selection mode the row is white and the check icon is collapsed.
        if(xuanze) {
            if (bean.isSelected()) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
                iv_checked.setVisibility(VISIBLE);
                iv_checked.setBackgroundResource(R.drawable.xuanzhong);
            } else {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                iv_checked.setVisibility(VISIBLE);
                iv_checked.setBackgroundResource(R.drawable.xttz_weixuanzhong);
            }
        }else{
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            iv_checked.setVisibility(GONE);
        }
    }

    /**
     * Same steps as the five-argument overload, minus selection handling. The row background and
     * iv_checked are left as earlier binds set them.
     */
    public void setData(final OwnConsul bean, int position,int i,boolean zhinengtuijian) {
        if(zhinengtuijian){
            tx_zntj.setVisibility(VISIBLE);
        }else{
            tx_zntj.setVisibility(GONE);
        }
        if(i==0){
            ll_all.setVisibility(GONE);
        }else{
            ll_all.setVisibility(VISIBLE);
        }
        view_line.setVisibility(VISIBLE);
        String headUrl="";
        try {
            // Same first-row badge rules as the five-argument overload, including the "..." cap
            // above 99 and writing num and allChange afterwards.
            if(position==0){
                if(bean.isAllChange()||AllOrderItemView.allChange){
                    if(OrderFragment.dian1!=null&&bean.isAllChange()){
                        OrderFragment.dian1.setVisibility(View.VISIBLE);
                        OrderFragment.dian1.setText(bean.getChangeSumCount()+"");
                    }else if(OrderFragment.dian1!=null&&!bean.isAllChange()){
                        OrderFragment.dian1.setVisibility(View.GONE);
                        OrderFragment.dian1.setText(bean.getChangeSumCount()+"");
                    }
                    if(MainActivity.img_dian!=null){
                        MainActivity.img_dian.setVisibility(View.VISIBLE);
                        if(bean.getChangeSumCount()+AllOrderItemView.num>99){
                            MainActivity.img_dian.setText("...");
                        }else{
                            MainActivity.img_dian.setText((bean.getChangeSumCount()+AllOrderItemView.num)+"");
                        }
                    }
                }else{
                    if(OrderFragment.dian1!=null) {
                        OrderFragment.dian1.setVisibility(View.GONE);
                    }
                    if(MainActivity.img_dian!=null){
                        MainActivity.img_dian.setVisibility(View.GONE);
                    }
                }
                num=bean.getChangeSumCount();
                allChange=bean.isAllChange();
            }
            if(bean.getReplyCount()!=0){
                red_dian.setVisibility(VISIBLE);
                red_dian.setText(bean.getReplyCount()+"");
            }else{
                red_dian.setVisibility(GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String content = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        tv_consult_item_title.setText(content);
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
		if (TextUtils.isEmpty(bean.getAudiotocontent())){
			audio_content.setVisibility(GONE);
		}else {
			audio_content.setVisibility(GONE);
			audio_content.setText(SpannUtil.indexOfColor("自动转换："+bean.getAudiotocontent(), "自动转换：","#e2a113"));
		}
        String date = "";
		if (bean.getTime()!=0){
			SimpleDateFormat	sdf0 	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
			date =DateUtil.getConsultTime(bean.getTime());
		}
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
        tv_consult_item_date.setText(date);
        if(bean.getAnonym()){
        	if(bean.getUserName()!=null){
				if(bean.getUserName().length()>3){
					String ming = bean.getUserName().substring(0, 3);
					tv_consult_item_name.setText("由"+ming+"...提问");
				}else{
					tv_consult_item_name.setText("由"+bean.getUserName()+"提问");
				}
			}else{
				tv_consult_item_name.setText("匿名提问");
			}
		}else{
			tv_consult_item_name.setText("匿名提问");
		}
        if(bean.getAudioLength()!=null){
        	kehuwen_rl.setVisibility(VISIBLE);
        if(bean.getAudioLength().equals("0")){
            kehuwen_tv.setText("1”");
        }else{
            kehuwen_tv.setText(bean.getAudioLength()+"”");
        }
        }else{
            kehuwen_rl.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(bean.getContent())){
			tv_consult_item_content.setVisibility(VISIBLE);
			kehuwen_rl.setVisibility(GONE);
		}else{
			tv_consult_item_content.setVisibility(GONE);
		}
        // Repeats the reply badge check from the try block, so the badge state holds even if the
        // earlier block threw before reaching it.
        if(bean.getReplyCount()!=0){
            red_dian.setVisibility(VISIBLE);
            red_dian.setText(bean.getReplyCount()+"");
        }else{
            red_dian.setVisibility(GONE);
        }
        tv_consult_item_zupin.setText(bean.getLawType());
        content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
        tv_consult_item_content.setText(content);
        if(bean.getAnonym()){
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(
                    UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }else{
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }
        if(bean.getLawyerReplyCount()==0){
            tv_consult_item_reply.setText("0");
        }else{
            tv_consult_item_reply.setText(bean.getLawyerReplyCount()+"");
        }
        showRedBag(bean);
        // As in the five-argument overload, recommendation mode only collapses the hide button and
        // leaves the avatars, ll_jieda and tv_consult_gone2 as they were.
        if(zhinengtuijian){
            tv_consult_gone.setVisibility(GONE);
        }else {
            if (bean.isHiddenQuestions()) {
                tv_consult_gone.setVisibility(GONE);
                ll_jieda.setVisibility(GONE);
                tv_consult_gone2.setVisibility(VISIBLE);
                iv_consult_item_head.setVisibility(GONE);
                iv_consult_item_head2.setVisibility(VISIBLE);
            } else {
                tv_consult_gone.setVisibility(VISIBLE);
                ll_jieda.setVisibility(VISIBLE);
                tv_consult_gone2.setVisibility(GONE);
                String portraitImg = TextUtils
                        .isEmpty(bean.getProfileImage()) ? "" : bean
                        .getProfileImage();
                portraitImg = UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_U_STATIC, portraitImg);
                ImageLoader.getInstance().displayImage(portraitImg,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
                iv_consult_item_head.setVisibility(VISIBLE);
                iv_consult_item_head2.setVisibility(GONE);
            }
        }
        // The listener is replaced on each bind and captures this bean. It needs isAcceptGiven()
        // before opening a dialog and needs mContext to be a BaseActivity for the toast.
        tv_consult_gone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                    if(bean.isAcceptGiven()) {
                        isPowerDialog.setDialog(bean.getId());
                        if (LoginManagerNew.getInstance().isVip()) {
                            isPowerDialog.showDialog1();
                        } else {
                            isPowerDialog.showDialog2();
                        }
                    }else{
                        ((BaseActivity)mContext).showToast("红包未发放不可隐藏提问");
                    }
            }
        });
    }

    /**
     * Short OwnConsul binding without position, recommendation or badge logic. The divider is
     * always hidden, ll_all and tx_zntj are not touched, and num and allChange are never written
     * here.
     */
    public void setData(final OwnConsul bean, boolean xuanze) {
        String headUrl="";
        view_line.setVisibility(GONE);
        // Wrapped in a try like the other overloads; a failure in the reply badge is printed and
        // binding goes on.
        try {
            if(bean.getReplyCount()!=0){
                red_dian.setVisibility(VISIBLE);
                red_dian.setText(bean.getReplyCount()+"");
            }else{
                red_dian.setVisibility(GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        String content = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
        tv_consult_item_title.setText(content);
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
		if (TextUtils.isEmpty(bean.getAudiotocontent())){
			audio_content.setVisibility(GONE);
		}else {
			audio_content.setVisibility(GONE);
			audio_content.setText(SpannUtil.indexOfColor("自动转换："+bean.getAudiotocontent(), "自动转换：","#e2a113"));
		}
        String date = "";
		if (bean.getTime()!=0){
			SimpleDateFormat	sdf0 	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
			date =DateUtil.getConsultTime(bean.getTime());
		}
        if (TextUtils.isEmpty(bean.getTitle())){
			tv_consult_item_title.setVisibility(GONE);
		}else {
			tv_consult_item_title.setVisibility(VISIBLE);
		}
        tv_consult_item_date.setText(date);
        if(bean.getAnonym()){
            // As in the overloads above, a null user name gets the anonymous label.
            if(bean.getUserName()==null){
                tv_consult_item_name.setText("匿名提问");
            }else if(bean.getUserName().length()>3){
                String ming = bean.getUserName().substring(0, 3);
                tv_consult_item_name.setText("由"+ming+"...提问");
            }else{
                tv_consult_item_name.setText("由"+bean.getUserName()+"提问");
            }
        }else{
			tv_consult_item_name.setText("匿名提问");
		}
        if(bean.getAudioLength()!=null){
        	kehuwen_rl.setVisibility(VISIBLE);
        if(bean.getAudioLength().equals("0")){
            kehuwen_tv.setText("1”");
        }else{
            kehuwen_tv.setText(bean.getAudioLength()+"”");
        }
        }else{
            kehuwen_rl.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(bean.getContent())){
			tv_consult_item_content.setVisibility(VISIBLE);
			kehuwen_rl.setVisibility(GONE);
		}else{
			tv_consult_item_content.setVisibility(GONE);
		}
        if(bean.getReplyCount()!=0){
            red_dian.setVisibility(VISIBLE);
            red_dian.setText(bean.getReplyCount()+"");
        }else{
            red_dian.setVisibility(GONE);
        }
        tv_consult_item_zupin.setText(bean.getLawType());
        content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
        tv_consult_item_content.setText(content);
        // Both branches build the same merged URL and load it into the main avatar with
        // moren_touxiang as the fallback.
        if(bean.getAnonym()){
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(
                    UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }else{
            headUrl=TextUtils
                    .isEmpty(bean.getProfileImage()) ? "" : bean.getProfileImage();
            headUrl = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, headUrl);
            ImageLoader.getInstance().displayImage(headUrl,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        }
        if(bean.getLawyerReplyCount()==0){
            tv_consult_item_reply.setText("0");
        }else{
            tv_consult_item_reply.setText(bean.getLawyerReplyCount()+"");
        }
        showRedBag(bean);
        // With no recommendation flag in this overload, the hidden-question state always decides
        // the hide button, ll_jieda, tv_consult_gone2 and which avatar shows.
        if (bean.isHiddenQuestions()) {
                tv_consult_gone.setVisibility(GONE);
                ll_jieda.setVisibility(GONE);
                tv_consult_gone2.setVisibility(VISIBLE);
                iv_consult_item_head.setVisibility(GONE);
                iv_consult_item_head2.setVisibility(VISIBLE);
        }else{
                tv_consult_gone.setVisibility(VISIBLE);
                ll_jieda.setVisibility(VISIBLE);
                tv_consult_gone2.setVisibility(GONE);
                String portraitImg = TextUtils
                        .isEmpty(bean.getProfileImage()) ? "" : bean
                        .getProfileImage();
                portraitImg = UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_U_STATIC, portraitImg);
                ImageLoader.getInstance().displayImage(portraitImg,iv_consult_item_head, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
                iv_consult_item_head.setVisibility(VISIBLE);
                iv_consult_item_head2.setVisibility(GONE);

        }
        // Same handler as the other overloads: it is replaced per bind, captures this bean, opens
        // a dialog by VIP status only after the packet is given, and otherwise shows a toast.
        tv_consult_gone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.isAcceptGiven()) {
                    isPowerDialog.setDialog(bean.getId());
                    if (LoginManagerNew.getInstance().isVip()) {
                        isPowerDialog.showDialog1();
                    } else {
                        isPowerDialog.showDialog2();
                    }
                }else{
                    ((BaseActivity)mContext).showToast("红包未发放不可隐藏提问");
                }
            }
        });
        // Selection rendering matches the five-argument overload. A selected row is tinted and
        // checked, an unselected row is white with the empty check, and outside selection mode the
        // check icon is collapsed.
        if(xuanze) {
            if (bean.isSelected()) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.mail_checked));
                iv_checked.setVisibility(VISIBLE);
                iv_checked.setBackgroundResource(R.drawable.xuanzhong);
            } else {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                iv_checked.setVisibility(VISIBLE);
                iv_checked.setBackgroundResource(R.drawable.xttz_weixuanzhong);
            }
        }else{
            rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            iv_checked.setVisibility(GONE);
        }
    }

	//设置红包信息
	private void showRedBag(Consult Consult) {
		// The packet icon and amount are always shown. llQiangDa1 is hidden only for closed
		// questions, and the amount passes the bonus as a string to MoneyUtil.fenToYuan, prefixed
		// with the ￥ sign.
		iv_caina.setVisibility(VISIBLE);
		if (Consult.isClosed()) {
			llQiangDa1.setVisibility(GONE);
		} else {
			llQiangDa1.setVisibility(VISIBLE);
		}
		tvCainaMoney.setVisibility(VISIBLE);
		tvCainaMoney.setText("￥"+MoneyUtil.fenToYuan(Consult.getBonusAmount() + ""));
		// The icon tells apart packets already given out, which use hongbao2, from those not yet
		// given, which use hongbao1.
		if (Consult.isAcceptGiven()) {
			iv_caina.setImageResource(R.drawable.hongbao2);
		} else {
			iv_caina.setImageResource(R.drawable.hongbao1);
		}
	}

    /**
     * Mirrors the Consult version step for step for OwnConsul beans: the icon and amount are
     * always visible, llQiangDa1 depends on isClosed(), and the icon depends on isAcceptGiven().
     */
    private void showRedBag(OwnConsul Consult) {
        iv_caina.setVisibility(VISIBLE);
        if (Consult.isClosed()) {
            llQiangDa1.setVisibility(GONE);
        } else {
            llQiangDa1.setVisibility(VISIBLE);
        }
        tvCainaMoney.setVisibility(VISIBLE);
        // The amount goes through the same string conversion as in the Consult version, so both
        // bean types format money the same way.
        tvCainaMoney.setText("￥"+MoneyUtil.fenToYuan(Consult.getBonusAmount() + ""));
        if (Consult.isAcceptGiven()) {
            iv_caina.setImageResource(R.drawable.hongbao2);
        } else {
            iv_caina.setImageResource(R.drawable.hongbao1);
        }
    }
}
