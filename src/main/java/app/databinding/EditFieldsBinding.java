/*
 * Abstract binding for an input form with two EditTexts, a clear icon and five labels, driven by a
 * FireAuthScreen and a boolean enabled state. Subclasses implement both setters, and the getters
 * return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.component.FireAuthScreen;

public abstract class EditFieldsBinding
  extends ViewDataBinding
{
  public final ImageView clearIcon;
  public final EditText inputField;
  public final TextView labelFive;
  public final TextView labelFour;
  public final TextView labelOne;
  public final TextView labelThree;
  public final TextView labelTwo;
  /**
   * Defaults to false, so getEnabledState reports false until an implementation of setEnabledState
   * stores a value.
   */
  protected boolean mEnabledState;
  protected FireAuthScreen mViewModel;
  public final EditText secondaryInput;
  
  /**
   * Order is inputField, clearIcon, secondaryInput, then labelOne to labelFive. The two EditTexts
   * and the five labels are told apart only by position, so a swap still compiles.
   */
  protected EditFieldsBinding(Object paramObject, View paramView, int paramInt, EditText paramEditText1, ImageView paramImageView, EditText paramEditText2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5)
  {
    super(paramObject, paramView, paramInt);
    this.inputField = paramEditText1;
    this.clearIcon = paramImageView;
    this.secondaryInput = paramEditText2;
    this.labelOne = paramTextView1;
    this.labelTwo = paramTextView2;
    this.labelThree = paramTextView3;
    this.labelFour = paramTextView4;
    this.labelFive = paramTextView5;
  }
  
  public abstract void setEnabledState(boolean paramBoolean);
  
  public abstract void setViewModel(FireAuthScreen paramFireAuthScreen);

    public boolean getEnabledState() {
        return mEnabledState;
    }

    public FireAuthScreen getViewModel() {
        return mViewModel;
    }
}
