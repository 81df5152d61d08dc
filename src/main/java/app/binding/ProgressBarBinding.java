/*
 * Shows or hides a progress layout from one boolean, loaded. setLoaded stores the flag in the base
 * class, sets bit 0x1 and asks for a rebind. executeBindings passes the flag to
 * VisibilityAdapters.setVisible for the root ConstraintLayout whenever bit 0x1 or the full-refresh
 * bit 0x2 is set. The MaterialProgressBar is found by id and handed to the base class, but this
 * class does not drive it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import res.BindingVariables;
import res.ViewIds;
import res.VisibilityAdapters;

public class ProgressBarBinding extends ProgressBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot 1 of two; slot 0 is the root ConstraintLayout.
		sViewsWithIds.put(ViewIds.progress, 1);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public ProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private ProgressBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MaterialProgressBar) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		if (BindingVariables.loaded == variableId) {
			// The value must be a Boolean; it is unboxed for setLoaded, so a null value fails
			// there.
			setLoaded((Boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
		synchronized (this) {
			// Set under the lock so the bit cannot be lost between executeBindings' read and clear
			// of the flags.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.loaded);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean loaded = this.loaded;
		// Before any setLoaded call, the full refresh started by the constructor passes the
		// default false.
		if ((dirtyFlags & 0x3L) != 0) {
			VisibilityAdapters.setVisible(this.rootLayout, loaded);
		}
	}
}
