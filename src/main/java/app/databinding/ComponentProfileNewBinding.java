package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentProfileNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout descriptionWrapper;
    @NonNull
    public final TextView expander;
    @NonNull
    public final View fading;
    @NonNull
    public final TextView profession;

    protected ComponentProfileNewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout descriptionWrapper, TextView expander, View fading, TextView profession) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionWrapper = descriptionWrapper;
        this.expander = expander;
        this.fading = fading;
        this.profession = profession;
    }
}
