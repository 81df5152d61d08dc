/*
 * Abstract binding for a single CheckBox row; its PollChoiceItem is stored in viewModel by the
 * subclass's setViewModel and read back by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import poll2.PollChoiceItem;

public abstract class CheckBoxBinding
  extends ViewDataBinding
{
  public final CheckBox checkBox;
  protected PollChoiceItem viewModel;
  
  protected CheckBoxBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox)
  {
    super(paramObject, paramView, paramInt);
    this.checkBox = paramCheckBox;
  }

    public abstract void setViewModel(PollChoiceItem viewModel);

    public PollChoiceItem getViewModel() {
        return viewModel;
    }
}
