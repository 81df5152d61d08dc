/*
 * Maps the bottom-tab navigation layout (root ConstraintLayout, content FrameLayout and
 * BottomNavigationView) into superclass fields, and holds a BottomNavigationController as
 * navState. The constructor maps three slots, passes the typed views up, then invalidates so a
 * rebind is scheduled. setNavState, or setVariable with the navState id, stores the controller,
 * sets the only dirty bit and requests a rebind. executeBindings clears that bit, and no
 * observable fields are registered.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.MainBinding;
import app.res.BR;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import ui.navigation.BottomNavigationController;

/**
 * Generated-form binding of layout navigation_controller_bottom_tab: maps the layout's views to the fields and holds its variables.
 */
public class NavigationControllerBottomTabBinding extends MainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // content goes to slot 1 and tabs to slot 2; slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tabs, 2);
    }

    private long mDirtyFlags = -1L;

    public NavigationControllerBottomTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array for the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NavigationControllerBottomTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings here, the root itself, bindings[0], is cast and passed up as
        // the ConstraintLayout field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (BottomNavigationView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 stands for both a full rebind and a new navState.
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
        // Only navState is accepted; any other id returns false.
        if (BR.navState == variableId) {
            setNavState((BottomNavigationController) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNavState(@Nullable BottomNavigationController navState) {
        // The controller is stored before the bit is set, so a rebind triggered by the bit sees
        // the new value.
        this.navState = navState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags so hasPendingBindings returns false until the next setter or
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
