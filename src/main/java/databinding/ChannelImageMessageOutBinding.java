/*
 * Binds the outgoing channel image message layout: the static tables tell mapBindings which views
 * and included layouts fill each of eight slots, and the constructor hands those slots to the
 * shared message base binding. The bubble in slot 1 holds the attached-images include in slot 5
 * and the text include in slot 6. The row in slot 2 holds the forwarded include in slot 3 and the
 * reply include in slot 4, and slot 7 is the pointer image. No variable is bound here, so
 * invalidating and executing only clear this binding's own flag and pass the work on to the four
 * included bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.channel.view.ImageMessageViewHolder;
import app.databinding.BaseMessageBinding;
import app.databinding.FlowLayoutBinding;
import app.databinding.ImageGridBinding;
import app.databinding.MainLayoutBinding;
import app.databinding.TextPairLayoutBinding;
import app.res.LayoutIds;
import app.res.ResourceIds;

/**
 * Generated-form binding of layout channel_image_message_out (an own image post): the bubble holds the
 * attached images and the text part, the second row the forwarded and reply parts.
 */
public class ChannelImageMessageOutBinding extends MainLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized for the eight slots the constructor reads, with slot 0 being the root
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"partial_attached_images_5", "channel_text_partial"},
                new int[]{5, 6}, new int[]{LayoutIds.partial_attached_images_5, LayoutIds.channel_text_partial});
        sIncludes.setIncludes(2, new String[]{"channel_forwarded_partial", "channel_reply_partial"},
                new int[]{3, 4}, new int[]{LayoutIds.channel_forwarded_partial, LayoutIds.channel_reply_partial});
        sViewsWithIds = new SparseIntArray();
        // The pointer view is located by its id rather than by a binding tag and lands in slot 7.
        sViewsWithIds.put(ResourceIds.pointer, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public ChannelImageMessageOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChannelImageMessageOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextPairLayoutBinding) bindings[3],
                (LinearLayout) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[7],
                (ImageGridBinding) bindings[5], (FlowLayoutBinding) bindings[4], (BaseMessageBinding) bindings[6]);
        // Clears the binding tags that mapBindings used to locate these views.
        mBadgeView.setTag(null);
        mStatusView.setTag(null);
        mFooterView.setTag(null);
        // Registering the includes as contained bindings makes them children of this one, so a
        // lifecycle owner set here reaches them too.
        setContainedBinding(postImage);
        setContainedBinding(textPart);
        setContainedBinding(forwardView);
        setContainedBinding(replyView);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Each include is invalidated as well, so a full rebind also redraws the nested parts.
        postImage.invalidateAll();
        textPart.invalidateAll();
        forwardView.invalidateAll();
        replyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, so a caller waiting for settled views also
        // waits on the children.
        return postImage.hasPendingBindings() || textPart.hasPendingBindings()
                || forwardView.hasPendingBindings() || replyView.hasPendingBindings();
    }

    @Override
    public void setViewModel(ImageMessageViewHolder ViewModel) {
        mViewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The includes are bound at once, in layout order, after this binding's own flag has been
        // cleared.
        executeBindingsOn(postImage);
        executeBindingsOn(textPart);
        executeBindingsOn(forwardView);
        executeBindingsOn(replyView);
    }
}
