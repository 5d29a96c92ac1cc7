/*
 * Shows one lawyer ranking as a vertical list inside a LinearLayout. The constructor stores a
 * ranking bean and a type code, then init inflates the layout and attaches an anonymous
 * BaseAdapter to its ListView. The type code picks which of the bean's seven lists the adapter
 * reads in getCount, getItem and getView, so all three must use the same mapping. Each row shows a
 * rank badge, the lawyer's avatar and name, and a statistic over the last seven or thirty days
 * that depends on the type. Tapping the row or its image opens LawyerDetailActivity3 with that
 * lawyer's id.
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
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.bean.LawyerRankBean;

/**
 * Built only through the three-argument constructor. The adapter reads the bean and type lazily
 * each time the ListView asks for rows, so both must stay set for as long as the list is shown.
 */
public class lawyerRankingListItem extends LinearLayout {
    private Context context;
    private View view;
    private ListView listview;

    private LawyerRankBean.DBean lawyerRankBean;
    private int type = 1;//1=回复 2=在线时间 3=发布动态 4=发布视频 5=活跃指数 6=解答提问 7=发布精彩内容
    /**
     * Scratch fields written by getCount and getItem. When type is outside 1 to 7, no branch runs
     * and the last stored value is returned, which is 0 or null if no type has matched yet.
     */
    private int count = 0;
    private Object object;

    /**
     * Caches a row's child views on the row itself through setTag, so a recycled row skips the
     * findViewById lookups.
     */
    class viewHolder {
        private TextView txt_number;
        private CircleImageView head_photo_img;
        private TextView txt_content;
        private TextView txt_hf_number;
        private ImageView img_ztfw;
        private TextView txt_shenfen;
    }

    /**
     * Both fields are assigned before init, so the adapter sees them from its first call; it reads
     * them through the enclosing instance.
     */
    public lawyerRankingListItem(Context context, LawyerRankBean.DBean lawyerRankBean, int type) {
        super(context);
        this.lawyerRankBean = lawyerRankBean;
        this.type = type;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // this, so view is the component itself and listview is found inside it.
        view = LayoutInflater.from(context).inflate(R.layout.lawyer_rankinglist_item_layout, this);
        listview = (ListView) view.findViewById(R.id.listview);
        listview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Each type maps to one bean list: 1 getCounsult, 2 getOnline, 3 getShare, 4
                // getVideo, 5 getScore, 6 getConsult and 7 getPublish. getItem and getView repeat
                // this mapping, so a change to one branch must be made in all three. The chosen
                // list must be non-null here.
                if (type == 1) {
                    count = lawyerRankBean.getCounsult().size();
                } else if (type == 2) {
                    count = lawyerRankBean.getOnline().size();
                } else if (type == 3) {
                    count = lawyerRankBean.getShare().size();
                } else if (type == 4) {
                    count = lawyerRankBean.getVideo().size();
                } else if (type == 5) {
                    count = lawyerRankBean.getScore().size();
                } else if (type == 6) {
                    count = lawyerRankBean.getConsult().size();
                } else if (type == 7) {
                    count = lawyerRankBean.getPublish().size();
                }
                return count;
            }

            @Override
            public Object getItem(int i) {
                if (type == 1) {
                    object = lawyerRankBean.getCounsult().get(i);
                } else if (type == 2) {
                    object = lawyerRankBean.getOnline().get(i);
                } else if (type == 3) {
                    object = lawyerRankBean.getShare().get(i);
                } else if (type == 4) {
                    object = lawyerRankBean.getVideo().get(i);
                } else if (type == 5) {
                    object = lawyerRankBean.getScore().get(i);
                } else if (type == 6) {
                    object = lawyerRankBean.getConsult().get(i);
                } else if (type == 7) {
                    object = lawyerRankBean.getPublish().get(i);
                }
                return object;
            }

            @Override
            public long getItemId(int i) {
                // The position doubles as the id, so ids are not stable across data changes.
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View view1;
                lawyerRankingListItem.viewHolder holder = null;
                // A null convertView means no recycled row is available, so a new row is inflated
                // and its holder is stored as its tag. Otherwise the holder is read back from the
                // reused row.
                if (view == null) {
                    view1 = View.inflate(context, R.layout.ranking_list_item, null);
                    holder = new lawyerRankingListItem.viewHolder();
                    holder.txt_number = (TextView) view1.findViewById(R.id.txt_number);
                    holder.head_photo_img = (CircleImageView) view1.findViewById(R.id.head_photo_img);
                    holder.txt_content = (TextView) view1.findViewById(R.id.txt_content);
                    holder.txt_hf_number = (TextView) view1.findViewById(R.id.txt_hf_number);
                    holder.img_ztfw = (ImageView) view1.findViewById(R.id.img_ztfw);
                    holder.txt_shenfen = (TextView) view1.findViewById(R.id.txt_shenfen);
                    view1.setTag(holder);
                } else {
                    view1 = view;
                    holder = (lawyerRankingListItem.viewHolder) view1.getTag();
                }

                // The rank shown is the position plus one, so row 0 reads 1. Rows 0, 1 and 2 get
                // badges lsph_1 to lsph_3, and every later row shares lsph_4. The background is
                // set on every bind, so a recycled row never keeps a top-three badge.
                holder.txt_number.setText((i + 1) + "");
                if (i == 0) {
                    holder.txt_number.setBackground(getResources().getDrawable(R.drawable.lsph_1));
                } else if (i == 1) {
                    holder.txt_number.setBackground(getResources().getDrawable(R.drawable.lsph_2));
                } else if (i == 2) {
                    holder.txt_number.setBackground(getResources().getDrawable(R.drawable.lsph_3));
                } else {
                    holder.txt_number.setBackground(getResources().getDrawable(R.drawable.lsph_4));
                }

                // Any exception while binding, such as an index out of range or a null entry, is
                // printed. The row is still returned with whatever was set before the exception.
                try {
                    // Stays 0 when type matches no branch, and the click handlers then pass 0 as
                    // the id.
                    long id = 0;

                    if (type == 1) {
                        // The avatar URL joins the static domain with a slash and the stored path.
                        // The default avatar drawable shows while Glide loads the image.
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getCounsult().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getCounsult().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getCounsult().get(i).getLawyerName());
                        }
                        holder.txt_hf_number.setText("近7日回复 " + lawyerRankBean.getCounsult().get(i).getConsultCount() + " 条");
                        id = lawyerRankBean.getCounsult().get(i).getLawyerId();
                    } else if (type == 2) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getOnline().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getOnline().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getOnline().get(i).getLawyerName());
                        }
                        id = lawyerRankBean.getOnline().get(i).getLawyerId();
                        // The divisor 1000*60*60 is 3,600,000, which converts milliseconds to
                        // hours. With an integral value of 5,400,000 the truncated result is 1
                        // hour.
                        holder.txt_hf_number.setText("近7日在线时间 " + lawyerRankBean.getOnline().get(i).getOnlineTime()/(1000*60*60) + " 小时");
                    } else if (type == 3) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getShare().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getShare().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getShare().get(i).getLawyerName());
                        }
                        holder.txt_hf_number.setText("近7日发布动态 " + lawyerRankBean.getShare().get(i).getDynamicCount() + " 条");
                        id = lawyerRankBean.getShare().get(i).getLawyerId();
                    } else if (type == 4) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getVideo().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getVideo().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getVideo().get(i).getLawyerName());
                        }
                        holder.txt_hf_number.setText("近30日发布视频 " + lawyerRankBean.getVideo().get(i).getVideoCount() + " 条");
                        id = lawyerRankBean.getVideo().get(i).getLawyerId();
                    } else if (type == 5) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getScore().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getScore().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getScore().get(i).getLawyerName());
                        }
                        // Types 5, 6 and 7 also fill the identity label; types 1 to 4 leave
                        // txt_shenfen as it was.
                        if(lawyerRankBean.getScore().get(i).getAuthIdentity()!=null){
                            holder.txt_shenfen.setText(lawyerRankBean.getScore().get(i).getAuthIdentity());
                        }
                        holder.txt_hf_number.setText("近7日活跃指数为" + lawyerRankBean.getScore().get(i).getScore());
                        id = lawyerRankBean.getScore().get(i).getLawyerId();
                    } else if (type == 6) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getConsult().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getConsult().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getConsult().get(i).getLawyerName());
                        }
                        if(lawyerRankBean.getConsult().get(i).getAuthIdentity()!=null){
                            holder.txt_shenfen.setText(lawyerRankBean.getConsult().get(i).getAuthIdentity());
                        }
                        holder.txt_hf_number.setText("近7日解答提问" + lawyerRankBean.getConsult().get(i).getConsultCount() + " 次");
                        id = lawyerRankBean.getConsult().get(i).getLawyerId();
                    } else if (type == 7) {
                        GlideApp.with(context).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, "/" + lawyerRankBean.getPublish().get(i).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(holder.head_photo_img);
                        if (lawyerRankBean.getPublish().get(i).getLawyerName() != null) {
                            holder.txt_content.setText(lawyerRankBean.getPublish().get(i).getLawyerName());
                        }
                        if(lawyerRankBean.getPublish().get(i).getAuthIdentity()!=null){
                            holder.txt_shenfen.setText(lawyerRankBean.getPublish().get(i).getAuthIdentity());
                        }
                        holder.txt_hf_number.setText("近7日发布精彩内容" + lawyerRankBean.getPublish().get(i).getPublishCount() + " 条");
                        id = lawyerRankBean.getPublish().get(i).getLawyerId();
                    }

                    // Copied into a local that is never reassigned, because the anonymous
                    // listeners can only capture effectively final variables and id is reassigned
                    // above.
                    long finalId = id;
                    holder.img_ztfw.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, LawyerDetailActivity3.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", finalId);
                            context.startActivity(intent);
                        }
                    });
                    // The whole row and the image open the same detail screen with the same id
                    // extra. Both listeners are set again on each bind, so a recycled row points
                    // at its current lawyer.
                    view1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, LawyerDetailActivity3.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", finalId);
                            context.startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view1;
            }
        });
    }
}
