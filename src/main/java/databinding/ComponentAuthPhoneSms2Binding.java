/*
 * Binds the second phone sign-in step, where the received code is entered. Bit 0x1, set by
 * invalidateAll and setEnabled, reapplies the enabled state to the root view. Bit 0x2, set only by
 * setViewModel, attaches the code watcher and the two button handlers. Because invalidateAll sets
 * only bit 0x1, the handlers are attached on the first bind after setViewModel is called, not by a
 * full invalidation alone.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.PhoneCallBinding;
import app.phoneauth.PhoneSmsAuthFragment;
import app.res.BR;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout component_auth_phone_sms_2: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAuthPhoneSms2Binding extends PhoneCallBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids fill slots 1 to 3: the code field, then the login and send-again buttons.
        sViewsWithIds.put(R.id.code, 1);
        sViewsWithIds.put(R.id.btn_login, 2);
        sViewsWithIds.put(R.id.btn_send_again, 3);
    }

    private long mDirtyFlags = -1L;

    public ComponentAuthPhoneSms2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentAuthPhoneSms2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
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
        if (BR.enabled == variableId) {
            // Only the enabled id is accepted here, so the view model can be set only through
            // setViewModel; a null or non-Boolean value under this id throws.
            setEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored in the inherited field that executeBindings passes to the root view.
        this.enabled = enabled;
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
    public void setViewModel(@Nullable PhoneSmsAuthFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 schedules the handlers to be attached with this view model on the next bind.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing under one lock means a setter called mid-bind raises a fresh bit
        // and gets its own pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneSmsAuthFragment viewModel = this.viewModel;
        // The step is shown only while it is the form's current step.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: setEnabled(true) after the first bind sets only 0x1, so this runs while the
            // handlers stay as they were.
            app.adapters.BindingAdapters.bindEnabled(getRoot(), enabled);
        }
        // The typed code goes to the screen; login submits it, send-again asks for a new one.
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(code, null,
                    (text, start, before, count) -> viewModel.onCodeChanged(text), null, null);
            // getPresenter() is called at click time rather than at bind time, so each button uses
            // whatever presenter the screen holds when it is tapped.
            btnLogin.setOnClickListener(v -> viewModel.getPresenter().submitCode());
            btnSendAgain.setOnClickListener(v -> viewModel.getPresenter().requestCode());
        }
    }
}
