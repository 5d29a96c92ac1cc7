/*
 * Lists one kind of coin record for the logged-in user. Type 0 loads through MyDao.getCoinListTong
 * and any other type loads through getCoinListDown, both with the same parameters. On construction
 * it fetches the whole list and shows at most the first three records as WelnotorCoinItemView
 * rows, or switches to the no-data panel if the list is empty. Tapping tv_more fetches the whole
 * list again and appends the records from index 3 onward, and it does this only once. AllData and
 * isloadMore are shared between the initial load and the more handler.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.Coin;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WelnotorCoinListView extends LinearLayout{

	private LinearLayout ll_no_data,ll_title,ll_container;
	private View view=null;
	private TextView tv_more;
	private int type=0;//0代表佣金明细；1代表提现
	/**
	 * Replaced by each successful response whose "t" is nonzero. When "t" is 0, the earlier list
	 * stays, which starts out empty.
	 */
	private List<Coin.Card> AllData = new ArrayList<Coin.Card>();
	/**
	 * Set after the first append, so every later tap only shows the no-more-data toast.
	 */
	private boolean isloadMore=false;

	public WelnotorCoinListView(Context context, int type) {
		super(context);
		this.type = type;
		initView(context);
	}

	/**
	 * The constructors that come from XML leave type at 0, so they always load through
	 * getCoinListTong.
	 */
	public WelnotorCoinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WelnotorCoinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	private void initView(final Context context){
		view=LayoutInflater.from(context).inflate(R.layout.layout_welnotor_coin_list, this);
		ll_no_data=(LinearLayout) view.findViewById(R.id.ll_no_data);
		ll_title=(LinearLayout) view.findViewById(R.id.ll_title);
		ll_container=(LinearLayout) view.findViewById(R.id.ll_container);
		
		tv_more=(TextView)view.findViewById(R.id.tv_more);
		
		
		RequestParams params = new RequestParams();
		// The id and token of the current user are read once, when the view is constructed.
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		params.put("pageNo",1);
		// Page 1 with a page size of 10000 fetches the whole list in one request. The limit of
		// three rows is applied on the client.
		params.put("pageSize", 10000);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		if(0==type){
			MyDao.getCoinListTong(new UIHandler<String>(){
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					JSONObject obj = new JSONObject(result.getData());
					// The body must be a JSON object with "s" set to true. The array in "d" is
					// parsed only when "t" is nonzero.
					boolean suc = obj.optBoolean("s");
					if (suc) {
							if (0 != obj.optInt("t")) {
								String data = obj.optString("d");
								AllData = JSON.parseArray(data, Coin.Card.class);
								
							}
							// 首次只显示前3条
							int size = AllData.size()<=3?AllData.size():3;
							// With 5 records, size is 3 and rows 0 to 2 are added. With 2 records,
							// both are added.
							for(int i=0;i<size;i++){
								WelnotorCoinItemView o=new WelnotorCoinItemView(context);
								o.setData(AllData.get(i));
								ll_container.addView(o);
							}
						
						
						
						// An empty list hides the container, the title and the more link and shows
						// the no-data panel. Nothing makes them visible again.
						if(AllData.size()==0){
							ll_container.setVisibility(View.GONE);
							ll_title.setVisibility(View.GONE);
							ll_no_data.setVisibility(View.VISIBLE);
							tv_more.setVisibility(View.GONE);
						}
					}
					
				}
			
				// The toast casts context to BaseActivity, so this view must be created from a
				// BaseActivity.
				@Override
				public void onError(Result<String> result) {
					((BaseActivity)context).showToast("服务器繁忙，请您稍后再试");
				}
				
			}, params);
		}else{
			// Handles the response exactly as the type-0 branch above does, but for the other
			// record type.
			MyDao.getCoinListDown(new UIHandler<String>(){
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					JSONObject obj = new JSONObject(result.getData());
					boolean suc = obj.optBoolean("s");
					if (suc) {
						if (0 != obj.optInt("t")) {
							String data = obj.optString("d");
							AllData = JSON.parseArray(data, Coin.Card.class);
							
						}
						// 首次只显示前3条
						int size = AllData.size()<=3?AllData.size():3;
						for(int i=0;i<size;i++){
							WelnotorCoinItemView o=new WelnotorCoinItemView(context);
							o.setData(AllData.get(i));
							ll_container.addView(o);
						}
						
						
						
						if(AllData.size()==0){
							ll_container.setVisibility(View.GONE);
							ll_title.setVisibility(View.GONE);
							ll_no_data.setVisibility(View.VISIBLE);
							tv_more.setVisibility(View.GONE);
						}
					}
				}
				@Override
				public void onError(Result<String> result) {
					((BaseActivity)context).showToast("服务器繁忙，请您稍后再试");
				}
			}, params);
		}
		
		
		
		tv_more.setOnClickListener(new View.OnClickListener() {



			@Override
			public void onClick(View v) {
				// The tap repeats the full first-page request instead of asking for a next page.
				RequestParams params = new RequestParams();
				params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
				params.put("pageNo",1);
				params.put("pageSize", 10000);
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				if(0==type){
					MyDao.getCoinListTong(new UIHandler<String>(){
						@Override
						public void onSuccess(Result<String> result) throws Exception {
							JSONObject obj = new JSONObject(result.getData());
							boolean suc = obj.optBoolean("s");
							if (suc) {
									if (0 != obj.optInt("t")) {
										String data = obj.optString("d");
										// This replaces AllData, so the rows appended next come
										// from this new response, while the first three rows on
										// screen came from the initial load.
										AllData = JSON.parseArray(data, Coin.Card.class);
										
									}
									int size = AllData.size();
									// With 8 records and isloadMore false, indices 3 to 7 are
									// appended (5 rows) and the flag is set. A second tap, or any
									// list of 3 or fewer records, only shows the toast.
									if(size<=3||isloadMore){
										((BaseActivity)context).showToast("没有更多数据");
									}else{
										// 追加前3条之后的数据
										for(int i=3;i<AllData.size();i++){
											WelnotorCoinItemView o=new WelnotorCoinItemView(context);
											o.setData(AllData.get(i));
											ll_container.addView(o);
										}
										isloadMore=true;
								
									}
								
								
							}
							
						}
					
						@Override
						public void onError(Result<String> result) {
							((BaseActivity)context).showToast("服务器繁忙，请您稍后再试");
						}
						
					}, params);
				}else{
					// Mirrors the type-0 handler above for the other record type, including the
					// single append guarded by isloadMore.
					MyDao.getCoinListDown(new UIHandler<String>(){
						@Override
						public void onSuccess(Result<String> result) throws Exception {
							JSONObject obj = new JSONObject(result.getData());
							boolean suc = obj.optBoolean("s");
							if (suc) {
								if (0 != obj.optInt("t")) {
									String data = obj.optString("d");
									AllData = JSON.parseArray(data, Coin.Card.class);
									
								}
								int size = AllData.size();
								if(size<=3||isloadMore){
									((BaseActivity)context).showToast("没有更多数据");
								}else{
									// 追加前3条之后的数据
									for(int i=3;i<AllData.size();i++){
										WelnotorCoinItemView o=new WelnotorCoinItemView(context);
										o.setData(AllData.get(i));
										ll_container.addView(o);
									}
									isloadMore=true;
							
								}
									
								
							}
						}
						@Override
						public void onError(Result<String> result) {
							((BaseActivity)context).showToast("服务器繁忙，请您稍后再试");
						}
					}, params);
				}
				
				
			}
		});


	}
	
}
