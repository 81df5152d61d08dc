/*
 * Binds component_date_tabs, a date pager between two dividers plus a label, to a
 * DateChangerComponent set as pagerData. On each rebind it fetches an observable ItemModel from
 * the component and registers it as local field 0, so changes to it reach onFieldChange. It then
 * writes the model's current value into the label. A change notification sets bit 0x2 and returns
 * true, which makes the base class schedule another rebind that reads the new value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.DatePagerBinding;
import app.melberio.DateChangerComponent;
import app.state.ItemModel;
import app.res.BR;
import biz.i20.campuzcore.ui.widget.recyclerviewtablayout.DatePagerView;

/**
 * Generated-form binding of layout component_date_tabs: maps the layout's views to the fields and holds its variables.
 */
public class ComponentDateTabsBinding extends DatePagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_pager, 1);
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.date_label, 3);
        sViewsWithIds.put(R.id.bottom_divider, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentDateTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentDateTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells ViewDataBinding to reserve one observed-field slot, which
        // updateRegistration(0, ...) uses below.
        super(bindingComponent, root, 1, (DatePagerView) bindings[1], (View) bindings[2], (TextView) bindings[3], (View) bindings[4]);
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
        if (BR.pagerData == variableId) {
            setPagerData((DateChangerComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPagerData(@Nullable DateChangerComponent pagerData) {
        this.pagerData = pagerData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on field 0 is handled. A notification naming a single
        // property is ignored and causes no rebind.
        if (fieldId != BR._all || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // the month of the selected day, which the component sets in its dateAdapter
        ItemModel<String> month = pagerData == null ? null : pagerData.getDateAdapter();
        // Registering replaces the previous listener in slot 0, so switching pagerData stops
        // updates from the old model. A null model just unregisters.
        updateRegistration(0, month);
        // When there is no pagerData or no model, the label is cleared to null.
        this.dateLabel.setText(month == null ? null : month.get());
    }
}
