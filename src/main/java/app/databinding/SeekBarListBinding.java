/*
 * Base binding for a seek bar, a RecyclerView, an overlay view and a RelativeLayout player
 * container. It carries a SynopsisInfoComponent view model that subclasses set and getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.component.SynopsisInfoComponent;

public abstract class SeekBarListBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final View overlay;
    @NonNull
    public final RelativeLayout playerContainer;
    /**
     * Null until set; setViewModel accepts null, so it can be cleared.
     */
    protected SynopsisInfoComponent viewModel;

    /**
     * Arguments follow the field order: seek bar, list, overlay, then container.
     */
    protected SeekBarListBinding(Object bindingComponent, View root, int localFieldCount
            , SeekBar seekBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , View overlay
            , RelativeLayout playerContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.seekBar = seekBar;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
        this.playerContainer = playerContainer;
    }

    public abstract void setViewModel(@Nullable SynopsisInfoComponent synopsisInfoComponent);

    public SynopsisInfoComponent getViewModel() {
        return viewModel;
    }
}
