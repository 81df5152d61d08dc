/*
 * Binds component_fire_next_event_choose by finding five FrameLayout containers by id and passing
 * them to FrameGroupBinding in slot order. The only variable is showProgress, set through
 * setVariable or setShowProgress, which stores the value, marks dirty bit 0x1 and requests a
 * rebind. executeBindings only clears the flags, so the stored value is not applied to the
 * progress_visible container by this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.FrameGroupBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_fire_next_event_choose: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFireNextEventChooseBinding extends FrameGroupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers fix the argument order of the super call: previous, choose, next,
        // previous marks, then the progress container.
        sViewsWithIds.put(R.id.previous_event_component_layout, 1);
        sViewsWithIds.put(R.id.choose_event_component_layout, 2);
        sViewsWithIds.put(R.id.next_event_component_layout, 3);
        sViewsWithIds.put(R.id.previous_event_marks_component_layout, 4);
        sViewsWithIds.put(R.id.progress_visible, 5);
    }

    private long mDirtyFlags = -1L;

    public ComponentFireNextEventChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentFireNextEventChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[5]);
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
        // A null value fails when unboxed to boolean for setShowProgress. Any other id returns
        // false.
        if (BR.showProgress == variableId) {
            setShowProgress((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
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
