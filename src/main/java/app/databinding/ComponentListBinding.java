/*
 * Concrete binding for a list screen. It shows or hides the ListBinding root from the model's
 * empty-view-visible ObservableBoolean, and it routes a click on the empty icon and a
 * swipe-to-refresh gesture to the model's refresh(). Replacing the model, or a change in the
 * observed boolean, sets a bit in dirtyFlags and asks for a rebind. executeBindings then snapshots
 * and clears the bits under the object lock and does only the work those bits call for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ClickListener;
import app.callback.RefreshListener;
import app.currentevents.CurrentEventsView;
import app.state.ComposeState;
import app.res.BR;
import app.res.ResourceIds;
import app.viewutil.BindingAdapters;

public class ComponentListBinding extends ListBinding implements ClickListener.ClickHandler, RefreshListener.RefreshHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array mapBindings returns: the list goes to slot 4 and the
     * no-data text to slot 5. Slots 0 to 3 hold the other views cast in the private constructor.
     */
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Bit 1 means the observed boolean changed, bit 2 means the model was replaced, and bit 4
     * means a full rebind. The field starts at -1 (all bits set), but the constructor's
     * invalidateAll overwrites it with 4.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdsSparse.put(ResourceIds.list, 4);
        viewIdsSparse.put(ResourceIds.component_list_no_data_text, 5);
    }

    public ComponentListBinding(DataBindingComponent component, View view) {
        // Six views are mapped, matching slots 0 to 5 as cast in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIdsSparse));
    }

    private ComponentListBinding(DataBindingComponent component, View view, Object[] objArray) {
        super(component, view, 1, (RelativeLayout) objArray[2], (ImageView) objArray[3], (TextView) objArray[5], (RecyclerView) objArray[4], (SwipeRefreshLayout) objArray[1]);
        root.setTag(null);
        emptyIcon.setTag(null);
        rootLayout = (ConstraintLayout) objArray[0];
        rootLayout.setTag(null);
        refresher.setTag(null);
        setRootTag(view);
        // The ids 2 and 1 given to the listeners come back as n in onClick and onRefreshAction,
        // which ignore them.
        clickListener = new ClickListener(this, 2);
        refreshListener = new RefreshListener(this, 1);
        // Sets dirtyFlags to 4 and requests a rebind, so the first executeBindings both attaches
        // the listeners and sets visibility.
        invalidateAll();
    }

    /**
     * Only a BR._all notification sets bit 1. Any other property id returns false, leaving the
     * flags untouched, so no rebind follows.
     */
    private boolean markDirty(ComposeState component, int n) {
        boolean bl = false;
        if (n == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        if (n != 0) {
            return false;
        }
        return markDirty((ComposeState) object, n2);
    }

    @Override
    public final void onClick(int n, View view) {
        CurrentEventsView model = listModel;
        boolean dataBinding = (model != null) ? (Boolean.valueOf(true)
                .booleanValue()) : (Boolean.valueOf(false))
                .booleanValue();
        if (dataBinding) {
            model.refresh();
        }
    }

    @Override
    public final void onRefreshAction(int n) {
        CurrentEventsView model = listModel;
        boolean dataBinding = (model != null) ? (Boolean.valueOf(true)
                .booleanValue()) : (Boolean.valueOf(false))
                .booleanValue();
        if (dataBinding) {
            model.refresh();
        }
    }

    @Override
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (BR.viewModel == n) {
            setListModel((CurrentEventsView) object);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public void setListModel(CurrentEventsView view) {
        listModel = view;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        boolean dataBinding;
        ObservableBoolean perm;
        // Reading and zeroing the flags in one synchronized block means a change that arrives
        // during binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        CurrentEventsView model = listModel;
        dataBinding = false;
        perm = null;
        // Any of the three bits triggers a re-read. With no model, perm stays null and dataBinding
        // stays false.
        if ((l & 7) != 0L) {
            if (model != null) {
                perm = model.getEmptyViewVisible();
            }
            // Re-registers slot 0 on the current observable, or on null, so later changes reach
            // onFieldChange and the observable of a replaced model is no longer watched.
            updateRegistration(0, perm);
            if (perm != null) {
                dataBinding = perm.get();
            }
        }
        if ((l & 7) != 0L) {
            BindingAdapters.setVisible(root, dataBinding);
        }
        // Only a full rebind (bit 4) attaches the listeners. Both are final fields, so attaching
        // them on each full rebind reuses the same objects.
        if ((l & 4) != 0L) {
            emptyIcon.setOnClickListener(clickListener);
            refresher.setOnRefreshListener(refreshListener);
        }
    }
}
