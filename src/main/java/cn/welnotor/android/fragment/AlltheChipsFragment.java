/*
 * Builds an AlltheChipsView from the AlltheChips object passed in the arguments under the key
 * AlltheChips and returns that view as the fragment's content.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.adapter.view.AlltheChipsView;
import cn.welnotor.android.entity.AlltheChips;

/**
 * 首页众筹轮播的一页: 显示参数 "AlltheChips" 中的一个众筹项目, 点击进入详情
 */
public class AlltheChipsFragment extends WelnotorBaseFragment {

	@Override
	protected View getContentView(LayoutInflater inflater) {
		AlltheChipsView view = new AlltheChipsView(getActivity());
		// The arguments Bundle must be set before the view is built; if there is no Bundle, this
		// line throws NullPointerException.
		view.setData((AlltheChips) getArguments().getSerializable("AlltheChips"), 1);
		return view;
	}
}
