/*
 * Displays the exception screen layout when created and keeps its tv_exception text view in a
 * field.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.widget.TextView;

import cn.welnotor.android.R;

public class ExceptionActivity extends BaseActivity {

	private TextView tv_exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception);

		tv_exception = (TextView) findViewById(R.id.tv_exception);

	}

}
