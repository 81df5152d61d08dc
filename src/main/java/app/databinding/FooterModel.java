/*
 * Abstract data-binding base exposing the single sectionTitle TextView of its layout, set once by
 * the constructor; it declares no layout variables, so nothing is bound beyond this view
 * reference.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FooterModel extends ViewDataBinding {
    @NonNull
    public final TextView sectionTitle;

    protected FooterModel(Object _bindingComponent, View _root, int _localFieldCount, TextView sectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionTitle = sectionTitle;
    }
}
