/*
 * Holds three text views (datetime, item, textThree) arranged by a Flow helper for an
 * AccessTransactionItem view model; subclasses implement setViewModel and getViewModel returns
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.access.AccessTransactionItem;

public abstract class FlowTextBinding extends ViewDataBinding {
    public final Flow flow;
    public final TextView datetime;
    public final TextView textThree;
    public final TextView item;

    /**
     * Written only by a subclass's setViewModel; null until then.
     */
    protected AccessTransactionItem mViewModel;

    /**
     * The Flow sits between datetime and item in this positional order.
     */
    protected FlowTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView datetime
        ,Flow flow
        ,TextView item
        ,TextView textThree
    ) {
        // The superclass is set up first, then each parameter is stored in the field of the same
        // name.
        super(_bindingComponent, _root, _localFieldCount);
        this.datetime = datetime;
        this.flow = flow;
        this.item = item;
        this.textThree = textThree;
    }

    public abstract void setViewModel(AccessTransactionItem ViewModel);

    public AccessTransactionItem getViewModel() {
        return mViewModel;
    }
}
