package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextsBinding
  extends ViewDataBinding
{
  public final ImageView icon;
  public final TextView text1;
  public final TextView text2;
  
  /**
   * Icon comes first, then text1 and text2. The two TextViews are told apart only by position.
   */
  protected IconTextsBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView;
    this.text1 = paramTextView1;
    this.text2 = paramTextView2;
  }
}
