/*
 * Binds one row of the workshop access list: an included content layout in slot 1 and a close icon
 * in slot 2. The included binding is the single observed local field, so a change inside it
 * reaches onFieldChange and sets bit 0x1, while invalidateAll uses bit 0x2. Pending checks and
 * execution both forward to the included binding. The row itself declares no variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.IconTitleValueBinding;
import app.res.BR;

/**
 * Generated-form binding of layout component_channel_workshop_section_access_item: the included
 * content row and the close icon.
 */
public class ComponentChannelWorkshopSectionAccessItemBinding extends AccessItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Three slots: the root, the included content row under the root at slot 1, and the close
        // icon at slot 2.
        sIncludes.setIncludes(0, new String[] {"component_channel_workshop_section_access_item_content"}, new int[] {1}, new int[] {R.layout.component_channel_workshop_section_access_item_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_icon, 2);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelWorkshopSectionAccessItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentChannelWorkshopSectionAccessItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of one reserves local field index 0 for the included content binding.
        super(bindingComponent, root, 1, (IconTitleValueBinding) bindings[1], (ImageView) bindings[2]);
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 because 0x1 belongs to local field 0. Either bit makes hasPendingBindings
            // return true.
            mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with none of its own bits set, the row still counts as pending while the included
        // content has unbound changes.
        return content.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included content; any change of it marks bit 0x1.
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
        ViewDataBinding.executeBindingsOn(content);
    }
}
