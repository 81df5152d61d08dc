/*
 * Binds a CommentUiModel onto a comment row: it shows or hides the avatar, writes the user name
 * and sets the body text from the model's expanded state. setViewModel, invalidateAll and
 * onFieldChange record changes as bits in mDirtyFlags. executeBindings later reads and clears
 * those bits in one synchronized step and touches only the views whose inputs changed. The
 * expanded state is a ComposeState observed as local field 0, so a change to its data property
 * rebuilds the body text without re-reading the rest of the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import res.BindingVariables;
import res.Strings;
import res.ViewIds;
import res.VisibilityAdapters;
import app.comment3.CommentUiModel;
import emoji.model.UserLabelInfo;
import app.state.ComposeState;

public class CommentItemBinding extends CommentBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps view ids to slots 4–6 of the array that mapBindings fills; slots 0–3 are the root
		// and the views whose tags the constructor clears.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.time, 4);
		sViewsWithIds.put(ViewIds.comment_container, 5);
		sViewsWithIds.put(ViewIds.commentSettings, 6);
	}

	/**
	 * Bit 0x1 marks a change in the observed expanded state, 0x2 a new view model and 0x4 a full
	 * refresh. The initial -1 is replaced with 0x4 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout rootLayout;

	public CommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: the root ConstraintLayout at 0, the avatar, user name and body at 1–3, and
		// the views listed in sViewsWithIds at 4–6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[5],
				(ImageButton) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
		// The tags were only needed for mapBindings to find these views; clearing them frees each
		// view's tag for other use.
		this.avatar.setTag(null);
		this.userName.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.body.setTag(null);
		setRootTag(root);
		// The first rebind therefore runs with the full-refresh bit set, so every view is written
		// once even if no model is ever set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: 0x4 passes both the 0x6 and 0x7 masks in executeBindings,
			// so it already covers the other bits.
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
		// Only the viewModel id is accepted; any other id returns false and leaves the binding
		// unchanged.
		if (BindingVariables.viewModel == variableId) {
			setViewModel((CommentUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable CommentUiModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Set under the lock because executeBindings reads and clears the flags in one
			// synchronized step; a bit set here after that read stays pending for the next pass.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Local field 0 is the ComposeState registered by updateRegistration in
				// executeBindings; the index must match that call.
				return onChangeViewModelCommentData((ComposeState) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelCommentData(ComposeState ViewModelCommentData, int fieldId) {
		// Only a change to the data property counts, and returning true makes the base class
		// request a rebind; other properties return false and set no flag.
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
		int avatarAndroidVisibility = 0;
		String viewModelUserCommentName = null;
		boolean viewModelReadMoreVisible = false;
		boolean viewModelShowAvatar = false;
		UserLabelInfo viewModelUserComment = null;
		int viewModelCommentDataExpandedStateViewBodySubstringReadMore = 0;
		String bodyResourcesGetStringViewBodySubstringReadMore = null;
		ComposeState viewModelCommentDataExpandedState = null;
		boolean viewModelCommentDataExpandedStateViewBodySubstringReadMore1 = false;

		synchronized (this) {
			// Because the flags are taken and cleared together, a change that arrives while views
			// are being written sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		CommentUiModel viewModel = this.viewModel;
		// For example, after a change to only the expanded state dirtyFlags is 0x1: 0x1 & 0x7 is
		// nonzero, so the state is re-read and the body text rewritten, but 0x1 & 0x6 is zero, so
		// the avatar, name and body visibility stay as they were. After setViewModel the flags are
		// 0x2 and both groups run.
		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x6L) != 0) {
				// With no model every value keeps its default: no name, body visibility false, and
				// the avatar INVISIBLE because showAvatar stays false.
				if (viewModel != null) {
					viewModelReadMoreVisible = viewModel.getReadMoreVisible();
					viewModelUserComment = viewModel.getUserComment();
					viewModelShowAvatar = viewModel.getShowAvatar();
				}
				if ((dirtyFlags & 0x6L) != 0) {
					if (viewModelShowAvatar) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}
				if (viewModelUserComment != null) {
					// read userComment.name
					viewModelUserCommentName = viewModelUserComment.getName();
				}
				// read showAvatar ? View.VISIBLE : View.INVISIBLE
				avatarAndroidVisibility = viewModelShowAvatar ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
			}
			// observe the view model's expanded state
			if (viewModel != null) {
				viewModelCommentDataExpandedState = viewModel.getExpandedState();
			}
			// Re-registering on each pass moves the observer to whatever ComposeState the current
			// model returns, and drops it when that is null.
			updateRegistration(0, viewModelCommentDataExpandedState);
			if (viewModelCommentDataExpandedState != null) {
				viewModelCommentDataExpandedStateViewBodySubstringReadMore1 = viewModelCommentDataExpandedState.get();
			}
			// A null state reads as collapsed, so the body shows the read_more string.
			viewModelCommentDataExpandedStateViewBodySubstringReadMore = viewModelCommentDataExpandedStateViewBodySubstringReadMore1 ? 1 : 0;
			if ((dirtyFlags & 0x7L) != 0) {
				if (viewModelCommentDataExpandedStateViewBodySubstringReadMore != 0) {
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 0x8L;
				}
			}
			// expanded shows "hide", collapsed shows "read more"
			bodyResourcesGetStringViewBodySubstringReadMore = this.body.getResources().getString(viewModelCommentDataExpandedStateViewBodySubstringReadMore != 0 ? Strings.hide : Strings.read_more);
		}
		// Mask 0x6 runs after a new model or a full refresh, but not after a change to the
		// expanded state alone.
		if ((dirtyFlags & 0x6L) != 0) {
			this.avatar.setVisibility(avatarAndroidVisibility);
			BindingAdapters.setText(this.userName, viewModelUserCommentName);
			VisibilityAdapters.setVisible(this.body, viewModelReadMoreVisible);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// The body text is written on any dirty bit, since it depends on the observed state as
			// well as on the model.
			BindingAdapters.setText(this.body, bodyResourcesGetStringViewBodySubstringReadMore);
		}
	}
}
