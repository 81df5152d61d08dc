/*
 * Abstract data-binding base for an opening-hours layout. It holds an arrow ImageView, a title, a
 * ConstraintLayout, a second ImageView, a week LinearLayout and seven nested IconDetailBinding
 * includes, one per weekday field. The OpeningHoursSection variable is set by the subclass and
 * read back through getState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.place.OpeningHoursSection;

public abstract class DashboardBinding extends ViewDataBinding {

    protected OpeningHoursSection state;

    public final ImageView arrow;
    public final IconDetailBinding monday;
    public final IconDetailBinding tuesday;
    public final IconDetailBinding wednesday;
    public final ConstraintLayout firstDetail;
    public final ImageView fifthDetail;
    public final TextView openingHoursTitle;
    public final IconDetailBinding thursday;
    public final IconDetailBinding friday;
    public final IconDetailBinding saturday;
    public final IconDetailBinding sunday;
    public final LinearLayout week;

    /**
     * The parameters arrive in the order the subclass passes them, with the weekday includes split
     * around the three plain views. Swapping two IconDetailBinding arguments would store a row
     * under the wrong day without a compile error.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView arrow, IconDetailBinding monday,
                               IconDetailBinding tuesday, IconDetailBinding wednesday,
                               ConstraintLayout firstDetail, ImageView fifthDetail, TextView openingHoursTitle,
                               IconDetailBinding thursday, IconDetailBinding friday,
                               IconDetailBinding saturday, IconDetailBinding sunday,
                               LinearLayout week) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.firstDetail = firstDetail;
        this.fifthDetail = fifthDetail;
        this.openingHoursTitle = openingHoursTitle;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
        this.week = week;
    }

    public abstract void setState(OpeningHoursSection state);

    public OpeningHoursSection getState() {
        return state;
    }
}
