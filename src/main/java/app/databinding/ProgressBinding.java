/*
 * Base binding holding a FrameLayout and a ProgressBar stored by the constructor, with no view
 * model or variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
    /**
     * Both fields are final and assigned exactly once, in the constructor.
     */
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The progress bar is passed before the progress.
     */
    protected ProgressBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
            , FrameLayout progress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.progress = progress;
    }
}
