/*
 * Binds a save/cancel options panel that holds two included option rows and forwards button clicks
 * to the AddresseeFragment held as viewModel. Pending work is tracked as bits in mDirtyFlags,
 * guarded by synchronized(this). Setters and change callbacks set bits and requestRebind schedules
 * executeBindings, which copies and clears the bits before acting on them. The save and cancel
 * listeners are attached on the pass that follows invalidateAll, and every pass also runs the
 * pending bindings of both included rows. The constructor must assign every final field before its
 * closing invalidateAll call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.push.addressee.AddresseeFragment;
import app.res.BR;
import callback.ClickListener;

public class AddresseeOptionsBinding extends ComponentPushWorkshopAddresseeBinding implements ClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots; setIncludes records that the view in slot 1 holds two
        // copies of the option layout, whose bindings land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"component_push_workshop_addressee_option", "component_push_workshop_addressee_option"}, new int[] {4, 5}, new int[] {app.res.LayoutIds.component_push_workshop_addressee_option, app.res.LayoutIds.component_push_workshop_addressee_option});
        // No views are looked up by id; every slot is filled from tagged views and the includes.
        sViewsWithIds = null;
    }

    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x8 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout frameLayout;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener clickListenerSecond;

    public AddresseeOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    /**
     * Handles changes reported for local field 1: a whole-object change (BR._all) marks bit 0x2
     * and returns true so a rebind follows; any other property id is ignored.
     */
    private boolean onChangeAddresseeTwo(ImageTextPairBinding model, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeAddresseeTwo but for local field 0, marking bit 0x1.
     */
    private boolean onChangeAddresseeOne(ImageTextPairBinding model, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        if (optionRole.hasPendingBindings()) {
            return true;
        }
        if (optionSpecial.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit that executeBindings tests before attaching the button
            // listeners; the included rows are invalidated too, so their next pass redoes
            // everything.
            mDirtyFlags = 8;
        }
        optionRole.invalidateAll();
        optionSpecial.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // Ids 0 and 1 are the two local fields reserved by the count 2 given to the base
        // constructor; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAddresseeOne(((ImageTextPairBinding) localFieldObject), fieldId);
            case 1 :
                return onChangeAddresseeTwo(((ImageTextPairBinding) localFieldObject), fieldId);
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg) {
        AddresseeFragment viewModel;
        boolean viewModelJavaLangObjectNull;
        // sourceId matches the id given to each ClickListener in the constructor: 1 for save, 2
        // for cancel. With no viewModel set, a click does nothing.
        switch(sourceId) {
            case 1:
            {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSave();
                }
                break;
            }
            case 2:
            {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancel();
                }
                break;
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; returning false for other ids tells the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AddresseeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddresseeFragment viewModel) {
        this.viewModel = viewModel;
        // Marks bit 0x4, tells observers of this binding that viewModel changed, then schedules a
        // pass.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a change arriving during the pass sets
        // fresh bits and starts another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.save.setOnClickListener(clickListener);
            this.cancel.setOnClickListener(clickListenerSecond);
        }
        // Both included rows are executed on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(optionRole);
        ViewDataBinding.executeBindingsOn(optionSpecial);
    }

    private AddresseeOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two local field ids for observed objects. Slots: 0 frame, 1 root layout, 2
        // save, 3 cancel, 4 and 5 the included rows.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[2]
            , (ImageTextPairBinding) bindings[4]
            , (ImageTextPairBinding) bindings[5]
            , (MaterialButton) bindings[3]
            );
        this.save.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Links each included binding to this one as its container.
        this.setContainedBinding(this.optionRole);
        this.setContainedBinding(this.optionSpecial);
        this.cancel.setTag(null);
        setRootTag(root);

        // Created before invalidateAll so both listeners exist when the first pass attaches them;
        // each holds this binding as its handler.
        clickListener = new ClickListener(this, 1);
        clickListenerSecond = new ClickListener(this, 2);
        invalidateAll();
    }

}
