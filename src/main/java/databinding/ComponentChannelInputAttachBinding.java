/*
 * Binds the attachment thumbnail layout of the channel input. The image, overlay and progress
 * views are found by id and handed to the ProgressImageBinding parent. No variables are declared,
 * so the dirty bit is set only by invalidateAll. The binding pass clears it and writes nothing to
 * the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ProgressImageBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Generated-form binding of layout component_channel_input_attach: maps the layout's views to the fields and holds its variables.
 */
public class ComponentChannelInputAttachBinding extends ProgressImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.progress_overlay, 2);
        sViewsWithIds.put(R.id.trailing_image, 3);
        sViewsWithIds.put(R.id.progress_indicator, 4);
        sViewsWithIds.put(R.id.status_image, 5);
    }

    private long mDirtyFlags = -1L;

    public ComponentChannelInputAttachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 and the five ids in slots 1 to 5, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ComponentChannelInputAttachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed as the third argument means no observed local fields, so onFieldChange
        // is never reached with a field to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (CircularProgressIndicator) bindings[4], (ImageView) bindings[5]);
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
        // No variable is declared, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, so hasPendingBindings returns false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
