/*
 * Finds 31 required views in a MenuView7's layout, stores each in its field on the target, and
 * routes all their clicks to the single target.onClick. The matching viewN fields keep every
 * clicked view, so unbind can detach the listeners after the target's fields are cleared. Build it
 * once after the layout exists, and call unbind exactly once when done.
 */
package cn.welnotor.android.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.welnotor.android.R;

/**
 * Binds the entries of a MenuView7 and their clicks to its onClick, and releases them in unbind.
 */
public class MenuView7_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to tell a second unbind from the first.
   */
  private MenuView7 target;

  /**
   * view0 to view30 follow the binding order below, one per entry. They are held apart from the
   * target's fields so that unbind can still reach every view.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;
  private View view11;
  private View view12;
  private View view13;
  private View view14;
  private View view15;
  private View view16;
  private View view17;
  private View view18;
  private View view19;
  private View view20;
  private View view21;
  private View view22;
  private View view23;
  private View view24;
  private View view25;
  private View view26;
  private View view27;
  private View view28;
  private View view29;
  private View view30;

  /**
   * Uses the target itself as the root to search, so the views must already be in its hierarchy.
   */
  public MenuView7_ViewBinding(MenuView7 target) {
    this(target, target);
  }

  /**
   * source is the root searched for every id; target receives the fields and the clicks.
   */
  public MenuView7_ViewBinding(final MenuView7 target, View source) {
    this.target = target;

    // One local is reused for every entry; each value is copied to its viewN before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent. A layout missing any entry stops construction
    // at that point, with the earlier fields already set.
    view = Utils.findRequiredView(source, R.id.ll_ask_lawyer, "field 'llAskLawyer' and method 'onClick'");
    // castView checks the type; this field and the next four are LinearLayouts.
    target.llAskLawyer = Utils.castView(view, R.id.ll_ask_lawyer, "field 'llAskLawyer'", LinearLayout.class);
    view0 = view;
    // Each listener is a separate object forwarding to the same onClick, which must tell entries
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. A
      // second click on any of these entries before that flag resets is dropped.
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on unchanged.
        target.onClick(p0);
      }
    });
    // Second of the 31 entries, a LinearLayout. Its field is nulled in unbind, where view1 also
    // loses its listener.
    view = Utils.findRequiredView(source, R.id.ll_supper_call, "field 'llSupperCall' and method 'onClick'");
    target.llSupperCall = Utils.castView(view, R.id.ll_supper_call, "field 'llSupperCall'", LinearLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third entry. It is stored through view2 so that unbind can still detach it after
    // llImgTxtChat is nulled.
    view = Utils.findRequiredView(source, R.id.ll_img_txt_chat, "field 'llImgTxtChat' and method 'onClick'");
    target.llImgTxtChat = Utils.castView(view, R.id.ll_img_txt_chat, "field 'llImgTxtChat'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fourth entry. The required-view check applies here too, so a layout without ll_general_call
    // fails at this step.
    view = Utils.findRequiredView(source, R.id.ll_general_call, "field 'llGeneralCall' and method 'onClick'");
    target.llGeneralCall = Utils.castView(view, R.id.ll_general_call, "field 'llGeneralCall'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fifth and last LinearLayout entry; every block after it casts to TextView.
    view = Utils.findRequiredView(source, R.id.ll_case_tender, "field 'llCaseTender' and method 'onClick'");
    target.llCaseTender = Utils.castView(view, R.id.ll_case_tender, "field 'llCaseTender'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sixth entry and the first TextView; castView fails if the view found for this id is of
    // another type.
    view = Utils.findRequiredView(source, R.id.txt_gqfw, "field 'txtGqfw' and method 'onClick'");
    target.txtGqfw = Utils.castView(view, R.id.txt_gqfw, "field 'txtGqfw'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seventh entry. Its clicks reach the same shared onClick as every other entry.
    view = Utils.findRequiredView(source, R.id.txt_swtp, "field 'txtSwtp' and method 'onClick'");
    target.txtSwtp = Utils.castView(view, R.id.txt_swtp, "field 'txtSwtp'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Eighth entry, held by view7 until unbind.
    view = Utils.findRequiredView(source, R.id.txt_jzdc, "field 'txtJzdc' and method 'onClick'");
    target.txtJzdc = Utils.castView(view, R.id.txt_jzdc, "field 'txtJzdc'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ninth entry. Its debounced listener shares the global enabled flag with the rest.
    view = Utils.findRequiredView(source, R.id.txt_lsh, "field 'txtLsh' and method 'onClick'");
    target.txtLsh = Utils.castView(view, R.id.txt_lsh, "field 'txtLsh'", TextView.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tenth entry; view9 keeps the reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.txt_flgw, "field 'txtFlgw' and method 'onClick'");
    target.txtFlgw = Utils.castView(view, R.id.txt_flgw, "field 'txtFlgw'", TextView.class);
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Eleventh entry, following the same find, cast, keep and listen steps.
    view = Utils.findRequiredView(source, R.id.txt_flyjs, "field 'txtFlyjs' and method 'onClick'");
    target.txtFlyjs = Utils.castView(view, R.id.txt_flyjs, "field 'txtFlyjs'", TextView.class);
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twelfth entry. A missing id throws here, leaving the first eleven bound.
    view = Utils.findRequiredView(source, R.id.txt_ldgs, "field 'txtLdgs' and method 'onClick'");
    target.txtLdgs = Utils.castView(view, R.id.txt_ldgs, "field 'txtLdgs'", TextView.class);
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Thirteenth entry, released in unbind through view12.
    view = Utils.findRequiredView(source, R.id.txt_lscd, "field 'txtLscd' and method 'onClick'");
    target.txtLscd = Utils.castView(view, R.id.txt_lscd, "field 'txtLscd'", TextView.class);
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fourteenth entry, a TextView like every block from the sixth on.
    view = Utils.findRequiredView(source, R.id.txt_qyws, "field 'txtQyws' and method 'onClick'");
    target.txtQyws = Utils.castView(view, R.id.txt_qyws, "field 'txtQyws'", TextView.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fifteenth entry; its listener object is dropped when unbind clears view14.
    view = Utils.findRequiredView(source, R.id.txt_htsh, "field 'txtHtsh' and method 'onClick'");
    target.txtHtsh = Utils.castView(view, R.id.txt_htsh, "field 'txtHtsh'", TextView.class);
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sixteenth entry, found by its own required id.
    view = Utils.findRequiredView(source, R.id.txt_p2p, "field 'txtP2p' and method 'onClick'");
    target.txtP2p = Utils.castView(view, R.id.txt_p2p, "field 'txtP2p'", TextView.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seventeenth entry, kept in view16.
    view = Utils.findRequiredView(source, R.id.txt_lsjz, "field 'txtLsjz' and method 'onClick'");
    target.txtLsjz = Utils.castView(view, R.id.txt_lsjz, "field 'txtLsjz'", TextView.class);
    view16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Eighteenth entry; the same cast check to TextView applies.
    view = Utils.findRequiredView(source, R.id.txt_flfgk, "field 'txtFlfgk' and method 'onClick'");
    target.txtFlfgk = Utils.castView(view, R.id.txt_flfgk, "field 'txtFlfgk'", TextView.class);
    view17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Nineteenth entry, another click source for the shared onClick.
    view = Utils.findRequiredView(source, R.id.txt_htqc, "field 'txtHtqc' and method 'onClick'");
    target.txtHtqc = Utils.castView(view, R.id.txt_htqc, "field 'txtHtqc'", TextView.class);
    view18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twentieth entry; view19 pairs with it in unbind.
    view = Utils.findRequiredView(source, R.id.txt_splx, "field 'txtSplx' and method 'onClick'");
    target.txtSplx = Utils.castView(view, R.id.txt_splx, "field 'txtSplx'", TextView.class);
    view19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-first entry, bound like the rest.
    view = Utils.findRequiredView(source, R.id.txt_ksla, "field 'txtKsla' and method 'onClick'");
    target.txtKsla = Utils.castView(view, R.id.txt_ksla, "field 'txtKsla'", TextView.class);
    view20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-second entry; its listener is removed from view21 in unbind.
    view = Utils.findRequiredView(source, R.id.txt_xshj, "field 'txtXshj' and method 'onClick'");
    target.txtXshj = Utils.castView(view, R.id.txt_xshj, "field 'txtXshj'", TextView.class);
    view21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-third entry, a required TextView.
    view = Utils.findRequiredView(source, R.id.txt_lhss, "field 'txtLhss' and method 'onClick'");
    target.txtLhss = Utils.castView(view, R.id.txt_lhss, "field 'txtLhss'", TextView.class);
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-fourth entry, kept in view23.
    view = Utils.findRequiredView(source, R.id.txt_jcgs, "field 'txtJcgs' and method 'onClick'");
    target.txtJcgs = Utils.castView(view, R.id.txt_jcgs, "field 'txtJcgs'", TextView.class);
    view23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-fifth entry; a missing id would stop binding here.
    view = Utils.findRequiredView(source, R.id.txt_jtss, "field 'txtJtss' and method 'onClick'");
    target.txtJtss = Utils.castView(view, R.id.txt_jtss, "field 'txtJtss'", TextView.class);
    view24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-sixth entry, forwarding its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.txt_zfgs, "field 'txtZfgs' and method 'onClick'");
    target.txtZfgs = Utils.castView(view, R.id.txt_zfgs, "field 'txtZfgs'", TextView.class);
    view25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-seventh entry, paired with view26.
    view = Utils.findRequiredView(source, R.id.txt_mdmzx, "field 'txtMdmzx' and method 'onClick'");
    target.txtMdmzx = Utils.castView(view, R.id.txt_mdmzx, "field 'txtMdmzx'", TextView.class);
    view26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-eighth entry, bound the same way.
    view = Utils.findRequiredView(source, R.id.txt_srls, "field 'txtSrls' and method 'onClick'");
    target.txtSrls = Utils.castView(view, R.id.txt_srls, "field 'txtSrls'", TextView.class);
    view27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Twenty-ninth entry; view28 holds it until unbind.
    view = Utils.findRequiredView(source, R.id.txt_yylx, "field 'txtYylx' and method 'onClick'");
    target.txtYylx = Utils.castView(view, R.id.txt_yylx, "field 'txtYylx'", TextView.class);
    view28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Thirtieth entry, a required TextView.
    view = Utils.findRequiredView(source, R.id.txt_htxz, "field 'txtHtxz' and method 'onClick'");
    target.txtHtxz = Utils.castView(view, R.id.txt_htxz, "field 'txtHtxz'", TextView.class);
    view29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Thirty-first and last entry; once it is bound, the target's fields are all set.
    view = Utils.findRequiredView(source, R.id.txt_all_service, "field 'txtAllService' and method 'onClick'");
    target.txtAllService = Utils.castView(view, R.id.txt_all_service, "field 'txtAllService'", TextView.class);
    view30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the target is still reached below.
    MenuView7 target = this.target;
    // A second call finds null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that even a failure further down leaves this binding marked
    // as released.
    this.target = null;

    // Nulling the fields lets the target drop its views; they are the same 31 fields, in binding
    // order.
    target.llAskLawyer = null;
    target.llSupperCall = null;
    target.llImgTxtChat = null;
    target.llGeneralCall = null;
    target.llCaseTender = null;
    target.txtGqfw = null;
    target.txtSwtp = null;
    target.txtJzdc = null;
    target.txtLsh = null;
    target.txtFlgw = null;
    target.txtFlyjs = null;
    target.txtLdgs = null;
    target.txtLscd = null;
    target.txtQyws = null;
    target.txtHtsh = null;
    target.txtP2p = null;
    target.txtLsjz = null;
    target.txtFlfgk = null;
    target.txtHtqc = null;
    target.txtSplx = null;
    target.txtKsla = null;
    target.txtXshj = null;
    target.txtLhss = null;
    target.txtJcgs = null;
    target.txtJtss = null;
    target.txtZfgs = null;
    target.txtMdmzx = null;
    target.txtSrls = null;
    target.txtYylx = null;
    target.txtHtxz = null;
    target.txtAllService = null;

    // Listeners are removed through viewN because the target's fields are already null. Each
    // removal also drops the listener's hold on the target.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    // From view5 on, the released views are the TextView entries.
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    // Each pair removes the click listener before the reference, in the same order as the
    // bindings.
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;
    view16.setOnClickListener(null);
    view16 = null;
    view17.setOnClickListener(null);
    view17 = null;
    view18.setOnClickListener(null);
    view18 = null;
    view19.setOnClickListener(null);
    view19 = null;
    // Releasing view20 onward follows the same two steps.
    view20.setOnClickListener(null);
    view20 = null;
    view21.setOnClickListener(null);
    view21 = null;
    view22.setOnClickListener(null);
    view22 = null;
    view23.setOnClickListener(null);
    view23 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view25.setOnClickListener(null);
    view25 = null;
    view26.setOnClickListener(null);
    view26 = null;
    view27.setOnClickListener(null);
    view27 = null;
    view28.setOnClickListener(null);
    view28 = null;
    view29.setOnClickListener(null);
    view29 = null;
    // view30 is the last bound view; after this pair, every reference taken in the constructor is
    // released.
    view30.setOnClickListener(null);
    view30 = null;
  }
}
