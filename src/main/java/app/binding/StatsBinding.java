/*
 * Abstract base binding holding the title, fires and users text views of a stats row, which the
 * subclass finds and passes in; it has no bound model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatsBinding extends ViewDataBinding {

	@NonNull
	public final TextView title;
	@NonNull
	public final TextView fires;
	@NonNull
	public final TextView users;

	protected StatsBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			TextView title,
			TextView fires,
			TextView users
	) {
		super(bindingComponent, root, localFieldCount);
		this.title = title;
		this.fires = fires;
		this.users = users;
	}
}
