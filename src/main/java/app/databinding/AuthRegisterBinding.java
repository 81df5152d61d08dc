/*
 * Binds a sign-in form layout to a LoginFragment: email and password text changes and the login
 * button tap go to the fragment's view state. An included layout, passwordFlow, is a child binding
 * that is invalidated, checked for pending work and executed together with this one. A single
 * dirty bit covers the only variable, viewModel, so any change rebinds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.login.LoginFragment;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated-form binding of layout component_auth_ng_spbilf: maps the layout's views to the fields and holds its variables.
 */
public class AuthRegisterBinding extends LoginFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots, one per bound view: slot 0 is the root, whose included layout fills slot 2,
        // and the id table below gives the rest.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"component_auth_ng_register_part"}, new int[] {2}, new int[] {LayoutIds.component_auth_ng_register_part});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills; for example, R.id.email_input
        // lands in bindings[1], which the constructor passes on as the email input.
        sViewsWithIds.put(R.id.email_input, 1);
        sViewsWithIds.put(R.id.login_btn, 3);
        sViewsWithIds.put(R.id.email_layout, 4);
        sViewsWithIds.put(R.id.password_input, 5);
        sViewsWithIds.put(R.id.password_layout, 6);
        sViewsWithIds.put(R.id.error_text, 7);
        sViewsWithIds.put(R.id.link_text, 8);
    }

    /**
     * -1L sets every bit, so the binding counts as dirty until invalidateAll or executeBindings
     * resets the flags.
     */
    private long mDirtyFlags = -1L;

    public AuthRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AuthRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indices must match the table above, or a cast fails or the wrong view lands
        // in a field.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[1], (ClickableFlowBinding) bindings[2], (MaterialButton) bindings[3], (TextInputLayout) bindings[4], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        // Marking the include as contained makes its rebind requests go through this binding.
        setContainedBinding(this.passwordFlow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stands for the viewModel variable.
            mDirtyFlags = 0x1L;
        }
        passwordFlow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked too, so pending work anywhere in the form reports true.
        if (passwordFlow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id returns false, telling the caller it was not set here.
        if (BR.viewModel == variableId) {
            setViewModel((LoginFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before binding, so a change that arrives during
            // binding sets the bit again and is bound on the next pass.
            mDirtyFlags = 0;
        }
        // The inputs and the login tap go to the fragment's view state.
        final LoginFragment vm = viewModel;
        if (vm != null) {
            // Only the on-change hook is set; each change hands the whole current text to
            // setLogin.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, (s, start, before, count) -> vm.getViewState().setLogin(s), null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(passwordInput, null, (s, start, before, count) -> vm.getViewState().setPassword(s), null, null);
            loginBtn.setOnClickListener(v -> vm.getViewState().authorize());
        }
        // The include is bound after this binding's own views.
        executeBindingsOn(passwordFlow);
    }
}
