package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import poll2.InputViewModel;

/**
 * Base binding that pairs a checkbox with a text input. writeIn is the editable field and
 * inputLayout is its wrapper. The model is set through setViewModel and may be null.
 */
public abstract class CheckableInputBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cb;
    @NonNull
    public final TextInputEditText writeIn;
    @NonNull
    public final TextInputLayout inputLayout;
    protected InputViewModel viewModel;

    protected CheckableInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cb
            , TextInputEditText writeIn
            , TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.writeIn = writeIn;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(@Nullable InputViewModel ViewModel);

    public InputViewModel getViewModel() {
        return viewModel;
    }
}
