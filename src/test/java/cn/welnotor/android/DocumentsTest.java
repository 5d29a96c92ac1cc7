/*
 * Tests the documents tab: its hot contracts and laws as the server orders them, and the entries
 * that open the contract detail, the web pages that lead to the products, the laws, the search and
 * login. A second test covers the contract list by category, its search and category menu, and the
 * law search's counts, paging and empty view. rows collects a RecyclerView's texts by scrolling to
 * each position and recursing into nested lists. fragment finds a fragment by type and is also
 * used by the other test classes.
 */
package cn.welnotor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import cn.welnotor.android.Information.FlfgkActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.fragment.WenshuFragment;
import cn.welnotor.android.xorders.ProductsIntroductionAct;

/** The documents tab: its lists from the server and its entries. */
public class DocumentsTest extends AppTestBase {

	@Test
	public void documentsTabShowsHotContractsAndLawsAndOpensEachEntry() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_wenshu);
		View tab = fragment(main, WenshuFragment.class).getView();
		waitUntil("hot contracts and laws shown: " + texts(tab), () -> texts(tab).contains("二手房买卖合同")
				&& texts(tab).contains("中华人民共和国民法典") && texts(tab).contains("北京市住房租赁条例"));
		List<String> texts = texts(tab);
		// Hot contracts come most downloaded first, so each pair must appear in this order.
		assertTrue("most downloaded first: " + texts, texts.indexOf("劳动合同") < texts.indexOf("房屋租赁合同")
				&& texts.indexOf("借款合同") < texts.indexOf("二手房买卖合同"));
		// Equal first and last index means the text appears exactly once on the tab.
		assertEquals("a law that isn't common stands only in the laws' list", texts.indexOf("北京市住房租赁条例"), texts.lastIndexOf("北京市住房租赁条例"));
		writePng(main, "documents-tab");

		RecyclerView hot = tab.findViewById(R.id.contract_recycler);
		// The first laid-out row of the hot list is contract 5001.
		click(hot.getChildAt(0).findViewById(R.id.contract_layout_new));
		waitUntil("contract detail opened", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ContractDetailNewsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("5001", detail.getStringExtra("id"));

		click(tab.findViewById(R.id.ll_htqc));
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/m.counselapp.example/new-order/htqc.html?comeFrom=APP"));
		// The web screen, started with the same Intent, at once starts the products screen, whose
		// Intent is read back here.
		Intent products = shadowOf(start(WebViewActivity.class, web)).getNextStartedActivity();
		assertEquals("the web screen hands drafting on to the products", ProductsIntroductionAct.class.getName(), products.getComponent().getClassName());
		// Each entry passes its own orderType: ll_htqc gives MAK, ll_htsh gives REV and ll_lsh
		// gives LSH.
		assertEquals("MAK", products.getStringExtra("orderType"));
		waitForText(start(ProductsIntroductionAct.class, products), "律师按您的需求起草合同");
		click(tab.findViewById(R.id.ll_htsh));
		products = shadowOf(start(WebViewActivity.class, shadowOf(main).getNextStartedActivity())).getNextStartedActivity();
		assertEquals("REV", products.getStringExtra("orderType"));
		waitForText(start(ProductsIntroductionAct.class, products), "律师逐条审核您的合同并提出修改意见");
		click(tab.findViewById(R.id.ll_lsh));
		products = shadowOf(start(WebViewActivity.class, shadowOf(main).getNextStartedActivity())).getNextStartedActivity();
		assertEquals("LSH", products.getStringExtra("orderType"));
		Activity letter = start(ProductsIntroductionAct.class, products);
		waitForText(letter, "律师出具律师函，催告对方履行");
		// The lawyer letter's product page shows its price, 299.
		assertTrue("the lawyer letter's price in yuan", shows(letter, "299"));
		writePng(letter, "lawyer-letter");

		click(tab.findViewById(R.id.ll_flfg));
		assertEquals(FlfgkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(tab.findViewById(R.id.layout_home_lv_headview_et));
		assertEquals(LawSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(tab.findViewById(R.id.bt_message));
		assertEquals("logged out, the message icon asks for login", LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contractListsByCategoryMostDownloadedAndSearch() throws Exception {
		MainActivity main = startApp();
		click(main, R.id.ll_tab_wenshu);
		View tab = fragment(main, WenshuFragment.class).getView();
		click(tab.findViewById(R.id.more_text_one));
		ContractListActivity list = (ContractListActivity) startNext(main, ContractListActivity.class);
		RecyclerView rows = list.findViewById(R.id.rv_contract);
		waitUntil("the most downloaded listed", () -> String.join("|", rows(rows)).contains("二手房买卖合同"));
		String texts = String.join("|", rows(rows));
		// The list shows categories first, each followed by its contracts newest first, then a
		// 下载最多 section. So lastIndexOf finds a contract's place in that later section.
		assertTrue("categories, each with its contracts newest first: " + texts,
				texts.indexOf("房产租赁") < texts.indexOf("房屋租赁合同") && texts.indexOf("竞业限制协议") < texts.indexOf("劳动合同"));
		assertTrue("then the most downloaded first", texts.lastIndexOf("劳动合同") < texts.lastIndexOf("竞业限制协议")
				&& texts.indexOf("下载最多") < texts.lastIndexOf("劳动合同"));
		writePng(list, "contract-list");

		click(list, R.id.tv_search);
		EditText words = list.findViewById(R.id.et_search);
		words.setText("租赁");
		// The search runs on the IME search action, just as the keyboard's search key would
		// trigger it.
		words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForText(list, "共有1条符合搜索条件");
		assertTrue(String.join("|", rows(list.findViewById(R.id.rv_result))).contains("房屋租赁合同"));
		words.setText("保险");
		words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForText(list, "共有0条符合搜索条件");

		click(list, R.id.tv_cancel);
		click(list.findViewById(R.id.fl_container).findViewById(R.id.iv_menu));
		// The category menu sits beside the results list, so it is found through that list's
		// parent.
		ViewGroup menu = ((View) list.findViewById(R.id.rv_result).getParent()).findViewById(R.id.ll_menu);
		click(menu.getChildAt(2));
		waitUntil("the category's contracts", () -> String.join("|", rows(list.findViewById(R.id.rv_result))).contains("借款合同"));
		// Choosing the third category fills the search box with that category's name.
		assertEquals("借贷担保", words.getText().toString());

		click(tab.findViewById(R.id.layout_home_lv_headview_et));
		LawSearchActivity lawSearch = (LawSearchActivity) startNext(main, LawSearchActivity.class);
		EditText lawWords = lawSearch.findViewById(R.id.et_search);
		lawWords.setText("合同");
		lawWords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RadioButton contracts = lawSearch.findViewById(R.id.ll_rb3);
		waitUntil("contracts counted", () -> contracts.getText().toString().equals("合同下载(4)"));
		PullToRefreshRecyclerView pages = lawSearch.findViewById(R.id.lcl_phl).findViewById(R.id.pv_pull_to_refresh);
		pages.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Pulling from the end asks for the next page. With only the 4 results already shown, the
		// screen answers 没有更多数据了....
		pages.setRefreshing(true);
		waitForMessage("没有更多数据了...");
		lawWords.setText("保险");
		lawWords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitUntil("nothing found", () -> contracts.getText().toString().equals("合同下载(0)"));
		assertTrue("nothing found shows the empty view", lawSearch.findViewById(R.id.lscf_ll).isShown());
	}

	/** The texts of a list's rows, and of the lists in them, scrolled through one by one as a user would. */
	static List<String> rows(RecyclerView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
			int position = i;
			list.scrollToPosition(i);
			waitUntil("row " + i + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
			RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
			if (row != null) {
				rowTexts(row.itemView, texts);
			}
		}
		return texts;
	}

	/**
	 * A nested RecyclerView is walked through rows in turn, so a category's strip adds each of its
	 * own rows. Other groups are walked child by child, and leaf views give their texts.
	 */
	private static void rowTexts(View view, List<String> texts) {
		if (view instanceof RecyclerView) {
			texts.addAll(rows((RecyclerView) view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				rowTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		} else {
			texts.addAll(texts(view));
		}
	}

	/**
	 * The first added fragment of the given type; it fails with AssertionError when there is none.
	 */
	static Fragment fragment(FragmentActivity main, Class<? extends Fragment> type) {
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}
}
