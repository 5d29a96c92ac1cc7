/*
 * Wraps a single image in a FrameLayout inflated from contract_image_layout, so callers can fill
 * it from a local drawable resource or from a URL. URL loading goes through Glide with a
 * placeholder drawable. All four constructors store the context and inflate the layout, so the
 * image view exists before either setter is called.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;

//自定义控件
public class ContractView extends FrameLayout {

	private Context mcontext;

	public ContractView(Context context) {
		super(context);
		mcontext=context;
		initView();
	}

	public ContractView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mcontext=context;
		initView();
	}

	public ContractView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mcontext=context;
		initView();
	}

	public ContractView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mcontext=context;
		initView();
	}

	private ImageView imageView;

	private void initView() {
		ViewGroup uploadImageLayout = (ViewGroup) LayoutInflater.from(
				getContext()).inflate(R.layout.contract_image_layout, this);
		imageView = (ImageView) uploadImageLayout.findViewById(R.id.image);
	}

	public void setImageResource(int resourceId) {
		imageView.setImageResource(resourceId);
	}

	/**
	 * Glide loads asynchronously and shows the placeholder drawable while the request runs, so
	 * this returns before the image appears.
	 */
	public void setImageUrl(String url) {
		GlideApp.with(mcontext).load(url).placeholder(R.drawable.jiazaishibai_xh).into(imageView);
	}

}
