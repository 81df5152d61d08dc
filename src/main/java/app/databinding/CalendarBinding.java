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
  public final LinearLayout radioButton;
  
  /**
   * The container comes first and radioButton second. Despite its name, radioButton is typed
   * LinearLayout.
   */
  protected CalendarBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout)
  {
    super(paramObject, paramView, paramInt);
    this.calendarContainer = paramFrameLayout;
    this.radioButton = paramLinearLayout;
  }
}
