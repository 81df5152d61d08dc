/*
 * Holds the views of a streams screen (a messages container, a content area, stream tabs, a
 * description text and a list) under a ConstraintLayout root. Nothing is bound, so executeBindings
 * only clears the pending flags. The VideoSetListComponent set for BR.viewModel is stored without
 * a rebind, because no view reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import ui.videoset.VideoSetListComponent;

public class StreamsBinding extends StreamsBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Five untagged views go to slots 1 to 5 by id; the root takes slot 0, so mapBindings
        // needs 6 slots.
        VIEW_ID_MAP.put(ResourceIds.info_messages_container, 1);
        VIEW_ID_MAP.put(ResourceIds.content, 2);
        VIEW_ID_MAP.put(ResourceIds.streams_list, 3);
        VIEW_ID_MAP.put(ResourceIds.current_stream_description, 4);
        VIEW_ID_MAP.put(ResourceIds.list, 5);
    }


    private final ConstraintLayout mBoundView0;

    private long mDirtyFlags = -1L;

    public StreamsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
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
    public void invalidateAll() {
        synchronized(this) {
                // Only marks work as pending until the next pass clears it.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((VideoSetListComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 observable slots, so no change is routed here.
        return false;
    }

    @Override
    public void setViewModel( VideoSetListComponent viewModel) {
        // No dirty bit and no rebind, since executeBindings reads nothing from viewModel.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private StreamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; slot 2 is the content layout, 4 the description, 1 the messages
        // container, 5 the list and 3 the tab layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flags.
        invalidateAll();
    }

}
