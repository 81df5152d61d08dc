/*
 * Binds component_fragment_playback. It extends ViewDataBinding directly and exposes the player
 * view, seek bar and rotate button as public final fields. The one variable is a PlaybackFragment
 * presenter, set through setVariable or setPresenter and read back with getPresenter. Setting it
 * marks dirty bit 0x1 and requests a rebind, but executeBindings only clears the flags, so no view
 * is wired to the presenter here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.res.BR;
import com.google.android.exoplayer2.ui.PlayerView;
import orientation.PlaybackFragment;

/**
 * Generated-form binding of layout component_fragment_playback: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFragmentPlaybackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.action_rotate, 3);
    }

    /**
     * Set once in the constructor from slot 1; callers reach the player view through this field.
     */
    public final PlayerView playerView;

    public final SeekBar seekBar;

    public final ImageView actionRotate;

    /**
     * setPresenter assigns this and also marks the binding dirty, which a direct assignment would
     * not do.
     */
    protected PlaybackFragment presenter;

    private long mDirtyFlags = -1L;

    public ComponentFragmentPlaybackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentFragmentPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot's view must be of the cast type, or construction throws ClassCastException.
        this.playerView = (PlayerView) bindings[1];
        this.seekBar = (SeekBar) bindings[2];
        this.actionRotate = (ImageView) bindings[3];
        setRootTag(root);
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
        // A value that is not a PlaybackFragment throws ClassCastException. Unknown ids return
        // false.
        if (BR.presenter == variableId) {
            setPresenter((PlaybackFragment) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(@Nullable PlaybackFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public PlaybackFragment getPresenter() {
        return presenter;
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
    }
}
