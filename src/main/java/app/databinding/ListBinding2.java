/*
 * Binding for a layout holding one RecyclerView with an ActScenesView variable. The constructor
 * forwards to ViewDataBinding and stores the list, subclasses implement setViewModel, and
 * getViewModel returns the stored value.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ralrobex.ActScenesView;

public abstract class ListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected ActScenesView viewModel;

    protected ListBinding2(Object bindingComponent, View root, int localFieldCount,
                           RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ActScenesView viewModel);

    public ActScenesView getViewModel() {
        return viewModel;
    }
}
