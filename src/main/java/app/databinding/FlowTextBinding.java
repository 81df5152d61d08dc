package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.access.AccessTransactionItem;

/**
 * Base binding for three text views arranged by a Flow, for an AccessTransactionItem.
 */
public abstract class FlowTextBinding extends ViewDataBinding {
    public final Flow flow;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;

    protected AccessTransactionItem mViewModel;

    /**
     * The Flow sits between textOne and textTwo in this positional order.
     */
    protected FlowTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView textOne
        ,Flow flow
        ,TextView textTwo
        ,TextView textThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textOne = textOne;
        this.flow = flow;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }
}
