/*
 * Looks up each view of one membership card by id in the source view, casts it to its declared
 * type and stores it in the matching field of a CardPagerAdapter.MyViewHolder. The constructor
 * fills every field once, and unbind later nulls those same fields and drops the holder reference.
 * Calls must go constructor first, then at most one unbind, since a second unbind finds no target
 * and throws. A field added to the holder needs both a lookup here and a clearing line in unbind,
 * or it stays unset or stays referenced.
 */
package cn.welnotor.android.xvip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

public class CardPagerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how unbind tells whether it has
   * already run.
   */
  private CardPagerAdapter.MyViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view found is not of the given
   * class, and the quoted field name goes into that error message. A failure part way through
   * leaves the fields assigned before it already set on the holder.
   */
  public CardPagerAdapter$MyViewHolder_ViewBinding(CardPagerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.xVipMyRightCardTvCardUpdateTips = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_update_tips, "field 'xVipMyRightCardTvCardUpdateTips'", TextView.class);
    target.xVipMyRightCardIvTypeImg = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_iv_type_img, "field 'xVipMyRightCardIvTypeImg'", ImageView.class);
    target.xVipMyRightCardTvCardName = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_name, "field 'xVipMyRightCardTvCardName'", TextView.class);
    target.xVipMyRightCardTvCardPeriod = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_period, "field 'xVipMyRightCardTvCardPeriod'", TextView.class);
    target.xVipMyRightCardTvCardPriceRenew = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price_renew, "field 'xVipMyRightCardTvCardPriceRenew'", TextView.class);
    target.xVipMyRightCardTvCardPrice = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price, "field 'xVipMyRightCardTvCardPrice'", TextView.class);
    target.xVipMyRightCardTvBuyNow = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_buy_now, "field 'xVipMyRightCardTvBuyNow'", TextView.class);
    target.xVipMyRightCardTvCardPriceWorth = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_price_worth, "field 'xVipMyRightCardTvCardPriceWorth'", TextView.class);
    target.xVipMyRightCardTvCardWlsRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_wls_rights, "field 'xVipMyRightCardTvCardWlsRights'", TextView.class);
    target.xVipMyRightCardTvCardYctwRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_yctw_rights, "field 'xVipMyRightCardTvCardYctwRights'", TextView.class);
    target.xVipMyRightCardTvCardFlfwRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_flfw_rights, "field 'xVipMyRightCardTvCardFlfwRights'", TextView.class);
    target.xVipMyRightCardTvCardXzhtRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_xzht_rights, "field 'xVipMyRightCardTvCardXzhtRights'", TextView.class);
    target.xVipMyRightCardTvCardFsdxRights = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_tv_card_fsdx_rights, "field 'xVipMyRightCardTvCardFsdxRights'", TextView.class);
    // cardView is the view the adapter tags with the position and records in its per-position
    // list.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // The background container is bound as a RelativeLayout, so the layout's view with this id
    // must be one.
    target.xVipMyRightCardIvTypeImgBg = Utils.findRequiredViewAsType(source, R.id.x_vip_my_right_card_iv_type_img_bg, "field 'xVipMyRightCardIvTypeImgBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardPagerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any repeated unbind hit the null check above
    // and throw rather than clear the holder again.
    this.target = null;

    target.xVipMyRightCardTvCardUpdateTips = null;
    target.xVipMyRightCardIvTypeImg = null;
    target.xVipMyRightCardTvCardName = null;
    target.xVipMyRightCardTvCardPeriod = null;
    target.xVipMyRightCardTvCardPriceRenew = null;
    target.xVipMyRightCardTvCardPrice = null;
    target.xVipMyRightCardTvBuyNow = null;
    target.xVipMyRightCardTvCardPriceWorth = null;
    target.xVipMyRightCardTvCardWlsRights = null;
    target.xVipMyRightCardTvCardYctwRights = null;
    target.xVipMyRightCardTvCardFlfwRights = null;
    target.xVipMyRightCardTvCardXzhtRights = null;
    target.xVipMyRightCardTvCardFsdxRights = null;
    target.cardView = null;
    target.xVipMyRightCardIvTypeImgBg = null;
  }
}
