package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding with two text views and no variables. primaryText and time are assigned in
 * parameter order.
 */
public abstract class TwoTextBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView time;

    protected TwoTextBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView primaryText
            , TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.time = time;
    }
}
