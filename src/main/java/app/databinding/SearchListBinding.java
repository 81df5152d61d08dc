/*
 * Binds a comments search screen whose model is a CommentsFragment. The subclass supplies the six
 * views and implements setViewModel. getViewModel returns the protected field, which stays null
 * until the subclass sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.comments.CommentsFragment;

/**
 * Base binding for a search field above a scrolling result list. The two FrameLayout parameters
 * share a type, so passing them in the wrong order compiles but swaps headerContainer and
 * listContainer.
 */
public abstract class SearchListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final FrameLayout headerContainer;
    @NonNull
    public final EditText input;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final NestedScrollView scrollContainer;
    /**
     * Holds a fragment rather than a separate model class, and is set only through the subclass's
     * setViewModel.
     */
    protected CommentsFragment viewModel;

    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView searchIcon
            , FrameLayout headerContainer
            , EditText input
            , FrameLayout listContainer
            , RecyclerView resultsList
            , NestedScrollView scrollContainer
    ) {
        // The base binding is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchIcon = searchIcon;
        this.headerContainer = headerContainer;
        this.input = input;
        this.listContainer = listContainer;
        this.resultsList = resultsList;
        this.scrollContainer = scrollContainer;
    }

    /**
     * Annotated Nullable, so passing null is allowed.
     */
    public abstract void setViewModel(@Nullable CommentsFragment ViewModel);

    public CommentsFragment getViewModel() {
        return viewModel;
    }
}
