/*
 * Concrete binding for a code-entry layout: a code field, btnLogin, btnSendAgain and a title, all
 * inside a container whose enabled state follows a bound flag. The viewModel variable, a
 * PhoneSmsAuthFragment, supplies two observables. codeValidity enables btnLogin, and
 * timeLeftSeconds enables btnSendAgain. Setters and observable callbacks OR bits into dirtyFlags
 * and request a rebind; executeBindings snapshots and clears the flags, then updates only the
 * views whose masks match. Clicks and text edits come back through onClick and onTextChanged,
 * keyed by source id. They are forwarded to the view model or its presenter only when those are
 * non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.callback.TextChangeListener;
import app.phoneauth.PhoneAuthPresenter;
import app.phoneauth.PhoneSmsAuthFragment;
import app.res.BR;
import app.state.ComposeState;

public class ComposeBinding extends BaseComposeBinding implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {
  /**
   * With both tables null, mapBindings fills the five slots only from the views' binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray views = null;

  private final LinearLayout container;

  private final TextView titleView;

  /**
   * The four listeners are built once and reused. Each carries a source id (3, 4, 1, 2) that
   * onClick or onTextChanged switches on.
   */
  private final View.OnClickListener onZeroClick;

  private final View.OnClickListener onOneClick;

  private final TextViewBindingAdapter.OnTextChanged textWatcher;

  private final View.OnClickListener onTwoClick;

  // bits: 0x1 model, 0x2 state, 0x4 viewModel, 0x8 enabled, 0x10 full rebind
  private long dirtyFlags = -1;

  public ComposeBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 the container, 1 the code field, 2 and 3 the two buttons, 4 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, views));
  }
  private ComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observable slots that updateRegistration uses in
    // executeBindings.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[2]
        , (MaterialButton) bindings[3]
        , (EditText) bindings[1]
        );
    this.btnLogin.setTag(null);
    this.btnSendAgain.setTag(null);
    this.code.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[4];
    this.titleView.setTag(null);
    setRootTag(root);
    // These ids must match the onClick cases: 3 calls resetPhoneInput, 4 calls requestCode, 2
    // calls submitCode.
    this.onZeroClick = new ClickListener(this, 3);
    this.onOneClick = new ClickListener(this, 4);
    this.textWatcher =  new TextChangeListener(this, 1);
    this.onTwoClick = new ClickListener(this, 2);
    // Marking the binding dirty in the constructor makes the first pass attach the listeners and
    // read both observables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x10 alone triggers a full pass, because every mask tested in executeBindings (0x17,
      // 0x15, 0x16, 0x18, 0x10) contains it.
      dirtyFlags = 0x10L;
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
    // Unknown ids return false, so the caller can tell the variable is not declared here. A wrong
    // type for a known id throws ClassCastException, and a null enabled value throws
    // NullPointerException when it is unboxed.
    if (BR.viewModel == variableId) {
      setViewModel((PhoneSmsAuthFragment) variable);
    }
    else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(boolean Enabled) {
    // Bit 0x8 reaches only the container update, since 0x18 is the only mask that contains it; no
    // observable is re-read.
    this.enabled = Enabled;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.enabled);
    super.requestRebind();
  }

  @Override
  public void setViewModel(PhoneSmsAuthFragment ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both 0x15 and 0x16, so a new view model re-reads and re-registers both
      // observables, which drops the listeners on the old ones.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids match the first argument of updateRegistration. Returning true schedules a rebind,
    // and any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((ComposeState) object, fieldId);
      case 1 :
        return onChangeState((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(ComposeState Model, int fieldId) {
    // Only BR._all is handled, and a change reported for a named property returns false. Bit 0x1
    // falls in mask 0x15, so only btnLogin's enabled state is recomputed.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState(ObservableInt State, int fieldId) {
    // Bit 0x2 falls in mask 0x16 but not in 0x15, so only btnSendAgain's enabled state is
    // recomputed.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock, so a change that arrives during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PhoneSmsAuthFragment viewModel = this.viewModel;
    boolean enabled = false;
    ObservableBoolean viewModelCodeValidity = null;
    boolean viewModelCodeValidityI = false;
    boolean requestEnabled = false;
    ObservableInt viewModelTimeLeftSeconds = null;
    boolean viewModelTimeLeftSecondsI0 = false;
    enabled = this.enabled;
    // 0x17 is the union of the two read masks; 0x8 is left out because the enabled flag needs no
    // reads.
    if ((dirtyFlags & 0x17L) != 0) {

        if ((dirtyFlags & 0x15L) != 0) {

                // With no view model, the observable stays null, and registering null below clears
                // any listener left on an earlier observable.
                if (viewModel != null) {
                  // read viewModel.codeValidity
                  viewModelCodeValidity = viewModel.getCodeValidity();
                }
                updateRegistration(0, viewModelCodeValidity);


                if (viewModelCodeValidity != null) {
                  // read viewModel.codeValidity.get()
                  viewModelCodeValidityI = viewModelCodeValidity.get();
                }
                // Example: if codeValidity holds true, requestEnabled becomes true. A null view
                // model or a null observable leaves it false, which disables btnLogin.
                requestEnabled = viewModelCodeValidityI;
        }
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                  // read viewModel.timeLeftSeconds
                  viewModelTimeLeftSeconds = viewModel.getTimeLeftSeconds();
                }
                // Registering slot 1 routes later changes of the counter to onChangeState.
                // Example: a value of 30 yields false and disables btnSendAgain, while 0 yields
                // true and enables it.
                updateRegistration(1, viewModelTimeLeftSeconds);


                // a missing counter counts as 0
                viewModelTimeLeftSecondsI0 = (viewModelTimeLeftSeconds != null ? viewModelTimeLeftSeconds.get() : 0) == 0;
        }
    }
    // Runs on a view model change, a codeValidity change or a full rebind.
    if ((dirtyFlags & 0x15L) != 0) {

      this.btnLogin.setEnabled(requestEnabled);
    }
    // Listeners and the text watcher are attached only on a full rebind, because they are final
    // fields that never change after construction.
    if ((dirtyFlags & 0x10L) != 0) {

      this.btnLogin.setOnClickListener(onTwoClick);
      this.btnSendAgain.setOnClickListener(onZeroClick);
      // The before-change, after-change and attribute-changed callbacks are null, so only
      // on-text-changed is wired, through textWatcher.
      TextViewBindingAdapter.setTextWatcher(this.code, null
        , textWatcher
        , null
        , null);
      this.titleView.setOnClickListener(onOneClick);
    }
    if ((dirtyFlags & 0x16L) != 0) {

      this.btnSendAgain.setEnabled(viewModelTimeLeftSecondsI0);
    }
    // Runs on an enabled change or a full rebind. bindEnabled receives the enabled value copied at
    // the top of the method.
    if ((dirtyFlags & 0x18L) != 0) {

      BindingAdapters.bindEnabled(this.container, enabled);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Each case re-reads this.viewModel at click time, so nothing happens if the view model or its
    // presenter is null. Ids other than 2, 3 and 4 do nothing.
    switch(sourceId) {
      // Id 3 comes from onZeroClick on btnSendAgain.
      case 3: {
        PhoneSmsAuthFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        PhoneAuthPresenter presenter = null;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // read viewModel.presenter
            presenter = viewModel.getPresenter();
            // read presenter != null
            boolean presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
              // invoke viewModel.presenter.resetPhoneInput()
              presenter.resetPhoneInput();
            }
        }
        break;
      }
      // Id 4 comes from onOneClick on titleView.
      case 4: {
        PhoneSmsAuthFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        PhoneAuthPresenter presenter = null;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // read viewModel.presenter
            presenter = viewModel.getPresenter();
            // read presenter != null
            boolean presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
              // invoke viewModel.presenter.requestCode()
              presenter.requestCode();
            }
        }
        break;
      }
      // Id 2 comes from onTwoClick on btnLogin.
      case 2: {
        PhoneSmsAuthFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        PhoneAuthPresenter presenter = null;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // read viewModel.presenter
            presenter = viewModel.getPresenter();
            // read presenter != null
            boolean presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
              // invoke viewModel.presenter.submitCode()
              presenter.submitCode();
            }
        }
        break;
      }
    }
  }
  @Override
  public final void onTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
    PhoneSmsAuthFragment viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      // invoke viewModel.onCodeChanged(callbackArg_0)
      viewModel.onCodeChanged(callbackArg_0);
    }
  }
}
