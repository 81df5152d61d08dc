/*
 * Binding base for a list of streams: a ConstraintLayout content area, a dossier name TextView, a
 * FrameLayout for info messages, a RecyclerView and a TabLayout, plus a VideoSetListComponent
 * variable. The views are fixed at construction. Only viewModel can change, through the abstract
 * setViewModel, and getViewModel returns null until it does.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import ui.videoset.VideoSetListComponent;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class StreamsBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView dossierName;
    @NonNull
    public final FrameLayout infoMessagesContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout streamsList;

    protected VideoSetListComponent viewModel;

    /**
     * The arguments after the first three follow the order of the final fields above, so a
     * subclass must pass them in that order.
     */
    protected StreamsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout content, TextView dossierName, FrameLayout infoMessagesContainer, RecyclerView recyclerView, TabLayout streamsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dossierName = dossierName;
        this.infoMessagesContainer = infoMessagesContainer;
        this.recyclerView = recyclerView;
        this.streamsList = streamsList;
    }

    public abstract void setViewModel(@Nullable VideoSetListComponent viewModel);

    @Nullable
    public VideoSetListComponent getViewModel() {
        return viewModel;
    }
}
