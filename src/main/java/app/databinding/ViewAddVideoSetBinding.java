/*
 * Base binding for an icon and label row. It carries a LabelItem view model that subclasses set
 * through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.label.LabelItem;

public abstract class ViewAddVideoSetBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView labelView;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected LabelItem viewModel;

    /**
     * The icon comes before the label, the same order as the fields.
     */
    protected ViewAddVideoSetBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
            , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.labelView = labelView;
    }

    public abstract void setViewModel(LabelItem viewModel);

    public LabelItem getViewModel() {
        return viewModel;
    }
}
