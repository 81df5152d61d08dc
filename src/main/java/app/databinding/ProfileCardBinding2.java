/*
 * Binds a contact card and routes taps on four of its views to actions on the bound ContactItem.
 * Listeners are attached only on a full rebind (0x2). setListener records 0x1, which
 * executeBindings does not test, because onClick reads the item field at tap time. A null item
 * makes every tap do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import callback.ClickListener;
import app.contact.ContactItem;
import app.res.BR;
import app.res.ResourceIds;

/**
 * Binds a contact cardView. Four views forward clicks to the bound ContactItem through numbered
 * callbacks.
 */
public class ProfileCardBinding2 extends ProfileCardBinding implements ClickListener.ClickHandler {
  private final android.view.View.OnClickListener avatarClickListener;
  private final android.view.View.OnClickListener nameClickListener;
  private final android.view.View.OnClickListener cardClickListener;
  private final android.view.View.OnClickListener jobClickListener;

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Four views found by id fill slots 5 to 8 of the nine.
    VIEWS_WITH_IDS.put(ResourceIds.ava_name_and_profession, 5);
    VIEWS_WITH_IDS.put(ResourceIds.avatar, 6);
    VIEWS_WITH_IDS.put(ResourceIds.name, 7);
    VIEWS_WITH_IDS.put(ResourceIds.job, 8);
  }

  private final ConstraintLayout root;
  private long dirtyFlags = -1L;

  public ProfileCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // mapBindings returns the nine slots that the private constructor casts in order.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
  }
  private ProfileCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (ConstraintLayout) bindings[5]
        , (ImageView) bindings[6]
        , (MaterialCardView) bindings[0]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        );
    this.cardView.setTag(null);
    this.actionButton.setTag(null);
    this.emailText.setTag(null);
    // root is the ConstraintLayout at slot 1; the cardView at slot 0 is the view passed in.
    this.root = (ConstraintLayout) bindings[1];
    this.root.setTag(null);
    this.phoneView.setTag(null);
    // Tags the card view so this binding can be looked up from it later.
    setRootTag(view);
    // The number is the callback id that onClick switches on: 1 cardView, 2 job, 3 avatar, 4 name.
    this.avatarClickListener = new ClickListener(this, 3);
    this.nameClickListener = new ClickListener(this, 4);
    this.cardClickListener = new ClickListener(this, 1);
    this.jobClickListener = new ClickListener(this, 2);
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
      // Assigns instead of ORing, dropping a pending 0x1; only 0x2 is read in executeBindings.
      dirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setListener((ContactItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(ContactItem Listener) {
    this.item = Listener;
    synchronized(this) {
      // 0x1 marks the new item, but no view reads it; the click listeners pick it up at tap time.
      dirtyFlags |= 0x1L;
    }
    // Observers of this binding see the item change even though no view is rewritten.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copied and cleared under the lock so a concurrent setListener sets bits for a new pass.
      this.dirtyFlags = 0;
    }
    // The same four listener objects are reattached on each full rebind, and setOnClickListener
    // replaces the old one, so repeated invalidateAll calls add no extra listeners.
    if ((dirtyFlags & 0x2L) != 0) {
      // By callback id, actionButton opens the profile, emailText sends email, root opens user
      // details and phoneView copies the phone.
      this.actionButton.setOnClickListener(nameClickListener);
      this.emailText.setOnClickListener(avatarClickListener);
      this.root.setOnClickListener(cardClickListener);
      this.phoneView.setOnClickListener(jobClickListener);
    }
  }
  @Override
  public final void onClick(int _internal_callback_id, View _internal_callback_view) {
    // Each case reads item afresh; an id outside 1 to 4 does nothing.
    switch(_internal_callback_id) {
      case 1: {
        ContactItem Listener = item;
        boolean listenerNotNull = false;
        listenerNotNull = Listener != null;
        if (listenerNotNull) {
          // Example: a tap on root carries id 1 and calls openUserDetails on the current item.
          Listener.openUserDetails();
        }
        break;
      }
      case 2: {
        ContactItem Listener1 = item;
        boolean listenerNotNull = false;
        listenerNotNull = Listener1 != null;
        if (listenerNotNull) {
          Listener1.copyPhone();
        }
        break;
      }
      case 3: {
        ContactItem Listener2 = item;
        boolean listenerNotNull = false;
        listenerNotNull = Listener2 != null;
        if (listenerNotNull) {
          Listener2.sendEmail();
        }
        break;
      }
      case 4: {
        ContactItem Listener3 = item;
        boolean listenerNotNull = false;
        listenerNotNull = Listener3 != null;
        if (listenerNotNull) {
          Listener3.openProfile();
        }
        break;
      }
    }
    return;
  }

    @Override
    public void setItem(app.contact.ContactItem item) {
        // Stores the item and requests a pass but, unlike setListener, sets no dirty bit and sends
        // no notification.
        this.item = item;
        requestRebind();
    }
}
