/*
 * Concrete binding for a user contacts list item that wires tap handlers from a
 * UserContactsListItem card. The constructor maps the layout's tagged views into an array, hands
 * them to the DetailCardBinding base and marks everything dirty. setCard, or setVariable with the
 * card id, stores the card and sets the single dirty bit. requestRebind then schedules
 * executeBindings, which takes and clears the flags under the lock and attaches click listeners
 * outside it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.res.BR;
import contacts.UserContactsListItem;

/**
 * Generated-form binding of layout component_user_contacts_list_item: maps the layout's views to the fields and holds its variables.
 */
public class ContactsListItemBinding extends DetailCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array, slots 1 to 6; mapBindings is asked
        // for 7 slots, so slot 0 is not among them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_user_contacts_list_item_smile, 1);
        sViewsWithIds.put(R.id.comment_tail, 2);
        sViewsWithIds.put(R.id.component_user_contacts_list_item_phone, 3);
        sViewsWithIds.put(R.id.component_user_contacts_list_item_note, 4);
        sViewsWithIds.put(R.id.component_user_contacts_list_item_username, 5);
        sViewsWithIds.put(R.id.component_user_contacts_list_item_email, 6);
    }

    /**
     * All bits are set at creation so hasPendingBindings reports true before the first pass;
     * invalidateAll narrows this to the one bit the binding uses.
     */
    private long mDirtyFlags = -1L;

    public ContactsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContactsListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map above: slot 1, the smile view, must be an ImageView and
        // slots 2 to 6 must be TextViews, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
        // Only the card variable is accepted; for any other id nothing changes and false is
        // returned. A value of the wrong type throws ClassCastException in the cast.
        if (BR.card == variableId) {
            setCard((UserContactsListItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCard(@Nullable UserContactsListItem card) {
        this.card = card;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so a field change never triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so a setCard racing with this
            // pass sets the bit again and schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into a local so the lambdas capture this card; a later setCard reaches the views
        // only after the next pass.
        UserContactsListItem card = this.card;
        // a tap on the phone dials the contact, a tap on the e-mail writes to them
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null card both listeners are set to null, which removes any earlier handler.
            componentUserContactsListItemPhone.setOnClickListener(card != null ? v -> card.dialPhone() : null);
            componentUserContactsListItemEmail.setOnClickListener(card != null ? v -> card.sendEmail() : null);
        }
    }
}
