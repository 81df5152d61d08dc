package res;

import android.view.View;
import androidx.databinding.BindingAdapter;

/**
 * Binding adapter that generated bindings call to show or hide a view.
 */
public final class VisibilityAdapters {
    private VisibilityAdapters() {
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
