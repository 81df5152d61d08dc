/*
 * Tints a seek bar black or transparent from an ObservableBoolean exposed by the
 * SynopsisInfoComponent viewModel. Each pass reads the viewModel and registers the boolean as
 * observed local field 0, so its changes reach onFieldChange. It then picks a color resource and
 * applies it through BindingAdapters2.applyColor. Three dirty bits feed the same work: 0x1 when
 * the boolean changes, 0x2 from setViewModel and 0x4 from invalidateAll; any one of them
 * recomputes the tint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters2;
import adapters.ColorResolver;
import app.component.SynopsisInfoComponent;
import app.res.BR;
import app.res.ResourceIds;
import app.state.ComposeState;

public class ListSeekBinding extends SeekBarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // List, seek bar and constraint views are found by id into slots 2 to 4; slot 0 is the
        // tagged root and slot 1 a tagged RelativeLayout.
        sViewsWithIds.put(ResourceIds.list, 2);
        sViewsWithIds.put(ResourceIds.dummy_seek_bar, 3);
        sViewsWithIds.put(ResourceIds.list_constraint, 4);
    }

    private long mDirtyFlags = -1;

    private final ConstraintLayout playerContainer;

    public ListSeekBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Runs when the registered boolean reports a change; a whole-object change sets 0x1 and
     * returns true so a rebind follows.
     */
    private boolean onChangeListSeekModel(ComposeState model, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit, covered by the 0x7 mask in executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListSeekModel(((ComposeState) localFieldObject), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisInfoComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SynopsisInfoComponent viewModel) {
        this.viewModel = viewModel;
        // 0x2 marks a new viewModel so that the next pass re-reads its boolean.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynopsisInfoComponent viewModel = this.viewModel;
        ObservableBoolean viewModelGetSeekBarColor = null;
        boolean viewModelGetSeekBarColorInternalSynthetic = false;
        int viewModelGetSeekBarColorInternalSyntheticInt = 0;
        // Any of the three bits triggers the tint update; with none set the pass changes nothing.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelGetSeekBarColor = viewModel.getStateHolder();
            }
            // Registering even a null value drops any earlier registration, so swapping the
            // viewModel stops observing the old boolean.
            updateRegistration(0, viewModelGetSeekBarColor);
            if (viewModelGetSeekBarColor != null) {
                // A null viewModel or a null boolean leaves the flag false, which gives the
                // transparent color.
                viewModelGetSeekBarColorInternalSynthetic = viewModelGetSeekBarColor.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewModelGetSeekBarColorInternalSynthetic ? 0x10L : 0x8L;
            }
            // Example: get() returns true, so android.R.color.black is resolved against the seek
            // bar into a color int; false resolves android.R.color.transparent instead.
            viewModelGetSeekBarColorInternalSyntheticInt = ViewDataBinding.getColorFromResource(this.seekBar, viewModelGetSeekBarColorInternalSynthetic ? android.R.color.black : android.R.color.transparent);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters2.applyColor(this.seekBar, ColorResolver.fromColor(viewModelGetSeekBarColorInternalSyntheticInt));
        }
    }

    private ListSeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single local field used for the observed boolean.
        super(bindingComponent, root, 1
            , (SeekBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (View) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        this.playerContainer = (ConstraintLayout) bindings[0];
        this.playerContainer.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
