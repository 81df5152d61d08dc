/*
 * Abstract base with no views of its own and two FireEventChooseComponent variables, data and
 * item. Each has an abstract setter for subclasses and a getter that returns the stored field,
 * which is null until it is set.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import app.events.ui.FireEventChooseComponent;

public abstract class SimpleBinding extends ViewDataBinding {
    // variables
    protected FireEventChooseComponent data;
    protected FireEventChooseComponent item;
    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its observer slots from
     * it.
     */
    protected SimpleBinding(Object localFieldComponent, android.view.View root
            , int localFieldCount) {
        super(localFieldComponent, root, localFieldCount);
    }
    public abstract void setItem(FireEventChooseComponent Item);

    public abstract void setData(FireEventChooseComponent data);

    public FireEventChooseComponent getData() {
        return data;
    }

    public FireEventChooseComponent getItem() {
        return item;
    }
}
