/*
 * Binds a label text inside a linear container to a LabelViewModel. The subclass supplies both
 * views and implements setViewModel, and getViewModel returns the protected field unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import labels.LabelViewModel;

public abstract class LabelLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout labelContainer;
    /**
     * Null until a subclass's setViewModel stores a model. That setter is annotated to accept
     * null.
     */
    protected LabelViewModel viewModel;

    protected LabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelText
            , LinearLayout labelContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.labelContainer = labelContainer;
    }

    public abstract void setViewModel(@Nullable LabelViewModel ViewModel);

    public LabelViewModel getViewModel() {
        return viewModel;
    }
}
