/*
 * Binds a title text and an icon image to an AddMoreItem model. The subclass supplies both views
 * and implements setViewModel. getViewModel returns the protected field, which is null until that
 * subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.instance.ui.AddMoreItem;

public abstract class TitleIconBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    protected AddMoreItem viewModel;

    protected TitleIconBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    public abstract void setViewModel(AddMoreItem viewModel);

    public AddMoreItem getViewModel() {
        return viewModel;
    }
}
