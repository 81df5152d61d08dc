/*
 * Binds three meeting action buttons and a status text laid out by a Flow helper, with a
 * MeetingActionsComponent as presenter. The constructor creates one ClickListener per button, each
 * tagged with an id that routes back to onClick here. executeBindings attaches these listeners
 * only when bit 2 is set. A click reads mPresenter at the moment of the click, so a presenter set
 * later still receives it, and with no presenter the click does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.place.MeetingActionsComponent;
import app.res.BR;
import app.res.ResourceIds;
import com.google.android.material.button.MaterialButton;
import callback.ClickListener;

public class StatusButtonsBinding extends PartialMeetingActionsBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Each listener is created once and never replaced, so the buttons keep the same listener
     * objects across rebinds.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.status, 4);
        // The status text and Flow are found by id at slots 4 and 5. The buttons at slots 1 to 3
        // are found by binding tag and slot 0 is the root, which gives the six slots passed to
        // mapBindings.
        sViewsWithIds.put(ResourceIds.bottom_btn_flow, 5);
    }

    public StatusButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StatusButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Flow) bindings[5]
                , (MaterialButton) bindings[1]
                , (TextView) bindings[4]
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[3]
        );
        this.dirtyFlags = -1;
        this.willNotGo.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.willGo.setTag(null);
        this.cancel.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 are the sourceId values onClick switches on. executeBindings gives id
        // 1 to willNotGo, id 2 to willGo and id 3 to cancel.
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        this.thirdClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result;
            if (this.dirtyFlags != 0) {
                result = true;
                return result;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind that wires the listeners. Bit 1, set by setPresenter,
            // causes no view work.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setPresenter((MeetingActionsComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MeetingActionsComponent Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Only bit 1 is set, so a presenter change alone does not rewire the listeners.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when bit 2 is set, which invalidateAll does from the
        // constructor.
        if ((dirtyFlags & 2) != 0) {
            this.willNotGo.setOnClickListener(this.firstClickListener);
            this.willGo.setOnClickListener(this.secondClickListener);
            this.cancel.setOnClickListener(this.thirdClickListener);
        }
    }

    // Source ids are the ones given to the click listeners in the constructor.
    @Override
    public final void onClick(int sourceId, @SuppressWarnings("unused") View callbackArg_0) {
        MeetingActionsComponent Presenter;
        // Example: a tap on willGo calls onClick with 2, which reads the presenter and calls
        // accept. If the presenter is null, it returns without doing anything.
        switch (sourceId) {
            case 1:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenter.reject();
                    return;
                }
                return;
            case 2:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenter.accept();
                    return;
                }
                return;
            case 3:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenter.reject();
                }
            // Unknown ids end here with no action.
            default:
        }
    }
}
