/*
 * Abstract data-binding base exposing one RecyclerView and a GridSpanSection variable named view;
 * a subclass's setView stores the section, and getView returns it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.gridspan.GridSpanSection;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class PartialGridSpan2Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Named view but typed GridSpanSection; it is not one of the layout's View fields and starts
     * null.
     */
    protected GridSpanSection view;

    protected PartialGridSpan2Binding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setView(@Nullable GridSpanSection view);

    @Nullable
    public GridSpanSection getView() {
        return view;
    }
}
