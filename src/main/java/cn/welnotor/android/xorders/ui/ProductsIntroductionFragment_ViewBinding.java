/*
 * Binds the views in ProductsIntroductionFragment's layout to the fragment's fields and sends
 * clicks on six of them to the fragment's onViewClicked. The constructor looks up each view by id
 * under the source view, casts it to the field's type and assigns it. Clickable views are also
 * kept in private fields and get a DebouncingOnClickListener. unbind clears every fragment field
 * and removes those listeners through the kept views. unbind must run exactly once; a second call
 * throws.
 */
package cn.welnotor.android.xorders.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;
import cn.welnotor.android.view.indicator.MTabLayout;

public class ProductsIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProductsIntroductionFragment target;

  /**
   * Each of these fields holds one clickable view, so unbind can detach its listener after the
   * fragment's own fields are cleared.
   */
  private View view7f090dfb;

  private View view7f090dfd;

  private View view7f090df9;

  private View view7f090df6;

  private View view7f090df8;

  private View view7f090ded;

  /**
   * source is the root view to search; every lookup here is required, so a missing id or a view of
   * the wrong type throws during construction instead of leaving a null field.
   */
  public ProductsIntroductionFragment_ViewBinding(final ProductsIntroductionFragment target,
      View source) {
    this.target = target;

    // Shared temporary for the clickable views, which are found first and cast second so the same
    // reference can be stored and given a listener.
    View view;
    // findRequiredViewAsType both finds and casts; the quoted text only names the field in the
    // error message if the view is missing or has the wrong type.
    target.productsIntroductionTopBarBg = Utils.findRequiredViewAsType(source, R.id.products_introduction_top_bar_bg, "field 'productsIntroductionTopBarBg'", ImageView.class);
    // The back image is found untyped first because it serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.products_introduction_top_bar_img_back, "field 'topBarImgBack' and method 'onViewClicked'");
    // castView checks the type; the id and description are passed again only for its error
    // message.
    target.topBarImgBack = Utils.castView(view, R.id.products_introduction_top_bar_img_back, "field 'topBarImgBack'", ImageView.class);
    // The reference is kept so unbind can remove this listener.
    view7f090dfb = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession; each
    // accepted click reaches onViewClicked with the clicked view, and the fragment tells the views
    // apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title text is clickable as well, with the same found, cast, kept and listener steps.
    view = Utils.findRequiredView(source, R.id.products_introduction_top_bar_title, "field 'topBarTitle' and method 'onViewClicked'");
    target.topBarTitle = Utils.castView(view, R.id.products_introduction_top_bar_title, "field 'topBarTitle'", TextView.class);
    view7f090dfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrow next to the title follows the same pattern and goes to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.products_introduction_top_bar_arrow, "field 'topBarArrow' and method 'onViewClicked'");
    target.topBarArrow = Utils.castView(view, R.id.products_introduction_top_bar_arrow, "field 'topBarArrow'", ImageView.class);
    view7f090df9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views without a click handler are found and cast in one call and are not kept
    // by the binding.
    target.productsIntroductionTopBarLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_top_bar_layout, "field 'productsIntroductionTopBarLayout'", RelativeLayout.class);
    target.productsIntroductionProductName = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_name, "field 'productsIntroductionProductName'", TextView.class);
    target.productsIntroductionProductPriceSymbol = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_price_symbol, "field 'productsIntroductionProductPriceSymbol'", TextView.class);
    target.productsIntroductionProductPrice = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_price, "field 'productsIntroductionProductPrice'", TextView.class);
    target.productsIntroductionProductDescription = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_description, "field 'productsIntroductionProductDescription'", TextView.class);
    // The recycler view and layout fields are plain assignments; setting adapters and layout
    // managers is left to the fragment.
    target.serviceContentRecyclerview = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_content_recyclerview, "field 'serviceContentRecyclerview'", RecyclerView.class);
    target.productsIntroductionProductServiceContentLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_content_layout, "field 'productsIntroductionProductServiceContentLayout'", LinearLayout.class);
    target.productsIntroductionServiceIntroductionTitleBarTabLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_introduction_title_bar_tab_layout, "field 'productsIntroductionServiceIntroductionTitleBarTabLayout'", MTabLayout.class);
    target.productsIntroductionServiceIntroductionTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_introduction_title_bar_layout, "field 'productsIntroductionServiceIntroductionTitleBarLayout'", LinearLayout.class);
    target.productsIntroductionProductServiceIntroductionRecyclerview = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_introduction_recyclerview, "field 'productsIntroductionProductServiceIntroductionRecyclerview'", RecyclerView.class);
    target.productsIntroductionServiceIntroductionLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_introduction_layout, "field 'productsIntroductionServiceIntroductionLayout'", LinearLayout.class);
    target.productsIntroductionServiceNormRecyclerview = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_norm_recyclerview, "field 'productsIntroductionServiceNormRecyclerview'", RecyclerView.class);
    // The service-norm tips text is clickable and is kept in view7f090df6.
    view = Utils.findRequiredView(source, R.id.products_introduction_service_norm_tips_tv, "field 'productsIntroductionServiceNormTipsTv' and method 'onViewClicked'");
    target.productsIntroductionServiceNormTipsTv = Utils.castView(view, R.id.products_introduction_service_norm_tips_tv, "field 'productsIntroductionServiceNormTipsTv'", TextView.class);
    view7f090df6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productsIntroductionServiceNormLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_norm_layout, "field 'productsIntroductionServiceNormLayout'", LinearLayout.class);
    // The questions text is clickable and is kept in view7f090df8.
    view = Utils.findRequiredView(source, R.id.products_introduction_service_questions_tv, "field 'questionsTv' and method 'onViewClicked'");
    target.questionsTv = Utils.castView(view, R.id.products_introduction_service_questions_tv, "field 'questionsTv'", TextView.class);
    view7f090df8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productsIntroductionServiceQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_service_questions_layout, "field 'productsIntroductionServiceQuestionsLayout'", LinearLayout.class);
    target.productsIntroductionTransactionFlowLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_transaction_flow_layout, "field 'productsIntroductionTransactionFlowLayout'", LinearLayout.class);
    target.productsIntroductionTransactionFlowLayout2 = Utils.findRequiredViewAsType(source, R.id.products_introduction_transaction_flow_layout2, "field 'productsIntroductionTransactionFlowLayout2'", LinearLayout.class);
    // The buy button is clickable and is kept in view7f090ded; like the others, it reaches the
    // fragment only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.products_introduction_promptly_buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.products_introduction_promptly_buy_btn, "field 'buyBtn'", Button.class);
    view7f090ded = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productsIntroductionPromptlyBuyPriceSymbol = Utils.findRequiredViewAsType(source, R.id.products_introduction_promptly_buy_price_symbol, "field 'productsIntroductionPromptlyBuyPriceSymbol'", TextView.class);
    target.productsIntroductionPromptlyBuyPrice = Utils.findRequiredViewAsType(source, R.id.products_introduction_promptly_buy_price, "field 'productsIntroductionPromptlyBuyPrice'", TextView.class);
    target.productsIntroductionRoot = Utils.findRequiredViewAsType(source, R.id.products_introduction_root, "field 'productsIntroductionRoot'", RelativeLayout.class);
    target.productsIntroductionProductServiceTipsTv = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_tips_tv, "field 'productsIntroductionProductServiceTipsTv'", TextView.class);
    target.productsIntroductionProductServiceTipsLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_tips_layout, "field 'productsIntroductionProductServiceTipsLayout'", LinearLayout.class);
    target.productsIntroductionProductPriceTips = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_price_tips, "field 'productsIntroductionProductPriceTips'", TextView.class);
    // The scroll container is bound as a NestedScrollView, so the layout entry under that id must
    // be of that type or construction throws.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_scrollview, "field 'scrollview'", NestedScrollView.class);
    target.productsIntroductionProductServiceLawyerContainer = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_lawyer_container, "field 'productsIntroductionProductServiceLawyerContainer'", LinearLayout.class);
    target.productsIntroductionProductServiceLawyerLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_product_service_lawyer_layout, "field 'productsIntroductionProductServiceLawyerLayout'", LinearLayout.class);
    target.productsIntroductionFaqRecyclerview = Utils.findRequiredViewAsType(source, R.id.products_introduction_faq_recyclerview, "field 'productsIntroductionFaqRecyclerview'", RecyclerView.class);
    target.productsIntroductionFaqLayout = Utils.findRequiredViewAsType(source, R.id.products_introduction_faq_layout, "field 'productsIntroductionFaqLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the fragment's fields can
    // still be reached below.
    ProductsIntroductionFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are no longer needed.
    target.productsIntroductionTopBarBg = null;
    target.topBarImgBack = null;
    target.topBarTitle = null;
    target.topBarArrow = null;
    target.productsIntroductionTopBarLayout = null;
    target.productsIntroductionProductName = null;
    target.productsIntroductionProductPriceSymbol = null;
    target.productsIntroductionProductPrice = null;
    target.productsIntroductionProductDescription = null;
    target.serviceContentRecyclerview = null;
    target.productsIntroductionProductServiceContentLayout = null;
    target.productsIntroductionServiceIntroductionTitleBarTabLayout = null;
    target.productsIntroductionServiceIntroductionTitleBarLayout = null;
    target.productsIntroductionProductServiceIntroductionRecyclerview = null;
    target.productsIntroductionServiceIntroductionLayout = null;
    target.productsIntroductionServiceNormRecyclerview = null;
    target.productsIntroductionServiceNormTipsTv = null;
    target.productsIntroductionServiceNormLayout = null;
    target.questionsTv = null;
    target.productsIntroductionServiceQuestionsLayout = null;
    target.productsIntroductionTransactionFlowLayout = null;
    target.productsIntroductionTransactionFlowLayout2 = null;
    target.buyBtn = null;
    target.productsIntroductionPromptlyBuyPriceSymbol = null;
    target.productsIntroductionPromptlyBuyPrice = null;
    target.productsIntroductionRoot = null;
    target.productsIntroductionProductServiceTipsTv = null;
    target.productsIntroductionProductServiceTipsLayout = null;
    target.productsIntroductionProductPriceTips = null;
    target.scrollview = null;
    target.productsIntroductionProductServiceLawyerContainer = null;
    target.productsIntroductionProductServiceLawyerLayout = null;
    target.productsIntroductionFaqRecyclerview = null;
    target.productsIntroductionFaqLayout = null;

    // Listeners are detached through the kept views, not through the fragment's fields, which are
    // already null at this point; each kept view is then dropped too.
    view7f090dfb.setOnClickListener(null);
    view7f090dfb = null;
    view7f090dfd.setOnClickListener(null);
    view7f090dfd = null;
    view7f090df9.setOnClickListener(null);
    view7f090df9 = null;
    view7f090df6.setOnClickListener(null);
    view7f090df6 = null;
    view7f090df8.setOnClickListener(null);
    view7f090df8 = null;
    view7f090ded.setOnClickListener(null);
    view7f090ded = null;
  }
}
