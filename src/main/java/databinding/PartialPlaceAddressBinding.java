/*
 * Binds the partial_place_address layout to an AddressSection held by its superclass. The
 * constructor maps four ids to slots 1 to 4 of a five-slot array and passes the primary value
 * text, icon, secondary value text and container to the superclass in that order. setSection
 * stores the section, marks bit 0 dirty and asks for a rebind. executeBindings clears the flags
 * again, and hasPendingBindings reports whether any bit is still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.place.AddressSection;
import app.res.BR;

/**
 * Generated-form binding of layout partial_place_address: maps the layout's views to the fields and holds its variables.
 */
public class PartialPlaceAddressBinding extends app.databinding.PartialPlaceAddressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 and 3 are
        // TextViews, 2 is an ImageView and 4 is a LinearLayout.
        sViewsWithIds.put(R.id.section_address_value_primary, 1);
        sViewsWithIds.put(R.id.section_address_icon, 2);
        sViewsWithIds.put(R.id.section_address_value_secondary, 3);
        sViewsWithIds.put(R.id.section_address_container, 4);
    }

    private long mDirtyFlags = -1L;

    public PartialPlaceAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PartialPlaceAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a slot held a different view type, the cast would throw ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4]);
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
        // Only BR.section is accepted; any other id returns false, which tells the caller the
        // value was not set here.
        if (BR.section == variableId) {
            setSection((AddressSection) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSection(@Nullable AddressSection section) {
        // The field is written before the flag is set, so the new section is in place by the time
        // the scheduled pass runs.
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is what makes hasPendingBindings turn false after a pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
