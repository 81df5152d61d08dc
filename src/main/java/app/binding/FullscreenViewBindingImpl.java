/*
 * Binds a video presenter into the fullscreen layout. The presenter is passed down to the included
 * controls binding, and the container's visibility follows the presenter's orientation
 * ObservableBoolean. Setters and change callbacks only set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings later takes and clears those bits, applies only the work they
 * cover, then runs the controls binding's own pending work. The private constructor maps the views
 * from the bindings array and calls invalidateAll, so the first pass binds everything.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.BindingAdapters;
import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;
import viewmodel.CommentData;
import app.act.player.VideoActPresenter;

public class FullscreenViewBindingImpl extends FullscreenViewBinding {

    /**
     * Slot 1 (the container) includes the controls layout, whose binding lands at index 2 of the
     * five-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"view_act_fullscreen_controls"}, new int[]{2}, new int[]{LayoutIds.view_act_fullscreen_controls});
    }
    /**
     * Maps view ids to their slots, so the constructor can cast bindings[3] and bindings[4] to the
     * two wrappers.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.video_view_wrapper, 3);
        sViewsWithIds.put(ViewIds.fullscreen_gap_wrapper, 4);
    }

    private final FrameLayout rootLayout;

    /**
     * Bits: 0x1 controls changed, 0x2 orientation changed, 0x4 presenter set, 0x8 full rebind.
     * Starting at -1 means every bit reads dirty until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FullscreenViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onControlsChanged(FireControlsBinding variable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOverlayChanged(ObservableBoolean variable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false
                || controls.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than ORing it in, which drops other pending bits. 8 alone still
            // passes both the 0xe and 0xc tests in executeBindings, so everything is rebound.
            mDirtyFlags = 8L;
        }
        this.controls.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onControlsChanged((FireControlsBinding) object, fieldId);
            case 1 :
                return onOverlayChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VideoActPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoActPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        VideoActPresenter vm = this.viewModel;
        boolean value = false;
        ObservableBoolean orientation = null;

        // Mask 0xe covers an orientation change (0x2), a new presenter (0x4) and a full rebind
        // (0x8). Without a presenter, orientation stays null and value stays false, so the
        // container gets setVisible(false).
        if ((flags & 0xeL) != 0) {
            if (vm != null) {
                orientation = vm.getOrientationState();
            }
            updateRegistration(1, orientation);
            if (orientation != null) {
                value = orientation.get();
            }
        }
        // Mask 0xc means only a presenter change or a full rebind pushes the presenter into the
        // controls. An orientation flip alone (flags 0x2) skips this.
        if ((flags & 0xcL) != 0) {
            controls.setViewModel(vm);
        }
        if ((flags & 0xeL) != 0) {
            BindingAdapters.setVisible(container, value);
        }
        // Runs last, so the controls apply a presenter handed to them earlier in this same pass.
        ViewDataBinding.executeBindingsOn(this.controls);
    }


    private FullscreenViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                2,
                (FireControlsBinding) bindings[2],
                (FrameLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (FrameLayout) bindings[3]);
        setContainedBinding(this.controls);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
