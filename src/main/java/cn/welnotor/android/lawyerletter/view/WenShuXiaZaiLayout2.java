/*
 * Shows one list section for a given type: a link text that opens ContractListActivity and a
 * container holding a OneSortLayoutNew built for that same type, filled once through show.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.ContractListActivity;
import cn.welnotor.android.R;

public class WenShuXiaZaiLayout2 extends LinearLayout{
	private LayoutInflater inflater;
	private Context mContext;
	private View rootView;
	private TextView  more_text_one;
	private LinearLayout data_list_service;


	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public WenShuXiaZaiLayout2(Context context, final int type) {
		super(context);
		init(context,type);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void init(Context context, final int type) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		rootView = inflater.inflate(R.layout.layout_wenshu_list2, this);
		more_text_one = (TextView) rootView.findViewById(R.id.more_text_one);
		data_list_service = (LinearLayout) rootView.findViewById(R.id.data_list_service);
		// The anonymous listener captures type, hence the final parameter; the link always opens
		// the list for the type this view was built with.
		more_text_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ContractListActivity.class);
				intent.putExtra("type",type);
				getContext().startActivity(intent);
			}
		});
		show(type);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	private void show(int type) {
		try {
			// Clearing first makes a repeated call replace the entry rather than add a second; if
			// building the child throws, the error is only printed and the container stays empty.
			data_list_service.removeAllViews();
			OneSortLayoutNew data = new OneSortLayoutNew(mContext,type);
			data_list_service.addView(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
