/*
 * Holds one RadioButton for a SingleChoiceViewModel stored in the protected viewModel field;
 * subclasses implement setViewModel and getViewModel reads the field back. SingleChoiceBinding
 * embeds two of these rows.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import choicedialog.SingleChoiceViewModel;

public abstract class RadioItemBinding extends ViewDataBinding {
    public final RadioButton radioButton;

    protected SingleChoiceViewModel viewModel;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setViewModel(SingleChoiceViewModel viewModel);

    public SingleChoiceViewModel getViewModel() {
        return viewModel;
    }
}
