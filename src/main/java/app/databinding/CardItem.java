/*
 * Binding shape exposing two TextViews, amountText and unitText, with no variables. Its
 * constructor passes the first three arguments to ViewDataBinding and then stores both views, so
 * they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class CardItem extends ViewDataBinding {
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView unitText;

    protected CardItem(Object _bindingComponent, View _root, int _localFieldCount, TextView amountText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.unitText = unitText;
    }
}
