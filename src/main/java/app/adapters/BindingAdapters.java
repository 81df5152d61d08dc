package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding adapters for a view's enabled state and visibility, and a text view's text.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("enabled")
    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
