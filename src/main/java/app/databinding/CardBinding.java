package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.bricks.ImageBlockView;

/**
 * Base binding for a card with an image, title and subtitle. No abstract setter is declared here
 * for model.
 */
public abstract class CardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  protected ImageBlockView model;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView imageView, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
