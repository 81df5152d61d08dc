package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth3.AuthEmailFragment;

/**
 * Abstract base for a form with name and email inputs. Subclasses supply setViewModel and the
 * binding logic.
 */
public abstract class FormInputBinding2 extends ViewDataBinding {

    public final View contentView;
    public final TextView titleView;
    public final TextInputEditText inputName;
    public final TextInputLayout inputNameLayout;
    public final ClickableFlowBinding optionsView;
    public final MaterialButton submitButton;
    public final TextInputEditText inputEmail;
    public final TextInputLayout inputEmailLayout;
    public final NestedScrollView scrollContainer;
    public final TextView subtitleView;
    public final TextView footerView;
    /**
     * Null until a subclass sets it through setViewModel.
     */
    protected AuthEmailFragment viewModel;

    /**
     * Arguments are stored positionally. Several share a type (two inputs, two input layouts,
     * three TextViews), so a swapped argument compiles but wires the wrong view.
     */
    protected FormInputBinding2(Object bindingComponent, View root, int localFieldCount,
                                View contentView, TextView titleView, TextInputEditText inputName, TextInputLayout inputNameLayout,
                                ClickableFlowBinding optionsView, MaterialButton submitButton, TextInputEditText inputEmail,
                                TextInputLayout inputEmailLayout, NestedScrollView scrollContainer, TextView subtitleView,
                                TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.titleView = titleView;
        this.inputName = inputName;
        this.inputNameLayout = inputNameLayout;
        this.optionsView = optionsView;
        this.submitButton = submitButton;
        this.inputEmail = inputEmail;
        this.inputEmailLayout = inputEmailLayout;
        this.scrollContainer = scrollContainer;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setViewModel(AuthEmailFragment viewModel);
}
