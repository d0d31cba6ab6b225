/*
 * Binds the image and name views of a QuestionAdapter row holder by id, and unbind releases them.
 * Each binding can be unbound only once, and a second call throws.
 */
package com.ixnerix.view.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerix.R;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ViewHolder target;

  public QuestionAdapter$ViewHolder_ViewBinding(QuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must be present in the inflated row, otherwise construction throws with the missing
    // field's name.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
  }
}
