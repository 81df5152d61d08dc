/*
 * Hands the bound text of a text view directly to the data binding library's
 * TextViewBindingAdapter.setText.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding adapter for a text view's text.
 */
public final class TextAdapters {
    private TextAdapters() {
    }

    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
