/*
 * Binding for a layout with one caption TextView and a DatePickerItem variable; the constructor
 * hands the root and field count to ViewDataBinding and stores the view, while subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile5.DatePickerItem;

public abstract class CaptionBinding extends ViewDataBinding {

    public final TextView captionView;
    protected DatePickerItem viewModel;

    protected CaptionBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.captionView = captionView;
    }

    public abstract void setViewModel(DatePickerItem viewModel);

    public DatePickerItem getViewModel() {
        return viewModel;
    }
}
