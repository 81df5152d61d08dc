/*
 * Concrete binding for a role picker: a LinearLayout root with a divider and an accept button,
 * plus two included layouts whose bindings, a ToggleBinding and a ContainerBinding, sit in view
 * slots 1 and 2. The constructor registers both as contained bindings, and every invalidate, every
 * pending-bindings check and every executeBindings pass is passed on to them. Dirty bits 1 and 2
 * mark whole-object changes of the first and second child, and bit 4 marks a full rebind.
 * executeBindings clears all bits and runs both children whichever bits were set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class RolePickerBinding extends ButtonRowBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mRootLayout;

    static  {
        sIncludes = new IncludedLayouts(5);
        // Both includes hang off slot 0, the root, and their layout names and layout ids line up
        // with slots 1 and 2, which the constructor casts to ToggleBinding and ContainerBinding.
        sIncludes.setIncludes(0, new String[]{"view_role_picker_all_roles_controller", "saas_multiple_choice"}, new int[]{1, 2}, new int[]{LayoutIds.view_role_picker_all_roles_controller, LayoutIds.saas_multiple_choice});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.divider, 3);
        sViewsWithIds.put(ResourceIds.accept, 4);
    }

    private RolePickerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // A localFieldCount of 2 gives one observer slot to each child binding, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2, ((MaterialButton)views[4]), ((ToggleBinding)views[1]), ((ContainerBinding)views[2]), ((View)views[3]));
        this.mDirtyFlags = -1;
        // setContainedBinding makes each child's rebind requests go through this binding, so the
        // children are rebound as part of its pass.
        this.setContainedBinding(this.allRolesController);
        this.setContainedBinding(this.container);
        this.mRootLayout = (LinearLayout)views[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public RolePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, RolePickerBinding.sIncludes, RolePickerBinding.sViewsWithIds));
    }

    /**
     * Dirty bit 1 marks the allRolesController binding; only a whole-object change (BR._all) counts, and other
     * field ids are ignored.
     */
    private boolean onFirstChildChanged(ToggleBinding binding, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    /**
     * Follows the same rule as onFirstChildChanged, using bit 2 for the container binding.
     */
    private boolean onSecondChildChanged(ContainerBinding binding, int fieldId) {
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        // The children are checked outside the lock, so a child with pending work makes the whole
        // picker report pending even when this binding's own bits are 0.
        if(this.allRolesController.hasPendingBindings()) {
            return true;
        }

        if(this.container.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 replaces the -1 set in the constructor, and the children are invalidated too,
            // so the next pass rebinds everything.
            this.mDirtyFlags = 4;
        }

        this.allRolesController.invalidateAll();
        this.container.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toggle child and 1 is the container; any other id returns false,
        // which means no rebind is needed.
        switch(localFieldId) {
            case 0: {
                return this.onFirstChildChanged(((ToggleBinding)object), fieldId);
            }
            case 1: {
                return this.onSecondChildChanged(((ContainerBinding)object), fieldId);
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }

        // executeBindingsOn runs a child's pending bindings right away, and the toggle is always
        // bound before the container.
        ViewDataBinding.executeBindingsOn(this.allRolesController);
        ViewDataBinding.executeBindingsOn(this.container);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, but the value is neither stored nor passed to
        // either child.
        return true;
    }
}
