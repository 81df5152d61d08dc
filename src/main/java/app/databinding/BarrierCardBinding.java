/*
 * Holds direct references to the views of a card layout (a Barrier, three image views, a
 * ConstraintLayout and four text views) together with a BaseSynopsisHolder view model. This class
 * never writes mViewModel itself, so getViewModel returns null until a subclass's setViewModel
 * stores a holder.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.synopsis.list.BaseSynopsisHolder;

public abstract class BarrierCardBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final ImageView icon2;
    public final TextView label;
    public final ImageView icon3;
    public final TextView label2;
    public final TextView title;
    public final TextView subtitle;

    protected BaseSynopsisHolder mViewModel;

    /**
     * Views arrive positionally, in an order that differs from the field declarations (icon before
     * barrier, title and subtitle before icon2); several parameters share a type, so a swapped
     * call still compiles but binds the wrong view.
     */
    protected BarrierCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ImageView icon
        ,Barrier barrier
        ,ConstraintLayout container
        ,TextView title
        ,TextView subtitle
        ,ImageView icon2
        ,TextView label
        ,ImageView icon3
        ,TextView label2
    ) {
        // The superclass receives the binding component, root view and observed local field count
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.barrier = barrier;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.icon2 = icon2;
        this.label = label;
        this.icon3 = icon3;
        this.label2 = label2;
    }

    public abstract void setViewModel(BaseSynopsisHolder ViewModel);

    public BaseSynopsisHolder getViewModel() {
        return mViewModel;
    }
}
