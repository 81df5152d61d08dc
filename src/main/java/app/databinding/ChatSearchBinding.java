/*
 * Binds a hashtag search screen to a SearchByHashtagComponent view model and routes three click
 * listeners back to it. mapBindings fills a ten-slot array, and the constructor keeps the root,
 * the included progress toggle and the no-connection layout, then creates click listeners with
 * source ids 1 to 3. setViewModel and changes in three observed booleans set dirty bits, and
 * executeBindings reads only the observables whose inputs are dirty. It shows the list when the
 * list flag is true and shows the no-connection layout only when the list is hidden and the error
 * flag is true. It also passes the progress flag to the included toggle.
 */
package app.databinding;

import android.view.View;

public class ChatSearchBinding extends SearchBinding implements callback.ClickListener.ClickHandler {

    /**
     * Include table: root view 0 hosts the partial_progress layout in slot 6. The table size
     * matches the ten slots passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0,
                new String[] {"partial_progress"},
                new int[] {6},
                new int[] {app.res.LayoutIds.partial_progress});
        // The search field, the no-connection message and the no-connection icon are found by id
        // and placed in slots 7 to 9.
        SPARSE_INT_VIEWS = new android.util.SparseIntArray();
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.search, 7);
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.no_connect_message, 8);
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.no_connect_icon, 9);
    }
    // views
    private final android.widget.LinearLayout noConnectLayout;
    /**
     * These three views are kept in this class rather than in the superclass, and each is assigned
     * from the bindings array in the constructor.
     */
    private final app.databinding.ToggleBinding2 partialProgress;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener onClickCallbackThree; // bound listeners
    private final android.view.View.OnClickListener onClickCallbackOne; // bound listeners
    private final android.view.View.OnClickListener onClickCallbackTwo; // bound listeners

    public ChatSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INT_VIEWS));
    }
    private ChatSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the three observed booleans registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[5]
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[2]
        );
        this.clearIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.partialProgress = (app.databinding.ToggleBinding2) bindings[6];
        setContainedBinding(this.partialProgress);
        this.noConnectLayout = (android.widget.LinearLayout) bindings[4];
        this.noConnectLayout.setTag(null);
        this.submitButton.setTag(null);
        this.backIcon.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallbackThree = new callback.ClickListener(this, 3);
        onClickCallbackOne = new callback.ClickListener(this, 1);
        onClickCallbackTwo = new callback.ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every mask that updates views in executeBindings
                // includes it, and it alone attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        partialProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then the included progress toggle.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partialProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled, cast to SearchByHashtagComponent. Other ids return false.
        if (app.res.BR.viewModel == variableId) {
            setViewModel((app.component.SearchByHashtagComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.component.SearchByHashtagComponent ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 means a new view model. The list and progress observables are read again,
            // and the error flag is read too when the list is hidden.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(app.res.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is the list flag (bit 0x1), 1 the error flag
        // (0x2) and 2 the progress flag (0x4). Each handler reacts only to BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlagOne((app.state.ComposeState) object, fieldId);
            case 1 :
                return onChangeViewModelFlagTwo((app.state.ComposeState) object, fieldId);
            case 2 :
                return onChangeViewModelFlagFour((app.state.ComposeState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlagOne(app.state.ComposeState ViewModelFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagTwo(app.state.ComposeState ViewModelFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlagFour(app.state.ComposeState ViewModelFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. The local copy can also gain the branch
            // bits 0x20 and 0x40, which are never written back to mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ViewModelBoolViewHidden = false;
        app.component.SearchByHashtagComponent viewModel = this.viewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag = false;
        androidx.databinding.ObservableBoolean viewModelBoolShowListHidden = null;
        boolean viewModelBoolShowListBoolValue = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag1 = false;
        androidx.databinding.ObservableBoolean viewModelBoolShowList = null;
        androidx.databinding.ObservableBoolean viewModelFlag = null;
        // Mask 0x1f covers any of the five stored bits. Mask 0x1b covers the list flag, the error
        // flag, the view model and invalidate-all, which are the inputs of the list and
        // no-connection views.
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModel != null) {
                    // read viewModel.getBoolShowList()
                    viewModelBoolShowList = viewModel.getHashtagsVisible();
                }
                // Registers the list observable under id 0, using the value from the current view
                // model or null when there is none, so that its later changes reach
                // onFieldChange(0).
                updateRegistration(0, viewModelBoolShowList);


                if (viewModelBoolShowList != null) {
                    viewModelBoolShowListBoolValue = viewModelBoolShowList.get();
                }
                // A null view model or observable leaves the list flag false, so the list counts
                // as hidden.
                ViewModelBoolViewHidden = !viewModelBoolShowListBoolValue;
                if((dirtyFlags & 0x1bL) != 0) {
                    // Records the branch: 0x40 when the list is hidden, so the error flag is read
                    // below, and 0x20 when the list is shown.
                    if(ViewModelBoolViewHidden) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // Mask 0x1c covers the progress flag, the view model and the invalidate-all bit.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(viewModel != null) {
                    // read viewModel.getFlagIsLoading()
                    viewModelFlag = viewModel.getFullscreenProgressVisible();
                }
                updateRegistration(2, viewModelFlag);


                if (viewModelFlag != null) {
                    androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag = viewModelFlag.get();
                }
            }
        }

        // the show-fail flag is only read while the list is hidden
        if ((dirtyFlags & 0x40L) != 0) {
            if(viewModel != null) {
                // read viewModel.getBoolShowFail()
                viewModelBoolShowListHidden = viewModel.getConnectionErrorVisible();
            }
            updateRegistration(1, viewModelBoolShowListHidden);


            if (viewModelBoolShowListHidden != null) {
                androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag1 = viewModelBoolShowListHidden.get();
            }
        }

        // Example: a list flag of false and an error flag of true make hidden true, and true ?
        // true : false gives true, so the no-connection layout shows. Whenever the list is shown,
        // the result is false.
        if ((dirtyFlags & 0x1bL) != 0) {
            ViewModelBoolViewHidden = ViewModelBoolViewHidden?androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag1:false;
        }
        // The listeners are final and are attached only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clearIcon.setOnClickListener(this.onClickCallbackTwo);
            this.submitButton.setOnClickListener(this.onClickCallbackThree);
            this.backIcon.setOnClickListener(this.onClickCallbackOne);
        }
        // Mask 0x19 leaves out the error bit 0x2, so a change in the error flag does not touch the
        // list's visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            branch.BindingAdapters.setVisible(this.recyclerView, viewModelBoolShowListBoolValue);
        }
        // The progress value is handed to the included toggle, whose own bindings run in the
        // executeBindingsOn call at the end.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.partialProgress.setFlag(androidDatabindingViewDataBindingSafeUnboxViewModelFlagAndroidDatabindingObservablesObsViewModelFlag);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            branch.BindingAdapters.setVisible(this.noConnectLayout, ViewModelBoolViewHidden);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(partialProgress);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read once into a local, so the null check and the call use the same
        // reference.
        app.component.SearchByHashtagComponent viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Source ids match the listeners attached in executeBindings: 3 is the submit button,
            // 1 the back icon and 2 the clear icon. A null view model makes every click do
            // nothing.
            switch(sourceId) {
                case 3: {
                    viewModel.loadMostPopularHashtags();

                    break;
                }
                case 1: {
                    viewModel.searchFromInput();

                    break;
                }
                case 2: {
                    viewModel.clearSearchText();

                    break;
                }
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
