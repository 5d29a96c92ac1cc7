/*
 * Builds a fixed, ordered list of twelve Rule entries, each pairing a name with an HTML page among
 * the app's bundled assets. It hands that list to one WelnotorRuleChildFragment, which this
 * activity adds when it is created.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.entity.Rule;
import cn.welnotor.android.fragment.WelnotorRuleChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the fixed list of service descriptions, each backed by a bundled HTML page, inside a
 * single WelnotorRuleChildFragment.
 */
public class ServiceDetailsActivity extends BaseFragmentActivity {
	
	/**
	 * Populated only by initdata and stays null until init runs.
	 */
	private List<Rule> data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	private void init() {
		// Must come before setData, which receives this list reference; run later, the fragment
		// would get null.
		initdata();
		WelnotorRuleChildFragment f = new WelnotorRuleChildFragment();
		f.setData(data,"服务详情");
		addFragment(f);
	}
	
	private void initdata(){
		// A new list on each call, so recreating the activity never appends duplicate entries.
		data = new ArrayList<Rule>();
		// One variable is reassigned per entry, but each add stores a distinct Rule, in the order
		// the fragment receives them.
		Rule r = new Rule();
		r.setName("合同文书范本下载");
		r.setPath("file:///android_asset/fanbenxiazai.html");
		data.add(r);
		
		r = new Rule();
		r.setName("合同文书定制");
		r.setPath("file:///android_asset/hetongwenshu.html");
		data.add(r);
		
		r = new Rule();
		r.setName("合同文书定制（定向委托）");
		r.setPath("file:///android_asset/dingxianghetongwenshu.html");
		data.add(r);
		
		r = new Rule();
		r.setName("合同文书审核");
		r.setPath("file:///android_asset/wenshushenhe.html");
		data.add(r);
		
		r = new Rule();
		r.setName("合同文书审核（定向委托）");
		r.setPath("file:///android_asset/dingxiangwenshushenhe.html");
		data.add(r);
		
		r = new Rule();
		r.setName("企业全年服务");
		r.setPath("file:///android_asset/changfa.html");
		data.add(r);
		
		r = new Rule();
		r.setName("企业全年服务（定向委托）");
		r.setPath("file:///android_asset/dingxiangchangfa.html");
		data.add(r);
		
		r = new Rule();
		r.setName("电话咨询");
		r.setPath("file:///android_asset/dianhua.html");
		data.add(r);
		
		r = new Rule();
		r.setName("电话咨询（定向委托）");
		r.setPath("file:///android_asset/dingxiangdianhua.html");
		data.add(r);
		
		r = new Rule();
		r.setName("文字问律师");
		r.setPath("file:///android_asset/zaixian.html");
		data.add(r);
		
		r = new Rule();
		r.setName("一键委托律师");
		r.setPath("file:///android_asset/zhuanxiang.html");
		data.add(r);
		
		r = new Rule();
		r.setName("一键委托律师（定向委托）");
		r.setPath("file:///android_asset/dingxiangzhuanxiang.html");
		data.add(r);
	}
}
