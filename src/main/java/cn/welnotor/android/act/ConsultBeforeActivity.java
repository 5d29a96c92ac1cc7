/*
 * Shows a static screen that appends one layout below the inherited title bar and sets no title.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.R;

public class ConsultBeforeActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentLayout(R.layout.activity_consult_before_activity);
	}
	
	
 
	
}
