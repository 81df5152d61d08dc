package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import input.InputViewModel;

/**
 * Base binding that pairs a checkbox with a text input. inputEdit is the editable field and
 * inputLayout is its wrapper. The model is set through setViewModel and may be null.
 */
public abstract class CheckableInputBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextInputEditText inputEdit;
    @NonNull
    public final TextInputLayout inputLayout;
    protected InputViewModel viewModel;

    protected CheckableInputBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , TextInputEditText inputEdit
            , TextInputLayout inputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }

    public abstract void setViewModel(@Nullable InputViewModel ViewModel);
}
