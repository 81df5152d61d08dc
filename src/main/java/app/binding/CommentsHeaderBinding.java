/*
 * Abstract base binding for the comments count header, holding its hint and count texts, a check
 * box, a question icon and a CommentsCountHeaderViewHolder as the bound model. The concrete
 * subclass passes the looked-up views to the constructor and implements setViewModel. getViewModel
 * returns the last stored holder, which is null until one is set.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import comments.CommentsCountHeaderViewHolder;

public abstract class CommentsHeaderBinding extends ViewDataBinding {

	/**
	 * CommentsHeaderBinding2 writes this without a rebind, so storing a holder changes no view.
	 */
	@Bindable
	protected CommentsCountHeaderViewHolder viewModel;
	@NonNull
	public final TextView commentsHint;
	@NonNull
	public final TextView commentsCount;
	@NonNull
	public final CheckBox onlyMyCheckBox;
	@NonNull
	public final ImageView question;

	protected CommentsHeaderBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			TextView commentsHint,
			TextView commentsCount,
			CheckBox onlyMyCheckBox,
			ImageView question
	) {
		super(bindingComponent, root, localFieldCount);
		this.commentsHint = commentsHint;
		this.commentsCount = commentsCount;
		this.onlyMyCheckBox = onlyMyCheckBox;
		this.question = question;
	}

    public abstract void setViewModel(CommentsCountHeaderViewHolder viewModel);

    public CommentsCountHeaderViewHolder getViewModel() {
        return viewModel;
    }
}
