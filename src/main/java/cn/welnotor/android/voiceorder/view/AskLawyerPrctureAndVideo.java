/*
 * A LinearLayout that shows the pictures and optional video of one consultation item, filled from
 * any of four entity types. The caller builds it in code, then calls one setData overload with a
 * type code from 1 to 4. That overload stores the object in its own field, sets the shared type,
 * refreshes the grid adapter, and shows or hides the video tile, the grid and the outer container.
 * The inner adapter reads type on each call to pick which stored object supplies image paths, and
 * a tap on a cell opens ImagePagerActivity with all of that object's image URLs. A tap on the
 * video tile runs the matching playVideo method, which loads the cover with Glide and starts
 * VideoPlayActivity with a flag taken from the cover's shape.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.VideoPlayActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.entity.UserPursue;
import cn.welnotor.android.imgbrowser.ImagePagerActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.view.HomeGridView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 提问律师页面的内容部分视图(图片\视频)
 */

public class AskLawyerPrctureAndVideo extends LinearLayout {
    /**
     * Kept from the constructor and used to inflate layouts, start Glide loads and launch the
     * pager and player activities; the player calls cast it to BaseActivity, so hosting this view
     * in any other Context makes a video tap throw ClassCastException.
     */
    private Context context;
    /**
     * Because inflate is given this layout as a root to attach to, it returns that root, so view
     * and this are the same object.
     */
    private View view;
    private HomeGridView grid_view;

    /**
     * Created once in init and never replaced; each setData only updates the fields it reads and
     * then calls notifyDataSetChanged.
     */
    private BaseAdapter adapter;
    /**
     * The four data fields are independent: each overload writes only its own, so objects from
     * earlier calls of other overloads stay stored and are read again if type later points at
     * them.
     */
    private OwnConsultReplyHead data1;
    private UserPursue data2;
    private LawyerReply data3;
    private ReplyContent data4;
    /**
     * Its visibility and click listener are reset by every setData call, so the listener from the
     * most recent call is the one a tap runs.
     */
    private RelativeLayout rlVideo;
    private ImageView ivVideo;

    /**
     * Wraps both the grid and the video tile; setData hides it only when there is no video URL and
     * the image list is null.
     */
    private LinearLayout ll;

    /**
     * With only this constructor the view can be created in code; inflating it from XML needs a
     * constructor that also takes an AttributeSet.
     */
    public AskLawyerPrctureAndVideo(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Must stay declared above options, because field initializers run in textual order before the
     * constructor body; moved below, options would index a null array and construction would
     * throw. Only the first entry is referenced.
     */
    private int[] placeholderDrawables = {R.drawable.sekuai_b, R.drawable.sekuai_g,
            R.drawable.sekuai_h, R.drawable.sekuai_k, R.drawable.sekuai_r,
            R.drawable.sekuai_z};

    //显示拟定的加载图片
    DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
            .showImageOnFail(
                    placeholderDrawables[0])
            .showImageOnLoading(
                    placeholderDrawables[0])//加载过程中显示的图片
            .build();

    // 决定图片列表使用哪一份数据（1-4 对应 data1-data4）
    private int type = 1;

    /**
     * Inflates the layout into this view and attaches the adapter once. Later setData calls
     * change the fields that the adapter reads and notify it.
     */
    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.ask_lawyer_pav_layout, this);

        grid_view = (HomeGridView) view.findViewById(R.id.grid_view);
        rlVideo = (RelativeLayout) view.findViewById(R.id.rlVideo);
        ivVideo = (ImageView) view.findViewById(R.id.ivVideo);

        ll = (LinearLayout) view.findViewById(R.id.ll);

        // Attached before any setData, so the grid's first getCount returns 0 while all four data
        // fields are still null.
        adapter = new gridAdapter();
        grid_view.setAdapter(adapter);
    }

    /**
     * data must not be null, since it is dereferenced without a check. The grid shows these images
     * only when type is 1, because the adapter picks its source from type rather than from which
     * overload ran; called with type 2 on a fresh view, the grid reads data2, which is null, and
     * shows no cells.
     */
    public void setData(OwnConsultReplyHead data, int type) {
        this.data1 = data;
        this.type = type;
        // The adapter reads type and data1 when the grid next lays out, so both are assigned
        // before notifying.
        adapter.notifyDataSetChanged();
        // A null or empty video URL hides the tile, so playVideo can only be reached from a tap
        // when a URL is present.
        if (TextUtils.isEmpty(data1.getVideoUrl())) {
            rlVideo.setVisibility(GONE);
        } else {
            rlVideo.setVisibility(VISIBLE);
        }
        // A null list and an empty list both hide the grid; a list of three paths shows it with
        // three cells.
        if (this.data1.getImg() == null || (!(this.data1.getImg().size() > 0))) {
            grid_view.setVisibility(GONE);
        } else {
            grid_view.setVisibility(VISIBLE);
        }
        // Unlike the grid check, only a null list counts as no images here: with no video URL and
        // an empty, non-null list, ll stays visible while both of its children are gone.
        if (TextUtils.isEmpty(this.data1.getVideoUrl()) && (this.data1.getImg() == null)) {
            ll.setVisibility(GONE);
        } else {
            ll.setVisibility(VISIBLE);
        }
        // The cover is only drawn when its URL is not null. While it loads, and if it fails, the
        // first colour block from placeholderDrawables is shown.
        if (this.data1.getFmImgUrl() != null) {
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, this.data1.getFmImgUrl()), ivVideo, options);
        }
        // playVideo reads data1 when Glide delivers the cover, so a later setData with another
        // OwnConsultReplyHead changes which video this listener opens.
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
            }
        });

    }

    /**
     * Same steps as the OwnConsultReplyHead overload, using data2 and playVideo2; the grid shows
     * these images only when type is 2, and data must not be null.
     */
    public void setData(UserPursue data, int type) {
        this.data2 = data;
        this.type = type;
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(data2.getVideoUrl())) {
            rlVideo.setVisibility(GONE);
        } else {
            rlVideo.setVisibility(VISIBLE);
        }
        if (this.data2.getImg() == null || (!(this.data2.getImg().size() > 0))) {
            grid_view.setVisibility(GONE);
        } else {
            grid_view.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(this.data2.getVideoUrl()) && (this.data2.getImg() == null)) {
            ll.setVisibility(GONE);
        } else {
            ll.setVisibility(VISIBLE);
        }
        // When the cover URL is null no load starts, so ivVideo keeps whatever image it showed
        // before this call.
        if (this.data2.getFmImgUrl() != null) {
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, this.data2.getFmImgUrl()), ivVideo, options);
        }
        rlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo2();
            }
        });
    }

    /**
     * Same steps with data3 and playVideo3; the grid shows these images only when type is 3, and
     * data must not be null.
     */
    public void setData(LawyerReply data, int type) {
        this.data3 = data;
        this.type = type;
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(data3.getVideoUrl())) {
            rlVideo.setVisibility(GONE);
        } else {
            rlVideo.setVisibility(VISIBLE);
        }
        if (this.data3.getImg() == null || (!(this.data3.getImg().size() > 0))) {
            grid_view.setVisibility(GONE);
        } else {
            grid_view.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(this.data3.getVideoUrl()) && (this.data3.getImg() == null)) {
            ll.setVisibility(GONE);
        } else {
            ll.setVisibility(VISIBLE);
        }
        if (this.data3.getFmImgUrl() != null) {
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, this.data3.getFmImgUrl()), ivVideo, options);
        }
        rlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo3();
            }
        });
    }

    /**
     * Same steps with data4 and playVideo4; the grid shows these images only when type is 4, and
     * data must not be null.
     */
    public void setData(ReplyContent data, int type) {
        this.data4 = data;
        this.type = type;
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(data4.getVideoUrl())) {
            rlVideo.setVisibility(GONE);
        } else {
            rlVideo.setVisibility(VISIBLE);
        }
        if (this.data4.getImg() == null || (!(this.data4.getImg().size() > 0))) {
            grid_view.setVisibility(GONE);
        } else {
            grid_view.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(this.data4.getVideoUrl()) && (this.data4.getImg() == null)) {
            ll.setVisibility(GONE);
        } else {
            ll.setVisibility(VISIBLE);
        }
        if (this.data4.getFmImgUrl() != null) {
            ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, this.data4.getFmImgUrl()), ivVideo, options);
        }
        rlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo4();
            }
        });
    }



    /**
     * Holds no data of its own: every method reads the outer type and data fields at call time, so
     * it always reflects the last setData once notified.
     */
    class gridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns the size of the chosen list, or 0 when type is outside 1 to 4 or the chosen
            // object or its list is null; type 3 with data3 holding four paths gives 4.
            if (type == 1 && data1 != null && data1.getImg() != null) {
                return data1.getImg().size();
            } else if (type == 2 && data2 != null && data2.getImg() != null) {
                return data2.getImg().size();
            } else if (type == 3 && data3 != null && data3.getImg() != null) {
                return data3.getImg().size();
            } else if (type == 4 && data4 != null && data4.getImg() != null) {
                return data4.getImg().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the image path at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            gridAdapter.viewHolder viewHolder;
            // A new cell is inflated only when the grid has none to reuse; a reused cell gives its
            // ImageView through the holder stored in its tag, without another findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.img_photo_layout, null);
                viewHolder = new viewHolder();
                viewHolder.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (viewHolder) convertView.getTag();
            }
            // Any exception while loading or building the list, such as a position beyond the
            // chosen list, is caught and printed and the cell is returned as it was, so a recycled
            // cell can keep its previous image and click listener.
            try {
                if (type == 1) {
                    ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getImg().get(position)),
                            viewHolder.img_photo, options);
                    //跳转新的页面，图片浏览
                    final ArrayList<String> list = new ArrayList<String>();
                    // The full URL list is rebuilt for every cell so the pager can swipe through
                    // all images; with three paths, tapping cell 1 opens the pager at index 1
                    // holding all three URLs.
                    for (int i = 0; i < data1.getImg().size(); i++) {
                        list.add(UrlConstant.getMergedURL(
                                UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getImg().get(i)));
                    }
                    // Setting the listener on every bind replaces the one left on a recycled cell,
                    // so a tap opens the position the cell now shows.
                    viewHolder.img_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.invoke(position, list, context);
                        }
                    });
                } else if (type == 2) {
                    ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getImg().get(position)),
                            viewHolder.img_photo, options);

                    //跳转新的页面，图片浏览
                    final ArrayList<String> list = new ArrayList<String>();
                    // Built the same way as in the type 1 branch, from data2's paths.
                    for (int i = 0; i < data2.getImg().size(); i++) {
                        list.add(UrlConstant.getMergedURL(
                                UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getImg().get(i)));
                    }
                    viewHolder.img_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.invoke(position, list, context);
                        }
                    });
                } else if (type == 3) {
                    ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getImg().get(position)),
                            viewHolder.img_photo, options);

                    //跳转新的页面，图片浏览
                    final ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < data3.getImg().size(); i++) {
                        list.add(UrlConstant.getMergedURL(
                                UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getImg().get(i)));
                    }
                    viewHolder.img_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.invoke(position, list, context);
                        }
                    });
                } else if (type == 4) {
                    ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getImg().get(position)),
                            viewHolder.img_photo, options);

                    //跳转新的页面，图片浏览
                    final ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < data4.getImg().size(); i++) {
                        list.add(UrlConstant.getMergedURL(
                                UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getImg().get(i)));
                    }
                    viewHolder.img_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.invoke(position, list, context);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return convertView;
        }

        /**
         * Cached in the cell's tag so getView finds the ImageView of a reused cell directly.
         */
        class viewHolder {
            private ImageView img_photo;
        }
    }

    /**
     * The cover URL is read at the tap, but the video URL is read inside the callbacks, so a
     * setData call made while the cover loads changes which video opens.
     */
    public void playVideo() {
        // The cover is downloaded again here only to measure it. The player starts from Glide's
        // callbacks, so it opens once the cover has arrived or failed to load, not at the
        // moment of the click.
        GlideApp.with(context).asBitmap().load(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getFmImgUrl())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Only a strictly wider cover passes true: 1280×720 gives true, while a square
                // 720×720 or a portrait 720×1280 gives false.
                if (resource.getWidth() > resource.getHeight()) {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width > height");
                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getVideoUrl()), true);
                } else {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width <height");
                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getVideoUrl()), false);
                }
            }

            // Only logs; clearing the load does not start the player.
            @Override
            public void onLoadCleared(Drawable placeholder) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadCleared");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadFailed");
                // This also starts playback, always with false, so the video still opens when
                // the cover cannot be loaded.
                VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_FILE, data1.getVideoUrl()), false);
            }
        });
    }

    /**
     * Same flow as playVideo but reading data2; the landscape flag is true only for a strictly
     * wider cover.
     */
    public void playVideo2() {
        GlideApp.with(context).asBitmap().load(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getFmImgUrl())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource.getWidth() > resource.getHeight()) {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width > height");
                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getVideoUrl()), true);
                } else {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width <height");

                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getVideoUrl()), false);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadCleared");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadFailed");

                // As in playVideo, a failed cover load still opens the video, with the flag false.
                VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_FILE, data2.getVideoUrl()), false);
            }
        });
    }

    /**
     * Same flow as playVideo but reading data3; context must be a BaseActivity for any of the
     * three player starts.
     */
    public void playVideo3() {
        GlideApp.with(context).asBitmap().load(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getFmImgUrl())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource.getWidth() > resource.getHeight()) {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width > height");

                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getVideoUrl()), true);
                } else {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width <height");

                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getVideoUrl()), false);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadCleared");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadFailed");

                // A failed cover load opens data3's video with the flag false.
                VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_FILE, data3.getVideoUrl()), false);
            }
        });
    }

    /**
     * Same flow as playVideo but reading data4; the player opens only after Glide reports ready or
     * failed for the cover.
     */
    public void playVideo4() {
        GlideApp.with(context).asBitmap().load(UrlConstant.getMergedURL(
                UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getFmImgUrl())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A 1920×1080 cover gives true here, and a 1080×1920 one gives false.
                if (resource.getWidth() > resource.getHeight()) {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width > height");
                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getVideoUrl()), true);
                } else {
                    LDebug.o(AskLawyerPrctureAndVideo.this, "width <height");

                    VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                            UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getVideoUrl()), false);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadCleared");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                LDebug.o(AskLawyerPrctureAndVideo.this, "onLoadFailed");

                // A failed cover load opens data4's video with the flag false.
                VideoPlayActivity.invode((BaseActivity) context, UrlConstant.getMergedURL(
                        UrlConstant.BASE_DOMAIN_NAME_FILE, data4.getVideoUrl()), false);
            }
        });
    }

}
