/*
 * Lists the videos in the device's external media store in a grid, with a leading record tile, and
 * lets the user mark at most one of them. getVideoFile fills mList once in onCreate, with a blank
 * entry at index 0 so that grid positions match list indices. The adapter draws cells from mList,
 * and its click handler updates the check flags and pos. The confirm button returns the marked
 * file path and duration to the caller, and the edit button packs the file into an editor project
 * through the import instance. onActivityResult passes results coming back from the recorder on to
 * this screen's caller.
 */
package cn.welnotor.android.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.bitmap.util.FileUtils;
import cn.welnotor.android.util.DateUtil;

import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.encoder.VideoCodecs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ImageGridFragment extends BaseTitleActivity implements AdapterView.OnItemClickListener{

    private ImageAdapter mAdapter; // 图片Adapter
    private AliyunIImport mImport;

    private TextView btn_right,txt_bianji;

    List<VideoEntity> mList;

    /**
     * Index into mList of the marked video; 0 also means none is marked, because index 0 holds the
     * record placeholder rather than a real video.
     */
    private int pos = 0;//已选中的视频，位置

    /**
     * Encoder settings for the import instance and the editor; toEditor adds the scale mode and
     * output size before they are used.
     */
    private AliyunVideoParam mVideoParam;
    /**
     * 启动Activity
     *
     * @param from
     */
    public static void invoke(Activity from) {
        // Opened for result with request code 100, so the caller's onActivityResult receives what
        // this screen returns.
        Intent it = new Intent(from,ImageGridFragment.class);
        from.startActivityForResult(it, 100);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_imge_grid);

        // Must run before the adapter is created and attached, since getCount and getView read
        // mList directly.
        getVideoFile();
        mImport = AliyunImportCreator.getImportInstance(this);
        mAdapter = new ImageAdapter(this);
        final GridView mGridView = (GridView) findViewById(R.id.gridView);
        btn_right = (TextView) findViewById(R.id.btn_right);
        txt_bianji = (TextView) findViewById(R.id.txt_bianji);

        mVideoParam = new AliyunVideoParam.Builder()
                .gop(5)
                .bitrate(0)
                .frameRate(25)
                .videoQuality(VideoQuality.HD)
                .videoCodec(VideoCodecs.H264_HARDWARE)
                .build();

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mList!=null){
                    // When nothing is marked the screen closes without setting a result.
                    if(pos==0){//未选中视频
                        finish();
                    }else{//已选中了视频
                        // The extras go onto the intent that started this screen, which is then
                        // handed back as the result; time is the media store duration in
                        // milliseconds.
                        Intent it = getIntent();

                        it.putExtra("file",mList.get(pos).filePath);
                        it.putExtra("time",mList.get(pos).duration);
                        setResult(VideoRecoderActivity.RESULT_VIDEO,it);
                        finish();
                    }

                }
            }
        });

        txt_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mList!=null){
                    if(pos==0){//未选中视频
                        showToast("请选择1个视频");
                    }else{//编辑视频
                        // toEditor reads mList.get(pos), so it is only reached once a real video
                        // is marked.
                        toEditor();
                    }
                }
            }
        });

        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });

        findViewById(R.id.btn_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    public static class VideoEntity {
        public long ID; // 视频id
        public String title; // 视频标题
        public long duration; // 时长
        public long size; // 大小
        public String filePath; // 文件路径
        public boolean ischeck;
    }

    private void getVideoFile(){
        // Queries all external videos sorted by display name, ascending; a null projection returns
        // every column.
        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Video.Media.DISPLAY_NAME);

        // Assigned before the null check, so mList is never null after this call, even when the
        // query returns no cursor.
        mList = new ArrayList<>();
        if( cursor == null ){
            return;
        }
        if (cursor.moveToFirst()){
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.TITLE));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DATA));
                // DURATION is in milliseconds; it is read as an int and widened to long.
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(
                        MediaStore.Video.Media.SIZE));
                VideoEntity vEntity = new VideoEntity();
                vEntity.ID = id;
                vEntity.title = title;
                vEntity.filePath = filePath;
                vEntity.duration = duration;
                vEntity.size = size;
                vEntity.ischeck = false;
                // Inserting at the front reverses the cursor order, so names A, B, C end up listed
                // as C, B, A.
                mList.add(0,vEntity);
            } while (cursor.moveToNext());

            // This blank entry at index 0 stands for the record tile. It is only added when at
            // least one video was found, so with no videos mList stays empty and getCount reports
            // a single tile.
            mList.add(0,new VideoEntity());

        }
        if( cursor != null ){
            cursor.close();
        }
    }

    /**
     * 返回播放数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results that carry a recorded video or picture are passed straight on to this
        // screen's caller, which then closes this screen; any other non-OK result is ignored.
        if (resultCode != Activity.RESULT_OK ) {
            if(resultCode == VideoRecoderActivity.RESULT_VIDEO || resultCode == VideoRecoderActivity.RESULT_PICTURE){
                setResult(resultCode,data);
                finish();
            }
            return;
        }

        switch (requestCode) {
            case 100:
                // Request 100 expects a content Uri under the key uri; its path and duration are
                // looked up and returned as path and dur, or as null and 0 when the lookup finds
                // no row.
                Uri videoUri = data.getParcelableExtra("uri");

                String[] projection = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION};
                Cursor cursor = getContentResolver().query(videoUri, projection,
                        null, null, null);
                String pic = null;
                int dur = 0;
                if (cursor != null && cursor.moveToFirst()) {
                    pic = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    dur = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                }
                if (cursor != null)
                    cursor.close();
                setResult(Activity.RESULT_OK, getIntent().putExtra("path", pic)
                        .putExtra("dur", dur));
                finish();
                break;
        }
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * Target image height. It starts at 0 while the shared params use MATCH_PARENT, so until
         * setItemHeight runs, the height check in getView reapplies the params on every bind.
         */
        private int mItemHeight = 0;
        private RelativeLayout.LayoutParams mImageViewLayoutParams;// 图片的布局属性
        private final Context mContext;

        public ImageAdapter(Context context) {
            super();
            this.mContext = context;
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        public int getCount() {
            // At least one cell is always shown: the record tile when no video exists, otherwise
            // one cell per mList entry, the placeholder included.
            return mList.size() == 0 ? 1 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mList.get(position-1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Inflates only when there is no recycled view; the holder caches the child views on
            // the view's tag.
            if (v == null) {
                viewHolder = new ViewHolder();
                v = LayoutInflater.from(mContext).inflate(R.layout.em_choose_griditem, parent, false);
                viewHolder.video_data_area= (LinearLayout) v.findViewById(R.id.video_data_area);
                viewHolder.imageView = (ImageView) v.findViewById(R.id.imageView);
                viewHolder.icon = (ImageView) v.findViewById(R.id.video_icon);
                viewHolder.tvDur = (TextView) v.findViewById(R.id.chatting_length_iv);
                viewHolder.tvSize = (TextView) v.findViewById(R.id.chatting_size_iv);
                viewHolder.check = (ImageView) v.findViewById(R.id.check);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.imageView.setLayoutParams(mImageViewLayoutParams);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            // 如果ImageView的高不等于布局属性中的高，需要重新设置一下，否则高度不正确
            if (viewHolder.imageView.getLayoutParams().height != mItemHeight) {
                viewHolder.imageView.setLayoutParams(mImageViewLayoutParams);
            }
            // A recycled view may come from either kind of tile, so each branch sets every
            // visibility it relies on.
            viewHolder.icon.setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.video_data_area.setVisibility(View.GONE);
                viewHolder.tvDur.setVisibility(View.GONE);
                viewHolder.tvSize.setText("录制");
                viewHolder.icon.setImageResource(R.drawable.xwz_paizhao);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.check.setVisibility(View.GONE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.icon.setImageResource(R.drawable.ease_video_download_btn_nor);
                viewHolder.video_data_area.setVisibility(View.VISIBLE);
                viewHolder.check.setVisibility(View.VISIBLE);
                // Uses position directly as an mList index, which lines up because mList[0] is the
                // placeholder for the record tile.
                VideoEntity videoEntity = mList.get(position);
                viewHolder.check.setImageResource(videoEntity.ischeck ? R.drawable.check_on : R.drawable.check_off);
                viewHolder.tvDur.setText(DateUtil.getMMSS(videoEntity.duration));
                viewHolder.tvSize.setText(fileSize(videoEntity.size));

                // 开始异步加载图片
                GlideApp.with(ImageGridFragment.this).load("file://" + videoEntity.filePath).into(viewHolder.imageView);
            }


            // The listener is replaced on every bind, so it captures the position and holder this
            // view currently shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        // The record tile launches the recorder with a fixed temporary file under
                        // FileUtils.SDPATH.
                        VideoRecoderActivity.invoke(ImageGridFragment.this, FileUtils.SDPATH + "video_tmp.mp4", true);
                    } else {
                        VideoEntity videoEntity = mList.get(position);
                        // The limits are 209,715,200 bytes and 3,600,000 ms; a 250 MB video or a
                        // 61-minute one is refused and never marked.
                        if (videoEntity.size > 200 * 1024 * 1024 // 过大的视频
                                || videoEntity.duration > 60 * 60 * 1000) { // 时长过长的视频
                            showToast("视频大小不超过200M，时长不超过1小时。 ");
                            mAdapter.notifyDataSetChanged();
                            return;
                        }

                        // Any other marked entry blocks marking this one, which keeps the
                        // selection to at most one; tapping the entry that is already marked still
                        // reaches the toggle below and clears it.
                        boolean isOne = false;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).ischeck&&i!=position)
                                isOne = true;
                        }
                        if (isOne) {
                            Toast.makeText(getApplicationContext(), "最多选择1个视频", Toast.LENGTH_SHORT).show();
                        } else {
                            if (mList.get(position).ischeck) {
                                // The check icon is changed on this holder directly instead of
                                // rebinding the grid; pos goes back to 0 on unmark and is set to
                                // this index on mark.
                                viewHolder.check.setImageResource(R.drawable.check_off);
                                mList.get(position).ischeck = false;
                                pos = 0;
                            } else {
                                viewHolder.check.setImageResource(R.drawable.check_on);
                                mList.get(position).ischeck = true;
                                pos = position;
                            }

                        }

                    }
                }
            });

            return v;
        }


        class ViewHolder {
            ImageView imageView;
            TextView tvDur;
            TextView tvSize;
            ImageView icon;
            LinearLayout video_data_area;
            ImageView check;
        }

        /**
         * 设置Item高度
         */
        public void setItemHeight(int height) {
            // An unchanged height skips rebuilding the params and the full redraw.
            if (height == mItemHeight) {
                return;
            }
            mItemHeight = height;
            mImageViewLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, mItemHeight);
            notifyDataSetChanged();
        }

        /**
         * Divides by 1024 at each step and uses the first unit whose value is under 1024, with two
         * decimals. For example, 1,572,864 bytes is 1536 KB, which is not under 1024, so it
         * becomes 1.5 MB and prints as 1.50MB; 512 bytes prints as 0.50KB.
         */
        public String fileSize(long size) {
            float temp = (float) size / 1024;
            if (temp < 1024) {
                return new DecimalFormat("##0.00").format(temp) + "KB";
            } else {
                temp = temp / 1024;
                if (temp < 1024) {
                    return new DecimalFormat("##0.00").format(temp) + "MB";
                } else {
                    temp = temp / 1024;
                    return new DecimalFormat("##0.00").format(temp) + "GB";
                }
            }
        }
    }
    /**
     * Builds an editor project for the marked video, opens the editor and closes this screen.
     */
    private void toEditor(){
        // 编辑器模块不存在时 klass 为 null
        Class klass= null;
        try {
            klass = Class.forName("cn.welnotor.android.alidemo.aliEdtior.editor.EditorActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // In that case no project is generated and this screen stays open.
        if (klass == null) {
            return;
        }
        Intent intent = new Intent(ImageGridFragment.this,klass );
        // Output is fixed at 720 by 1280 with ScaleMode.LB. The params are set on the import
        // instance and the marked clip is added before generateProjectConfigure, whose returned
        // path goes to the editor along with the params.
        mVideoParam.setScaleMode(ScaleMode.LB);
        mVideoParam.setOutputWidth(720);
        mVideoParam.setOutputHeight(1280);
        mImport.setVideoParam(mVideoParam);
        mImport.addVideo(mList.get(pos).filePath, 0, 0,600, AliyunDisplayMode.DEFAULT);
        String video_tmp = mImport.generateProjectConfigure();
        intent.putExtra("video_param", mVideoParam);
        intent.putExtra("project_json_path", video_tmp);
        startActivity(intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
