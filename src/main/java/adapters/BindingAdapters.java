/*
 * Hands the text attribute and the four text-change attributes of text views directly to the data
 * binding library's TextViewBindingAdapter, so each bound value passes through unchanged.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding adapters for text views: the text, and the text-change callbacks.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * With requireAll false, a layout may set any of the four attributes. Unset ones arrive as
     * null, and all four go to setTextWatcher together.
     */
    @BindingAdapter(value = {"beforeTextChanged", "onTextChanged", "afterTextChanged", "textAttrChanged"}, requireAll = false)
    public static void bindTextChanged(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
