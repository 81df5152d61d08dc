/*
 * Concrete binding for a layout whose views mapBindings sorts into seven slots, three of which
 * hold nested include bindings. It watches those three includes, and a whole-binding change in any
 * of them sets a bit in dirtyFlags. hasPendingBindings checks its own flags and then each include.
 * executeBindings clears the flags and runs the includes' bindings. The message variable is stored
 * but is not pushed into any view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel.view.PlainMessageViewHolder;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class ChannelScreenBinding extends ChannelMessageBinding {

    /**
     * Sized for the seven slots, 0 to 6, that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slot 1 carries one include, channel_text_partial, whose binding lands in slot 5 and
        // becomes textPart.
        INCLUDES.setIncludes(1, new String[]{"channel_text_partial"},
                new int[]{5}, new int[]{LayoutIds.channel_text_partial});
        // Slot 2 carries two includes, placed in slots 3 and 4, which become forwardView and
        // replyView.
        INCLUDES.setIncludes(2, new String[]{"channel_forwarded_partial", "channel_reply_partial"},
                new int[]{3, 4}, new int[]{LayoutIds.channel_forwarded_partial,
                        LayoutIds.channel_reply_partial});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view with id pointer goes to slot 6, which becomes forwardedBinding.
        VIEWS_WITH_IDS.put(ResourceIds.pointer, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll replaces
     * the value.
     */
    private long dirtyFlags = -1;

    public ChannelScreenBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings walks the root view and returns an array indexed by slot, which the private
        // constructor unpacks.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChannelScreenBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 3 matches the three include bindings handled in onFieldChange.
        // Slot 0 is the root bubbleLayout.
        super(component, root, 3
                , (ConstraintLayout) bindings[1]
                , (TextPairLayoutBinding) bindings[3]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[6]
                , (FlowLayoutBinding) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (BaseMessageBinding) bindings[5]
        );
        // Tags used for mapping are cleared once the views are found, and each include is
        // registered as a contained binding so it is tracked with this one.
        this.footer.setTag(null);
        setContainedBinding(forwardView);
        this.channelTextBinding.setTag(null);
        setContainedBinding(replyView);
        this.bubbleLayout.setTag(null);
        setContainedBinding(textPart);
        setRootTag(root);
        // Marks everything dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing, leaving a single bit outside the three
            // include bits. Each include is then invalidated as well.
            dirtyFlags = 0x10L;
        }
        forwardView.invalidateAll();
        replyView.invalidateAll();
        textPart.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each watched include has its own bit: 0x1 text, 0x2 forwarded, 0x4 textPart. Any other
        // local field id returns false.
        switch (localFieldId) {
            case 0:
                return onChannelTextChanged((TextPairLayoutBinding) object, fieldId);
            case 1:
                return onForwardedChanged((FlowLayoutBinding) object, fieldId);
            case 2:
                return onFooterChanged((BaseMessageBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change to BR._all marks this include dirty and returns true. Any other field id is
     * ignored.
     */
    private boolean onChannelTextChanged(TextPairLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onForwardedChanged(FlowLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(BaseMessageBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((PlainMessageViewHolder) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the field only; it does not set a dirty bit or request a rebind.
     */
    public void setMessage(PlainMessageViewHolder message) {
        this.message = message;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(forwardView);
        ViewDataBinding.executeBindingsOn(replyView);
        ViewDataBinding.executeBindingsOn(textPart);
    }
}
