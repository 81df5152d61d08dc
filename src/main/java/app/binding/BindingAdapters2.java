/*
 * Static data-binding setters for a view's background tint and bottom margin. Each one writes
 * directly to the view and keeps no state.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for a view's background tint and bottom margin.
 */
public final class BindingAdapters2 {
    private BindingAdapters2() {
    }

    @BindingAdapter("backgroundTint")
    public static void setBackgroundTint(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }

    @BindingAdapter("marginBottom")
    public static void setMarginBottom(View view, float margin) {
        // Requires existing layout params of a type that supports margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The float is rounded to the nearest whole pixel, so 7.5 becomes 8.
        params.bottomMargin = Math.round(margin);
        // Setting the params again requests a new layout that uses the changed margin.
        view.setLayoutParams(params);
    }
}
