/*
 * Binds the channel option layout, which includes a shared option-body layout and holds a switch,
 * a message field and its container. The constructor maps the views and the included binding into
 * a five-slot array and hands them to the parent. The only variable, option, can be set through
 * setVariable or setOption, and each marks the single dirty bit and requests a rebind.
 * executeBindings just clears that bit, so the option is kept in the field but nothing is pushed
 * to the views from here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.OptionTitleValueBinding;
import app.R;
import app.databinding.ChannelOptionBinding;
import app.res.BR;
import push.option.ChannelPushOption;

/**
 * Generated-form binding of layout component_push_workshop_additional_option_channel: maps the layout's views to the fields and holds its variables.
 */
public class ComponentPushWorkshopAdditionalOptionChannelBinding extends ChannelOptionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root (index 0) and its binding goes to slot 1. With the three
        // ids below at slots 2 to 4, that fills all five slots counted by IncludedLayouts(5) and
        // mapBindings.
        sIncludes.setIncludes(0, new String[] {"partial_push_option_body"}, new int[] {1}, new int[] {R.layout.partial_push_option_body});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_switch, 2);
        sViewsWithIds.put(R.id.channel_message, 3);
        sViewsWithIds.put(R.id.channel_message_layout, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentPushWorkshopAdditionalOptionChannelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentPushWorkshopAdditionalOptionChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (OptionTitleValueBinding) bindings[1], (SwitchCompat) bindings[2], (EditText) bindings[3], (LinearLayout) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.option == variableId) {
            setOption((ChannelPushOption) variable);
            return true;
        }
        // False tells the caller that the given variable id is not part of this layout.
        return false;
    }

    @Override
    public void setOption(@Nullable ChannelPushOption option) {
        this.option = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the parent was built with a local field count
        // of 0, so there is no field change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
