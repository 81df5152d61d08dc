package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding base: an option row with a title and the picked date below it.
 */
public abstract class TitleDateBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;

    protected TitleDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
    }
}
