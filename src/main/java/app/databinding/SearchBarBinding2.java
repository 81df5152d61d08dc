/*
 * Binds a card-wrapped search bar to an InstanceSearchList. The constructor builds two adapters
 * that route back into this object. A TextChangeListener with source id 1 feeds onTextChanged,
 * which passes the typed text to setSearchInput. A ClickListener with source id 2 feeds onClick,
 * which calls submitSearch. Both are attached when executeBindings sees the 0x2 bit that
 * invalidateAll sets. Because the handlers read mViewModel only when an event fires, the listeners
 * are wired once and always reach the item set last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.instance.ui.InstanceSearchList;
import app.listener.ClickListener;
import app.listener.TextChangeListener;
import app.res.BR;
import app.res.ResourceIds;

public class SearchBarBinding2 extends SearchBarBinding implements TextChangeListener.TextChangeHandler, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.search_bar, 3);
        // Ids map only slots 3 and 4; slots 0 to 2 are located through binding tags.
        viewIds.put(ResourceIds.search_pb, 4);
    }
    // views
    private final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged backClickListener;
    private final android.view.View.OnClickListener searchClickListener;

    // dirty flag
    private long dirtyFlags = -1;

    public SearchBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the card at 0 plus four child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private SearchBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.root.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new TextChangeListener(this, 1);
        searchClickListener = new ClickListener(this, 2);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onTextChanged(int sourceId, CharSequence list, int position, int oldZoom, int newZoom) {
        InstanceSearchList viewModel = mViewModel;
        boolean viewModelGaeConstructedRunning0 = (viewModel) != null;
        if (viewModelGaeConstructedRunning0) {
                // Skipped when no view model is set, so text typed before binding is not recorded.
                viewModel.setSearchInput(list);
        }
    }
    @Override
    public final void onClick(int sourceId, View view) {
        InstanceSearchList viewModel = mViewModel;
        boolean viewModelGaeConstructedRunning0 = (viewModel) != null;
        if (viewModelGaeConstructedRunning0) {
                viewModel.submitSearch();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InstanceSearchList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(InstanceSearchList ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 only records the change. The listeners need no reattaching, because they look up
            // mViewModel when an event fires.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when 0x2 is present. invalidateAll sets that bit in the
        // constructor, so the first pass after construction wires them.
        if ((dirtyFlags & 0x2L) != 0) {
                root.setOnClickListener(searchClickListener);
                BindingAdapters.setTextWatcher(this.inputField, null, backClickListener, null, null);
        }
    }
}
