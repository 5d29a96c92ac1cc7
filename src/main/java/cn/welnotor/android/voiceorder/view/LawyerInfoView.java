/*
 * Displays one lawyer search result as a card: avatar, name, identity, location, years of practice
 * and up to three expertise tags, with a tap opening the lawyer's detail page. init inflates the
 * card and hides its detail button and bottom line; setData then fills the fields from a
 * SearchLawyerResult. Missing values set their views INVISIBLE rather than GONE, so the card keeps
 * its layout.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.SearchLawyerResult;

public class LawyerInfoView extends LinearLayout {

    private Context context;
    private View view;
    private TextView name;
    private ImageView circleImageView;
    private TextView identity;//身份认证
    private Button btn_detail;

    private LinearLayout tagsLayout;
    private TextView tag1;
    private TextView tag2;
    private TextView tag3;
    private TextView service_local;//服务城市

    private TextView service_year;//服务年限
    private ImageView bottom_line;

    public LawyerInfoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.layout_local_city_lawyer_list_item2, this);
        circleImageView = (ImageView) view.findViewById(R.id.local_city_lawyer_item_head_img);
        name = (TextView) view.findViewById(R.id.local_city_lawyer_item_user_name);
        identity = (TextView) view.findViewById(R.id.local_city_lawyer_item_user_name_identity);
        btn_detail = (Button) view.findViewById(R.id.local_city_lawyer_item_btn_detail);
        tag1 = (TextView) view.findViewById(R.id.local_city_lawyer_item_tag1);
        tag2 = (TextView) view.findViewById(R.id.local_city_lawyer_item_tag2);
        tag3 = (TextView) view.findViewById(R.id.local_city_lawyer_item_tag3);
        tagsLayout = (LinearLayout) view.findViewById(R.id.local_city_lawyer_item_tags_layout);
        service_local = (TextView) view.findViewById(R.id.local_city_lawyer_item_service_local);
        service_year = (TextView) view.findViewById(R.id.local_city_lawyer_item_service_year);
        bottom_line = (ImageView) view.findViewById(R.id.local_city_lawyer_item_bottom_line);
        // The detail button and bottom line are hidden for every instance, and setData never shows
        // them again.
        bottom_line.setVisibility(View.GONE);
        btn_detail.setVisibility(View.GONE);
    }

    public void setData(final SearchLawyerResult data) {
        String url = UrlConstant.BASE_DOMAIN_NAME_U_STATIC;
        String path = data.getHeadPortrait();
        // The avatar path is merged with the static-resource base URL and loaded as a circle over
        // a default portrait.
        String image = UrlConstant.getMergedURL(url, path);
        GlideApp.with(this).load(image).placeholder(R.drawable.x_uc_grzx_mrtx).circleCrop().into(circleImageView);
        name.setText(data.getLawyerName());
        identity.setText(data.getAuthIdentity());

        // Location shows only when both city and province are present. Each part keeps the text
        // after its last |, so a value with no | is kept whole, since lastIndexOf gives -1 and
        // substring then starts at 0.
        if (!TextUtils.isEmpty(data.getCity()) && !TextUtils.isEmpty(data.getProvince())) {
            try {
                String city = data.getCity();
                if (!TextUtils.isEmpty(city)) {
                    city = city.substring(city.lastIndexOf("|") + 1);
                }
                String province = data.getProvince();
                if (!TextUtils.isEmpty(province)) {
                    province = province.substring(province.lastIndexOf("|") + 1);
                }
                String district = "";
                if (!TextUtils.isEmpty(data.getDistrict())) {
                    district = data.getDistrict();
                    district = district.substring(district.lastIndexOf("|") + 1);
                }

                // When city and province are equal, only city-district is shown: province A, city
                // B and district C give A-B-C, while city and province both A with district C give
                // A-C. An absent district leaves a trailing dash, as in A-B-.
                if (city.equals(province)) {
                    service_local.setText(city + "-" + district);
                } else {
                    service_local.setText(province + "-" + city + "-" + district);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            service_local.setVisibility(View.VISIBLE);
        } else {
            service_local.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(data.getProfessionalLife())) {
            service_year.setText(data.getProfessionalLife());
            service_year.setVisibility(View.VISIBLE);
        } else {
            service_year.setVisibility(View.INVISIBLE);
        }
        String expertise = data.getLawExpertise();
        if (!TextUtils.isEmpty(expertise)) {
            try {
                // Expertise is split on the Chinese enumeration comma. split drops trailing empty
                // strings, so the length is 0 only for text made entirely of separators, which
                // hides the tag row.
                String[] split = expertise.split("、");
                if (split.length == 0) {
                    tagsLayout.setVisibility(View.INVISIBLE);
                } else {
                    tagsLayout.setVisibility(View.VISIBLE);
                }
                // More than three entries still show only the first three; with fewer, the unused
                // tag slots become INVISIBLE, so text left from an earlier bind is not shown.
                if (split.length >= 3) {
                    tag1.setText(split[0]);
                    tag2.setText(split[1]);
                    tag3.setText(split[2]);
                    tag1.setVisibility(View.VISIBLE);
                    tag2.setVisibility(View.VISIBLE);
                    tag3.setVisibility(View.VISIBLE);
                }
                if (split.length == 2) {
                    tag1.setText(split[0]);
                    tag2.setText(split[1]);
                    tag1.setVisibility(View.VISIBLE);
                    tag2.setVisibility(View.VISIBLE);
                    tag3.setVisibility(View.INVISIBLE);
                }
                if (split.length == 1) {
                    tag1.setText(split[0]);
                    tag1.setVisibility(View.VISIBLE);
                    tag2.setVisibility(View.INVISIBLE);
                    tag3.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            tagsLayout.setVisibility(View.INVISIBLE);
        }

        // The listener is set on the inflated root, which is this view itself because inflate
        // attached the layout here, so the whole card is tappable.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LawyerDetailActivity3.class);
                intent.putExtra("id", data.getLawyerId());
                // NEW_TASK allows the start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

}
