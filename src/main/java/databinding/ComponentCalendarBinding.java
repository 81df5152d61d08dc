/*
 * Binds the calendar screen layout. The constructor finds the app bar, content frame, action
 * button and progress bar by id, passes them to the AppBarBinding parent and schedules a first
 * rebind. The data and model variables both end up in the one model field, and each sets the same
 * dirty bit and requests a rebind. executeBindings only clears that bit, so no view is written
 * from the model here. A long of flags, guarded by the instance lock, is the state shared between
 * the setters and the binding pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.calendar4.CalendarComponent;
import app.databinding.AppBarBinding;
import app.res.BR;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Generated-form binding of layout component_calendar: maps the layout's views to the fields and holds its variables.
 */
public class ComponentCalendarBinding extends AppBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so the four views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above. sIncludes is null, so no layouts are
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[2], (FloatingActionButton) bindings[3], (ProgressBar) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x1 is the only bit this binding uses, so any pending
            // state collapses to it.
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
        if (BR.data == variableId) {
            setData((CalendarComponent) variable);
            return true;
        }
        if (BR.model == variableId) {
            setModel((CalendarComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable CalendarComponent data) {
        // Shares the model field with setModel, so whichever of the two runs last decides the
        // value.
        this.model = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable CalendarComponent model) {
        this.model = model;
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
