/*
 * Builds a block of seven lawyer grids from one HomeAllLawyerBean.DBean, where each grid gets its
 * own gridAdapter and the adapter's numeric type decides which of the bean's lists it reads and
 * which cell layout it inflates. The constructor stores the context and the bean before init runs,
 * and init inflates the block and attaches the adapters in order. Types 1, 2, 5 and 6 use
 * lawyer_photo_layout, whose portrait sits in a RoundLayout frame; types 3, 4 and 7 use
 * lawyer_photo_layout2 with a circle-cropped portrait. Tapping a portrait opens
 * LawyerDetailActivity3 with that lawyer's id. Tapping a city label passes the label's text to
 * getcityId, which turns it into an id string and opens AllFindLawyerActivity. The "more" text
 * opens CityFindLawyerActivity.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.view.RoundLayout;
import cn.welnotor.android.voiceorder.activity.AllFindLawyerActivity;
import cn.welnotor.android.voiceorder.activity.CityFindLawyerActivity;
import cn.welnotor.android.voiceorder.bean.HomeAllLawyerBean;

/**
 * Content is fixed when the layout is built, because nothing in this class replaces the bean or
 * notifies the adapters afterwards. Showing new data means building a new CityLawyerLayout.
 */
public class CityLawyerLayout extends LinearLayout {

    /**
     * This context is used for inflation, for Glide and for every startActivity call. It may be
     * any Context, and the lawyer detail intents add FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from a non-Activity context.
     */
    private Context mContext;
    /**
     * This ends up as the same object as this layout, because inflate with a non-null root
     * attaches the inflated children to that root and returns the root.
     */
    private View rootView;
    /**
     * Each grid is bound in init to the adapter type with the same number, so grid_view1 gets type
     * 1 and so on up to grid_view7 with type 7.
     */
    private HomeGridView grid_view1, grid_view2, grid_view3, grid_view4, grid_view5, grid_view6, grid_view7;
    /**
     * After init this holds only the last adapter created, type 7. Each grid keeps its own adapter
     * through setAdapter, so this field is not the way to reach the others.
     */
    private BaseAdapter lawyer_photo_adapter;
    /**
     * Every adapter reads from this one bean, and each type reads a fixed subset of its numbered
     * list getters.
     */
    private HomeAllLawyerBean.DBean bean;
    private LayoutInflater inflater;

    private TextView tv_consult_more;

    /**
     * The bean is assigned before init because setAdapter can ask the adapter for its count
     * straight away, and getCount reads the bean.
     */
    public CityLawyerLayout(Context context, HomeAllLawyerBean.DBean bean) {
        super(context);
        this.mContext = context;
        this.bean = bean;
        init();
    }


    /**
     * Looks up the seven grids and the "more" text, then pairs grid n with new gridAdapter(n) for
     * n from 1 to 7.
     */
    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the layout's children directly to this LinearLayout.
        rootView = inflater.inflate(R.layout.layout_city_lawyer, this);

        grid_view1 = (HomeGridView) rootView.findViewById(R.id.grid_view1);
        grid_view2 = (HomeGridView) rootView.findViewById(R.id.grid_view2);
        grid_view3 = (HomeGridView) rootView.findViewById(R.id.grid_view3);
        grid_view4 = (HomeGridView) rootView.findViewById(R.id.grid_view4);
        grid_view5 = (HomeGridView) rootView.findViewById(R.id.grid_view5);
        grid_view6 = (HomeGridView) rootView.findViewById(R.id.grid_view6);
        grid_view7 = (HomeGridView) rootView.findViewById(R.id.grid_view7);


        tv_consult_more = (TextView) rootView.findViewById(R.id.tv_consult_more);

        // Type numbers must follow the grid order. Types 1 to 4 each show one city's list. Type 5
        // shows four cities with two lawyers each, type 6 shows three cities with one lawyer each,
        // and type 7 shows eight cities with one lawyer each.
        lawyer_photo_adapter = new gridAdapter(1);
        grid_view1.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(2);
        grid_view2.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(3);
        grid_view3.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(4);
        grid_view4.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(5);
        grid_view5.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(6);
        grid_view6.setAdapter((gridAdapter) lawyer_photo_adapter);

        lawyer_photo_adapter = new gridAdapter(7);
        grid_view7.setAdapter((gridAdapter) lawyer_photo_adapter);

        // Starts the activity without any extras.
        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, CityFindLawyerActivity.class));
            }
        });

    }

    /**
     * Turns a city label shown on a cell into an id string, then opens AllFindLawyerActivity. The
     * label comes from the lawyer_address text, which getView fills only with the literal strings
     * in its branches, and each of those strings has a case below.
     */
    private void getcityId(final String cityname) {
        String cityId = "";
        // Index i belongs to the i-th case below. For example, "上海律师" is the second case and reads
        // ctId[1], which is "39". Reordering either the array or the cases breaks the pairing.
        String[] ctId = {"36", "39", "291", "289", "385", "175", "62", "258", "166", "438", "40", "162", "240",
                "275", "107", "224", "176", "305", "163"};

        // A label that matches no case leaves cityId as the empty string, and the activity is
        // still started with that empty id.
        switch (cityname) {
            case "北京律师":
                cityId = ctId[0];
                break;
            case "上海律师":
                cityId = ctId[1];
                break;
            case "深圳律师":
                cityId = ctId[2];
                break;
            case "广州律师":
                cityId = ctId[3];
                break;
            case "成都律师":
                cityId = ctId[4];
                break;
            case "杭州律师":
                cityId = ctId[5];
                break;
            case "重庆律师":
                cityId = ctId[6];
                break;
            case "武汉律师":
                cityId = ctId[7];
                break;
            case "苏州律师":
                cityId = ctId[8];
                break;
            case "西安律师":
                cityId = ctId[9];
                break;
            case "天津律师":
                cityId = ctId[10];
                break;
            case "南京律师":
                cityId = ctId[11];
                break;
            case "郑州律师":
                cityId = ctId[12];
                break;
            case "长沙律师":
                cityId = ctId[13];
                break;
            case "沈阳律师":
                cityId = ctId[14];
                break;
            case "青岛律师":
                cityId = ctId[15];
                break;
            case "宁波律师":
                cityId = ctId[16];
                break;
            case "东莞律师":
                cityId = ctId[17];
                break;
            case "无锡律师":
                cityId = ctId[18];
                break;
        }


        // The intent carries three extras: "id" is the looked-up string, "name" is the label text
        // itself and "type" is always 2.
        Intent intent = new Intent(mContext, AllFindLawyerActivity.class);
        intent.putExtra("id", cityId);
        intent.putExtra("name", cityname);
        intent.putExtra("type", 2);
        mContext.startActivity(intent);
    }


    /**
     * Each grid has its own instance, and its type (1 to 7) picks both the bean lists counted in
     * getCount and the branch that binds cells in getView.
     */
    class gridAdapter extends BaseAdapter {

        private int type;

        public gridAdapter(int type) {
            this.type = type;
        }

        /**
         * For the mixed types, the count is the sum of several list sizes. For example, type 5
         * with four lists of two entries each gives 8, which matches positions 0 to 7 in getView.
         * A type outside 1 to 7 gives 0.
         */
        @Override
        public int getCount() {
            int count = 0;
            // Any exception, such as a null list, leaves count at 0 and the grid shows nothing.
            // For the summed types, one failing list empties the whole grid, because the sum is
            // assigned only after every size has been read.
            try {
                if (type == 1)
                    count = bean.getP36().size();
                else if (type == 2)
                    count = bean.getP39().size();
                else if (type == 3)
                    count = bean.getP291().size();
                else if (type == 4)
                    count = bean.getP289().size();
                else if (type == 5)
                    count = bean.getP385().size() + bean.getP175().size() + bean.getP62().size()
                            + bean.getP258().size();
                else if (type == 6)
                    count = bean.getP166().size() + bean.getP438().size() + bean.getP40().size();
                else if (type == 7)
                    count = bean.getP162().size() + bean.getP240().size() + bean.getP275().size()
                            + bean.getP107().size() + bean.getP224().size() + bean.getP176().size()
                            + bean.getP305().size() + bean.getP163().size();
            } catch (Exception e) {
            }

            return count;
        }

        /**
         * Returns the position itself rather than a bean entry, and nothing in this class reads
         * items back through it.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles cells through the viewHolder stored in the view's tag. Because an adapter's
         * type never changes, a recycled convertView always comes from the same branch, so it
         * always has the holder shape that branch expects.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            viewHolder holder;
            // These locals are reset on every call. name holds the portrait path and name2 the
            // lawyer's name. A cell whose branch sets no city gets an empty label, and a position
            // that matches no branch keeps an empty path and id 0.
            String name = "";
            String name2 = "";
            String name3 = "";
            String city = "";
            long id = 0;
            // Large cells: types 1, 2, 5 and 6 inflate lawyer_photo_layout and size the
            // RoundLayout frame.
            if (type == 1 || type == 2 || type == 5 || type == 6) {//大界面的律师

                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.lawyer_photo_layout, null);
                    holder = new viewHolder();
                    holder.lawyer_photo = (ImageView) convertView.findViewById(R.id.touxiang);
                    holder.round = (RoundLayout) convertView.findViewById(R.id.round);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.name2 = (TextView) convertView.findViewById(R.id.name2);
                    holder.lawyer_address = (TextView) convertView.findViewById(R.id.lawyer_address);
                    holder.lawyer_detail = (LinearLayout) convertView.findViewById(R.id.lawyer_detail);
                    holder.txt_zc = convertView.findViewById(R.id.txt_zc);
                    convertView.setTag(holder);
                } else {
                    holder = (viewHolder) convertView.getTag();
                }

                // Any exception, such as an index past the end of a list or a null list, is
                // printed, and the cell is returned with only the steps before the failure
                // applied. A recycled cell keeps the rest of its earlier content.
                try {

                    // The existing params object is changed and then set again, and its width and
                    // height are in pixels. Types 1, 2 and 6 get 280×280 with the detail row shown
                    // and the name hidden. Type 5 gets 200×200 with the name shown and the detail
                    // row hidden.
                    ViewGroup.LayoutParams params = holder.round.getLayoutParams();
                    if (type == 1 || type == 2 || type == 6) {//北京，上海，苏州，西安，天津律师

                        holder.name.setVisibility(View.GONE);
                        holder.lawyer_detail.setVisibility(View.VISIBLE);
                        params.height = 280;
                        params.width = 280;
                    } else if (type == 5) {

                        holder.lawyer_detail.setVisibility(View.GONE);
                        holder.name.setVisibility(View.VISIBLE);
                        params.height = 200;
                        params.width = 200;
                    }
                    holder.round.setLayoutParams(params);

                    String expertise = "";
                    // The click listener below can only capture an effectively final local, and id
                    // is reassigned in the branches, so its value is copied into this variable
                    // first.
                    long finalLawyerId1;
                    if (type == 1) {

                        // Only the first cell of a single-city grid shows the city label. The
                        // other cells are set INVISIBLE, which keeps their space in the layout,
                        // and their label text stays empty.
                        if (position == 0) {
                            city = "北京律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                        } else {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                        }
                        // The position indexes the list directly. This is in range because
                        // getCount returned this same list's size.
                        name = bean.getP36().get(position).getHeadPortrait();
                        name2 = bean.getP36().get(position).getLawyerName();
                        expertise = bean.getP36().get(position).getLawExpertise();
                        id = bean.getP36().get(position).getLawyerId();

                    } else if (type == 2) {

                        if (position == 0) {
                            city = "上海律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                        } else {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                        }
                        name = bean.getP39().get(position).getHeadPortrait();
                        name2 = bean.getP39().get(position).getLawyerName();
                        expertise = bean.getP39().get(position).getLawExpertise();
                        id = bean.getP39().get(position).getLawyerId();
                    } else if (type == 5) {

                        //位置0，成都律师；位置1，成都律师；位置2，杭州律师；位置3，杭州律师；位置4，重庆律师；位置5，重庆律师；位置6，武汉律师；位置7，武汉律师；
                        if (position == 0) {
                            // The chain below fixes eight positions, two per city. An even
                            // position reads get(0) of its list and shows the label, and an odd
                            // one reads get(1) and hides it. For example, position 5 reads
                            // getP62().get(1) and hides its label.
                            city = "成都律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP385().get(0).getHeadPortrait();
                            name2 = bean.getP385().get(0).getLawyerName();
                            expertise = bean.getP385().get(0).getLawExpertise();
                            id = bean.getP385().get(0).getLawyerId();
                        } else if (position == 1) {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                            name = bean.getP385().get(1).getHeadPortrait();
                            name2 = bean.getP385().get(1).getLawyerName();
                            expertise = bean.getP385().get(1).getLawExpertise();
                            id = bean.getP385().get(1).getLawyerId();
                        } else if (position == 2) {
                            city = "杭州律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP175().get(0).getHeadPortrait();
                            name2 = bean.getP175().get(0).getLawyerName();
                            expertise = bean.getP175().get(0).getLawExpertise();
                            id = bean.getP175().get(0).getLawyerId();
                        } else if (position == 3) {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                            name = bean.getP175().get(1).getHeadPortrait();
                            name2 = bean.getP175().get(1).getLawyerName();
                            expertise = bean.getP175().get(1).getLawExpertise();
                            id = bean.getP175().get(1).getLawyerId();
                        } else if (position == 4) {
                            city = "重庆律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP62().get(0).getHeadPortrait();
                            name2 = bean.getP62().get(0).getLawyerName();
                            expertise = bean.getP62().get(0).getLawExpertise();
                            id = bean.getP62().get(0).getLawyerId();
                        } else if (position == 5) {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                            name = bean.getP62().get(1).getHeadPortrait();
                            name2 = bean.getP62().get(1).getLawyerName();
                            expertise = bean.getP62().get(1).getLawExpertise();
                            id = bean.getP62().get(1).getLawyerId();
                        } else if (position == 6) {
                            city = "武汉律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP258().get(0).getHeadPortrait();
                            name2 = bean.getP258().get(0).getLawyerName();
                            expertise = bean.getP258().get(0).getLawExpertise();
                            id = bean.getP258().get(0).getLawyerId();
                        } else if (position == 7) {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                            name = bean.getP258().get(1).getHeadPortrait();
                            name2 = bean.getP258().get(1).getLawyerName();
                            expertise = bean.getP258().get(1).getLawExpertise();
                            id = bean.getP258().get(1).getLawyerId();
                        }

                    } else if (type == 6) {

                        //位置0，苏州律师；位置1，西安律师；位置2，天津律师；
                        if (position == 0) {
                            // For type 6, every position shows its own city label, filled from the
                            // first entry of a different list. Positions above 2 match no branch.
                            city = "苏州律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP166().get(0).getHeadPortrait();
                            name2 = bean.getP166().get(0).getLawyerName();
                            expertise = bean.getP166().get(0).getLawExpertise();
                            id = bean.getP166().get(0).getLawyerId();
                        } else if (position == 1) {
                            city = "西安律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP438().get(0).getHeadPortrait();
                            name2 = bean.getP438().get(0).getLawyerName();
                            expertise = bean.getP438().get(0).getLawExpertise();
                            id = bean.getP438().get(0).getLawyerId();
                        } else if (position == 2) {
                            city = "天津律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP40().get(0).getHeadPortrait();
                            name2 = bean.getP40().get(0).getLawyerName();
                            expertise = bean.getP40().get(0).getLawExpertise();
                            id = bean.getP40().get(0).getLawyerId();
                        }
                    }
                    finalLawyerId1 = id;


                    // The portrait path is joined with the static-domain constant through
                    // getMergedURL. Glide shows the default avatar drawable as a placeholder while
                    // the image loads.
                    String photo_url1 = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, name);
                    GlideApp.with(mContext)
                            .load(photo_url1)
                            .placeholder(R.drawable.morentouxiang_da)
                            .into(holder.lawyer_photo);
                    // The plain name is visible only in the type 5 layout. The detail row shows
                    // the name followed by " 律师", with that suffix and the grey colour passed to
                    // SpannUtil.
                    holder.name.setText(name2);
                    holder.name2.setText(SpannUtil.indexOfColor(name2 + " 律师", " 律师", "#999999"));
                    // A null expertise is shown as "--" so the prefix never sits next to the word
                    // null.
                    if (expertise == null)
                        holder.txt_zc.setText("专长：--");
                    else
                        holder.txt_zc.setText("专长：" + expertise);
                    // This label is also the key that getcityId reads on click, so the strings set
                    // in the branches must match its cases exactly.
                    holder.lawyer_address.setText(city);

                    // The listener is set again on every bind, so a recycled cell opens the lawyer
                    // it is showing now rather than the one it showed before.
                    holder.lawyer_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", finalLawyerId1);
                            mContext.startActivity(intent);
                        }
                    });

                    holder.lawyer_address.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The label text is read when the tap happens, which is the city set
                            // by the latest bind.
                            getcityId(holder.lawyer_address.getText().toString());
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else {//小界面的律师

                // Small cells: types 3, 4 and 7 inflate lawyer_photo_layout2, which has no
                // RoundLayout frame, so the image view itself is resized instead.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.lawyer_photo_layout2, null);
                    holder = new viewHolder();
                    holder.circleImageView = (ImageView) convertView.findViewById(R.id.touxiang);
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.name2 = (TextView) convertView.findViewById(R.id.name2);
                    holder.lawyer_address = (TextView) convertView.findViewById(R.id.lawyer_address);
                    holder.lawyer_detail = (LinearLayout) convertView.findViewById(R.id.lawyer_detail);
                    holder.txt_zc = convertView.findViewById(R.id.txt_zc);
                    convertView.setTag(holder);
                } else {
                    holder = (viewHolder) convertView.getTag();
                }

                try {

                    // Types 3 and 4 get 280×280 with the detail row shown. Type 7 gets 200×200
                    // with the name shown instead.
                    ViewGroup.LayoutParams params = holder.circleImageView.getLayoutParams();
                    if (type == 3 || type == 4) {//深圳，广州律师

                        holder.name.setVisibility(View.GONE);
                        holder.lawyer_detail.setVisibility(View.VISIBLE);
                        params.width = 280;
                        params.height = 280;

                    } else if (type == 7) {

                        holder.name.setVisibility(View.VISIBLE);
                        holder.lawyer_detail.setVisibility(View.GONE);
                        params.height = 200;
                        params.width = 200;


                    }
                    holder.circleImageView.setLayoutParams(params);

                    String expertise = "";
                    // Types 3 and 4 bind the same way as types 1 and 2: the position indexes one
                    // list, and only position 0 shows the city label.
                    if (type == 3) {

                        if (position == 0) {
                            city = "深圳律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                        } else {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                        }
                        name = bean.getP291().get(position).getHeadPortrait();
                        name2 = bean.getP291().get(position).getLawyerName();
                        expertise = bean.getP291().get(position).getLawExpertise();
                        id = bean.getP291().get(position).getLawyerId();

                    } else if (type == 4) {

                        if (position == 0) {
                            city = "广州律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                        } else {
                            holder.lawyer_address.setVisibility(View.INVISIBLE);
                        }
                        name = bean.getP289().get(position).getHeadPortrait();
                        name2 = bean.getP289().get(position).getLawyerName();
                        expertise = bean.getP289().get(position).getLawExpertise();
                        id = bean.getP289().get(position).getLawyerId();
                    } else if (type == 7) {

                        // For type 7, each position is a different city with a visible label,
                        // filled from the first entry of its list. Because getCount sums the full
                        // list sizes, a list with more than one lawyer adds positions past 7, and
                        // those match no branch.
                        if (position == 0) {
                            city = "南京律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP162().get(0).getHeadPortrait();
                            name2 = bean.getP162().get(0).getLawyerName();
                            expertise = bean.getP162().get(0).getLawExpertise();
                            id = bean.getP162().get(0).getLawyerId();
                        } else if (position == 1) {
                            city = "郑州律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP240().get(0).getHeadPortrait();
                            name2 = bean.getP240().get(0).getLawyerName();
                            expertise = bean.getP240().get(0).getLawExpertise();
                            id = bean.getP240().get(0).getLawyerId();
                        } else if (position == 2) {
                            city = "长沙律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP275().get(0).getHeadPortrait();
                            name2 = bean.getP275().get(0).getLawyerName();
                            expertise = bean.getP275().get(0).getLawExpertise();
                            id = bean.getP275().get(0).getLawyerId();
                        } else if (position == 3) {
                            city = "沈阳律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP107().get(0).getHeadPortrait();
                            name2 = bean.getP107().get(0).getLawyerName();
                            expertise = bean.getP107().get(0).getLawExpertise();
                            id = bean.getP107().get(0).getLawyerId();
                        } else if (position == 4) {
                            city = "青岛律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP224().get(0).getHeadPortrait();
                            name2 = bean.getP224().get(0).getLawyerName();
                            expertise = bean.getP224().get(0).getLawExpertise();
                            id = bean.getP224().get(0).getLawyerId();
                        } else if (position == 5) {
                            city = "宁波律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP176().get(0).getHeadPortrait();
                            name2 = bean.getP176().get(0).getLawyerName();
                            expertise = bean.getP176().get(0).getLawExpertise();
                            id = bean.getP176().get(0).getLawyerId();
                        } else if (position == 6) {
                            city = "东莞律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP305().get(0).getHeadPortrait();
                            name2 = bean.getP305().get(0).getLawyerName();
                            expertise = bean.getP305().get(0).getLawExpertise();
                            id = bean.getP305().get(0).getLawyerId();
                        } else if (position == 7) {
                            city = "无锡律师";
                            holder.lawyer_address.setVisibility(View.VISIBLE);
                            name = bean.getP163().get(0).getHeadPortrait();
                            name2 = bean.getP163().get(0).getLawyerName();
                            expertise = bean.getP163().get(0).getLawExpertise();
                            id = bean.getP163().get(0).getLawyerId();
                        }
                    }

                    // This is a separate effectively final copy of id for this branch's click
                    // listener.
                    long finalLawyerId2 = id;
                    // circleCrop makes Glide crop the portrait into a circle, which takes the
                    // place of the RoundLayout frame used in the large cells.
                    String photo_url2 = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, name);
                    GlideApp.with(mContext)
                            .load(photo_url2)
                            .placeholder(R.drawable.morentouxiang_da)
                            .circleCrop()
                            .into(holder.circleImageView);
                    holder.name.setText(name2);
                    holder.name2.setText(SpannUtil.indexOfColor(name2 + " 律师", " 律师", "#999999"));
                    if (expertise == null)
                        holder.txt_zc.setText("专长：--");
                    else
                        holder.txt_zc.setText("专长：" + expertise);
                    holder.lawyer_address.setText(city);
                    holder.circleImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", finalLawyerId2);
                            mContext.startActivity(intent);
                        }
                    });

                    holder.lawyer_address.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            getcityId(holder.lawyer_address.getText().toString());
                        }
                    });
                } catch (Exception e) {
                    // The exception is printed and the cell is still returned, so the grid keeps
                    // showing a cell for this position.
                    e.printStackTrace();
                }

            }

            // The view is returned even when binding failed partway, which keeps the grid's cell
            // count in line with getCount.
            return convertView;
        }


        /**
         * One holder class serves both layouts. Large cells fill lawyer_photo and round, while
         * small cells fill circleImageView instead. Fields that a layout does not use stay null.
         */
        class viewHolder {

            private ImageView lawyer_photo;
            private RoundLayout round;
            private TextView name2;
            private TextView name;
            private TextView txt_zc;
            private TextView lawyer_address;
            private LinearLayout lawyer_detail;

            private ImageView circleImageView;
        }

    }

}
