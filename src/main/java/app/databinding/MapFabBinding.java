/*
 * Binding for a mini-map panel: a FrameLayout map container and a floating action button inside a
 * ConstraintLayout root, bound to a MiniMapComponent. The only binding is a click listener on the
 * button, set on a full rebind, which calls showAllOnMap on the component held when the click
 * happens. Replacing the component raises its own bit and schedules a rebind, but the listener is
 * never attached again because it reads the field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.res.BR;
import app.res.ResourceIds;

public class MapFabBinding extends FabBinding implements ClickListener.ClickHandler  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The map container is found by id and goes to slot 2, while the button is a tagged bound
        // view at slot 1.
        viewsWithIds.put(ResourceIds.map_container, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener fabAndroidViewViewOnClickListener;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public MapFabBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the searchBtn at 1 and the map container at 2 (mapped by
        // id).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private MapFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order puts the container, from slot 2, before the button, from slot 1.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound views' tags are cleared once they are mapped, and setRootTag then links this
        // binding to the root.
        this.searchBtn.setTag(null);
        setRootTag(root);
        // One listener serves for the lifetime of the binding, forwarding each click to onClick
        // with source id 1.
        this.fabAndroidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit; invalidateAll replaces any pending bits with it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.place.MiniMapComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.place.MiniMapComponent ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 records the new component, but executeBindings does not test it, since only the
            // listener attachment is bound.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // This runs on the first pass after construction and after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.searchBtn.setOnClickListener(this.fabAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.place.MiniMapComponent mViewModel = this.mViewModel;
        // mViewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The field is copied to a local first so the null check and the call see the same
        // component; with a null component the click is ignored.
        viewModelJavaLangObjectNull = (mViewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            mViewModel.showAllOnMap();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
