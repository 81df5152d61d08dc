/*
 * Binds a video presenter into the screen layout by forwarding it to both nested bindings, the
 * tools content and the fullscreen part. It also colors the seek bar's progress and thumb from a
 * color resource. As in the sibling bindings, setters and child callbacks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings takes and clears the bits,
 * applies the work they cover, then runs each nested binding's pending work in turn. The
 * constructor wires up the children and invalidates everything, so the first pass does all of it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BindingVariables;
import app.ColorRes;
import app.LayoutIds;
import app.ViewIds;
import app.act.player.VideoActPresenter;
import branch.ProgressBinder;

public class ScreenContentBindingImpl extends ScreenContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes two layouts, whose bindings land at indices 2 and 3 of the
        // nine-entry array. The id map places the remaining views at indices 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"item_act_screen_content", "view_act_fullscreen"},
                new int[]{2, 3}, new int[]{LayoutIds.item_act_screen_content, LayoutIds.view_act_fullscreen});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.override_container, 4);
        sViewsWithIds.put(ViewIds.under_part, 5);
        sViewsWithIds.put(ViewIds.list, 6);
        sViewsWithIds.put(ViewIds.comment_container, 7);
        sViewsWithIds.put(ViewIds.focusable_overlay, 8);
    }

    /**
     * Bits: 0x1 tools changed, 0x2 fullscreen changed, 0x4 presenter set, 0x8 full rebind.
     * Starting at -1 marks all bits dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ScreenContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private boolean onContentChanged(FireToolsBinding variable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFullscreenChanged(FullscreenViewBinding variable, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either child has any, so a caller waiting on
        // this binding also waits for the nested layouts.
        return false
                || fireTools.hasPendingBindings()
                || fullscreenView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 8 rather than ORing it in. 8 passes both the 0xc and 0x8 tests in
            // executeBindings. Each child keeps its own flags, so both are invalidated separately.
            mDirtyFlags = 8L;
        }
        this.fireTools.invalidateAll();
        this.fullscreenView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentChanged((FireToolsBinding) object, fieldId);
            case 1 :
                return onFullscreenChanged((FullscreenViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((VideoActPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VideoActPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }



        VideoActPresenter vm = this.viewModel;

        // Bit 0x4 or 0x8 forwards the same presenter to both children. Their setters mark them
        // dirty, and the executeBindingsOn calls below apply that work within this pass.
        if ((flags & 0xcL) != 0) {
            fireTools.setViewModel(vm);
            fullscreenView.setViewModel(vm);
        }
        // Runs only on a full rebind (0x8), such as the first pass after construction. The colors
        // come from a resource, not the presenter, so a presenter change alone (flags 4, and 4 & 8
        // = 0) skips this.
        if ((flags & 0x8L) != 0) {
            ProgressBinder.setProgressColor(playerSeekBar, getColorFromResource(playerSeekBar, ColorRes.label_bar_progress));
            ProgressBinder.setThumbColor(playerSeekBar, getColorFromResource(playerSeekBar, ColorRes.label_bar_progress));
        }
        // Children run after the forwarding above: the tools first, then the fullscreen part.
        ViewDataBinding.executeBindingsOn(this.fireTools);
        ViewDataBinding.executeBindingsOn(this.fullscreenView);
    }


    private ScreenContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                2,
                (FrameLayout) bindings[7],
                (FireToolsBinding) bindings[2],
                (View) bindings[8],
                (FullscreenViewBinding) bindings[3],
                (RecyclerView) bindings[6],
                (FrameLayout) bindings[4],
                (AppCompatSeekBar) bindings[1],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[5]);
        setContainedBinding(this.fireTools);
        setContainedBinding(this.fullscreenView);
        this.playerSeekBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
