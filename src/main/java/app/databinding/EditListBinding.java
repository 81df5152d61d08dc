/*
 * Binds a list-editing screen to a SaasInstancesComponent. It shows or hides the view-mode and
 * edit buttons, enables delete only while an item is selected, shows the edit or view bar to match
 * the current ViewMode, and forwards taps on four buttons to the component. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose inputs changed,
 * re-registering the component's three observables so that their changes come back through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.BindingAdapters;
import callback.ClickListener;
import app.instance.ui.InstanceItem;
import app.instance.ui.SaasInstancesComponent;
import app.profile5.BooleanObservable;
import app.profile5.GenericObservable;
import app.res.BR;
import app.res.ResourceIds;

public class EditListBinding extends EditListBindingBase implements ClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings only finds the tagged views and the ids in VIEW_ID_MAP.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Puts three views that have no binding expression into fixed slots 7 to 9 of the bindings
     * array; slots 0 to 6 hold the tagged views.
     */
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds.title, 7);
        VIEW_ID_MAP.put(ResourceIds.edit_description, 8);
        VIEW_ID_MAP.put(ResourceIds.list, 9);
    }


    private final ConstraintLayout mBoundView0;
    /**
     * Listeners for the home, view-mode, delete and edit buttons; the number given to each
     * ClickListener is the sourceId that onClick switches on.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Pending-work bits: 0x1 empty state changed, 0x2 view mode changed, 0x4 selection changed,
     * 0x8 component replaced, 0x10 full rebind. It starts with all bits set, but the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public EditListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 10-slot array, which the private constructor unpacks
        // into the view fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so on
                // its own it recomputes every view and attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and it is stored as the component; any other id returns
        // false so the caller knows this layout has no such variable.
        if (BR.viewModel == variableId) {
            setComponent((SaasInstancesComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 empty state,
        // 1 view mode, 2 selection. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BooleanObservable) object, fieldId);
            case 1 :
                return onChangeItems((GenericObservable<SaasInstancesComponent.ViewMode>) object, fieldId);
            case 2 :
                return onChangeFilter((GenericObservable<InstanceItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BooleanObservable component, int fieldId) {
        // Only a whole-object notification (BR._all) sets the bit; a change reported for any other
        // property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls only in mask 0x19, so a change in the empty state updates only
                    // the edit button's visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(GenericObservable<SaasInstancesComponent.ViewMode> Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0x1a, so a view mode change redraws only the two
                    // mode bars.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFilter(GenericObservable<InstanceItem> Filter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0x1c, so a selection change only re-evaluates
                    // whether delete is enabled.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setComponent( SaasInstancesComponent component) {
        // Stored before the bit is set, so the pass that the bit triggers reads the new component.
        this.component = component;
        synchronized(this) {
            // 0x8 is in every mask except the listener block, so a new component re-reads and
            // re-registers all three observables while the click listeners stay in place.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step: a bit set while the views are being updated
            // stays in mDirtyFlags and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelEmptyState = null;
        boolean viewModelVisible = false;
        androidx.databinding.ObservableField viewModelViewMode = null;
        SaasInstancesComponent.ViewMode viewModelViewModeGetValue = null;
        InstanceItem androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionSubjectIInstancesComponentItem = null;
        androidx.databinding.ObservableField viewModelSelectionSubject = null;
        boolean viewModelViewModeGetValueEnumEDIT = false;
        boolean viewModelViewModeGetValueEnumVIEW = false;
        boolean viewModelHasSelection = false;
        // Reads the field once so every block below works on the same component.
        SaasInstancesComponent component = this.component;
        boolean viewModelIsServerMissing = false;

        // 0x19 is full rebind (0x10), new component (0x8) or empty state changed (0x1).
        if ((dirtyFlags & 0x19L) != 0) {

                if (component != null) {
                    // read component.EmptyState
                    viewModelEmptyState = component.getEmptyState();
                }
                // Registers the observable in slot 0 in place of any earlier one; with a null
                // component nothing is watched, viewModelVisible stays false and the edit button
                // is hidden.
                updateRegistration(0, viewModelEmptyState);


                if (viewModelEmptyState != null) {
                    // read component.EmptyState.get()
                    viewModelVisible = viewModelEmptyState.get();
                }
        }
        // isServerMissing is a plain getter with nothing registered for it, so it is re-read only
        // on a full rebind or a new component (0x18).
        if ((dirtyFlags & 0x18L) != 0) {

                if (component != null) {
                    // read component.isServerMissing
                    viewModelIsServerMissing = component.isServerMissing();
                }


                // read !component.isServerMissing
                viewModelIsServerMissing = !viewModelIsServerMissing;
        }
        // 0x1a is full rebind, new component or view mode changed (0x2).
        if ((dirtyFlags & 0x1aL) != 0) {

                if (component != null) {
                    // read app.instance.ui.ViewMode
                    viewModelViewMode = component.getViewModeSubject();
                }
                // Slot 1; a change to this observable arrives as localFieldId 1 and sets 0x2.
                updateRegistration(1, viewModelViewMode);


                // With a null component or a null mode, both EDIT and VIEW flags stay false and
                // both bars hide; otherwise exactly one bar turns on, and any other mode value
                // hides both.
                if (viewModelViewMode != null) {
                    // read app.instance.ui.ViewMode.get()
                    viewModelViewModeGetValue = (SaasInstancesComponent.ViewMode) viewModelViewMode.get();
                }


                // read app.instance.ui.ViewMode.get() == EDIT
                viewModelViewModeGetValueEnumEDIT = viewModelViewModeGetValue == SaasInstancesComponent.ViewMode.EDIT;


                // read app.instance.ui.ViewMode.get() == VIEW
                viewModelViewModeGetValueEnumVIEW = viewModelViewModeGetValue == SaasInstancesComponent.ViewMode.VIEW;
        }
        // 0x1c is full rebind, new component or selection changed (0x4).
        if ((dirtyFlags & 0x1cL) != 0) {

                if (component != null) {
                    // read component.selectionSubject
                    viewModelSelectionSubject = component.getSelectionSubject();
                }
                // Slot 2; example: a selection changes from an item to null, onChangeFilter sets
                // 0x4, and this pass disables the delete button.
                updateRegistration(2, viewModelSelectionSubject);


                if (viewModelSelectionSubject != null) {
                    // read component.selectionSubject.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionSubjectIInstancesComponentItem = (InstanceItem) viewModelSelectionSubject.get();
                }


                // read component.selectionSubject.get() != null
                viewModelHasSelection = androidxDatabindingViewDataBindingSafeUnboxViewModelSelectionSubjectIInstancesComponentItem != null;
        }
        // Listeners are attached only on the full rebind. A new component doesn't need them again,
        // because onClick reads this.component at tap time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.homeButton.setOnClickListener(mCallback3);
            this.viewModeButton.setOnClickListener(mCallback1);
            this.editButton.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback4);
        }
        // Each view write repeats the mask its value was computed under, so a view is touched only
        // when its input was recomputed in this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setVisible(this.viewModeButton, viewModelIsServerMissing);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setVisible(this.editButton, viewModelVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.deleteButton.setEnabled(viewModelHasSelection);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.setVisible(this.editModeBar, viewModelViewModeGetValueEnumEDIT);
            BindingAdapters.setVisible(this.viewModeBar, viewModelViewModeGetValueEnumVIEW);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // component != null
        boolean viewModelJavaLangObjectNull = false;
        // component
        SaasInstancesComponent component = null;

        switch(sourceId) {
            case 3: {
                // component
                component = this.component;
                // component != null
                viewModelJavaLangObjectNull = (component) != (null);
                if (viewModelJavaLangObjectNull) {



                    component.navigateHome();
                }
                break;
            }
            case 1: {
                // component
                component = this.component;
                // component != null
                viewModelJavaLangObjectNull = (component) != (null);
                if (viewModelJavaLangObjectNull) {



                    component.enterViewMode();
                }
                break;
            }
            case 4: {
                // component
                component = this.component;
                // component != null
                viewModelJavaLangObjectNull = (component) != (null);
                if (viewModelJavaLangObjectNull) {



                    component.deleteSelectedInstance();
                }
                break;
            }
            case 2: {
                // component
                component = this.component;
                // component != null
                viewModelJavaLangObjectNull = (component) != (null);
                if (viewModelJavaLangObjectNull) {



                    component.enterEditMode();
                }
                break;
            }
        }
    }

    private EditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration (0 to 2); the array
        // holds the tagged views in slots 1 to 6 and the VIEW_ID_MAP views in 7 to 9.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that the mapping pass used to find these views.
        this.homeButton.setTag(null);
        this.viewModeButton.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editModeBar.setTag(null);
        this.viewModeBar.setTag(null);
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        // Schedules the first full pass, which attaches the listeners and computes every view from
        // the current component, null included.
        invalidateAll();
    }

}
