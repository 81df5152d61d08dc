package branch;

import android.content.res.ColorStateList;
import android.widget.SeekBar;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for the colours of a seek bar: the filled part of the bar and the thumb.
 */
public final class ProgressBinder {
    private ProgressBinder() {
    }

    @BindingAdapter("progressColor")
    public static void setProgressColor(SeekBar seekBar, int color) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    @BindingAdapter("thumbColor")
    public static void setThumbColor(SeekBar seekBar, int color) {
        seekBar.setThumbTintList(ColorStateList.valueOf(color));
    }
}
