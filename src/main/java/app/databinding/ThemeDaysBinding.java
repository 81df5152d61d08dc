/*
 * Binds two lists and an empty-state text to a DossierView, showing the value held by the
 * ItemModel it returns. executeBindings fetches that model from the view model, registers it as
 * observed field 0 and writes its value into emptyView. A BR._all change on that model then
 * returns through onFieldChange to set bit 0x1 and trigger the next pass. Bits 0x2, for a new view
 * model, and 0x4, for a full invalidate, lead to the same recompute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dossier.DossierView;
import app.state.ItemModel;
import app.res.BR;
import app.res.ResourceIds;

public class ThemeDaysBinding extends DualListBinding {


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // views
    private final ConstraintLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.days, 2);
        viewsWithIds.put(ResourceIds.theme_list, 3);
    }

    public ThemeDaysBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0 and emptyView at 1 by binding tag, days and theme_list at 2 and 3
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ThemeDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, local id 0, is reserved for the ItemModel registered in
        // executeBindings.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);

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
            // A full invalidate sets 0x4, replacing any pending bits.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0: {
                // Local id 0 is the ItemModel passed to updateRegistration; other ids report no
                // change.
                return onChangeThemeViewState((ItemModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeThemeViewState(ItemModel object, int fieldId) {
        // Only fieldId BR._all sets 0x1 and returns true; changes reported under any other field
        // id are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Unknown ids return false; a value that is not a DossierView fails the cast.
            setViewModel((DossierView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(DossierView ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass refetch the model and its text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DossierView viewModel = this.viewModel;

        // Mask 0x7 means any bit recomputes the text: a new view model, a full invalidate or a
        // change on the observed model.
        if ((dirtyFlags & 0x7L) != 0) {

            ItemModel<String> viewModelViewTypes1 = null;
            String viewModelViewTypesEmptyInfoText = null;

            // viewModel.getViewTypes()
            if (viewModel != null){
                // Stays null when there is no view model.
                viewModelViewTypes1 = viewModel.getViewTypes();
            }

            // Called on every pass, so the observation follows whichever ItemModel the current
            // view model returns, with null passed when there is none.
            updateRegistration(0, viewModelViewTypes1);


            // viewModel.getViewTypes().getEmptyInfoText()
            if (viewModelViewTypes1 != null){
                // With no model the text stays null; for example, a null view model gives a null
                // model, and emptyView is then set with null text.
                viewModelViewTypesEmptyInfoText = viewModelViewTypes1.get();
            }

            TextViewBindingAdapter.setText(this.emptyView, viewModelViewTypesEmptyInfoText);
        }
    }
}
