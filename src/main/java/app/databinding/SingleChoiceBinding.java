/*
 * Binds a single-choice dialog layout: a radio group holding two included radio-item rows, a
 * scrollable container and an accept button, with a dirty-flag field tracking pending work. The
 * constructor maps six views, passes the button, group and scroll view to RadioFormBinding, and
 * registers both included rows as contained bindings. executeBindings clears its flags and runs
 * each row's pending bindings; setViewModel stores the SingleChoiceViewModel without scheduling a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

import choicedialog.SingleChoiceViewModel;

import com.google.android.material.button.MaterialButton;

public class SingleChoiceBinding extends RadioFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 radio group, 2 and 3 the two included rows, 4 the scroll view, 5
        // the accept button. Both includes use the same layout and are attached under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
            , new String[] {"saas_single_choice_rb_item", "saas_single_choice_rb_item"}
            , new int[] {2, 3}
            , new int[] {LayoutIds.saas_single_choice_rb_item, LayoutIds.saas_single_choice_rb_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.choices_scrollable, 4);
        sViewsWithIds.put(ResourceIds.accept, 5);
    }

    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout root;

    private final RadioItemBinding choiceItemOne;

    private final RadioItemBinding choiceItemTwo;

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included row is checked in turn; any one with pending bindings makes the whole form
        // pending.
        if (choiceItemOne.hasPendingBindings()) {
            return true;
        }
        if (choiceItemTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Both rows are executed after the flags are cleared, in the same order as they are
        // checked for pending work.
        ViewDataBinding.executeBindingsOn(choiceItemOne);
        ViewDataBinding.executeBindingsOn(choiceItemTwo);
    }
    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Overwrites the flags with 0x2 and cascades invalidation to both rows before
            // requesting a rebind.
            mDirtyFlags = 2;
        }
        choiceItemOne.invalidateAll();
        choiceItemTwo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no change notification ever
        // marks this binding dirty.
        return false;
    }

    public SingleChoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SingleChoiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[5]
            , (RadioGroup) bindings[1]
            , (NestedScrollView) bindings[4]
            );
        this.radioGroup.setTag(null);
        this.root =  (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Rows are cast from slots 2 and 3 and registered as contained bindings; executeBindings
        // and hasPendingBindings above then address them directly.
        choiceItemOne = (RadioItemBinding) bindings[2];
        setContainedBinding(choiceItemOne);
        choiceItemTwo = (RadioItemBinding) bindings[3];
        setContainedBinding(choiceItemTwo);
        setRootTag(root);
        // Called last, after both rows are assigned, because invalidateAll dereferences
        // choiceItemOne and choiceItemTwo; calling it earlier would throw a NullPointerException.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false and leave state unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((SingleChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SingleChoiceViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

}
