/*
 * A FrameLayout row that shows one post: init inflates R.layout.item_dynamic_view2 into this view
 * and looks up its children, and setData then fills them from a DynamicDetailEntity. setData sets
 * the avatar, counts, time, certificate label and praise description, and toggles the offline
 * overlay and the selected states. It also hides the video and image rows. Both constructors call
 * init, so every view field is looked up before setData can use it. After binding, a 300 ms
 * delayed task checks whether the content text was cut off with an ellipsis, and shows or hides
 * the "all article" link to match.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 动态Item
 */
public class DynamicItem2 extends FrameLayout {
	
	Context mContext;

	public ImageView ivHeader;
	public LinearLayout llName;
	public TextView tvNameDynamic;
	public TextView tvLawyer;
	public TextView tvTime;
	public LinearLayout llContent;
	public RelativeLayout rlContent;
	public TextView tvContent;
	public TextView tvAllArticle;

	public LinearLayout addTypeLayout;
	public LinearLayout imageLayout;

    /**
     * ll1, ll2 and ll3 stay private, and setData sets each of them to GONE on every bind.
     */
    private LinearLayout ll1;
    public ImageView image1;
    private LinearLayout ll2;
    public ImageView image2;
	public ImageView image3;
    private LinearLayout ll3;
	public ImageView image4;
	public ImageView image5;
	public ImageView image6;
	public ImageView image7;
	public ImageView image8;
	public ImageView image9;

	public ImageView dIvOne;

	public LinearLayout dLayoutTwo;
	public ImageView dIvTwo1;
	public ImageView dIvTwo2;

	public LinearLayout dLayoutThree;
	public ImageView dIvThree1;
	public ImageView dIvThree2;
	public ImageView dIvThree3;

	public LinearLayout dLayoutFour;
	public ImageView dIvFour1;
	public ImageView dIvFour2;
	public ImageView dIvFour3;
	public ImageView dIvFour4;

	public LinearLayout transpontLayout;
	public TextView readNumberTv;
	public TextView tvPraise;
	public TextView tvCommentCount;
	public TextView tvShare;
	public TextView tvCollect;
	public LinearLayout layoutCommentNum;
	public TextView tvCommentNum ;
	public RelativeLayout rlOffline;
	public CommonVideoView videoView;
	public ImageView ivVideo;
	public RelativeLayout rlVideo;
	public RelativeLayout rlUserInfo;
	private TextView tvTimeSpan;
	public PhotoAndVideoShowView pav_view;
	/** 评论数 */
	public TextView tv_all_comment_num;

	private int[] sekuaiDrawableIds = {R.drawable.sekuai_b,R.drawable.sekuai_g,R.drawable.sekuai_h,R.drawable.sekuai_k,R.drawable.sekuai_r,R.drawable.sekuai_z};

	/**
	 * Used when the row is built in code; init runs right after super, so the children exist as
	 * soon as the constructor returns.
	 */
	public DynamicItem2(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Used when the row is inflated from XML; it goes through the same init as the one-argument
	 * constructor.
	 */
	public DynamicItem2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public boolean isPlay=false;
	@SuppressWarnings("deprecation")
	public void setData(final DynamicDetailEntity dynamicEntity, final int position) {
		// The head portrait path is merged with the static domain, and the display options are
		// built around R.drawable.moren_touxiang.
		ImageLoader.getInstance().displayImage(
				UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, dynamicEntity.getHeadPortrait()),
				ivHeader, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
		
		tvContent.setText(dynamicEntity.getContent());//显示 内容文字信息
		// The read count is formatted by LiveCount.getUserSize and wrapped in the 阅读(...) label.
		readNumberTv.setText("阅读(" + LiveCount.getUserSize(dynamicEntity.getReadCount()) + ")");
		// Concatenating with a string makes the argument a String, so setText always takes the
		// count as text and never as a resource id.
		tvPraise.setText(LiveCount.getUserSize(dynamicEntity.getPointPraiseCount()) + "");
		tvCommentCount.setText(LiveCount.getUserSize(dynamicEntity.getCommentCount()) + ""); //评论数

		tvTime.setText(DateUtil.getConsultTime(dynamicEntity.getCreateTime()));
		//显示标签 的逻辑
		if(dynamicEntity.getCertificateTypeId() == 1){//律师
			tvLawyer.setText("律师");
		}else if(dynamicEntity.getCertificateTypeId() == 2){//法律执业者
			tvLawyer.setText("法律执业者");
		}else{
			tvLawyer.setText("");
		}
		//设置律师名字
		tvNameDynamic.setText(dynamicEntity.getUserName());
		//设置头像下面的文字
		if(TextUtils.isEmpty(dynamicEntity.getPraiseDescription())){
			tvCommentNum.setVisibility(View.GONE);
		}else{
			tvCommentNum.setVisibility(View.VISIBLE);
			tvCommentNum.setText(dynamicEntity.getPraiseDescription());
		}

		// A true status means the post is available. In that case the offline overlay is hidden;
		// otherwise it covers the row.
		if (dynamicEntity.isStatus()) {
			//true则表示可用  显示隐藏状态设置
			rlOffline.setVisibility(View.GONE);
		} else {
			rlOffline.setVisibility(View.VISIBLE);

		}
		// Both bottom buttons show their state only through setSelected, so a selector-based style
		// can switch their look.
		tvCollect.setSelected(dynamicEntity.isCollect());//底部是否收藏
		tvPraise.setSelected(dynamicEntity.isPointPraise());//底部是否点赞

		// The media rows are reset to GONE on every bind, and nothing in this method makes them
		// visible again.
		videoView.setVisibility(View.GONE);
		ll1.setVisibility(View.GONE);
		ll2.setVisibility(View.GONE);
		ll3.setVisibility(View.GONE);
		rlVideo.setVisibility(View.GONE);

		// getLayout is null until the TextView has been measured and laid out. The 300 ms delay
		// gives the first layout pass a chance to run before the ellipsis check.
		tvContent.postDelayed(new Runnable() {
			@Override
			public void run() {
				Layout layout = tvContent.getLayout();
				// A null layout means the text was still not laid out, so the link stays hidden.
				if (layout != null) {
					int line = layout.getLineCount();
					// With zero lines the link keeps whatever visibility it already had.
					if (line > 0) {
						// A positive ellipsis count on the last line means the text was cut. For
						// example, a three-line limit whose last line ends in "..." shows
						// tvAllArticle.
						if (layout.getEllipsisCount(line - 1) > 0) {
							tvAllArticle.setVisibility(View.VISIBLE);
						} else {
							tvAllArticle.setVisibility(View.GONE);
						}
					}
				} else {
					tvAllArticle.setVisibility(View.GONE);
				}

			}
		}, 300);
	}

	/**
	 * Sizes imageView as a square one third of the parent's width, after taking out two 5dp gaps.
	 * For example, a 1080 px parent at density 3 gives (1080 - 15*2) / 3 = 350 px on each side.
	 */
	private void resetImgView(View parentView, final ImageView imageView) {
		if (parentView.getWidth() != 0) {
			int w = (parentView.getWidth() - DensityUtil.dp2px(getContext(), 5) * 2) / 3;

			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, w);

			imageView.setLayoutParams(ll);
		} else {
			// A width of 0 means the parent is not laid out yet, so the same size is computed in a
			// layout-change listener, which runs on each later layout.
			parentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					int w = (parentView.getWidth() - DensityUtil.dp2px(getContext(), 5) * 2) / 3;

					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, w);

					imageView.setLayoutParams(ll);
				}
			});
		}
	}

	/**
	 * inflate with this as the root attaches the layout's children to this FrameLayout, so every
	 * findViewById below must run after it. A child of a different type than its cast throws
	 * ClassCastException.
	 */
	public void init() {
		inflate(getContext(), R.layout.item_dynamic_view2, this);
		
		ivHeader = (ImageView) findViewById(R.id.ivHeader);
		llName = (LinearLayout) findViewById(R.id.llName);
		tvNameDynamic = (TextView) findViewById(R.id.tvName_dynamic);
		tvLawyer = (TextView) findViewById(R.id.tvLawyer);
		tvTime = (TextView) findViewById(R.id.tvTime);
		llContent = (LinearLayout) findViewById(R.id.llContent);
		rlContent = (RelativeLayout) findViewById(R.id.rlContent);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvAllArticle = (TextView) findViewById(R.id.tvAllArticle);
		addTypeLayout = (LinearLayout) findViewById(R.id.add_type_layout);
		imageLayout = (LinearLayout) findViewById(R.id.image_layout);

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		image5 = (ImageView) findViewById(R.id.image5);
		image6 = (ImageView) findViewById(R.id.image6);
		image7 = (ImageView) findViewById(R.id.image7);
		image8 = (ImageView) findViewById(R.id.image8);
		image9 = (ImageView) findViewById(R.id.image9);

		dIvOne = (ImageView) findViewById(R.id.d_iv_one);

		dLayoutTwo = (LinearLayout) findViewById(R.id.d_layout_two);

		dIvTwo1 = (ImageView) findViewById(R.id.d_iv_two1);
		dIvTwo2 = (ImageView) findViewById(R.id.d_iv_two2);

		dLayoutThree = (LinearLayout) findViewById(R.id.d_layout_three);
		dIvThree1 = (ImageView) findViewById(R.id.d_iv_three1);
		dIvThree2 = (ImageView) findViewById(R.id.d_iv_three2);
		dIvThree3 = (ImageView) findViewById(R.id.d_iv_three3);

		dLayoutFour = (LinearLayout) findViewById(R.id.d_layout_four);

		dIvFour1 = (ImageView) findViewById(R.id.d_iv_four1);
		dIvFour2 = (ImageView) findViewById(R.id.d_iv_four2);
		dIvFour3 = (ImageView) findViewById(R.id.d_iv_four3);
		dIvFour4 = (ImageView) findViewById(R.id.d_iv_four4);

		transpontLayout = (LinearLayout) findViewById(R.id.transpont_layout);
		readNumberTv = (TextView) findViewById(R.id.read_number_tv); 
		tvPraise = (TextView) findViewById(R.id.tvPraise);
		tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
		tvShare = (TextView) findViewById(R.id.tvShare);
		tvCollect = (TextView) findViewById(R.id.tvCollect);
		layoutCommentNum = (LinearLayout) findViewById(R.id.layout_comment_num);
		tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
		rlOffline = (RelativeLayout) findViewById(R.id.rlOffline);
		videoView = (CommonVideoView) findViewById(R.id.videoView);
		ivVideo = (ImageView) findViewById(R.id.ivVideo);
		rlVideo = (RelativeLayout) findViewById(R.id.rlVideo);
		rlUserInfo = (RelativeLayout) findViewById(R.id.rlUserInfo);
		tvTimeSpan = (TextView) findViewById(R.id.tvTimeSpan);
		pav_view = (PhotoAndVideoShowView) findViewById(R.id.pav_view);
		tv_all_comment_num = (TextView) findViewById(R.id.tv_all_comment_num);
	}
}
