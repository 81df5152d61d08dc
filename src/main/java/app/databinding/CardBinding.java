/*
 * Abstract binding base for a card layout. The constructor stores the card, image, title and text
 * views handed in by a generated subclass, which also implements setModel for the ImageBlockView
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.bricks.ImageBlockView;

public abstract class CardBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView image;

  public final TextView title;

  public final TextView text;

  protected ImageBlockView model;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView image, TextView title,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.title = title;
    this.text = text;
  }

    public abstract void setModel(ImageBlockView model);

    /**
     * Only reads the protected field, so it returns a model only after a subclass's setModel has
     * written one.
     */
    public ImageBlockView getModel() {
        return model;
    }
}
