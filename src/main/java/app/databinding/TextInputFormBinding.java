package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.newsphoto.NewsWorkshopComponent;

/**
 * Holds the views of a name and email form and the component they bind to. Every view field is
 * final and set once in the constructor.
 */
public abstract class TextInputFormBinding
  extends ViewDataBinding
{
  public final LinearLayout actionRow;
  public final TextInputEditText emailInput;
  public final TextInputLayout emailLayout;
  public final FrameLayout frameLayout;
  public final View headerView;
  public final NestedScrollView linearLayout;
  public final TextInputEditText nameInput;
  public final TextInputLayout nameLayout;
  protected NewsWorkshopComponent viewModel;
  
  /**
   * Views arrive in a fixed order that differs from the field order: header, frame, action row,
   * scroll view, then the name pair and the email pair. Swapping the two edit texts still
   * compiles.
   */
  protected TextInputFormBinding(Object paramObject, View paramView, int paramInt, View paramView1, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout1, NestedScrollView paramNestedScrollView, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout2)
  {
    super(paramObject, paramView, paramInt);
    this.headerView = paramView1;
    this.frameLayout = paramFrameLayout;
    this.actionRow = paramLinearLayout1;
    this.linearLayout = paramNestedScrollView;
    this.nameInput = paramTextInputEditText1;
    this.nameLayout = paramTextInputLayout;
    this.emailInput = paramTextInputEditText2;
    this.emailLayout = paramTextInputLayout2;
  }
  
  public abstract void setViewModel(NewsWorkshopComponent paramNewsWorkshopComponent);
}
