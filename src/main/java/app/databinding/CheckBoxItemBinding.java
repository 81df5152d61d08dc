/*
 * Binds a LinearLayout row that includes a nested title/image layout and a CheckBox, using a
 * dirty-flag bitmask to decide whether a rebind is pending. The constructor maps the inflated
 * views into a three-slot array, hands the CheckBox and nested binding to CheckBoxRowBinding,
 * registers the nested binding and then calls invalidateAll. executeBindings clears the flags and
 * forwards execution to the nested binding; setViewModel stores the GroupPickerViewHolder without
 * marking any flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.groupselect.GroupPickerViewHolder;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class CheckBoxItemBinding extends CheckBoxRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included layout, 2 the CheckBox; the include is
        // declared under the root (index 0) and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"component_group_list_item_in"}
            , new int[] {1}
            , new int[] {LayoutIds.component_group_list_item_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.checkbox, 2);
    }

    /**
     * Starts at -1 (every bit set), so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout root;

    /**
     * Sets bit 0x1 only when the nested binding reports a change to all its fields (BR._all); any
     * other field id is ignored and returns false.
     */
    private boolean onChangeModel(TitleImageBinding Model, int fieldId) {

        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested binding also counts, so the row is reported pending even when its own
        // flags are zero.
        if (titleImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Assigns 0x4 outright, replacing any earlier bits, then invalidates the nested
            // binding before requesting a rebind.
            mDirtyFlags = 4;
        }
        titleImage.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the observed nested TitleImageBinding, matching the field count of
            // 1 passed to the superclass.
            case 0 :
                return onChangeModel((TitleImageBinding) object, fieldId);
        }
        return false;
    }

    public CheckBoxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckBoxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckBox) bindings[2]
            , (TitleImageBinding) bindings[1]
            );
        setContainedBinding(titleImage);
        this.root =  (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // invalidateAll calls into titleImage, so it must run after the superclass constructor has
        // received the nested binding.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((GroupPickerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GroupPickerViewHolder ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleImage);
    }

}
