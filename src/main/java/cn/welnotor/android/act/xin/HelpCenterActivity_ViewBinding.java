/*
 * Binds nine clickable RelativeLayout rows of the help center screen to fields on
 * HelpCenterActivity and sends every click to its single onViewClicked method. The constructor
 * handles each row in the same way: it looks the view up by resource id inside the source view,
 * casts it into the matching target field, keeps the raw view in a private field and attaches a
 * debouncing click listener. unbind reverses all of this and may run only once per binding,
 * because it clears the same fields it reads. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set when it is called.
 */
package cn.welnotor.android.act.xin;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private HelpCenterActivity target;

  /**
   * These private view fields hold the same views as the target's fields, so unbind can still
   * detach listeners after it has already nulled the target's fields.
   */
  private View view7f090098;

  private View view7f09009b;

  private View view7f0900a0;

  private View view7f090099;

  private View view7f09009d;

  private View view7f09009a;

  private View view7f09009f;

  private View view7f09009c;

  private View view7f09009e;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // The decor view holds the whole window, so any id inflated by setContentView can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error, so a missing row fails the whole binding at construction.
    view = Utils.findRequiredView(source, R.id.activity_help_center_cjwt, "field 'activityHelpCenterCjwt' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout.
    target.activityHelpCenterCjwt = Utils.castView(view, R.id.activity_help_center_cjwt, "field 'activityHelpCenterCjwt'", RelativeLayout.class);
    view7f090098 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row forwards the clicked view itself, so onViewClicked has to tell the nine rows
        // apart by that view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_jylc, "field 'activityHelpCenterJylc' and method 'onViewClicked'");
    target.activityHelpCenterJylc = Utils.castView(view, R.id.activity_help_center_jylc, "field 'activityHelpCenterJylc'", RelativeLayout.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_zls, "field 'activityHelpCenterZls' and method 'onViewClicked'");
    target.activityHelpCenterZls = Utils.castView(view, R.id.activity_help_center_zls, "field 'activityHelpCenterZls'", RelativeLayout.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_fwfjm, "field 'activityHelpCenterFwfjm' and method 'onViewClicked'");
    target.activityHelpCenterFwfjm = Utils.castView(view, R.id.activity_help_center_fwfjm, "field 'activityHelpCenterFwfjm'", RelativeLayout.class);
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_rhcwfwf, "field 'activityHelpCenterRhcwfwf' and method 'onViewClicked'");
    target.activityHelpCenterRhcwfwf = Utils.castView(view, R.id.activity_help_center_rhcwfwf, "field 'activityHelpCenterRhcwfwf'", RelativeLayout.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_fwfzn, "field 'activityHelpCenterFwfzn' and method 'onViewClicked'");
    target.activityHelpCenterFwfzn = Utils.castView(view, R.id.activity_help_center_fwfzn, "field 'activityHelpCenterFwfzn'", RelativeLayout.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_zcxy, "field 'activityHelpCenterZcxy' and method 'onViewClicked'");
    target.activityHelpCenterZcxy = Utils.castView(view, R.id.activity_help_center_zcxy, "field 'activityHelpCenterZcxy'", RelativeLayout.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_help_center_qtgz, "field 'activityHelpCenterQtgz' and method 'onViewClicked'");
    target.activityHelpCenterQtgz = Utils.castView(view, R.id.activity_help_center_qtgz, "field 'activityHelpCenterQtgz'", RelativeLayout.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last row; changing the count of rows means matching changes in the fields, this
    // constructor and unbind.
    view = Utils.findRequiredView(source, R.id.activity_help_center_yszc, "field 'activityHelpCenterYszc' and method 'onViewClicked'");
    target.activityHelpCenterYszc = Utils.castView(view, R.id.activity_help_center_yszc, "field 'activityHelpCenterYszc'", RelativeLayout.class);
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the target's fields lets the views be released along with the activity.
    target.activityHelpCenterCjwt = null;
    target.activityHelpCenterJylc = null;
    target.activityHelpCenterZls = null;
    target.activityHelpCenterFwfjm = null;
    target.activityHelpCenterRhcwfwf = null;
    target.activityHelpCenterFwfzn = null;
    target.activityHelpCenterZcxy = null;
    target.activityHelpCenterQtgz = null;
    target.activityHelpCenterYszc = null;

    // Removing each listener breaks the chain from view to listener to captured activity; the
    // private field is then nulled as well.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
  }
}
