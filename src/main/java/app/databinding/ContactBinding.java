/*
 * Binds the contact layout. The constructor maps the inflated tree into seven view slots, passes
 * six of them to the base class and keeps the RelativeLayout root. No observable fields are
 * registered, and a binding pass only clears the dirty word, so it does no view work. setVariable
 * accepts only BR.viewModel and routes it to setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.achievement.AchievementFragment;
import app.res.BR;
import app.res.ResourceIds;

public class ContactBinding extends ContactBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirty;
    
    @NonNull
    private final RelativeLayout mRoot;
    
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is
        // the root, so these six ids fill slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.close_button, 1);
        sViewsWithIds.put(ResourceIds.layout, 2);
        sViewsWithIds.put(ResourceIds.image, 3);
        sViewsWithIds.put(ResourceIds.title, 4);
        sViewsWithIds.put(ResourceIds.subTitle, 5);
        sViewsWithIds.put(ResourceIds.email, 6);
    }
    
    public ContactBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the slot count: the root plus the six ids above. The resulting array feeds the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private ContactBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 0 is the number of observable slots this binding listens to, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, view, 0, (ImageView)array[1], (ImageView)array[6], (ImageView)array[3], (LinearLayout)array[2], (TextView)array[5], (TextView)array[4]);
        // -1 marks every bit dirty until invalidateAll below narrows it to the single full-rebind
        // bit.
        this.mDirty = -1L;
        (this.mRoot = (RelativeLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirty != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag in use. Any nonzero value keeps hasPendingBindings true until
            // executeBindings resets it.
            this.mDirty = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        final boolean b = true;
        boolean b2;
        // Any other variable id returns false, which tells the caller the variable does not belong
        // to this layout.
        if (BR.viewModel == n) {
            this.setViewModel((AchievementFragment)o);
            b2 = b;
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    @Override
    public void setViewModel(@Nullable final AchievementFragment viewModel) {
        this.viewModel = viewModel;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent across threads.
            this.mDirty = 0L;
        }
    }
}
