/*
 * Abstract binding base for a list layout. It holds the RecyclerView and an empty-state TextView
 * as public final fields, and a ListViewModel that subclasses store through the abstract setters
 * and getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lists.ListViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView listView;
    public final TextView emptyView;
    protected ListViewModel viewModel;

    protected ListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView ListView
        , TextView EmptyView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = ListView;
        this.emptyView = EmptyView;
    }
    /**
     * Declared alongside setViewModel with the same parameter type; assigning viewModel is left to
     * the subclass.
     */
    public abstract void setListViewModel(ListViewModel ViewModel);

    public abstract void setViewModel(ListViewModel viewModel);

    public ListViewModel getViewModel() {
        return viewModel;
    }
}
