/*
 * Finds the two switcher text views by id into slots 1 and 2, with the root FrameLayout at slot 0,
 * and hands them to SwitcherBaseBinding. It binds no variable: setVariable accepts any id without
 * storing it and nothing is observed. executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class SwitcherBinding extends SwitcherBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.switcherLive, 1);
		sViewsWithIds.put(ViewIds.switcherOnline, 2);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final FrameLayout rootLayout;

	public SwitcherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: the root plus the two ids listed in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SwitcherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 0 because there are no observed fields.
		super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A single bit; hasPendingBindings is true from here until the next executeBindings.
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
		// There are no observed fields, so every index returns false.
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		// There is nothing to write, so a pass only clears the pending flag.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
