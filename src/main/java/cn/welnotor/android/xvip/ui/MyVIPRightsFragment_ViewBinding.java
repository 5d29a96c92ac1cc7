/*
 * Connects a MyVIPRightsFragment to the views of its layout and later disconnects it. The
 * constructor looks up each required view by id under a root view, casts it to the declared widget
 * type and stores it in the matching fragment field. Thirteen of those views also get a debounced
 * click listener that forwards to the fragment's single onViewClicked method, and the raw View is
 * kept in a field here. unbind reverses this: it nulls every fragment field, detaches each stored
 * listener, and may run only once per binding.
 */
package cn.welnotor.android.xvip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

/**
 * The lifetime of one binding runs from the constructor to unbind; the fragment must call unbind
 * before its view hierarchy is dropped, or the fields keep the old views reachable.
 */
public class MyVIPRightsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private MyVIPRightsFragment target;

  /**
   * Each of these View fields holds a clickable view found in the constructor, kept only so unbind
   * can remove its listener; there is one per setOnClickListener call, thirteen in all.
   */
  private View view7f091653;

  private View view7f09166c;

  private View view7f091671;

  private View view7f091662;

  private View view7f09166e;

  private View view7f091670;

  private View view7f09165d;

  private View view7f09165f;

  private View view7f091655;

  private View view7f091658;

  private View view7f09165b;

  private View view7f0915e6;

  private View view7f091674;

  /**
   * The source is the root under which every id is searched. Butter Knife's required lookups throw
   * IllegalStateException when an id is absent or the view has the wrong type, so the layout must
   * contain all these ids and a missing one fails here, not at first use.
   */
  public MyVIPRightsFragment_ViewBinding(final MyVIPRightsFragment target, View source) {
    this.target = target;

    // A single local reused for every clickable view; it is overwritten before each listener is
    // attached, and each anonymous listener reads target rather than this local, so reuse is
    // harmless.
    View view;
    // The quoted description appears only in the exception message if the lookup or cast fails.
    target.xVipMyRightCardIvTypeImg = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_iv_type_img, "field 'xVipMyRightCardIvTypeImg'", ImageView.class);
    target.xVipMyRightCardTvCardName = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_name, "field 'xVipMyRightCardTvCardName'", TextView.class);
    target.xVipMyRightCardTvCardPeriod = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_period, "field 'xVipMyRightCardTvCardPeriod'", TextView.class);
    target.xVipMyRightCardTvCardPriceRenew = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price_renew, "field 'xVipMyRightCardTvCardPriceRenew'", TextView.class);
    target.xVipMyRightCardTvCardPrice = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price, "field 'xVipMyRightCardTvCardPrice'", TextView.class);
    // Clickable views are fetched as plain View first, then cast in a second step, because the
    // uncast View is what is stored for unbind; the description names both the field and the
    // handler method for the error message.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_buy_now, "field 'xVipMyRightCardTvBuyNow' and method 'onViewClicked'");
    target.xVipMyRightCardTvBuyNow = Utils.castView(view, R.id.x_vip_my_right_card_tv_buy_now, "field 'xVipMyRightCardTvBuyNow'", TextView.class);
    view7f091653 = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that arrive before the
    // previous click has been released on the main thread, so a quick double tap yields one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the tapped view, so
        // onViewClicked must tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Same pattern as the buy view: the Wls text is both a bound field and a click source, while
    // its Rights text just below is bound only.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_wls, "field 'xVipMyRightCardTvCardWls' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardWls = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_wls, "field 'xVipMyRightCardTvCardWls'", TextView.class);
    view7f09166c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardWlsRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_wls_rights, "field 'xVipMyRightCardTvCardWlsRights'", TextView.class);
    // The Yctw and Lsfw rows follow the same pairing: a clickable label and a non-clickable Rights
    // text.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_yctw, "field 'xVipMyRightCardTvCardYctw' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardYctw = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_yctw, "field 'xVipMyRightCardTvCardYctw'", TextView.class);
    view7f091671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardYctwRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_yctw_rights, "field 'xVipMyRightCardTvCardYctwRights'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_lsfw, "field 'xVipMyRightCardTvCardLsfw' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardLsfw = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_lsfw, "field 'xVipMyRightCardTvCardLsfw'", TextView.class);
    view7f091662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardLsfwRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_lsfw_rights, "field 'xVipMyRightCardTvCardLsfwRights'", TextView.class);
    // The Xzht group has two clickable views, Mx and Xz, each with its own stored View and
    // listener, and a single shared Rights text.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_xzht_mx, "field 'xVipMyRightCardTvCardXzhtMx' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardXzhtMx = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_xzht_mx, "field 'xVipMyRightCardTvCardXzhtMx'", TextView.class);
    view7f09166e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_xzht_xz, "field 'xVipMyRightCardTvCardXzhtXz' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardXzhtXz = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_xzht_xz, "field 'xVipMyRightCardTvCardXzhtXz'", TextView.class);
    view7f091670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardXzhtRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_xzht_rights, "field 'xVipMyRightCardTvCardXzhtRights'", TextView.class);
    // The Dxtz group mirrors Xzht: clickable Mx and Xz views, then one Rights text.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_dxtz_mx, "field 'xVipMyRightCardTvCardDxtzMx' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardDxtzMx = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_dxtz_mx, "field 'xVipMyRightCardTvCardDxtzMx'", TextView.class);
    view7f09165d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card_dxtz_xz, "field 'xVipMyRightCardTvCardDxtzXz' and method 'onViewClicked'");
    target.xVipMyRightCardTvCardDxtzXz = Utils.castView(view, R.id.x_vip_my_right_card_tv_card_dxtz_xz, "field 'xVipMyRightCardTvCardDxtzXz'", TextView.class);
    view7f09165f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardDxtzRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_dxtz_rights, "field 'xVipMyRightCardTvCardDxtzRights'", TextView.class);
    target.xVipMyRightCardTvCard1Title = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card1_title, "field 'xVipMyRightCardTvCard1Title'", TextView.class);
    // Here the whole RelativeLayout of card 1 is the click target, not its title text; cards 2 and
    // 3 below repeat this.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card1_layout, "field 'xVipMyRightCardTvCard1Layout' and method 'onViewClicked'");
    target.xVipMyRightCardTvCard1Layout = Utils.castView(view, R.id.x_vip_my_right_card_tv_card1_layout, "field 'xVipMyRightCardTvCard1Layout'", RelativeLayout.class);
    view7f091655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCard2Title = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card2_title, "field 'xVipMyRightCardTvCard2Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card2_layout, "field 'xVipMyRightCardTvCard2Layout' and method 'onViewClicked'");
    target.xVipMyRightCardTvCard2Layout = Utils.castView(view, R.id.x_vip_my_right_card_tv_card2_layout, "field 'xVipMyRightCardTvCard2Layout'", RelativeLayout.class);
    view7f091658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCard3Title = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card3_title, "field 'xVipMyRightCardTvCard3Title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_card_tv_card3_layout, "field 'xVipMyRightCardTvCard3Layout' and method 'onViewClicked'");
    target.xVipMyRightCardTvCard3Layout = Utils.castView(view, R.id.x_vip_my_right_card_tv_card3_layout, "field 'xVipMyRightCardTvCard3Layout'", RelativeLayout.class);
    view7f09165b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top bar back image also routes to onViewClicked, so back navigation is handled in the
    // same method as the other taps.
    view = Utils.findRequiredView(source, R.id.vip_membership_top_bar_back_img, "field 'vipMembershipTopBarBackImg' and method 'onViewClicked'");
    target.vipMembershipTopBarBackImg = Utils.castView(view, R.id.vip_membership_top_bar_back_img, "field 'vipMembershipTopBarBackImg'", ImageView.class);
    view7f0915e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Everything bound from here to the end is display-only except xVipMyRightTvNotVipTips.
    target.vipMembershipTopBarTitle = Utils.findRequiredViewAsType(source, R.id.vip_membership_top_bar_title, "field 'vipMembershipTopBarTitle'", TextView.class);
    target.vipMembershipTopBar = Utils.findRequiredViewAsType(source, R.id.vip_membership_top_bar, "field 'vipMembershipTopBar'", RelativeLayout.class);
    target.xVipMyRightCardIvTypeImgBg = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_iv_type_img_bg, "field 'xVipMyRightCardIvTypeImgBg'", RelativeLayout.class);
    target.xVipMyRightCardScrollview = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_scrollview, "field 'xVipMyRightCardScrollview'", NestedScrollView.class);
    target.xVipMyRightCardTvCard1Des1 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card1_des1, "field 'xVipMyRightCardTvCard1Des1'", TextView.class);
    target.xVipMyRightCardTvCard2Des1 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card2_des1, "field 'xVipMyRightCardTvCard2Des1'", TextView.class);
    target.xVipMyRightCardTvCard3Des1 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card3_des1, "field 'xVipMyRightCardTvCard3Des1'", TextView.class);
    target.xVipMyRightTvNotVipTips2 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_tv_not_vip_tips2, "field 'xVipMyRightTvNotVipTips2'", TextView.class);
    target.xVipMyRightCardTvCardNameLayout = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_name_layout, "field 'xVipMyRightCardTvCardNameLayout'", LinearLayout.class);
    // Of the two not-VIP tip texts only this one is clickable; xVipMyRightTvNotVipTips2 above gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.x_vip_my_right_tv_not_vip_tips, "field 'xVipMyRightTvNotVipTips' and method 'onViewClicked'");
    target.xVipMyRightTvNotVipTips = Utils.castView(view, R.id.x_vip_my_right_tv_not_vip_tips, "field 'xVipMyRightTvNotVipTips'", TextView.class);
    view7f091674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xVipMyRightCardTvCardPriceRenewLayout = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price_renew_layout, "field 'xVipMyRightCardTvCardPriceRenewLayout'", LinearLayout.class);
    target.xVipMyRightDetailLayout = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_detail_layout, "field 'xVipMyRightDetailLayout'", LinearLayout.class);
  }

  /**
   * Must run once per binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before any other work means a repeated call
    // fails at the check, before touching the fragment or the stored views.
    MyVIPRightsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to views that are about to be
    // discarded; fragment code that reads any of these fields after unbind gets null.
    target.xVipMyRightCardIvTypeImg = null;
    target.xVipMyRightCardTvCardName = null;
    target.xVipMyRightCardTvCardPeriod = null;
    target.xVipMyRightCardTvCardPriceRenew = null;
    target.xVipMyRightCardTvCardPrice = null;
    target.xVipMyRightCardTvBuyNow = null;
    target.xVipMyRightCardTvCardWls = null;
    target.xVipMyRightCardTvCardWlsRights = null;
    target.xVipMyRightCardTvCardYctw = null;
    target.xVipMyRightCardTvCardYctwRights = null;
    target.xVipMyRightCardTvCardLsfw = null;
    target.xVipMyRightCardTvCardLsfwRights = null;
    target.xVipMyRightCardTvCardXzhtMx = null;
    target.xVipMyRightCardTvCardXzhtXz = null;
    target.xVipMyRightCardTvCardXzhtRights = null;
    target.xVipMyRightCardTvCardDxtzMx = null;
    target.xVipMyRightCardTvCardDxtzXz = null;
    target.xVipMyRightCardTvCardDxtzRights = null;
    target.xVipMyRightCardTvCard1Title = null;
    target.xVipMyRightCardTvCard1Layout = null;
    target.xVipMyRightCardTvCard2Title = null;
    target.xVipMyRightCardTvCard2Layout = null;
    target.xVipMyRightCardTvCard3Title = null;
    target.xVipMyRightCardTvCard3Layout = null;
    target.vipMembershipTopBarBackImg = null;
    target.vipMembershipTopBarTitle = null;
    target.vipMembershipTopBar = null;
    target.xVipMyRightCardIvTypeImgBg = null;
    target.xVipMyRightCardScrollview = null;
    target.xVipMyRightCardTvCard1Des1 = null;
    target.xVipMyRightCardTvCard2Des1 = null;
    target.xVipMyRightCardTvCard3Des1 = null;
    target.xVipMyRightTvNotVipTips2 = null;
    target.xVipMyRightCardTvCardNameLayout = null;
    target.xVipMyRightTvNotVipTips = null;
    target.xVipMyRightCardTvCardPriceRenewLayout = null;
    target.xVipMyRightDetailLayout = null;

    // Detaching each listener matters because the anonymous listeners capture the fragment; a view
    // that outlives this binding would otherwise keep the fragment reachable and could still call
    // onViewClicked. Each stored View is then nulled so this binding object no longer holds it
    // either.
    view7f091653.setOnClickListener(null);
    view7f091653 = null;
    view7f09166c.setOnClickListener(null);
    view7f09166c = null;
    view7f091671.setOnClickListener(null);
    view7f091671 = null;
    view7f091662.setOnClickListener(null);
    view7f091662 = null;
    view7f09166e.setOnClickListener(null);
    view7f09166e = null;
    view7f091670.setOnClickListener(null);
    view7f091670 = null;
    view7f09165d.setOnClickListener(null);
    view7f09165d = null;
    view7f09165f.setOnClickListener(null);
    view7f09165f = null;
    view7f091655.setOnClickListener(null);
    view7f091655 = null;
    view7f091658.setOnClickListener(null);
    view7f091658 = null;
    view7f09165b.setOnClickListener(null);
    view7f09165b = null;
    view7f0915e6.setOnClickListener(null);
    view7f0915e6 = null;
    view7f091674.setOnClickListener(null);
    view7f091674 = null;
  }
}
