/*
 * Binds a no-connection layout that has no variables and no expressions. The constructor maps the
 * root and three id-addressed views (message, icon, refresh) into a four-slot array and hands them
 * to the superclass. The binding cycle only sets and clears one dirty bit, so data never changes
 * any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoConnectBinding2 extends IconTitleBinding2 {


@Nullable
        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
@Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
static {

        // Slots 1 to 3 come from resource ids. Slot 0 is the root, found by its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(app.res.ResourceIds.no_connect_message, 1);
        sViewsWithIds.put(app.res.ResourceIds.no_connect_icon, 2);
        sViewsWithIds.put(app.res.ResourceIds.refresh, 3);
        }
@NonNull
        private final LinearLayout rootLayout;

public NoConnectBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
        }
private NoConnectBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observed local fields: nothing is registered, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );

        // Keeps the root here rather than in the superclass, and clears its tag once it is mapped.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
        }

@Override
        public void invalidateAll() {
        synchronized(this) {
        // Sets the one bit this class uses. hasPendingBindings reports true until executeBindings
        // clears it.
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
        synchronized(this) {
        mDirtyFlags = 0;
        }
        }
        // dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
}
