/*
 * A topic section with a horizontal RecyclerView of category entries, grouped two per column,
 * above a container that holds one HomeZhuanti_Content for the selected category. setValues and
 * setData both group the list into pairs, install a new adapter and start on category 5 with a
 * fixed title; setData also hands a preloaded ZtResult to the first content. Clicking an entry
 * with a nonzero id swaps the content through addview, which updates categoryId and mtitle. The
 * more link passes those two fields, plus the stored token, to ZhuantiListActivity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.Home_ZtNavTow;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class HomeZhuanti extends LinearLayout implements View.OnClickListener {

	private View rootView;
	private LayoutInflater inflater;
	private Context mContext;
	private RecyclerView recyclerView;

	private LinearLayout zhuanticommentlinear;
	private TextView tv_consult_more;
	private TestRecyclerAdapter adapter;

	private HomeZhuanti_Content zhuanti_Content;
	/**
	 * Starts at 5 to match the content that setValues and setData show first.
	 */
	private int categoryId = 5;
	private String mtitle;


	public HomeZhuanti(Context context) {
		super(context);
		initview(context);
	}

	public HomeZhuanti(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public HomeZhuanti(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initview(context);
	}

	private void initview(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.home_zhuanti, this);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.zhuantirecyclerView);
		tv_consult_more = (TextView)rootView.findViewById(R.id.tv_consult_more);
		zhuanticommentlinear = (LinearLayout)rootView.findViewById(R.id.zhuanticommentlinear);
		//创建线性布局
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		//给RecyclerView设置布局管理器
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		tv_consult_more.setOnClickListener(this);
		recyclerView.setLayoutManager(layoutManager);

	}

	public void setValues(List<Home_ZtNav> list) {

		if (list == null) {

			return;
		}


		int position = 0;
		List<Home_ZtNavTow> list2 = new ArrayList<>();

		// Entries are grouped two at a time, e.g. 5 entries give (0,1), (2,3), (4,null); an empty
		// list gives no groups.
		while (position < list.size()) {
			Home_ZtNav h1 = list.get(position);
			position++;
			Home_ZtNav h2;
			if (position < list.size()) {
				h2 = list.get(position);
				position++;
			} else {
				h2 = null;
			}

			list2.add(new Home_ZtNavTow(h1, h2));

		}

		adapter = new TestRecyclerAdapter(getContext(), list2);
		recyclerView.setAdapter(adapter);
		addview(5,"劳动人事");
		adapter.setOnItemClieckLinster(new TestRecyclerAdapter.OnItemClieckLinster() {
			@Override
			public void onItemClickListener(View view, int position){
				// The clicked position indexes the ungrouped list; an id of 0 keeps the current
				// content.
				if(list.get(position).getId()==0){
				}else {
					addview(list.get(position).getId(), list.get(position).getTitle());
				}
			}
		});

	}


	/**
	 * Existing content is removed first, so the container holds only one content view, and the
	 * selection is stored for the more link.
	 */
	private void addview(int categoryId,String mtitle){
		zhuanticommentlinear.removeAllViews();
		zhuanti_Content = new HomeZhuanti_Content(getContext(),categoryId);
		zhuanti_Content.setTitle(mtitle);
		this.categoryId = categoryId;
		this.mtitle = mtitle;
		zhuanticommentlinear.addView(zhuanti_Content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.tv_consult_more){
			Intent intent = new Intent(mContext, ZhuantiListActivity.class);
			// The extras carry the stored token under "k" together with the current title and
			// category id.
			intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
			intent.putExtra("title", mtitle);
			intent.putExtra("id", categoryId);
			mContext.startActivity(intent);
		}
	}

	public void setData(List<Home_ZtNav> list, ZtResult topbean) {
		if (list == null) {

			return;
		}


		int position = 0;
		List<Home_ZtNavTow> list2 = new ArrayList<>();

		while (position < list.size()) {
			Home_ZtNav h1 = list.get(position);
			position++;
			Home_ZtNav h2;
			if (position < list.size()) {
				h2 = list.get(position);
				position++;
			} else {
				h2 = null;
			}

			list2.add(new Home_ZtNavTow(h1, h2));

		}

		adapter = new TestRecyclerAdapter(getContext(), list2);
		recyclerView.setAdapter(adapter);
		zhuanticommentlinear.removeAllViews();
		// Built directly rather than through addview so that the preloaded topbean reaches the
		// first content; the fields below mirror what addview would record.
		zhuanti_Content = new HomeZhuanti_Content(getContext(),5,"劳动人事",topbean);
		zhuanti_Content.setTitle("劳动人事");
		this.categoryId = 5;
		this.mtitle = "劳动人事";
		zhuanticommentlinear.addView(zhuanti_Content);
		adapter.setOnItemClieckLinster(new TestRecyclerAdapter.OnItemClieckLinster() {
			@Override
			public void onItemClickListener(View view, int position){
				if(list.get(position).getId()==0){
				}else {
					addview(list.get(position).getId(), list.get(position).getTitle());
				}
			}
		});
	}
}
