/*
 * Binds component_indoor, which combines the included component_indoor_snippet, held as snippet,
 * with three id-bearing views: a PolygonImageView, a change-room view and a search view. It has no
 * variables of its own. Its invalidation, pending check and rebind each also act on snippet, so
 * both layouts refresh together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardItemBinding4;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout component_indoor: maps the layout's views to the fields and holds its variables.
 */
public class ComponentIndoorBinding extends app.databinding.ComponentIndoorBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the include at 1, and the id views at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits under the root, index 0, and its binding lands in slot 1, which the
        // constructor casts to CardItemBinding4.
        sIncludes.setIncludes(0, new String[] {"component_indoor_snippet"}, new int[] {1}, new int[] {LayoutIds.component_indoor_snippet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.component_indoor_change_room, 3);
        sViewsWithIds.put(R.id.search, 4);
    }

    private long mDirtyFlags = -1L;

    public ComponentIndoorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentIndoorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardItemBinding4) bindings[1], (app.polygon.PolygonImageView) bindings[2], (View) bindings[3], (View) bindings[4]);
        // Marks snippet as contained in this binding, so the snippet's rebind requests go through
        // this one.
        setContainedBinding(this.snippet);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the snippet as well keeps a full refresh from leaving the included card
        // out.
        snippet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty snippet makes this binding report pending work even when its own flag is clear.
        if (snippet.hasPendingBindings()) {
            return true;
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
            mDirtyFlags = 0;
        }
        // After its own flags are cleared, rebinding the snippet lets one pass cover both layouts.
        executeBindingsOn(snippet);
    }
}
