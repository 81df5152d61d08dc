/*
 * Binds a synopsis share bar to a SynopsisShowFragment: the share icon's background is black while
 * the fragment's state observable is true and transparent otherwise, and a tap on the save button
 * calls shareSynopsis. Changes set bits in mDirtyFlags (0x1 state changed, 0x2 new view model, 0x4
 * full rebind). executeBindings snapshots and clears those bits, re-registers the state observable
 * and redraws the icon. The save listener is attached by the full rebind that the constructor
 * triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters2;
import adapters.ColorResolver;
import callback.ClickListener;
import app.component.SynopsisShowFragment;
import app.res.BR;
import app.res.ResourceIds;
import app.state.ComposeState;

public class ShareBarBinding extends databinding.ComponentSynopsisShowInfoBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Untagged views go to slots 3 to 7 by id; slots 0 to 2 are tagged views, so mapBindings
        // needs 8 slots.
        VIEW_ID_MAP.put(ResourceIds.list, 3);
        VIEW_ID_MAP.put(ResourceIds.dummy_seek_bar, 4);
        VIEW_ID_MAP.put(ResourceIds.list_constraint, 5);
        VIEW_ID_MAP.put(ResourceIds.save_btn, 6);
        VIEW_ID_MAP.put(ResourceIds.share_icon, 7);
    }


    private final ConstraintLayout mBoundView0;
    /**
     * The only listener, created with source id 1.
     */
    private final android.view.View.OnClickListener mCallback;

    private long mDirtyFlags = -1L;

    public ShareBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks, so it both attaches the save listener and recolors the
                // icon.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SynopsisShowFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state observable registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeData((ComposeState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(ComposeState data, int fieldId) {
        // Only a BR._all notification sets 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel( SynopsisShowFragment viewModel) {
        // Stored before the bit is set, so the triggered pass reads the new fragment.
        this.viewModel = viewModel;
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
            // Snapshot and clear under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelState = null;
        int shareIconViewModelStateEnum = 0;
        boolean viewModelStateBoolean = false;
        SynopsisShowFragment viewModel = this.viewModel;

        // 0x7 covers all three bits, so any change recomputes the icon color.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers the new observable in slot 0 in place of the old one; with no fragment
                // nothing is watched.
                updateRegistration(0, viewModelState);


                // With a null fragment or state the flag stays false and the icon becomes
                // transparent.
                if (viewModelState != null) {
                    // read viewModel.state.get()
                    viewModelStateBoolean = viewModelState.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelStateBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }



                    // read viewModel.state.get() ? @android:color/black : @android:color/transparent
                    shareIconViewModelStateEnum = viewModelStateBoolean ? getColorFromResource(shareIcon, android.R.color.black) : getColorFromResource(shareIcon, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on 0x4, which only invalidateAll sets; a later fragment still receives
            // taps because onClick reads this.viewModel at tap time.
            this.saveButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: state true gives android black and false gives transparent; the background
            // is rewritten on any of the three bits, even when only 0x4 is set.
            BindingAdapters2.setBackground(this.shareIcon, ColorResolver.fromColor(shareIconViewModelStateEnum));

        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SynopsisShowFragment viewModel = this.viewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.shareSynopsis();
        }
    }

    private ShareBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the state observable.
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mBoundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Clears the tags of the two views that this binding writes to, along with the root's.
        this.saveButton.setTag(null);
        this.shareIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

}
