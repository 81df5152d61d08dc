/*
 * Binds a layout that embeds two included control layouts and a ViewPager, and keeps a viewModel
 * reference. The static tables place both includes inside the root (slot 0): they go in slots 1
 * and 2, and the pager in slot 3, of the four-slot array from mapBindings. The constructor passes
 * these to the superclass and registers the two child bindings as contained. Invalidation, pending
 * checks and rebinding then cascade from this binding to both children, so a caller only needs to
 * drive the parent.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.R;
import app.databinding.AssetViewerBinding;
import app.evberex.PhotoSliderComponent;
import app.res.BR;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout photo_slider: maps the layout's views to the fields and holds its variables.
 */
public class PhotoSliderBinding extends AssetViewerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The arrays pair by position: photo_slider_top_controls goes to slot 1 and
        // photo_slider_bottom_controls to slot 2, each built from its layout id; the leading 0
        // names the root as the view that holds them.
        sIncludes.setIncludes(0, new String[] {"photo_slider_top_controls", "photo_slider_bottom_controls"}, new int[] {1, 2}, new int[] {LayoutIds.photo_slider_top_controls, LayoutIds.photo_slider_bottom_controls});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
    }

    protected PhotoSliderComponent viewModel;

    private long mDirtyFlags = -1L;

    public PhotoSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PhotoSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoSliderTopControlsBinding) bindings[1], (PhotoSliderBottomControlsBinding) bindings[2], (ViewPager) bindings[3]);
        // Registering the children as contained routes their own rebind requests through this
        // binding, so they execute in the parent's pass rather than on their own.
        setContainedBinding(this.topControls);
        setContainedBinding(this.bottomControls);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are invalidated as well, so a full refresh of the parent also refreshes
        // both control layouts.
        topControls.invalidateAll();
        bottomControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the parent report pending work too, even when this
        // binding's own flag is 0.
        if (topControls.hasPendingBindings()) {
            return true;
        }
        if (bottomControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type fails the cast with ClassCastException; null is accepted and
            // stored.
            setViewModel((PhotoSliderComponent) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PhotoSliderComponent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public PhotoSliderComponent getViewModel() {
        return viewModel;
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
        // Runs the children's pending bindings now, top before bottom, inside the parent's pass.
        executeBindingsOn(topControls);
        executeBindingsOn(bottomControls);
    }
}
