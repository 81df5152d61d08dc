/*
 * Binds a LinearLayout holding three TextViews and writes the title string into firstText. Bit 0x1
 * marks a new title and 0x2 a full rebind; either one makes executeBindings push the current
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;

public class DateTimeBinding extends TripleTextBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ResourceIds.date, 2);
    // date and time fill slots 2 and 3, which super takes as its first two TextViews; slot 1
    // becomes firstText.
    VIEWS_WITH_IDS.put(ResourceIds.time, 3);
  }

  private final LinearLayout root;
  private long dirtyFlags = -1L;

  public DateTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Four slots: 0 is the root, 1 to 3 the text views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  private DateTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.firstText.setTag(null);
    setRootTag(view);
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
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding, then schedules the pass that applies bit 0x1.
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String boundTitle = null;
    java.lang.String title = this.title;
    if ((dirtyFlags & 0x3L) != 0) {
          boundTitle = title;
    }
    // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so
    // the text is set; a null title is passed on as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, boundTitle);
    }
  }
}
