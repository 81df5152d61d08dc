/*
 * Binding for a layout holding an EditText, searchView, and a background View. It has three
 * variables: a SearchBarComponent view model, a focus-change listener and a click listener. Each
 * variable has an abstract setter for subclasses and a getter that returns the protected field,
 * which is null until set. The constructor only forwards the root and field count to
 * ViewDataBinding and stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.search2.SearchBarComponent;

public abstract class EditFieldBinding extends ViewDataBinding {

    public final EditText searchView;
    public final View searchBarBackground;
    protected SearchBarComponent viewModel;
    protected View.OnFocusChangeListener focusListener;
    protected View.OnClickListener clickListener;

    protected EditFieldBinding(Object bindingComponent, View root, int localFieldCount,
                               EditText searchView, View searchBarBackground) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.searchBarBackground = searchBarBackground;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setFocusListener(View.OnFocusChangeListener focusListener);

    public abstract void setViewModel(SearchBarComponent viewModel);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnFocusChangeListener getFocusListener() {
        return focusListener;
    }

    public SearchBarComponent getViewModel() {
        return viewModel;
    }
}
