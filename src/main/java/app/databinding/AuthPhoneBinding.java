/*
 * Binds the phone-auth screen: a scroll root holding a card with three included sub-layouts, of
 * which only the one matching the current PhoneAuthStep is enabled. setFragment stores the
 * PhoneSmsAuthFragment and schedules a rebind. executeBindings then reads the fragment's step
 * observable, toggles setEnabled on callInput, phoneInput and smsInput, and hands the same
 * fragment down to all three. Changes arrive through onFieldChange, which maps a registration slot
 * to a bit in mDirtyFlags. executeBindings consumes those bits under the object lock and flushes
 * the nested bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.phoneauth.PhoneAuthStep;
import app.phoneauth.PhoneSmsAuthFragment;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class AuthPhoneBinding
  extends ComponentAuthPhoneSmsBinding
{
  /**
   * Describes where the included layouts sit among the eight mapped view slots; it is built once
   * in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slot indices 5, 6 and 7 so mapBindings can find the two text views and the
   * contact view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit set: 1, 2 and 4 mark changes in the three nested bindings, 8 the step observable, 0x10 a
   * new fragment and 0x20 a full refresh. It starts with all bits set until invalidateAll in the
   * constructor replaces it with 0x20.
   */
  private long mDirtyFlags = -1L;
  /**
   * Root scroll view from slot 0; it is held here so its tag can be cleared.
   */
  private final NestedScrollView mboundView0;
  
  static
  {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes = includes;
    // The card at slot 1 includes the three sub-layouts, which land in slots 2, 3 and 4 in the
    // order given.
    includes.setIncludes(1, new String[] { "component_auth_phone_sms_1", "component_auth_phone_sms_2", "component_auth_phone_call" }, new int[] { 2, 3, 4 }, new int[] { LayoutIds.component_auth_phone_sms_1, LayoutIds.component_auth_phone_sms_2, LayoutIds.component_auth_phone_call });
    sViewsWithIds.put(ResourceIds.text_on_top, 5);
    sViewsWithIds.put(ResourceIds.text_on_bottom, 6);
    sViewsWithIds.put(ResourceIds.contact_admin, 7);
  }
  
  public AuthPhoneBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // mapBindings walks the inflated view tree once and returns an array of 8 entries indexed by
    // slot, which the private constructor unpacks.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private AuthPhoneBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot 4 is cast to BaseComposeBinding, slot 2 to PhoneInputBinding and slot 3 to
    // PhoneCallBinding. The 4 passed first is the number of observable registration slots, ids 0
    // to 3. A slot or type change in the layout must be mirrored here, or the cast fails at
    // construction.
    super(paramDataBindingComponent, paramView, 4, (BaseComposeBinding)paramArrayOfObject[4], (TextView)paramArrayOfObject[7], (MaterialCardView)paramArrayOfObject[1], (PhoneInputBinding)paramArrayOfObject[2], (PhoneCallBinding)paramArrayOfObject[3], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[5]);
    // setContainedBinding attaches each nested binding to this one so it can be driven from here.
    setContainedBinding(callInput);
    cardView.setTag(null);
    mboundView0 = (NestedScrollView)paramArrayOfObject[0];
    mboundView0.setTag(null);
    setContainedBinding(phoneInput);
    setContainedBinding(smsInput);
    // Tags the root view with this binding; invalidateAll then marks everything dirty so the first
    // pass binds all views.
    setRootTag(paramView);
    invalidateAll();
  }
  
  /**
   * Only a whole-object change (BR._all) sets bit 8. A single-property notification returns false
   * and so triggers no rebind.
   */
  private boolean onChangeAuthStateObservable(ObservableField<PhoneAuthStep> paramObservableField, int paramInt)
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
   * Same rule for slot 2, setting bit 4.
   */
  private boolean onChangeCallViewModel(PhoneCallBinding paramPhoneCallBinding, int paramInt)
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
   * Same rule for slot 0, setting bit 1.
   */
  private boolean onChangeSmsOneViewModel(BaseComposeBinding paramBaseComposeBinding, int paramInt)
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
   * Same rule for slot 1, setting bit 2.
   */
  private boolean onChangeSmsTwoViewModel(PhoneInputBinding paramPhoneInputBinding, int paramInt)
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
   * Returns true while this binding has any dirty bit or any nested binding still has work. The
   * lock covers only the local flags.
   */
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (phoneInput.hasPendingBindings()) {
      return true;
    }
    if (smsInput.hasPendingBindings()) {
      return true;
    }
    if (callInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * Replaces the flags rather than ORing into them. 0x20 alone is enough because every branch in
   * executeBindings tests a mask that contains it.
   */
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 32L;
    }
    phoneInput.invalidateAll();
    smsInput.invalidateAll();
    callInput.invalidateAll();
    requestRebind();
  }
  
  /**
   * paramInt1 is the registration slot; slots outside 0 to 3 are ignored and return false.
   */
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    switch (paramInt1)
    {
    default: 
      return false;
    case 3: 
      return onChangeAuthStateObservable((ObservableField)paramObject, paramInt2);
    case 2: 
      return onChangeCallViewModel((PhoneCallBinding)paramObject, paramInt2);
    case 1: 
      return onChangeSmsTwoViewModel((PhoneInputBinding)paramObject, paramInt2);
    case 0: 
      return onChangeSmsOneViewModel((BaseComposeBinding)paramObject, paramInt2);
    }
  }
  
  /**
   * Accepts only BR.viewModel, which it routes to setFragment; any other id is left unset and
   * returns false. A value of another type throws ClassCastException.
   */
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool = true;
    if (BR.viewModel == paramInt) {
      setFragment((PhoneSmsAuthFragment)paramObject);
    } else {
      bool = false;
    }
    return bool;
  }
  
  /**
   * Stores the fragment, marks bit 0x10 and schedules a rebind. The views change only when
   * executeBindings runs, not during this call.
   */
  public void setFragment(PhoneSmsAuthFragment paramPhoneSmsAuthFragment)
  {
    fragment = paramPhoneSmsAuthFragment;
    synchronized (this)
    {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Snapshot and clear under the lock, so changes that arrive during this pass set fresh bits
      // and cause another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PhoneSmsAuthFragment currentViewModel = fragment;
    // 0x38 covers a step change (8), a new fragment (0x10) and a full refresh (0x20). Example:
    // after setFragment, dirtyFlags is 0x10, so 0x38 & 0x10 is nonzero and the step is re-read.
    long stepFlags = 0x38L & dirtyFlags;
    boolean callCodeStep;
    boolean inputPhoneStep;
    boolean enterCodeStep;
    // Each included layout is switched on for the auth step it handles.
    if (stepFlags != 0L)
    {
      PhoneAuthStep step = null;
      ObservableField<PhoneAuthStep> stepMode;
      if (currentViewModel != null) {
        stepMode = currentViewModel.getStepMode();
      } else {
        stepMode = null;
      }
      // Moves the listener in slot 3 to the current step observable, or drops it when there is
      // none, so later step changes come back through onFieldChange.
      updateRegistration(3, stepMode);
      if (stepMode != null) {
        step = stepMode.get();
      }
      // With a null fragment or a null step all three flags are false, so every sub-layout is
      // disabled.
      callCodeStep = step == PhoneAuthStep.ENTER_CALL_CODE;
      enterCodeStep = step == PhoneAuthStep.ENTER_CODE;
      inputPhoneStep = step == PhoneAuthStep.INPUT_PHONE;
    }
    else
    {
      callCodeStep = false;
      inputPhoneStep = false;
      enterCodeStep = false;
    }
    if (stepFlags != 0L)
    {
      callInput.setEnabled(callCodeStep);
      phoneInput.setEnabled(inputPhoneStep);
      smsInput.setEnabled(enterCodeStep);
    }
    // 0x30 skips a step-only change: when just bit 8 is set, the enabled states update but the
    // fragment is not handed down again.
    if ((dirtyFlags & 0x30L) != 0L)
    {
      callInput.setViewModel(currentViewModel);
      phoneInput.setCountryData(currentViewModel);
      smsInput.setViewModel(currentViewModel);
    }
    // Flushes the nested bindings in this pass so their views update together with this one.
    ViewDataBinding.executeBindingsOn(phoneInput);
    ViewDataBinding.executeBindingsOn(smsInput);
    ViewDataBinding.executeBindingsOn(callInput);
  }
}
