/*
 * Binds a VideoActPresenter to the player controls: it shows the quality selector's text in
 * commentCount, hides that view when the text is empty, and forwards two taps to the presenter's
 * ActPlayerPresenter. The quality selector is a FireDataModel observed as local field 0, so a
 * change to its data property rebinds the text without a new presenter. The dirty bits are 0x1 for
 * that change, 0x2 for a new presenter and 0x4 for a full refresh. executeBindings reads and
 * clears them together and installs the click listeners only on a full refresh.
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

import adapters.BindingAdapters;
import callback.ClickListener;
import res.BindingVariables;
import res.ViewIds;
import res.VisibilityAdapters;
import model.FireDataModel;
import app.act.player.ActPlayerPresenter;
import app.act.player.VideoActPresenter;

public class PostDetailBinding extends PostActionsBinding implements ClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views found by id take slots 3–8; slot 0 is the root actionsLayout, and slots 1 and 2
		// hold the tagged commentCount and likeIcon.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.top_buttons, 3);
		sViewsWithIds.put(ViewIds.minimize, 4);
		sViewsWithIds.put(ViewIds.share, 5);
		sViewsWithIds.put(ViewIds.sub_controls, 6);
		sViewsWithIds.put(ViewIds.current_time, 7);
		sViewsWithIds.put(ViewIds.duration, 8);
	}

	private long mDirtyFlags = -1L;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;

	public PostDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private PostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot to field: likeCount 7, shareCount 8, likeIcon 2, shareIcon 4, commentCount 1,
		// commentIcon 5, topRow 6 (sub_controls) and bottomRow 3 (top_buttons).
		super(bindingComponent, root, 1, (FrameLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[8],
				(ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1], (ImageView) bindings[5],
				(ConstraintLayout) bindings[6], (ConstraintLayout) bindings[3]);
		this.actionsLayout.setTag(null);
		this.likeIcon.setTag(null);
		this.commentCount.setTag(null);
		setRootTag(root);
		// The ids 1 and 2 are the sourceId values that onClick switches on.
		mCallback1 = new ClickListener(this, 1);
		mCallback2 = new ClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 passes both the 0x7 and 0x4 tests, so a full refresh rewrites the text, the
			// visibility and both listeners.
			mDirtyFlags = 0x4L;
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
			setViewModel((VideoActPresenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable VideoActPresenter ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field 0 is the FireDataModel registered by updateRegistration(0, ...) in
				// executeBindings.
				return onChangeViewModelPostData((FireDataModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelPostData(FireDataModel ViewModelPostData, int fieldId) {
		// Only the data property sets bit 0x1; returning true makes the base class request a
		// rebind.
		if (fieldId == BindingVariables.data) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		String viewModelQualitySelectorDataPlayHQ = null;
		boolean viewModelQualitySelectorDataPlayHQIsEmptyViewVisibleGone = false;
		FireDataModel viewModelQualitySelector = null;
		synchronized (this) {
			// Reading and clearing under one lock keeps a change that arrives mid-pass for the
			// next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		VideoActPresenter viewModel = this.viewModel;
		// observe the view model's quality selector
		if (((dirtyFlags & 0x7L) != 0)) {
			if (viewModel != null) {
				viewModelQualitySelector = viewModel.getQualitySelector();
			}
			// Moves the observer to the presenter's current quality selector on each pass, or
			// removes it when there is none.
			updateRegistration(0, viewModelQualitySelector);
			if (viewModelQualitySelector != null) {
				viewModelQualitySelectorDataPlayHQ = viewModelQualitySelector.getText();
			}
			// a missing text counts as not empty
			if (viewModelQualitySelectorDataPlayHQ != null) {
				// For example, an empty text sets this flag, so commentCount is hidden; any other
				// text leaves it false and the view visible.
				viewModelQualitySelectorDataPlayHQIsEmptyViewVisibleGone = viewModelQualitySelectorDataPlayHQ.isEmpty();
			}
		}
		// Runs on any of the three bits, since the text depends on both the presenter and the
		// observed selector.
		if ((dirtyFlags & 0x7L) != 0) {
			BindingAdapters.setText(this.commentCount, viewModelQualitySelectorDataPlayHQ);
			VisibilityAdapters.setVisible(this.commentCount, !viewModelQualitySelectorDataPlayHQIsEmptyViewVisibleGone);
		}
		// Runs only on a full refresh; a new presenter (0x2) or a selector change (0x1) leaves the
		// listeners alone, since onClick reads the presenter at tap time.
		if ((dirtyFlags & 0x4L) != 0) {
			this.likeIcon.setOnClickListener(mCallback2);
			this.commentCount.setOnClickListener(mCallback1);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg) {
		boolean viewModelIsNotNull = false;
		boolean ViewModelVideoPresenterIsNotNull = false;
		VideoActPresenter ViewModel;
		// Each case checks the presenter and its video presenter for null; if either is missing
		// the tap is ignored.
		switch (sourceId) {
			case 2: {
				// ViewModel != null
				viewModelIsNotNull = this.viewModel != null;
				// ViewModel.VideoPresenter != null
				ViewModelVideoPresenterIsNotNull = false;
				// ViewModel.VideoPresenter
				ActPlayerPresenter ViewModelVideoPresenter = null;
				// ViewModel
				ViewModel = this.viewModel;
				if (viewModelIsNotNull) {
					// ViewModel.VideoPresenter
					ViewModelVideoPresenter = ViewModel.getVideoPresenter();
					ViewModelVideoPresenterIsNotNull = ViewModelVideoPresenter != null;
				}
				// Reached with sourceId 2, which comes from the likeIcon listener.
				if (ViewModelVideoPresenterIsNotNull) {
					// VideoPresenter.showProgress()
					ViewModelVideoPresenter.showProgress();
				}
				break;
			}
			case 1: {
				// ViewModel != null
				viewModelIsNotNull = this.viewModel != null;
				// ViewModel.VideoPresenter != null
				ViewModelVideoPresenterIsNotNull = false;
				// ViewModel.VideoPresenter
				ActPlayerPresenter ViewModelVideoPresenter = null;
				// ViewModel
				ViewModel = this.viewModel;
				if (viewModelIsNotNull) {
					// ViewModel.VideoPresenter
					ViewModelVideoPresenter = ViewModel.getVideoPresenter();
					ViewModelVideoPresenterIsNotNull = ViewModelVideoPresenter != null;
				}
				// Reached with sourceId 1, which comes from the commentCount listener.
				if (ViewModelVideoPresenterIsNotNull) {
					// VideoPresenter.restoreQuality()
					ViewModelVideoPresenter.restoreQuality();
				}
				break;
			}
		}
	}
}
