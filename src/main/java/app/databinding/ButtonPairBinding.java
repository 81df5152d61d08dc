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
   * dateFrom and dateTo are nested bindings of included layouts, not plain views.
   */
  public final TripleTextBinding dateFrom;
  public final TripleTextBinding dateTo;
  public final ConstraintLayout layoutRoot;
  protected PartialDateTimeIntervalView viewModel;
  
  /**
   * Order is root, start date, end date, barrier. The two date bindings share a type, so only
   * position keeps start before end.
   */
  protected ButtonPairBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TripleTextBinding paramTripleTextBinding1, TripleTextBinding paramTripleTextBinding2, View paramView1)
  {
    super(paramObject, paramView, paramInt);
    this.layoutRoot = paramConstraintLayout;
    this.dateFrom = paramTripleTextBinding1;
    this.dateTo = paramTripleTextBinding2;
    this.barrier = paramView1;
  }
}
