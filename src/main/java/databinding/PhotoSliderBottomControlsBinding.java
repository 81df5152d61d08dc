/*
 * Binds a control bar layout whose twelve id-tagged views are exposed as public final fields for
 * callers to use directly; the layout has no variables. The static table gives each view id a slot
 * from 1 to 12 in the 13-slot array from mapBindings. The constructor copies each slot into its
 * field, casting it to that view's type. After construction the class only tracks a dirty flag,
 * since setVariable rejects every id and executeBindings writes nothing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Generated-form binding of layout photo_slider_bottom_controls: maps the layout's views to the fields and holds its variables.
 */
public class PhotoSliderBottomControlsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_btn, 1);
        sViewsWithIds.put(R.id.more_substrate, 2);
        sViewsWithIds.put(R.id.substrate, 3);
        sViewsWithIds.put(R.id.download, 4);
        sViewsWithIds.put(R.id.play_pause_control, 5);
        sViewsWithIds.put(R.id.current_time, 6);
        sViewsWithIds.put(R.id.play_pause, 7);
        sViewsWithIds.put(R.id.text, 8);
        sViewsWithIds.put(R.id.video_controls, 9);
        sViewsWithIds.put(R.id.share, 10);
        sViewsWithIds.put(R.id.progress, 11);
        // Slots run from 1 to 12 with no gaps; a new id needs the next slot, and the size passed
        // to mapBindings must be raised to match.
        sViewsWithIds.put(R.id.remaining_time, 12);
    }

    public final ImageView moreBtn;

    public final View moreSubstrate;

    public final View substrate;

    public final ImageView download;

    public final View playPauseControl;

    public final TextView currentTime;

    public final ImageView playPause;

    public final TextView text;

    public final View videoControls;

    public final ImageView share;

    public final SeekBar progress;

    public final TextView remainingTime;

    /**
     * Starts with all bits set; the constructor's invalidateAll reduces it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PhotoSliderBottomControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PhotoSliderBottomControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout for that id; a mismatch throws
        // ClassCastException during construction.
        this.moreBtn = (ImageView) bindings[1];
        this.moreSubstrate = (View) bindings[2];
        this.substrate = (View) bindings[3];
        this.download = (ImageView) bindings[4];
        this.playPauseControl = (View) bindings[5];
        this.currentTime = (TextView) bindings[6];
        this.playPause = (ImageView) bindings[7];
        this.text = (TextView) bindings[8];
        this.videoControls = (View) bindings[9];
        this.share = (ImageView) bindings[10];
        this.progress = (SeekBar) bindings[11];
        this.remainingTime = (TextView) bindings[12];
        setRootTag(root);
        // Marks the binding dirty so the first pass runs, and so a parent that contains this
        // binding sees pending work through hasPendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; the views keep whatever state callers set on them directly.
            mDirtyFlags = 0;
        }
    }
}
