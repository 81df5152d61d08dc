package app.ui.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for the bindings' visible attribute: shows the view, or takes it out of the layout.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
