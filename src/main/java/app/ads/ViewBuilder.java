package app.ads;

import android.view.View;

/** Finds a view under a root and loads pictures into it. */
public class ViewBuilder extends ImageLoadBuilder<ViewBuilder> {
    public ViewBuilder(View root) {
        super(root);
    }

    public ViewBuilder findView(int id) {
        return loadInto(id);
    }
}
