/*
 * Binds a player layout that embeds a controls binding. The ActScreen view model set here is
 * forwarded to the included controls, and each rebind pass then flushes that child. The host's own
 * views are only looked up and stored, and no value is bound to them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import act.ActScreen;
import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;

public class BroadcastPlayerBinding extends BroadcastPlayerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewIds;
    static {
        // The view at binding index 1 hosts the view_player_controls_broadcast include, which
        // mapBindings places at index 2 and the constructor passes on as controlsBinding.
        sIncludes.setIncludes(1, new String[] {"view_player_controls_broadcast"}, new int[] {2}, new int[] {LayoutIds.view_player_controls_broadcast});
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.video_view_and_gap_wrapper, 3);
        sViewIds.put(ViewIds.video_view_wrapper, 4);
        sViewIds.put(ViewIds.gap_wrapper, 5);
    }


    /**
     * Bit 0x1 marks the controls child, 0x2 a new view model and 0x4 a full invalidation; -1
     * stands until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public BroadcastPlayerBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewIds));
    }

    private BroadcastPlayerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // By base-class parameter order, index 5 ends up in gapWrapper, index 1 in
        // videoPlaceholder, index 3 in controlsLayout and index 4 in videoViewWrapper.
        super(bindingComponent, view, 1
                , (PostActionBinding) bindings[2]
                , (FrameLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (FrameLayout) bindings[4]
                );
        setContainedBinding(this.controlsBinding);
        this.rootLayout.setTag(null);
        this.videoPlaceholder.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onBroadcastPlayerControlsChanged(PostActionBinding BroadcastPlayerControls, int fieldId) {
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
        // The child's pending work counts here, because executeBindings flushes it on every pass.
        if (controlsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x4 is inside the 0x6 mask, so the next pass re-sends
                // the view model to the controls, which are invalidated as well.
                dirtyFlags = 0x4L;
        }
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBroadcastPlayerControlsChanged((PostActionBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ActScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActScreen ViewModel) {
        this.viewModel = ViewModel;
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
        ActScreen viewModel = this.viewModel;
        // Sends the view model only on 0x2 or 0x4. The child bit alone skips this, because flags
        // of 0x1 give 0x1 & 0x6 = 0, leaving only the flush below.
        if ((dirtyFlags & 0x6L) != 0) {

                this.controlsBinding.setViewModel(viewModel);
        }
        // Runs the child's pending bindings in this same pass, after the view model has been
        // passed to it.
        ViewDataBinding.executeBindingsOn(this.controlsBinding);
    }
}
