/*
 * Connects FragmentPromotionMaterials to its layout. It fills the button, list, and refresh
 * fields, and sends free-apply clicks to onViewClicked. The clicked view is kept so unbind can
 * remove its listener and clear the fields.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentPromotionMaterials_ViewBinding implements Unbinder {
  private FragmentPromotionMaterials target;

  private View freeApplyView;

  public FragmentPromotionMaterials_ViewBinding(final FragmentPromotionMaterials target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_btn_promotion_materials_free_apply, "field 'llBtnPromotionMaterialsFreeApply' and method 'onViewClicked'");
    target.llBtnPromotionMaterialsFreeApply = Utils.castView(view, R.id.ll_btn_promotion_materials_free_apply, "field 'llBtnPromotionMaterialsFreeApply'", LinearLayout.class);
    freeApplyView = view;
    // DebouncingOnClickListener ignores quick repeat taps before calling doClick, so a double tap
    // does not start the application screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPromotionMaterials target = this.target;
    // unbind may run only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBtnPromotionMaterialsFreeApply = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment held by the view.
    freeApplyView.setOnClickListener(null);
    freeApplyView = null;
  }
}
