/*
 * Declares the binding base for a layout with no id-bearing views and one variable, a
 * ContestUnregisterDialog handler, which a concrete subclass fills through setHandler and
 * getHandler reads back.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import contest.ContestUnregisterDialog;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentContestUnregisterDialogBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setHandler stores a value; getHandler returns this field as is.
     */
    protected ContestUnregisterDialog handler;

    protected ComponentContestUnregisterDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@Nullable ContestUnregisterDialog handler);

    @Nullable
    public ContestUnregisterDialog getHandler() {
        return handler;
    }
}
