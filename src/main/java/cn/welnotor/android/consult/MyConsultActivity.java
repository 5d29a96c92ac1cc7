/*
 * Shows two consultation list pages in a pager under a two-tab header and keeps the list filters
 * in public fields that start from the launching intent's extras. The category button fetches
 * categories, opens SelectTypeActivity, and applies the returned choice in onActivityResult. Every
 * change to sort, filter or selection ends by calling refresh or notifydatachanged on the shared
 * ConsultListFragment.hl_consult, so that static must already be set before these handlers run.
 * Edit mode shows the delete button and "select all" button, hides back, and locks the second tab
 * until a delete or cancel restores them.
 */
package cn.welnotor.android.consult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MyViewPager;
import cn.welnotor.android.voiceorder.fragment.ConsultListFragment;
import cn.welnotor.android.voiceorder.fragment.ConsultListFragment2;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen listing the user's legal consultations. It adds a sort toggle and a category filter,
 * which ConsultListFragment reads from this screen on each load, and a multi-select delete mode,
 * which it drives through static state on ConsultListFragment.
 */
public class MyConsultActivity extends BaseTitleActivity {

	private TextView chakan, tiwen;
	private LinearLayout ll_back;
	private MyViewPager vp;
	private NewsFragmentAdapter adapter;
	/**
	 * Set by the category picker. After a pick, at most one of this and pid is non-empty, because
	 * onActivityResult clears the other.
	 */
	public String lawyerServiceTypeId = "";
	public String keyWord = "";
	public String pid = "";
	/**
	 * Cycles from empty (no sort arrow shown) to desc, then alternates desc and asc. Reset puts it
	 * back to empty.
	 */
	public String singleSort = "";  //排序方式：asc（升序）desc（降序）
	private List<Fragment> fragmentList;
	private TextView tv_bianji,tv_chongzhi,tv_menlei;
	private Button bt_release_consult;
	private LinearLayout ll_number_px;
	private ImageView img_number;
	/**
	 * Rebuilt on each delete tap as ids joined with a trailing comma, which is trimmed before
	 * sending.
	 */
	private String deleteIds = "";
	private TextView my_consult;
	private Button mailSelect;
	private boolean isshow = false;
	private ImageView img_tiao1,img_tiao2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_consult2);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		img_number= (ImageView) findViewById(R.id.img_number);
		tv_chongzhi= (TextView) findViewById(R.id.tv_chongzhi);
		tv_bianji= (TextView) findViewById(R.id.tv_bianji);
		tv_menlei= (TextView) findViewById(R.id.tv_menlei);
		bt_release_consult = (Button) findViewById(R.id.bt_release_consult);
		ll_number_px= (LinearLayout) findViewById(R.id.ll_number_px);
		mailSelect = (Button) findViewById(R.id.own_welnotor_mail_inbox_title_select_img);
		// Hidden until edit mode is entered. It is also the delete button.
		bt_release_consult.setVisibility(View.GONE);
		tiwen= (TextView) findViewById(R.id.tiwen);
		chakan= (TextView) findViewById(R.id.chakan);
		ll_back= (LinearLayout) findViewById(R.id.common_title_back_img);
		my_consult= (TextView) findViewById(R.id.my_consult);
		vp= (MyViewPager) findViewById(R.id.view_pager);
		img_tiao1= (ImageView) findViewById(R.id.img_tiao1);
		img_tiao2= (ImageView) findViewById(R.id.img_tiao2);

		tv_chongzhi.setOnClickListener(click);
		ll_back.setOnClickListener(click);
		ll_number_px.setOnClickListener(click);
		tv_bianji.setOnClickListener(click);
		tv_menlei.setOnClickListener(click);
		bt_release_consult.setOnClickListener(click);
		mailSelect.setOnClickListener(click);
		chakan.setOnClickListener(click);
		tiwen.setOnClickListener(click);

		my_consult.setText("问律师");

		 // 加载Viewpager
		fragmentList = new ArrayList<Fragment>();

		fragmentList.add(new ConsultListFragment());
		fragmentList.add(new ConsultListFragment2());

		adapter = new NewsFragmentAdapter(
				getSupportFragmentManager(), fragmentList);
		vp.setAdapter(adapter);
		vp.setSelected(false);
		// The extras seed the same filter fields that reset and the category picker later
		// overwrite.
		if(getIntent().getExtras()!=null) {
			keyWord = getIntent().getExtras().getString("keyWord");
			lawyerServiceTypeId = getIntent().getExtras().getString("lawyerServiceTypeId");
			pid = getIntent().getExtras().getString("pid");
			String name = getIntent().getExtras().getString("name");
			// A non-empty category name marks the category button as active by showing the name in
			// blue.
			if(!TextUtils.isEmpty(name)){
				if(name.length() >5){
					name =name.substring(0,5);
				}
				tv_menlei.setText(getIntent().getExtras().getString("name"));
				tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isMulChoice is static, so it would stay true for the next instance of this screen if not
		// cleared here.
		ConsultListFragment.isMulChoice = false;
	}

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.common_title_back_img:
				finish();
				break;
			case R.id.ll_number_px:
				img_number.setVisibility(View.VISIBLE);
				// Example: the first tap sets desc with arrow jiantou_01, the second sets asc with
				// jiantou_02, and the third sets desc again.
				if(TextUtils.isEmpty(singleSort)){
					singleSort = "desc";
					img_number.setBackgroundResource(R.drawable.jiantou_01);
				}else if(singleSort.equals("desc")) {
					singleSort = "asc";
					img_number.setBackgroundResource(R.drawable.jiantou_02);
				}else {
					singleSort ="desc";
					img_number.setBackgroundResource(R.drawable.jiantou_01);
				}
				ConsultListFragment.hl_consult.refresh();
				break;
			case R.id.own_welnotor_mail_inbox_title_select_img:
				// Marks every loaded item selected. ConsultListFragment.list is pointed at the
				// adapter's data inside the loop, so with no items it is left unchanged.
				for (int i = 0; i < ConsultListFragment.hl_consult.getData().size(); i++) {
					((OwnConsul) ConsultListFragment.hl_consult.getData().get(i)).setSelected(true);
					ConsultListFragment.list = ConsultListFragment.hl_consult.getData();
				}
				ConsultListFragment.hl_consult.notifydatachanged();
				break;
			case R.id.bt_release_consult:
				deleteIds = "";
				// Example: selected items with ids 3 and 7 give "3,7,", and the substring below
				// sends "3,7".
				for (int i = 0; i < ConsultListFragment.list.size(); i++) {
					if (ConsultListFragment.list.get(i).isSelected()){
						deleteIds += ConsultListFragment.list.get(i).getId()+",";
					}
				}
				if (deleteIds.length()==0){
					showToast("请选择删除项");
					return;
				}
				String idsChar = deleteIds.substring(0,deleteIds.length()-1);
				RequestParams params = new RequestParams();
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				params.put("consultIds", idsChar);
				// The request runs asynchronously, so the steps after this call leave edit mode at
				// once without waiting. The callback then reloads the list on both success and
				// failure, and onError does nothing.
				HomeDao.deleteConsult(params, new UIHandler<String>() {
					@Override
					public void onSuccess(Result<String> result) throws Exception {
						// The response body is JSON. Its boolean "s" decides success, and its "m"
						// message is shown, with a default text when "m" is empty.
						JSONObject json = new JSONObject(result.getData());
						boolean s = json.optBoolean("s");
						String m = json.optString("m");
						if (s){
							m = TextUtils.isEmpty(m)?"删除成功":m;
							showToast(m);
							ConsultListFragment.hl_consult.refresh();
						}else {
							m = TextUtils.isEmpty(m)?"删除失败":m;
							showToast(m);
							ConsultListFragment.hl_consult.refresh();
						}
					}

					@Override
					public void onError(Result<String> result) {
					}
				});
				// Leaving edit mode here mirrors the cancel branch, except that item selection
				// flags are not cleared.
				ConsultListFragment.list.clear();
				bt_release_consult.setVisibility(View.GONE);
				ll_back.setVisibility(View.VISIBLE);
				mailSelect.setVisibility(View.GONE);
				tv_bianji.setText("编辑");
				chakan.setEnabled(true);
				ConsultListFragment.isMulChoice = false;
				break;
			case R.id.tv_chongzhi:
				// Reset also clears keyword, pid and lawyerServiceTypeId that came from the
				// launching intent, not just the sort.
				img_number.setVisibility(View.GONE);
				img_number.setBackgroundResource(R.drawable.jiantou_01);
				singleSort = "";
				pid = "";
				lawyerServiceTypeId = "";
				keyWord = "";
				tv_menlei.setText("门类筛选");
				tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));
				ConsultListFragment.hl_consult.refresh();
				break;
			case R.id.tv_menlei:
				// The picker needs the category list from the server, so it opens only when the
				// network is available.
				if (isNetworkAvailable()) {
					showFalvMenlei();
				}
				break;
			case R.id.tv_bianji:
				// The button's label holds the mode: "编辑" means not editing. Entering edit mode is
				// refused when the adapter has no data.
				if (TextUtils.equals(tv_bianji.getText(), "编辑")) {
					if (ConsultListFragment.hl_consult.getData() == null||ConsultListFragment.hl_consult.getData().size() <=0) {
						showToast("无可编辑的咨询");
					} else {
						tv_bianji.setText("取消");
						// Disabling the second tab keeps the pager on page 0 while items are being
						// selected.
						chakan.setEnabled(false);
						bt_release_consult.setText("删除");
						bt_release_consult.setVisibility(View.VISIBLE);
						ll_back.setVisibility(View.GONE);
						mailSelect.setVisibility(View.VISIBLE);
						ConsultListFragment.isMulChoice = true;
					}
				} else {
					// Cancelling clears every item's selection flag before the list is redrawn.
					for (int i = 0; i < ConsultListFragment.hl_consult.getData().size(); i++) {
						((OwnConsul) ConsultListFragment.hl_consult.getData().get(i)).setSelected(false);
					}
					ConsultListFragment.hl_consult.notifydatachanged();
					tv_bianji.setText("编辑");
					chakan.setEnabled(true);
					bt_release_consult.setVisibility(View.GONE);
					ll_back.setVisibility(View.VISIBLE);
					mailSelect.setVisibility(View.GONE);
					ConsultListFragment.isMulChoice = false;
				}
				break;
			case R.id.tiwen:
				tiwen.setTextColor(Color.parseColor("#38adff"));
				chakan.setTextColor(Color.parseColor("#666666"));
				img_tiao1.setVisibility(View.VISIBLE);
				img_tiao2.setVisibility(View.INVISIBLE);
				// Page 0 is ConsultListFragment, the only page the edit and delete handlers act
				// on, so the edit button is shown only here.
				vp.setCurrentItem(0);
				tv_bianji.setVisibility(View.VISIBLE);
				break;
			case R.id.chakan:
				chakan.setTextColor(Color.parseColor("#38adff"));
				tiwen.setTextColor(Color.parseColor("#666666"));
				img_tiao1.setVisibility(View.INVISIBLE);
				img_tiao2.setVisibility(View.VISIBLE);
				vp.setCurrentItem(1);
				// The edit button is hidden on page 1, since the edit handlers work only through
				// ConsultListFragment.
				tv_bianji.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 选择法律类团；
	 */
	private void showFalvMenlei() {
		// The loading indicator is closed in both callbacks, after the picker starts or after the
		// error toast.
		showLoading();
		LegalCategoriesDao.getPPSType(new UIHandler<List<PPSType>>() {

			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				Intent intent = new Intent(MyConsultActivity.this, SelectTypeActivity.class);
				intent.putExtra("data", (ArrayList<PPSType>) result.getData());
				intent.putExtra("TypeNo", 10);
				// Request code 0; onActivityResult does not check the request code.
				MyConsultActivity.this.startActivityForResult(intent, 0);
				cancelLoading();
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0 is acted on, and the request code is not compared. So any child
		// activity finishing with code 0 and data goes through this path.
		if (resultCode == 0) {
			if (data != null) {
				// Both id and pid empty means the picker cleared the category, so the filter and
				// button label return to their defaults.
				if (TextUtils.isEmpty(data.getExtras().getString("id"))
						&& TextUtils.isEmpty(data.getExtras().getString("pid"))) {
					pid = "";
					lawyerServiceTypeId = "";
					tv_menlei.setText("门类筛选");
					tv_menlei.setTextColor(getResources().getColor(R.color.common_font_black));
				} else {

					// Type "all" filters by the parent pid. Any other type filters by the
					// sub-category id.
					if (data.getExtras().getString("type").equals("all")) {
						pid = data.getExtras().getString("pid");
						lawyerServiceTypeId = "";
					} else {
						pid = "";
						lawyerServiceTypeId = data.getExtras().getString("id");

					}
					String name =data.getExtras().getString("name");
					// Example: the name "ABCDEFG" is shown as "ABCDE...".
					if(name.length()>5){
						name = name.substring(0,5)+"...";
					}
					tv_menlei.setText(name);
					tv_menlei.setTextColor(getResources().getColor(R.color.common_font_blue));
				}
				// The list reloads whenever data came back, whether the filter was cleared or set.
				ConsultListFragment.hl_consult.refresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
