package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ralrobex.RalroBexView;

/**
 * Abstract base holding one RecyclerView.
 */
public abstract class ListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    /**
     * No abstract setter is declared here, so only subclass code assigns it.
     */
    protected RalroBexView viewModel;

    protected ListBinding2(Object bindingComponent, View root, int localFieldCount,
                           RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(RalroBexView viewModel);

    public RalroBexView getViewModel() {
        return viewModel;
    }
}
