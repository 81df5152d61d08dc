/*
 * Abstract binding for a text-editing layout with one EditText and three TextViews, bound to a
 * SynopsisEditFragment that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hashtag.SynopsisEditFragment;

public abstract class EditTextsBinding
  extends ViewDataBinding
{
  public final TextView counterText;
  public final EditText editor;
  public final TextView description;
  public final TextView label;
  protected SynopsisEditFragment viewModel;
  
  /**
   * Order is editor, label, counterText, description. The three TextViews differ only by position,
   * so a swap still compiles.
   */
  protected EditTextsBinding(Object paramObject, View paramView, int paramInt, EditText paramEditText, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.editor = paramEditText;
    this.label = paramTextView1;
    this.counterText = paramTextView2;
    this.description = paramTextView3;
  }
  
  public abstract void setViewModel(SynopsisEditFragment paramSynopsisEditFragment);

    public SynopsisEditFragment getViewModel() {
        return viewModel;
    }
}
