/*
 * Binds a calendar row, an icon and a text inside a ConstraintLayout, and forwards taps on the row
 * to the bound CalendarItem. A full rebind (bit 0x2) tints the icon's background from a color
 * resource and attaches the row's click listener. setItem only records bit 0x1, which
 * executeBindings never tests. The click handler reads the item field at tap time, so a new item
 * takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.instance.ui.CalendarItem;
import app.res.BR;
import app.res.ColorIds;
import app.res.ResourceIds;
import app.json.ViewBindings;

public class CalendarItemBinding extends IconTextBinding implements ClickListener.ClickHandler {
  private final android.view.View.OnClickListener rootClickListener;

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // The calendar_item view is found by id into slot 2, which super receives as the TextView.
    VIEWS_WITH_IDS.put(ResourceIds.calendar_item, 2);
  }

  private final ConstraintLayout root;
  private long dirtyFlags = -1L;

  public CalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // mapBindings fills three slots: 0 is the root, 1 the icon and 2 the text.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
  }
  private CalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.iconView.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(view);
    // Callback id 1 is the only one here, so onClick does not switch on it.
    this.rootClickListener = new ClickListener(this, 1);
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
      // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost since
      // executeBindings only tests 0x2.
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
      setItem((CalendarItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(CalendarItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared under the lock, so a setItem during the pass sets fresh bits
      // for the next one.
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      ImageView view = this.iconView;
      ViewBindings.ColorBindings.setBackgroundTint(view, 
      ViewDataBinding.getColorFromResource(view, ColorIds.item_instance_selected_bg));
      this.root.setOnClickListener(rootClickListener);
    }
  }
  @Override
  public final void onClick(int _internal_callback_id, View _internal_callback_view) {
    {
      CalendarItem Item = item;
      boolean itemNotNull = false;
      itemNotNull = Item != null;
      // A null item or a null onClick makes the tap do nothing.
      if (itemNotNull) {
        kotlin.jvm.functions.Function0<kotlin.Unit> onClick = Item.getOnClick();
        boolean onClickNotNull = onClick != null;
        if (onClickNotNull) {
          onClick.invoke();
        }
      }
    }
  }
}
