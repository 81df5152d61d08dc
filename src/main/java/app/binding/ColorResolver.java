package app.binding;

import android.content.res.ColorStateList;

/**
 * Turns a color int the bindings compute into the color state list their tint adapters take.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static ColorStateList resolve(int color) {
        return ColorStateList.valueOf(color);
    }
}
