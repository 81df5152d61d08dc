/*
 * Abstract base that holds the retry button of its layout; subclasses map the button and pass it,
 * with their local field count, up through this constructor to ViewDataBinding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ErrorEmptyBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;

    protected ErrorEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
    }
}
