/*
 * Binds an ActScreen to a row of player controls and forwards two taps to the screen's
 * ActPresenter. The constructor finds seven views, casts them into the base class fields and
 * builds two click listeners with ids 1 and 2; executeBindings installs them on likeIcon and
 * shareCount during a full refresh. Taps arrive in onClick with that id, and onClick reads the
 * current view model and its presenter at tap time, so a model set later is used without
 * reinstalling the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import res.BindingVariables;
import res.ViewIds;
import act.ActPresenter;
import act.ActScreen;

public class PostActionBinding2 extends PostActionBinding implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views found by id go to slots 3–6; slot 0 is actionsLayout, and slots 1 and 2 hold the
		// tagged shareCount and likeIcon.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.top_buttons, 3);
		sViewsWithIds.put(ViewIds.minimize, 4);
		sViewsWithIds.put(ViewIds.share, 5);
		sViewsWithIds.put(ViewIds.duration, 6);
	}

	private long mDirtyFlags = -1L;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;

	public PostActionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private PostActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order differs from the parameter order: likeCount comes from slot 6 (duration
		// id), shareIcon from 4 (minimize), commentIcon from 5 (share) and topRow from 3
		// (top_buttons).
		super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[6], (ImageView) bindings[2],
				(ImageView) bindings[4], (TextView) bindings[1], (ImageView) bindings[5], (ConstraintLayout) bindings[3]);
		this.actionsLayout.setTag(null);
		this.likeIcon.setTag(null);
		this.shareCount.setTag(null);
		setRootTag(root);
		// Built once per binding; the ids 1 and 2 are the sourceId values that onClick switches
		// on.
		mCallback1 = new ClickListener(this, 1);
		mCallback2 = new ClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the bit executeBindings tests, so a full refresh is what installs the
			// listeners.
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
			setViewModel((ActScreen) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ActScreen ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// onClick reads this.viewModel when a tap happens, so the new model takes effect
			// without reinstalling the listeners.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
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
		// For example, right after construction the flags are 0x2, so both listeners are set; a
		// later setViewModel leaves 0x1, and 0x1 & 0x2 is zero, so no view is written.
		if ((dirtyFlags & 0x2L) != 0) {
			this.likeIcon.setOnClickListener(mCallback2);
			this.shareCount.setOnClickListener(mCallback1);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg) {
		boolean viewModelIsNotNull = false;
		boolean ViewModelPresenterIsNotNull = false;
		ActScreen ViewModel;
		// Each case checks the model and then its presenter for null; if either is missing the tap
		// does nothing.
		switch (sourceId) {
			case 2: {
				// ViewModel != null
				viewModelIsNotNull = this.viewModel != null;
				// ViewModel.Presenter != null
				ViewModelPresenterIsNotNull = false;
				// ViewModel.Presenter
				ActPresenter ViewModelPresenter = null;
				// ViewModel
				ViewModel = this.viewModel;
				if (viewModelIsNotNull) {
					// ViewModel.Presenter
					ViewModelPresenter = ViewModel.getPresenter();
					ViewModelPresenterIsNotNull = ViewModelPresenter != null;
				}
				// Reached with sourceId 2, which comes from the likeIcon listener.
				if (ViewModelPresenterIsNotNull) {
					// Presenter.showProgress()
					ViewModelPresenter.showProgress();
				}
				break;
			}
			// sourceId 1 comes from the shareCount listener; the call it makes is the presenter's
			// onBackPressed.
			case 1: {
				// ViewModel != null
				viewModelIsNotNull = this.viewModel != null;
				// ViewModel.Presenter != null
				ViewModelPresenterIsNotNull = false;
				// ViewModel.Presenter
				ActPresenter ViewModelPresenter = null;
				// ViewModel
				ViewModel = this.viewModel;
				if (viewModelIsNotNull) {
					// ViewModel.Presenter
					ViewModelPresenter = ViewModel.getPresenter();
					ViewModelPresenterIsNotNull = ViewModelPresenter != null;
				}
				if (ViewModelPresenterIsNotNull) {
					// Presenter.minimize()
					ViewModelPresenter.onBackPressed();
				}
				break;
			}
		}
	}
}
