/*
 * A custom LinearLayout that shows a lawyer's products in a grid and loads them from the server
 * once. setData stores the lawyer detail and, on its first call only, starts the product request.
 * The success callback copies each returned item into the shared displayedProducts list and sets a
 * new adapter over it. A click on the expand/collapse text switches between the full list and the
 * first six items, rebuilding the adapter and swapping the arrow icon. onClick reads
 * productResponse and data, so it depends on setData having run and the request having returned.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeGridView;
import cn.welnotor.android.voiceorder.adapter.LawyerOrderAdapter;
import cn.welnotor.android.voiceorder.bean.productBean;
import cn.welnotor.android.voiceorder.dao.videoDao;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师接单控件
 */
public class LawyerOrderLayout extends LinearLayout implements View.OnClickListener {

	private Context context;
	private View view;
	private HomeGridView order_pull_elv;
	private LawyerOrderAdapter adapter;
	private LawyerDetail data;
	/**
	 * True means the next click on tx_more shows the full list; false means the next click cuts
	 * the list back to six items.
	 */
	private boolean is_zhankai = true;
	/**
	 * Stays 0 until the first setData call and then becomes 1, so later calls are ignored and the
	 * product request is sent only once.
	 */
	private int ison = 0;

	private TextView tx_more;//展开收起
	private TextView tvAnswer;//回答
	productBean productResponse;
	//要显示在Grid中的数据集
	private List<productBean.DBean> displayedProducts = new ArrayList<>();

	public LawyerOrderLayout(Context context) {
		super(context);
		this.init(context);
	}

	public LawyerOrderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.lawyer_order_layout, this);
		order_pull_elv = (HomeGridView) view.findViewById(R.id.order_pull_elv);
		order_pull_elv.setFocusable(false);

		tx_more = (TextView)view.findViewById(R.id.tx_more);//展开收起
		tvAnswer = (TextView)view.findViewById(R.id.tvAnswer);//回答

		tx_more.setOnClickListener(this);

	}

	public void setData(LawyerDetail data) {
		if (ison == 0) {
			this.data = data;
			this.initOrderPeLv();
			ison = 1;
		}

	}


	/**
	 * A tag of 1 hides the answer view; any other value shows it.
	 */
	public void setTvAnswer(int tag){
		if(tag == 1){
			tvAnswer.setVisibility(View.GONE);
		}else{
			tvAnswer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 初始化订单信息
	 */
	private void initOrderPeLv() {
		RequestParams params = new RequestParams();

		// The lawyer id comes from the detail passed to setData, which must carry a LawyerInfoVo.
		params.put("lawyerId", data.getLawyerInfoVo().getLawyerId());
		params.put("lawyerRole", false);
		params.put("isAPP", true);//是否为   app   true或false

		videoDao.getProductList(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> response) throws Exception {

				productResponse = GsonUtil.fromJson(response.getData(), productBean.class);
				// With no product list the method returns early, leaving the grid empty and
				// tx_more unchanged.
				if (productResponse.getD()==null) {
					return ;
				}

				tx_more.setVisibility(View.GONE);

				for(int i=0;i<productResponse.getD().size();i++){
					displayedProducts.add(productResponse.getD().get(i));
				}

				// The adapter also receives the lawyer id and online status from the stored
				// detail.
				adapter = new LawyerOrderAdapter(displayedProducts, context, data.getLawyerInfoVo().getLawyerId(), data.getOnline());
				order_pull_elv.setAdapter(adapter);

			}

			@Override
			public void onError(Result<String> response) {
			}
		}, params);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tx_more) {
			// Expand branch: refill with every product and show the up arrow.
			if (is_zhankai) {
				is_zhankai = false;
				displayedProducts.clear();
				for(int i=0;i<productResponse.getD().size();i++){
					displayedProducts.add(productResponse.getD().get(i));
				}
				adapter = new LawyerOrderAdapter(displayedProducts, context, data.getLawyerInfoVo().getLawyerId(), data.getOnline());
				order_pull_elv.setAdapter(adapter);
				tx_more.setCompoundDrawablesWithIntrinsicBounds(null, null,
						context.getResources().getDrawable(R.drawable.jiantou_xiangshang), null);
			} else {
				is_zhankai = true;
				displayedProducts.clear();
				// Collapse branch: keep exactly the first six products and show the down arrow.
				for(int i=0;i<6;i++){
					displayedProducts.add(productResponse.getD().get(i));
				}
				adapter = new LawyerOrderAdapter(displayedProducts, context, data.getLawyerInfoVo().getLawyerId(), data.getOnline());
				order_pull_elv.setAdapter(adapter);
				tx_more.setCompoundDrawablesWithIntrinsicBounds(null, null,
						context.getResources().getDrawable(R.drawable.jiantou_xiangxialan), null);
			}
		}

	}

}
