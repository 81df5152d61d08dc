/*
 * Abstract binding for a card item that exposes the card, a thumbnail and three TextViews, with no
 * variables to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding4
  extends ViewDataBinding
{
  public final MaterialCardView rightArrow;
  public final ImageView thumbnail;
  public final TextView entityInfoSubstrate;
  public final TextView subtitleText;
  public final TextView info;
  
  /**
   * Order is card, entityInfoSubstrate, subtitleText, thumbnail, info. The first two TextViews
   * differ only by position, so swapping them still compiles.
   */
  protected CardItemBinding4(Object paramObject, View paramView, int paramInt, MaterialCardView paramMaterialCardView, TextView paramTextView1, TextView paramTextView2, ImageView paramImageView, TextView info)
  {
    super(paramObject, paramView, paramInt);
    this.rightArrow = paramMaterialCardView;
    this.entityInfoSubstrate = paramTextView1;
    this.subtitleText = paramTextView2;
    this.thumbnail = paramImageView;
    this.info = info;
  }
}
