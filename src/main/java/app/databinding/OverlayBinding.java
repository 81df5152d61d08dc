/*
 * Base binding for a single overlay view. It carries a DividerController view model that
 * subclasses set through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ui.divider.DividerController;

public abstract class OverlayBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected DividerController viewModel;

    protected OverlayBinding(Object bindingComponent, View root, int localFieldCount
            , View overlay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
    }

    public abstract void setViewModel(DividerController viewModel);

    public DividerController getViewModel() {
        return viewModel;
    }
}
