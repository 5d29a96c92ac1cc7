/*
 * Shows one category slot (type 1 to 4) of articles under the first-level topic in the static c1,
 * as a paged list that can be pulled down or up. getContentView inflates the layout once, wires
 * the list in init and loads page one; refresh(...) from the host sets menuType and the
 * second-level id, then reloads page one. Both loaders share pageNo, list2 and adapter2: a first
 * page replaces list2, later pages append to it, and a failed request goes through loadFailed,
 * which steps pageNo back. When menuType is 2 and type is TYPE_FOUR, getLawKnowledge is used
 * instead of getOrderSquareList. Tapping a row sends a click count and opens the detail activity.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.KnowledgePushBean;
import cn.welnotor.android.entity.LawZhuantiBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ArticleListFragment extends WelnotorBaseFragment {

    /**
     * These four values are sent unchanged as the "c2" request parameter.
     */
    private static final int TYPE_ONE = 1 ;
    private static final int TYPE_TWO = 2 ;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    /**
     * Cached so that getContentView inflates the layout only the first time.
     */
    private View view;
    // 一级法律主题分类的id
    public static int c1;
    private String title;
    private int menuType;//2代表专题法律分类，1代表法律知识的法律新闻
    /**
     * Chooses the "c2" value sent by getOrderSquareList; it is TYPE_ONE until setType is called.
     */
    private int type = TYPE_ONE;
    /**
     * Backing data of the adapter. A first page replaces the instance and later pages append to
     * it; the adapter reads this field on every call, so a replaced list is picked up on the next
     * notify.
     */
    private List<KnowledgePushBean> list2 = new ArrayList<KnowledgePushBean>();
    /**
     * Holds only the last page parsed before it is appended to list2.
     */
    private List<KnowledgePushBean> list = new ArrayList<KnowledgePushBean>();
    /**
     * Page number, counting from 1, sent as "p".
     */
    private int pageNo = 1;
    private PullToRefreshListView lv2;
    private ContentAdapter adapter2;
    
    /**
     * c1 is static, so this changes the first-level id for every instance of this fragment and for
     * every request sent afterwards.
     */
    public void setC1(int c1){
        ArticleListFragment.c1 = c1 ;
    }
    // 二级法律主题分类的id
    private int ArticleC2;
    /** type 一一 法律资讯 二二 法制新闻 三三 法律曝光 四四 精彩案例*/
    public void setType(int type){
        this.type = type ;
    }
        public void setTitle(String title){
        this.title = title ;
    }
    
    /**
     * init() and the first-page request run on every call, even when the view is reused, so each
     * call builds a new adapter and listeners on the same list and sends a new request.
     */
    @Override
    protected View getContentView(android.view.LayoutInflater inflater) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_law_dissertation2, null);
        }
        init();
        getOrderSquareList();
        return view;
    }
    
    /**
     * 刷新数据
     * @param menuType 
     * @param zhuanti 
     */
    public void refresh(int menuType, LawZhuantiBean zhuanti) {
        // list2 is not cleared here; the page-one response replaces it.
        this.menuType = menuType ;
        // The id is sent only as "c3" in getOrderSquareList when type is TYPE_FOUR;
        // getLawKnowledge does not send it.
        ArticleC2 = zhuanti.getId();
        pageNo = 1 ;
        Logger.i("zg", "第"+type+"个fragment   刷新nagexiang"+zhuanti.getTitle());
        // For example, menuType 2 with type 4 loads through getLawKnowledge, while menuType 1 with
        // type 4 loads through getOrderSquareList with c3 set.
        if(menuType  == 2 && type == TYPE_FOUR){
        	getLawKnowledge();
        }else{
        	 getOrderSquareList() ;
        }
       
    }

    
    /**
     * 刷新数据
     * @param menuType 
     * @param zhuanti 
     */
    public void refresh(int menuType, Home_ZtNav zhuanti) {
        // Same steps as the other refresh overload, taking a Home_ZtNav in place of a
        // LawZhuantiBean.
        this.menuType = menuType ;
        ArticleC2 = zhuanti.getId();
        pageNo = 1 ;
        Logger.i("zg", "第"+type+"个fragment   刷新nagexiang"+zhuanti.getTitle());
        if(menuType  == 2 && type == TYPE_FOUR){
        	getLawKnowledge();
        }else{
        	 getOrderSquareList() ;
        }
       
    }


    /** 查询文章列表 */
    private void getOrderSquareList() {
        // The cast requires the host activity to be a BaseActivity.
        if(getActivity() != null){
        	((BaseActivity) getActivity()).showLoading();
        }
        // "k" is the stored token, "p" the page and "l" the page size of 10.
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("p", pageNo);
        params.put("l", 10);
        params.put("c1", c1);
        // A type outside 1 to 4 sends no "c2".
        if (type == TYPE_ONE) {
            params.put("c2", 1);
        }else if(type == TYPE_TWO){
            params.put("c2", 2);
        }else if(type == TYPE_THREE){
            params.put("c2", 3);
        }else if(type == TYPE_FOUR){
            params.put("c2", 4);
            // type4多分类
            params.put("c3", ArticleC2);
        }
         
        LawDissertationDao.getArticalList(params, new UIHandler<String>(){
            @Override
            public void onSuccess(Result<String> result) throws Exception {
            	// The loading indicator is cancelled before the body is parsed, so it ends even if
            	// parsing then throws.
            	if(getActivity() != null){
            		((BaseActivity) getActivity()).cancelLoading();
            	}
                Log.i("test", result.getData());
                JSONObject json = new JSONObject(result.getData());
                // optBoolean gives false when "s" is missing, and then none of the branches below
                // run, so the list and the pull indicator are left as they are.
                final boolean success = json.optBoolean("s");
                
                String ds = json.optString("d");
                //集合jsonarry
                int count = json.optInt("t");
                // "t" is read with optInt, so a missing count counts as 0.
                if (success) {
                    // The four cases: count 0 on page 1 empties the list; count above 0 on a later
                    // page appends; count above 0 on page 1 replaces; count 0 on a later page
                    // shows the no-more-data toast.
                    if (count == 0 && pageNo == 1) {// 表示请求第一页就没数据
                        // A new empty instance rather than clear(); the adapter still sees it
                        // because it reads the field.
                        list2 = new ArrayList<KnowledgePushBean>();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                        if(lv2 != null){
                            lv2.onRefreshComplete();
                        }
                    } else if (count != 0 && pageNo > 1) {// 翻页加载更多
                        // The parsed page is appended, so for example page 2 with 10 rows makes
                        // list2 hold 20 entries.
                        list = GsonUtil.parseArray(ds, KnowledgePushBean.class);
                        list2.addAll(list);
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                        if(lv2 != null){
                            lv2.onRefreshComplete();
                        }
                        
                    } else if(count != 0){// 请求一页有数据
                        // Replaces the whole list, so entries left from an earlier page or topic
                        // are dropped.
                        list2 = GsonUtil.parseArray(ds, KnowledgePushBean.class);
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                        if(lv2 != null){
                        lv2.onRefreshComplete();
                        }
                    }else{
                        // Only reached when the count is 0 and pageNo is above 1.
                        showToast("没有更多数据了") ;
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                        if(lv2 != null){
                        lv2.onRefreshComplete();
                        }
                    }
                }   
            }

            @Override
            public void onError(Result<String> result) {
                // Shared with getLawKnowledge, so both loaders recover in the same way.
                loadFailed();
            }
            
        });
       
    }
    
    /** A page that failed to load: the loading and the pull end, and the page asked for is taken back. */
    private void loadFailed() {
    	if(getActivity() != null){
    		((BaseActivity) getActivity()).cancelLoading();
    	}
        // Page 1 is never taken below 1; a failed pull-up from 2 to 3 puts pageNo back to 2.
        if (pageNo > 1) {
            pageNo--;
        }
        if(lv2 != null){
            lv2.onRefreshComplete();
        }
        showToast("服务器繁忙，请稍后再试");
    }

    private void init() {
        // The view must already be inflated, which getContentView does before calling init.
        lv2 = (PullToRefreshListView) view.findViewById(R.id.lv2);
        adapter2 = new ContentAdapter();
        lv2.setAdapter(adapter2);
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("test", "点击了"+position);
                  // The row position is reduced by one before it is used, so position 1 maps to
                  // list2 index 0.
                  KnowledgePushBean bean = list2.get(position-1);
                  // The click count is sent on its own and its result does not hold up opening the
                  // details.
                  clickArticle(position-1) ;
                Intent intent = new Intent(getActivity(), ActivityBigDataDetails.class);
                intent.putExtra("showPath", bean.getUri());
                // The detail activity gets the article's uri, title, preview and id, with a fixed
                // type of 3.
                intent.putExtra("type", 3);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("preview", bean.getPreview()); 
                intent.putExtra("articleId", bean.getId());
                getActivity().startActivity(intent);
            }
        });
        
        // 设置上下拉加载
        lv2.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down reloads page one; pull-up asks for the next page. Both pick the same loader as
        // refresh.
        lv2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing first empties the list on screen at once; the page-one response then
                // fills it again.
                list2.clear();
                pageNo = 1;
                if(menuType == 2 && type == TYPE_FOUR){
                    getLawKnowledge();
                }else{
                	getOrderSquareList();
                }
                // Notifies the adapter so the cleared list is shown.
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is incremented before the request and is rolled back if the request
                // errors.
                pageNo++;
                
                if(menuType == 2 && type == TYPE_FOUR){
                    getLawKnowledge();
                }else{
                	getOrderSquareList();
                }
                // Page data is applied later, in the loader's onSuccess, which notifies again.
                adapter2.notifyDataSetChanged();
            }
        });
    }
    
    /** 文章点击量+1 */
    private void clickArticle(int PostID) {
        // Sends the token and the uuid of the tapped entry; PostID is an index into list2 that is
        // already corrected for the row offset.
        RequestParams params = new RequestParams();
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        params.put("uuid", list2.get(PostID).getUuid());
        LawDissertationDao.clickArticle(params, new UIHandler<String>(){
         
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject json = new JSONObject(result.getData());
                final boolean success = json.optBoolean("s");
                // Success is only logged, and onError does nothing, so a failed count is silent.
                if (success) {
                  Log.i("test", "文章点击量+1");
                }
            }

            @Override
            public void onError(Result<String> result) {
                
            }
            
        });
    }

    /**
     * An inner class that reads the outer list2 on every call, so there is no separate copy of the
     * data to keep in step.
     */
    class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when one is given; the child views are looked up again each
            // time.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_knowledge_push, null);
            }
            TextView tv_resourse_and_time = (TextView) convertView.findViewById(R.id.tv_resourse_and_time);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            ImageView iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            ImageView iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            ImageView iv_new = (ImageView) convertView.findViewById(R.id.iv_new);
            
            //时间转换
            long time = list2.get(position).getCreateTime();
            // format(Object) takes the long creation time as epoch milliseconds and renders it in
            // the device's default time zone.
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
            String allTimes=format.format(time);//年月日 时分秒
            
            // The source and the formatted time share one label.
            tv_resourse_and_time.setText("来自于    " + list2.get(position).getSource() +"  "+allTimes);
            tv_title.setText(list2.get(position).getTitle());
            tv_content.setText(list2.get(position).getPreview());
            
          //是否显示推荐，热度，new图标
            int hotNum = SharedPreferenceManager.getInstance().getHotNum() ;
            // newTime is treated as hours by the check below.
            int newTime =SharedPreferenceManager.getInstance().getNewTime() ;

            // Recommended takes precedence: a recommended item shows that icon whatever its view
            // count, and the hot icon needs views strictly above hotNum, so with hotNum 100, 100
            // views hide the icon and 101 show it.
            if(list2.get(position).isRecommend()){
            	iv_type.setVisibility(View.VISIBLE);
            	iv_type.setImageResource(R.drawable.flzt_jian);
            }else{
            	if(list2.get(position).getViews() > hotNum){
        			iv_type.setVisibility(View.VISIBLE);
        			iv_type.setImageResource(R.drawable.flzt_hot);   // 浏览数
            	}else{
        				iv_type.setVisibility(View.GONE);
        			}
            	}
           

            // Hours are turned into milliseconds: with newTime 24 the window is 86,400,000 ms, so
            // an item published 23 hours ago shows the new mark.
            if(new Date().getTime() - list2.get(position).getPublishTime() <= newTime*60*60*1000){
            	iv_new.setVisibility(View.VISIBLE);
            	iv_new.setImageResource(R.drawable.flzt_new); //new标记
            }else{
            	iv_new.setVisibility(View.GONE);
            }
            
            // Any exception while building the icon URL or starting the load is printed, and the
            // row is still returned.
            try {
				ImageLoader.getInstance().displayImage(
				        UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE, list2.get(position).getIcon()), iv_icon, ImageUtil.getDisplayImageOptions(R.drawable.fl_hlwjr));
			} catch (Exception e) {
				e.printStackTrace();
			}
           
            
            return convertView;

        }

    }
    
    /** 查询精彩案例 */
    private void getLawKnowledge() {
    	  if(getActivity() != null){
    		  ((BaseActivity) getActivity()).showLoading();
    	  }
          // Uses the same paging parameters as getOrderSquareList.
          RequestParams params = new RequestParams();
          params.put("k", SharedPreferenceManager.getInstance().getToken());
          params.put("p", pageNo);
          params.put("l", 10);
          
          // Fixed filters sent with every request, together with c1 and c2 set to 4; ArticleC2 is
          // not sent here.
          params.put("top", 1);
          params.put("recommend", true);
          params.put("deleted", 0);
          params.put("c1", c1);
          params.put("c2", 4);
          
          LawDissertationDao.getLawKnowledge(params, new UIHandler<String>(){
              @Override
              public void onSuccess(Result<String> result) throws Exception {
                  if(getActivity() != null){
                      ((BaseActivity) getActivity()).cancelLoading();
                  }
                  JSONObject json = new JSONObject(result.getData());
                  boolean success = json.optBoolean("s");
                  String ds = json.optString("d");
                  int count = json.optInt("t");
                  // The response is handled by the same four cases as in getOrderSquareList, using
                  // the same shared list, adapter and page number.
                  if (success) {
                      if (count == 0 && pageNo == 1) {// 表示请求第一页就没数据
                          list2 = new ArrayList<KnowledgePushBean>();
                          if (adapter2 != null) {
                              adapter2.notifyDataSetChanged();
                          }
                          if(lv2 != null){
                              lv2.onRefreshComplete();
                          }
                      } else if (count != 0 && pageNo > 1) {// 翻页加载更多
                          list = GsonUtil.parseArray(ds, KnowledgePushBean.class);
                          list2.addAll(list);
                          if (adapter2 != null) {
                              adapter2.notifyDataSetChanged();
                          }
                          if(lv2 != null){
                              lv2.onRefreshComplete();
                          }
                          
                      } else if(count != 0){// 请求一页有数据
                          list2 = GsonUtil.parseArray(ds, KnowledgePushBean.class);
                          if (adapter2 != null) {
                              adapter2.notifyDataSetChanged();
                          }
                          if(lv2 != null){
                              lv2.onRefreshComplete();
                          }
                      }else{
                          showToast("没有更多数据了") ;
                          if (adapter2 != null) {
                              adapter2.notifyDataSetChanged();
                          }
                          if(lv2 != null){
                              lv2.onRefreshComplete();
                          }
                      }
                  }   
              }

              @Override
              public void onError(Result<String> result) {
                  loadFailed();
              }
              
          });
         
    }

}
