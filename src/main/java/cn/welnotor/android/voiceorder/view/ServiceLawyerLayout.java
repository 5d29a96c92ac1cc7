/*
 * A LinearLayout section that shows a title, a "more" link and a grid of lawyer avatars with
 * names. The int `type` picks one of four lawyer lists: types 1 and 2 read from the
 * HomeAllLawyerBean.DBean given to the first constructor, and types 3 and 4 read from the
 * ServiceFindLawyerBean.DBean given to the second. Both constructors store their arguments and
 * then call init() once. init() sets the title, wires the more link and installs a BaseAdapter
 * whose count, items and rows all branch on the same `type`. Tapping an avatar opens
 * LawyerDetailActivity3 with that lawyer's id.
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

public class ServiceLawyerLayout extends LinearLayout{
    private View rootView;
    private Context mContext;
    private TextView lawyer_type,name;
    /**
     * Handled values are 1 to 4. With any other value the title keeps the layout's text, the more
     * link does nothing and the grid gets a count of 0.
     */
    private int type;
    private HomeAllLawyerBean.DBean bean;
    private ServiceFindLawyerBean.DBean service_bean;
    private ImageView lawyer_photo;
    private BaseAdapter lawyer_photo_adapter;
    /**
     * Written by getCount on each call. It keeps its initial 0 when `type` matches no branch.
     */
    private int size;
    private LayoutInflater inflater;
    private HomeGridView grid_view;
    private TextView tv_consult_more;
    private String content_name;
    private String id;
    /**
     * Mapped to the "type" extra sent to FindLawyerActivity: 0 becomes 1, 1 becomes 2 and 2
     * becomes 3. Any other value adds no "type" extra.
     */
    private int isservier;
    private ImageView circleImageView;

    /**
     * Used with types 1 and 2, which read `bean`. Here content_name stays null until init()
     * replaces it with an empty string.
     */
    public ServiceLawyerLayout(Context context, HomeAllLawyerBean.DBean bean, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.bean = bean;
        init();
    }

    /**
     * Used with types 3 and 4. content_name prefixes the title, and both it and id are forwarded
     * when the more link is tapped.
     */
    public ServiceLawyerLayout(Context context, ServiceFindLawyerBean.DBean service_bean, int type, String content_name, String id, int isservier) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.service_bean = service_bean;
        this.content_name=content_name;
        this.id = id;
        this.isservier = isservier;
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(mContext);
        // Passing `this` as the root attaches the inflated children to this layout, and inflate
        // then returns this same view, so rootView is the layout itself.
        rootView = inflater.inflate(R.layout.layout_service_lawyer, this);
        grid_view = rootView.findViewById(R.id.grid_view);
        lawyer_type = rootView.findViewById(R.id.lawyer_type);
        tv_consult_more = rootView.findViewById(R.id.tv_consult_more);
        // Without this, concatenating a null name would give a title such as "null优选律师" for type
        // 3.
        if(content_name == null)
            content_name = "";
        // Type 1 sets no text here, so its title comes from the layout resource.
        if (type == 2) {
            lawyer_type.setText("按专长找律师");
        } else if (type == 3) {
            lawyer_type.setText(content_name+"优选律师");
        } else if (type == 4) {
            lawyer_type.setText(content_name+"活跃律师");
        }
        // Types 1 and 2 open fixed list screens. Types 3 and 4 open FindLawyerActivity scoped by
        // id and content_name.
        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type == 1){
                    mContext.startActivity(new Intent(mContext, ServiceLawyerActivity.class));
                }else if(type == 2){
                    mContext.startActivity(new Intent(mContext, SpecialityFindLawyerActivity.class));
                }
                else if( type == 3|| type == 4){
                    // For example, type 3 with isservier 1 sends the stored id, content_name as
                    // "name", and "type" 2.
                    Intent intent = new Intent(mContext, FindLawyerActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("name",content_name);
                    if(isservier == 0)
                        intent.putExtra("type",1);
                    else if(isservier == 1)
                        intent.putExtra("type",2);
                    else if(isservier == 2)
                        intent.putExtra("type",3);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity. This branch replaces the flags rather than adding to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        lawyer_photo_adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is read from the bean on every call, so a list that changed before the
                // grid re-queries is reflected in the new count.
                if (type == 1) {
                    size = bean.getServiceLawyer().size();
                }else if (type == 2) {
                    size = bean.getExpertiseLawyer().size();
                }else if (type == 3) {
                    size = service_bean.getOptimization().size();
                }else if (type == 4) {
                    size = service_bean.getCharm().size();
                }
                return size;
            }

            @Override
            public Object getItem(int position) {
                // The item goes into the `object` field declared at the end of the class. For a
                // type outside 1 to 4, the value fetched last is returned.
                if (type == 1) {
                    object = bean.getServiceLawyer().get(position);
                }else if (type == 2) {
                    object = bean.getExpertiseLawyer().get(position);
                }else if (type == 3) {
                    object = service_bean.getOptimization().get(position);
                }else if (type == 4) {
                    object = service_bean.getCharm().get(position);
                }
                return object;
            }

            @Override
            public long getItemId(int position) {
                // The row position doubles as its id, so ids are stable only while the list order
                // is unchanged.
                return position;
            }

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                // Types 1 and 3 use the square lawyer_photo_layout. Types 2 and 4 use
                // lawyer_photo_layout2, which is drawn circle-cropped with a different
                // placeholder.
                if (type == 1||type == 3) {
                    if (convertView == null) {
                        convertView = View.inflate(mContext, R.layout.lawyer_photo_layout, null);
                    }
                    // Looked up on every call, so a row that the grid hands back is bound itself.
                    lawyer_photo = convertView.findViewById(R.id.touxiang);
                    name = convertView.findViewById(R.id.name);
                    // Any exception while building the URL or binding the row is only printed. The
                    // row then keeps whatever a recycled view showed, and the click listener below
                    // is still attached.
                    try {
                        if (type == 1) {
                            // The head portrait path is merged with the static domain. Glide shows
                            // the placeholder until the image loads, and keeps it if the load
                            // fails.
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,bean.getServiceLawyer().get(position).getHeadPortrait());
                            GlideApp.with(mContext).load(url).placeholder(R.drawable.morentouxiang_da).into(lawyer_photo);
                            name.setText(bean.getServiceLawyer().get(position).getLawyerName());
                        }else if (type == 3) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,service_bean.getOptimization().get(position).getHeadPortrait());
                            GlideApp.with(mContext).load(url).placeholder(R.drawable.morentouxiang_da).into(lawyer_photo);
                            name.setText(service_bean.getOptimization().get(position).getLawyerName());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The listener is set again on each bind and captures the final `position`, so
                    // a recycled row opens the lawyer now at its position, not the one it showed
                    // before.
                    lawyer_photo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (type == 1) {
                                intent.putExtra("id",bean.getServiceLawyer().get(position).getLawyerId());
                            }
                            else if (type == 3) {
                                intent.putExtra("id",service_bean.getOptimization().get(position).getLawyerId());
                            }
                            mContext.startActivity(intent);

                        }
                    });
                }else if (type == 2||type == 4) {
                    if (convertView == null) {
                        convertView = View.inflate(mContext, R.layout.lawyer_photo_layout2, null);
                    }
                    // The view is stored in a shared field that every bind overwrites. The
                    // listener below is attached at this moment, so it stays with this row's view.
                    circleImageView = convertView.findViewById(R.id.touxiang);
                    name = convertView.findViewById(R.id.name);
                    try {
                        if (type == 2) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, bean.getExpertiseLawyer().get(position).getHeadPortrait());
                            // circleCrop makes Glide render the avatar round, unlike the square
                            // rows of types 1 and 3.
                            GlideApp.with(mContext).load(url).placeholder(R.drawable.x_uc_grzx_mrtx).circleCrop().into(circleImageView);
                            name.setText(bean.getExpertiseLawyer().get(position).getLawyerName());
                        }else if (type == 4) {
                            String url = UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC,service_bean.getCharm().get(position).getHeadPortrait());
                            GlideApp.with(mContext).load(url).placeholder(R.drawable.x_uc_grzx_mrtx).circleCrop().into(circleImageView);
                            name.setText(service_bean.getCharm().get(position).getLawyerName());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    circleImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,LawyerDetailActivity3.class);
                            if (type == 2) {
                                intent.putExtra("id",bean.getExpertiseLawyer().get(position).getLawyerId());
                            } else if (type == 4) {
                                intent.putExtra("id",service_bean.getCharm().get(position).getLawyerId());
                            }
                            // Adding the flag after the extras has the same effect as adding it
                            // before, because flags and extras are independent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });
                }

                return convertView;
            }
        };
        // Setting the adapter makes the grid call getCount and getView to build its rows.
        grid_view.setAdapter(lawyer_photo_adapter);
    }

    /**
     * Shared by getItem across calls. It holds the last item that getItem fetched.
     */
    private Object object;

}
