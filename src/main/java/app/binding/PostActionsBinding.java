/*
 * Abstract base binding for the video player controls, holding nine views and the
 * VideoActPresenter they are bound to; the concrete subclass supplies the views. Five accessors
 * return some of those views under player names, and in PostDetailBinding each one matches the
 * layout id its view was found by. setViewModel is left to the subclass, which stores the
 * presenter and requests a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.act.player.VideoActPresenter;

public abstract class PostActionsBinding extends ViewDataBinding {

	@Bindable
	protected VideoActPresenter viewModel;
	@NonNull
	public final FrameLayout actionsLayout;
	@NonNull
	public final TextView likeCount;
	@NonNull
	public final TextView shareCount;
	@NonNull
	public final ImageView likeIcon;
	@NonNull
	public final ImageView shareIcon;
	@NonNull
	public final TextView commentCount;
	@NonNull
	public final ImageView commentIcon;
	@NonNull
	public final ConstraintLayout topRow;
	@NonNull
	public final ConstraintLayout bottomRow;

	protected PostActionsBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			FrameLayout actionsLayout,
			TextView likeCount,
			TextView shareCount,
			ImageView likeIcon,
			ImageView shareIcon,
			TextView commentCount,
			ImageView commentIcon,
			ConstraintLayout topRow,
			ConstraintLayout bottomRow
	) {
		super(bindingComponent, root, localFieldCount);
		this.actionsLayout = actionsLayout;
		this.likeCount = likeCount;
		this.shareCount = shareCount;
		this.likeIcon = likeIcon;
		this.shareIcon = shareIcon;
		this.commentCount = commentCount;
		this.commentIcon = commentIcon;
		this.topRow = topRow;
		this.bottomRow = bottomRow;
	}

	public abstract void setViewModel(@Nullable VideoActPresenter viewModel);

    public VideoActPresenter getViewModel() {
        return viewModel;
    }

    // The player controls under the names the act screen reads them by.
    public TextView getCurrentTime() {
        // In PostDetailBinding likeCount is the view found by the current_time id.
        return likeCount;
    }

    /**
     * In PostDetailBinding shareCount is the view found by the duration id.
     */
    public TextView getDuration() {
        return shareCount;
    }

    /**
     * In PostDetailBinding shareIcon is the view found by the minimize id.
     */
    public ImageView getMinimize() {
        return shareIcon;
    }

    /**
     * commentCount is the tagged view whose text and visibility PostDetailBinding drives from the
     * presenter's quality selector; a tap on it calls restoreQuality.
     */
    public TextView getQuality() {
        return commentCount;
    }

    /**
     * In PostDetailBinding commentIcon is the view found by the share id.
     */
    public ImageView getShare() {
        return commentIcon;
    }
}
