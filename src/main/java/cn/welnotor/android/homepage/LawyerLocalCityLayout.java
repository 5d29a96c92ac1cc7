/*
 * Builds a home-page section that shows a city name, a "more" link and a grid of lawyer cards
 * filled from a list of LawyerBean. Each constructor stores its inputs and then calls init, which
 * inflates the layout into this view, links the "more" text to FindLawyerByDistrictAct and
 * attaches an anonymous BaseAdapter that reads the list on every call. For each card, getView
 * binds the row's views into shared fields and fills them from list.get(position): avatar, name,
 * practice location, years of practice and up to three expertise tags. Tapping a card or its
 * detail button opens LawyerDetailActivity3 with that lawyer's id.
 */
package cn.welnotor.android.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerBean;
import cn.welnotor.android.entity.LawyerBeanHome;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.xlawyer.FindLawyerByDistrictAct;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LawyerLocalCityLayout extends LinearLayout {
    private Context mContext;
    private View rootView;
    private HomeGridView grid_view;
    private LayoutInflater inflater;
    private TextView lawyer_type;
    private TextView tv_more;
    private BaseAdapter lawyer_photo_adapter;
    private TextView tv_cityName;
    /**
     * tag1 through bottom_line hold the views of whichever row getView bound most recently;
     * getView reassigns them at its start and reads them only within the same call.
     */
    private TextView tag1;
    private TextView tag2;
    private TextView tag3;
    private TextView service_year;
    private LinearLayout tagsLayout;
    private TextView service_local;
    private TextView name;
    private CircleImageView circleImageView;
    private ImageView bottom_line;
    /**
     * Holds the last item returned by getItem.
     */
    private Object object;
    private Button btn_detail;
    private LawyerBeanHome bean;
    /**
     * Drives the adapter; a null list gives zero cards.
     */
    private List<LawyerBean> list;
    private String city_name;
    private String id;
    private int size;

    /**
     * Only bean is stored here, so list, city_name and id stay null: the grid shows no cards and
     * the city text is set to null.
     */
    public LawyerLocalCityLayout(Context context, LawyerBeanHome bean) {
        super(context);
        mContext = context;
        this.bean = bean;
        init();
    }

    /**
     * Fields are assigned before init because init reads list and city_name right away.
     */
    public LawyerLocalCityLayout(Context context, List<LawyerBean> list, String city_name, String id) {
        super(context);
        mContext = context;
        this.list = list;
        this.city_name = city_name;
        this.id = id;
        init();
    }


    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Passing this as root attaches the inflated children to this LinearLayout, and the call
        // returns this view, so rootView is the section itself.
        rootView = inflater.inflate(R.layout.layout_local_city_lawyer, this);
        grid_view = (HomeGridView) rootView.findViewById(R.id.grid_view);
        lawyer_type = (TextView) rootView.findViewById(R.id.local_city_lawyer_type);
        tv_more = (TextView) rootView.findViewById(R.id.local_city_lawyer_more);
        tv_cityName = (TextView) rootView.findViewById(R.id.local_city_lawyer_city_name);
        // The city name is copied into the text view once; later changes to city_name are not
        // shown.
        tv_cityName.setText(city_name);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindLawyerByDistrictAct.class);
                mContext.startActivity(intent);
            }
        });

        lawyer_photo_adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list reports zero rows, so the grid never calls getItem or getView.
                return list == null ? 0 : list.size();
            }

            @Override
            public Object getItem(int position) {
                // Besides returning the item, this overwrites the shared object field.
                object = list.get(position);
                return object;
            }

            @Override
            public long getItemId(int position) {
                // Row ids are simply positions, so they are not stable if the list is reordered.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, and a new row is inflated only when the grid supplies
                // none.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.layout_local_city_lawyer_list_item, null);
                }
                    // The lookups run on every call, recycled rows included, so the shared fields
                    // point at this row's views before they are filled.
                    circleImageView = (CircleImageView) convertView.findViewById(R.id.local_city_lawyer_item_head_img);
                    name = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_user_name);
                    btn_detail = (Button) convertView.findViewById(R.id.local_city_lawyer_item_btn_detail);
                    tag1 = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_tag1);
                    tag2 = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_tag2);
                    tag3 = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_tag3);
                    tagsLayout = (LinearLayout) convertView.findViewById(R.id.local_city_lawyer_item_tags_layout);
                    service_local = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_service_local);
                    service_year = (TextView) convertView.findViewById(R.id.local_city_lawyer_item_service_year);
                    bottom_line = (ImageView) convertView.findViewById(R.id.local_city_lawyer_item_bottom_line);
                // Builds the avatar URL from the static-domain base plus the lawyer's portrait
                // path, then loads it through the shared ImageLoader with options built around a
                // placeholder drawable.
                final String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, list.get(position).getHeadPortrait());
                ImageLoader.getInstance().displayImage(url, circleImageView, ImageUtil.getDisplayImageOptions(R.drawable.morentouxiang_da));
                name.setText(list.get(position).getLawyerName());
                //设置执业地区
                String province = "";
                String city = "";
                String area = "";
                // Each location part keeps only the text after its last "|". For example, "11|北京"
                // gives "北京". With no "|", lastIndexOf returns -1, so substring(0) keeps the whole
                // string.
                if (!TextUtils.isEmpty(list.get(position).getProvince()))
                    try {
                        province = list.get(position).getProvince();
                        if (!TextUtils.isEmpty(province))
                            province = province.substring(province.lastIndexOf("|") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (!TextUtils.isEmpty(list.get(position).getCity()))
                    try {
                        city = list.get(position).getCity();
                        if (!TextUtils.isEmpty(city))
                            city = city.substring(city.lastIndexOf("|") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if (!TextUtils.isEmpty(list.get(position).getDistrict()))
                    try {
                        area = list.get(position).getDistrict();
                        if (!TextUtils.isEmpty(area))
                            area = area.substring(area.lastIndexOf("|") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // With province "北京", city "北京" and area "朝阳", this shows "北京-北京-朝阳". Without an
                // area it shows "北京-北京", and an empty province or city still leaves its dash.
                if (TextUtils.isEmpty(area))
                    service_local.setText(province + "-" + city);
                else
                    service_local.setText(province + "-" + city + "-" + area);

                // INVISIBLE rather than GONE keeps the row's space, so cards stay aligned when a
                // lawyer has no location.
                if (TextUtils.isEmpty(city) && TextUtils.isEmpty(province)
                        && TextUtils.isEmpty(area))
                    service_local.setVisibility(INVISIBLE);
                else
                    service_local.setVisibility(VISIBLE);

                //设置执业年限
                if (!TextUtils.isEmpty(list.get(position).getProfessionalLife())) {
                    // Visibility is set in both branches so a recycled row does not keep the
                    // previous lawyer's state.
                    service_year.setText(list.get(position).getProfessionalLife());
                    service_year.setVisibility(VISIBLE);
                } else
                    service_year.setVisibility(INVISIBLE);

                //设置擅长领域
                String areas = list.get(position).getLawExpertise();
                if (!TextUtils.isEmpty(areas)) {
                    try {
                        // Splits on the ideographic comma. For example, "婚姻、合同、刑事、劳动" yields four
                        // parts, of which only the first three become tags.
                        String[] split = areas.split("、");
                        // Java's split drops trailing empty strings, so a non-empty input gives
                        // length 0 only when it consists entirely of separators.
                        if (split.length == 0) {
                            tagsLayout.setVisibility(INVISIBLE);
                        } else {
                            tagsLayout.setVisibility(VISIBLE);
                        }
                        if (split.length >= 3) {
                            tag1.setText(split[0]);
                            tag2.setText(split[1]);
                            tag3.setText(split[2]);
                            tag1.setVisibility(VISIBLE);
                            tag2.setVisibility(VISIBLE);
                            tag3.setVisibility(VISIBLE);
                        }
                        // With two parts, tag3 is hidden; with one part, tag2 and tag3 are hidden.
                        // Each branch sets every tag's visibility so recycled rows don't show
                        // stale tags.
                        if (split.length == 2) {
                            tag1.setText(split[0]);
                            tag2.setText(split[1]);
                            tag1.setVisibility(VISIBLE);
                            tag2.setVisibility(VISIBLE);
                            tag3.setVisibility(INVISIBLE);
                        }
                        if (split.length == 1) {
                            tag1.setText(split[0]);
                            tag1.setVisibility(VISIBLE);
                            tag2.setVisibility(INVISIBLE);
                            tag3.setVisibility(INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    tagsLayout.setVisibility(INVISIBLE);

                // Only the row at position 4 hides its divider; every other position shows it.
                // Both cases are set explicitly because the view may be recycled.
                if (position == 4)
                    bottom_line.setVisibility(INVISIBLE);
                else
                    bottom_line.setVisibility(VISIBLE);

                // A fresh listener is set on every bind, capturing the final position, so a
                // recycled row opens the lawyer now shown in it and not an earlier one.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                        intent.putExtra("id", list.get(position).getLawyerId());
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                // The detail button starts the same screen with the same id as tapping the card.
                btn_detail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                        intent.putExtra("id", list.get(position).getLawyerId());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                return convertView;
            }
        };
        grid_view.setAdapter(lawyer_photo_adapter);
    }

}
