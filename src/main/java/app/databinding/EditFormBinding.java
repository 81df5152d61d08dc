/*
 * Holds the views of an edit form: email, text and name inputs, a NestedScrollView and a button
 * bar. The subclass passes all five views to the constructor. The QuestionEntityComponent is
 * stored through the abstract setFormState and returned by getFormState.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.question.QuestionEntityComponent;

public abstract class EditFormBinding extends ViewDataBinding {
    public final EditText emailInput;
    public final EditText textInput;
    /**
     * The scroll view is kept as a field alongside the inputs so callers can scroll the form
     * directly.
     */
    public final NestedScrollView scrollView;
    public final EditText nameInput;
    public final LinearLayout buttonBar;
    /**
     * Null until an implementation of setFormState assigns it.
     */
    protected QuestionEntityComponent formState;

    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText emailInput
        , EditText textInput
        , NestedScrollView scrollView
        , EditText nameInput
        , LinearLayout buttonBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.textInput = textInput;
        this.scrollView = scrollView;
        this.nameInput = nameInput;
        this.buttonBar = buttonBar;
    }

    public abstract void setFormState(QuestionEntityComponent formState);

    public QuestionEntityComponent getFormState() {
        return formState;
    }
}
