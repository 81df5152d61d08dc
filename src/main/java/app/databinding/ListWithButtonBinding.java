/*
 * Data binding for a list screen with a RecyclerView, an icon, a title text and a MaterialButton,
 * plus an AccessCheckComponent variable that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.access.AccessCheckComponent;

public abstract class ListWithButtonBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    public final TextView titleText;
    public final MaterialButton actionButton;
    public final View mainView;
    protected AccessCheckComponent viewModel;

    /**
     * The untyped View comes first and is kept as mainView. Each remaining argument has a distinct
     * type and is assigned to the field of that type.
     */
    protected ListWithButtonBinding(Object obj, View view, int n, View view2,
            ImageView imageView, MaterialButton materialButton,
            RecyclerView recyclerView2, TextView textView) {
        super(obj, view, n);
        mainView = view2;
        iconView = imageView;
        actionButton = materialButton;
        recyclerView = recyclerView2;
        titleText = textView;
    }

    public abstract void setViewModel(AccessCheckComponent viewModel);

    public AccessCheckComponent getViewModel() {
        return viewModel;
    }
}
