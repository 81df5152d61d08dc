/*
 * Abstract binding base for a layout with an app bar, a content frame, a floating action button
 * and a progress bar, all fixed once through the constructor. It also holds a CalendarComponent
 * model that only subclasses assign through setModel or setData. getModel returns that protected
 * field, which is null until a subclass sets it.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar4.CalendarComponent;

public abstract class AppBarBinding extends ViewDataBinding {
    // views
    public final AppBarLayout appBar;
    public final FrameLayout content;
    public final FloatingActionButton actionButton;
    public final ProgressBar progressBar;
    // variables
    protected CalendarComponent model;
    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its table of observer
     * slots from it.
     */
    protected AppBarBinding(Object localFieldComponent, android.view.View root, int localFieldCount
            , AppBarLayout appBar, FrameLayout content, FloatingActionButton actionButton
            , ProgressBar progressBar) {
        super(localFieldComponent, root, localFieldCount);
        this.appBar = appBar;
        this.content = content;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }
    public abstract void setData(CalendarComponent Data);

    public abstract void setModel(CalendarComponent model);

    public CalendarComponent getModel() {
        return model;
    }
}
