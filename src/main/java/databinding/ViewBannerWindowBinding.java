/*
 * Binds the view_banner_window layout: three views found by id go to the ButtonBinding3
 * superclass, and one BannerDialogFragment variable drives them. setViewModel sets dirty bit 0 and
 * schedules a pass. executeBindings then copies two of the fragment's values into the banner text
 * and the action button's label, and routes the button's clicks to the fragment's
 * handleBannerClick. With no fragment set, the pass writes nothing, so the views keep whatever
 * they showed before.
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
import app.databinding.ButtonBinding3;
import app.res.BR;
import banners.BannerDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Generated-form binding of layout view_banner_window: maps the layout's views to the fields and holds its variables.
 */
public class ViewBannerWindowBinding extends ButtonBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings returns; the private
        // constructor reads slots 1 to 3 back by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.banner, 3);
    }

    private long mDirtyFlags = -1L;

    public ViewBannerWindowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3, and sViewsWithIds fills only 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewBannerWindowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout: icon_view from slot 1 becomes the
        // ImageView, action_button from slot 2 the MaterialButton, and banner from slot 3 the
        // TextView. A mismatch fails here with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (MaterialButton) bindings[2], (TextView) bindings[3]);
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
            setViewModel((BannerDialogFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BannerDialogFragment viewModel) {
        // The field is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new fragment.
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
            // Clearing before the views are written means a setViewModel call made during this
            // pass sets the bit again and schedules another pass, rather than having its bit
            // wiped.
            mDirtyFlags = 0;
        }
        // the banner's info and button text, and the button's click to the fragment
        BannerDialogFragment viewModel = this.viewModel;
        if (viewModel != null) {
            banner.setText(viewModel.getImageLiveData().get());
            actionButton.setText(viewModel.getTitleLiveData().get());
            // The lambda captures the local viewModel, so a click reaches the fragment bound at
            // this pass. A later setViewModel affects clicks only after the next pass replaces the
            // listener.
            actionButton.setOnClickListener(v -> viewModel.handleBannerClick());
        }
    }
}
