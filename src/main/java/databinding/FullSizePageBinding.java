/*
 * Binds one full-size image page. It extends ViewDataBinding directly, so it declares its own view
 * fields and view model field instead of inheriting them. The constructor maps the image view and
 * the progress bar, then marks everything dirty. setViewModel stores the FullSizeViewModel and
 * schedules a pass, and executeBindings clears the flags without touching either view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.res.BR;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import imageviewer.FullSizeViewModel;

/**
 * Generated-form binding of layout full_size_page: maps the layout's views to the fields and holds its variables.
 */
public class FullSizePageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        // The image view takes slot 1 and the progress bar slot 2, after the root at 0.
        sViewsWithIds.put(R.id.progress, 2);
    }

    public final SubsamplingScaleImageView imageView;

    public final ProgressBar progress;

    /**
     * Holds the last value passed to setViewModel, or null until one is set; getViewModel returns
     * it as it is.
     */
    protected FullSizeViewModel viewModel;

    private long mDirtyFlags = -1L;

    public FullSizePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the image view and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FullSizePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.imageView = (SubsamplingScaleImageView) bindings[1];
        this.progress = (ProgressBar) bindings[2];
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
        if (BR.viewModel == variableId) {
            // A value of another type under the viewModel id throws ClassCastException; any other
            // id returns false.
            setViewModel((FullSizeViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FullSizeViewModel viewModel) {
        // The field is stored before the flag is set, so the scheduled pass sees the new value.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public FullSizeViewModel getViewModel() {
        return viewModel;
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
