/*
 * Maps the drawer navigation layout (content frame, horizontal-support drawer layout and second
 * frame) into superclass fields, and holds a NavigationDrawerController as viewModel. The
 * constructor maps four slots, passes the three typed views up and schedules a rebind.
 * setViewModel, or setVariable with the viewModel id, stores the controller, sets the single dirty
 * bit and requests a rebind. executeBindings clears that bit, and with no observable fields,
 * onFieldChange always returns false.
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
import app.databinding.DrawerBinding;
import app.res.BR;
import biz.i20.campuzcore.ui.widget.observablescrollview.DrawerLayoutHorizontalSupport;
import navigation.NavigationDrawerController;

/**
 * Generated-form binding of layout navigation_controller_drawer: maps the layout's views to the fields and holds its variables.
 */
public class NavigationControllerDrawerBinding extends DrawerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // content takes slot 1, drawer slot 2 and second_layout slot 3; these must match the casts
        // in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.drawer, 2);
        sViewsWithIds.put(R.id.second_layout, 3);
    }

    private long mDirtyFlags = -1L;

    public NavigationControllerDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NavigationControllerDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is not passed up; only slots 1 to 3 become superclass fields.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (DrawerLayoutHorizontalSupport) bindings[2], (FrameLayout) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll and setViewModel set the same bit, so a full rebind and a new
            // controller cannot be told apart.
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((NavigationDrawerController) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NavigationDrawerController viewModel) {
        // The controller is assigned before the dirty bit, so a scheduled rebind reads the new
        // value.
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
        // Resets the flags so hasPendingBindings reports false until the next change.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
