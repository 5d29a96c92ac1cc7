/*
 * Shows a grid of image and video thumbnails, either from a PavBean list passed in or from the
 * media list of a DynamicDetailEntity, whose paths are joined to the file domain. Each setData
 * variant builds a new GridAdapter, and its constructor stores the list in the outer type field,
 * which cell drawing, the clear buttons and the click handlers all read. A cell gets a play badge
 * when its bean has a video path, and a clear button unless isshow is set. A tap opens the
 * entity's detail screen when isintent is set, and otherwise plays the video or opens the image
 * pager. playVideo sends local paths to a preview screen and loads the thumbnail of remote videos
 * to pick the player orientation.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.DynamicDetailActivity;
import cn.welnotor.android.act.lawyerweb.VideoPlayActivity;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imgbrowser.ImagePagerActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.voiceorder.activity.PreviewVideoActivity;
import cn.welnotor.android.voiceorder.bean.PavBean;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoAndVideoShowView extends LinearLayout {
    private View view;
    private LayoutInflater inflater;
    private HomeGridView grid_view;
    private Context mcontext;
    /**
     * The list the grid is drawing. It is assigned only in the GridAdapter constructor and shrinks
     * when a clear button is tapped.
     */
    private List<PavBean> type;
    private GridAdapter adapter;
    /**
     * Set only by the two DynamicDetailEntity overloads. The list-based setData calls leave it
     * unchanged, so a value from an earlier call still routes taps.
     */
    private boolean isintent=false;
    /**
     * Entity whose id is opened on tap when isintent is true. A null value makes the tap do
     * nothing.
     */
    private DynamicDetailEntity d;

    DisplayImageOptions dio=new DisplayImageOptions.Builder()
            .cacheOnDisk(false)
            .cacheInMemory(false)
            .build();

    public PhotoAndVideoShowView(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    public PhotoAndVideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        init();
    }

    public PhotoAndVideoShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mcontext = context;
        init();
    }

    private void init() {

        // Inflating with this view as the root attaches the layout's children here, and the layout
        // must contain a HomeGridView with id grid_view.
        inflater = LayoutInflater.from(mcontext);
        view = inflater.inflate(R.layout.layout_photo_and_video, this);
        grid_view = (HomeGridView) view.findViewById(R.id.grid_view);
    }

    /**
     * Always attaches the list, with no empty check and no change to visibility. With isshow true
     * the clear buttons are hidden.
     */
    public void setData(List<PavBean> type,boolean isshow) {
        this.adapter=new GridAdapter(type,isshow,false);
       grid_view.setAdapter(adapter);
    }

    /**
     * A null or empty list hides the grid and keeps the old adapter. Otherwise the cells show
     * clear buttons, because isshow is false.
     */
    public void setData(List<PavBean> type) {
        if(type!=null&&type.size()>0) {
            this.adapter=new GridAdapter(type,false,false);
            grid_view.setAdapter(adapter);
            grid_view.setVisibility(VISIBLE);
        }else{
            grid_view.setVisibility(GONE);
        }

    }
    /**
     * Each media entry becomes one PavBean. A "video" entry takes its thumb as the image and its
     * path as the video, and any other type takes its path as the image and leaves the video
     * unset. For example, media [image, video] gives two cells, and only the second shows the play
     * badge.
     */
    public void setData(DynamicDetailEntity data, boolean intent) {
        isintent=intent;
        this.d=data;
        List<PavBean> list=new ArrayList<>();
        try {
            // Returning here leaves the previous adapter attached but hidden.
            if(data.getMediaList() == null || data.getMediaList().size() <= 0){
                grid_view.setVisibility(GONE);
                return;
            }
            for (int i = 0; i < data.getMediaList().size(); i++) {
                PavBean bean=new PavBean();
                if("video".equals(data.getMediaList().get(i).getType())){
                    bean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getThumb()));
                    bean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getPath()));
                }else{
                    bean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getPath()));
                }
                list.add(bean);
            }
            this.adapter=new GridAdapter(list,true,false);
            grid_view.setAdapter(adapter);
            grid_view.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Converts the media the same way as setData(DynamicDetailEntity, boolean), but passes isHome
     * true, so at most three cells are shown.
     */
    public void setData2(DynamicDetailEntity data, boolean intent) {
        isintent=intent;
        this.d=data;
        List<PavBean> list=new ArrayList<>();
        try {
            if(data.getMediaList() == null || data.getMediaList().size() <= 0){
                grid_view.setVisibility(GONE);
                return;
            }
            for (int i = 0; i < data.getMediaList().size(); i++) {
                PavBean bean=new PavBean();
                if("video".equals(data.getMediaList().get(i).getType())){
                    bean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getThumb()));
                    bean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getPath()));
                }else{
                    bean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE,data.getMediaList().get(i).getPath()));
                }
                list.add(bean);
            }
            this.adapter=new GridAdapter(list,true,true);
            grid_view.setAdapter(adapter);
            grid_view.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    class GridAdapter extends BaseAdapter{
        boolean isshow;
        boolean isHome;
        /**
         * The list is kept by reference, not copied, so removals through the clear button also
         * change the caller's list when setData received it directly.
         */
        public GridAdapter(List<PavBean> type,boolean isshow,boolean isHome){
            PhotoAndVideoShowView.this.type = type;
            this.isshow=isshow;
            this.isHome = isHome;

        }
        @Override
        public int getCount() {
                // Home mode caps the count: 5 items give 3 cells, and 2 items give 2.
                if (isHome){
                    return type.size() > 3?3:type.size();
                }
            return type.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder vh;
            if(convertView==null){
                // The cell is inflated without a parent, so layout params are set by hand only
                // when a new cell is created. Recycled cells keep theirs.
                convertView = View.inflate(mcontext, R.layout.photo_item_view,null);
                vh = new viewHolder();
                vh.bg_image = (ImageView) convertView.findViewById(R.id.bg_image);
                vh.img_clear = (ImageView) convertView.findViewById(R.id.img_clear);
                vh.img_start = (ImageView) convertView.findViewById(R.id.img_start);
                convertView.setTag(vh);
                // parent must be a GridView. Each cell is a square one column wide, so a 240-pixel
                // column gives a 240x240 cell.
                int column = ((GridView) parent).getColumnWidth();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(column, column);
                convertView.setLayoutParams(params);
            }else{
                vh = (viewHolder) convertView.getTag();
            }
            try {
                if(isshow){
                    vh.img_clear.setVisibility(GONE);
                }else{
                    vh.img_clear.setVisibility(VISIBLE);
                }
                if(type.get(position).getVideoPath()!=null){
                    vh.img_start.setVisibility(VISIBLE);
                }else{
                    vh.img_start.setVisibility(GONE);
                }
                // The thumbnail is loaded on every bind, replacing whatever a recycled cell showed
                // before.
                GlideApp.with(mcontext)
                        .load(type.get(position).getImgPath())
                        .into(vh.bg_image);
                // The listener captures this bind's position. Removing from the shared list and
                // notifying makes the grid rebind every remaining cell with new positions.
                vh.img_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        type.remove(position);
                        notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // In detail mode every cell opens the same entity screen, whatever media
                        // it shows.
                        if(isintent){
                            if(d!=null){
                                DynamicDetailActivity.invoke((Activity) mcontext,d.getId());
                            }
                        }else{
                            if(type.get(position).getVideoPath()!=null){
                                playVideo(type.get(position).getImgPath(),type.get(position).getVideoPath());
                            }else{
                                // Images open one at a time: the pager gets a one-element list
                                // starting at index 0.
                                ArrayList<String> imglist = new ArrayList<>();
                                imglist.add(type.get(position).getImgPath());
                                ImagePagerActivity.invoke(0, imglist, mcontext);
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }

        class viewHolder {
            private ImageView bg_image;
            private ImageView img_clear;
            private ImageView img_start;
        }
    }
    /**
     * 播放视频
     */
    public void playVideo(String imagePath, String video) {
        // A video path containing "storage" goes to PreviewVideoActivity as the "path" extra, with
        // no thumbnail load.
        if(video.indexOf("storage")!=-1){
            Intent intent = new Intent(mcontext, PreviewVideoActivity.class);
            intent.putExtra("path", video);
            mcontext.startActivity(intent);
        }else{
            // The thumbnail is loaded first, only to decide the orientation. Width greater than
            // height opens the player with true, and anything else with false. Here mcontext must
            // be a BaseActivity. If the load fails, the player is still opened with false.
            // imagePath and video are merged with the file domain again at this point, even though
            // setData(DynamicDetailEntity, boolean) has already merged them once.
            GlideApp.with(mcontext).asBitmap()
                    .load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, imagePath))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            //需要的Bitmap
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                LDebug.o(PhotoAndVideoShowView.this,"width > height");
                                VideoPlayActivity.invode((BaseActivity) mcontext,
                                        UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, video), true);
                            } else {
                                LDebug.o(PhotoAndVideoShowView.this,"width <height");
                                VideoPlayActivity.invode((BaseActivity) mcontext,
                                        UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, video), false);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            LDebug.o(PhotoAndVideoShowView.this,"onLoadCleared");
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            LDebug.o(PhotoAndVideoShowView.this,"onLoadFailed");
                            VideoPlayActivity.invode((BaseActivity) mcontext,
                                    UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, video), false);
                        }
                    });
        }
    }
}
