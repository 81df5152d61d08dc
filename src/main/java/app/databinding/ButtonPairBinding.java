/*
 * Abstract binding for a two-button layout in a ConstraintLayout. It holds the root, two nested
 * TripleTextBinding rows and a barrier view, plus a PartialDateTimeIntervalView that concrete
 * subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.place.PartialDateTimeIntervalView;

public abstract class ButtonPairBinding
  extends ViewDataBinding
{
  public final View barrier;
  /**
   * rightButton and endDateTime are nested bindings of included layouts, not plain views.
   */
  public final TripleTextBinding rightButton;
  public final TripleTextBinding endDateTime;
  public final ConstraintLayout layoutRoot;
  protected PartialDateTimeIntervalView viewModel;
  
  /**
   * Arguments come as root, rightButton, endDateTime, barrier. The two TripleTextBinding arguments
   * differ only by position, so a swap still compiles.
   */
  protected ButtonPairBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TripleTextBinding paramTripleTextBinding1, TripleTextBinding paramTripleTextBinding2, View paramView1)
  {
    super(paramObject, paramView, paramInt);
    this.layoutRoot = paramConstraintLayout;
    this.rightButton = paramTripleTextBinding1;
    this.endDateTime = paramTripleTextBinding2;
    this.barrier = paramView1;
  }

    public abstract void setViewModel(PartialDateTimeIntervalView viewModel);

    public PartialDateTimeIntervalView getViewModel() {
        return viewModel;
    }
}
