/*
 * Binds a phone section of two text views, a number and a description, inside a LinearLayout root.
 * There are no variables or observed fields: executeBindings only clears mDirtyFlags, and the text
 * views are exposed through the base class fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class PhoneBinding extends ComponentPlaceEntitySectionInformationPhoneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Number and description land in slots 1 and 2; slot 0 is the tagged root.
        sViewsWithIds.put(ResourceIds.phone_number, 1);
        sViewsWithIds.put(ResourceIds.phone_description, 2);
    }

    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public PhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single full-rebind bit; the pass itself only clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private PhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The description (slot 2) comes before the number (slot 1) in the base constructor's
        // order.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
