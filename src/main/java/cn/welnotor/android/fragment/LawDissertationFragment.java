/*
 * Shows a law-topic screen: a header list of topic categories above a list of pushed articles,
 * both filled from network requests. getContentView inflates the views once, then init binds both
 * lists and starts requests for categories, the access token and the article thresholds, while
 * getOrderSquareList loads the articles. Each response replaces a shared list (list3, list2,
 * list4) or a value in SharedPreferenceManager, and the two adapters read those on every redraw.
 * The requests run asynchronously with no fixed order, so a row may be drawn before the thresholds
 * or the token arrive. onResume reloads both lists.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.adapter.view.AdaptHeightListView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.ArticleStandardBean;
import cn.welnotor.android.entity.KnowledgePushBean;
import cn.welnotor.android.entity.LawFirstAndThird;
import cn.welnotor.android.entity.LawZhuantiBean;
import cn.welnotor.android.entity.LawZhuantiFitstTitleBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 法律专题
 */

public class LawDissertationFragment extends WelnotorBaseFragment {
    /**
     * view and headView are inflated once and reused, so later getContentView calls get back the
     * same views with their header already attached.
     */
    private View view;
    private ListView lv2;
    private View headView;
    private AdaptHeightListView lv1;
    /**
     * getOrderSquareList replaces this list with a new one; ContentAdapter reads the field on
     * every call, so the replacement plus notifyDataSetChanged is enough to redraw.
     */
    private List<KnowledgePushBean> list2 = new ArrayList<KnowledgePushBean>();
    private ContentAdapter adapter2;
    private TypeListAdapter adapter1;
    private int pageNo = 1;//初始化的请求页为第一页
    /**
     * Token from getChildK, passed on to ZhuantiListActivity; it stays null until that request
     * succeeds.
     */
    private String childK;

    /**
     * ArticleC1 holds the id of the last tapped category; being static, it outlives this fragment
     * instance.
     */
    public static int ArticleC1, ArticleC2;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Only inflation is guarded; init and getOrderSquareList run on every call, so listeners
        // are rebound and data is fetched again each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_law_dissertation, null);
            headView = inflater.inflate(R.layout.zhuanti_head_view, null);
        }
        init();
        getOrderSquareList();
        return view;
    }

    private List<ArticleStandardBean> list4 = new ArrayList<>();
    /**
     * Categories loaded by getFirstAndThird; read by the header adapter, the header click handler
     * and ContentAdapter.
     */
    private List<LawFirstAndThird> list3 = new ArrayList<LawFirstAndThird>();

    /**
     * The three requests started here are asynchronous and may finish in any order, so a category
     * tap that comes before getChildK returns sends a null "k".
     */
    private void init() {
        lv1 = (AdaptHeightListView) headView.findViewById(R.id.lv1);
        lv2 = (ListView) view.findViewById(R.id.lv2);
        //一级标题
        getFirstAndThird();

        //获取带k值
        getChildK();

        //获取文章标准
        getArticleStandard();

        //绑定lv1的监听
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("test", "点击了上边" + position);
                Intent intent = new Intent(getActivity(), ZhuantiListActivity.class);
                // lv1 has no header of its own, so its position indexes list3 directly.
                intent.putExtra("id", list3.get(position).getId());
                intent.putExtra("title", list3.get(position).getTitle());
                intent.putExtra("pic", list3.get(position).getIcon());
                intent.putExtra("k", childK);
                intent.putExtra("position", position);
                ArticleC1 = list3.get(position).getId();
                startActivity(intent);
            }
        });

        // The header is added as a row of lv2, so it needs AbsListView.LayoutParams rather than
        // the parent layout's type.
        AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(headParams);//给头添加布局
        // Guards against adding the header a second time when init runs again on the reused view.
        if (lv2.getHeaderViewsCount() == 0) {
            lv2.addHeaderView(headView);//把headview设置为头
        }
        adapter2 = new ContentAdapter();
        lv2.setAdapter(adapter2);
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("test", "点击了下边" + (position - 2));
                // Subtracting 1 removes the header offset. Row 1 maps to list2.get(0). A tap on
                // the header itself is ignored.
                if (position < lv2.getHeaderViewsCount()) {
                    return;
                }
                KnowledgePushBean bean = list2.get(position - 1);
                Log.i("test", "url = " + bean.getUri());
                clickArticle(position - 1);
                Intent intent = new Intent(getActivity(), ActivityBigDataDetails.class);
                intent.putExtra("showPath", bean.getUri());
                intent.putExtra("type", 3);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("preview", bean.getPreview());
                intent.putExtra("articleId", bean.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * notifyDataSetChanged here only redraws the current lists; the reloaded data arrives later
     * through the request callbacks. On first display this follows getContentView, so the article
     * request can be sent twice.
     */
    @Override
    public void onResume() {
        getOrderSquareList();
        getFirstAndThird();
        adapter2.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Sends the token stored in shared preferences as "k"; if "s" is false or the request fails,
     * list3 and the header are left unchanged.
     */
    private void getFirstAndThird() {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        LawDissertationDao.getFirstAndThird(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject object = new JSONObject(result.getData());
                boolean s = object.optBoolean("s");
                String d = object.optString("d");
                if (s) {
                    // A new adapter is built for each successful response, so lv1 shows exactly
                    // the newly parsed list.
                    list3 = GsonUtil.parseArray(d, LawFirstAndThird.class);
                    adapter1 = new TypeListAdapter();
                    lv1.setAdapter(adapter1);
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    //查询所有文章 包含是否推荐和是否hot的标识
    private void getOrderSquareList() {
        RequestParams params = new RequestParams();
        params.put("deleted", 0);
        params.put("isHot", true);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LawDissertationDao.getPushArticle(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject object = new JSONObject(result.getData());
                boolean s = object.optBoolean("s");
                String d = object.optString("d");
                int t = object.optInt("t");
                // When "s" is false or "t" is 0, list2 keeps what it held before, so a failed
                // refresh leaves the old articles on screen.
                if (!s || t == 0) {
                    return;
                }
                list2 = GsonUtil.parseArray(d, KnowledgePushBean.class);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    //权限验证（需要拿到带k的token值）
    private void getChildK() {
        LoginDao.getCheck(null, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                if (!TextUtils.isEmpty(result.getData())) {
                    JSONObject object = new JSONObject(result.getData());
                    if (object.getBoolean("s")) {
                        childK = object.getString("d");
                        SharedPreferenceManager.getInstance().putToken(childK);
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    //文章点击量+1
    private void clickArticle(int position) {
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("uuid", list2.get(position).getUuid());
        LawDissertationDao.clickArticle(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject object = new JSONObject(result.getData());
                if (object.optBoolean("s")) {
                    Log.i("test", "文章点击量+1");
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    //获取文章的标准
    private void getArticleStandard() {
        RequestParams params = new RequestParams();
        LawDissertationDao.getArticleStandard(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject object = new JSONObject(result.getData());
                boolean s = object.optBoolean("s");
                String d = object.optString("d");
                if (s) {
                    list4 = GsonUtil.parseArray(d, ArticleStandardBean.class);
                    SharedPreferenceManager.getInstance().putHotNum(list4.get(0).getHotNum());
                    SharedPreferenceManager.getInstance().putNewTime(list4.get(0).getNewTime());
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    class ContentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int i) {
            return list2.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = view;
            if (view1 == null) {
                view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_knowledge_push, null);
            }
            if (view1 != null) {
                // 获取控件
                TextView tvResourseAndTime = (TextView) view1.findViewById(R.id.tv_resourse_and_time);
                TextView tv_title = (TextView) view1.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);
                ImageView iv_icon = (ImageView) view1.findViewById(R.id.iv_icon);
                ImageView iv_type = (ImageView) view1.findViewById(R.id.iv_type);
                ImageView ivNew = (ImageView) view1.findViewById(R.id.iv_new);

                // 创建时间
                long createTime = 0;
                if(list2.get(i).getCreateTime() != null){
                    createTime = list2.get(i).getCreateTime();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String createTimeValue = dateFormat.format(createTime);
                tvResourseAndTime.setText("来自于    " + list2.get(i).getSource() + "  " + createTimeValue);

                tv_title.setText(list2.get(i).getTitle());
                tv_content.setText(list2.get(i).getPreview());

                // Read for every row; until getArticleStandard succeeds these hold whatever
                // SharedPreferenceManager returns by default.
                int hotNum = SharedPreferenceManager.getInstance().getHotNum();
                int newTime = SharedPreferenceManager.getInstance().getNewTime();

                //推荐文章和热点文章显示标识
                if (list2.get(i).isRecommend()) {
                    iv_type.setVisibility(View.VISIBLE);
                    iv_type.setImageResource(R.drawable.flzt_jian);
                } else {
                    // Each badge is hidden when it does not apply, so a recycled row does not
                    // keep a badge from the article it showed before.
                    if (list2.get(i).getViews() > hotNum) {
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setImageResource(R.drawable.flzt_hot);
                    } else {
                        iv_type.setVisibility(View.GONE);
                    }
                }

                // 发布时间在newTime小时以内的属于最新文章
                long nowTime = new Date().getTime();

                long publishTime = 0;
                if(list2.get(i).getPublishTime() != null){
                    publishTime = list2.get(i).getPublishTime();
                }
                // newTime is in hours, so 24 gives 86,400,000 ms and an article published 10 hours
                // ago shows the "new" badge. A missing publish time counts as 0, which puts the
                // article far outside any normal window. The product is computed in int and stays
                // exact only up to 596 hours.
                if (( nowTime- publishTime )<= newTime * 60 * 60 * 1000) {
                    ivNew.setVisibility(View.VISIBLE);
                    ivNew.setImageResource(R.drawable.flzt_new);
                } else {
                    ivNew.setVisibility(View.GONE);
                }

                for (int j = 0; j < list3.size(); j++) {
                    if (list2.get(i).getChannelId() == list3.get(j).getId()) {
                        String title = list3.get(j).getTitle();
                        break;
                    }
                }

                //图片显示
                ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, list2.get(i).getIcon()),
                        iv_icon, ImageUtil.getDisplayImageOptions(R.drawable.fl_hlwjr));

            }
            return view1;
        }
    }

    /**
     * Fills the header list with one row per category, showing its title and a comma-joined line
     * of sub-topic titles.
     */
    class TypeListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list3.size();
        }

        @Override
        public Object getItem(int i) {
            return list3.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view2 = view;
            if (view2 == null) {
                view2 = LayoutInflater.from(getActivity()).inflate(R.layout.lv_zhuanti_item, null);
            }
            TextView tv_title = view2.findViewById(R.id.tv_title);
            TextView tv_content = view2.findViewById(R.id.tv_content);
            ImageView iv_icon = view2.findViewById(R.id.iv_icon);
            // With an empty list3 the row keeps whatever text its recycled view held.
            if (list3 != null && list3.size() > 0) {
                tv_title.setText(list3.get(i).getTitle());

                List<LawZhuantiBean> listEnd = null;

                // With fewer than 3 children the line is empty. With exactly 3, listEnd stays null
                // and the text is not set. With 4 or more, if any of the first four children has
                // id 4, the titles come from the fourth child's children, whichever child matched.
                if (list3.get(i).getChilds() != null && list3.get(i).getChilds().size() >= 3) {
                    for (int j = 0; j < 4; j++) {
                        if (list3.get(i).getChilds().size() > 3 && list3.get(i).getChilds().get(j).getId() == 4) {
                            listEnd = list3.get(i).getChilds().get(3).getChilds();
                        }
                    }
                } else {
                    listEnd = new ArrayList<>();
                }

                if (listEnd != null) {
                    // Titles are joined with a trailing comma that is cut off below, so A and B
                    // give "A,B," and then "A,B".
                    String s = "";
                    for (int j = 0; j < listEnd.size(); j++) {
                        s += listEnd.get(j).getTitle() + ",";
                    }
                    // An empty string is set as is, because cutting one character from it would
                    // give a negative end index.
                    if (TextUtils.equals("", s)) {
                        tv_content.setText(s);
                    } else {
                        tv_content.setText(s.substring(0, s.length() - 1));
                    }
                }

                //图片显示
                try {
                    ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, list3.get(i).getIcon()), iv_icon, ImageUtil.getDisplayImageOptions(R.drawable.fl_hlwjr));
                } catch (Exception e) {
                }
            }
            return view2;
        }
    }

}
