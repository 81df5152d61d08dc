/*
 * Abstract binding for a form with two TextInputEditText fields, two TextInputLayouts, a frame, a
 * button row, a content column and a plain View. It is bound to a NewsWorkshopComponent that
 * subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.newsphoto.NewsWorkshopComponent;

public abstract class TextInputFormBinding
  extends ViewDataBinding
{
  public final LinearLayout buttons;
  public final TextInputEditText emailInput;
  /**
   * Set from the last constructor argument, the TextInputLayout that follows emailInput.
   */
  public final TextInputLayout titleLayout;
  public final FrameLayout frameLayout;
  /**
   * A plain View, passed first to the constructor.
   */
  public final View htmlPreventStatusContainer;
  public final LinearLayout innerContent;
  public final TextInputEditText nameInput;
  /**
   * Set from the TextInputLayout that follows nameInput in the constructor.
   */
  public final TextInputLayout messageLayout;
  protected NewsWorkshopComponent viewModel;
  
  /**
   * Views arrive in a fixed order that differs from the field order: header, frame, action row,
   * content column, then the name pair and the email pair. Swapping the two edit texts still
   * compiles.
   */
  protected TextInputFormBinding(Object paramObject, View paramView, int paramInt, View paramView1, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.htmlPreventStatusContainer = paramView1;
    this.frameLayout = paramFrameLayout;
    this.buttons = paramLinearLayout1;
    this.innerContent = paramLinearLayout2;
    this.nameInput = paramTextInputEditText1;
    this.messageLayout = paramTextInputLayout;
    this.emailInput = paramTextInputEditText2;
    this.titleLayout = paramTextInputLayout2;
  }
  
  /**
   * Implementations store the component in viewModel, which getViewModel returns, or null before
   * the first call.
   */
  public abstract void setViewModel(NewsWorkshopComponent paramNewsWorkshopComponent);

    public NewsWorkshopComponent getViewModel() {
        return viewModel;
    }
}
