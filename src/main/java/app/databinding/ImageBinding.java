/*
 * Stores a WideBannerItem set through BR.item; invalidation sets bit 0x2 and executeBindings only
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.banner.WideBannerItem;
import app.res.BR;

/**
 * Binding whose only view is the item at slot 0, which is also the root. It binds no values.
 */
public class ImageBinding extends AvatarBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // A null map means no view is looked up by id.
    VIEWS_WITH_IDS = null;
  }

  private long dirtyFlags = -1L;

  public ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
  }
  private ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[0]
        );
    this.avatarView.setTag(null);
    // Tags the root so this binding can be found from its view.
    setRootTag(view);
    // Sets 0x2 and schedules the first pass.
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
    if (BR.item == variableId) {
      setImage((WideBannerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the item without a dirty bit or a rebind request, so once a pass has run
   * hasPendingBindings stays false.
   */
  public void setImage(WideBannerItem Image) {
    this.item = Image;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

    @Override
    public void setItem(app.banner.WideBannerItem item) {
        this.item = item;
        // Unlike setImage, this schedules a pass, which only clears flags.
        requestRebind();
    }
}
