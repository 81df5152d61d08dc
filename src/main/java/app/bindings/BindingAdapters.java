package app.bindings;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for a view's enabled state.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("enabled")
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
