/*
 * Abstract base that stores, in parameter order, the views a generated subclass passes in, and
 * keeps one UserPointAddScreen variable. How setItem pushes that item into the radio buttons and
 * text views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import userpoint.screen.UserPointAddScreen;

/**
 * Base binding for a choice layout: four radio buttons in optionGroup, a free-text componentUserPointAddEnterCommentTv,
 * four labels and a summary view, all bound to one UserPointAddScreen item.
 */
public abstract class ChoiceBinding extends ViewDataBinding {
  public final RadioButton optionOne;

  public final RadioButton optionTwo;

  public final RadioButton optionThree;

  public final RadioButton optionFour;

  public final RadioGroup optionGroup;

  public final EditText componentUserPointAddEnterCommentTv;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * This slot between labelTwo and labelFour holds componentUserPointAddVoteBtn, not a third
   * label. Subclasses pass views by position, so the order matters.
   */
  public final TextView componentUserPointAddVoteBtn;

  public final TextView labelFour;

  public final TextView summary;

  protected UserPointAddScreen item;

  /**
   * Parameters are assigned one to one by position. A subclass that swaps two arguments of the
   * same type still compiles but wires the wrong view.
   */
  protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree,
      RadioButton optionFour, RadioGroup optionGroup, EditText componentUserPointAddEnterCommentTv, TextView labelOne,
      TextView labelTwo, TextView componentUserPointAddVoteBtn, TextView labelFour, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionGroup = optionGroup;
    this.componentUserPointAddEnterCommentTv = componentUserPointAddEnterCommentTv;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.componentUserPointAddVoteBtn = componentUserPointAddVoteBtn;
    this.labelFour = labelFour;
    this.summary = summary;
  }

  public abstract void setItem(UserPointAddScreen item);

    /**
     * Returns the protected field, which stays null until a subclass's setItem stores something.
     */
    public UserPointAddScreen getItem() {
        return item;
    }
}
