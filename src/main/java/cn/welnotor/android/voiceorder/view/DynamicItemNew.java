/*
 * Renders one dynamic-feed entry from a DynamicDetailEntity: author avatar, name and certificate
 * label, time, text, counts, praise state, an offline notice, and either a video cover or a grid
 * of up to nine images in three rows of three. init inflates the layout and binds every child
 * view, and setData then fills them. Because setData hides all media containers before revealing
 * the ones the data needs, calling it again with other data does not leave stale images or video
 * visible. After a short delay, the text's rendered layout decides whether the full-text button
 * appears. The public isPlay flag decides whether a video entry shows the player or its cover.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Bitmap;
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
import cn.welnotor.android.act.lawyerweb.CommonVideoView;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.view.order.CircleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Random;

public class DynamicItemNew extends FrameLayout {
    //评论数量
    public TextView tvCommentCount;
    //头像
    public CircleImageView ivHeader;
    public LinearLayout llName;
    //名字
    public TextView tvNameDynamic;
    public TextView tvLawyer;
    public TextView tvTime;
    //内容
    public TextView tvContent;
    //全文按钮
    public TextView tvAllArticle;
    //自添加到内容布局的布局
    public LinearLayout addTypeLayout;
    //图片布局
    public LinearLayout imageLayout;
    //底部线
    public View bottom_line;
    /**
     * 动态中的9张图片
     */
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView image4;
    public ImageView image5;
    public ImageView image6;
    public ImageView image7;
    public ImageView image8;
    public ImageView image9;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;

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
    //转发布局
    public LinearLayout transpontLayout;
    //阅读数量
    public TextView readNumberTv;
    //赞按钮
    public TextView tvPraise;
    //赞数量
    public TextView good_num2;
    public RelativeLayout rlUserInfo;
    public RelativeLayout rlContent;
    public LinearLayout llContent;
    //下线提示
    public RelativeLayout rlOffline;
    //仅自己的动态显示的箭头
    public ImageView ivArrows;
    /**
     * Six placeholder colour blocks. setData picks one at random as the loading and failure image
     * for content pictures.
     */
    private int[] sss = {R.drawable.sekuai_b, R.drawable.sekuai_g, R.drawable.sekuai_h, R.drawable.sekuai_k, R.drawable.sekuai_r, R.drawable.sekuai_z};
    public CommonVideoView videoView;
    public ImageView ivVideo;
    public RelativeLayout rlVideo;

    /**
     * Avatar-style options that fall back to the default portrait while loading and on failure.
     */
    DisplayImageOptions optionsH = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageOnFail(R.drawable.de_default_portrait)
            .showImageOnLoading(R.drawable.de_default_portrait)
            .build();
    /**
     * This initial version uses the first colour block with RGB_565 decoding and IN_SAMPLE_INT
     * scaling. Each setData call replaces it with options that keep only the caching and the
     * randomly chosen placeholder.
     */
    DisplayImageOptions optionsC = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageOnFail(sss[0])
            .showImageOnLoading(sss[0])
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();
    private TextView tvTimeSpan;
    /**
     * Read by setData for type-2 entries: true shows videoView and hides the cover and duration,
     * false shows the cover and duration.
     */
    public boolean isPlay = false;
    public PhotoAndVideoShowView pav_view;

    public DynamicItemNew(Context context) {
        super(context);
        init();
    }

    public DynamicItemNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setData(DynamicDetailEntity data) {
        setData(data, false);
    }

    /**
     * isDetail only controls the bottom divider, which is hidden in the detail view and shown in
     * lists.
     */
    public void setData(DynamicDetailEntity data, boolean isDetail) {
        // 随机选一个色块作为占位图
        int x = Math.abs(new Random().nextInt() % 6);
        // The field is overwritten, so every image loaded below in this call, and any later use of
        // optionsC, shares this call's placeholder colour.
        optionsC = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnFail(sss[x])
                .showImageOnLoading(sss[x])
                .build();
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, data.getHeadPortrait()), ivHeader, ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
        tvContent.setText(data.getContent());
        readNumberTv.setText(LiveCount.getUserSize(data.getReadCount()));
        good_num2.setText(LiveCount.getUserSize(data.getPointPraiseCount()) + "");
        tvCommentCount.setText(LiveCount.getUserSize(data.getCommentCount()) + "");
        tvTime.setText(DateUtil.getConsultTime(data.getCreateTime()));
        // Certificate type 1 and type 2 each get their own label. Any other value clears the text,
        // so a reused view does not keep an old label.
        if (data.getCertificateTypeId() == 1) {
            tvLawyer.setText("律师");
        } else if (data.getCertificateTypeId() == 2) {
            tvLawyer.setText("法律执业者");
        } else {
            tvLawyer.setText("");
        }
        tvNameDynamic.setText(data.getUserName());
        // status true hides the offline notice, and false shows it.
        if (data.isStatus()) {
            rlOffline.setVisibility(View.GONE);
        } else {
            rlOffline.setVisibility(View.VISIBLE);
        }
        // Compares the entry's author id with the logged-in user's id, so the arrow appears only
        // on the user's own entries.
        if (data.getUserId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
            ivArrows.setVisibility(View.VISIBLE);
        } else {
            ivArrows.setVisibility(View.GONE);
        }
        if (data.isPointPraise()) {

            tvPraise.setSelected(true);
        } else {
            tvPraise.setSelected(false);
        }
        // Every media container starts hidden, and only the branch for this entry's type reveals
        // what it needs.
        videoView.setVisibility(GONE);
        ll1.setVisibility(GONE);
        ll2.setVisibility(GONE);
        ll3.setVisibility(GONE);
        rlVideo.setVisibility(GONE);
        // Type 2 is a video entry. Any other type falls through to the image grid.
        if (data.getType() == 2) {
            //视频
            rlVideo.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getPicurl()), ivVideo, optionsC);
            if (isPlay) {
                videoView.setVisibility(VISIBLE);
                ivVideo.setVisibility(GONE);
                tvTimeSpan.setVisibility(GONE);
            } else {
                ivVideo.setVisibility(VISIBLE);
                tvTimeSpan.setVisibility(VISIBLE);
                tvTimeSpan.setText(data.getTimespan());
            }
        } else {

            // Empty slots become INVISIBLE rather than GONE, so they keep their width and the
            // remaining images stay in their grid columns.
            image1.setVisibility(TextUtils.isEmpty(data.getImg1()) ? View.INVISIBLE : View.VISIBLE);
            image2.setVisibility(TextUtils.isEmpty(data.getImg2()) ? View.INVISIBLE : View.VISIBLE);
            image3.setVisibility(TextUtils.isEmpty(data.getImg3()) ? View.INVISIBLE : View.VISIBLE);
            image4.setVisibility(TextUtils.isEmpty(data.getImg4()) ? View.INVISIBLE : View.VISIBLE);
            image5.setVisibility(TextUtils.isEmpty(data.getImg5()) ? View.INVISIBLE : View.VISIBLE);
            image6.setVisibility(TextUtils.isEmpty(data.getImg6()) ? View.INVISIBLE : View.VISIBLE);
            image7.setVisibility(TextUtils.isEmpty(data.getImg7()) ? View.INVISIBLE : View.VISIBLE);
            image8.setVisibility(TextUtils.isEmpty(data.getImg8()) ? View.INVISIBLE : View.VISIBLE);
            image9.setVisibility(TextUtils.isEmpty(data.getImg9()) ? View.INVISIBLE : View.VISIBLE);
            // A row's visibility depends only on its first slot, and all three slots of a visible
            // row are loaded. With four images, for example, ll1 and ll2 are shown, image5 and
            // image6 are invisible, and ll3 stays gone.
            if (!TextUtils.isEmpty(data.getImg1())) {
                ll1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg1()), image1, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg2()), image2, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg3()), image3, optionsC);
            }
            if (!TextUtils.isEmpty(data.getImg4())) {
                ll2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg4()), image4, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg5()), image5, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg6()), image6, optionsC);
            }
            if (!TextUtils.isEmpty(data.getImg7())) {
                ll3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg7()), image7, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg8()), image8, optionsC);
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, data.getImg9()), image9, optionsC);
            }
        }
        // The 300 ms delay gives tvContent time to be laid out. An ellipsis on its last line means
        // the text was cut off, so the full-text button is shown. A null layout or a text with no
        // ellipsis hides the button, and zero lines leaves it as it was.
        tvContent.postDelayed(() -> {
                    Layout layout = tvContent.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            int ellipsisCount = layout.getEllipsisCount(lines - 1);
                            if (ellipsisCount > 0) {
                                //文字被隐藏
                                tvAllArticle.setVisibility(View.VISIBLE);
                            } else {
                                //文字未被隐藏
                                tvAllArticle.setVisibility(View.GONE);
                            }
                        }
                    } else {//获取不到Layout时隐藏全文按钮
                        tvAllArticle.setVisibility(View.GONE);
                    }
                }
                , 300);
        // Setting both states explicitly keeps the divider right when the same view is filled
        // again with a different isDetail value.
        if (isDetail) {
            bottom_line.setVisibility(GONE);
        } else {
            bottom_line.setVisibility(VISIBLE);
        }


    }

    /**
     * Sizes an image as a square one third of the parent's width after two 5 dp gaps. For example,
     * a 1080 px parent at density 3 gives (1080 - 2 × 15) / 3 = 350 px. If the parent has no width
     * yet, the same calculation runs in a layout-change listener, which stays registered and
     * recomputes on every later layout change.
     */
    private void resetImgView(View parentView, ImageView image1) {
        if (parentView.getWidth() != 0) {
            int imgWidth = (parentView.getWidth() - DensityUtil.dp2px(getContext(), 5) * 2) / 3;
            image1.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
        } else {
            parentView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int imgWidth = (parentView.getWidth() - DensityUtil.dp2px(getContext(), 5) * 2) / 3;
                    image1.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
                }
            });
        }
    }


    /**
     * Both constructors call this, and setData depends on it, because every field it touches is
     * bound here from item_dynamic_view_new.
     */
    public void init() {
        View.inflate(getContext(), R.layout.item_dynamic_view_new, this);
        ivHeader = findViewById(R.id.ivHeader);
        llName = findViewById(R.id.llName);
        tvNameDynamic = findViewById(R.id.tvName_dynamic);
        tvLawyer = findViewById(R.id.tvLawyer);
        tvTime = findViewById(R.id.tvTime);
        llContent = findViewById(R.id.llContent);
        rlContent = findViewById(R.id.rlContent);
        tvContent = findViewById(R.id.tvContent);
        tvAllArticle = findViewById(R.id.tvAllArticle);
        addTypeLayout = findViewById(R.id.add_type_layout);
        imageLayout = findViewById(R.id.image_layout);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        image5 = findViewById(R.id.image5);
        image6 = findViewById(R.id.image6);
        image7 = findViewById(R.id.image7);
        image8 = findViewById(R.id.image8);
        image9 = findViewById(R.id.image9);
        dIvOne = findViewById(R.id.d_iv_one);
        dLayoutTwo = findViewById(R.id.d_layout_two);
        dIvTwo1 = findViewById(R.id.d_iv_two1);
        dIvTwo2 = findViewById(R.id.d_iv_two2);
        dLayoutThree = findViewById(R.id.d_layout_three);
        dIvThree1 = findViewById(R.id.d_iv_three1);
        dIvThree2 = findViewById(R.id.d_iv_three2);
        dIvThree3 = findViewById(R.id.d_iv_three3);
        dLayoutFour = findViewById(R.id.d_layout_four);
        dIvFour1 = findViewById(R.id.d_iv_four1);
        dIvFour2 = findViewById(R.id.d_iv_four2);
        dIvFour3 = findViewById(R.id.d_iv_four3);
        dIvFour4 = findViewById(R.id.d_iv_four4);
        transpontLayout = findViewById(R.id.transpont_layout);
        readNumberTv = findViewById(R.id.read_number_tv);
        tvPraise = findViewById(R.id.tvPraise);
        good_num2 = findViewById(R.id.good_num2);
        tvCommentCount = findViewById(R.id.tvCommentCount);
        rlOffline = findViewById(R.id.rlOffline);
        ivArrows = findViewById(R.id.ivArrows);
        videoView = findViewById(R.id.videoView);
        ivVideo = findViewById(R.id.ivVideo);
        rlVideo = findViewById(R.id.rlVideo);
        rlUserInfo = findViewById(R.id.rlUserInfo);
        tvTimeSpan = findViewById(R.id.tvTimeSpan);
        pav_view = findViewById(R.id.pav_view);
        bottom_line = findViewById(R.id.bottom_line);
    }
}
