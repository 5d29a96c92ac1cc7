/*
 * Provides a fragment base that builds, once, a vertical layout with a title bar above the content
 * from getContentView and maps title button codes to hooks. A title set before the view exists is
 * kept in mTitle and applied when the bar is created. The button and visibility setters do nothing
 * until then. The built view is cached and reused on later onCreateView calls.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.view.WelnotorLinearLayout;
import cn.welnotor.android.view.TitleLayout;

public abstract class BaseTitleFragment extends WelnotorBaseFragment{
	private LinearLayout mLayout = null;
	private TitleLayout mTitleLayout=null;
	private String mTitle = null;
	
	protected  void setTitleText(int idRes){
	}
	protected void setTitleText(String title) {
		mTitle = title;
		if (mTitleLayout!=null) {
			mTitleLayout.setTitle(title);
		}
	}
		
	/**
	 * Like setTitleText, but it also asks the title bar to show its top bar, and it only stores
	 * the text if the bar does not exist yet.
	 */
	protected void setTitleTextB(String title) {
		mTitle = title;
		if (mTitleLayout!=null) {
			mTitleLayout.setTitle(title);
			mTitleLayout.showTobBar();
		}
	}
		
	
	protected void onTitleBackClick(){
		goback();
	}
	protected void onTitleFilterClick(){ }
	public void onclickItem(){}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call builds the views; later calls return the same cached layout.
		if(mLayout==null){
			mLayout = new WelnotorLinearLayout(getActivity());
			mLayout.setOrientation(LinearLayout.VERTICAL);
			mTitleLayout = new TitleLayout(getActivity());
			mTitleLayout.setTitle(mTitle);
			mTitleLayout.setCallback(new TitleLayout.TitleLayoutCallback() {
				@Override
				public void onButtonClick(int btnid,View button) {
					// ids are the button codes reported by TitleLayout
					switch(btnid){
					  case 0:
						   onTitleBackClick();
						   break;
					  case 3:
						   onTitleFilterClick();
						   break;
					  case 7:
					  case 31:	 
						   onclickItem();
						  break;
					}
				}
			});
			mLayout.addView(mTitleLayout);
			// The content fills all remaining space below the title.
			mLayout.addView(getContentView(inflater), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}else{
			// A view can have only one parent, so the cached layout is detached from its old
			// container before being returned again.
			if(mLayout.getParent()!=null){
				((ViewGroup)mLayout.getParent()).removeView(mLayout);
			}
		}
		return mLayout;
	}
	
	protected void setTitleBtnRight(int id){
		// This is a no-op before onCreateView has created the title bar.
		if(mTitleLayout!=null){
			mTitleLayout.setBtnRight(id);
		}
	}
	
	protected void setTitleBtnLeft(int id){
		if(mTitleLayout!=null){
			mTitleLayout.setBtnLeft(id);
		}
	}
	protected void setNoTitle(){
		if(mTitleLayout!=null){
			mTitleLayout.setVisibility(View.GONE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		LDebug.o(this, "onResume");
	}
}
