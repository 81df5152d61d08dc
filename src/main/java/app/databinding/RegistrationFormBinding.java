/*
 * Binds a registration form with email, password and repeated-password fields and two buttons to a
 * RegistrationViewModel. The constructor maps thirteen slots, clears binding tags and creates five
 * listeners tagged with source ids. invalidateAll then schedules a pass whose full-invalidate bit
 * attaches them. Text watchers forward each edit and click listeners forward taps to whatever view
 * model is set when the event fires, so replacing the view model needs no re-attachment. Dirty
 * bits are read and cleared under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;
import listeners.TextChangeListener;
import app.registration.RegistrationViewModel;
import app.res.BR;
import app.res.ResourceIds;

public class RegistrationFormBinding extends ComponentZalveroAuthRegistrationDialogBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {


    private static final IncludedLayouts includes = null;

    /**
     * Maps resource id to slot for the seven views found by id, slots 6 to 12; slots 0 to 5 are
     * located by binding tags.
     */
    private static final SparseIntArray viewsWithIds;

    // views
    private final NestedScrollView boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    // listeners
    private final TextViewBindingAdapter.OnTextChanged emailTextWatcher;

    private final TextViewBindingAdapter.OnTextChanged passwordTextWatcher;

    private final TextViewBindingAdapter.OnTextChanged repeatPasswordTextWatcher;

    /**
     * Source ids 4 and 5, passed to the ClickListener constructors, select the branch taken in
     * onClick.
     */
    private final View.OnClickListener backClickListener;

    private final View.OnClickListener submitClickListener;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.bg, 6);
        viewsWithIds.put(ResourceIds.registration_form, 7);
        viewsWithIds.put(ResourceIds.description, 8);
        viewsWithIds.put(ResourceIds.email_layout, 9);
        viewsWithIds.put(ResourceIds.password_layout, 10);
        viewsWithIds.put(ResourceIds.repeat_password_layout, 11);
        viewsWithIds.put(ResourceIds.buttons, 12);
    }

    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 13-entry array that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observed-field slots. The casts tie each slot to the superclass's parameter
        // positions, so the two must stay in step.
        super(bindingComponent, root, 0, (ProgressBar) bindings[6], (LinearLayout) bindings[12], (MaterialButton) bindings[4], (TextView) bindings[8], (TextInputEditText) bindings[1], (TextInputLayout) bindings[9], (MaterialButton) bindings[5], (TextInputEditText) bindings[2], (TextInputLayout) bindings[10], (LinearLayout) bindings[7], (TextInputEditText) bindings[3], (TextInputLayout) bindings[11]);
        // Binding tags on the six tagged views are cleared now that mapBindings has found them.
        this.description.setTag(null);
        this.email.setTag(null);
        this.enterBtn.setTag(null);
        this.boundView0 = (NestedScrollView) bindings[0];
        this.boundView0.setTag(null);
        this.password.setTag(null);
        this.repeatPassword.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);

        // listeners
        this.backClickListener = new ClickListener(this, 4);
        this.submitClickListener = new ClickListener(this, 5);
        this.emailTextWatcher = new TextChangeListener(this, 2);
        this.passwordTextWatcher = new TextChangeListener(this, 3);
        // The source ids do not follow field order: repeatPasswordTextWatcher uses 1,
        // emailTextWatcher 2 and passwordTextWatcher 3.
        this.repeatPasswordTextWatcher = new TextChangeListener(this, 1);

        // Called after every listener exists, because the pass it schedules attaches them.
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
            // Bit 0x2 is the full-invalidate bit; it replaces any earlier bits, including 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no local id is handled.
        switch (localFieldId) {
        }
        return false;
    }




    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Source 4 is backClickListener, set on description, and calls cancelRegistration().
        // Source 5 is submitClickListener, set on enterBtn, and calls onSubmitClick().
        // Nothing happens while viewModel is null.
        switch (sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.cancelRegistration();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // callbackArg_0 is the whole current text; the start, before and count arguments are
        // ignored.
        boolean viewModelJavaLangObjectNull = false;
        // Source 1 goes to setRepeatPassword, 2 to setEmail and 3 to setPassword. executeBindings
        // attaches id 2 to email, id 3 to password and id 1 to repeatPassword.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model, edits are dropped, not queued, so text typed before
                // setViewModel is not forwarded later.
                if (viewModelJavaLangObjectNull) {


                    viewModel.setRepeatPassword(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setEmail(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setPassword(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(RegistrationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 alone triggers a pass that changes no views, because the listeners look up
            // viewModel at event time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // listeners are attached only on a full invalidate
        if ((dirtyFlags & 0x2L) != 0) {

            // After construction the flags hold 0x2, so the first pass attaches all five
            // listeners. A later setViewModel leaves only 0x1, and 0x1 & 0x2 is 0, so nothing is
            // re-attached.
            this.description.setOnClickListener(backClickListener);
            // Each watcher fills only the on-change slot of setTextWatcher; the before, after and
            // attribute-change slots are null.
            TextViewBindingAdapter.setTextWatcher(this.email, null, this.emailTextWatcher, null, null);
            this.enterBtn.setOnClickListener(submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.password, null, this.passwordTextWatcher, null, null);
            TextViewBindingAdapter.setTextWatcher(this.repeatPassword, null, this.repeatPasswordTextWatcher, null, null);
        }
    }
}
