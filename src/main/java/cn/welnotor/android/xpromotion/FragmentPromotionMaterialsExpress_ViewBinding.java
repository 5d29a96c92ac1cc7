/*
 * Connects FragmentPromotionMaterialsExpress to its layout. The constructor looks up five views in
 * source by id and stores each in the matching field of the target. unbind sets those fields back
 * to null and drops the target, so a second call fails.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

public class FragmentPromotionMaterialsExpress_ViewBinding implements Unbinder {
  private FragmentPromotionMaterialsExpress target;

  public FragmentPromotionMaterialsExpress_ViewBinding(
      FragmentPromotionMaterialsExpress target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class.
    // The quoted field name appears in the error message.
    target.tvPromotionExpressWay = Utils.findRequiredViewAsType(source, R.id.tv_promotion_express_way, "field 'tvPromotionExpressWay'", TextView.class);
    target.tvPromotionExpressCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_express_company_name, "field 'tvPromotionExpressCompanyName'", TextView.class);
    target.tvPromotionExpressOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_promotion_express_order_sn, "field 'tvPromotionExpressOrderSn'", TextView.class);
    target.offlineCodeGridView = Utils.findRequiredViewAsType(source, R.id.offline_code_grid_view, "field 'offlineCodeGridView'", GridView.class);
    target.offlineCodeGridViewLayout = Utils.findRequiredViewAsType(source, R.id.offline_code_grid_view_layout, "field 'offlineCodeGridViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPromotionMaterialsExpress target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromotionExpressWay = null;
    target.tvPromotionExpressCompanyName = null;
    target.tvPromotionExpressOrderSn = null;
    target.offlineCodeGridView = null;
    target.offlineCodeGridViewLayout = null;
  }
}
