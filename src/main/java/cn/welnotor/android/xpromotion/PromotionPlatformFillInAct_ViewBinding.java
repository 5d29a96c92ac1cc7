/*
 * Binds the views of PromotionPlatformFillInAct's layout to its fields and routes clicks on the
 * back image and the right text view to its onViewClicked, using ButterKnife's helper classes. The
 * one-argument constructor uses the window's decor view as root, so it must run after
 * setContentView, as ButterKnife.bind does in onCreate. unbind clears the fields and listeners,
 * and can be called only once.
 */
package cn.welnotor.android.xpromotion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

public class PromotionPlatformFillInAct_ViewBinding implements Unbinder {
  private PromotionPlatformFillInAct target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target fields
   * are nulled.
   */
  private View topBarImgBackView;

  private View topBarTvRightView;

  public PromotionPlatformFillInAct_ViewBinding(PromotionPlatformFillInAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionPlatformFillInAct_ViewBinding(final PromotionPlatformFillInAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.common_top_bar_img_back_new, "field 'topBarImgBack' and method 'onViewClicked'");
    target.topBarImgBack = Utils.castView(view, R.id.common_top_bar_img_back_new, "field 'topBarImgBack'", ImageView.class);
    topBarImgBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted reset runs, so a
    // fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.common_top_bar_title_new, "field 'topBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_top_bar_tv_right_new, "field 'topBarTvRight' and method 'onViewClicked'");
    target.topBarTvRight = Utils.castView(view, R.id.common_top_bar_tv_right_new, "field 'topBarTvRight'", TextView.class);
    topBarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.input_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PromotionPlatformFillInAct target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarImgBack = null;
    target.topBarTitle = null;
    target.topBarTvRight = null;
    target.fragmentContainer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    topBarImgBackView.setOnClickListener(null);
    topBarImgBackView = null;
    topBarTvRightView.setOnClickListener(null);
    topBarTvRightView = null;
  }
}
