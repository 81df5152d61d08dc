/*
 * Concrete binding for the magic-link sign-in form, built on ActScreen. mapBindings fills a
 * ten-slot view array, and the private constructor hands eight of those views to ActScreen,
 * creates one click callback and one text-change callback, then calls invalidateAll to mark the
 * full-rebind bit. The first executeBindings attaches the callbacks to the email field and the
 * submit button. From then on each text change goes to setEmail on the fragment's
 * MagicLinkPresenter, and each submit click goes to MagicLinkFragment.submit, both reading
 * mPresenter when the event fires.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import app.auth.MagicLinkFragment;
import app.auth.MagicLinkPresenter;
import callback.ClickListener;
import callback.TextChangeListener;
import app.res.BR;
import app.res.ResourceIds;

public class RegistrationFormBindingImpl extends ActScreen implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mContentLayout;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback2;
    private final NestedScrollView mScrollView;

    static  {
        sIncludes = null;
        // Slots 4 to 9 are looked up by resource id, while slots 0 to 3 (scroll view, content
        // layout, email field and submit button) are found by their tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.agreements, 4);
        sViewsWithIds.put(ResourceIds.text_on_top, 5);
        sViewsWithIds.put(ResourceIds.registration_subtitle, 6);
        sViewsWithIds.put(ResourceIds.email_layout, 7);
        sViewsWithIds.put(ResourceIds.text_on_bottom, 8);
        sViewsWithIds.put(ResourceIds.contact_admin, 9);
    }

    public RegistrationFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, RegistrationFormBindingImpl.sIncludes, RegistrationFormBindingImpl.sViewsWithIds));
    }

    private RegistrationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots map to fields as follows: 4 to agreements, 9 to the contact-admin text, 2 to the
        // email field, 7 to the email layout, 3 to the submit button, 6 to the subtitle, 8 (the
        // bottom text) to mTermsView and 5 (the top text) to mContactView.
        super(bindingComponent, root, 0, ((View)views[4]), ((TextView)views[9]), ((TextInputEditText)views[2]), ((TextInputLayout)views[7]), ((MaterialButton)views[3]), ((TextView)views[6]), ((TextView)views[8]), ((TextView)views[5]));
        this.mDirtyFlags = -1;
        // These tags only served to locate the views in mapBindings, so they are cleared once the
        // views are held.
        this.mEmailField.setTag(null);
        this.mSubmitButton.setTag(null);
        this.mScrollView = (NestedScrollView)views[0];
        this.mScrollView.setTag(null);
        this.mContentLayout = (LinearLayout)views[1];
        this.mContentLayout.setTag(null);
        this.setRootTag(root);
        // Both are assigned before invalidateAll(), so they exist by the time y() installs them on the
        // full-rebind pass.
        this.mCallback1 = new ClickListener(this, 2);
        // The ids 2 and 1 are handed to the listener objects; onClick and onTextChanged receive a
        // sourceId but do not branch on it.
        this.mCallback2 = new TextChangeListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The presenter is read when the click happens, so a presenter set after binding is still
        // used, and with a null presenter the click does nothing.
        MagicLinkFragment presenter = this.mPresenter;
        if(presenter != null) {
            presenter.submit();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence text, int start, int before, int count) {
        MagicLinkFragment presenter = this.mPresenter;
        if(presenter != null) {
            // Both levels are checked for null, and if either one is missing the typed text is
            // dropped rather than kept for later.
            MagicLinkPresenter emailPresenter = presenter.getPresenter();
            if(emailPresenter != null) {
                emailPresenter.setEmail(text);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only BR.presenter is accepted and other ids return false; a value that is not a
        // MagicLinkFragment throws at the cast.
        if(BR.presenter == variableId) {
            this.setPresenter(((MagicLinkFragment)variable));
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(MagicLinkFragment presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 1 records the presenter change, but executeBindings acts only on bit 2, so the
            // next pass just clears this bit; the callbacks pick up the new presenter the next
            // time they fire.
            this.mDirtyFlags |= 1;
        }

        // Observers of this binding are told about the presenter change before the rebind is
        // scheduled.
        this.notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Bit 2, set only by invalidateAll(), is the full rebind; the listeners are attached there, and this
        // code never removes them.
        if((dirtyFlags & 2) != 0) {
            BindingAdapters.bindTextChanged(this.mEmailField, null, this.mCallback2, null, null);
            this.mSubmitButton.setOnClickListener(this.mCallback1);
        }
    }
}
