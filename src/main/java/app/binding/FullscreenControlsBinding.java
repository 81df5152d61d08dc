/*
 * Binds the fullscreen controls layout to an ActScreen. It observes the ObservableBoolean from
 * getControlsView().getLandscape() as local field 1 and passes that flag unchanged to
 * BindingAdapters.setVisible for gapWrapper. It also hands the view model to the included
 * controls-bar binding. Changes set bits in dirtyFlags and request a rebind; executeBindings
 * consumes those bits and then flushes the child, so the child binds with the view model just
 * passed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import act.ActScreen;
import app.BindingAdapters;
import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;
import viewmodel.CommentData;

public class FullscreenControlsBinding extends FullscreenControlsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewIds;
    static {
        // The view at binding index 1 (rootLayout) hosts the controls-bar include, which is placed
        // at index 2 and handed on as controlsBinding.
        sIncludes.setIncludes(1, new String[] {"view_broadcast_online_fullscreen_controls"}, new int[] {2}, new int[] {LayoutIds.view_broadcast_online_fullscreen_controls});
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.video_view_wrapper, 3);
        sViewIds.put(ViewIds.fullscreen_gap_wrapper, 4);
    }

    /**
     * Taken from binding index 0 and used only as the target of the landscape visibility call.
     */
    private final FrameLayout gapWrapper;

    /**
     * Bits: 0x1 controls child, 0x2 landscape flag data, 0x4 new view model, 0x8 full
     * invalidation.
     */
    private long dirtyFlags = -1;

    public FullscreenControlsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewIds));
    }

    private FullscreenControlsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Index 4 (fullscreen_gap_wrapper) becomes topWrapper and index 3 (video_view_wrapper)
        // becomes bottomWrapper.
        super(bindingComponent, view, 2
                , (BroadcastControlsBaseBinding) bindings[2]
                , (FrameLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[3]
                );
        setContainedBinding(this.controlsBinding);
        this.gapWrapper = (FrameLayout) bindings[0];
        this.gapWrapper.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onBroadcastControlsChanged(BroadcastControlsBaseBinding BroadcastControls, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ObservableBoolean Item, int fieldId) {
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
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
        if (controlsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, leaving only 0x8, which both masks below include; the
                // child is invalidated too.
                dirtyFlags = 0x8L;
        }
        controlsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBroadcastControlsChanged((BroadcastControlsBaseBinding) object, fieldId);
            case 1 :
                return onItemChanged((ObservableBoolean) object, fieldId);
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
            dirtyFlags |= 0x4L;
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
        boolean controlsViewGetVisible = false;
        ObservableBoolean controlsView = null;

        // Mask 0xE covers a landscape flag change, a new view model or a full invalidation. Bit
        // 0x1 alone skips every block except the final flush.
        if ((dirtyFlags & 0xEL) != 0) {


            if (viewModel != null) {
                // read viewModel.controlsView
                controlsView = viewModel.getControlsView().getLandscape();
            }
            // Re-registers local field 1 on the flag object returned now, or drops it when null,
            // so onItemChanged tracks the current one.
            updateRegistration(1, controlsView);


            if (controlsView != null) {
                // read viewModel.controlsView.visible
                controlsViewGetVisible = controlsView.get();
            }
        }
        // Only a new view model (0x4) or a full invalidation (0x8) reaches the child; a flag
        // change alone gives 0x2 & 0xC = 0.
        if ((dirtyFlags & 0xCL) != 0) {

                this.controlsBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xEL) != 0) {

            // Not inverted, unlike BroadcastOnlineBinding, which passes the opposite value for the
            // same flag. A null view model leaves the flag false.
            BindingAdapters.setVisible(this.gapWrapper, controlsViewGetVisible);
        }
        ViewDataBinding.executeBindingsOn(this.controlsBinding);
    }
}
