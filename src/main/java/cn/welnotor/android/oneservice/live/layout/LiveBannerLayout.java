/*
 * Builds a strip that shows a horizontal list of videos plus fixed entry tiles, and opens the
 * matching screen when something is tapped. init inflates the layout once and wires the static
 * tiles. setData must then be called with the video list: on the first call it builds the
 * RecyclerView adapter, and on later calls it refills the existing one. Tapping a live video with
 * status 0 finishes any live-show screen tracked by ActivityManager and opens a new one; any other
 * video opens the video list screen with its id. setData also reads the hosting MainActivity's
 * adBean to load one skin image.
 */
package cn.welnotor.android.oneservice.live.layout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.adapter.BaseQuickWithPositionAdapter;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.live.act.FullLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.adapter.LiveBannerAdapter;
import cn.welnotor.android.oneservice.live.adapter.RecyclerViewDivider;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.voiceorder.activity.AllVideoShowListActivity;

import java.util.List;

public class LiveBannerLayout extends LinearLayout {
    /**
     * Constructor context, kept for starting screens and for Glide; setData casts it to
     * MainActivity, so this view only works when inflated inside that activity.
     */
    private Context context;
    private View rootView;
    private RecyclerView live_b_rv;
    private TextView txt_more;
    private LinearLayout susong_count, lawyer_count;

    /**
     * Only the XML constructor exists, so this view is built by layout inflation, which runs init
     * once.
     */
    public LiveBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        // With this view as root, View.inflate attaches the layout's children to this LinearLayout
        // and returns it, so rootView is this layout itself.
        rootView = View.inflate(context, R.layout.live_banner_layout, this);
        live_b_rv = rootView.findViewById(R.id.live_b_rv);
        txt_more = rootView.findViewById(R.id.txt_more);
        susong_count = rootView.findViewById(R.id.susong_count);
        lawyer_count = rootView.findViewById(R.id.lawyer_count);
        // The "more" link opens the full video list with no extras.
        txt_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AllVideoShowListActivity.class);
                getContext().startActivity(intent);

            }
        });
        Intent intent = new Intent(context, WebViewActivity.class);
        susong_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        lawyer_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The law rule tile opens FlfgkActivity through the stored context.
        rootView.findViewById(R.id.llLawRule).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FlfgkActivity.class));
            }
        });
    }

    public void setData(List<LiveVideoBean> bean) {
        // A null adapter marks the first call; only then are the layout manager and item
        // decoration added, because adding the decoration again on every refresh would stack the
        // spacing.
        if (live_b_rv.getAdapter() == null) {
            LiveBannerAdapter bannerAdapter = new LiveBannerAdapter(context);
            bannerAdapter.addAll(bean);
            live_b_rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            // Every item except the last gets a transparent 10 px right gap; with 3 items,
            // positions 0 and 1 get the gap and position 2 none. getItemCount is read at layout
            // time, so the gap follows later refills.
            live_b_rv.addItemDecoration(new RecyclerViewDivider() {
                @Override
                public Decoration getItemOffsets(int position) {
                    /*非最后一个 右边增加间隔*/
                    ColorDecoration decoration = new ColorDecoration();
                    if (position != bannerAdapter.getItemCount() - 1) {
                        decoration.right = 10;
                        decoration.decorationColor = Color.TRANSPARENT;
                    }
                    return decoration;
                }
            });
            live_b_rv.setAdapter(bannerAdapter);
            // The listener captures this call's list, and the adapter position indexes straight
            // into it, so the adapter must hold exactly these items in the same order.
            bannerAdapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //直播视频且状态为0时，跳转到直播视频页面
                    if (bean.get(position).getAllVideoInfo().isLiveVideo() && bean.get(position).getAllVideoInfo().getStatus() == 0) {
                        // For a live video with status 0, any tracked full-screen or landscape
                        // live screen is finished before the new live screen is started.
                        BaseActivity fullActivity = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                        if (fullActivity != null) {
                            fullActivity.finish();
                        }
                        BaseActivity landActivity = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                        if (landActivity != null) {
                            landActivity.finish();
                        }
                        Intent intent;
                        // When isHsScreen is true the landscape live screen is used; otherwise the
                        // full-screen one.
                        if (bean.get(position).getAllVideoInfo().isHsScreen()) {
                            intent = new Intent(context, LandLiveShowActivity.class);

                        } else {
                            intent = new Intent(context, FullLiveShowActivity.class);

                        }
                        // The whole video bean travels under "video", so the live screens read the
                        // item directly rather than loading it by id.
                        intent.putExtra("video", bean.get(position));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // Videos that are not live, or whose status is not 0, open the video list
                        // screen in either orientation, passing only the id under "videoId".
                        Intent intent;
                        if (bean.get(position).getAllVideoInfo().isHsScreen()) {
                            intent = new Intent(context, AllVideoShowListActivity.class);


                        } else {
                            intent = new Intent(context, AllVideoShowListActivity.class);
                        }
                        intent.putExtra("videoId", bean.get(position).getAllVideoInfo().getId());
                        context.startActivity(intent);

                    }
                }
            });

        } else {
            // On later calls the cast holds because this method is the only place that sets an
            // adapter. clear followed by addAll replaces the items, and the listener is set again
            // so taps index into the new list rather than the one captured earlier.
            LiveBannerAdapter adapter = (LiveBannerAdapter) live_b_rv.getAdapter();
            adapter.clear();
            adapter.addAll(bean);
            adapter.setOnItemClickListener(new BaseQuickWithPositionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //直播视频且状态为0时，跳转到直播视频页面
                    if (bean.get(position).getAllVideoInfo().isLiveVideo() && bean.get(position).getAllVideoInfo().getStatus() == 0) {
                        BaseActivity fullActivity = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                        if (fullActivity != null) {
                            fullActivity.finish();
                        }
                        BaseActivity landActivity = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                        if (landActivity != null) {
                            landActivity.finish();
                        }
                        Intent intent;
                        if (bean.get(position).getAllVideoInfo().isHsScreen()) {
                            intent = new Intent(context, LandLiveShowActivity.class);

                        } else {
                            intent = new Intent(context, FullLiveShowActivity.class);

                        }
                        intent.putExtra("video", bean.get(position));
                        context.startActivity(intent);
                    } else {
                        Intent intent;
                        if (bean.get(position).getAllVideoInfo().isHsScreen()) {
                            intent = new Intent(context, AllVideoShowListActivity.class);


                        } else {
                            intent = new Intent(context, AllVideoShowListActivity.class);
                        }
                        intent.putExtra("videoId", bean.get(position).getAllVideoInfo().getId());
                        context.startActivity(intent);

                    }
                }
            });

        }
        // This cast throws ClassCastException if the layout is hosted by any other activity; skin
        // entries are read only when adBean and its list are both present.
        MainActivity context1 = (MainActivity) context;
        if (context1.adBean != null && context1.adBean.getIndexSkin() != null) {
            for (AdBean.IndexSkin indexSkin :
                    context1.adBean.getIndexSkin()) {
                if (TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_TOP_BGBANNER")) {

                } else if (TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_LEFT_BGBANNER")) {

                } else if (TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_RIGHT_BGBANNER")) {

                } else if (TextUtils.equals(indexSkin.getType(), "KEHU_PIFU_LIVE_ENTRANCE_RIGHT_BGBANNER")) {
                    ImageView imageView = rootView.findViewById(R.id.iv_bannerR);
                    // Only the live-entrance right skin entry loads anything: its picture path is
                    // merged with the base domain and Glide loads it into iv_bannerR, tied to the
                    // activity context.
                    GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION, indexSkin.getPicUrl())).into(imageView);
                }
            }
        }
    }
}
