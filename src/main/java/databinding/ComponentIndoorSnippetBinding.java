/*
 * Binds component_indoor_snippet, the card included by component_indoor, by finding five views by
 * id and passing them in slot order to CardItemBinding4. It declares no variables, so setVariable
 * rejects every id and executeBindings only clears the dirty flags. The views reach callers
 * through the superclass fields, and the flags take part in the parent's pending and rebind calls.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardItemBinding4;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout component_indoor_snippet: maps the layout's views to the fields and holds its variables.
 */
public class ComponentIndoorSnippetBinding extends CardItemBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots fix the super call's order: right_arrow as MaterialCardView, then
        // entity_info_substrate, subtitle_text, thumbnail as ImageView, then info. A view of
        // another type in a slot makes construction throw ClassCastException.
        sViewsWithIds.put(R.id.right_arrow, 1);
        sViewsWithIds.put(R.id.entity_info_substrate, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.thumbnail, 4);
        sViewsWithIds.put(R.id.info, 5);
    }

    private long mDirtyFlags = -1L;

    public ComponentIndoorSnippetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentIndoorSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5]);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings stays true until the first
        // executeBindings clears it.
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
        // No variables are declared for this layout, so every id returns false.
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
    }
}
