/*
 * Base binding for a search bar with results: back, clear and mic icons, a title, an input, a
 * submit button and a RecyclerView. It carries a SearchByHashtagComponent view model that
 * subclasses set and getViewModel returns. The constructor stores each of its seven views under
 * the field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.component.SearchByHashtagComponent;

public abstract class SearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView micIcon;
    /**
     * Null until set; setViewModel accepts null, so it can be cleared.
     */
    protected SearchByHashtagComponent viewModel;

    /**
     * backIcon, clearIcon and micIcon share the ImageView type, so swapping two of them at a call
     * site still compiles. They are matched only by position.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backIcon
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , ImageView clearIcon
            , TextView titleView
            , Button submitButton
            , EditText searchInput
            , ImageView micIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.clearIcon = clearIcon;
        this.titleView = titleView;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
        this.micIcon = micIcon;
    }

    public abstract void setViewModel(@Nullable SearchByHashtagComponent searchByHashtagComponent);

    public SearchByHashtagComponent getViewModel() {
        return viewModel;
    }
}
