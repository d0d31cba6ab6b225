/*
 * Binds CardActivity's three summary text views by id. Clicks on the back image and the withdraw
 * text are routed to onViewClicked through debouncing listeners. The two clickable views are kept
 * in fields so that unbind can detach their listeners. unbind nulls the target first, so calling
 * it twice throws IllegalStateException.
 */
package com.ixnerix.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  private View titleLeftImgView;
  private View toCardTxtView;

  public CardActivity_ViewBinding(CardActivity target) {
    // Uses the window's decor view as the search root, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.cashprofitTv = Utils.findRequiredViewAsType(source, R.id.cashprofit, "field 'cashprofitTv'", TextView.class);
    target.cashprofitFrozenTv = Utils.findRequiredViewAsType(source, R.id.cashprofit_frozen, "field 'cashprofitFrozenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onViewClicked'");
    titleLeftImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then hands the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The same local variable is reused for each clickable view. Its reference is saved in
    // toCardTxtView first, so the view can be reached in unbind.
    view = Utils.findRequiredView(source, R.id.to_card_txt, "method 'onViewClicked'");
    toCardTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.cashprofitTv = null;
    target.cashprofitFrozenTv = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    titleLeftImgView.setOnClickListener(null);
    titleLeftImgView = null;
    toCardTxtView.setOnClickListener(null);
    toCardTxtView = null;
  }
}
