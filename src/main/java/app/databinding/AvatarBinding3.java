/*
 * Binds a constraint layout holding an image, its wrapper and an overlay to a VideoItem. The
 * public constructor lets mapBindings collect the four views into an array. The private
 * constructor passes slots 1 to 3 to the superclass, keeps slot 0 as the root and marks everything
 * dirty. A rebind only clears the dirty mask, because no view here takes a value from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.event.list.VideoItem;
import app.res.BR;
import app.res.ResourceIds;

public class AvatarBinding3 extends ImagePairBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is left for the root, so the image
     * lands at 1, the wrapper at 2 and the overlay at 3.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.image, 1);
        viewIds.put(ResourceIds.image_wrapper, 2);
        viewIds.put(ResourceIds.image_overlay, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public AvatarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private AvatarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runs
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns the mask rather than OR-ing into it, since 0x2 is the only bit this
                // binding uses. After construction hasPendingBindings reports true until
                // executeBindings zeroes it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(VideoItem ViewModel) {
        // Stores the item in the superclass field only; it sets no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
