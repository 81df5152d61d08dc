/*
 * Binds a ListViewModel to a RecyclerView by giving the list the model's adapter. setListViewModel
 * and setViewModel both store the model, set bit 0x1 and request a rebind, and setListViewModel
 * also sends a property change for BindingVariables.viewModel. setVariable routes through
 * setListViewModel. executeBindings then reads the adapter field and sets it on listView, passing
 * null when no model is set.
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
import androidx.recyclerview.widget.RecyclerView;

import lists.ListAdapter;
import lists.ListViewModel;
import res.BindingVariables;
import res.ViewIds;

public class RecyclerListBinding extends ListBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The title is the only view found by id, at slot 2; slot 1 is the tagged RecyclerView and
		// slot 0 is the root.
		sViewsWithIds.put(ViewIds.title, 2);
	}

	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public RecyclerListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 0 because nothing is observed, so a later change to the model's
		// adapter field is not picked up until the model is set again or everything is
		// invalidated.
		super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
		this.listView.setTag(null);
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
		if (BindingVariables.viewModel == variableId) {
			setListViewModel((ListViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setListViewModel(@Nullable ListViewModel ListViewModel) {
		this.viewModel = ListViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// There are no observed fields, so every index is ignored.
			default:
				return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ListViewModel listViewModel = this.viewModel;
		ListAdapter adapter = null;
		// field listViewModel.adapter
		if (((dirtyFlags & 0x3L) != 0) && (listViewModel != null)) {
			// Read directly from the public field, not through a getter.
			adapter = listViewModel.adapter;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// For example, clearing the model sets the flags to 0x1; adapter stays null and the
			// list is left with no adapter.
			this.listView.setAdapter(adapter);
		}
	}

    @Override
    public void setViewModel(ListViewModel viewModel) {
        // Same as setListViewModel without the property-change notice, so observers of
        // BindingVariables.viewModel are not told of the change.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
