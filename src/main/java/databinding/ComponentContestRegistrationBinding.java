/*
 * Binds component_contest_registration, passing six form views to FormInputBinding: a check box, a
 * register button and four text input layouts. Its one variable, viewModel of type
 * ContestRegistrationView, is stored by setViewModel, which sets the dirty bit and schedules a
 * rebind. executeBindings only clears that bit, so this class never writes to the views itself.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.contest2.ContestRegistrationView;
import app.databinding.FormInputBinding;
import app.res.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated-form binding of layout component_contest_registration: maps the layout's views to the fields and holds its variables.
 */
public class ComponentContestRegistrationBinding extends FormInputBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.register_button, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.comment, 4);
        sViewsWithIds.put(R.id.phone, 5);
        sViewsWithIds.put(R.id.full_name, 6);
    }

    private long mDirtyFlags = -1L;

    public ComponentContestRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus the six ids above. The casts in the private constructor
        // follow these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComponentContestRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (MaterialButton) bindings[2], (TextInputLayout) bindings[3], (TextInputLayout) bindings[4], (TextInputLayout) bindings[5], (TextInputLayout) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ContestRegistrationView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContestRegistrationView viewModel) {
        // The field is written outside the lock; only the dirty flag update is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
