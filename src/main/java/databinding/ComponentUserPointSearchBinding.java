/*
 * Connects the user point search layout to a UserPointSearchFragment and keeps two of its values
 * live: the own id in value_text and the points count in first_text. Four dirty bits drive the
 * passes: 0x1 for an own-id change, 0x2 for a points change, 0x4 for a new viewModel and 0x8 for
 * invalidateAll. executeBindings picks blocks by mask, re-registers the observables and rewrites
 * the texts. On a new viewModel it also swaps the input watcher and the click listeners.
 * onFieldChange is the link back: a registered observable's change sets that slot's bit, and the
 * returned true lets the base class request a rebind.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import app.state.ItemModel;
import app.R;
import app.databinding.FormDetailBinding;
import app.res.BR;
import userpoints.UserPointSearchFragment;

/**
 * Generated-form binding of layout component_user_point_search: maps the layout's views to the fields and holds its variables.
 */
public class ComponentUserPointSearchBinding extends FormDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_field, 1);
        sViewsWithIds.put(R.id.label_text, 2);
        sViewsWithIds.put(R.id.value_text, 3);
        sViewsWithIds.put(R.id.icon_view, 4);
        sViewsWithIds.put(R.id.hint_text, 5);
        sViewsWithIds.put(R.id.container_layout, 6);
        sViewsWithIds.put(R.id.first_text, 7);
        sViewsWithIds.put(R.id.second_text, 8);
        sViewsWithIds.put(R.id.progress_root, 9);
        sViewsWithIds.put(R.id.fourth_text, 10);
        sViewsWithIds.put(R.id.badge_image, 11);
        sViewsWithIds.put(R.id.overlay_layout, 12);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TextWatcher mInputFieldWatcher;

    public ComponentUserPointSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ComponentUserPointSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots used by updateRegistration: 0 for the own id and
        // 1 for the points.
        super(bindingComponent, root, 2, (EditText) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[11], (FrameLayout) bindings[12]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask checked in executeBindings (0xd, 0xe and 0xc), so a full
            // invalidation runs all three blocks.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((UserPointSearchFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UserPointSearchFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is also in all three masks, so a new viewModel re-reads both values and rebuilds
            // the listeners.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: viewModel.getOwnId(), slot 1: viewModel.getMyNetworkingPoints()
        if (fieldId != BR._all) return false;
        synchronized (this) {
            // Example: the points observable changes, so slot 1 arrives here and sets bit 0x2. The
            // next pass matches only mask 0xe, so first_text is rewritten and the own-id block is
            // skipped.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPointSearchFragment viewModel = this.viewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            ItemModel<Integer> ownId = viewModel != null ? viewModel.getOwnId() : null;
            // Moves the slot-0 listener to the current observable and drops the one on a previous
            // viewModel's id. A null ownId only unregisters.
            updateRegistration(0, ownId);
            Integer id = ownId != null ? ownId.get() : null;
            // A missing model, observable or value clears the text, since a TextView shows an
            // empty string for null.
            valueText.setText(id != null ? String.valueOf(id) : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt points = viewModel != null ? viewModel.getMyNetworkingPoints() : null;
            updateRegistration(1, points);
            // Without a points observable, the view shows 0.
            firstText.setText(String.valueOf(points != null ? points.get() : 0));
        }
        // The old watcher must come off before a new one is added. Otherwise each viewModel change
        // would stack another watcher and keep feeding input to the earlier model.
        if ((dirtyFlags & 0xcL) != 0 && mInputFieldWatcher != null) {
            inputField.removeTextChangedListener(mInputFieldWatcher);
            mInputFieldWatcher = null;
        }
        // the typed number goes into enteredId; the search, scan and contacts views run their actions
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // Stored in mInputFieldWatcher so the next viewModel change can remove exactly this
            // instance.
            mInputFieldWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) { viewModel.getEnteredId().set(s.toString()); }
            };
            inputField.addTextChangedListener(mInputFieldWatcher);
            // These lambdas capture the local viewModel, so clicks act on the model bound at this
            // pass.
            badgeImage.setOnClickListener(v -> viewModel.searchUserById());
            secondText.setOnClickListener(v -> viewModel.openPointsSettings());
            fourthText.setOnClickListener(v -> viewModel.openPointsHistory());
        }
    }
}
