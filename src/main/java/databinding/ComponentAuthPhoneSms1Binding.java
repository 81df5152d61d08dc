/*
 * Binds the first step of phone sign-in, where the user picks a country and types a number. Two
 * dirty bits split the work: 0x1, set by either enabled setter, reapplies the enabled state to the
 * root view, and 0x2, set by setCountryData, attaches the screen's handlers. invalidateAll sets
 * both bits, so the first bind does both jobs. executeBindings reads and clears the bits under one
 * lock before acting on them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.PhoneInputBinding;
import app.phoneauth.PhoneSmsAuthFragment;
import app.res.BR;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

/**
 * Generated-form binding of layout component_auth_phone_sms_1: maps the layout's views to the fields and holds its variables.
 */
public class ComponentAuthPhoneSms1Binding extends PhoneInputBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_view, 1);
        sViewsWithIds.put(R.id.country_picker, 2);
        sViewsWithIds.put(R.id.hint_text, 3);
        sViewsWithIds.put(R.id.phone_field, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }

    private long mDirtyFlags = -1L;
    /**
     * Backs setEnabled; this value, not enabledFlag, is what the bind passes to the root view.
     */
    private boolean mEnabled;

    public ComponentAuthPhoneSms1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentAuthPhoneSms1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (CountryCodePicker) bindings[2], (TextView) bindings[3], (EditText) bindings[4], (MaterialButton) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Each of the three ids goes to its own setter; a value of the wrong type throws
        // ClassCastException, and a null Boolean throws NullPointerException when it is unboxed.
        if (BR.countryData == variableId) {
            setCountryData((PhoneSmsAuthFragment) variable);
            return true;
        }
        if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        if (BR.enabledFlag == variableId) {
            setEnabledFlag((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCountryData(@Nullable PhoneSmsAuthFragment countryData) {
        // Bit 0x2 makes the next bind attach handlers that call this screen.
        this.countryData = countryData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored in this class's own field, which executeBindings reads.
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        // Shares bit 0x1 with setEnabled, while the value goes into the inherited field.
        this.enabledFlag = enabledFlag;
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
        // Copying the flags under the lock and clearing them there lets a setter called during the
        // bind raise a fresh bit and schedule another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneSmsAuthFragment countryData = this.countryData;
        // The step is shown only while it is the form's current step.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: setEnabled(false) sets bit 0x1, so this line runs once with false; a later
            // setCountryData alone sets only 0x2 and leaves the root as it is.
            app.adapters.BindingAdapters.bindEnabled(getRoot(), mEnabled);
        }
        // The screen's handlers are attached once it is set: the typed number goes to the screen and
        // the picker checks it against the chosen country; the button submits it.
        if ((dirtyFlags & 0x2L) != 0 && countryData != null) {
            // Registration runs on every bind where bit 0x2 is set, so each new screen
            // re-registers the same field.
            countryPicker.registerCarrierNumberEditText(phoneField);
            // Only the on-text-changed callback is given; the before-change and after-change
            // callbacks and the inverse listener are null, and the adapter removes the watcher it
            // added earlier, so rebinding doesn't stack callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(phoneField, null,
                    (text, start, before, count) -> countryData.onPhoneTyped(text), null, null);
            submitButton.setOnClickListener(v -> countryData.submitPhone());
        }
    }
}
