/*
 * Abstract binding base holding one ImageView and a FooterTabItem variable; a subclass implements
 * setItem, and getItem returns the protected field, which stays null until the subclass stores a
 * value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.banner.FooterTabItem;

public abstract class AvatarBinding2 extends ViewDataBinding {
  public final ImageView image;

  protected FooterTabItem item;

  protected AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

    public abstract void setItem(FooterTabItem item);

    public FooterTabItem getItem() {
        return item;
    }
}
