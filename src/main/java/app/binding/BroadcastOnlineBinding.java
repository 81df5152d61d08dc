/*
 * Binds the online broadcast screen, a layout that embeds three child bindings: the player
 * content, a content switcher and the fullscreen controls. From the BroadcastOnlineFragment view
 * model it reads the ObservableBoolean returned by getControlsView().getLandscape() and observes
 * it as local field 2. It passes the inverse of that flag to BindingAdapters.setVisible for the
 * view that hosts the content and switcher. The view model itself goes only to the fullscreen
 * child. Every pass ends by flushing all three children, so they bind after the parent has updated
 * them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import act.BroadcastOnlineFragment;
import app.BindingAdapters;
import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;
import viewmodel.CommentData;

public class BroadcastOnlineBinding extends EmojiPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewIds;
    static {
        // Slot 0 hosts the fullscreen layout at binding index 4, and slot 1 hosts the content and
        // switcher layouts at indices 2 and 3. That is why rootLayout below is taken from index 1.
        sIncludes.setIncludes(0, new String[] {"view_broadcast_online_fullscreen"}, new int[] {4}, new int[] {LayoutIds.view_broadcast_online_fullscreen});
        sIncludes.setIncludes(1, new String[] {"item_broadcast_online_content", "item_broadcast_online_content_switcher"}, new int[] {2, 3}, new int[] {LayoutIds.item_broadcast_online_content, LayoutIds.item_broadcast_online_content_switcher});
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.list, 5);
        sViewIds.put(ViewIds.content_bottom_anchor, 6);
        sViewIds.put(ViewIds.comment_container, 7);
        sViewIds.put(ViewIds.emojiAnimationContainer, 8);
        sViewIds.put(ViewIds.focusable_overlay, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 player child, 0x2 fullscreen child, 0x4 landscape flag data, 0x8 switcher child,
     * 0x10 new view model, 0x20 full invalidation.
     */
    private long dirtyFlags = -1;

    public BroadcastOnlineBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewIds));
    }

    private BroadcastOnlineBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 4
                , (FrameLayout) bindings[7]
                , (BroadcastPlayerBaseBinding) bindings[2]
                , (FrameLayout) bindings[6]
                , (AbsoluteLayout) bindings[8]
                , (View) bindings[9]
                , (FullscreenControlsBaseBinding) bindings[4]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (SwitcherBaseBinding) bindings[3]
                );
        // Ties each included binding to this parent binding.
        setContainedBinding(this.content);
        setContainedBinding(this.fullscreen);
        // Index 1 is the view hosting the content and switcher includes; this private field is the
        // target of the visibility call in executeBindings.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.touchOverlay.setTag(null);
        setContainedBinding(this.switcherContainer);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onPlayerControlsChanged(BroadcastPlayerBaseBinding PlayerControls, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFullscreenControlsChanged(FullscreenControlsBaseBinding FullscreenControls, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitcherChanged(SwitcherBaseBinding Switcher, int fieldId) {
        if (fieldId == BindingVariables.observable) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ObservableBoolean Item, int fieldId) {
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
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
        // Pending work in any child also counts, since executeBindings flushes all the children on
        // every pass.
        if (content.hasPendingBindings()) {
            return true;
        }
        if (switcherContainer.hasPendingBindings()) {
            return true;
        }
        if (fullscreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so other bits are dropped in favour of 0x20, which both
                // masks in executeBindings include. The children are invalidated too, so they
                // fully rebind when flushed.
                dirtyFlags = 0x20L;
        }
        content.invalidateAll();
        switcherContainer.invalidateAll();
        fullscreen.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 3 route to the child-binding handlers and id 2 to the landscape flag.
        // Each handler sets its bit only for the field id it watches and otherwise returns false.
        switch (localFieldId) {
            case 0 :
                return onPlayerControlsChanged((BroadcastPlayerBaseBinding) object, fieldId);
            case 1 :
                return onFullscreenControlsChanged((FullscreenControlsBaseBinding) object, fieldId);
            case 2 :
                return onItemChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onSwitcherChanged((SwitcherBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((BroadcastOnlineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BroadcastOnlineFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 falls in both masks below, so the next pass re-reads the flag and also
            // hands the view model to the fullscreen child.
            dirtyFlags |= 0x10L;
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
        BroadcastOnlineFragment viewModel = this.viewModel;
        ObservableBoolean controlsView = null;
        boolean controlsViewGetVisible = false;
        boolean controlsViewGetVisibleInvViewModelGetControlsViewVisibleInt8Gone = false;

        // Mask 0x34 covers a full invalidation, a new view model or a change of the landscape
        // flag. The child bits 0x1, 0x2 and 0x8 fall outside both masks, so on their own they lead
        // only to the children being flushed.
        if ((dirtyFlags & 0x34L) != 0) {


            if (viewModel != null) {
                // read viewModel.controlsView
                controlsView = viewModel.getControlsView().getLandscape();
            }
            // Re-registers local field 2 on the flag object returned now, or clears it when there
            // is none, so onItemChanged follows the current object.
            updateRegistration(2, controlsView);


            if (controlsView != null) {
                // read viewModel.controlsView.visible
                controlsViewGetVisible = controlsView.get();
            }


            // read !viewModel.controlsView.visible
            controlsViewGetVisibleInvViewModelGetControlsViewVisibleInt8Gone = !controlsViewGetVisible;
        }
        // Only 0x20 or 0x10 pass the view model to the fullscreen child; a flag change alone (0x4)
        // gives 0x4 & 0x30 = 0.
        if ((dirtyFlags & 0x30L) != 0) {

                this.fullscreen.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The flag is inverted here: a true flag passes false, and a null view model leaves
            // the flag false, so true is passed.
            BindingAdapters.setVisible(this.rootLayout, controlsViewGetVisibleInvViewModelGetControlsViewVisibleInt8Gone);
        }
        // Children run last, so the fullscreen child binds with the view model set above in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.content);
        ViewDataBinding.executeBindingsOn(this.switcherContainer);
        ViewDataBinding.executeBindingsOn(this.fullscreen);
    }
}
