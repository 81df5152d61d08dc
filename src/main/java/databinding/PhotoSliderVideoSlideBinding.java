/*
 * Binds a video slide layout, plus a VideoSlide variable. The layout embeds the bottom control bar
 * and holds a player view, a thumbnail, a progress bar and one more view. The tables place the
 * included controls, held by the root, at slot 1 and the four id-tagged views at slots 2 to 5 of
 * the six-slot array from mapBindings. The constructor hands all five to the superclass and
 * registers the controls as a contained binding. Invalidation, pending checks and rebinding
 * cascade to the controls, while setViewModel only stores its value and schedules a pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.VideoSlideBinding;
import app.evberex.VideoSlide;
import app.res.BR;
import app.res.LayoutIds;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Generated-form binding of layout photo_slider_video_slide: maps the layout's views to the fields and holds its variables.
 */
public class PhotoSliderVideoSlideBinding extends VideoSlideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The single include maps layout photo_slider_bottom_controls to slot 1; the 0 names the
        // root as the view that holds it.
        sIncludes.setIncludes(0, new String[] {"photo_slider_bottom_controls"}, new int[] {1}, new int[] {LayoutIds.photo_slider_bottom_controls});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.pg, 4);
        sViewsWithIds.put(R.id.external_video_play, 5);
    }

    private long mDirtyFlags = -1L;

    public PhotoSliderVideoSlideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhotoSliderVideoSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoSliderBottomControlsBinding) bindings[1], (PlayerView) bindings[2], (ImageView) bindings[3], (ProgressBar) bindings[4], (View) bindings[5]);
        // Makes the controls' own rebind requests run through this binding's pass.
        setContainedBinding(this.bottomControls);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        bottomControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the controls keeps this binding pending even after its own flag is
        // cleared.
        if (bottomControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value of another type fails the cast with ClassCastException; null clears the
            // stored value.
            setViewModel((VideoSlide) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoSlide viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flushes the controls' pending bindings at the end of this binding's pass.
        executeBindingsOn(bottomControls);
    }
}
