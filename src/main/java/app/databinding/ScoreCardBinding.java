/*
 * Binds a leaderboard row of place, portrait, name and score views inside a FrameLayout root. It
 * keeps a LeaderListItem as viewModel but writes nothing to the views, since executeBindings only
 * clears mDirtyFlags. Two setters store the item, and only setViewModel also requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.list.LeaderListItem;
import app.res.BR;
import app.res.ResourceIds;

public class ScoreCardBinding extends TextGroupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four views are found by id into slots 1 to 4; slot 0 is the tagged root.
        sViewsWithIds.put(ResourceIds.place, 1);
        sViewsWithIds.put(ResourceIds.portrait, 2);
        sViewsWithIds.put(ResourceIds.name, 3);
        sViewsWithIds.put(ResourceIds.score, 4);
    }

    private long mDirtyFlags = -1;

    private final FrameLayout rootLayout;

    public ScoreCardBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and is not tested by executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // The base constructor is given 0 local fields, so no observed object calls in.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Goes through setScoreItem, so setting the variable this way stores the item without
            // requesting a rebind.
            setScoreItem((LeaderListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScoreItem(LeaderListItem ScoreItem) {
        // Stores the item only, with no dirty bit or rebind.
        viewModel = ScoreItem;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private ScoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (place, name, avatar, score): slots 1, 3, 2, 4.
        super(bindingComponent, root, 0 , (TextView) bindings[1] , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.event.list.LeaderListItem viewModel) {
        // Stores the item and schedules a pass, which sets no views.
        this.viewModel = viewModel;
        requestRebind();
    }
}
