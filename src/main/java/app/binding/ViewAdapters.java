/*
 * A static data-binding setter that applies a color state list as an image view's tint. A null
 * list clears the tint.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for an image view's tint.
 */
public final class ViewAdapters {
    private ViewAdapters() {
    }

    @BindingAdapter("tint")
    public static void setTint(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
