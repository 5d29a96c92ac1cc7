/*
 * Wires PromotionPlatformApplyAdvAct to its layout by id. The constructor looks up twenty-nine
 * required views and stores each in the activity's matching field. Nineteen of them get a
 * debounced listener that calls the activity's onViewClicked with the clicked view. Text views and
 * their enclosing rows are bound in pairs, so a tap on either reaches the same handler, which must
 * tell them apart by id. unbind may run once: it nulls every activity field, then detaches the
 * listeners through references the binder kept.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;
import cn.welnotor.android.view.HomeGridView;

public class PromotionPlatformApplyAdvAct_ViewBinding implements Unbinder {
  private PromotionPlatformApplyAdvAct target;

  /**
   * There is one reference per clickable view, nineteen in all, kept apart from the activity's
   * fields so unbind can still reach each view after those fields are cleared.
   */
  private View commonTopBarImgBackNewClickView;
  private View tvApplyAdvTopShopNameClickView;
  private View rlApplyAdvTopShopNameClickView;
  private View tvApplyAdvTopProvinceCityClickView;
  private View rlApplyAdvTopProvinceCityClickView;
  private View tvApplyAdvTopShopAddressClickView;
  private View rlApplyAdvTopShopAddressClickView;
  private View tvApplyAdvMiddleApplyReasonClickView;
  private View rlApplyAdvMiddleApplyReasonClickView;
  private View tvApplyAdvMiddleExpressAddressClickView;
  private View rlApplyAdvMiddleExpressAddressClickView;
  private View tvApplyAdvMiddleExpressUserClickView;
  private View rlApplyAdvMiddleExpressUserClickView;
  private View tvApplyAdvMiddleExpressPhoneClickView;
  private View rlApplyAdvMiddleExpressPhoneClickView;
  private View tvApplyAdvMiddleExpressPostClickView;
  private View rlApplyAdvMiddleExpressPostClickView;
  private View tvApplyAdvBottomCancelClickView;
  private View tvApplyAdvBottomSubmitClickView;

  /**
   * This form covers the usual case by using the activity's decor view as the root, so
   * setContentView must already have run or every required lookup fails.
   */
  public PromotionPlatformApplyAdvAct_ViewBinding(PromotionPlatformApplyAdvAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it; they call it directly rather than
   * through this.target, so nulling the binder's field alone would not cut them off.
   */
  public PromotionPlatformApplyAdvAct_ViewBinding(final PromotionPlatformApplyAdvAct target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup; it only needs to live until the listener and the
    // binder's reference are set.
    View view;
    // Clickable views take two steps, an untyped lookup and then a cast, because the untyped View
    // also receives the listener; a missing id or a view of another type fails here and the error
    // quotes the field name.
    view = Utils.findRequiredView(source, R.id.common_top_bar_img_back_new, "field 'commonTopBarImgBackNew' and method 'onViewClicked'");
    target.commonTopBarImgBackNew = Utils.castView(view, R.id.common_top_bar_img_back_new, "field 'commonTopBarImgBackNew'", ImageView.class);
    // The view is saved before its listener is attached so unbind has a handle on it; the same
    // lookup, cast, save and listen pattern repeats for each clickable view below.
    commonTopBarImgBackNewClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only shown or read need no listener, so one typed lookup is enough and the
    // binder stores nothing for them.
    target.commonTopBarTitleNew = Utils.findRequiredViewAsType(source, R.id.common_top_bar_title_new, "field 'commonTopBarTitleNew'", TextView.class);
    target.commonTopBarTvRightNew = Utils.findRequiredViewAsType(source, R.id.common_top_bar_tv_right_new, "field 'commonTopBarTvRightNew'", TextView.class);
    // The text view here and the RelativeLayout row bound next both forward to onViewClicked, so
    // the handler can receive either of two ids for the same entry.
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_top_shop_name, "field 'tvApplyAdvTopShopName' and method 'onViewClicked'");
    target.tvApplyAdvTopShopName = Utils.castView(view, R.id.tv_apply_adv_top_shop_name, "field 'tvApplyAdvTopShopName'", TextView.class);
    tvApplyAdvTopShopNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row is cast to RelativeLayout, so changing that element's type in the layout breaks
    // binding at creation time, not at the first click.
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_top_shop_name, "field 'rlApplyAdvTopShopName' and method 'onViewClicked'");
    target.rlApplyAdvTopShopName = Utils.castView(view, R.id.rl_apply_adv_top_shop_name, "field 'rlApplyAdvTopShopName'", RelativeLayout.class);
    rlApplyAdvTopShopNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The province and city pair follows the same pairing; both ids must exist in the layout,
    // because findRequiredView has no optional fallback.
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_top_province_city, "field 'tvApplyAdvTopProvinceCity' and method 'onViewClicked'");
    target.tvApplyAdvTopProvinceCity = Utils.castView(view, R.id.tv_apply_adv_top_province_city, "field 'tvApplyAdvTopProvinceCity'", TextView.class);
    tvApplyAdvTopProvinceCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on the row outside its text view still reaches onViewClicked through this listener,
    // with the row's id instead of the text's.
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_top_province_city, "field 'rlApplyAdvTopProvinceCity' and method 'onViewClicked'");
    target.rlApplyAdvTopProvinceCity = Utils.castView(view, R.id.rl_apply_adv_top_province_city, "field 'rlApplyAdvTopProvinceCity'", RelativeLayout.class);
    rlApplyAdvTopProvinceCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_top_shop_address, "field 'tvApplyAdvTopShopAddress' and method 'onViewClicked'");
    target.tvApplyAdvTopShopAddress = Utils.castView(view, R.id.tv_apply_adv_top_shop_address, "field 'tvApplyAdvTopShopAddress'", TextView.class);
    tvApplyAdvTopShopAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address row ends the top section's clickable pairs, which makes six views in this
    // section that forward clicks.
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_top_shop_address, "field 'rlApplyAdvTopShopAddress' and method 'onViewClicked'");
    target.rlApplyAdvTopShopAddress = Utils.castView(view, R.id.rl_apply_adv_top_shop_address, "field 'rlApplyAdvTopShopAddress'", RelativeLayout.class);
    rlApplyAdvTopShopAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gridview is cast to the app's HomeGridView type, so the layout must declare that class; a
    // plain GridView would fail the cast.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", HomeGridView.class);
    // The photo row gets no click binding, unlike the text rows around it.
    target.rlApplyAdvTopShopPhoto = Utils.findRequiredViewAsType(source, R.id.rl_apply_adv_top_shop_photo, "field 'rlApplyAdvTopShopPhoto'", RelativeLayout.class);
    // The section containers are all typed LinearLayout; lookup order has no effect, because every
    // lookup searches from the same source view.
    target.llApplyAdvTop = Utils.findRequiredViewAsType(source, R.id.ll_apply_adv_top, "field 'llApplyAdvTop'", LinearLayout.class);
    target.llApplyAdvMiddleMaterials = Utils.findRequiredViewAsType(source, R.id.ll_apply_adv_middle_materials, "field 'llApplyAdvMiddleMaterials'", LinearLayout.class);
    // In the middle section, the reason, express address, user, phone and post entries each add a
    // text and row pair, ten clickable views in all.
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_middle_apply_reason, "field 'tvApplyAdvMiddleApplyReason' and method 'onViewClicked'");
    target.tvApplyAdvMiddleApplyReason = Utils.castView(view, R.id.tv_apply_adv_middle_apply_reason, "field 'tvApplyAdvMiddleApplyReason'", TextView.class);
    tvApplyAdvMiddleApplyReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row is cast to RelativeLayout and its text to TextView; swapping either type in the
    // layout fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_middle_apply_reason, "field 'rlApplyAdvMiddleApplyReason' and method 'onViewClicked'");
    target.rlApplyAdvMiddleApplyReason = Utils.castView(view, R.id.rl_apply_adv_middle_apply_reason, "field 'rlApplyAdvMiddleApplyReason'", RelativeLayout.class);
    rlApplyAdvMiddleApplyReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_middle_express_address, "field 'tvApplyAdvMiddleExpressAddress' and method 'onViewClicked'");
    target.tvApplyAdvMiddleExpressAddress = Utils.castView(view, R.id.tv_apply_adv_middle_express_address, "field 'tvApplyAdvMiddleExpressAddress'", TextView.class);
    tvApplyAdvMiddleExpressAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_middle_express_address, "field 'rlApplyAdvMiddleExpressAddress' and method 'onViewClicked'");
    target.rlApplyAdvMiddleExpressAddress = Utils.castView(view, R.id.rl_apply_adv_middle_express_address, "field 'rlApplyAdvMiddleExpressAddress'", RelativeLayout.class);
    rlApplyAdvMiddleExpressAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_middle_express_user, "field 'tvApplyAdvMiddleExpressUser' and method 'onViewClicked'");
    target.tvApplyAdvMiddleExpressUser = Utils.castView(view, R.id.tv_apply_adv_middle_express_user, "field 'tvApplyAdvMiddleExpressUser'", TextView.class);
    tvApplyAdvMiddleExpressUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_middle_express_user, "field 'rlApplyAdvMiddleExpressUser' and method 'onViewClicked'");
    target.rlApplyAdvMiddleExpressUser = Utils.castView(view, R.id.rl_apply_adv_middle_express_user, "field 'rlApplyAdvMiddleExpressUser'", RelativeLayout.class);
    rlApplyAdvMiddleExpressUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_middle_express_phone, "field 'tvApplyAdvMiddleExpressPhone' and method 'onViewClicked'");
    target.tvApplyAdvMiddleExpressPhone = Utils.castView(view, R.id.tv_apply_adv_middle_express_phone, "field 'tvApplyAdvMiddleExpressPhone'", TextView.class);
    tvApplyAdvMiddleExpressPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_middle_express_phone, "field 'rlApplyAdvMiddleExpressPhone' and method 'onViewClicked'");
    target.rlApplyAdvMiddleExpressPhone = Utils.castView(view, R.id.rl_apply_adv_middle_express_phone, "field 'rlApplyAdvMiddleExpressPhone'", RelativeLayout.class);
    rlApplyAdvMiddleExpressPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_middle_express_post, "field 'tvApplyAdvMiddleExpressPost' and method 'onViewClicked'");
    target.tvApplyAdvMiddleExpressPost = Utils.castView(view, R.id.tv_apply_adv_middle_express_post, "field 'tvApplyAdvMiddleExpressPost'", TextView.class);
    tvApplyAdvMiddleExpressPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_adv_middle_express_post, "field 'rlApplyAdvMiddleExpressPost' and method 'onViewClicked'");
    target.rlApplyAdvMiddleExpressPost = Utils.castView(view, R.id.rl_apply_adv_middle_express_post, "field 'rlApplyAdvMiddleExpressPost'", RelativeLayout.class);
    rlApplyAdvMiddleExpressPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The middle container is looked up after its children; this is harmless, because each lookup
    // is independent of the others.
    target.llApplyAdvMiddle = Utils.findRequiredViewAsType(source, R.id.ll_apply_adv_middle, "field 'llApplyAdvMiddle'", LinearLayout.class);
    // Cancel and submit have no row partner, so each of these ids reaches onViewClicked from one
    // view only.
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_bottom_cancel, "field 'tvApplyAdvBottomCancel' and method 'onViewClicked'");
    target.tvApplyAdvBottomCancel = Utils.castView(view, R.id.tv_apply_adv_bottom_cancel, "field 'tvApplyAdvBottomCancel'", TextView.class);
    tvApplyAdvBottomCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_adv_bottom_submit, "field 'tvApplyAdvBottomSubmit' and method 'onViewClicked'");
    target.tvApplyAdvBottomSubmit = Utils.castView(view, R.id.tv_apply_adv_bottom_submit, "field 'tvApplyAdvBottomSubmit'", TextView.class);
    tvApplyAdvBottomSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom container that holds cancel and submit is stored without a listener.
    target.llApplyAdvBottom = Utils.findRequiredViewAsType(source, R.id.ll_apply_adv_bottom, "field 'llApplyAdvBottom'", LinearLayout.class);
    target.applyAdvScrollviewChild = Utils.findRequiredViewAsType(source, R.id.apply_adv_scrollview_child, "field 'applyAdvScrollviewChild'", LinearLayout.class);
    // The scroll view and its LinearLayout child are bound last; neither gets a listener.
    target.applyAdvScrollview = Utils.findRequiredViewAsType(source, R.id.apply_adv_scrollview, "field 'applyAdvScrollview'", ScrollView.class);
  }

  /**
   * Releases the binding in a fixed order: it clears the guard field, nulls the twenty-nine
   * activity fields, then detaches and drops the nineteen listeners.
   */
  @Override
  public void unbind() {
    PromotionPlatformApplyAdvAct target = this.target;
    // A second call throws because the first one nulled target, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these run, activity code that touches any bound view field gets a NullPointerException.
    target.commonTopBarImgBackNew = null;
    target.commonTopBarTitleNew = null;
    target.commonTopBarTvRightNew = null;
    target.tvApplyAdvTopShopName = null;
    target.rlApplyAdvTopShopName = null;
    target.tvApplyAdvTopProvinceCity = null;
    target.rlApplyAdvTopProvinceCity = null;
    target.tvApplyAdvTopShopAddress = null;
    target.rlApplyAdvTopShopAddress = null;
    // gridview is cleared like the rest; the binder holds no adapter or other state for it.
    target.gridview = null;
    target.rlApplyAdvTopShopPhoto = null;
    target.llApplyAdvTop = null;
    target.llApplyAdvMiddleMaterials = null;
    target.tvApplyAdvMiddleApplyReason = null;
    target.rlApplyAdvMiddleApplyReason = null;
    target.tvApplyAdvMiddleExpressAddress = null;
    target.rlApplyAdvMiddleExpressAddress = null;
    target.tvApplyAdvMiddleExpressUser = null;
    target.rlApplyAdvMiddleExpressUser = null;
    target.tvApplyAdvMiddleExpressPhone = null;
    target.rlApplyAdvMiddleExpressPhone = null;
    target.tvApplyAdvMiddleExpressPost = null;
    target.rlApplyAdvMiddleExpressPost = null;
    target.llApplyAdvMiddle = null;
    target.tvApplyAdvBottomCancel = null;
    target.tvApplyAdvBottomSubmit = null;
    target.llApplyAdvBottom = null;
    target.applyAdvScrollviewChild = null;
    target.applyAdvScrollview = null;

    // Listeners are removed through the binder's own references, since the activity fields were
    // just nulled; this matters because each listener captured target and would otherwise keep
    // calling onViewClicked on it.
    commonTopBarImgBackNewClickView.setOnClickListener(null);
    commonTopBarImgBackNewClickView = null;
    tvApplyAdvTopShopNameClickView.setOnClickListener(null);
    tvApplyAdvTopShopNameClickView = null;
    rlApplyAdvTopShopNameClickView.setOnClickListener(null);
    rlApplyAdvTopShopNameClickView = null;
    tvApplyAdvTopProvinceCityClickView.setOnClickListener(null);
    tvApplyAdvTopProvinceCityClickView = null;
    rlApplyAdvTopProvinceCityClickView.setOnClickListener(null);
    rlApplyAdvTopProvinceCityClickView = null;
    tvApplyAdvTopShopAddressClickView.setOnClickListener(null);
    tvApplyAdvTopShopAddressClickView = null;
    rlApplyAdvTopShopAddressClickView.setOnClickListener(null);
    rlApplyAdvTopShopAddressClickView = null;
    tvApplyAdvMiddleApplyReasonClickView.setOnClickListener(null);
    tvApplyAdvMiddleApplyReasonClickView = null;
    rlApplyAdvMiddleApplyReasonClickView.setOnClickListener(null);
    rlApplyAdvMiddleApplyReasonClickView = null;
    tvApplyAdvMiddleExpressAddressClickView.setOnClickListener(null);
    tvApplyAdvMiddleExpressAddressClickView = null;
    rlApplyAdvMiddleExpressAddressClickView.setOnClickListener(null);
    rlApplyAdvMiddleExpressAddressClickView = null;
    tvApplyAdvMiddleExpressUserClickView.setOnClickListener(null);
    tvApplyAdvMiddleExpressUserClickView = null;
    rlApplyAdvMiddleExpressUserClickView.setOnClickListener(null);
    rlApplyAdvMiddleExpressUserClickView = null;
    tvApplyAdvMiddleExpressPhoneClickView.setOnClickListener(null);
    tvApplyAdvMiddleExpressPhoneClickView = null;
    rlApplyAdvMiddleExpressPhoneClickView.setOnClickListener(null);
    rlApplyAdvMiddleExpressPhoneClickView = null;
    tvApplyAdvMiddleExpressPostClickView.setOnClickListener(null);
    tvApplyAdvMiddleExpressPostClickView = null;
    rlApplyAdvMiddleExpressPostClickView.setOnClickListener(null);
    rlApplyAdvMiddleExpressPostClickView = null;
    // The two bottom actions are released last; the order of removal has no effect, as long as
    // each of the nineteen views is visited.
    tvApplyAdvBottomCancelClickView.setOnClickListener(null);
    tvApplyAdvBottomCancelClickView = null;
    tvApplyAdvBottomSubmitClickView.setOnClickListener(null);
    tvApplyAdvBottomSubmitClickView = null;
  }
}
