/*
 * Holds the views of the synopsis info layout as non-null final fields, set once in the
 * constructor, plus a SynopsisShowFragment variable. Subclasses supply setViewModel. setComponent
 * is an alias that forwards to it. getList returns the same RecyclerView as the recyclerView
 * field, and getViewModel returns whatever was last stored, or null before any set.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.component.SynopsisShowFragment;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentSynopsisShowInfoBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView saveButton;
    @NonNull
    public final ConstraintLayout infoContainer;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final RelativeLayout shareButtonContainer;

    /**
     * Protected so that a concrete subclass's setViewModel can store it. It is read back through
     * getViewModel.
     */
    protected SynopsisShowFragment viewModel;

    protected ComponentSynopsisShowInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar seekBar, RecyclerView recyclerView, View divider, TextView saveButton, ConstraintLayout infoContainer, ImageView shareIcon, RelativeLayout shareButtonContainer) {
        // _localFieldCount tells the base class how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.saveButton = saveButton;
        this.infoContainer = infoContainer;
        this.shareIcon = shareIcon;
        this.shareButtonContainer = shareButtonContainer;
    }

    /**
     * Abstract, so how a new value, including null, is handled is decided by the concrete
     * subclass.
     */
    public abstract void setViewModel(@Nullable SynopsisShowFragment viewModel);

    @Nullable
    public SynopsisShowFragment getViewModel() {
        return viewModel;
    }

    /** The viewModel variable under the name the synopsis screen sets it by. */
    public void setComponent(@Nullable SynopsisShowFragment component) {
        setViewModel(component);
    }

    /** The list of the synopsis parts. */
    public RecyclerView getList() {
        return recyclerView;
    }
}
