/*
 * Lets the user pick one contract category from a list passed in the "data" extra and hands its
 * name and id back to the calling screen. The "type" extra selects the title and decides whether
 * an item click sets a result.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.PListAdapter;
import cn.welnotor.android.entity.PPSType;

import java.util.List;

public class NewCatalogActivity extends BaseTitleActivity {
	/**
	 * Matches the type value 0 that init compares against as a literal.
	 */
	public static final int CCD = 0;
	/**
	 * 合同审核的Type值
	 */
	public static final int CED = 999;
	private ListView catalog;
	private PListAdapter adapter;
	private List<PPSType> types;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_new_catalog);
		init();
	}

	private void init() {

		catalog = (ListView) findViewById(R.id.PlistView);
		// type 为 0 时是合同文书定制，为 999 时是合同文书审核
		type = getIntent().getIntExtra("type", 0);
		types = (List<PPSType>) getIntent().getSerializableExtra("data");

		if (type == 0) {
			setTitleText("合同文书定制");
		} else if (type == 999) {
			setTitleText("合同文书审核");
		}
		adapter = new PListAdapter(types, this);
		catalog.setAdapter(adapter);
		catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				if (type == 0) {
					intent.putExtra("TypeName", adapter.getItem(position)
							.getName());
					intent.putExtra("TypeId", adapter.getItem(position).getId());
					intent.setClass(NewCatalogActivity.this,
							ContractCustomizedActivity.class);
					// Result code 0 is Activity.RESULT_CANCELED, so the caller must read the
					// returned TypeName and TypeId without checking for RESULT_OK.
					setResult(0, intent);
				} else if (type == 999) {
					intent.putExtra("TypeName", adapter.getItem(position)
							.getName());
					intent.putExtra("TypeId", adapter.getItem(position).getId());
					intent.setClass(NewCatalogActivity.this,
							ContractExamine.class);
					setResult(0, intent);
				}

				// Finishes on every click; for a type other than 0 or 999 no result is set, so the
				// caller gets no data back.
				finish();
			}
		});
	}
}
