/*
 * Binding shape for a list screen with a nested TextPairBinding, a RecyclerView and a ProgressBar.
 * It holds an AccessComponent variable that a subclass's setData writes and getData reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.access3.AccessComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class BaseTextGapBinding extends ViewDataBinding {
    /**
     * This is a nested binding rather than a plain view, so its own views are reached through this
     * object's fields.
     */
    @NonNull
    public final TextPairBinding partialTextGap;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Null until setData stores a component.
     */
    protected AccessComponent data;

    protected BaseTextGapBinding(Object _bindingComponent, View _root, int _localFieldCount, TextPairBinding partialTextGap, RecyclerView recyclerView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.partialTextGap = partialTextGap;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public abstract void setData(@Nullable AccessComponent data);

    @Nullable
    public AccessComponent getData() {
        return data;
    }
}
