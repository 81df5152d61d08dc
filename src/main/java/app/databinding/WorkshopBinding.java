/*
 * Concrete binding for a layout made of four included sections in a container, plus a buttons view
 * and a scroll area found by id. The constructor casts slots of an eight-entry array to the base
 * class's fields, links each section as a child binding and marks itself dirty. Invalidation,
 * pending checks and execution all fan out to the four sections. The viewModel setter only stores
 * the value and triggers nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.R;
import app.workshop.ChannelWorkshopComponent;

public class WorkshopBinding extends BaseWorkshopBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray views;

  private final ConstraintLayout root;

  // bits 0-3: included sections changed, bit 5: full rebind
  private long dirtyFlags = -1;

  static {
    // Eight slots: 0 the root, 1 the container holding the includes, 2 the buttons view, 3 to 6
    // the four sections in the listed order, 7 the scroll area.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(1, new String[] {"component_channel_workshop_section_primary", "component_channel_workshop_section_secondary", "component_channel_workshop_section_access", "component_channel_workshop_section_archive"}, new int[] {3, 4, 5, 6}, new int[] {R.layout.component_channel_workshop_section_primary, R.layout.component_channel_workshop_section_secondary, R.layout.component_channel_workshop_section_access, R.layout.component_channel_workshop_section_archive});
    views = new SparseIntArray();
    views.put(R.id.buttons, 2);
    views.put(R.id.scrollable_area, 7);
  }

  public WorkshopBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, views));
  }
  private WorkshopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of local observable slots that onFieldChange switches on. Each cast must
    // match the generated binding class of its include, or the constructor throws
    // ClassCastException.
    super(bindingComponent, root, 4
        , (RecyclerTextBinding) bindings[5]
        , (FooterModel) bindings[6]
        , (View) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageFrameBinding) bindings[3]
        , (NestedScrollView) bindings[7]
        , (SwitchBinding) bindings[4]
        );
    // Linking each section as a child makes this binding's rebind drive it through
    // executeBindingsOn.
    setContainedBinding(this.accessSection);
    setContainedBinding(this.archiveSection);
    this.sectionsContainer.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setContainedBinding(this.primarySection);
    setContainedBinding(this.secondarySection);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value would start a pass here, since executeBindings never tests which bits
      // are set.
      dirtyFlags = 0x20L;
    }
    // Each section is invalidated before requestRebind, so the single pass started here rebinds
    // all four.
    primarySection.invalidateAll();
    secondarySection.invalidateAll();
    accessSection.invalidateAll();
    archiveSection.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The first section that still has pending work ends the scan with true.
    if (primarySection.hasPendingBindings()) {
      return true;
    }
    if (secondarySection.hasPendingBindings()) {
      return true;
    }
    if (accessSection.hasPendingBindings()) {
      return true;
    }
    if (archiveSection.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A value of the wrong type under BR.viewModel throws
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((ChannelWorkshopComponent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ChannelWorkshopComponent ViewModel) {
    // Only stores the value: it sets no dirty bit and calls no requestRebind, so the views change
    // only when some other call starts a pass.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each id sets its own bit, 0x1 to 0x8, and returns true to request a rebind; unknown ids
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((RecyclerTextBinding) object, fieldId);
      case 1 :
        return onChangeBody((ImageFrameBinding) object, fieldId);
      case 2 :
        return onChangeScroll((SwitchBinding) object, fieldId);
      case 3 :
        return onChangeFooter((FooterModel) object, fieldId);
    }
    return false;
  }
  /**
   * Like the three handlers below, this one reacts only to BR._all; a change to a named property
   * returns false and sets no bit.
   */
  private boolean onChangeHeader(RecyclerTextBinding Header, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBody(ImageFrameBinding Body, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScroll(SwitchBinding Scroll, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(FooterModel Footer, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared without being read, because every pass runs all four sections whichever
    // bit was set.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // executeBindingsOn runs each section's pending bindings at once, in the order primary,
    // secondary, access, archive.
    ViewDataBinding.executeBindingsOn(primarySection);
    ViewDataBinding.executeBindingsOn(secondarySection);
    ViewDataBinding.executeBindingsOn(accessSection);
    ViewDataBinding.executeBindingsOn(archiveSection);
  }
}
