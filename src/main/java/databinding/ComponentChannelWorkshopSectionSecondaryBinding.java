/*
 * Binds the secondary workshop section. An included section header, two switches and their
 * container are located through mapBindings, and the header binding is registered as a child. Bit
 * 0x1 records a change reported by the observed header. Bit 0x2 records invalidation or a new data
 * component from setData. Invalidation, pending checks and the binding pass all forward to the
 * header, and the pass clears both bits before executing the header's bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.SwitchBinding;
import app.databinding.TitleSubtitleBinding;
import app.res.BR;
import app.workshop.ChannelWorkshopComponent;

/**
 * Generated-form binding of layout component_channel_workshop_section_secondary: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelWorkshopSectionSecondaryBinding extends SwitchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Five slots: the root, the included header under the root at slot 1, then the two
        // switches and their container at slots 2 to 4.
        sIncludes.setIncludes(0, new String[] {"component_channel_workshop_section_header"}, new int[] {1}, new int[] {R.layout.component_channel_workshop_section_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notify_switch, 2);
        sViewsWithIds.put(R.id.switch_off, 3);
        sViewsWithIds.put(R.id.switch_container, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelWorkshopSectionSecondaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentChannelWorkshopSectionSecondaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of one makes the included header local field index 0.
        super(bindingComponent, root, 1, (TitleSubtitleBinding) bindings[1], (SwitchCompat) bindings[2], (SwitchCompat) bindings[3], (LinearLayout) bindings[4]);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 because 0x1 is kept for header changes. The header is invalidated as well,
            // so both rebind.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setData((ChannelWorkshopComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable ChannelWorkshopComponent data) {
        this.data = data;
        synchronized (this) {
            // Shares bit 0x2 with invalidateAll, so a new data component cannot be told apart from
            // a full invalidation.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included header; any change of it marks bit 0x1.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own bits are cleared.
        ViewDataBinding.executeBindingsOn(header);
    }
}
