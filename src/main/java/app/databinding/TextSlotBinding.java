/*
 * Binding for a layout with a TextView and a RatingItem, carrying a SynopsisStateHolder variable.
 * The constructor forwards the root and field count to ViewDataBinding and stores both. Subclasses
 * implement setViewModel, and getViewModel returns the protected field, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.synopsis.list.SynopsisStateHolder;

public abstract class TextSlotBinding extends ViewDataBinding {

    public final TextView textView;
    public final RatingItem ratingItem;
    protected SynopsisStateHolder viewModel;

    protected TextSlotBinding(Object bindingComponent, View root, int localFieldCount, TextView textView,
                              RatingItem ratingItem) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.ratingItem = ratingItem;
    }

    public abstract void setViewModel(SynopsisStateHolder viewModel);

    public SynopsisStateHolder getViewModel() {
        return viewModel;
    }
}
