/*
 * Concrete binding for the live broadcast panel. The constructor maps 21 slots, including an
 * included switcher layout registered as a contained binding, and creates three click listeners.
 * Dirty bits come from invalidateAll, setViewModel and field changes in two observed slots, and
 * executeBindings consumes them. Each bind pass re-reads the view model's notifier when needed,
 * keeps observing it in slot 0 and shows its counter text. Taps are routed through onClick to
 * stopLive, detachLive or attachLive on the fragment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BindingVariables;
import app.LayoutIds;
import app.ViewIds;
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground;
import biz.i20.fire_android.widget.ripplebackground.RippleBackground;
import broadcast.live.BroadcastLiveFragment;
import callback.ClickListener;
import model.FireDataModel;

public class FirePanelBindingImpl extends FirePanelBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The included switcher layout becomes slot 5 and the switcherContainer binding; index 0
        // places it under the root view.
        sIncludes.setIncludes(0, new String[]{"item_broadcast_online_content_switcher"}, new int[]{5}, new int[]{LayoutIds.item_broadcast_online_content_switcher});
        // Views found by id take slots 4 and 6 to 20; slots 0 to 3 are the tagged root, fire
        // amount tail, fire button and comment emoji icon, whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.toolbar_container, 4);
        sViewsWithIds.put(ViewIds.additional_item_container, 6);
        sViewsWithIds.put(ViewIds.buttonContainerContainer, 7);
        sViewsWithIds.put(ViewIds.buttonContainer, 8);
        sViewsWithIds.put(ViewIds.rippleAnimationIdle, 9);
        sViewsWithIds.put(ViewIds.rippleAnimationPush, 10);
        sViewsWithIds.put(ViewIds.rippleAnimationShowEmoji, 11);
        sViewsWithIds.put(ViewIds.fireButton, 12);
        sViewsWithIds.put(ViewIds.disable_btn_overlay, 13);
        sViewsWithIds.put(ViewIds.fire_amount_container, 14);
        sViewsWithIds.put(ViewIds.fire_counter, 15);
        sViewsWithIds.put(ViewIds.fire_amount_tail, 16);
        sViewsWithIds.put(ViewIds.animationContainer, 17);
        sViewsWithIds.put(ViewIds.commentEmojiContainer, 18);
        sViewsWithIds.put(ViewIds.comment_container, 19);
        sViewsWithIds.put(ViewIds.focusable_overlay, 20);
    }

    private final View.OnClickListener contentSwitcherListener;
    private final View.OnClickListener fireListener;
    private final View.OnClickListener sceneListener;
    /**
     * Bit 1 is a notifier change, bit 2 a switcher change, bit 4 a new view model and bit 8 a full
     * invalidation; -1 keeps all of them pending until the first bind.
     */
    private long dirtyFlags = -1L;

    public FirePanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FirePanelBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // A local field count of 2 matches the two slots onFieldChange handles: 0 for the
        // notifier, 1 for the switcher.
        super(bindingComponent, root, 2, (FrameLayout) bindings[6], (AbsoluteLayout) bindings[17],
                (ConstraintLayout) bindings[8], (FrameLayout) bindings[7], (ImageView) bindings[2],
                (FrameLayout) bindings[19], (LinearLayout) bindings[18], (View) bindings[13],
                (TextView) bindings[1], (LinearLayout) bindings[14], (ImageView) bindings[16],
                (ImageView) bindings[12], (TextView) bindings[15], (View) bindings[20],
                (ImageView) bindings[3], (RippleBackground) bindings[9], (FrameLayout) bindings[10],
                (CircleAnimationBackground) bindings[11], (RelativeLayout) bindings[0],
                (SwitcherBaseBinding) bindings[5], (View) bindings[4]);
        this.fireButton.setTag(null);
        this.fireAmountTail.setTag(null);
        this.commentEmojiIcon.setTag(null);
        this.commentRoot.setTag(null);
        setContainedBinding(this.switcherContainer);
        setRootTag(root);
        // listeners
        this.contentSwitcherListener = new ClickListener(this, 2);
        this.fireListener = new ClickListener(this, 3);
        this.sceneListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included switcher also counts as pending for the whole panel.
        if (switcherContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, but mask 13 includes it, so a full invalidation also re-reads the
            // notifier text.
            dirtyFlags = 8;
        }
        switcherContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((BroadcastLiveFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BroadcastLiveFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in mask 13, so the next pass fetches the new fragment's notifier and
            // re-registers slot 0 on it.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFireData((FireDataModel) object, fieldId);
            case 1:
                return onChangeContentSwitcher((SwitcherBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFireData(FireDataModel object, int fieldId) {
        // Only a change reported under BindingVariables.data sets bit 1; any other field id
        // returns false and leaves the flags unchanged.
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentSwitcher(SwitcherBaseBinding object, int fieldId) {
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                // Bit 2 is not in mask 13, so this change alone does not re-read the notifier; the
                // pass only forwards to the included binding.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BroadcastLiveFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A tap on the root reaches stopLive only when a fragment is set; otherwise it
                    // does nothing.
                    viewModel.stopLive();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BroadcastLiveFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Tapping the comment emoji icon detaches the live.
                    viewModel.detachLive();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BroadcastLiveFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Tapping the fire button attaches the live.
                    viewModel.attachLive();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field viewModel
        BroadcastLiveFragment viewModel = this.viewModel;
        // field viewModel.notifier.getCounterText()
        String viewModelNotifierText = null;
        // field viewModel.notifier
        FireDataModel viewModelNotifier = null;

        // Mask 13 covers bits 1, 4 and 8. With no view model, slot 0 is registered with null and
        // the text passed on stays null.
        if ((dirtyFlags & 13) != 0) {


            if (viewModel != null) {
                // read viewModel.notifier
                viewModelNotifier = viewModel.getNotifier();
            }
            // observe slot 0 (notifier)
            updateRegistration(0, viewModelNotifier);


            if (viewModelNotifier != null) {
                // read viewModel.notifier.getCounterText()
                viewModelNotifierText = viewModelNotifier.getCounterText();
            }
        }
        // Click listeners are installed only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 8) != 0) {

            this.fireButton.setOnClickListener(this.fireListener);
            this.commentEmojiIcon.setOnClickListener(this.contentSwitcherListener);
            this.commentRoot.setOnClickListener(this.sceneListener);
        }
        if ((dirtyFlags & 13) != 0) {

            // Example: a notifier change sets bit 1, and 1 & 13 is 1, so the text is fetched and
            // shown again; 1 & 8 is 0, so listeners stay as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fireAmountTail, viewModelNotifierText);
        }
        // The included switcher runs its own pending bindings after this layout's, whichever bits
        // were set.
        executeBindingsOn(this.switcherContainer);
    }
}
