/*
 * Binding for a layout with two RecyclerViews and a TextView, emptyView, carrying a DossierView
 * variable. The constructor forwards to ViewDataBinding and stores the three views, and subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dossier.DossierView;

public abstract class DualListBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final TextView emptyView;
    protected DossierView viewModel;

    /**
     * listView and secondListView share a type, so argument position alone decides which field
     * gets which list.
     */
    protected DualListBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView listView, RecyclerView secondListView, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.secondListView = secondListView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(DossierView viewModel);

    public DossierView getViewModel() {
        return viewModel;
    }
}
