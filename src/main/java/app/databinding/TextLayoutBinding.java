/*
 * Data binding for a LinearLayout with a title TextView, bound to a RelGroupPickerController that
 * a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.userpick.RelGroupPickerController;

public abstract class TextLayoutBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LinearLayout rootLayout;
    protected RelGroupPickerController viewModel;

    /**
     * The TextView argument comes before the LinearLayout; each is assigned to the field of its
     * type.
     */
    protected TextLayoutBinding(Object obj, View view, int n, TextView textView,
            LinearLayout linearLayout) {
        super(obj, view, n);
        titleText = textView;
        rootLayout = linearLayout;
    }

    public abstract void setViewModel(RelGroupPickerController userGroupPicker);

    public RelGroupPickerController getViewModel() {
        return viewModel;
    }
}
