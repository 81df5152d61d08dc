/*
 * Holds a search bar's views (a ConstraintLayout root, a search icon, an EditText and a
 * ProgressBar) for an InstanceSearchList view model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.instance.ui.InstanceSearchList;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final EditText inputField;
    public final ProgressBar progressBar;
    public final ImageView searchIcon;
    public final ConstraintLayout root;

    protected InstanceSearchList mViewModel;

    /**
     * Parameters arrive root first, then icon, input and progress bar, unlike the field
     * declaration order; each has a distinct type, so a misordered call fails to compile.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ConstraintLayout root
        ,ImageView searchIcon
        ,EditText inputField
        ,ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.searchIcon = searchIcon;
        this.inputField = inputField;
        this.progressBar = progressBar;
    }
    public abstract void setViewModel(InstanceSearchList ViewModel);

    public InstanceSearchList getViewModel() {
        return mViewModel;
    }
}
