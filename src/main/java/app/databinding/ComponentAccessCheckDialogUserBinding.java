/*
 * Binding shape for a dialog layout holding a single RecyclerView and an AccessCheckDialog
 * variable. setDialog is left to subclasses, and getDialog returns the stored dialog, or null
 * before the first call.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.access.AccessCheckDialog;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentAccessCheckDialogUserBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected AccessCheckDialog dialog;

    /**
     * Only the list view is kept; the dialog variable starts unset.
     */
    protected ComponentAccessCheckDialogUserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setDialog(@Nullable AccessCheckDialog dialog);

    @Nullable
    public AccessCheckDialog getDialog() {
        return dialog;
    }
}
