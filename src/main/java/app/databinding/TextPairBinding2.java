/*
 * Abstract binding for two TextViews with a String title variable. Subclasses implement setTitle
 * to store it in mTitle, which getTitle returns, or null before the first call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2
  extends ViewDataBinding
{
  public final TextView primaryText;
  public final TextView valueText;
  protected String mTitle;
  
  /**
   * primaryText comes before valueText; both are TextViews, so only position tells them apart.
   */
  protected TextPairBinding2(Object paramObject, View paramView, int paramInt, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    this.primaryText = paramTextView1;
    this.valueText = paramTextView2;
  }

    public abstract void setTitle(String Title);

    public String getTitle() {
        return mTitle;
    }
}
