/*
 * Binds a video player layout the same way BroadcastPlayerBinding does, but with a
 * VideoActPresenter as the view model. setViewModel stores the presenter, and executeBindings
 * forwards it to the included toolsMenu binding and then flushes that child. The host's own views
 * are only looked up and stored.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;
import app.act.player.VideoActPresenter;

public class VideoPlayerBinding extends FireToolsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewIds;
    static {
        // The view at binding index 1 hosts the view_player_controls include, which mapBindings
        // places at index 2, the PostActionsBinding passed first to the base constructor.
        sIncludes.setIncludes(1, new String[] {"view_player_controls"}, new int[] {2}, new int[] {LayoutIds.view_player_controls});
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.video_view_and_gap_wrapper, 3);
        sViewIds.put(ViewIds.video_view_wrapper, 4);
        sViewIds.put(ViewIds.gap_wrapper, 5);
    }


    /**
     * Bit 0x1 marks the included controls, 0x2 a new view model and 0x4 a full invalidation; -1
     * stands until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public VideoPlayerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewIds));
    }

    private VideoPlayerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1
                , (PostActionsBinding) bindings[2]
                , (FrameLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (FrameLayout) bindings[4]
                );
        // Ties the included toolsMenu binding to this one as its child.
        setContainedBinding(this.toolsMenu);
        this.toolsLayout.setTag(null);
        this.toolsContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onPlayerControlsChanged(PostActionsBinding PlayerControls, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts, since every executeBindings pass flushes it.
        if (toolsMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x4 lies in the 0x6 mask, so the next pass re-sends the
                // view model, and toolsMenu is invalidated as well.
                dirtyFlags = 0x4L;
        }
        toolsMenu.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlayerControlsChanged((PostActionsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VideoActPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoActPresenter ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x2 alone is enough for executeBindings to forward the new presenter to toolsMenu.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VideoActPresenter viewModel = this.viewModel;
        // Forwards only on 0x2 or 0x4. Flags of 0x1 give 0x1 & 0x6 = 0, so a change reported by
        // the controls leads only to the flush below.
        if ((dirtyFlags & 0x6L) != 0) {

                this.toolsMenu.setViewModel(viewModel);
        }
        ViewDataBinding.executeBindingsOn(this.toolsMenu);
    }
}
