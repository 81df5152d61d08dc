/*
 * Binds a view's background from either a drawable or a colour state list, and tints a seek bar.
 * Data binding chooses between the two setBackground overloads by the bound value's type.
 */
package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binding adapters for a view's background and a seek bar's color.
 */
public final class BindingAdapters2 {
    private BindingAdapters2() {
    }

    @BindingAdapter("background")
    public static void setBackground(View view, Drawable background) {
        ViewBindingAdapter.setBackground(view, background);
    }

    @BindingAdapter("background")
    public static void setBackground(View view, ColorStateList color) {
        // Only the list's default colour is kept, as one fixed ColorDrawable.
        ViewBindingAdapter.setBackground(view, new ColorDrawable(color.getDefaultColor()));
    }

    @BindingAdapter("seekBarColor")
    public static void applyColor(SeekBar seekBar, ColorStateList color) {
        // One list tints both the progress track and the thumb.
        seekBar.setProgressTintList(color);
        seekBar.setThumbTintList(color);
    }
}
