/*
 * Binds a question title layout with no variables or expressions. The root FrameLayout in slot 0
 * is kept here, and the icon and title, found by resource id in slots 1 and 2, go to the
 * superclass. The only state is one dirty bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class QuestionTitleBinding extends IconMessageBinding {


@Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(app.res.ResourceIds.question_icon, 1);
        sViewsWithIds.put(app.res.ResourceIds.question_title, 2);
        }
@NonNull
        private final android.widget.FrameLayout rootLayout;

public QuestionTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
        }
private QuestionTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed local fields: nothing is registered, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );

        // Keeps the root here and clears the binding tag it carried for mapping.
        rootLayout = (android.widget.FrameLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
        }

@Override
        public void invalidateAll() {
        synchronized(this) {
        // The single bit this class uses; any non-zero value counts as pending.
        mDirtyFlags = 0x1L;
        }
        requestRebind();
        }

@Override
        public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        return false;
        }

        // this layout has no variables, so every id is accepted
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
        }

        @Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
        }

        @Override
protected void executeBindings() {
        // There is nothing to bind. Clearing the flag keeps hasPendingBindings false until the
        // next invalidateAll.
        synchronized(this) {
        mDirtyFlags = 0;
        }
        }
        // dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
