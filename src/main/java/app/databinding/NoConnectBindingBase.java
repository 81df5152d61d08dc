/*
 * Abstract data-binding base for an error item: an icon, title and message text and a retry
 * Button, plus an ErrorConnectionEmptyHolder variable named holder that a subclass's setHolder
 * stores for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.listitems.ErrorConnectionEmptyItem;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class NoConnectBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button retryButton;

    protected ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder holder;

    /**
     * Order is icon, message, title, retryButton; message comes before title and both are
     * TextViews, so swapping them compiles and puts each text in the other's place.
     */
    protected NoConnectBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView message, TextView title, Button retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.message = message;
        this.title = title;
        this.retryButton = retryButton;
    }

    public abstract void setHolder(@Nullable ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder holder);

    @Nullable
    public ErrorConnectionEmptyItem.ErrorConnectionEmptyHolder getHolder() {
        return holder;
    }
}
