/*
 * Binds a scrollable filter header whose content LinearLayout holds three included brick layouts,
 * each with its own child binding. No view is written here: invalidation and pending checks fan
 * out to the three children, and executeBindings clears its own flags and then runs each child's
 * pass. setHeader only stores the header, with no dirty bit and no rebind request.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.filter.arrangement.HorizontalArrangementBlock;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class FilterBlocksBinding extends ScrollableBinding {
  /**
   * Nine slots: 0 the root, 1 the content layout, 2 to 4 the includes, 5 to 8 views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);

  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    String[] includes = {"filter_block_image_brick", "filter_block_image_brick", "filter_block_text_brick" };
    int[] resources = new int[3];
    resources[0] = LayoutIds.filter_block_image_brick;
    resources[1] = LayoutIds.filter_block_image_brick;
    resources[2] = LayoutIds.filter_block_text_brick;
    int[] pos = new int[3];
    pos[0] = 2;
    pos[1] = 3;
    pos[2] = 4;
    // The includes sit in the view at slot 1; names, layout ids and target slots are matched by
    // array index, so the brick at index 2 goes to slot 4.
    INCLUDES.setIncludes(1, includes, pos, resources);
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(ResourceIds.vocabulary_name, 5);
    VIEWS_WITH_IDS.put(ResourceIds.constraint, 6);
    VIEWS_WITH_IDS.put(ResourceIds.frame, 7);
    VIEWS_WITH_IDS.put(ResourceIds.scrollable_area, 8);
  }

  private final CardBinding firstBlock;
  private final CardBinding secondBlock;
  private final CardImageBinding thirdBlock;
  private final LinearLayout root;
  private long dirtyFlags = -1L;

  public FilterBlocksBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS));
  }
  private FilterBlocksBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (LinearLayout) bindings[1]
        , (ConstraintLayout) bindings[6]
        , (FrameLayout) bindings[7]
        , (HorizontalScrollView) bindings[8]
        , (TextView) bindings[5]
        );
    this.contentLayout.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.firstBlock = (CardBinding) bindings[2];
    // Making each include a contained binding routes its rebind requests through this binding.
    setContainedBinding(this.firstBlock);
    this.secondBlock = (CardBinding) bindings[3];
    setContainedBinding(this.secondBlock);
    this.thirdBlock = (CardImageBinding) bindings[4];
    setContainedBinding(this.thirdBlock);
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
    // Pending work in any child counts, so a caller checking this binding also waits for the
    // bricks.
    if (firstBlock.hasPendingBindings()) {
      return true;
    }
    if (secondBlock.hasPendingBindings()) {
      return true;
    }
    if (thirdBlock.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    // Children are invalidated before the rebind request so the next pass rebinds them too.
    firstBlock.invalidateAll();
    secondBlock.invalidateAll();
    thirdBlock.invalidateAll();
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
      setHeader((HorizontalArrangementBlock) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeader(HorizontalArrangementBlock Header) {
    this.header = Header;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, since no view here depends on them.
      dirtyFlags = 0L;
    }
    // Children run in the order first, second, third within the same pass.
    ViewDataBinding.executeBindingsOn(firstBlock);
    ViewDataBinding.executeBindingsOn(secondBlock);
    ViewDataBinding.executeBindingsOn(thirdBlock);
  }
}
