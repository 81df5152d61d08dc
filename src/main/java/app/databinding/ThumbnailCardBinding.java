/*
 * Abstract binding base for a card with a title, a thumbnail, an icon, a badge and its label, an
 * overlay view and a Space. It has one PlaceItemView variable, which the subclass binds through
 * setSourceItem and getSourceItem reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import place.list.PlaceItemView;

public abstract class ThumbnailCardBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView thumbnail;

  public final ImageView iconView;

  /**
   * This field is typed MaterialCardView, so card methods can be called on it directly.
   */
  public final MaterialCardView address;

  public final View overlay;

  public final Space spacer;

  public final ImageView badge;

  public final TextView badgeLabel;

  protected PlaceItemView sourceItem;

  /**
   * Eight views are assigned by position. The three ImageView parameters share a type, so swapped
   * arguments compile silently.
   */
  protected ThumbnailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView thumbnail, ImageView iconView, MaterialCardView address,
      View overlay, Space spacer, ImageView badge, TextView badgeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thumbnail = thumbnail;
    this.iconView = iconView;
    this.address = address;
    this.overlay = overlay;
    this.spacer = spacer;
    this.badge = badge;
    this.badgeLabel = badgeLabel;
  }

    public abstract void setSourceItem(PlaceItemView sourceItem);

    public PlaceItemView getSourceItem() {
        return sourceItem;
    }
}
