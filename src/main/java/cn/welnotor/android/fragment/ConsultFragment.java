/*
 * Lists public consultations in a paged pull-to-refresh list that can be narrowed by a search
 * keyword and a legal service type. keyWord and lawyerServiceTypeId are fields that onLoadData
 * reads on every refresh. Each control that changes them (the editor action, the search icon, the
 * type picker result) stores the new value and then calls hl.refresh(). The type list is fetched
 * from the server and the picker is launched for a result; the chosen id comes back through
 * onActivityResult. Tapping a row opens the reply screen for a signed-in user, or the login screen
 * otherwise.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.OwnConsultReplyActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.OnlineConsultActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.adapter.view.ConsultView;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线咨询
 */
public class ConsultFragment extends BaseActivity {

	private EditText et_search; // 搜索
	private ImageView img_search; // 搜索

	private LinearLayout ll_back;

	private WelnoTorPullToRefresh hl;

	private Button bt_release_consult;

	private TextView btn_right;

	/**
	 * Empty means no type filter, and onLoadData then leaves the key out of the request.
	 */
	public String lawyerServiceTypeId = "";

	private String keyWord = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_consult);
		init();
	}

	@Override
	public void onResume() {

		super.onResume();
		// Reloads on every return to this screen and keeps whatever keyword and type filter are
		// already set.
		hl.refresh();
	}

	private void init() {
		et_search = (EditText) findViewById(R.id.et_search);
		img_search = (ImageView) findViewById(R.id.img_search);
		btn_right = (TextView) findViewById(R.id.btn_right);
		bt_release_consult = (Button) findViewById(R.id.bt_release_consult);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Takes the text on any editor action and returns false, so the action is not
				// consumed and its default handling still runs.
				keyWord = v.getText().toString();
				hl.refresh();
				return false;
			}
		});
		img_search.setOnClickListener(click);
		btn_right.setOnClickListener(click);
		bt_release_consult.setOnClickListener(click);

		// hl is assigned after the listeners above are registered; they only use it when
		// triggered, and by then it is set.
		hl = (WelnoTorPullToRefresh) findViewById(R.id.activity_consult_hl);
		hl.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> uiHandler) {
				// With no network, nothing is requested for the page.
				if (isNetworkAvailable()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("pageSize", pageSize);
					map.put("pageNo", pageNo);
					// An empty keyword or type is left out, so with both empty the request carries
					// only pageSize and pageNo.
					if(!TextUtils.isEmpty(keyWord)){
						map.put("keyWord", keyWord);
					}
					if(!TextUtils.isEmpty(lawyerServiceTypeId)){
						map.put("lawyerServiceTypeId", lawyerServiceTypeId);
					}
					HomeDao.getConsultList(map, uiHandler);
				}

			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int index, long id, List datas) {
				// index is one ahead of datas, so index 1 reads the first record; login is checked
				// at tap time, not when the list loads.
				if(datas.get(index - 1) instanceof Consult){
					if (LoginManager.getInstance().isLogin()) {
						Intent in = new Intent(ConsultFragment.this,
								OwnConsultReplyActivity.class);
						in.putExtra("freeConsultId",
								((Consult) datas.get(index - 1)).getId());
						startActivity(in);
					} else {
						IntentUtil.startLoginActivity(ConsultFragment.this);
					}
				}else{
					showToast("请检查网络");
				}
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent,
					List datas) {
					if (convertView == null) {
						convertView = new ConsultView(ConsultFragment.this);
					} else {
						// A recycled view of another type is replaced rather than cast. An item
						// that is not a Consult leaves the view unfilled.
						if(!(convertView instanceof ConsultView)){
							convertView = new ConsultView(ConsultFragment.this);
						}
					}
					if(datas.get(position) instanceof Consult){
						((ConsultView) convertView).setData((Consult) datas.get(position));
					}
					return convertView;
			}
		});
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_search:
				keyWord = et_search.getText().toString();
				hl.refresh();
				break;
			case R.id.bt_release_consult:
				Intent in = new Intent(ConsultFragment.this,
						OnlineConsultActivity.class);
				startActivity(in);
				break;
			case R.id.btn_right:
				// The type list is fetched only when the network is available; otherwise the tap
				// does nothing.
				if (isNetworkAvailable()) {
					showFalvMenlei();
				}
				break;
			}
		}
	};


	/**
	 * 显示所有的法律类型供选择
	 */
	private void showFalvMenlei() {
		// The loading indicator is dismissed in both onSuccess and onError.
		showLoading();
		LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {

			@Override
			public void onSuccess(Result<List<PPSType>> rs) {
				Intent in = new Intent(ConsultFragment.this,
						SelectTypeActivity.class);
				ArrayList<PPSType> data = (ArrayList<PPSType>) rs.getData();
				// Prepends an "all" entry with an empty id whose children list holds only itself.
				// Picking it returns id "", which clears the type filter; for example, server
				// types [A, B] become [全部, A, B].
				List<PPSType> cdata = new ArrayList<>();
				PPSType ppstype = new PPSType();
				ppstype.setId("");
				ppstype.setName("全部");
				cdata.add(ppstype);
				ppstype.setChildren(cdata);
				data.add(0, ppstype);
				in.putExtra("data", data);

				in.putExtra("TypeNo", 10);
				startActivityForResult(in, 0);
				cancelLoading();
			}

			@Override
			public void onError(Result<List<PPSType>> rs) {
				showToast(rs.getMsg());
				cancelLoading();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == 0 && data != null) {
			// Only result code 0 with non-null data is applied. A missing "id" extra becomes "",
			// which also clears the filter before the list reloads.
			lawyerServiceTypeId = data.getExtras().getString("id") == null ? "" : data.getExtras().getString("id");
			hl.refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
