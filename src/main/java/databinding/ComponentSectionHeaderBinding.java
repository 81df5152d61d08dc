/*
 * Connects a layout holding a title text view and a content frame to a ContainerViewModel. The
 * constructor finds both views under the root through mapBindings. Then invalidateAll marks the
 * binding dirty and asks for a rebind. setViewModel does the same after it stores the model, and
 * setVariable routes to it. executeBindings only clears the dirty flag, which is the state
 * hasPendingBindings reports.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.TextFrameBinding;
import app.res.BR;
import container.ContainerViewModel;

/**
 * Generated-form binding of layout component_section_header: maps the layout's views to the fields and holds its variables.
 */
public class ComponentSectionHeaderBinding extends TextFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: title_text to 1 and content_frame
        // to 2, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before any pass has run. The
     * constructor's invalidateAll then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ComponentSectionHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[2]);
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
        if (BR.viewModel == variableId) {
            // A value that is not a ContainerViewModel fails here with ClassCastException. Any
            // other variable id returns false, so the caller can tell the id was not handled.
            setViewModel((ContainerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContainerViewModel viewModel) {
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
            // Clearing the flag here is what lets hasPendingBindings return false once a pass has
            // run.
            mDirtyFlags = 0;
        }
    }
}
