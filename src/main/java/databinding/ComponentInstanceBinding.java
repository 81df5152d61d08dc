/*
 * Binds the space detail layout together with the date header included in it. The constructor
 * passes ten views plus the included DetailHeaderBinding to DetailBinding2. It registers the
 * include as contained, so invalidation, pending checks and passes on this binding also reach the
 * include. setViewModel stores an InstanceComponent and schedules a pass. executeBindings then
 * wires the accept button to that model and flushes the include.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.DetailBinding2;
import app.databinding.DetailHeaderBinding;
import app.instance.ui.InstanceComponent;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_instance: maps the layout's views to the fields and holds its variables.
 */
public class ComponentInstanceBinding extends DetailBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, holds one include tagged component_instance_dates. mapBindings binds
        // it and stores that binding in slot 2, which is why 2 is missing from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"component_instance_dates"}, new int[] {2}, new int[] {LayoutIds.component_instance_dates});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accept_btn, 1);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.flow, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.subtitle_text, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.label_location, 9);
        sViewsWithIds.put(R.id.location, 10);
        sViewsWithIds.put(R.id.footer_divider, 11);
    }

    private long mDirtyFlags = -1L;

    public ComponentInstanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root at 0, the include at 2, and the ids at 1 and 3 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComponentInstanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (DetailHeaderBinding) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (Flow) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8], (NestedScrollView) bindings[9], (TextView) bindings[10], (View) bindings[11]);
        // Makes this binding the include's container, so rebind requests from the include go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.dateWrapper);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Dirties the include as well, so the next pass also refreshes the dates.
        dateWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts even when this binding's own flag is clear.
        if (dateWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((InstanceComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InstanceComponent viewModel) {
        // The model is stored before the flag is set, so the scheduled executeBindings reads the
        // new model. Null is accepted.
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
        // The accept button selects the shown space.
        final InstanceComponent vm = this.viewModel;
        // With no model the listener is removed, and a tap on the button then does nothing.
        this.acceptBtn.setOnClickListener(vm == null ? null : v -> vm.selectInstance());
        // Runs after this binding's flag is cleared and flushes the include's pending bindings in
        // the same pass.
        executeBindingsOn(dateWrapper);
    }
}
