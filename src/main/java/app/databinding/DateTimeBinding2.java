/*
 * Binds a date and time row with no variables and no expressions. A label, two icons and two texts
 * are mapped by id and the root by tag, so each binding pass only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;

public class DateTimeBinding2 extends ImageTextRowBinding {


    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // views
    private final ConstraintLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.label, 1);
        viewsWithIds.put(ResourceIds.date_icon, 2);
        viewsWithIds.put(ResourceIds.date, 3);
        viewsWithIds.put(ResourceIds.time_icon, 4);
        viewsWithIds.put(ResourceIds.time, 5);
    }

    public DateTimeBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: root at 0, then label, date_icon, date, time_icon and time at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private DateTimeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, date text first, not slot
        // order, so each cast must follow the slot its id maps to.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (ImageView) bindings[4]);
        this.boundView0 = (ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);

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
            // Bit 0x1 is the only bit set in this class, and only by this full invalidate.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and discards the value, returning true even for ids this
        // layout does not declare.
        return true;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;}
    }
}
