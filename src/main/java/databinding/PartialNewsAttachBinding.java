/*
 * Binds the news-attach partial: five views found by id (two ImageViews, a ConstraintLayout and
 * two TextViews) are handed to the superclass, and one NewsPhotoAttachComponent view model is
 * kept. Setting the view model, directly or via setVariable with BR.viewModel, stores it, flags
 * bit 1 and requests a rebind. executeBindings only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ProfileHeaderBinding5;
import app.newsphoto.NewsPhotoAttachComponent;
import app.res.BR;

/**
 * Generated-form binding of layout partial_news_attach: maps the layout's views to the fields and holds its variables.
 */
public class PartialNewsAttachBinding extends ProfileHeaderBinding5 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indices 1 to 5 decide the constructor argument order: photo_view and mode_attached as
        // ImageViews, container as the ConstraintLayout, then mode_idle and subtitle_text as
        // TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_view, 1);
        sViewsWithIds.put(R.id.mode_attached, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.mode_idle, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
    }

    private long mDirtyFlags = -1L;

    public PartialNewsAttachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartialNewsAttachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose real type differs from its cast here, for example if mode_idle were not a
        // TextView, throws ClassCastException during construction.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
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
            // Returns true after storing, even for null. Only an id other than BR.viewModel makes
            // this return false.
            setViewModel((NewsPhotoAttachComponent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewsPhotoAttachComponent viewModel) {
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
            mDirtyFlags = 0;
        }
    }
}
