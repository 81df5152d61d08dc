/*
 * Binds view_user_rel_type_picker_wrap: two ImageViews, a FrameLayout, a TextView and a
 * ConstraintLayout found by id go to the ImageOverlayBinding superclass. A RelTypePickerDialog
 * variable is stored in the inherited overlay field. setOverlay sets dirty bit 0 and schedules a
 * pass. executeBindings only clears that bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ImageOverlayBinding;
import app.picker.RelTypePickerDialog;
import app.res.BR;

/**
 * Generated-form binding of layout view_user_rel_type_picker_wrap: maps the layout's views to the fields and holds its variables.
 */
public class ViewUserRelTypePickerWrapBinding extends ImageOverlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // image_view is slot 1 and overlay_icon slot 2, both read as ImageView. frame_layout is 3,
        // title_text 4 and root_layout 5.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.overlay_icon, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
    }

    private long mDirtyFlags = -1L;

    public ViewUserRelTypePickerWrapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slot 0 and the five mapped slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewUserRelTypePickerWrapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slot order 1 to 5. Each cast must match the layout's view type, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3], (TextView) bindings[4], (ConstraintLayout) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough because bit 0 is the only flag here.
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
        if (BR.overlay == variableId) {
            // A null overlay is accepted and stored. A non-RelTypePickerDialog fails the cast, and
            // any other id returns false.
            setOverlay((RelTypePickerDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOverlay(@Nullable RelTypePickerDialog overlay) {
        // Stored before the dirty bit is set, so a pass scheduled here reads the new overlay.
        this.overlay = overlay;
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
        // Resets the only bit; none of the five views is written in this pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
