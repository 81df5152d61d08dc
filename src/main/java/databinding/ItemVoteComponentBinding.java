/*
 * Maps the vote item layout's card, title, text and voted-status views into the superclass fields,
 * and holds a VotePollItem as cardState. The constructor maps five slots, hands the four typed
 * views to the superclass and schedules a rebind. setCardState, reached directly or through
 * setVariable with the cardState id, stores the item, sets the single dirty bit and requests a
 * rebind. executeBindings clears that bit. With zero observable fields declared, onFieldChange
 * always returns false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardDetailBinding2;
import app.poll.VotePollItem;
import app.res.BR;
import com.google.android.material.card.MaterialCardView;

/**
 * Generated-form binding of layout item_vote_component: maps the layout's views to the fields and holds its variables.
 */
public class ItemVoteComponentBinding extends CardDetailBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers must match the casts in the private constructor. card_view at 1
        // becomes the MaterialCardView, and voted_status at 4 becomes the last TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.voted_status, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemVoteComponentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four views with ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemVoteComponentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares that this binding observes no fields.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit serves both for a full rebind and for a changed cardState.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction or any setter call until executeBindings resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.cardState == variableId) {
            setCardState((VotePollItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCardState(@Nullable VotePollItem cardState) {
        this.cardState = cardState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings consistent with a setter running on
            // another thread.
            mDirtyFlags = 0;
        }
    }
}
