/*
 * Binds the partial_poll_result_image layout to an ImagePollResult. The constructor keeps the
 * card, percent text and image view from slots 1 to 3, and each scheduled pass writes a title into
 * the percent text. setViewModel stores the result, sets bit 0 and requests a rebind.
 * executeBindings clears the flags and then sets the text, which is the only view it touches.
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
import app.poll2.ImagePollResult;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout partial_poll_result_image: the result card of an image choice,
 * its image and its percent text; the variable is the image result.
 */
public class PartialPollResultImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.percent_text, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }

    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ImageView imageView;

    /**
     * This is null until setViewModel is called; executeBindings handles null by clearing the
     * text.
     */
    @Nullable
    protected ImagePollResult viewModel;

    private long mDirtyFlags = -1L;

    public PartialPollResultImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialPollResultImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so a change inside the result shows only after setViewModel or
        // invalidateAll schedules a new pass.
        super(bindingComponent, root, 0);
        this.card = (MaterialCardView) bindings[1];
        this.percentText = (TextView) bindings[2];
        this.imageView = (ImageView) bindings[3];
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
        // Accepts only BR.viewModel; any other id returns false, and a non-ImagePollResult value
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ImagePollResult) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ImagePollResult viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns the last value passed to setViewModel, which may be null.
     */
    @Nullable
    public ImagePollResult getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before viewModel is read, so a setViewModel that races with this
        // pass re-dirties the binding and gets its own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The title is taken from getResult(), not from the ImagePollResult itself; a null
        // viewModel sets null, which leaves the text empty.
        this.percentText.setText(this.viewModel == null ? null : this.viewModel.getResult().getTitle());
    }
}
