/*
 * Holds the two TextViews of an option row, each assigned once and final; no variables are
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding base: an option row with its title and the picked value.
 */
public abstract class OptionTitleValueBinding extends ViewDataBinding {
    @NonNull
    public final TextView optionTitle;
    @NonNull
    public final TextView optionValue;

    /**
     * Title comes before value; both are TextViews, so a swapped call still compiles.
     */
    protected OptionTitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView optionTitle, TextView optionValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionTitle = optionTitle;
        this.optionValue = optionValue;
    }
}
