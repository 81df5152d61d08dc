/*
 * Binding shape for a message item layout that exposes seven views and declares no variables or
 * setters, only the public view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView comments;
    @NonNull
    public final TextView changedTime;
    @NonNull
    public final FrameLayout itemContainer;
    @NonNull
    public final CheckBox likes;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final LinearLayout entityLinkContainer;

    /**
     * Each reference is final and set once from the constructor arguments, by position. Four of
     * the parameters are TextViews, so passing them in a different order still compiles but puts
     * views under the wrong field names.
     */
    protected BaseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView comments, TextView changedTime, FrameLayout itemContainer, CheckBox likes, TextView messageText, TextView secondaryText, LinearLayout entityLinkContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comments = comments;
        this.changedTime = changedTime;
        this.itemContainer = itemContainer;
        this.likes = likes;
        this.messageText = messageText;
        this.secondaryText = secondaryText;
        this.entityLinkContainer = entityLinkContainer;
    }
}
