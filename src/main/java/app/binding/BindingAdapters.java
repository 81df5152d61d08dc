/*
 * Static data-binding adapters that hand their work to the library's TextViewBindingAdapter. The
 * text, value and textValue attributes all set text the same way. Only textValue is two-way:
 * getTextValue reads it back, and textValueAttrChanged reports its changes through the watcher
 * that setTextBinding installs.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding adapters for text views (text, two-way text value and text-change callbacks) and for
 * visibility.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    @BindingAdapter("value")
    public static void setValue(TextView view, CharSequence value) {
        TextViewBindingAdapter.setText(view, value);
    }

    @BindingAdapter("textValue")
    public static void setTextValue(TextView view, CharSequence value) {
        // The library setter leaves the view alone when the new text equals the current text.
        // Writing back a value that was just read therefore does not restart the two-way loop.
        TextViewBindingAdapter.setText(view, value);
    }

    @InverseBindingAdapter(attribute = "textValue", event = "textValueAttrChanged")
    public static String getTextValue(TextView view) {
        // Returns the current text as a String. Binding calls this after textValueAttrChanged
        // fires.
        return TextViewBindingAdapter.getTextString(view);
    }

    /**
     * With requireAll false, a layout may set any subset of these attributes, and the missing ones
     * arrive as null. This adapter and setTextWatcher differ only in which change listener they
     * carry.
     */
    @BindingAdapter(value = {"beforeTextChanged", "onTextChanged", "afterTextChanged", "textValueAttrChanged"}, requireAll = false)
    public static void setTextBinding(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textValueAttrChanged) {
        // The library removes the watcher it installed earlier on this view, so rebinding does not
        // stack watchers.
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textValueAttrChanged);
    }

    @BindingAdapter(value = {"beforeTextChanged", "onTextChanged", "afterTextChanged", "textAttrChanged"}, requireAll = false)
    public static void setTextWatcher(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // false uses GONE rather than INVISIBLE, so the hidden view also gives up its layout
        // space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
