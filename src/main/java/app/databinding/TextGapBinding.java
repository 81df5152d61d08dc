/*
 * Binds a list screen whose root holds a RecyclerView, a ProgressBar and an included text pair,
 * all driven by one AccessComponent. setData stores the component and schedules a rebind.
 * executeBindings reads four of the component's observables: the subtitle and title ItemModels and
 * the loading and empty-state ObservableBooleans. It pushes these into the included binding and
 * into the visibility of the list and the progress bar. Observable changes reach onFieldChange by
 * slot number, and each slot sets its own bit in mDirtyFlags so the next pass touches only the
 * affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.access3.AccessComponent;
import app.adapters.BindingAdapters;
import app.state.ComposeState;
import app.state.ItemModel;
import app.res.BR;
import app.res.LayoutIds;

public class TextGapBinding
  extends BaseTextGapBinding
{
  /**
   * Four mapped slots; the included partial_text_gap layout sits inside the root at slot 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Null: no extra views are mapped by id.
   */
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits start set. The invalidateAll() call in the constructor narrows this to the full-refresh bit.
   */
  private long mDirtyFlags = -1L;
  /**
   * Root ConstraintLayout from slot 0; it is held here so its tag can be cleared.
   */
  private final ConstraintLayout mboundView3;
  
  static
  {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes = includes;
    includes.setIncludes(0, new String[] { "partial_text_gap" }, new int[] { 3 }, new int[] { LayoutIds.partial_text_gap });
  }
  
  public TextGapBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private TextGapBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 5 is the number of registration slots, 0 to 4: four observables of the component plus the
    // included binding. Slot 3 must be a TextPairBinding, slot 1 a RecyclerView and slot 2 a
    // ProgressBar, or the casts fail.
    super(paramDataBindingComponent, paramView, 5, (TextPairBinding)paramArrayOfObject[3], (RecyclerView)paramArrayOfObject[1], (ProgressBar)paramArrayOfObject[2]);
    setContainedBinding(partialTextGap);
    // Clears the tags that mapBindings used to locate these views.
    recyclerView.setTag(null);
    mboundView3 = (ConstraintLayout)paramArrayOfObject[0];
    mboundView3.setTag(null);
    progressBar.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Slot 4, the included binding: only a BR._all change sets bit 16. Other property ids return
   * false and cause no rebind.
   */
  private boolean onChangePartialTextGap(TextPairBinding paramTextPairBinding, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 1, which executeBindings registers to the loading observable, sets bit 2 on a BR._all
   * change.
   */
  private boolean onChangeViewModelEnabled(ComposeState paramComposeState, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 2, the empty-state observable, sets bit 4.
   */
  private boolean onChangeViewModelLoading(ComposeState paramComposeState, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 3, the title observable, sets bit 8.
   */
  private boolean onChangeViewModelSubtitle(ItemModel paramItemModel, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 0, the subtitle observable, sets bit 1.
   */
  private boolean onChangeViewModelTitle(ItemModel paramItemModel, int paramInt)
  {
    if (paramInt == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns true while any local bit is set or while partialTextGap.hasPendingBindings() reports true.
   */
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (partialTextGap.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * Sets only bit 64, which every mask in executeBindings contains, so the next pass re-reads all
   * four observables.
   */
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 64L;
    }
    partialTextGap.invalidateAll();
    requestRebind();
  }
  
  /**
   * paramInt1 is the slot number; ids above 4 return false.
   */
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    switch (paramInt1)
    {
    default: 
      return false;
    case 4: 
      return onChangePartialTextGap((TextPairBinding)paramObject, paramInt2);
    case 3: 
      return onChangeViewModelSubtitle((ItemModel)paramObject, paramInt2);
    case 2: 
      return onChangeViewModelLoading((ComposeState)paramObject, paramInt2);
    case 1: 
      return onChangeViewModelEnabled((ComposeState)paramObject, paramInt2);
    case 0: 
      return onChangeViewModelTitle((ItemModel)paramObject, paramInt2);
    }
  }
  
  /**
   * Only BR.viewModel is accepted, and its value must be an AccessComponent. Other ids are ignored
   * and return false.
   */
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool = false;
    if (BR.viewModel == paramInt)
    {
      setData((AccessComponent)paramObject);
      bool = true;
    }
    return bool;
  }
  
  /**
   * Marks bit 0x20, which all four read masks contain, so replacing the component refreshes every
   * bound view on the next pass.
   */
  public void setData(AccessComponent paramAccessComponent)
  {
    data = paramAccessComponent;
    synchronized (this)
    {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock; changes arriving during the pass set new bits for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AccessComponent currentViewModel = data;
    String subtitle;
    boolean loading;
    boolean emptyState;
    boolean notEmpty;
    String title;
    // Each dirty bit group re-reads only the observable it belongs to.
    if ((0x6FL & dirtyFlags) != 0L)
    {
      // 0x61 is slot 0's bit plus the new-component and full-refresh bits. The same mask gates
      // setSecondaryText below, so a value is written only when it was re-read.
      if ((dirtyFlags & 0x61L) != 0L)
      {
        ItemModel<String> subtitleModel;
        if (currentViewModel != null) {
          subtitleModel = currentViewModel.getSubtitle();
        } else {
          subtitleModel = null;
        }
        // Points slot 0's listener at the current subtitle model, or removes it when the component
        // or the model is null.
        updateRegistration(0, subtitleModel);
        if (subtitleModel != null) {
          subtitle = subtitleModel.get();
        } else {
          subtitle = null;
        }
      }
      else
      {
        subtitle = null;
      }
      // Example: only the loading observable fired, so dirtyFlags is 2. Of the four masks only
      // 0x62 matches, and the pass updates just the progress bar.
      if ((dirtyFlags & 0x62L) != 0L)
      {
        ObservableBoolean loadingState;
        if (currentViewModel != null) {
          loadingState = currentViewModel.getLoading();
        } else {
          loadingState = null;
        }
        updateRegistration(1, loadingState);
        if (loadingState != null) {
          loading = loadingState.get();
        } else {
          loading = false;
        }
      }
      else
      {
        loading = false;
      }
      if ((dirtyFlags & 0x64L) != 0L)
      {
        ObservableBoolean emptyStateValue;
        if (currentViewModel != null) {
          emptyStateValue = currentViewModel.getEmptyState();
        } else {
          emptyStateValue = null;
        }
        updateRegistration(2, emptyStateValue);
        if (emptyStateValue != null) {
          emptyState = emptyStateValue.get();
        } else {
          emptyState = false;
        }
        // The list is shown exactly when the empty state is false. With a null component
        // emptyState defaults to false, so the list is visible and the progress bar is hidden.
        notEmpty = !emptyState;
      }
      else
      {
        emptyState = false;
        notEmpty = false;
      }
      // 0x68 gates both the title read and setPrimaryText.
      if ((dirtyFlags & 0x68L) != 0L)
      {
        ItemModel<String> titleModel;
        if (currentViewModel != null) {
          titleModel = currentViewModel.getTitle();
        } else {
          titleModel = null;
        }
        updateRegistration(3, titleModel);
        if (titleModel != null) {
          title = titleModel.get();
        } else {
          title = null;
        }
      }
      else
      {
        title = null;
      }
    }
    else
    {
      // Reached when only bit 16 is set: nothing is re-read, and none of the setters below run,
      // since each mask excludes 16.
      title = null;
      subtitle = null;
      loading = false;
      emptyState = false;
      notEmpty = false;
    }
    // Each write uses the same mask as its read, so the default null or false left in an untouched
    // branch never reaches a view. Keep the masks paired when adding a field.
    if ((0x68L & dirtyFlags) != 0L) {
      partialTextGap.setPrimaryText(title);
    }
    if ((dirtyFlags & 0x61L) != 0L) {
      partialTextGap.setSecondaryText(subtitle);
    }
    if ((0x64L & dirtyFlags) != 0L)
    {
      partialTextGap.setChecked(emptyState);
      BindingAdapters.setVisible(recyclerView, notEmpty);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      BindingAdapters.setVisible(progressBar, loading);
    }
    // Runs the included binding's pending work in this pass, which also covers a change that set
    // only bit 16.
    ViewDataBinding.executeBindingsOn(partialTextGap);
  }
}
