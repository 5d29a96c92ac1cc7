/*
 * Shows one titled grid of lawyer avatars and names, with a "more" link, picking its data by type:
 * 1 and 2 read the service and expertise lists of a HomeAllLawyerBean.DBean, and 3 and 4 read the
 * optimization and charm lists of a ServiceFindLawyerBean.DBean. Each constructor stores its bean
 * and extras before calling init. init inflates the layout, sets the title, wires the more link
 * and attaches an adapter that reads the chosen list on every count, item and view call. Tapping
 * an avatar opens LawyerDetailActivity3 with that lawyer's id.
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
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.voiceorder.activity.ServiceLawyerActivity;
import cn.welnotor.android.voiceorder.activity.SpecialityFindLawyerActivity;
import cn.welnotor.android.voiceorder.bean.HomeAllLawyerBean;
import cn.welnotor.android.voiceorder.bean.ServiceFindLawyerBean;

public class ServiceLawyerLayoutNew extends LinearLayout {

    private LayoutInflater inflater;
    private View          rootView;

    /**
     * Selects the data list and the behaviour of the title and the more link; only 1 to 4 are
     * handled, and any other value leaves the grid empty and the link inert.
     */
    private int                 type;
    /**
     * Set only by the second constructor and read only for types 3 and 4.
     */
    private ServiceFindLawyerBean.DBean service_bean;
    /**
     * Set only by the first constructor and read only for types 1 and 2.
     */
    private HomeAllLawyerBean.DBean     bean;


    private HomeGridView grid_view;
    private TextView     lawyer_type, tv_consult_more;

    private ImageView    lawyer_photo;
    private ImageView    circleImageView;
    private TextView     name;
    private Context mContext;

    /**
     * Home-page form: the caller must pass type 1 or 2, because types 3 and 4 read service_bean,
     * which stays null with this constructor.
     */
    public ServiceLawyerLayoutNew(Context context, HomeAllLawyerBean.DBean bean, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.bean = bean;
        init();
    }

    /**
     * Extras for the second constructor; content_name prefixes the type 3 and 4 titles and,
     * together with id, is forwarded to FindLawyerActivity by the more link.
     */
    private String content_name;
    private String id;
    /**
     * Mapped to the "type" extra sent by the more link: 0 sends 1, 1 sends 2, 2 sends 3, and any
     * other value sends no type extra.
     */
    private int isservier;

    /**
     * Service-page form, meant for type 3 or 4; every field is assigned before init runs because
     * init reads content_name to build the title.
     */
    public ServiceLawyerLayoutNew(Context context, ServiceFindLawyerBean.DBean bean, int type, String content_name, String id, int isservier) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.service_bean = bean;
        this.content_name = content_name;
        this.id = id;
        this.isservier = isservier;
        init();
    }

    private BaseAdapter lawyer_photo_adapter;
    private Object       object;

    /**
     * Holds the count last computed by getCount; for a type outside 1 to 4 it is never assigned
     * and stays 0.
     */
    private int size;

    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout to this view, so rootView is this
        // layout itself.
        rootView = inflater.inflate(R.layout.layout_service_lawyer_new, this);

        grid_view = rootView.findViewById(R.id.grid_view);
        lawyer_type = rootView.findViewById(R.id.lawyer_type);
        tv_consult_more = rootView.findViewById(R.id.tv_consult_more);


        // Replacing null with an empty string keeps the type 3 and 4 titles from starting with the
        // text "null".
        if (content_name == null) {
            content_name = "";
        }

        // Type 1 sets no title, so lawyer_type keeps whatever text the layout file gives it.
        if (type == 2) {
            lawyer_type.setText("按专长找律师");
        } else if (type == 3) {
            lawyer_type.setText(content_name + "优选律师");
        } else if (type == 4) {
            lawyer_type.setText(content_name + "活跃律师");
        }

        tv_consult_more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Types 1 and 2 open a list screen with no extras; types 3 and 4 open
                // FindLawyerActivity with this page's id, name and mapped type.
                if (type == 1) {
                    mContext.startActivity(new Intent(mContext, ServiceLawyerActivity.class));

                } else if (type == 2) {
                    mContext.startActivity(new Intent(mContext, SpecialityFindLawyerActivity.class));

                } else if (type == 3 || type == 4) {
                    Intent i = new Intent(mContext, FindLawyerActivity.class);
                    i.putExtra("id", id);
                    i.putExtra("name", content_name);
                    if (isservier == 0) {
                        i.putExtra("type", 1);
                    } else if (isservier == 1) {
                        i.putExtra("type", 2);
                    } else if (isservier == 2) {
                        i.putExtra("type", 3);
                    }
                    // Lets startActivity succeed when mContext is not an Activity, which Android
                    // rejects without this flag.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }

            }
        });


        lawyer_photo_adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The length is read afresh on each call, so a refresh follows the bean's current
                // list; the bean used by the chosen type must be non-null here.
                if (type == 1) {
                    size = bean.getServiceLawyer().size();
                } else if (type == 2) {
                    size = bean.getExpertiseLawyer().size();
                } else if (type == 3) {
                    size = service_bean.getOptimization().size();
                } else if (type == 4) {
                    size = service_bean.getCharm().size();
                }
                return size;
            }

            @Override
            public Object getItem(int position) {

                // Returns the entry for the type; row drawing in getView reads the lists directly
                // and does not go through this method.
                if (type == 1) {
                    object = bean.getServiceLawyer().get(position);
                } else if (type == 2) {
                    object = bean.getExpertiseLawyer().get(position);
                } else if (type == 3) {
                    object = service_bean.getOptimization().get(position);
                } else if (type == 4) {
                    object = service_bean.getCharm().get(position);
                }
                return object;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Both branches inflate the same row layout; they differ only in which list feeds
                // the row and in the default avatar placeholder that types 2 and 4 add.
                if (type == 1 || type == 3) {
                    // The holder views are shared fields, looked up on every call, so a recycled
                    // convertView is bound itself and not the last inflated row.
                    if (convertView == null) {
                        convertView = View.inflate(mContext, R.layout.lawyer_photo_layout2, null);
                    }
                    lawyer_photo = convertView.findViewById(R.id.touxiang);
                    name = convertView.findViewById(R.id.name);
                    // A failure while building the URL or reading the entry is printed and
                    // skipped, leaving the row's views as they were; the click listener below is
                    // still attached.
                    try {
                        if (type == 1) {
                            // The avatar URL combines the static-domain constant with the entry's
                            // head-portrait value, and Glide loads it cropped to a circle.
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, bean.getServiceLawyer().get(position).getHeadPortrait());
                             GlideApp.with(mContext).load(url).circleCrop().into(lawyer_photo);
                            name.setText(bean.getServiceLawyer().get(position).getLawyerName());
                        } else if (type == 3) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, service_bean.getOptimization().get(position).getHeadPortrait());
                            GlideApp.with(mContext).load(url).circleCrop().into(lawyer_photo);
                            name.setText(service_bean.getOptimization().get(position).getLawyerName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The final position is captured, so a tap looks the lawyer up by index in the
                    // current list; each rebind replaces the previous listener on the view.
                    lawyer_photo.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (type == 1) {
                                intent.putExtra("id", bean.getServiceLawyer().get(position).getLawyerId());
                            } else if (type == 3) {
                                intent.putExtra("id", service_bean.getOptimization().get(position).getLawyerId());
                            }
                            mContext.startActivity(intent);
                        }
                    });
                } else if (type == 2 || type == 4) {
                    if (convertView == null) {
                        convertView = View.inflate(mContext, R.layout.lawyer_photo_layout2, null);
                    }
                    circleImageView = convertView.findViewById(R.id.touxiang);
                    name = convertView.findViewById(R.id.name);
                    try {
                        if (type == 2) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, bean.getExpertiseLawyer().get(position).getHeadPortrait());
                          // The placeholder drawable shows until the download finishes.
                          GlideApp.with(mContext).load(url).placeholder(R.drawable.x_uc_grzx_mrtx).circleCrop().into(circleImageView);
                            name.setText(bean.getExpertiseLawyer().get(position).getLawyerName());
                        } else if (type == 4) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, service_bean.getCharm().get(position).getHeadPortrait());
                            GlideApp.with(mContext).load(url).placeholder(R.drawable.x_uc_grzx_mrtx).circleCrop().into(circleImageView);
                            name.setText(service_bean.getCharm().get(position).getLawyerName());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same detail launch as types 1 and 3, reading the id from the expertise or
                    // charm list.
                    circleImageView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, LawyerDetailActivity3.class);
                            if (type == 2) {
                                intent.putExtra("id", bean.getExpertiseLawyer().get(position).getLawyerId());
                            } else if (type == 4) {
                                intent.putExtra("id", service_bean.getCharm().get(position).getLawyerId());
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // For a type outside 1 to 4 this would return a null convertView, but getCount is
                // 0 then, so the grid never calls getView.
                return convertView;
            }
        };
        grid_view.setAdapter(lawyer_photo_adapter);
    }
}
