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

    /** A form step's container: enabled and shown only while its step is on. */
    @BindingAdapter("enabled")
    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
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
