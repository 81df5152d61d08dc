/*
 * Abstract base for a date pager layout, holding final references to a DatePagerView, a date label
 * and the dividers above and below it. It also holds a DateChangerComponent variable that
 * subclasses store through setPagerData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.melberio.DateChangerComponent;
import biz.i20.campuzcore.ui.widget.recyclerviewtablayout.DatePagerView;

public abstract class DatePagerBinding extends ViewDataBinding {
    // views
    public final DatePagerView datePager;
    public final View topDivider;
    public final TextView dateLabel;
    public final View bottomDivider;
    // variables
    protected DateChangerComponent pagerData;
    protected DatePagerBinding(Object localFieldComponent, android.view.View root, int localFieldCount
            , DatePagerView datePager, View topDivider, TextView dateLabel
            , View bottomDivider) {
        super(localFieldComponent, root, localFieldCount);
        this.datePager = datePager;
        this.topDivider = topDivider;
        this.dateLabel = dateLabel;
        this.bottomDivider = bottomDivider;
    }
    /**
     * Subclasses decide how the DateChangerComponent is stored and rebound.
     */
    public abstract void setPagerData(DateChangerComponent PagerData);

    public DateChangerComponent getPagerData() {
        return pagerData;
    }
}
