/*
 * Holds the six views of a comment row and the CommentUiModel they show, as the shared base for a
 * concrete binding that fills them in. A subclass passes the views it looked up to the constructor
 * and implements setViewModel; in CommentItemBinding that setter stores the model, marks it dirty
 * and requests a rebind. getViewModel returns whatever was last stored, so it is null until a
 * model is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.comment3.CommentUiModel;

public abstract class CommentBinding extends ViewDataBinding {

	/**
	 * Written by the subclass setter, which then calls notifyPropertyChanged with
	 * BindingVariables.viewModel so observers of this property hear of it.
	 */
	@Bindable
	protected CommentUiModel viewModel;
	@NonNull
	public final ImageView avatar;
	@NonNull
	public final TextView userName;
	@NonNull
	public final LinearLayout bodyLayout;
	@NonNull
	public final ImageButton commentSettings;
	@NonNull
	public final TextView body;
	@NonNull
	public final TextView time;

	protected CommentBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			ImageView avatar,
			TextView userName,
			LinearLayout bodyLayout,
			ImageButton commentSettings,
			TextView body,
			TextView time
	) {
		super(bindingComponent, root, localFieldCount);
		this.avatar = avatar;
		this.userName = userName;
		this.bodyLayout = bodyLayout;
		this.commentSettings = commentSettings;
		this.body = body;
		this.time = time;
	}

	public abstract void setViewModel(@Nullable CommentUiModel viewModel);

    public CommentUiModel getViewModel() {
        return viewModel;
    }
}
