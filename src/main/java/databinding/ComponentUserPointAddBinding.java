/*
 * Connects the user point voting layout to a UserPointAddScreen set as the item variable. The
 * layout has four radio buttons in a radio group, a comment field and several labels. setItem
 * stores the screen, marks bit 0x1 and requests a rebind. executeBindings takes a snapshot of the
 * flags and clears them under the lock. When that bit was set and an item is present, it shows the
 * user's name and number and routes the vote button to submitVote. Name and number are read once
 * per pass and are not observed, so later changes inside them appear only after the next setItem
 * or invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ChoiceBinding;
import app.res.BR;
import userpoint.screen.UserPointAddScreen;

/**
 * Generated-form binding of layout component_user_point_add: maps the layout's views to the fields and holds its variables.
 */
public class ComponentUserPointAddBinding extends ChoiceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_user_point_add_button_dislike, 1);
        sViewsWithIds.put(R.id.component_user_point_add_button_neutral, 2);
        sViewsWithIds.put(R.id.component_user_point_add_button_like, 3);
        sViewsWithIds.put(R.id.component_user_point_add_button_dummy, 4);
        sViewsWithIds.put(R.id.component_user_point_add_buttons, 5);
        sViewsWithIds.put(R.id.component_user_point_add_enter_comment_tv, 6);
        sViewsWithIds.put(R.id.label_one, 7);
        sViewsWithIds.put(R.id.label_two, 8);
        sViewsWithIds.put(R.id.component_user_point_add_vote_btn, 9);
        sViewsWithIds.put(R.id.label_four, 10);
        sViewsWithIds.put(R.id.summary, 11);
    }

    private long mDirtyFlags = -1L;

    public ComponentUserPointAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven id'd views, handed to the superclass in the order of
        // their indices 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComponentUserPointAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (RadioButton) bindings[1], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[5], (EditText) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            // Any other id, such as BR.viewModel, is turned away, because this layout's variable
            // is named item.
            setItem((UserPointAddScreen) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable UserPointAddScreen item) {
        this.item = item;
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
        long dirtyFlags;
        synchronized (this) {
            // Copying the flags before clearing them means bits set by a setItem call during this
            // pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local, so the click lambda captures a stable reference.
        // With a null item the block is skipped, and the views keep their earlier text and
        // listener.
        UserPointAddScreen item = this.item;
        // the rated user's name and number, and the vote button sending the vote
        if ((dirtyFlags & 0x1L) != 0 && item != null) {
            labelTwo.setText(item.getUserName().get());
            // String.valueOf renders the number as text, so 42 is shown as "42".
            summary.setText(String.valueOf(item.getUserNumber().get()));
            // The lambda holds the item bound at this pass, so a click submits through that screen
            // until a later pass replaces the listener.
            componentUserPointAddVoteBtn.setOnClickListener(v -> item.submitVote());
        }
    }
}
