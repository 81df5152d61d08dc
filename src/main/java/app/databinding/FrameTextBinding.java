/*
 * Exposes a frame container, a label text and an optional root layout, and declares no variables.
 * The constructor only stores what the subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView labelText;
    /**
     * Marked Nullable, so a subclass may pass null and readers must check it.
     */
    @Nullable
    public final ConstraintLayout rootLayout;

    protected FrameTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout containerLayout
            , TextView labelText
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
