/*
 * A LinearLayout that shows a news list: a ListView whose header holds a banner gallery with
 * title, time and dot indicators, and whose rows are HotNewsViewNew items bound from a
 * SoftTopBean. Data comes from the constructor that takes the bean, or from refreshData, which
 * stores the bean, rebuilds the banner and then asks the adapter to redraw. The adapter reads the
 * shared bean field on every call, so replacing that field and notifying is enough to refresh the
 * rows. The context must be an Activity for the screen width, and a BaseActivity once refreshData
 * runs.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.view.HotNewsViewNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsViewNew extends LinearLayout {

    private View rootView;
    private LayoutInflater inflater;
    private Context mContext;
    public ListView hll;
    private TextView tvtitle;


    private  String[] imageUrls;//网络图片地址
    /**
     * Local drawable that the banner shows when there is no network.
     */
    private  int []  imageId={R.drawable.morenyemian2};//本地图片id

    private LinearLayout ovalLayout; // 圆点图片的容器
    private NewsAdGallery vp;

    private TextView time;

    /**
     * Shared by the adapter and queryADImage; null gives an empty list.
     */
    private SoftTopBean orderlistitembean;

    BaseAdapter baseAdapter;

    public HomeNewsViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeNewsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNewsViewNew(Context context) {
        super(context);
        init(context);
    }

    public HomeNewsViewNew(Context context, SoftTopBean orderlistitembean) {
        super(context);
        this.orderlistitembean = orderlistitembean;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout directly under this view.
        rootView = inflater.inflate(R.layout.layout_home_news_new, this);

        hll = (ListView) rootView.findViewById(R.id.fragment_news_ll);

        // Inflated without a parent because the ListView adopts it as a header below.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_fragment_news_headview_new,null);
        tvtitle = (TextView) headView.findViewById(R.id.fragment_news_headview_tv_title);
        time=(TextView) headView.findViewById(R.id.time);

        ovalLayout= (LinearLayout) headView.findViewById(R.id.fragment_law_and_life_viewgroup);
        vp = (NewsAdGallery)headView.findViewById(R.id.fragment_news_vd_vp);
        int px = 0;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        px = outMetrics.widthPixels;
        // The banner height is three fifths of the screen width, e.g. 1080 px wide gives 1080*3/5
        // = 648 px; multiplying first keeps integer precision.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(px, px*3/5);
        vp.setLayoutParams(lp);

        // The header is added before setAdapter, which older platform versions require for header
        // views.
        hll.addHeaderView(headView);
        baseAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null bean or a null list yields zero rows, so the list can be shown before any
                // data arrives.
                if (orderlistitembean==null){
                    return 0;
                }
                return  orderlistitembean.getList()!=null ?orderlistitembean.getList().size():0;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {

                // A recycled row is reused, so setData must overwrite everything the previous item
                // showed.
                if (view == null) {
                    view = new HotNewsViewNew(mContext);
                }

                // A binding failure is printed and swallowed, and the row is still returned.
                try {
                    ((HotNewsViewNew) view).setData(orderlistitembean.getList().get(i), 12);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return view;
            }
        };


        hll.setAdapter(baseAdapter);
    }

    /**
     * When offline, the banner runs with the local placeholder and whatever imageUrls held before.
     * When online, only the first entry of getD() is used: a list of four still gives arrays of
     * length one, and an empty list gives arrays of length zero.
     */
    private void queryADImage(){
        if(!((BaseActivity) mContext).isNetworkAvailableNoToast()){
            vp.start(getContext(),imageUrls, imageId,null ,null,null,null,5000,tvtitle,ovalLayout,
                    R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite,3);
            return;
        }
        List<SoftTopBean.DBean> datalist=new ArrayList<>();
        List<SoftTopBean.DBean> list = orderlistitembean.getD();
        if(list.size()>=1) {
            datalist.add(list.get(0));
        }
        imageUrls = new String[datalist.size()];
        String[] titles=new String[datalist.size()];
        String[] imageUris=new String[datalist.size()];
        String[] previews=new String[datalist.size()];
        String[] times=new String[datalist.size()];
        long[] ids=new long[datalist.size()];
        long[] times2=new long[datalist.size()];
        for(int i=0;i<datalist.size();i++){
            times[i]=DateUtil.getConsultTime(datalist.get(i).getPublishTime());
            // Each image URL is the static news domain prefix followed by the entry's face image
            // path.
            imageUrls[i] = (UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC)+datalist.get(i).getFaceImgPath();
            titles[i]=datalist.get(i).getTitle();
            imageUris[i]=datalist.get(i).getUri();
            previews[i]=datalist.get(i).getPreview();
            ids[i] = datalist.get(i).getId();
            times2[i] = datalist.get(i).getCreateTime();
        }

        // The parallel arrays share one index per banner slide and rotate every 5000 ms.
        vp.start(mContext,imageUrls, null,titles,imageUris,previews,times,ids,5000,tvtitle,ovalLayout,
                R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite,0,times2,time);
    }


    /**
     * The bean is stored first so that both the banner rebuild and the adapter redraw see the new
     * data.
     */
    public  void refreshData(SoftTopBean orderlistitembean){
        this.orderlistitembean=orderlistitembean;
        queryADImage();
        baseAdapter.notifyDataSetChanged();
    }
}
