/*
 * Shows a four-column grid of lawyers in one of two styles: type 1 selects the "find lawyers by
 * city" header and item layouts, and any other value selects the nationwide recommendation
 * layouts. Both constructors set list and type before calling init(), since init() and
 * onCreateViewHolder read type. Each cell shows a head image and a lawyer name, and parses the
 * lawyer's city string as "id|name". Tapping a cell opens AllFindLawyerActivity for that city, and
 * the "more" link always opens CityFindLawyerActivity.
 */
package cn.welnotor.android.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerBean;
import cn.welnotor.android.iInterface.OnItemClickListener;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.HolderPicUtil;
import cn.welnotor.android.view.RecyclerViewSpacesItemDecoration;
import cn.welnotor.android.voiceorder.activity.AllFindLawyerActivity;
import cn.welnotor.android.voiceorder.activity.CityFindLawyerActivity;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class LawyerCNRecommendLayout extends LinearLayout {
    private Context mContext;
    private View rootView;
    private RecyclerView recyclerView;
    MyRecyclerAdapter adapter;
    private TextView tv_more;
    private TextView local_cn_recommend_lawyer_type;
    private LayoutInflater inflater;
    /**
     * Read directly by the inner adapter for binding and item count.
     */
    List<LawyerBean> list;

    //type = 1 按城市找律师版式，其余为全国推荐律师版式
    int type = 0;

    public LawyerCNRecommendLayout(Context context, List<LawyerBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        init();
    }

    public LawyerCNRecommendLayout(Context context, List<LawyerBean> list, int type) {
        super(context);
        mContext = context;
        this.list = list;
        this.type = type;
        init();
    }


    /**
     * The header layout, its title text and the item layout are all chosen by type, so type must
     * not change after construction.
     */
    private void init() {
        inflater = LayoutInflater.from(mContext);
        if (type == 1) {
            rootView = inflater.inflate(R.layout.layout_local_cn_recommend_lawyer2, this);
        } else
            rootView = inflater.inflate(R.layout.layout_local_cn_recommend_lawyer, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.local_cn_recommend_lawyer_recycler_view);
        tv_more = (TextView) rootView.findViewById(R.id.local_cn_recommend_lawyer_more);
        local_cn_recommend_lawyer_type = (TextView) rootView.findViewById(R.id.local_cn_recommend_lawyer_type);
        if (type == 1) {
            local_cn_recommend_lawyer_type.setText("按城市找律师");
        } else
            local_cn_recommend_lawyer_type.setText("全国推荐律师");

        // The "more" target is the same for both types.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CityFindLawyerActivity.class);
                mContext.startActivity(intent);
            }
        });

        adapter = new MyRecyclerAdapter(mContext);
        // Four cells per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();

        // Spacing in pixels is derived from dp, so the gaps scale with screen density: 18.5dp
        // above each cell, 3.5dp on each side, none below.
        hashMap.put("top_decoration", DensityUtil.dp2px(mContext, 18.5f));//top edge
        hashMap.put("bottom_decoration", 0);
        hashMap.put("left_decoration", DensityUtil.dp2px(mContext, 3.5f));
        hashMap.put("right_decoration",DensityUtil.dp2px(mContext, 3.5f));

        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
        recyclerView.setFocusable(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        Context mContext;
        LayoutInflater mLayoutInflater;
        OnItemClickListener mOnItemClickListener;

        public MyRecyclerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView;
            // Item layout follows the same type choice as the header in init().
            if (type == 1) {
                itemView = mLayoutInflater.inflate(R.layout.layout_local_cn_recommend_lawyer_list_item2, parent, false);
            } else
                itemView = mLayoutInflater.inflate(R.layout.layout_local_cn_recommend_lawyer_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            GenericDraweeHierarchy hierarchy = holder.head_img.getHierarchy();
            hierarchy.setPlaceholderImage(HolderPicUtil.getInstance().getHolderPic());
            holder.head_img.setHierarchy(hierarchy);
            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, list.get(position).getHeadPortrait());
            holder.head_img.setImageURI(url);
            holder.user_name.setText(list.get(position).getLawyerName());

            // City is expected as "id|name". For "110|SomeCity", the name is the part after the
            // last bar and the id is the part before the first bar.
            final String city = list.get(position).getCity();
            String cityName = "";
            // Default city id used when the city is empty or its id cannot be cut out.
            String cityId = "1";
            if (!TextUtils.isEmpty(city)) {
                try {
                    // With no bar, lastIndexOf gives -1, so the whole string becomes the name.
                    // Then indexOf also gives -1, substring(0, -1) throws, and cityId keeps its
                    // default "1" while the name is still shown.
                    cityName = city.substring(city.lastIndexOf("|") + 1);
                    holder.city_name.setText(cityName);
                    cityId = city.substring(0, city.indexOf("|"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Copied into a final local so the click handler can capture the id parsed for this
            // bind.
            final String id = cityId;
            holder.item_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The city name is read from the view at click time, not from the parsed
                    // value.
                    LDebug.o(LawyerCNRecommendLayout.this, "city id  = " + id + " city name = " + holder.city_name.getText());
                    Intent intent = new Intent(mContext, AllFindLawyerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", holder.city_name.getText());
                    // The extras carry the city id string, the shown city name text and the fixed
                    // type 2.
                    intent.putExtra("type",2);//按城市找律师
                    //非Activity调用startActivity() 需加flag
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid has exactly one cell per lawyer in the list.
            return list.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout item_layout;
            private SimpleDraweeView head_img;
            private TextView user_name;
            private TextView city_name;


            public MyViewHolder(View itemView) {
                super(itemView);
                item_layout = (RelativeLayout) itemView.findViewById(R.id.local_cn_recommend_lawyer_item_layout);
                head_img = (SimpleDraweeView) itemView.findViewById(R.id.local_cn_recommend_lawyer_item_head_img);
                user_name = (TextView) itemView.findViewById(R.id.local_cn_recommend_lawyer_item_user_name);
                city_name = (TextView) itemView.findViewById(R.id.local_cn_recommend_lawyer_item_city_name);

            }

        }
    }
}
