/*
 * Binds a MoreQuestionActivity to its views. The constructor fills four view fields from the
 * source view and attaches debounced click listeners on title_left_img and title_left_but. Both
 * listeners forward to onViewClicked, which closes the activity for either id. unbind clears the
 * fields and listeners and throws if it is called a second time. The one-argument form searches
 * the window decor view, so the content view must already be set.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.R;

public class MoreQuestionActivity_ViewBinding implements Unbinder {
  private MoreQuestionActivity target;

  /**
   * Kept so unbind can detach the listener from the title image even after the activity field is
   * nulled.
   */
  private View view7f0804ba;

  private View view7f0804b9;

  public MoreQuestionActivity_ViewBinding(MoreQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreQuestionActivity_ViewBinding(final MoreQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split because the same view is both a field and a click
    // source; the description names both in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'onViewClicked'");
    target.titleLeftImg = Utils.castView(view, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    view7f0804ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_but, "field 'titleLeftBut' and method 'onViewClicked'");
    target.titleLeftBut = Utils.castView(view, R.id.title_left_but, "field 'titleLeftBut'", Button.class);
    view7f0804b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allListvivew = Utils.findRequiredViewAsType(source, R.id.all_listvivew, "field 'allListvivew'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftBut = null;
    target.allListvivew = null;
    target.refreshLayout = null;

    // Detaching listeners after nulling the fields releases the last references these listeners
    // hold to the activity.
    view7f0804ba.setOnClickListener(null);
    view7f0804ba = null;
    view7f0804b9.setOnClickListener(null);
    view7f0804b9 = null;
  }
}
