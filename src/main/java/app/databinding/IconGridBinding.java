/*
 * Abstract binding for five ImageViews inside a ConstraintLayout, bound to an AttachedImagesView
 * that subclasses store through setViewModel and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.channel5.AttachedImagesView;

public abstract class IconGridBinding
  extends ViewDataBinding
{
  public final ConstraintLayout container;
  public final ImageView img1;
  public final ImageView img2;
  public final ImageView img3;
  public final ImageView img4;
  public final ImageView img5;
  protected AttachedImagesView viewModel;
  
  /**
   * The five images come first, in img1 to img5 order, and the container comes last. The images
   * differ only by position, so a swap compiles and shows an image in the wrong place.
   */
  protected IconGridBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ImageView paramImageView5, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, paramInt);
    this.img1 = paramImageView1;
    this.img2 = paramImageView2;
    this.img3 = paramImageView3;
    this.img4 = paramImageView4;
    this.img5 = paramImageView5;
    this.container = paramConstraintLayout;
  }

    public abstract void setViewModel(AttachedImagesView viewModel);

    public AttachedImagesView getViewModel() {
        return viewModel;
    }
}
