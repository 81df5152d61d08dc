/*
 * Abstract base binding for a progress view: it holds the MaterialProgressBar the subclass finds
 * and a loaded flag that the subclass setter writes and getLoaded reads back, which is false until
 * set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ProgressBinding extends ViewDataBinding {

	@NonNull
	public final MaterialProgressBar progressBar;
	/**
	 * Protected so that ProgressBarBinding's setLoaded can write it before marking the binding
	 * dirty.
	 */
	@Bindable
	protected boolean loaded;

	protected ProgressBinding(
			Object bindingComponent,
			View root,
			int localFieldCount,
			MaterialProgressBar progressBar
	) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
	}

    public abstract void setLoaded(boolean loaded);

    public boolean getLoaded() {
        return loaded;
    }
}
