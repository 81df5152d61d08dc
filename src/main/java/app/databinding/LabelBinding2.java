/*
 * Base binding for a divider label: one TextView and an AlphabeticDividerViewHolder that
 * subclasses set through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.alphabet.AlphabeticDividerViewHolder;

public abstract class LabelBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView labelView;
    /**
     * Holds a view holder in the view-model role and is null until set.
     */
    protected AlphabeticDividerViewHolder viewModel;

    protected LabelBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }

    public abstract void setViewModel(AlphabeticDividerViewHolder viewModel);

    public AlphabeticDividerViewHolder getViewModel() {
        return viewModel;
    }
}
