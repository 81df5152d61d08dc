/*
 * Fills the comments header views from the inflated layout and keeps the
 * CommentsCountHeaderViewHolder set on it, without binding any view to that holder. All four child
 * views are found by id into slots 1–4, with the root ConstraintLayout at slot 0. The dirty flags
 * only track whether a rebind is pending: invalidateAll sets them and executeBindings clears them
 * without touching a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BindingVariables;
import res.ViewIds;
import comments.CommentsCountHeaderViewHolder;

public class CommentsHeaderBinding2 extends CommentsHeaderBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.comments_hint, 1);
		sViewsWithIds.put(ViewIds.comments_count, 2);
		sViewsWithIds.put(ViewIds.only_my, 3);
		sViewsWithIds.put(ViewIds.question, 4);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public CommentsHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private CommentsHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 0 because nothing here is observed, so onFieldChange has no field to
		// react to and returns false.
		super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (CheckBox) bindings[3],
				(ImageView) bindings[4]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This single bit is cleared by the next executeBindings, after which
			// hasPendingBindings reports false.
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
		// The viewModel id is routed to setViewModel; any other id returns false.
		if (BindingVariables.viewModel == variableId) {
			setViewModel((CommentsCountHeaderViewHolder) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable CommentsCountHeaderViewHolder ViewModel) {
		// Stores only: no dirty bit, property notification or rebind follows, so getViewModel
		// returns the new holder while the views stay as they are.
		this.viewModel = ViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
