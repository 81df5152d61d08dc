/*
 * Binds a channel message layout whose views hold three included partial layouts, and has no
 * expressions of its own. The constructor maps the inflated tree into a ten-slot array and hands
 * the views and the three included bindings to the superclass. It then attaches the included
 * bindings as children so that their changes reach this binding. A child's whole-object change
 * sets bit 0x1, 0x2 or 0x4 of mDirtyFlags through onFieldChange, while invalidateAll sets 0x10.
 * executeBindings only clears the flags and runs each child's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.channel.view.TextMessageViewHolder;
import app.res.BR;

public class ChannelMessageBinding4 extends ProfileBinding {


        /**
         * Records, for each containing view's slot, which partial layouts it includes and which
         * binding slots they fill; it is sized for all ten slots.
         */
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {
        // Slot 1 contains the text partial, bound into slot 5. Slot 2 contains the forwarded and
        // reply partials, bound into slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"channel_text_partial"},
            new int[] {5},
            new int[] {app.res.LayoutIds.channel_text_partial});
        sIncludes.setIncludes(2, new String[] {"channel_forwarded_partial", "channel_reply_partial"},
            new int[] {3, 4},
            new int[] {app.res.LayoutIds.channel_forwarded_partial, app.res.LayoutIds.channel_reply_partial});

        // These views are found by resource id rather than by a binding tag, and they fill slots 6
        // to 9.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(app.res.ResourceIds.author_name, 6);
        sViewsWithIds.put(app.res.ResourceIds.messageUserAvatar, 7);
        sViewsWithIds.put(app.res.ResourceIds.avatar_overlay, 8);
        sViewsWithIds.put(app.res.ResourceIds.pointer, 9);
        }

public ChannelMessageBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }
private ChannelMessageBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 3 is the count of locally observed fields, matching onFieldChange ids 0 to 2.
        super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (app.databinding.TextPairLayoutBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (app.databinding.FlowLayoutBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (BaseMessageBinding) bindings[5]
        );
        // Clears the binding tag left on the view once it is mapped. setContainedBinding makes
        // each child's rebind requests go through this binding.
        this.textContainer.setTag(null);
        setContainedBinding(this.forwardView);
        this.headerContainer.setTag(null);
        setContainedBinding(this.replyView);
        this.rootLayout.setTag(null);
        setContainedBinding(this.textPart);
        // Stores this binding on the root view so that it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
        }

@Override
        public void invalidateAll() {
        synchronized(this) {
        // Replaces all flags with a single bit, then invalidates each child so that the next pass
        // rebinds the whole tree.
        mDirtyFlags = 0x10L;
        }
                forwardView.invalidateAll();
                replyView.invalidateAll();
                textPart.invalidateAll();
        requestRebind();
        }

@Override
        public boolean hasPendingBindings() {
        // Reads its own flags under the lock. It checks the children after the lock is released,
        // in order, and returns on the first one that is pending.
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
                if (forwardView.hasPendingBindings()) {
                    return true;
                }
                if (replyView.hasPendingBindings()) {
                    return true;
                }
                if (textPart.hasPendingBindings()) {
                    return true;
                }
        return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
        setChannelModel((TextMessageViewHolder) variable);
        }
        else {
        variableSet = false;
        }
        return variableSet;
        }

/**
 * Stores the holder without requesting a rebind, unlike setProfileState. setVariable reaches the
 * field through here.
 */
public void setChannelModel(@Nullable TextMessageViewHolder ChannelModel) {
        this.profileState = ChannelModel;
        }

        @Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local ids 0 to 2 to bits 0x1, 0x2 and 0x4. Any other id is ignored and returns
        // false.
        switch (localFieldId) {
        case 0 :
        return onChangeTextPartial((TextPairLayoutBinding) object, fieldId);
        case 1 :
        return onChangeForwardedPartial((FlowLayoutBinding) object, fieldId);
        case 2 :
        return onChangeReplyPartial((BaseMessageBinding) object, fieldId);
        }
        return false;
        }
        private boolean onChangeTextPartial(TextPairLayoutBinding TextPartial, int fieldId) {
        // Marks the bit only for a whole-object change (BR._all). A change to a single property
        // returns false and schedules no rebind. The two handlers below follow the same rule.
        if (fieldId == BR._all) {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
        }
        private boolean onChangeForwardedPartial(FlowLayoutBinding ForwardedPartial, int fieldId) {
        if (fieldId == BR._all) {
        synchronized(this) {
        mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
        }
        private boolean onChangeReplyPartial(BaseMessageBinding ReplyPartial, int fieldId) {
        if (fieldId == BR._all) {
        synchronized(this) {
        mDirtyFlags |= 0x4L;
        }
        return true;
        }
        return false;
        }

        @Override
protected void executeBindings() {
        // Clears the flags before the children run, so a change that arrives during this pass sets
        // a fresh bit instead of being lost.
        synchronized(this) {
        mDirtyFlags = 0;
        }
                ViewDataBinding.executeBindingsOn(forwardView);
                ViewDataBinding.executeBindingsOn(replyView);
                ViewDataBinding.executeBindingsOn(textPart);
        }
        // dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setProfileState(app.channel.view.TextMessageViewHolder profileState) {
        // Unlike setChannelModel, this also schedules a rebind.
        this.profileState = profileState;
        requestRebind();
    }
}
