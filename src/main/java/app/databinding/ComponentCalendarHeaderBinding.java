/*
 * Binding shape for a calendar header layout with a custom calendar view and a LinearLayout named
 * weekContainer. It holds a CalendarHeaderView variable named handler that subclasses set and
 * getHandler returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.calendar5.CalendarHeaderView;
import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentCalendarHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ZalveroCalendarView calendar;
    @NonNull
    public final LinearLayout weekContainer;

    /**
     * Null until setHandler stores one, so reading getHandler before binding yields null.
     */
    protected CalendarHeaderView handler;

    protected ComponentCalendarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ZalveroCalendarView calendar, LinearLayout weekContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendar = calendar;
        this.weekContainer = weekContainer;
    }

    public abstract void setHandler(@Nullable CalendarHeaderView handler);

    @Nullable
    public CalendarHeaderView getHandler() {
        return handler;
    }
}
