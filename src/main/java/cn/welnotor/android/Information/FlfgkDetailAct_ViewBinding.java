/*
 * Connects a FlfgkDetailAct to the views of its layout. The constructors look up each required
 * view by id, store it in the activity's fields, and attach debounced click listeners to the back,
 * share and favourite images, which all lead to the activity's onViewClicked overloads. The three
 * clickable views are also kept in this object so that unbind can detach their listeners. unbind
 * clears the activity's fields and those listeners, and it may be called only once.
 */
package cn.welnotor.android.Information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class FlfgkDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private FlfgkDetailAct target;

  /**
   * Back image, held only so that unbind can remove its click listener.
   */
  private View view7f0902d1;

  /**
   * Share image, held for the same reason.
   */
  private View view7f0902d3;

  /**
   * Favourite image, held for the same reason.
   */
  private View view7f0902d2;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public FlfgkDetailAct_ViewBinding(FlfgkDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlfgkDetailAct_ViewBinding(final FlfgkDetailAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is not found under source or the view is not of
    // the given class. The quoted text names the field in that error message.
    target.flfgkDetailTopTv1 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv1, "field 'flfgkDetailTopTv1'", TextView.class);
    target.flfgkDetailTopTv2 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv2, "field 'flfgkDetailTopTv2'", TextView.class);
    target.flfgkDetailTopTv3 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv3, "field 'flfgkDetailTopTv3'", TextView.class);
    target.flfgkDetailTopTv4 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv4, "field 'flfgkDetailTopTv4'", TextView.class);
    target.flfgkDetailTopTv5 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv5, "field 'flfgkDetailTopTv5'", TextView.class);
    target.flfgkDetailTopTv6 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv6, "field 'flfgkDetailTopTv6'", TextView.class);
    target.flfgkDetailTopTv7 = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_top_tv7, "field 'flfgkDetailTopTv7'", TextView.class);
    target.flfgkDetailMiddleTitle = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_middle_title, "field 'flfgkDetailMiddleTitle'", TextView.class);
    target.flfgkDetailMiddleContent = Utils.findRequiredViewAsType(source, R.id.flfgk_detail_middle_content, "field 'flfgkDetailMiddleContent'", HtmlTextView.class);
    // This view is both stored in a field and given a listener, so it is fetched once untyped and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.common_top_bar_img_back_new, "field 'commonTopBarImgBackNew' and method 'onViewClicked'");
    target.commonTopBarImgBackNew = Utils.castView(view, R.id.common_top_bar_img_back_new, "field 'commonTopBarImgBackNew'", ImageView.class);
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back image calls the no-argument overload, while share and favourite pass the
        // clicked view so that one handler can tell them apart.
        target.onViewClicked();
      }
    });
    target.commonTopBarTitleNew = Utils.findRequiredViewAsType(source, R.id.common_top_bar_title_new, "field 'commonTopBarTitleNew'", TextView.class);
    target.commonTopBarTvRightNew = Utils.findRequiredViewAsType(source, R.id.common_top_bar_tv_right_new, "field 'commonTopBarTvRightNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_top_bar_img_share, "field 'commonTopBarImgShare' and method 'onViewClicked'");
    target.commonTopBarImgShare = Utils.castView(view, R.id.common_top_bar_img_share, "field 'commonTopBarImgShare'", ImageView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_top_bar_img_fav, "field 'commonTopBarImgFav' and method 'onViewClicked'");
    target.commonTopBarImgFav = Utils.castView(view, R.id.common_top_bar_img_fav, "field 'commonTopBarImgFav'", ImageView.class);
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FlfgkDetailAct target = this.target;
    // A second call throws instead of silently doing nothing, because target is cleared on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flfgkDetailTopTv1 = null;
    target.flfgkDetailTopTv2 = null;
    target.flfgkDetailTopTv3 = null;
    target.flfgkDetailTopTv4 = null;
    target.flfgkDetailTopTv5 = null;
    target.flfgkDetailTopTv6 = null;
    target.flfgkDetailTopTv7 = null;
    target.flfgkDetailMiddleTitle = null;
    target.flfgkDetailMiddleContent = null;
    target.commonTopBarImgBackNew = null;
    target.commonTopBarTitleNew = null;
    target.commonTopBarTvRightNew = null;
    target.commonTopBarImgShare = null;
    target.commonTopBarImgFav = null;

    // The listeners are removed as well as the references dropped. Each anonymous listener
    // captures target, so leaving them attached would keep the activity reachable from the views.
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
  }
}
