/*
 * Binding shape for an access-check screen with a RecyclerView and a scan button. It holds an
 * AccessCheckComponent variable that subclasses store through setViewModel and getViewModel
 * returns, which is null before then.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.access.AccessCheckComponent;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentAccessCheckBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton btnScan;

    protected AccessCheckComponent viewModel;

    /**
     * Stores the two views once; they are final, so a different view tree requires a new binding
     * instance.
     */
    protected ComponentAccessCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, MaterialButton btnScan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.btnScan = btnScan;
    }

    public abstract void setViewModel(@Nullable AccessCheckComponent viewModel);

    @Nullable
    public AccessCheckComponent getViewModel() {
        return viewModel;
    }
}
