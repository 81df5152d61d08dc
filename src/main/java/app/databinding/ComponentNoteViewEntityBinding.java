/*
 * Holds references to a LinearLayout container, two image views and two text views for a
 * NoteViewComponent view model; setViewModel is left to subclasses and getViewModel returns
 * mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.component.NoteViewComponent;

public abstract class ComponentNoteViewEntityBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final TextView titleView;
    public final TextView titleText;

    protected NoteViewComponent mViewModel;

    /**
     * Parameters are positional and begin with the two TextViews, titleText then titleView; both
     * share a type, so swapping them compiles but binds the wrong view, and the same holds for
     * iconOne and iconTwo.
     */
    protected ComponentNoteViewEntityBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView titleText
        ,TextView titleView
        ,LinearLayout container
        ,ImageView iconOne
        ,ImageView iconTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.titleView = titleView;
        this.container = container;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
    }

    public abstract void setViewModel(NoteViewComponent ViewModel);

    public NoteViewComponent getViewModel() {
        return mViewModel;
    }
}
