/*
 * Binds a live-broadcast control layout to a BroadcastLiveComponent view model. The model drives
 * two text counters, a progress bar, an overlay, an action panel and an inner container whose
 * visibility and background follow it. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and reruns only the blocks whose mask matches. Five observables read from the model sit in
 * local slots 0 to 4, and onFieldChange maps each slot back to its own dirty bit, so a change to
 * one observable refreshes only the views that depend on it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import adapters.BindingAdapters;
import adapters.BindingAdapters2;
import adapters.ColorResolver;
import app.json.ViewBindings;
import app.broadcast3.BroadcastLiveComponent;
import app.res.BR;
import res.R;
import app.state.ComposeState;
import app.model.ItemModel;

import app.synopsis2.SynopsisCreateFragment;

public class FireButtonBinding extends LikeAnimationBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that carry no binding expression to their slots in the bindings array;
        // slots 0 to 6 hold the tagged, expression-bound views. The highest slot here, 23, is why
        // mapBindings is asked for 24 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fire_btn_container, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.active_animation, 9);
        sViewsWithIds.put(R.id.pushed_animation, 10);
        sViewsWithIds.put(R.id.disabled_animation, 11);
        sViewsWithIds.put(R.id.cooldown_animation, 12);
        sViewsWithIds.put(R.id.heart_left, 13);
        sViewsWithIds.put(R.id.like_left, 14);
        sViewsWithIds.put(R.id.heart_right, 15);
        sViewsWithIds.put(R.id.like_right, 16);
        sViewsWithIds.put(R.id.like_top_constraint, 17);
        sViewsWithIds.put(R.id.dummy_seek_bar, 18);
        sViewsWithIds.put(R.id.fire_constraint, 19);
        sViewsWithIds.put(R.id.active_animation_fullscreen, 20);
        sViewsWithIds.put(R.id.pushed_animation_fullscreen, 21);
        sViewsWithIds.put(R.id.disabled_animation_fullscreen, 22);
        sViewsWithIds.put(R.id.cooldown_animation_fullscreen, 23);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    /**
     * Inner container from slot 6; its visibility follows getSynopsisAllowed().
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    public FireButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 24-slot array from the root's view tree, using the binding tags for
        // slots 0 to 6 and sViewsWithIds for the rest; the private constructor then picks views
        // out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FireButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots later used with updateRegistration (0 to 4). The
        // casts follow the superclass constructor's parameter order, not slot order, so slot 9
        // comes before slot 2.
        super(bindingComponent, root, 5
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (android.widget.SeekBar) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (tyrantgit.widget.HeartLayout) bindings[13]
            , (tyrantgit.widget.HeartLayout) bindings[15]
            , (biz.i20.campuzcore.ui.widget.FireLikeView) bindings[14]
            , (biz.i20.campuzcore.ui.widget.FireLikeView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        // Clearing the tags on the expression-bound views removes the markers mapBindings used to
        // locate them.
        this.overlayView.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.likeCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.actionLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so all blocks run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit just set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a registered observable reports a change; the returned boolean says whether this
     * binding now needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 title
        // holder, 1 synopsis text, 2 recording state, 3 synopsis allowed, 4 synopsis progress.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftHeartState((ItemModel) object, fieldId);
            case 1 :
                return onChangeHeartState((ItemModel) object, fieldId);
            case 2 :
                return onChangeRecordingState((ObservableField<SynopsisCreateFragment.PanelState>) object, fieldId);
            case 3 :
                return onChangeFireState((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeLikeState((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) sets bit 0x1 and returns true; any other fieldId
     * is ignored and nothing is rebound. The four handlers below follow the same rule, each with
     * its own bit.
     */
    private boolean onChangeLeftHeartState(ItemModel ViewModelLeftHeartState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
                return false;
    }
    private boolean onChangeHeartState(ItemModel ViewModelHeartState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
                return false;
    }
    private boolean onChangeRecordingState(ObservableField<SynopsisCreateFragment.PanelState> ViewModelRecordingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
                return false;
    }
    private boolean onChangeFireState(ObservableBoolean ViewModelFireState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
                return false;
    }
    private boolean onChangeLikeState(ObservableInt ViewModelLikeState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
                return false;
    }

    @Override
    public void setViewModel(@Nullable BroadcastLiveComponent viewmodel) {
        // Assigned before the flag is set so the rebind that follows reads the new model.
        this.mViewModel = viewmodel;
        synchronized(this) {
            // Bit 0x20 is part of every block mask in executeBindings, so a new model rereads all
            // five observables and moves each slot's registration onto the new model's instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.viewModel so the caller knows this layout has no
        // such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BroadcastLiveComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter that runs while this pass is in
        // progress sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against a single model even if
        // setViewModel runs meanwhile.
        BroadcastLiveComponent viewModel = mViewModel;
        // The defaults below are what views receive when there is no model or an observable is
        // null: null texts, false flags and progress 0.
        java.lang.String commentCountString = null;
        java.lang.String likeCountString = null;
        boolean panelStateIsRec = false;
        boolean panelStateIsNotClosed = false;
        boolean viewModelFireStateGet = false;
        int bindingAdapterGetColorActionLayoutAndroidColorBlackActionLayoutAndroidColorTransparent = 0;
        int viewModelBroadcastProgressGet = 0;
        // 0x7f covers bits 0 to 6; the reads below run only if at least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is full refresh (0x40), new model (0x20) or title holder change (0x1). After
            // setViewModel alone, dirtyFlags is 0x20, and 0x20 & 0x61 is nonzero, so this block
            // runs.
            if ((dirtyFlags & 0x61L) != 0) {
                    ItemModel ViewModelLeftHeartState = viewModel != null ? viewModel.getTitleHolder() : null;
                    // Moves the slot-0 listener onto the observable the model now returns, so its
                    // later changes arrive at onFieldChange case 0.
                    updateRegistration(0, ViewModelLeftHeartState);
                    if (ViewModelLeftHeartState != null) {
                        commentCountString = ViewModelLeftHeartState.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    ItemModel ViewModelHeartState = viewModel != null ? viewModel.getSynopsisText() : null;
                    updateRegistration(1, ViewModelHeartState);
                    if (ViewModelHeartState != null) {
                        likeCountString = ViewModelHeartState.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    ObservableField<SynopsisCreateFragment.PanelState> ViewModelRecordingState = viewModel != null ? viewModel.getRecordingStatusState() : null;
                    updateRegistration(2, ViewModelRecordingState);
                    SynopsisCreateFragment.PanelState viewModelRecordingStateGet = null;
                    if (ViewModelRecordingState != null) {
                        viewModelRecordingStateGet = ViewModelRecordingState.get();
                    }
                    // With no model or a null state, REC is false and not-CLOSED is true, since
                    // null differs from CLOSED, so the progress bar is hidden but likeCountText is
                    // shown.
                    panelStateIsRec = viewModelRecordingStateGet == SynopsisCreateFragment.PanelState.REC;
                    panelStateIsNotClosed = viewModelRecordingStateGet != SynopsisCreateFragment.PanelState.CLOSED;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableBoolean ViewModelFireState = viewModel != null ? viewModel.getSynopsisAllowed() : null;
                    updateRegistration(3, ViewModelFireState);
                    if (ViewModelFireState != null) {
                        viewModelFireStateGet = ViewModelFireState.get();
                    }

                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelFireStateGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // Resolves to black when synopsis is allowed and to transparent otherwise,
                    // including when no model is bound.
                    bindingAdapterGetColorActionLayoutAndroidColorBlackActionLayoutAndroidColorTransparent = getColorFromResource(this.actionLayout, viewModelFireStateGet ? android.R.color.black : android.R.color.transparent);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    ObservableInt ViewModelBroadcastProgress = viewModel != null ? viewModel.getSynopsisProgress() : null;
                    updateRegistration(4, ViewModelBroadcastProgress);
                    if (ViewModelBroadcastProgress != null) {
                        viewModelBroadcastProgressGet = ViewModelBroadcastProgress.get();
                    }
            }
        }
        // The overlay is hidden only on a full refresh (construction or invalidateAll); model and
        // observable changes never reach this block.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewBindings.ColorBindings.setVisible(this.overlayView, false);
        }
        // mboundView6 is shown, and actionLayout gets a black background, only while
        // getSynopsisAllowed() holds true.
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindings.ColorBindings.setVisible(this.mboundView6, viewModelFireStateGet);
            BindingAdapters2.setBackground(this.actionLayout, ColorResolver.toDrawable(bindingAdapterGetColorActionLayoutAndroidColorBlackActionLayoutAndroidColorTransparent));
        }
        // Bit 0x10 comes from slot 4, whose handler is onChangeLikeState. A progress change alone
        // leaves dirtyFlags at 0x10, which passes only this test: 0x10 & 0x70 is nonzero, while
        // 0x61, 0x62, 0x64 and 0x68 all give zero.
        if ((dirtyFlags & 0x70L) != 0) {
            this.progressBar.setProgress(viewModelBroadcastProgressGet);
        }
        // Recording state drives both the progress bar (shown only in REC) and likeCountText
        // (shown in any state but CLOSED).
        if ((dirtyFlags & 0x64L) != 0) {
            ViewBindings.ColorBindings.setVisible(this.progressBar, panelStateIsRec);
            ViewBindings.ColorBindings.setVisible(this.likeCountText, panelStateIsNotClosed);
        }
        // likeCountText takes its text from getSynopsisText(), and commentCountText below takes
        // its text from getTitleHolder().
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setText(this.likeCountText, likeCountString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setText(this.commentCountText, commentCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getTitleHolder()
        flag 1 (0x2L): viewModel.getSynopsisText()
        flag 2 (0x4L): viewModel.getRecordingStatusState()
        flag 3 (0x8L): viewModel.getSynopsisAllowed()
        flag 4 (0x10L): viewModel.getSynopsisProgress()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.getSynopsisAllowed().get() ? @android:color/black : @android:color/transparent
        flag 8 (0x100L): viewModel.getSynopsisAllowed().get() ? @android:color/black : @android:color/transparent
    flag mapping end*/
}
