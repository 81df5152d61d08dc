/*
 * Binds a chat-list row: a ConstraintLayout root with two ImageViews, four TextViews, a
 * RadioButton and a CheckBox arranged by three Flow helpers, plus a ChannelListItem kept as
 * optionState. mapBindings gathers twelve views, with the root in slot 0 and the eleven registered
 * ids in slots 1 to 11. The private constructor passes slots 1 to 11 to the parent in the parent's
 * argument order. The only state is dirtyFlags, which invalidateAll sets to 0x2, executeBindings
 * clears and hasPendingBindings tests against zero. No view is written from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.channellist.ChannelListItem;
import app.res.BR;
import app.res.ResourceIds;

public class ChatItemBinding extends OptionListBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 holds the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.general_flow, 1);
        viewsWithIds.put(ResourceIds.my_ava, 2);
        viewsWithIds.put(ResourceIds.unread, 3);
        viewsWithIds.put(ResourceIds.ava_secondary, 4);
        viewsWithIds.put(ResourceIds.flow_title_message, 5);
        viewsWithIds.put(ResourceIds.flow_date_check, 6);
        viewsWithIds.put(ResourceIds.title, 7);
        viewsWithIds.put(ResourceIds.last_message, 8);
        viewsWithIds.put(ResourceIds.date, 9);
        viewsWithIds.put(ResourceIds.select_rb, 10);
        viewsWithIds.put(ResourceIds.select_cb, 11);
    }

    private long dirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size: the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedViews, viewsWithIds));
    }

    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments do not follow slot order: slot 4 (ava_secondary) comes first and slot 1
        // (general_flow) fifth, so a cast and its index must be changed together.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[9],
                (androidx.constraintlayout.helper.widget.Flow) bindings[6],
                (androidx.constraintlayout.helper.widget.Flow) bindings[5],
                (androidx.constraintlayout.helper.widget.Flow) bindings[1],
                (android.widget.TextView) bindings[8],
                (android.widget.ImageView) bindings[2],
                (android.widget.CheckBox) bindings[11],
                (android.widget.RadioButton) bindings[10],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set anywhere in this class.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The viewModel id is routed to setItem, so it fills optionState; any other id is
            // rejected with false.
            setItem((ChannelListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ChannelListItem item) {
        // Stores the item without setting a dirty bit or calling requestRebind; setOptionState
        // stores it and also requests a rebind.
        this.optionState = item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated here; the pass only resets the flags to zero.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setOptionState(app.channellist.ChannelListItem optionState) {
        this.optionState = optionState;
        requestRebind();
    }
}
