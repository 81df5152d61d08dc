/*
 * Abstract binding with no exposed views, only an AddNewEducationItem that subclasses store
 * through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.profile5.AddNewEducationItem;

public abstract class ContentBinding
  extends ViewDataBinding
{
  protected AddNewEducationItem viewModel;
  
  protected ContentBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }

    public abstract void setViewModel(AddNewEducationItem viewModel);

    public AddNewEducationItem getViewModel() {
        return viewModel;
    }
}
