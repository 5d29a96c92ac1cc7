/*
 * Binds a promoter-profile fragment to its inflated layout. The constructor looks up twenty-two
 * views by resource id under the given root view and stores each one in a field of the fragment.
 * It also attaches a click listener to thirteen of those views, and each listener forwards the
 * click to the fragment's single onViewClicked(View) handler. Those thirteen views are also kept
 * in this class so that unbind() can detach their listeners later. The constructor needs the
 * inflated root, and unbind() may be called only once; it sets the fragment's view fields back to
 * null.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

/**
 * Releasing this object through unbind() undoes everything the constructor attached, both the
 * fragment's view fields and the listeners.
 */
public class FragmentPromotersProfiles_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() clears it; a null value marks the binding as already
   * released.
   */
  private FragmentPromotersProfiles target;

  /**
   * Keeps the clickable view itself, apart from the fragment's field, so unbind() can still remove
   * its listener after it has set the fragment's field to null. The other View fields below follow
   * the same pattern.
   */
  private View llBtnAdvPromoterApplyView;

  private View tvBtnAdvPromoterFindCausesView;

  private View tvBtnAdvPromoterReApplyView;

  private View tvAdvPromoterTypeView;

  private View tvAdvPromoterOnlineInvitationCodeView;

  private View tvAdvPromoterBindingShopIdView;

  private View llAdvPromoterShareCodeToWbView;

  private View llAdvPromoterShareCodeToQqView;

  private View llAdvPromoterShareCodeToQqkjView;

  private View llAdvPromoterShareCodeToEwmView;

  private View llAdvPromoterShareCodeToWxView;

  private View rlPublicityApplyView;

  private View rlHowToPopularizeView;

  /**
   * The ids are searched under source, which is the inflated root. If an id is missing, or the
   * view is not the expected widget class, the lookup throws and binding stops partway, with the
   * earlier fields already assigned.
   */
  public FragmentPromotersProfiles_ViewBinding(FragmentPromotersProfiles target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing, and it
    // names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.ll_btn_adv_promoter_apply, "field 'llBtnAdvPromoterApply' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, so a layout change to another widget
    // type fails here during binding rather than later, when the view is first used.
    target.llBtnAdvPromoterApply = Utils.castView(view, R.id.ll_btn_adv_promoter_apply, "field 'llBtnAdvPromoterApply'", LinearLayout.class);
    llBtnAdvPromoterApplyView = view;
    // The debouncing listener ignores a click that arrives while an earlier click from any
    // debouncing listener is still pending, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler and passes itself, so the fragment can tell
        // the buttons apart only from v, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views bound through findRequiredViewAsType get no listener and no stored copy in this class;
    // unbind() only clears the fragment's field for them.
    target.llAdvPromoterApplyStatus = Utils.findRequiredViewAsType(source, R.id.ll_adv_promoter_apply_status, "field 'llAdvPromoterApplyStatus'", LinearLayout.class);
    target.tvAdvPromoterApplyResult = Utils.findRequiredViewAsType(source, R.id.tv_adv_promoter_apply_result, "field 'tvAdvPromoterApplyResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_adv_promoter_find_causes, "field 'tvBtnAdvPromoterFindCauses' and method 'onViewClicked'");
    target.tvBtnAdvPromoterFindCauses = Utils.castView(view, R.id.tv_btn_adv_promoter_find_causes, "field 'tvBtnAdvPromoterFindCauses'", TextView.class);
    tvBtnAdvPromoterFindCausesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_adv_promoter_re_apply, "field 'tvBtnAdvPromoterReApply' and method 'onViewClicked'");
    target.tvBtnAdvPromoterReApply = Utils.castView(view, R.id.tv_btn_adv_promoter_re_apply, "field 'tvBtnAdvPromoterReApply'", TextView.class);
    tvBtnAdvPromoterReApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAdvPromoterReApplyBtn = Utils.findRequiredViewAsType(source, R.id.ll_adv_promoter_re_apply_btn, "field 'llAdvPromoterReApplyBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_adv_promoter_type, "field 'tvAdvPromoterType' and method 'onViewClicked'");
    target.tvAdvPromoterType = Utils.castView(view, R.id.tv_adv_promoter_type, "field 'tvAdvPromoterType'", TextView.class);
    tvAdvPromoterTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adv_promoter_online_invitation_code, "field 'tvAdvPromoterOnlineInvitationCode' and method 'onViewClicked'");
    target.tvAdvPromoterOnlineInvitationCode = Utils.castView(view, R.id.tv_adv_promoter_online_invitation_code, "field 'tvAdvPromoterOnlineInvitationCode'", TextView.class);
    tvAdvPromoterOnlineInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adv_promoter_binding_shop_id, "field 'tvAdvPromoterBindingShopId' and method 'onViewClicked'");
    target.tvAdvPromoterBindingShopId = Utils.castView(view, R.id.tv_adv_promoter_binding_shop_id, "field 'tvAdvPromoterBindingShopId'", TextView.class);
    tvAdvPromoterBindingShopIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five share rows that follow are bound and forwarded the same way as the buttons above;
    // only their ids and fields differ.
    view = Utils.findRequiredView(source, R.id.ll_adv_promoter_share_code_to_wb, "field 'llAdvPromoterShareCodeToWb' and method 'onViewClicked'");
    target.llAdvPromoterShareCodeToWb = Utils.castView(view, R.id.ll_adv_promoter_share_code_to_wb, "field 'llAdvPromoterShareCodeToWb'", LinearLayout.class);
    llAdvPromoterShareCodeToWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_promoter_share_code_to_qq, "field 'llAdvPromoterShareCodeToQq' and method 'onViewClicked'");
    target.llAdvPromoterShareCodeToQq = Utils.castView(view, R.id.ll_adv_promoter_share_code_to_qq, "field 'llAdvPromoterShareCodeToQq'", LinearLayout.class);
    llAdvPromoterShareCodeToQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_promoter_share_code_to_qqkj, "field 'llAdvPromoterShareCodeToQqkj' and method 'onViewClicked'");
    target.llAdvPromoterShareCodeToQqkj = Utils.castView(view, R.id.ll_adv_promoter_share_code_to_qqkj, "field 'llAdvPromoterShareCodeToQqkj'", LinearLayout.class);
    llAdvPromoterShareCodeToQqkjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_promoter_share_code_to_ewm, "field 'llAdvPromoterShareCodeToEwm' and method 'onViewClicked'");
    target.llAdvPromoterShareCodeToEwm = Utils.castView(view, R.id.ll_adv_promoter_share_code_to_ewm, "field 'llAdvPromoterShareCodeToEwm'", LinearLayout.class);
    llAdvPromoterShareCodeToEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adv_promoter_share_code_to_wx, "field 'llAdvPromoterShareCodeToWx' and method 'onViewClicked'");
    target.llAdvPromoterShareCodeToWx = Utils.castView(view, R.id.ll_adv_promoter_share_code_to_wx, "field 'llAdvPromoterShareCodeToWx'", LinearLayout.class);
    llAdvPromoterShareCodeToWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grid and its wrapping layout are looked up separately, so both ids must be present in
    // the layout.
    target.offlineCodeGridView = Utils.findRequiredViewAsType(source, R.id.offline_code_grid_view, "field 'offlineCodeGridView'", GridView.class);
    target.offline_code_grid_view_layout = Utils.findRequiredViewAsType(source, R.id.offline_code_grid_view_layout, "field 'offline_code_grid_view_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_publicity_apply, "field 'rlPublicityApply' and method 'onViewClicked'");
    target.rlPublicityApply = Utils.castView(view, R.id.rl_publicity_apply, "field 'rlPublicityApply'", RelativeLayout.class);
    rlPublicityApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_how_to_popularize, "field 'rlHowToPopularize' and method 'onViewClicked'");
    target.rlHowToPopularize = Utils.castView(view, R.id.rl_how_to_popularize, "field 'rlHowToPopularize'", RelativeLayout.class);
    rlHowToPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last four views are display-only. Like every lookup here they are required, so removing
    // any of these ids from the layout makes binding throw.
    target.llAdvPromoterScrollview = Utils.findRequiredViewAsType(source, R.id.ll_adv_promoter_scrollview, "field 'llAdvPromoterScrollview'", ScrollView.class);
    target.tvAdvPromoterBindingShopIdLayout = Utils.findRequiredViewAsType(source, R.id.tv_adv_promoter_binding_shop_id_layout, "field 'tvAdvPromoterBindingShopIdLayout'", RelativeLayout.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the statements below can
    // still reach the fragment once the binding is marked released.
    FragmentPromotersProfiles target = this.target;
    // A second call finds the target null and throws instead of repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the release work marks the binding as used up, even if a later
    // step throws.
    this.target = null;

    // Nulls all twenty-two view fields of the fragment, the same set the constructor assigned, so
    // the fragment no longer holds views from the layout it is releasing.
    target.llBtnAdvPromoterApply = null;
    target.llAdvPromoterApplyStatus = null;
    target.tvAdvPromoterApplyResult = null;
    target.tvBtnAdvPromoterFindCauses = null;
    target.tvBtnAdvPromoterReApply = null;
    target.llAdvPromoterReApplyBtn = null;
    target.tvAdvPromoterType = null;
    target.tvAdvPromoterOnlineInvitationCode = null;
    target.tvAdvPromoterBindingShopId = null;
    target.llAdvPromoterShareCodeToWb = null;
    target.llAdvPromoterShareCodeToQq = null;
    target.llAdvPromoterShareCodeToQqkj = null;
    target.llAdvPromoterShareCodeToEwm = null;
    target.llAdvPromoterShareCodeToWx = null;
    target.offlineCodeGridView = null;
    target.offline_code_grid_view_layout = null;
    target.rlPublicityApply = null;
    target.rlHowToPopularize = null;
    target.llAdvPromoterScrollview = null;
    target.tvAdvPromoterBindingShopIdLayout = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;

    // Each anonymous listener captured the fragment, so detaching the listener stops the view from
    // keeping the fragment reachable; the stored view reference is then dropped as well.
    llBtnAdvPromoterApplyView.setOnClickListener(null);
    llBtnAdvPromoterApplyView = null;
    tvBtnAdvPromoterFindCausesView.setOnClickListener(null);
    tvBtnAdvPromoterFindCausesView = null;
    tvBtnAdvPromoterReApplyView.setOnClickListener(null);
    tvBtnAdvPromoterReApplyView = null;
    tvAdvPromoterTypeView.setOnClickListener(null);
    tvAdvPromoterTypeView = null;
    tvAdvPromoterOnlineInvitationCodeView.setOnClickListener(null);
    tvAdvPromoterOnlineInvitationCodeView = null;
    tvAdvPromoterBindingShopIdView.setOnClickListener(null);
    tvAdvPromoterBindingShopIdView = null;
    llAdvPromoterShareCodeToWbView.setOnClickListener(null);
    llAdvPromoterShareCodeToWbView = null;
    llAdvPromoterShareCodeToQqView.setOnClickListener(null);
    llAdvPromoterShareCodeToQqView = null;
    llAdvPromoterShareCodeToQqkjView.setOnClickListener(null);
    llAdvPromoterShareCodeToQqkjView = null;
    llAdvPromoterShareCodeToEwmView.setOnClickListener(null);
    llAdvPromoterShareCodeToEwmView = null;
    llAdvPromoterShareCodeToWxView.setOnClickListener(null);
    llAdvPromoterShareCodeToWxView = null;
    // The same two steps repeat for all thirteen clickable views. Any view given a listener in the
    // constructor needs its matching pair here, or its listener keeps the fragment referenced.
    rlPublicityApplyView.setOnClickListener(null);
    rlPublicityApplyView = null;
    rlHowToPopularizeView.setOnClickListener(null);
    rlHowToPopularizeView = null;
  }
}
