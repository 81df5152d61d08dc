/*
 * Concrete binding for a channel message layout that binds no variables of its own and only drives
 * one included layout. The static tables give each view a slot in a nine-entry bindings array. The
 * constructor casts those slots to the base class's views and to the included OptionListBinding,
 * links that binding as a child and marks everything dirty. Invalidation, pending checks and
 * execution all forward to the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.R;

public class ChannelMessageBinding2 extends BaseMessageBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray views;

  private final ConstraintLayout root;

  private final OptionListBinding channelItem;

  // bit 0: this binding needs a rebind
  private long dirtyFlags = -1;

  static {
    // Nine slots: 0 is the root, 1 holds the include, 2 receives the included binding, and 3 to 8
    // are the views found by id below.
    includes = new ViewDataBinding.IncludedLayouts(9);
    includes.setIncludes(1, new String[] {"component_channel_list_item"}, new int[] {2}, new int[] {R.layout.component_channel_list_item});
    views = new SparseIntArray();
    views.put(R.id.messageText, 3);
    views.put(R.id.time_view, 4);
    views.put(R.id.changedTime, 5);
    views.put(R.id.messageTime, 6);
    views.put(R.id.comments, 7);
    views.put(R.id.likes, 8);
  }

  public ChannelMessageBinding2(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the view tree once and fills the array; the count 9 must equal the highest
    // slot index plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, views));
  }
  private ChannelMessageBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the number of observable local fields, which is why onFieldChange never has a field
    // to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[1]
        , (CheckBox) bindings[8]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[4]
        );
    this.itemContainer.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.channelItem = (OptionListBinding) bindings[2];
    // Linking the included binding as a child lets this binding's rebind drive it through
    // executeBindingsOn.
    setContainedBinding(this.channelItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used; setting it and invalidating the child makes the next pass rebind both.
      dirtyFlags = 0x1L;
    }
    channelItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, so a caller waiting on this
    // binding also waits for the child.
    if (channelItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Every variable id is accepted and nothing is stored, since this layout declares no
    // variables; returning true tells the caller the id was handled.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Flags are cleared first; executeBindingsOn then runs the child's pending bindings at once.
    ViewDataBinding.executeBindingsOn(channelItem);
  }
}
