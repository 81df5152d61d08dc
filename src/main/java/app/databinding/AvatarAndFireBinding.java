/*
 * Binds a list-item card to a BaseSynopsisHolder by showing four observable values from the holder
 * as text in four TextViews: badge, offset, title and synopsis state. The title, subtitle and
 * label2 views are also hidden when their text is empty. Each value has its own dirty bit and
 * observer slot, so a change to one value rebinds only the views that depend on it. Replacing the
 * holder, or invalidating everything, sets a bit that every group checks. Setters and observer
 * callbacks only raise bits under the object lock and ask for a rebind, and executeBindings later
 * takes and clears the bits and does all the view work.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.state.ItemModel;
import app.res.BR;
import app.res.ResourceIds;
import app.synopsis.list.BaseSynopsisHolder;

public class AvatarAndFireBinding extends BarrierCardBinding  {

    private static final IncludedLayouts includes = null;
    /**
     * Maps the five id-only views to slots 5 to 9 of the bindings array; slot 0 is the root and
     * slots 1 to 4 are the tagged TextViews that carry expressions.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.container, 5);
        viewsWithIds.put(ResourceIds.preview, 6);
        viewsWithIds.put(ResourceIds.ava, 7);
        viewsWithIds.put(ResourceIds.fire_icon, 8);
        viewsWithIds.put(ResourceIds.ava_and_fire_icon_barrier, 9);
    }
    /**
     * Root FrameLayout, used in this class only so its tag can be cleared.
     */
    private final FrameLayout mboundView0;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public AvatarAndFireBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots cover the root, the four bound TextViews and the five views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private AvatarAndFireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves one observer slot for each observable read in
        // executeBindings, numbered 0 to 3 as in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        // Bound views lose the tags mapBindings used to find them, and setRootTag then links this
        // binding to the root view.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label2.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass writes every view; with no holder yet, every
        // text is null and the title, subtitle and label2 views are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned here rather than OR-ed in, which loses nothing because 0x20
                // is part of every group mask in executeBindings.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any change until the next executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((BaseSynopsisHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BaseSynopsisHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four group masks (0x31, 0x32, 0x34, 0x38), so a new holder makes
            // every observable be reread and registered again.
            dirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one holder even if setViewModel runs at
        // the same time.
        BaseSynopsisHolder mViewModel = this.mViewModel;
        boolean viewModelFlagVisible;
        String viewModelSubtitleText;
        boolean viewModelSubtitleVisible;
        CharSequence viewModelFlagText;
        String viewModelAvatarText;
        String viewModelTitleText;
        boolean viewModelTitleVisible;

        // 0x1-0x8: observed fields 0-3, 0x10: view model, 0x20: full rebind
        if ((dirtyFlags & 0x3fL) != 0) {
            // Badge group, mask 0x31, which is the badge change 0x1, a new holder 0x10 or a full
            // rebind 0x20. For example, a badge change alone leaves dirtyFlags at 0x1, so only
            // this group and the label2 update at the end run.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField viewModelFlag;
                if (mViewModel != null) {
                    viewModelFlag = mViewModel.getBadgeLiveData();
                } else {
                    viewModelFlag = null;
                }
                // Observer slot 0 moves to the current badge field; passing null removes any
                // listener left from an earlier holder.
                updateRegistration(0, viewModelFlag);
                if (viewModelFlag != null) {
                    viewModelFlagText = (CharSequence) viewModelFlag.get();
                } else {
                    viewModelFlagText = null;
                }
                // TextUtils.isEmpty is true for null as well as for empty text, so a missing
                // holder, field or value hides label2.
                viewModelFlagVisible = !TextUtils.isEmpty(viewModelFlagText);
            } else {
                viewModelFlagText = null;
                viewModelFlagVisible = false;
            }
            // Offset group, mask 0x32; only the text of label is bound, with no visibility.
            if ((dirtyFlags & 0x32L) != 0) {
                ItemModel viewModelAvatar;
                if (mViewModel != null) {
                    viewModelAvatar = mViewModel.getOffsetLiveData();
                } else {
                    viewModelAvatar = null;
                }
                updateRegistration(1, viewModelAvatar);
                if (viewModelAvatar != null) {
                    // A null value gives null text, not the result of toString.
                    viewModelAvatarText = viewModelAvatar.get() != null ? viewModelAvatar.get().toString() : null;
                } else {
                    viewModelAvatarText = null;
                }
            } else {
                viewModelAvatarText = null;
            }
            // Title group, mask 0x34, which uses observer slot 2 and feeds both the text and the
            // visibility of title.
            if ((dirtyFlags & 0x34L) != 0) {
                ItemModel viewModelTitle;
                if (mViewModel != null) {
                    viewModelTitle = mViewModel.getTitleLiveData();
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleText = viewModelTitle.get() != null ? viewModelTitle.get().toString() : null;
                } else {
                    viewModelTitleText = null;
                }
                viewModelTitleVisible = !TextUtils.isEmpty(viewModelTitleText);
            } else {
                viewModelTitleText = null;
                viewModelTitleVisible = false;
            }
            // Synopsis-state group, mask 0x38, which uses observer slot 3 and feeds the subtitle
            // view.
            if ((dirtyFlags & 0x38L) != 0) {
                ItemModel viewModelSubtitle;
                if (mViewModel != null) {
                    viewModelSubtitle = mViewModel.getSynopsisStateLiveData();
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    viewModelSubtitleText = viewModelSubtitle.get() != null ? viewModelSubtitle.get().toString() : null;
                } else {
                    viewModelSubtitleText = null;
                }
                viewModelSubtitleVisible = !TextUtils.isEmpty(viewModelSubtitleText);
            } else {
                viewModelSubtitleText = null;
                viewModelSubtitleVisible = false;
            }
        } else {
            // These defaults are never written to a view, because each view update below is gated
            // by the same mask that was false here.
            viewModelSubtitleText = null;
            viewModelAvatarText = null;
            viewModelFlagVisible = false;
            viewModelSubtitleVisible = false;
            viewModelFlagText = null;
            viewModelTitleVisible = false;
            viewModelTitleText = null;
        }
        // View writes use the same masks as the reads above, so a view is touched only when its
        // value was just computed; a title-only change (0x4) updates title and nothing else.
        if ((dirtyFlags & 0x34L) != 0) {
            app.adapters.BindingAdapters.setText(this.title, viewModelTitleText);
            app.ui.binding.BindingAdapters.setVisible(this.title, viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            app.adapters.BindingAdapters.setText(this.subtitle, viewModelSubtitleText);
            app.ui.binding.BindingAdapters.setVisible(this.subtitle, viewModelSubtitleVisible);
        }
        // The label view gets the offset text only; its visibility is left as it is.
        if ((dirtyFlags & 0x32L) != 0) {
            app.adapters.BindingAdapters.setText(this.label, viewModelAvatarText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            app.adapters.BindingAdapters.setText(this.label2, viewModelFlagText);
            app.ui.binding.BindingAdapters.setVisible(this.label2, viewModelFlagVisible);
        }
    }
    private boolean onChangeViewModelTitle(
            /*app.state.ItemModel*/ app.state.ItemModel viewModelTitle, int BR__LocalId) {
        switch(BR__LocalId) {
            // BR._all means the observable reported a change as a whole; any other property id
            // returns false, and no rebind is requested.
            case BR._all: {
                synchronized(this) {
                        // Bit 0x4 selects only the title group on the next pass.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(
            /*app.state.ItemModel*/ app.state.ItemModel viewModelSubtitle, int BR__LocalId) {
        switch(BR__LocalId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(
            /*app.state.ItemModel*/ app.state.ItemModel viewModelAvatar, int BR__LocalId) {
        switch(BR__LocalId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFlag(
            /*app.item.ItemFlag*/ ObservableField viewModelFlag, int BR__LocalId) {
        switch(BR__LocalId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the badge, 1 the offset, 2
        // the title and 3 the synopsis state.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag(((ObservableField) object), fieldId);
            case 1 :
                return onChangeViewModelAvatar(((app.state.ItemModel) object), fieldId);
            case 2 :
                return onChangeViewModelTitle(((app.state.ItemModel) object), fieldId);
            case 3 :
                return onChangeViewModelSubtitle(((app.state.ItemModel) object), fieldId);
        }
        return false;
    }
}
