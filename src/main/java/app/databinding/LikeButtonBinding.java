/*
 * Binds a like and countdown panel to a SynopsisCreateFragment component that exposes seven
 * observables: subtitle, countdown text, countdown visibility, panel state, joined flag,
 * start-time text and progress. Each observable has one local slot (0 to 6) and one dirty bit (0x1
 * to 0x40). Replacing the component sets 0x80, and a full rebind sets 0x100. executeBindings takes
 * a snapshot of the dirty word, re-reads and re-registers only the observables whose own bit or
 * the 0x180 bits are set, and then writes only the matching views. The binding is also the click
 * handler: taps on the active animation call shareSynopsis on the component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import biz.i20.campuzcore.ui.widget.FireLikeView;

import com.airbnb.lottie.LottieAnimationView;

import tyrantgit.widget.HeartLayout;

import app.binding.BindingAdapters;
import app.click.ClickListener;
import app.click.ClickListener.ClickHandler;
import app.json.ViewBindings;
import app.model.ItemModel;
import androidx.databinding.ObservableInt;
import app.res.BR;
import app.res.ResourceIds;
import app.synopsis2.SynopsisCreateFragment;
import app.synopsis2.SynopsisCreateFragment.PanelState;

public class LikeButtonBinding extends LikeButtonBindingBase implements ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    @Nullable
    private final View.OnClickListener mCallback;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 16 are found by these ids. Slot 0 is the root ConstraintLayout, and slots 1
        // to 6 are the views with bound values, whose tags the constructor clears.
        sViewsWithIds.put(ResourceIds.guideline, 7);
        sViewsWithIds.put(ResourceIds.active_animation, 8);
        sViewsWithIds.put(ResourceIds.pushed_animation, 9);
        sViewsWithIds.put(ResourceIds.disabled_animation, 10);
        sViewsWithIds.put(ResourceIds.cooldown_animation, 11);
        sViewsWithIds.put(ResourceIds.heart_left, 12);
        sViewsWithIds.put(ResourceIds.like_left, 13);
        sViewsWithIds.put(ResourceIds.heart_right, 14);
        sViewsWithIds.put(ResourceIds.like_right, 15);
        sViewsWithIds.put(ResourceIds.like_top_constraint, 16);
    }
    
    public LikeButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 slots: the root, the six bound views in slots 1 to 6 and the ten id entries above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    
    private LikeButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 7 is the number of observable slots, matching the seven cases in onFieldChange.
        super(bindingComponent, view, 7, (LottieAnimationView)array[8], (LinearLayout)array[1], (View)array[4], (LottieAnimationView)array[11], (LottieAnimationView)array[10], (Guideline)array[7], (HeartLayout)array[12], (HeartLayout)array[14], (FireLikeView)array[13], (FireLikeView)array[15], (Guideline)array[16], (LottieAnimationView)array[9], (ConstraintLayout)array[0], (TextView)array[3], (ProgressBar)array[6], (TextView)array[5], (TextView)array[2]);
        this.mDirty = -1L;
        this.activeAnimation.setTag((Object)null);
        this.likeContainer.setTag((Object)null);
        this.heartContainer.setTag((Object)null);
        this.startTimeText.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.countdownText.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.setRootTag(view);
        // Created before invalidateAll, so the first full-rebind pass has a listener to attach to
        // activeAnimation.
        this.mCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Each onChange handler accepts only BR._all and sets its observable's bit: 0x40 for progress
     * here, 0x10 for joined, 0x4 for countdownVisible, 0x8 for panelState, 0x20 for startTimeText,
     * 0x2 for countdownText and 0x1 for subtitle.
     */
    private boolean onChangeProgress(final ObservableInt progressModel, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x40L;
            return true;
        }
    }
    
    private boolean onChangeJoined(final ObservableBoolean joined, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x10L;
            return true;
        }
    }
    
    private boolean onChangeCountdownVisible(final ObservableBoolean countdownVisible, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x4L;
            return true;
        }
    }
    
    private boolean onChangePanelState(final ObservableField<PanelState> panelState, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x8L;
            return true;
        }
    }
    
    private boolean onChangeStartTimeText(final ItemModel itemModel, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x20L;
            return true;
        }
    }
    
    private boolean onChangeCountdownText(final ItemModel itemModel, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x2L;
            return true;
        }
    }
    
    private boolean onChangeSubtitle(final ItemModel itemModel, final int n) {
        if (n != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirty |= 0x1L;
            return true;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-rebind bit. Every mask in executeBindings includes it, so the
            // pass that follows rewrites all views and attaches the click listener.
            this.mDirty = 256L;
        }
        this.requestRebind();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot given to updateRegistration, and n2 is the property id. Returning true
        // makes the base class schedule a rebind.
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeProgress((ObservableInt)o, n2);
            }
            case 5: {
                return this.onChangeStartTimeText((ItemModel)o, n2);
            }
            case 4: {
                return this.onChangeJoined((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangePanelState((ObservableField<PanelState>)o, n2);
            }
            case 2: {
                return this.onChangeCountdownVisible((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeCountdownText((ItemModel)o, n2);
            }
            case 0: {
                return this.onChangeSubtitle((ItemModel)o, n2);
            }
        }
    }
    
    @Override
    public final void onClick(final int n, @Nullable final View view) {
        // The field is read once, so the null check and the call see the same component. Both the
        // view and the id argument are ignored.
        final SynopsisCreateFragment component = this.component;
        final boolean b = component != null;
        if (b) {
            component.shareSynopsis();
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        if (BR.viewModel == n) {
            this.setComponent((SynopsisCreateFragment)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setComponent(@Nullable final SynopsisCreateFragment component) {
        this.component = component;
        synchronized (this) {
            // 0x80 is part of every per-observable mask (0x181 through 0x1C0), so a new component
            // re-reads and re-registers all seven observables.
            this.mDirty |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long mDirty;
        synchronized (this) {
            // Takes a snapshot of the dirty word and clears it under the lock. Changes that arrive
            // while views are being written set new bits for a later pass.
            mDirty = this.mDirty;
            this.mDirty = 0L;
        }
        final SynopsisCreateFragment component = this.component;
        boolean countdownVisibleValue;
        boolean recording;
        int progressValue;
        boolean panelOpen;
        String subtitleValue;
        String countdownTextValue;
        String startTimeTextValue;
        boolean joinedValue;
        // 0x1FF covers all nine bits. If none is set, every value keeps its default and no view is
        // written below, because each write is gated by the same mask as its read.
        if ((0x1FFL & mDirty) != 0x0L) {
            // 0x181 is full rebind, new component and subtitle change together. Each block below
            // follows this pattern with its own bit. For example, if only countdownVisible fired,
            // mDirty is 0x4, so only the 0x184 block and its write run.
            if ((mDirty & 0x181L) != 0x0L) {
                ItemModel subtitle;
                if (component != null) {
                    subtitle = component.subtitle;
                }
                else {
                    subtitle = null;
                }
                // Re-registering slot 0 moves the listener to the current component's subtitle, or
                // removes it when there is no component.
                this.updateRegistration(0, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                }
                else {
                    subtitleValue = null;
                }
            }
            else {
                subtitleValue = null;
            }
            if ((mDirty & 0x182L) != 0x0L) {
                ItemModel countdownText;
                if (component != null) {
                    countdownText = component.countdownText;
                }
                else {
                    countdownText = null;
                }
                this.updateRegistration(1, countdownText);
                if (countdownText != null) {
                    countdownTextValue = countdownText.get();
                }
                else {
                    countdownTextValue = null;
                }
            }
            else {
                countdownTextValue = null;
            }
            if ((mDirty & 0x184L) != 0x0L) {
                ObservableBoolean countdownVisible;
                if (component != null) {
                    countdownVisible = component.countdownVisible;
                }
                else {
                    countdownVisible = null;
                }
                this.updateRegistration(2, countdownVisible);
                if (countdownVisible != null) {
                    countdownVisibleValue = countdownVisible.get();
                }
                else {
                    // A missing countdownVisible observable counts as false, which hides
                    // startTimeText.
                    countdownVisibleValue = false;
                }
            }
            else {
                countdownVisibleValue = false;
            }
            if ((mDirty & 0x188L) != 0x0L) {
                ObservableField<PanelState> panelState;
                if (component != null) {
                    panelState = component.panelState;
                }
                else {
                    panelState = null;
                }
                this.updateRegistration(3, panelState);
                PanelState panelStateValue;
                if (panelState != null) {
                    panelStateValue = panelState.get();
                }
                else {
                    panelStateValue = null;
                }
                // recording is true only for REC. panelOpen is true for any value other than
                // CLOSED, including null, so with no component panelOpen is true and countdownText
                // is shown.
                recording = (panelStateValue == PanelState.REC);
                if (panelStateValue != PanelState.CLOSED) {
                    panelOpen = true;
                }
                else {
                    panelOpen = false;
                }
            }
            else {
                recording = false;
                panelOpen = false;
            }
            if ((mDirty & 0x190L) != 0x0L) {
                ObservableBoolean joined;
                if (component != null) {
                    joined = component.joined;
                }
                else {
                    joined = null;
                }
                this.updateRegistration(4, joined);
                if (joined != null) {
                    joinedValue = joined.get();
                }
                else {
                    joinedValue = false;
                }
            }
            else {
                joinedValue = false;
            }
            if ((mDirty & 0x1A0L) != 0x0L) {
                ItemModel startTimeText;
                if (component != null) {
                    startTimeText = component.startTimeText;
                }
                else {
                    startTimeText = null;
                }
                this.updateRegistration(5, startTimeText);
                if (startTimeText != null) {
                    startTimeTextValue = startTimeText.get();
                }
                else {
                    startTimeTextValue = null;
                }
            }
            else {
                startTimeTextValue = null;
            }
            if ((mDirty & 0x1C0L) != 0x0L) {
                ObservableInt progress;
                if (component != null) {
                    progress = component.progress;
                }
                else {
                    progress = null;
                }
                this.updateRegistration(6, progress);
                if (progress != null) {
                    progressValue = progress.get();
                }
                else {
                    // A missing progress observable binds a progress of 0.
                    progressValue = 0;
                }
            }
            else {
                progressValue = 0;
            }
        }
        else {
            progressValue = 0;
            countdownTextValue = null;
            countdownVisibleValue = false;
            startTimeTextValue = null;
            subtitleValue = null;
            joinedValue = false;
            panelOpen = false;
            recording = false;
        }
        // Runs only on a full rebind. It attaches the click listener and hides likeContainer, and
        // later partial passes leave both as they are.
        if ((mDirty & 0x100L) != 0x0L) {
            this.activeAnimation.setOnClickListener(this.mCallback);
            app.view.ViewVisibility.INSTANCE.setVisible(this.likeContainer, false);
        }
        if ((mDirty & 0x190L) != 0x0L) {
            // activeAnimation is visible only while joined is true. A missing joined observable
            // gives false.
            app.view.ViewVisibility.INSTANCE.setVisible(this.activeAnimation, joinedValue);
        }
        if ((mDirty & 0x1A0L) != 0x0L) {
            BindingAdapters.setValue(this.startTimeText, startTimeTextValue);
        }
        if ((mDirty & 0x184L) != 0x0L) {
            // The visibility of startTimeText follows countdownVisible and is set separately from
            // its text.
            app.view.ViewVisibility.INSTANCE.setVisible(this.startTimeText, countdownVisibleValue);
        }
        if ((mDirty & 0x1C0L) != 0x0L) {
            this.progressBar.setProgress(progressValue);
        }
        if ((mDirty & 0x188L) != 0x0L) {
            // progressBar shows while recording, and countdownText shows while the panel is not
            // CLOSED. Both come from the same panelState read.
            app.view.ViewVisibility.INSTANCE.setVisible(this.progressBar, recording);
            app.view.ViewVisibility.INSTANCE.setVisible(this.countdownText, panelOpen);
        }
        if ((mDirty & 0x182L) != 0x0L) {
            // The text is written under its own 0x182 mask, independent of the visibility set
            // above from panelState.
            BindingAdapters.setValue(this.countdownText, countdownTextValue);
        }
        if ((mDirty & 0x181L) != 0x0L) {
            BindingAdapters.setValue(this.subtitle, subtitleValue);
        }
    }
}
