/*
 * Fills a product introduction screen from one of two view-model queries, chosen once from the
 * host activity's intent: with a positive lawyerId and productId it loads the lawyer's product and
 * shows the lawyer too, otherwise it loads a product by the "name" argument. showProduct is the
 * common sink: it keeps the detail in product, fills header and prices, shows or hides each
 * section by its data, then rebuilds the tab bar from the sections left visible. The title popup
 * and the buy button both read product, so they do nothing until a load has succeeded.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.view.indicator.MTabLayout;
import cn.welnotor.android.voiceorder.activity.LawyerConsultActivity;
import cn.welnotor.android.xcommon.XBaseFragment;
import cn.welnotor.android.xorders.model.ProductDetailChild;
import cn.welnotor.android.xorders.model.ProductDetailWrap;
import cn.welnotor.android.xorders.model.ProductOfLawyerWrap;
import cn.welnotor.android.xorders.model.ProductServiceIntroduceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品介绍: 按名称(或律师+产品)取产品详情, 顶部标题可切换产品, 底部立即购买
 */
public class ProductsIntroductionFragment extends XBaseFragment {

    /**
     * Never assigned here; initView and showProduct dereference them, so they must be bound to the
     * layout before initView runs.
     */
    ImageView productsIntroductionTopBarBg;
    ImageView topBarImgBack;
    TextView topBarTitle;
    ImageView topBarArrow;
    RelativeLayout productsIntroductionTopBarLayout;
    TextView productsIntroductionProductName;
    TextView productsIntroductionProductPriceSymbol;
    TextView productsIntroductionProductPrice;
    TextView productsIntroductionProductDescription;
    RecyclerView serviceContentRecyclerview;
    LinearLayout productsIntroductionProductServiceContentLayout;
    MTabLayout productsIntroductionServiceIntroductionTitleBarTabLayout;
    LinearLayout productsIntroductionServiceIntroductionTitleBarLayout;
    RecyclerView productsIntroductionProductServiceIntroductionRecyclerview;
    LinearLayout productsIntroductionServiceIntroductionLayout;
    RecyclerView productsIntroductionServiceNormRecyclerview;
    TextView productsIntroductionServiceNormTipsTv;
    LinearLayout productsIntroductionServiceNormLayout;
    TextView questionsTv;
    LinearLayout productsIntroductionServiceQuestionsLayout;
    LinearLayout productsIntroductionTransactionFlowLayout;
    LinearLayout productsIntroductionTransactionFlowLayout2;
    Button buyBtn;
    TextView productsIntroductionPromptlyBuyPriceSymbol;
    TextView productsIntroductionPromptlyBuyPrice;
    RelativeLayout productsIntroductionRoot;
    TextView productsIntroductionProductServiceTipsTv;
    LinearLayout productsIntroductionProductServiceTipsLayout;
    TextView productsIntroductionProductPriceTips;
    NestedScrollView scrollview;
    LinearLayout productsIntroductionProductServiceLawyerContainer;
    LinearLayout productsIntroductionProductServiceLawyerLayout;
    RecyclerView productsIntroductionFaqRecyclerview;
    LinearLayout productsIntroductionFaqLayout;

    /**
     * Created in onActivityCreated with this fragment as owner; its getters give the LiveData
     * observed there, and its update methods are called after the matching observer is registered.
     */
    private ProductsIntroductionViewModel mViewModel;
    /**
     * Last detail shown; stays null until a load succeeds, and a failed reload keeps the previous
     * one.
     */
    private ProductDetailWrap product;
    /**
     * Read from the host intent, 0 when absent; lawyer mode needs both above 0, and productId
     * follows the product picked in the popup.
     */
    private long lawyerId;
    private long productId;
    /**
     * Rebuilt each time the popup opens; the selection callback dismisses it.
     */
    private PopupWindow selectPopup;
    /**
     * Visible section layouts in tab order, so tab i scrolls to sections.get(i); cleared and
     * refilled together with the tabs.
     */
    private final List<View> sections = new ArrayList<>();

    public interface ProductSelectCallback {
        void onProductSelect(String name, String id);
    }

    /**
     * The name goes into the arguments so it survives fragment re-creation; it is read only when
     * the intent lacks a lawyer and product id.
     */
    public static ProductsIntroductionFragment newInstance(String name) {
        ProductsIntroductionFragment fragment = new ProductsIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.x_products_introduction_fragment;
    }

    @Override
    protected void initView(View rootView) {
        serviceContentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        productsIntroductionProductServiceIntroductionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        productsIntroductionServiceNormRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        productsIntroductionFaqRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tabs map to sections by index, so onTabSelected relies on sections having been rebuilt
        // with the same tabs.
        productsIntroductionServiceIntroductionTitleBarTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollview.smoothScrollTo(0, sections.get(tab.getPosition()).getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab scrolls back to its section after the user has scrolled
                // away.
                onTabSelected(tab);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(ProductsIntroductionViewModel.class);
        // Extras come from the activity's intent, not the fragment arguments, so every fragment in
        // the same activity sees the same ids.
        Intent intent = requireActivity().getIntent();
        lawyerId = intent.getLongExtra("lawyerId", 0);
        productId = intent.getLongExtra("productId", 0);
        // Both observers call cancelLoading first, so the indicator ends on success and failure
        // alike.
        showLoading();
        if (lawyerId > 0 && productId > 0) {
            // Observing before the update call means this observer is in place when the request is
            // made.
            mViewModel.getLawyerProduct().observe(getViewLifecycleOwner(), new Observer<ResponseData<ProductOfLawyerWrap>>() {
                @Override
                public void onChanged(ResponseData<ProductOfLawyerWrap> data) {
                    cancelLoading();
                    // Lawyer mode needs a non-null body to reach its parts; name mode passes the
                    // body on and lets showProduct handle null.
                    if (data.isS() && data.getD() != null) {
                        showLawyer(data.getD().getLawyerInfo());
                        showProduct(data.getD().getProductDetail());
                    } else {
                        showToast(data.getM());
                    }
                }
            });
            mViewModel.updateLawyerIdProductId(lawyerId, productId);
        } else {
            mViewModel.getProductDetail().observe(getViewLifecycleOwner(), new Observer<ResponseData<ProductDetailWrap>>() {
                @Override
                public void onChanged(ResponseData<ProductDetailWrap> data) {
                    cancelLoading();
                    if (data.isS()) {
                        showProduct(data.getD());
                    } else {
                        showToast(data.getM());
                    }
                }
            });
            // Without arguments null is passed as the name.
            mViewModel.updateProductName(getArguments() == null ? null : getArguments().getString("name"));
        }
    }

    private void showLawyer(LawyerDetail lawyer) {
        // Cleared first so a reload does not stack a second name under the first.
        productsIntroductionProductServiceLawyerContainer.removeAllViews();
        if (lawyer == null || lawyer.getLawyerInfoVo() == null) {
            productsIntroductionProductServiceLawyerLayout.setVisibility(View.GONE);
            return;
        }
        productsIntroductionProductServiceLawyerLayout.setVisibility(View.VISIBLE);
        TextView name = new TextView(getContext());
        // Shown as the lawyer's name followed by 律师; the section is hidden instead when the lawyer
        // or its info is null.
        name.setText(lawyer.getLawyerInfoVo().getName() + "律师");
        productsIntroductionProductServiceLawyerContainer.addView(name);
    }

    private void showProduct(ProductDetailWrap detail) {
        // A null detail keeps whatever was shown before, including product, and only shows a
        // toast.
        if (detail == null) {
            showToast("服务器繁忙，请稍后再试");
            return;
        }
        product = detail;
        topBarTitle.setText(detail.getName());
        // The arrow marks the title as a switcher only when there is more than one product to
        // choose.
        topBarArrow.setVisibility(detail.getAllProducts() != null && detail.getAllProducts().size() > 1 ? View.VISIBLE : View.GONE);
        productsIntroductionProductName.setText(detail.getName());
        productsIntroductionProductPrice.setText(formatPrice(detail.getPrice()));
        productsIntroductionPromptlyBuyPrice.setText(formatPrice(detail.getPrice()));
        productsIntroductionProductDescription.setText(detail.getDescription());
        setTextSection(productsIntroductionProductServiceTipsLayout, productsIntroductionProductServiceTipsTv, detail.getPrompt());

        // Service content rows are product-list names with no second line, hence null contents in
        // setListSection.
        List<String> contents = new ArrayList<>();
        if (detail.getProductList() != null) {
            for (ProductDetailChild child : detail.getProductList()) {
                contents.add(child.getName());
            }
        }
        List<String> introTitles = new ArrayList<>();
        List<String> introContents = new ArrayList<>();
        // Intro and FAQ items are split into parallel lists; index i of titles and contents is the
        // same item.
        splitItems(detail.getServiceIntroduceList(), introTitles, introContents);
        List<String> faqTitles = new ArrayList<>();
        List<String> faqContents = new ArrayList<>();
        splitItems(detail.getFaqList(), faqTitles, faqContents);

        setListSection(productsIntroductionProductServiceContentLayout, serviceContentRecyclerview, contents, null);
        setListSection(productsIntroductionServiceIntroductionLayout, productsIntroductionProductServiceIntroductionRecyclerview, introTitles, introContents);
        setListSection(productsIntroductionServiceNormLayout, productsIntroductionServiceNormRecyclerview, detail.getServiceNormList(), null);
        setListSection(productsIntroductionFaqLayout, productsIntroductionFaqRecyclerview, faqTitles, faqContents);

        // Rebuilt after the setListSection calls because addTab reads the visibility they set; the
        // order of addTab calls fixes the tab order, e.g. with no norm list the tabs are 服务介绍 and
        // 常见问题 at indexes 0 and 1.
        sections.clear();
        productsIntroductionServiceIntroductionTitleBarTabLayout.removeAllTabs();
        addTab("服务介绍", productsIntroductionServiceIntroductionLayout);
        addTab("服务规范", productsIntroductionServiceNormLayout);
        addTab("常见问题", productsIntroductionFaqLayout);
        // The bar hides when all three sections are empty.
        productsIntroductionServiceIntroductionTitleBarLayout.setVisibility(sections.isEmpty() ? View.GONE : View.VISIBLE);
        // New content starts at the top, e.g. after switching products from the popup.
        scrollview.scrollTo(0, 0);
    }

    private void addTab(String title, View section) {
        if (section.getVisibility() == View.VISIBLE) {
            sections.add(section);
            // false adds the tab unselected, so rebuilding fires no onTabSelected and does not
            // move the scroll view.
            productsIntroductionServiceIntroductionTitleBarTabLayout.addTab(
                    productsIntroductionServiceIntroductionTitleBarTabLayout.newTab().setText(title), false);
        }
    }

    private static void splitItems(List<ProductServiceIntroduceItem> items, List<String> titles, List<String> contents) {
        // A null list adds nothing, so setListSection later hides that section.
        if (items == null) {
            return;
        }
        for (ProductServiceIntroduceItem item : items) {
            titles.add(item.getTitle());
            contents.add(item.getContent());
        }
    }

    /** The price in fen shown in yuan, e.g. 29900 as "299" and 29950 as "299.5". */
    private static String formatPrice(double price) {
        double yuan = price / 100;
        // Equality with the long cast detects a whole number of yuan so no trailing .0 is printed.
        return yuan == (long) yuan ? String.valueOf((long) yuan) : String.valueOf(yuan);
    }

    private static void setTextSection(View layout, TextView textView, String text) {
        // Null and empty text both hide the layout; the text is set either way.
        layout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    private void setListSection(View layout, RecyclerView list, List<String> titles, List<String> contents) {
        // An empty list hides the layout but leaves its old adapter in place; a non-empty one gets
        // a fresh adapter each time.
        if (titles == null || titles.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        list.setAdapter(new TextAdapter(titles, contents));
    }

    private void showProductSelect() {
        // Nothing opens before a successful load or when the product has no list of alternatives.
        if (product == null || product.getAllProducts() == null || product.getAllProducts().isEmpty()) {
            return;
        }
        ProductsSelectView selectView = new ProductsSelectView(getContext());
        selectView.setData(product.getAllProducts());
        selectView.setCallback(new ProductSelectCallback() {
            @Override
            public void onProductSelect(String name, String id) {
                // Picking the current product only closes the popup; names are compared, not ids.
                selectPopup.dismiss();
                if (!name.equals(product.getName())) {
                    showLoading();
                    if (lawyerId > 0 && productId > 0) {
                        // In lawyer mode the id string must parse as a long; Long.parseLong throws
                        // on anything else.
                        productId = Long.parseLong(id);
                        mViewModel.updateLawyerIdProductId(lawyerId, productId);
                    } else {
                        // Name mode reloads by name, leaving the id unused.
                        mViewModel.updateProductName(name);
                    }
                }
            }
        });
        selectPopup = new PopupWindow(selectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable plus outside touch lets a tap outside the popup dismiss it.
        selectPopup.setBackgroundDrawable(new ColorDrawable(0));
        selectPopup.setOutsideTouchable(true);
        selectPopup.showAsDropDown(productsIntroductionTopBarLayout);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.products_introduction_top_bar_img_back:
                requireActivity().finish();
                break;
            case R.id.products_introduction_top_bar_title:
            case R.id.products_introduction_top_bar_arrow:
                showProductSelect();
                break;
            case R.id.products_introduction_service_norm_tips_tv:
                scrollview.smoothScrollTo(0, productsIntroductionServiceNormLayout.getTop());
                break;
            case R.id.products_introduction_service_questions_tv:
                scrollview.smoothScrollTo(0, productsIntroductionFaqLayout.getTop());
                break;
            case R.id.products_introduction_promptly_buy_btn:
                // Buying is ignored until a product has loaded.
                if (product == null) {
                    return;
                }
                if (!LoginManagerNew.getInstance().isLogin()) {
                    // The host activity must be a BaseActivity for this cast to succeed.
                    IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    return;
                }
                Intent activityIntent = requireActivity().getIntent();
                Intent intent = new Intent(getContext(), LawyerConsultActivity.class);
                // The price is cast to long and sent as a string without the division by 100 that
                // formatPrice applies, e.g. 29950.0 becomes "29950".
                intent.putExtra("buy", (long) product.getPrice() + "");
                intent.putExtra("id", product.getId() + "");
                // orderType is passed on from the host intent, null if absent; lawyerId is 0 in
                // name mode.
                intent.putExtra("orderType", activityIntent.getStringExtra("orderType"));
                intent.putExtra("orderTitle", product.getName());
                intent.putExtra("lawyerId", lawyerId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Two-line rows from parallel lists; contents is null for single-line sections and must
     * otherwise be at least as long as titles.
     */
    private class TextAdapter extends RecyclerView.Adapter<TextAdapter.Holder> {

        private final List<String> titles;
        private final List<String> contents;

        TextAdapter(List<String> titles, List<String> contents) {
            this.titles = titles;
            this.contents = contents;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.x_products_introduction_text_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.title.setText(titles.get(position));
            // The second line hides when there is no contents list or the entry is empty.
            String content = contents == null ? null : contents.get(position);
            holder.content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            holder.content.setText(content);
        }

        @Override
        public int getItemCount() {
            // Row count follows titles alone.
            return titles.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView title;
            TextView content;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.products_introduction_item_title);
                content = itemView.findViewById(R.id.products_introduction_item_content);
            }
        }
    }
}
