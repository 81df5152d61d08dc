/*
 * Base binding for a detail header with two date rows, each the binding of an included
 * ImageTextRowBinding layout, plus a LinearLayout wrapping them and a divider view; it declares no
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class DetailHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageTextRowBinding dateEnd;
    @NonNull
    public final ImageTextRowBinding dateStart;
    @NonNull
    public final LinearLayout dateWrapper;
    @NonNull
    public final View timeDivider;

    /**
     * dateEnd comes before dateStart and both share a type, so passing them in start-then-end
     * order compiles but swaps the dates.
     */
    protected DetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageTextRowBinding dateEnd, ImageTextRowBinding dateStart, LinearLayout dateWrapper, View timeDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.dateWrapper = dateWrapper;
        this.timeDivider = timeDivider;
    }
}
