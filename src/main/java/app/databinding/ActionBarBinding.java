/*
 * Binds an action-bar layout that has no variables and no bound expressions. Its root is a
 * ConstraintLayout holding six ImageViews and a Guideline. The public constructor has mapBindings
 * fill an eight-slot array, and the private constructor hands those views to GuidedImageBinding.
 * dirtyFlags only records whether a pass is pending: invalidateAll marks it, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class ActionBarBinding extends GuidedImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view ID to its slot in the array mapBindings returns. Slot 0 is kept for the
        // root, so the seven IDs take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.action_back, 1);
        sViewsWithIds.put(ResourceIds.action_share, 2);
        sViewsWithIds.put(ResourceIds.action_delete, 3);
        sViewsWithIds.put(ResourceIds.action_more, 4);
        sViewsWithIds.put(ResourceIds.play, 5);
        sViewsWithIds.put(ResourceIds.pause, 6);
        sViewsWithIds.put(ResourceIds.actions_bottom_constraint, 7);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActionBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views. sIncludes is null, so no included
        // layout is bound here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any variableId and ignores value, so nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The slots go to the superclass in the order back(1), delete(3), more(4), share(2),
        // guideline(7), pause(6), play(5), not in slot order. A change to either side must keep
        // this list in step.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (Guideline) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the scheduled first pass sees a complete
        // binding.
        invalidateAll();
    }
}
