/*
 * Binds a list screen to a SynopsisListScreen presenter; the screen has a swipe-refresh list, two
 * linear layouts, two buttons, a title and an included progress layout. setPresenter sets dirty
 * bit 0x8 and requests a rebind. executeBindings then reads three ObservableBooleans from the
 * presenter and registers them under local ids 0 to 2, so their later changes return through
 * onFieldChange as bits 0x1, 0x2 and 0x4. Those booleans drive view visibility and the included
 * layout's flag. Both buttons use this object as click handler, and onClick turns the
 * ClickListener source ids into presenter calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.adapters.BindingAdapters;
import app.component.SynopsisListScreen;
import app.listener.ClickListener;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class ListScreenBinding extends RecyclerListBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Thirteen slots in all. The view at slot 0 contains the partial_progress include, whose
        // binding is stored at slot 6.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new String[]{"partial_progress"}, new int[]{6}, new int[]{LayoutIds.partial_progress});
        viewIds = new SparseIntArray();
        // Id-mapped views take slots 7 to 12. Slots 1 to 5 are found through binding tags instead,
        // which is why the constructor clears those tags.
        viewIds.put(ResourceIds.swipe_refresh_layout, 7);
        viewIds.put(ResourceIds.list, 8);
        viewIds.put(ResourceIds.empty_icon, 9);
        viewIds.put(ResourceIds.no_connect_icon, 10);
        viewIds.put(ResourceIds.no_connect_title, 11);
        viewIds.put(ResourceIds.no_connect_message, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    private final ToggleBinding2 progressInclude;
    private final android.widget.LinearLayout emptyLayout;
    private final android.widget.LinearLayout noConnectLayout;
    // listeners
    private final android.view.View.OnClickListener retryClickListener;
    private final android.view.View.OnClickListener refreshClickListener;

    // dirty flag
    private long dirtyFlags = -1;

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIds));
    }
    private ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can register, matching local ids 0
        // to 2 used in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.toolbarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.progressInclude = (ToggleBinding2) bindings[6];
        // Makes the included binding a child of this one, so it is driven from this binding's
        // executeBindings.
        setContainedBinding(this.progressInclude);
        this.emptyLayout = (android.widget.LinearLayout) bindings[1];
        this.emptyLayout.setTag(null);
        this.noConnectLayout = (android.widget.LinearLayout) bindings[4];
        this.noConnectLayout.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // listeners
        retryClickListener = new ClickListener(this, 2);
        refreshClickListener = new ClickListener(this, 1);
        // runs
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress layout also counts, since this binding executes it
        // at the end of executeBindings.
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the setup bit that attaches the click listeners. It is also part of
                // every combined mask in executeBindings, so one full pass recomputes all three
                // booleans.
                dirtyFlags = 0x10L;
        }
        progressInclude.invalidateAll();
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is the empty indicator, 1 the footer
        // indicator and 2 the progress overlay. Returning true makes the framework schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshState((app.state.ComposeState) object, fieldId);
            case 1 :
                return onChangeLoadingState((app.state.ComposeState) object, fieldId);
            case 2 :
                return onChangeErrorState((app.state.ComposeState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshState(app.state.ComposeState ComposeState, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and ObservableBoolean reports its
        // changes that way. Bit 0x1 is later tested by mask 0x19, which refreshes the empty
        // indicator.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(app.state.ComposeState ComposeState, int fieldId) {
        // Bit 0x2 feeds mask 0x1a, which re-reads the footer indicator and updates the
        // no-connection layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(app.state.ComposeState ComposeState, int fieldId) {
        // Bit 0x4 feeds mask 0x1c, which re-reads the progress overlay and updates the empty
        // layout and the title text.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                SynopsisListScreen presenter = mPresenter;
                boolean presenterGaeConstructedRunning0 = (presenter) != null;
                if (presenterGaeConstructedRunning0) {
                            presenter.refreshAll();
                    }
                break;
            }
            case 2: {
                SynopsisListScreen presenter1 = mPresenter;
                boolean presenterGaeConstructedRunning1 = (presenter1) != null;
                if (presenterGaeConstructedRunning1) {
                            presenter1.openFavorites();
                    }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((SynopsisListScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(SynopsisListScreen Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 marks the presenter itself as changed. Every read mask in executeBindings
            // includes it, so all three booleans are re-read from the new presenter.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes that arrive during the pass
            // set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SynopsisListScreen presenter = mPresenter;
        // These false defaults are what the views receive when the presenter or an observable is
        // null.
        boolean emptyIndicatorGet = false;
        boolean footerIndicatorGet = false;
        boolean progressOverlayGet = false;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a change to the empty indicator alone sets 0x1. 0x1 & 0x19 is nonzero while
            // 0x1 & 0x1c and 0x1 & 0x1a are zero, so only this read and the progress flag update
            // run.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean emptyIndicator = null;
                    if (presenter != null) {
                        emptyIndicator = presenter.getEmptyIndicator();
                    }
                    // Called even with null, so switching presenters drops the listener on the old
                    // observable.
                    updateRegistration(0, emptyIndicator);
                    if (emptyIndicator != null) {
                        emptyIndicatorGet = emptyIndicator.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableBoolean progressOverlay = null;
                    if (presenter != null) {
                        progressOverlay = presenter.getProgressOverlay();
                    }
                    updateRegistration(2, progressOverlay);
                    if (progressOverlay != null) {
                        progressOverlayGet = progressOverlay.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableBoolean footerIndicator = null;
                    if (presenter != null) {
                        footerIndicator = presenter.getFooterIndicator();
                    }
                    updateRegistration(1, footerIndicator);
                    if (footerIndicator != null) {
                        footerIndicatorGet = footerIndicator.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // The listeners are final and never change, so they are attached only on a full
                // invalidation.
                retryButton.setOnClickListener(retryClickListener);
                button.setOnClickListener(refreshClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                BindingAdapters.setVisible(this.emptyLayout, progressOverlayGet);
                BindingAdapters.setVisible(titleText, progressOverlayGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                BindingAdapters.setVisible(noConnectLayout, footerIndicatorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                progressInclude.setFlag(emptyIndicatorGet);
        }
        // Runs the included layout's pending bindings after its flag is set, so it shows this
        // pass's value.
        ViewDataBinding.executeBindingsOn(progressInclude);
    }
}
