/*
 * Binding shape for a comment layout that exposes an avatar image, name, content and date texts
 * and their container. It has no variables or setters, only the view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class CommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView date;
    @NonNull
    public final LinearLayout container;

    /**
     * The compiler treats the three TextView parameters name, content and date as interchangeable,
     * so their order here decides which view each field holds.
     */
    protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, TextView name, TextView content, TextView date, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
        this.content = content;
        this.date = date;
        this.container = container;
    }
}
