/*
 * Abstract binding base holding one CheckedTextView and a MultiChoiceState variable; subclasses
 * implement setState, and getState returns the protected field, null until a value is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

import choicedialog.MultiChoiceState;

public abstract class CheckedItemBinding extends ViewDataBinding {
  public final CheckedTextView checkedLabel;

  protected MultiChoiceState state;

  protected CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedLabel = checkedLabel;
  }

    public abstract void setState(MultiChoiceState state);

    public MultiChoiceState getState() {
        return state;
    }
}
