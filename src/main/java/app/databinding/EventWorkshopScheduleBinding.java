/*
 * Concrete binding for a closable workshop schedule line. It maps a close ImageView and an
 * included date layout, hands both to ImageWithIncludeBinding and registers the included binding
 * as a child. It declares no variables, so setVariable rejects every id and each pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout component_event_workshop_schedule_line_closeble: maps the layout's views to the fields and holds its variables.
 */
public class EventWorkshopScheduleBinding extends ImageWithIncludeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots are used: the include is registered under slot 0, the root, and its binding
        // lands in slot 2, inflated from its layout id; the close view takes slot 1 through the id
        // table.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"component_event_workshop_schedule_date"}, new int[] {2}, new int[] {LayoutIds.component_event_workshop_schedule_date});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.R.id.close, 1);
    }

    private long mDirtyFlags = -1L;

    public EventWorkshopScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EventWorkshopScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the included layout's binding, not a view, which is why it is cast to
        // TwoTextBinding3.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TwoTextBinding3) bindings[2]);
        // Makes this binding the container of the included date binding.
        setContainedBinding(this.textBinding);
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
        // Only this binding's own flag is checked.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
