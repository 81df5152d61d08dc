/*
 * Abstract binding for a group-picker row with a CheckBox and a nested TitleImageBinding, bound to
 * a GroupPickerViewHolder that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.groupselect.GroupPickerViewHolder;

public abstract class CheckBoxRowBinding
  extends ViewDataBinding
{
  public final CheckBox checkbox;
  /**
   * A nested binding of an included layout, not a plain view.
   */
  public final TitleImageBinding titleImage;
  protected GroupPickerViewHolder viewModel;
  
  protected CheckBoxRowBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, TitleImageBinding paramTitleImageBinding)
  {
    super(paramObject, paramView, paramInt);
    this.checkbox = paramCheckBox;
    this.titleImage = paramTitleImageBinding;
  }

    public abstract void setViewModel(GroupPickerViewHolder viewModel);

    public GroupPickerViewHolder getViewModel() {
        return viewModel;
    }
}
