/*
 * Binds a phone input row, made of a country code picker, a phone field, an error view and a
 * layout, to one PhoneNumberItem presenter. Setting the presenter stores it, sets the single dirty
 * bit and requests a rebind. executeBindings only clears that bit, so no view is written from the
 * presenter here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.PhoneInputBinding2;
import app.profile5.PhoneNumberItem;
import app.res.BR;
import com.hbb20.CountryCodePicker;

/**
 * Generated-form binding of layout item_my_profile_phone: maps the layout's views to the fields and holds its variables.
 */
public class ItemMyProfilePhoneBinding extends PhoneInputBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_picker, 1);
        sViewsWithIds.put(R.id.phone_field, 2);
        sViewsWithIds.put(R.id.error_view, 3);
        // Ids take slots 1 to 4 in this order, and the private constructor's casts must follow the
        // same order.
        sViewsWithIds.put(R.id.phone_layout, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemMyProfilePhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 plus the four views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMyProfilePhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CountryCodePicker) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4]);
        // Tags the root view with this binding so the binding can later be found from the view.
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
        // Any other variable id returns false, telling the caller the layout has no such variable;
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((PhoneNumberItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable PhoneNumberItem presenter) {
        this.mPresenter = presenter;
        // The lock guards the flags because a setter and a binding pass may run on different
        // threads.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
