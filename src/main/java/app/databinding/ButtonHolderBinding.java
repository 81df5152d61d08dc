/*
 * Data binding for a layout holding one MaterialButton and a nested ContainerBinding, bound to a
 * MultiChoiceState view model that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import choicedialog.MultiChoiceState;

public abstract class ButtonHolderBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    /**
     * This is the binding of a nested layout, not a view, so its widgets are reached through
     * ContainerBinding.
     */
    public final ContainerBinding container;
    protected MultiChoiceState viewModel;

    protected ButtonHolderBinding(Object obj, View view, int n,
            MaterialButton materialButton, ContainerBinding containerBinding) {
        super(obj, view, n);
        actionButton = materialButton;
        container = containerBinding;
    }

    public abstract void setViewModel(MultiChoiceState viewModel);

    public MultiChoiceState getViewModel() {
        return viewModel;
    }
}
