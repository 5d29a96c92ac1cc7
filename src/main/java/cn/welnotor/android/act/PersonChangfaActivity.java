/*
 * Shows a list of six personal year-round legal services, with a header row that opens a
 * service-scope screen and a footer button that moves on to buying the service. onCreate reads the
 * lawyer id from the launching intent, then init builds the header, fills the rows, attaches the
 * adapter and adds the footer. One click listener serves both the header area and the footer
 * button, telling them apart by view id. A footer click copies the adapter's per-row values into
 * the static map and forwards the lawyer id, plus the static enterprise e when it is set.
 * onDestroy clears e.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GradeServiceActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.PesonLegalAdapter;
import cn.welnotor.android.entity.Enterprise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonChangfaActivity extends BaseTitleActivity {
	/**
	 * One map per service row with keys img, name and text; null until initdata runs.
	 */
	private List<Map<String, Object>> data;

	private RelativeLayout rlfuwufanwei;
	private ListView lv;
	private LayoutInflater lif;
	private PesonLegalAdapter eadapter;
	private String lawyerId;
	/**
	 * Static, so it outlives this instance; assigned only on a footer click, from the adapter's
	 * getTvnumbers.
	 */
	public static Map<Integer, String> map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_person);
		// Null if the caller sent no extra; it is passed on to the purchase screen as is.
		lawyerId = getIntent().getStringExtra("lawyerId");
		init();

	}

	private void init() {
		setTitleText("个人常年法律管家");
		lif = LayoutInflater.from(this);
		View headView = lif.inflate(
				R.layout.layout_enterprise_lv_head_view, null);
		TextView rlfanwei = (TextView) headView
				.findViewById(R.id.legal_head_view_tv_fanwei);
		rlfanwei.setText("个人常年法律管家服务范围");
		rlfuwufanwei = (RelativeLayout) headView
				.findViewById(R.id.fragment_enterprise_fuwufanwei);
		lv = (ListView) findViewById(R.id.fragment_person_lv);
		// The header is added before setAdapter; older ListView versions reject headers added
		// after an adapter is set.
		lv.addHeaderView(headView);
		// Must run before the adapter is built, or the adapter would receive a null list.
		initdata();
		eadapter = new PesonLegalAdapter(data, this);
		lv.setAdapter(eadapter);
		View footerView = lif.inflate(R.layout.layout_enterprise_lv_footer_view,
				null);
		Button buyfood = (Button) footerView.findViewById(R.id.footer_bt_next);
		buyfood.setOnClickListener(click);
		rlfuwufanwei.setOnClickListener(click);
		lv.addFooterView(footerView);
	}

	private final View.OnClickListener click = new View.OnClickListener() {
		// Shared across clicks; each handled click replaces it with a new intent.
		Intent in = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fragment_enterprise_fuwufanwei:
				in = new Intent(PersonChangfaActivity.this,
						GradeServiceActivity.class);
				// The value "2" is sent to the grade service screen as its flag extra.
				in.putExtra("flag", "2");
				startActivity(in);
				break;
			case R.id.footer_bt_next:
				// Takes the adapter's current values at click time, so later changes in the list
				// are not reflected in map.
				map = eadapter.getTvnumbers();
				in = new Intent(PersonChangfaActivity.this,
						BuyLegalServicesTableActivity.class);
				in.putExtra("lawyerId", lawyerId);
				// e is only forwarded when some other code has assigned it; otherwise the extra is
				// left out.
				if (e!=null) {
					in.putExtra("e", e);
				}				
				startActivity(in);
				break;

			default:
				break;
			}
		}
	};

	private void initdata() {
		data = new ArrayList<Map<String, Object>>();
		// This local map hides the static field map, so building rows never touches the static
		// one.
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("img", R.drawable.qiye_phone);
        map.put("name","电话邮件咨询服务");
        map.put("text","通过电话及邮件方式，就个人经营及投融资、个人财富管理、婚姻家庭事务、房地产事务、劳动劳务、其他日常民事商事活动及争议解决和诉讼仲裁等提供全方位法律咨询服务，为个人法律风险防范提供专业咨询意见。");
        data.add(map);
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("img", R.drawable.qiye_hetong);
        map1.put("name","合同文书起草及审核修改");
        map1.put("text","根据用户需求，起草及审核修改各项合同文书，包括但不限于： 企业设立、股权转让、债权债务类合同；个人财产处置、知识产权、投资理财类合同；婚姻、同居、遗嘱类合同文书；房地产类合同；劳动人事合同；生活服务消费类合同等。");
        data.add(map1);
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("img", R.drawable.qiye_chuju);
        map2.put("name","出具催款、维权等各类法律函件");
        map2.put("text","根据用户需求，就催收欠款、要求停止侵害人身权、财产权、要求履行法律义务等维权事务，收集证据资料、专业分析意见，并向对方出具《催款函》、《法律函》、《法律声明》等。");
        data.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("img", R.drawable.qiye_qicao);
		map3.put("name", "起草争议解决及诉讼文书服务");
		map3.put("text",
				"根据用户需求，代为起草诉讼文书，包括但不限于：民事诉讼文书、刑事诉讼文书、行政诉讼文书、仲裁文书、人身财产赔偿补偿文书、调解和解文书等。\n 注：本项服务仅限于起草文书。对于代理诉讼、代理仲裁、代理争议解决等除起草文书以外的其他法律服务的，应通过 专项服务板块另行委托，不包含在常法服务范围内。 ");
		data.add(map3);
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("img", R.drawable.qiye_fuwufang);
		map4.put("name", "服务方所在地现场服务");
		map4.put("text",
				"在服务方所在地点提供现场法律服务，服务内容个人经营及投融资、个人财富管理、婚姻家庭事务、房地产事务、劳动劳务、其他日常民事商事活动及争议解决和诉讼仲裁等用户可能涉及的各项法律事务，服务方式包括：法律咨询、协商谈判、法律见证等。以2小时/次为单位。");
		data.add(map4);
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("img", R.drawable.qiye_zhidingdidian);
		map5.put("name", "用户指定地点现场服务");
		map5.put("text",
				"在用户指定地点提供现场法律服务，服务内容涵盖个人经营及投融资、个人财富管理、婚姻家庭事务、房地产事务、劳动劳务、其他日常民事商事活动及争议解决和诉讼仲裁等用户可能涉及的各项法律事务，服务方式包括：法律咨询、协商谈判、法律见证等。以2小时/次为单位（指现场服务时间）。 \n注：该服务价格仅指现场服务的费用，服务方因提供该服务发生的合理的交通住宿餐饮费用，由双方另行协商支付。 ");
		data.add(map5);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared static e so a value from this screen does not carry over into a later
		// instance.
		e = null;
	}
	/**
	 * Static and shared by all instances; this class only reads it and clears it on destroy.
	 */
	public static Enterprise e;
}
