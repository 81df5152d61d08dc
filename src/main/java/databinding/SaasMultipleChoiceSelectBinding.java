/*
 * Binds a layout holding an action button and an included multiple-choice list to a
 * MultiChoiceState view model. The static tables put the button at slot 1 and the included
 * saas_multiple_choice binding at slot 2 of the three-slot array from mapBindings. The constructor
 * passes both to the superclass and registers the included binding as contained. Invalidation,
 * pending checks and rebinding cascade to that child, while setViewModel only stores its value and
 * schedules a pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ButtonHolderBinding;
import app.databinding.ContainerBinding;
import app.res.BR;
import app.res.LayoutIds;
import choicedialog.MultiChoiceState;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout saas_multiple_choice_select: maps the layout's views to the fields and holds its variables.
 */
public class SaasMultipleChoiceSelectBinding extends ButtonHolderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include is held by the root (slot 0) and its binding lands in slot 2, leaving slot 1
        // for the button id below.
        sIncludes.setIncludes(0, new String[] {"saas_multiple_choice"}, new int[] {2}, new int[] {LayoutIds.saas_multiple_choice});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
    }

    private long mDirtyFlags = -1L;

    public SaasMultipleChoiceSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SaasMultipleChoiceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ContainerBinding) bindings[2]);
        // Without this registration the child would schedule its own passes instead of running
        // within this binding's.
        setContainedBinding(this.container);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full refresh also rebinds the embedded choice
        // list.
        container.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child keeps this binding reporting pending work after its own flag is cleared.
        if (container.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MultiChoiceState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MultiChoiceState viewModel) {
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
        // Runs the child's pending bindings as the last step of this pass.
        executeBindingsOn(container);
    }
}
