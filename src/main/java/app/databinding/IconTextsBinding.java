package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextsBinding
  extends ViewDataBinding
{
  public final ImageView icon;
  public final TextView imageView;
  public final TextView subtitleText;
  
  /**
   * Icon comes first, then imageView and subtitleText. The two TextViews are told apart only by position.
   */
  protected IconTextsBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, paramInt);
    this.icon = paramImageView;
    this.imageView = paramTextView1;
    this.subtitleText = paramTextView2;
  }
}
