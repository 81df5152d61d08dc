/*
 * Binds a synopsis row to two variables, a SynopsisWithPreviewViewHolder presenter and an
 * ImageSynopsisHolder preview model. The row holds a guideline, image views, a text view, a
 * preview and a more button. Both setters share dirty bit 0x1, so setting either one requests the
 * same full pass. That pass clears the bit and sends the presenter's synopsis state value to a
 * binding adapter for the description text. The preview model is stored but not read in the pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.SynopsisWithPreviewBinding;
import app.res.BR;
import app.synopsis.list.ImageSynopsisHolder;
import app.ui.adapter.SynopsisWithPreviewViewHolder;

/**
 * Generated-form binding of layout item_synopsis: maps the layout's views to the fields and holds its variables.
 */
public class ItemSynopsisBinding extends SynopsisWithPreviewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.preview, 4);
        // The five ids take slots 1 to 5 in this order.
        sViewsWithIds.put(R.id.more_button, 5);
    }

    private long mDirtyFlags = -1L;

    public ItemSynopsisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemSynopsisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to Guideline, slot 3 to TextView, and slots 2, 4 and 5 to ImageView; any
        // other view type there throws ClassCastException.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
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
        // The two ids are checked in turn, and any id matching neither returns false.
        if (BR.presenter == variableId) {
            setPresenter((SynopsisWithPreviewViewHolder) variable);
            return true;
        }
        if (BR.previewModel == variableId) {
            setPreviewModel((ImageSynopsisHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SynopsisWithPreviewViewHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPreviewModel(@Nullable ImageSynopsisHolder previewModel) {
        this.previewModel = previewModel;
        synchronized (this) {
            // The shared bit means executeBindings cannot tell which setter ran, and it does not
            // need to, since it always rewrites the text in full.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The presenter's state value is read once per pass and not observed, so a later change to it
     * reaches the text only when a new pass is requested; with a null presenter the adapter
     * receives null.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The row's text: the holder's synopsis description, its hashtags linked
        app.binding.BindingAdapters.setValue(this.descriptionText, presenter == null ? null : presenter.getSynopsisStateLiveData().get());
    }
}
