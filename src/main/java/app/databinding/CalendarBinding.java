/*
 * Abstract binding for a calendar layout that exposes a FrameLayout container and a LinearLayout
 * for the days header. Subclasses implement setViewModel to store a ZalveroCalendarView in
 * mViewModel, which getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

public abstract class CalendarBinding
  extends ViewDataBinding
{
  public final FrameLayout calendarContainer;
  protected ZalveroCalendarView mViewModel;
  public final LinearLayout daysHeaderContainer;
  
  /**
   * The container comes first and daysHeaderContainer second. Despite its name, daysHeaderContainer is typed
   * LinearLayout.
   */
  protected CalendarBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout)
  {
    super(paramObject, paramView, paramInt);
    this.calendarContainer = paramFrameLayout;
    this.daysHeaderContainer = paramLinearLayout;
  }

    /**
     * Implementations store the value in mViewModel; getViewModel returns null until this is
     * called.
     */
    public abstract void setViewModel(ZalveroCalendarView ViewModel);

    public ZalveroCalendarView getViewModel() {
        return mViewModel;
    }
}
