/*
 * Shows a titled screen listing six legal-aid questions, each with an answer text and an icon. The
 * entries are built in memory and passed to an AboutAlltheChipsAdapter, which fills the ListView;
 * nothing is loaded from outside this class.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.AboutAlltheChipsAdapter;
import cn.welnotor.android.entity.AboutAlltheChips;

import java.util.ArrayList;
import java.util.List;

public class AboutAlltheChipsAtivity extends BaseTitleActivity {
	private ListView lv_about;
	private List<AboutAlltheChips> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentLayout must run before init so that findViewById inside init can find
		// lv_about.
		setContentLayout(R.layout.activity_about_allthechips);
		init();
	}

	private void init() {
		setTitleText("关于法律援助");
		lv_about = (ListView) findViewById(R.id.lv_about);
		// initData must run before the adapter is built, because it is what assigns data;
		// otherwise the adapter would receive null.
		initData();
		AboutAlltheChipsAdapter adapter = new AboutAlltheChipsAdapter(data,
				this);
		lv_about.setAdapter(adapter);
	}

	private void initData() {
		data = new ArrayList<AboutAlltheChips>();
		AboutAlltheChips al1 = new AboutAlltheChips();
		al1.setContent("在援助项目进行期间，您每购买1元律币，好律师网将捐献等额资金用于对困难群体的法律援助。项目到期结束后捐献活动将停止，但不影响您继续购买律币。");
		al1.setTitle("法律援助律币义卖是什么活动？");
		al1.setImg(R.drawable.icon_1);

		AboutAlltheChips al2 = new AboutAlltheChips();
		al2.setContent("您可以在活动页面中选择希望购买的金额“1元”、“10元”或“100元”，点击购买即可；1元人民币等值于100枚律币。");
		al2.setTitle("如何在义卖活动中购买律币？");
		al2.setImg(R.drawable.icon_2);

		AboutAlltheChips al3 = new AboutAlltheChips();
		al3.setContent("您购买的律币可用于在好律师网下载文书、支付律师费等各项支付环节。购买后，您可在“我的财富”中查询律币数额。");
		al3.setTitle("律币如何使用？");
		al3.setImg(R.drawable.icon_3);

		AboutAlltheChips al4 = new AboutAlltheChips();
		al4.setContent("有法律需求但无力支付律师服务费用的人士，均可以向好律师网提出申请，由网站进行审核。");
		al4.setTitle("谁可以申请好律师网法律援助？");
		al4.setImg(R.drawable.icon_4);

		AboutAlltheChips al5 = new AboutAlltheChips();
		al5.setContent("申请人点击“申请援助”，提交申请资料，平台将对申请人的信息及申请援助金额进行审核。审核通过后，平台将为其发起律币义卖活动。");
		al5.setTitle("如何申请好律师网法律援助？");
		al5.setImg(R.drawable.icon_5);

		AboutAlltheChips al6 = new AboutAlltheChips();
		al6.setContent("义卖活动结束后，申请人聘请好律师网律师提供法律服务时，向平台提出用款申请，经平台审核后将款项专向用于律师费的支付。");
		al6.setTitle("义卖活动的资金如何使用？");
		al6.setImg(R.drawable.icon_6);
		// The list shows the entries in the order they are added here, al1 first and al6 last.
		data.add(al1);
		data.add(al2);
		data.add(al3);
		data.add(al4);
		data.add(al5);
		data.add(al6);

	}
}
