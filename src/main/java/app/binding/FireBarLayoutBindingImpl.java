/*
 * Concrete binding for the fire bar panel, which includes a header layout as a nested
 * StatsBinding. The constructor maps five slots and registers the nested binding. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own flags and then forward to
 * the nested binding. The only value set here is the scene bar's progress color, applied when the
 * invalidation bit is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.SceneBarAdapters;
import app.BindingVariables;
import app.ColorRes;
import app.LayoutIds;
import app.ViewIds;
import biz.i20.fire_android.widget.syrolia.FireBar;
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer;
import biz.i20.fire_android.widget.syrolia.scenebar.SceneBar;

public class FireBarLayoutBindingImpl extends FirePanelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The included header layout becomes slot 2 and the contentSwitcher binding; index 0
        // places it under the root view.
        sIncludes.setIncludes(0, new String[]{"partial_syrolia_header"}, new int[]{2}, new int[]{LayoutIds.partial_syrolia_header});
        // Views found by id take slots 3 and 4; slot 0 is the root and slot 1 the tagged scene
        // bar, whose tags the constructor clears.
        sViewsWithIds.put(ViewIds.label_container, 3);
        sViewsWithIds.put(ViewIds.firebar, 4);
    }

    /**
     * Bit 1 marks a data change in the nested binding and bit 2 a full invalidation; -1 keeps
     * every bit pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public FireBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FireBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 1, (FireBar) bindings[4], (ConstraintLayout) bindings[0],
                (StatsBinding) bindings[2], (LabelContainer) bindings[3], (SceneBar) bindings[1]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.contentSwitcher);
        this.sceneBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts as pending for this panel.
        if (contentSwitcher.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The nested binding is invalidated as well, so the header is rebound along with the
        // panel.
        contentSwitcher.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentSwitcher((StatsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentSwitcher(StatsBinding object, int fieldId) {
        // Only a change reported under BindingVariables.data sets bit 1; any other field id
        // returns false and leaves the flags unchanged.
        if (fieldId == BindingVariables.data) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 2 drives the color. For example, a header data change alone leaves the flags at
        // 1, and 1 & 2 is 0, so the color is skipped.
        if ((dirtyFlags & 2) != 0) {

            SceneBarAdapters.setProgressColor(this.sceneBar, getColorFromResource(this.sceneBar, ColorRes.label_bar_progress));
        }
        // The nested binding runs its own pending bindings whichever bits were set here.
        executeBindingsOn(this.contentSwitcher);
    }
}
