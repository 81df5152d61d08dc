package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.BindingConversion;

/**
 * Conversions the bindings apply to a color int: to a drawable, or to a color state list.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    @BindingConversion
    public static ColorDrawable toDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList fromColor(int color) {
        return ColorStateList.valueOf(color);
    }
}
