/*
 * Home-page widget that shows the total user count and two lawyer cards, each of which opens a
 * detail screen when tapped. Building it inflates the layout and at once sends two requests
 * through OrderDao: one whose JSON userCount is handed to the NumberLinearLayout, and one for a
 * page of two lawyers whose results are stored in hLawyerList and drawn into the fixed slots. The
 * lawyer callback also reads skin banners from the hosting MainActivity. onClick reads
 * hLawyerList, so a tap before the lawyer reply arrives starts nothing.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LvShiList extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private View rootView;
    private CircleImageView img, img1;
    private LinearLayout lawyer_ll,lawyer_ll1;
    private TextView name, type, type1, name1, area, area1;
    // 律师
    private List<SearchLawyerResult> hLawyerList;

    /**
     * pageNo is stored before init because init sends the lawyer request right away, and that
     * request reads the field.
     */
    public LvShiList(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        init(context);
    }
    // 律师页数
    private int pageNo;
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating attaches the layout to this view. It must come before the lookups and the two
        // requests, because their callbacks later search rootView for views.
        rootView = inflater.inflate(R.layout.home_item_lvshi, this);
        img = (CircleImageView) rootView.findViewById(R.id.lawyer_img);
        img1 = (CircleImageView) rootView.findViewById(R.id.lawyer_img1);
        name = (TextView) rootView.findViewById(R.id.lawyer_name);
        type = (TextView) rootView.findViewById(R.id.lawyer_type);
        type1 = (TextView) rootView.findViewById(R.id.lawyer_type1);
        name1 = (TextView) rootView.findViewById(R.id.lawyer_name1);
        area = (TextView) rootView.findViewById(R.id.tv_area);
        area1 = (TextView) rootView.findViewById(R.id.tv_area1);
        lawyer_ll = (LinearLayout) rootView.findViewById(R.id.lawyer_ll);
        lawyer_ll1 = (LinearLayout) rootView.findViewById(R.id.lawyer_ll1);
        // Both card containers share this listener, and onClick tells them apart by view id.
        lawyer_ll.setOnClickListener(this);
        lawyer_ll1.setOnClickListener(this);
        NumberLinearLayout number_ll = (NumberLinearLayout) rootView.findViewById(R.id.number_ll);
        initviewclient();
        initViewLawyer();
    }

    //当前总用户量
    private void initviewclient() {
        // The user-count request sends an empty parameter map.
        Map<String, String> params = new HashMap<String, String>();
        UIHandler<String> handler = new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws JSONException {
                String s = result.getData();
                // The reply data is parsed as a JSON object string. A missing or non-integer
                // userCount makes getInt throw JSONException, which onSuccess declares.
                JSONObject jsonObject = new JSONObject(s);
                int userCount = jsonObject.getInt("userCount");
                NumberLinearLayout number_ll = (NumberLinearLayout) rootView.findViewById(R.id.number_ll);
                number_ll.requestdata(userCount);
            }

            @Override
            public void onError(Result<String> result) {
            }
        };
        OrderDao.getUserCount(params, handler);
    }
    /**
     * Asks for pageSize 2 and fills the two fixed slots from indexes 0 and 1; the second slot is
     * filled only when the list holds a second entry.
     */
    private void initViewLawyer() {
        img.setBorderWidth(2);
        img1.setBorderWidth(2);
        UIHandler<PageData> handler = new UIHandler<PageData>() {
            public void onSuccess(Result<PageData> result) throws Exception {
                List<SearchLawyerResult> list = result.getData().getList();
                // A null or empty page returns early. That leaves the views and any earlier list
                // unchanged and also skips the skin banners below.
                if (list != null && list.size() > 0) {
                    hLawyerList = list;
                }else{
                    return;
                }
                // The check only guarantees one element; get(1) below is reached only when a second one exists.
                if(hLawyerList!=null && hLawyerList.size()>0){
                    // Head portrait paths are joined onto the static domain, and an empty path is
                    // passed as an empty string.
                    GlideApp.with(mContext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils
                            .isEmpty(hLawyerList.get(0).getHeadPortrait()) ? "" : hLawyerList.get(0).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(img);
                    if (hLawyerList.size() > 1)
                    GlideApp.with(mContext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U_STATIC, TextUtils
                            .isEmpty(hLawyerList.get(1).getHeadPortrait()) ? "" : hLawyerList.get(1).getHeadPortrait())).placeholder(R.drawable.moren_touxiang).into(img1);
                    // Each part keeps only the text after its first '|'. With no '|', indexOf
                    // gives -1 and the whole part is kept. By operator precedence, an empty
                    // province blanks the whole string, city and district included. Example:
                    // province "11|A", city "22|B" and an empty district give "A-B".
                    String areaStr = TextUtils.isEmpty(hLawyerList.get(0).getProvince()) ? "" : hLawyerList.get(0)
                            .getProvince().substring(hLawyerList.get(0).getProvince().indexOf("|") + 1) + (TextUtils
                            .isEmpty(hLawyerList.get(0).getCity()) ? "" : "-" + hLawyerList.get(0).getCity().substring(
                            hLawyerList.get(0).getCity().indexOf("|") + 1)) + (
                            TextUtils.isEmpty(hLawyerList.get(0).getDistrict()) ? "" : "-" + hLawyerList.get(0)
                                    .getDistrict().substring(hLawyerList.get(0).getDistrict().indexOf("|") + 1));
                    area.setText(areaStr);
                    name.setText(hLawyerList.get(0).getLawyerName());
                    type.setText(hLawyerList.get(0).getAuthIdentity());

                    // The second slot is filled only when the page holds a second lawyer.
                    if (hLawyerList.size() > 1) {
                    name1.setText(hLawyerList.get(1).getLawyerName());
                    type1.setText(hLawyerList.get(1).getAuthIdentity());
                    String areaStr1 = TextUtils.isEmpty(hLawyerList.get(1).getProvince()) ? "" : hLawyerList.get(1)
                            .getProvince().substring(hLawyerList.get(1).getProvince().indexOf("|") + 1) + (TextUtils
                            .isEmpty(hLawyerList.get(1).getCity()) ? "" : "-" + hLawyerList.get(1).getCity().substring(
                            hLawyerList.get(1).getCity().indexOf("|") + 1)) + (
                            TextUtils.isEmpty(hLawyerList.get(1).getDistrict()) ? "" : "-" + hLawyerList.get(1)
                                    .getDistrict().substring(hLawyerList.get(1).getDistrict().indexOf("|") + 1));
                    area1.setText(areaStr1);
                    }
                }
                // The context is cast to MainActivity, so this view is expected to be created with
                // that activity as its context.
                MainActivity mainActivity = ((MainActivity) mContext);
                if(mainActivity.adBean != null && mainActivity.adBean.getIndexSkin() != null) {
                    List<AdBean.IndexSkin> indexSkins = mainActivity.adBean.getIndexSkin();

                    // Only the left and right background banner types load an image, into ivLLeft
                    // and ivLRight. The other named types match but do nothing, and unknown types
                    // are skipped.
                    for (AdBean.IndexSkin adv : indexSkins) {
                        if (TextUtils.equals(adv.getType(), "KEHU_PIFU_TOP_BGBANNER")) {  //首页顶部banner

                        }else if(TextUtils.equals(adv.getType(),"KEHU_PIFU_LEFT_BGBANNER")){
                            ImageView ivLLeft = (ImageView)rootView.findViewById(R.id.ivLLeft);

                            GlideApp.with(mContext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION, adv.getPicUrl())).into(ivLLeft);

                        }else if(TextUtils.equals(adv.getType(),"KEHU_PIFU_RIGHT_BGBANNER")){
                            ImageView ivLLeft = (ImageView)rootView.findViewById(R.id.ivLRight);

                            GlideApp.with(mContext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION, adv.getPicUrl())).into(ivLLeft);

                        }else if(TextUtils.equals(adv.getType(),"KEHU_PIFU_LIVE_ENTRANCE_LEFT_BGBANNER")){

                        }else if(TextUtils.equals(adv.getType(),"KEHU_PIFU_LIVE_ENTRANCE_RIGHT_BGBANNER")){

                        }

                    }
                }
            }

            public void onError(Result<PageData> result) {

            }
        };
        RequestParams params = new RequestParams();
        // pageNo comes from the constructor, and pageSize 2 matches the two card slots.
        params.put("pageNo", pageNo);
        params.put("pageSize", 2);
        OrderDao.homeLawyer(params, handler);
    }
    @Override
    public void onClick(View view) {
        // Each card reads its own index. The first card needs one entry and the second needs two;
        // without them no activity is started.
        switch (view.getId()) {
            case R.id.lawyer_ll:
                Intent intentm = new Intent(getContext(), LawyerDetailActivity3.class);
                // NEW_TASK allows the activity to be started from a context that is not itself an
                // Activity.
                intentm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(hLawyerList != null && hLawyerList.size()>0){
                    intentm.putExtra("id", hLawyerList.get(0).getLawyerId());
                    getContext().startActivity(intentm);
                }
                break;
            case R.id.lawyer_ll1:
                Intent intentm1 = new Intent(getContext(), LawyerDetailActivity3.class);
                intentm1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(hLawyerList !=null && hLawyerList.size()>1){
                    intentm1.putExtra("id", hLawyerList.get(1).getLawyerId());
                    getContext().startActivity(intentm1);
                }
                break;
        }
    }
}
