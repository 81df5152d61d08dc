/*
 * Abstract base binding for a row of post action controls bound to an ActScreen, holding seven
 * views passed in by the concrete subclass. Besides getViewModel, three accessors return some of
 * those views under player control names, so one stored view can be reached through two names. The
 * subclass implements setViewModel; in PostActionBinding2 that setter stores the screen and
 * requests a rebind.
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

import act.ActScreen;

public abstract class PostActionBinding extends ViewDataBinding {

	@Bindable
	protected ActScreen viewModel;
	@NonNull
	public final FrameLayout actionsLayout;
	@NonNull
	public final TextView likeCount;
	@NonNull
	public final ImageView likeIcon;
	@NonNull
	public final ImageView shareIcon;
	@NonNull
	public final TextView shareCount;
	@NonNull
	public final ImageView commentIcon;
	@NonNull
	public final ConstraintLayout topRow;

	protected PostActionBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			FrameLayout actionsLayout,
			TextView likeCount,
			ImageView likeIcon,
			ImageView shareIcon,
			TextView shareCount,
			ImageView commentIcon,
			ConstraintLayout topRow
	) {
		super(bindingComponent, root, localFieldCount);
		this.actionsLayout = actionsLayout;
		this.likeCount = likeCount;
		this.likeIcon = likeIcon;
		this.shareIcon = shareIcon;
		this.shareCount = shareCount;
		this.commentIcon = commentIcon;
		this.topRow = topRow;
	}

	public abstract void setViewModel(@Nullable ActScreen viewModel);

    public ActScreen getViewModel() {
        return viewModel;
    }

    // The broadcast player controls under the names the broadcast screen reads them by.
    public ImageView getMinimize() {
        // In PostActionBinding2 shareIcon is the view found by the minimize id.
        return shareIcon;
    }

    /**
     * In PostActionBinding2 the view held as commentIcon is the one found by the share id.
     */
    public ImageView getShare() {
        return commentIcon;
    }

    /**
     * In PostActionBinding2 shareCount is the tagged view in slot 1, which gets the click listener
     * that calls the presenter's onBackPressed.
     */
    public TextView getQualitySelector() {
        return shareCount;
    }
}
