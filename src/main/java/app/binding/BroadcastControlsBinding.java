/*
 * Binds the controls bar layout to an ActScreen by reading the screen's timeView model and passing
 * that model's text to TextAdapters.setText for qualitySelector. The text is read again when the
 * model's data field fires, when the view model is replaced, or on a full invalidation. Each of
 * these only sets a bit in dirtyFlags and requests a rebind, and executeBindings later takes those
 * bits and updates just the views they cover. Two ClickListener instances, told apart by source
 * ids 1 and 2, call back into onClick, which forwards to the screen's presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import act.ActPresenter;
import act.ActScreen;
import adapters.TextAdapters;
import app.BindingVariables;
import app.ViewIds;
import callback.ClickListener;
import model.FireDataModel;

/**
 * Controls bar binding. It shows the view model's timeView text in qualitySelector and routes two clicks
 * to the presenter.
 */
public class BroadcastControlsBinding extends BroadcastControlsBaseBinding  implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the minimize and fire_btn view ids to slots 4 and 5 of the array mapBindings fills,
     * which the private constructor then reads by index.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.minimize, 4);
        sViewIds.put(ViewIds.fire_btn, 5);
    }

    private final View.OnClickListener playClickListener;
    private final View.OnClickListener fireClickListener;
    /**
     * Bit 0x1 means the timeView model's data changed, 0x2 a new view model and 0x4 a full
     * invalidation. It starts at -1, with all bits set, until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public BroadcastControlsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewIds));
    }

    private BroadcastControlsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 1
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        this.qualitySelector.setTag(null);
        this.fullscreenCancel.setTag(null);
        this.countView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Each listener reports its id to onClick: 1 for playClickListener and 2 for
        // fireClickListener.
        playClickListener = new ClickListener(this, 1);
        fireClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    private boolean onItemModelChanged(FireDataModel ItemModel, int fieldId) {
        // Only the data field counts; any other field id on the model returns false and leaves
        // dirtyFlags unchanged.
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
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
                // Assigns rather than ORs, so any pending bits collapse into 0x4, which every
                // check in executeBindings includes.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemModelChanged((FireDataModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ActScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActScreen ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x2 makes the next pass re-read timeView, but it leaves the click listeners as they
        // are.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a change that arrives during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActScreen viewModel = this.viewModel;
        String itemModelText = null;
        FireDataModel ItemModel = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.timeView
                ItemModel = viewModel.getTimeView();
            }
            // Re-points local field 0 at the current timeView model, or drops the observer when it
            // is null, so onItemModelChanged hears only the model now shown.
            updateRegistration(0, ItemModel);


            if (ItemModel != null) {
                // read viewModel.timeView.text
                itemModelText = ItemModel.getText();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or a null timeView leaves itemModelText null, and that null is
            // what gets passed on.
            TextAdapters.setText(this.qualitySelector, itemModelText);
        }
        // Listeners are attached only on a full invalidation. After setViewModel alone the flags
        // are 0x2, 0x2 & 0x4 is 0, and this block is skipped. fireClickListener goes on
        // fullscreenCancel and playClickListener on countView.
        if ((dirtyFlags & 0x4L) != 0) {

            this.fullscreenCancel.setOnClickListener(this.fireClickListener);
            this.countView.setOnClickListener(this.playClickListener);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        switch(sourceId) {
            // Id 1 calls the presenter's onSkipped and id 2 calls hideProgress. With no view model
            // or no presenter, the click does nothing.
            case 1 : {
                // viewModel
                ActScreen viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    ActPresenter presenter = viewModel1.getPresenter();
                    if (presenter != null) {
                        presenter.onSkipped();
                    }
                }
                break;
            }
            case 2 : {
                // viewModel
                ActScreen viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {
                    ActPresenter presenter = viewModel1.getPresenter();
                    if (presenter != null) {
                        presenter.hideProgress();
                    }
                }
                break;
            }
        }
    }
}
