/*
 * Abstract binding for a single-choice form with a RadioGroup, a NestedScrollView and a submit
 * MaterialButton, bound to a SingleChoiceViewModel that the subclass stores.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import choicedialog.SingleChoiceViewModel;

public abstract class RadioFormBinding
  extends ViewDataBinding
{
  public final RadioGroup radioGroup;
  public final NestedScrollView radioContainer;
  public final MaterialButton submitButton;
  protected SingleChoiceViewModel viewModel;
  
  /**
   * Order is submitButton, radioGroup, radioContainer. Each argument has its own type, so a
   * misordered call fails to compile.
   */
  protected RadioFormBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, RadioGroup paramRadioGroup, NestedScrollView paramNestedScrollView)
  {
    super(paramObject, paramView, paramInt);
    this.submitButton = paramMaterialButton;
    this.radioGroup = paramRadioGroup;
    this.radioContainer = paramNestedScrollView;
  }

    public abstract void setViewModel(SingleChoiceViewModel viewModel);

    public SingleChoiceViewModel getViewModel() {
        return viewModel;
    }
}
