/*
 * Shows an eight-row list of enterprise year-round service items, with a header row that opens a
 * service-scope page and a footer button that moves on to a purchase form. onCreate reads the
 * lawyer id, type and selected lawyer from the launching intent before init builds the list, so
 * both click handlers can forward them. The footer button copies the adapter's numbers into the
 * public static map and forwards the lawyer data, plus the static e when set, before finishing.
 * onDestroy clears e, while map keeps its last value.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GradeServiceActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.EnterpriseLegalAdapter;
import cn.welnotor.android.entity.Enterprise;
import cn.welnotor.android.entity.SearchLawyerResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @used 企业全年法律顾问
 */
public class EnterpriseChangfaActivity extends BaseTitleActivity {
	private ListView lv;
	private EnterpriseLegalAdapter eadapter;
	private LayoutInflater lif;
	private RelativeLayout rlfuwufanwei;
	private List<Map<String, Object>> data;
	/**
	 * Public and static so other classes can read the numbers captured when the footer button is
	 * pressed; it is not cleared in onDestroy.
	 */
	public static Map<Integer, String> map;
	/**
	 * Forwarded as the "e" extra only when non-null, and reset to null when this activity is
	 * destroyed.
	 */
	public static Enterprise e;
	private long lawyerId ;
	private String type;
	private SearchLawyerResult searchLawyerResult;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_enterprise);
		Intent in=getIntent();
		// Falls back to 0 when the launching intent has no "lawyerId" extra.
		lawyerId=in.getLongExtra("lawyerId", 0);
		type=in.getStringExtra("type");
		// Left null if the intent carries no "selectlawyer" extra; it is passed on as-is either
		// way.
		searchLawyerResult=(SearchLawyerResult) in.getSerializableExtra("selectlawyer");
		
		init();
		
	}
	

	@Override
	protected void onTitleIntentClick() {
		super.onTitleIntentClick();
		Intent intent=new Intent(EnterpriseChangfaActivity.this,OrderGuideActivity.class);
		// A null or empty type is sent as "10", so OrderGuideActivity always gets a non-empty
		// value.
		intent.putExtra("type",TextUtils.isEmpty(type) ? "10" : type);
		startActivity(intent);
		
	}


	private void init() {
		setTitleRightBtn(9);
		setTitleText("企业全年服务");
		lif = LayoutInflater.from(this);
		// The header is added to the list before setAdapter is called, which older ListView
		// versions require for header views.
		View head = lif.inflate(R.layout.layout_enterprise_lv_head_view, null);
		TextView tvfw = (TextView) head.findViewById(R.id.legal_head_view_tv_fanwei);
		tvfw.setText("企业全年服务范围");
		rlfuwufanwei = (RelativeLayout) head.findViewById(R.id.fragment_enterprise_fuwufanwei);
		lv = (ListView) findViewById(R.id.fragment_enterprise_lv);
		lv.addHeaderView(head);
		// Must run before the adapter is built, because data stays null until initdata fills it.
		initdata();
		eadapter = new EnterpriseLegalAdapter(data, this);
		lv.setAdapter(eadapter);
		View bt = lif
				.inflate(R.layout.layout_enterprise_lv_footer_view, null);
		Button bnext = (Button) bt.findViewById(R.id.footer_bt_next);
		bnext.setOnClickListener(click);
		rlfuwufanwei.setOnClickListener(click);
		lv.addFooterView(bt);

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field stops a later instance from forwarding a value left over from
		// this one.
		e=null;
	}
	
	

	private View.OnClickListener click=new View.OnClickListener() {
		// Shared by both branches and replaced with a new Intent on every click.
		Intent in=null;
		@Override
		public void onClick(View v) {		
			int viewId=v.getId();
			
			switch (viewId) {
			case R.id.fragment_enterprise_fuwufanwei:
				in=new Intent(EnterpriseChangfaActivity.this, GradeServiceActivity.class);
				in.putExtra("flag", "1");
				startActivity(in);
				break;
			case R.id.footer_bt_next:
				// Snapshots the adapter's numbers before leaving, since this activity finishes
				// right after.
				map=eadapter.getTvnumbers();
				in=new Intent(EnterpriseChangfaActivity.this,BuyLegalServicesTableActivity.class);
				
				
				in.putExtra("lawyerId", lawyerId);
				in.putExtra("selectlawyer", searchLawyerResult);
				
				// The extra is only added when e is set, so the next screen sees no "e" key at all
				// otherwise.
				if(e!=null){
					in.putExtra("e", e);
				}
				startActivity(in);
				// Finishing removes this screen, so going back from the purchase form does not
				// return here.
				finish();
				break;

			default:
				break;
			}
			
		}
	};
	/*
	 * 依次插入8个item 说明文字在 strings里面
	 */
	private void initdata() {
		// Each row is a map with the keys "img", "name" and "text"; rows are added in the same
		// order as textid, so the text at textid[i] belongs to row i.
		data = new ArrayList<Map<String, Object>>();
		// Index 0 to 7 here must stay aligned with the eight rows below; reordering one without
		// the other pairs a title with the wrong description.
		int[]  textid = new int[] {R.string.enterprise_dianhua
				, R.string.enterprise_hetong
				, R.string.enterprise_guifan
				, R.string.enterprise_chuju
				, R.string.enterprise_qicao
				, R.string.enterprise_fuwufang
				, R.string.enterprise_xianchang
				, R.string.enterprise_jiangzuo};
		Map<String, Object> legal_consult = new HashMap<String, Object>();
		legal_consult.put("img", R.drawable.qiye_phone);
		legal_consult.put("name", "电话邮件咨询服务");
		legal_consult.put("text", getResources().getString(textid[0]));
		data.add(legal_consult);

		Map<String, Object> Contract_drafting = new HashMap<String, Object>();
		Contract_drafting.put("img", R.drawable.qiye_hetong);
		Contract_drafting.put("name", "合同文书起草及审核修改");
		Contract_drafting.put("text", getResources().getString(textid[1]));
		data.add(Contract_drafting);

		Map<String, Object> Regulations = new HashMap<String, Object>();
		Regulations.put("img", R.drawable.qiye_guifan);
		Regulations.put("name", "规范制度的起草及审核修改");
		Regulations.put("text", getResources().getString(textid[2]));
		data.add(Regulations);

		Map<String, Object> legal_documents = new HashMap<String, Object>();
		legal_documents.put("img", R.drawable.qiye_chuju);
		legal_documents.put("name", "出具催款、维权等各类法律函件");
		legal_documents.put("text", getResources().getString(textid[3]));
		data.add(legal_documents);

		Map<String, Object> Dispute = new HashMap<String, Object>();
		Dispute.put("img", R.drawable.qiye_qicao);
		Dispute.put("name", "起草争议解决及诉讼文书服务");
		Dispute.put("text", getResources().getString(textid[4]));
		data.add(Dispute);

		Map<String, Object> address = new HashMap<String, Object>();
		address.put("img", R.drawable.qiye_fuwufang);
		address.put("name", "服务方所在地现场服务");
		address.put("text", getResources().getString(textid[5]));
		data.add(address);

		Map<String, Object> site = new HashMap<String, Object>();
		site.put("img", R.drawable.qiye_zhidingdidian);
		site.put("name", "用户指定地点现场服务");
		site.put("text", getResources().getString(textid[6]));
		data.add(site);
		
		Map<String, Object> lecture = new HashMap<String, Object>();
		lecture.put("img", R.drawable.qiye_falvjiangzuo);
		lecture.put("name", "用户指定地点法律讲座");
		lecture.put("text", getResources().getString(textid[7]));
		data.add(lecture);

		
	}
}
