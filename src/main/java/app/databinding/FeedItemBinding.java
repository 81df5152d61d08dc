/*
 * Binds a feed item made of two included layouts, a post presentation and a row of controls, under
 * a LinearLayout root. It writes no views of its own. executeBindings only clears its flags and
 * runs any pending work of the two child bindings, and hasPendingBindings and invalidateAll also
 * pass through to the children. The PostViewHolder it receives is stored but not handed to either
 * child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feed.post.PostViewHolder;
import app.res.BR;
import app.res.LayoutIds;

public class FeedItemBinding extends FeedItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Three slots; the root in slot 0 includes post_full_presentation as slot 1 and
        // channel_feed_item_controls as slot 2, each with its own binding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[] {"post_full_presentation", "channel_feed_item_controls"},
               new int[] {1, 2},
               new int[] {LayoutIds.post_full_presentation, LayoutIds.channel_feed_item_controls});
        // No untagged views need lookup by id.
        VIEW_ID_MAP = null;
    }


    private final LinearLayout mBoundView0;

    /**
     * invalidateAll sets 0x8 and onFieldChange sets 0x1 or 0x2; executeBindings never tests single
     * bits, only clears them.
     */
    private long mDirtyFlags = -1L;

    public FeedItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole item.
        if (controls.hasPendingBindings()) {
            return true;
        }
        if (presentation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, so the next pass redraws the entire item.
        controls.invalidateAll();
        presentation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PostViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the two child bindings; only a BR._all notification sets a bit.
        switch (localFieldId) {
            case 0 :
                return onChangePostPresentation((ControlsBinding) object, fieldId);
            case 1 :
                return onChangeControls((PostFullPresentationBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePostPresentation(ControlsBinding PostPresentation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeControls(PostFullPresentationBinding Controls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel( PostViewHolder viewModel) {
        // Sets no dirty bit and requests no rebind, since nothing in executeBindings reads
        // viewModel.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass.
        executeBindingsOn(controls);
        executeBindingsOn(presentation);
    }

    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots; the included bindings come from mapBindings slots 2 and 1.
        super(bindingComponent, root, 2
            , (ControlsBinding) bindings[2]
            , (PostFullPresentationBinding) bindings[1]
            );
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.presentation);
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setContainedBinding(this.controls);
        setRootTag(root);
        // Schedules the first pass over both children.
        invalidateAll();
    }

}
