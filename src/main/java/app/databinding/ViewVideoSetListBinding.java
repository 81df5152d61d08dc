/*
 * Binding base holding a RecyclerView and a VideoViewHolder variable named holder. setHolder is
 * abstract, and getHolder returns the protected field, which is null until a subclass stores a
 * holder.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ui.video.VideoViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ViewVideoSetListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected VideoViewHolder holder;

    /**
     * The RecyclerView is the only view kept; it is assigned once and cannot be replaced.
     */
    protected ViewVideoSetListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setHolder(@Nullable VideoViewHolder holder);

    @Nullable
    public VideoViewHolder getHolder() {
        return holder;
    }
}
