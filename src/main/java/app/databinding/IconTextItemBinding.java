/*
 * Concrete binding for an icon-and-text row. mapBindings collects the root and two child views
 * found by id into a three-slot array, the constructor passes the icon and the text to the
 * ViewAddVideoSetBinding parent, and invalidateAll schedules the first pass. Items are stored in
 * the inherited viewModel field, either by setVariable through setData or directly by
 * setViewModel. executeBindings only clears the dirty flags and writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import items.IconTextItem;
import app.res.BR;
import app.res.ResourceIds;

public class IconTextItemBinding extends ViewAddVideoSetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static  {
        sIncludes = null;
        // Slot 0 is the root, located by its layout tag; the ids icon and text map to slots 1 and
        // 2, which match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.icon, 1);
        sViewsWithIds.put(ResourceIds.text, 2);
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, ((ImageView)views[1]), ((TextView)views[2]));
        // All bits are set until invalidateAll() narrows this to the single full-rebind bit 2.
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout)views[0];
        // The layout tag only served to locate the root during mapBindings, so it is cleared once
        // the view is held.
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public IconTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, IconTextItemBinding.sIncludes, IconTextItemBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Any variable id other than BR.presenter returns false, and a value that is not an
        // IconTextItem throws ClassCastException at the cast.
        if(BR.presenter == variableId) {
            this.setData(((IconTextItem)variable));
            handled = true;
        }
        else {
            handled = false;
        }

        return handled;
    }

    /**
     * Unlike setViewModel, this sets no dirty bit and requests no rebind.
     */
    public void setData(IconTextItem item) {
        this.viewModel = item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(app.label.LabelItem viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
