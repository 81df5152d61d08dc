/*
 * Binds a registration form to an AuthEmailFragment view model, wiring two text watchers and two
 * click listeners, and nests an included ClickableFlowBinding. The public constructor maps the
 * layout's views into a 13-slot array and hands them to the superclass. invalidateAll then sets
 * the full-invalidate bit and requests a rebind, and executeBindings attaches the listeners on
 * that pass. Events go through ClickListener and TextChangeListener, which call back into onClick
 * and onTextChanged with the numeric source id given at construction. Those methods read viewModel
 * when the event fires, and a long of dirty bits guarded by synchronized(this) records what
 * changed between passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listeners.ClickListener;
import listeners.TextChangeListener;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.auth3.AuthEmailFragment;
import app.auth3.AuthEmailPresenter;

public class AuthRegisterBinding2 extends FormInputBinding2 implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    /**
     * Describes the one included layout that mapBindings must bind as a child binding; it is
     * filled in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps view resource ids to their slot in the bindings array, for views found by id rather
     * than by binding tag.
     */
    private static final SparseIntArray viewsWithIds;

    // views
    private final LinearLayout boundView1;

    /**
     * Root view from slot 0, held so its binding tag can be cleared in the constructor.
     */
    private final ConstraintLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    // listeners
    private final TextViewBindingAdapter.OnTextChanged emailTextWatcher;

    /**
     * Text watchers carry source ids 1 and 2, and onTextChanged dispatches on that id, not on the
     * view the watcher is attached to.
     */
    private final TextViewBindingAdapter.OnTextChanged passwordTextWatcher;


    private final View.OnClickListener backClickListener;

    private final View.OnClickListener nextClickListener;

    static {
        // Thirteen slots, indices 0 to 12. Slot 6 holds the included binding, slots 5 and 7 to 12
        // are found through viewsWithIds, and slots 0 to 4 are found by their binding tags.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0
                , new String[] {"component_auth_ng_register_part"}
                , new int[] {6}
                , new int[] {LayoutIds.component_auth_ng_register_part});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.agreements, 5);
        viewsWithIds.put(ResourceIds.scrollable_area, 7);
        viewsWithIds.put(ResourceIds.text_on_top, 8);
        viewsWithIds.put(ResourceIds.email_layout, 9);
        viewsWithIds.put(ResourceIds.password_layout, 10);
        viewsWithIds.put(ResourceIds.text_on_bottom, 11);
        viewsWithIds.put(ResourceIds.contact_admin, 12);
    }

    public AuthRegisterBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the array the private constructor unpacks; the
        // count 13 must match the sizes used in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private AuthRegisterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 reserves one observed-field slot, local id 0, which onFieldChange treats
        // as a ClickableFlowBinding. The casts fix each slot's view type, so moving a view in the
        // layout means updating these indices.
        super(bindingComponent, root, 1, (View) bindings[5], (TextView) bindings[12], (TextInputEditText) bindings[2], (TextInputLayout) bindings[9], (ClickableFlowBinding) bindings[6], (MaterialButton) bindings[4], (TextInputEditText) bindings[3], (TextInputLayout) bindings[10], (NestedScrollView) bindings[7], (TextView) bindings[11], (TextView) bindings[8]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.loginBtn.setTag(null);
        // Links the included binding to this one so it is rebound as part of this binding.
        setContainedBinding(this.layoutRegister);
        this.password.setTag(null);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.email.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);

        // listeners
        this.backClickListener = new ClickListener(this, 4);
        this.emailTextWatcher = new TextChangeListener(this, 2);
        this.nextClickListener = new ClickListener(this, 3);
        this.passwordTextWatcher = new TextChangeListener(this, 1);

        // Runs last, after every listener field is assigned, because the pass it schedules
        // attaches those listeners.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due; otherwise the included binding's own pending
            // state decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRegister.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags. Bit 0x4 marks a full pass, while 0x1 records a
            // change on local field 0 and 0x2 a new view model.
            dirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its own views are reapplied as well.
        layoutRegister.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is handled; any other id reports no change.
        switch (localFieldId) {

            case 0: {
                return onChangeInputState((ClickableFlowBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeInputState(ClickableFlowBinding object, int fieldId) {
        // Only fieldId BR._all sets bit 0x1 and returns true, which tells the base class to
        // request a rebind. Every other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }




    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // Source 4 is backClickListener, set on the options view, and calls register(). Source 3
        // is nextClickListener, set on password, and calls onLoginClick(). Clicks are dropped
        // while viewModel is null.
        switch (sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.register();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClick();
                }
                break;
            }
        }
    }
    @Override
    public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // callbackArg_0 carries the whole current text; the three int arguments, which describe
        // the changed range, are not used.
        boolean viewModelJavaLangObjectNull = false;
        // Source 1 is passwordTextWatcher, attached to loginBtn, and feeds setLogin. Source 2 is
        // emailTextWatcher, attached to email, and feeds setPassword. Edits are dropped while
        // viewModel or its presenter is null.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.getPresenter()
                    AuthEmailPresenter viewModelPresenter = viewModel.getPresenter();
                    // viewModel.getPresenter() != null
                    boolean viewModelPresenterJavaLangObjectNull = (viewModelPresenter) != (null);
                    // The presenter is fetched anew on every edit, so a presenter swapped in on
                    // the view model is picked up without rebinding.
                    if (viewModelPresenterJavaLangObjectNull) {


                        viewModelPresenter.setLogin(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // viewModel.getPresenter()
                    AuthEmailPresenter viewModelPresenter = viewModel.getPresenter();
                    // viewModel.getPresenter() != null
                    boolean viewModelPresenterJavaLangObjectNull = (viewModelPresenter) != (null);
                    if (viewModelPresenterJavaLangObjectNull) {


                        viewModelPresenter.setPassword(callbackArg_0);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows the variable does not belong to this
        // layout; a value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((AuthEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(AuthEmailFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 changes no view here, since the callbacks read viewModel when events fire;
            // the rebind still flushes the include.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a bit set while views are being updated survives
        // into the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // listeners are attached only on a full invalidate
        if ((dirtyFlags & 0x4L) != 0) {

            // Each watcher fills only the on-change slot of setTextWatcher; the before, after and
            // attribute-change slots stay null.
            TextViewBindingAdapter.setTextWatcher(this.loginBtn, null, this.passwordTextWatcher, null, null);
            this.layoutRegister.setClickListener(backClickListener);
            this.password.setOnClickListener(nextClickListener);
            TextViewBindingAdapter.setTextWatcher(this.email, null, this.emailTextWatcher, null, null);
        }
        // Runs the included binding's pending pass on every call, whichever bits were set.
        ViewDataBinding.executeBindingsOn(this.layoutRegister);
    }
}
