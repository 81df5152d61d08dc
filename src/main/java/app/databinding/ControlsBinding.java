/*
 * Base binding for a controls row with two TextViews, comments and status, and a likes CheckBox;
 * it declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ControlsBinding extends ViewDataBinding {
    @NonNull
    public final TextView comments;
    @NonNull
    public final TextView status;
    @NonNull
    public final CheckBox likes;

    /**
     * comments and status share a type and are stored by position, so swapping them compiles but
     * binds the wrong view.
     */
    protected ControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView comments, TextView status, CheckBox likes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comments = comments;
        this.status = status;
        this.likes = likes;
    }
}
