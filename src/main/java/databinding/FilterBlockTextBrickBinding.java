/*
 * Binds the text brick layout for the CardImageBinding base, which takes an image view, the card,
 * and the title and text views. The card is the root view itself, taken from slot 0; the other
 * three views come from the id map. Setting a CardBlockView view model marks the binding dirty,
 * and executeBindings only resets the flags.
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
import app.bricks.CardBlockView;
import app.databinding.CardImageBinding;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout filter_block_text_brick: maps the layout's views to the fields and holds its variables.
 */
public class FilterBlockTextBrickBinding extends CardImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 1, 3 and 4; slot 0 holds the root.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.text, 4);
    }

    private long mDirtyFlags = -1L;

    public FilterBlockTextBrickBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are allocated, covering the root and indices up to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FilterBlockTextBrickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so the layout's root must be a MaterialCardView or this cast
        // throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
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
            setViewModel((CardBlockView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CardBlockView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR is taken under the lock that executeBindings also uses when it resets the
            // flags.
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
