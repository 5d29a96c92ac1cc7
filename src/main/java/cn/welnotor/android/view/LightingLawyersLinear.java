/*
 * A list row for a lawyer: the single-argument constructor inflates the lightinglawyeritem layout
 * into this LinearLayout. It then looks up the name, work-years, address, speciality and photo
 * views and keeps them in fields.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 律师 item
 *
 */

public class LightingLawyersLinear extends LinearLayout {
	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView name;
	private TextView workyears;
	private TextView address;
	private TextView speciality;
	private ImageView lawyerimg;
	
	
	public LightingLawyersLinear(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		mcontext = context;
		
		inflater = LayoutInflater.from(mcontext);
		// Inflating with this as the root attaches the layout as children and returns this view
		// itself, so rootview and this are the same object.
		rootview = inflater.inflate(R.layout.lightinglawyeritem, this);
		
		name = (TextView) rootview.findViewById(R.id.lawyername);
		workyears = (TextView) rootview.findViewById(R.id.workyears);
		address = (TextView) rootview.findViewById(R.id.lawyeraddress);
		speciality = (TextView) rootview.findViewById(R.id.speciality);
		lawyerimg = (ImageView) rootview.findViewById(R.id.lightinglawyerimg);
	}
	
}
