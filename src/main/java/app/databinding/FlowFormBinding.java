/*
 * Holds an input form laid out with three Flow helpers, an EditText, two MaterialButtons and three
 * labels, bound to an InputCodeComponent. Subclasses implement setViewModel; getViewModel reads
 * mViewModel, which is null until then.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.instance.ui.InputCodeComponent;

import com.google.android.material.button.MaterialButton;

public abstract class FlowFormBinding extends ViewDataBinding {
    public final MaterialButton buttonSecond;
    public final MaterialButton firstButton;
    public final Flow flowFirst;
    public final Flow flowSecond;
    public final Flow flowThird;
    public final EditText inputText;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;

    protected InputCodeComponent mViewModel;

    /**
     * Order is positional and interleaves types: flowFirst, firstButton, inputText, flowSecond,
     * the three labels, flowThird, buttonSecond. Same-typed parameters (the three labels, the
     * three Flows, the two buttons) can be swapped without a compile error, so callers must keep
     * this exact sequence.
     */
    protected FlowFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Flow flowFirst
        ,MaterialButton firstButton
        ,EditText inputText
        ,Flow flowSecond
        ,TextView labelOne
        ,TextView labelTwo
        ,TextView labelThree
        ,Flow flowThird
        ,MaterialButton buttonSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowFirst = flowFirst;
        this.firstButton = firstButton;
        this.inputText = inputText;
        this.flowSecond = flowSecond;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.flowThird = flowThird;
        this.buttonSecond = buttonSecond;
    }

    public abstract void setViewModel(InputCodeComponent ViewModel);

    public InputCodeComponent getViewModel() {
        return mViewModel;
    }
}
