/*
 * Connects PromotionPlatformAct to its layout. The constructor finds four required views by id,
 * stores them in the activity's fields and attaches debounced click listeners that forward to
 * onViewClicked. unbind reverses this once: it nulls those fields and detaches the listeners.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PromotionPlatformAct_ViewBinding implements Unbinder {
  private PromotionPlatformAct target;

  /**
   * The binder keeps its own references to the two clickable views, so unbind can still detach
   * their listeners after the activity's fields are nulled.
   */
  private View mppImgBackClickView;
  private View mppViewpagerClickView;

  public PromotionPlatformAct_ViewBinding(PromotionPlatformAct target) {
    // Without an explicit root, lookups search the activity's whole decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionPlatformAct_ViewBinding(final PromotionPlatformAct target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first because it serves both the typed field and the listener; the
    // quoted text names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mpp_img_back, "field 'mppImgBack' and method 'onViewClicked'");
    target.mppImgBack = Utils.castView(view, R.id.mpp_img_back, "field 'mppImgBack'", ImageView.class);
    mppImgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mppTopBarLayout = Utils.findRequiredViewAsType(source, R.id.mpp_top_bar_layout, "field 'mppTopBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mpp_viewpager, "field 'mppViewpager' and method 'onViewClicked'");
    target.mppViewpager = Utils.castView(view, R.id.mpp_viewpager, "field 'mppViewpager'", ViewPager.class);
    mppViewpagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    PromotionPlatformAct target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mppImgBack = null;
    target.mppTopBarLayout = null;
    target.mppViewpager = null;
    target.viewpagertab = null;

    mppImgBackClickView.setOnClickListener(null);
    mppImgBackClickView = null;
    mppViewpagerClickView.setOnClickListener(null);
    mppViewpagerClickView = null;

  }
}
