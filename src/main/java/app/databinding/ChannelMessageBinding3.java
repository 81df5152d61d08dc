/*
 * Wires a channel message layout of eleven views to its base binding and passes every rebind on to
 * four included sub-bindings. The static tables let mapBindings fill an eleven-slot array. Slot 0
 * is the root, host views 1 and 2 carry the included layouts in slots 5–6 and 3–4, and four header
 * views are found by id in slots 7–10. The constructor hands those slots to the superclass, clears
 * view tags, attaches the includes and finally calls invalidateAll. Change callbacks only set
 * per-include bits, and executeBindings clears the bits and runs each include's pending bindings
 * without binding any value of its own.
 */
package app.databinding;

import android.view.View;

/**
 * A channel post with four included bindings and a header of author name, messageUserAvatar, overlay and
 * pointer views.
 */
public class ChannelMessageBinding3 extends BaseChannelMessageBinding {

    /**
     * Include table: for each host view index, it holds the layout names, the target slots and the
     * layout ids of the layouts included under that view.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS;

    static {
        // Sized 11 to match the slot count passed to mapBindings. Host view 1 gets the image and
        // text partials in slots 5 and 6, and host view 2 gets the forwarded and reply partials in
        // slots 3 and 4.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(1,
                new String[] {"partial_attached_images_5", "channel_text_partial"},
                new int[] {5, 6},
                new int[] {app.res.LayoutIds.partial_attached_images_5, app.res.LayoutIds.channel_text_partial});
        INCLUDES.setIncludes(2,
                new String[] {"channel_forwarded_partial", "channel_reply_partial"},
                new int[] {3, 4},
                new int[] {app.res.LayoutIds.channel_forwarded_partial, app.res.LayoutIds.channel_reply_partial});
        // Views without binding expressions are located by resource id and placed in slots 7 to
        // 10.
        SPARSE_INT_VIEWS = new android.util.SparseIntArray();
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.author_name, 7);
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.messageUserAvatar, 8);
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.avatar_overlay, 9);
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.pointer, 10);
    }

    public ChannelMessageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 11-slot array that the private constructor below unpacks into
        // typed views and bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INT_VIEWS));
    }
    private ChannelMessageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields, matching the ids 0 to 3 handled in
        // onFieldChange. The casts take the array slots in the order the superclass constructor
        // expects.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (app.databinding.TextPairLayoutBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (app.databinding.ImageGridBinding) bindings[5]
                , (app.databinding.FlowLayoutBinding) bindings[4]
                , (BaseMessageBinding) bindings[6]
        );
        this.messageUserAvatar.setTag(null);
        // setContainedBinding attaches each included binding to this one as its container.
        setContainedBinding(this.postImage);
        this.imageGrid.setTag(null);
        this.footer.setTag(null);
        setContainedBinding(this.replyView);
        setContainedBinding(this.forwardView);
        setContainedBinding(this.textPart);
        setRootTag(root);
        // Field initializers run as soon as super returns, so the all-ones flag is already in
        // place here. invalidateAll replaces it with 0x20 and schedules the first bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20, which no change callback uses, so any nonzero value means a
                // rebind is pending. The includes are invalidated too, so their own flags are set
                // before requestRebind runs.
                mDirtyFlags = 0x20L;
        }
        postImage.invalidateAll();
        forwardView.invalidateAll();
        replyView.invalidateAll();
        textPart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first. The includes are then asked
        // in order, and the first pending one ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (postImage.hasPendingBindings()) {
            return true;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and its value must be a PostMessageHolder or the cast
        // throws. Any other id returns false.
        if (app.res.BR.viewModel == variableId) {
            setHolder((app.channel.view.PostMessageHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(app.channel.view.PostMessageHolder Callback) {
        // Stores the holder without setting a dirty bit or calling requestRebind. executeBindings
        // here reads no variables.
        this.holder = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to bits as 0→0x1, 1→0x2, 2→0x4 and 3→0x8. Unknown ids return false, so they
        // trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTextFlag((BaseMessageBinding) object, fieldId);
            case 1 :
                return onChangeForwardedFlag((app.databinding.TextPairLayoutBinding) object, fieldId);
            case 2 :
                return onChangeAttachedFlag((app.databinding.FlowLayoutBinding) object, fieldId);
            case 3 :
                return onChangeReplyFlag((app.databinding.ImageGridBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFlag(BaseMessageBinding TextFlag, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. A change to a single
        // property of the include returns false, and the three handlers below follow the same
        // rule.
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForwardedFlag(TextPairLayoutBinding ForwardedFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachedFlag(FlowLayoutBinding AttachedFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReplyFlag(ImageGridBinding ReplyFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change that arrives during execution
            // sets a fresh bit and is bound on the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings, in the order postImage,
        // forwardView, replyView, textPart.
        androidx.databinding.ViewDataBinding.executeBindingsOn(postImage);
        androidx.databinding.ViewDataBinding.executeBindingsOn(forwardView);
        androidx.databinding.ViewDataBinding.executeBindingsOn(replyView);
        androidx.databinding.ViewDataBinding.executeBindingsOn(textPart);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
