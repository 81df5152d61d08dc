package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.BR;
import app.res.R;
import contest2.ContestListItem;

/**
 * Card for a contest list model. Every view is either the root or found by id. No expressions are
 * bound, so executeBindings only clears the flags.
 */
public class RegistrationBinding extends BaseRegistrationBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views;

  // bit 1: full rebind
  private long dirtyFlags = -1;

  static {
    views = new SparseIntArray();
    // Slot 0 is the card itself; the ids take slots 1 to 6.
    views.put(R.id.in_card, 1);
    views.put(R.id.registration_indicator, 2);
    views.put(R.id.instance_info, 3);
    views.put(R.id.title, 4);
    views.put(R.id.place, 5);
    views.put(R.id.time, 6);
  }

  public RegistrationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, views));
  }
  private RegistrationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 alone; nothing reads it except hasPendingBindings.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // BR.viewModel is routed to setModel. The value must be a ContestListItem, otherwise the cast
      // throws.
      setModel((ContestListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(ContestListItem Item) {
    // Stores the model without setting a dirty bit or requesting a rebind.
    this.model = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
