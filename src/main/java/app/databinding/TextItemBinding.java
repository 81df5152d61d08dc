/*
 * Binds a list item that is a single TextView showing a value from a StreamViewHolder presenter.
 * executeBindings reads the presenter's getPlaceNameState ItemModel, registers it as observed
 * field 0 and writes its value into the title. A later change to that ItemModel comes in through
 * onFieldChange and onItemChanged, which set a dirty bit so the next pass reads the value again.
 * Three bits are used: 1 for an item change, 2 for a new presenter and 4 for invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.rentabex.StreamViewHolder;
import app.state.ItemModel;
import adapters.BindingAdapters;

public class TextItemBinding extends ViewStreamListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // There are no id lookups: the root itself is the only view, at slot 0, so mapBindings
        // gets one slot.
        sViewsWithIds = null;
    }

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by updateRegistration for the observed ItemModel.
        super(bindingComponent, root, 1
                , (TextView) bindings[0]
        );
        this.dirtyFlags = -1;
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result;
            if (this.dirtyFlags != 0) {
                result = true;
                return result;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((StreamViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable StreamViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onItemChanged(ItemModel item, int fieldId) {
        // Only a change reported as BR._all marks the item dirty. A change to a single field id
        // returns false, so no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ItemModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String item_name = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StreamViewHolder presenter = this.mPresenter;
        // The mask 7 covers all three bits, so any cause of invalidation reads the value again and
        // resets the title.
        if ((dirtyFlags & 7) != 0) {
            // Observe the item so a change to it rebinds the title.
            ItemModel<String> presenter_getPlaceNameState = presenter != null ? presenter.getPlaceNameState() : null;
            // Passing null here, as happens when the presenter is null, drops any earlier
            // observation.
            updateRegistration(0, presenter_getPlaceNameState);
            if (presenter_getPlaceNameState != null) {
                item_name = presenter_getPlaceNameState.get();
            }
        }
        // With no presenter or no item, item_name stays null and null is passed to setText.
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setText(this.mTitleView, item_name);
        }
    }
}
