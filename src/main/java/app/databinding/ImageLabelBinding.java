package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding
  extends ViewDataBinding
{
  public final ImageView cross;
  public final TextView emptyText;
  
  /**
   * cross is the image view and comes first; the emptyText follows it.
   */
  protected ImageLabelBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.cross = paramImageView;
    this.emptyText = paramTextView;
  }
}
