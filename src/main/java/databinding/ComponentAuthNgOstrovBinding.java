/*
 * Binds the sign-in dialog that holds a policy text, a login button, agreements and a cancel and a
 * footer text: six views found by id go to the dialog action base binding, and a login fragment is
 * the only variable. Its dirty flags use two bits: 0x1 is set only by invalidateAll, and 0x2 is
 * set both by invalidateAll and by setViewModel. executeBindings reads and clears them together,
 * then attaches the login click handler when bit 0x2 was set and a fragment is present.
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
import app.databinding.DialogActionBinding;
import app.res.BR;
import com.google.android.material.button.MaterialButton;
import login.LoginFragment;

/**
 * Generated-form binding of layout component_auth_ng_ostrov: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAuthNgOstrovBinding extends DialogActionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_view, 1);
        sViewsWithIds.put(R.id.policy_text, 2);
        sViewsWithIds.put(R.id.login_btn, 3);
        sViewsWithIds.put(R.id.agreements, 4);
        sViewsWithIds.put(R.id.cancel_text, 5);
        sViewsWithIds.put(R.id.footer_text, 6);
    }

    private long mDirtyFlags = -1L;

    public ComponentAuthNgOstrovBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComponentAuthNgOstrovBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table: divider, policy text, login button, agreements, cancel
        // text and footer text, in slots 1 to 6.
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both bits are set, so the next bind treats the view model as changed and reattaches
            // the click handler.
            mDirtyFlags = 0x3L;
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
        if (BR.viewModel == variableId) {
            // The value must be a LoginFragment or null; any other type throws ClassCastException.
            setViewModel((LoginFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside one lock, so a change made during the bind sets
        // a fresh bit and gets its own rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginFragment viewModel = this.viewModel;
        // the login button opens the provider's sign-in sheet once the agreements are ticked
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            // The lambda holds the fragment read at bind time, so a replacement view model takes
            // effect only once the next bind reattaches the handler.
            loginBtn.setOnClickListener(v -> viewModel.showBottomSheetIfNeeded());
        }
    }
}
