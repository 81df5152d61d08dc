/*
 * Declares the binding shape for a layout with one TextView and one EntityViewHolder variable.
 * Concrete subclasses implement setViewModel, and getViewModel returns the protected field, which
 * is null until a subclass stores a holder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.list4.EntityViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected EntityViewHolder viewModel;

    /**
     * Passes the three leading arguments to ViewDataBinding and keeps the text view; the variable
     * starts unset.
     */
    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable EntityViewHolder viewModel);

    @Nullable
    public EntityViewHolder getViewModel() {
        return viewModel;
    }
}
