/*
 * Binds a comment item row whose root holds an included controls layout, an image and a title. The
 * included binding is registered as a child, so invalidateAll and hasPendingBindings reach it and
 * each executeBindings pass runs its pending bindings. The viewModel setter only stores the item,
 * and executeBindings does not read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.news.comment.NewsCommentItem;
import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class CommentsBinding2 extends ImageTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; the view in slot 0, the root, includes the controls layout, whose binding is
        // placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"component_comments_controls"}, new int[] {1}, new int[] {LayoutIds.component_comments_controls});
        sViewsWithIds = new SparseIntArray();
        // Image and title are found by id into slots 2 and 3.
        sViewsWithIds.put(ResourceIds.image, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
    }

    private long mDirtyFlags = -1;

    private final ConstraintLayout rootLayout;

    public CommentsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Called for local field 0; a whole-object change sets bit 0x1 and returns true so a rebind
     * follows, and other property ids are ignored.
     */
    private boolean onChangeCommentControlsModel(CheckableBarrierBinding model, int localFieldId) {
        switch (localFieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included controls still have work of their own.
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-rebind bit; the controls are invalidated as well.
            mDirtyFlags = 4;
        }
        controls.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentControlsModel(((CheckableBarrierBinding) localFieldObject), fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewsCommentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NewsCommentItem viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit without reading them; the only work each pass does is running the
        // controls' pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(controls);
    }

    private CommentsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one local field id for an observed object, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CheckableBarrierBinding) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.setContainedBinding(this.controls);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
