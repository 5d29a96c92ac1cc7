/*
 * Binds the views of VIPMembershipFragment's layout to its fields and wires three clickable views
 * to onViewClicked. The constructor looks up every required view in the source view. The top-bar
 * back image, the buy text and the protocol text also get a debouncing click listener. unbind
 * nulls every field, detaches those listeners and can run only once.
 */
package cn.welnotor.android.xvip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

public class VIPMembershipFragment_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind, so it also serves as the flag that the bindings are still live.
   */
  private VIPMembershipFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View topBarBackImgView;
  private View bottomBarTvBuyView;
  private View bottomBarTvProtocolView;

  public VIPMembershipFragment_ViewBinding(final VIPMembershipFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the view or has the wrong type; the description string names
    // the field in the error.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager2'", ViewPager2.class);
    target.vipmembership = Utils.findRequiredViewAsType(source, R.id.vipmembership, "field 'vipmembership'", NestedScrollView.class);
    // The view is looked up and cast in separate steps because the same view also needs a click
    // listener; the description names both the field and the method for errors.
    view = Utils.findRequiredView(source, R.id.vip_membership_top_bar_back_img, "field 'vipMembershipTopBarBackImg' and method 'onViewClicked'");
    target.vipMembershipTopBarBackImg = Utils.castView(view, R.id.vip_membership_top_bar_back_img, "field 'vipMembershipTopBarBackImg'", ImageView.class);
    topBarBackImgView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous one has been
    // handled. All three listeners call onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipMembershipTopBarTitle = Utils.findRequiredViewAsType(source, R.id.vip_membership_top_bar_title, "field 'vipMembershipTopBarTitle'", TextView.class);
    target.vipMembershipTopBar = Utils.findRequiredViewAsType(source, R.id.vip_membership_top_bar, "field 'vipMembershipTopBar'", RelativeLayout.class);
    target.xVipMyRightCardTitle1 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_title1, "field 'xVipMyRightCardTitle1'", TextView.class);
    target.xVipMyRightCardDes1 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_des1, "field 'xVipMyRightCardDes1'", TextView.class);
    target.xVipMyRightCardTitle2 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_title2, "field 'xVipMyRightCardTitle2'", TextView.class);
    target.xVipMyRightCardDes2 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_des2, "field 'xVipMyRightCardDes2'", TextView.class);
    target.xVipMyRightCardTitle3 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_title3, "field 'xVipMyRightCardTitle3'", TextView.class);
    target.xVipMyRightCardDe3 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_de3, "field 'xVipMyRightCardDe3'", TextView.class);
    target.xVipMyRightCardTitle4 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_title4, "field 'xVipMyRightCardTitle4'", TextView.class);
    target.xVipMyRightCardDes4 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_des4, "field 'xVipMyRightCardDes4'", TextView.class);
    target.xVipMyRightCardTitle5 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_title5, "field 'xVipMyRightCardTitle5'", TextView.class);
    target.xVipMyRightCardDes5 = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_des5, "field 'xVipMyRightCardDes5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_membership_bottom_bar_tv_buy, "field 'vipMembershipBottomBarTvBuy' and method 'onViewClicked'");
    target.vipMembershipBottomBarTvBuy = Utils.castView(view, R.id.vip_membership_bottom_bar_tv_buy, "field 'vipMembershipBottomBarTvBuy'", TextView.class);
    bottomBarTvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipMembershipBottomBarTvPrice = Utils.findRequiredViewAsType(source, R.id.vip_membership_bottom_bar_tv_price, "field 'vipMembershipBottomBarTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_membership_bottom_bar_tv_protocol, "field 'vipMembershipBottomBarTvProtocol' and method 'onViewClicked'");
    target.vipMembershipBottomBarTvProtocol = Utils.castView(view, R.id.vip_membership_bottom_bar_tv_protocol, "field 'vipMembershipBottomBarTvProtocol'", TextView.class);
    bottomBarTvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipMembershipBottomBar = Utils.findRequiredViewAsType(source, R.id.vip_membership_bottom_bar, "field 'vipMembershipBottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VIPMembershipFragment target = this.target;
    // A second call fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the destroyed view hierarchy; fragment code that reads these
    // fields after unbind gets null.
    target.viewPager2 = null;
    target.vipmembership = null;
    target.vipMembershipTopBarBackImg = null;
    target.vipMembershipTopBarTitle = null;
    target.vipMembershipTopBar = null;
    target.xVipMyRightCardTitle1 = null;
    target.xVipMyRightCardDes1 = null;
    target.xVipMyRightCardTitle2 = null;
    target.xVipMyRightCardDes2 = null;
    target.xVipMyRightCardTitle3 = null;
    target.xVipMyRightCardDe3 = null;
    target.xVipMyRightCardTitle4 = null;
    target.xVipMyRightCardDes4 = null;
    target.xVipMyRightCardTitle5 = null;
    target.xVipMyRightCardDes5 = null;
    target.vipMembershipBottomBarTvBuy = null;
    target.vipMembershipBottomBarTvPrice = null;
    target.vipMembershipBottomBarTvProtocol = null;
    target.vipMembershipBottomBar = null;

    // Removing the listeners drops their references to the fragment held by the views.
    topBarBackImgView.setOnClickListener(null);
    topBarBackImgView = null;
    bottomBarTvBuyView.setOnClickListener(null);
    bottomBarTvBuyView = null;
    bottomBarTvProtocolView.setOnClickListener(null);
    bottomBarTvProtocolView = null;
  }
}
