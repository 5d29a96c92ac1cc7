/*
 * Shows a vertical list of coin cards with a header bar (ll_top) that follows a scroll offset
 * given from outside. setData rebuilds the list: first a made-up card for the account balance,
 * then one inflated card per entry in the Coin's card list. The last card added is kept in
 * mLastView. onMove and onLayout both call layoutTop, which places the header using mLastView and
 * the stored offset mT.
 */
package cn.welnotor.android.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Coin;

public class CoinLayout extends RelativeLayout {

	private LinearLayout ll_container, ll_top;
	private View mLastView = null;
	private Context mContext = null;
	private int mT = 0;

	public CoinLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CoinLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CoinLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View rootview = LayoutInflater.from(context).inflate(R.layout.layout_coin, this);
		ll_container = (LinearLayout) rootview.findViewById(R.id.ll_coin_view);
		ll_top =  (LinearLayout) rootview.findViewById(R.id.ll_top);
	}
 
	/**
	 * t is the caller's scroll offset. It is kept in mT because onLayout has to place the header
	 * again with the same value.
	 */
	public void onMove(int t) {
		mT = t;
		layoutTop();
	}

	public void setData(Coin bean) {
		// Clearing first means each call replaces the cards instead of adding to them.
		ll_container.removeAllViews();
		Coin.Card freeBean = new Coin.Card();
	    freeBean.setCardNo("--");
	    freeBean.setAlias("自由币");
	    freeBean.setCardValue(bean.getAccount());
	    freeBean.setTime("长期");
	    // mLastView is overwritten for each card, so after the loop it is the bottom card, which
	    // layoutTop uses as the lower limit for the header.
	    mLastView = getView(freeBean);
		ll_container.addView(mLastView);

		for (int i = 0; i < bean.getCards().size(); i++) {
			mLastView = getView(bean.getCards().get(i));
			ll_container.addView(mLastView);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b); 
		// Runs after super.onLayout, so the header position set here overrides the place the
		// inflated layout gave it.
		layoutTop();
	} 
	
	// Keeps the title bar pinned: follows the scroll offset, but never goes below the last card
	private void layoutTop(){
		// Until setData has run there is no last card and the header stays where layout put it.
		if(mLastView != null){ 
		   // top < titleheight reduces to mT > lastBottom. For example, with lastBottom 600 and
		   // height 50: mT 620 gives top 30, so the header sits at 600..650 under the last card;
		   // mT 200 puts it at 200..250; mT -30 pins it at 0.
		   int top = mLastView.getBottom() - mT + ll_top.getHeight();
		   int titleheight = ll_top.getHeight();
		   Log.d("wen", "t==" + mT + "   top==" + top + "    titleheight===" + titleheight + "   mLastView.Bottom===" + mLastView.getBottom() + "   mLastView.height" + mLastView.getHeight());
			if (top < titleheight) {
				ll_top.layout(0, mLastView.getBottom(), ll_top.getWidth(),
						mLastView.getBottom() + ll_top.getHeight());
			} else {
				if(mT < 0){
					ll_top.layout(0, 0, ll_top.getWidth(), ll_top.getHeight());
				}else{
				   ll_top.layout(0, mT, ll_top.getWidth(), ll_top.getHeight() + mT);
				}
			}
		}
	}
	
	private View getView(Coin.Card bean) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_huntlawcoin_view, null);
 		TextView tv_bizhong = (TextView) view.findViewById(R.id.tv_bizhong);
 		TextView tv_bianhao = (TextView) view.findViewById(R.id.tv_bianhao);
		TextView tv_youxiaoqi = (TextView) view.findViewById(R.id.tv_youxiaoqi);
		TextView tv_yue = (TextView) view.findViewById(R.id.tv_yue);
		ImageView img_bizhong = (ImageView) view.findViewById(R.id.img_bizhong);
		String type = bean.getAlias();
		// The icon is chosen by matching the alias text. Any other alias, including the one
		// setData gives the balance card, gets the default drawable.
		if("下载券".equals(type)){
			img_bizhong.setBackgroundResource(R.drawable.xiazaiquan);
		}else if("通用券".equals(type)){
			img_bizhong.setBackgroundResource(R.drawable.tongyongquan);
		}else{
			img_bizhong.setBackgroundResource(R.drawable.lielvbi);
		} 
		tv_bianhao.setText(bean.getCardNo());
		tv_bizhong.setText(bean.getAlias());
		tv_youxiaoqi.setText(bean.getTime());
		// Concatenating with "" turns the card value into a String before it is shown.
		tv_yue.setText(bean.getCardValue()+""); 
		return view;
	}

	  
}
