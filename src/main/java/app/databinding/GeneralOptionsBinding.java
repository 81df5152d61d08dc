/*
 * Binds a LinearLayout container to four included child bindings and keeps them in step.
 * mapBindings fills five slots: the container at 0 and the includes at 1 to 4. The private
 * constructor hands these to BaseOptionBinding, registers each child and calls invalidateAll. A
 * child's change reaches onFieldChange and sets that child's dirty bit. hasPendingBindings checks
 * the bits and then each child, and executeBindings clears the bits and runs every child.
 */
package app.databinding;

import access.picker.AccessPickerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.LayoutIds;

/**
 * Vertical container holding four included layouts: one actionTypePicker row and three option rows.
 */
public class GeneralOptionsBinding extends BaseOptionBinding {

    /**
     * Index 0, the container, includes binding slots 1 to 4: slot 1 uses partial_general_option,
     * and slots 2 to 4 use partial_general_option2. The 5 is the total slot count, the container
     * plus four includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0,
                new String[]{"partial_general_option",
                        "partial_general_option2",
                        "partial_general_option2",
                        "partial_general_option2"},
                new int[]{1, 2, 3, 4},
                new int[]{LayoutIds.partial_general_option,
                        LayoutIds.partial_general_option2,
                        LayoutIds.partial_general_option2,
                        LayoutIds.partial_general_option2});
    }

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work from construction;
     * invalidateAll then narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public GeneralOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Handles local field 0; returning true for BR.all tells ViewDataBinding that the change needs
     * a rebind.
     */
    private boolean onChangeText(IconTextsBinding iconTexts, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                // Dirty bits: actionTypePicker 0b1, byGroup 0b10, byRole 0b100, byUser 0b1000, full
                // rebind 0b100000. Only BR.all marks a child dirty; other field ids return false
                // and leave the flags alone.
                mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionOne(ImageTwoTextBinding option, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionTwo(ImageTwoTextBinding option, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOptionThree(ImageTwoTextBinding option, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0b1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Own bits are checked under the lock and the children afterwards, outside it. Any child with
     * pending work makes this binding pending too, even when mDirtyFlags is 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionTypePicker.hasPendingBindings()) {
            return true;
        }
        if (byGroup.hasPendingBindings()) {
            return true;
        }
        if (byRole.hasPendingBindings()) {
            return true;
        }
        if (byUser.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so pending child bits are dropped: flags of 0b101 become 0b100000.
     * Each child is then invalidated and one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0b100000L;
        }
        actionTypePicker.invalidateAll();
        byGroup.invalidateAll();
        byRole.invalidateAll();
        byUser.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the field count of 4 given to super: 0 is the actionTypePicker, 1 to 3 are the
        // options. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeText((IconTextsBinding) object, fieldId);
            case 1:
                return onChangeOptionOne((ImageTwoTextBinding) object, fieldId);
            case 2:
                return onChangeOptionTwo((ImageTwoTextBinding) object, fieldId);
            case 3:
                return onChangeOptionThree((ImageTwoTextBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR.viewModel is handled, and its value must be an AccessPickerView or the cast throws.
     * Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BR.viewModel == variableId) {

            setComponent((AccessPickerView) variable);
            handled = true;
        }
        return handled;
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setComponent(AccessPickerView newValue) {
        this.component = newValue;
    }

    /**
     * Flags are cleared before the children run, so a change reported meanwhile leaves a fresh bit
     * for hasPendingBindings. Every child is executed whichever bits were set.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionTypePicker);
        ViewDataBinding.executeBindingsOn(byGroup);
        ViewDataBinding.executeBindingsOn(byRole);
        ViewDataBinding.executeBindingsOn(byUser);
    }

    private GeneralOptionsBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slots go to super in the order 1, 4, 2, 3, and that order decides which child field each
        // include ends up in.
        super(bindingComponent, root, 4
                , (IconTextsBinding) bindings[1]
                , (ImageTwoTextBinding) bindings[4]
                , (ImageTwoTextBinding) bindings[2]
                , (ImageTwoTextBinding) bindings[3]);
        // Makes this binding the container of each child, so the children's rebind requests go
        // through it.
        setContainedBinding(this.actionTypePicker);
        setContainedBinding(this.byUser);
        setContainedBinding(this.byGroup);
        setContainedBinding(this.byRole);
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the container, then tags root with this
        // binding.
        this.container.setTag(null);
        setRootTag(root);

        // Must run after super has assigned actionTypePicker and the options, because invalidateAll calls
        // into each of them.
        invalidateAll();
    }
}
