/*
 * Data binding for a RecyclerView and a TextView kept as addButton, with an AccessPickerComponent
 * variable that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.access.picker.AccessPickerComponent;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView addButton;
    protected AccessPickerComponent viewModel;

    /**
     * The RecyclerView comes first and the TextView second, each assigned to the field of its
     * type.
     */
    protected RecyclerTextBinding(Object obj, View view, int n,
            RecyclerView recyclerView2, TextView textView) {
        super(obj, view, n);
        recyclerView = recyclerView2;
        addButton = textView;
    }

    public abstract void setViewModel(AccessPickerComponent viewModel);

    public AccessPickerComponent getViewModel() {
        return viewModel;
    }
}
