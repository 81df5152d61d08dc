/*
 * Base binding for a labelled text field: a label TextView and a RemovableListenersEditText. It
 * carries a TextFieldItem view model that subclasses set and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.profile5.TextFieldItem;
import biz.i20.campuzcore.base.util.widget.RemovableListenersEditText;

public abstract class EditTextBinding2 extends ViewDataBinding {
    @NonNull
    public final RemovableListenersEditText editText;
    @NonNull
    public final TextView labelView;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected TextFieldItem viewModel;

    /**
     * The label is passed before the edit text, the reverse of their field order.
     */
    protected EditTextBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView labelView
            , RemovableListenersEditText editText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.editText = editText;
    }

    public abstract void setViewModel(TextFieldItem viewModel);

    public TextFieldItem getViewModel() {
        return viewModel;
    }
}
