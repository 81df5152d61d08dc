/*
 * Abstract data-binding base for a program list item: two ImageViews, badge and arrow, and four
 * TextViews fixed at construction, plus a ProgramItemHolder variable stored by a subclass's
 * setViewModel and read back by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.program2.ProgramItemHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ItemProgramBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView header;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView instanceInfo;
    @NonNull
    public final TextView place;

    protected ProgramItemHolder viewModel;

    /**
     * Order is badge, date, header, arrow, instanceInfo, place; swapping two arguments of the same
     * type, such as date and header, still compiles.
     */
    protected ItemProgramBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badge, TextView date, TextView header, ImageView arrow, TextView instanceInfo, TextView place) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.date = date;
        this.header = header;
        this.arrow = arrow;
        this.instanceInfo = instanceInfo;
        this.place = place;
    }

    public abstract void setViewModel(@Nullable ProgramItemHolder viewModel);

    @Nullable
    public ProgramItemHolder getViewModel() {
        return viewModel;
    }
}
