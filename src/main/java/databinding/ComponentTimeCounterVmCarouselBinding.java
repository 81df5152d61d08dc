/*
 * Connects a card layout to a BannerCounter and includes the time counter plate layout twice, as
 * leftItem and rightItem. The parent keeps its own dirty bit and forwards work to the children:
 * invalidateAll invalidates both plates, and hasPendingBindings is true if the parent or either
 * plate is pending. executeBindings runs both children's bindings. Setting the viewModel marks
 * only the parent dirty, and nothing here passes the counter on to the plates.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardBinding3;
import app.databinding.CardItem;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.material.card.MaterialCardView;
import timecounter.BannerCounter;

/**
 * Generated-form binding of layout component_time_counter_vm_carousel: maps the layout's views to the fields and holds its variables.
 */
public class ComponentTimeCounterVmCarouselBinding extends CardBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root (slot 0) includes two component_time_counter_plate layouts, whose bindings land
        // at indices 3 and 4. With card_view at 1 and title_view at 2, the array needs 5 slots.
        sIncludes.setIncludes(0, new String[] {"component_time_counter_plate", "component_time_counter_plate"}, new int[] {3, 4}, new int[] {LayoutIds.component_time_counter_plate, LayoutIds.component_time_counter_plate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
    }

    private long mDirtyFlags = -1L;

    public ComponentTimeCounterVmCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentTimeCounterVmCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[2], (CardItem) bindings[3], (CardItem) bindings[4]);
        // Marking the plates as contained routes their rebind requests through this parent instead
        // of letting each schedule its own.
        setContainedBinding(this.leftItem);
        setContainedBinding(this.rightItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the children here means a full refresh of the card also refreshes both
        // plates.
        leftItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent's own flag is checked first. After that, a single pending plate is enough to
        // report work.
        if (leftItem.hasPendingBindings()) {
            return true;
        }
        if (rightItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BannerCounter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BannerCounter viewModel) {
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
        // Brings each plate up to date within the same pass as the parent, left before right.
        executeBindingsOn(leftItem);
        executeBindingsOn(rightItem);
    }
}
