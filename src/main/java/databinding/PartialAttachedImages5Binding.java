/*
 * Maps a five-image grid layout (five ImageViews and a square ConstraintLayout) into superclass
 * fields, and holds an AttachedImagesView as viewModel. The constructor maps seven slots and
 * passes the six typed views up in slot order. setViewModel, or setVariable with the viewModel id,
 * stores the model, sets the single dirty bit and requests a rebind. executeBindings clears that
 * bit, and with no observable fields, onFieldChange always returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.channel5.AttachedImagesView;
import app.databinding.ImageGridBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_attached_images_5: maps the layout's views to the fields and holds its variables.
 */
public class PartialAttachedImages5Binding extends ImageGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots do not follow the image numbers: image4 is 1, image5 is 2, image1 is 3, image3
        // is 4, image2 is 5 and square is 6.
        sViewsWithIds.put(R.id.image4, 1);
        sViewsWithIds.put(R.id.image5, 2);
        sViewsWithIds.put(R.id.image1, 3);
        sViewsWithIds.put(R.id.image3, 4);
        sViewsWithIds.put(R.id.image2, 5);
        sViewsWithIds.put(R.id.square, 6);
    }

    private long mDirtyFlags = -1L;

    public PartialAttachedImages5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PartialAttachedImages5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go up in slot order, so the superclass's first ImageView parameter receives
        // image4 and its third receives image1.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers both a full rebind and a new viewModel.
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
        // Any id other than viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AttachedImagesView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AttachedImagesView viewModel) {
        // The model is stored before the bit is set, so the scheduled rebind sees it.
        this.viewModel = viewModel;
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
            // Resets the flags so hasPendingBindings reports false until the next setter or
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
