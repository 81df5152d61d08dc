package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.banner.FooterTabItem;

/**
 * Base binding holding one avatar image. No setter is declared here for item.
 */
public abstract class AvatarBinding2 extends ViewDataBinding {
  public final ImageView avatarView;

  protected FooterTabItem item;

  protected AvatarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }
}
