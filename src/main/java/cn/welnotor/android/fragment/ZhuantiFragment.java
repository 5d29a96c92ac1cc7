package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.ZhuantiFragmentView;
import cn.welnotor.android.entity.KnowledgePushBean;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.PromptView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题
 */
public class ZhuantiFragment extends WelnotorBaseFragment {

	private View rootView;
	// 加载数据页面
	private UIHandler<PageData> mRefreshUiHandler = null;

	// 加载提示
	private PromptView mPromptView;

	private boolean isload = false;
	public WelnoTorPullToRefresh hll;

	private Integer page;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_news, null);
		}
		init();
		return rootView;
	}

	@Override
	public void onResume() {
		if (!isload) {
			hll.refresh();
		}
		super.onResume();
	}

	private void init() {
		hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
		mPromptView = (PromptView) rootView.findViewById(R.id.collect_prompt);
		mPromptView.setData("暂无相关文章");

		hll.getListView().setHeaderDividersEnabled(false);
		hll.getListView().setDividerHeight(0);
		hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public View getView(int position, View contentView, ViewGroup parent, @SuppressWarnings("rawtypes") List list) {
				if (contentView == null) {
					contentView = new ZhuantiFragmentView(getActivity());
				}
				try {
					((ZhuantiFragmentView) contentView).setData((KnowledgePushBean) list.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return contentView;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, @SuppressWarnings("rawtypes") List list) {

			}

			@Override
			public void onLoadData(String uuid, String pageNo, UIHandler<PageData> uiHandler) {
				page = Integer.parseInt(pageNo);
				mRefreshUiHandler = uiHandler;
				Map<String, String> params = new HashMap<>();
				params.put("pageNo", "" + pageNo);
				params.put("id", LawNewsFragment.YejieTypeId);
			}
		});
	}

	private UIHandler<List<KnowledgePushBean>> mUihandler = new UIHandler<List<KnowledgePushBean>>() {

		@Override
		public void onSuccess(Result<List<KnowledgePushBean>> result) {
			if (result.getData().size() == 0 && page == 1) {
				mPromptView.setVisibility(View.VISIBLE);
				hll.setVisibility(View.GONE);
			} else {
				mPromptView.setVisibility(View.GONE);
				hll.setVisibility(View.VISIBLE);
			}
			try {
				mRefreshUiHandler.onSuccess(getSucceedPageResult(result));
			} catch (Exception e) {
				e.printStackTrace();
			}
			isload = true;
		}

		@Override
		public void onError(Result<List<KnowledgePushBean>> result) {
			mRefreshUiHandler.onError(getFailedPageResult(result));
			isload = false;
		}
	};

	private Result<PageData> getSucceedPageResult(Result<List<KnowledgePushBean>> result) {
		Result<PageData> pageDataResult = new Result<PageData>();
		pageDataResult.setCode(result.getCode());
		pageDataResult.setMsg(result.getMsg());

		PageData pagedata = new PageData();
		pagedata.setPageSize(7);
		pagedata.setPageNo(page);
		pagedata.setList(result.getData());
		pageDataResult.setData(pagedata);
		return pageDataResult;
	}

	private Result<PageData> getFailedPageResult(Result<List<KnowledgePushBean>> result) {
		Result<PageData> pageDataResult = new Result<PageData>();
		pageDataResult.setCode(result.getCode());
		pageDataResult.setMsg(result.getMsg());
		return pageDataResult;
	}
}
