/*
 * Finds the title, fires and users views of a stats row by id into slots 1–3, with the root
 * ConstraintLayout in slot 0, and passes them to StatsBinding. No variable or observed field
 * drives these views. The dirty flag therefore only records that a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class StatsItemBinding extends StatsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.title, 1);
		sViewsWithIds.put(ViewIds.fires, 2);
		sViewsWithIds.put(ViewIds.users, 3);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public StatsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root plus the three ids listed in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private StatsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is the only bit used; hasPendingBindings reports true until executeBindings
			// runs.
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
		// Nothing specific to order to always be able to set a variable in case it
		// is not in this particular layout.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// There is nothing to write, so a pass only clears the pending flag.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
