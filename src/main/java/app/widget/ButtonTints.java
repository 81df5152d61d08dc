package app.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for the tint of a compound button's box.
 */
public final class ButtonTints {
    private ButtonTints() {
    }

    @BindingAdapter("buttonTint")
    public static void setButtonTint(CompoundButton button, int color) {
        button.setButtonTintList(ColorStateList.valueOf(color));
    }
}
