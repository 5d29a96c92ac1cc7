/*
 * Runs a consultation search screen with three parts: a search field, a grid of hot words loaded
 * through FeedDao, and a pull-to-refresh list of consultations. The list fetches each page from
 * HomeDao, and it builds that request from the shared fields keyWord, singleSort and
 * lawyerServiceTypeId. So every action that changes the search must set those fields first and
 * then call refresh. Searching from the keyboard and tapping a hot word both work this way. The
 * onLoad callback shows or hides the no-results panel based on the total count that is returned.
 */
package cn.welnotor.android.consult;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.dao.FeedDao;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemViewNew;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultSearchActivity extends BaseTitleActivity {
	/**
	 * Sent as lawTypeId only when non-empty; doSearch resets it to empty, so a keyboard search is
	 * never filtered by type.
	 */
	public String lawyerServiceTypeId = "";
	/**
	 * Read by onLoadData on every page request; the search action, a hot-word tap and the clear
	 * icon all write it before the list is refreshed or left as is.
	 */
	private String keyWord = "";
	private String singleSort = "";
	private WelnoTorPullToRefresh hl_consult;
	private TextView find_l_back;
	private ImageView tv_clear;
	private GridView grid_view;
	private gridAdapter adapter;
	private EditText et_search;
	private ImageView img_search;
	private LinearLayout no_search,ll_allask;
	/**
	 * Backing list for the hot-word grid; the gridAdapter constructor assigns it, so it is the
	 * same list object as bean.
	 */
	private List<String> type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_consult_search_layout);
		init();
	
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void init() {
		et_search = (EditText) findViewById(R.id.et_search);
		img_search = (ImageView) findViewById(R.id.img_search);
		hl_consult = (WelnoTorPullToRefresh) findViewById(R.id.hl_consult);
		tv_clear = (ImageView) findViewById(R.id.tv_clear);
		find_l_back = (TextView) findViewById(R.id.find_l_back);
		no_search = (LinearLayout) findViewById(R.id.no_search);
		grid_view = (GridView) findViewById(R.id.grid_view);
		ll_allask = (LinearLayout) findViewById(R.id.ll_allask);
		
		find_l_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		img_search.setOnClickListener(click);
		tv_clear.setOnClickListener(click);
		
		hl_consult.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
		hl_consult.getListView().setDividerHeight(1); //设置分割线
		hl_consult.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {

			@Override
			public void onLoad(PageData data) {
				// A null total leaves the no-results panel unchanged; a total of 0 shows it, and
				// any other value hides it.
				Integer totalCount = data.getT();
				if (totalCount != null) {
					
					if (totalCount == 0) {
						no_search.setVisibility(View.VISIBLE);
						
					}else{
						no_search.setVisibility(View.GONE);
					}
				}

			}
		});
		// Starts the hot-word request before the first refresh, so both loads run at the same
		// time.
		getTypeData();
		hl_consult.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {
				Map<String, Object> map = new HashMap<String, Object>();
				// Page values go as strings, and each optional filter is added only when
				// non-empty, so an empty field leaves that parameter out entirely.
				map.put("pageSize", pageSize + "");
				map.put("pageNo", pageNo + "");
				if (!TextUtils.isEmpty(singleSort)) {
					map.put("singleSort", singleSort);
				}
				if (!TextUtils.isEmpty(keyWord)) {
					map.put("keyWord", keyWord);
				}
				if (!TextUtils.isEmpty(lawyerServiceTypeId)) {
					map.put("lawTypeId", lawyerServiceTypeId);
				}
				map.put("isGetUnread", "N");//是否获取未读
				// Unlike the other values, csType is put as an Integer.
				map.put("csType", 2); //咨询类型
				HomeDao.getConsultListnew(map, handler);
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, List items) {
				//列表带有头部，位置需减一
				Consult consult = (Consult) items.get(position - 1);
				// Opens the detail screen with the id, type and reply count of the item that was
				// tapped.
				ConsultDetailsNewActivity.invoke(  ConsultSearchActivity.this,
						consult.getId(),consult.getConsultType(),consult.getLawyerReplyCount());

			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent, List items) {
				// Reuses the recycled row when there is one; if setData throws, the error is
				// printed and the row is still returned.
				if (convertView == null) {
					convertView = new VoiceConsultItemViewNew(ConsultSearchActivity.this);
				}
				try {
					Consult consult = (Consult) items.get(position);
					((VoiceConsultItemViewNew) convertView).setData(consult,0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}
		});
		// The first load runs with every filter empty, so the list starts unfiltered.
		hl_consult.refresh();
		
		et_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the field hides the clear icon until the text changes again.
				tv_clear.setVisibility(View.GONE);
			}
		});
		et_search.setFocusable(true);
		et_search.requestFocus();
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search on the keyboard searches for the typed text.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch();
					return true;
				}
				// Returning false for other actions leaves them to the default editor handling.
				return false;
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s;
			}
	    	
			@Override
			public void afterTextChanged(Editable s) {
				
				// Emptying the field hides the clear icon and shows the all-ask panel again, but
				// keyWord is kept, so the list keeps the last query.
				if(et_search.getText().length() > 0){
					tv_clear.setVisibility(View.VISIBLE);
					
				}else{
					
					tv_clear.setVisibility(View.GONE);
					ll_allask.setVisibility(View.VISIBLE);
				}
				
				
			}
		});

		
	}
	/**
	 * The search and clear icons share this listener; only the clear icon's id is handled.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			
			//处理右侧的叉号
			if(v.getId() == R.id.tv_clear){
				// setText("") triggers afterTextChanged, which shows the all-ask panel; keyWord is
				// emptied, but the list is not refreshed here.
				et_search.setText("");
				tv_clear.setVisibility(View.GONE);
				keyWord = "";
			}
			
		}
	};
	
	/**
	 * Trims the typed text into keyWord (for example "  lease  " becomes "lease"), drops the type
	 * and sort filters, and refreshes with a no-results message. A non-empty keyword also shows
	 * the clear icon, and then the keyboard is hidden.
	 */
	private void doSearch() {
		keyWord = et_search.getText().toString().trim();
		lawyerServiceTypeId = "";
		singleSort = "";
		ll_allask.setVisibility(View.GONE);
		if (TextUtils.isEmpty(keyWord)) {
			
			hl_consult.setNodataText("未搜索到结果，您可以试试其他关键词。");
			hl_consult.refresh();
		} else {
			hl_consult.setNodataText("未搜索到结果，您可以试试其他关键词。");
			hl_consult.refresh();
			tv_clear.setVisibility(View.VISIBLE);
		}
		
		hintKbTwo();
	}
	/**
	 * Hot words gathered from the response; each successful call appends to this list.
	 */
	private List<String> bean = new ArrayList<String>();
	private void getTypeData() {
		// The loading indicator stays up until either onSuccess or onError cancels it.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("hotwordType", "ask");
		UIHandler<String> typeCallback = new UIHandler<String>() {
			
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				String data = result.getData();
				// The response data is parsed as a JSON object whose "d" array holds the words; a
				// missing or empty array leaves the grid without an adapter.
				JSONObject jsonObject = new JSONObject(data);
				JSONArray array = jsonObject.optJSONArray("d");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						bean.add(array.get(i).toString());
					}
					if (bean != null) {
						adapter = new gridAdapter(bean);
						grid_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}
				
			}
			
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}
		};
		FeedDao.getHotWordList(typeCallback , params); 
		
	}
	
	/**
	 * The constructor writes the outer type field, so getCount, the rows and the click handlers
	 * all read that shared list.
	 */
	class gridAdapter extends BaseAdapter{

		
		public gridAdapter(List<String> bean){
			type =bean;
		}
		
		@Override
		public int getCount() {
			return type.size();
		}

		@Override
		public Object getItem(int position) {
			
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			if (null == convertView) {
				// Inflates a row only when there is no recycled view, and caches its TextView in a
				// holder kept in the view's tag.
				convertView = View.inflate(getBaseContext(),R.layout.consult_search_item, null);
				holder = new viewHolder();
				holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			try {
				holder.txt_type.setText(type.get(position));
				
				// A tap sets keyWord to that word, puts it in the field and refreshes. Unlike
				// doSearch, it keeps the current type and sort filters.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						keyWord = type.get(position);
						ll_allask.setVisibility(View.GONE);
						et_search.setText(keyWord);
						tv_clear.setVisibility(View.VISIBLE);
						hl_consult.refresh();
						
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
		 class viewHolder{
			private TextView txt_type;
			
		}
		
	}
	
	@Override
	public void hintKbTwo() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive() && getCurrentFocus() != null) {
			if (getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
}
